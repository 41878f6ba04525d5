package unnamed;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Map;

/**
 * Share data that offers a request per channel and the channels to show.
 */
public interface Sharable {
    Map<ShareChannelType, ShareRequest> getShareRequests();

    ShareChannelType[] getShareChannels();
}
