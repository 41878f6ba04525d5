/*
 * Shows the signed-in user's followers in a vertical RecyclerView and loads them page by page
 * through UserInfoProvider. initViews builds the list, resets paging state and starts the first
 * load; after that, the scroll listener's onLoadMore calls loadFollowers again. The loading and
 * noMore flags gate requests, so at most one is in flight and none is sent after the last page.
 * lastCursor carries each response's offset into the next request. The callback replaces the
 * adapter content for the first page and appends for later pages.
 */
package com.quaronia.main.story.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.story.activity.SearchUserActivity;
import com.quaronia.main.story.data.adapter.MyFansAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.DividerDecoration;
import app.api.callback.UserCallback;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

/**
 * 我的粉丝列表界面
 */
@EFragment
public class MyFansFragment extends TitledFragment {

    @ViewById
    protected RecyclerView recyclerView;
    @ViewById
    protected TextView titleView;

    private MyFansAdapter adapter;
    private UserInfoProvider fansLoader;
    /**
     * Given to the adapter once in initViews; later pages reach the screen through the adapter's
     * update and append calls, not through this field.
     */
    private List<UserWithRelation> users = new ArrayList<>();
    private User me;
    private boolean loading = false;
    private boolean noMore = false;
    /**
     * Empty means no page has arrived yet: the callback uses this to pick replace over append, and
     * it is sent as the offset of the first request.
     */
    private String lastCursor = "";

    protected EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {

        @Override
        public void onLoadMore(int visibleItemCount, int totalItemCount) {
            // Safe to call repeatedly, because loadFollowers returns early while a request is
            // running or after the last page.
            loadFollowers();
        }

        @Override
        public void onFirstVisibleItem(int visibleItemCount) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
        }
    };

    private UserCallback callback = new UserCallback() {

        @Override
        public void onUsersLoaded(String type, List<UserWithRelation> users, String offset) {
            // 无更多
            if (TextUtils.isEmpty(offset)) {
                // A null or empty offset marks the final page, so every later loadFollowers call
                // returns without a request.
                noMore = true;
            }
            //第一次返回数据
            if (TextUtils.isEmpty(lastCursor) && users != null && users.size() > 0) {
                // Example: the first response arrives while lastCursor is still "", so the list is
                // replaced; lastCursor then takes that response's offset, so the next non-empty
                // page is appended. An empty page adds nothing but still moves the cursor.
                replaceList(users);
            } else if (users != null && users.size() > 0) {
                appendList(users);
            }
            lastCursor = offset;
            // The flag is cleared only after the cursor is updated, so the next load uses the new
            // offset.
            loading = false;
        }

        @Override
        public void onError(Throwable throwable) {
            // Only the flag is reset, so the next scroll-triggered load retries with the same
            // cursor.
            loading = false;
        }
    };

    @AfterViews
    protected void initViews() {
        initTitleBar();

        setTitleText((CharSequence) getString(R.string.select_your_nice_friend));
        setActionButtonVisibility(View.GONE);
        titleView.setHint(getString(R.string.search_user));
        recyclerView.addOnScrollListener(scrollListener);
        LinearLayoutManager lm = new LinearLayoutManager(contextRef.get());
        lm.setOrientation(LinearLayoutManager.VERTICAL); //纵向
        recyclerView.setLayoutManager(lm);

        recyclerView.addItemDecoration(new DividerDecoration(getResources(),
                R.color.eee, R.dimen.linear_layout_divider_height, 1, true,
                true));

        adapter = new MyFansAdapter(contextRef.get(), users);
        recyclerView.setAdapter(adapter);
        fansLoader = new UserInfoProvider();
        fansLoader.setListener(callback);
        // The current user is looked up once and reused as the id for every page request.
        if (me == null) {
            me = Me.getCurrentUser();
        }
        // Paging restarts from an empty cursor each time initViews runs, for example when the view
        // is created again.
        resetState();
        loadFollowers();
    }

    private void replaceList(List<UserWithRelation> data) {
        adapter.update(data);
    }

    private void appendList(List<UserWithRelation> data) {
        adapter.append(data);
    }

    private void resetState() {
        noMore = false;
        lastCursor = "";
        loading = false;
    }

    private void loadFollowers() {
        if (noMore || loading) {
            return;
        }
        // Set before the request goes out, so extra scroll events during the load are ignored.
        loading = true;
        // Arguments in order: the user's id as a string, the "follower" list type, the paging
        // cursor, then two empty strings.
        fansLoader.loadFollows(String.valueOf(me.getId()),
                "follower", lastCursor, "", "");
    }

    /**
     * 搜索
     */
    @Click
    protected void openSearch() {
        ((SearchUserActivity) contextRef.get()).replaceSearchFragment();
    }

}
