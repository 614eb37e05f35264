<meta http-equiv="Content-Type" content="text/html; charset=UTF-8">
<link href="${pageContext.request.contextPath}/css/ISCTheme/en/Styles.css" rel="stylesheet" type="text/css">
