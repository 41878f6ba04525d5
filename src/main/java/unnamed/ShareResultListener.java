/*
 * Reacts to share-popup callbacks for a discover video. Only onError does anything, showing a
 * short toast; start, success and cancel are ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;
import com.quaronia.main.share.popups.PopupShareWindowHelper;

/**
 * How a discover video's share went: a failed share is told with a toast.
 */
public class ShareResultListener implements PopupShareWindowHelper.ShareCallback {

    private final DiscoverVideoFragment fragment;

    public ShareResultListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(ShareChannelType key, ShareRequest request) {
    }

    @Override
    public void onSuccess(ShareChannelType key, ShareRequest request) {
    }

    /**
     * The fragment's context is read through its reference when the error arrives. If that context
     * is gone, null fails the instanceof check and no toast is shown.
     */
    @Override
    public void onError(ShareChannelType key, ShareRequest request, Throwable throwable) {
        Object context = DiscoverVideoFragment.getContextRef(fragment).get();
        if (context instanceof Context) {
            Toast.makeText((Context) context, R.string.discover_video_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCanceled(ShareChannelType key, ShareRequest request, Throwable throwable) {
    }
}
