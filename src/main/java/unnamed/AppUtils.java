package unnamed;

import android.os.Build;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import android.widget.Toast;
import com.quaronia.main.R;
import androidx.fragment.app.FragmentManager;
import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

public final class AppUtils {

    /** Share channel glyphs (ShareRequest.getPlatformIcon / getPlatformDrawable). */
    public static final int shareIconWechatMoment = R.drawable.common_share_sheet_moments_icon;
    public static final int shareIconWechatContacts = R.drawable.common_share_sheet_wechat_icon;
    public static final int shareIconWeibo = R.drawable.common_share_sheet_sina_icon;
    public static final int shareIconQq = R.drawable.common_share_sheet_qq_icon;
    public static final int shareIconQzone = R.drawable.common_share_sheet_qzone_icon;
    public static final int shareIconInstagram = R.drawable.common_share_sheet_instagram_icon;
    public static final int shareIconFacebook = R.drawable.share_icon_facebook_raw;
    public static final int shareIconDownload = R.drawable.common_share_sheet_save_icon;
    public static final int shareIconLink = R.drawable.common_share_sheet_copy_link_icon;
    public static final int shareIconDelete = R.drawable.common_share_sheet_delete_icon;
    public static final int shareIconMore = R.drawable.share_icon_more;
    public static final int shareIconPhoneContacts = R.drawable.share_icon_phone;
    public static final int shareIconScancode = R.drawable.ic_findfriends_scanning;
    public static final int shareIconNice = R.drawable.common_share_sheet_nice_icon;
    public static final int shareIconReport = R.drawable.common_share_sheet_report_icon;
    public static final int wechatMomentDrawable = R.drawable.common_share_moments_selected;

    private AppUtils() {
    }

    /** A popup is up over the activity: the screen behind it is dimmed until onPopupDismissed. */
    public static void onPopupShown(android.app.Activity activity) {
        setWindowAlpha(activity, 0.5f);
    }

    public static void onPopupDismissed(android.app.Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    /**
     * The full-screen player was paused with its host: the player keeps its own state, so nothing
     * else is to be told.
     */
    public static void onPlaybackPaused() {
    }

    private static void setWindowAlpha(android.app.Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Whether the app's theme is a light one (the theme's isLightTheme attribute). */
    public static boolean isLightTheme() {
        android.util.TypedValue value = new android.util.TypedValue();
        return NiceApplication.getApplication().getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true)
                && value.data != 0;
    }

    /**
     * The SDK level of the running system; the generated activities compare it before routing the
     * back key to onBackPressed by hand.
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    // ---- login state: a visitor (not logged in) is asked to log in first

    /** true while nobody is logged in (a visitor). */
    public static boolean needLogin() {
        return VisitorUtils.isVisitor();
    }

    public static boolean needsLogin() {
        return VisitorUtils.isVisitor();
    }

    public static boolean isLoginRequired() {
        return VisitorUtils.isVisitor();
    }

    public static boolean isVisitor() {
        return VisitorUtils.isVisitor();
    }

    public static boolean isVisitorMode() {
        return VisitorUtils.isVisitor();
    }

    public static boolean isGuest() {
        return VisitorUtils.isVisitor();
    }

    public static boolean isLoggedOut() {
        return VisitorUtils.isVisitor();
    }

    /** Also true for a visitor: its callers send the user to log in when it holds. */
    public static boolean isLogin() {
        return VisitorUtils.isVisitor();
    }

    /** Opens the login screen. */
    public static void showLogin(Context context) {
        VisitorUtils.toLogin();
    }

    public static void gotoLogin(Context context) {
        VisitorUtils.toLogin();
    }

    public static void showLoginDialog(Context context) {
        VisitorUtils.toLogin();
    }

    public static void showLoginPrompt(Context context) {
        VisitorUtils.toLogin();
    }

    public static void showVisitorLogin(Context context) {
        VisitorUtils.toLogin();
    }

    // ---- stored values (the app's local data store, LocalDataPrvdr)

    public static String getPref(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getPreference(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getString(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getValue(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String readValue(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getPrefString(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getConfigValue(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getPrefOrDefault(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String getPreference(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String getPreferenceOrDefault(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String getValueOrDefault(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String readValue(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String getPrefString(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String getConfig(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    /** A stored number; defValue when missing or not a number. */
    public static long getConfigValue(String key, long defValue) {
        try {
            return Long.parseLong(LocalDataPrvdr.get(key, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int getPrefInt(String key, int defValue) {
        return LocalDataPrvdr.getInt(key, defValue);
    }

    public static long getPrefLong(String key, long defValue) {
        return LocalDataPrvdr.getLong(key, defValue);
    }

    public static void setPref(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void putPreference(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void setPreference(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void putString(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void saveValue(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void setValue(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void setPrefString(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void setConfig(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void putCache(String key, int value) {
        LocalDataPrvdr.set(key, value);
    }

    // ---- keyboard

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        KeyboardUtils.showKeyboard(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        KeyboardUtils.showKeyboard(context, view);
    }

    // ---- text

    /** Length where a wide (non-ASCII, e.g. Chinese) character counts 2 and any other 1. */
    public static int getTextLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    public static int calculateLength(CharSequence text) {
        return getTextLength(text);
    }

    public static int textLength(CharSequence text) {
        return getTextLength(text);
    }

    public static int countChars(CharSequence text) {
        return getTextLength(text);
    }

    public static int getCharLength(CharSequence text) {
        return getTextLength(text);
    }

    public static String md5(String text) {
        return MD5Utils.calc(text);
    }

    public static String hash(String text) {
        return MD5Utils.calc(text);
    }

    public static boolean matches(Pattern pattern, CharSequence text) {
        return text != null && pattern.matcher(text).matches();
    }

    public static boolean isEmpty(Uri uri) {
        return uri == null || TextUtils.isEmpty(uri.toString());
    }

    // ---- time and locale

    /** "just now", "5 minutes ago" ... or a date, for a time in ms against now. */
    public static String formatTime(long time, long now) {
        return com.quaronia.main.helpers.utils.AppUtils.formatRelativeTime(NiceApplication.getAppContext(), time, now);
    }

    public static String formatTime(long time, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
    }

    public static String formatDate(long time, DateFormat format) {
        return format.format(new Date(time));
    }

    public static Locale getLocale() {
        return KeyboardUtils.getLocale(NiceApplication.getAppContext());
    }

    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    public static boolean isChineseLocale() {
        return "zh".equals(getLanguage());
    }

    // ---- files

    /** A folder of that name in the app's cache, made if missing. */
    public static File getDirectory(String name) {
        Context context = NiceApplication.getAppContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getAppDir(String name) {
        return getDirectory(name);
    }

    public static File getDir(String name) {
        return getDirectory(name);
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** A new file name: the hash of the current time, then the suffix (e.g. ".png"). */
    public static String newFileName(String suffix) {
        return md5(String.valueOf(System.nanoTime())) + suffix;
    }

    public static String buildFileName(String suffix) {
        return newFileName(suffix);
    }

    /** The URI of a file in the app's assets, e.g. asset:///ui/ic.png. */
    public static Uri getAssetUri(String path) {
        return Uri.parse("asset:///" + path);
    }

    // ---- apps, activities and views

    public static boolean checkInstalled(Context context, String packageName, String name) {
        return com.quaronia.main.helpers.utils.AppUtils.checkAppInstalled(context, packageName, name);
    }

    /** Whether the app's process is the one in front. */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == android.os.Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Whether the activity of that class name is on top of the app's task. */
    public static boolean isActivityOnTop(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /** The drawable sized to size x size px. */
    public static Drawable loadDrawable(Context context, int resId, int size) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Whether the point lies in the view: x, y are screen coordinates when raw is true, else
     * coordinates in the view's parent.
     */
    public static boolean isPointInView(View view, float x, float y, boolean raw) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        if (raw) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            rect.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        } else {
            view.getHitRect(rect);
        }
        return rect.contains((int) x, (int) y);
    }

    public static boolean isTouchInView(View view, float x, float y, boolean raw) {
        return isPointInView(view, x, y, raw);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** A visitor may not act (like, follow, greet) until logged in. */
    public static boolean isRestricted() {
        return VisitorUtils.isVisitor();
    }

    public static boolean isActionRestricted() {
        return VisitorUtils.isVisitor();
    }

    /** Sends the visitor to log in. */
    public static void showRestrictedNotice(Context context) {
        VisitorUtils.toLogin();
    }

    /** Tells that the other user has blocked this one. */
    public static void showBlockedTip(Context context) {
        Toast.makeText(context, R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT).show();
    }

    public static void showBlockedNotice(Context context) {
        showBlockedTip(context);
    }

    public static ConfirmDialog createConfirmDialog(FragmentManager fragmentManager) {
        return new ConfirmDialog(fragmentManager);
    }

    public static ConfirmDialog newConfirmDialog(FragmentManager fragmentManager) {
        return new ConfirmDialog(fragmentManager);
    }

    public static DialogBuilder createDialogBuilder(FragmentManager fragmentManager) {
        return new DialogBuilder(fragmentManager);
    }

    public static DialogBuilder newDialogBuilder(FragmentManager fragmentManager) {
        return new DialogBuilder(fragmentManager);
    }

    // ---- GL filters

    /** Uploads the bitmap as a GL texture (into usedTexId when it is not -1); see OpenGlUtils. */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        return OpenGlUtils.loadTexture(bitmap, usedTexId, recycle);
    }

    /** A raw resource (e.g. a shader) as text; null if it cannot be read. */
    public static String readRawText(int resId, Context context) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The URI of a drawable resource named so (res://package/id). */
    public static Uri getResourceUri(String drawableName, Context context) {
        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return DrawableUtils.getResourceUri(context, resId);
    }

    public static Uri getDrawableUri(String drawableName, Context context) {
        return getResourceUri(drawableName, context);
    }

    /** Starts the app's own service (a foreground service from Android 8 on). */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The image at the URI decoded at the largest power-of-two reduction that still covers
     * width x height; null if it cannot be read.
     */
    public static Bitmap loadScaledBitmap(Uri uri, int width, int height, Context context) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                    && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static Bitmap decodeScaledBitmap(Uri uri, int width, int height, Context context) {
        return loadScaledBitmap(uri, width, height, context);
    }

    public static Bitmap decodeBitmap(Uri uri, int width, int height, Context context) {
        return loadScaledBitmap(uri, width, height, context);
    }

    // ---- snapping lists

    /** The child of the list whose centre is nearest the list's centre; null without children. */
    public static View findSnapView(ViewGroup list) {
        View closest = null;
        int best = Integer.MAX_VALUE;
        int center = list.getWidth() / 2;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int distance = Math.abs((int) child.getX() + child.getWidth() / 2 - center);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    public static View findCurrentChild(ViewGroup list) {
        return findSnapView(list);
    }

    /**
     * A distance the server gives in metres, as a user reads it: "850m", "1.2km". Text that is
     * not a number is returned as it is.
     */
    public static String formatDistance(String meters) {
        if (TextUtils.isEmpty(meters)) {
            return "";
        }
        try {
            double m = Double.parseDouble(meters.trim());
            return m < 1000 ? String.format(Locale.US, "%dm", (int) m) : String.format(Locale.US, "%.1fkm", m / 1000);
        } catch (NumberFormatException e) {
            return meters;
        }
    }

    /** Logs the "say hi" chat event ("chat_say_hi") with these properties. */
    public static void logEvent(java.util.Map<String, String> properties) {
        com.quaronia.common.analytics.NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "chat_say_hi", properties);
    }

    /** Draws the view on a hardware layer while it is animated (the paper plane's flight). */
    public static void prepareForAnimation(View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * A cloud drifting left to right without end: it starts offset pixels left of its place and
     * crosses to the right edge of the screen in duration ms, then starts again. Started here.
     */
    public static android.animation.ObjectAnimator createCloudAnimator(android.widget.ImageView cloud, int offset, int duration) {
        return startCloud(cloud, -offset, DisplayUtils.getScreenWidth(cloud.getContext()), duration);
    }

    /** The same drift from right to left. */
    public static android.animation.ObjectAnimator createReverseCloudAnimator(android.widget.ImageView cloud, int offset, int duration) {
        return startCloud(cloud, offset, -DisplayUtils.getScreenWidth(cloud.getContext()), duration);
    }

    private static android.animation.ObjectAnimator startCloud(View cloud, float from, float to, int duration) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(cloud, "translationX", from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new android.view.animation.LinearInterpolator());
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        animator.setRepeatMode(android.animation.ValueAnimator.RESTART);
        animator.start();
        return animator;
    }

    /**
     * Reports a user action (its "action" entry names it, the rest are its details) through the
     * analytics channel.
     */
    public static void pushAction(java.util.Map<String, String> params) {
        Analytics.logEvent("pushAction", params);
    }

    /** Logs the event with one property: "status" = status (e.g. "mobile", "Ok" after a phone number was bound). */
    public static void logEvent(String event, String status) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("status", status);
        Analytics.logEvent(event, params);
    }

    /** Logs that the sticker library is being unlocked. */
    public static void prepareUnlock() {
        logEvent("sticker_library_unlock", "start");
    }

    /** Logs that the sticker library unlock was sent. */
    public static void completeUnlock() {
        logEvent("sticker_library_unlock", "done");
    }

    /** Remembers that the sticker popup of the photo editor has been shown on this device. */
    public static void markPopupShown(android.app.Activity activity) {
        putPreference("sticker_popup_shown", "yes");
    }

    /** Loads the user's favourite stickers again from the server (not from the cache). */
    public static void refreshUserStickers() {
        com.quaronia.main.photoeditor.data.api.PasterApi.getPasterFavorites(true)
                .subscribe(pasters -> { }, Throwable::printStackTrace);
    }

    /**
     * An API request through ApiTaskFactory: the path, its parameters and the listener that gets
     * the reply. Nothing is sent until load/start/execute/send runs on the returned call (their
     * boolean says whether a cached reply may answer).
     */
    public static <T extends com.quaronia.common.data.listeners.AsyncHttpTaskListener<R>, R> ApiCall request(String api,
            java.util.Map<String, String> data, T listener) {
        return new ApiCall(com.quaronia.common.network.ApiTaskFactory.get(api, data, listener));
    }

    public static <T extends com.quaronia.common.data.listeners.AsyncHttpTaskListener<R>, R> ApiCall request(String api,
            org.json.JSONObject data, T listener) {
        return new ApiCall(com.quaronia.common.network.ApiTaskFactory.get(api, data, listener));
    }

    public static <T extends com.quaronia.common.data.listeners.AsyncHttpTaskListener<R>, R> ApiCall request(String api,
            T listener) {
        return new ApiCall(com.quaronia.common.network.ApiTaskFactory.get(api, listener));
    }

    /**
     * A request made by request(...), sent under the names its callers use.
     */
    public static final class ApiCall {
        private final com.quaronia.common.data.interfaces.IAsyncApiTask task;

        ApiCall(com.quaronia.common.data.interfaces.IAsyncApiTask task) {
            this.task = task;
        }

        public void load() {
            task.load();
        }

        public void load(boolean canUseCache) {
            task.load(canUseCache);
        }

        public void start() {
            task.load();
        }

        public void start(boolean canUseCache) {
            task.load(canUseCache);
        }

        public void execute() {
            task.load();
        }

        public void execute(boolean canUseCache) {
            task.load(canUseCache);
        }

        public void send() {
            task.load();
        }

        public void send(boolean canUseCache) {
            task.load(canUseCache);
        }
    }
}
