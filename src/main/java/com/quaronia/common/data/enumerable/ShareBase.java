/*
 * Contract for shareable objects: the platform they belong to and a replaceable map from each
 * share channel type to its share request.
 */
package com.quaronia.common.data.enumerable;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Map;

public interface ShareBase {
    SharePlatforms.Platform getSharePlatform();

    Map<ShareChannelType, ShareRequest> getShareRequests();

    void setShareRequests(Map<ShareChannelType, ShareRequest> requests);

}
