/*
 * Shows a full-width confirmation dialog for one product, with its title, name, number and local
 * cover image. The constructor stores the values, and onCreate binds them to the layout when the
 * dialog is first shown. The OK button hands the stored product code to the listener. The listener
 * is read only at click time, so it can be set before or after the dialog is shown.
 */
package com.quaronia.main.shop.createproduct.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class ProductConfirmDialog extends Dialog {

    private String title;
    private String productName;
    private String productNumber;
    private String coverPath;
    private String productCode;

    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {

        void onConfirm(String productCode);

    }

    public ProductConfirmDialog(@NonNull final Context context, final String title,
                                final String productName, final String productNumber, final String coverPath,
                                final String productCode) {
        super(context);

        this.title = title;
        this.productName = productName;
        this.productNumber = productNumber;
        this.coverPath = coverPath;
        this.productCode = productCode;
    }


    /**
     * Dismisses first, then reports the stored code; with no listener set, the click only closes
     * the dialog.
     */
    private void onOkClicked(final View view) {
        this.dismiss();

        if (this.confirmListener != null) {
            this.confirmListener.onConfirm(this.productCode);
        }
    }

    private void onCancelClicked(final View view) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_product_confirm);

        TextView tvTitle = this.findViewById(R.id.tv_title);
        TextView tvName = this.findViewById(R.id.tv_name);
        TextView tvNumber = this.findViewById(R.id.tv_num);
        SquareDraweeView productImage = this.findViewById(R.id.img_cover);
        TextView btnCancel = this.findViewById(R.id.tv_cancel);
        TextView btnOk = this.findViewById(R.id.tv_ok);

        tvTitle.setText(this.title);
        tvName.setText(this.productName);
        // The product number appears after a fixed label; a null number is rendered as the text
        // "null" by string concatenation.
        tvNumber.setText("货号:" + this.productNumber);
        // coverPath is treated as a local file path and wrapped in a file-scheme URI, so the image
        // is loaded from local storage rather than the network.
        productImage.setUri(new Uri.Builder().scheme("file").path(coverPath).build());

        btnOk.setOnClickListener(this::onOkClicked);
        btnCancel.setOnClickListener(this::onCancelClicked);

        // The back key closes the dialog, but taps outside it do not, so the user must pick a
        // button or press back.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show, instead
            // of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams params = window.getAttributes();
            // The width is set to the full screen width in pixels, overriding the default dialog
            // width.
            params.width = ScreenUtils.getScreenWidthPx();
            window.setAttributes(params);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
