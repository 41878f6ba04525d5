package com.quaronia.main.views.advancedtextview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    /**
     * Returns false when there is no clipboard service; null text is copied as "".
     */
    public static boolean copy(Context context, CharSequence text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        return true;
    }
}
