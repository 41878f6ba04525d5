package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.login.visitor.VisitorUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Cache folders, asset text, JSON to map, joining, the visitor check and header slide animations.
 */
public final class FileCacheUtils {

    private FileCacheUtils() {
    }

    /** The app's cache folder (external when there is one). */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** A text file of the app's assets (e.g. a shader); null if it cannot be read. */
    public static String readAssetAsString(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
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

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** A visitor may not act (like, follow) until logged in. */
    public static boolean isRestricted() {
        return VisitorUtils.isVisitor();
    }

    /** Sends the visitor to log in. */
    public static void showRestrictedNotice(Context context) {
        VisitorUtils.toLogin();
    }

    /** The object's members as strings; empty for null. */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    public static String join(Object[] parts, String separator) {
        return TextUtils.join(separator, parts);
    }

    public static void animateShow(View view, float heightDp, long duration) {
        AnimationHelper.showWithAnimation(view.getContext(), view, heightDp, duration);
    }

    public static void animateHide(View view, float heightDp, long duration) {
        AnimationHelper.hideWithAnimation(view.getContext(), view, heightDp, duration);
    }
}
