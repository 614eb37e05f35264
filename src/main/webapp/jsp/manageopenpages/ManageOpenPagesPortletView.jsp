<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="http://java.sun.com/portlet" prefix="portlet" %>
<portlet:defineObjects/>
<fmt:setLocale value="${renderRequest.locale}"/>
<fmt:setBundle basename="com.ibm.isclite.portlet.nl.ISCAdminPortlets" var="mop"/>
<jsp:include page="/jsp/statusMessage.jsp"/>
<c:set var="paging" value="${portletMasterBean.paging}"/>
<form method="post" action="<portlet:actionURL/>" dir="${textDirection}">
  <table border="0" cellpadding="2">
    <tr>
      <th><fmt:message key="mop.column.select" bundle="${mop}"/></th>
      <th align="${alignLeft}"><fmt:message key="mop.column.page" bundle="${mop}"/></th>
    </tr>
    <c:forEach items="${portletMasterBean.pages}" var="page">
      <tr>
        <td><input type="checkbox" name="mopPageId" value="<c:out value='${page.pageID}'/>"></td>
        <td><a href="<portlet:actionURL><portlet:param name="mopPageURL" value="${page.pageURL}"/></portlet:actionURL>"><c:out value="${page.pageName}"/></a></td>
      </tr>
    </c:forEach>
  </table>
  <input type="submit" name="iscAdminPortletsRemoveRow" value="<fmt:message key='mop.button.close' bundle='${mop}'/>">
  <input type="submit" name="iscAdminPortletsRemoveRows" value="<fmt:message key='mop.button.closeall' bundle='${mop}'/>">
</form>
<p>
  <a href="<portlet:renderURL><portlet:param name="currPage" value="${paging.currPage - 1}"/></portlet:renderURL>">&lt;</a>
  <fmt:message key="mop.paging" bundle="${mop}"/> ${paging.currPage}
  <a href="<portlet:renderURL><portlet:param name="currPage" value="${paging.currPage + 1}"/></portlet:renderURL>">&gt;</a>
</p>
