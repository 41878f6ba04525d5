/*
 * Keeps one ImagePrefetcher per scene string in a process-wide singleton and creates each one on
 * first request, using the stored Context and a Handler bound to a private background thread.
 * Public calls look the scene up, creating it if absent, and forward reset, source, start or
 * destroy to it. The handler runs on that thread and either asks the scene's prefetcher to
 * prefetch or passes a Uri to a static single-image call. init must come before the first scene
 * lookup, and destroy() stops the thread for every scene.
 */
package com.quaronia.common.data;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.quaronia.common.data.managers.ImagePrefetcher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ImagePrefetchManager {
    /**
     * Guarded by this instance's lock, since it is used both from callers' threads and from the
     * handler thread.
     */
    private final Map<String, ImagePrefetcher> prefetchers = new HashMap<>();
    private Context context;
    private final HandlerThread handlerThread = new HandlerThread("IPM");
    private final Handler handler;

    /**
     * The thread must be started before the handler is built, because getLooper returns null for a
     * HandlerThread that is not yet running.
     */
    private ImagePrefetchManager() {
        handlerThread.start();
        handler = new PrefetchHandler(handlerThread.getLooper(), this);
    }

    public static ImagePrefetchManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Creates the entry lazily, so it never returns null and any scene name, even an unknown one,
     * gains a prefetcher. A prefetcher made before init receives a null Context.
     */
    private synchronized ImagePrefetcher getPrefetcher(String scene) {
        if (prefetchers.containsKey(scene)) {
            return prefetchers.get(scene);
        }
        prefetchers.put(scene, new ImagePrefetcher(scene, context, handler));
        return prefetchers.get(scene);
    }

    /**
     * Clears every scene and quits the looper, which drops messages still queued. The thread is
     * started only in the constructor, so messages sent after this are not handled.
     */
    public void destroy() {
        synchronized (this) {
            prefetchers.clear();
        }
        try {
            handlerThread.quit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void destroyPreFetch(String scene) {
        if (getPrefetcher(scene) != null) {
            getPrefetcher(scene).reset();
        }
    }

    public void reset(String scene) {
        if (getPrefetcher(scene) != null) {
            getPrefetcher(scene).reset();
        }
    }

    public void setSourceProvider(String scene, SourceProvider provider) {
        if (getPrefetcher(scene) != null) {
            getPrefetcher(scene).setSourceProvider(provider);
        }
    }

    public void start(String scene) {
        if (getPrefetcher(scene) != null) {
            getPrefetcher(scene).start();
        }
    }

    /**
     * The lookup may create the prefetcher just before it is destroyed. Removal takes the same
     * lock as getPrefetcher so that map access stays consistent across threads.
     */
    public void destroy(String scene) {
        if (getPrefetcher(scene) != null) {
            getPrefetcher(scene).destroy();
        }
        synchronized (this) {
            prefetchers.remove(scene);
        }
    }

    private static class SingletonHolder {
        private static final ImagePrefetchManager INSTANCE = new ImagePrefetchManager();
    }

    public void init(Context context) {
        this.context = context;
    }

    private static final String TAG = "ImagePrefetchManager";

    public interface SourceProvider {
        boolean hasNext();

        boolean shouldLoad();

        String next();
    }

    public static class PrefetchHandler extends Handler {
        public static final int MESSAGE_PREFETCH = 1;
        public static final int MESSAGE_START = 2;

        /**
         * Held weakly so that queued messages do not keep the manager alive. Once it has been
         * collected, start messages are ignored.
         */
        private final WeakReference<ImagePrefetchManager> managerRef;

        public PrefetchHandler(Looper looper, ImagePrefetchManager ipm) {
            super(looper);
            managerRef = new WeakReference<>(ipm);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be the scene String for MESSAGE_START and a Uri for MESSAGE_PREFETCH.
            // Any other type throws ClassCastException on the handler thread.
            if (msg.what == MESSAGE_START) {
                if (managerRef != null && managerRef.get() != null) {
                    ImagePrefetcher prefetcher = managerRef.get().getPrefetcher((String) msg.obj);
                    if (prefetcher != null) {
                        prefetcher.prefetch();
                    }
                }
            } else if (msg.what == MESSAGE_PREFETCH) {
                ImagePrefetcher.prefetchSingleMemory((Uri) msg.obj);
            }
        }
    }
}
