/*
 * Renders a bar of three submit buttons (OK, Apply, Cancel) and then the "please wait" pop-up
 * markup, both inline in one response. _jspService gets a page context from the default JspFactory
 * and writes fixed character arrays in order. Between them it writes the text direction, the image
 * root and localized messages, which come from _popUpWaitingMenu.messageTag. A failure other than
 * a skip-page exception clears the buffer and goes to the page context's exception handling. The
 * finally block releases the context whenever a factory was obtained.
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

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.taglibs.standard.tag.rt.core.OutTag;

public final class _buttonBar 
  extends com.ibm.ws.jsp.runtime.HttpJspBase
  implements com.ibm.ws.jsp.runtime.JspClassInformation {
  
  /**
   * Names the page whose markup is written inline further down, so getDependants reports it to the
   * runtime.
   */
  private static String[] dependants = new String[] {
    "/jsp/popUpWaitingMenu.jsp^1377230611000^Fri Aug 23 00:03:31 EDT 2013"
  };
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
  /**
   * Each array ends inside an attribute or tag, so the value written after it completes it;
   * tableStart, for example, leaves the dir attribute open for the text direction.
   */
  private static final char[] newline = "\n".toCharArray(); 
  private static final char[] tableStart = "\n<table border=\"0\" dir='".toCharArray();
  private static final char[] okLabelStart = "' width=\"100%\">\n        <tr>\n            <td>\t\t\n                <label for=\"functions_ButtonOK\" title=\""
.toCharArray();
  private static final char[] okInputStart = "\">\n                    <INPUT TYPE=\"SUBMIT\" id=\"functions_ButtonOK\" CLASS=\"buttons\" NAME=\""
.toCharArray();
  private static final char[] okValueStart = "\" VALUE=\""
.toCharArray();
  /**
   * Closes the OK input with an onclick that shows the element with id iscWaitingDiv, the div
   * written by waitingDivStart below. Renaming either id breaks the waiting pop-up.
   */
  private static final char[] applyLabelStart = "\" onclick=\"iscShowWatingDiv('iscWaitingDiv',this,event)\">\n                </label>\n                \n                <label for=\"functions_ButtonApply\" title=\""
.toCharArray();
  private static final char[] applyInputStart = "\">\t\t\t\t\t\t\n                    <INPUT TYPE=\"SUBMIT\" id=\"functions_ButtonApply\" CLASS=\"buttons\" NAME=\""
.toCharArray();
  private static final char[] applyValueStart = "\" VALUE=\""
.toCharArray();
  private static final char[] cancelLabelStart = "\"onclick=\"iscShowWatingDiv('iscWaitingDiv',this,event)\">\n                </label>\n                \n                <label for=\"functions_ButtonCancel\" title=\""
.toCharArray();
  private static final char[] cancelInputStart = "\">\t\t\t\t\t\t\t\t\t\t\t\t\n                    <INPUT TYPE=\"SUBMIT\" id=\"functions_ButtonCancel\" CLASS=\"buttons\" NAME=\""
.toCharArray();
  private static final char[] cancelValueStart = "\" VALUE=\""
.toCharArray();
  private static final char[] tableEnd = "\">\n                </label>\t\t\t\t\t\t\t\n            </td>\n        </tr>\n</table>\n"
.toCharArray();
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
  private static org.apache.jasper.runtime.ProtectedFunctionMapper fnmap = null;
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
            // Arguments: no error page URL, no session, an 8192-character buffer and autoflush on.
            pageContext = factory.getPageContext(this, request, response, null, false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
           
            out = pageContext.getOut();
            // Keeps the writer so the catch block can reset out to it before clearing the buffer.
            tempOut = out;
            
            out.write(newline);
    out.write(newline);
    out.write(tableStart);
    // <c:out value="${textDirection}"/>: an unset variable writes nothing.
    OutTag outTag = new OutTag();
    outTag.setPageContext(pageContext);
    outTag.setParent(null);
    // Evaluated as Object, so c:out writes its string form, escaped by default.
    outTag.setValue(PageContextImpl.proprietaryEvaluate("${textDirection}", Object.class, pageContext, fnmap, false));
    outTag.doStartTag();
    outTag.doEndTag();
    outTag.release();
    out.write(okLabelStart);
    // The same message key fills both the label's title and, further down, the input's VALUE.
    _popUpWaitingMenu.messageTag("jsp.button.ok.title", pageContext);
    out.write(okInputStart);
    // The button name sent with the form, so the receiving code can tell which of the three
    // buttons was pressed.
    out.print("ButtonOK");
    out.write(okValueStart);
    _popUpWaitingMenu.messageTag("jsp.button.ok.title", pageContext);
    out.write(applyLabelStart);
    _popUpWaitingMenu.messageTag("jsp.button.apply.title", pageContext);
    out.write(applyInputStart);
    out.print("ButtonApply");
    out.write(applyValueStart);
    _popUpWaitingMenu.messageTag("jsp.button.apply.title", pageContext);
    out.write(cancelLabelStart);
    _popUpWaitingMenu.messageTag("jsp.button.cancel.title", pageContext);
    out.write(cancelInputStart);
    out.print("ButtonCancel");
    out.write(cancelValueStart);
    _popUpWaitingMenu.messageTag("jsp.button.cancel.title", pageContext);
    out.write(tableEnd);
    out.write(newline);
//Content of the included /jsp/popUpWaitingMenu.jsp
    out.write(waitingDivStart);
    // The image root comes first in the src attribute; the array after it appends the file name of
    // the animated image.
    out.write((String)PageContextImpl.proprietaryEvaluate("${imgRoot}", String.class, pageContext, fnmap, false));
    out.write(pleaseWaitAltStart);
    _popUpWaitingMenu.messageTag("jsp.messages.pleasewait", pageContext);
    out.write(pleaseWaitTitleStart);
    _popUpWaitingMenu.messageTag("jsp.messages.pleasewait", pageContext);
    out.write(pleaseWaitTextStart);
    _popUpWaitingMenu.messageTag("jsp.messages.pleasewait", pageContext);
    out.write(pleaseWaitEnd);
    out.write(newline);
}
catch (Throwable t) {
// SkipPageException ends rendering without an error. Its runtime subtype only prints a stack trace
// when tracing is on.
if (!(t instanceof SkipPageException)){
    out = tempOut;
    // Discards output not yet flushed so the error handling starts from an empty buffer; an
    // unbuffered writer (size 0) is skipped.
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
// Hands the page context back to the factory even when rendering failed.
if(factory != null)
    factory.releasePageContext(pageContext);}
}}
