package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tribe.views.TribeFeedItemView;

/**
 * Runs 1 s after a press starts on a tribe feed row's like area: a press still held on a show
 * not yet liked likes it (once per press).
 */
public final class LikeTimeoutTask implements Runnable {

    private final TribeFeedItemView view;

    public LikeTimeoutTask(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Show show = TribeFeedItemView.getShow(view);
        if (show == null || show.zaned || !TribeFeedItemView.isPressing(view)
                || System.currentTimeMillis() - TribeFeedItemView.getPressStartTime(view) < 1000) {
            return;
        }
        TribeFeedItemView.setLikeTriggered(view, true);
        TribeFeedItemView.toggleLike(view);
    }
}
