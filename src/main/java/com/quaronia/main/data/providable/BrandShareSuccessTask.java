/*
 * Runnable that BrandShareListener posts after a brand share response with code 0. When run, it
 * delivers either a ListPage of Shows or the IndexedItem list to the provider's listener, chosen
 * by that listener's refresh flag. The raw pojo is kept so that the next key returned by the
 * server can be read when the task runs, by casting its data to BrandAccountRecommendDetailsInfo.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.enumerable.BrandAccountRecommendDetailsInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;

import java.util.List;

class BrandShareSuccessTask implements Runnable {
    final BrandShareListener brandShareListener;
    final List shows;
    final TypedResponsePojo pojo;
    final List items;

    @Override
    public void run() {
        // The listener is checked when the task runs, not when it was posted, so a listener
        // cleared in between receives nothing.
        if (brandShareListener.provider.listener != null) {
            // refresh sends a ListPage of Shows to onShowPageLoaded; otherwise the next key and
            // IndexedItems go to onFeedLoaded. Both take the next key from the response data.
            if (brandShareListener.refresh) {
                ListPage<Show> listPage = new ListPage<>(shows, brandShareListener.nextKey,
                        ((BrandAccountRecommendDetailsInfo) pojo.data).nextKey);
                brandShareListener.provider.listener
                        .onShowPageLoaded(listPage);
            } else {
                brandShareListener.provider.listener.onFeedLoaded(((BrandAccountRecommendDetailsInfo) pojo.data).nextKey, items);
            }
        }
    }

    BrandShareSuccessTask(BrandShareListener brandShareListener, List shows, TypedResponsePojo pojo, List items) {
        this.brandShareListener = brandShareListener;
        this.shows = shows;
        this.pojo = pojo;
        this.items = items;
    }
}
