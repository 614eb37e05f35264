/*
 * Writes a page head fragment whose title is a branded text from a resource bundle in the
 * request's locale, followed by a space and a console identifier. The text chunks are built once
 * at class load. If anything other than a skip-page signal is thrown, unflushed output is cleared
 * and the throwable goes to the page context, which has no error page set. The page context is
 * released in the finally block.
 */
package cynovik;

import com.ibm.isclite.common.util.ConsoleIdUtil;
import com.ibm.isclite.runtime.Constants;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _logonCustomHead extends HttpJspBase implements JspClassInformation 
{
	private static String _jspx_classVersion = "unknown";

	private static boolean _jspx_isDebugClassFile = false;

	private static String[] _jspx_dependants;

	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	private static final char[] _jsp_string1;

	private static final char[] _jsp_string2;

	private static final char[] _jsp_string3;

	private static final char[] _jsp_string4;

	private static final char[] _jsp_string5;

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	static {
		// These chunks use CRLF line endings: _jsp_string3 opens the title element, _jsp_string4
		// is the space between title and identifier, and _jsp_string5 closes the title.
		_jsp_string1 = "\r\n".toCharArray();
		_jsp_string2 = "\r\n\r\n".toCharArray();
		_jsp_string3 = "\r\n \r\n\t<title>\r\n\t\t".toCharArray();
		_jsp_string4 = " ".toCharArray();
		_jsp_string5 = "\r\n\t</title>        \r\n\r\n  <isc:buildCSSPath/>".toCharArray();
	}

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {

		PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		JspFactory _jspxFactory = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);
			out.write(_jsp_string2);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			
			// Page title comes from the brand messages in the request's locale
			Locale locale = request.getLocale();
			// getBundle falls back through less specific locales and the default locale to the
			// base bundle; if none is found it throws MissingResourceException, which the catch
			// block hands to the page context.
			ResourceBundle brandMsgBundle = ResourceBundle.getBundle(Constants.BRAND_MESSAGES, locale);
			
			out.write(_jsp_string3);
			
			// For example, a title value of "Console" and an identifier "X" give a title element
			// holding "Console X" between the chunks' line breaks and tabs; a missing key throws
			// MissingResourceException.
			out.print(brandMsgBundle.getString("brand.isclite.title"));
			
			out.write(_jsp_string4);
			
			out.print(ConsoleIdUtil.getConsoleId(true, true));
			
			out.write(_jsp_string5);
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			}
			else if (t instanceof WsSkipPageException)
	    	{
	    		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
		} finally {
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

}
