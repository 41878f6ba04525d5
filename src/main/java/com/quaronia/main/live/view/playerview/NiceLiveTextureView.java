/*
 * Plays a live stream inside a TextureView and exposes it through the PlayerController interface.
 * setDataSource (or setVideoPath, which looks up a DNS record first) stores the URI and record,
 * then runs preparePlayer on a worker thread. preparePlayer releases any old player, builds a new
 * one through MediaPlayerFactory, attaches the stored listeners and the current Surface, and posts
 * setDataSource/prepareAsync to the main thread. When preparation finishes, the default prepared
 * listener starts playback and computes scaledWidth/scaledHeight, which onMeasure then enforces.
 * The surface callbacks keep the player's Surface in step with the view's SurfaceTexture. Release
 * happens either directly or on the worker through releasePlayerAsync.
 */
package com.quaronia.main.live.view.playerview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.annotation.WorkerThread;

import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.nicevideo.player.Settings;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import player.MediaPlayerListener;

import player.PlayerController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NiceLiveTextureView extends TextureView
        implements TextureView.SurfaceTextureListener, PlayerController {


    private static final String TAG = "NiceLiveTextureView";
    private Uri uri;
    private Settings settings;
    /**
     * Volatile because it is replaced on the worker thread (preparePlayer, releasePlayer) and read
     * on the main thread by the posted prepare runnable, the listeners and the controller methods.
     */
    private volatile IMediaPlayer mediaPlayer;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnInfoListener2 infoListener2;
    /**
     * Receives loading, start, error and finish events; it is invoked from several threads and
     * every use is null-checked.
     */
    private MediaPlayerListener previewListener;
    // Default: match the system media volume, start playback and fit the view to the video size
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            try {
                // The volume is only set when the field holds an IjkMediaPlayer directly, so a
                // TextureMediaPlayer wrapper skips this step. Example: a max music volume of 15
                // with a current volume of 6 gives 0.4 for both channels.
                if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                    AudioManager audioManager = (AudioManager) getContext()
                            .getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    IMediaPlayer player = mediaPlayer;
                    float volumeRatio = (float) volume / maxVolume;
                    player.setVolume(volumeRatio, volumeRatio);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                if (previewListener != null) {
                    previewListener.onPlayStart();
                }
                // Runs after start so that the now-known video dimensions drive the scaled layout
                // size.
                updateVideoSize();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    private Surface surface;
    /**
     * Set on the first SurfaceTexture update and cleared again just before each new prepareAsync.
     */
    private boolean hasFrame;
    /**
     * Passed to MediaPlayerFactory as isAnalyze, so it only affects players created after it is
     * set.
     */
    private boolean limitBuffer;

    /**
     * Zero until updateVideoSize computes them; once both are non-zero, onMeasure uses them
     * instead of the parent's specs.
     */
    int scaledWidth;
    int scaledHeight;
    private DNSRecord dnsRecord;
    /**
     * Forwards to the caller's size listener read at event time. preparePlayer installs it only if
     * that listener was already set.
     */
    private final IMediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
            }
        }
    };
    /**
     * Reports the error code and the extra value, as a string, to previewListener and returns
     * false, marking the error as not handled.
     */
    private final IMediaPlayer.OnErrorListener internalErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (previewListener != null) {
                previewListener.onError(what, String.valueOf(extra));
            }
            return false;
        }
    };
    private final IMediaPlayer.OnCompletionListener internalCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (previewListener != null) {
                previewListener.onFinish();
            }
        }
    };

    public NiceLiveTextureView(Context context) {
        super(context);
        init(context);
    }

    public NiceLiveTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiceLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NiceLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * Registers the view itself as its SurfaceTexture listener, which is how
     * onSurfaceTextureAvailable can attach a surface to a player created earlier.
     */
    private void init(Context context) {
        settings = new Settings(context.getApplicationContext());
        super.setSurfaceTextureListener(this);
    }


    /**
     * Reads uri, settings, limitBuffer and the listener fields as they are at this moment;
     * changing them later does not affect this player.
     */
    @WorkerThread
    private void preparePlayer() {
        // Releasing first leaves mediaPlayer null, so the check below always creates a fresh
        // player.
        releasePlayer();
        if (this.mediaPlayer == null) {
            this.mediaPlayer = MediaPlayerFactory.createPlayer(this.settings, this.uri, this.limitBuffer);
        }
        // 回调players 到对应的控件上
        if (this.preparedListener != null) {
            this.mediaPlayer.setOnPreparedListener(this.preparedListener);
        }
        // Each optional listener is attached only if it was set before this call; a later setter
        // call only affects the next preparePlayer.
        if (this.bufferingUpdateListener != null) {
            this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
        }
        if (this.internalCompletionListener != null) {
            this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
        }
        if (this.internalErrorListener != null) {
            this.mediaPlayer.setOnErrorListener(this.internalErrorListener);
        }
        if (this.infoListener != null) {
            this.mediaPlayer.setOnInfoListener(this.infoListener);
        }
        if (this.seekCompleteListener != null) {
            this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
        }
        // The internal wrapper is attached rather than the caller's listener, but only when a
        // caller listener exists at this point.
        if (this.videoSizeChangedListener != null) {
            this.mediaPlayer.setOnVideoSizeChangedListener(this.internalVideoSizeListener);
        }

        if (this.infoListener2 != null) {
            this.mediaPlayer.setOnInfoListener2(this.infoListener2);
        }
        // Reuses an existing Surface. Otherwise it wraps the current SurfaceTexture, if the view
        // already has one; if not, onSurfaceTextureAvailable attaches the surface later.
        try {
            if (this.surface != null) {
                this.mediaPlayer.setSurface(this.surface);
            } else {
                SurfaceTexture singleInstanceSurfaceTexture = getSurfaceTexture();
                if (singleInstanceSurfaceTexture != null) {
                    surface = new Surface(singleInstanceSurfaceTexture);
                    this.mediaPlayer.setSurface(surface);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (previewListener != null) {
                previewListener.onError(-1, e.getMessage());
            }
        }

        // With a null uri the new player is never prepared. Failures inside this runnable are
        // logged and reported to previewListener.
        final IMediaPlayer player = this.mediaPlayer;
        // The data source is set and preparation started on the main thread, with the player
        // captured here.
        if (this.uri != null) {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If another preparePlayer or a release has replaced mediaPlayer before
                        // this runs, the stale player is left alone.
                        if (player != mediaPlayer) {
                            return;
                        }
                        // Fallback IP used when there is no DNS record or its ip is empty; the
                        // same choice is logged and passed to setResolvedIP.
                        String ip = "0.0.0.0";
                        try {
                            Log.e(TAG, "ip " + (dnsRecord == null || TextUtils.isEmpty(dnsRecord.ip) ? ip : dnsRecord.ip));
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                        player.setResolvedIP(dnsRecord == null || TextUtils.isEmpty(dnsRecord.ip) ? ip : dnsRecord.ip);
                        hasFrame = false;
                        player.setResolvedIPTimeOutMs(2000000L);
                        player.setDataSource(getContext(), uri);
                        player.prepareAsync();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (previewListener != null) {
                            previewListener.onError(-1, e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing until both video dimensions are positive. A context that is not an Activity
     * throws in the cast, which is caught, so no resize happens.
     */
    private void updateVideoSize() {
        if (this.mediaPlayer != null && this.mediaPlayer.getVideoHeight() > 0 && this.mediaPlayer.getVideoWidth() > 0) {
            try {
                WindowManager wm = ((Activity) this.getContext()).getWindowManager();
                int screenWidth = wm.getDefaultDisplay().getWidth();
                int screenHeight = wm.getDefaultDisplay().getHeight();

                int realWidth = this.mediaPlayer.getVideoWidth();
                int realHeight = this.mediaPlayer.getVideoHeight();

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait fills the screen and crops the overflow. Example: a 1080x1920
                    // screen with 1280x720 video gives 777600 < 2457600, so the height is 1920 and
                    // the width is 1280*1920/720 = 3413.
                    if (realHeight * screenWidth < realWidth * screenHeight) {
                        this.scaledHeight = screenHeight;
                        this.scaledWidth = (int) Math.ceil((realWidth * screenHeight) / realHeight);
                    } else {
                        this.scaledWidth = screenWidth;
                        this.scaledHeight = (int) Math.ceil((realHeight * screenWidth) / realWidth);
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape fits the whole frame inside the screen. Example: a 1920x1080
                    // screen with 640x480 video gives 921600 > 691200, so the height is 1080 and
                    // the width is 640*1080/480 = 1440.
                    if (realHeight * screenWidth > realWidth * screenHeight) {
                        this.scaledHeight = screenHeight;
                        this.scaledWidth = (int) Math.ceil((realWidth * screenHeight) / realHeight);
                    } else {
                        this.scaledWidth = screenWidth;
                        this.scaledHeight = (int) Math.ceil((realHeight * screenWidth) / realWidth);
                    }
                }
                this.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Synchronized so that the worker-thread callers (preparePlayer and releasePlayerAsync) do not
     * release the same player twice. Exceptions from release are printed and swallowed.
     */
    private synchronized void releasePlayer() {
        try {
            if (this.mediaPlayer != null) {
                Log.e("NiceLiveTextureView", "videoPlayEnd release");
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * onLoadingStart fires on the calling thread. The uri and dnsRecord fields are stored before
     * posting, because preparePlayer reads them on the worker.
     */
    @Override
    public void setDataSource(String url, DNSRecord dnsRecord) {
        try {
            if (previewListener != null) {
                previewListener.onLoadingStart();
            }
            this.uri = Uri.parse(url);
            this.dnsRecord = dnsRecord;
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        preparePlayer();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (previewListener != null) {
                            previewListener.onError(-1, e.getMessage());
                        }
                        DebugUtils.log(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (previewListener != null) {
                previewListener.onError(-1, e.getMessage());
            }
        }

    }

    /**
     * Release runs on the worker thread, so the player may still exist briefly after this returns.
     */
    @Override
    public void destroy() {
        Log.e(TAG, "destroy");
        try {
            releasePlayerAsync();
        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * Returns -1 while no player exists.
     */
    @Override
    public long getDuration() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getDuration();
        } else {
            return -1;
        }
    }

    /**
     * Once scaled sizes exist, the measured size is forced to them and may exceed the parent, as
     * in the crop case of updateVideoSize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaledWidth != 0 && scaledHeight != 0) {
            super.onMeasure(scaledWidth, scaledHeight);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only acts when a player exists. Any previous Surface is released and a new one made from the
     * fresh texture.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            if (this.mediaPlayer != null) {
                if (this.surface != null) {
                    this.surface.release();
                }
                this.surface = new Surface(surface);
                mediaPlayer.setSurface(this.surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself. The Surface is only
     * released here when the platform check passes.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null && SysUtilsNew.hasIceCreamSandwish()) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (!this.hasFrame) {
            this.hasFrame = true;
        }
    }

    @Override
    public void pause() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field before releasing, so code reading mediaPlayer already sees null. Unlike
     * releasePlayer, this is not synchronized.
     */
    @Override
    public void release() {
        if (this.mediaPlayer != null) {
            final IMediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            Log.e("NiceLiveTextureView", "videoPlayEnd release");
            mp.release();
        }
    }

    /**
     * Resets the player without releasing it; playing again needs a new setDataSource.
     */
    public void reset() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
        }
    }

    @Override
    public void seekTo(long time) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(time);
        }
    }

    /**
     * Takes effect on the next setDataSource, when preparePlayer creates the player.
     */
    @Override
    public void setLimitBuffer(boolean limit) {
        this.limitBuffer = limit;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnInfoListener2(IMediaPlayer.OnInfoListener2 listener) {
        this.infoListener2 = listener;
    }


    /**
     * Replaces the default prepared listener, so the volume sync, auto start and video resizing
     * above no longer run.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnPreviewListener(MediaPlayerListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    @Override
    public void setVolume(float left, float right) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public void start() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 while no player exists, otherwise the current position.
     */
    @Override
    public long getProgress() {
        return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
    }

    /**
     * The DNS record is looked up by the URL's host with the LIVE source, before setDataSource is
     * called with it.
     */
    public void setVideoPath(String path) {
        setDataSource(path, DNSSwitchManager.getInstance().getDNSRecord(Uri.parse(path).getHost(), DNSSwitchManager.DnsSource.LIVE));
    }

    /**
     * Posts releasePlayer to the worker thread, where preparePlayer also runs.
     */
    public void releasePlayerAsync() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        });
    }
}
