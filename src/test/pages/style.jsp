<%@ taglib uri="http://cj.com/popup" prefix="ppt" %>
<ppt:popup id="s1"><ppt:link style="color:red">a</ppt:link><ppt:window style="color:blue">b</ppt:window></ppt:popup>
<ppt:popup id="s2"><ppt:link className="lc"><a href="x.html">c</a></ppt:link><ppt:window className="wc">d</ppt:window></ppt:popup>
