package com.cj.popup;

import java.io.File;
import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * embedded tomcat 9 serving a folder of jsp pages that use the popup tags;
 * main: example/ on port 8080, tests: their own pages on port 0
 */
public class exampleServer
{
  public static Tomcat start(String docBase, int port) throws Exception
  {
    Tomcat tomcat = new Tomcat();
    // work files go under target/tomcat so runs leave nothing outside the build folder
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setPort(port);
    // tomcat 9 only creates its default http connector when this is called; without it nothing
    // listens
    tomcat.getConnector();
    Context context = tomcat.addWebapp("", new File(docBase).getAbsolutePath());
    // the tags and popup.tld are on this class's loader (exec:java, surefire)
    context.setParentClassLoader(exampleServer.class.getClassLoader());
    tomcat.start();
    return tomcat;
  }

  public static void main(String[] args) throws Exception
  {
    // blocks the main thread until the server is shut down
    start("example", 8080).getServer().await();
  }
}
