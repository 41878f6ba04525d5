/*
 * Runs the like animation on a Looper thread. Public methods only post messages, and handleMessage
 * does all drawing and list changes on that thread, so activeLikes and finishedLikes are touched
 * from one thread. A surface is bound with setHolder or setTexture, and likes are added by type or
 * as ready-made objects. A self-rescheduling MSG_DRAW then redraws every active like each
 * drawInterval ms until none remain. Likes that report inactive move to finishedLikes and are
 * handed back to LikeHelper from an idle handler, on a flush, or on release; stop disables the
 * public calls and queues a final release.
 */
package com.quaronia.main.live.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.quaronia.utils.SysUtilsNew;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 点赞动画绘制Handler
 */
public class LikeDrawHandler extends Handler {
    private static final String TAG = LikeDrawHandler.class.getSimpleName();

    /**
     * Add-by-type messages carry the type in arg1, the batch message carries its remaining count
     * in arg2, and init messages carry the width and height in arg1 and arg2.
     */
    private static final int MSG_INIT_HOLDER = 1;
    private static final int MSG_INIT_TEXTURE = 2;
    private static final int MSG_SET_DRAW_INTERVAL = 3;
    private static final int MSG_SET_MAX_COUNT = 4;
    private static final int MSG_RELEASE = 5;
    private static final int MSG_DRAW = 6;
    private static final int MSG_ADD_TYPE = 7;
    private static final int MSG_ADD_TYPE_BATCH = 8;
    private static final int MSG_FLUSH = 9;
    private static final int MSG_ADD_LIKE = 10;

    private Surface surface;
    private SurfaceHolder surfaceHolder;
    /**
     * Held weakly; addLikeOfType adds nothing once the context has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Held while a canvas is locked or the surface is released.
     */
    private final Object lock = new Object();

    /**
     * Delay in milliseconds between frames; a new value takes effect when the pending draw message
     * reschedules itself.
     */
    private int drawInterval = 50;
    /**
     * Cap on active likes, applied only when adding by type.
     */
    private int maxCount = 30;
    private int width;
    private int height;
    /**
     * 1 means the SurfaceHolder path and 2 the Surface path. Before any init the value is 0, and
     * lockCanvas then finds no surface and returns null.
     */
    private int surfaceType;
    private Rect bounds;

    /**
     * Volatile because it is read on caller threads and written by stop.
     */
    private volatile boolean enabled = true;
    private boolean hardwareAccelerated = false;
    private List<ILike> activeLikes = new LinkedList<>();
    private List<ILike> finishedLikes = new LinkedList<>();
    private boolean idleHandlerAdded;

    /**
     * The looper decides which thread runs every message and draw.
     */
    public LikeDrawHandler(Looper looper, Context context) {
        super(looper);
        this.contextRef = new WeakReference<Context>(context);
        if (SysUtilsNew.hasMarshmallow()) {
            hardwareAccelerated = false;
        }
    }

    private void setupSurface() {
        // The size comes from the init message; bounds is the dirty rectangle passed when locking
        // the texture surface.
        bounds = new Rect(0, 0, width, height);
        drawClearFrame();

        // Returning true keeps this registered, so recycling happens between messages rather than
        // inside a draw. It is added on the first init only, since later inits would stack copies.
        if (!idleHandlerAdded) {
            idleHandlerAdded = true;
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    recycleFinishedLikes();
                    return true;
                }
            });
        }
    }

    /**
     * 添加指定类型的Like
     *
     * @param type
     */
    private void addLikeOfType(@ILike.Type int type) {
        // Extra requests beyond the cap are dropped, not queued.
        if (activeLikes.size() >= maxCount) {
            return;
        }

        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        // LikeHelper may return null, in which case nothing is added.
        ILike like = LikeHelper.obtainLike(contextRef.get(), type);
        if (like == null) {
            return;
        }
        activeLikes.add(like);

        // Only one draw chain may exist; a second MSG_DRAW would reschedule itself too and double
        // the frame rate.
        if (!hasMessages(MSG_DRAW)) {
            sendEmptyMessage(MSG_DRAW);
        }
    }

    /**
     * 添加一个已构造好的Like, msg模式
     */
    private void addLikeFromMessage(Object obj) {
        // Unlike addLikeOfType, this path does not check maxCount.
        ILike like = (ILike) obj;
        if (like == null) {
            return;
        }
        activeLikes.add(like);

        if (!hasMessages(MSG_DRAW)) {
            sendEmptyMessage(MSG_DRAW);
        }
    }

    /**
     * 请求添加指定类型的点赞动画
     *
     * @param type
     */
    public void requestAddLike(@ILike.Type int type) {
        if (!enabled) {
            return;
        }

        // Message.obtain reuses pooled messages instead of allocating one each time.
        Message msg = Message.obtain();
        msg.what = MSG_ADD_TYPE;
        msg.arg1 = type;
        sendMessage(msg);
    }


    /**
     * 添加一个已构造好的Like
     * @param like
     */
    public void addLike(ILike like) {
        if (!enabled) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_ADD_LIKE;
        msg.obj = like;
        sendMessage(msg);
    }

    /**
     * 请求添加 count 个指定类型的赞
     *
     * @param type  特效类型
     * @param count 指定类型特效的数量
     */
    public void requestAddLikes(@ILike.Type int type, int count) {
        if (!enabled || count <= 0) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_ADD_TYPE_BATCH;
        msg.arg1 = type;
        // Example: a count of 100 with maxCount 30 queues at most 30 adds, each still subject to
        // the cap when it runs. maxCount is read on the caller thread here.
        msg.arg2 = Math.min(count, maxCount);
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT_HOLDER:
                surfaceType = 1;
                surfaceHolder = (SurfaceHolder) msg.obj;
                width = msg.arg1;
                height = msg.arg2;
                setupSurface();
                break;
            case MSG_INIT_TEXTURE:
                surfaceType = 2;
                SurfaceTexture texture = (SurfaceTexture) msg.obj;
                surface = new Surface(texture);
                width = msg.arg1;
                height = msg.arg2;
                setupSurface();
                break;
            case MSG_SET_DRAW_INTERVAL:
                drawInterval = msg.arg1;
                break;
            case MSG_SET_MAX_COUNT:
                maxCount = msg.arg1;
                break;
            case MSG_RELEASE:
                releaseSurface();
                break;
            case MSG_DRAW:
                // With nothing to draw, the frame is cleared and the chain stops; the next add
                // starts it again.
                if (activeLikes.size() == 0) {
                    drawClearFrame();
                    return;
                }

                // Scheduled before drawing, so the interval is counted from the start of this
                // frame. With 50 ms and a 20 ms draw, the next frame comes 30 ms after this one
                // ends.
                sendEmptyMessageDelayed(MSG_DRAW, drawInterval);
                drawFrame();
                break;
            case MSG_ADD_TYPE:
                addLikeOfType(msg.arg1);
                break;
            case MSG_ADD_TYPE_BATCH:
                // A batch counts down arg2, one add every 300 ms. Example: a count of 3 adds at 0,
                // 300 and 600 ms, and the fourth message, carrying 0, ends the chain.
                if (msg.arg2 < 1) {
                    return;
                }

                addLikeOfType(msg.arg1);

                // A new message is needed because the incoming one is recycled after handleMessage
                // returns.
                Message msgBatch = Message.obtain();
                msgBatch.what = MSG_ADD_TYPE_BATCH;
                msgBatch.arg1 = msg.arg1;
                msgBatch.arg2 = msg.arg2 - 1;
                sendMessageDelayed(msgBatch, 300);
                break;
            case MSG_FLUSH:
                flushLikesInternal();
                break;
            case MSG_ADD_LIKE:
                addLikeFromMessage(msg.obj);
                break;
            default:
                break;
        }
    }

    private static void clearCanvas(Canvas canvas) {
        // CLEAR mode wipes every pixel to transparent; drawing a transparent colour with the
        // default blending would leave the old frame visible.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    private void drawClearFrame() {
        synchronized (lock) {
            try {
                // With no surface, a disabled handler or an invalid surface, no canvas is returned
                // and nothing happens.
                Canvas canvas = lockCanvas(bounds);
                if (canvas != null) {
                    clearCanvas(canvas);
                    unlockCanvas(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void drawFrame() {
        synchronized (lock) {
            Canvas canvas = null;
            try {
                canvas = lockCanvas(bounds);
                if (canvas != null) {
                    clearCanvas(canvas);
                    drawLikes(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Unlocking in finally posts the canvas even if a like threw while drawing; a
                // surface left locked cannot be locked again for the next frame.
                if (canvas != null) {
                    try {
                        unlockCanvas(canvas);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    private void drawLikes(Canvas canvas) {
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<ILike> iterator = activeLikes.iterator();
        while (iterator.hasNext()) {
            ILike like = iterator.next();
            like.draw(canvas);
            if (!like.isActive()) {
                iterator.remove();
                finishedLikes.add(like);
            }
        }
    }

    private void flushLikesInternal() {
        // Every like, finished or not, is recycled at once instead of waiting for the idle
        // handler, and then the surface is blanked.
        finishedLikes.addAll(activeLikes);
        activeLikes.clear();
        recycleFinishedLikes();
        drawClearFrame();
    }

    private void recycleFinishedLikes() {
        for (ILike like : finishedLikes) {
            // contextRef.get() is passed as is and may be null once the context is gone.
            LikeHelper.recycleLike(contextRef.get(), like);
        }
        finishedLikes.clear();
    }

    private void releaseSurface() {
        synchronized (lock) {
            if (surface != null) {
                // This Surface was created here from the texture, so it is released here; the
                // holder belongs to the caller and is only dropped.
                surface.release();
                surface = null;
            }

            surfaceHolder = null;

            // All likes, active or finished, go back to LikeHelper before both lists end empty.
            finishedLikes.addAll(activeLikes);
            recycleFinishedLikes();
            activeLikes.clear();
        }
    }

    private Canvas lockCanvas(Rect dirty) {
        // After stop, this returns null, so no further frame reaches the surface.
        if (!enabled) {
            return null;
        }

        Canvas canvas = null;
        if (surfaceType == 1) {
            // The holder path locks the whole surface and ignores the dirty rectangle.
            if (surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
                canvas = surfaceHolder.lockCanvas();
            }
        } else {
            if (surface != null && surface.isValid()) {
                if (hardwareAccelerated) {
                    canvas = surface.lockHardwareCanvas();
                } else {
                    canvas = surface.lockCanvas(dirty);
                }
            }
        }

        return canvas;
    }

    private void unlockCanvas(Canvas canvas) {
        // The unlock must match the path that locked the canvas, chosen again by surfaceType.
        if (surfaceType == 1) {
            if (surfaceHolder != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        } else {
            if (surface != null) {
                surface.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 清除所有活动的点赞对象
     */
    public void flushLikes() {
        if (!enabled) {
            return;
        }

        // Pending adds and draws are removed first so they cannot refill the screen after the
        // flush; queued addLike messages are not removed and still arrive afterwards.
        removeMessages(MSG_ADD_TYPE_BATCH);
        removeMessages(MSG_ADD_TYPE);
        removeMessages(MSG_DRAW);
        sendEmptyMessage(MSG_FLUSH);
    }

    /**
     * The Surface and bounds are built on the handler thread when the message runs.
     */
    public void setTexture(SurfaceTexture texture, int width, int height) {
        if (!enabled) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_INIT_TEXTURE;
        msg.arg1 = width;
        msg.arg2 = height;
        msg.obj = texture;
        sendMessage(msg);
    }

    public void setHolder(SurfaceHolder holder, int width, int height) {
        if (!enabled) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_INIT_HOLDER;
        msg.arg1 = width;
        msg.arg2 = height;
        msg.obj = holder;
        sendMessage(msg);
    }

    /**
     * 设置多久重绘一帧画面
     *
     * @param interval 毫秒
     */
    public void setDrawInterval(int interval) {
        if (!enabled) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_SET_DRAW_INTERVAL;
        msg.arg1 = interval;
        sendMessage(msg);
    }

    /**
     * 设置最大的数量, 当活动的点赞对象超过该数字后, 将不再增加新的赞
     *
     * @param count 数量
     */
    public void setMaxCount(int count) {
        // Likes already active are not trimmed; the cap only blocks later adds by type.
        if (!enabled) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_SET_MAX_COUNT;
        msg.arg1 = count;
        sendMessage(msg);
    }

    /**
     * 释放Handler的所有资源
     */
    public void stop() {
        if (!enabled) {
            return;
        }
        // The flag is cleared first, so any later public call is ignored and lockCanvas returns
        // null. Then everything queued is dropped and release runs as the last message.
        enabled = false;

        removeCallbacksAndMessages(null);
        sendEmptyMessage(MSG_RELEASE);
    }
}
