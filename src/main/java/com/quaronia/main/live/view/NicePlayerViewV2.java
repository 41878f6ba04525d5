/*
 * Hosts video playback inside a RelativeLayout: a SurfaceView for frames, plus loading, control
 * and event-action child views that are bound by id before initViews runs. initViews attaches the
 * surface callback and the touch listener, keeps the screen on, routes volume keys to the music
 * stream and hides the controls. Helper objects built with this view reach its private state only
 * through the static accessors below. Those accessors read or write the prepared flag, the play
 * position and the registered callbacks, and hand out the handler, seek-bar listener and control
 * listener held in fields.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.pili.pldroid.player.PLMediaPlayer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PlayerBufferingListener;
import unnamed.PlayerCompletionListener;
import unnamed.PlayerControlListener;
import unnamed.PlayerErrorListener;
import unnamed.PlayerEventActionCallback;
import unnamed.PlayerHandler;
import unnamed.PlayerInfoListener;
import unnamed.PlayerPreparedListener;
import unnamed.PlayerSeekBarListener;
import unnamed.PlayerSeekListener;
import unnamed.PlayerSurfaceCallback;
import unnamed.PlayerTouchListener;
import unnamed.PlayerVideoSizeListener;

@EViewGroup
public class NicePlayerViewV2 extends RelativeLayout {
    private static final String TAG = NicePlayerViewV2.class.getSimpleName();

    /**
     * Saved by both constructors for the Activity cast in initViews.
     */
    private Context context;

    @ViewById
    protected SurfaceView surfaceView;

    @ViewById
    public MediaPlayerLoadingView loadingView;

    @ViewById
    public NicePlayerControlView controlView;

    @ViewById
    public MediaPlayerEventActionView eventActionView;

    private SurfaceHolder surfaceHolder;
    /**
     * Starts false; only setPrepared changes it, and isPrepared reads it.
     */
    private boolean prepared = false;

    /**
     * Last stored playback position; it stays 0 until setPlayPosition writes it.
     */
    private long playPosition = 0;


    /**
     * Each stays null until its setter is called, so code that reads these through the accessors
     * must allow for null.
     */
    private NavigationView.a playerViewCallback;
    private NavigationView.a seekCompleteListener;
    private NavigationView.a replayListener;

    // player listeners are constructed along with the view; their instances are not kept
    {
        new PlayerPreparedListener(this);
        new PlayerInfoListener(this);
        new PlayerErrorListener(this);
        new PlayerCompletionListener(this);
        new PlayerBufferingListener(this);
        new PlayerVideoSizeListener(this);
        new PlayerSeekListener(this);
    }

    // accessors used by the player listener classes
    public static long setPlayPosition(NicePlayerViewV2 view, long position) {
        // Returns the stored value so a caller can assign it and use it in one expression.
        view.playPosition = position;
        return position;
    }

    public static Surface setSurface(NicePlayerViewV2 view, Surface surface) {
        return surface;
    }

    public static PLMediaPlayer getMediaPlayer(NicePlayerViewV2 view) {
        return null;
    }

    public static boolean isM3u8Uri(NicePlayerViewV2 view, Uri uri) {
        // False for a null URI or one whose string form is empty. Otherwise only the path is
        // tested, so a URI with path /live/a.m3u8 and any query string gives true, while .m3u8
        // that appears only in the query gives false.
        return uri != null && !TextUtils.isEmpty(uri.toString()) ? uri.getPath().contains(".m3u8") : false;
    }

    public static boolean setStarted(NicePlayerViewV2 view, boolean started) {
        return true;
    }

    public static long setDuration(NicePlayerViewV2 view, long duration) {
        return duration;
    }

    public static NavigationView.a getSeekCompleteListener(NicePlayerViewV2 view) {
        return view.seekCompleteListener;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static boolean setPaused(NicePlayerViewV2 view, boolean paused) {
        return paused;
    }

    public static NavigationView.a getPlayerViewCallback(NicePlayerViewV2 view) {
        return view.playerViewCallback;
    }

    public static boolean setPrepared(NicePlayerViewV2 view, boolean prepared) {
        // Returns the argument after storing it, in the same way as setPlayPosition.
        view.prepared = prepared;
        return prepared;
    }

    public static Uri getVideoUri(NicePlayerViewV2 view) {
        return null;
    }

    public static boolean isPrepared(NicePlayerViewV2 view) {
        return view.prepared;
    }

    public static long getPlayPosition(NicePlayerViewV2 view) {
        return view.playPosition;
    }

    public static Handler getPlayerHandler(NicePlayerViewV2 view) {
        return view.handler;
    }

    public static SeekBar.OnSeekBarChangeListener getSeekBarListener(NicePlayerViewV2 view) {
        return view.seekBarListener;
    }

    public static NicePlayerControlView.PlayerControlListener getControlListener(NicePlayerViewV2 view) {
        return view.controlListener;
    }

    public static void releasePlayer(NicePlayerViewV2 view) {
    }

    public NicePlayerViewV2(Context context) {
        super(context);
        this.context = context;
    }

    public NicePlayerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @AfterViews
    protected final void initViews() {
        // The callback is added to the holder so surface creation and destruction reach the player
        // code. surfaceCallback is already set here because field initializers run during
        // construction, before the children are bound and this method is called.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);

        surfaceView.setOnTouchListener(touchListener);
        // Keeps the display awake while this surface is visible in a window.
        surfaceView.setKeepScreenOn(true);

        // The cast fails when the view was built with a context that is not an Activity; the
        // exception is printed and the rest of setup continues.
        try {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        eventActionView.setCallback(new PlayerEventActionCallback(this));
        // The controls start hidden and stay GONE until other code shows them.
        controlView.setVisibility(View.GONE);
    }

    private final SurfaceHolder.Callback surfaceCallback = new PlayerSurfaceCallback(this);

    public void setPlayerViewCallback(NavigationView.a playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    public void setPlayerViewSeekCompleteListener(NavigationView.a seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setOnReplayListener(NavigationView.a replayListener) {
        this.replayListener = replayListener;
    }

    /**
     * These listeners and the handler are created with the view, so the static getters return
     * non-null values once construction ends.
     */
    private View.OnTouchListener touchListener = new PlayerTouchListener(this);

    private SeekBar.OnSeekBarChangeListener seekBarListener = new PlayerSeekBarListener(this);

    private Handler handler = new PlayerHandler(this);

    private NicePlayerControlView.PlayerControlListener controlListener = new PlayerControlListener(this);
}
