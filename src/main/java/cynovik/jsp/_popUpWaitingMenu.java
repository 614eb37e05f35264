/*
 * Renders the "please wait" pop-up: a div with id iscWaitingDiv holding an animated image under
 * ${imgRoot}, next to a localized text. _jspService writes fixed arrays in order and fills the
 * gaps with the image root and three copies of one message, used as the alt, the title and the
 * cell text. messageTag is the shared helper that writes a message from the ${common} bundle;
 * _buttonBar calls it as well. Error handling and releasing the page context follow the same steps
 * as _buttonBar.
 */
package cynovik.jsp;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

public final class _popUpWaitingMenu 
  extends com.ibm.ws.jsp.runtime.HttpJspBase
  implements com.ibm.ws.jsp.runtime.JspClassInformation {
  
  /**
   * Left null, so getDependants returns null for this page.
   */
  private static String[] dependants;
  public String[] getDependants() {
    return dependants;
  }
  private static String classVersion = "unknown";
  private static boolean isDebugClassFile = false;
  public String getVersionInformation() { 
    return classVersion;
  }

   public boolean isDebugClassFile(){
    return isDebugClassFile;
  } 
  private static final char[] newline = "\n".toCharArray(); 
  /**
   * Each array ends inside an attribute or cell, so the EL value or message written next completes
   * it. Keep the write order.
   */
  private static final char[] waitingDivStart = "\n<div id=\"iscWaitingDiv\" class=\"iscPopUpWaitingMenu\">\n\t\t\t<table>\n\t\t\t\t<tr>\n\t\t\t\t\t<td>\n\t\t\t\t\t\t<img src=\""
.toCharArray();
  private static final char[] pleaseWaitAltStart = "/waiting_animated.gif\" alt=\""
.toCharArray();
  private static final char[] pleaseWaitTitleStart = "\" title=\""
.toCharArray();
  private static final char[] pleaseWaitTextStart = "\" >\n\t\t\t\t\t</td>\n\t\t\t\t\t<td valign=\"top\">\n\t\t\t\t\t\t"
.toCharArray();
  private static final char[] pleaseWaitEnd = "\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t</div>\t\n\t\t\n\t\t\n\t\t"
.toCharArray();
      /**
       * Passed to every EL evaluation here; neither ${common} nor ${imgRoot} calls a function.
       */
      private static org.apache.jasper.runtime.ProtectedFunctionMapper fnmap = null;
      /**
       * <fmt:message key="..." bundle="${common}"/>: writes the message of the bundle that the
       * including page keeps as common. _buttonBar, which writes this page inline, calls it too.
       */
      static void messageTag(String key, PageContext pageContext) throws Throwable {
        // A new tag for each call, released after use, so no tag state carries from one message to
        // the next.
        MessageTag tag = new MessageTag();
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey(key);
        // The bundle is looked up again on every call, so a change to ${common} during the request
        // shows up in later messages.
        tag.setBundle((LocalizationContext)PageContextImpl.proprietaryEvaluate("${common}", LocalizationContext.class, pageContext, fnmap, false));
        // The message is written to the page context's current writer when doEndTag runs.
        tag.doStartTag();
        tag.doEndTag();
        tag.release();
      }
    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        Object page = null;
        JspWriter out = null;
        JspWriter tempOut = null;
        
         try {

            factory = JspFactory.getDefaultFactory();

            response.setContentType("text/html;charset=UTF-8");
            // Same page context settings as _buttonBar: no error page, no session, 8192-character
            // buffer, autoflush.
            pageContext = factory.getPageContext(this, request, response, null, false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
           
            out = pageContext.getOut();
            tempOut = out;
            
            out.write(newline);
    out.write(waitingDivStart);
    out.write((String)PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, pageContext, fnmap, false));
    out.write(pleaseWaitAltStart);
    // The same key fills the alt attribute, the title attribute and the visible cell text, in that
    // order.
    messageTag("jsp.messages.pleasewait", pageContext);
    out.write(pleaseWaitTitleStart);
    messageTag("jsp.messages.pleasewait", pageContext);
    out.write(pleaseWaitTextStart);
    messageTag("jsp.messages.pleasewait", pageContext);
    out.write(pleaseWaitEnd);
}
catch (Throwable t) {
// Any exception other than a skip-page one clears unflushed output and goes to the page context's
// exception handling.
if (!(t instanceof SkipPageException)){
    out = tempOut;
    if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
}
else {
if(t instanceof WsSkipPageException)
    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();

}
}
finally {
// Runs after success or failure once a factory was obtained.
if(factory != null)
    factory.releasePageContext(pageContext);}
}}
