/*
 * Two static hooks taking a dismiss listener, one also taking a position; calling either has no
 * effect.
 */
package com.quaronia.main.publish.view;

public final class MultiImageDetailDialogUtils {

    public static void bindDismissListener(final MultiImageDetailDialog.DismissListener listener) {
    }

    public static void bindDismissListenerAt(final MultiImageDetailDialog.DismissListener listener, final int current) {
    }
}
