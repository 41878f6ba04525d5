/*
 * Pages through the user's liked shows, requesting the page at nextKey and routing each page or
 * error into the base callback.
 */
package com.quaronia.main.data.models;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;

import io.reactivex.functions.Consumer;

public class NextKeyShowListModel extends BaseShowListModel {

    @Override
    public void loadMore(boolean refresh) {
        // Unlike the provider-based models, this passes the refresh flag on to the request.
        ShowDataProvider.getUserLikedShows(nextKey, refresh).subscribe(new Consumer<ListPage<Show>>() {
            @Override
            public void accept(ListPage<Show> showListPage) throws Exception {
                callback.onShowPageLoaded(showListPage);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onError(throwable);
            }
        });
    }
}
