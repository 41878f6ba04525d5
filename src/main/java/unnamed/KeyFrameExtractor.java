/*
 * Decodes frames from one video on a single background thread, optionally scales each to the size
 * set by setFrameSize, and posts each result or error back to the main thread. The retriever is
 * opened lazily by the first load and is touched only on that executor thread, so loads and its
 * release never run at once. cancel() raises a flag that drops pending work and undelivered
 * results, then queues the release and shuts the executor down. After cancel() the object cannot
 * be reused.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pulls frames of one video for the clip editor's timeline, one at a time on a background thread,
 * scaled to the frame size. cancel() stops pending loads and frees the retriever.
 */
public class KeyFrameExtractor {

    private final Context context;
    private final Uri videoUri;
    private final long durationUs;
    /**
     * One worker thread runs loads in call order and keeps the retriever confined to that thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaMetadataRetriever retriever;
    /**
     * Zero or less in either dimension (the default before setFrameSize) means frames are
     * delivered at their decoded size.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Volatile because it is written by cancel() and read on both the worker and the main thread.
     */
    private volatile boolean cancelled;

    public KeyFrameExtractor(Context context, Uri videoUri, long durationUs) {
        this.context = context.getApplicationContext();
        this.videoUri = videoUri;
        this.durationUs = durationUs;
    }

    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    /**
     * Loads the sync frame nearest timeUs (clamped to the video length); a negative time takes
     * any frame the retriever picks.
     */
    public void loadFrame(final long timeUs, final KeyFrameCallback callback) {
        // Checked before execute because the executor is shut down by cancel(), and a shut-down
        // executor rejects new tasks with an exception.
        if (cancelled || callback == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Loads queued before cancel() return here without opening or reading the
                // retriever.
                if (cancelled) {
                    return;
                }
                try {
                    // Example: with durationUs 10,000,000, a request for 12,000,000 reads at
                    // 10,000,000. With durationUs 0 the time is used unclamped, and any negative
                    // time becomes -1.
                    long time = timeUs < 0 ? -1 : (durationUs > 0 ? Math.min(timeUs, durationUs) : timeUs);
                    // OPTION_CLOSEST_SYNC returns the nearest key frame, which can sit away from
                    // the requested time. Failures while opening the source also land in the catch
                    // below.
                    Bitmap frame = getRetriever().getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame == null) {
                        throw new IllegalStateException("no frame at " + time + " us");
                    }
                    if (frameWidth > 0 && frameHeight > 0
                            && (frame.getWidth() != frameWidth || frame.getHeight() != frameHeight)) {
                        Bitmap scaled = Bitmap.createScaledBitmap(frame, frameWidth, frameHeight, true);
                        // The original is recycled only when a separate bitmap came back, so the
                        // bitmap handed on is never a recycled one.
                        if (scaled != frame) {
                            frame.recycle();
                        }
                        frame = scaled;
                    }
                    final Bitmap result = frame;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, so a result posted before cancel()
                            // but run after it is dropped.
                            if (!cancelled) {
                                // The callback gets the requested timeUs, not the clamped or key
                                // frame time.
                                callback.onBitmapReady(result, timeUs);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }

    private MediaMetadataRetriever getRetriever() {
        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, videoUri);
        }
        return retriever;
    }

    public void cancel() {
        cancelled = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Queued behind any pending loads, which all return early once the flag is set, so
                // release happens after the last use. Errors from release are ignored.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception ignore) {
                    }
                    retriever = null;
                }
            }
        });
        // shutdown lets the queued release still run, then ends the worker thread.
        executor.shutdown();
    }
}
