/*
 * Carries one SkuCommentEntityV2.SortConfig. PostSortEvent holds the separate
 * SkuPostListInfo.SortConfig type.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.shop.enumerable.SkuCommentEntityV2;

public class SortConfigEvent {
    public SkuCommentEntityV2.SortConfig sortConfig;

    public SortConfigEvent(SkuCommentEntityV2.SortConfig sortConfig) {
        this.sortConfig = sortConfig;
    }
}
