/*
 * Static lookups about the app and the device. Several of them forward to KeyboardUtils.
 * getVersionName and getAppVersion, like isNetworkAvailable and isNetworkConnected, return
 * identical results. Each call queries a system service or the contacts provider afresh and keeps
 * no state between calls.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.NiceApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the app and the device: version, network, locale, tablet, whether the app is in
 * front, and the phone book.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getVersionName(Context context) {
        return KeyboardUtils.getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return KeyboardUtils.getVersionName(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as offline rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not yet connected reads as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isChineseLocale(Context context) {
        return KeyboardUtils.isChineseLocale(context);
    }

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    /** A large or extra-large screen. */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits of screenLayout. Because the size constants rise from
        // small to xlarge, the check >= LARGE also accepts xlarge.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the app's process is the one in front. */
    public static boolean isForeground() {
        Context context = NiceApplication.getAppContext();
        // Without an application context, the app is reported as not being in front.
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only this process's own entry decides the answer. If that entry is absent, the loop
            // ends and the result is false.
            if (info.pid == android.os.Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** The phone book's entries that have a number (needs READ_CONTACTS). */
    public static List<ContactItem> readContacts(Context context) {
        List<ContactItem> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // The query returns one row per phone number, sorted by display name, so a contact with
        // two numbers yields two items.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                // Spaces and hyphens are stripped, so "555 01-23" becomes "5550123". Rows with an
                // empty number were already skipped above.
                contacts.add(new ContactItem(cursor.getString(0), number.replaceAll("[\\s-]", "")));
            }
        } finally {
            // The close is in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return contacts;
    }
}
