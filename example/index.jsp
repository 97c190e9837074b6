<%@ taglib uri="http://cj.com/popup" prefix="ppt" %>
<html>
<head>
<style>.note {position:absolute;visibility:hidden;background-color:#ddf;border:1px solid navy;padding:3px}</style>
</head>
<body>
<p>Click:
<ppt:popup id="help">
<ppt:link>help</ppt:link>
<ppt:window>This window opened on a click; it closes when the mouse leaves it.</ppt:window>
</ppt:popup>
</p>
<p>Hover:
<ppt:popup id="info" onMouse="true">
<ppt:link style="color:green">info</ppt:link>
<ppt:window className="note">This window opened on the mouse over the link.</ppt:window>
</ppt:popup>
</p>
</body>
</html>
