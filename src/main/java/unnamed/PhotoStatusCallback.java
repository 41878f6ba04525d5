package unnamed;

import com.quaronia.main.publish.bean.BasePublish;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.manager.PublishManager;
import com.quaronia.main.tribe.activities.TribeFeedActivity;
import com.quaronia.main.tribe.fragments.TribeFeedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the UI thread when a tribe photo's publish status changes: the tribe feed's publish bar
 * is rebuilt from the publish manager's requests to this tribe.
 */
public final class PhotoStatusCallback implements Runnable {

    private final TribeFeedActivity activity;

    public PhotoStatusCallback(TribeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!(activity.commentList instanceof TribeFeedFragment) || activity.commentList.getView() == null) {
            return;
        }
        List<PublishRequest> requests = new ArrayList<>();
        for (BasePublish request : PublishManager.getInstance().getRequests()) {
            if (request instanceof PublishRequest && ((PublishRequest) request).clubId == activity.clubId) {
                requests.add((PublishRequest) request);
            }
        }
        ((TribeFeedFragment) activity.commentList).updatePublishRequests(requests);
    }
}
