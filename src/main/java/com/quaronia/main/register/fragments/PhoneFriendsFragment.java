/*
 * Lists the user's phone-contact friends page by page in a RecyclerView. Whenever a page arrives,
 * an item is selected or selectAll runs, it reports the adapter's whole item list to a
 * SelectFriendListener. Paging uses keyword as a cursor: it starts empty, each reply supplies the
 * next one, and an empty next keyword ends paging through noMoreData. The loading flag keeps
 * loadMore from starting a second request while one is outstanding. finishLoading clears that flag
 * and the refresh spinner on success, on error, or when nothing is left.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.callback.UserCallback;

import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.register.adapters.PhoneFriendsAdapter;

import java.util.List;

import org.androidannotations.annotations.EFragment;

@EFragment
public class PhoneFriendsFragment
        extends PullToRefreshRecyclerFragment<PhoneFriendsAdapter> {

    private static final String TAG = PhoneFriendsFragment.class.getSimpleName();

    public interface ItemSelectListener {
        void onItemSelected(UserWithRelation user);
    }

    public interface SelectFriendListener {
        void onFriendsChanged(List<UserWithRelation> friends);
    }

    /**
     * Paging cursor: null or empty means the next reply is the first page; otherwise it holds the
     * nextKeyword from the last reply.
     */
    private String keyword;

    private boolean noMoreData = false;

    private boolean loading = false;

    private SelectFriendListener selectFriendListener;

    /**
     * Ignores the selected user and forwards the full current item list instead.
     */
    private ItemSelectListener itemSelectListener = new ItemSelectListener() {

        @Override
        public void onItemSelected(UserWithRelation user) {
            if (selectFriendListener != null) {
                selectFriendListener.onFriendsChanged(adapter.getItems());
            }
        }
    };

    /**
     * set select friend listener
     *
     * @param listener SelectFriendListener
     */
    public void setSelectFriendListener(SelectFriendListener listener) {
        this.selectFriendListener = listener;
    }

    /**
     * load mobile friends
     */
    private void loadFriends() {
        // With no pages left, no request is made; finishLoading still runs so the loading flag set
        // by loadMore is cleared.
        if (noMoreData) {
            this.finishLoading();
            return;
        }
        UserInfoProvider userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(new UserCallback() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoading();
            }

            @Override
            public void onPageLoaded(List<UserWithRelation> users, String nextKeyword, int matchCount) {
                // Worked case: keyword null, reply gives page A with next 'k2', so the adapter is
                // replaced by A and keyword becomes 'k2'; the next load sends 'k2' and appends
                // page B; a reply with an empty next keyword sets noMoreData, so hasMore turns
                // false.
                if (TextUtils.isEmpty(nextKeyword)) {
                    noMoreData = true;
                }
                // 如果是第一页
                if (TextUtils.isEmpty(keyword)) {
                    // Only first-page users are marked isInvited; appended pages are not touched.
                    for (UserWithRelation user : users) {
                        user.isInvited = true;
                    }
                    adapter.update(users);
                } else {
                    if (users != null && users.size() != 0) {
                        adapter.append(users);
                    }
                }
                keyword = nextKeyword;
                finishLoading();
                if (selectFriendListener != null) {
                    selectFriendListener.onFriendsChanged(adapter.getItems());
                }
            }
        });
        userInfoProvider.loadMobileFriends(keyword);
    }

    private void finishLoading() {
        this.setRefreshing(false);
        loading = false;
    }

    /**
     * select or cancel all friends.
     *
     * @param select boolean
     */
    public void selectAll(boolean select) {
        adapter.selectAllFriends(select);
        if (selectFriendListener != null) {
            selectFriendListener.onFriendsChanged(adapter.getItems());
        }
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        loadFriends();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.adapter = new PhoneFriendsAdapter();
        this.adapter.setItemSelectListener(itemSelectListener);
    }

    @Override
    protected void onRefresh() {
        // Resets the cursor and flags so the next loadMore starts again from the first page.
        keyword = "";
        noMoreData = false;
        loading = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Disables the refresh layout so the user cannot pull to refresh this list.
        this.refreshLayout.setEnabled(false);
    }
    
    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.getContext());
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }
}
