/*
 * All six methods forward to Toast.makeText and never call show(). Two take text and four take a
 * string resource id. The duration is passed on unchanged, so it should be Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds a plain Toast; the caller shows it.
 */
public class ToastUtils2 {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Toast.makeText looks resId up as a string resource and throws Resources.NotFoundException
     * when no such resource exists.
     */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast make(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast make(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeTextRes(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
