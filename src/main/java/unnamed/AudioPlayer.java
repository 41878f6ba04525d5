package unnamed;

import android.content.Context;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

/**
 * Plays a clip's background music beside the video: a source given is prepared at once, and the
 * prepared listener starts it. A source that can't be read is reported to the error listener.
 */
public class AudioPlayer extends AndroidMediaPlayer {

    public AudioPlayer(Context context) {
        super();
    }

    @Override
    public void setDataSource(String path) {
        try {
            super.setDataSource(path);
            prepareAsync();
        } catch (Exception e) {
            if (onError != null) {
                onError.onError(this, 1, 0);
            }
        }
    }
}
