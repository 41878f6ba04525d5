package unnamed;

import com.quaronia.main.publish.bean.PublishPhase;
import com.quaronia.main.story.data.StoryCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;

/**
 * The user's own stories still being published (local cells keyed by requestId), so the viewer
 * can show them in the user's scene, retry a failed one or give it up.
 */
public final class LiveConfigManager {
    private static final LiveConfigManager INSTANCE = new LiveConfigManager();

    private final List<StoryCell> publishing = new ArrayList<>();

    public static LiveConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * A story made in the story pages starts publishing: a local cell (keyed by a new requestId,
     * waiting for the publisher, IDLE) joins the user's publishing stories.
     */
    public synchronized StoryCell publish(BaseEngineParams params) {
        StoryCell cell = new StoryCell();
        cell.requestId = System.currentTimeMillis();
        cell.addTime = cell.requestId / 1000;
        cell.publishPhase = PublishPhase.IDLE;
        addPublishing(cell);
        return cell;
    }

    public synchronized void addPublishing(StoryCell cell) {
        if (cell != null && !publishing.contains(cell)) {
            publishing.add(cell);
        }
    }

    public Single<List<StoryCell>> getPublishingCells() {
        synchronized (this) {
            return Single.just((List<StoryCell>) new ArrayList<>(publishing));
        }
    }

    public synchronized boolean hasPublishing() {
        return !publishing.isEmpty();
    }

    public synchronized void cancelPublish(long requestId) {
        Iterator<StoryCell> it = publishing.iterator();
        while (it.hasNext()) {
            StoryCell cell = it.next();
            if (cell.requestId == requestId) {
                cell.publishPhase = PublishPhase.TERMINATED;
                it.remove();
            }
        }
    }

    /** A failed cell goes back to the start of publishing (IDLE) for the publisher to pick up. */
    public synchronized void retryPublish(long requestId) {
        for (StoryCell cell : publishing) {
            if (cell.requestId == requestId && cell.hasError()) {
                cell.publishPhase = PublishPhase.IDLE;
            }
        }
    }
}
