package unnamed;

import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.manager.PublishManager;
import com.quaronia.main.tribe.fragments.TribeFeedFragment;

import java.util.List;

/**
 * Applies TribeFeedFragment's sorted publish requests on the UI thread: the published ones leave
 * the publish manager (the feed was refreshed and shows them); the failed, running and waiting
 * ones each get a view in the publish bar, in that order.
 */
public final class PublishRequestsUpdater implements Runnable {

    private final TribeFeedFragment fragment;
    private final List<PublishRequest> successes;
    private final List<PublishRequest> idles;
    private final List<PublishRequest> ings;
    private final List<PublishRequest> errors;

    public PublishRequestsUpdater(TribeFeedFragment fragment, List<PublishRequest> successes, List<PublishRequest> idles,
                                  List<PublishRequest> ings, List<PublishRequest> errors) {
        this.fragment = fragment;
        this.successes = successes;
        this.idles = idles;
        this.ings = ings;
        this.errors = errors;
    }

    @Override
    public void run() {
        for (PublishRequest request : successes) {
            PublishManager.getInstance().remove(request);
        }
        if (fragment.getView() == null) {
            return;
        }
        for (PublishRequest request : errors) {
            TribeFeedFragment.addPublishRequestView(fragment, request);
        }
        for (PublishRequest request : ings) {
            TribeFeedFragment.addPublishRequestView(fragment, request);
        }
        for (PublishRequest request : idles) {
            TribeFeedFragment.addPublishRequestView(fragment, request);
        }
    }
}
