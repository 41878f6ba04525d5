/*
 * Bundles no-op default handlers for feed, show, notice, user, map-list and count results, plus
 * failure and error signals. A subclass overrides only the calls it cares about. The class keeps
 * no state, and any call it does not override has no effect.
 */
package app.api.callback;

import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;

import search.model.SearchItem;

import java.util.List;
import java.util.Map;

public class FeedCallback {

    public void onFeedLoaded(String id, List<IndexedItem> items) {
    }

    public void onShowFailed(Throwable e, long uid, Show show, String type, long id, String src) {
    }

    /**
     * Empty by default, so an unhandled error goes unreported unless a subclass overrides it.
     */
    public void onError(Throwable e) {
    }

    /**
     * Receives an untyped Object; an override has to check its type and cast it before use.
     */
    public void onObject(Object object) {
    }

    public void onItemsLoaded(List<FeedListItem> items, String title, String subtitle, boolean refresh, int reason, boolean loading, boolean append) {
    }

    public void onShowPageLoaded(ListPage<Show> shows) {
    }

    public void onNoticeLoaded(NoticeNum notice) {
    }

    public void onUsersLoaded(List<User> users) {
    }

    public void onListLoaded(String index, List<Object> items, String id, String cursor) {
    }

    public void onCountLoaded(long count, long sent) {
    }

    public void onShowResult(Show show) {
    }

    public void onMapListLoaded(List<SearchItem> items, int reason, Map<String, String> map) {
    }

    public void onMapLoaded(List<SearchItem> items, Map<String, String> map) {
    }

    public void onEmpty() {
    }

    public void onTripleResult(String src, int reason, String title) {
    }

    public void onString(String text) {
    }
}
