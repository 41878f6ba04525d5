/*
 * Shows a popup with an amount, a tip and a button title taken from a GrowthCodeData. It logs a
 * show event when its views are bound and a click event before routing to the data's clickUrl.
 * Instances come from the generated GrowthCodeDialog_ builder, which stores the data as a fragment
 * argument. The subclass reads that argument back in onCreate, then binds the views, wires the two
 * clicks and calls initViews. The window is styled in onCreateDialog and given its width in
 * onResume.
 */
package com.quaronia.main.shop.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GrowthCodeData;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 激励码对话框
 */
@EFragment(R.layout.fragment_growth_code)
public class GrowthCodeDialog extends DialogFragment {

    /**
     * Null if the argument was never supplied; every method that reads it checks for null first.
     */
    @FragmentArg
    protected GrowthCodeData data;
    @ViewById(R.id.tv_amount)
    protected TextView amountView;
    @ViewById(R.id.tv_tip)
    protected TextView tipView;
    @ViewById(R.id.btn_action)
    protected Button actionButton;

    /**
     * Any exception from building or showing is printed and swallowed, so the caller gets no sign
     * that nothing appeared. The fragment tag is "growth_code".
     */
    public static void show(FragmentActivity activity, GrowthCodeData data) {
        try {
            GrowthCodeDialog_.builder()
                    .withCodeData(data)
                    .build()
                    .show(activity.getSupportFragmentManager(), "growth_code");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without logging when data is null; a null or empty clickUrl is sent as an empty
     * "link" value, so the event is still logged.
     */
    public void logClick(GrowthCodeData data) {
        if (data == null) {
            return;
        }
        try {
            Map<String, String> eventParams = new HashMap();
            eventParams.put("link", TextUtils.isEmpty(data.clickUrl) ? "" : data.clickUrl);
            NiceLogAgent.onXLogEvent("click_popupwindow", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logClick, but it records the show event; called once per view binding from
     * initViews.
     */
    public void logShow(GrowthCodeData data) {
        if (data == null) {
            return;
        }
        try {
            Map<String, String> eventParams = new HashMap();
            eventParams.put("link", TextUtils.isEmpty(data.clickUrl) ? "" : data.clickUrl);
            NiceLogAgent.onXLogEvent("show_popupwindow", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logging and routing happen only for a non-empty clickUrl, but the dialog is dismissed in
     * every case. dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
     * host's state has been saved.
     */
    @Click(R.id.btn_action)
    protected void onConfirmClick() {
        if (this.data != null && !TextUtils.isEmpty(this.data.clickUrl)) {
            this.logClick(this.data);
            Router.handleUrlWithContext(Uri.parse(this.data.clickUrl), this.getActivity());
        }

        this.dismissAllowingStateLoss();
    }

    @AfterViews
    protected void initViews() {
        // logShow does its own null check, so it can safely run before the null check below.
        this.logShow(this.data);

        if (this.data != null) {
            this.amountView.setText(this.data.amount);
            this.tipView.setText(this.data.tips);
            this.actionButton.setText(this.data.title);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature is only accepted before content is added to the window, so the title is
        // removed here, before the fragment's view is attached.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        // A 0.8 dim darkens most of the screen behind the popup, and the transparent window
        // background lets the layout's own shape show at the edges.
        dialog.getWindow().setDimAmount(0.8f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Width is the screen width minus 80dp, which leaves a margin on each side. For
            // example, on a 1080px screen where dp2px(80) gives 240, the window is 840px wide and
            // as tall as its content. Any exception here is printed and the default size is kept.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
            if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                this.getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.iv_close)
    protected void onCloseClick() {
        // Closes without logging or routing.
        this.dismissAllowingStateLoss();
    }
}
