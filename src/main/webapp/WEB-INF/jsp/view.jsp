<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.util.regex.Pattern,com.ibm.isclite.roles.rolemanagement.*" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="http://java.sun.com/portlet" prefix="portlet" %>
<portlet:defineObjects/>
<fmt:setLocale value="${renderRequest.locale}"/>
<fmt:setBundle basename="com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources" var="rm"/>
<%
    // The users of the role mapping, filtered and sorted as the last action asked, paged by the bean.
    RoleMappingDataBean bean = (RoleMappingDataBean) request.getAttribute("portletMasterBean");
    String sortKey = renderRequest.getParameter(RoleManagement.SELECTED_SORT_KEY);
    String sortDir = renderRequest.getParameter(RoleManagement.SELECTED_SORT_DIR);
    String filterKey = renderRequest.getParameter(RoleManagement.SELECTED_FILTER_KEY);
    String filterPattern = renderRequest.getParameter(RoleManagement.SELECTED_FILTER_PATTERN);
    if (sortKey == null) sortKey = RoleManagement.SORT_KEY_USER;
    if (sortDir == null) sortDir = RoleManagement.SORT_DIR_ASC;
    boolean filtered = filterKey != null && filterKey.length() > 0 && filterPattern != null;
    final int column = RoleManagement.SORT_KEY_ROLES.equals(sortKey) ? 2 : RoleManagement.SORT_KEY_LOGINSTATUS.equals(sortKey) ? 1 : 0;
    List<String[]> rows = new ArrayList<String[]>();
    for (Object user : bean.getMappings().keySet()) {
        Set roles = bean.getUserRoles((String) user);
        String[] row = { (String) user, String.valueOf(bean.isUserLoggedIn((String) user)), roles == null ? "" : String.join(", ", new TreeSet(roles)) };
        String value = RoleManagement.FILTER_KEY_ROLES.equals(filterKey) ? row[2] : RoleManagement.FILTER_KEY_LOGINSTATUS.equals(filterKey) ? row[1] : row[0];
        if (!filtered || value.matches("\\Q" + filterPattern.replace("*", "\\E.*\\Q") + "\\E")) rows.add(row);
    }
    Collections.sort(rows, new Comparator<String[]>() { public int compare(String[] a, String[] b) { return a[column].compareTo(b[column]); } });
    if (RoleManagement.SORT_DIR_DSC.equals(sortDir)) Collections.reverse(rows);
    int start = Math.min(bean.getPaging().getStartRow(), rows.size());
    pageContext.setAttribute("rows", rows.subList(start, Math.max(start, Math.min(bean.getPaging().getEndRow(), rows.size()))));
    pageContext.setAttribute("sortKey", sortKey);
    pageContext.setAttribute("sortDir", sortDir);
    pageContext.setAttribute("filterKey", filtered ? filterKey : "");
    pageContext.setAttribute("filterPattern", filtered ? filterPattern : "");
%>
<jsp:include page="/jsp/statusMessage.jsp"/>
<form method="post" action="<portlet:actionURL/>" dir="${textDirection}">
  <input type="hidden" name="main.old_sort_key" value="<c:out value='${sortKey}'/>">
  <input type="hidden" name="main.old_sort_dir" value="<c:out value='${sortDir}'/>">
  <input type="hidden" name="main.old_sort_specified" value="true">
  <input type="hidden" name="main.old_filter_key" value="<c:out value='${filterKey}'/>">
  <input type="hidden" name="main.old_filter_pattern" value="<c:out value='${filterPattern}'/>">
  <input type="hidden" name="main.old_filter_specified" value="${not empty filterKey}">
  <p>
    <input type="submit" name="main.add" value="<fmt:message key='main.button.add' bundle='${rm}'/>">
    <input type="submit" name="main.remove" value="<fmt:message key='main.button.remove' bundle='${rm}'/>">
    <input type="submit" name="main.logout" value="<fmt:message key='main.button.logout' bundle='${rm}'/>">
  </p>
  <p>
    <select name="main.filter_key">
      <option value="USER"><fmt:message key="main.display.user" bundle="${rm}"/></option>
      <option value="LOGINSTATUS"><fmt:message key="main.display.status" bundle="${rm}"/></option>
      <option value="ROLES"><fmt:message key="main.display.roles" bundle="${rm}"/></option>
    </select>
    <input type="text" name="main.filter_pattern" value="<c:out value='${filterPattern}'/>">
    <button type="submit" name="main.filter" value="main.filter"><fmt:message key="main.button.filter" bundle="${rm}"/></button>
    <button type="submit" name="main.filter" value="main.filter_clear"><fmt:message key="main.button.clear" bundle="${rm}"/></button>
  </p>
  <table border="0" cellpadding="2">
    <tr>
      <th></th>
      <c:forTokens items="main.display.user,main.display.status,main.display.roles" delims="," var="key">
        <th><button type="submit" name="main.sort" value="${key}"><fmt:message key="${key}" bundle="${rm}"/></button></th>
      </c:forTokens>
    </tr>
    <c:forEach items="${rows}" var="row">
      <tr>
        <td><input type="checkbox" name="main.checkbox" value="<c:out value='${row[0]}'/>"></td>
        <td><a href="<portlet:renderURL><portlet:param name="com.ibm.isclite.roles.rolemanagement.RoleManagement.SELECTED_PAGE" value="/WEB-INF/jsp/modify.jsp"/><portlet:param name="com.ibm.isclite.roles.rolemanagement.RoleManagement.SELECTED_USER" value="${row[0]}"/></portlet:renderURL>"><c:out value="${row[0]}"/></a></td>
        <td><c:out value="${row[1]}"/></td>
        <td><c:out value="${row[2]}"/></td>
      </tr>
    </c:forEach>
  </table>
</form>
