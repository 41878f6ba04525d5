package unnamed;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Map;

/**
 * Something the share popup can share: its share requests keyed by channel, and the channels its
 * share menu offers.
 */
public interface Shareable {

    Map<ShareChannelType, ShareRequest> getShareRequests();

    void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests);

    ShareChannelType[] getMenuItems();
}
