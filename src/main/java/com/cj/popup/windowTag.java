/*
 * Captures the body of a window element nested in a popup tag and passes it, trimmed, to the
 * nearest enclosing popupTag as the popup span's content, along with any style or class name set
 * here.
 */
package com.cj.popup;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * window tag for popup lib: its body becomes the content of the popup span
 * can have style or classname used in the span here
 */
public class windowTag extends BodyTagSupport
{

  private String style = null;
  private String className = null;

  public void setStyle(String style)
  {
    this.style = style;
  }

  public String getStyle()
  {
    return style;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  public String getClassName()
  {
    return className;
  }

  public int doAfterBody() throws JspException
  {
    popupTag ppt = (popupTag)findAncestorWithClass(this, popupTag.class);
    // Fails the page when used outside a popup tag, since the content would have no owner.
    if (ppt == null) throw new JspException ("window: Could not find ancestor popup");
    String body = "";
    BodyContent bodyContent = getBodyContent();
    if (bodyContent != null) body = bodyContent.getString();
    ppt.setWindow(body.trim());
    if (style != null) ppt.setWindowStyle(style);
    if (className != null) ppt.setWindowClassName(className);
    // Clearing the buffer keeps the raw content out of the page; the enclosing popup writes it
    // inside its span.
    if (bodyContent != null) bodyContent.clearBody();
    return SKIP_BODY; 
  }

  public int doEndTag() throws JspException
  {
    dropData();
    return EVAL_PAGE;
  }

  public void release()
  {
    dropData();
  }

  private void dropData()
  {
    // Resetting after each use keeps a reused handler from carrying a style or class into the next
    // window.
    style = null;
    className = null;
  }

}
