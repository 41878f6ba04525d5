/*
 * Static app-wide helpers: an install check with a toast, clipboard copies, a 16-character base-36
 * random id, relative time text, a cached market channel, a view's on-screen visible percent,
 * comma-separated int parsing and some constant flags. formatRelativeTime keeps the last loaded
 * format array in static fields, keyed by locale text and array resource, so repeated calls with
 * the same locale and direction skip the resource lookup. getChannel likewise keeps the first
 * non-null channel it reads for as long as the class stays loaded.
 */
package com.quaronia.main.helpers.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.exceptions.ToastMsgException;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.helpers.MultiFuncAlertException;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 系统工具类
 */
public class AppUtils {
    /**
     * Tag string kept as is; the class only logs through com.quaronia.utils.Log, which does not use
     * it.
     */
    private static final String TAG = "SysUtils";
    private static final String XIAOMI = "xiaomi";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHANNEL_KEY = "NICE_CHANNEL";
    /**
     * Filled by getChannel on the first call that reads a non-null channel; a null read is simply
     * tried again on the next call.
     */
    private static String channel;

    public static volatile String cachedValue = null;

    /**
     * Locale text that timeFormatArray was loaded for; since it starts empty and timeFormatArray
     * starts null, the first formatRelativeTime call always loads the array.
     */
    private static String cachedLocale = "";
    // 缓存的格式数组对应的资源id
    private static int cachedArrayId;
    /**
     * Format strings shared by every formatRelativeTime call: index 0 is used as is for gaps up to
     * 60 seconds, 1 to 3 take a count of minutes, hours and days, and 4 is a date pattern passed
     * to formatTimeSimple, so the array needs at least five entries.
     */
    private static String[] timeFormatArray;
    private static final List<String> COUNTRY_CODES = Arrays.asList("kz", "kg", "tj", "uz", "tm");

    private static String unusedCacheA = null;

    private static String unusedCacheB = null;

    /**
     * 检查应用是否安装，如果没，则给出提示
     */
    public static boolean checkAppInstalled(Context context, String packageName, String name) {
        // The app name only fills the toast text; the check itself uses packageName.
        if (!SysUtilsNew.isAppInstalled(context, packageName)) {
            Toaster.show(String.format(context.getString(R.string.app_not_installed), name));
            return false;
        }
        return true;
    }

    /**
     * 拷贝到剪切板
     */
    public static void copyToClipboard(Context context, String data) {
        try {
            // Any failure, such as a missing clipboard service, is printed and swallowed; the
            // success toast is reached only after setText returns.
            ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            mClipboardManager.setText(data);
            Toaster.show(context.getString(R.string.copy_suc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝到剪切板
     */
    public static void copyToClipboardSilently(Context context, String data) {
        try {
            // Same as copyToClipboard but without the success toast.
            ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            mClipboardManager.setText(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成一个base-36,16位的随机数
     */
    public static String randomId() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each chunk is a non-negative int (the mask clears the sign bit) written in base 36, one
        // to six digits long since 36^6 exceeds 2^31; chunks are joined until there are at least
        // 16 characters. E.g. chunks of 6, 6 and 5 digits give 17 characters, cut to 16 below.
        while (sb.length() < 16) {
            sb.append(Integer.toString(random.nextInt() & Integer.MAX_VALUE, 36));
        }

        return sb.substring(0, 16);
    }

    /**
     * 格式化时间
     */
    public static String formatRelativeTime(Context context, long time, long now) {
        // A time at or before now uses datetime_format, a future time datetime_format_later; the
        // same thresholds then apply to the absolute gap.
        int arrayId = now - time >= 0 ? R.array.datetime_format : R.array.datetime_format_later;
        Locale locale = SysUtilsNew.getCurrentLocale(context);
        // Reload only when nothing is cached yet, the locale text changed, or the direction
        // switched to the other array.
        if (timeFormatArray == null || !TextUtils.equals(locale.toString(), cachedLocale) || arrayId != cachedArrayId) {
            timeFormatArray = context.getResources().getStringArray(arrayId);
            cachedLocale = locale.toString();
            cachedArrayId = arrayId;
        }
        // Both times are cut to whole seconds before subtracting: time 61,500 ms and now 120,400
        // ms give 120 - 61 = 59 seconds.
        long delta = Math.abs(now / 1000 - time / 1000);

        if (delta < 0) {
            return SysUtilsNew.formatTimeSimple(time, timeFormatArray[4], locale);
        }

        if (delta <= 60) {
            return timeFormatArray[0];
        }

        if (delta <= 60 * 60) {
            // Counts are whole units by integer division: 150 seconds shows as 2 minutes. Limits
            // are inclusive, so exactly 3,600 seconds still shows as 60 minutes.
            return String.format(timeFormatArray[1], delta / 60);
        }

        if (delta <= 60 * 60 * 24) {
            return String.format(timeFormatArray[2], delta / 60 / 60);
        }

        // Up to seven days (604,800 seconds) shows a day count; anything longer falls through to
        // an absolute date.
        if (delta <= 60 * 60 * 24 * 7) {
            return String.format(timeFormatArray[3], delta / 60 / 60 / 24);
        }

        // The year of now is worked out on each call, so it follows the clock.
        String nowYear = SysUtilsNew.formatTimeSimple(now, "yyyy", locale);
        // Past a week, a time in the same calendar year as now uses pattern 4; another year uses
        // the locale's medium date style instead.
        String currYear = SysUtilsNew.formatTimeSimple(time, "yyyy", locale);
        return nowYear.equals(currYear)
                ? SysUtilsNew.formatTimeSimple(time, timeFormatArray[4], locale)
                : SysUtilsNew.formatTimeSimple(time, DateFormat.getDateInstance(DateFormat.MEDIUM, locale));
    }

    /**
     * 获取应用市场渠道
     */
    public static String getChannel(Context context) {
        if (channel == null) {
            channel = ChannelReaderUtil.getChannel(context);
        }
        return channel;
    }

    /**
     * 获得一个View的可见区域百分比
     */
    public static int getViewVisiblePercent(View vw) {
        if (vw == null || vw.getContext() == null) {
            return 0;
        }

        // On MainActivity the bottom 50 dp of the screen are not counted as visible.
        int windowHeight = ScreenUtils.getScreenHeightPx();
        if (vw.getContext() instanceof MainActivity) {
            windowHeight -= ScreenUtils.dp2px(50);
        }

        int[] location = new int[2];
        vw.getLocationOnScreen(location);
        int viewTop = location[1];
        int viewHeight = vw.getMeasuredHeight();
        int viewBottom = viewHeight + viewTop;

        // Only a view overlapping the band from 0 to windowHeight is measured, with its top and
        // bottom clamped into that band. E.g. screen height 2,000, top 1,900, height 300: the
        // bottom 2,200 clamps to 2,000, leaving 100 px visible, or 33 percent.
        if (viewTop <= windowHeight && viewBottom >= 0) {
            int limitedBottom = Math.min(viewBottom, windowHeight);
            int limitedTop = Math.max(viewTop, 0);
            int visibleHeight = limitedBottom - limitedTop;
            // A positive visible height means the bottom is below the top, so the measured height
            // is positive and the division below never divides by zero.
            if (visibleHeight <= 0) {
                return 0;
            }
            int percent = (int) Math.round(100.0 * visibleHeight / viewHeight);

            com.quaronia.utils.Log.w(" ----- view:" + vw.toString() + " -- percent:" + percent);

            return percent;

        }
        return 0;
    }

    /**
     * 将列如 1,2,3的字符串转成int数组
     */
    public static int[] parseIntArray(@Nullable String text) {
        // One bad element aborts the whole parse and returns null, as does null text: "1,2,3"
        // gives {1,2,3}, "1, 2" fails on the space, "" fails because split yields one empty
        // element, and "1,2," gives {1,2} because split drops trailing empty strings.
        try {
            String[] array = new String[0];
            if (text != null) {
                array = text.split(",");
            }
            int[] intArray = null;
            if (array.length > 0) {
                intArray = new int[array.length];
                for (int i = 0; i < array.length; i++) {
                    intArray[i] = Integer.parseInt(array[i]);
                }
            }
            return intArray;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }

    /**
     * 判断是否是用户能看到的异常，如 ToastMsgException和AlertMsgException
     */
    public static boolean isUserFacingException(Throwable t) {
        // Only these three exception types count as user-facing; anything else, including null,
        // gives false.
        return t instanceof ToastMsgException || t instanceof AlertMsgException || t instanceof MultiFuncAlertException;
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isFlagEnabled(Context context) {
        return false;
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Only 1, 2 and 3 are known; every other value, including 0, is not.
     */
    public static boolean isKnownType(long type){
        return (type == 1 || type == 2 || type == 3);
    }
    /**
     * Overseas means the app runs in a non-Chinese locale; the same locale test picks the "en"
     * share texts over the "cn" ones.
     */
    public static boolean isOverseas(Context context) {
        return !SysUtilsNew.isCurrentLocaleChinese(context);
    }
}
