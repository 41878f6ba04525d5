/*
 * Plays a Uri into a TextureView the view creates for itself, building a fresh player each time
 * both a Uri and a Surface exist: openVideo is called from setVideoURI and from
 * onSurfaceTextureAvailable, and only the second of the two gets through. The Settings pick the
 * player; only the ijk player gets the preview callback, whose onPreviewFrame builds the
 * SGPUImageEngine, runs the queued filter and sticker tasks, then draws each frame. A start()
 * asked for before the player is prepared is kept in targetPlaying and run by the prepared
 * listener. The video size and the view size feed applyTransform, which scales the texture to fit
 * or crop.
 */
package com.quaronia.nicevideo.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;
import com.quaronia.nicevideo.nativecode.SGPUImageEngine;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video player view: a TextureView render inside a FrameLayout and an ijk (or platform) player
 * chosen by {@link #getMediaSettings()}. With the ijk player, decoded frames go through an
 * SGPUImageEngine so GPU filters and stickers show in the preview.
 */
public class NiceVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "NiceVideoView";

    /** How the engine draws the frames; the value is what the native engine takes. */
    public enum PLAY_MODE {
        NORMAL(0);

        private final int value;

        PLAY_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnGetFirstFrameListener {
        void onGetFirstFrame();
    }

    /** Scale type 1 fills the view and crops; any other value fits the whole frame in. */
    public static final int SCALE_CROP = 1;

    /**
     * Read again on each openVideo, so a change of player takes effect at the next open.
     */
    private final Settings settings;
    /**
     * Guarded by its own lock, since enqueue and the frame callback both touch it; tasks are
     * drained only in onPreviewFrame, which only the ijk player is given, so with the platform
     * player queued tasks never run.
     */
    private final Queue<Runnable> engineTasks = new LinkedList<>();
    private TextureView renderView;
    /**
     * Wraps the TextureView's SurfaceTexture; it is null before that texture is available and
     * after it is destroyed, and it is also the target the engine is initialised with.
     */
    private Surface surface;
    private IMediaPlayer mediaPlayer;
    private Uri uri;
    private boolean muted;
    /**
     * Set by start(), cleared by pause(), stopPlayback() and release(true); the prepared listener
     * starts playback only while it is true.
     */
    private boolean targetPlaying;
    /**
     * Reset on each openVideo, so the first-frame listener fires once per opened video.
     */
    private boolean firstFrameShown;
    private int scaleType;
    private int videoWidth;
    private int videoHeight;
    private String videoFilter;
    private SGPUImageEngine imageEngine;
    /**
     * Set by destroyEngine() and on each new surface; onPreviewFrame then destroys the engine and
     * builds one against the current surface.
     */
    private boolean engineReleased;

    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private OnGetFirstFrameListener firstFrameListener;

    public NiceVideoView(Context context) {
        this(context, null);
    }

    public NiceVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settings = new Settings(context);
        setRender(1);
    }

    public Settings getMediaSettings() {
        return settings;
    }

    /** Puts a fresh texture render in the view (the only render kind this view has). */
    public void setRender(int render) {
        // Removing the old render first keeps the view to one TextureView and releases the Surface
        // tied to it.
        removeRenderView();
        renderView = new TextureView(getContext());
        renderView.setSurfaceTextureListener(this);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void removeRenderView() {
        if (renderView != null) {
            renderView.setSurfaceTextureListener(null);
            removeView(renderView);
            renderView = null;
        }
        if (surface != null) {
            // The player is detached before the Surface is released, so it no longer holds a
            // released surface.
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            surface.release();
            surface = null;
        }
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        // Does nothing until both the video size and the view size are known.
        applyTransform();
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        openVideo();
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // release(false) drops the previous player but keeps targetPlaying, so a start() made
        // before opening still applies.
        release(false);
        firstFrameShown = false;
        if (settings.getPlayer() == Settings.PV_PLAYER_ANDROID) {
            mediaPlayer = new AndroidMediaPlayer();
        } else {
            IjkMediaPlayer ijk = new IjkMediaPlayer();
            ijk.setOnPreviewListener(previewCallback);
            // The stored ffmpeg filter is put on each new ijk player, so one set before opening is
            // not lost.
            if (!TextUtils.isEmpty(videoFilter)) {
                ijk.setVideoFilter(videoFilter);
            }
            mediaPlayer = ijk;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
            if (targetPlaying) {
                mp.start();
            }
        });
        // With no error listener the lambda returns false, meaning the error is not handled.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(mp, what, extra));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && !firstFrameShown) {
                firstFrameShown = true;
                if (firstFrameListener != null) {
                    firstFrameListener.onGetFirstFrame();
                }
            }
            return infoListener != null && infoListener.onInfo(mp, what, extra);
        });
        // The size is stored for applyTransform; post runs it on the view's UI thread, where the
        // TextureView transform is set.
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            videoWidth = width;
            videoHeight = height;
            post(this::applyTransform);
        });
        // A new player gets the current mute state at once.
        applyVolume();
        try {
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + uri, e);
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, 1, 0);
            }
        }
    }

    public void start() {
        targetPlaying = true;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        targetPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void stopPlayback() {
        targetPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /** Releases the player; clearTargetState also forgets that playback was asked for. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (clearTargetState) {
            targetPlaying = false;
        }
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unMute() {
        muted = false;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnGetFirstFrameListener(OnGetFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    /** The ijk player's own video filter (an ffmpeg filter string); empty or null keeps it off. */
    public void setVideoFilter(String filter) {
        videoFilter = filter;
        // Applies at once to a current ijk player; an empty filter is only stored and does not
        // clear the one the current player has.
        if (mediaPlayer instanceof IjkMediaPlayer && !TextUtils.isEmpty(filter)) {
            ((IjkMediaPlayer) mediaPlayer).setVideoFilter(filter);
        }
    }

    /** The GPU filter the engine draws with, from the next frame on. */
    public void setFilter(final NiceVideoGPUImageFilter filter) {
        // imageEngine is read when the task runs, after onPreviewFrame has made sure an engine
        // exists.
        enqueue(() -> imageEngine.setFilter(PLAY_MODE.NORMAL, 0, filter));
    }

    /** The sticker drawn over the frames; its textures are read from their Uris with context. */
    public void setStickerFilter(final Context context, final NiceVideoGPUStickerFilter filter, PLAY_MODE mode) {
        enqueue(() -> {
            imageEngine.setStickerFilter(filter);
            List<StickerFilterTexture> textures = filter.getStickerFilterTextureList();
            if (textures == null) {
                return;
            }
            // The list index is the texture slot passed to the engine; a sticker that cannot be
            // opened or decoded is skipped and its slot is left unset.
            for (int i = 0; i < textures.size(); i++) {
                Uri sticker = textures.get(i).getStickerFilter();
                try (InputStream in = context.getContentResolver().openInputStream(sticker)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        imageEngine.setStickerFilterTexture(bitmap, i);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "cannot read sticker " + sticker, e);
                }
            }
        });
    }

    /** Drops the engine; the next frame builds a new one. */
    public void destroyEngine() {
        // Only a flag: the engine is destroyed in the next onPreviewFrame, just before a new one
        // is built.
        engineReleased = true;
    }

    private void enqueue(Runnable task) {
        synchronized (engineTasks) {
            engineTasks.add(task);
        }
    }

    private final IMediaPlayer.OnPlayPreviewCallback previewCallback = new IMediaPlayer.OnPlayPreviewCallback() {
        @Override
        public boolean onPreviewFrameCreate(IMediaPlayer mp, int width, int height) {
            return true;
        }

        @Override
        public boolean onPreviewFrameDestroy(IMediaPlayer mp) {
            return true;
        }

        @Override
        public boolean onPreviewFrame(IMediaPlayer mp, byte[] frame, int size, int pixelsFmt, int varDataFmt, long timeStamp) {
            // Destroying and rebuilding here keeps every engine call inside the frame callback.
            if (engineReleased) {
                if (imageEngine != null) {
                    imageEngine.destroy();
                    imageEngine = null;
                }
                engineReleased = false;
            }
            if (imageEngine == null) {
                imageEngine = SGPUImageEngine.getInstance();
                if (imageEngine == null) {
                    // Without an engine the frame is not drawn and the queued tasks wait for a
                    // later frame.
                    return false;
                }
                imageEngine.init(size, pixelsFmt, PLAY_MODE.NORMAL, 0, surface);
            }
            // Tasks run before draw, so a filter set since the last frame already applies to this
            // one.
            synchronized (engineTasks) {
                while (!engineTasks.isEmpty()) {
                    engineTasks.poll().run();
                }
            }
            imageEngine.draw(size, pixelsFmt, frame);
            return true;
        }
    };

    private void applyTransform() {
        // The zero checks also keep the divisions below from dividing by zero.
        if (renderView == null || videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float viewW = getWidth();
        float viewH = getHeight();
        float sx = viewW / videoWidth;
        float sy = viewH / videoHeight;
        // Example, view 1080x1920 and video 1920x1080: sx = 0.5625, sy = 1.778; fit takes 0.5625,
        // crop takes 1.778.
        float scale = scaleType == SCALE_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        // The TextureView stretches the frame to the view, so this rescales it about the centre;
        // fit gives x 1920*0.5625/1080 = 1.0 and y 1080*0.5625/1920 = 0.316 (bars above and
        // below), crop gives y 1.0 and x 3.16 (sides cut).
        matrix.setScale(videoWidth * scale / viewW, videoHeight * scale / viewH, viewW / 2f, viewH / 2f);
        renderView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // A new surface needs a new engine, since the engine was initialised with the old one.
        engineReleased = true;
        // An existing player only moves to the new surface; otherwise a Uri set earlier is opened
        // now.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        } else {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release its SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
