package com.quaronia.main.editor.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.views.dialog.NiceAlertDialog;

/**
 * Asks whether a goods (sku) mark is to be removed from the picture; the OK button runs onDelete.
 */
public class SkuDeleteDialog {

    public static NiceAlertDialog show(Context context, FragmentManager fragmentManager, Runnable onDelete) {
        return new NiceAlertDialog.Builder()
                .setTitle(context.getString(R.string.whether_del_sku))
                .setOkClickListener(v -> onDelete.run())
                .show(fragmentManager, "skuDeleteDialog");
    }
}
