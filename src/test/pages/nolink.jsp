<%@ taglib uri="http://cj.com/popup" prefix="ppt" %>
<ppt:popup><ppt:window>w</ppt:window></ppt:popup>
