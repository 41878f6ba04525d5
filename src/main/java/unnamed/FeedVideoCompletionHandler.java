package unnamed;

import com.pili.pldroid.player.PLMediaPlayer;
import com.quaronia.main.video.views.FeedVideoView;

/**
 * A feed video that reached its end plays again from the start (FeedVideoView loops its show).
 */
public final class FeedVideoCompletionHandler implements PLMediaPlayer.OnCompletionListener {

    private final FeedVideoView view;

    public FeedVideoCompletionHandler(FeedVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(PLMediaPlayer player) {
        view.replay();
    }
}
