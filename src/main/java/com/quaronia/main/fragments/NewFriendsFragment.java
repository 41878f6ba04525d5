/*
 * Shows a paged list of follow notices and lets the user follow, unfollow or accept follow
 * requests from it. loadMore fetches one page at a time from UserInfoProvider using a server
 * cursor. The fragment replaces the adapter's data when the cursor is empty and appends to it
 * otherwise. onRefresh clears the cursor and the end flag, so the next load starts over. Follow
 * and unfollow results change the User in place, refresh the adapter and post a UserSelectedEvent,
 * which this fragment also receives on the main thread to copy follow flags onto matching rows.
 * onAttach must run before onCreate, because the adapter is built from the context stored there.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hjq.toast.Toaster;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.NewFriendsAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.helpers.listeners.UserFollowListener;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import java.lang.ref.WeakReference;
import java.util.List;

import app.api.callback.UserCallback;
import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EFragment
public class NewFriendsFragment extends PullToRefreshListFragment<NewFriendsAdapter> {

    private WeakReference<ShowCommentListener> listenerRef;
    private  WeakReference<Context> contextRef;
    private static final String TAG = "NewFriendsFragment";
    /**
     * Server paging key. Empty or null means the next load is a first page and replaces the list
     * instead of appending to it.
     */
    private String cursor;
    /**
     * Set once a response has an empty nextKey or no items; hasMore reports its negation, and
     * onRefresh clears it.
     */
    private boolean noMoreData;
    UserListener messageListener = new UserListener() {
        @Override
        public void onUserAction(User user) {
            Router.handleUrl(Router.userUri(user),new ContextRouteHandler(getActivity()));
        }
    };
    /**
     * True while a follow or unfollow request is in flight. Each result callback and the dialog's
     * cancel button set it back to false.
     */
    private boolean requesting = false;
    /**
     * Passed with each notice request; stays -1 until setPage is called.
     */
    private int page = -1;
    @Override
    protected boolean hasMore() {
        Log.d(TAG, "on onLoadMore");
        return !noMoreData;
    }

    @Override
    protected void loadMore() {

        Log.d(TAG, "loadMore");
        // The locale decides the language code sent with the request: "cn" for Chinese, "en" for
        // everything else.
        UserInfoProvider.loadFollowNotices(cursor,page, SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())?"cn":"en").subscribe(new Consumer<ListPage<UserWithRelation>>() {
            @Override
            public void accept(ListPage<UserWithRelation> data) {
                List<UserWithRelation> list = data.items;
                // Either an empty nextKey or an empty page ends paging. The items of that last
                // page are still written to the adapter below.
                if (TextUtils.isEmpty(data.nextKey)) {
                    noMoreData = true;
                    onLoadEnd();
                } else if (list == null || list.size() <= 0) {
                    noMoreData = true;
                    onLoadEnd();
                }
                // This reads the cursor before it is overwritten at the end of the method. After a
                // refresh the cursor is "", so the page replaces the list; if the response's
                // nextKey was "k1", the next call sends "k1" and appends.
                if (TextUtils.isEmpty(cursor)) {
                    adapter.updateData(list);
                } else {
                    adapter.appendData(list);
                }

                setRefreshing(false);
                updateRefreshState(false);
                cursor = data.nextKey;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The cursor is left unchanged on error, so the next loadMore asks for the same
                // page again.
                Log.d(TAG, "loadFollowNotices error: " + throwable);
                setRefreshing(false);
                updateRefreshState(false);
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Only resets paging state and fetches nothing itself; whichever loadMore call comes next
        // will replace the list.
        this.cursor = "";
        updateRefreshState(false);
        noMoreData = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast throws if the host does not implement ShowCommentListener. In that case the
            // catch skips the context reference and the EventBus registration as well.
            this.listenerRef = new WeakReference<>((ShowCommentListener)context);
            this.contextRef = new WeakReference<>(context);
            // The guard keeps a second attach from registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on contextRef having been set in onAttach.
        this.adapter = new NewFriendsAdapter(contextRef.get());
        NewFriendsAdapter castAdapter = this.adapter;
        castAdapter.setListener(this.messageListener);
        castAdapter.setActionListener(this.followActionListener);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.createBaseView(R.layout.fragment_base_list_with_divider_header, inflater, container, savedInstanceState);
        // Runs each time the view is recreated, so paging starts again from the first page.
        this.onRefresh();
        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onAttach; the check covers the case where the failed cast
        // skipped registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent userEvent) {
        // Removes the event if it was posted as sticky, so it is not delivered again to
        // subscribers that register later.
        EventBus.getDefault().removeStickyEvent(userEvent);
        User targetUser = userEvent.user;
        // A uid of 0 is ignored. Every row with the same uid gets the event's follow and followMe
        // flags, and the adapter is rebuilt from its own list after each match.
        if (targetUser != null && targetUser.uid != 0) {
            List<UserWithRelation> data = this.adapter.getItems();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).uid == targetUser.uid) {
                    data.get(i).followMe = userEvent.user.followMe;
                    data.get(i).follow = userEvent.user.follow;
                    this.adapter.updateData(data);
                }
            }
        }
    }

    /**
     * Handles both row actions. Despite its name, onUnfollow calls acceptFollowApply with the
     * notice id.
     */
    UserFollowListener followActionListener = new UserFollowListener() {

        @Override
        public void onUnfollow(User user) {
            // accept the user's follow request
            UserInfoProvider.acceptFollowApply(user.followInfo.noticeId).subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject jsonObject) {
                    // Runs only after the server accepts. The user is marked as following back and
                    // their follow count goes up by one; the list is redrawn only if it has rows.
                    user.followMe = true;
                    user.followsNum += 1;
                    if (adapter != null && adapter.getCount() > 0)
                        adapter.refresh();
                }
            });
        }

        @Override
        public void onFollow(User user) {
            // A limited user sees a dialog and no request is sent.
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(getActivity());
                return;
            }

            UserInfoProvider userInfoProvider = new UserInfoProvider();
            userInfoProvider.setListener(new UserCallback() {

                @Override
                public void onError(Throwable throwable) {
                    requesting = false;
                    // The error message is compared as a string with numeric codes. Each check is
                    // independent, and after them the host listener gets the error if it still
                    // exists.
                    if(String.valueOf(100305).equals(throwable.getMessage())){
                        Toaster.show(R.string.add_you_to_blacklist_tip);
                    }
                    if(String.valueOf(100304).equals(throwable.getMessage())){
                        Toaster.show(R.string.you_add_him_to_blacklist_tip);
                    }
                    if(String.valueOf(200802).equals(throwable.getMessage())){
                        Router.handleUrl(Router.applyFollowUri(user.uid),new ContextRouteHandler(getContext()));
                    }
                    if(listenerRef.get()!=null){
                        listenerRef.get().onError(throwable);
                    }
                }

                @Override
                public void onEmpty() {
                    // follow success
                    requesting = false;
                    // onEmpty is treated as follow success and adds one to followersNum. The
                    // posted event also comes back to this fragment's onEvent, which copies the
                    // flags onto rows with the same uid.
                    user.follow = true;
                    user.followersNum += 1;

                    EventBus.getDefault().post(new UserSelectedEvent(user));
                    BaseAdapter currentAdapter = adapter;
                    if (currentAdapter != null && adapter.getCount() > 0)
                        adapter.refresh();
                }

                @Override
                public void onReset() {
                    // unfollow success
                    requesting = false;
                    // onReset is treated as unfollow success and undoes the follow flag and count
                    // in the same way.
                    user.follow = false;
                    user.followersNum -= 1;
                    EventBus.getDefault().post(new UserSelectedEvent(user));
                    BaseAdapter currentAdapter = adapter;
                    if (currentAdapter != null && adapter.getCount() > 0)
                        adapter.refresh();

                }


            });

            // An existing follow needs confirmation. Only the positive button sends unfollowUser,
            // and touching outside the dialog does not dismiss it.
            if (user.follow) {
                // dissolve follow
                new AlertDialogHelper.AlertDialogBuilder(NewFriendsFragment.this.getChildFragmentManager())
                        .setTitle(NewFriendsFragment.this.getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(NewFriendsFragment.this.getString(R.string.ok))
                        .setNegativeText(NewFriendsFragment.this.getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // unfollow user
                                requesting = true;
                                userInfoProvider.unfollowUser(user);
                            }
                        })
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requesting = false;
                            }
                        })
                        .setCancelOnTouchOutside(false).show();
            } else {
                // If the target has blocked the current user, a toast is shown and no follow
                // request is sent.
                if (user.blockMe) {
                    UserLimitHelper.showBlacklistToast(NewFriendsFragment.this.getActivity());
                    return;
                }

                requesting = true;
                userInfoProvider.followUser(user);
            }
        }
    };

    /**
     * Changes the page value sent with the following notice requests; pages already loaded are not
     * reloaded.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
