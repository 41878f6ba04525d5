package unnamed;

import android.view.View;
import com.quaronia.main.views.feedview.CommentSideSlipItemSocietyOthersView_;

/**
 * A tap on the avatar of another user's comment row hands that user to the row's item listener.
 */
public final class OthersAvatarClickListener implements View.OnClickListener {

    private final CommentSideSlipItemSocietyOthersView_ owner;

    public OthersAvatarClickListener(CommentSideSlipItemSocietyOthersView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null && owner.comment != null) {
            owner.listener.onUserClick(owner.comment.user);
        }
    }
}
