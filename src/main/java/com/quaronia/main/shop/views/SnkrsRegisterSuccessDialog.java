/*
 * Shows a registration success message for the SnkrsData passed as a fragment argument: a title,
 * description and goods name, plus a cover image when a URL is present. Share opens
 * SnkrsShareDialog and closes this dialog; close only dismisses it. The window has no title, no
 * dimming and a brand-colored background, and it is stretched to full screen on resume.
 */
package com.quaronia.main.shop.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_snkrs_register_success)
public class SnkrsRegisterSuccessDialog extends DialogFragment {

    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.tv_desc)
    protected TextView descView;
    @ViewById(R.id.tv_name)
    protected TextView nameView;
    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;

    @FragmentArg
    protected GrowthCodeData.SnkrsData snkrsData;


    /**
     * Errors while building or showing are printed rather than thrown; the fragment is added under
     * the tag "success_dialog".
     */
    public static void showDialog(Activity activity, GrowthCodeData.SnkrsData snkrsData) {
        try {
            String TAG = "success_dialog";
            SnkrsRegisterSuccessDialog_.createBuilder()
                    .setSnkrsData(snkrsData)
                    .build()
                    .show(activity.getFragmentManager(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void populateViews() {
        // snkrsData comes from the fragment arguments and is used here without a null check.
        titleView.setText(snkrsData.regSuccessTitle);
        descView.setText(snkrsData.regSuccessDesc);
        nameView.setText(snkrsData.goodsName);
        // A cover is loaded only for a non-empty URL; otherwise the view keeps its default.
        if (!TextUtils.isEmpty(snkrsData.goodsImgUrl)) {
            coverView.setUri(Uri.parse(snkrsData.goodsImgUrl));
        }
    }

    @Click(R.id.btn_share)
    protected void onShareClick() {
        SnkrsShareDialog.show(getActivity());
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Click(R.id.iv_close)
    protected void onCloseClick() {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to be called before the window gets content, which is why it runs
            // here while the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Dimming is turned off, so the colored window background alone covers the screen behind
        // the content.
        dialog.getWindow().setDimAmount(0.0F);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.brand_color_95)));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                // The window is set to fill the screen once the dialog is showing.
                this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
