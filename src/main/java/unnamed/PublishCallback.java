package unnamed;

import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.view.PublishRequestView;
import com.quaronia.main.tribe.activities.TribeFeedActivity;

/**
 * The tribe feed screen's answer to a retried or deleted publish request of its bar (the request
 * view has handed the request to the publish manager): the bar shows the requests anew.
 */
public final class PublishCallback implements PublishRequestView.Listener {

    private final TribeFeedActivity activity;

    public PublishCallback(TribeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(PublishRequest request) {
        ThreadUtils.postOnUiThread(new PhotoStatusCallback(activity));
    }

    @Override
    public void onCancel(PublishRequest request) {
        ThreadUtils.postOnUiThread(new PhotoStatusCallback(activity));
    }
}
