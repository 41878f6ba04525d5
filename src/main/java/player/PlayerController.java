/*
 * Declares the controls a live player view gives over its media player. These are setting the
 * source together with a resolved DNS record, limiting the buffer, start, pause, seek, release and
 * destroy, duration, progress and volume. It also registers the app's MediaPlayerListener
 * alongside IjkPlayer's own buffering, info, seek and size listeners.
 */
package player;

import com.quaronia.common.network.dns.DNSRecord;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The media player behind a live player view (a SurfaceView or a TextureView one).
 */
public interface PlayerController {

    void setDataSource(String url, DNSRecord dnsRecord);

    void setLimitBuffer(boolean limit);

    void start();

    void pause();

    void seekTo(long time);

    void release();

    void destroy();

    long getDuration();

    long getProgress();

    void setVolume(float left, float right);

    void setOnPreviewListener(MediaPlayerListener listener);

    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener);

    void setOnInfoListener2(IMediaPlayer.OnInfoListener2 listener);

    void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);
}
