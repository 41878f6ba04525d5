/*
 * Shows a centered alert with an optional image, a title, a subtitle and an OK button, plus a
 * cancel button that appears only when a negative listener exists. The texts and the image URL
 * arrive as fragment arguments, while the three listeners are in-memory fields set through the
 * setters. onCreateDialog strips the window title and background, initViews fills the bound views,
 * and onResume fixes the width. Each button runs its listener and then dismisses the dialog, which
 * fires the dismiss listener.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DialogDynamicSettingAlertFragment extends DialogFragment {

    @ViewById(R.id.txt_title)
    protected TextView titleView;

    @ViewById(R.id.txt_content)
    protected TextView contentView;

    @ViewById(R.id.icon)
    protected SquareDraweeView iconView;

    @ViewById(R.id.btn_ok)
    protected Button okButton;

    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    @FragmentArg
    protected String imgUrl;

    @FragmentArg
    protected String title;

    @FragmentArg
    protected String subTitle;

    @FragmentArg
    protected String okText;

    @FragmentArg
    protected boolean canceledOnTouchOutside;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener dismissListener;

    /**
     * Dismisses allowing state loss, so a click after the host has saved its state does not throw.
     * An exception from the listener is caught here and also skips the dismissal.
     */
    private void onPositiveClicked(View v) {
        try {
            if(positiveListener != null) {
                positiveListener.onClick(v);
            }
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the dismissal is guarded here, so an exception from the negative listener propagates
     * and the dialog stays open.
     */
    private void onNegativeClicked(View v) {
        if(negativeListener != null) {
            negativeListener.onClick(v);
        }
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        okButton.setOnClickListener(v -> onPositiveClicked(v));
        cancelButton.setOnClickListener(v -> onNegativeClicked(v));
        // Visibility is decided once, when the views are bound, so setNegativeOnClickListener must
        // be called before the view is created. A later call wires the click but leaves the button
        // hidden.
        cancelButton.setVisibility(negativeListener != null ? View.VISIBLE : View.GONE);
        // With a null or empty URL the icon keeps its layout default.
        if(!TextUtils.isEmpty(imgUrl)){
            iconView.setUri(Uri.parse(imgUrl));
        }
        titleView.setText(title);
        contentView.setText(subTitle);
        okButton.setText(okText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before any content is set, which is why it is
        // done here on the fresh dialog. The transparent background leaves only the inflated
        // layout visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(dismissListener != null) {
            // The view argument is always null, so dismiss listeners must not use it.
            dismissListener.onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.getDialog() != null && null != this.getDialog().getWindow()) {
                // The window is the screen width less 80dp; for example, on a 1080px screen where
                // dp2px(80) gives 240, it is 840px wide, and its height follows the content.
                int dialogWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0f);
                this.getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        // The call is skipped while the fragment is already added, visible or being removed. The
        // separate remove clears a stale entry first, and the state-loss commits avoid a throw
        // after onSaveInstanceState.
        if (!this.isAdded() && !this.isVisible() && !this.isRemoving()) {
            try {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
                fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert_dynamic_setting, container);
    }

    public void setNegativeOnClickListener(View.OnClickListener negativeListener){
        this.negativeListener = negativeListener;
    }

    public void setOnDismissListener(View.OnClickListener dismissListener){
        this.dismissListener = dismissListener;
    }

    public void setPositiveOnClickListener(View.OnClickListener positiveListener){
        this.positiveListener = positiveListener;
    }

}
