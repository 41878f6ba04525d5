/*
 * Static helpers over the Android framework, many of which turn a null Context, a missing package
 * or a failed query into "", 0, false or an empty list instead of an exception. packageInfo is the
 * one package lookup behind the version and install checks; getCurrentLocale feeds
 * isCurrentLocaleChinese, and getCurrentProcessName feeds isMainProcess. The only shared state is
 * one Random used by getRandomInt. getContactList and execCommand do their blocking work on the
 * calling thread.
 */
package com.quaronia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.quaronia.utils.enumerable.PhoneUser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * System helpers: API-level checks, soft keyboard, package and process info, locale, time format,
 * contacts, status bar.
 */
public class SysUtilsNew {
    private static final String TAG = "SysUtilsNew";
    /**
     * Shared by every getRandomInt caller; java.util.Random may be used from several threads at
     * once.
     */
    private static final Random RANDOM = new Random();

    /**
     * Each hasX check is true on the named release and every later one, comparing SDK_INT with the
     * platform version code.
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasIceCreamSandwish() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOnMainThread() {
        // A thread without a Looper gets null from myLooper, which never equals the main looper,
        // so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws when called on the main thread (for work that may block). */
    public static void checkThread() {
        if (isOnMainThread()) {
            throw new IllegalStateException("must not be called on the main thread");
        }
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first so the input method attaches to this view; SHOW_IMPLICIT marks the
        // request as not directly started by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no view, an Activity's focused view is used; if nothing has focus, or the context
        // is not an Activity, nothing is hidden.
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftInput(activity, null);
    }

    /** True while the input method is active for this view. */
    public static boolean isKeyboardShowed(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive(view) tells whether this view is the input method's current target, which by
        // itself does not prove the keyboard is on screen.
        return imm != null && imm.isActive(view);
    }

    /**
     * Any failure, such as a package that is not installed, becomes null, which the callers turn
     * into "", 0 or false; flags 0 asks for no extra data.
     */
    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context, context.getPackageName());
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * Reads the int versionCode field, hence the deprecation suppression; 0 when the lookup fails.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context, context.getPackageName());
        return info != null ? info.versionCode : 0;
    }

    /** Version name of another installed app, or "" when it is not installed. */
    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = context == null ? null : packageInfo(context, packageName);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return context != null && !TextUtils.isEmpty(packageName) && packageInfo(context, packageName) != null;
    }

    /** True when some installed app handles the given uri (e.g. "alipays://"). */
    public static boolean hasApplication(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        // Only resolves the ACTION_VIEW intent against installed activities; nothing is started.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** The distribution medium written into the app's meta-data (DISTRIBUTE_MEDIUM), or "". */
    public static String getDistributeMedium(Context context) {
        try {
            // GET_META_DATA is needed or metaData comes back null; String.valueOf also covers
            // values stored as numbers rather than strings.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get("DISTRIBUTE_MEDIUM");
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        return "";
    }

    public static Locale getCurrentLocale(Context context) {
        if (context != null) {
            // From N the configuration holds a locale list whose first entry is the primary one;
            // earlier releases have the single locale field, and a null Context falls back to the
            // JVM default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales().get(0);
            }
            return context.getResources().getConfiguration().locale;
        }
        return Locale.getDefault();
    }

    public static boolean isCurrentLocaleChinese(Context context) {
        Locale locale = getCurrentLocale(context);
        return locale != null && "zh".equals(locale.getLanguage());
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        // Avoids a doubled maker name: "Google" with "Pixel 6" gives "Google Pixel 6", while a
        // model already starting with the maker, case ignored under Locale.ROOT, is returned
        // alone.
        if (manufacturer != null && !model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return manufacturer + " " + model;
        }
        return model;
    }

    public static String getABI() {
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        return "";
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Looks only at the active network; connected means a link is up, not that a given server
        // can be reached.
        return info != null && info.isConnected();
    }

    /** A random int in [0, bound). */
    public static int getRandomInt(int bound) {
        // Random.nextInt throws for a bound of zero or less, so such bounds return 0; a bound of 1
        // also always gives 0.
        if (bound <= 0) {
            return 0;
        }
        return RANDOM.nextInt(bound);
    }

    public static String formatTimeSimple(long time, String pattern, Locale locale) {
        // time is milliseconds since the epoch; a new SimpleDateFormat per call means no instance
        // is shared between threads, and an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
    }

    public static String formatTimeSimple(long time, DateFormat format) {
        return format.format(new Date(time));
    }

    /** An Intent for a uri string: intent: uris are parsed, anything else is viewed. */
    public static Intent getIntentForUri(String uri) throws Exception {
        // Both the "intent:" form and the bare "#Intent;" form are parsed with URI_INTENT_SCHEME;
        // a malformed one throws URISyntaxException to the caller, and the parsed intent gets no
        // added flags.
        if (uri.startsWith("intent:") || uri.startsWith("#Intent;")) {
            return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static String getCurrentProcessName(Context context) {
        // API 28 reports the process name directly; earlier, or when that is empty, the running
        // processes are scanned for this pid, and with no match the package name is returned.
        if (Build.VERSION.SDK_INT >= 28) {
            String name = android.app.Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        // A component declared with its own android:process, such as "<package>:push", runs in a
        // process whose name differs from the package name.
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    public static boolean bindService(Context context, Class<? extends Service> service, ServiceConnection connection) {
        Intent intent = new Intent(context, service);
        // The explicit component targets the class in this app; BIND_AUTO_CREATE starts the
        // service if needed, and after a true result the caller must later unbind with the same
        // connection.
        intent.setComponent(new ComponentName(context, service));
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** Light status bar: dark icons on a white bar (API 23+). */
    public static void setStatusBarWhiteTheme(View view) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ORs the flag in so the other system UI flags set on the view are kept; below API 23
            // nothing changes.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and bar backgrounds drawn by the window, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Runs a shell command and returns its standard output ("" on failure). */
    public static String execCommand(String command) {
        java.lang.Process process = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            // Runtime.exec splits the command on whitespace and starts the program directly, so
            // pipes, redirection and quoting are not interpreted.
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Only standard output is read, each line followed by '\n'; after an exception the
            // lines read so far are still returned, and the finally block closes the reader and
            // destroys the process.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            process.waitFor();
        } catch (Exception e) {
            DebugUtils.log(e);
        } finally {
            CloseUtil.close(reader);
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();
    }

    /** Reads the phone numbers of the address book (needs READ_CONTACTS). */
    public static List<PhoneUser> getContactList(Context context) {
        List<PhoneUser> users = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes 0, 1 and 2 read below; the query
            // yields one row per phone number, so a contact with two numbers gives two entries.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    }
                    PhoneUser user = new PhoneUser();
                    // Spaces and hyphens are stripped, e.g. "555-123 4567" becomes "5551234567".
                    user.mobile = number.replace(" ", "").replace("-", "");
                    user.name = cursor.getString(1);
                    String photo = cursor.getString(2);
                    user.avatar = photo == null ? "" : photo;
                    // contains uses PhoneUser.equals, so rows with the same cleaned number and
                    // name are kept once; each check scans the whole list.
                    if (!users.contains(user)) {
                        users.add(user);
                    }
                }
            }
        } catch (Exception e) {
            // A SecurityException when READ_CONTACTS is not granted lands here too; the entries
            // collected before the failure are still returned.
            DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return users;
    }
}
