package unnamed;

import com.quaronia.main.tribe.activities.TribeFeedActivity;

/**
 * The tribe feed's keyboard events: an opening keyboard closes the emoji panel and brings the
 * input bar up; once the keyboard goes and no panel is open, the bar gives way to the icon button.
 */
public final class InputCallback extends CommentInputListener {

    private final TribeFeedActivity activity;

    public InputCallback(TribeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        TribeFeedActivity.showFeedContent(activity);
    }

    @Override
    public void onKeyboardHidden() {
        if (!activity.isPanelVisible()) {
            TribeFeedActivity.refreshFeedView(activity);
        }
    }
}
