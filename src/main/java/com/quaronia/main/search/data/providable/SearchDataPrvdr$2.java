/*
 * Handles the response of the general recommendation request that SearchResultFragment starts.
 * onStream parses the body with LoganSquare into a SearchRecommendResponsePojo. onComplete turns a
 * non-zero code into a RecommendFailTask. Otherwise it wraps every recommend record as a type 1
 * TypedListItem and hands the list to a RecommendSuccessTask; both tasks run on the main thread.
 * onError reports the failure to the provider's listener.
 */
package com.quaronia.main.search.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.search.data.SearchRecommendResponsePojo;
import com.quaronia.main.search.data.SearchResultItemData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendFailTask;
import unnamed.RecommendSuccessTask;
import unnamed.SearchDataPrvdr;
import unnamed.ThreadUtil;
import unnamed.TypedListItem;

public final class SearchDataPrvdr$2 implements AsyncHttpTaskListener {
    public final SearchDataPrvdr provider;
    
    public SearchDataPrvdr$2(SearchDataPrvdr provider) {
    	this.provider = provider;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String url, InputStream inputStream) throws Throwable {
        SearchRecommendResponsePojo pojo = LoganSquare.parse(inputStream, SearchRecommendResponsePojo.class);
        if (pojo != null) {
            return pojo;
        }
        // A null parse result is raised as an exception instead of being passed on.
        throw new Exception("parse SearchRecommendResponsePojo error");
    }

    @Override
    public final void onError(Throwable e) {
        if (SearchDataPrvdr.getListener(this.provider) != null) {
            // Failure is reported with 0, and not reported at all when the provider has no
            // listener.
            SearchDataPrvdr.getListener(this.provider).onFailed(0);
        }
    }

    @Override
    public final void onComplete(String url, @Nullable Object obj) {
        int size;
        SearchRecommendResponsePojo response = (SearchRecommendResponsePojo) obj;
        if (response.code != 0) {
            ThreadUtil.runOnMainThread(new RecommendFailTask(this, response));
            return;
        }
        List<TypedListItem> items = new ArrayList();
        // Missing data or an absent list still reports success, with an empty list.
        if (!(response.data == null || response.data.recommends == null)) {
            for (size = 0; size < response.data.recommends.size(); size++) {
                items.add(new TypedListItem(1, SearchResultItemData.fromPojo(response.data.recommends.get(size))));
            }
        }
        ThreadUtil.runOnMainThread(new RecommendSuccessTask(this, items));
    }
}
