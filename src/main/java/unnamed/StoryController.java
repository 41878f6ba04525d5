package unnamed;

import com.quaronia.main.storyeditor.fragments.StoryFragment;

/**
 * The story host screen's controller: the pages' controller, started when the story pages open,
 * that tells the host each time a page is switched to.
 */
public class StoryController extends StoryEditController {

    private StoryFragment.StateChangeListener stateChangeListener;

    public void setStateChangeListener(StoryFragment.StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /** A new story starts on the record page. */
    public void start() {
        exit(true);
    }

    @Override
    protected void onStateChanged() {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged();
        }
    }
}
