/*
 * Handles the brand share list response for ShowDataProvider. onStream parses the body with
 * LoganSquare through a BrandShareResponseType token and throws when the parsed data is null
 * instead of returning it. onComplete converts each Show.Pojo into a Show. It then posts a
 * BrandShareSuccessTask or a BrandShareErrorTask through Worker.postMain. Both tasks read the
 * provider's listener, the refresh flag and the requested key from this object, so these fields
 * are the state shared by the whole request.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.BrandAccountRecommendDetailsInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.utils.Worker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class BrandShareListener implements AsyncHttpTaskListener<TypedResponsePojo<BrandAccountRecommendDetailsInfo>> {
    final ShowDataProvider provider;
    final boolean refresh;
    final String nextKey;

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(final String api, @Nullable final
            TypedResponsePojo<BrandAccountRecommendDetailsInfo> pojo) {
        // Code 0 is success. Each parsed Show goes into two lists: the plain list used for refresh
        // pages and an IndexedItem list (index 0) used for appended feed pages. The success task
        // can then pick either list without converting again. A null or empty showPojoList
        // produces two empty lists, which are still delivered.
        if (pojo.code == 0) {
            final List listFeeds = new ArrayList<>();
            final List listBrands = new ArrayList<>();
            if (pojo.data.showPojoList != null && pojo.data.showPojoList
                    .size() > 0) {
                for (Show.Pojo sp : pojo.data.showPojoList) {
                    Show s = Show.valueOf(sp);
                    listBrands.add(s);
                    listFeeds.add(new IndexedItem(0, s));
                }
            }
            Worker.postMain(new BrandShareSuccessTask(this, listBrands, pojo, listFeeds));
        } else {
            Worker.postMain(new BrandShareErrorTask(this, pojo));
        }
    }

    @Override
    public TypedResponsePojo<BrandAccountRecommendDetailsInfo> onStream(final
                                                                        String api,
                                                                        InputStream content)
            throws Exception {
        TypedResponsePojo<BrandAccountRecommendDetailsInfo> pojo = LoganSquare.parse
                (content,
                        new BrandShareResponseType(this)
                );
        // A body without data is rejected by throwing here rather than being returned to
        // onComplete.
        if (pojo.data == null) {
            throw new Exception("parse BrandAccountRecommendDetailsInfo error!");
        }

        return pojo;
    }

    @Override
    public void onError(Throwable error) {
        // Transport and parse failures go straight to the provider's listener from here, without
        // being posted like the task-based results.
        if (provider.listener != null) {
            provider.listener.onError(error);
        }
    }

    BrandShareListener(ShowDataProvider provider, boolean refresh, String nextKey) {
        this.provider = provider;
        this.refresh = refresh;
        this.nextKey = nextKey;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
