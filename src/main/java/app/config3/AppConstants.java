package app.config3;

/**
 * Compile-time constants; debug stays false while buildType is "release".
 */
public final class AppConstants {
  
  public final static boolean debug= false;

  
  public final static String packageName= "com.rxjava";

  
  public final static String buildType= "release";



}
