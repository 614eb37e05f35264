/*
 * Renders the administrative console logon page's header block and decides whether to show an
 * "invalid session" message. It writes fixed HTML chunks, with two stylesheet links built from the
 * context path, and loads security messages for the request locale. It then compares the request
 * URI with the Referer header. When the logon page is reached from a console URL whose remaining
 * path starts with one of the listed handlers, it stores a flag in the HTTP session. On any later
 * request in that session it finds the flag and writes two localized error rows. Skip-page
 * exceptions end the page quietly, other failures go to the page context, and the page context is
 * released afterwards.
 */
package cynovik.unsecure;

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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet that reports its dependants, version string and debug flag through the
 * class-information interface.
 */
public final class _invalidSessionCheck extends HttpJspBase
    implements JspClassInformation{


  private static String[] _jspx_dependants;

  public String[] getDependants() {
    return _jspx_dependants;
  }

  private static String _jspx_classVersion = "unknown";
  private static boolean _jspx_isDebugClassFile = false;

  public String getVersionInformation() {
    return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }


  /**
   * Fixed HTML text chunks, written in numbered order between the dynamic values in the service
   * method.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n\r\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\r\n".toCharArray();
    _jsp_string3 = " \r\n".toCharArray();
    _jsp_string4 = "\r\n\r\n\t<head>\r\n\t  \t<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n\t  \t<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\t</head>\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
    _jsp_string5 = "'\r\n      title=\"Style\">\r\n\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
    _jsp_string6 = "'\r\n      title=\"Style\">\r\n".toCharArray();
    _jsp_string7 = "\r\n<isc:bidiLayout>\r\n".toCharArray();
    _jsp_string8 = "\r\n</isc:bidiLayout>\r\n<isc:detectLocaleWithoutStruts/>\r\n\r\n".toCharArray();
    _jsp_string9 = "\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"".toCharArray();
    _jsp_string10 = "\" class=\"validation-error\">\r\n\t\t\t\t<b>".toCharArray();
    _jsp_string11 = "</b>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"".toCharArray();
    _jsp_string12 = "\" class=\"validation-error\">\r\n\t\t\t\t".toCharArray();
    _jsp_string13 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\r\n".toCharArray();
    _jsp_string14 = "\r\n\r\n\r\n\r\n\t\r\n\r\n\r\n\r\n\r\n\r\n".toCharArray();
  }

  /**
   * No expression-language function mapper is registered for this page.
   */
  private static ProtectedFunctionMapper _jspx_fnmap;
  static {
    _jspx_fnmap = null;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


    JspFactory _jspxFactory = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext pageContext = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a page context that takes part in the session, with an 8192-character output
      // buffer that flushes itself when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(_jsp_string1);

      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      // encodeURL may add the session id to the link when the client does not use cookies.
      out.print(response.encodeURL(request.getContextPath() + "/css/ISCTheme/en/Styles.css"));
      out.write(_jsp_string5);
      out.print(response.encodeURL(request.getContextPath() + "/css/login.css"));
      out.write(_jsp_string6);

	String strLanguage = "left";
	Locale locale = request.getLocale();
	// Localized texts for the two error rows come from this bundle, chosen by the client's
	// preferred locale.
	ResourceBundle bundle = ResourceBundle.getBundle(Constants.SECURITY_MESSAGES, locale);
      out.write(_jsp_string7);
	// Used as the align attribute of both error cells.
	String strDefaultAlignedEdge = "right";


      out.write(_jsp_string8);

	String strUrlLogonLocation = null;
	strUrlLogonLocation = "/logon.jsp";
	
	String strUrlConsole = "/ibm/console";	
	// Handler paths under the console path; a referer matching any of them marks the session as
	// invalid.
	String[] validSwitchAdminHandlers = {"/pa.do", "/nsc.do", "/home.do", "/preference.do", "/mfav.do", "/cws.do", "/cwm.do" ,"/contentframe.do" ,"/syncworkspace.do", "/filterNav.do","/login.do"};
	boolean bDisplayErrorFirst = false;
	boolean bDisplayErrorSecond = false; 
	

    String strPathInfo = request.getRequestURI();
	String strReferer = request.getHeader("referer");

	// The url to compare  is
	// referer:           https://localhost:9443/ibm/console/cwm.do#content=cell_security.jsp?view=CellDetail
	// request.getURI():  /ibm/console/logon.jsp
	HttpSession session = request.getSession(true);

	if (session == null)
	{
		System.err.println("logon.jsp error: HttpSession is null.");
	}
	else
	{
		// check if the invalid session flag is already set in the session.
		Boolean bSessionInvalidFlag = (Boolean)session.getAttribute("LOGON_JSP_INVALID_SESSION_FLAG");
		// The flag exists only if an earlier request set it, so the message appears from the
		// second qualifying request on.
		if (bSessionInvalidFlag != null && bSessionInvalidFlag.booleanValue() == true)
		{
			bDisplayErrorFirst = true;
			bDisplayErrorSecond = true;
		}
		else
		{
			if (strPathInfo != null && strReferer != null)
			{
				// Only requests to /ibm/console/logon.jsp are examined.
				if (strPathInfo.startsWith(strUrlConsole + strUrlLogonLocation))
				{
					String strServerAddressPort = strReferer.substring (strReferer.indexOf("://") + "://".length()); // take out the protocol name http:// or https://
					String strRefererLocation = strServerAddressPort.substring(strServerAddressPort.indexOf("/")); // take out the sever address and port information								
					if (strRefererLocation.startsWith(strUrlConsole))
					{
						// Continuing the example, the remainder /cwm.do#content=x starts with
						// /cwm.do, which is in the handler list.
						String strPathInfoShort = strRefererLocation.substring(strUrlConsole.length()); // take out the /ibm/console in the path info section
						for(int i=0; i<validSwitchAdminHandlers.length; i++)
						{
							if (strPathInfoShort.startsWith(validSwitchAdminHandlers[i]))
							{
								// Only the first flag is set here, so this request shows no
								// message; it only records the flag for later requests.
								bDisplayErrorFirst= true;											
								// remember the invalid session for the next request.
								session.setAttribute("LOGON_JSP_INVALID_SESSION_FLAG", new Boolean(true));
								// One match is enough; the remaining handlers are not checked.
								break;
		
							}
						}
					}
				}
			}
		}
	}
	// The message is shown only when the flag was already set in the session.
	if (bDisplayErrorFirst && bDisplayErrorSecond)
	{

      // Writes two table rows holding the bundle's description and message texts, then an empty
      // spacer row.
      out.write(_jsp_string9);
      out.print(strDefaultAlignedEdge);
      out.write(_jsp_string10);
      out.print(bundle.getString("desc.session.invalid.text"));
      out.write(_jsp_string11);
      out.print(strDefaultAlignedEdge);
      out.write(_jsp_string12);
      out.print(bundle.getString("msg.invalid.session.text"));
      out.write(_jsp_string13);
}

      out.write(_jsp_string14);
    } 

    catch (Throwable t) {
	  // SkipPageException only signals that page evaluation stopped early, so nothing is written
	  // or rethrown.
	  if(t instanceof SkipPageException)
	  {
	    if(t instanceof WsSkipPageException)
	    {
	    	WsSkipPageException wspe=(WsSkipPageException)t;
	    	wspe.printStackTraceIfTraceEnabled();
	    }
	    // ignore the exception signaling the end of the page evaluation
	  }
	  else
	  {
	    // Drops output that has not been flushed yet, so the error handling does not follow a
	    // partly written page.
	    if (out != null && out.getBufferSize() != 0) {
	      out.clearBuffer();
	    }
	    if (pageContext != null) pageContext.handlePageException(t);
	  }
    }
    finally
    {
      // Runs on both success and failure, returning the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
