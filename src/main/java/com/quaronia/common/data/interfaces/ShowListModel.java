/*
 * Contract for a list model that refreshes, loads more with a cache flag, and reports to its
 * listener.
 */
package com.quaronia.common.data.interfaces;

import com.quaronia.common.data.listeners.ShowListModelListener;

public interface ShowListModel {

    public void setShowListModelListener(ShowListModelListener showListModelListener);

    public void onRefresh();

    public void loadMore(boolean canUseCache);

    public boolean onLoadMore();


}
