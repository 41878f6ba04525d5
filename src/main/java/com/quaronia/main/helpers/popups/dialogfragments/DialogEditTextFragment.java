/*
 * Shows a dialog with a title, one editable text field and OK and cancel buttons, and lets the
 * caller read what was entered. The title, initial content, button texts, the empty-input rule and
 * outside-touch cancelling come from fragment arguments. The hint, the length and line limits and
 * the three listeners are in-memory fields set through setters. initViews applies all of them once
 * the views are bound, and while nullNotValid is set it keeps the OK button disabled for as long
 * as the field is empty. The buttons only call their listeners and never close the dialog
 * themselves.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DialogEditTextFragment extends DialogFragment {

    @ViewById(R.id.txt_title)
    protected TextView titleView;

    @ViewById(R.id.et_content)
    protected EditText contentView;

    @ViewById(R.id.btn_ok)
    protected Button okButton;

    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    @FragmentArg
    protected boolean nullNotValid;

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

    /**
     * These values are read only in initViews, so their setters must run before the view is
     * created. A value of 0 or less leaves that limit unset.
     */
    private String hint;
    private int maxLength;
    private int maxLines;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener dismissListener;

    @AfterViews
    protected void initViews() {
        // Each text is applied only when it is non-empty, so null or empty arguments keep the
        // layout's own text.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(!TextUtils.isEmpty(hint)){
            contentView.setHint(hint);
        }
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        if(!TextUtils.isEmpty(positiveText)){
            okButton.setText(positiveText);
        }
        if(!TextUtils.isEmpty(negativeText)){
            cancelButton.setText(negativeText);
        }
        contentView.setCursorVisible(false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.setCursorVisible(true);
            }
        });
        // This sets the initial state of the OK button, and the watcher below keeps it in step on
        // each edit. With nullNotValid false the button is always enabled, even when the content
        // is empty.
        if(nullNotValid && contentView.getText().length() == 0){
            okButton.setEnabled(false);
            okButton.setTextColor(getResources().getColor(R.color.secondary_color_01));
        }else{
            okButton.setEnabled(true);
            okButton.setTextColor(getResources().getColor(R.color.main_color));
        }
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(nullNotValid) {
                    if (contentView.getText().length() > 0) {
                        okButton.setEnabled(true);
                        okButton.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        okButton.setEnabled(false);
                        okButton.setTextColor(getResources().getColor(R.color.secondary_color_01));
                    }
                }
            }
        });
        if (maxLength > 0) {
            // setFilters replaces any filters the layout declared. For example, maxLength 10 stops
            // input at ten characters, and longer pasted text is cut to ten.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            if (contentView != null) {
                contentView.setFilters(filters);
            }
        }
        if (maxLines > 0) {
            if (contentView != null) {
                contentView.setMaxLines(maxLines);
            }
        }
        contentView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for a key event whose code is Enter, consuming it so the
                // default Enter action does not run. Editor actions that arrive without a key
                // event are not consumed.
                if (event == null) {
                    return false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismissal here: the dialog stays open until the listener or the
                // caller dismisses it.
                if(positiveListener != null){
                    positiveListener.onClick(v);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(negativeListener != null){
                    negativeListener.onClick(v);
                }
            }
        });

        // Visibility is decided once, so setNegativeOnClickListener must be called before the view
        // is created.
        cancelButton.setVisibility(negativeListener != null ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title request has to come before the dialog content is set, which is why it is
        // made here on the fresh dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(dismissListener != null){
            // Always passes a null view to the listener.
            dismissListener.onClick(null);
        }
    }

    /**
     * Only valid once the views are bound, since it reads contentView directly.
     */
    public String getInputText() {
        return contentView.getText().toString();
    }

    /**
     * setContent, setNullNotValid and setTitle write the field directly, but when the arguments
     * hold the same key, loadArguments overwrites the value in onCreate. For example, a title
     * given to the builder plus a setTitle call before showing leaves the builder's title.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setNullNotValid(boolean nullNotValid) {
        this.nullNotValid = nullNotValid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edittext, container);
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
