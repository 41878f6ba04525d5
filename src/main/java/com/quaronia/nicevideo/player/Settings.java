package com.quaronia.nicevideo.player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Player settings: which player to build (0 ijk, 1 the platform MediaPlayer), its decoding
 * options (stored in the "nice_player_settings" preferences; all off by default), and for one
 * clip the start time, duration and whether seeks are accurate.
 */
public class Settings {

    public static final int PV_PLAYER_IJK = 0;
    public static final int PV_PLAYER_ANDROID = 1;

    private static final String PREFS = "nice_player_settings";

    private final SharedPreferences preferences;
    private boolean accurateSeek;
    private long startTime;
    private long duration;

    public Settings(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getPlayer() {
        return preferences.getInt("player", PV_PLAYER_IJK);
    }

    public boolean getUsingMediaCodec() {
        return preferences.getBoolean("using_media_codec", false);
    }

    public boolean getUsingMediaCodecAutoRotate() {
        return preferences.getBoolean("using_media_codec_auto_rotate", false);
    }

    public boolean getMediaCodecHandleResolutionChange() {
        return preferences.getBoolean("media_codec_handle_resolution_change", false);
    }

    public boolean getUsingOpenSLES() {
        return preferences.getBoolean("using_opensl_es", false);
    }

    /**
     * The ijk overlay pixel format (for example "fcc-rv32"); empty for the player's default.
     */
    public String getPixelFormat() {
        return preferences.getString("pixel_format", "");
    }

    public boolean getEnableDetachedSurfaceTextureView() {
        return preferences.getBoolean("enable_detached_surface_texture", false);
    }

    public boolean isAccurateSeek() {
        return accurateSeek;
    }

    public void setAccurateSeek(boolean accurateSeek) {
        this.accurateSeek = accurateSeek;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
