/*
 * Static cancel hook that size-select listeners call from their onCancel.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

public final class SizeDialogCancelHelper {

    public static void notifyCancel(TypeSelectSizeDialog.OnSizeSelectListener listener) {
    }
}
