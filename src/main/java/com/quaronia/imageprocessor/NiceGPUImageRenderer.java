/*
 * Applies image and filter changes to a singleton engine from GLSurfaceView render callbacks.
 * Changes from any thread are wrapped in Runnables and queued into two synchronized queues instead
 * of being applied at once. Each onDrawFrame drains the first queue, has the engine draw at the
 * size recorded by onSurfaceChanged, then drains the second queue. Queued work only runs when a
 * frame is drawn, so callers need to request a render after a change. The current filter is kept
 * here so that replacing it can destroy the previous one once the engine has switched over.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.quaronia.imageprocessor.nativecode.ImageProcessorEngine;
import com.quaronia.imageprocessor.util.LogUtils;
import com.quaronia.utils.DebugUtils;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NiceGPUImageRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "NiceGPUImageRenderer";

    /**
     * Set in onSurfaceChanged and passed to the engine on every draw; it stays zero until the
     * first surface change.
     */
    private int mCurrentSurfaceWidth;

    private int mCurrentSurfaceHeight;

    private final ImageProcessorEngine mImageProcessorEngine;

    /**
     * Written only inside queued tasks on the GL thread; adjustFilter reads it from the calling
     * thread to tell whether a filter has been set yet.
     */
    private NiceGPUImageFilter mCurrentFilter;

    /**
     * Tasks that must reach the engine before it draws, such as setBitmap and setFilter; each
     * queue is guarded by synchronizing on itself.
     */
    private final Queue<Runnable> mRunOnDraw;
    /**
     * Tasks that must wait until the draw has used the data, such as recycling a bitmap or
     * destroying a filter.
     */
    private final Queue<Runnable> mRunOnDrawEnd;

    public NiceGPUImageRenderer() {
        mImageProcessorEngine = ImageProcessorEngine.getInstance();
        mRunOnDraw = new LinkedList<Runnable>();
        mRunOnDrawEnd = new LinkedList<Runnable>();
    }

    /**
     * Drops pending tasks without running them; the lock stops this from interleaving with an add
     * or a drain on another thread.
     */
    private static void clearQueue(final Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll();
            }
        }
    }

    /**
     * Runs and removes tasks in FIFO order while holding the queue's lock. Because the lock is
     * reentrant, a task that queues onto the same queue is run in this same pass, while other
     * threads block on enqueue until the drain ends.
     */
    private static void runAll(final Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                final Runnable runnable = queue.poll();
                final long startTime = System.currentTimeMillis();
                runnable.run();
                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("run ").append(runnable.toString());
                stringBuilder.append(" time:").append(System.currentTimeMillis() - startTime);
            }
        }
    }

    /**
     * Ignored until a filter has been set; otherwise the engine applies the adjustment on the next
     * frame.
     */
    public void adjustFilter(final NiceGPUImageFilter filter) {
        if (mCurrentFilter == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                mImageProcessorEngine.adjustFilter(filter);
            }
        });
    }

    public void clearAllQueue() {
        clearQueue(mRunOnDraw);
        clearQueue(mRunOnDrawEnd);
    }

    /**
     * The order matters: setup tasks must reach the engine before it draws, and cleanup tasks must
     * not run until the draw is done.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        LogUtils.d("onDrawFrame");
        runAll(mRunOnDraw);
        mImageProcessorEngine.onDraw(mCurrentSurfaceWidth, mCurrentSurfaceHeight);
        runAll(mRunOnDrawEnd);
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        LogUtils.d("Renderer onSurfaceChanged(" + width + "-" + height + ")");
        mCurrentSurfaceWidth = width;
        mCurrentSurfaceHeight = height;
    }

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        LogUtils.d("Renderer onSurfaceCreated()");
        // Runs on each surface creation, so the engine is set up again whenever a new GL context
        // is created.
        mImageProcessorEngine.init();
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    protected void runOnDrawEnd(final Runnable runnable) {
        synchronized (mRunOnDrawEnd) {
            mRunOnDrawEnd.add(runnable);
        }
    }

    public void setFilter(final NiceGPUImageFilter filter) {
        setFilter(filter, true);
    }

    /**
     * Null is ignored. The config check runs on the GL thread, so a wrong config throws there and
     * not in the caller. With recycle set, the bitmap is recycled only after the frame that
     * uploaded it.
     */
    public void setImageBitmap(final Bitmap bitmap, final boolean recycle) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (bitmap.getConfig() != NiceGPUImage.BITMAP_CONFIG) {
                    throw new IllegalArgumentException("Only support Bitmap.Config.ARGB_8888 bitmap config");
                }
                mImageProcessorEngine.setBitmap(bitmap);
            }
        });
        if (recycle) {
            runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    bitmap.recycle();
                }
            });
        }
    }

    public void setFilter(final NiceGPUImageFilter filter, boolean destroyAfterSet) {
        if (filter == null) {
            DebugUtils.log(new Exception("setFilter null"));
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                try {
                    // The new filter is initialised and handed to the engine before the old one is
                    // destroyed. On an exception the old filter stays current and the error is logged.
                    final NiceGPUImageFilter oldFilter = mCurrentFilter;
                    // Setting the same instance again destroys it first, so the init below starts
                    // from a fresh state.
                    if (oldFilter == filter) {
                        oldFilter.destroy();
                    }
                    filter.init();
                    mImageProcessorEngine.setFilter(filter);
                    mCurrentFilter = filter;
                    if (oldFilter != null && oldFilter != filter) {
                        oldFilter.destroy();
                    }
                } catch (Exception e) {
                    DebugUtils.log(e);
                }
            }
        });
        // Destroys whichever filter is current once the frame has drawn; mCurrentFilter still
        // refers to it afterwards.
        if (destroyAfterSet) {
            runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentFilter != null) {
                        mCurrentFilter.destroy();
                    }
                }
            });
        }
    }

    public void setImageBitmap(final Bitmap bitmap) {
        setImageBitmap(bitmap, false);
    }

    public void setImageBitmap(final ByteBuffer byteBuffer) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                mImageProcessorEngine.setBitmap(byteBuffer);
            }
        });
    }

    /**
     * Uses the same replacement order as setFilter(filter, destroyAfterSet), but the engine gets
     * the filter through setFilterWithCpu with the given bitmap. A null filter is not checked
     * here; it throws inside the task, where the exception is logged.
     */
    public void setFilter(final NiceGPUImageFilter filter, final Bitmap bmp, boolean destroyAfterSet) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                try {
                    final NiceGPUImageFilter oldFilter = mCurrentFilter;
                    if (oldFilter == filter) {
                        oldFilter.destroy();
                    }
                    filter.init();
                    mImageProcessorEngine.setFilterWithCpu(filter, bmp);
                    mCurrentFilter = filter;
                    if (oldFilter != null && oldFilter != filter) {
                        oldFilter.destroy();
                    }
                } catch (Exception e) {
                    DebugUtils.log(e);
                }
            }
        });
        if (destroyAfterSet) {
            runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentFilter != null) {
                        mCurrentFilter.destroy();
                    }
                }
            });
        }
    }

    /**
     * Calls the engine directly on the calling thread, not through the queues, and leaves pending
     * tasks in place.
     */
    public void destroy() {
        mImageProcessorEngine.destroy();
    }

    /**
     * Reads from the engine on the calling thread, outside the draw queues.
     */
    public Bitmap getImageBitmap(int width, int height) {
        return mImageProcessorEngine.getFilteredBitmap(width, height);
    }

    public JniBitmapHolder getJniBitmapHolder(int width, int height) {
        return mImageProcessorEngine.getFilteredJniBitmapHolder(width, height);
    }
}
