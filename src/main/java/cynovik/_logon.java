/*
 * Renders the console logon page as a UTF-8 HTML response, writing fixed markup held in static
 * character arrays mixed with values taken from the request, the session, resource bundles and
 * console properties. _jspService runs top to bottom. It first sets anti-framing and no-cache
 * headers, redirects back to logon.jsp with a redirect_error code when the request carries a
 * wrong-password or locked-user marker, and sends an already logged-in session to the secure login
 * action. It then builds the page: three bidi layout tag runs may switch direction variables to
 * right-to-left, one error or information row is chosen from request parameters and attributes,
 * sessions whose referer was a console action are flagged, and an optional login message is read
 * from a configured bundle directory. Four private helpers each run one custom tag and report
 * whether that tag asked for the rest of the page to be skipped.
 */
package cynovik;

import com.ibm.isclite.common.util.AuthFilter;
import com.ibm.isclite.common.util.ConsoleIdUtil;
import com.ibm.isclite.common.util.ISCAuthEventListener;
import com.ibm.isclite.runtime.Constants;
import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.isclite.runtime.navigation.tags.BuildPathToCSS;
import com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper;
import com.ibm.ws.console.core.FileHelper;
import com.ibm.ws.console.taglib.common.DetectLocaleWithoutStrutsTag;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Each request is handled by one _jspService call. The static fields are filled once in the static
 * initializer and shared by all requests; all per-request state is kept in local variables.
 */
public final class _logon extends HttpJspBase implements JspClassInformation {

    /**
     * Three entries, each joining a page path, a millisecond timestamp and a readable time with
     * '^'; getDependants returns this array.
     */
    private static String[] dependants;
    /**
     * Set to "unknown" in the static initializer and returned by getVersionInformation.
     */
    private static String classVersion;
    /**
     * Set to false in the static initializer and returned by isDebugClassFile.
     */
    private static boolean debugClassFile;
    /**
     * text1 through text86 hold fixed markup that out.write emits verbatim; text1 is a single CRLF
     * and text2 is two CRLFs, and both are reused many times between dynamic values.
     */
    private static final char[] text1;
    private static final char[] text2;
    private static final char[] text3;
    private static final char[] text4;
    private static final char[] text5;
    private static final char[] text6;
    private static final char[] text7;
    private static final char[] text8;
    private static final char[] text9;
    private static final char[] text10;
    private static final char[] text11;
    private static final char[] text12;
    private static final char[] text13;
    private static final char[] text14;
    private static final char[] text15;
    private static final char[] text16;
    private static final char[] text17;
    private static final char[] text18;
    private static final char[] text19;
    private static final char[] text20;
    private static final char[] text21;
    private static final char[] text22;
    private static final char[] text23;
    private static final char[] text24;
    private static final char[] text25;
    private static final char[] text26;
    private static final char[] text27;
    private static final char[] text28;
    private static final char[] text29;
    private static final char[] text30;
    private static final char[] text31;
    private static final char[] text32;
    private static final char[] text33;
    private static final char[] text34;
    private static final char[] text35;
    private static final char[] text36;
    private static final char[] text37;
    private static final char[] text38;
    private static final char[] text39;
    private static final char[] text40;
    private static final char[] text41;
    private static final char[] text42;
    private static final char[] text43;
    private static final char[] text44;
    private static final char[] text45;
    private static final char[] text46;
    private static final char[] text47;
    private static final char[] text48;
    private static final char[] text49;
    private static final char[] text50;
    private static final char[] text51;
    private static final char[] text52;
    private static final char[] text53;
    private static final char[] text54;
    private static final char[] text55;
    private static final char[] text56;
    private static final char[] text57;
    private static final char[] text58;
    private static final char[] text59;
    private static final char[] text60;
    private static final char[] text61;
    private static final char[] text62;
    private static final char[] text63;
    private static final char[] text64;
    private static final char[] text65;
    private static final char[] text66;
    private static final char[] text67;
    private static final char[] text68;
    private static final char[] text69;
    private static final char[] text70;
    private static final char[] text71;
    private static final char[] text72;
    private static final char[] text73;
    private static final char[] text74;
    private static final char[] text75;
    private static final char[] text76;
    private static final char[] text77;
    private static final char[] text78;
    private static final char[] text79;
    private static final char[] text80;
    private static final char[] text81;
    private static final char[] text82;
    private static final char[] text83;
    private static final char[] text84;
    private static final char[] text85;
    private static final char[] text86;
    /**
     * Set to null in the static initializer and not read anywhere in this class.
     */
    private static ProtectedFunctionMapper functionMapper;

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * later caller sees.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    /**
     * The order of steps matters: headers and redirects come before any large output so the
     * response is not yet committed, and every early return still passes through the finally block
     * that releases the page context.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        JspFactory _jspFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;

        try {
            // Any exception from here on, including MissingResourceException from a bundle lookup,
            // reaches the outer catch, which hands it to handlePageException.
            _jspFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and its writer are created, so the
            // UTF-8 charset applies to everything written afterwards.
            response.setContentType("text/html; charset=UTF-8");
            // The arguments request a session (true), a buffer of 8192 characters and autoflush;
            // the preamble written before the redirects below is far smaller than that buffer, so
            // the response is still uncommitted when headers are set and redirects are sent.
            pageContext = _jspFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // Because the page context was created with session support, this session is the
            // request's session, created if none existed yet.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Writes the opening line breaks and the XHTML Transitional DOCTYPE (text3) before any
            // header logic runs.
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text3);

// Allow framing only from the same origin.

            try {
                // addHeader appends a value rather than replacing one, so an X-FRAME-OPTIONS value
                // set earlier in the chain would remain next to this one.
                response.addHeader("X-FRAME-OPTIONS", "SAMEORIGIN");

// Prevent caching at the proxy server
                response.setHeader("Cache-Control", "no-cache");

// Set standard HTTP/1.1 no-cache headers.
                response.setHeader("Cache-Control", "no-store");
// Set standard HTTP/1.0 no-cache header.
                response.setDateHeader("Expires", 0);
                response.setHeader("Pragma", "no-cache");
                
                // The wrong-password marker can come from three places: the "error" request
                // parameter, or the "error" or "failed" request attribute. A match in any one of
                // them triggers the redirect.
                String errorRedirect = request.getParameter("error");

                String errorRedirect2 = (String) request.getAttribute("error");
                String errorRedirect3 = (String) request.getAttribute("failed");
                String errUsrLckdOutBnd = (String) request.getAttribute(
                        "UserLocked");
                // Example: attribute failed = "wrongPassword" leads to a redirect to the context
                // path plus /logon.jsp?redirect_error=invaliduseridorpassword. That new request
                // has no attributes, so the error row is later chosen from redirect_error alone.
                // The locked check runs only when no wrong-password marker matched, and it needs
                // the attribute to be exactly "true".
                if ("wrongPassword".equals(errorRedirect) || "wrongPassword".equals(
                        errorRedirect3)
                        || "wrongPassword".equals(errorRedirect2)) {
                    // sendRedirect works here only because nothing has been flushed yet. The
                    // return skips all remaining output; the finally block still releases the page
                    // context.
                    response.sendRedirect(request.getContextPath() + "/logon.jsp?redirect_error=invaliduseridorpassword");
                    return;
                } else if ("true".equals(errUsrLckdOutBnd)) {
                		response.sendRedirect(request.getContextPath() + "/logon.jsp?redirect_error=isUsrLckd");
                		return;
                }
                  
            } catch (Exception ex) { // NOSONAR
                // A failed redirect is ignored
            }
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);
            out.write(text2);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text4);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);


            // dDirection starts as "ltr" and only the body of the first bidi layout tag can change
            // it; it ends up as the body's CSS direction at the out.print after text10.
            String dDirection = "ltr";

            // Retrieve/create the Locale, MessageResources for this request
            Locale locale = request.getLocale();
            // The security bundle loaded here supplies the invalid-session texts and the noscript
            // message near the end of the page.
            ResourceBundle securityResources =
                    ResourceBundle.getBundle(Constants.SECURITY_MESSAGES, locale);

            // check session parameter - if present, user is already
            //   logged in - need to redirect appropriately
            if (session.getAttribute("userID") != null) {
                // Both userID and the current module reference must be present in the session.
                // With only userID the page still renders the logon form. The redirect target is a
                // fixed absolute path that is not built from the context path.
                if (session.getAttribute(Constants.CURRENT_MODREF) != null) {
                    response.sendRedirect("/ibm/console/login.do?action=secure");
                    return;
                }
            }
            out.write(text1);
            // Standard classic-tag lifecycle: the page context and a null parent are set before
            // doStartTag. The body runs once, and again each time doAfterBody returns
            // EVAL_BODY_AGAIN. If doStartTag returns SKIP_BODY, dDirection stays "ltr".
            BidiLayoutTag _jspx_th_isc_bidiLayout_0 = new BidiLayoutTag();
            _jspx_th_isc_bidiLayout_0.setPageContext(pageContext);
            _jspx_th_isc_bidiLayout_0.setParent(null);
            if (_jspx_th_isc_bidiLayout_0.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(text1);
                    dDirection = "rtl";
                    out.write(text1);
                } while (_jspx_th_isc_bidiLayout_0.doAfterBody()
                        == IterationTag.EVAL_BODY_AGAIN);
            }
            // SKIP_PAGE from doEndTag ends the page here, leaving the rest of the HTML unwritten.
            // release is called on both paths so the tag instance is always cleaned up.
            if (_jspx_th_isc_bidiLayout_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_th_isc_bidiLayout_0.release();
                return;
            }
            _jspx_th_isc_bidiLayout_0.release();
            out.write(text1);
            // The helper returns true only when the locale tag's doEndTag returned SKIP_PAGE. In
            // that case the page stops before the html element is opened.
            if (detectLocaleWithoutStruts0(pageContext)) {
                return;
            }
            out.write(text5);
            // Locale.toString fills the html lang attribute, so a request locale of English
            // (United States) prints as "en_US".
            out.print(locale);
            out.write(text6);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text1);

            // Retrieve/create the Locale, MessageResources for this request
            locale = request.getLocale();
            ResourceBundle brand =
                    ResourceBundle.getBundle(Constants.BRAND_MESSAGES, locale);

            out.write(text7);
            // The title is the brand title, a space (text8) and the console id. A missing key
            // throws MissingResourceException, which the outer catch handles.
            out.print(brand.getString("brand.isclite.title"));
            out.write(text8);
            out.print(ConsoleIdUtil.getConsoleId(true, true));
            out.write(text9);
            // Runs the CSS path tag, whose output lands between the title and the frame-breaking
            // script; a SKIP_PAGE result stops the page here.
            if (buildCSSPath0(pageContext)) {
                return;
            }
            out.write(text10);
            out.print(dDirection);
            out.write(text11);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text1);
            out.write(text4);
            out.write(text1);
            out.write(text12);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text13);
            out.write(text1);
            out.write(text14);
            out.write(text15);
            out.write(text16);
            // encodeURL can append a session id when cookies are not in use, so the stylesheet
            // link keeps the session.
            out.print(response.encodeURL(request.getContextPath() + "/css/login.css"));
            out.write(text17);

            // These three values change together: the second bidi tag body sets them to "rtl",
            // true and "right". They drive the input DIR attributes, the logo and button layout,
            // and the error row alignment.
            String dir = "ltr";
            boolean rtl = false;
            String dirAlign = "left";
            // Retrieve/create the Locale, MessageResources for this request
            locale = request.getLocale();
            ResourceBundle messageResources =
                    ResourceBundle.getBundle(Constants.SECURITY_MESSAGES,
                    locale);
            ResourceBundle.getBundle(Constants.BRAND_MESSAGES, locale);

            ResourceBundle.getBundle("PortletResources", locale);

            ResourceBundle patchMessageResources =
                    ResourceBundle.getBundle("loginiscpatch", locale);

            out.write(text2);
            BidiLayoutTag _jspx_th_isc_bidiLayout_1 = new BidiLayoutTag();
            _jspx_th_isc_bidiLayout_1.setPageContext(pageContext);
            _jspx_th_isc_bidiLayout_1.setParent(null);
            if (_jspx_th_isc_bidiLayout_1.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(text1);
                    dir = "rtl";
                    rtl = true;
                    dirAlign = "right";
                    out.write(text1);
                } while (_jspx_th_isc_bidiLayout_1.doAfterBody()
                        == IterationTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_isc_bidiLayout_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_th_isc_bidiLayout_1.release();
                return;
            }
            _jspx_th_isc_bidiLayout_1.release();
            out.write(text1);
            if (detectLocaleWithoutStruts1(pageContext)) {
                return;
            }
            out.write(text2);

            Boolean launchedFromWSCTask = null;
                        // getSession() returns the request's current session, which already exists
                        // because the page context created it.
                        session = request.getSession();
           // When the session attribute is absent, the flag defaults to false; otherwise the
           // stored Boolean is used.
           launchedFromWSCTask =
                    (Boolean) session.getAttribute("WscIscLaunchedTask");
            if (launchedFromWSCTask == null) {
                launchedFromWSCTask = new Boolean(false);
            }

            // the form gets another name when launched from a WSC task
            String logonFormName = "logonForm";

            // The form name chosen here is written both into the form tag and into the focus
            // script near the end (document.<name>.j_username.focus()), so the two must stay the
            // same value.
            if (launchedFromWSCTask) {
                logonFormName = "pageLaunch";
            }


            out.write(text1);
            out.write(text18);
            out.write(text19);
            out.print(logonFormName);
            out.write(text20);
            // The form posts to the context path plus /j_security_check, with the field names
            // j_username and j_password written further down; autocomplete is turned off in
            // text21.
            out.print(request.getContextPath());
            out.write(text21);
            // The logo cell and the empty cell swap sides for right-to-left pages (text22/23
            // against text24/25); both branches use the same alt text.
            if (!rtl) {
                out.write(text22);
                out.print(patchMessageResources.getString("IBM_LOGO_LABEL"));
                out.write(text23);
            } else {
                out.write(text24);
                out.print(patchMessageResources.getString("IBM_LOGO_LABEL"));
                out.write(text25);
            }
            out.write(text26);
            out.print(patchMessageResources.getString(
                    "IBM_SYSTEMS_DIRECTOR_LABEL"));
            out.write(text27);

            out.write(text28);
            out.write(text29);

            // Listen for auth events once the password code is enabled
            synchronized (Constants.class) {
                if ("true".equalsIgnoreCase(ConsolePropertiesHelper.
                        getProperty("ENABLE.PASSWORD.CODE")) && "false".equals(
                        Constants.isEabledPWDCode)) {
                    Constants.isEabledPWDCode = "true";
                    AuthFilter.addISCAuthListener(new ISCAuthEventListener());
                }
            }

            // These codes come from the redirect added above (redirect_error), from the original
            // "error" parameter, and from request attributes.
            String errRedCode1 = request.getParameter("error");
        
            String errRedCode2 = request.getParameter("redirect_error");
            String errRedCode3 = (String) request.getAttribute("failed");
            String errRedCode4 = (String) request.getAttribute("ExpiredPWD");
            String errRedCode5 = (String) request.getAttribute("UserLocked");			
 	    String errRedCode6 = (String) request.getAttribute("chgPwdAttmptSuccess");
            String errRedCode7 = (String) request.getAttribute("error");
            
            // Both direction branches test the same three cases in the same priority: locked user,
            // then wrong credentials, then password changed, and at most one row is written.
            // Example: redirect_error=isUsrLckd gives the locked row even if an error parameter
            // also says "wrongPassword".
            if (rtl) {
                // In right-to-left layout the message text comes before the warning icon (text31,
                // then the message, then the img from text32); the image alt and title repeat the
                // same text.
                if ("isUsrLckd".equals(errRedCode2) || "true".equals(errRedCode5)) {
                	out.write(text30);
                    out.print(dirAlign);
                    out.write(text31);
                    out.print(messageResources.getString("error.user.locked"));
                    out.write(text32);
                    out.print(messageResources.getString("error.user.locked"));
                    out.write(text33);
                    out.print(messageResources.getString("error.user.locked"));
                    out.write(text34);
                    out.print(request.getContextPath());
                    out.write("/");
                    out.write(text35);
                } else if ("wrongPassword".equals(errRedCode1) || "wrongPassword".equals(
                        errRedCode3) || "wrongPassword".equals(errRedCode7) || "invaliduseridorpassword".equals(errRedCode2)) {
                    out.write(text36);
                    out.print(dirAlign);
                    out.write(text31);
                    out.print(patchMessageResources.getString("LOGIN_WRONG_CREDENTIALS"));
                    out.write(text37);
                    out.print(patchMessageResources.getString("LOGIN_WRONG_CREDENTIALS"));
                    out.write(text33);
                    out.print(patchMessageResources.getString("LOGIN_WRONG_CREDENTIALS"));
                    out.write(text34);
                    out.print(request.getContextPath());
                    out.write("/");
                    out.write(text38);
                } else if ("true".equals(errRedCode6)) {
                    out.write(text30);
                    out.print(dirAlign);
                    out.write(text31);
                    out.print(messageResources.getString(
                            "msg.password.changed"));
                    out.write(text32);
                    out.print(messageResources.getString(
                            "msg.password.changed"));
                    out.write(text33);
                    out.print(messageResources.getString(
                            "msg.password.changed"));
                    out.write(text34);
                    out.print(request.getContextPath());
                    out.write("/");
                    out.write(text39);
                }
                
            } else {
                // In left-to-right layout the icon comes first (text40 opens the img right after
                // the cell) and the message text follows it (text41, then the message).
                if ("isUsrLckd".equals(errRedCode2) || "true".equals(errRedCode5)) {
                    out.write(text30);
                    out.print(dirAlign);
                    out.write(text40);
                    out.print(messageResources.getString("error.user.locked"));
                    out.write(text33);
                    out.print(messageResources.getString("error.user.locked"));
                    out.write(text34);
                    out.print(request.getContextPath());
                    out.write("/");
                    out.write(text41);
                    out.print(messageResources.getString("error.user.locked"));
                    out.write(text42);
               
                } else if ("wrongPassword".equals(errRedCode1) || "wrongPassword".equals(
                        errRedCode3) || "wrongPassword".equals(errRedCode7) || "invaliduseridorpassword".equals(errRedCode2)) {
                    out.write(text36);
                    out.print(dirAlign);
                    out.write(text40);
                    out.print(patchMessageResources.getString("LOGIN_WRONG_CREDENTIALS"));
                    out.write(text33);
                    out.print(patchMessageResources.getString("LOGIN_WRONG_CREDENTIALS"));
                    out.write(text34);
                    out.print(request.getContextPath());
                    out.write("/");
                    out.write(text41);
                    out.print(patchMessageResources.getString("LOGIN_WRONG_CREDENTIALS"));
                    out.write(text43);
                } else if ("true".equals(errRedCode6)) { 
                    out.write(text30);
                    out.print(dirAlign);
                    out.write(text40);
                    out.print(messageResources.getString(
                            "msg.password.changed"));
                    out.write(text33);
                    out.print(messageResources.getString(
                            "msg.password.changed"));
                    out.write(text34);
                    out.print(request.getContextPath());
                    out.write("/");
                    out.write(text44);
                    out.print(messageResources.getString(
                            "msg.password.changed"));
                    out.write(text45);
                }
            }
            // Writes a further DOCTYPE and head block followed by links to the theme Styles.css
            // and login.css, each passed through encodeURL.
            out.write(text46);
            out.write(text1);
            out.write(text47);
            out.write(text48);
            out.write(text49);
            out.print(response.encodeURL(request.getContextPath() + "/css/ISCTheme/en/Styles.css"));
            out.write(text50);
            out.print(response.encodeURL(request.getContextPath() + "/css/login.css"));
            out.write(text51);

            // "left" unless the third bidi tag body runs; it aligns the two invalid-session rows.
            String direction = "left";

            // Retrieve/create the Locale, MessageResources for this request
            locale = request.getLocale();
            // The same bundle name and locale as before, so this yields the same texts used for
            // the labels and the submit button below.
            messageResources = ResourceBundle.getBundle(Constants.SECURITY_MESSAGES,
                    locale);
            out.write(text1);
            BidiLayoutTag _jspx_th_isc_bidiLayout_2 = new BidiLayoutTag();
            _jspx_th_isc_bidiLayout_2.setPageContext(pageContext);
            _jspx_th_isc_bidiLayout_2.setParent(null);
            if (_jspx_th_isc_bidiLayout_2.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(text1);
                    direction = "right";
                    out.write(text1);
                } while (_jspx_th_isc_bidiLayout_2.doAfterBody()
                        == IterationTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_isc_bidiLayout_2.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_th_isc_bidiLayout_2.release();
                return;
            }
            _jspx_th_isc_bidiLayout_2.release();
            out.write(text1);
            // A SKIP_PAGE from this third locale tag ends the page before the invalid-session
            // check.
            if (detectLocaleWithoutStruts2(pageContext)) {
                return;
            }
            out.write(text2);

            // Invalid session check: logon page reached from a console action
            String INVALID_SESSION = "/logon.jsp";
            // CONTEXT_PATH is a fixed string, 12 characters long, compared with the request URI
            // and the referer path rather than with request.getContextPath().
            String CONTEXT_PATH = "/ibm/console";
            // Prefixes of console action paths; a match means the logon page was reached from a
            // console action. The match uses startsWith, so "/home.do?x=1" matches "/home.do".
            String[] FILTER_NAMES =
            {
                "/pa.do",
                "/nsc.do",
                "/home.do",
                "/preference.do",
                "/mfav.do",
                "/cws.do",
                "/cwm.do",
                "/contentframe.do",
                "/syncworkspace.do",
                "/filterNav.do",
                "/login.do"
            };
            // These lengths are computed once, outside the loop; CONTEXT_PATH_LENGTH cuts the
            // context off the referer path.
            int FILTER_NAMES_LENGTH = FILTER_NAMES.length;
            int CONTEXT_PATH_LENGTH = CONTEXT_PATH.length();
            boolean isInvalidSession = false;
            boolean hasSessionBeenDestroyed = false;
            String requestURI = request.getRequestURI();
            String referer = request.getHeader("referer");
            // getSession(true) creates a session when none exists.
            HttpSession httpSession = request.getSession(true);
            if (httpSession == null) {
                System.err.println("logon.jsp error: HttpSession is null.");
            } else {


                // The flag stored on an earlier request takes priority over the referer check.
                Boolean values = (Boolean) httpSession.getAttribute(
                        "LOGON_JSP_INVALID_SESSION_FLAG");

                // Only this branch sets hasSessionBeenDestroyed. The first visit from a console
                // action only stores the flag, and the warning appears on later visits in the same
                // session.
                if (values != null && values.booleanValue()) {
                    isInvalidSession = true;
                    hasSessionBeenDestroyed = true;
                } else if ((requestURI != null) && (referer != null)) {

                    // Applies only when the request URI starts with CONTEXT_PATH followed by
                    // /logon.jsp. Both the URI and the Referer header must be non-null.
                    if (requestURI.startsWith(CONTEXT_PATH + INVALID_SESSION)) {
                        // Cuts off the scheme and "://" so the host comes first. If "://" is
                        // missing, indexOf gives -1 and the +3 drops the first two characters; a
                        // referer of CONTEXT_PATH + "/x" then loses its leading "/i" and no longer
                        // matches below.
                        String values1 = referer.substring(
                                referer.indexOf("://") + ("://").length());

                        // A referer with no path after the host has none to match.
                        String pathWithContext = values1.indexOf("/") < 0 ? "" : values1.substring(
                                values1.indexOf("/"));



                        if (pathWithContext.startsWith(CONTEXT_PATH)) {

                            String pathWithContextAfterContextPath =
                                    pathWithContext.substring(CONTEXT_PATH_LENGTH);
                            // Stops at the first matching prefix; setting the flag once is enough.
                            for(int i = 0; i < FILTER_NAMES_LENGTH; i++) {
                                if (pathWithContextAfterContextPath.startsWith(
                                        FILTER_NAMES[i])) {
                                    isInvalidSession = true;
                                    // Storing the flag in the session makes later logon requests
                                    // show the invalid-session message without needing a matching
                                    // referer.
                                    httpSession.setAttribute(
                                            "LOGON_JSP_INVALID_SESSION_FLAG",
                                            new Boolean(true));
                                    break;

                                }

                            }


                        }


                    }

                }

            }

            // Both flags are true only on the stored-flag path. The two rows show a bold heading
            // and a detail line from the security bundle, aligned by direction.
            if (isInvalidSession && hasSessionBeenDestroyed) {
                out.write(text52);
                out.print(direction);
                out.write(text53);
                out.print(securityResources.getString(
                        "desc.session.invalid.text"));
                out.write(text54);
                out.print(direction);
                out.write(text55);
                out.print(securityResources.getString(
                        "msg.invalid.session.text"));
                out.write(text56);
            }
            out.write(text57);
            out.write(text58);
           
            // Writes the side image and the user id and password fields; each input's DIR
            // attribute comes from dir, so it matches the layout chosen by the second bidi tag.
            out.write(text59);
            out.write(text60);
            out.print(patchMessageResources.getString("IBM_SYSTEMS_DIRECTOR_IMAGE"));
            out.write(text61);
            out.print(messageResources.getString("msg.login.userid"));
            out.write(text62);
            out.print(dir);
            out.write(text63);
            out.print(messageResources.getString("msg.login.pwd"));
            out.write(text62);
            out.print(dir);
            out.write(text64);
            // The submit button cell is aligned right for left-to-right pages and left for
            // right-to-left pages; the label serves as both alt and VALUE.
            if (!rtl) {
                out.write(text65);
                out.print(messageResources.getString("msg.login.submit"));
                out.write(text66);
                out.print(messageResources.getString("msg.login.submit"));
                out.write(text67);
            } else {
                out.write(text68);
                out.print(messageResources.getString("msg.login.submit"));
                out.write(text66);
                out.print(messageResources.getString("msg.login.submit"));
                out.write(text69);
            }
            out.write(text70);
            out.write(text71);
            out.write(text72);

            // Optional login message from a configured bundle
            String fileDir = "";
            String fileName = "";
            String keyName = "";
            String bundleLoginMessage = "";
            try {
                // A failure reading any of the three properties resets all three to empty strings,
                // and the lookup below then fails or finds nothing.
                fileDir =ConsolePropertiesHelper.getProperty(
                        "ISC.CONSOLE.LOGIN.BRANDING.MESSAGE.DIR");
                fileName =ConsolePropertiesHelper.getProperty(
                        "ISC.CONSOLE.LOGIN.BRANDING.MESSAGE.FILE");
                keyName=ConsolePropertiesHelper.getProperty(
                        "ISC.CONSOLE.LOGIN.BRANDING.MESSAGE.KEY");
            } catch (Exception e) {
                fileDir = "";
                fileName = "";
                keyName = "";
            }
            String isclHome = System.getProperty("com.ibm.isclite.home");
            // If the home system property is unset, the concatenation gives the text "null", so the
            // directory is resolved under a folder of that name.
            String fullFileDirName = isclHome + "//" + fileDir;
            ResourceBundle loginBundle = null;
            ClassLoader extcl = null;
            try {
                // The directory becomes a file URL for a URLClassLoader, so properties files in it
                // can be found as bundle resources named by fileName.
                File file = new File(fullFileDirName);
                URL[] url = new URL[] {
                    file.toURI().toURL()
                };
                extcl = new URLClassLoader(url);
                // Retrieve/create the Locale, MessageResources for this request
                Locale loginLocale = request.getLocale();
                // Uses the request locale and the loader for the configured directory. A null
                // fileName or keyName throws NullPointerException, which the last catch turns into
                // an empty message.
                loginBundle = ResourceBundle.getBundle(fileName, loginLocale,
                        extcl);
                bundleLoginMessage = loginBundle.getString(keyName);
            } catch (MalformedURLException mue) {
            }catch (MissingResourceException mre) {
                try {
                    // Retries with the English bundle from the same loader when the locale lookup
                    // or key lookup fails. A second MissingResourceException leaves the message
                    // empty, so the login page still renders.
                    if (request.getLocale() != Locale.ENGLISH) {
                        loginBundle = ResourceBundle.getBundle(fileName,Locale.ENGLISH,extcl);
                        bundleLoginMessage = loginBundle.getString(keyName);
                    }
                } catch (MissingResourceException mre2) {
                }
            } catch(NullPointerException npe) {
                bundleLoginMessage ="";
            }

            out.write(text73);
            // The message block is written only for a non-empty message; the text is printed as-is
            // inside the loginMessage div.
            if (bundleLoginMessage != null && bundleLoginMessage.length() > 0) {
                out.write(text74);
                out.print(bundleLoginMessage);
                out.write(text75);
            }
            out.write(text2);
            out.write(text76);
            out.write(text77);
            out.print(patchMessageResources.getString("COPY_RIGHT"));
            out.write(text78);

            // For task launches, every request parameter is written back as a hidden input so it
            // is posted along with the credentials; both the name and the value go through
            // FileHelper.sanitize first.
            if (launchedFromWSCTask) {
                // pass the request parameters on as hidden fields
                Enumeration pnames = request.getParameterNames();
                String paramName = null;
                String paramValue = null;
                while (pnames.hasMoreElements()) {
                    paramName = (String) pnames.nextElement();
                    paramValue = FileHelper.sanitize(request.getParameter(paramName));
                    out.write(text79);
                    out.print(FileHelper.sanitize(paramName));
                    out.write(text80);
                    out.print(paramValue);
                    out.write(text81);
                }
            }

            // focus the user name field unless the page shows an auth error
            boolean isLogonPageRefreshedForAuthError = false;
            // Only a parameter named exactly "error" counts; redirect_error does not. So after the
            // wrong-password redirect, the focus script is still written.
            Enumeration requestParams = request.getParameterNames();
              String requestParamName = null;
            String requestParamValue = null;
            while (requestParams.hasMoreElements()) {
                requestParamName = (String) requestParams.nextElement();
                requestParamValue = FileHelper.sanitize(request.getParameter(requestParamName));
                if (requestParamName.equals("error")) {
                    isLogonPageRefreshedForAuthError = true;  // skip 'focus onLoad' when auth error
                }
            }

// Writes a script that focuses the j_username field of the form named logonFormName; it is left
// out when an "error" parameter is present.
if(isLogonPageRefreshedForAuthError != true){
            out.write(text82);
            out.write(text83);
            out.print(logonFormName);
            out.write(text84);
}
            out.write(text85);
            // Closes the body and the document with a noscript notice from the security bundle.
            out.print(securityResources.getString("scripting.noscript"));
            out.write(text86);
        } catch (Throwable t) {
            // SkipPageException ends the page quietly, and a WsSkipPageException prints its trace
            // only when tracing is enabled. Any other Throwable clears unflushed output so that
            // partial markup is not mixed with the error handling, then goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
            } else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every path, including the early returns after redirects and SKIP_PAGE
            // results, so the page context obtained at the start is always given back to the
            // factory.
            if (_jspFactory != null) {
                _jspFactory.releasePageContext(pageContext);
            }
        }
    }

    /**
     * Runs the locale-detection tag with no body. The result of doStartTag is not acted on; only a
     * SKIP_PAGE from doEndTag returns true, and the caller then ends the page.
     */
    private boolean detectLocaleWithoutStruts0(PageContext pageContext) //NOSONAR
            throws Throwable {
        JspWriter out = pageContext.getOut();
        DetectLocaleWithoutStrutsTag _jspx_th_isc_detectLocaleWithoutStruts_0 =
                new DetectLocaleWithoutStrutsTag();
        _jspx_th_isc_detectLocaleWithoutStruts_0.setPageContext(pageContext);
        _jspx_th_isc_detectLocaleWithoutStruts_0.setParent(null);
        int evalStatus = _jspx_th_isc_detectLocaleWithoutStruts_0.doStartTag();
        if (_jspx_th_isc_detectLocaleWithoutStruts_0.doEndTag()
                == Tag.SKIP_PAGE) {
            _jspx_th_isc_detectLocaleWithoutStruts_0.release();
            return true;
        }
        _jspx_th_isc_detectLocaleWithoutStruts_0.release();
        return false;
    }

    /**
     * Same pattern as the locale helpers, for the tag that writes the stylesheet path; it returns
     * true when doEndTag asks to skip the rest of the page.
     */
    private boolean buildCSSPath0(PageContext pageContext) //NOSONAR
            throws Throwable {
        JspWriter out = pageContext.getOut();
        BuildPathToCSS _jspx_th_isc_buildPathToCSS_0 =
                new BuildPathToCSS();
        _jspx_th_isc_buildPathToCSS_0.setPageContext(pageContext);
        _jspx_th_isc_buildPathToCSS_0.setParent(null);
        int evalStatus = _jspx_th_isc_buildPathToCSS_0.doStartTag();
        if (_jspx_th_isc_buildPathToCSS_0.doEndTag()
                == Tag.SKIP_PAGE) {
            _jspx_th_isc_buildPathToCSS_0.release();
            return true;
        }
        _jspx_th_isc_buildPathToCSS_0.release();
        return false;
    }

    /**
     * Second run of the locale-detection tag, after the second bidi layout block; its logic
     * matches detectLocaleWithoutStruts0.
     */
    private boolean detectLocaleWithoutStruts1(PageContext pageContext) //NOSONAR
            throws Throwable {
        JspWriter out = pageContext.getOut();
        DetectLocaleWithoutStrutsTag _jspx_th_isc_detectLocaleWithoutStruts_1 =
                new DetectLocaleWithoutStrutsTag();
        _jspx_th_isc_detectLocaleWithoutStruts_1.setPageContext(pageContext);
        _jspx_th_isc_detectLocaleWithoutStruts_1.setParent(null);
        int evalStatus = _jspx_th_isc_detectLocaleWithoutStruts_1.doStartTag();
        if (_jspx_th_isc_detectLocaleWithoutStruts_1.doEndTag()
                == Tag.SKIP_PAGE) {
            _jspx_th_isc_detectLocaleWithoutStruts_1.release();
            return true;
        }
        _jspx_th_isc_detectLocaleWithoutStruts_1.release();
        return false;
    }

    /**
     * Third run of the locale-detection tag, after the third bidi layout block; it returns true on
     * SKIP_PAGE so the invalid-session section is not reached.
     */
    private boolean detectLocaleWithoutStruts2(PageContext pageContext) //NOSONAR
            throws Throwable {
        JspWriter out = pageContext.getOut();
        DetectLocaleWithoutStrutsTag _jspx_th_isc_detectLocaleWithoutStruts_2 =
                new DetectLocaleWithoutStrutsTag();
        _jspx_th_isc_detectLocaleWithoutStruts_2.setPageContext(pageContext);
        _jspx_th_isc_detectLocaleWithoutStruts_2.setParent(null);
        int evalStatus = _jspx_th_isc_detectLocaleWithoutStruts_2.doStartTag();
        if (_jspx_th_isc_detectLocaleWithoutStruts_2.doEndTag()
                == Tag.SKIP_PAGE) {
            _jspx_th_isc_detectLocaleWithoutStruts_2.release();
            return true;
        }
        _jspx_th_isc_detectLocaleWithoutStruts_2.release();
        return false;
    }

    static {
        // The static initializer runs once when the class loads, before any request, so every
        // markup array is filled before _jspService reads it.
        dependants = new String[3];
        dependants[0] = "/logonCustomHead.jsp^1383967018892^Fri Nov 08 22:16:58 EST 2013";
        dependants[1] = "/logonCustom.jsp^1383967018892^Fri Nov 08 22:16:58 EST 2013";
        dependants[2] = "/unsecure/invalidSessionCheck.jsp^1383967018907^Fri Nov 08 22:16:58 EST 2013";
        classVersion = "unknown";
        debugClassFile = false;
        text1 = "\r\n".toCharArray();
        text2 = "\r\n\r\n".toCharArray();
        // The XHTML Transitional DOCTYPE that opens the page.
        text3 = "\r\n\r\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\r\n\r\n".toCharArray();
        text4 = "<!-- WSC Console Federation-->".toCharArray();
        text5 = "\r\n\r\n\r\n\r\n<html lang=\"".toCharArray();
        text6 = "\">\r\n    <head>\r\n          <META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n          <META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n          ".toCharArray();
        text7 = "\r\n \r\n\t<title>\r\n\t\t".toCharArray();
        text8 = " ".toCharArray();
        text9 = "\r\n\t</title>        \r\n\r\n  ".toCharArray();
        // Holds a script that, on load, reloads the page as the top window when it is shown inside
        // a frame; the fragment ends at the body style attribute, which is completed by dDirection
        // and text11.
        text10 = "\r\n\r\n        <script language=\"JavaScript\">\r\n            var timer = null;\r\n            function checkForRefresh() {\r\n\r\n\r\n              if (top.location.href != self.location.href) {\r\n                top.location.href=self.location.href;\r\n              }\r\n            }\r\n            </script>\r\n    </head>\r\n\r\n    <body style=\"direction:".toCharArray();
        text11 = "\" onload=\"checkForRefresh()\" marginheight=\"0\" marginwidth=\"0\">\r\n        ".toCharArray();
        text12 = "   \r\n".toCharArray();
        text13 = "\r\n\r\n\r\n".toCharArray();
        text14 = "<!-- ".toCharArray();
        text15 = " -->\r\n".toCharArray();
        text16 = "\r\n\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
        text17 = "'\r\n      title=\"Style\">\r\n\r\n".toCharArray();
        text18 = "<!--WSC Console Federation-->".toCharArray();
        text19 = " \r\n\r\n<div>\r\n  <form name=\"".toCharArray();
        text20 = "\" action=\"".toCharArray();
        // Completes the form tag with the j_security_check action, POST method and autocomplete
        // off, and opens the main table.
        text21 = "/j_security_check\" method=\"post\" autocomplete=\"off\">\r\n\t  <table class=\"main_tbl\" cellpadding=\"0\" cellspacing=\"5\">\r\n\t    <tr>\r\n\t      ".toCharArray();
        text22 = "\r\n\t      <td align=\"left\">&nbsp;</td>\r\n\t      <td align=\"right\">\r\n\t        <img src=\"images/ibm-logo-white.gif\" border=\"0\" alt='".toCharArray();
        text23 = "'\">\r\n\t      </td>\r\n\t      ".toCharArray();
        text24 = "\r\n\t          <td align=\"right\">&nbsp;</td>\r\n\t\t      <td align=\"left\">\r\n\t\t        <img src=\"images/ibm-logo-white.gif\" border=\"0\" alt='".toCharArray();
        text25 = "'>\r\n\t\t      </td>\r\n\t      ".toCharArray();
        text26 = "\t      \r\n\t    </tr>\r\n\t    <tr>\r\n\t      <td class=\"dialog\" colspan=\"2\">\r\n\t        <table cellpadding=\"0\" cellspacing=\"0\">\r\n\t          <tr>\r\n\t            <td colspan=\"2\" class=\"prod_name\"><img src=\"images/ISD_title.png\" alt='".toCharArray();
        text27 = "' /></td>\r\n\t          </tr>\r\n\t          \r\n\t        ".toCharArray();
        // Written as an HTML comment into the page just before the error and information rows.
        text28 = "<!-- devuser add in invalidSession / wrongPassword message here -->".toCharArray();
        text29 = "\r\n\t        ".toCharArray();
        // Opening of an error row; the align value follows it, and text31 or text40 continues
        // depending on direction.
        text30 = "\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\" align=\"".toCharArray();
        text31 = "\" class=\"validation-error\">\r\n\t\t\t\t\t\t".toCharArray();
        text32 = "\r\n\t\t\t\t\t\t<img alt='".toCharArray();
        text33 = "' title='".toCharArray();
        // Ends the title attribute and starts the 16 by 16 icon's src, which is completed with the
        // context path, "/" and an image fragment.
        text34 = "' align=\"baseline\" height=\"16\" width=\"16\" src=\"".toCharArray();
        text35 = "images/Warning.gif\"/>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\t\t\r\n\t\t\t\t".toCharArray();
        text36 = "\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td  colspan=\"2\" align=\"".toCharArray();
        text37 = "\t\t\t\t\t\r\n\t\t\t\t\t\t<img alt='".toCharArray();
        text38 = "images/Warning.gif\"/>\r\n\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t".toCharArray();
        text39 = "images/Information.gif\"/>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\r\n\t\t\t\t".toCharArray();
        text40 = "\" class=\"validation-error\">\r\n\t\t\t\t\t\t<img alt='".toCharArray();
        text41 = "images/Warning.gif\"/>\r\n\t\t\t\t\t\t".toCharArray();
        text42 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\t\t\r\n\t\t\t\t".toCharArray();
        text43 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t".toCharArray();
        text44 = "images/Information.gif\"/>\r\n\t\t\t\t\t\t".toCharArray();
        text45 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t  </tr>\t\t\t\t\r\n\t\t\t\t".toCharArray();
        text46 = "\t\t\t\t\t\t\r\n\t\t\t".toCharArray();
        text47 = "\r\n\r\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\r\n".toCharArray();
        text48 = " \r\n".toCharArray();
        text49 = "\r\n\r\n\t<head>\r\n\t  \t<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n\t  \t<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\t</head>\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
        text50 = "'\r\n      title=\"Style\">\r\n\r\n<LINK rel=\"stylesheet\" type=\"text/css\"\r\n\t  href='".toCharArray();
        text51 = "'\r\n      title=\"Style\">\r\n".toCharArray();
        text52 = "\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"".toCharArray();
        text53 = "\" class=\"validation-error\">\r\n\t\t\t\t<b>".toCharArray();
        text54 = "</b>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"".toCharArray();
        text55 = "\" class=\"validation-error\">\r\n\t\t\t\t".toCharArray();
        text56 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\r\n".toCharArray();
        text57 = "\r\n\r\n\r\n\r\n\t\r\n\r\n\r\n\r\n\r\n\r\n".toCharArray();
        text58 = "\r\n\t\t\t\r\n\t        ".toCharArray();
        text59 = "<!-- end devuser -->".toCharArray();
        text60 = "\t\t\t\r\n\t          \r\n\t          <tr>\r\n\t            <td rowspan=\"3\" valign=\"top\">\r\n\t              <img src=\"images/systemsDirector.png\" border=\"0\" alt='".toCharArray();
        text61 = "'>\r\n\t            </td>\r\n\t            <td class=\"input_pad\">\r\n\t              <label for=\"j_username\">".toCharArray();
        // Shared by the user id and password fields: it closes the label and opens a 40-column
        // input whose DIR value comes next.
        text62 = "</label>\r\n\t              <br />\r\n\t              <input size=\"40\" DIR=\"".toCharArray();
        text63 = "\" TYPE=\"text\"  name=\"j_username\" id=\"j_username\"/>\r\n\t            </td>\r\n\t          </tr>\r\n\t          <tr>\r\n\t            <td class=\"input_pad\">\r\n\t              <label for=\"j_password\">".toCharArray();
        text64 = "\" TYPE=\"password\" name=\"j_password\" id=\"j_password\"/>\r\n\t            </td>\r\n\t          </tr>\r\n\t          <tr>\r\n\t            ".toCharArray();
        text65 = "\r\n\t              <td class=\"button_pad\" align=\"right\">\r\n\t                <input TYPE=\"submit\" name=\"action\" id=\"other\" class=\"tiv_btn\" alt='".toCharArray();
        // Shared by both submit button branches; it separates the alt text from the VALUE
        // attribute.
        text66 = "' VALUE=\"".toCharArray();
        text67 = "\">\r\n\t              </td>\r\n\t            ".toCharArray();
        text68 = "\r\n\t              <td class=\"button_pad\" align=\"left\">\r\n\t                <input TYPE=\"submit\" name=\"action\" id=\"other\" class=\"tiv_btn\" alt='".toCharArray();
        text69 = "\">\r\n\t              </td> \r\n\t            ".toCharArray();
        text70 = "\r\n\t          </tr>\r\n\t        </table>\r\n\t        \r\n\t        ".toCharArray();
        text71 = "<!-- (devuser): Add Login Message to the login screen -->".toCharArray();
        text72 = "\r\n\t\t\t   ".toCharArray();
        text73 = "\r\n\t\t\t".toCharArray();
        // Opens the loginMessage div and its single-cell table that hold the configured login
        // message.
        text74 = "\r\n\t\t\t  <div id=\"loginMessage\">\r\n\t\t\t\t  <table>\r\n\t\t\t\t    <tr>\r\n\t\t\t\t  \t  <td valign=\"top\">\r\n\t\t\t\t  \t \t".toCharArray();
        text75 = "\r\n\t\t\t\t  \t   </td>\r\n\t\t\t\t  \t </tr>\r\n\t\t\t\t   </table>\r\n\t\t\t  </div>\t\t\t\t\t\t\r\n\t\r\n\t\t\t".toCharArray();
        text76 = "<!-- End (devuser -->".toCharArray();
        text77 = "\r\n\t      </td>\r\n\t    </tr>\r\n\t    <tr>\r\n\t      <td colspan=\"2\">\r\n\t        <p>".toCharArray();
        text78 = "</p>\r\n\t      </td>\r\n\t    </tr>\r\n\t  </table>\r\n  </form>\r\n</div>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n  ".toCharArray();
        // text79 to text81 wrap each hidden field as name, then value, then the closing of the
        // input tag.
        text79 = "\t\r\n\t\t<input type=\"hidden\" name=\"".toCharArray();
        text80 = "\" value=\"".toCharArray();
        text81 = "\" />\r\n\r\n\t".toCharArray();
        text82 = "\r\n<script language=\"JavaScript\" type=\"text/javascript\">\r\n  ".toCharArray();
        text83 = "<!--\r\n    document.".toCharArray();
        // Completes document.<formName>.j_username.focus() and closes the script element.
        text84 = ".j_username.focus()\r\n  // -->\r\n</script>\r\n".toCharArray();
        text85 = "\r\n        <NOSCRIPT>\r\n        ".toCharArray();
        // Closes the noscript element, the body and the html document.
        text86 = "\r\n        </NOSCRIPT>\r\n    </body>\r\n</html>".toCharArray();
        functionMapper = null;
    }
}
