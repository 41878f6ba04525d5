package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.activities.ChatPublishActivity;

/**
 * The chat bubble's text: the bubble is resized to it, and the post button is enabled only while
 * the text is of an allowed length.
 */
public class ChatContentWatcher implements TextWatcher {

    private final ChatPublishActivity activity;

    public ChatContentWatcher(ChatPublishActivity activity) {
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
        ChatPublishActivity.layoutTagBubble(activity);
        activity.setActionEnabled(ChatPublishActivity.checkContentLength(activity, false));
    }
}
