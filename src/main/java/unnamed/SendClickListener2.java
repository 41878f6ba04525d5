package unnamed;

import android.view.View;

import com.quaronia.main.views.live.player.views.LiveCommentInputView_;

/**
 * Send button of the live comment bar: sends the typed comment.
 */
public final class SendClickListener2 implements View.OnClickListener {

    private final LiveCommentInputView_ owner;

    public SendClickListener2(LiveCommentInputView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendComment();
    }
}
