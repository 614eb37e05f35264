/*
 * Writes a fixed HTML page for each request, then runs a locale detection tag. The text chunks are
 * built once at class load and written by _jspService in a set order. If anything other than a
 * skip-page signal is thrown, the unflushed output is cleared and the throwable is handed to the
 * page context. The page context is released in the finally block on every exit, including the
 * early return when the tag asks to skip the page.
 */
package cynovik;

import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _error extends HttpJspBase implements JspClassInformation 
{
	/**
	 * These static values are what the JspClassInformation getters below return, and nothing in
	 * this class changes them after initialization.
	 */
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

	/**
	 * These are the output text chunks, filled in the first static block; _jsp_string1 is a single
	 * newline and is written many times.
	 */
	private static final char[] _jsp_string1;

	private static final char[] _jsp_string2;

	private static final char[] _jsp_string3;

	private static final char[] _jsp_string4;

	private static final char[] _jsp_string5;

	private static final char[] _jsp_string6;

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	static {
		_jsp_string1 = "\n".toCharArray();
		_jsp_string2 = "<!-- Indus ".toCharArray();
		_jsp_string3 = " -->\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=5\">\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n"
				.toCharArray();
		_jsp_string4 = " -->\n\n".toCharArray();
		_jsp_string5 = "\n\n".toCharArray();
		_jsp_string6 = "<!--\n   Simple error page for reporting application errors.\n   This error page is called when a servlet throws an Exception, or by calling\n   response.sendError().  Error pages can use the request-scoped bean named\n   \"ErrorReport\" to get more information about the error.\n--->"
				.toCharArray();
	}

	static {
			// Each entry joins a tag library path, a numeric timestamp and a readable time with
			// '^'; getDependants returns this array itself.
			_jspx_dependants = new String[3];
			_jspx_dependants[0] = "/WEB-INF/tld/struts-bean.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
			_jspx_dependants[1] = "/WEB-INF/tld/struts-html.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
			_jspx_dependants[2] = "/WEB-INF/tld/struts-logic.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
	}

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		JspRuntimeLibrary.getThrowable(request);
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type and its UTF-8 charset are set before the page context and writer
			// are obtained, so the writer encodes with that charset.
			response.setContentType("text/html; charset=UTF-8");
			// No error page URL is passed and the page takes part in a session; output goes
			// through an 8192-character buffer that flushes itself when full.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			// _jsp_string2 opens an HTML comment that _jsp_string3 closes; the pair is written
			// again below, this time closed by _jsp_string4.
			out.write(_jsp_string2);
			out.write(_jsp_string3);
			out.write(_jsp_string1);
			out.write(_jsp_string2);
			out.write(_jsp_string4);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string5);
			out.write(_jsp_string6);
			out.write(_jsp_string1);

			// Returning here still runs the finally block, so the page context is released.
			if (_jspx_meth_isc_detectLocale_0(pageContext))
				return;
			out.write(_jsp_string1);
			out.write(_jsp_string1);
		} catch (Throwable t) {
			// SkipPageException is a normal early stop and is not passed on. Only the application
			// server's subclass gets a stack trace, and only when tracing is enabled.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A buffer size of 0 means the writer is unbuffered and there is nothing to clear;
				// otherwise only output not yet flushed is discarded.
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

	// Returns true when the tag asks to skip the rest of the page.
	private boolean _jspx_meth_isc_detectLocale_0(PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();

		// A fresh tag is built for each call, and its parent is null because no tag encloses it.
		DetectLocaleTag _jspx_th_isc_detectLocale_0 = new DetectLocaleTag();
		_jspx_th_isc_detectLocale_0.setPageContext(_jspx_page_context);

		_jspx_th_isc_detectLocale_0.setParent(null);
		// The start tag's return value is ignored, so only doEndTag decides whether the page
		// stops.
		_jspx_th_isc_detectLocale_0.doStartTag();
		if (_jspx_th_isc_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_th_isc_detectLocale_0.release();
			return true;
		}
		_jspx_th_isc_detectLocale_0.release();
		return false;
	}

}
