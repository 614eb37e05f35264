/*
 * Runs a locale detection tag after some whitespace, then ends in one of three ways. If the
 * component pack is installed and the session holds a cross-launch URL, the client is redirected
 * there. Otherwise, if security is enabled, the client is redirected to the secure login action.
 * Otherwise the "console.login" tiles definition is inserted. Anything thrown other than a
 * skip-page signal goes to the page context, whose error page is "/error.jsp", and each early
 * return still passes through the finally block that releases the page context.
 */
package cynovik;

import com.ibm.isclite.common.util.ComponentPackUtil;
import com.ibm.isclite.indus.security.SecurityContext;
import com.ibm.ws.console.taglib.common.DetectLocaleWithoutStrutsTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.tiles.InsertTag;

public final class _index extends HttpJspBase implements JspClassInformation 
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

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	static {
		_jsp_string1 = "\n".toCharArray();
		_jsp_string2 = "   ".toCharArray();
		_jsp_string3 = "\n\n".toCharArray();
	}

	static {
			_jspx_dependants = new String[1];
			// The single dependency is the tiles tag library that provides the InsertTag used
			// below.
			_jspx_dependants[0] = "/WEB-INF/tld/tiles.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
	}

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {
		HttpSession session = null;

		JspFactory _jspxFactory = null;

		JspWriter out = null;
		JspWriter _jspx_out = null;

		PageContext pageContext = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html; charset=UTF-8");
			// Because "/error.jsp" is the error page, handlePageException in the catch block sends
			// failures there; the session flag is true and the buffer is 8192 characters with
			// autoflush.
			pageContext = _jspxFactory
					.getPageContext(this, request, response, "/error.jsp",
							true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			// The session is kept because the cross-launch branch reads an attribute from it and
			// removes that attribute.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string2);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string3);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			
			if (_jspx_meth_isc_detectLocaleWithoutStruts_0(pageContext))
					return;
				out.write(_jsp_string1);
				
				// A pending cross-launch target takes the user there once
				String redirectUrl = null;
				// When the component pack is not installed, the session attribute is never looked
				// at and redirectUrl stays null.
				if (ComponentPackUtil.isComponentPackInstalled()) {
					redirectUrl = (String)session.getAttribute("com.ibm.isc.xlaunch.redirect.url");
					if (redirectUrl != null) {
						// The attribute is removed before redirecting, so it is consumed even if
						// sendRedirect fails. The redirect ends the page.
						session.removeAttribute("com.ibm.isc.xlaunch.redirect.url");
						((HttpServletResponse)pageContext.getResponse()).sendRedirect(redirectUrl);
						// Returning right after the redirect stops any further page output, and
						// the finally block still releases the page context.
						return;
					}
				}

				// This check runs only when no cross-launch redirect was sent.
				if (SecurityContext.isSecurityEnabled()) {
					((HttpServletResponse)pageContext.getResponse()).sendRedirect(request.getContextPath() + "/login.do?action=secure");
					// For example, with a context path of /app the client is sent to
					// /app/login.do?action=secure, and the tiles insert below is skipped.
					return;
				}

				// Reached only when neither redirect was sent.
				out.write(_jsp_string3);
				
				if (_jspx_meth_tiles_insert_0(pageContext))
					return;
				out.write(_jsp_string1);
		}
		catch (Throwable t) {
			// Unflushed output is cleared first, so the error page does not follow partial
			// content; output already flushed, for example by the tiles insert, cannot be taken
			// back.
			if (!(t instanceof SkipPageException)){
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
			// Releases the page context on every exit, including the early returns.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

	// Returns true when the tag asks to skip the rest of the page.
	private boolean _jspx_meth_isc_detectLocaleWithoutStruts_0(
			PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();

		DetectLocaleWithoutStrutsTag _jspx_th_isc_detectLocaleWithoutStruts_0 = new DetectLocaleWithoutStrutsTag();
		_jspx_th_isc_detectLocaleWithoutStruts_0.setPageContext(_jspx_page_context);

		_jspx_th_isc_detectLocaleWithoutStruts_0.setParent(null);
		_jspx_th_isc_detectLocaleWithoutStruts_0.doStartTag();
		// Only the end tag's result is checked, and release runs on both paths before returning.
		if (_jspx_th_isc_detectLocaleWithoutStruts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_isc_detectLocaleWithoutStruts_0.release();
			return true;
		}
		_jspx_th_isc_detectLocaleWithoutStruts_0.release();
		return false;
	}
	
	// Inserts the "console.login" tiles definition; true means skip the rest of the page.
	private boolean _jspx_meth_tiles_insert_0(PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();

		InsertTag _jspx_th_tiles_insert_0 = new InsertTag();
		_jspx_th_tiles_insert_0.setPageContext(_jspx_page_context);

		_jspx_th_tiles_insert_0.setParent(null);

		_jspx_th_tiles_insert_0.setDefinition("console.login");
		// With flush set, the tiles tag flushes the page's output before inserting the definition,
		// which commits what has been written so far.
		_jspx_th_tiles_insert_0.setFlush(true);
		_jspx_th_tiles_insert_0.doStartTag();
		if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_tiles_insert_0.release();
			return true;
		}
		_jspx_th_tiles_insert_0.release();
		return false;
	}

}
