/*
 * Shows a dialog for sharing a user's profile. Once views are bound, initViews fills the avatar,
 * name and description from user. It also mirrors the edit text into the public content field and
 * forwards send and cancel clicks to listeners the caller sets. The dialog window has no title,
 * and canceledOnTouchOutside decides whether a touch outside cancels it. Dismissal is reported to
 * an optional listener together with the fragment's root view.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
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

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_profile_share_fragment)
public class DialogProfileShareFragment extends DialogFragment {
    @FragmentArg
    protected User user;

    @FragmentArg
    protected boolean canceledOnTouchOutside;

    @ViewById(R.id.et_content)
    protected EditText contentEditText;

    @ViewById(R.id.btn_send)
    protected Button sendButton;

    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    @ViewById(R.id.avatar)
    protected AvatarView avatarView;

    @ViewById(R.id.txt_user_name)
    protected TextView userNameView;

    @ViewById(R.id.txt_desc)
    protected TextView descView;

    /**
     * Text of the edit box, refreshed on each change. It is null until the first edit and "" after
     * the text is cleared.
     */
    public String content;

    private View.OnClickListener dismissListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    @AfterViews
    protected void initViews() {
        // With a null user nothing is filled, and the layout's own avatar, name and description
        // remain.
        if (user != null) {
            this.avatarView.setData(user);
        }

        // An empty name or description leaves the view's existing text rather than blanking it.
        if (user != null && !TextUtils.isEmpty(user.name)) {
            this.userNameView.setText(user.name);
        }
        if (user != null && !TextUtils.isEmpty(user.description)) {
            this.descView.setText(user.description);
        }

        // Clicks are forwarded without dismissing the dialog. The listener is read at click time,
        // so setting it after the views exist still works.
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
                // Reads the whole text from the field, the same content as s, so content always
                // matches what is shown.
                content = contentEditText.getText().toString();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, which is why it is done here rather than in
        // onViewCreated.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The flag comes from arguments loaded in onCreate, which precedes onCreateDialog.
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        return dialog;
    }

    /**
     * 设置分享的用户
     */
    public void setUser(User user) {
        this.user = user;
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

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal handling finishes before the listener
        // is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Passes the root view, which is null if no view was created. The listener gets no
            // other detail about the dismissal.
            dismissListener.onClick(getView());
        }
    }

}
