/*
 * Plays a URI through a PLMediaPlayer drawn onto this TextureView with center-crop scaling.
 * setVideoPath stores the URI and posts a PrepareTask for this view. prepare builds a player when
 * none exists, copies in the stored AV options and listeners, attaches a Surface and starts
 * asynchronous preparation. Options and listeners are read only when a player is created, so they
 * must be set before the player is built. The surface field is shared between prepare and the
 * texture callbacks, and whichever runs once the texture exists wires it to the player.
 */
package com.quaronia.main.video.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quaronia.main.NiceApplication;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import unnamed.ErrorReporter;
import unnamed.MainThreadPoster;
import unnamed.PrepareTask;

@TargetApi(14)
public class NicePLVideoTextureView extends ScalableTextureView implements TextureView.SurfaceTextureListener {
    /**
     * Tag for the ErrorReporter entries written by setVideoPath.
     */
    private static final String TAG = NicePLVideoTextureView.class.getSimpleName();

    /**
     * Null until prepare creates it and again after release. start, pause, setLooping, setVolume
     * and release all check for null and do nothing without a player.
     */
    public PLMediaPlayer mediaPlayer;
    private Uri videoUri;

    private PLMediaPlayer.OnPreparedListener preparedListener;
    private PLMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private PLMediaPlayer.OnErrorListener errorListener;
    private PLMediaPlayer.OnInfoListener infoListener;
    private PLMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    /**
     * Wrapper over the current SurfaceTexture. prepare reuses it, onSurfaceTextureAvailable
     * replaces it, and it is released and cleared when the texture is destroyed.
     */
    private Surface surface;

    private AVOptions avOptions;

    public NicePLVideoTextureView(Context context) {
        super(context);
        init();
    }

    public NicePLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NicePLVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NicePLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The view listens to its own texture so it can attach the player's output when the
        // texture appears and drop the surface when it goes.
        setScaleType(ScaleType.CENTER_CROP);
        super.setSurfaceTextureListener(this);
    }

    public void setVideoPath(String videoPath) {
        // Defaults to release = true, so each new path discards the old player and a fresh one is
        // built.
        setVideoPath(videoPath, true);
    }

    public void setVideoPath(String videoPath, boolean release) {
        try {
            // The URI is stored before posting so the task sees the new one. If parsing or posting
            // throws, the exception is printed and nothing is reported.
            this.videoUri = Uri.parse(videoPath);
            MainThreadPoster.post(new PrepareTask(this, release));
            ErrorReporter.report(TAG, "setVideoPath path:" + videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoId(long videoId) {
    }

    /**
     * Creates the player if needed (after releasing the old one when asked),
     * attaches listeners and surface, then prepares the current uri.
     */
    public static void prepare(NicePLVideoTextureView view, boolean release) {
        try {
            // When asked to release, the old player is reset and released before a new one is
            // made. If either call throws, the Throwable is printed, mediaPlayer stays non-null,
            // and that instance is reused below.
            if (release && view.mediaPlayer != null) {
                view.mediaPlayer.reset();
                view.mediaPlayer.release();
                view.mediaPlayer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (view.mediaPlayer == null) {
            // Options are applied only here, at construction; a later setAVOptions call reaches
            // the player only after it is released and rebuilt.
            if (view.avOptions != null) {
                view.mediaPlayer = new PLMediaPlayer(NiceApplication.getApplication(), view.avOptions);
            } else {
                view.mediaPlayer = new PLMediaPlayer(NiceApplication.getApplication());
            }

            // Only listeners set before this point are attached, and only to a newly built player;
            // an existing player keeps the listeners it was created with.
            if (view.preparedListener != null) {
                view.mediaPlayer.setOnPreparedListener(view.preparedListener);
            }
            if (view.bufferingUpdateListener != null) {
                view.mediaPlayer.setOnBufferingUpdateListener(view.bufferingUpdateListener);
            }
            if (view.completionListener != null) {
                view.mediaPlayer.setOnCompletionListener(view.completionListener);
            }
            if (view.errorListener != null) {
                view.mediaPlayer.setOnErrorListener(view.errorListener);
            }
            if (view.infoListener != null) {
                view.mediaPlayer.setOnInfoListener(view.infoListener);
            }
            if (view.seekCompleteListener != null) {
                view.mediaPlayer.setOnSeekCompleteListener(view.seekCompleteListener);
            }
            if (view.videoSizeChangedListener != null) {
                view.mediaPlayer.setOnVideoSizeChangedListener(view.videoSizeChangedListener);
            }
            try {
                // Reuses the existing Surface if there is one, otherwise wraps the texture if it
                // is already available. When no texture exists yet, onSurfaceTextureAvailable
                // attaches the surface later.
                if (view.surface != null) {
                    view.mediaPlayer.setSurface(view.surface);
                } else {
                    SurfaceTexture texture = view.getSurfaceTexture();
                    if (texture != null) {
                        view.surface = new Surface(texture);
                        view.mediaPlayer.setSurface(view.surface);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Without a URI the player is created and wired but not prepared. Exceptions from
        // setDataSource or prepareAsync are caught and ignored.
        if (view.videoUri != null) {
            try {
                view.mediaPlayer.setDataSource(view.getContext(), view.videoUri);
                view.mediaPlayer.prepareAsync();
            } catch (Exception e) {
            }
        }
    }

    public void setAVOptions(AVOptions options) {
        this.avOptions = options;
    }

    /**
     * Has no effect until prepare has created a player.
     */
    public final void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public final void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops, resets and releases the player, then clears the field so the next prepare builds a
     * new one. synchronized makes concurrent release calls run one after another.
     */
    public final synchronized void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to an existing player and is not stored. A call made before prepare, or before
     * a release and rebuild, is lost.
     */
    public void setLooping(boolean isLoop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(isLoop);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With no player yet, nothing is wired here, and prepare wraps getSurfaceTexture itself.
        // With a player, the old Surface is released and replaced by one over the new texture.
        try {
            if (mediaPlayer != null) {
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
     * The Surface wrapper is dropped so the next texture gets a fresh one. Returning true lets
     * TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Each listener setter only stores the listener; it reaches the player the next time prepare
     * creates one.
     */
    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener) {
        this.videoSizeChangedListener = videoSizeChangedListener;
    }
}
