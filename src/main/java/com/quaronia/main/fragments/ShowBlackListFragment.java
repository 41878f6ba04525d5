/*
 * Shows the current user's blacklist as a paged pull-to-refresh list. Pages of 20 are requested
 * with a cursor. An empty cursor, which onRefresh sets, means the first page, so the adapter's
 * contents are replaced; any other cursor appends. An empty next key from the server marks the
 * end, after which hasMore returns false. The item listener drops a user from the adapter once
 * they are taken off the blacklist and passes other user actions to the hosting context. An
 * empty-list message is attached once the view exists.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.BlacklistUserAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.views.BlacklistUserItemView;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.functions.Consumer;

public class ShowBlackListFragment extends PullToRefreshListFragment<BlacklistUserAdapter> {
    /**
     * Removal is skipped when the adapter is missing or already empty; user actions are forwarded
     * only when the host implements UserListener.
     */
    BlacklistUserItemView.BlacklistListener itemListener = new BlacklistUserItemView.BlacklistListener() {
        @Override
        public void onBlacklistRemoved(User user) {
            if ((adapter != null) && (adapter.getCount() > 0)) {
                adapter.removeUser(user);
            }
        }

        @Override
        public void onUserAction(User user) {
            if (listener != null) {
                listener.onUserAction(user);
            }
        }
    };
    /**
     * Set in onAttach and read in onCreate and addEmptyView, so those depend on onAttach having
     * run first.
     */
    private WeakReference<Context> contextRef;
    /**
     * Null until onRefresh sets it to an empty string; loadBlacklist calls isEmpty on it, so a
     * refresh must come before the first load.
     */
    private String cursor;
    private boolean loadedAll;
    private UserListener listener;

    private void addEmptyView() {
        TextView emptyTextView = new TextView(this.contextRef.get());
        // The list shows the view itself only while the adapter is empty.
        emptyTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        emptyTextView.setPadding(100, 0, 100, 0);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText(R.string.setting_account_blacklist_empty);
        emptyTextView.setVisibility(View.GONE);
        emptyTextView.setTextColor(getResources().getColor(R.color.btn_selected_color));
        emptyTextView.setTextSize(14.0F);
        ((ViewGroup) getListView().getParent()).addView(emptyTextView);
        getListView().setEmptyView(emptyTextView);
    }

    private void loadBlacklist() {
        UserInfoProvider.loadDefriendingUsers(cursor, 20).subscribe(new Consumer<ListPage<User>>() {
            @Override
            public void accept(ListPage<User> listPage) {
                String nextCursor = listPage.nextKey;
                List<User> users = listPage.items;
                // For example, a page whose nextKey is null or "" sets loadedAll, so hasMore
                // reports false and no further pages are requested.
                if (TextUtils.isEmpty(nextCursor)) {
                    loadedAll = true;
                    onLoadEnd();
                }
                // An empty cursor means the first page: replace instead of append.
                if(cursor.isEmpty()){
                    adapter.setUsers(users);
                }else{
                    adapter.addUsers(users);
                }

                setRefreshing(false);
                updateRefreshState(false);
                // The cursor is advanced last, so the replace-or-append check above still sees the
                // cursor this page was requested with.
                cursor = nextCursor;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure only the refresh indicator is cleared; cursor and loadedAll stay as
                // they were, so the next loadMore asks for the same page again.
                updateRefreshState(false);
            }
        });
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            contextRef = new WeakReference<>(activity);
            // contextRef is stored before the cast, so if the host is not a UserListener the
            // context is still kept and listener stays null.
            listener = (UserListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BlacklistUserAdapter(contextRef.get());
        adapter.setListener(itemListener);
    }

    @Override
    protected void onRefresh() {
        // Resets paging only and loads nothing itself: the next loadMore fetches the first page
        // and replaces the list.
        cursor = "";
        updateRefreshState(false);
        loadedAll = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addEmptyView();
    }

    @Override
    protected boolean hasMore() {
        return !loadedAll;
    }

    @Override
    protected void loadMore() {
        loadBlacklist();
    }
}
