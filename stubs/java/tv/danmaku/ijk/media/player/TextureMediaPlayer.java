// Stand-in for ijkplayer (under tv.danmaku.ijk.media.player, not served): TextureMediaPlayer, which passes every call to the wrapped player and keeps the SurfaceTexture it renders into.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import java.io.IOException;

public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer backEnd;
    private SurfaceTexture surfaceTexture;

    public TextureMediaPlayer(IMediaPlayer backEnd) {
        this.backEnd = backEnd;
    }

    public IMediaPlayer getInternalMediaPlayer() {
        return backEnd;
    }

    /**
     * The old texture is always released directly here; ijkplayer hands it to a surface texture
     * host when one has been set, and releases it itself only when none is set.
     */
    public void setSurfaceTexture(SurfaceTexture texture) {
        if (surfaceTexture == texture) return;
        if (surfaceTexture != null) surfaceTexture.release();
        surfaceTexture = texture;
        backEnd.setSurface(texture != null ? new Surface(texture) : null);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (surfaceTexture == null) backEnd.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        if (surfaceTexture == null) backEnd.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        backEnd.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        backEnd.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri, java.util.Map<String, String> headers) throws IOException {
        backEnd.setDataSource(context, uri, headers);
    }

    @Override
    public String getDataSource() {
        return backEnd.getDataSource();
    }

    @Override
    public void prepareAsync() {
        backEnd.prepareAsync();
    }

    @Override
    public void start() {
        backEnd.start();
    }

    @Override
    public void stop() {
        backEnd.stop();
    }

    @Override
    public void pause() {
        backEnd.pause();
    }

    /**
     * This resets only the wrapped player and keeps the SurfaceTexture. In ijkplayer, reset also
     * releases the texture and clears it, as release does here.
     */
    @Override
    public void reset() {
        backEnd.reset();
    }

    @Override
    public void release() {
        backEnd.release();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void seekTo(long msec) {
        backEnd.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return backEnd.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return backEnd.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return backEnd.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return backEnd.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return backEnd.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        backEnd.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return backEnd.isLooping();
    }

    @Override
    public void setVolume(float left, float right) {
        backEnd.setVolume(left, right);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        backEnd.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setResolvedIP(String ip) {
        backEnd.setResolvedIP(ip);
    }

    @Override
    public void setResolvedIPTimeOutMs(long timeoutMs) {
        backEnd.setResolvedIPTimeOutMs(timeoutMs);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        backEnd.setOnPreparedListener(l == null ? null : mp -> l.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        backEnd.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        backEnd.setOnBufferingUpdateListener(l == null ? null : (mp, p) -> l.onBufferingUpdate(this, p));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        backEnd.setOnSeekCompleteListener(l == null ? null : mp -> l.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        backEnd.setOnVideoSizeChangedListener(l == null ? null : (mp, w, h, n, d) -> l.onVideoSizeChanged(this, w, h, n, d));
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        backEnd.setOnErrorListener(l == null ? null : (mp, what, extra) -> l.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        backEnd.setOnInfoListener(l == null ? null : (mp, what, extra) -> l.onInfo(this, what, extra));
    }

    @Override
    public void setOnInfoListener2(OnInfoListener2 l) {
        backEnd.setOnInfoListener2(l == null ? null : (mp, what, extra, a1, a2) -> l.onInfo2(this, what, extra, a1, a2));
    }
}
