/*
 * Shows a configurable alert dialog with an optional title, plain or styled content, an optional
 * text input and up to two buttons, all driven by fragment argument fields. Click callbacks and
 * dismiss flags come through setters instead. They must be in place before the views are built,
 * because initViews uses them to decide which buttons are visible and which corner backgrounds
 * they get. The click handlers read the listener fields and flags at click time, so later setter
 * calls still change what a click does. onCreateDialog strips the title and background, onResume
 * sizes the window, and onDismiss forwards to the dismiss callback.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 带标题，文字，底部按钮的 dialog
 */
@EFragment
public class DialogAlertFragment extends DialogFragment {
    private static final String TAG = DialogAlertFragment.class.getSimpleName();
    // 对话框标题字符串
    @FragmentArg
    protected String title;
    // 对话框文字内容
    @FragmentArg
    protected String content;
    // 文字设置style
    @FragmentArg
    protected StringWithStyle contentWithStyle;
    // 对话框positive按钮字符串
    @FragmentArg
    protected String positiveText;
    // 对话框negative按钮字符串
    @FragmentArg
    protected String negativeText;
    // 点外面取消
    @FragmentArg
    protected boolean canceledOnTouchOutside;
    // 内容文字对齐方式，0 时居中
    @FragmentArg
    protected int gravity;

    // 内容行间距（dp），-1 时不设置
    @FragmentArg
    protected int lineSpaceExtra;

    /**
     * When true, the input row is shown and the positive button routes through
     * editPositiveClickListener with the typed text, subject to the empty-input check.
     */
    @FragmentArg
    protected boolean showEdit = false;

    @FragmentArg
    protected String editHint = "";

    /**
     * When true, empty input is passed to the confirm listener. When false, an empty field shows
     * editEmptyToastTip and keeps the dialog open.
     */
    @FragmentArg
    protected boolean canClickPositiveBtnOnEditEmpty = false;

    @FragmentArg
    protected String editEmptyToastTip;

    /**
     * Hex color strings without a leading '#', applied by applyButtonColors; a null or empty value
     * keeps the layout's default.
     */
    @FragmentArg
    protected String bgTintPositive;

    @FragmentArg
    protected String bgTintNegative;

    @FragmentArg
    protected String textColorPositive;

    @FragmentArg
    protected String textColorNegative;

    @ViewById(R.id.txt_title)
    protected TextView titleView;
    @ViewById(R.id.txt_content)
    protected TextView contentView;
    @ViewById(R.id.rl_edit)
    protected RelativeLayout editLayout;
    @ViewById(R.id.et_content)
    protected EditText editText;
    @ViewById(R.id.btn_ok)
    protected Button okButton;
    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    private View.OnClickListener positiveClickListener;
    /**
     * Used instead of positiveClickListener only while showEdit is true; with showEdit false the
     * plain listener runs even if both are set.
     */
    private AlertDialogHelper.EditConfirmListener editPositiveClickListener;
    private View.OnClickListener negativeClickListener;
    /**
     * Invoked with a null view from onDismiss, whatever caused the dismissal.
     */
    private View.OnClickListener dismissListener;
    /**
     * Both default to true; setting one to false keeps the dialog open after that button's
     * callback runs.
     */
    private boolean dismissOnPositive = true;
    private boolean dismissOnNegative = true;

    // 颜色值为不带 # 的十六进制字符串
    private void applyButtonColors() {
        // The '#' is prefixed here, so "FF5722" becomes "#FF5722" and "80FF5722" adds alpha.
        // Color.parseColor throws on any other form, and initViews swallows that exception, so
        // colors applied before the bad value stay and the later ones are skipped.
        if (!TextUtils.isEmpty(this.bgTintPositive)) {
            ViewCompat.setBackgroundTintList(this.okButton, ColorStateList.valueOf(Color.parseColor("#" + this.bgTintPositive)));
        }
        if (!TextUtils.isEmpty(this.bgTintNegative)) {
            ViewCompat.setBackgroundTintList(this.cancelButton, ColorStateList.valueOf(Color.parseColor("#" + this.bgTintNegative)));
        }
        if (!TextUtils.isEmpty(this.textColorPositive)) {
            this.okButton.setTextColor(Color.parseColor("#" + this.textColorPositive));
        }
        if (!TextUtils.isEmpty(this.textColorNegative)) {
            this.cancelButton.setTextColor(Color.parseColor("#" + this.textColorNegative));
        }
    }

    /**
     * Returns an empty string, never null, when the input row is hidden or the EditText is not
     * bound yet.
     */
    public String getInputText() {
        if (this.editText != null && this.showEdit) {
            return this.editText.getText().toString();
        }
        return "";
    }


    /**
     * Runs once the view fields are bound, reading argument fields and listener fields as they
     * stand at that moment.
     */
    @AfterViews
    protected void initViews() {
        if (this.showEdit) {
            editLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.editHint)) {
                this.editText.setHint(this.editHint);
            }
        } else {
            editLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

        // Plain content wins; contentWithStyle is applied only when content is null or empty.
        if (!TextUtils.isEmpty(this.content)) {
            this.contentView.setText(this.content);
            this.contentView.setVisibility(View.VISIBLE);
        } else if (this.contentWithStyle != null) {
            this.contentWithStyle.applyTo(contentView);
            this.contentView.setVisibility(View.VISIBLE);
        } else {
            this.contentView.setVisibility(View.GONE);
        }

        // If the argument was never supplied the field is 0, not -1, so spacing is still set, to 0
        // extra pixels, keeping the current multiplier.
        if (this.lineSpaceExtra != -1) {
            this.contentView.setLineSpacing(ScreenUtils.dp2px(this.lineSpaceExtra), this.contentView.getLineSpacingMultiplier());
        }

        // Zero means no gravity was passed; for example, Gravity.START aligns text to the start,
        // while 0 falls back to horizontal centering.
        if (this.gravity != 0) {
            this.contentView.setGravity(this.gravity);
        } else {
            this.contentView.setGravity(Gravity.CENTER_HORIZONTAL);

        }

        // Null or empty button text keeps the label from the layout.
        if (!TextUtils.isEmpty(this.positiveText)) {
            this.okButton.setText(this.positiveText);
        }

        if (!TextUtils.isEmpty(this.negativeText)) {
            this.cancelButton.setText(this.negativeText);
        }
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception from a listener or from dismiss is printed and swallowed, so the
                // dialog stays on screen when a callback fails.
                try {
                    if (showEdit && editPositiveClickListener != null) {
                        String inputText = getInputText();
                        // With empty input and the flag false, the toast shows and the method
                        // returns before dismissal, leaving the dialog open for another try.
                        if (TextUtils.isEmpty(inputText) && !canClickPositiveBtnOnEditEmpty) {
                            ToastUtils.showToast(editEmptyToastTip);
                            return;
                        }
                        editPositiveClickListener.onConfirm(v, inputText);
                    } else if (positiveClickListener != null) {
                        positiveClickListener.onClick(v);
                    }
                    if (dismissOnPositive) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the positive path, an exception from the negative listener is not caught
                // and propagates; only dismiss is guarded.
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(v);
                }
                try {
                    if (dismissOnNegative) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // isNegativeAbsent reduces to negativeClickListener being null. With no listeners, or only
        // a positive one, cancel is hidden and the positive button takes the two-corner
        // background.
        boolean isNegativeAbsent = this.isNegativeAbsent();
        this.cancelButton.setVisibility(isNegativeAbsent ? View.GONE : View.VISIBLE);
        this.okButton.setBackgroundResource(
                isNegativeAbsent ? R.drawable.background_dialog_button_right_two_corner : R.drawable.background_dialog_button_right_one_corner
        );

        // With only a negative listener set, the positive button is hidden and cancel takes the
        // two-corner background; otherwise cancel keeps the left-side background.
        boolean isNegativeOnly = this.isNegativeOnly();
        this.okButton.setVisibility(isNegativeOnly ? View.GONE : View.VISIBLE);
        this.cancelButton.setBackgroundResource(
                isNegativeOnly ? R.drawable.background_dialog_button_right_two_corner : R.drawable.background_dialog_button_left
        );


        // Parsing errors from malformed color strings are ignored, so the dialog still shows, with
        // default colors where parsing failed.
        try {
            applyButtonColors();
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before content is set on the window, which
        // DialogFragment does after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);

        // A fully transparent window background, so only the inflated layout's own drawables are
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Runs for every dismissal, whether from either button, a touch outside, back, or a
            // dismiss call elsewhere.
            dismissListener.onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Width is the screen width minus 80 dp, reapplied on every resume with wrapped
            // height. For example, if dp2px(80) gives 240 on a 1080 px screen, the dialog is 840
            // px wide.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Skips the call if this instance is already added, visible or being removed, so repeated
        // show calls do not add it twice.
        if (!this.isAdded() && !this.isVisible() && !this.isRemoving()) {
            try {
                // A removal of this same instance is committed before super.show adds it under the
                // tag. Commit errors, such as state already saved, are printed instead of thrown.
                manager
                        .beginTransaction()
                        .remove(DialogAlertFragment.this)
                        .commit();
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when a negative listener exists and neither positive listener does.
     */
    private boolean isNegativeOnly() {
        return this.negativeClickListener != null && this.positiveClickListener == null && this.editPositiveClickListener == null;
    }

    private boolean isNegativeAbsent() {
        return this.negativeClickListener == null && this.positiveClickListener == null ||
                (this.negativeClickListener == null && this.positiveClickListener != null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert, container);
    }

    /**
     * 设置positive按钮回调事件
     *
     * @param onClickListener 回调事件
     */
    public void setPositiveOnClickListener(View.OnClickListener onClickListener) {
        this.positiveClickListener = onClickListener;
    }

    /**
     * Also counted by isNegativeOnly, so setting it keeps the positive button visible when a
     * negative listener exists.
     */
    public void setEditPositiveClickListener(AlertDialogHelper.EditConfirmListener editConfirmListener) {
        this.editPositiveClickListener = editConfirmListener;
    }

    /**
     * 设置negative按钮回调事件
     *
     * @param onClickListener 回调事件
     */
    public void setNegativeOnClickListener(View.OnClickListener onClickListener) {
        this.negativeClickListener = onClickListener;
    }

    /**
     * 设置 dialog dismiss事件
     *
     * @param dismissListener 回调事件
     */
    public void setOnDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setDismissOnPositive(boolean dismissOnPositive) {
        this.dismissOnPositive = dismissOnPositive;
    }

    public void setDismissOnNegative(boolean dismissOnNegative) {
        this.dismissOnNegative = dismissOnNegative;
    }

}
