package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

import java.util.ArrayDeque;

/**
 * Keeps the segment bars of the story progress row for reuse while a story screen is open. The
 * screen calls init when it is created and release() when it goes away, which empties the pool.
 */
public final class ProgressBarPool {

    private static final int MAX_SIZE = 30;
    private static final ProgressBarPool INSTANCE = new ProgressBarPool();

    private final ArrayDeque<ProgressBar> bars = new ArrayDeque<>();
    private Context context;

    private ProgressBarPool() {
    }

    public static ProgressBarPool getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        bars.clear();
    }

    /**
     * A bar given back earlier, or null when the pool is empty.
     */
    public synchronized ProgressBar acquire() {
        return bars.pollFirst();
    }

    public synchronized void release(ProgressBar bar) {
        if (bar != null && bars.size() < MAX_SIZE && !bars.contains(bar)) {
            bars.addLast(bar);
        }
    }

    /**
     * Empties the pool.
     */
    public synchronized void release() {
        bars.clear();
        context = null;
    }
}
