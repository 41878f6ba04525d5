/*
 * Handles the tag/recommendDetail response for TagDataProvider.getRecommendDetail. onStream parses
 * the body through RecommendDetailParser and rejects a body without data. onComplete converts each
 * Show.Pojo into a Show and into an IndexedItem of type 0, and hands the outcome to
 * Worker.postMain as RecommendDetailSuccess or RecommendDetailError. The paged flag and pageKey
 * are kept for the success runnable, which uses them to choose between the page callback and the
 * full tag callback.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.tagwall.bean.TagV2;
import com.quaronia.main.tagwall.pojo.TagAlbumDetailDataPojo;
import com.quaronia.utils.Worker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class RecommendDetailListener implements AsyncHttpTaskListener<TypedResponsePojo<TagAlbumDetailDataPojo>> {

    /**
     * True for a follow-up page, which makes RecommendDetailSuccess call onShowPageLoaded with
     * only the shows.
     */
    final boolean paged;
    final String pageKey;
    final TagDataProvider provider;

    RecommendDetailListener(TagDataProvider provider, boolean paged, String pageKey) {
        this.provider = provider;
        this.paged = paged;
        this.pageKey = pageKey;
    }

    @Override
    public void onError(Throwable throwable) {
        if (provider.providable != null) {
            provider.providable.onError(throwable);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public TypedResponsePojo<TagAlbumDetailDataPojo> onStream(String url, InputStream stream)
            throws Exception {
        TypedResponsePojo<TagAlbumDetailDataPojo> result = LoganSquare.parse(
                stream,
                new RecommendDetailParser(this)
        );
        // Throwing here routes a body with no data object to the error path instead of letting
        // onComplete read a null data.
        if (result.data == null) {
            throw new Exception("parse TagAlbumDetailDataPojo error!");
        }
        return result;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(String url, @Nullable TypedResponsePojo<TagAlbumDetailDataPojo> result) {
        // Code 0 means success; the tag header is built from data.tag even when the show list is
        // empty, so an empty first page still reports its tag.
        if (result.code == 0) {
            final TagV2 tagAlbum = TagV2.fromPojo(result.data.tag);

            final List<Show> shows = new ArrayList<>();
            final List<IndexedItem> showItems = new ArrayList<>();
            if (result.data.shows != null && result.data.shows.size() > 0) {
                // Unlike TagAlbumDetailListener, no channelStyle is copied onto these shows.
                for (Show.Pojo pojo : result.data.shows) {
                    Show show = Show.valueOf(pojo);
                    shows.add(show);
                    showItems.add(new IndexedItem(0, show));
                }
            }

            Worker.postMain(new RecommendDetailSuccess(this, shows, result, tagAlbum, showItems));

        } else {
            Worker.postMain(new RecommendDetailError(this, result));
        }
    }

}
