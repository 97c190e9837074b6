<%@ taglib uri="http://cj.com/popup" prefix="ppt" %>
<ppt:popup id="one"><ppt:link>
  first
</ppt:link><ppt:window>window one</ppt:window></ppt:popup>
<ppt:popup><ppt:link>second</ppt:link><ppt:window>window two</ppt:window></ppt:popup>
