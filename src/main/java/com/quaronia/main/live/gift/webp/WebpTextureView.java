/*
 * Plays an animated WebP on a TextureView by handing work to a WebpPlayerHandler on its own
 * HandlerThread. load(), start() and setAnimationListener() store their arguments and forward them
 * only when a handler exists; when the surface becomes available, startDecoder() creates the
 * thread once and replays the stored surface, listener, uri and start request. Destroying the
 * surface releases the handler and thread and, for a loaded animation, ends it and clears the
 * stored state through hide().
 */
package com.quaronia.main.live.gift.webp;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.quaronia.utils.Log;

public class WebpTextureView extends TextureView implements IWebpImageView, TextureView.SurfaceTextureListener {

    private static final String TAG = "WebpTextureView";

    private WebpPlayerHandler decoder;
    private HandlerThread renderThread;

    private AnimationListener animationListener;

    private SurfaceTexture surfaceTexture;
    private int viewWidth;
    private int viewHeight;

    private Uri uri;

    /**
     * Nonzero means start() was requested; startDecoder() only tests it against 0 to replay the
     * start.
     */
    private long startTime = 0;

    @ScaleType
    private int scaleType = ScaleType.FIT_XY;

    public WebpTextureView(Context context) {
        super(context);
        initView();
    }

    public WebpTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebpTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public View getView() {
        return this;
    }

    private void initView() {
        // A non-opaque TextureView lets transparent pixels of the animation show the content
        // behind it.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /**
     * The surface is set before load() and start() are replayed, and load() uses the stored
     * scaleType. The thread and handler are created only while renderThread is null, so later
     * surfaces reuse them until release.
     */
    private void startDecoder() {
        if (renderThread == null) {
            renderThread = new HandlerThread(TAG);
            renderThread.start();
            decoder = new WebpPlayerHandler(renderThread.getLooper());
        }
        decoder.setSurface(getSurfaceTexture(), viewWidth, viewHeight);
        if (animationListener != null) {
            decoder.setListener(animationListener);
        }
        if (uri != null) {
            decoder.load(uri, scaleType);
        }
        if (startTime != 0) {
            decoder.start();
        }
    }

    private void releaseResources() {
        try {
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }

            if (renderThread != null) {
                // quitSafely lets messages already due run before the looper stops; the thread is
                // interrupted as well.
                renderThread.quitSafely();
                renderThread.interrupt();
                renderThread = null;
            }
            // If an animation was loaded, the listener gets onAnimationEnd. hide() then clears
            // the uri, the listener and the start request, so a recreated surface does not replay
            // it. decoder is already null, so no reset is sent.
            if (uri != null) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
                hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void load(Uri uri, @ScaleType int scaleType) {
        this.uri = uri;
        this.scaleType = scaleType;
        if (decoder != null) {
            decoder.load(uri, scaleType);
        }
    }

    @Override
    public void hide() {
        startTime = 0;
        scaleType = ScaleType.FIT_XY;
        uri = null;
        animationListener = null;
        if (decoder != null) {
            decoder.reset();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        this.surfaceTexture = surface;
        this.viewWidth = width;
        this.viewHeight = height;
        startDecoder();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        // The fields change and a live decoder gets the new size. A null texture keeps the
        // current surface, playback and listener.
        this.viewWidth = width;
        this.viewHeight = height;
        if (decoder != null) {
            decoder.setSurface(null, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed");
        releaseResources();
        // surfaceTexture is set in onSurfaceTextureAvailable and never cleared, so this returns
        // true once a surface was seen, telling TextureView to release the texture.
        return this.surfaceTexture != null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
        if (decoder != null) {
            decoder.setListener(animationListener);
        }
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        if (decoder != null) {
            decoder.start();
        }
        Log.v(TAG, "start animation");
    }

    @Override
    public void setScaleType(@ScaleType int scaleType) {
        // Only stored; it reaches the handler with the next load() or surface replay, not
        // immediately.
        this.scaleType = scaleType;
    }
}
