/*
 * Keeps one process-wide pool of ijkplayer instances for live video in the feed, built on the
 * first getInstance call through the holder idiom. The private constructor creates the pool once,
 * using settings read from the application. borrowPlayer and returnPlayer hand players out and
 * take them back, and releasePool clears the static pool and drops it. The nested factory creates
 * bare IjkMediaPlayer objects and applies decoder, audio, pixel-format and stream options in
 * activateObject. Its passivate hook stops and resets a player, and its destroy hook stops and
 * releases it. initPool runs only from the constructor, so a pool dropped by releasePool is never
 * rebuilt for the rest of the process.
 */
package com.quaronia.main.views.feedview;

import android.text.TextUtils;

import com.quaronia.main.NiceApplication;
import com.quaronia.nicevideo.player.Settings;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.delegate.NiceLogDelegate;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

public class FeedLivePlayerPool {

    private static final String TAG = "FeedLivePlayerPoolHelpe";
    /**
     * Static, so the single instance and releasePool share it; it is null after releasePool.
     */
    private static NiceObjectPool<IMediaPlayer> pool;
    private static final int MIN_SIZE = 0;
    /**
     * Passed to NiceObjectPool as its size and minimum arguments, in that order.
     */
    private static final int POOL_SIZE = 3;

    private static class PlayerPoolFactory implements INicePoolableObjectFactory<IMediaPlayer> {

        private Settings settings;

        /**
         * A null argument falls back to new Settings built from the application context, so
         * activateObject never reads a null settings field.
         */
        private PlayerPoolFactory(Settings settings) {
            if (null != settings) {
                this.settings = settings;
            } else {
                this.settings = new Settings(
                    NiceApplication.getApplication().getApplicationContext());
            }
        }

        @Override
        public void destroyObject(IMediaPlayer player) {
            Log.e(TAG, "destroyObject " + (player != null) + " " + SysUtilsNew.isOnMainThread());
            if (player != null) {
                // Stops before releasing, so a playing instance is halted before its native player
                // is freed.
                player.stop();
                player.release();
            }
        }

        @Override
        public IMediaPlayer activateObject(IMediaPlayer player) {
            // Only IjkMediaPlayer instances get the options below; any other type goes straight to
            // the optional texture wrapping.
            if (player != null && player instanceof IjkMediaPlayer) {
                IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) player;
                IjkMediaPlayer.native_setLogLevel(
                    NiceLogDelegate.getInstance().getIjkMediaPlayerLogLevel());

                // 固定配置
                ijkMediaPlayer.setRenderMode(1);
                // FFmpeg crop filter that keeps a square with side in_w, centred vertically: a
                // 720x1280 frame becomes 720x720 starting at y = 280.
                ijkMediaPlayer.setVideoFilter("crop=in_w:in_w:0:(in_h-in_w)/2");
                // 开关配置
                if (settings.getUsingMediaCodec()) {
                    // Hardware decoding is on only when the setting asks for it, and the two
                    // dependent mediacodec options are set only in this branch.
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "mediacodec", 1);

                    if (settings.getUsingMediaCodecAutoRotate()) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-auto-rotate", 1);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-auto-rotate", 0);
                    }

                    if (settings.getMediaCodecHandleResolutionChange()) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-handle-resolution-change", 1);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-handle-resolution-change", 0);
                    }
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "mediacodec", 0);
                }

                if (settings.getUsingOpenSLES()) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "opensles", 1);
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "opensles", 0);
                }
                // 输入格式
                String pixelFormat = settings.getPixelFormat();
                // TextUtils.isEmpty treats both null and an empty string as unset, so either one
                // falls back to the SDL_FCC_RV32 overlay format.
                if (TextUtils.isEmpty(pixelFormat)) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "overlay-format", pixelFormat);
                }

                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "framedrop", 1);
                // With start-on-prepared at 0, the player does not start playing when preparation
                // ends, so the caller must start it.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "start-on-prepared", 0);

                ijkMediaPlayer
                    .setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,
                    "skip_loop_filter", 0);

                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration",
                    "2000000");
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", "4096");
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_queue_size",
                        20623360L);
                // No codec select listener: the library's default selection picks the decoder.
            }
            // Checked for every player, not just IjkMediaPlayer; when it is on, the caller gets a
            // TextureMediaPlayer wrapper instead of the instance it passed in.
            if (settings.getEnableDetachedSurfaceTextureView()) {
                player = new TextureMediaPlayer(player);
            }
            return player;
        }

        @Override
        public IMediaPlayer passivateObject(IMediaPlayer player) {
            // Stop then reset keeps the instance for reuse, unlike destroyObject, which releases
            // it.
            if (player != null) {
                player.stop();
                player.reset();
            }
            return player;
        }

        @Override
        public IMediaPlayer makeObject() {
            IMediaPlayer newPlayer = createPlayer();
            return newPlayer;
        }

        private IMediaPlayer createPlayer() {
            return new IjkMediaPlayer();
        }
    }

    private void initPool(Settings settings) {
        if (pool == null) {
            pool = new NiceObjectPool<IMediaPlayer>(new PlayerPoolFactory(settings), POOL_SIZE,
                MIN_SIZE);
        }
    }

    public static void releasePool() {
        if (null != pool) {
            pool.clear();
        }
        // From here on, borrowPlayer returns null and returnPlayer releases players directly.
        pool = null;
    }

    /**
     * Returns null once releasePool has run.
     */
    public IMediaPlayer borrowPlayer() {
        if (pool != null) {
            return pool.borrowObject();
        }
        return null;
    }

    /**
     * With no pool, the player is stopped and released.
     */
    public void returnPlayer(IMediaPlayer player) {
        if (pool != null) {
            pool.returnObject(player);
        } else if (player != null) {
            player.stop();
            player.release();
        }
    }

    private FeedLivePlayerPool() {
        // Runs once, because the JVM initialises SingletonHolder only when getInstance first
        // touches it.
        initPool(new Settings(NiceApplication.getApplication()));
    }

    public static FeedLivePlayerPool getInstance() {
        return FeedLivePlayerPool.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {

        private static final FeedLivePlayerPool INSTANCE = new FeedLivePlayerPool();
    }
}
