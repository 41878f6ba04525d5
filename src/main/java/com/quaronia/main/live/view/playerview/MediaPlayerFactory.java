/*
 * Builds a configured media player for a URI and settings, picking one of two player engines from
 * the settings' player code. Callers use createDefaultPlayer, or createPlayer when they want the
 * short analyze duration. The ijk branch applies option groups in a fixed order: stream type, disk
 * cache, hardware decoding, audio output, overlay format, and then fixed format and codec tuning
 * values. When the settings ask for a detached surface texture view, the result is finally wrapped
 * in a TextureMediaPlayer. isM3u8Uri picks the option set for HLS playlists.
 */
package com.quaronia.main.live.view.playerview;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.NiceApplication;
import com.quaronia.nicevideo.player.Settings;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.delegate.NiceLogDelegate;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

public class MediaPlayerFactory {
    private static final String LOG_TAG = "Utils";
    /**
     * Matched anywhere in the URI path by isM3u8Uri, not only at its end.
     */
    private static final String M3U8_SUFFIX = ".m3u8";

    /**
     * Same as createPlayer with isAnalyze false, so the analyzeduration option is never set.
     */
    public static IMediaPlayer createDefaultPlayer(Settings mSettings, Uri mUri) {
        return MediaPlayerFactory.createPlayer(mSettings, mUri, false);
    }

    /**
     * Returns a new, unprepared player: the caller still has to set the data source and prepare
     * it. mUri is only checked for null and for the m3u8 test; it is never given to the player
     * here.
     */
    public static IMediaPlayer createPlayer(Settings mSettings, Uri mUri, boolean isAnalyze) {
        IMediaPlayer mediaPlayer = null;

        // Player code 1 selects the platform-backed AndroidMediaPlayer, which receives none of the
        // options below. Every other code falls through to the ijk player.
        switch (mSettings.getPlayer()) {
            case 1: {
                AndroidMediaPlayer androidMediaPlayer = new AndroidMediaPlayer();
                mediaPlayer = androidMediaPlayer;
            }
            break;
            default: {
                IjkMediaPlayer ijkMediaPlayer = null;
                // With a null URI no ijk player is built, so the value returned is null unless the
                // detached-texture wrap below applies.
                if (mUri != null) {
                    ijkMediaPlayer = new IjkMediaPlayer();
                    ijkMediaPlayer.native_setLogLevel(NiceLogDelegate.getInstance().getIjkMediaPlayerLogLevel());
                    ijkMediaPlayer.setRenderMode(1);

                    try {
                        // The m3u8 case sets islive, live-max-cached-duration and infbuf to 0 and
                        // turns on packet-buffering. Any other URI sets islive and infbuf to 1, a
                        // cached duration of 1000 and reconnect 3.
                        if (isM3u8Uri(mUri)) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "islive", 0);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "live-max-cached-duration", 0);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1);
                        } else {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "islive", 1);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "live-max-cached-duration", 1000);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Caching goes to the application's video cache directory. If that lookup
                        // or the call throws, the player is still returned, just without this
                        // cache.
                        ijkMediaPlayer.enableCache(0, StorageUtils.getCacheVideoDir(NiceApplication.getApplication()).getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The two MediaCodec sub-options are only sent when hardware decoding is on;
                    // otherwise only mediacodec=0 is set.
                    if (mSettings.getUsingMediaCodec()) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", mSettings.getUsingMediaCodecAutoRotate() ? 1 : 0);
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", mSettings.getMediaCodecHandleResolutionChange() ? 1 : 0);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                    }

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", mSettings.getUsingOpenSLES() ? 1 : 0);

                    String pixelFormat = mSettings.getPixelFormat();
                    // An empty or null pixel-format setting falls back to SDL_FCC_RV32; any other
                    // string is passed through unchanged.
                    if (TextUtils.isEmpty(pixelFormat)) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
                    }
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 4096);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_queue_size", 20623360L);

                    // Only createPlayer callers passing true get this analyzeduration value;
                    // NiceLiveTextureView passes its limitBuffer flag here.
                    if (isAnalyze) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "50000");
                    }
                }
                mediaPlayer = ijkMediaPlayer;
            }
            break;
        }

        // This wrap is applied to whichever engine was chosen.
        if (mSettings.getEnableDetachedSurfaceTextureView()) {
            mediaPlayer = new TextureMediaPlayer(mediaPlayer);
        }

        return mediaPlayer;
    }

    /**
     * Returns false for a null URI or an empty string form. Otherwise it checks the path only, so
     * a query such as "?f=a.m3u8" does not count, while "/live/a.m3u8" gives true.
     */
    public static boolean isM3u8Uri(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return false;
        }
        String suffix = uri.getPath();
        return suffix.contains(M3U8_SUFFIX);
    }
}
