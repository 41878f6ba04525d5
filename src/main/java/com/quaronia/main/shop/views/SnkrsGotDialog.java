/*
 * Full-screen dialog that shows a won item's time, name and cover from a SnkrsData value. Its buy
 * action opens the item's link through the router and then closes the dialog. onCreateDialog
 * records the instance and sets a flag, and onDismiss clears both. While a dialog is up, show
 * rebinds the new data into it instead of adding another fragment. The view fields and the click
 * wiring come from the SnkrsGotDialog_ subclass, which show creates through its builder.
 */
package com.quaronia.main.shop.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

import com.quaronia.main.router.Router;
public class SnkrsGotDialog extends DialogFragment {
    protected TextView timeView; // 中奖时间
    protected TextView nameView; // 中奖名称
    protected SquareDraweeView coverView; // 中奖商品封面

    /**
     * Static, so one dialog is tracked per process; show reuses it instead of stacking a second.
     */
    private static boolean isShowing; // 标识弹窗是否显示
    private static SnkrsGotDialog instance; // 当前显示的弹窗

    protected GrowthCodeData.SnkrsData snkrsData; // 中奖数据

    /**
     * If a dialog is already up, only its data is replaced. Otherwise a new SnkrsGotDialog_ is
     * built with the data as an argument and shown under the tag "success_got_dialog". Any
     * exception is printed and swallowed.
     */
    public static void show(FragmentActivity activity, GrowthCodeData.SnkrsData snkrsData) {
        try {
            if (isShowing && instance != null) {
                instance.updateData(snkrsData);
            } else {
                SnkrsGotDialog_.builder().withSnkrsData(snkrsData).createDialog().show(activity.getSupportFragmentManager(), "success_got_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes straight to the existing views, so it suits only a dialog whose views have already
     * been looked up.
     */
    private void updateData(GrowthCodeData.SnkrsData snkrsData) {
        this.snkrsData = snkrsData;
        bindData();
    }

    public SnkrsGotDialog() {
    }

    /**
     * Navigates only when the link is non-empty; the dialog closes either way, and allowing state
     * loss lets the dismissal go through even after the activity has saved its state.
     */
    protected void openBuyUrl() {
        if (snkrsData != null && !TextUtils.isEmpty(snkrsData.link)) {
            Router.handleUrlWithContext(Uri.parse(snkrsData.link), getContext());
        }

        dismissAllowingStateLoss();
    }

    protected void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set here and cleared in onDismiss; together they let show find the dialog that is
        // currently up.
        isShowing = true;
        instance = this;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to run before any content is set, so it is applied here, before
            // the dialog is returned.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setCanceledOnTouchOutside(true);
        // A dim amount of 0 removes the darkening behind the window; the window takes the brand
        // color as its own background and uses the bottom-bar animation for enter and exit.
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.brand_color_95)));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Applied once the window exists.
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time and name are always set; the cover changes only for a non-empty URL, so a missing image
     * leaves the view showing what it showed before.
     */
    protected void bindData() {
        timeView.setText(snkrsData.time);
        nameView.setText(snkrsData.goodsName);
        if (!TextUtils.isEmpty(snkrsData.goodsImgUrl)) {
            coverView.setUri(Uri.parse(snkrsData.goodsImgUrl));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing both statics makes the next show create a fresh dialog.
        super.onDismiss(dialog);
        isShowing = false;
        instance = null;
    }
}
