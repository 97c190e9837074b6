/*
 * starts one embedded tomcat for the whole class on src/test/pages and stops it after all tests;
 * each test fetches a jsp over http, checks the status, then checks the html for exact fragments
 * of what the popup tags wrote.
 */
package com.cj.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * the popup tags as a page reaches them: tomcat serves src/test/pages, the tests read the html
 */
public class popupTest
{
  private static Tomcat tomcat;

  @BeforeClass
  public static void start() throws Exception
  {
    // port 0 lets the system pick a free port, so get asks the connector for the port actually
    // bound.
    tomcat = exampleServer.start("src/test/pages", 0);
  }

  @AfterClass
  public static void stop() throws Exception
  {
    tomcat.stop();
    tomcat.destroy();
  }

  private static String get(String page, int status) throws Exception
  {
    URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + page);
    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    assertEquals(status, connection.getResponseCode());
    // for a non-200 answer HttpURLConnection throws on getInputStream, so the error page body is
    // read from the error stream instead.
    InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
    // "\A" matches only at the start of input, so next returns the whole body as one token; an
    // empty body would throw here.
    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
  }

  private static void assertHas(String html, String part)
  {
    // the page is the failure message, so a failed check shows all the html.
    assertTrue(html, html.contains(part));
  }

  @Test
  public void clickOpensWindow() throws Exception
  {
    String html = get("click.jsp", 200);
    // two pieces means "function popupVisibility" occurs once, so the script is written once for a
    // page with two popups.
    assertEquals(2, html.split("function popupVisibility").length);
    assertHas(html, "<nobr><a style=\"text-decoration:none\" href=\"javascript:void(0)\""
      + " onclick=\"return popupVisibility('one',true);\">first</a></nobr>"
      + "<span id=\"one\" style=\"position:absolute;visibility:hidden;background-color:yellow;padding:3px;"
      + "border-style:solid;border-color:black;border-width:1px;margin-top:5px;\""
      + " onmouseover=\"popupVisibility('one',true);\" onmouseout=\"popupVisibility('one',false);\">window one</span>");
    assertHas(html, "onclick=\"return popupVisibility('popup',true);\">second</a></nobr><span id=\"popup\"");
  }

  @Test
  public void hoverOpensWindow() throws Exception
  {
    assertHas(get("hover.jsp", 200), "<nobr><a style=\"text-decoration:none\" href=\"javascript:void(0)\""
      + " onclick=\"return false;\" onmouseover=\"popupVisibility('h',true);\" onmouseout=\"popupVisibility('h',false);\">hover</a></nobr>");
  }

  @Test
  public void styleAndClassReplaceDefaults() throws Exception
  {
    String html = get("style.jsp", 200);
    // a given style replaces the default styles whole, with nothing merged in.
    assertHas(html, "<nobr><a style=\"color:red\" href=\"javascript:void(0)\" onclick=\"return popupVisibility('s1',true);\">a</a></nobr>"
      + "<span id=\"s1\" style=\"color:blue\" onmouseover=");
    assertHas(html, "<nobr class=\"lc\"><a href=\"x.html\">c</a></nobr><span id=\"s2\" class=\"wc\" onmouseover=");
  }

  @Test
  public void tagsOutOfPlaceFail() throws Exception
  {
    // each misplaced tag gives a 500 page carrying the tag's own message.
    assertHas(get("nolink.jsp", 500), "Popup tag: could not get link");
    assertHas(get("link.jsp", 500), "link: Could not find ancestor popup");
    assertHas(get("window.jsp", 500), "window: Could not find ancestor popup");
  }
}
