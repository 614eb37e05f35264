<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="http://java.sun.com/portlet" prefix="portlet" %>
<portlet:defineObjects/>
<fmt:setLocale value="${renderRequest.locale}"/>
<fmt:setBundle basename="com.ibm.isclite.portlet.nl.StartupPages" var="sp"/>
<jsp:include page="/jsp/statusMessage.jsp"/>
<form method="post" action="<portlet:actionURL/>" dir="${textDirection}">
  <p><fmt:message key="sp.add.page" bundle="${sp}"/> <b><c:out value="${attrNewPageName}"/></b></p>
  <input type="submit" name="spAddButtonOK" value="<fmt:message key='sp.button.ok' bundle='${sp}'/>" ${attrOkActive}>
  <input type="submit" name="ButtonCancel" value="<fmt:message key='sp.button.cancel' bundle='${sp}'/>">
</form>
