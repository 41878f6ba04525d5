// Stand-in for ijkplayer (under tv.nice.ijk.media.player, not served): IjkMediaPlayer, the native FFmpeg player. There is no native player here: it keeps its options and source, plays nothing and reports no error (it never becomes prepared).
package tv.nice.ijk.media.player;

import android.view.Surface;
import android.view.SurfaceHolder;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV16 = 0x36315652;
    public static final int SDL_FCC_RV32 = 0x32335652;

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    private static int logLevel;
    private final Map<String, Object> options = new HashMap<>();
    private boolean looping;
    private boolean playing;
    private long position;
    private OnMediaCodecSelectListener codecSelect;
    private IMediaPlayer.OnPlayPreviewCallback previewCallback;
    private String videoFilter;
    private int renderMode;
    private int mute;

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public static void native_profileEnd() {
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener l) {
        codecSelect = l;
    }

    public void setOnPreviewListener(IMediaPlayer.OnPlayPreviewCallback callback) {
        previewCallback = callback;
    }

    public void setVideoFilter(String filter) {
        videoFilter = filter;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setLimitBuffer(boolean limit) {
    }

    /** Whether to cache the stream in dir (1 on, 0 off). */
    public void enableCache(int enable, String dir) {
        options.put("cache:" + dir, enable);
    }

    /** Playback rates to switch to at the given times. */
    public void setPlayRateList(int enable, long[] times, float[] rates, int size) {
    }

    /** Download speed in bytes per second. */
    public long getTcpSpeed() {
        return 0;
    }

    /** Bytes of the stream read so far. */
    public long getStreamFileSizeByte() {
        return 0;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void reset() {
        playing = false;
        position = 0;
        dataSource = null;
    }

    @Override
    public void release() {
        reset();
    }

    /**
     * The target is only stored, getCurrentPosition returns it unchanged, and no seek-complete
     * listener is called. ijkplayer seeks in its native player and reports the seek when it is
     * done.
     */
    @Override
    public void seekTo(long msec) {
        position = msec;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /**
     * Duration and video size are fixed at 0 here. ijkplayer reads them from its native player
     * once the source is open.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    /**
     * The volume is ignored here; ijkplayer passes it to its native player.
     */
    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }
}
