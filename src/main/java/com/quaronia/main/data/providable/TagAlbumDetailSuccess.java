/*
 * Delivers a parsed tag album detail page to the provider's callback once TagAlbumDetailListener
 * posts it. The raw pojo's data is cast to TagAlbumDetailDataPojo to read nextKey. A paged request
 * sends only the Show list as a ListPage built from the request key and the next key. A first
 * request sends the tag header and the IndexedItem list to onTagV2Loaded. No callback set at run
 * time means nothing is delivered.
 */
package com.quaronia.main.data.providable;

import app.api.callback.ApiCallback;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.tagwall.bean.TagV2;
import com.quaronia.main.tagwall.pojo.TagAlbumDetailDataPojo;

import java.util.List;

class TagAlbumDetailSuccess implements Runnable {

    final TagAlbumDetailListener listener;
    final List items;
    final TypedResponsePojo pojo;
    final List shows;
    final TagV2 tagAlbum;

    @Override
    public void run() {
        if (listener.provider.providable != null) {
            ApiCallback providable = listener.provider.providable;
            if (listener.paged) {
                providable.onShowPageLoaded(new ListPage<>(shows, listener.pageKey, ((TagAlbumDetailDataPojo) pojo.data).nextKey));
            } else {
                providable.onTagV2Loaded(((TagAlbumDetailDataPojo) pojo.data).nextKey, tagAlbum,
                        items);
            }
        }
    }

    TagAlbumDetailSuccess(TagAlbumDetailListener tagAlbumDetailListener, List shows, TypedResponsePojo typedResponsePojo, TagV2 tagV2, List items) {
        listener = tagAlbumDetailListener;
        this.shows = shows;
        pojo = typedResponsePojo;
        tagAlbum = tagV2;
        this.items = items;
    }
}
