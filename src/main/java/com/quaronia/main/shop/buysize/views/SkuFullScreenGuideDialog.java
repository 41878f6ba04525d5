/*
 * Full-screen guide dialog chosen by a type string: the type picks the main image, the margins of
 * the main and go images, and the window background color. showGuide builds it through the builder
 * so the type travels as a fragment argument, and it keeps a dismiss listener in a field. A
 * CountDownTimer started in onResume closes it after 5 seconds, onPause cancels that timer, and
 * tapping the go image closes it at once. Each way of closing ends in onDismiss, which tells the
 * listener.
 */
package com.quaronia.main.shop.buysize.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 全屏引导弹窗，显示5秒后自动关闭
 */
@EFragment(R.layout.viewstub_guide_sku_bid)
public class SkuFullScreenGuideDialog extends DialogFragment {

    @ViewById(R.id.iv_main)
    protected ImageView mainImage;
    @ViewById(R.id.iv_go)
    protected ImageView goImage;

    @FragmentArg
    protected String type;

    /**
     * Held only in a field, not in the arguments, so an instance the system recreates has no
     * listener.
     */
    private OnDismissListener dismissListener;

    /**
     * Non-null only between onResume and onPause; onPause clears it.
     */
    private CountDownTimer autoDismissTimer;

    public static void showGuide(Activity activity, String type, OnDismissListener listener) {
        try {
            // Goes through the builder so the type is stored as an argument and read back in
            // onCreate before the dialog and views are built.
            SkuFullScreenGuideDialog pageQuickBidGuideDialog = SkuFullScreenGuideDialog_.builder().type(type).build();
            pageQuickBidGuideDialog.setDismissListener(listener);
            pageQuickBidGuideDialog.show(activity.getFragmentManager(), "sku_full_screen_guide_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every onResume starts a new timer and cancels any earlier one, and onPause cancels it.
     * The dialog is dismissed 5 seconds after the latest resume.
     */
    private void startAutoDismiss() {
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }
        // The 1-second tick does nothing; only onFinish, 5000 ms after start, matters.
        autoDismissTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    // The state-loss variant avoids the exception plain dismiss raises after the
                    // host has saved its state.
                    dismissAllowingStateLoss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    @AfterViews
    protected void updateImagesForType() {
        // Switching on a null String throws NullPointerException, so a type must be passed to the
        // builder; types other than the two below keep the layout's own image and margins.
        switch (type) {
            case "snkrs":
                mainImage.setImageResource(R.drawable.snkrs_content_png);
                ((RelativeLayout.LayoutParams) mainImage.getLayoutParams()).topMargin = ScreenUtils.dp2px(60f);
                ((RelativeLayout.LayoutParams) goImage.getLayoutParams()).bottomMargin = ScreenUtils.dp2px(60f);
                break;
            // Uses 120dp margins, twice the 60dp of the first case.
            case "own":
                mainImage.setImageResource(R.drawable.zichan_text_pic);
                ((RelativeLayout.LayoutParams) mainImage.getLayoutParams()).topMargin = ScreenUtils.dp2px(120f);
                ((RelativeLayout.LayoutParams) goImage.getLayoutParams()).bottomMargin = ScreenUtils.dp2px(120f);
                break;
        }
    }

    @Click(R.id.iv_go)
    public void onCloseClicked() {
        try {
            // Same state-loss-tolerant close as the timer, so a tap after state is saved does not
            // throw.
            dismissAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A window feature must be requested before content is set, which is why it happens
            // right after the dialog is created.
            dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        // No dimming behind the window; the background color set next covers the screen instead,
        // with "snkrs" picking black_alpha_95 and any other type brand_color_95.
        dialog.getWindow().setDimAmount(0f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                TextUtils.equals(type,"snkrs") ? R.color.black_alpha_95 : R.color.brand_color_95)));

        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the framework has handled the dismissal, whichever way the
        // dialog was closed.
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Stretches the window to the full screen on every resume, since the dialog window
                // does not default to that size.
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Started after the layout change so the 5-second countdown begins once the dialog is back
        // on screen.
        startAutoDismiss();
    }

    @Override
    public void onPause() {
        // Cancelling here keeps the timer from closing the dialog while it is paused; the next
        // onResume starts a fresh 5 seconds.
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            autoDismissTimer = null;
        }
        super.onPause();
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
