/*
 * Shows a warning dialog made of a picture, a title and an OK button, filled from a WarningDialog
 * value passed as a fragment argument. showWarning builds the dialog through its builder and shows
 * it. Once the views exist, initViews sizes and loads the picture and sets the title.
 * onCreateDialog removes the title bar, blocks dismissal by outside taps and sets the dim,
 * background and animation. onResume then fixes the width at screen width minus 80dp. The OK
 * button closes the dialog.
 */
package com.quaronia.main.shop.discover;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sku_discover_warning)
public class SkuDiscoverWarningDialog extends DialogFragment {

    @ViewById(R.id.tv_title)
    public TextView titleView;

    @ViewById(R.id.sdv_pic)
    public SquareDraweeView pictureView;

    /**
     * Read back from the arguments bundle, so it is present again when the fragment is recreated;
     * it may be null if no value was passed.
     */
    @FragmentArg
    public SkuDiscoverHeaderData.WarningDialog warningDialog;


    public static void showWarning(FragmentActivity activity, SkuDiscoverHeaderData.WarningDialog warningDialog) {
        // The warning goes into the fragment's arguments rather than a field, so it survives the
        // fragment being recreated.
        SkuDiscoverWarningDialog dialog = SkuDiscoverWarningDialog_.builder().setWarningDialog(warningDialog).build();
        dialog.show(activity.getSupportFragmentManager(), "SkuDiscoverWarningDialog");
    }

    @AfterViews
    protected void initViews() {
        // With no warning data, the picture and title keep their layout defaults.
        if (warningDialog != null) {
            // the picture is shown at half of the given size
            pictureView.getLayoutParams().width = ScreenUtils.dp2px(warningDialog.width >> 1);
            // For example, a height of 300 shifts to 150, and dp2px then turns 150dp into pixels
            // for the current density.
            pictureView.getLayoutParams().height = ScreenUtils.dp2px(warningDialog.height >> 1);
            // The URI is set only when there is a URL, so an empty one leaves the picture
            // unloaded.
            if (!TextUtils.isEmpty(warningDialog.imgUrl)) {
                pictureView.setUri(Uri.parse(warningDialog.imgUrl));
            }
            titleView.setText(warningDialog.text);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to happen before content is added to the window, which is why it
            // is done here, while the dialog is being created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // A tap outside the dialog does not close it; the OK button is the way the dialog is meant
        // to close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setDimAmount(0.6f);
        // A transparent window background lets the layout's own background and shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // For example, on a 1080px-wide screen at density 3, 80dp is 240px, giving an 840px
            // dialog. This runs in onResume because onStart has already shown the dialog and laid
            // out its window.
            int dialogWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80f);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        // Dismissing while allowing state loss avoids an exception if the click lands after the
        // activity has saved its state.
        this.dismissAllowingStateLoss();
    }
}
