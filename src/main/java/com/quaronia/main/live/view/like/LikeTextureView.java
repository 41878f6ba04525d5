/*
 * Draws like animations on a non-opaque TextureView through a LikeDrawHandler on a dedicated
 * HandlerThread. The texture listener drives its lifetime. When the texture becomes available, the
 * size is stored and a renderer starts; a size change restarts a running renderer, and destruction
 * stops it. ILikeDisplay calls are forwarded only while a renderer exists, and frame interval and
 * maximum count are kept for each start.
 */
package com.quaronia.main.live.view.like;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

import com.quaronia.utils.Log;

public class LikeTextureView extends TextureView implements ILikeDisplay,
        TextureView.SurfaceTextureListener {

    private static final String TAG = "LikeTextureView";
    private HandlerThread renderThread;
    private LikeDrawHandler renderer;

    private int frameInterval = 20;
    private int maxNumber = 20;

    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * True only once startRenderer finishes its setup, false from the start of stopRenderer;
     * volatile, so the change is visible to other threads.
     */
    private volatile boolean isRunning = false;

    /**
     * 在纹理销毁回调中输出到日志。
     */
    private boolean restarting = false;

    public LikeTextureView(Context context) {
        super(context);
        setupTexture();
    }

    public LikeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTexture();
    }

    public LikeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTexture();
    }

    private void setupTexture() {
        // Non-opaque, so views behind show through wherever no like is drawn.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    private void startRenderer() {
        stopRenderer();
        try {
            // The instance hash code in the name tells apart the threads of several views.
            renderThread = new HandlerThread(TAG + hashCode());
            renderThread.start();
            renderer = new LikeDrawHandler(renderThread.getLooper(), getContext());
            // setTexture is called only here, so a later size reaches the renderer only through a
            // restart.
            renderer.setTexture(getSurfaceTexture(), surfaceWidth, surfaceHeight);
            renderer.setDrawInterval(frameInterval);
            renderer.setMaxCount(maxNumber);
            isRunning = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void stopRenderer() {
        try {
            isRunning = false;
            if (renderer != null) {
                // Stopped before its looper quits, and quitSafely still delivers messages already
                // due.
                renderer.stop();
                renderer = null;
            }
            if (renderThread != null) {
                renderThread.quitSafely();
                renderThread = null;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void playNormal() {
        if (renderer != null) {
            renderer.requestAddLike(ILike.Type.NORMAL);
        }
    }

    @Override
    public void playGift() {
        if (renderer != null) {
            renderer.requestAddLike(ILike.Type.GIFT);
        }
    }

    @Override
    public void playKiss() {
        if (renderer != null) {
            renderer.requestAddLike(ILike.Type.KISS);
        }
    }

    @Override
    public void emitLikes(int count) {
        // Zero or negative counts stop here and never reach the renderer.
        if (count <= 0) {
            return;
        }
        if (renderer != null) {
            renderer.requestAddLikes(ILike.Type.NORMAL, count);
        }
    }

    public void addLike(ILike iLike) {
        if (renderer != null) {
            renderer.addLike(iLike);
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        if (renderer != null) {
            renderer.flushLikes();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        // Size is stored before starting so the new renderer gets the real dimensions.
        restarting = false;
        surfaceWidth = width;
        surfaceHeight = height;
        startRenderer();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed " + restarting);
        stopRenderer();

        // Returning true lets TextureView release the SurfaceTexture itself, after the renderer
        // was stopped above.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        // Stored, then a running renderer is restarted so it picks up the new size.
        surfaceWidth = width;
        surfaceHeight = height;
        if (renderer != null) {
            startRenderer();
        }

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void setFrameInterval(int interval) {
        // Kept for the next renderer start as well.
        this.frameInterval = interval;
        if (renderer != null) {
            renderer.setDrawInterval(interval);
        }
    }

    @Override
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        if (renderer != null) {
            renderer.setMaxCount(maxNumber);
        }

    }
}
