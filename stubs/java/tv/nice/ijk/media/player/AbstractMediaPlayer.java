// Part of the stand-in for ijkplayer (under tv.nice.ijk.media.player, not served): keeps the listeners and state the players share.
package tv.nice.ijk.media.player;

import android.content.Context;
import android.net.Uri;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    protected OnPreparedListener onPrepared;
    protected OnCompletionListener onCompletion;
    protected OnBufferingUpdateListener onBufferingUpdate;
    protected OnSeekCompleteListener onSeekComplete;
    protected OnVideoSizeChangedListener onVideoSizeChanged;
    protected OnErrorListener onError;
    protected OnInfoListener onInfo;
    protected OnInfoListener2 onInfo2;
    protected String dataSource;
    protected String resolvedIP;
    protected long resolvedIPTimeoutMs;

    @Override
    public void setDataSource(Context context, Uri uri) throws java.io.IOException {
        setDataSource(uri.toString());
    }

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        dataSource = path;
    }

    /**
     * The headers are dropped and only the URI string is stored. An inheriting player, such as
     * IjkMediaPlayer here, never sends them, unlike ijkplayer's IjkMediaPlayer, which passes them
     * to its native player as an option.
     */
    @Override
    public void setDataSource(Context context, Uri uri, java.util.Map<String, String> headers) throws java.io.IOException {
        setDataSource(context, uri);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setResolvedIP(String ip) {
        resolvedIP = ip;
    }

    @Override
    public void setResolvedIPTimeOutMs(long timeoutMs) {
        resolvedIPTimeoutMs = timeoutMs;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnInfoListener2(OnInfoListener2 l) {
        onInfo2 = l;
    }
}
