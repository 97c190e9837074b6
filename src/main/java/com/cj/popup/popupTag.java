/*
 * Renders a clickable or hoverable link and a hidden span that the link shows and hides through a
 * small JavaScript function. The nested link and window tags run while this tag's body is
 * buffered, and they push their trimmed content and styling in through the public setters.
 * doEndTag then joins those values into one HTML fragment and writes it to the page. The script is
 * emitted only for the first popup on a page, tracked by a page-scope marker attribute.
 */
package com.cj.popup;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * main tag for popup lib; usage:
 *  <ppt:popup id="myid" onClick="true or false (default is true)" onMouse="true or false (default is false)">
 *  <ppt:link>
 *  ... link
 *  </ppt:link>
 *  <ppt:window>
 *  ...
 *  </ppt:window>
 *  </ppt:popup>
 */
public class popupTag extends BodyTagSupport
{
  /**
   * Page-scope attribute name whose presence means popupVisibility has already been written on
   * this page.
   */
  private static final String POPUP_MARK = "pptgcj2005";
  private static final String DEF_LINKSTYLE = "text-decoration:none"; 
  private static final String DEF_WINDOWSTYLE =   "position:absolute;visibility:hidden;background-color:yellow;padding:3px;" +
                                                  "border-style:solid;border-color:black;border-width:1px;margin-top:5px;"; 
  private static final String DEF_ID = "popup";
  
  private boolean onClick = true;
  private boolean onMouse = false;
  private String id = DEF_ID;
  private String link = null;
  private String linkStyle = null;
  private String linkClassName = null;
  private String window = null;
  private String windowStyle = null;
  private String windowClassName = null;
  private boolean cond = true;

  private void setCond(boolean cond)
  {
    this.cond = cond;    
  }

  private boolean getCond()
  {
    return cond;    
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  public void setOnClick(boolean onClick)
  {
    this.onClick = onClick;
  }

  public boolean getOnClick()
  {
    return onClick;
  }

  public void setOnMouse(boolean onMouse)
  {
    this.onMouse = onMouse;
  }

  public boolean getOnMouse()
  {
    return onMouse;
  }

  public void setLink(String link)
  {
    this.link = link;
  }

  public void setLinkStyle(String linkStyle)
  {
    this.linkStyle = linkStyle;
  }

  public void setLinkClassName(String linkClassName)
  {
    this.linkClassName = linkClassName;
  }

  public void setWindow(String window)
  {
    this.window = window;
  }

  public void setWindowStyle(String windowStyle)
  {
    this.windowStyle = windowStyle;
  }

  public void setWindowClassName(String windowClassName)
  {
    this.windowClassName = windowClassName;
  }

  public int doStartTag() throws JspException
  {
    // start: clear all
    link = null;
    // Child tags refill these during body evaluation, so stale values from a previous use must be
    // gone first.
    linkStyle = null;
    linkClassName = null;
    window = null;
    windowStyle = null;
    windowClassName = null;
    cond = true;
    // Buffering the body lets the nested link and window tags capture their own content instead of
    // streaming it.
    return EVAL_BODY_BUFFERED;
  }

  public int doAfterBody() throws JspException
  {
    BodyContent bodyContent = getBodyContent();
    // Discards any text left between the child tags so it does not leak into the output.
    if (bodyContent != null) bodyContent.clearBody();
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException
  {

    StringBuffer body = new StringBuffer("");
    // A popup without a link tag has nothing to click, so the page fails here.
    if (link == null) throw new JspException ("Popup tag: could not get link");
    
    // use default id if none defined
    if (id == null) id = DEF_ID;
                  
    // use default styles if none defined
    if (linkStyle == null) linkStyle = DEF_LINKSTYLE;
    if (windowStyle == null) windowStyle = DEF_WINDOWSTYLE;
    
    // check whether the link is already an anchor
    boolean linkIsA = false;  
    // A link such as "<a href='x'>go</a>" upper-cases to "<A HREF…", so it is used as is and the
    // styling and mouse handlers land on the nobr instead of a new anchor.
    if (link.toUpperCase().startsWith("<A ")) linkIsA = true;
    
    // create the function when first tag is encountered
    if (pageContext.getAttribute(POPUP_MARK, PageContext.PAGE_SCOPE) == null)
    {       
      // The two-argument setAttribute stores in page scope, matching the check above.
      pageContext.setAttribute(POPUP_MARK, "yes");
      body.append("<script language=\"JavaScript\">\n");
      body.append("function popupVisibility(id,vis)\n");
      body.append("{var popup; ");
      body.append("if (document.getElementById) ");
      body.append("  {popup=document.getElementById(id).style;\n");
      body.append("if (popup) ");
      body.append("popup.visibility = vis ? \"visible\":\"hidden\";\n");
      body.append("  } else\n");
      body.append(" if(document.all) "); // IE
      body.append("  {popup=document.all[id].style;\n");
      body.append("if (popup) ");
      body.append("popup.visibility = vis ? \"visible\":\"hidden\";\n");
      body.append("  } else\n");
      body.append(" if(document.layers) ");
      body.append("  {popup=document.layers[id];\n");
      body.append("   if (popup) ");
      body.append("   popup.visibility = vis ? \"show\":\"hide\";\n");
      body.append("  } "); // all failed:
      // Returning false lets the onclick handlers cancel the anchor's default navigation.
      body.append("return false;");
      body.append("}\n");
      body.append("</script>\n");
    }

    // link
    // <nobr keeps the link on one line
    body.append("<nobr");
    // Only a non-anchor link gets a generated anchor, opened inside the nobr.
    if (!linkIsA) body.append("><a");
    // A class name replaces the inline style entirely; the two are never emitted together.
    if (linkClassName != null) 
    {
      body.append(" class=\"");
      body.append(linkClassName);
      body.append("\"");
    }
    else
    {
      body.append(" style=\"");
      body.append(linkStyle);
      body.append("\"");
    }
    if (!linkIsA) body.append(" href=\"javascript:void(0)\"");
    if (!linkIsA)
    {
      // With clicking turned off, the generated anchor still cancels its click so the javascript
      // href does nothing.
      if (!onClick) body.append(" onclick=\"return false;\"");
      else
      {
        if (cond)
        {
          body.append(" onclick=\"return popupVisibility('");
          body.append(id);
          body.append("',true);\"");
        }
      }
    }
    // Hover handlers are added whether or not the link is an anchor, so with linkIsA they sit on
    // the nobr.
    if (onMouse && cond)
    {
      body.append(" onmouseover=\"popupVisibility('");
      body.append(id);
      body.append("',true);\"");
      body.append(" onmouseout=\"popupVisibility('");
      body.append(id);
      body.append("',false);\"");
    }
    body.append(">");
    body.append(link); 
    if (!linkIsA) body.append("</a>");
    body.append("</nobr>"); // end of nobr

    // window
    body.append("<span id=\"");
    // The span id must match the id passed to popupVisibility in the link handlers, or the script
    // finds nothing to show.
    body.append(id);
    body.append("\"");
    if (windowClassName != null)
    {
      body.append(" class=\"");
      body.append(windowClassName);
      body.append("\"");
    }
    else
    {
      body.append(" style=\"");
      body.append(windowStyle);
      body.append("\"");
    }
    if (cond)
    {
      // keep the window visible while the mouse is over it
      body.append(" onmouseover=\"popupVisibility('");
      body.append(id);
      body.append("',true);\"");
      body.append(" onmouseout=\"popupVisibility('");
      body.append(id);
      body.append("',false);\"");
    }
    body.append(">");
    body.append(window);
    body.append("</span>");
    
    try
     {
      // Any write failure is rethrown as a JspException carrying the cause's text.
      pageContext.getOut().write(body.toString());
     }
    catch (Exception e)
    {
      throw new JspException("popupTag: could not save body " + e.toString());
    }
 
    dropData(); // clear vars
    return EVAL_PAGE;
  }

  private void dropData()
  {
    // Attributes go back to their defaults so a reused handler starts clean; content fields are
    // cleared in doStartTag instead.
    onClick = true;
    onMouse = false;
    id = DEF_ID;
  }

  public void release()
  {
    dropData();
  }

}
