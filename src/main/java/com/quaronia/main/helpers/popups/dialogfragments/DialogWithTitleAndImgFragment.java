/*
 * Shows an alert with a title, content, an image and confirm and cancel buttons, on top of
 * GuideDialogFragment. The text, button labels, image URI and outside-touch flag arrive as
 * fragment arguments. Once the view fields are bound from the inflated layout, initViews fills
 * them, hides empty text views and hooks up the buttons. The click and dismiss callbacks are plain
 * fields set through the setters. They must be set before the views are initialized to affect the
 * cancel button, and they are not kept in the arguments.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.guide.GuideDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DialogWithTitleAndImgFragment extends GuideDialogFragment {

    @FragmentArg
    protected String title;
    @FragmentArg
    protected String content;
    @FragmentArg
    protected String positiveText;
    @FragmentArg
    protected String negativeText;
    /**
     * This is false when the argument is absent, and onCreateDialog applies it to the dialog.
     */
    @FragmentArg
    protected boolean canceledOnTouchOutside;
    @FragmentArg
    protected String imgUri;

    @ViewById(R.id.txt_title)
    protected TextView titleView;
    @ViewById(R.id.txt_content)
    protected TextView contentView;
    @ViewById(R.id.icon)
    protected RemoteDraweeView iconView;
    @ViewById(R.id.btn_ok)
    protected Button okButton;
    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    /**
     * These callbacks live only in this instance. A fragment rebuilt from its arguments starts
     * with all three null.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener dismissListener;


    @AfterViews
    protected void initViews() {
        // An empty or null value leaves the layout's own text or image in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(imgUri)) {
            iconView.setUri(Uri.parse(imgUri));
        }
        if (!TextUtils.isEmpty(positiveText)) {
            okButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            cancelButton.setText(negativeText);
        }

         // Visibility is decided apart from the text. An empty title or content hides its view,
         // while empty button labels keep the buttons visible with their layout text.
         titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
         contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive callback and dismiss share one try block. If the callback throws,
                // the exception is printed and the dialog stays open.
                try {
                    if (positiveListener != null) {
                        positiveListener.onClick(view);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The negative callback runs outside the try, so only a failure in dismiss is caught.
        // Because visibility is checked once here, setNegativeOnClickListener must be called
        // before the views are created.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The cancel button is only shown when a negative listener was set
        cancelButton.setVisibility(negativeListener != null ? View.VISIBLE : View.GONE);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to come before the dialog gets its content, so it is done as the
        // dialog is created. The transparent drawable replaces the window's default background,
        // leaving only the inflated layout visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss callback gets a null view, so a listener must not rely on its argument.
        if (this.dismissListener != null) {
            this.dismissListener.onClick(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert_with_title_and_img, container);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setNegativeOnClickListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setOnDismissListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

}
