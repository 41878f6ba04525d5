package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quaronia.main.chat.activity.SayHiActivity;

/**
 * Enables the send button of the "say hi" screen only while the message has text other than
 * spaces.
 */
public final class MessageTextWatcher implements TextWatcher {

    private final SayHiActivity activity;

    public MessageTextWatcher(SayHiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
