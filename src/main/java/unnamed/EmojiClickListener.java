package unnamed;

import android.view.View;

import com.quaronia.main.views.live.player.views.LiveCommentInputView_;

/**
 * Connect-user button of the live comment bar: opens the picker of users to mention.
 */
public final class EmojiClickListener implements View.OnClickListener {

    private final LiveCommentInputView_ owner;

    public EmojiClickListener(LiveCommentInputView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openConnectUserPage();
    }
}
