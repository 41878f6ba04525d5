/*
 * Shows search results in a ListView, drawing every row either as a user row or as a common row
 * depending on the current search type string. Callers push new results with updateData or
 * updateDataWithExtras, which replace the item list and type and trigger a redraw; the extras
 * variant also sets the user type, keyword and log extras that each row receives along with its
 * position. Rows report clicks to an internal listener: user actions are forwarded to the listener
 * set through setItemListener, while brand actions are routed through Router to the brand's URI.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.SearchCommonView;
import com.quaronia.main.views.SearchUserView;
import com.quaronia.main.views.SearchUserView_;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import search.model.SearchItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果的适配器类
 *
 */
public class SearchAdapter2 extends BaseAdapter {

    private static final String TAG = "SearchAdapter";

    public static final int VIEW_TYPE_SEARCH_COMMON = 0;
    public static final int VIEW_TYPE_SEARCH_TAG = 1;
    public static final int VIEW_TYPE_SEARCH_USER = 2;
    public static final int VIEW_TYPE_SEARCH_HEADER = 3;

    private WeakReference<Context> contextRef;
    /**
     * Passed to each row; only updateDataWithExtras or setSearchType set it, and the constructors
     * leave it 0.
     */
    private int userType;
    private List<SearchItem> items;
    private String searchType;
    private boolean selectable;
    private Map<String, String> extras;

    private UserBrandListener listener;
    private String keyword;

    public SearchAdapter2(Context context) {
        this(context, 0, new ArrayList<SearchItem>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "get view suc");
        // searchType is only set by the update methods, so one of them must run before any row is
        // drawn; "user" selects user rows, and every other value selects common rows and is handed
        // on to them.
        if (searchType.equals("user")) {
            return getUserView(position, convertView);
        } else {
            return getCommonView(position, convertView, searchType);
        }
    }

    /**
     * Leaves userType, keyword and extras as they were after the last call that set them.
     */
    public void updateData(List<SearchItem> items, String searchType, boolean selectable) {
        this.items = items;
        this.searchType = searchType;
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void updateDataWithExtras(List<SearchItem> items, String searchType, boolean selectable, int userType,String keyword,Map<String,String> extras) {
        this.items = items;
        this.searchType = searchType;
        this.selectable = selectable;
        this.userType = userType;
        this.keyword = keyword;
        this.extras = extras;
        notifyDataSetChanged();
    }

    public View getCommonView(int position, View convertView, String type) {
        // Get the data item for this position
        SearchItem item = getItem(position);
        // A new SearchCommonView is built on every call; convertView is not reused here.
        SearchCommonView view = new SearchCommonView(contextRef.get(), null, userType);
        view.bindWithFlag(item, type, selectable);
        view.setListener(itemListener);
        view.setLogInfo(position, keyword, this.extras);
        return view;
    }

    public View getUserView(int position, View convertView) {

        Log.d(TAG, "get user view");
        // Get the data item for this position
        SearchItem item = getItem(position);
        // A recycled view is reused only if it is a SearchUserView, since the same list may have
        // held common rows under another search type.
        SearchUserView userView = convertView instanceof SearchUserView ? (SearchUserView) convertView : null;
        if (userView == null) {
            userView = SearchUserView_.create(contextRef.get(), (android.util.AttributeSet) null);
        }
        userView.setSearchType(userType);
        userView.bindWithFlag(item, selectable);
        userView.setListener(itemListener);
        userView.setLogInfo(position, keyword, this.extras);
        return userView;
    }

    /**
     * The type argument is not stored; userType stays 0 until it is set.
     */
    public SearchAdapter2(Context context, int type, ArrayList<SearchItem> items) {
        this.contextRef = new WeakReference<>(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SearchItem getItem(int position) {
        return this.items.get(position);
    }

    public void setItemListener(UserBrandListener listener) {
        this.listener = listener;
    }

    /**
     * Rows get this listener instead of the outer one, so rows bound before setItemListener still
     * reach whichever listener is current when they fire.
     */
    private UserBrandListener itemListener = new UserBrandListener() {
        @Override
        public void onUserAction(User user) {
            Log.d(TAG, "user detail");
            if (listener != null) {
                listener.onUserAction(user);
            }
        }

        @Override
        public void onBrandAction(Brand brand) {
            // Brand actions skip the outer listener and open the brand's route with the adapter's
            // context.
            Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(contextRef.get()));
        }
    };


    public void setSearchType(int type) {
        this.userType = type;
    }

}
