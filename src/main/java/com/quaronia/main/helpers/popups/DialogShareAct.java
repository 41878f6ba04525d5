/*
 * A themed dialog with an editable text field, a tag label and a title, plus send and cancel
 * buttons. onCreate inflates the layout and wires the buttons to listeners that are read at click
 * time. A text watcher copies the field into the public content field after every change.
 * Listeners can be set at any time, but the title and tag text only after onCreate has assigned
 * the views.
 */
package com.quaronia.main.helpers.popups;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

public class DialogShareAct extends Dialog {

    private final Context context;

    private View.OnClickListener positiveListener;

    private View.OnClickListener negativeListener;

    private View.OnClickListener dismissListener;

    private EditText contentEdit;

    private TextView tagNameView;

    private TextView titleView;

    /**
     * The latest text from contentEdit, kept current by the watcher; it is null until the first
     * edit.
     */
    public String content;

    private Button sendButton;

    private Button cancelButton;

    public DialogShareAct(Context context) {
        super(context, R.style.myDialogTheme);

        this.context = context;
    }

    /**
     * Needs onCreate to have run, since tagNameView is assigned there. An empty name leaves the
     * label unchanged; otherwise "trip" becomes "#trip".
     */
    public void setTagName(String tagName) {
        if (!TextUtils.isEmpty(tagName)) {
            this.tagNameView.setText("#" + tagName);
        }
    }

    /**
     * A call with a String resolves to this overload rather than Dialog.setTitle(CharSequence), so
     * the text goes to titleView and not to the window title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View container = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tag_share_fragment, null);

        this.contentEdit = container.findViewById(R.id.et_content);
        this.sendButton = container.findViewById(R.id.btn_send);
        this.cancelButton = container.findViewById(R.id.btn_cancel);
        this.tagNameView = container.findViewById(R.id.tag_name);
        this.titleView = container.findViewById(R.id.txt_title);
        setContentView(container);

        this.sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog; closing is left to the listeners.
                if (DialogShareAct.this.positiveListener != null) {
                    DialogShareAct.this.positiveListener.onClick(v);
                }
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DialogShareAct.this.negativeListener != null) {
                    DialogShareAct.this.negativeListener.onClick(v);
                }
            }
        });

        this.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s; after the change both hold the same
                // text.
                DialogShareAct.this.content = DialogShareAct.this.contentEdit.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public void setNegativeOnClickListener(View.OnClickListener onClickListener) {
        this.negativeListener = onClickListener;
    }

    /**
     * Takes a View.OnClickListener, so it overloads Dialog.setOnDismissListener instead of
     * replacing it.
     */
    public void setOnDismissListener(View.OnClickListener onClickListener) {
        this.dismissListener = onClickListener;
    }

    public void setPositiveOnClickListener(View.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
    }

}
