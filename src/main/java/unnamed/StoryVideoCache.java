package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The story viewer's video prefetch store (StoryCacheManager's files). A viewer opens it on
 * start; when the last viewer closes, the prefetched beginnings are deleted.
 */
public final class StoryVideoCache {
    private static final StoryVideoCache INSTANCE = new StoryVideoCache();

    private Context context;
    private int users = 0;

    public static StoryVideoCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        users++;
    }

    public synchronized void release() {
        if (users > 0) {
            users--;
        }
        if (users == 0 && context != null) {
            File dir = StoryCacheManager.getInstance(context).getCacheFile("x").getParentFile();
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
