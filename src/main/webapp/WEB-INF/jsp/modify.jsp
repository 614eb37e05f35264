<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.isclite.roles.rolemanagement.*" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="http://java.sun.com/portlet" prefix="portlet" %>
<portlet:defineObjects/>
<fmt:setLocale value="${renderRequest.locale}"/>
<fmt:setBundle basename="com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources" var="rm"/>
<%
    String user = renderRequest.getParameter(RoleManagement.SELECTED_USER);
    pageContext.setAttribute("user", user);
    pageContext.setAttribute("userRoles", ((RoleMappingDataBean) request.getAttribute("portletMasterBean")).getUserRoles(user));
%>
<jsp:include page="/jsp/statusMessage.jsp"/>
<form method="post" action="<portlet:actionURL/>" dir="${textDirection}">
  <input type="hidden" name="modify.user" value="<c:out value='${user}'/>">
  <p><fmt:message key="form.user" bundle="${rm}"/> <b><c:out value="${user}"/></b></p>
  <p><fmt:message key="form.roles" bundle="${rm}"/>
    <c:forEach items="${portletMasterBean.allRoles}" var="role">
      <input type="checkbox" name="modify.roles" value="<c:out value='${role}'/>" ${userRoles.contains(role) ? 'checked' : ''}> <c:out value="${role}"/>
    </c:forEach>
  </p>
  <input type="submit" name="modify.apply" value="<fmt:message key='form.apply' bundle='${rm}'/>">
  <input type="submit" name="modify.ok" value="<fmt:message key='form.ok' bundle='${rm}'/>">
  <input type="submit" name="modify.cancel" value="<fmt:message key='form.cancel' bundle='${rm}'/>">
  <input type="submit" name="modify.reset" value="<fmt:message key='form.reset' bundle='${rm}'/>">
</form>
