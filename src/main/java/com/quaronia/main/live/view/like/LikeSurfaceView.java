/*
 * Draws like animations on a transparent SurfaceView through a LikeDrawHandler running on its own
 * HandlerThread. The surface callbacks drive that renderer: creation starts a fresh thread and
 * handler, size changes are forwarded to it, and destruction stops both. The ILikeDisplay calls
 * only pass requests to the renderer, so they do nothing while no surface exists. Frame interval
 * and maximum count are stored and applied whenever a renderer starts.
 */
package com.quaronia.main.live.view.like;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

public class LikeSurfaceView extends SurfaceView implements SurfaceHolder.Callback, ILikeDisplay {

    private static final String TAG = "LikeSurfaceView";
    private HandlerThread renderThread;
    private LikeDrawHandler renderer;
    /**
     * Set only by the two-argument constructor, before setupSurface reads it.
     */
    private boolean useMediaOverlay;

    private int frameInterval = 20;
    private int maxNumber = 20;

    /**
     * Last size from surfaceChanged; 0 until the first change arrives.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public LikeSurfaceView(Context context) {
        super(context);
        setupSurface(context);
    }

    public LikeSurfaceView(Context context, boolean mediaOverlay) {
        super(context);
        useMediaOverlay = mediaOverlay;
        setupSurface(context);
    }

    public LikeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSurface(context);
    }

    public LikeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSurface(context);
    }

    private void setupSurface(Context context) {
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        // The surface goes on top of the window when SysUtilsNew.hasNougat() is true or
        // useMediaOverlay is set; otherwise it is layered as a media overlay.
        if (SysUtilsNew.hasNougat() || useMediaOverlay) {
            setZOrderOnTop(true);
        } else {
            setZOrderMediaOverlay(true);
        }
    }

    private void startRenderer() {
        // Stopping first means only one render thread and handler exist at a time.
        stopRenderer();
        try {
            renderThread = new HandlerThread(TAG);
            renderThread.start();

            renderer = new LikeDrawHandler(renderThread.getLooper(), getContext());
            // surfaceCreated runs before surfaceChanged, so on the first start these sizes are
            // still the stored ones; surfaceChanged sends the real size right after.
            renderer.setHolder(getHolder(), surfaceWidth, surfaceHeight);
            renderer.setDrawInterval(frameInterval);
            renderer.setMaxCount(maxNumber);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void stopRenderer() {
        try {
            if (renderer != null) {
                // The handler is stopped before its looper quits; quitSafely still runs messages
                // already due before the thread ends.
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
        // Without a renderer there is no surface, so the request is dropped.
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
        // Hidden first, then the renderer drops every like still on screen.
        setVisibility(GONE);
        if (renderer != null) {
            renderer.flushLikes();
        }
    }

    @Override
    public void setFrameInterval(int interval) {
        this.frameInterval = interval;
        // Stored so that a renderer created later gets the value too.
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

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        Log.e(TAG, "surfaceChanged " + width + "," + height);
        // The new size is stored for the next start and passed to a running renderer.
        surfaceWidth = width;
        surfaceHeight = height;
        if (renderer != null) {
            renderer.setHolder(holder, width, height);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG, "surfaceCreated");
        startRenderer();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(TAG, "surfaceDestroyed");
        stopRenderer();
    }
}
