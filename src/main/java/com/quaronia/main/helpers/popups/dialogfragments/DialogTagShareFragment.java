/*
 * Shows a dialog for sharing a tag. initViews sets an optional title, loads the tag image from
 * tagUri and shows tagName after a "#". It also mirrors typed text into content and forwards send
 * and cancel clicks to caller-set listeners without dismissing. The window drops its title bar and
 * follows canceledOnTouchOutside for outside touches. On dismissal, an optional listener receives
 * the root view. Setters change fields only, so they affect the display only if called before
 * initViews runs.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_tag_share_fragment)
public class DialogTagShareFragment extends DialogFragment {
    /**
     * Loaded in onCreate from the "tagUri" argument. That overwrites a value from setTagUri only
     * when the key is present.
     */
    @FragmentArg
    protected String tagUri;

    /**
     * Read from the argument key "strTagName", not "tagName".
     */
    @FragmentArg
    protected String tagName;

    @FragmentArg
    protected boolean canceledOnTouchOutside;

    @ViewById(R.id.et_content)
    protected EditText contentEditText;

    @ViewById(R.id.btn_send)
    protected Button sendButton;

    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    @ViewById(R.id.tag_view)
    protected RemoteDraweeView tagView;

    @ViewById(R.id.txt_title)
    protected TextView titleView;

    @ViewById(R.id.tag_name)
    protected TextView tagNameView;

    public String content;

    /**
     * No argument backs the title. Only setTitle called before initViews shows it; otherwise the
     * layout's title stays.
     */
    private String title;
    private View.OnClickListener dismissListener;

    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    @AfterViews
    protected void initViews() {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }

        if (!TextUtils.isEmpty(tagUri)) {
            // Uri.parse does not validate, so any non-empty string is passed on to the image view.
            this.tagView.setUri(Uri.parse(tagUri));
        }
        if (!TextUtils.isEmpty(tagName)) {
            // For tagName "travel" the view shows "#travel". An empty or null name leaves the
            // layout's text.
            this.tagNameView.setText("#" + tagName);
        }

        // Listeners are read at click time, so they may be set before or after the views are
        // bound. Neither click dismisses the dialog here.
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Holds the full current text: null before any edit, "" once cleared.
                content = contentEditText.getText().toString();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Has to be requested before the dialog's content view is set, which onCreateDialog
        // precedes.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Receives the root view, which is null if the fragment never created one.
            dismissListener.onClick(getView());
        }
    }

    /**
     * share tag 专用，设置分享的圈名
     *
     */
    public void setTagName(String tagName) {
        // Takes effect only if called before initViews. Later calls change the field but not the
        // shown name.
        this.tagName = tagName;
    }

    /**
     * share tag 专用，设置分享的圈图片
     *
     */
    public void setTagUri(String tagUri) {
        this.tagUri = tagUri;
    }

    /**
     * 设置分享标题
     */
    public void setTitle(String title) {
        // Without a call here the title field stays null and the layout's title is kept.
        this.title = title;
    }

    /**
     * 默认取消按钮点击事件
     */
    public void setNegativeOnClickListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    /**
     * 对话框dismiss事件
     */
    public void setOnDismissListener(View.OnClickListener listener) {
        dismissListener = listener;
    }

    /**
     * 默认确定按钮点击事件
     */
    public void setPositiveOnClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

}
