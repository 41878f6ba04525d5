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

    /** The planes kept from the inbox's last first page. */
    public synchronized List<PaperPlane.PaperPlaneEntity> getPlanes() {
        return new ArrayList<>(planes);
    }

    public synchronized void setPlanes(List<PaperPlane.PaperPlaneEntity> list) {
        planes.clear();
        planes.addAll(list);
    }

    private final java.util.Set<Long> opened = new java.util.HashSet<>();

    /** A plane the user has opened on this device; the inbox shows it greyed. */
    public synchronized void markOpened(long id) {
        opened.add(id);
    }

    public synchronized boolean isOpened(long id) {
        return opened.contains(id);
    }
}
