/*
 * Converts between dp, sp and px, measures the screen, system bars and text, and sets window flags
 * on Activities. getResource supplies DisplayMetrics and android resources from the static context
 * when it is set, and from the system Resources otherwise. The SCREEN_* fields, STATUS_BAR_HEIGHT
 * and DP_TO_PX_CACHE are process-wide caches that are filled on first use and never cleared, so
 * they keep the first values seen. getScreenWidthPx and getScreenHeightPx dereference context
 * directly, so it must be assigned before their first call.
 */
package com.quaronia.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一些屏幕尺寸处理的方法
 * 
 */
public class ScreenUtils {
	private static final String TAG = "ScreenUtils";
	/**
	 * Maps a dp value to its truncated px value. Keys are exact floats, so nearby values get
	 * separate entries.
	 */
	private static final Map<Float, Integer> DP_TO_PX_CACHE = new ConcurrentHashMap<>(50);
	/**
	 * Read by getResource and the two px-size getters. While it is null, conversions use the
	 * system Resources.
	 */
	public static Context context = null;
	private static int SCREEN_WIDTH_PX_CACHE = -1;
	private static int SCREEN_HEIGHT_PX_CACHE = -1;
	private static int SCREEN_WIDTH_DP_CACHE = -1;
	private static int SCREEN_HEIGHT_DP_CACHE = -1;
	private static float SCREEN_ONE_DP_TO_PX = -1;
	private static float SCREEN_ONE_PX_TO_DP = -1;
	private static int STATUS_BAR_HEIGHT = -1;

	/**
	 * 将主界面UI设置成全屏布局模式
	 * 
	 * @param activity
	 */
	public static void adjustMainActUiVisibility(final Activity activity) {
		try {
			// LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar while
			// the bar stays visible.
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		} catch (Exception e) {
			DebugUtils.log(e);
			e.printStackTrace();
		}
	}

	/**
	 * dp --> px
	 * 
	 * @param dp
	 * @return 转换后的px
	 */
	public static int dp2px(final float dp) {
		// A cache hit returns at once. On a miss, the px-per-dp factor is read once and reused,
		// and the result is truncated: at density 2.75, 10 dp gives 27.5, stored as 27.
		if (DP_TO_PX_CACHE.containsKey(dp) && null != DP_TO_PX_CACHE.get(dp)) {
			return DP_TO_PX_CACHE.get(dp);
		} else {
			if (SCREEN_ONE_DP_TO_PX < 0) {
				SCREEN_ONE_DP_TO_PX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResource().getDisplayMetrics());
			}
			final int Px = (int) (SCREEN_ONE_DP_TO_PX * dp);
			DP_TO_PX_CACHE.put(dp, Px);
			return Px;
		}
	}

	/*
	 * 显示区域高度
	 */
	public static int getContentScreenHeight(final Context context) {
		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);// 屏幕尺寸信息
		final DisplayMetrics outMetrics = new DisplayMetrics();
		// getMetrics may leave out system decoration such as the navigation bar, unlike the
		// getRealSize call in getScreenHeightPx.
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * 获取虚拟按键高度
	 *
	 * @param context 上下文
	 * @return 虚拟按键高度
	 */
	public static int getNavigationBarHeight(final Context context) {
		// Returns 0 when the bar is not showing or the navigation_bar_height resource is missing.
		if (!isNavigationBarShowing(context))
			return 0;
		int result = 0;
		final Resources resources = context.getResources();
		final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = resources.getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private static Resources getResource() {
		if (context != null) {
			return context.getResources();
		} else {
			return Resources.getSystem();
		}
	}

	/**
	 * 获得屏幕的尺寸（使用DP为单位）。
	 * 
	 * @param context
	 * @return
	 */
	public static Point getScreenDimensionsInDp(final Context context) {
		// The size is computed once and cached, and later calls ignore their context. Example:
		// 1080 px wide at 480 dpi is 1080 / 3 = 360 dp.
		if (SCREEN_WIDTH_DP_CACHE < 0 || SCREEN_HEIGHT_DP_CACHE < 0) {
			final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);// 屏幕的尺寸信息
			final DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			SCREEN_WIDTH_DP_CACHE = (int) px2dp(dm.widthPixels);
			SCREEN_HEIGHT_DP_CACHE = (int) px2dp(dm.heightPixels);
		}
		return new Point(SCREEN_WIDTH_DP_CACHE, SCREEN_HEIGHT_DP_CACHE);
	}

	/**
	 * 获取屏幕高度[px]
	 *
	 * @return 屏幕的高度
	 */
	public static int getScreenHeightPx() {
		// Only a positive height is cached. A missing WindowManager returns -1 uncached, so the
		// next call retries. getRealSize includes the system bars.
		if (SCREEN_HEIGHT_PX_CACHE > 0)
			return SCREEN_HEIGHT_PX_CACHE;
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null)
			return -1;
		final Point point = new Point();
		windowManager.getDefaultDisplay().getRealSize(point);
		SCREEN_HEIGHT_PX_CACHE = point.y;
		return SCREEN_HEIGHT_PX_CACHE;
	}

	/**
	 * 获得手机的屏幕尺寸
	 *
	 * @param context
	 * @return
	 */
	public static double getScreenSizeInInch(final Activity context) {
		final Point point = new Point();
		context.getWindowManager().getDefaultDisplay().getRealSize(point);
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		// Each side in inches is its pixels over its dpi. Example: 1080 x 1920 at 440 dpi gives
		// 2.45 and 4.36 in, a diagonal near 5.0.
		final double size = Math.sqrt(Math.pow(point.x / metrics.xdpi, 2) + Math.pow(point.y / metrics.ydpi, 2));
		return size;
	}

	/**
	 * 屏幕宽度,单位为像素
	 *
	 * @return
	 */
	public static int getScreenWidthPx() {
		if (SCREEN_WIDTH_PX_CACHE > 0)
			return SCREEN_WIDTH_PX_CACHE;
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null)
			return -1;
		final Point point = new Point();
		windowManager.getDefaultDisplay().getRealSize(point);
		SCREEN_WIDTH_PX_CACHE = point.x;
		return SCREEN_WIDTH_PX_CACHE;
	}

	/**
	 * 获取状态栏高度
	 * 
	 * @return
	 */
	public static int getStatusBarHeight() {
		// -1 means not looked up yet. If the resource is missing the value stays -1, so every call
		// repeats the lookup and returns -1.
		if (STATUS_BAR_HEIGHT == -1) {
			final Resources resources = getResource();
			final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				STATUS_BAR_HEIGHT = resources.getDimensionPixelSize(resourceId);
			}
		}
		return STATUS_BAR_HEIGHT;
	}

	/**
	 * 获取文字宽度,text 内容, fontSize 文字大小
	 * 
	 * @param text
	 * @param fontSize
	 * @return
	 */
	public static float getTextDisplayWidth(final String text, final int fontSize) {
		// fontSize reaches setTextSize unconverted, so it is in pixels. A new Paint is created on
		// each call.
		final Paint paint = new Paint();
		paint.setTextSize(fontSize);
		final float width = paint.measureText(text);
		return width;
	}

	/**
	 * 获取字符串的宽度，指针对消息弹窗中的字号。不同的手机，宽度会不一样
	 * 
	 * @param name
	 * @return
	 */
	public static int getTextWidth(final String name) {
		return getTextWidth(name, 12);
	}

	/**
	 * 是否有虚拟按键
	 *
	 * @param context
	 * @return
	 */
	public static boolean hasNavigationBar(final Context context) {
		boolean hasNavigationBar = false;
		final Resources resources = context.getResources();
		// The platform config value is the starting answer. qemu.hw.mainkeys overrides it: "1"
		// means no bar and "0" means a bar. Any other value, or a reflection failure, keeps the
		// config value.
		final int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = resources.getBoolean(id);
		}
		try {
			final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			final Method m = systemPropertiesClass.getMethod("get", String.class);
			final String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return hasNavigationBar;
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param activity
	 */
	public static void hideSoftKeyboard(final Activity activity) {
		try {
			final WeakReference<Activity> weakReference = new WeakReference<>(activity);
			final InputMethodManager imm = (InputMethodManager) weakReference.get().getSystemService(Context.INPUT_METHOD_SERVICE);
			// A null current focus throws here, and the catch leaves the keyboard unchanged.
			imm.hideSoftInputFromWindow(weakReference.get().getCurrentFocus().getWindowToken(), 0);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化导航栏高度
	 *
	 * @param context
	 * @return
	 */
	public static int initSmartBarHeight(final Context context) {
		int actionBarHeight = 0;
		final String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.US);
		final int year = YearClass.get(context);
		Log.d(TAG, "Current device info = Manufacturer: " + manufacturer + " Year: " + year);
		// Only a MEIZU device with a year class of 2014 or earlier gets 192. Every other device
		// gets 0.
		if (manufacturer.equals("MEIZU") && year <= 2014) {
			actionBarHeight = 192;
		}
		return actionBarHeight;
	}

	/**
	 * 是否FitsSystemWindows
	 *
	 * @param activity
	 * @return true fitsSystemWindows
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static boolean isFitsSystemWindows(final Activity activity) {
		final ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
		if (null != contentFrameLayout) {
			// Reads the flag from the first child of the content frame, which is the root of the
			// layout set by setContentView.
			final View parentView = contentFrameLayout.getChildAt(0);
			return parentView.getFitsSystemWindows();
		}
		return false;
	}

	/**
	 * 是否全屏样式
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean isFullScreen(final Activity activity) {
		// True if FLAG_FULLSCREEN is set, or if the visibility exactly equals these three flags.
		// Any extra visibility flag fails the second test.
		return (activity.getWindow().getAttributes().flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN)) != 0
				|| activity.getWindow().getDecorView().getSystemUiVisibility() == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	/**
	 * 检测虚拟按键是否打开
	 *
	 * @return True if shown, False if not
	 */
	public static boolean isNavigationBarShowing(final Context context) {
		if (context == null)
			return false;
		final Rect r = new Rect();
		// Only an Activity has a window here. Any other Context throws ClassCastException, which
		// gives false.
		try {
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		} catch (final ClassCastException e) {
			e.printStackTrace();
			return false;
		}
		final int screenHeight = r.height();

		int statusBarHeight = getStatusBarHeight(context);

		final Point point = new Point();
		((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
		// The bar counts as showing when the visible frame differs from the real height minus the
		// status bar. Example: real 2340 and status bar 80 with visible 2260 gives false, while
		// visible 2130 gives true.
		return screenHeight != (point.y - statusBarHeight);
	}

	/**
	 * 是否透明状态栏
	 *
	 * @param activity
	 * @return true is translucentStatus
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isTranslucentStatus(final Activity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
	}

	/**
	 * px --> dp
	 * 
	 * @param px
	 * @return 转换后的dp
	 */
	public static float px2dp(final float px) {
		final Resources resources = getResource();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		// Divides by densityDpi over the 160 dpi baseline, with no rounding. Example: 90 px at 480
		// dpi is 30 dp.
		final float dp = px / ((float) dm.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return dp;
	}

	/**
	 * 设置全屏样式
	 * 
	 * @param activity
	 * @param isFullScreen
	 *            是否需要全屏
	 */
	public static void setFullScreen(final Activity activity, final boolean isFullScreen) {
		if (isFullScreen) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Shared by getTextWidth(String, float), which resets its size and typeface on each call.
	 */
	private static TextPaint textPaint;

	/**
	 * 获取字符串的宽度，指针对消息弹窗中的字号。不同的手机，宽度会不一样
	 * 
	 * @param name
	 * @param textSize
	 * @return
	 */
	public static int getTextWidth(final String name, final float textSize) {
		if (textPaint == null) {
			textPaint = new TextPaint();
		}
		// textSize is in dp and is truncated to whole px by dp2px. Monospace gives every character
		// the same advance.
		textPaint.setTextSize(ScreenUtils.dp2px(textSize));
		textPaint.setTypeface(Typeface.MONOSPACE);
		return (int) Layout.getDesiredWidth(name, textPaint);
	}

	public static int getStatusBarHeight(final Context context) {
		// Falls back to 20 dp when the dimen is missing. Unlike getStatusBarHeight(), this value
		// is not cached.
		int result = dp2px(20);
		final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public static int getTextWidth(final TextPaint paint, final String str, final float textSize) {
		// Returns -2 for a null paint. Otherwise textSize is in sp, and the new size stays set on
		// the caller's paint.
		if (paint == null) {
			return -2;
		}
		paint.setTextSize(ScreenUtils.sp2px(textSize));
		final float textWidth = paint.measureText(str);
		return (int) textWidth;
	}

	public static int getNavigationBarHeightForPopup(final Context context) {
		final String manufacturer = Build.MANUFACTURER;
		if ("HTC".equalsIgnoreCase(manufacturer)) {
			return 0;
		} else if ("MediaTek MEEG 308".equalsIgnoreCase(manufacturer)) {
			return 0;
		}
		return 0;
	}

	/**
	 * 获取文字高度, fontSize 文字大小
	 * 
	 * @param fontSize
	 * @return
	 */
	public static int getTextHeight(final float fontSize) {
		final Resources resources = getResource();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		// Scales by the sp density and rounds half up: 14 sp at 2.625 gives 36.75 + 0.5, truncated
		// to 37.
		final int height = (int) (fontSize * dm.scaledDensity + 0.5f);
		return height;
	}

	/**
	 * px --> sp
	 * 
	 * @param pxValue
	 * @return
	 */
	public static int px2sp(final float pxValue) {
		final Resources resources = getResource();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		return (int) (pxValue / dm.scaledDensity + 0.5f);
	}

	/**
	 * sp --> px
	 * 
	 * @param spValue
	 * @return
	 */
	public static int sp2px(final float spValue) {
		final Resources res = getResource();
		final DisplayMetrics dm = res.getDisplayMetrics();
		final int px = (int) (spValue * dm.scaledDensity + 0.5f);
		return px;
	}
}
