<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.isclite.indus.LogAndTrace.ConfigurationDataBean" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="http://java.sun.com/portlet" prefix="portlet" %>
<portlet:defineObjects/>
<fmt:setLocale value="${renderRequest.locale}"/>
<fmt:setBundle basename="com.ibm.isclite.indus.LogAndTrace.nl.LogAndTraceResources" var="logTrace"/>
<% ConfigurationDataBean bean = (ConfigurationDataBean) request.getAttribute("portletMasterBean"); %>
<jsp:include page="/jsp/statusMessage.jsp"/>
<form name="CONFIGFORM" method="post" action="<portlet:actionURL/>" dir="${textDirection}">
  <table border="0" cellpadding="2">
    <tr><th></th><th><fmt:message key="config.log" bundle="${logTrace}"/></th><th><fmt:message key="config.trace" bundle="${logTrace}"/></th></tr>
    <tr>
      <td><fmt:message key="config.append" bundle="${logTrace}"/></td>
      <td><input type="checkbox" name="LOGAPPEND" <%= bean.logAppend ? "checked" : "" %>></td>
      <td><input type="checkbox" name="TRACEAPPEND" <%= bean.traceAppend ? "checked" : "" %>></td>
    </tr>
    <tr>
      <td><fmt:message key="config.maxfilesize" bundle="${logTrace}"/></td>
      <td><input type="text" name="MAXLOGFILESIZE" value="<c:out value='<%= bean.maxLogFileSize %>'/>"></td>
      <td><input type="text" name="MAXTRACEFILESIZE" value="<c:out value='<%= bean.maxTraceFileSize %>'/>"></td>
    </tr>
    <tr>
      <td><fmt:message key="config.maxnumfiles" bundle="${logTrace}"/></td>
      <td><input type="text" name="MAXNUMLOGFILES" value="<c:out value='<%= bean.maxNumLogFiles %>'/>"></td>
      <td><input type="text" name="MAXNUMTRACEFILES" value="<c:out value='<%= bean.maxNumTraceFiles %>'/>"></td>
    </tr>
    <tr>
      <td><fmt:message key="config.formatter" bundle="${logTrace}"/></td>
      <td><input type="text" name="LOGFORMATTER" value="<c:out value='<%= bean.logFormatter %>'/>"></td>
      <td><input type="text" name="TRACEFORMATTER" value="<c:out value='<%= bean.traceFormatter %>'/>"></td>
    </tr>
  </table>
  <p><fmt:message key="config.details" bundle="${logTrace}"/></p>
  <c:forEach items="<%= bean.details %>" var="detail">
    <input type="radio" name="DEFINEDLEVEL" value="<c:out value='${detail}'/>"> <c:out value="${detail}"/><br>
  </c:forEach>
  <p>
    <fmt:message key="config.package" bundle="${logTrace}"/> <input type="text" name="PACKAGE">
    <fmt:message key="config.level" bundle="${logTrace}"/>
    <select name="TRACELEVEL">
      <c:forTokens items="SEVERE,WARNING,INFO,FINE,FINER,FINEST" delims="," var="level"><option>${level}</option></c:forTokens>
    </select>
    <input type="submit" name="ADD" value="<fmt:message key='config.add' bundle='${logTrace}'/>">
    <input type="submit" name="REMOVE" value="<fmt:message key='config.remove' bundle='${logTrace}'/>">
  </p>
  <input type="submit" name="OK" value="<fmt:message key='config.ok' bundle='${logTrace}'/>">
  <input type="submit" name="RESET" value="<fmt:message key='config.reset' bundle='${logTrace}'/>">
  <input type="submit" name="CANCEL" value="<fmt:message key='config.cancel' bundle='${logTrace}'/>">
</form>
