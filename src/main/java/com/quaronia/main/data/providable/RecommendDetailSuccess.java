/*
 * Delivers a parsed recommend detail page to the provider's callback after RecommendDetailListener
 * posts it. The raw result's data is cast to TagAlbumDetailDataPojo for its nextKey. A paged
 * request gets the Show list wrapped in a ListPage with the request's own key and the next key. A
 * first request gets onTagV2Loaded with the tag header and the IndexedItem list. Nothing happens
 * when no callback is set at run time.
 */
package com.quaronia.main.data.providable;

import app.api.callback.ApiCallback;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.tagwall.bean.TagV2;
import com.quaronia.main.tagwall.pojo.TagAlbumDetailDataPojo;

import java.util.List;

class RecommendDetailSuccess implements Runnable {

    final List items;
    final RecommendDetailListener listener;
    final TypedResponsePojo result;
    final List shows;
    final TagV2 tagAlbum;

    @Override
    public void run() {
        if (listener.provider.providable != null) {
            ApiCallback providable = listener.provider.providable;
            if (listener.paged) {
                providable.onShowPageLoaded(new ListPage<>(shows, listener.pageKey, ((TagAlbumDetailDataPojo) result.data).nextKey));
            } else {
                providable.onTagV2Loaded(((TagAlbumDetailDataPojo) result.data).nextKey, tagAlbum, items);
            }
        }
    }

    RecommendDetailSuccess(RecommendDetailListener listener, List shows, TypedResponsePojo typedResponsePojo, TagV2 tagAlbum, List items) {
        this.listener = listener;
        this.shows = shows;
        this.result = typedResponsePojo;
        this.tagAlbum = tagAlbum;
        this.items = items;
    }
}
