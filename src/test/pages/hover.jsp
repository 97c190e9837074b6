<%@ taglib uri="http://cj.com/popup" prefix="ppt" %>
<ppt:popup id="h" onMouse="true" onClick="false"><ppt:link>hover</ppt:link><ppt:window>w</ppt:window></ppt:popup>
