/*
 * Builds and configures one media player for each call. createPlayer either returns a plain system
 * player or sets up an ijk player's decoder, audio output, pixel format and cache from Settings.
 * SourceType, which is independent of createPlayer, classifies a path by its scheme prefix.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.nicevideo.player.Settings;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.delegate.NiceLogDelegate;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Makes the media player for the video views: the system player when Settings asks for it
 * (PV_PLAYER_ANDROID), otherwise ijk, with its disk cache on for remote sources.
 */
public class PlayerFactory {

    /** Where a video path points, from its scheme. */
    public enum SourceType {
        HTTP, HTTPS, RTMP, FILE, CONTENT, ASSET, UNKNOWN;

        public static SourceType parse(String path) {
            if (TextUtils.isEmpty(path)) {
                return UNKNOWN;
            }
            String p = path.trim().toLowerCase();
            if (p.startsWith("https://")) {
                return HTTPS;
            }
            if (p.startsWith("http://")) {
                return HTTP;
            }
            if (p.startsWith("rtmp://")) {
                return RTMP;
            }
            if (p.startsWith("content://")) {
                return CONTENT;
            }
            if (p.startsWith("asset://") || p.startsWith("file:///android_asset/")) {
                return ASSET;
            }
            if (p.startsWith("file://") || p.startsWith("/")) {
                return FILE;
            }
            return UNKNOWN;
        }
    }

    public static IMediaPlayer createPlayer(int playerType, boolean cache, Settings settings, Context context,
                                            boolean usingMediaCodec) {
        // The system player is returned bare, so none of the ijk options below apply to it,
        // including the cache flag.
        if (playerType == Settings.PV_PLAYER_ANDROID) {
            return new AndroidMediaPlayer();
        }
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.native_setLogLevel(NiceLogDelegate.getInstance().getIjkMediaPlayerLogLevel());
        // Hardware decoding is on when either the caller or Settings asks for it. The rotation and
        // resolution-change options are set only in that case.
        boolean mediaCodec = usingMediaCodec || settings.getUsingMediaCodec();
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", mediaCodec ? 1 : 0);
        if (mediaCodec) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate",
                    settings.getUsingMediaCodecAutoRotate() ? 1 : 0);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change",
                    settings.getMediaCodecHandleResolutionChange() ? 1 : 0);
        }
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", settings.getUsingOpenSLES() ? 1 : 0);
        String pixelFormat = settings.getPixelFormat();
        // A null or empty pixel format falls back to RV32. Any other value from Settings is passed
        // through as the overlay format.
        if (TextUtils.isEmpty(pixelFormat)) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        } else {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
        }
        // Any exception while resolving the cache directory or enabling the cache is printed and
        // swallowed, so a configured player is still returned.
        try {
            player.enableCache(cache ? 1 : 0, StorageUtils.getCacheVideoDir(context).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return player;
    }
}
