/*
 * Renders the console's top-level HTML frameset: a banner row above a navigation column and a
 * content area, plus a taskbar row when the component pack is installed. _jspService writes the
 * static template chunks in a fixed order and mixes in values it computes from the request, the
 * session and console properties. It hands tag rendering (the Tiles head insert, locale detection
 * and localized frame titles) to private helpers. Each helper runs one tag against the shared
 * PageContext, with the html tag as parent, and returns true when that tag asks to skip the rest
 * of the page; the service method then returns at once. Session attributes set the frame sizes and
 * the content URL, and with the pack installed two of them are removed as soon as they are read.
 */
package cynovik.secure.isclite.tiles;

import com.ibm.isclite.common.util.ComponentPackUtil;
import com.ibm.isclite.common.util.JSPReflectionHelper;
import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.runtime.ConstantsExt;
import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper;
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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.tiles.InsertTag;

/**
 * Implements JspClassInformation through the three getters below, each returning a static value
 * set once in the initializer.
 */
public final class _frameset extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Holds the four tag library descriptors the page uses, each stored as path^timestamp^text; it
   * is filled in the static block and handed out by getDependants.
   */
  private static String[] dependants = new String[4];
  private static String classVersion;
  private static boolean debugClassFile;
  /**
   * Template text chunks, turned into char arrays once so _jspService can write them straight to
   * the JspWriter. Several chunks are reused: _jsp_string1 is a bare newline, and _jsp_string24 to
   * _jsp_string32 serve both possible positions of the navigation frame.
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
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;
  private static final char[] _jsp_string36;
  private static final char[] _jsp_string37;
  private static final char[] _jsp_string38;
  private static final char[] _jsp_string39;
  private static final char[] _jsp_string40;
  private static final char[] _jsp_string41;
  private static final char[] _jsp_string42;
  private static final char[] _jsp_string43;
  private static final char[] _jsp_string44;
  private static final char[] _jsp_string45;
  private static ProtectedFunctionMapper _jspx_fnmap;

  static
  {
    dependants[0] = "/WEB-INF/tld/struts-bean.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";

    dependants[1] = "/WEB-INF/tld/struts-html.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";

    dependants[2] = "/WEB-INF/tld/isc.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";

    dependants[3] = "/WEB-INF/tld/tiles.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";

    classVersion = "unknown";

    debugClassFile = false;
    _jsp_string1 = "\n"
      .toCharArray();
    _jsp_string2 = "\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Frameset//EN\">\n"
      .toCharArray();
    _jsp_string3 = "  \n"
      .toCharArray();
    _jsp_string4 = "<!-- 3193 add next line -->"
      .toCharArray();
    _jsp_string5 = "\n\n"
      .toCharArray();
    _jsp_string6 = " \n<head>\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=5\">\n"
      .toCharArray();
    _jsp_string7 = "\n</head>\n "
      .toCharArray();
    // The script assigns the undeclared name sessionid before top.window.XSS receives the printed
    // XSS token.
    _jsp_string8 = "\n\n<script language=\"javascript\">\nvar XSS=sessionid;\ntop.window.XSS=\""
      .toCharArray();
    _jsp_string9 = "\";\n\n</script>\n\n"
      .toCharArray();
    _jsp_string10 = "\n\n<frameset name=\"ISCmain\" rows=\""
      .toCharArray();
    _jsp_string11 = ",*\"  "
      .toCharArray();
    _jsp_string12 = " id=\"ISCmain\" border=\"0\" "
      .toCharArray();
    _jsp_string13 = " frameborder=\"1\" border=\"1\" resize=\""
      .toCharArray();
    _jsp_string14 = "\" "
      .toCharArray();
    _jsp_string15 = ">\n\n\n   \n   <FRAME title='"
      .toCharArray();
    _jsp_string16 = "' src=\""
      .toCharArray();
    _jsp_string17 = "\" name=\"header\" noresize scrolling=\"no\" "
      .toCharArray();
    _jsp_string18 = " marginwidth=\"0\" marginheight=\"0\" "
      .toCharArray();
    _jsp_string19 = " id=\"ISCBanner\" "
      .toCharArray();
    _jsp_string20 = ">\n\n   <frameset cols=\""
      .toCharArray();
    _jsp_string21 = " id=\"navi-content\" border=\"4\" framespacing=\"4\" frameborder=\"1\" bordercolor=\"#f5f5f5\" "
      .toCharArray();
    _jsp_string22 = " resize=\""
      .toCharArray();
    _jsp_string23 = ">\n      "
      .toCharArray();
    _jsp_string24 = "\n       <FRAME title='"
      .toCharArray();
    _jsp_string25 = "' "
      .toCharArray();
    _jsp_string26 = " src=\""
      .toCharArray();
    _jsp_string27 = "\" name=\"navigation\" "
      .toCharArray();
    _jsp_string28 = " style=\"border-right: 1px solid #d7d7d7;\" resize=\""
      .toCharArray();
    _jsp_string29 = "\" marginwidth=\"10\" marginheight=\"10\" "
      .toCharArray();
    _jsp_string30 = " id=\"ISCNavigation\" scrolling=\""
      .toCharArray();
    _jsp_string31 = "\" frameborder=\"1\" "
      .toCharArray();
    _jsp_string32 = " >\n      "
      .toCharArray();
    _jsp_string33 = "\n      "
      .toCharArray();
    _jsp_string34 = "\n       <frameset rows=\""
      .toCharArray();
    _jsp_string35 = ",*\" frameborder=\"0\">\n            <FRAME id=\"ISCTaskbar\" src=\""
      .toCharArray();
    _jsp_string36 = "\" name=\"taskbar\" scrolling=\"no\"  title='"
      .toCharArray();
    _jsp_string37 = "'>\n            <FRAME id=\"ISCWork\" onload='parent.taskbar.location=\""
      .toCharArray();
    _jsp_string38 = "\"' src=\""
      .toCharArray();
    _jsp_string39 = "\" name=\"detail\" title='"
      .toCharArray();
    _jsp_string40 = "'>\n       </frameset>\n     "
      .toCharArray();
    _jsp_string41 = "  \n          <FRAME title='"
      .toCharArray();
    _jsp_string42 = "\" name=\"detail\" resize=\"yes\" marginwidth=\"0\" marginheight=\"0\">\n     "
      .toCharArray();
    _jsp_string43 = "\n       "
      .toCharArray();
    _jsp_string44 = "\n\n   </frameset>\n\n</frameset>\n\n<noframes>\n"
      .toCharArray();
    _jsp_string45 = "\n</noframes> \n\n"
      .toCharArray();

    _jspx_fnmap = null;
  }

  /**
   * Returns the static array itself rather than a copy, so every instance and caller shares the
   * same four entries.
   */
  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }

  /**
   * Builds the frameset in one pass over buffered output. First it writes the header tile and
   * locale tags, then computes frame URLs and sizes, then writes the outer frameset (banner), the
   * inner column frameset (navigation and content) and the noframes fallback. Any helper returning
   * true ends the method early, and the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    Object exception = null;
    JspWriter out = null;
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=UTF-8");

      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. The buffer lets the catch block below discard partial output before it hands
      // the error on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();

      pageContext.getServletConfig();

      HttpSession session = pageContext.getSession();

      out = pageContext.getOut();
      out.write(_jsp_string1);
      out.write(_jsp_string2);

      // The header goes out while only a few chunks sit in the buffer, so the response is not yet
      // committed. Any failure to add it is swallowed so the page still renders.
      try
      {
        response.addHeader("X-FRAME-OPTIONS", "SAMEORIGIN");
      }
      catch (Exception e) {
      }
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string4);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string5);

      // The html tag is the parent of every tag the helpers create, and its body is where all of
      // the frameset is written.
      HtmlTag _jspx_th_html_html_0 = new HtmlTag();
      _jspx_th_html_html_0.setPageContext(pageContext);
      _jspx_th_html_html_0.setParent(null);
      _jspx_th_html_html_0.setLocale(true);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // The body repeats while doAfterBody asks for it again.
      if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
        do {
          out.write(_jsp_string6);

          // A true result means the tag's doEndTag returned SKIP_PAGE. Returning here stops all
          // further output, and the finally block still releases the page context.
          if (doInsertHeadTile(_jspx_th_html_html_0, pageContext)) return;
          out.write(_jsp_string7);

          if (doDetectLocale(_jspx_th_html_html_0, pageContext)) return;
          out.write(_jsp_string5);

          // The session's XSS token, never its id, goes into every frame URL and into
          // top.window.XSS below. The page context was created with a session (the true argument
          // of getPageContext), so one already exists here.
          String XSS = SessionUtil.getXSSToken(request.getSession());

          // Only the navigation URL carries the XSS token here. The banner and taskbar URLs are
          // plain context-relative paths, e.g. "/console/secure/isclite/tiles/taskbar.jsp" for
          // context "/console".
          String bannerFrame = request.getContextPath() + "/secure/isclite/tiles/bannerframe.jsp";
          String navigationFrame = request.getContextPath() + "/nsc.do?XSS=" + XSS;
          String taskbarFrame = request.getContextPath() + "/secure/isclite/tiles/taskbar.jsp";

          // Frame-size defaults: navigation column 25% of the width, banner row 35 and taskbar row
          // 43 (plain HTML frame numbers are pixels). The pack branch below may shrink them to
          // "15" or "0".
          String navOnFlag = "25%";
          String topOnFlag = "35";
          String taskbarOnFlag = "43";
          String navScrolling = "auto";

          // Every branch below assigns contentFrame, so the empty string is never printed.
          String contentFrame = "";

          if (ComponentPackUtil.isComponentPackInstalled()) {
            // A launch URL placed on the request takes precedence over the session default view
            // and the welcome page. Appending "&XSS=" assumes the stored URL already has a query
            // string.
            String xLaunchUrl = (String)request.getAttribute("xLaunch.url");

            if (xLaunchUrl != null)
            {
              contentFrame = xLaunchUrl + "&XSS=" + XSS;
            }
            else
            {
              String defaultView = (String)session.getAttribute(ConstantsExt.DEFAULT_VIEW);
              if ((defaultView != null) && (!defaultView.equals(""))) {
                // With context "/console" and default view "view.do?id=1", the result is
                // "/console/view.do?id=1&XSS=tok". Like the launch URL, the view is expected to
                // carry its own query string.
                contentFrame = request.getContextPath() + "/" + defaultView + "&XSS=" + XSS;
              }
              else
              {
                contentFrame = request.getContextPath() + "/navigation.do?XSS=" + XSS + "&wpageid=com.ibm.isclite.welcomeportlet.layoutElement.A&moduleRef=com.ibm.isclite.ISCAdminPortlet";
              }

            }

            // Any non-null value, not only "false", sends the content frame to the current page
            // that JSPReflectionHelper rebuilds from the request. This happens only when no launch
            // URL was given, and it replaces the default view or welcome page chosen above.
            String xLaunchNavAreaHideFlag = (String)session.getAttribute("ISC.showNavArea");
            if ((xLaunchUrl == null) && (xLaunchNavAreaHideFlag != null))
            {
              String urlQueryString = JSPReflectionHelper.getCurrentPage(request);
              String urlPage = JSPReflectionHelper.getPageURL(request, urlQueryString);

              contentFrame = urlPage + "&XSS=" + XSS;
            }

            // The checks below run in order, and each later match overwrites navOnFlag and
            // navScrolling. For example, showNavArea "false" gives "15"/"no", a console property
            // of "false" then gives "15"/"auto", and disableNavArea "true" finally forces
            // "0"/"no".
            if ((xLaunchNavAreaHideFlag != null) && (xLaunchNavAreaHideFlag.equals("false")))
            {
              navOnFlag = "15";
              navScrolling = "no";
            }

            String navAreaOn = null;

            String disableNavAreaFlag = (String)session.getAttribute("ISC.disableNavArea");

            // The console property is consulted only when the disableNavArea attribute is absent.
            // Any value there, even one other than "true", skips the property check.
            if (disableNavAreaFlag == null) {
              navAreaOn = ConsolePropertiesHelper.getProperty("SHOW.NAVIGATION.AREA");
              if ((navAreaOn != null) && (navAreaOn.equals("false")))
              {
                navOnFlag = "15";
                navScrolling = "auto";
              }

            }

            if ((disableNavAreaFlag != null) && (disableNavAreaFlag.equals("true")))
            {
              navOnFlag = "0";
              navScrolling = "no";
            }

            // This flag and the banner flag below are read and then removed from the session, so
            // each hides its area for this render only. The next frameset load shows the area
            // again unless the flag is set anew.
            String hideTaskbarAreaFlag = (String)session.getAttribute("ISC.hideTaskbarArea");
            session.removeAttribute("ISC.hideTaskbarArea");

            if ((hideTaskbarAreaFlag != null) && (hideTaskbarAreaFlag.equals("true")))
              taskbarOnFlag = "0";
            String hideBannerAreaFlag = (String)session.getAttribute("ISC.hideBannerArea");
            session.removeAttribute("ISC.hideBannerArea");

            if ((hideBannerAreaFlag != null) && (hideBannerAreaFlag.equals("true")))
              topOnFlag = "0";
          }
          else
          {
            contentFrame = request.getContextPath() + "/navigation.do?XSS=" + XSS + "&wpageid=com.ibm.isclite.welcomeportlet.layoutElement.A&moduleRef=com.ibm.isclite.ISCAdminPortlet";
          }

          // Stays false unless the bidi tag evaluates its body. It decides whether the navigation
          // frame is written before or after the content frames.
          boolean isBidiManipulation = false;

          // Despite its name, this value fills the inner frameset's cols attribute, e.g. "25%,*",
          // or "0,*" when navigation is disabled.
          String rows = navOnFlag + ",*";

          // The token is printed as-is between the quotes of a JavaScript string literal.
          out.write(_jsp_string8);
          out.print(XSS);
          out.write(_jsp_string9);

          BidiLayoutTag _jspx_th_isc_bidi_layout_0 = new BidiLayoutTag();
          _jspx_th_isc_bidi_layout_0.setPageContext(pageContext);
          _jspx_th_isc_bidi_layout_0.setParent(_jspx_th_html_html_0);
          // The body only sets the flag, reverses the column order and writes newlines, so
          // evaluating it more than once gives the same result.
          int _jspx_eval_isc_bidi_layout_0 = _jspx_th_isc_bidi_layout_0.doStartTag();
          if (_jspx_eval_isc_bidi_layout_0 != Tag.SKIP_BODY) {
            do {
              out.write(_jsp_string1);
              isBidiManipulation = true;
              // Under a right-to-left layout the column order is reversed. With navOnFlag "25%",
              // the normal value "25%,*" becomes "*,25%". Setting isBidiManipulation moves the
              // navigation frame after the content frames instead of before them.
              rows = "*," + navOnFlag;
              out.write(_jsp_string1);
              int evalDoAfterBody = _jspx_th_isc_bidi_layout_0.doAfterBody();

              if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // SKIP_PAGE from the bidi tag ends the page after the tag is released. The html tag
          // itself is not ended on this path.
          if (_jspx_th_isc_bidi_layout_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_isc_bidi_layout_0.release();
            return;
          }
          _jspx_th_isc_bidi_layout_0.release();
          out.write(_jsp_string10);

          // The outer frameset's rows are the banner height, then the rest, e.g. "35,*", or "0,*"
          // when the banner is hidden.
          out.print(topOnFlag);
          out.write(_jsp_string11);
          // Without the pack the outer frameset gets a visible border and a resize value of "no"
          // when the banner row is 0, otherwise "yes". With the pack it gets an id and border 0
          // instead.
          if ((!ComponentPackUtil.isComponentPackInstalled())) {
            out.write(_jsp_string13);
            out.print(topOnFlag.equals("0") ? "no" : "yes");
            out.write(_jsp_string14);
          }
          else {
            out.write(_jsp_string12);
          }out.write(_jsp_string15);

          // The banner frame's title attribute comes from the ISCMessages bundle through the
          // message tag.
          if (doBannerMessage(_jspx_th_html_html_0, pageContext)) return;
          out.write(_jsp_string16);

          out.print(bannerFrame);
          out.write(_jsp_string17);
          // The pack decides whether the banner frame gets zero margins or an id.
          if ((!ComponentPackUtil.isComponentPackInstalled())) {
            out.write(_jsp_string18);
          }
          else {
            out.write(_jsp_string19);
          }out.write(_jsp_string20);

          out.print(rows);
          out.write(_jsp_string14);
          // Resize is "no" only when the navigation width is "0"; this is written only without the
          // pack, and with the pack the fixed border and spacing chunk is written instead.
          if ((!ComponentPackUtil.isComponentPackInstalled())) {
            out.write(_jsp_string22);
            out.print(navOnFlag.equals("0") ? "no" : "yes");
            out.write(_jsp_string14);
          }
          else {
            out.write(_jsp_string21);
          }out.write(_jsp_string23);

          // In the normal layout the navigation frame comes first. Under bidi it is written after
          // the content, matching the reversed cols value.
          if (!isBidiManipulation) {
            out.write(_jsp_string24);

            if (doNavigationMessage(_jspx_th_html_html_0, pageContext)) return;
            out.write(_jsp_string25);

            // A zero-width navigation column is also marked noresize, so the user cannot drag a
            // disabled area open.
            out.print(navOnFlag.equals("0") ? "noresize" : "");
            out.write(_jsp_string26);

            out.print(navigationFrame);
            out.write(_jsp_string27);
            // Without the pack the frame gets a border style, a resize value and fixed margins.
            // With the pack it gets an id and the scrolling value computed above ("auto" or "no").
            if ((!ComponentPackUtil.isComponentPackInstalled())) {
              out.write(_jsp_string28);
              out.print(navOnFlag.equals("0") ? "no" : "yes");
              out.write(_jsp_string29);
            }
            else {
              out.write(_jsp_string30);
              out.print(navScrolling);
              out.write(_jsp_string31);
            }out.write(_jsp_string32);
          }
          out.write(_jsp_string33);

          // With the pack, the content area is itself a frameset: a taskbar row of taskbarOnFlag
          // height (e.g. "43,*" or "0,*") above the work frame. Each load of the work frame sets
          // the taskbar frame back to the taskbar URL through its onload handler.
          if ((ComponentPackUtil.isComponentPackInstalled())) {
            out.write(_jsp_string34);
            out.print(taskbarOnFlag);
            out.write(_jsp_string35);
            out.print(taskbarFrame);
            out.write(_jsp_string36);

            // Unlike the other frame titles, the taskbar title comes from the ISCMessagesExt
            // bundle.
            if (doTaskbarMessage(_jspx_th_html_html_0, pageContext)) return;
            out.write(_jsp_string37);

            out.print(taskbarFrame);
            out.write(_jsp_string38);

            out.print(contentFrame);
            out.write(_jsp_string39);

            if (doContentMessage(_jspx_th_html_html_0, pageContext)) return;
            out.write(_jsp_string40);
          }
          else {
            // Without the pack there is a single detail frame, and its URL is always the welcome
            // page built above.
            out.write(_jsp_string41);

            if (doContentMessageNoFrames(_jspx_th_html_html_0, pageContext)) return;
            out.write(_jsp_string16);

            out.print(contentFrame);
            out.write(_jsp_string42);
          }out.write(_jsp_string43);

          // This mirrors the navigation block above, using a separate helper that renders the same
          // message key. A change to one copy must be made in the other or the two layouts will
          // differ.
          if (isBidiManipulation) {
            out.write(_jsp_string24);

            if (doNavigationMessageAlt(_jspx_th_html_html_0, pageContext)) return;
            out.write(_jsp_string25);

            out.print(navOnFlag.equals("0") ? "noresize" : "");
            out.write(_jsp_string26);

            out.print(navigationFrame);
            out.write(_jsp_string27);
            if ((!ComponentPackUtil.isComponentPackInstalled())) {
              out.write(_jsp_string28);
              out.print(navOnFlag.equals("0") ? "no" : "yes");
              out.write(_jsp_string29);
            }
            else {
              out.write(_jsp_string30);
              out.print(navScrolling);
              out.write(_jsp_string31);
            }out.write(_jsp_string32);
          }
          // Closes both framesets and opens the noframes section, whose text is the localized
          // no-frames message.
          out.write(_jsp_string44);

          if (doNoFramesMessage(_jspx_th_html_html_0, pageContext)) return;
          out.write(_jsp_string45);
        }
        while (_jspx_th_html_html_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }if (_jspx_th_html_html_0.doEndTag() != Tag.SKIP_PAGE) {
        _jspx_th_html_html_0.release();
        out.write(_jsp_string5);

        return;
      }
      _jspx_th_html_html_0.release();
    }
    catch (Throwable t)
    {
      // Any error other than a skip-page signal discards the buffered, partial frameset and hands
      // the error to the page context. A plain SkipPageException ends the page silently, and the
      // container's own subclass only logs its stack trace when tracing is on.
      if (!(t instanceof SkipPageException)) {
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
      }
      else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // Runs on every exit, including the early returns from helper results, so the page context
      // is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Inserts the Tiles definition "tile.head" inside the head element. Like every helper below, it
   * creates a fresh tag and parents it to the html tag. It then calls doStartTag (ignoring the
   * result, so no body runs) and doEndTag, releases the tag on both paths, and returns true only
   * when doEndTag returned SKIP_PAGE.
   */
  private boolean doInsertHeadTile(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    InsertTag _jspx_th_tiles_insert_0 = new InsertTag();
    _jspx_th_tiles_insert_0.setPageContext(pageContext);
    _jspx_th_tiles_insert_0.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_tiles_insert_0.setDefinition("tile.head");
    int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
    if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_tiles_insert_0.release();

      return true;
    }
    _jspx_th_tiles_insert_0.release();
    return false;
  }

  /**
   * Runs the locale detection tag with no attributes; it follows the same start, end, release and
   * skip-page protocol as the other helpers.
   */
  private boolean doDetectLocale(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    DetectLocaleTag _jspx_th_isc_detectLocale_0 = new DetectLocaleTag();
    _jspx_th_isc_detectLocale_0.setPageContext(pageContext);
    _jspx_th_isc_detectLocale_0.setParent((Tag)_jspx_th_html_html_0);

    int _jspx_eval_isc_detectLocale_0 = _jspx_th_isc_detectLocale_0.doStartTag();
    if (_jspx_th_isc_detectLocale_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_isc_detectLocale_0.release();

      return true;
    }
    _jspx_th_isc_detectLocale_0.release();
    return false;
  }

  /**
   * Writes the banner frame's title text from key msg.isclite.frame.banner in the ISCMessages
   * bundle.
   */
  private boolean doBannerMessage(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = new MessageTag();
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_bean_message_0.setBundle("ISCMessages");
    _jspx_th_bean_message_0.setKey("msg.isclite.frame.banner");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_0.release();

      return true;
    }
    _jspx_th_bean_message_0.release();
    return false;
  }

  /**
   * Writes the navigation frame's title in the normal layout, where navigation precedes content.
   */
  private boolean doNavigationMessage(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_1 = new MessageTag();
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_bean_message_1.setBundle("ISCMessages");
    _jspx_th_bean_message_1.setKey("msg.isclite.frame.navigation");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_1.release();

      return true;
    }
    _jspx_th_bean_message_1.release();
    return false;
  }

  /**
   * Writes the taskbar frame's title; it is called only when the component pack is installed.
   */
  private boolean doTaskbarMessage(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_2 = new MessageTag();
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_bean_message_2.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_2.setKey("msg.isclite.frame.taskbar");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_2.release();

      return true;
    }
    _jspx_th_bean_message_2.release();
    return false;
  }

  /**
   * Writes the work frame's title inside the pack's nested frameset.
   */
  private boolean doContentMessage(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_3 = new MessageTag();
    _jspx_th_bean_message_3.setPageContext(pageContext);
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_bean_message_3.setBundle("ISCMessages");
    _jspx_th_bean_message_3.setKey("msg.isclite.frame.content");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_3.release();

      return true;
    }
    _jspx_th_bean_message_3.release();
    return false;
  }

  /**
   * Renders the same content title key as doContentMessage, but for the single detail frame used
   * without the pack.
   */
  private boolean doContentMessageNoFrames(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_4 = new MessageTag();
    _jspx_th_bean_message_4.setPageContext(pageContext);
    _jspx_th_bean_message_4.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_bean_message_4.setBundle("ISCMessages");
    _jspx_th_bean_message_4.setKey("msg.isclite.frame.content");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_4.release();

      return true;
    }
    _jspx_th_bean_message_4.release();
    return false;
  }

  /**
   * Renders the same navigation title key as doNavigationMessage, for the bidi layout where
   * navigation follows content.
   */
  private boolean doNavigationMessageAlt(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_5 = new MessageTag();
    _jspx_th_bean_message_5.setPageContext(pageContext);
    _jspx_th_bean_message_5.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_bean_message_5.setBundle("ISCMessages");
    _jspx_th_bean_message_5.setKey("msg.isclite.frame.navigation");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_5.release();

      return true;
    }
    _jspx_th_bean_message_5.release();
    return false;
  }

  /**
   * Writes the text shown inside noframes, from key msg.isclite.noframe, for browsers that do not
   * render frames.
   */
  private boolean doNoFramesMessage(JspTag _jspx_th_html_html_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_6 = new MessageTag();
    _jspx_th_bean_message_6.setPageContext(pageContext);
    _jspx_th_bean_message_6.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_bean_message_6.setBundle("ISCMessages");
    _jspx_th_bean_message_6.setKey("msg.isclite.noframe");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_6.release();

      return true;
    }
    _jspx_th_bean_message_6.release();
    return false;
  }
}
