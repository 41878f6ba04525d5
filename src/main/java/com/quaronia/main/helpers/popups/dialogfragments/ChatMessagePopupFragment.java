/*
 * A title-less popup dialog with one share button whose label and click action are supplied by the
 * caller. A click runs the caller's listener and then closes the dialog. Text passed before the
 * button exists is kept in shareText and applied by initViews once the view is bound.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ChatMessagePopupFragment extends DialogFragment {
    /**
     * Holds the label until the button is bound, so a value set before the views exist is not
     * lost.
     */
    private String shareText;

    public void setShareText(String shareText) {
        this.shareText = shareText;
        // Before binding, shareButton is null and only the field is updated. A null or empty text
        // keeps whatever label the layout already has.
        if (shareButton != null && !TextUtils.isEmpty(shareText)) {
            shareButton.setText(this.shareText);
        }
    }

    public void setShareClickListener(View.OnClickListener listener) {
        this.shareClickListener = listener;
    }

    /**
     * May stay null. The button click then only dismisses the dialog.
     */
    private View.OnClickListener shareClickListener;

    @AfterViews
    protected void  initViews() {
        // Re-applies any label set while the button was still unbound.
        setShareText(shareText);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ChatMessagePopupFragment.this.shareClickListener != null) {
                    ChatMessagePopupFragment.this.shareClickListener.onClick(v);
                }
                // Runs whether or not a listener was set, so every click closes the popup.
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is attached, which is why it is done
        // here on the newly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_chat_popup, container);
    }

    @ViewById(R.id.chat_popup_share)
    protected Button shareButton;

}
