/*
 * Contract for loading native libraries by name, resolving their paths and reporting a version.
 */
package app.nativeloader;

import java.io.IOException;

public interface NativeLoader {
  int VERSION = 1;

  int getVersion();

  boolean loadLibrary(String name, int flags);

  String resolveLibraryPath(String name) throws IOException;
}
