/*
 * Bridges publish request views to the fragment. Cancel first drops the request's view from the
 * fragment's id-keyed view map and its container, then both actions are relayed to a listener the
 * fragment holds weakly.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.view.PublishRequestView;
import com.quaronia.main.tribe.fragments.TribeFeedFragment;

import java.lang.ref.WeakReference;

/**
 * The publish bar of TribeFeedFragment: a deleted request's view leaves the bar at once; retries
 * and deletions go on to the host screen's listener, while it lives.
 */
public final class TribePublishRequestListener implements PublishRequestView.Listener {

    private final TribeFeedFragment fragment;

    public TribePublishRequestListener(TribeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(PublishRequest request) {
        PublishRequestView.Listener host = host();
        if (host != null) {
            host.onRetry(request);
        }
    }

    @Override
    public void onCancel(PublishRequest request) {
        // Removing by request id returns null on a second cancel of the same request, so the view
        // is not detached twice; a null container skips detaching.
        Object view = TribeFeedFragment.getPublishViews(fragment).remove(request.id);
        if (view != null && TribeFeedFragment.getPublishContainer(fragment) != null) {
            TribeFeedFragment.getPublishContainer(fragment).removeView((View) view);
        }
        PublishRequestView.Listener host = host();
        if (host != null) {
            host.onCancel(request);
        }
    }

    private PublishRequestView.Listener host() {
        WeakReference<?> ref = TribeFeedFragment.getListenerRef(fragment);
        // Returns null when no reference was set or its listener was collected, so callers skip
        // relaying.
        return ref == null ? null : (PublishRequestView.Listener) ref.get();
    }
}
