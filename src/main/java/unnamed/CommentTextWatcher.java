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
    private final com.quaronia.main.views.CommentInputView commentView;

    public CommentTextWatcher(LiveCommentInputView view) {
        this.view = view;
        this.commentView = null;
    }

    /** A comment input: its text is kept, its send button enabled once there is text, its count shown. */
    public CommentTextWatcher(com.quaronia.main.views.CommentInputView view) {
        this.view = null;
        this.commentView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (commentView != null) {
            com.quaronia.main.views.CommentInputView.storeContent(commentView, s.toString());
            commentView.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            com.quaronia.main.views.CommentInputView.refreshCountText(commentView);
            return;
        }
        view.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        view.updateCountView();
    }
}
