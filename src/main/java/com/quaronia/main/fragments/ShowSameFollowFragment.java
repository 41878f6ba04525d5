/*
 * Lists the users that the user given by the "uid" argument follows, paging through
 * UserInfoProvider with a cursor. Each page is split by the follow flag: flagged entries go to the
 * adapter under a header with a running count, and the other entries are appended after them. An
 * empty request cursor means the first page, so the adapter is cleared first. An empty next cursor
 * sets lastPage, which ends paging through hasMore. onRefresh resets the cursor and count but
 * loads nothing itself. Tapping a user routes to that user's page.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.main.data.adapters.ShowFollowAndFansAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ShowSameFollowFragment extends
        PullToRefreshListFragment<ShowFollowAndFansAdapter> {

    /**
     * 已加载的已关注用户累计数
     */
    private int loadedCount = 0;
    /**
     * Running total of entries without the follow flag across all pages; unlike loadedCount,
     * onRefresh does not reset it.
     */
    private int nonFollowCount;
    private String uid;
    private String gender;
    /**
     * Passed to the adapter header; once set to true nothing in this class sets it back.
     */
    private boolean showEmpty;

    /**
     * Cursor for the next request; an empty string requests the first page.
     */
    private String cursor = "";
    private boolean lastPage;

    private UserListener userFollowListener = new UserListener() {

        @Override
        public void onUserAction(User user) {
            // Opens the tapped user's page by routing the user URI through a handler bound to the
            // hosting activity.
            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
        }
    };

    private void handleResult(List<UserWithRelation> users, String cursor) {
        if (users == null) {
            return;
        }
        List<UserWithRelation> followUsers = new ArrayList<UserWithRelation>();
        List<UserWithRelation> nonfollowUsers = new ArrayList<UserWithRelation>();
        for (UserWithRelation user : users) {
            if (user.follow) {
                followUsers.add(user);
            } else {
                nonFollowCount++;
                nonfollowUsers.add(user);
            }
        }
        // The empty flag needs no non-follow entry seen so far and a page with no following
        // cursor; for example, a single page of 3 flagged users with an empty nextKey sets it.
        if (nonFollowCount == 0 && TextUtils.isEmpty(cursor)) {
            showEmpty = true;
        }
        // The count accumulates across pages: flagged users on pages of 4 and then 2 give the
        // header 4 and then 6.
        loadedCount += followUsers.size();

        adapter.setItemsWithHeader(followUsers, loadedCount, showEmpty);
        adapter.addUsers(nonfollowUsers);
    }

    @Override
    protected void loadMore() {
        UserInfoProvider.loadTaFollowingUsers(uid, cursor)
                .subscribe(new Consumer<ListPage<UserWithRelation>>() {
                    @Override
                    public void accept(ListPage<UserWithRelation> userListPage) throws Exception {
                        // This reads the field, which still holds the cursor of this request
                        // because it is replaced only further down.
                        if (TextUtils.isEmpty(cursor)) {
                            adapter.setUsers(new ArrayList<UserWithRelation>());
                        }
                        List<UserWithRelation> results = userListPage.items;
                        String nextCursor = userListPage.nextKey;
                        handleResult(results, nextCursor);
                        // An empty or null next cursor marks the last page, so hasMore returns
                        // false.
                        lastPage = TextUtils.isEmpty(nextCursor);
                        cursor = nextCursor;
                        setRefreshing(false);
                        updateRefreshState(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the cursor is left unchanged, so the next loadMore asks for
                        // the same page again.
                        setRefreshing(false);
                        updateRefreshState(false);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "uid" and "gender"; only the exact value "male" turns on male
        // mode, and any other value or null leaves it off.
        adapter = new ShowFollowAndFansAdapter(getActivity(), getFragmentManager());
        uid = getArguments().getString("uid");
        gender = getArguments().getString("gender");
        adapter.setMale("male".equals(gender));
        adapter.setItemListener(userFollowListener);
    }

    @Override
    protected void onRefresh() {
        // Nothing is fetched here; the next loadMore sees the empty cursor and clears the adapter
        // before applying the first page.
        cursor = "";
        loadedCount = 0;
    }

    @Override
    protected boolean hasMore() {
        return !lastPage;
    }
}
