package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quaronia.main.views.live.player.views.LiveCommentInputView;

/**
 * Live comment input: on every edit the send button is enabled only while the text has more than
 * spaces, and the length counter is refreshed.
 */
public final class CommentTextWatcher implements TextWatcher {

    private final LiveCommentInputView view;

    public CommentTextWatcher(LiveCommentInputView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        view.updateCountView();
    }
}
