/*
 * Callback handed the DialogInterface when a dialog is dismissed.
 */
package com.quaronia.main.base.dialog;

import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;

public interface DismissListener {
    void onDismiss(@NotNull DialogInterface dialog);
}
