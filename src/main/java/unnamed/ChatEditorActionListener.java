package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaronia.main.activities.ChatPublishActivity;

/**
 * The keyboard's send (or done) key in the chat bubble posts the message, as the post button does.
 */
public class ChatEditorActionListener implements TextView.OnEditorActionListener {

    private final ChatPublishActivity activity;

    public ChatEditorActionListener(ChatPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.onActionButtonClick();
            return true;
        }
        return false;
    }
}
