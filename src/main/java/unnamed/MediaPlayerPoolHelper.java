package unnamed;

import java.util.ArrayDeque;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Pool of idle video players shared by the video views, so scrolling lists reuse players instead
 * of creating one per item. obtain()/acquire() hand out an idle player (null when none is idle, and
 * the caller creates one); recycle()/release() reset a player and keep it for the next caller, or
 * release it once the pool is full.
 */
public final class MediaPlayerPoolHelper {

    private static final int MAX_IDLE = 3;

    /** The shared pool, set on first getInstance(). */
    public static volatile MediaPlayerPoolHelper instance;

    private final ArrayDeque<IMediaPlayer> idle = new ArrayDeque<>();

    public static MediaPlayerPoolHelper getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerPoolHelper.class) {
                if (instance == null) {
                    instance = new MediaPlayerPoolHelper();
                }
            }
        }
        return instance;
    }

    public synchronized IMediaPlayer obtain() {
        return idle.pollFirst();
    }

    public IMediaPlayer acquire() {
        return obtain();
    }

    public void recycle(IMediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnBufferingUpdateListener(null);
            player.setOnErrorListener(null);
            player.setOnInfoListener(null);
            player.setOnSeekCompleteListener(null);
            player.setOnVideoSizeChangedListener(null);
            player.setSurface(null);
            player.reset();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return;
        }
        synchronized (this) {
            if (idle.size() < MAX_IDLE && !idle.contains(player)) {
                idle.addLast(player);
                return;
            }
        }
        player.release();
    }

    public void release(IMediaPlayer player) {
        recycle(player);
    }
}
