/*
 * Renders an inline status-message panel as HTML for one servlet request. The single service
 * method writes constant text fragments in a fixed order and puts the string value of an
 * expression, evaluated against the page context, between each pair. Fragment order and expression
 * order must therefore stay paired, or values land inside the wrong attributes. The values come
 * from scoped attributes: the message list iscInlineStatusMessages, alignment, text direction,
 * image root and two bundle names. A failure clears any buffered output and is passed to the page
 * context's error handling, and the page context is released whenever a factory was obtained.
 */
package cynovik.jsp;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * All state is static, so every instance reports the same dependants, version string and debug
 * flag through the class-information interface methods.
 */
public final class _statusMessage 
extends HttpJspBase
implements JspClassInformation {

	/**
	 * Never assigned in this class, so it stays null and callers of getDependants receive null
	 * rather than an empty array.
	 */
	private static String[] dependants;

	public String[] getDependants() {
		return dependants;
	}

	/**
	 * Fixed at "unknown" and never changed, so getVersionInformation always returns that text.
	 */
	private static String classVersion = "unknown";

	private static boolean debugClassFile=false;

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	/**
	 * A lone newline, written three times in a row before the panel markup starts.
	 */
	private static final char[] chunk1 = "\n".toCharArray();
	/**
	 * The attribute name messageDivVisisbility in this text must match the expression that reads it
	 * back letter for letter, or the display style is written empty.
	 */
	private static final char[] chunk2 = "\n\n   <c:set var=\"messageDivVisisbility\"              value=\"inline\"                     scope=\"request\" />\n    <c:if  test=\"".toCharArray();
	/**
	 * Each fragment ends exactly where a value is inserted and the next fragment closes that
	 * attribute. This one stops after "display:", so the following write supplies the CSS value
	 * and chunk4 opens with the closing quote.
	 */
	private static final char[] chunk3 = "\" >\n         <c:set var=\"messageDivVisisbility\"                  value=\"none\"                       scope=\"request\" />\n    </c:if>\n       <center>\n       <div id=\"com_ibm_isclite_inlineMessagesDiv\" style=\"display:".toCharArray();
	private static final char[] chunk4 = "\">\n           <table class=\"messagePortlet\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" width=\"75%\">\n                 <tr  align='<c:out value=\"".toCharArray();
	private static final char[] chunk5 = "\"/>' valign=\"top\">\n                    <td dir=\"".toCharArray();
	private static final char[] chunk6 = "\" class=\"messageTitle\" colspan=\"2\">\n                        \n                        <a href=\"javascript:iscShowHideSection('com_ibm_isclite_adminPortlets_inlineMessages')\" CLASS=\"expand-task\">\n                        <img id=\"com_ibm_isclite_adminPortlets_inlineMessagesImg\" SRC=\"".toCharArray();
	/**
	 * The image-root value is written directly before this fragment, so the URL is that root
	 * followed by this path. For example, a root of /images gives /images/nodeExpanded.gif.
	 */
	private static final char[] chunk7 = "/nodeExpanded.gif\" alt=\"<fmt:message key='jsp.messages.img.show.hide' bundle='".toCharArray();
	private static final char[] chunk8 = "'/>\" title=\"<fmt:message key='jsp.messages.img.show.hide' bundle='".toCharArray();
	private static final char[] chunk9 = "'/>\" border=\"0\" align=\"absmiddle\"/> \n                        <fmt:message key='jsp.messages.title' bundle='".toCharArray();
	private static final char[] chunk10 = "'/>\n                        </a>\n                        \n                        <span  ID=\"com_ibm_isclite_adminPortlets_inlineMessagesCount\"  style=\"display:none\" >\n                            &nbsp;&nbsp;&nbsp;\n                            \n                            <c:if  test=\"".toCharArray();
	private static final char[] chunk11 = "\" >\n                        \n                                 <c:forEach items=\"".toCharArray();
	private static final char[] chunk12 = "\" var=\"currMessage\">\n                                            <c:choose>\n                                                 <c:when test=\"".toCharArray();
	private static final char[] chunk13 = "\">\n                                                    <img alt=\"<fmt:message key='jsp.messages.img.warning' bundle='".toCharArray();
	private static final char[] chunk14 = "'/>\" \n                                                        title=\"<fmt:message key='jsp.messages.img.warning' bundle='".toCharArray();
	/**
	 * Written twice: after the warning icon's title and again after the information icon's title
	 * in the header. Editing it changes both tags.
	 */
	private static final char[] chunk15 = "'/>\" \n                                                        align=\"baseline\" height=\"16\" width=\"16\" src=\"".toCharArray();
	private static final char[] chunk16 = "/Warning.gif\"/>\n                                                </c:when>\n                                                <c:when test=\"".toCharArray();
	private static final char[] chunk17 = "\" >\n                                                    <img alt=\"<fmt:message key='jsp.messages.img.error' bundle='".toCharArray();
	/**
	 * Shared by the header error icon and the detail-row error icon, which are both written from
	 * this fragment.
	 */
	private static final char[] chunk18 = "'/>\" title=\"<fmt:message key='jsp.messages.img.error' bundle='".toCharArray();
	private static final char[] chunk19 = "'/>\"  \n                                                        align=\"baseline\" height=\"16\" width=\"16\" src=\"".toCharArray();
	private static final char[] chunk20 = "/Error.gif\"/>\n                                                </c:when>\n                                                <c:otherwise >\n                                                    <img alt=\"<fmt:message key='jsp.messages.img.information' bundle='".toCharArray();
	private static final char[] chunk21 = "'/>\" title=\"<fmt:message key='jsp.messages.img.information' bundle='".toCharArray();
	/**
	 * Ends with ": ", so the count printed next reads ": 3" for a list of three messages.
	 */
	private static final char[] chunk22 = "/Information.gif\"/>\n                                                </c:otherwise>\n                                            </c:choose>\n                                </c:forEach>\n                        \n                                 : ".toCharArray();
	private static final char[] chunk23 = "\n                        \n                            </c:if>\n                        </span>\n                        \n                    </td>\n                </tr>\n\n                <c:if  test=\"".toCharArray();
	private static final char[] chunk24 = "\" >\n                 <tbody>\n                 \t<tr align='<c:out value=\"".toCharArray();
	private static final char[] chunk25 = "\"/>'>\n\t\t\t\t\t\t<td>\n                 \t<table ID=\"com_ibm_isclite_adminPortlets_inlineMessages\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" width=\"100%\">\n                    <c:forEach items=\"".toCharArray();
	private static final char[] chunk26 = "\" var=\"currMessage\">\n                   <tr align='<c:out value=\"".toCharArray();
	private static final char[] chunk27 = "\"/>'>\n                       <td dir=\"".toCharArray();
	private static final char[] chunk28 = "\">\n                       \t &nbsp;&nbsp;&nbsp;\n                                 \n                                  <c:choose>\n                                       <c:when test=\"".toCharArray();
	private static final char[] chunk29 = "\">\n                                        <span class=\"validation-warn-info\">\n                                           <img alt=\"<fmt:message key='jsp.messages.img.warning' bundle='".toCharArray();
	private static final char[] chunk30 = "'/>\" title=\"<fmt:message key='jsp.messages.img.warning' bundle='".toCharArray();
	/**
	 * Written three times in the detail rows, after the warning, error and information titles. All
	 * three icons therefore share this height, width and alignment.
	 */
	private static final char[] chunk31 = "'/>\" \n                                               align=\"baseline\" height=\"16\" width=\"16\" src=\"".toCharArray();
	private static final char[] chunk32 = "/Warning.gif\"/>\n                                      </c:when>\n                                      <c:when test=\"".toCharArray();
	private static final char[] chunk33 = "\" >\n                                      \t<span class=\"validation-error\">\n                                           <img alt=\"<fmt:message key='jsp.messages.img.error' bundle='".toCharArray();
	/**
	 * The detail error icon has no title fragment of its own: it reuses chunk18 from the header
	 * and then chunk31, so this fragment starts at the image path.
	 */
	private static final char[] chunk34 = "/Error.gif\"/>\n                                      </c:when>\n                                      <c:otherwise >\n                                      \t<span class=\"validation-warn-info\">\n                                           <img alt=\"<fmt:message key='jsp.messages.img.information' bundle='".toCharArray();
	private static final char[] chunk35 = "/Information.gif\"/>\n                                      </c:otherwise>\n                                  </c:choose>\n                                 \n                                  <c:choose>\n                                      <c:when test=\"".toCharArray();
	private static final char[] chunk36 = "\" >\n                                          <fmt:message key=\"".toCharArray();
	private static final char[] chunk37 = "\" bundle=\"".toCharArray();
	private static final char[] chunk38 = "\"/>\t\t\n                                      </c:when>\n                                      <c:otherwise >\n                                          <c:out value=\"".toCharArray();
	/**
	 * Closes every element opened by the detail table and ends inside the test attribute of the
	 * final condition, which the last expression fills.
	 */
	private static final char[] chunk39 = "\" />\n                                      </c:otherwise>\n                                  </c:choose>\t\n                                 \n                                  </span>  \t\n                                  <br><br>\n                      </td>\n                   </tr>\n                  </c:forEach>\n                  </table>\n                 </td></tr>\n                 </tbody>\n                </c:if>\n           </table>\n          <c:if  test=\"".toCharArray();
	private static final char[] chunk40 = "\" >\n              <br>\n          </c:if>\n        </div>\n        </center>\n".toCharArray();

	/**
	 * Passed as the function mapper to every evaluation; none of the expressions below call a
	 * mapped function.
	 */
	private static ProtectedFunctionMapper functionMap = null;

	/**
	 * Runs once per request. It obtains a page context, writes all forty fragments with their
	 * evaluated values in sequence, and sends any throwable through the catch block. A skip-page
	 * exception stops output quietly; any other throwable goes to the page context's error
	 * handling.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// Set before the page context creates its writer, because a response's character
			// encoding must be fixed before a writer is obtained.
			response.setContentType("text/html;charset=UTF-8");
			// The arguments ask for no error page URL, no session, an 8192-character buffer and
			// autoflush. Once the buffer fills and flushes, that part of the panel is committed
			// and the catch block can no longer withdraw it.
			pageContext = _jspxFactory.getPageContext(this, request, response,
							null, false, 8192, true);

			pageContext.getServletContext();
			pageContext.getServletConfig();
			JspWriter out = pageContext.getOut();
			// Copied to a variable declared outside the try so the catch block can reach the
			// writer to clear its buffer.
			_jspx_out = out;

			out.write(chunk1);
			out.write(chunk1);
			out.write(chunk1);
			out.write(chunk2);
// Every evaluation coerces its result to String: booleans become "true" or "false" and a missing
// attribute becomes an empty string. "empty" holds for a null or empty list, so a list of two
// messages writes "false" here.
out.write((String) PageContextImpl.proprietaryEvaluate("${(empty iscInlineStatusMessages)}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk3);
out.write((String) PageContextImpl.proprietaryEvaluate("${messageDivVisisbility}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk4);
// The same alignLeft value is written into the header row, the detail body row and each message
// row, so all of them align alike.
out.write((String) PageContextImpl.proprietaryEvaluate("${alignLeft}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk5);
out.write((String) PageContextImpl.proprietaryEvaluate("${textDirection}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk6);
out.write((String) PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk7);
// The common bundle name is written into the alt text, the title and the heading message of the
// toggle link, so all three read their labels from one bundle.
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk8);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk9);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk10);
// The negation of the first test, so "true" is written only when at least one message exists.
out.write((String) PageContextImpl.proprietaryEvaluate("${!(empty iscInlineStatusMessages)}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk11);
// The list object itself is coerced to String by the expression language, which uses its toString
// form.
out.write((String) PageContextImpl.proprietaryEvaluate("${iscInlineStatusMessages}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk12);
// The icons go by status: 1 selects the warning icon, 2 selects the error icon, and any other
// value falls to the information icon. This same mapping is repeated for the detail rows below.
out.write((String) PageContextImpl.proprietaryEvaluate("${currMessage.status == 1}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk13);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk14);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk15);
out.write((String) PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk16);
out.write((String) PageContextImpl.proprietaryEvaluate("${currMessage.status == 2}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk17);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk18);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk19);
out.write((String) PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk20);
// The information branch has no test of its own; it covers every status the two earlier tests
// reject.
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk21);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk15);
out.write((String) PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk22);
				// Reads the list straight from request scope rather than through an expression, so
				// a list held only in another scope is not found here. An empty list prints 0. If
				// the attribute is absent or not a List, this call throws, and the catch block
				// clears the buffer and hands the error on.
				out.print(((List) request.getAttribute("iscInlineStatusMessages")).size());
			out.write(chunk23);
// Repeats the header-count condition, so the detail table and the count are guarded by the same
// emptiness test.
out.write((String) PageContextImpl.proprietaryEvaluate("${!(empty iscInlineStatusMessages)}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk24);
out.write((String) PageContextImpl.proprietaryEvaluate("${alignLeft}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk25);
// The same message list feeds a second loop that produces one detail row per message, after the
// header loop that drew only icons.
out.write((String) PageContextImpl.proprietaryEvaluate("${iscInlineStatusMessages}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk26);
out.write((String) PageContextImpl.proprietaryEvaluate("${alignLeft}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk27);
out.write((String) PageContextImpl.proprietaryEvaluate("${textDirection}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk28);
// Detail rows map status to icons just as the header does, but each icon here sits inside a span
// whose class is validation-error for status 2 and validation-warn-info otherwise.
out.write((String) PageContextImpl.proprietaryEvaluate("${currMessage.status == 1}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk29);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk30);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk31);
out.write((String) PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk32);
out.write((String) PageContextImpl.proprietaryEvaluate("${currMessage.status == 2}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk33);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk18);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk31);
out.write((String) PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk34);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk21);
out.write((String) PageContextImpl.proprietaryEvaluate("${common}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk31);
out.write((String) PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk35);
// A non-empty key selects a bundle lookup and an empty key falls back to the raw text. Both
// branches' values are still written, so a message with key "x" produces the key, the bundle name
// and its text.
out.write((String) PageContextImpl.proprietaryEvaluate("${!(empty currMessage.key)}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk36);
out.write((String) PageContextImpl.proprietaryEvaluate("${currMessage.key}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk37);
// Message keys resolve against the specific bundle, while every icon label above uses the common
// bundle.
out.write((String) PageContextImpl.proprietaryEvaluate("${specific}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk38);
out.write((String) PageContextImpl.proprietaryEvaluate("${currMessage.text}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk39);
// The trailing line break is emitted only when the message list is non-empty, matching the
// condition that guards the detail table.
out.write((String) PageContextImpl.proprietaryEvaluate("${!(empty iscInlineStatusMessages)}", String.class, (PageContext)pageContext, functionMap, false));
			out.write(chunk40);
		} catch (Throwable t) {
			// A skip-page exception ends the page with whatever was already written and no error
			// handling. Only a WsSkipPageException, which reaches the else branch as a skip-page
			// subtype, prints its trace when tracing is on.
			if (!(t instanceof SkipPageException)){
				JspWriter out = _jspx_out;
				// A zero-size buffer would mean output goes straight to the client, so clearing is
				// attempted only when a buffer exists. Here it drops the unflushed part of a
				// half-written panel before the error is handled.
				if (out != null && out.getBufferSize() != 0) {
					out.clearBuffer();
				}
				// Error handling needs the page context, so it runs only when getPageContext
				// succeeded.
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else if(t instanceof WsSkipPageException){
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
		} finally {
			// Guarded only on the factory, so release runs after normal completion and after
			// handled errors alike, whenever getDefaultFactory returned a factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

}
