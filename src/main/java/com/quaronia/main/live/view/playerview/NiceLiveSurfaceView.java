/*
 * Plays a live video stream on a SurfaceView through an IMediaPlayer and exposes it through
 * PlayerController. setDataSource records the uri and DNS record, then hands openVideo to a worker
 * thread. openVideo swaps in a new player, attaches listeners, and posts setting the source and
 * prepareAsync to the main thread. Once the player is prepared it starts playing, notifies the
 * preview listener and computes a display size that onMeasure applies. The player and the
 * destroyed flag are shared across threads and guarded by volatile fields and the view's monitor,
 * which destroy uses to stop a pending open.
 */
package com.quaronia.main.live.view.playerview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.nicevideo.player.Settings;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.Map;

import player.MediaPlayerListener;

import player.PlayerController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NiceLiveSurfaceView extends SurfaceView implements PlayerController {
    private static final String TAG = NiceLiveSurfaceView.class.getSimpleName();
    private static String cropFilter = "";
    private static final String m3u8Suffix = ".m3u8";
    /**
     * Written on the worker thread in openVideo and read on the main thread by callbacks and
     * controls, so it is volatile and every user checks it for null first.
     */
    private volatile IMediaPlayer player;
    private volatile DNSRecord dnsRecord;
    /**
     * Set by destroy and cleared by setDataSource; openVideo checks it under the monitor so an
     * open queued before destroy creates no player.
     */
    private volatile boolean destroyed;
    private Uri uri;
    private MediaPlayerListener previewListener;
    private Settings settings;
    private boolean limitBuffer;
    /**
     * Stays 0 until adjustVideoSize runs with a known video size; while either is 0, onMeasure
     * falls back to the parent's specs.
     */
    int displayWidth;
    int displayHeight;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private IMediaPlayer.OnInfoListener2 infoListener;

    public NiceLiveSurfaceView(Context context) {
        super(context);
        init();
    }

    public NiceLiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceLiveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NiceLiveSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(cropFilter)) {
            float ratio = ScreenUtils.getScreenWidthPx() / (float) ScreenUtils.getScreenHeightPx();
            cropFilter = String.format("crop=in_h*%.2f:in_h:(in_w-in_h*%.2f)/2:0", ratio, ratio);
        }

        // The application context is passed, so the settings object does not hold on to the
        // hosting activity.
        settings = new Settings(getContext().getApplicationContext());
        setOnTouchListener(touchListener);
        getHolder().addCallback(surfaceCallback);
    }

    /**
     * The player may be created before the surface exists, and the surface can be recreated, so
     * the holder is attached again on every surfaceChanged and detached in surfaceDestroyed so the
     * player does not draw to a dead surface.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            Log.d(TAG, "surfaceChanged");
            try {
                if (player != null) {
                    player.setDisplay(holder);
                    player.setScreenOnWhilePlaying(true);
                    adjustVideoSize();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed");
            if (player != null) {
                player.setDisplay(null);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "surfaceCreated");
        }
    };
    /**
     * Returning false leaves each touch unconsumed, so it goes on to other handlers.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer player, int percent) {
                    if (NiceLiveSurfaceView.this.player != null) {
                        long duration = NiceLiveSurfaceView.this.player.getDuration();
                        long newPosition = (duration * percent) / 100;
                    }
                }
            };

    /**
     * previewListener is read when playback ends, not when the player was built, so a listener set
     * later still gets onFinish.
     */
    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (previewListener != null) {
                previewListener.onFinish();
            }
        }
    };

    /**
     * extra is passed to the listener as a string. Returning false reports the error to the player
     * as unhandled.
     */
    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (previewListener != null) {
                previewListener.onError(what, String.valueOf(extra));
            }
            return false;
        }
    };

    /**
     * Playback starts on its own once preparation ends, with no start() call needed. The preview
     * listener is then told, and the layout size is worked out now that the video dimensions are
     * known.
     */
    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (player != null) {
                boolean isIjkMedia = player instanceof IjkMediaPlayer;
            }
            try {
                if (player != null) {
                    player.start();
                }
                if (previewListener != null) {
                    previewListener.onPrepared();
                }
                adjustVideoSize();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Does nothing until the player reports a positive width and height. The cast to Activity can
     * throw if the view is inflated with another context; the catch then leaves the previous
     * display size in place.
     */
    private void adjustVideoSize() {
        if (player != null && player.getVideoHeight() > 0 && player.getVideoWidth() > 0) {
            try {
                WindowManager wm = ((Activity) getContext()).getWindowManager();
                int winWidth = wm.getDefaultDisplay().getWidth();
                int winHeight = wm.getDefaultDisplay().getHeight();
                int videoWidth = player.getVideoWidth();
                int videoHeight = player.getVideoHeight();

                // Any window that is narrower than the video, or no more than 0.015 wider in
                // aspect ratio, is filled exactly. Example: a 1080x1920 portrait window (0.5625)
                // with 1280x720 video (1.78) gives a negative difference, so the view is
                // 1080x1920.
                if ((float) winWidth / (float) winHeight
                        - (float) videoWidth / (float) videoHeight <= 0.015f) {
                    displayWidth = winWidth;
                    displayHeight = winHeight;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (videoHeight * winWidth < videoWidth * winHeight) {
                        displayHeight = winHeight;
                        displayWidth = (int) Math.ceil(videoWidth * winHeight / videoHeight);
                    } else {
                        displayWidth = winWidth;
                        displayHeight = (int) Math.ceil(videoHeight * winWidth / videoWidth);
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (videoHeight * winWidth > videoWidth * winHeight) {
                        displayHeight = winHeight;
                        displayWidth = (int) Math.ceil(videoWidth * winHeight / videoHeight);
                    } else {
                        displayWidth = winWidth;
                        displayHeight = (int) Math.ceil(winWidth * videoHeight / videoWidth);
                    }
                }
                // Triggers onMeasure, which applies the new displayWidth and displayHeight.
                requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the view, the same monitor openVideo holds while creating a player, so a
     * release from destroy cannot run in the middle of a creation.
     */
    private synchronized void releasePlayer() {
        reset();
        try {
            if (player != null) {
                // The field is cleared before release(), so code that reads player from here on
                // sees null and not a released instance.
                IMediaPlayer mediaPlayer = player;
                player = null;
                mediaPlayer.release();
                Log.e(TAG, "videoPlayEnd");
            }
        } catch (IllegalStateException ie) {
            ie.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLimitBuffer(boolean limitBuffer) {
        this.limitBuffer = limitBuffer;
    }

    /**
     * Notifies onLoadingStart, then runs the rest off the calling thread. A failure either here or
     * in openVideo is sent to onError with code -1.
     */
    @Override
    public void setDataSource(String filePath, DNSRecord dnsRecord) {
        try {
            MediaPlayerListener listener = previewListener;
            if (listener != null) {
                listener.onLoadingStart();
            }
            uri = Uri.parse(filePath);
            this.dnsRecord = dnsRecord;
            // Clearing the flag lets a view that was destroyed play again with a new source.
            destroyed = false;
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        openVideo();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        DebugUtils.log(e);
                        MediaPlayerListener current = previewListener;
                        if (current != null) {
                            current.onError(-1, e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MediaPlayerListener listener = previewListener;
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
        }
    }

    /**
     * destroyed is set before releasing, so an openVideo that is queued or waiting for the monitor
     * returns without building a player. The surface callback is then removed so later surface
     * events no longer touch a player.
     */
    @Override
    public void destroy() {
        destroyed = true;
        releasePlayer();
        try {
            if (getHolder() != null) {
                getHolder().removeCallback(surfaceCallback);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 means no player exists yet or it has been released. getProgress uses the same convention.
     */
    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return -1;
    }

    @Override
    public long getProgress() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return -1;
    }


    /**
     * Called on a worker thread from setDataSource. Each call drops the previous player and, unless
     * destroy() has run, builds a fresh one from the current uri and limitBuffer. Listeners set after this call only take
     * effect on the next call.
     */
    public void openVideo() {
        // Releasing the old player, checking destroyed and creating the new one happen under one
        // lock, so destroy sees either no player or a complete one.
        synchronized (this) {
            releasePlayer();
            if (destroyed) {
                return;
            }
            player = MediaPlayerFactory.createPlayer(settings, uri, limitBuffer);
        }
        if (bufferingUpdateListener != null) {
            player.setOnBufferingUpdateListener(bufferingUpdateListener);
        }
        if (completionListener != null) {
            player.setOnCompletionListener(completionListener);
        }
        if (preparedListener != null) {
            player.setOnPreparedListener(preparedListener);
        }
        if (infoListener != null) {
            player.setOnInfoListener2(infoListener);
        }
        if (videoSizeChangedListener != null) {
            player.setOnVideoSizeChangedListener(videoSizeChangedListener);
        }
        if (errorListener != null) {
            player.setOnErrorListener(errorListener);
        }
        if (seekCompleteListener != null) {
            player.setOnSeekCompleteListener(seekCompleteListener);
        }
        player.setScreenOnWhilePlaying(true);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("key1", "value1");

        // With a null uri the player is still created and has its listeners attached, but it gets
        // no source and is never prepared.
        if (uri != null) {
            try {
                // Fails with onError code -2000 and returns before anything is posted to the main
                // thread.
                if (getHolder() == null) {
                    MediaPlayerListener listener = previewListener;
                    if (listener != null) {
                        listener.onError(-2000, "mSurfaceHolder is null");
                    }
                    return;
                }
                player.setDisplay(getHolder());
                player.setScreenOnWhilePlaying(true);
                final Map<String, String> params = headers;
                final IMediaPlayer mediaPlayer = player;
                // The data source and prepareAsync are posted to the main thread. dnsRecord and
                // uri are read when the runnable runs, not when it is posted; a player released or
                // replaced by then is left alone.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mediaPlayer != player) {
                                return;
                            }
                            // An empty IP in the DNS record is replaced with a fixed address
                            // before it is handed to the player.
                            mediaPlayer.setResolvedIP(!TextUtils.isEmpty(dnsRecord.ip) ? dnsRecord.ip : "0.0.0.0");
                            Log.e(TAG, "DNSRecord " + dnsRecord);
                            mediaPlayer.setResolvedIPTimeOutMs(1000 * 2000);
                            mediaPlayer.setDataSource(getContext(), uri, params);
                            mediaPlayer.prepareAsync();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            MediaPlayerListener current = previewListener;
                            if (current != null) {
                                current.onError(-1, e.getMessage());
                            }
                        }
                    }
                });

            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "openvideo uri is null");
        }

    }

    /**
     * Once a size has been computed, the view measures itself to exactly that size whatever the
     * parent offers, so a portrait result such as 1080x2430 can extend past the window.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (displayWidth != 0 && displayHeight != 0) {
            super.onMeasure(displayWidth, displayHeight);
            setMeasuredDimension(displayWidth, displayHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    @Override
    public void pause() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike releasePlayer, this skips reset() and the monitor, and it leaves destroyed unchanged,
     * so a later openVideo can still build a player.
     */
    @Override
    public void release() {
        if (player != null) {
            IMediaPlayer mediaPlayer = player;
            player = null;
            mediaPlayer.release();
        }
    }

    /**
     * Used by releasePlayer before release. On its own it keeps the same player object in the
     * field.
     */
    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    @Override
    public void seekTo(long msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(
            IMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnInfoListener2(IMediaPlayer.OnInfoListener2 onInfoListener2) {
        infoListener = onInfoListener2;
    }

    /**
     * Unlike the IMediaPlayer listeners, which are attached only in openVideo, this one is read
     * each time a callback fires, so replacing it takes effect at once.
     */
    @Override
    public void setOnPreviewListener(MediaPlayerListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(
            IMediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }


    /**
     * Exceptions from the player, for example in a state where start is not allowed, are caught
     * and logged, as in pause().
     */
    @Override
    public void start() {
        try {
            if (player != null) {
                player.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
