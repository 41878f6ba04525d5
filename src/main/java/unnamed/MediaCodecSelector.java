package unnamed;

import android.view.View;

import com.quaronia.main.story.view.StoryVideoTexureView;

import tv.nice.ijk.media.player.IMediaPlayer;
import tv.nice.ijk.media.player.IjkMediaPlayer;

/**
 * Codec choice of a story video view's ijk player: the hardware codec, as the tree's other ijk players
 * (MediaPlayerFactory, FeedLivePlayerPool) pick.
 */
public final class MediaCodecSelector implements IjkMediaPlayer.OnMediaCodecSelectListener {

    private final View owner;

    public MediaCodecSelector(StoryVideoTexureView owner) {
        this.owner = owner;
    }

    @Override
    public String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level) {
        return "hardcodec";
    }
}
