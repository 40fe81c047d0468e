// Stand-in for OSP's ResourceLoader (org.opensourcephysics.tools.ResourceLoader): finds the program's files
// under its search paths on the class path.
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResourceLoader {
  private static final Set<String> searchPaths = new LinkedHashSet<>();

  public static void addSearchPath(String path) { searchPaths.add(path); }
  public static void addAppletSearchPath(String path) { searchPaths.add(path); }

  /** The file of that name (a leading "./" dropped) under the first search path that has it, or null. */
  public static URL getResource(String name) {
    // This stub returns a URL; OSP's getResource returns a Resource.
    for (String path : searchPaths) {
      URL url = ResourceLoader.class.getClassLoader().getResource((path + name.replaceFirst("^\\./", "")).replaceFirst("^/", ""));
      if (url != null) return url;
    }
    return null;
  }
}
