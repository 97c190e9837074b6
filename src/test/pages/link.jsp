<%@ taglib uri="http://cj.com/popup" prefix="ppt" %>
<ppt:link>x</ppt:link>
