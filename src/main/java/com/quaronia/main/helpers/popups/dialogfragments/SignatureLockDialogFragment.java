/*
 * Asks the user to type a signature name for a photo or video and passes it to a listener. The
 * title depends on contentType, which must be set through setContentType before the views are
 * initialised. The input is prefilled with the current user's name when that name passes the same
 * pattern used for submissions. A text watcher keeps the OK button enabled only while the field
 * has text. Pressing OK validates the trimmed input and either calls onSignatureSubmitted with
 * type 0 or shows an error toast. SignatureLockDialogFragment_ binds the views and invokes
 * initViews.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.utils.ScreenUtils;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class SignatureLockDialogFragment extends DialogFragment {

    public interface SignatureListener {
        /**
         * Called from the OK button with type 0 and the trimmed, validated input.
         */
        void onSignatureSubmitted(int type, String value);
    }

    @ViewById(R.id.txt_content)
    protected TextView titleText;

    @ViewById(R.id.btn_ok)
    protected Button okButton;

    @ViewById(R.id.et_input)
    protected EditText inputEdit;

    /**
     * Compared case-insensitively in initViews. Values other than photo and video leave the
     * layout's title text.
     */
    private String contentType = "photo";

    private SignatureListener listener;

    @AfterViews
    protected void initViews() {
        // The cursor stays hidden until the field is tapped.
        inputEdit.setCursorVisible(false);

        if ("photo".equalsIgnoreCase(contentType)) {
            titleText.setText(R.string.intro_signature_pic);
        } else if ("video".equalsIgnoreCase(contentType)) {
            titleText.setText(R.string.intro_signature_video);
        }

        String name = UserManager.getInstance().getCurrentMe().getName();
        // The pattern allows only ASCII letters and dots, 1 to 12 characters, anchored at both
        // ends. "Ann.Lee" passes, while "Ann Lee" and a 13-letter name do not.
        if (!TextUtils.isEmpty(name) && Pattern.compile("^[A-Za-z.]{1,12}$").matcher(name).find()) {
            inputEdit.setText(name);
            // The button is enabled by hand here because the text watcher is added after this
            // setText and never sees it.
            okButton.setTextColor(getResources().getColor(R.color.main_color));
            okButton.setEnabled(true);
        }
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEdit.setCursorVisible(true);
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the raw, untrimmed text, so a field holding only spaces still enables the
                // button.
                if (inputEdit.getText().length() > 0) {
                    okButton.setEnabled(true);
                    okButton.setTextColor(getContext().getResources().getColor(R.color.main_color));
                } else {
                    okButton.setEnabled(false);
                    okButton.setTextColor(getContext().getResources().getColor(R.color.secondary_color_01));
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click does nothing. Input that is empty after trimming is
                // ignored silently, and nothing here dismisses the dialog.
                if (listener != null) {
                    String input = inputEdit.getText().toString().trim();
                    if (input.length() > 0 && Pattern.compile("^[A-Za-z.]{1,12}$").matcher(input).find()) {
                        listener.onSignatureSubmitted(0, input);
                    } else if (input.length() > 0) {
                        Toaster.show(R.string.open_sg_input_error);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        // Unlike PermissionDeniedDialog, this dialog closes on a tap outside.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Same width rule as PermissionDeniedDialog: screen width minus 80 dp. Any exception,
            // such as a missing dialog, is printed and ignored.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0f);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_signature, container);
    }

    /**
     * Read only in initViews, so a change made after the views exist does not update the title.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Read at click time, so the listener can be set any time before OK is pressed.
     */
    public void setListener(SignatureListener listener) {
        this.listener = listener;
    }

}
