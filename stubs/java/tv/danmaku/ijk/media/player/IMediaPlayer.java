// Stand-in for ijkplayer (under tv.danmaku.ijk.media.player, not served): the IMediaPlayer interface.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Declares the player contract shared by AndroidMediaPlayer and IjkMediaPlayer through
 * AbstractMediaPlayer: data source, surface, lifecycle and position calls, plus listener setters,
 * each callback getting the player as its first argument.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Info with the buffered size and time (the live players' extension). */
    interface OnInfoListener2 {
        boolean onInfo2(IMediaPlayer mp, int what, int extra, long arg1, long arg2);
    }

    /** Preview frames of the player's own renderer. */
    interface OnPlayPreviewCallback {
        /**
         * IjkMediaPlayer here stores this callback but never calls it.
         */
        boolean onPreviewFrameCreate(IMediaPlayer mp, int width, int height);

        boolean onPreviewFrameDestroy(IMediaPlayer mp);

        /** A decoded frame (size bytes in pixelsFmt), handed over before it is shown; true if drawn. */
        boolean onPreviewFrame(IMediaPlayer mp, byte[] frame, int size, int pixelsFmt, int varDataFmt, long timeStamp);
    }

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void setDataSource(Context context, Uri uri) throws java.io.IOException;

    void setDataSource(String path) throws java.io.IOException;

    void setDataSource(Context context, Uri uri, java.util.Map<String, String> headers) throws java.io.IOException;

    String getDataSource();

    void prepareAsync();

    void start();

    void stop();

    void pause();

    void reset();

    void release();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void setLooping(boolean looping);

    boolean isLooping();

    void setVolume(float left, float right);

    void setScreenOnWhilePlaying(boolean screenOn);

    /** Address to connect to instead of resolving the data source's host. */
    void setResolvedIP(String ip);

    void setResolvedIPTimeOutMs(long timeoutMs);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnInfoListener2(OnInfoListener2 l);
}
