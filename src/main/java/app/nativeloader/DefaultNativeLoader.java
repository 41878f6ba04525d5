/*
 * Loads libraries through System.loadLibrary and ignores the flags. It returns true unless that
 * call throws, gives null for any path lookup, and reports version 0.
 */
package app.nativeloader;

public class DefaultNativeLoader implements NativeLoader {
  @Override
  public String resolveLibraryPath(String name) {
    return null;
  }

  @Override
  public boolean loadLibrary(String name, int flags) {
    System.loadLibrary(name);
    return true;
  }

  @Override
  public int getVersion() {
    return 0;
  }
}
