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

    @Override
    public void run() {
        action.run();
    }
}
