package config;

public final class BuildConfig {

	public static final boolean IS_DEBUG = false;

	public static final String LIBRARY_PACKAGE="com.bigkoo.pickerview";
	@Deprecated
	public static final String APPLICATION_ID="com.bigkoo.pickerview";

	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 34;
	public static final String VERSION_NAME = "4.1.9";

}
