/*
 * Carries one SkuPostListInfo.SortConfig. SortConfigEvent holds the separate SkuCommentEntityV2
 * variant.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.shop.enumerable.SkuPostListInfo;

public class PostSortEvent {
    public SkuPostListInfo.SortConfig sortConfig;

    public PostSortEvent(SkuPostListInfo.SortConfig sortConfig) {
        this.sortConfig = sortConfig;
    }
}
