// Part of the stand-in runtime in stubs/ (see README): finds resources on the class path or under the
// search paths added.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The resource on the class path, else a file under one of the search paths (folders or file: URLs); null if none. */
  public static URL getResource(String name) {
    URL url = ResourceLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
    for (String path : searchPaths) {
      File file = new File(path.startsWith("file:") ? path.substring(5) : path, name);
      try {
        if (url == null && file.isFile()) url = file.toURI().toURL();
      } catch (java.net.MalformedURLException exc) {
        // not a place to look
      }
    }
    return url;
  }

  public static ImageIcon getIcon(String name) {
    URL url = getResource(name);
    return url == null ? null : new ImageIcon(url);
  }
}
