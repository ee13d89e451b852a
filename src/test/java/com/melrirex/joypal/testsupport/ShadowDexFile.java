package com.melrirex.joypal.testsupport;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * There is no dex under Robolectric: DexFile.entries() of the "APK" throws an NPE, so ARouter's
 * ClassUtils.getFileNameByPackageName finds no route table. This shadow answers entries() with the
 * class names of com.alibaba.android.arouter.routes found on the test class path (the app's generated
 * tables and arouter-api's own), which is what the dex scan finds on a device.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
  static final String ROUTES = "com/alibaba/android/arouter/routes";

  @Implementation
  protected Enumeration<String> entries() {
    Set<String> names = new TreeSet<>();
    try {
      Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
      while (roots.hasMoreElements()) {
        URL url = roots.nextElement();
        if ("file".equals(url.getProtocol())) {
          File[] files = new File(url.toURI()).listFiles();
          if (files == null) continue;
          for (File f : files) add(names, f.getName());
        } else if ("jar".equals(url.getProtocol())) {
          JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
          jar.stream().filter(e -> e.getName().startsWith(ROUTES + "/"))
              .forEach(e -> add(names, e.getName().substring(ROUTES.length() + 1)));
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return Collections.enumeration(names);
  }

  @Implementation
  protected void close() throws IOException {}

  private static void add(Set<String> names, String file) {
    if (file.endsWith(".class") && !file.contains("/")) {
      names.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - ".class".length()));
    }
  }
}
