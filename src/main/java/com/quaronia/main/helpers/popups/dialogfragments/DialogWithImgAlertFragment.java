/*
 * Shows an alert with an optional remote icon, title, content text and up to two buttons, filled
 * from fragment arguments by initViews. The OK button runs the positive listener, then dismisses.
 * Cancel runs the negative listener, then dismisses, and is visible only if a negative listener
 * was set before the views were initialized. The window has no title bar and a transparent
 * background, and onResume fixes its width to the screen width less 80 dp. Dismissal calls the
 * optional dismiss listener with a null view.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DialogWithImgAlertFragment extends DialogFragment {
    @FragmentArg
    protected String title;

    @FragmentArg
    protected String content;

    @FragmentArg
    protected String positiveText;

    @FragmentArg
    protected String negativeText;

    @FragmentArg
    protected boolean canceledOnTouchOutside;

    @FragmentArg
    protected String iconUri;

    @ViewById(R.id.icon)
    protected RemoteDraweeView iconView;

    @ViewById(R.id.txt_title)
    protected TextView titleView;

    @ViewById(R.id.txt_content)
    protected TextView contentView;

    @ViewById(R.id.btn_ok)
    protected Button okButton;

    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    private View.OnClickListener dismissListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    @AfterViews
    protected void initViews() {
        // Without an iconUri the icon view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(iconUri)) {
            this.iconView.setUri(Uri.parse(iconUri));
        }
        if (!TextUtils.isEmpty(this.content)) {
            this.contentView.setText(this.content);
        }

        // An empty or null title hides the title view entirely, so it takes no space.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.title);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

        // Empty button texts keep the layout's default labels.
        if (!TextUtils.isEmpty(this.positiveText)) {
            this.okButton.setText(this.positiveText);
        }
        if (!TextUtils.isEmpty(this.negativeText)) {
            this.cancelButton.setText(this.negativeText);
        }

        // The content view is shown only with non-empty content, by the same rule as the title.
        this.contentView.setVisibility(TextUtils.isEmpty(this.content) ? View.GONE : View.VISIBLE);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try covers the listener as well as dismiss. An exception from the positive
                // listener is printed, dismiss is skipped and the dialog stays open.
                try {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismiss is guarded here. An exception from the negative listener propagates
                // and skips dismiss.
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Visibility is fixed at this point. A negative listener set after initViews still runs on
        // click but the button stays hidden, and with none set the dialog shows only OK.
        this.cancelButton.setVisibility(negativeListener == null ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // Color 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
        super.onDismiss(dlg);
        if (this.dismissListener != null) {
            // Unlike the click listeners, this one receives null instead of a view.
            this.dismissListener.onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Example: on a 1080 px wide screen where dp2px(80) gives 240, the width is 840 px.
            // The -2 is WRAP_CONTENT, so the height follows the content. The size is reapplied
            // each time the fragment resumes, after the dialog has been shown.
            int dialogwidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F);
            getDialog().getWindow().setLayout(dialogwidth, -2);
        } catch (Exception e) {
            // Any failure, such as a null dialog or window, is printed and the default size is
            // kept.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The class annotation names no layout, so the view is inflated here.
        return inflater.inflate(R.layout.dialog_alert_with_img, container);
    }

    /**
     * 默认取消按钮点击事件
     */
    public void setNegativeOnClickListener(View.OnClickListener listener) {
        // Must be called before initViews for the cancel button to be shown.
        this.negativeListener = listener;
    }

    /**
     * 对话框dismiss事件
     */
    public void setOnDismissListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 默认确定按钮点击事件
     */
    public void setPositiveOnClickListener(View.OnClickListener listener) {
        // Read at click time, so it may be set at any point before OK is pressed.
        this.positiveListener = listener;
    }

}
