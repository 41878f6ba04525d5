/*
 * Decodes an animated WebP fetched through the Fresco image pipeline into a bounded queue of
 * renderers for a consumer to play. decode() subscribes to the pipeline, and its result starts one
 * decode thread that walks the frames, takes a renderer from the pool or allocates one, hands
 * rendering to a Worker task and puts the renderer on frameQueue, blocking while the queue is
 * full. The consumer pulls renderers with takeFrame() and returns them with releaseFrame(), so
 * bitmaps are reused. running is the shared stop flag each stage checks, and stop() clears it,
 * interrupts the thread and recycles queued and pooled bitmaps.
 */
package com.quaronia.main.live.gift.webp;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class WebpDecoder {

    private static final String TAG = "b";
    private static final int DEFAULT_CACHE_SIZE = 3;

    private volatile Boolean running = false;

    /**
     * Frames at or below this index are queued without rendering; takeFrame() writes it from the
     * consumer thread and stop() resets it to -1, where no frame is skipped.
     */
    private volatile int startFrame = -1;

    private int maxFrames = DEFAULT_CACHE_SIZE;

    /**
     * Capacity is maxFrames, so put() blocks the decode thread until the consumer takes a frame,
     * which caps how many bitmaps are decoded ahead.
     */
    private final LinkedBlockingQueue<WebpFrameRenderer> frameQueue;

    /**
     * Holds up to three times maxFrames returned renderers so their bitmaps are reused instead of
     * reallocated.
     */
    private final Pools.SynchronizedPool<WebpFrameRenderer> framePool;

    private volatile Thread decodeThread;

    private final AtomicInteger completedFrames = new AtomicInteger(0);

    public interface DecodeCallback {
        void onDecodeComplete(WebpAnimationInfo info);

        void onError(Throwable throwable);
    }

    public WebpDecoder(int cacheSize) {
        maxFrames = cacheSize;
        this.frameQueue = new LinkedBlockingQueue<>(maxFrames);
        this.framePool = new Pools.SynchronizedPool<>(maxFrames * 3);
    }

    /**
     * Runs on the decode thread. Rendering happens on Worker threads, so a queued renderer may not
     * be drawn yet and isReady() tells whether it is. An OutOfMemoryError ends the loop and is
     * reported through onError; a frame count of 0 makes the division throw ArithmeticException,
     * which the decode thread's catch reports.
     */
    private void decodeFrames(WebPImage webPImage, final DecodeCallback callback) throws Exception {
        if (!running) {
            throw new Exception("webp decode stop");
        } else if (webPImage == null) {
            throw new NullPointerException("webPImage is null");
        }

        try {
            // 获取动画帧数、动画时长、画布宽高
            int frameCount = webPImage.getFrameCount();
            int totalDuration = webPImage.getDuration();
            // Integer division drops the remainder: 1000 ms over 3 frames gives 333.
            int frameDuration = totalDuration / frameCount;
            int width = webPImage.getWidth();
            int height = webPImage.getHeight();

            // 动画信息
            final WebpAnimationInfo info = new WebpAnimationInfo();
            info.setFrameCount(frameCount);
            info.setDuration(totalDuration);
            info.setWidth(width);
            info.setHeight(height);
            info.setFrameDuration(frameDuration);

            for (int i = 0; i < frameCount; i++) {
                if (!running) {
                    break;
                }

                // A pooled renderer keeps its bitmap but must lose the rendered flag from its last
                // use, or isReady() would report stale content.
                WebpFrameRenderer frameRenderer = framePool.acquire();
                if (frameRenderer == null) {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    frameRenderer = new WebpFrameRenderer(bitmap);
                } else {
                    frameRenderer.setRendered(false);
                }

                // 获取帧
                if (i > startFrame) {
                    WebPFrame webPFrame = webPImage.getFrame(i);
                    int frameWidth = webPFrame.getWidth();
                    int frameHeight = webPFrame.getHeight();
                    int frameX = webPFrame.getXOffset();
                    int frameY = webPFrame.getYOffset();

                    frameRenderer.setCanvasSize(info.getWidth(), info.getHeight());
                    frameRenderer.setFrameSize(frameWidth, frameHeight);
                    frameRenderer.setFrameOffset(frameX, frameY);
                    frameRenderer.setFrameIndex(i);
                    frameRenderer.setWebpFrame(webPFrame);

                    // 开线程渲染每一帧的bitmap
                    renderFrameAsync(frameRenderer, info, callback);
                } else {
                    Log.v(TAG, "decode skip frame index: " + i);
                    countFrame(info, callback);
                }
                // Blocks while the queue is full; stop() interrupts the thread, and the
                // InterruptedException reaches onError through the decode thread's catch.
                frameQueue.put(frameRenderer);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            DebugUtils.log(e);
            callback.onError(e);
        }
    }

    /**
     * Returns null when the result is not an animated image or its image is not a WebPImage;
     * decodeFrames() then throws NullPointerException.
     */
    private WebPImage extractWebpImage(CloseableReference<CloseableImage> imageRef) throws Exception {
        if (!running) {
            throw new Exception("webp decode stop");
        }
        if (imageRef == null || imageRef.get() == null) {
            throw new NullPointerException("CloseableImage is null");
        }

        if (imageRef.get() instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
            com.facebook.imagepipeline.image.CloseableAnimatedImage closeableImage = (com.facebook.imagepipeline.image.CloseableAnimatedImage) imageRef.get();
            com.facebook.imagepipeline.animated.base.AnimatedImage img = closeableImage.getImageResult().getImage();
            if (img instanceof WebPImage) {
                return (WebPImage) img;
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * When already stopped, the reference is closed here; otherwise the decode thread owns it and
     * closes it in finally once the frame loop ends or fails.
     */
    private void startDecodeThread(final CloseableReference<CloseableImage> imageRef, final DecodeCallback callback) throws Exception {
        if (!running) {
            CloseableReference.closeSafely(imageRef);
            throw new Exception("webp decode stop");
        } else if (imageRef == null) {
            throw new Exception("webp decode stop or NullPointerException");
        }

        final Runnable decodeRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    decodeFrames(extractWebpImage(imageRef), callback);
                } catch (Exception e) {
                    callback.onError(e);
                    e.printStackTrace();
                } finally {
                    CloseableReference.closeSafely(imageRef);
                }
                Log.d(TAG, "decode thread exit!");
            }
        };
        decodeThread = new Thread(decodeRunnable, TAG);
        decodeThread.start();
    }

    /**
     * Recycles bitmaps of renderers waiting in the queue and drains the pool; renderers held by a
     * takeFrame() caller are in neither and are not touched.
     */
    private void recycleBitmaps() {
        try {
            if (frameQueue.size() > 0) {
                Iterator<WebpFrameRenderer> i = frameQueue.iterator();
                while (i.hasNext()) {
                    WebpFrameRenderer frame = i.next();
                    Bitmap bitmap = frame.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    i.remove();
                }
            }

            while (true) {
                WebpFrameRenderer frame = framePool.acquire();
                if (frame == null) {
                    break;
                } else {
                    Bitmap bitmap = frame.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * running is checked again after render() so frames finishing after stop() do not count once
     * completedFrames is reset. A render failure is only printed, so that frame still counts.
     */
    private void renderFrameAsync(final WebpFrameRenderer f,
                                  final WebpAnimationInfo info,
                                  final DecodeCallback callback) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }

                try {
                    // 渲染的耗时
                    long startTime = System.currentTimeMillis();
                    f.render();
                    long interval = (System.currentTimeMillis() - startTime);
                    Log.v(TAG, "decode frame index: " + f.getFrameIndex() + " decode time: " + interval);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!running) {
                    return;
                }

                try {
                    // 渲染完 maxFrames + 1 帧（或全部帧）后回调
                    countFrame(info, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fires onDecodeComplete once, when the count equals min(maxFrames + 1, frameCount). With
     * cacheSize 3 and 10 frames it fires at 4: frames 0 to 2 fill the queue and frame 3's render
     * is posted before put() blocks, so four renders finish without the consumer. A 2-frame
     * animation fires at 2.
     */
    private void countFrame(WebpAnimationInfo info, DecodeCallback callback) {
        if (completedFrames.incrementAndGet() == Math.min(maxFrames + 1, info.getFrameCount()) && callback != null) {
            callback.onDecodeComplete(info);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Disposes undrawn frame data and returns the renderer to the pool. Returns false when the
     * pool is full, or when the renderer is already pooled, since SynchronizedPool then throws
     * IllegalStateException, caught here.
     */
    public boolean releaseFrame(WebpFrameRenderer f) {
        boolean released = false;
        try {
            f.reset();
            released = framePool.release(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return released;
    }

    /**
     * Both callbacks run on the thread that delivers the result, via CallerThreadExecutor. The
     * data source is closed right after getResult(), while the returned reference stays open until
     * the decode thread closes it.
     */
    public void decode(Uri uri, final DecodeCallback callback) {
        running = true;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource =
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new com.facebook.datasource.BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onFailureImpl(@NonNull com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource) {
                dataSource.close();
                callback.onError(new Exception("load DataSource fail"));
            }

            @Override
            protected void onNewResultImpl(@NonNull com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource) {
                try {
                    CloseableReference<CloseableImage> imageRef = dataSource.getResult();
                    dataSource.close();
                    startDecodeThread(imageRef, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * Interrupting wakes a decode thread blocked in put(); completedFrames and startFrame are
     * reset so a later decode() counts from zero.
     */
    public void stop() {
        running = false;
        startFrame = -1;
        try {
            if (decodeThread != null && decodeThread.isAlive()) {
                decodeThread.interrupt();
            }
            decodeThread = null;
            completedFrames.set(0);
            recycleBitmaps();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores startFrame before blocking, so from then on the decode thread skips rendering frames
     * up to that index. Blocks while the queue is empty.
     */
    public WebpFrameRenderer takeFrame(int startFrame) throws Exception {
        this.startFrame = startFrame;
        return frameQueue.take();
    }
}
