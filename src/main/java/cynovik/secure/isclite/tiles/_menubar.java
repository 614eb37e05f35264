/*
 * Renders the console's top banner as an HTML table row with a logo, a welcome line holding the
 * user id and console id, and help and logout links with separators between them. It also emits a
 * script whose cleancookies function sends the top window to the logout URL. _jspService writes
 * the fixed staticText fragments in a set order and places dynamic values and Struts message
 * lookups from the ISCMessages bundle between them. If the body of a BidiLayoutTag runs,
 * displayBidi picks a mirrored layout instead of the default one. Each tag helper returns true
 * when its end tag asks to skip the page, and the caller then returns at once; any other Throwable
 * clears unflushed output and goes to the page's error handling.
 */
package cynovik.secure.isclite.tiles;

import com.ibm.isclite.common.util.ComponentPackUtil;
import com.ibm.isclite.common.util.ConsoleIdUtil;
import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.isclite.runtime.form.LoginForm;
import com.ibm.ws.console.core.User;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;

/**
 * Servlet class for the page. HttpJspBase calls _jspService once per request, and
 * JspClassInformation exposes the dependency, version and debug data held in the static fields
 * below.
 */
public final class _menubar extends HttpJspBase implements JspClassInformation {
    /**
     * Tag library descriptors the page relies on, one entry per descriptor, each holding a path
     * and two more values joined by '^'; getDependants returns this array itself.
     */
    private static String[] dependants = new String[2];
    static 
    {
        dependants[0] = "/WEB-INF/tld/struts-bean.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
        dependants[1] = "/WEB-INF/tld/struts-html.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
    }

    /**
     * Reported by getVersionInformation; nothing in this class changes it.
     */
    private static String classVersion = "unknown";
    /**
     * Reported by isDebugClassFile; it stays false because nothing here assigns it.
     */
    private static boolean isDebugClassFile = false;

    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return isDebugClassFile;
    }

    /**
     * Builds the whole banner for one request, writing straight to the page writer, so the order
     * of the writes below is the order of the HTML. Only one of the two layout branches runs,
     * because displayBidi is either true or false after the bidi tag finishes.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        JspFactory jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        try {
            jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The charset has to be set before the page context creates its writer, otherwise the
            // output would not be encoded as UTF-8.
            response.setContentType("text/html; charset=UTF-8");
            // Asks for a session, an 8192-char buffer and autoflush, so output beyond the buffer
            // is flushed instead of raising an overflow error; the catch block can clear only what
            // has not been flushed yet.
            pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so the catch block resets out to it before clearing the
            // buffer.
            _jspx_out = out;
            // Leading whitespace is written before locale detection, so it reaches the response
            // even when the rest of the page is skipped.
            out.write(staticText1);
            out.write(staticText2);
            out.write(staticText2);
            out.write(staticText2);
            out.write(staticText2);
            out.write(staticText2);
            out.write(staticText2);
            out.write(staticText2);
            out.write(staticText2);
            out.write(staticText3);
            // When detectLocale reports a skip, the if body is passed over and the try block ends,
            // so only the whitespace above is sent.
            if (!detectLocale(pageContext))
            {
              out.write(staticText4);
              // Stays false unless the BidiLayoutTag evaluates its body, which is the only place
              // it is set to true.
              boolean displayBidi = false;
              out.write(staticText5);
              
              // tag invocation
              BidiLayoutTag bidiLayoutTag = new BidiLayoutTag();
              bidiLayoutTag.setPageContext(pageContext);
              bidiLayoutTag.setParent(null);
              // Standard classic-tag order: page context and parent first, then doStartTag, any
              // body passes, doEndTag and finally release.
              int bidiLayoutTag_StartTagReturn = bidiLayoutTag.doStartTag();
              if (bidiLayoutTag_StartTagReturn != Tag.SKIP_BODY)
              {
                // The body runs again each time doAfterBody returns EVAL_BODY_AGAIN; setting
                // displayBidi to true again on a repeat pass changes nothing.
                do {
              out.write(staticText2);
              displayBidi = true;
              out.write(staticText2);
                    int bidiLayoutTag_AfterBodyReturn = bidiLayoutTag.doAfterBody();
                    if (bidiLayoutTag_AfterBodyReturn != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // SKIP_PAGE ends the request at this point, with only the output written so far; the
            // tag is released on both paths.
            if (bidiLayoutTag.doEndTag() == Tag.SKIP_PAGE) {
                bidiLayoutTag.release();
                return;
              } else {
                bidiLayoutTag.release();
                out.write(staticText5);
                
              // This token is appended as the XSS query parameter to both the help and the logout
              // URL, so each link carries the value stored in the current session.
              String xsrfToken = SessionUtil.getXSSToken(request.getSession());

              out.write(staticText6);
            
                // The user id comes from the session "user" object if one is present, otherwise
                // from the username of the session "loginForm", and otherwise stays empty, so the
                // welcome message always receives a non-null argument.
                User loginUser = (User)session.getAttribute("user");
                String userid = "";
                if(loginUser!=null)
                {
                  userid = loginUser.getUserID();
                }
                else
                {
                  LoginForm baseForm = (LoginForm)session.getAttribute("loginForm");
                  if(baseForm!=null){
                      
                      userid = baseForm.getusername();
                  }
                }
                //Build the help and logout urls from the request
                String helpUrl = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + "/" + "help" + "?XSS=" + xsrfToken;
                String logoutUrl = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + "/ibm/console/logout.do?XSS=" + xsrfToken;
                String consoleId = ConsoleIdUtil.getConsoleId(true, true);
                // A null console id is turned into an empty string so that the length() checks in
                // both layouts never throw.
                if (consoleId == null){
                	consoleId = "";
                } else {
                	consoleId = consoleId.trim();                			
                }
              out.write(staticText7);
              out.write(staticText8);
              // The logout URL is placed inside a JavaScript string literal in cleancookies, so it
              // goes through the JavaScript escaper and not the HTML one.
              out.print(jsStringEscape(logoutUrl));
              out.write(staticText9);
              // Adds a script block that sets fpSkipPersistenceOnUnload on parent.detail when that
              // frame has an fpCurrentPageId; without the component pack the function only
              // redirects.
              if(ComponentPackUtil.isComponentPackInstalled()){
              out.write(staticText10);
              }
              out.write(staticText11);
              // Default layout, left to right: logo, welcome text, banner message area, help link,
              // separator, logout link.
              if(displayBidi == false)  {
                out.write(staticText12);
                // messageTag0 writes the logo's alt text and messageTag1 writes its title, both
                // taken from the same title key.
                if (messageTag0(pageContext)) return;
                out.write(staticText13);
                if (messageTag1(pageContext)) return;
                out.write(staticText14);
                // The context path prefixes the image src so the logo resolves under this web
                // application.
                out.print(request.getContextPath());
                out.write(staticText15);
                
                // tag invocation
                MessageTag messageTag = new MessageTag();
                messageTag.setPageContext(pageContext);
                messageTag.setParent(null);
                messageTag.setBundle("ISCMessages");
                messageTag.setKey("msg.welcome");
                messageTag.setArg0(htmlEscape(userid));
                int messageTag_StartTagReturn = messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                    messageTag.release();
                    return;
                }
                messageTag.release();
                // A console id "node1" becomes the suffix " - node1" after the welcome text, and
                // an empty one adds nothing.
                if (consoleId.length()>0) consoleId = " - " + consoleId; else consoleId = "";
                out.print(consoleId);
                out.write(staticText16);
                if (messageTag3(pageContext)) return;
                out.write(staticText17);
                // The help URL sits inside a double-quoted href, so HTML escaping keeps quotes and
                // ampersands in it from breaking the attribute.
                out.print(htmlEscape(helpUrl));
                out.write(staticText18);
                if (messageTag4(pageContext)) return;
                out.write(staticText19);
                if (messageTag5(pageContext)) return;
                out.write(staticText20);
                if (messageTag6(pageContext)) return;
                out.write(staticText21);
                out.print(request.getContextPath());
                out.write(staticText22);
                if (messageTag7(pageContext)) return;
                out.write(staticText17);
                // The href holds the logout URL for display, but the onclick in the next fragment
                // calls cleancookies and returns false, so the click navigates through the
                // script's copy of the URL.
                out.print(htmlEscape(logoutUrl));
                out.write(staticText23);
                if (messageTag8(pageContext)) return;
                out.write(staticText24);
              }              
              // Mirrored layout: the logo is on the right, then logout, separator, help, the
              // banner message area, and the welcome text last.
              if(displayBidi == true)  {
                out.write(staticText25);
                if (messageTag9(pageContext)) return;
                out.write(staticText13);
                if (messageTag10(pageContext)) return;
                out.write(staticText14);
                out.print(request.getContextPath());
                out.write(staticText26);
                if (messageTag11(pageContext)) return;
                out.write(staticText17);
                out.print(htmlEscape(logoutUrl));
                out.write(staticText23);
                if (messageTag12(pageContext)) return;
                out.write(staticText27);
                if (messageTag13(pageContext)) return;
                out.write(staticText20);
                if (messageTag14(pageContext)) return;
                out.write(staticText21);
                out.print(request.getContextPath());
                out.write(staticText22);
                if (messageTag15(pageContext)) return;
                out.write(staticText17);
                out.print(htmlEscape(helpUrl));
                out.write(staticText18);
                if (messageTag16(pageContext)) return;
                out.write(staticText28);
                // Here the console id comes before the welcome text, so "node1" becomes "node1 -
                // ", and an empty id adds nothing.
                if (consoleId.length()>0) consoleId = consoleId + " - "; else consoleId = "";
                out.print(consoleId);
                
                // tag invocation
                MessageTag messageTag = new MessageTag();
                messageTag.setPageContext(pageContext);
                messageTag.setParent(null);
                messageTag.setBundle("ISCMessages");
                // Uses a separate key for the mirrored welcome line, with the same escaped user id
                // as argument 0.
                messageTag.setKey("msg.welcome.bidi");
                messageTag.setArg0(htmlEscape(userid));
                int messageTag_StartTagReturn = messageTag.doStartTag();
                if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                    messageTag.release();
                    return;
                }
                messageTag.release();
                // The mirrored branch also writes a second logo image with fixed alt and title
                // text, taking its src from the context path.
                out.write(staticText29);
                out.print(request.getContextPath());
                out.write(staticText30);
              }
              // Both layouts end with the same closing of the row, table and body.
              out.write(staticText31);
              }
              return;
    }
            }
    catch (Throwable t) {
            // SkipPageException is a normal way for a page to stop and gets no error handling. Any
            // other Throwable discards buffered output and is passed to the page context's error
            // handling, which needs a non-null context.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if ( t instanceof WsSkipPageException ) {
              ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
              }
        }
        finally {
          // Releases the page context obtained from the factory, on normal return, early return or
          // exception alike.
          if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }

	/**
	 * Runs the detectLocale tag; returns true if the rest of the page is to be skipped.
	 */
	private boolean detectLocale(PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();

		// tag invocation
		DetectLocaleTag detectLocaleTag = new DetectLocaleTag();
		detectLocaleTag.setPageContext(pageContext);
		detectLocaleTag.setParent(null);
		// Only the doEndTag result decides whether the page is skipped.
		int detectLocaleTag_StartTagReturn = detectLocaleTag.doStartTag();
		if (detectLocaleTag.doEndTag() == Tag.SKIP_PAGE) {
			detectLocaleTag.release();
			return true;
		}
		detectLocaleTag.release();

		return false;
	}

    /**
     * Writes the message for the title key through a Struts MessageTag, which outputs to the page
     * writer. It releases the tag on both paths and returns true only when doEndTag returns
     * SKIP_PAGE, so the caller stops rendering.
     */
    private boolean messageTag0(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.isclite.title");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Same pattern and key as messageTag0; the default layout uses it for the logo's title
     * attribute after messageTag0 fills alt.
     */
    private boolean messageTag1(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.isclite.title");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    
    /**
     * Writes the help message as the help link's title attribute in the default layout, returning
     * true on SKIP_PAGE.
     */
    private boolean messageTag3(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.help");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the help message again as the visible text of the help link in the default layout.
     */
    private boolean messageTag4(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.help");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the separator message into the separator image's title attribute in the default
     * layout.
     */
    private boolean messageTag5(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.iconSeperator");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the separator message into the separator image's alt attribute in the default layout.
     */
    private boolean messageTag6(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.iconSeperator");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the logout message as the logout link's title in the default layout, returning true
     * on SKIP_PAGE.
     */
    private boolean messageTag7(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.logout");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the logout message as the visible logout link text in the default layout.
     */
    private boolean messageTag8(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.logout");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the title key into the logo's alt attribute in the mirrored layout.
     */
    private boolean messageTag9(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.isclite.title");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the title key into the logo's title attribute in the mirrored layout.
     */
    private boolean messageTag10(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.isclite.title");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the logout message as the logout link's title in the mirrored layout.
     */
    private boolean messageTag11(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.logout");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the logout message as the visible logout link text in the mirrored layout.
     */
    private boolean messageTag12(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.logout");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the separator message into the separator image's title in the mirrored layout.
     */
    private boolean messageTag13(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.iconSeperator");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the separator message into the separator image's alt in the mirrored layout.
     */
    private boolean messageTag14(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.iconSeperator");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the help message as the help link's title in the mirrored layout.
     */
    private boolean messageTag15(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.help");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Writes the help message as the visible help link text in the mirrored layout, the last
     * helper called before the welcome cell.
     */
    private boolean messageTag16(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();

        // tag invocation
        MessageTag messageTag = new MessageTag();
        messageTag.setPageContext(pageContext);
        messageTag.setParent(null);
        messageTag.setBundle("ISCMessages");
        messageTag.setKey("msg.help");
        int messageTag_StartTagReturn = messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTag.release();
            return true;
        }
        messageTag.release();
        
        return false;
    }

    /**
     * Replaces the five HTML-significant characters with entities and copies every other character
     * unchanged; null gives null. For example, "Tom's <b>" becomes "Tom&#39;s &lt;b&gt;".
     */
    private static String htmlEscape(String s) {
        if (s == null) return null;
        // The initial capacity equals the input length; the buffer grows as entities lengthen the
        // result.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String jsStringEscape(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ".:/?=-_[]%".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) sb.append('0');
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Fixed markup fragments written in the order _jspService calls them; staticText2, a single
     * newline, is reused many times. Keeping them as char arrays lets write(char[]) send them
     * without converting a String on each request.
     */
    private final static char []staticText1 = "                 \n".toCharArray();
    private final static char []staticText2 = "\n".toCharArray();
    private final static char []staticText3 = "\n   \n".toCharArray();
    private final static char []staticText4 = "   \n".toCharArray();
    private final static char []staticText5 = "\n\n".toCharArray();
    private final static char []staticText6 = "\n\n\n".toCharArray();
    /**
     * This fragment and the next two open the script and the cleancookies function; the logout URL
     * is printed between them, inside the quoted href assignment.
     */
    private final static char []staticText7 = "\n\n<script language=\"javascript\">\n".toCharArray();
    private final static char []staticText8 = "<!--\nfunction cleancookies() {\n\n  top.location.href=\"".toCharArray();
    private final static char []staticText9 = "\";\n  \n  //3196\n  ".toCharArray();
    private final static char []staticText10 = "\n\t  if(parent.detail.fpCurrentPageId){ // skip Persisting on unload when the current page loaded in WorkArea Frame is enabled for FP\n\t        parent.detail.fpSkipPersistenceOnUnload=true;\n\t  }\n  ".toCharArray();
    /**
     * Closes the script and opens the body, the banner table and its single row, which both
     * layouts fill.
     */
    private final static char []staticText11 = "\n  //3196\n  \n}\n//-->\n</script>\n\n<body>\n<table border=\"0\" height=\"35\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsToolBar\" style=\"background-color:#F5F5F5;\">\n    <tr style=\"background-color:#F5F5F5;\">\n      ".toCharArray();
    private final static char []staticText12 = "\n      \n        <td align=\"left\" bgcolor=\"#F5F5F5\">\n            <img style=\"vertical-align: top;\" alt='".toCharArray();
    private final static char []staticText13 = "' title='".toCharArray();
    private final static char []staticText14 = "' src='".toCharArray();
    /**
     * Ends the default layout's logo src and opens the welcome cell where the welcome message and
     * console id suffix go.
     */
    private final static char []staticText15 = "/images/iscbannerLeft-.gif'/>\n        </td>\n        \n        <td align=\"right\" width=\"40%\" nowrap class=\"wpsWelcomeText\" style=\"background-color:#F5F5F5;padding-left=20px;\">\n        ".toCharArray();
    private final static char []staticText16 = "\n        </td>\n\n        <td align=\"left\" width=\"45%\" bgcolor=\"#F5F5F5\">\n            <div id=\"bannerMessageArea\" />\n        </td>        \n\n        <td class=\"wpsToolBarLink\" nowrap style=\"text-align:center;\">\n            <a title= '".toCharArray();
    private final static char []staticText17 = "' href=\"".toCharArray();
    private final static char []staticText18 = "\" target=\"_blank\" style=\"text-decoration:none;\">\n            ".toCharArray();
    private final static char []staticText19 = " \n            </a>\n        </td>\n        \n        <td align=\"center\" style=\"width:10px;padding-left: 10px;padding-right: 10px;\">\n            <img style=\"vertical-align: middle;\" title='".toCharArray();
    private final static char []staticText20 = "' alt='".toCharArray();
    private final static char []staticText21 = "' src=\"".toCharArray();
    private final static char []staticText22 = "/images/toolbar_separator.gif\">\n        </td>\n        \n        <td class=\"wpsToolBarLink\" nowrap style=\"text-align:center;\">\n            <a title= '".toCharArray();
    /**
     * Closes the logout href and attaches the onclick that runs cleancookies and cancels the
     * link's own navigation.
     */
    private final static char []staticText23 = "\" onclick=\"javascript:cleancookies();return false\" target=\"_top\" style=\"text-decoration:none;\">\n              ".toCharArray();
    private final static char []staticText24 = " \n            </a>\n        </td>\n        \n        \n            \n        ".toCharArray();
    private final static char []staticText25 = "\n\n        <td align=\"right\" bgcolor=\"#F5F5F5\" style=\"padding-right:10px;\">\n            <img style=\"vertical-align: top;\" alt='".toCharArray();
    private final static char []staticText26 = "/images/iscbanner-mosaic.gif'/>\n        </td>\n        \n        <td class=\"wpsToolBarLink\" nowrap style=\"text-align:center;\">\n            <a  title= '".toCharArray();
    private final static char []staticText27 = " \n            </a>\n        </td>\n        \n        <td align=\"center\" style=\"width:10px;padding-left: 10px;padding-right: 10px;\">\n            <img style=\"vertical-align: middle;\" title= '".toCharArray();
    /**
     * Ends the mirrored help link, adds the banner message area and opens the right-aligned
     * welcome cell.
     */
    private final static char []staticText28 = " \n            </a>\n        </td>\n\n        <td align=\"left\" width=\"45%\" bgcolor=\"#F5F5F5\">\n            <div id=\"bannerMessageArea\" />\n        </td>                       \n\n        <td align= \"right\" width=\"40%\" nowrap class=\"wpsWelcomeText\" style=\"background-color:#F5F5F5;padding-right=20px;\">\n         ".toCharArray();
    /**
     * Opens the mirrored layout's second logo image, whose alt and title are fixed text here, not
     * bundle messages.
     */
    private final static char []staticText29 = "\n        </td>\n        \n        <td align=\"left\" bgcolor=\"#F5F5F5\">\n            <img style=\"vertical-align: top;\" alt='IBM' title='IBM' src='".toCharArray();
    private final static char []staticText30 = "/images/iscbannerLeft-.gif'/>\n        </td>\n      \n        ".toCharArray();
    private final static char []staticText31 = "\n\n    </tr>\n</table>\n</body>\n".toCharArray();

    private static ProtectedFunctionMapper functionMapper = null;
}
