/*
 * Carries share settings for a live: whether sharing is enabled, the CreateLiveRequest and a
 * ShareRequest per channel type, plus an initialized flag.
 */
package app.event;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.live.data.CreateLiveRequest;

import java.util.Map;

public class ShareLiveState {
    public boolean initialized;

    public boolean shareEnabled;

    public CreateLiveRequest request;

    public Map<ShareChannelType, ShareRequest> shareRequests;

    /**
     * Sets only initialized, so shareEnabled stays false and request and shareRequests stay null.
     */
    public ShareLiveState(final boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Always sets initialized to false, so this form cannot mark a state as initialized.
     */
    public ShareLiveState(final boolean shareEnabled,
                          final CreateLiveRequest request,
                          final Map<ShareChannelType, ShareRequest> shareRequests) {
        this.initialized = false;
        this.shareEnabled = shareEnabled;
        this.request = request;
        this.shareRequests = shareRequests;
    }
}
