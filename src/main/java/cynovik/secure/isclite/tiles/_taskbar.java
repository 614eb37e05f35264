/*
 * Renders the console's task bar as an HTML document, one request at a time through _jspService. A
 * request without a valid session is redirected to the login action; otherwise the page writes a
 * head inserted from the tile.head definition, picks text direction from a BidiLayoutTag, then
 * reads the open-page list, breadcrumb stack and current page id through TaskbarUtil to draw a
 * window of at most five tabs with close links and previous or next scroll links. After the tabs
 * come a page-action drop-down, a no-script Go button and a refresh link. Localized text comes
 * from private methods that each run one Struts MessageTag and return true when the tag asks to
 * skip the rest of the page, which stops further output. A session attribute named ISC.pgTab, when
 * present, chooses the first visible tab and is removed on that request.
 */
package cynovik.secure.isclite.tiles;

import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.datastore.runtime.NavigationNode;
import com.ibm.isclite.runtime.Constants;
import com.ibm.isclite.runtime.ConstantsExt;
import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.isclite.runtime.topology.Page;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.InsertTag;

/**
 * HttpJspBase calls _jspService for each request. All fields are static and set once in the static
 * initializer, and per-request data lives only in local variables, so nothing is kept between
 * calls.
 */
public final class _taskbar
 extends HttpJspBase
 implements JspClassInformation {
  /**
   * Tag library descriptors the page depends on, returned by getDependants; each entry joins a
   * descriptor path with two more fields, separated by ^.
   */
  private static String[] _jspx_dependants;
  /**
   * Returned by getVersionInformation; the static initializer sets it to "unknown".
   */
  private static String _jspx_classVersion;
  /**
   * Returned by isDebugClassFile; the static initializer sets it to false.
   */
  private static boolean _jspx_isDebugClassFile;
  /**
   * The _jsp_string fields hold the fixed HTML written between dynamic values, built once as char
   * arrays in the static initializer. Several are shared: _jsp_string2 is a single newline,
   * _jsp_string23 is the "/taskbar.do?XSS=" prefix of the taskbar.do action URLs, _jsp_string24
   * and _jsp_string25 supply the "&" and "=" of a query parameter, and _jsp_string54 closes an
   * option value and opens its text.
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
  private static final char[] _jsp_string46;
  private static final char[] _jsp_string47;
  private static final char[] _jsp_string48;
  private static final char[] _jsp_string49;
  private static final char[] _jsp_string50;
  private static final char[] _jsp_string51;
  private static final char[] _jsp_string52;
  private static final char[] _jsp_string53;
  private static final char[] _jsp_string54;
  private static final char[] _jsp_string55;
  private static final char[] _jsp_string56;
  private static final char[] _jsp_string57;
  private static final char[] _jsp_string58;
  private static final char[] _jsp_string59;
  private static final char[] _jsp_string60;
  private static final char[] _jsp_string61;
  private static final char[] _jsp_string62;
  private static final char[] _jsp_string63;
  private static final char[] _jsp_string64;
  private static final char[] _jsp_string65;
  private static final char[] _jsp_string66;
  private static final char[] _jsp_string67;
  private static final char[] _jsp_string68;
  private static final char[] _jsp_string69;
  private static final char[] _jsp_string70;
  private static final char[] _jsp_string71;
  private static final char[] _jsp_string72;
  private static final char[] _jsp_string73;
  private static final char[] _jsp_string74;
  private static final char[] _jsp_string75;
  private static final char[] _jsp_string76;
  private static final char[] _jsp_string77;
  private static final char[] _jsp_string78;
  private static final char[] _jsp_string79;
  private static final char[] _jsp_string80;
  /**
   * No expression-language function mapper is used, so this stays null.
   */
  private static ProtectedFunctionMapper _jspx_fnmap;
  
  static {
    (_jspx_dependants = new String[2])[0] = "/WEB-INF/tld/struts-bean.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
    _jspx_dependants[1] = "/WEB-INF/tld/tiles.tld^1377230416000^Fri Aug 23 00:00:16 EDT 2013";
    _jspx_classVersion = "unknown";
    _jspx_isDebugClassFile = false;
    // Written on each request before the session check: a compatibility meta element, the document
    // type and three no-cache meta elements.
    _jsp_string1 = "\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=5\">\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\" />\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\" />\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-store\">\n\n".toCharArray();
    _jsp_string2 = "\n".toCharArray();
    _jsp_string3 = "\n\n".toCharArray();
    // _jsp_string4 and _jsp_string5 surround the request locale printed into the HTML lang
    // attribute and open the HEAD element.
    _jsp_string4 = "\n\n<HTML lang=\"".toCharArray();
    _jsp_string5 = "\">\n\n<HEAD>\n".toCharArray();
    // Closes HEAD once the tile.head insert has written its content.
    _jsp_string6 = "\n</HEAD>\n\n".toCharArray();
    // Opens BODY with a CSS direction of ltr or rtl, as chosen by the BidiLayoutTag.
    _jsp_string7 = " \n     \n<body style=\"direction:".toCharArray();
    _jsp_string8 = "\">\n\n ".toCharArray();
    _jsp_string9 = "\n ".toCharArray();
    // With the context path printed between _jsp_string10 and _jsp_string11, the script source
    // becomes <context>/secure/isclite/scripts/taskBar.js, after which fpAddTaskBarHandlers is
    // called inline.
    _jsp_string10 = "\n <script language=\"JavaScript\" \n         src=\"".toCharArray();
    _jsp_string11 = "/secure/isclite/scripts/taskBar.js\" \n         type=\"text/javascript\">\n </script> \n <script language=\"javascript\"> \n \tfpAddTaskBarHandlers(); \n </script>\n ".toCharArray();
    // A 44-pixel-high scrolling container and the outer table row that holds the tabs, the scroll
    // links and the drop-down.
    _jsp_string12 = "\n\n<div style=\"height:44px;width:100%;overflow:auto;\">\n<table  width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" >\n    <tr class=\"isc-taskbar-bkg\">\n                               \n".toCharArray();
    // Written only when the open-page list is non-empty; opens the inner table that holds one pair
    // of cells per visible tab.
    _jsp_string13 = "\n\n        <td valign=\"bottom\" width=\"100%\">\n          <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n          <tr>\n            <td class=isc-taskbar-bkg>\n            &nbsp;\n            </td>\n\n        ".toCharArray();
    _jsp_string14 = "\n                    <td class=\"".toCharArray();
    // Tab anchor: uid gets the encoded page id, title the full task title and href the page URL,
    // opened in the frame named detail.
    _jsp_string15 = "\" nowrap=\"nowrap\">\n                    <a  name=\"ISCTask\" \n                        uid=\"".toCharArray();
    _jsp_string16 = "\"\n                        title=\"".toCharArray();
    _jsp_string17 = "\"\n                        href=\"".toCharArray();
    _jsp_string18 = "\" \n                        target=\"detail\"\n                        onClick=\"try{ parent.detail.customFP() } catch(err){}\"\n                        >\n\n                    ".toCharArray();
    _jsp_string19 = "\n                    </a>\n                    </td>\n                    \n                    <td class=\"".toCharArray();
    // Close-tab anchor: the title comes from the close message, uid repeats the page id and href
    // is the close action URL.
    _jsp_string20 = "\" nowrap=\"nowrap\">\n                    <a  name=\"ISCCloseTask\" \n                    \ttitle='".toCharArray();
    _jsp_string21 = "' \n                        uid=\"".toCharArray();
    _jsp_string22 = "\" \n                    \thref=\"".toCharArray();
    // Prefix of the close, scroll, page-action and refresh URLs; the session's XSS token is
    // printed right after it.
    _jsp_string23 = "/taskbar.do?XSS=".toCharArray();
    _jsp_string24 = "&".toCharArray();
    _jsp_string25 = "=".toCharArray();
    _jsp_string26 = "\"\n                        onClick=\"try{ parent.detail.customFP() } catch(err){}\"   \n                        \n                        ".toCharArray();
    _jsp_string27 = "\n                        \n                        target=\"detail\"\n\n                        ".toCharArray();
    // Added only to the close link of the current page.
    _jsp_string28 = "\n                    \t  \tonclick=\"fpSkipPersistenceOnUnload()\"\n                    \t".toCharArray();
    // _jsp_string29 to _jsp_string33 build the 11-by-11 close icon from the resource path, the
    // icon file name and the close message as alt and title.
    _jsp_string29 = "\n\n                        >\n\n                        <img src=\"".toCharArray();
    _jsp_string30 = "/".toCharArray();
    _jsp_string31 = "\" alt='".toCharArray();
    _jsp_string32 = "' title='".toCharArray();
    _jsp_string33 = "' width=\"11\" height=\"11\" border=\"0\">\n                        \n                    </a>\n                    </td>\n".toCharArray();
    _jsp_string34 = "\n              </tr>\n            </table>\n        </td>       \n                    ".toCharArray();
    // Scroll-link cell, aligned with defaultAlign and shared by the previous and next links; its
    // link goes to taskbar.do with an ISC.pgTab index.
    _jsp_string35 = "\n                    \n                    <td width=\"100%\" align=\"".toCharArray();
    _jsp_string36 = "\">\n                    <a href=\"".toCharArray();
    _jsp_string37 = "&ISC.pgTab=".toCharArray();
    _jsp_string38 = "\" style=\"text-decoration:none;\">\n                        <img src=\"".toCharArray();
    _jsp_string39 = "\" align=\"middle\" title='".toCharArray();
    _jsp_string40 = "' alt='".toCharArray();
    _jsp_string41 = "' border=\"0\">\n                    </a>\n                    </td>\n                    <td> &nbsp; </td>\n                    ".toCharArray();
    _jsp_string42 = "\" style=\"text-decoration:none;\" >\n                        <img src=\"".toCharArray();
    _jsp_string43 = "    \n                    <td align=\"".toCharArray();
    // The no-script form sends a GET to a fixed /ibm/console/taskbar.do path, not the context path
    // printed elsewhere, with the XSS token appended.
    _jsp_string44 = "\" width=\"100%\" class=\"isc-taskbar-pulldown\">\n                    <noscript>\n                    <form action=\"/ibm/console/taskbar.do?XSS=".toCharArray();
    _jsp_string45 = "\" method=\"get\" name=\"taskbar\" target=\"detail\" onsubmit=\"try{ parent.detail.customFP() } catch(err){}\">\n                    </noscript> \n                            <select title='".toCharArray();
    // The select is named PageAction, takes its title from the drop-down message and its dir from
    // the bidi choice.
    _jsp_string46 = "' name=\"PageAction\" id=\"PageAction\" style=\"margin-top:5px;margin-bottom:5px;\" dir=\"".toCharArray();
    _jsp_string47 = "\" \n                            ".toCharArray();
    // Written when the drop-down must be disabled.
    _jsp_string48 = " \n                                disabled\n                            ".toCharArray();
    _jsp_string49 = "\n                            ".toCharArray();
    _jsp_string50 = "\n                            onchange=\"fpTaskBarDropDownListHandler()\" >\n                            ".toCharArray();
    // The first option is a disabled, preselected label carrying the drop-down message.
    _jsp_string51 = "\n                                <option disabled=\"true\" selected=\"true\" >".toCharArray();
    _jsp_string52 = "</option>\n                         ".toCharArray();
    _jsp_string53 = "   \n                         \t<option value=\"".toCharArray();
    _jsp_string54 = "\">".toCharArray();
    _jsp_string55 = "</option>\n                         \t\n                         \t".toCharArray();
    // The favorites option is written inside an HTML comment, so browsers do not show it in the
    // list.
    _jsp_string56 = "<!--option value=\"".toCharArray();
    _jsp_string57 = "/favtask.do?".toCharArray();
    _jsp_string58 = "</option-->\n                                 ".toCharArray();
    _jsp_string59 = "                                   \n\t                              <option value=\"".toCharArray();
    _jsp_string60 = "</option>\n\t                             ".toCharArray();
    _jsp_string61 = "\n                                                                                                              \n                                <option value=\"".toCharArray();
    _jsp_string62 = "=true&".toCharArray();
    // Page id of the add-startup-page portlet, placed after ISC.openPageDynamicUI=true and
    // ISC.addToStartupPages=<page id>.
    _jsp_string63 = "&pageID=com.ibm.isclite.portlet.addstartuppage.page&moduleRef=".toCharArray();
    _jsp_string64 = "                                                                                  \n                                <option value=\"".toCharArray();
    // Same pattern as _jsp_string63, but it selects the portlet-refresh page and passes the page
    // id as ISC.selPgID.
    _jsp_string65 = "&pageID=com.ibm.isclite.portlet.portletrefresh.user.page&moduleRef=".toCharArray();
    _jsp_string66 = "</option>\n                          ".toCharArray();
    _jsp_string67 = "\n                           <option value=\"".toCharArray();
    _jsp_string68 = "/navigation.do?XSS=".toCharArray();
    // Opens the manage-open-pages page through navigation.do with ISC.TASKTYPE=2; no page id is
    // passed.
    _jsp_string69 = "&pageID=com.ibm.isclite.portlet.manageopenpages.page&moduleRef=com.ibm.isclite.ISCAdminPortlets&ISC.TASKTYPE=2\">".toCharArray();
    _jsp_string70 = "</option>                      \n                          ".toCharArray();
    // Closes the select and its cell, then opens the no-script cell that holds the Go button.
    _jsp_string71 = "\n                    \n                          </select>\n                     </td>\n                     <noscript>\n                     <td align=\"".toCharArray();
    _jsp_string72 = "\">\n                        <input ".toCharArray();
    // Disables the no-script Go button under the same test as the drop-down.
    _jsp_string73 = " disabled ".toCharArray();
    _jsp_string74 = "  type=\"submit\" title='".toCharArray();
    _jsp_string75 = "' value='".toCharArray();
    _jsp_string76 = "'>\n                     </td>\n                     <td align=\"".toCharArray();
    _jsp_string77 = "\">                 \n                         <a href=\"".toCharArray();
    // _jsp_string78 and _jsp_string79 end the refresh URL with "=true" and add the refresh image
    // from the resource path.
    _jsp_string78 = "=true\">\n                        <img src=\"".toCharArray();
    _jsp_string79 = "/taskbar_refresh.gif\" border=\"0\" style=\"cursor:pointer;\" title='".toCharArray();
    // Closes the no-script form and every element still open, ending the document.
    _jsp_string80 = "'>\n                         </a>\n                     </td>\n                     </form>\n                     </noscript>\n                        \n    </tr>\n</table>\n\n</div>\n</BODY>\n</HTML>\n".toCharArray();
    _jspx_fnmap = null;
  }
  
  /**
   * Returns the shared array itself, not a copy.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }
  
  /**
   * Returns the version string set in the static initializer.
   */
  public String getVersionInformation() {
    return _jspx_classVersion;
  }
  
  /**
   * Returns the debug flag, which is false here.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }
  
  /**
   * Writes the whole response. A true result from any tag helper ends output: most callers return
   * at once and the rest skip the remaining nested blocks; in both cases the finally block still
   * releases the page context. Exceptions other than SkipPageException reach handlePageException
   * after the unflushed buffer is cleared.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and UTF-8 charset are set before getPageContext creates the writer, so
      // the writer encodes its output as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Because the session flag above is true, this is the request's session, created if needed;
      // TaskbarUtil reads the open pages and the breadcrumb from it.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The catch block uses _jspx_out to clear this writer's buffer.
      _jspx_out = out;
      out.write(_jsp_string1);
      // Seven newlines follow the header fragment.
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      // The session's XSS token, never its id, is carried as the XSS parameter on the login
      // redirect and on every taskbar, navigation and form URL this page writes.
      final String XSS = SessionUtil.getXSSToken(request.getSession());
      out.write(_jsp_string3);
      // At this point only the header fragment and newlines are buffered, well inside the
      // 8192-character buffer, so the response is not yet committed when sendRedirect is called.
      // Nothing else is written for an invalid session.
      if (!SessionUtil.isSessionValid(request)) {
        response.sendRedirect("/ibm/console/login.do?action=secure&XSS=" + XSS);
      }
      else {
        // Locale from the Accept-Language header, or the server default when none is sent; it is
        // used for the lang attribute and for the task titles.
        final Locale locale = request.getLocale();
        out.write(_jsp_string4);
        // Prints Locale.toString, for example en_US, not a hyphenated language tag.
        out.print(locale);
        out.write(_jsp_string5);
        // Writes the head through the tile.head definition. A true result means the insert asked
        // to skip the page, so the rest of the document is not written.
        if (!this._jspx_meth_tiles_insert_0(pageContext)) {
          out.write(_jsp_string6);
          // dir feeds the body style and the select's dir attribute, rtl picks the -bidi class
          // names and swaps the scroll images, and defaultAlign aligns the scroll, drop-down and
          // no-script cells.
          String dir = "ltr";
          boolean rtl = false;
          String defaultAlign = "right";
          out.write(_jsp_string2);
          // The defaults are left-to-right with controls aligned right. Whenever the tag runs its
          // body at least once, they switch to right-to-left with left alignment. The body repeats
          // only while doAfterBody returns EVAL_BODY_AGAIN. A start result of SKIP_BODY keeps the
          // defaults.
          final BidiLayoutTag _jspx_th_bidi_layout_0 = new BidiLayoutTag();
          // Top-level tag with no parent tag.
          _jspx_th_bidi_layout_0.setPageContext(pageContext);
          _jspx_th_bidi_layout_0.setParent(null);
          final int _jspx_eval_bidi_layout_0 = _jspx_th_bidi_layout_0.doStartTag();
          if (_jspx_eval_bidi_layout_0 != Tag.SKIP_BODY) {
            do {
              out.write(_jsp_string2);
              dir = "rtl";
              rtl = true;
              defaultAlign = "left";
              out.write(_jsp_string2);
            } while (_jspx_th_bidi_layout_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          // On SKIP_PAGE the tag asked to end the page, so only release runs and the taskbar is not
          // written. release is called on both paths.
          if (_jspx_th_bidi_layout_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_bidi_layout_0.release();
          }
          else {
            _jspx_th_bidi_layout_0.release();
            out.write(_jsp_string3);
            // Context path of this application, used as the prefix of the script, image and action
            // URLs below; the no-script form action is the exception.
            final String contextPath = request.getContextPath();
            // Image folder for the tab, scroll and refresh icons, built by joining the context
            // path, IMAGES_DIR and ISCLITE_DIR with slashes.
            final String resourcePath = contextPath + "/" + Constants.IMAGES_DIR + "/" + ConstantsExt.ISCLITE_DIR;
            // These values start in their no-page state. The page flags change only when a Page
            // object is found for the current id.
            String pageID = "";
            String taskTitle = "";
            boolean transientPage = false;
            boolean showNotification = true;
            boolean containsRefreshableWindow = false;
            boolean isRefTaskDropDown = false;
            boolean isPageRefTaskDropDown = false;
            Page page = null;
            // Ordered list of open page ids; its order sets the tab order and the five-tab
            // windows.
            final List pages = TaskbarUtil.getPageList(session);
            // Breadcrumb of visited pages, read only when the current page is not in the open-page
            // list.
            final Stack breadCrumb = TaskbarUtil.getBreadCrumbStack(session);
            out.write(_jsp_string7);
            out.print(dir);
            out.write(_jsp_string8);
            out.write(_jsp_string9);
            out.write(_jsp_string10);
            out.print(request.getContextPath());
            out.write(_jsp_string11);
            out.write(_jsp_string12);
            // Current page id of this request and its Page object from the session; the object may
            // be null.
            pageID = TaskbarUtil.getCurrentPage(request);
            page = TaskbarUtil.getPageObject(session, pageID);
            if (page != null) {
              // A transient page adds the new-task option to the drop-down.
              transientPage = page.isTransientPage();
              // A refreshable window adds the portlet-refresh option and keeps the drop-down
              // enabled on hidden pages.
              containsRefreshableWindow = page.isContainsRefreshableWindow();
              final NavigationNode node = page.getNode();
              // Task type 3 makes this a reference drop-down, which drops the close, favorites,
              // new-task, startup and portlet-refresh options. If the referenced page's node also
              // has task type 2, the drop-down and the Go button are disabled, and the
              // manage-pages option and the close links' detail target are dropped as well.
              if (node != null && node.getTaskType() == 3) {
                isRefTaskDropDown = true;
                final Page refPage = page.getPageReference();
                if (refPage != null && refPage.getNode().getTaskType() == 2) {
                  isPageRefTaskDropDown = true;
                }
              }
            }
            // A hidden current page removes most drop-down options and, without a refreshable
            // window, disables the drop-down.
            final boolean isCurrentPageHidden = TaskbarUtil.isHidden(session, pageID);
            // With a null or empty list, the tab table and the scroll links are skipped, but the
            // drop-down below is still written.
            if (pages != null && pages.size() > 0) {
              final int noOfTasks = pages.size();
              // Tab labels longer than 14 characters are shortened, and five tabs make one window.
              final int maxLen = 14;
              final int totalTasksPerPage = 5;
              int firstVisiblePageIndex = 0;
              int lastVisiblePageIndex = 0;
              // wasSelected records whether the previous tab in the loop was the current page,
              // which picks the left-edge class of the next tab.
              boolean wasSelected = false;
              boolean isLast = false;
              boolean isSelected = false;
              String leftDiv = null;
              String rightDiv = null;
              // A stored scroll position takes priority over the current page's group. It is
              // removed after being read, so the next request falls back to the current page's
              // group.
              final String taskscrollfromnext = (String)session.getAttribute("ISC.pgTab");
              if (taskscrollfromnext != null) {
                firstVisiblePageIndex = Integer.parseInt(taskscrollfromnext);
                session.removeAttribute("ISC.pgTab");
              }
              else {
                // start of the group of tabs that contains the current page
                int selectedPageIdx = pages.indexOf(pageID) + 1;
                // If the current page is not an open tab, the window follows the top of the
                // breadcrumb stack instead; if that page is not open either, the position stays 0.
                if (selectedPageIdx == 0) {
                  selectedPageIdx = pages.indexOf(breadCrumb.elementAt(breadCrumb.size() - 1)) + 1;
                }
                // Turns the 1-based position into the start of its group of five. Position 8
                // (index 7) gives 8 % 5 = 3, so the window starts at index 5 and shows indices 5
                // to 9. Position 10 (index 9) divides evenly, so the start is 10 - 5 = 5 rather
                // than 10, which keeps index 9 inside the window. Position 0, when neither page
                // is open, gives the first group.
                final int modVar = selectedPageIdx % totalTasksPerPage;
                if (modVar == 0 && selectedPageIdx > 0) {
                  firstVisiblePageIndex = selectedPageIdx - totalTasksPerPage;
                }
                else {
                  firstVisiblePageIndex = selectedPageIdx - modVar;
                }
              }
              // Exclusive end of the window: a start of 5 shows indices 5 to 9.
              lastVisiblePageIndex = firstVisiblePageIndex + totalTasksPerPage;
              out.write(_jsp_string13);
              // Stops at the end of the window or the end of the list; with seven pages and a
              // start of 5, only indices 5 and 6 are drawn.
              for (int i = firstVisiblePageIndex; i < lastVisiblePageIndex && i != noOfTasks; ++i) {
                final String newPageId = (String) pages.get(i);
                taskTitle = TaskbarUtil.getTaskTitle(session, newPageId, locale);
                // A missing title is first computed and stored in the session, then read again for
                // this locale.
                if (taskTitle == null) {
                  TaskbarUtil.setTaskTitle(session, newPageId);
                  taskTitle = TaskbarUtil.getTaskTitle(session, newPageId, locale);
                }
                String title = taskTitle;
                // A 20-character title becomes its first 11 characters plus "...", 14 characters
                // in all; a title of exactly 14 characters is kept. The full title still goes into
                // the tab's title attribute.
                if (title.length() > maxLen) {
                  title = title.substring(0, maxLen - 3) + "...";
                }
                // URL stored in the session for this page, printed encoded as the tab's href.
                final String uri = TaskbarUtil.getPageURL(session, newPageId);
                String closeIconId = "";
                leftDiv = "isc-tab-sel-l1";
                rightDiv = "isc-tab-sel-r-end";
                isSelected = false;
                // The current page's tab uses the selected classes and close icon; its right edge
                // gets the end class when it is the last tab of the window or of the list.
                if (newPageId.equals(pageID)) {
                  isSelected = true;
                  closeIconId = "tab_close_sel.gif";
                  leftDiv = "isc-tab-sel-l1";
                  if (i == lastVisiblePageIndex - 1 || i == noOfTasks - 1) {
                    rightDiv = "isc-tab-sel-r-end";
                  }
                  else {
                    rightDiv = "isc-tab-sel-r";
                  }
                }
                else {
                  closeIconId = "tab_close_unsel.gif";
                  // Left edge of an unselected tab: l1 for the first tab of the window, l2 right
                  // after the selected tab, l3 otherwise. With the selected tab second in a window
                  // of four, the classes run unsel-l1, sel-l1, unsel-l2, unsel-l3.
                  if (i == firstVisiblePageIndex) {
                    leftDiv = "isc-tab-unsel-l1";
                  }
                  else if (wasSelected) {
                    leftDiv = "isc-tab-unsel-l2";
                  }
                  else {
                    leftDiv = "isc-tab-unsel-l3";
                  }
                  // The right edge gets the end class only for the last tab in the window or in
                  // the list.
                  if (i != lastVisiblePageIndex - 1 && i != noOfTasks - 1) {
                    rightDiv = "isc-tab-unsel-r";
                  }
                  else {
                    rightDiv = "isc-tab-unsel-r-end";
                  }
                }
                // Right-to-left layout uses the mirrored class names, so isc-tab-unsel-r becomes
                // isc-tab-unsel-r-bidi.
                if (rtl) {
                  leftDiv = leftDiv + "-bidi";
                  rightDiv = rightDiv + "-bidi";
                }
                wasSelected = isSelected;
                out.write(_jsp_string14);
                out.print(leftDiv);
                out.write(_jsp_string15);
                // Page ids, titles and URLs pass through htmlEncode before going into
                // double-quoted attributes or link text.
                out.print(htmlEncode(newPageId));
                out.write(_jsp_string16);
                out.print(htmlEncode(taskTitle));
                out.write(_jsp_string17);
                out.print(htmlEncode(uri));
                out.write(_jsp_string18);
                out.print(htmlEncode(title));
                out.write(_jsp_string19);
                out.print(rightDiv);
                out.write(_jsp_string20);
                // Close message as the close link's title. On SKIP_PAGE the method returns at
                // once, and the finally block still releases the page context.
                if (this._jspx_meth_bean_message_0(pageContext)) {
                  return;
                }
                out.write(_jsp_string21);
                out.print(htmlEncode(newPageId));
                out.write(_jsp_string22);
                // Close URL: the context path, /taskbar.do?XSS=, the token, then &ISC.closePage=
                // and the encoded page id.
                out.print(contextPath);
                out.write(_jsp_string23);
                out.print(XSS);
                out.write(_jsp_string24);
                out.print("ISC.closePage");
                out.write(_jsp_string25);
                out.print(htmlEncode(newPageId));
                out.write(_jsp_string26);
                // && binds tighter than ||. So target="detail" is written when the current page is
                // neither hidden nor a page-reference drop-down, and also whenever the current
                // page is the welcome layout or the manage-open-pages page, whatever its flags.
                if (!isCurrentPageHidden && !isPageRefTaskDropDown || pageID.equals("com.ibm.isclite.welcomeportlet.layoutElement.A;com.ibm.isclite.ISCAdminPortlet") || pageID.equals("com.ibm.isclite.portlet.manageopenpages.page;com.ibm.isclite.ISCAdminPortlets")) {
                  out.write(_jsp_string27);
                }
                // Only the current page's close link gets this extra onclick fragment.
                if (newPageId.equals(pageID)) {
                  out.write(_jsp_string28);
                }
                out.write(_jsp_string29);
                // The icon src is the resource path, a slash, then the selected or unselected
                // close icon.
                out.print(resourcePath);
                out.write(_jsp_string30);
                out.print(closeIconId);
                out.write(_jsp_string31);
                // The same close message fills the icon's alt and then its title.
                if (this._jspx_meth_bean_message_1(pageContext)) {
                  return;
                }
                out.write(_jsp_string32);
                if (this._jspx_meth_bean_message_2(pageContext)) {
                  return;
                }
                out.write(_jsp_string33);
              }
              out.write(_jsp_string34);
              // Shown only when the window starts after index 1; a start of 10 links to
              // ISC.pgTab=5. In right-to-left layout the next image is used for this link.
              if (firstVisiblePageIndex > 1) {
                final String newTabIndex = String.valueOf(firstVisiblePageIndex - totalTasksPerPage);
                String prevImgFile = "taskbar_scroll_prev.gif";
                if (rtl) {
                  prevImgFile = "taskbar_scroll_next.gif";
                }
                out.write(_jsp_string35);
                out.print(defaultAlign);
                out.write(_jsp_string36);
                out.print(contextPath);
                out.write(_jsp_string23);
                out.print(XSS);
                out.write(_jsp_string37);
                out.print(newTabIndex);
                out.write(_jsp_string38);
                out.print(resourcePath);
                out.write(_jsp_string30);
                out.print(prevImgFile);
                out.write(_jsp_string39);
                if (this._jspx_meth_bean_message_3(pageContext)) {
                  return;
                }
                out.write(_jsp_string40);
                if (this._jspx_meth_bean_message_4(pageContext)) {
                  return;
                }
                out.write(_jsp_string41);
              }
              // Shown when pages remain after the window: with 12 pages and a start of 5, the end
              // of 10 is below 12, so the link carries ISC.pgTab=10.
              if (lastVisiblePageIndex < noOfTasks) {
                final String newTabIndex = String.valueOf(firstVisiblePageIndex + totalTasksPerPage);
                String nextImgFile = "taskbar_scroll_next.gif";
                if (rtl) {
                  nextImgFile = "taskbar_scroll_prev.gif";
                }
                out.write(_jsp_string35);
                out.print(defaultAlign);
                out.write(_jsp_string36);
                out.print(contextPath);
                out.write(_jsp_string23);
                out.print(XSS);
                out.write(_jsp_string37);
                out.print(newTabIndex);
                out.write(_jsp_string42);
                out.print(resourcePath);
                out.write(_jsp_string30);
                out.print(nextImgFile);
                out.write(_jsp_string39);
                if (this._jspx_meth_bean_message_5(pageContext)) {
                  return;
                }
                out.write(_jsp_string40);
                if (this._jspx_meth_bean_message_6(pageContext)) {
                  return;
                }
                out.write(_jsp_string41);
              }
            }
            // Drop-down cell, written whether or not any tabs were drawn; the no-script form
            // around it carries the XSS token in its action.
            out.write(_jsp_string43);
            out.print(defaultAlign);
            out.write(_jsp_string44);
            out.print(XSS);
            out.write(_jsp_string45);
            // Title of the select; on SKIP_PAGE the method returns before the select element is
            // finished.
            if (this._jspx_meth_bean_message_7(pageContext)) {
              return;
            }
            out.write(_jsp_string46);
            out.print(dir);
            out.write(_jsp_string47);
            // The drop-down is disabled for a hidden page with no refreshable window, or for a
            // page-reference drop-down. The no-script submit button below applies the same
            // test, so change both together.
            if ((isCurrentPageHidden && !containsRefreshableWindow) || isPageRefTaskDropDown) {
              out.write(_jsp_string48);
            }
            out.write(_jsp_string49);
            // Adds the onchange handler that drives the drop-down when scripts run.
            out.write(_jsp_string50);
            out.write(_jsp_string51);
            // Text of the placeholder label. Unlike the earlier helpers, a true result here skips
            // the nested blocks instead of returning, so control reaches the end of the try block
            // with nothing more written.
            if (!this._jspx_meth_bean_message_8(pageContext)) {
              out.write(_jsp_string52);
              // The close, favorites, startup-page and, for transient pages, new-task options
              // appear only for a visible page that is not a reference drop-down.
              if (!isCurrentPageHidden && !isRefTaskDropDown) {
                out.write(_jsp_string53);
                out.print(contextPath);
                out.write(_jsp_string23);
                out.print(XSS);
                out.write(_jsp_string24);
                out.print("ISC.closePage");
                out.write(_jsp_string25);
                // The close option's value is the same close URL as a tab's close link, here for
                // the current page.
                out.print(htmlEncode(pageID));
                out.write(_jsp_string54);
                if (this._jspx_meth_bean_message_9(pageContext)) {
                  return;
                }
                out.write(_jsp_string55);
                // Favorites value: the context path, /favtask.do?ISC.addToFavorites= and the
                // encoded page id, with no XSS token.
                out.write(_jsp_string56);
                out.print(contextPath);
                out.write(_jsp_string57);
                out.print("ISC.addToFavorites");
                out.write(_jsp_string25);
                out.print(htmlEncode(pageID));
                out.write(_jsp_string54);
                if (this._jspx_meth_bean_message_10(pageContext)) {
                  return;
                }
                out.write(_jsp_string58);
                // Transient pages get a new-task option that carries ISC.newPage and the page id.
                if (transientPage) {
                  out.write(_jsp_string59);
                  out.print(contextPath);
                  out.write(_jsp_string23);
                  out.print(XSS);
                  out.write(_jsp_string24);
                  out.print("ISC.newPage");
                  out.write(_jsp_string25);
                  out.print(htmlEncode(pageID));
                  out.write(_jsp_string54);
                  if (this._jspx_meth_bean_message_11(pageContext)) {
                    return;
                  }
                  out.write(_jsp_string60);
                }
                out.write(_jsp_string61);
                // Startup-page value:
                // <context>/taskbar.do?XSS=<token>&ISC.openPageDynamicUI=true&ISC.addToStartupPages=<id>&pageID=…addstartuppage.page&moduleRef=com.ibm.isclite.ISCAdminPortlets.
                out.print(contextPath);
                out.write(_jsp_string23);
                out.print(XSS);
                out.write(_jsp_string24);
                out.print("ISC.openPageDynamicUI");
                out.write(_jsp_string62);
                out.print("ISC.addToStartupPages");
                out.write(_jsp_string25);
                out.print(htmlEncode(pageID));
                out.write(_jsp_string63);
                out.print("com.ibm.isclite.ISCAdminPortlets");
                out.write(_jsp_string54);
                if (this._jspx_meth_bean_message_12(pageContext)) {
                  return;
                }
                out.write(_jsp_string52);
              }
              // Portlet-refresh option for a page with a refreshable window unless it is a
              // reference drop-down; hidden pages still get it.
              if (containsRefreshableWindow && !isRefTaskDropDown) {
                out.write(_jsp_string64);
                out.print(contextPath);
                out.write(_jsp_string23);
                out.print(XSS);
                out.write(_jsp_string24);
                out.print("ISC.openPageDynamicUI");
                out.write(_jsp_string62);
                out.print("ISC.selPgID");
                out.write(_jsp_string25);
                out.print(htmlEncode(pageID));
                out.write(_jsp_string65);
                out.print("com.ibm.isclite.ISCAdminPortlets");
                out.write(_jsp_string54);
                if (this._jspx_meth_bean_message_13(pageContext)) {
                  return;
                }
                out.write(_jsp_string66);
              }
              // Manage-open-pages option for pages that are neither hidden nor page-reference
              // drop-downs.
              if (!isCurrentPageHidden && !isPageRefTaskDropDown) {
                out.write(_jsp_string67);
                out.print(contextPath);
                out.write(_jsp_string68);
                out.print(XSS);
                out.write(_jsp_string69);
                if (this._jspx_meth_bean_message_14(pageContext)) {
                  return;
                }
                out.write(_jsp_string70);
              }
              out.write(_jsp_string71);
              out.print(defaultAlign);
              out.write(_jsp_string72);
              if ((isCurrentPageHidden && !containsRefreshableWindow) || isPageRefTaskDropDown) {
                out.write(_jsp_string73);
              }
              out.write(_jsp_string74);
              // The Go button's title and value both use nav.dropdown.go from the ISCMessages
              // bundle, not ISCMessagesExt.
              if (!this._jspx_meth_bean_message_15(pageContext)) {
                out.write(_jsp_string75);
                if (!this._jspx_meth_bean_message_16(pageContext)) {
                  out.write(_jsp_string76);
                  out.print(defaultAlign);
                  out.write(_jsp_string77);
                  // Refresh link: taskbar.do with the token and ISC.taskbarRefresh=true.
                  out.print(contextPath);
                  out.write(_jsp_string23);
                  out.print(XSS);
                  out.write(_jsp_string24);
                  out.print("ISC.taskbarRefresh");
                  out.write(_jsp_string78);
                  out.print(resourcePath);
                  out.write(_jsp_string79);
                  // Title and then alt of the refresh image; the closing fragment _jsp_string80 is
                  // written only if every one of these message tags finished normally.
                  if (!this._jspx_meth_bean_message_17(pageContext)) {
                    out.write(_jsp_string40);
                    if (!this._jspx_meth_bean_message_18(pageContext)) {
                      out.write(_jsp_string80);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    catch (Throwable t) {
      // A SkipPageException raised by a tag or an included page ends the response quietly with
      // what is already written; a WsSkipPageException only prints its stack trace when tracing is
      // enabled.
      if (t instanceof SkipPageException) {
        if (t instanceof WsSkipPageException) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
        return;
      }
      // Unflushed output is dropped before error handling writes its own; text already flushed,
      // such as by the tile.head insert, stays sent.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // Skipped when getPageContext failed before a page context existed.
      if (_jspx_page_context != null) {
        _jspx_page_context.handlePageException(t);
      }
    }
    finally {
      // Runs on every exit, including the early returns after a message tag, so the page context
      // goes back to the factory whenever one was obtained.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
  }
  
  /**
   * Inserts the tile.head definition with flush on, which writes the document head. Returns true
   * when the insert's end tag asks to skip the page and false otherwise; release runs on both
   * paths.
   */
  private boolean _jspx_meth_tiles_insert_0(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final InsertTag _jspx_th_tiles_insert_0 = new InsertTag();
    _jspx_th_tiles_insert_0.setPageContext(_jspx_page_context);
    _jspx_th_tiles_insert_0.setParent(null);
    _jspx_th_tiles_insert_0.setDefinition("tile.head");
    _jspx_th_tiles_insert_0.setFlush(true);
    final int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
    if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_tiles_insert_0.release();
      return true;
    }
    _jspx_th_tiles_insert_0.release();
    return false;
  }
  
  /**
   * Writes the close message (taskbar.PageAction.close from ISCMessagesExt) as the close link's
   * title. Like each message helper below, it returns true when the end tag asks to skip the page.
   */
  private boolean _jspx_meth_bean_message_0(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_0 = new MessageTag();
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_0.setKey("taskbar.PageAction.close");
    final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_0.release();
      return true;
    }
    _jspx_th_bean_message_0.release();
    return false;
  }
  
  /**
   * Writes the same close message as the close icon's alt text.
   */
  private boolean _jspx_meth_bean_message_1(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_1 = new MessageTag();
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_1.setKey("taskbar.PageAction.close");
    final int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_1.release();
      return true;
    }
    _jspx_th_bean_message_1.release();
    return false;
  }
  
  /**
   * Writes the same close message as the close icon's title.
   */
  private boolean _jspx_meth_bean_message_2(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_2 = new MessageTag();
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_2.setKey("taskbar.PageAction.close");
    final int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_2.release();
      return true;
    }
    _jspx_th_bean_message_2.release();
    return false;
  }
  
  /**
   * Writes the previous-window message as the previous scroll image's title.
   */
  private boolean _jspx_meth_bean_message_3(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_3 = new MessageTag();
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_3.setKey("taskbar.PreviousPageOfTasks");
    final int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_3.release();
      return true;
    }
    _jspx_th_bean_message_3.release();
    return false;
  }
  
  /**
   * Writes the previous-window message as the previous scroll image's alt text.
   */
  private boolean _jspx_meth_bean_message_4(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_4 = new MessageTag();
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_4.setKey("taskbar.PreviousPageOfTasks");
    final int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_4.release();
      return true;
    }
    _jspx_th_bean_message_4.release();
    return false;
  }
  
  /**
   * Writes the next-window message as the next scroll image's title.
   */
  private boolean _jspx_meth_bean_message_5(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_5 = new MessageTag();
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent(null);
    _jspx_th_bean_message_5.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_5.setKey("taskbar.NextPageOfTasks");
    final int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_5.release();
      return true;
    }
    _jspx_th_bean_message_5.release();
    return false;
  }
  
  /**
   * Writes the next-window message as the next scroll image's alt text.
   */
  private boolean _jspx_meth_bean_message_6(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_6 = new MessageTag();
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent(null);
    _jspx_th_bean_message_6.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_6.setKey("taskbar.NextPageOfTasks");
    final int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_6.release();
      return true;
    }
    _jspx_th_bean_message_6.release();
    return false;
  }
  
  /**
   * Writes the drop-down message as the select's title attribute.
   */
  private boolean _jspx_meth_bean_message_7(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_7 = new MessageTag();
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent(null);
    _jspx_th_bean_message_7.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_7.setKey("taskbar.PageAction.dropdown");
    final int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_7.release();
      return true;
    }
    _jspx_th_bean_message_7.release();
    return false;
  }
  
  /**
   * Writes the drop-down message as the text of the disabled first option.
   */
  private boolean _jspx_meth_bean_message_8(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_8 = new MessageTag();
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent(null);
    _jspx_th_bean_message_8.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_8.setKey("taskbar.PageAction.dropdown");
    final int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_8.release();
      return true;
    }
    _jspx_th_bean_message_8.release();
    return false;
  }
  
  /**
   * Writes the close message as the close option's text.
   */
  private boolean _jspx_meth_bean_message_9(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_9 = new MessageTag();
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent(null);
    _jspx_th_bean_message_9.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_9.setKey("taskbar.PageAction.close");
    final int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_9.release();
      return true;
    }
    _jspx_th_bean_message_9.release();
    return false;
  }
  
  /**
   * Writes the favorites message as the text of the commented-out favorites option.
   */
  private boolean _jspx_meth_bean_message_10(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_10 = new MessageTag();
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent(null);
    _jspx_th_bean_message_10.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_10.setKey("taskbar.PageAction.favorites");
    final int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_10.release();
      return true;
    }
    _jspx_th_bean_message_10.release();
    return false;
  }
  
  /**
   * Writes the new-task message as the text of the option for transient pages.
   */
  private boolean _jspx_meth_bean_message_11(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_11 = new MessageTag();
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent(null);
    _jspx_th_bean_message_11.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_11.setKey("taskbar.PageAction.newtask");
    final int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_11.release();
      return true;
    }
    _jspx_th_bean_message_11.release();
    return false;
  }
  
  /**
   * Writes the startup-pages message as the text of the add-startup-page option.
   */
  private boolean _jspx_meth_bean_message_12(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_12 = new MessageTag();
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent(null);
    _jspx_th_bean_message_12.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_12.setKey("taskbar.PageAction.startuppages");
    final int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_12.release();
      return true;
    }
    _jspx_th_bean_message_12.release();
    return false;
  }
  
  /**
   * Writes the portlet-refresh message as the text of that option.
   */
  private boolean _jspx_meth_bean_message_13(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_13 = new MessageTag();
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent(null);
    _jspx_th_bean_message_13.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_13.setKey("taskbar.PageAction.portletrefresh");
    final int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_13.release();
      return true;
    }
    _jspx_th_bean_message_13.release();
    return false;
  }
  
  /**
   * Writes the manage-pages message as the text of the manage-open-pages option.
   */
  private boolean _jspx_meth_bean_message_14(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_14 = new MessageTag();
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent(null);
    _jspx_th_bean_message_14.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_14.setKey("taskbar.PageAction.managepages");
    final int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_14.release();
      return true;
    }
    _jspx_th_bean_message_14.release();
    return false;
  }
  
  /**
   * Writes the Go message from ISCMessages as the no-script submit button's title.
   */
  private boolean _jspx_meth_bean_message_15(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_15 = new MessageTag();
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent(null);
    _jspx_th_bean_message_15.setBundle("ISCMessages");
    _jspx_th_bean_message_15.setKey("nav.dropdown.go");
    final int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_15.release();
      return true;
    }
    _jspx_th_bean_message_15.release();
    return false;
  }
  
  /**
   * Writes the same Go message as the submit button's value.
   */
  private boolean _jspx_meth_bean_message_16(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_16 = new MessageTag();
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent(null);
    _jspx_th_bean_message_16.setBundle("ISCMessages");
    _jspx_th_bean_message_16.setKey("nav.dropdown.go");
    final int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_16.release();
      return true;
    }
    _jspx_th_bean_message_16.release();
    return false;
  }
  
  /**
   * Writes the refresh message as the refresh image's title.
   */
  private boolean _jspx_meth_bean_message_17(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_17 = new MessageTag();
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent(null);
    _jspx_th_bean_message_17.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_17.setKey("taskbar.refresh");
    final int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_17.release();
      return true;
    }
    _jspx_th_bean_message_17.release();
    return false;
  }
  
  /**
   * Writes the refresh message as the refresh image's alt text.
   */
  private boolean _jspx_meth_bean_message_18(final PageContext _jspx_page_context) throws Throwable {
    final JspWriter out = _jspx_page_context.getOut();
    final MessageTag _jspx_th_bean_message_18 = new MessageTag();
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent(null);
    _jspx_th_bean_message_18.setBundle("ISCMessagesExt");
    _jspx_th_bean_message_18.setKey("taskbar.refresh");
    final int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_bean_message_18.release();
      return true;
    }
    _jspx_th_bean_message_18.release();
    return false;
  }
  
  /**
   * Escapes the five characters that can end an HTML text run or a single- or double-quoted
   * attribute, and passes everything else through unchanged. For example, "a<b" becomes "a&lt;b".
   * A null input stays null, which JspWriter.print writes as the text "null". The 16 spare
   * characters of capacity cover five "<" escapes (3 extra characters each) before the builder has
   * to grow.
   */
  private static String htmlEncode(final String value) {
    if (value == null) {
      return null;
    }
    final StringBuilder sb = new StringBuilder(value.length() + 16);
    // Works one char at a time, so both halves of a surrogate pair fall to the default branch and
    // pass through unchanged.
    for (int i = 0; i < value.length(); ++i) {
      final char c = value.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        // & is escaped too, so an existing entity such as &lt; in the input becomes &amp;lt; and
        // displays as literal text.
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        // The apostrophe uses a numeric reference, which also works in HTML 4, where &apos; is not
        // defined.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
