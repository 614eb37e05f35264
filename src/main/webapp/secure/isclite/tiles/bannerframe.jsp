<%-- The frameset's banner frame: the menubar page. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Banner</title></head>
<jsp:include page="menubar.jsp"/>
</html>
