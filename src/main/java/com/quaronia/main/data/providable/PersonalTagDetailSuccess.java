/*
 * Delivers a successful personal tag detail result to the provider's callback once
 * PersonalTagDetailListener posts it. The raw pojo's data is cast back to PersonalTagDetailPojo to
 * read nextKey. When the listener was built for a follow-up page, only the Show list is sent, as a
 * ListPage keyed by the request's page key and the next key. Otherwise the first-page callback
 * gets nextKey, showGuide, the header holder and the IndexedItem list.
 */
package com.quaronia.main.data.providable;

import app.api.callback.ApiCallback;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.tagdetail.bean.TagDetailHolder;
import com.quaronia.main.tagdetail.pojo.PersonalTagDetailPojo;

import java.util.List;

class PersonalTagDetailSuccess implements Runnable {

    final PersonalTagDetailListener listener;
    final TypedResponsePojo pojo;
    final List shows;
    final List items;
    final TagDetailHolder tagDetailHolder;

    @Override
    public void run() {
        // The callback is read when the runnable runs, not when it is created, so clearing it in
        // between drops the result.
        if (listener.provider.providable != null) {
            ApiCallback providable = listener.provider.providable;
            if (listener.paged) {
                providable.onShowPageLoaded(new ListPage<>(shows, listener.pageKey, ((PersonalTagDetailPojo) pojo.data).nextKey));
            } else {
                providable.onTagDetailLoaded(((PersonalTagDetailPojo) pojo.data).nextKey, ((PersonalTagDetailPojo) pojo.data).showGuide,
                        tagDetailHolder, items);
            }
        }
    }

    PersonalTagDetailSuccess(PersonalTagDetailListener personalTagDetailListener, List shows, TypedResponsePojo typedResponsePojo, TagDetailHolder tagDetailHolder, List items) {
        listener = personalTagDetailListener;
        this.shows = shows;
        pojo = typedResponsePojo;
        this.tagDetailHolder = tagDetailHolder;
        this.items = items;
    }
}
