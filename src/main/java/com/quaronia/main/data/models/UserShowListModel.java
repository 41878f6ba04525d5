/*
 * Pages through a user's published shows via ShowDataProvider, forwarding each page or error to
 * the base callback; getUser returns the user it was built for.
 */
package com.quaronia.main.data.models;

import com.quaronia.common.data.interfaces.ShowListModel;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.utils.NetworkUtils;

import io.reactivex.functions.Consumer;

public class UserShowListModel extends BaseShowListModel implements ShowListModel {
    private static final String TAG = "UserShowListModel";

    private User user;

    public UserShowListModel(User user) {
        this.user = user;
    }

    @Override
    public void loadMore(boolean refresh) {
        // 无网络时使用缓存数据
        boolean useCache = refresh && (Me.getCurrentUser().isMe() &&
                !NetworkUtils.isNetworkAvailable(NiceApplication.getApplication()));
        // Cached data is requested only on refresh, when Me.getCurrentUser().isMe() is true and no
        // network is available. The check uses the current user from Me, not the user field. Later
        // pages pass useCache as false.
        ShowDataProvider.getUserPublishListRefresh(user, nextKey, useCache).subscribe(new Consumer<ListPage<Show>>() {
            @Override
            public void accept(ListPage<Show> showListPage) throws Exception {
                callback.onShowPageLoaded(showListPage);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                callback.onError(e);
            }
        });
    }

    public User getUser() {
        return user;
    }
}
