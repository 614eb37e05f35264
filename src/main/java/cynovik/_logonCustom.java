/*
 * Renders a login page whose form posts a user name and password to the context path's
 * j_security_check, choosing left-to-right or right-to-left markup from a bidi layout tag.
 * _jspService writes fixed HTML fragments in order, filling in computed values such as the form
 * name, localized labels, one status row (locked, wrong credentials or password changed) and an
 * invalid-session notice. It also writes an optional branding message read from a properties
 * bundle on disk, hidden copies of the request parameters, and a script that focuses the user name
 * field. Two session attributes carry state across requests: WscIscLaunchedTask picks the form
 * name, and LOGON_JSP_INVALID_SESSION_FLAG keeps the invalid-session notice showing. A static flag
 * on Constants makes sure the auth listener is registered only while that flag still reads
 * "false".
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The servlet container calls _jspService once per request; the JspClassInformation methods only
 * report the static fields below.
 */
public final class _logonCustom extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Holds one entry, set in the static block; the part before the first caret is the path of an
   * included page.
   */
  private static String[] _jspx_dependants = new String[1];

  private static String _jspx_classVersion = "unknown";

  private static boolean _jspx_isDebugClassFile = false;

  /**
   * Markup fragments written in a fixed order by _jspService, turned into char arrays once at
   * class load. Many of them stop inside an attribute (text8 ends with href='), so the value
   * printed next lands inside that attribute and the following fragment closes it.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = "\r\n\r\n".toCharArray();
  private static final char[] text3 = "<!-- WSC Console Federation-->".toCharArray();
  private static final char[] text4 = "   \r\n".toCharArray();
  private static final char[] text5 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] text6 = "<!-- ".toCharArray();
  private static final char[] text7 = " -->\r\n".toCharArray();
  private static final char[] text8 = "\r\n\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
  private static final char[] text9 = "'\r\n      title=\"Style\">\r\n\r\n".toCharArray();
  private static final char[] text10 = "<!--WSC Console Federation-->".toCharArray();
  private static final char[] text11 = " \r\n\r\n<div>\r\n  <form name=\"".toCharArray();
  private static final char[] text12 = "\" action=\"".toCharArray();
  /**
   * The action is the context path plus /j_security_check, the servlet form-login target, and the
   * j_username and j_password inputs written later use that scheme's required field names.
   */
  private static final char[] text13 = "/j_security_check\" method=\"post\" autocomplete=\"off\">\r\n\t  <table class=\"main_tbl\" cellpadding=\"0\" cellspacing=\"5\">\r\n\t    <tr>\r\n\t      ".toCharArray();
  
  /**
   * text14/text15 and text16/text17 build the same logo row with the cells in opposite order;
   * rtlAlternate selects which pair is used.
   */
  private static final char[] text14 = "\r\n\t      <td align=\"left\">&nbsp;</td>\r\n\t      <td align=\"right\">\r\n\t        <img src=\"images/ibm-logo-white.gif\" border=\"0\" alt='".toCharArray();
  private static final char[] text15 = "'\">\r\n\t      </td>\r\n\t      ".toCharArray();
  private static final char[] text16 = "\r\n\t          <td align=\"right\">&nbsp;</td>\r\n\t\t      <td align=\"left\">\r\n\t\t        <img src=\"images/ibm-logo-white.gif\" border=\"0\" alt='".toCharArray();
  private static final char[] text17 = "'>\r\n\t\t      </td>\r\n\t      ".toCharArray();
  private static final char[] text18 = "\t      \r\n\t    </tr>\r\n\t    <tr>\r\n\t      <td class=\"dialog\" colspan=\"2\">\r\n\t        <table cellpadding=\"0\" cellspacing=\"0\">\r\n\t          <tr>\r\n\t            <td colspan=\"2\" class=\"prod_name\"><img src=\"images/ISD_title.png\" alt='".toCharArray();
  private static final char[] text19 = "' /></td>\r\n\t          </tr>\r\n\t          \r\n\t        ".toCharArray();
  
  private static final char[] text20 = "<!-- devuser add in invalidSession / wrongPassword message here -->".toCharArray();
  
  private static final char[] text21 = "\r\n\t        ".toCharArray();
  
  /**
   * text22 and text28 open the same status row and differ only in whitespace inside the td tag.
   */
  private static final char[] text22 = "\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\" align=\"".toCharArray();

  private static final char[] text23 = "\" class=\"validation-error\">\r\n\t\t\t\t\t\t".toCharArray();
  
  private static final char[] text24 = "\r\n\t\t\t\t\t\t<img alt='".toCharArray();
  
  private static final char[] text25 = "' title='".toCharArray();
  
  private static final char[] text26 = "' align=\"baseline\" height=\"16\" width=\"16\" src=\"".toCharArray();
  
  private static final char[] text27 = "images/Warning.gif\"/>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\t\t\r\n\t\t\t\t".toCharArray();

  private static final char[] text28 = "\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td  colspan=\"2\" align=\"".toCharArray();
  
  private static final char[] text29 = "\t\t\t\t\t\r\n\t\t\t\t\t\t<img alt='".toCharArray();
  
  private static final char[] text30 = "images/Warning.gif\"/>\r\n\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t".toCharArray();
  
  private static final char[] text31 = "images/Information.gif\"/>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\r\n\t\t\t\t".toCharArray();
  
  /**
   * Used when the layout is not right-to-left: the icon comes before the message text. In
   * right-to-left mode, text23 and text24 are used instead, so the text comes first and the icon
   * follows.
   */
  private static final char[] text32 = "\" class=\"validation-error\">\r\n\t\t\t\t\t\t<img alt='".toCharArray();
  
  private static final char[] text33 = "images/Warning.gif\"/>\r\n\t\t\t\t\t\t".toCharArray();
  
  private static final char[] text34 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\t\t\r\n\t\t\t\t".toCharArray();
  
  private static final char[] text35 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t".toCharArray();
  
  private static final char[] text36 = "images/Information.gif\"/>\r\n\t\t\t\t\t\t".toCharArray();
  
  private static final char[] text37 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\t\t\t\r\n\t\t\t\t".toCharArray();
  
  private static final char[] text38 = "\t\t\t\t\t\t\r\n\t\t\t".toCharArray();

  /**
   * text39 through text48 belong to the invalid-session block, which is written between the status
   * rows and the input rows.
   */
  private static final char[] text39 = "\r\n\r\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\r\n".toCharArray();
  private static final char[] text40 = " \r\n".toCharArray();
  private static final char[] text41 = "\r\n\r\n\t<head>\r\n\t  \t<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n\t  \t<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\t</head>\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
  private static final char[] text42 = "'\r\n      title=\"Style\">\r\n\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
  private static final char[] text43 = "'\r\n      title=\"Style\">\r\n".toCharArray();
  private static final char[] text44 = "\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"".toCharArray();
  private static final char[] text45 = "\" class=\"validation-error\">\r\n\t\t\t\t<b>".toCharArray();
  private static final char[] text46 = "</b>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"".toCharArray();
  private static final char[] text47 = "\" class=\"validation-error\">\r\n\t\t\t\t".toCharArray();
  private static final char[] text48 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\r\n".toCharArray();
  private static final char[] text49 = "\r\n\r\n\r\n\r\n\t\r\n\r\n\r\n\r\n\r\n\r\n".toCharArray();
  private static final char[] text50 = "\r\n\t\t\t\r\n\t        ".toCharArray();
  
  private static final char[] text51 = "<!-- end devuser -->".toCharArray();
  
  private static final char[] text52 = "\t\t\t\r\n\t          \r\n\t          <tr>\r\n\t            <td rowspan=\"3\" valign=\"top\">\r\n\t              <img src=\"images/systemsDirector.png\" border=\"0\" alt='".toCharArray();
  private static final char[] text53 = "'>\r\n\t            </td>\r\n\t            <td class=\"input_pad\">\r\n\t              <label for=\"j_username\">".toCharArray();
  private static final char[] text54 = "</label>\r\n\t              <br />\r\n\t              <input size=\"40\" DIR=\"".toCharArray();
  private static final char[] text55 = "\" TYPE=\"text\"  name=\"j_username\" id=\"j_username\"/>\r\n\t            </td>\r\n\t          </tr>\r\n\t          <tr>\r\n\t            <td class=\"input_pad\">\r\n\t              <label for=\"j_password\">".toCharArray();
  private static final char[] text56 = "\" TYPE=\"password\" name=\"j_password\" id=\"j_password\"/>\r\n\t            </td>\r\n\t          </tr>\r\n\t          <tr>\r\n\t            ".toCharArray();
  
  private static final char[] text57 = "\r\n\t              <td class=\"button_pad\" align=\"right\">\r\n\t                <input TYPE=\"submit\" name=\"action\" id=\"other\" class=\"tiv_btn\" alt='".toCharArray();
  private static final char[] text58 = "' VALUE=\"".toCharArray();
  private static final char[] text59 = "\">\r\n\t              </td>\r\n\t            ".toCharArray();
  
  private static final char[] text60 = "\r\n\t              <td class=\"button_pad\" align=\"left\">\r\n\t                <input TYPE=\"submit\" name=\"action\" id=\"other\" class=\"tiv_btn\" alt='".toCharArray();
  private static final char[] text61 = "\">\r\n\t              </td> \r\n\t            ".toCharArray();
  
  private static final char[] text62 = "\r\n\t          </tr>\r\n\t        </table>\r\n\t        \r\n\t        ".toCharArray();
  
  private static final char[] text63 = "<!-- (devuser): Add Login Message to the login screen -->".toCharArray();
  
  private static final char[] text64 = "\r\n\t\t\t   ".toCharArray();
  
  private static final char[] text65 = "\r\n\t\t\t".toCharArray();
    
  private static final char[] text66 = "\r\n\t\t\t  <div id=\"loginMessage\">\r\n\t\t\t\t  <table>\r\n\t\t\t\t    <tr>\r\n\t\t\t\t  \t  <td valign=\"top\">\r\n\t\t\t\t  \t \t".toCharArray();
  
  private static final char[] text67 = "\r\n\t\t\t\t  \t   </td>\r\n\t\t\t\t  \t </tr>\r\n\t\t\t\t   </table>\r\n\t\t\t  </div>\t\t\t\t\t\t\r\n\t\r\n\t\t\t".toCharArray();
  
  private static final char[] text68 = "<!-- End (devuser -->".toCharArray();
  
  private static final char[] text69 = "\r\n\t      </td>\r\n\t    </tr>\r\n\t    <tr>\r\n\t      <td colspan=\"2\">\r\n\t        <p>".toCharArray();
  private static final char[] text70 = "</p>\r\n\t      </td>\r\n\t    </tr>\r\n\t  </table>\r\n  </form>\r\n</div>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n  ".toCharArray();
  /**
   * text71 to text73 wrap one hidden input; each one is written once for every request parameter
   * when the launched-task flag is set.
   */
  private static final char[] text71 = "\t\r\n\t\t<input type=\"hidden\" name=\"".toCharArray();
  private static final char[] text72 = "\" value=\"".toCharArray();
  private static final char[] text73 = "\" />\r\n\r\n\t".toCharArray();
  /**
   * text74 to text76 wrap a script that calls focus on document.<form name>.j_username, so the
   * form name printed between them must match the one in the form tag.
   */
  private static final char[] text74 = "\r\n<script language=\"JavaScript\" type=\"text/javascript\">\r\n  ".toCharArray();
  private static final char[] text75 = "<!--\r\n    document.".toCharArray();
  private static final char[] text76 = ".j_username.focus()\r\n  // -->\r\n</script>\r\n".toCharArray();

  /**
   * No other line in the class assigns this field, so no function mapping is available to the
   * page.
   */
  private static ProtectedFunctionMapper _jspx_fnmap = null;


  /**
   * Runs once at class load and fills the only slot of the dependants array.
   */
  static
  {

    _jspx_dependants[0] = "/unsecure/invalidSessionCheck.jsp^1383967018907^Fri Nov 08 22:16:58 EST 2013";
  }

  /**
   * Returns the static array itself, not a copy.
   */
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
   * Builds the whole page in one pass. The page context uses no error page URL, needs a session,
   * has an 8192-character buffer and flushes automatically. Any Throwable, including a missing
   * bundle key, ends in the catch block below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context is created, because creating it also creates the writer.
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the catch block can still reach the writer.
      _jspx_out = out;

      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text3);
      out.write(text1);
      out.write(text4);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text5);
      out.write(text1);
      out.write(text6);
      
      out.write(text7);
      out.write(text8);
      // encodeURL may add the session id to the stylesheet URL when the client does not accept
      // cookies.
      out.print( response.encodeURL(request.getContextPath() + "/css/login.css") );
      out.write(text9);

    // Left-to-right defaults; the bidi tag body below is the only place that changes them.
    String dir = "ltr";
    boolean rtlAlternate = false;
    String alt="left";
    Locale locale = request.getLocale();
    // getBundle throws MissingResourceException when a bundle is not found, and that exception
    // stops the page through the outer handler.
    ResourceBundle messages = ResourceBundle.getBundle(com.ibm.isclite.runtime.Constants.SECURITY_MESSAGES, locale);
    ResourceBundle resources = ResourceBundle.getBundle(com.ibm.isclite.runtime.Constants.BRAND_MESSAGES, locale);
    ResourceBundle loginRes = ResourceBundle.getBundle("PortletResources", locale);
    ResourceBundle loginResCustom = ResourceBundle.getBundle("loginiscpatch", locale);

    out.write(text2);
    com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag _jspx_th_isc_bidiLayout_0 = new com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag();
    _jspx_th_isc_bidiLayout_0.setPageContext(pageContext);
    _jspx_th_isc_bidiLayout_0.setParent(null);
    // When the tag evaluates its body, the page switches to rtl with right alignment; the body
    // runs again as long as doAfterBody returns EVAL_BODY_AGAIN. SKIP_BODY leaves the
    // left-to-right defaults in place.
    int _jspx_eval_isc_bidiLayout_0 = _jspx_th_isc_bidiLayout_0.doStartTag();
    if (_jspx_eval_isc_bidiLayout_0 != Tag.SKIP_BODY) {
      do {
        out.write(text1);
            dir="rtl";
            rtlAlternate = true; alt="right";  
        out.write(text1);
        int evalDoAfterBody = _jspx_th_isc_bidiLayout_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    // SKIP_PAGE ends rendering here. The tag is released before returning, and the finally block
    // still releases the page context.
    if (_jspx_th_isc_bidiLayout_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_isc_bidiLayout_0.release();
      return;
    }
    _jspx_th_isc_bidiLayout_0.release();
    out.write(text1);
    // The helper returns true when the locale tag asked to skip the rest of the page.
    if (_jspx_meth_isc_detectLocaleWithoutStruts_0(pageContext))
      return;
    out.write(text2);

        // A missing attribute counts as false. The chosen form name, logonForm or pageLaunch, is
        // used both in the form tag and in the focus script at the end. It also decides whether
        // request parameters are copied into hidden inputs.
        Boolean bTask = (Boolean)request.getSession().getAttribute("WscIscLaunchedTask");
        if (bTask == null) bTask = new Boolean(false);
        String f = "logonForm";
        if ( bTask.booleanValue() )
        {
          f = "pageLaunch";
        }
      
      out.write(text1);
  out.write(text10);
  out.write(text11);
  out.print(f);
  out.write(text12);
  out.print(request.getContextPath());
  out.write(text13);
  // Puts the logo cell on the right in left-to-right layouts and on the left in right-to-left
  // layouts.
  if( !rtlAlternate )
  {
  out.write(text14);
  out.print(loginResCustom.getString("IBM_LOGO_LABEL"));
  out.write(text15);
  } else {
  out.write(text16);
  out.print(loginResCustom.getString("IBM_LOGO_LABEL"));
  out.write(text17);
  }
  out.write(text18);
  out.print(loginResCustom.getString("IBM_SYSTEMS_DIRECTOR_LABEL"));
  out.write(text19);
  out.write(text20);
  out.write(text21);
       
        
        
        // if the password code is enabled, register the ISC auth listener once
        if ("true".equalsIgnoreCase(com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper.getProperty("ENABLE.PASSWORD.CODE"))) {
                // The lock on Constants.class stops two concurrent first requests from both seeing
                // "false" and registering two listeners. The exact match on "false" means that any
                // other flag value, null included, skips registration.
                synchronized (com.ibm.isclite.runtime.Constants.class) {
                        if ("false".equals(com.ibm.isclite.runtime.Constants.isEabledPWDCode)) {
                                com.ibm.isclite.runtime.Constants.isEabledPWDCode = "true";
                                com.ibm.isclite.common.util.AuthFilter.addISCAuthListener(new com.ibm.isclite.common.util.ISCAuthEventListener());
                        }
                }
        }
        
        // Only one status row is written, with this precedence: user locked, then wrong
        // credentials, then password changed. For example, error=wrongPassword together with a
        // UserLocked attribute of "true" shows only the locked message. When none of them match,
        // no row is written.
        String errorStr = request.getParameter("error");
        String errorRedirectStr = request.getParameter("redirect_error");
        String failedStr = (String)request.getAttribute("failed");
        String failedExpiredPwdStr = (String)request.getAttribute("ExpiredPWD");
        String usrLckdStr = (String)request.getAttribute("UserLocked");
        String chgPwdSuccess = (String)request.getAttribute("chgPwdAttmptSuccess");
        String errorStr3 = (String)request.getAttribute("error");
        
        // Both branches write the same messages; they differ only in whether the icon sits before
        // or after the text. The right-to-left branch also puts the message into the img alt and
        // title attributes.
        if(rtlAlternate){
        	if("isUsrLckd".equals(errorRedirectStr) || "true".equals(usrLckdStr)){ 
        	
        out.write(text22);
out.print(alt);
out.write(text23);
out.print(messages.getString("error.user.locked"));
out.write(text24);
out.print(messages.getString("error.user.locked"));
out.write(text25);
out.print(messages.getString("error.user.locked"));
out.write(text26);
out.print(request.getContextPath());
// Adds the slash between the context path and the image path, giving for example
// /ctx/images/Warning.gif for the context /ctx.
out.write("/");
out.write(text27);
} else if ("wrongPassword".equals(errorStr) || "wrongPassword".equals(failedStr) || "wrongPassword".equals(errorStr3) || "invaliduseridorpassword".equals(errorRedirectStr)){
        	
        out.write(text28);
out.print(alt);
out.write(text23);
out.print(loginResCustom.getString("LOGIN_WRONG_CREDENTIALS"));
out.write(text29);
out.print(loginResCustom.getString("LOGIN_WRONG_CREDENTIALS"));
out.write(text25);
out.print(loginResCustom.getString("LOGIN_WRONG_CREDENTIALS"));
out.write(text26);
out.print(request.getContextPath());
out.write("/");
out.write(text30);
} else if ("true".equals(chgPwdSuccess)){
        out.write(text22);
out.print(alt);
out.write(text23);
// A successful password change uses the information icon (text31) instead of the warning icon.
out.print(messages.getString("msg.password.changed"));
out.write(text24);
out.print(messages.getString("msg.password.changed"));
out.write(text25);
out.print(messages.getString("msg.password.changed"));
out.write(text26);
out.print(request.getContextPath());
out.write("/");
out.write(text31);
}
} else {
        	if("isUsrLckd".equals(errorRedirectStr) || "true".equals(usrLckdStr)){ 
        	
        	        	
        out.write(text22);
out.print(alt);
out.write(text32);
out.print(messages.getString("error.user.locked"));
out.write(text25);
out.print(messages.getString("error.user.locked"));
out.write(text26);
out.print(request.getContextPath());
out.write("/");
out.write(text33);
out.print(messages.getString("error.user.locked"));
out.write(text34);
} else if ("wrongPassword".equals(errorStr) || "wrongPassword".equals(failedStr) || "wrongPassword".equals(errorStr3) || "invaliduseridorpassword".equals(errorRedirectStr)){
        	
        out.write(text28);
out.print(alt);
out.write(text32);
out.print(loginResCustom.getString("LOGIN_WRONG_CREDENTIALS"));
out.write(text25);
out.print(loginResCustom.getString("LOGIN_WRONG_CREDENTIALS"));
out.write(text26);
out.print(request.getContextPath());
out.write("/");
out.write(text33);
out.print(loginResCustom.getString("LOGIN_WRONG_CREDENTIALS"));
out.write(text35);
} else if ("true".equals(chgPwdSuccess)){
        out.write(text22);
out.print(alt);
out.write(text32);
out.print(messages.getString("msg.password.changed"));
out.write(text25);
out.print(messages.getString("msg.password.changed"));
out.write(text26);
out.print(request.getContextPath());
out.write("/");
out.write(text36);
out.print(messages.getString("msg.password.changed"));
out.write(text37);
}        }
        
  out.write(text38);
      out.write(text1);
      out.write(text39);
      out.write(text40);
  
  out.write(text41);
  out.print( response.encodeURL(request.getContextPath() + "/css/ISCTheme/en/Styles.css"));
  out.write(text42);
  out.print( response.encodeURL(request.getContextPath() + "/css/login.css") );
  out.write(text43);
  
  // This block repeats the bidi detection for its own alignment variable, alt2, which starts at
  // left and becomes right only if the tag evaluates its body.
  String alt2="left";
  Locale locale2 = request.getLocale();
  ResourceBundle messages2 = ResourceBundle.getBundle(com.ibm.isclite.runtime.Constants.SECURITY_MESSAGES, locale2);


  out.write(text1);
  com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag _jspx_th_isc_bidiLayout_1 = new com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag();
  _jspx_th_isc_bidiLayout_1.setPageContext(pageContext);
  _jspx_th_isc_bidiLayout_1.setParent(null);
  int _jspx_eval_isc_bidiLayout_1 = _jspx_th_isc_bidiLayout_1.doStartTag();
  if (_jspx_eval_isc_bidiLayout_1 != Tag.SKIP_BODY) {
    do {
      out.write(text1);
  alt2="right";
      out.write(text1);
      int evalDoAfterBody = _jspx_th_isc_bidiLayout_1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    }
    while (true);
  }
  if (_jspx_th_isc_bidiLayout_1.doEndTag() == Tag.SKIP_PAGE) {
    _jspx_th_isc_bidiLayout_1.release();
    return;
  }
  _jspx_th_isc_bidiLayout_1.release();
  out.write(text1);
  if (_jspx_meth_isc_detectLocaleWithoutStruts_1(pageContext))
    return;
  out.write(text2);

  // Check to make sure if login.jsp is displayed due to invalid session.
    
    String loginJspName = "/logon.jsp";
    // A referer under this root whose next path segment begins with one of PAGES_TO_SKIP means the
    // login page was reached from a console action, so the session is treated as invalid.
    String consoleContextRoot = "/ibm/console";
    String sessionMsgFlag="LOGON_JSP_INVALID_SESSION_FLAG";
    String[] PAGES_TO_SKIP = { "/pa.do",
                                   "/nsc.do",
                                   "/home.do",
                                   "/preference.do",
                                   "/mfav.do",
                                   "/cws.do",
                                   "/cwm.do",
                                   "/contentframe.do",
                                   "/syncworkspace.do",
                                   "/filterNav.do",
                                   "/login.do"};
    boolean isErrorDueToInvalidSession = false; 
    boolean needToPrintErrorMsg = false; 

    String requestURI = request.getRequestURI();  
    String refURI = request.getHeader("referer");  

    // Get the HttpSession associated with this request, creating one if needed.
    HttpSession session1 = request.getSession(true);
    
    // nothing further to check if session is null
    if (session1 == null) {
      System.err.println("logon.jsp error: HttpSession is null."); 
    } else  { // session is not null
      // Use a flag to make sure session expired error only be printed once
      Boolean isReferedFromInvalidSession = (Boolean) session1.getAttribute(sessionMsgFlag);
      // A flag stored by an earlier request is the only path that sets both booleans, so this is
      // the only case in which the notice is printed.
      if (isReferedFromInvalidSession != null && isReferedFromInvalidSession ==true) {
        isErrorDueToInvalidSession = true;
        needToPrintErrorMsg = true; 
      } else if (requestURI == null || refURI ==null ) {
	// if the login.jsp is not displayed due to default navigation
      } else if (requestURI.startsWith(consoleContextRoot+loginJspName)) {
        // to parse the refURL between context root and next forward slash.
        String pChunk = refURI.substring(refURI.indexOf("://")+"://".length() );
        refURI = pChunk.substring(pChunk.indexOf("/"));
        if (refURI.startsWith(consoleContextRoot) ) {
          refURI = refURI.substring(consoleContextRoot.length());
          for (int i=0; i<PAGES_TO_SKIP.length; i++) {
            if  (refURI.startsWith(PAGES_TO_SKIP[i])) {
              isErrorDueToInvalidSession = true;   // for current call
              // as long as this invalid session cookie exists, login.jsp should keep showing the invalid session error
              session1.setAttribute(sessionMsgFlag, new Boolean(true)); // for next refresh call
              break;
            }
          }
        }
      }
    }
    // The request that first finds a matching referer only stores the session flag, because
    // needToPrintErrorMsg stays false for it. Later requests that read the flag print the two
    // rows.
    if (isErrorDueToInvalidSession && needToPrintErrorMsg) {
            
        out.write(text44);
out.print(alt2);
out.write(text45);
out.print(messages2.getString("desc.session.invalid.text"));
out.write(text46);
out.print(alt2);
out.write(text47);
out.print(messages2.getString("msg.invalid.session.text"));
out.write(text48);

      } 
  out.write(text49);
  out.write(text50);
  out.write(text51);

  // The user id and password rows share text54, which ends at the DIR attribute, so both inputs
  // take the text direction chosen by the bidi tag.
  out.write(text52);
  out.print(loginResCustom.getString("IBM_SYSTEMS_DIRECTOR_IMAGE"));
  out.write(text53);
  out.print(messages.getString("msg.login.userid"));
  out.write(text54);
  out.print(dir);
  out.write(text55);
  out.print(messages.getString("msg.login.pwd"));
  out.write(text54);
  out.print(dir);
  out.write(text56);

              // The submit cell is aligned right for left-to-right layouts and left for
              // right-to-left layouts. The same localized string fills both the alt text and the
              // button label.
              if(!rtlAlternate ){
            
            
  out.write(text57);
  out.print(messages.getString("msg.login.submit"));
  out.write(text58);
  out.print(messages.getString("msg.login.submit"));
  out.write(text59);
 } else {
  out.write(text60);
  out.print(messages.getString("msg.login.submit"));
  out.write(text58);
  out.print(messages.getString("msg.login.submit"));
  out.write(text61);
 }
  out.write(text62);
  out.write(text63);
  out.write(text64);

	  // If reading the three branding properties throws, all three are reset to empty. A later
	  // failure in the bundle lookup then leaves the message empty too.
	  String loginMessage = "";
	  String parentPath = "";
	  String resourceName = "";
	  String defaultMessage = "";
	  try {
		parentPath = com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper.getProperty("ISC.CONSOLE.LOGIN.BRANDING.MESSAGE.DIR");
		resourceName = com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper.getProperty("ISC.CONSOLE.LOGIN.BRANDING.MESSAGE.FILE");
		defaultMessage = com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper.getProperty("ISC.CONSOLE.LOGIN.BRANDING.MESSAGE.KEY");
	  } catch (Exception e) {
		parentPath = "";
		resourceName = "";
		defaultMessage = "";
	  }	
	  
	  // Joins the home system property, a double slash and the configured directory. If the
	  // property is unset, the path begins with the text null.
	  String messagePath = System.getProperty("com.ibm.isclite.home") + "//" + parentPath;
	  URLClassLoader mainLoader = null;

	  try {

		File itemFile = new File(messagePath);       
		URL[] pathURL = new URL[] { itemFile.toURI().toURL() };    
		// The loader searches only that directory, so getBundle looks for resourceName property
		// files there, first for the request locale.
		mainLoader = new URLClassLoader(pathURL);
		loginMessage = ResourceBundle.getBundle(resourceName,request.getLocale(),(ClassLoader)mainLoader).getString(defaultMessage);

			
	  } catch (MalformedURLException e)  {
		// Fall through. No login message will be displayed if the file cannot be located or accessed.
	  } catch (MissingResourceException e)  {
	
	// When the request locale is not the Locale.ENGLISH constant, the lookup is retried with
	// English. A second miss is swallowed and leaves the message empty.
	try {
	        if (request.getLocale()!=Locale.ENGLISH)
			loginMessage = ResourceBundle.getBundle(resourceName, Locale.ENGLISH, (ClassLoader)mainLoader).getString(defaultMessage);
	}
		catch(java.util.MissingResourceException ex) { }
	  } catch (NullPointerException e)  {
		// Fall through. No login message will be displayed if no key string found in the properties file.			
		loginMessage = "";					
	  }

  out.write(text65);

    // The message div is written only for a non-empty message, so a missing or blank branding
    // entry adds no markup.
    if ( loginMessage != null && loginMessage.length()>0)
    {

  out.write(text66);
  out.print(loginMessage);
  out.write(text67);

    }
    
  out.write(text2);
  out.write(text68);
        
  out.write(text69);
  out.print(loginResCustom.getString("COPY_RIGHT"));
  out.write(text70);
  
	// Copies each request parameter into a hidden input after passing both name and value through
	// FileHelper.sanitize. getParameter returns only the first value, so a parameter given twice
	// yields one hidden input with its first value.
	if ( bTask.booleanValue() )
	{
	  Enumeration parms = request.getParameterNames();
	  String parm;
	  String value;
	  while (parms.hasMoreElements())
	  {
	    // Embed each request parameter in the form as a hidden value
	    parm = (String)parms.nextElement();
	    // sanitize the value before writing it to the page
            value = request.getParameter( parm );

            value = com.ibm.ws.console.core.FileHelper.sanitize(value);
	    
  out.write(text71);
  out.print(com.ibm.ws.console.core.FileHelper.sanitize(parm));
  out.write(text72);
  out.print(value);
  out.write(text73);

	  }
	}
	
	// check whether an error parameter was passed
	Enumeration parms = request.getParameterNames();
	String parm;
	String value;
	boolean containError = false;
	while (parms.hasMoreElements())
	{
	  parm = (String)parms.nextElement();
	   value = request.getParameter( parm );
	   value = com.ibm.ws.console.core.FileHelper.sanitize(value);
	   if (parm.equals("error")){
	   	containError = true;
	   }
	};
	
	// Example: a request with ?error=wrongPassword gets no focus script; a request without an
	// error parameter gets a script that focuses the user name field of form f.
	if(!containError){
  out.write(text74);
  out.write(text75);
  out.print(f);
  out.write(text76);

        }

    } catch (Throwable t) {
      // A SkipPageException is a normal early stop and is not sent to the error handling. A
      // WsSkipPageException only prints its trace when tracing is on.
      if (!(t instanceof    SkipPageException)){
        out = _jspx_out;
        // Discards the buffered output so the error handling does not follow half a page. Anything
        // already flushed by autoflush has already been sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit path, including the early returns after SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Runs the locale detection tag, which has no body; the doStartTag result is not used. It
   * returns true only when doEndTag asks to skip the page, so the caller stops rendering. Any
   * Throwable propagates to the caller's catch block.
   */
  private boolean _jspx_meth_isc_detectLocaleWithoutStruts_0(PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    
    com.ibm.ws.console.taglib.common.DetectLocaleWithoutStrutsTag _jspx_th_isc_detectLocaleWithoutStruts_0 = new com.ibm.ws.console.taglib.common.DetectLocaleWithoutStrutsTag();
    _jspx_th_isc_detectLocaleWithoutStruts_0.setPageContext(_jspx_page_context);
    _jspx_th_isc_detectLocaleWithoutStruts_0.setParent(null);
    int _jspx_eval_isc_detectLocaleWithoutStruts_0 = _jspx_th_isc_detectLocaleWithoutStruts_0.doStartTag();
    if (_jspx_th_isc_detectLocaleWithoutStruts_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_isc_detectLocaleWithoutStruts_0.release();
      return true;
    }
    _jspx_th_isc_detectLocaleWithoutStruts_0.release();
    return false;
  }

  /**
   * Same as the helper above, but called from the invalid-session block; it uses its own tag
   * instance and has the same skip-page contract.
   */
  private boolean _jspx_meth_isc_detectLocaleWithoutStruts_1(PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    
    com.ibm.ws.console.taglib.common.DetectLocaleWithoutStrutsTag _jspx_th_isc_detectLocaleWithoutStruts_1 = new com.ibm.ws.console.taglib.common.DetectLocaleWithoutStrutsTag();
    _jspx_th_isc_detectLocaleWithoutStruts_1.setPageContext(_jspx_page_context);
    _jspx_th_isc_detectLocaleWithoutStruts_1.setParent(null);
    int _jspx_eval_isc_detectLocaleWithoutStruts_1 = _jspx_th_isc_detectLocaleWithoutStruts_1.doStartTag();
    if (_jspx_th_isc_detectLocaleWithoutStruts_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_isc_detectLocaleWithoutStruts_1.release();
      return true;
    }
    _jspx_th_isc_detectLocaleWithoutStruts_1.release();
    return false;
  }
}
