package unnamed;

import android.view.View;

import com.quaronia.main.tagdetail.view.TagAvatarWithRecommendView_;

/**
 * Share button of a card view.
 */
public final class ShareClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /**
     * Tag card with recommendation: the card has no share handler of its own; the button opens the
     * card's content, where the show is shared.
     */
    public ShareClickListener(TagAvatarWithRecommendView_ owner) {
        this.action = v -> owner.onSingleClick(0);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
