<%-- The console's portal page: its portlets, one under the other, each in Pluto's portlet skin. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head>
  <title>Console</title>
  <link href="${pageContext.request.contextPath}/portlet-spec-1.0.css" rel="stylesheet" type="text/css">
</head>
<body>
<c:forEach var="portlet" items="${currentPage.portletIds}">
  <c:set var="portlet" value="${portlet}" scope="request"/>
  <jsp:include page="portlet-skin.jsp"/>
</c:forEach>
</body>
</html>
