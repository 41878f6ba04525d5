package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.events.PushlishCommentEvent;
import com.quaronia.main.live.view.LiveCommentInputView;
import com.quaronia.main.views.CommentInputView;
import com.quaronia.main.views.CommentInputView_;

import org.greenrobot.eventbus.EventBus;

/**
 * The send button of a comment input: the text goes to the listener the page set; a live page
 * sends it itself (sendLiveComment); any other page gets it as a published comment
 * (PushlishCommentEvent, which a paper plane's detail page answers the plane with).
 */
public final class SendCommentClickListener implements View.OnClickListener {

    private final CommentInputView_ owner;

    public SendCommentClickListener(CommentInputView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = owner.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LiveCommentInputView.CommentListener listener = CommentInputView.getCommentListener(owner);
        if (listener != null) {
            listener.onCommentSubmit(text);
        } else if (owner.getContext() instanceof com.quaronia.main.live.activities.NiceLiveActivityV3) {
            owner.sendLiveComment();
        } else {
            EventBus.getDefault().post(new PushlishCommentEvent(text));
        }
    }
}
