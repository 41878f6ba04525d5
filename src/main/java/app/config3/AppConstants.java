package app.config3;

/**
 * Compile-time constants; debug stays false while buildType is "release".
 */
public final class AppConstants {
  
  public final static boolean debug= false;

  
  public final static String packageName= "com.rxjava";

  
  public final static String buildType= "release";

  /** Shortest video clip, in seconds. */
  public final static int DEFAULT_RATIO = 3;

  /** Longest video clip, in seconds (the recorder's default limit is 30000 ms). */
  public final static int DEFAULT_DURATION_LIMIT = 30;

  /** CommonConfigStore key of the sku tab's configuration. */
  public final static String MAIN_TAB_SKU = "main_tab_sku";

  /**
   * Preset chat emoticon groups (asset prefix) and their group ids, index by index. None are
   * preset in this build.
   */
  public final static String[] CHAT_EMOTICON_NAMES = new String[0];

  public final static Long[] ORDER_CODES = new Long[0];

  /** LocalDataPrvdr keys. */
  public final static String REMOTE_MAX_RECORDING_TIME = "remote_max_recording_time";

  public final static String SKU_PAY_DESC_WECHAT = "sku_pay_desc_wechat";

  public final static String SKU_PAY_DESC_ALIPAY = "sku_pay_desc_alipay";

  public final static String PROFILE_OWN_GUIDE = "profile_own_guide";

}
