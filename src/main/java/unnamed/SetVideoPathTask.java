package unnamed;

import com.quaronia.main.story.view.StoryVideoTexureView;

/**
 * Opens a StoryVideoTexureView's current uri on the main thread (clearing the old player first when asked).
 */
public final class SetVideoPathTask implements Runnable {

    private final StoryVideoTexureView view;

    private final boolean needClear;

    public SetVideoPathTask(StoryVideoTexureView view, boolean needClear) {
        this.view = view;
        this.needClear = needClear;
    }

    @Override
    public void run() {
        StoryVideoTexureView.openVideo(view, needClear);
    }
}
