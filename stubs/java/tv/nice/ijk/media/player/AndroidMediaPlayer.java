// Stand-in for ijkplayer (under tv.nice.ijk.media.player, not served): AndroidMediaPlayer, the IMediaPlayer over the platform's android.media.MediaPlayer.
package tv.nice.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import java.io.IOException;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public AndroidMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletion != null) onCompletion.onCompletion(this);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(this, percent);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete(this);
        });
        player.setOnVideoSizeChangedListener((mp, w, h) -> {
            if (onVideoSizeChanged != null) onVideoSizeChanged.onVideoSizeChanged(this, w, h, 1, 1);
        });
        player.setOnErrorListener((mp, what, extra) -> onError != null && onError.onError(this, what, extra));
        player.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(this, what, extra));
    }

    public MediaPlayer getInternalMediaPlayer() {
        return player;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        dataSource = uri.toString();
        player.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        player.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri, java.util.Map<String, String> headers) throws IOException {
        dataSource = uri.toString();
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    /**
     * Neither this nor release clears the listeners kept in AbstractMediaPlayer. ijkplayer's
     * AndroidMediaPlayer drops them on both calls.
     */
    @Override
    public void reset() {
        dataSource = null;
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }
}
