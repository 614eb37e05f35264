<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="http://java.sun.com/portlet" prefix="portlet" %>
<portlet:defineObjects/>
<fmt:setLocale value="${renderRequest.locale}"/>
<fmt:setBundle basename="com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources" var="rm"/>
<jsp:include page="/jsp/statusMessage.jsp"/>
<form method="post" action="<portlet:actionURL/>" dir="${textDirection}">
  <p><fmt:message key="form.user" bundle="${rm}"/> <input type="text" name="add.user"></p>
  <p><fmt:message key="form.roles" bundle="${rm}"/>
    <c:forEach items="${portletMasterBean.allRoles}" var="role">
      <input type="checkbox" name="add.roles" value="<c:out value='${role}'/>"> <c:out value="${role}"/>
    </c:forEach>
  </p>
  <input type="submit" name="add.apply" value="<fmt:message key='form.apply' bundle='${rm}'/>">
  <input type="submit" name="add.ok" value="<fmt:message key='form.ok' bundle='${rm}'/>">
  <input type="submit" name="add.cancel" value="<fmt:message key='form.cancel' bundle='${rm}'/>">
  <input type="reset" name="add.reset" value="<fmt:message key='form.reset' bundle='${rm}'/>">
</form>
