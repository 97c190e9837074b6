<%@ taglib uri="http://cj.com/popup" prefix="ppt" %>
<ppt:window>x</ppt:window>
