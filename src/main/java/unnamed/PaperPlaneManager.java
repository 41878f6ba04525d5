package unnamed;

import com.quaronia.main.data.enumerable.PaperPlane;

import java.util.ArrayList;
import java.util.List;

/**
 * The paper planes of the user's inbox, kept for the inbox list and the inbox badge.
 */
public final class PaperPlaneManager {

    private static final PaperPlaneManager INSTANCE = new PaperPlaneManager();

    private final List<PaperPlane.PaperPlaneEntity> planes = new ArrayList<>();

    private PaperPlaneManager() {
    }

    public static PaperPlaneManager getInstance() {
        return INSTANCE;
    }

    /** Number of planes in the inbox. */
    public synchronized int getCount() {
        return planes.size();
    }
}
