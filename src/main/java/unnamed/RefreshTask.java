package unnamed;

import com.quaronia.main.tagdetail.view.TagAvatarWithRecommendView;

/**
 * Redraws a view from its data, posted to the UI thread.
 */
public final class RefreshTask implements Runnable {

    private final Runnable action;

    public RefreshTask(TagAvatarWithRecommendView owner) {
        this.action = () -> TagAvatarWithRecommendView.refresh(owner);
    }

    /** The tribe feed: its tribe and list are loaded again. */
    public RefreshTask(com.quaronia.main.tribe.activities.TribeFeedActivity owner) {
        this.action = () -> {
            if (owner.commentList != null && owner.commentList.getView() != null) {
                owner.commentList.reloadData(false);
            }
        };
    }

    @Override
    public void run() {
        action.run();
    }
}
