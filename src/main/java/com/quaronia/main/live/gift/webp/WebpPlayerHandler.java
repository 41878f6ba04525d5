/*
 * Plays an animated WebP onto a SurfaceTexture by handling every operation as a message on one
 * Looper. The public methods check the released flag and post messages, while handleMessage owns
 * the surface, drawing engine, decoder and playback counters. A load creates a decoder whose
 * result returns as MSG_FRAMES_READY, which sets the frame info and scale factors. Start stamps
 * the start time, and MSG_DRAW then reschedules itself every frame duration until the frame count
 * is reached or a failure resets playback. The frame to draw is computed from elapsed time, so
 * frames that fall behind are skipped rather than shown late, and listener callbacks are posted
 * through Worker instead of running on the handler thread.
 */
package com.quaronia.main.live.gift.webp;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

public class WebpPlayerHandler extends Handler {
    private static final String TAG = WebpPlayerHandler.class.getSimpleName();

    private static final int MSG_SET_SURFACE = 1;
    private static final int MSG_START = 2;
    private static final int MSG_RESET = 3;
    private static final int MSG_RELEASE = 4;
    private static final int MSG_DRAW = 5;
    private static final int MSG_LOAD = 6;
    private static final int MSG_FRAMES_READY = 7;
    private static final int MSG_SET_LISTENER = 8;

    /**
     * Shared 2x2 bitmap drawn stretched over the whole view to cover what the previous frame left
     * on the surface, both on completion and before a new load.
     */
    private static final Bitmap blankBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

    /**
     * Uptime in ms when playback started; 0 means not playing, which MSG_START, MSG_DRAW and the
     * rescheduling check all rely on.
     */
    private long startTime = 0;
    private int frameIndex = 0;
    /**
     * Milliseconds between draw messages; 50 until onInfoLoaded replaces it with the animation's
     * frame duration.
     */
    private int frameDelay = 50;

    private SGPUImageEngine engine;
    private Surface surface;

    private WebpDecoder frameLoader;
    private IWebpImageView.AnimationListener listener;
    private WebpAnimationInfo webpInfo;
    /**
     * Volatile because release() sets it on the caller's thread while other threads read it; once
     * true, the public methods, notifyFrameChanged, notifyError and sendFrameInfo do nothing.
     */
    private volatile boolean released = false;
    private int viewWidth;
    private int viewHeight;
    private float scaleX;
    private float scaleY;

    // 0: scale each axis to the view, 1: scale both axes by the view width
    @IWebpImageView.ScaleType
    private int scaleType = 0;

    public WebpPlayerHandler(Looper looper) {
        super(looper);
    }

    /**
     * Tears down on the looper thread: stops the decoder through resetPlayback, drops the
     * listener, then releases the surface and destroys the engine. It also runs before a new
     * surface is attached, so a listener set earlier is cleared then too.
     */
    private void releaseResources() {
        resetPlayback();

        listener = null;

        if (surface != null) {
            surface.release();
            surface = null;
        }

        if (engine != null) {
            engine.destroy();
            engine = null;
        }
    }

    private void drawCurrentFrame() {
        try {
            //skip some frame ,so we get the number of the frame which need draw.
            int ShouldDrawFramesNo = (int) ((SystemClock.uptimeMillis() - startTime) / webpInfo.getFrameDuration());
            if (ShouldDrawFramesNo >= webpInfo.getFrameCount()) {
                engine.drawByBitmap(blankBitmap, 0, 0, viewWidth, viewHeight);
                resetPlayback();
                notifyComplete();
                return;
            }

            // Catches frameIndex up to the time-based frame and reports each passed index; from
            // frameIndex 0 with a target of 4 it reports 0 to 3 and leaves frameIndex at 4.
            while (ShouldDrawFramesNo > this.frameIndex) {
                WebpFrameRenderer skipRenderer = frameLoader.takeFrame(ShouldDrawFramesNo);
                frameLoader.releaseFrame(skipRenderer);
                notifyFrameChanged(frameIndex++);

                Log.v(TAG, "draw skip frame factor: " + frameIndex);
            }

            notifyFrameChanged(frameIndex);
            //ここから　是非　正式なFrameを　表示しようとする。
            WebpFrameRenderer frameRenderer = frameLoader.takeFrame(this.frameIndex);

            // A frame that is not ready is not drawn, but it is still released and counted below,
            // so the timeline keeps moving.
            if (frameRenderer.isReady()) {
                long drawTime = System.currentTimeMillis();
                // Frame bounds are scaled by the factors computed in onInfoLoaded before drawing.
                Rect r = frameRenderer.getScaledBounds(scaleX, scaleY);
                engine.drawByBitmap(frameRenderer.getBitmap(), r.left, r.top, r.width(), r.height());

                Log.v(TAG, "factor: " + this.frameIndex + " draw time: " + String.valueOf(System.currentTimeMillis() - drawTime));
            } else {
                Log.v(TAG, "draw skip frame factor: " + this.frameIndex);
            }

            frameLoader.releaseFrame(frameRenderer);
            this.frameIndex++;
        } catch (Exception e) {
            e.printStackTrace();
            resetPlayback();
            notifyComplete();
        }
    }

    /**
     * Runs on the looper thread through MSG_FRAMES_READY: it stores the info, restarts the frame
     * counter, paces draws by the frame duration and derives the scale factors. A 720x1280 view
     * with a 360x640 image gives 2 and 2 under type 0; under type 1, a 360x480 image gives 720 /
     * 360 = 2 for both axes. Any other scaleType keeps the previous factors.
     */
    private void onInfoLoaded(WebpAnimationInfo animationInfo) {
        this.webpInfo = animationInfo;
        this.frameIndex = 0;
        this.frameDelay = animationInfo.getFrameDuration();

        if (scaleType == 0) {
            scaleX = viewWidth / (float) webpInfo.getWidth();
            scaleY = viewHeight / (float) webpInfo.getHeight();
        } else if (scaleType == 1) {
            scaleX = scaleY = viewWidth / (float) webpInfo.getWidth();
        }

        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInfoReady(animationInfo);
                }
            }
        });
    }

    /**
     * Uses Worker.postMainNow, while the other notifications use postMain; nothing is posted after
     * release.
     */
    private void notifyFrameChanged(int index) {
        if (released) {
            return;
        }

        Worker.postMainNow(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimationFrame(index);
                }
            }
        });
    }

    private void notifyError(Throwable e) {
        if (released) {
            return;
        }

        Worker.postMain(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadError(e);
                }
            }
        });
    }

    /**
     * Called from the decoder callback; it hands the info to the looper thread as a message, so
     * webpInfo and the scale factors are only changed inside handleMessage. Null info is dropped.
     */
    private void sendFrameInfo(WebpAnimationInfo webpInfo) {
        if (released || webpInfo == null) {
            return;
        }

        Message message = Message.obtain();
        message.what = MSG_FRAMES_READY;
        message.obj = webpInfo;
        this.sendMessage(message);
    }

    /**
     * Stops the decoder and clears the frame info and timing; with startTime back at 0, a pending
     * MSG_DRAW returns early and MSG_START can run again.
     */
    private void resetPlayback() {
        webpInfo = null;
        frameIndex = 0;
        startTime = 0;

        if (frameLoader != null) {
            frameLoader.stop();
            frameLoader = null;
        }
    }

    /**
     * Runs once: it marks the handler released, drops every queued message, then queues
     * MSG_RELEASE so teardown happens on the looper thread.
     */
    public void release() {
        if (released) {
            return;
        }

        released = true;
        removeCallbacksAndMessages(null);
        sendEmptyMessage(MSG_RELEASE);
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(TAG, "msg : " + msg.what);
        switch (msg.what) {
            case MSG_SET_SURFACE:
                // A null texture only updates the view size. A non-null one replaces the surface
                // and engine after a full releaseResources, which also stops playback and clears
                // the listener, so setListener has to follow setSurface.
                SurfaceTexture texture = (SurfaceTexture) msg.obj;
                viewWidth = msg.arg1;
                viewHeight = msg.arg2;

                if (texture != null) {
                    releaseResources();
                    surface = new Surface(texture);
                    engine = SGPUImageEngine.getInstance();
                    engine.initDrawByBitmap(viewWidth, viewHeight, surface);
                }
                break;
            case MSG_START: //webp image will be started.
                // A second start while playing is ignored.
                if (startTime != 0) {
                    return;
                }

                startTime = SystemClock.uptimeMillis();
                sendEmptyMessage(MSG_DRAW); //this message is used to draw every frame.
                break;
            case MSG_DRAW:
                // Without frame info this draw is dropped and not rescheduled, and since startTime
                // stays set, a later start is ignored too; start therefore needs the frame info to
                // have arrived first.
                if (startTime == 0 || webpInfo == null) {
                    return;
                }

                long startProcessingTime = SystemClock.uptimeMillis();
                // After the last frame, drawCurrentFrame leaves frameIndex equal to the count, so
                // the next tick clears the view and reports completion.
                if (this.frameIndex == webpInfo.getFrameCount()) {
                    //Final Complete Frame Draw
                    engine.drawByBitmap(blankBitmap, 0, 0, viewWidth, viewHeight);
                    resetPlayback();
                    notifyComplete();
                    return;
                } else {
                    //Draw besides the complete frame.
                    drawCurrentFrame();
                    long cost = (SystemClock.uptimeMillis() - startProcessingTime);
                    Log.v(TAG, "cost======" + cost + "  factor: " + String.valueOf(this.frameIndex - 1));

                    if (startTime != 0 && !released) {
                        // Subtracts this tick's work from the frame delay: with 50 ms frames, a 12
                        // ms tick waits 38 ms and a 70 ms tick waits 0. The startTime check ends
                        // the loop once completion or failure has reset playback.
                        sendEmptyMessageDelayed(MSG_DRAW, Math.max(this.frameDelay - cost, 0));
                    }
                }
                break;
            case MSG_LOAD:
                // Clears the previous decoder and playback state before decoding the new uri; arg1
                // carries the scale type, which is applied when the frame info arrives.
                resetPlayback();

                Uri uri = (Uri) msg.obj;
                scaleType = msg.arg1;

                if (engine != null) { //There is something left on the surface under last draw.
                    engine.drawByBitmap(blankBitmap, 0, 0, viewWidth, viewHeight);
                }

                // Built with 3 when hasMarshmallow is true, otherwise 2; decode results come back
                // through sendFrameInfo and notifyError.
                frameLoader = new WebpDecoder(SysUtilsNew.hasMarshmallow() ? 3 : 2);
                frameLoader.decode(uri, new WebpDecoder.DecodeCallback() {
                    @Override
                    public void onDecodeComplete(WebpAnimationInfo webpInfo) {
                        sendFrameInfo(webpInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyError(e);
                    }
                });

                break;
            case MSG_FRAMES_READY:
                WebpAnimationInfo webpInfo = (WebpAnimationInfo) msg.obj;
                onInfoLoaded(webpInfo);
                break;
            case MSG_SET_LISTENER:
                listener = (IWebpImageView.AnimationListener) msg.obj;
                break;
            case MSG_RESET:
                resetPlayback();
                break;
            case MSG_RELEASE:
                releaseResources();
                break;
        }
    }

    /**
     * Width and height travel in arg1 and arg2 and become the view size used for scaling and
     * clearing.
     */
    public void setSurface(SurfaceTexture surfaceTexture, int width, int height) {
        if (released) {
            return;
        }

        Message message = Message.obtain();
        message.what = MSG_SET_SURFACE;
        message.arg1 = width;
        message.arg2 = height;
        message.obj = surfaceTexture;

        this.sendMessage(message);
    }

    public void setListener(IWebpImageView.AnimationListener listener) {
        if (released) {
            return;
        }

        Message message = Message.obtain();
        message.what = MSG_SET_LISTENER;
        message.obj = listener;

        this.sendMessage(message);
    }

    public void load(Uri uri, @IWebpImageView.ScaleType int scaleType) {
        if (released) {
            return;
        }

        Message message = Message.obtain();
        message.what = MSG_LOAD;
        message.arg1 = scaleType;
        message.obj = uri;

        this.sendMessage(message);
    }

    public void start() {
        if (released) {
            return;
        }

        this.sendEmptyMessage(MSG_START);
    }

    /**
     * Removes every queued message, including pending surface, listener, load, start and draw
     * messages, before queuing MSG_RESET.
     */
    public void reset() {
        if (released) {
            return;
        }

        this.removeCallbacksAndMessages(null);
        this.sendEmptyMessage(MSG_RESET);
    }

    /**
     * The listener is read when the posted runnable runs, so one already cleared by
     * releaseResources gets no call.
     */
    private void notifyComplete() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if(listener != null)
                    listener.onAnimationEnd();
            }
        });
    }
}
