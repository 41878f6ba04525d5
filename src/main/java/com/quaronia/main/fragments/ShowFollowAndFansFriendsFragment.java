/*
 * Lists users as a paged pull-to-refresh list in one of four modes, chosen in onAttach from
 * argument flags: brand (share-person) users, tag users, two-degree following, or a user's fans or
 * follows. loadMore sends each request to the loader for the current mode. The paged loaders share
 * one cursor: an empty cursor means the first page and replaces the adapter's contents, any other
 * appends, and an empty next key sets loadedAll so hasMore stops paging. While resumed, the
 * fragment is registered with EventBus and applies sticky UserSelectedEvents to matching rows. It
 * also reports a page name derived from pageType.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowSearchFriendsAdapter;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.feed.data.RecommendTpl4;
import com.quaronia.main.feed.vertical.adapter.RecommendTpl4Item;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.api.callback.ApiCallback;
import app.api.callback.UserCallback;
import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class ShowFollowAndFansFriendsFragment extends PullToRefreshListFragment<ShowSearchFriendsAdapter> {
    private static final String TAG = "ShowFollowAndFansFrag";
    /**
     * Argument keys for tag mode; IS_TAG has the same value as the "is_tag" literal that onAttach
     * reads.
     */
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    public static final String TAG_TYPE = "tag_type";
    public static final String IS_TAG = "is_tag";

    private Brand brand;
    private boolean isSelf;
    private boolean loadedAll;
    private long tagId;
    private String tagName;
    private String tagType;
    private boolean tagMode;
    private boolean twoDegreeMode;
    /**
     * Null until onRefresh sets it to ""; every paged loader calls isEmpty on it, so a refresh
     * must come before the first load.
     */
    private String cursor;
    private UserListener listener;
    private WeakReference<Context> contextRef;
    private FriendsPageType pageType;
    private TextView tipsView;
    private View tplHeader;
    private String uid;
    private boolean sharePersonMode;
    /**
     * Sent together with moduleId in every loader request; it stays "" because nothing here
     * changes it.
     */
    private String currentModuleId = "";
    private String moduleId;
    private String pageName = "";

    /**
     * Forwards row actions to the host context; nothing happens when the host is not a
     * UserListener.
     */
    private UserListener searchListener = new UserListener() {
        @Override
        public void onUserAction(User user) {
            Log.d(TAG, "searchFriendsListener");
            if (listener != null) {
                listener.onUserAction(user);
            }
        }
    };

    private void showUsers(List<UserWithRelation> users) {
        // An empty list leaves the adapter untouched, even for a first page after a refresh.
        if (users.size() > 0) {
            if (cursor.isEmpty()) {
                adapter.setItems(users);
                return;
            }
            adapter.appendItems(users);
            return;
        }
    }

    private void initPageName() {
        // pageName stays "" when pageType is null or is TAGUSERS or TAGFOLLOWERS.
        if (pageType == null) {
            return;
        }
        if (pageType == FriendsPageType.FANS) {
            pageName = "ShowFollowAndFansFriendsFragment/fans";
        } else if (pageType == FriendsPageType.FOLLOWS) {
            pageName = "ShowFollowAndFansFriendsFragment/follows";
        } else if (pageType == FriendsPageType.TWODEGREES) {
            pageName = "ShowFollowAndFansFriendsFragment/twodegree";
        }
    }

    private void loadFriends() {
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(new UserCallback() {
            @Override
            public void onError(Throwable e) {
                // On error both indicators are cleared while the cursor and loadedAll are kept, so
                // the next loadMore retries the same page.
                updateRefreshState(false);
                setRefreshing(false);
            }

            @Override
            public void onTplLoaded(RecommendTpl4 tpl) {
                if (tpl == null) {
                    return;
                }
                try {
                    // The template's view is assumed to be a FeedItemView; any exception while
                    // building or adding it falls through to the empty-view fallback below.
                    FeedItemView tplView = (FeedItemView) new RecommendTpl4Item(tpl).createView(getActivity());
                    tplView.setData(tpl);
                    // A refresh or later page replaces the template header instead of adding one.
                    if (tplHeader != null) {
                        getListView().removeHeaderView(tplHeader);
                    }
                    getListView().addHeaderView((View) tplView);
                    tplHeader = (View) tplView;
                } catch (Exception e) {
                    try {
                        // addEmptyView is wrapped separately because it can throw too, for example
                        // before the list view exists, and the first exception must still be
                        // printed.
                        addEmptyView();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onUsersLoaded(String title, List<UserWithRelation> users, String nextKey) {
                if (TextUtils.isEmpty(nextKey)) {
                    loadedAll = true;
                    onLoadEnd();
                }
                if (cursor.isEmpty()) {
                    adapter.setItems(users);
                } else {
                    adapter.appendItems(users);
                }
                // Show the tip text in the header, or drop the header when there is none.
                if (!TextUtils.isEmpty(title)) {
                    tipsView.setText(title);
                } else {
                    if (getListView() != null) {
                        getListView().removeHeaderView(tipsView);
                    }
                }
                setRefreshing(false);
                updateRefreshState(false);
                // The cursor is advanced only after the replace-or-append check, which needs the
                // cursor this page was requested with.
                cursor = nextKey;
            }
        });
        updateRefreshState(true);
        // pageType must be non-null here; its label names the list to fetch, e.g. FOLLOWS sends
        // "follow".
        provider.loadFollows(uid, pageType.getLabel(), cursor, moduleId, currentModuleId);
    }

    private void loadBrandUsers() {
        updateRefreshState(true);
        // The brand object is updated with the module ids before each request, so every page
        // carries the current module context.
        brand.moduleId = currentModuleId;
        brand.preModuleId = moduleId;
        UserInfoProvider.loadTagUsers(brand, cursor).subscribe(new Consumer<ListPage<UserWithRelation>>() {
            @Override
            public void accept(ListPage<UserWithRelation> listPage) {
                if (TextUtils.isEmpty(listPage.nextKey)) {
                    loadedAll = true;
                    onLoadEnd();
                }
                showUsers(listPage.items);
                updateRefreshState(false);
                setRefreshing(false);
                cursor = listPage.nextKey;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                updateRefreshState(false);
                setRefreshing(false);
            }
        });
    }

    private void loadTagUsers() {
        TagDataProvider provider = new TagDataProvider();
        provider.setListener(new ApiCallback() {
            @Override
            public void onError(Throwable e) {
                updateRefreshState(false);
                setRefreshing(false);
            }

            @Override
            public void onUsersLoaded(List<UserWithRelation> users, String nextKey) {
                // A null result is turned into an empty list so setItems and appendItems always
                // get a list.
                if (users == null) {
                    users = new ArrayList<>();
                }
                if (TextUtils.isEmpty(nextKey)) {
                    loadedAll = true;
                    onLoadEnd();
                }
                if (cursor.isEmpty()) {
                    adapter.setItems(users);
                } else {
                    adapter.appendItems(users);
                }
                setRefreshing(false);
                updateRefreshState(false);
                cursor = nextKey;
            }
        });
        updateRefreshState(true);
        // In tag mode pageType comes from the "page_type" argument, not the "pageType" key used in
        // the default mode.
        provider.getTagUsers(tagId, tagName, tagType, pageType.label, cursor, moduleId, currentModuleId);
    }

    private void loadTwoDegreeUsers() {
        // Two-degree following is a single unpaged request: any successful result sets loadedAll
        // and ends loading.
        UserInfoProvider.loadTwoDegreeFollowing(uid, moduleId, currentModuleId).subscribe(new Consumer<List<UserWithRelation>>() {
            @Override
            public void accept(List<UserWithRelation> users) {
                showUsers(users);
                updateRefreshState(false);
                setRefreshing(false);
                loadedAll = true;
                onLoadEnd();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                updateRefreshState(false);
                setRefreshing(false);
            }
        });
        updateRefreshState(true);
    }

    private void addEmptyView() {
        TextView textView = new TextView(contextRef.get());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Only the FANS and FOLLOWS pages get a text; other page types leave it blank.
        textView.setGravity(Gravity.CENTER);
        // isSelf is set only in the default mode, so in any other mode a FANS or FOLLOWS page
        // shows the other-user text.
        if (pageType != null) {
            switch (pageType) {
                case FANS:
                    textView.setText(getString(isSelf ? R.string.self_fans_page_empty_tip : R.string.others_fans_page_empty_tip));
                    break;
                case FOLLOWS:
                    textView.setText(getString(isSelf ? R.string.self_follows_page_empty_tip : R.string.others_follows_page_empty_tip));
            }
        }
        textView.setVisibility(View.GONE);
        textView.setTextColor(getResources().getColor(R.color.btn_selected_color));
        textView.setTextSize(14.0F);
        ((ViewGroup) getListView().getParent()).addView(textView);
        getListView().setEmptyView(textView);
    }

    @Override
    protected void loadMore() {
        // The checks run in a fixed order, so when several flags are set, share-person mode wins,
        // then tag mode, then two-degree.
        if (sharePersonMode) {
            loadBrandUsers();
        } else if (tagMode) {
            loadTagUsers();
        } else if (twoDegreeMode) {
            loadTwoDegreeUsers();
        } else {
            loadFriends();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            contextRef = new WeakReference<>(context);
            if (getArguments() != null) {
                // Each flag defaults to false when absent, so a bundle without any of them selects
                // the default fans or follows mode.
                sharePersonMode = getArguments().getBoolean("isSharePerson", false);
                tagMode = getArguments().getBoolean("is_tag", false);
                twoDegreeMode = getArguments().getBoolean("twodegree", false);
                moduleId = getArguments().getString("module_id");

                if (sharePersonMode) {
                    brand = getArguments().getParcelable("brand");
                } else if (tagMode) {
                    tagId = getArguments().getLong(TAG_ID);
                    tagName = getArguments().getString(TAG_NAME);
                    tagType = getArguments().getString(TAG_TYPE);
                    pageType = (FriendsPageType) getArguments().getSerializable("page_type");
                } else if (twoDegreeMode) {
                    uid = getArguments().getString("uid");
                    pageType = FriendsPageType.TWODEGREES;
                } else {
                    pageType = (FriendsPageType) getArguments().getSerializable("pageType");
                    uid = getArguments().getString("uid");
                    // In the default mode uid must be a decimal user id; comparing it with the
                    // signed-in user's uid decides which empty-list texts are shown.
                    isSelf = Long.parseLong(uid) == Me.getCurrentUser().uid;
                }
            }

            // The cast comes after the arguments are read, so a host that is not a UserListener
            // still gets its mode fields set, but initPageName is skipped and pageName stays "".
            listener = (UserListener) context;
            initPageName();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ShowSearchFriendsAdapter(contextRef.get(), getFragmentManager());
        adapter.setListener(searchListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        if (listView == null) {
            return view;
        }
        // Only the fans and follows pages get the tips header.
        if ((pageType != FriendsPageType.FANS) && (pageType != FriendsPageType.FOLLOWS)) {
            return view;
        }
        LayoutInflater holderInflater = LayoutInflater.from(container.getContext());
        tipsView = ((TextView) holderInflater.inflate(R.layout.tips_of_profile_friends_list, null));
        listView.addHeaderView(tipsView);
        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent userSelectedEvent) {
        // The sticky event is removed first so it is not delivered again when the fragment
        // registers on its next resume.
        EventBus.getDefault().removeStickyEvent(userSelectedEvent);

        User user = userSelectedEvent.user;
        if (user == null) {
            return;
        }
        // A uid of 0 is treated as no user and ignored.
        if (user.uid == 0L) {
            return;
        }
        List<UserWithRelation> users = adapter.getItems();
        // Every row with a matching uid gets the event's follow flags; the adapter is then reset
        // with the same list so the change is drawn.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).uid == user.uid) {
                users.get(i).followMe = userSelectedEvent.user.followMe;
                users.get(i).follow = userSelectedEvent.user.follow;
                adapter.setItems(users);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with setCurrentPageWithFlag in onResume, with the same pageName.
        setPreviousPageWithFlag(pageName, false);
        // Unregistering on pause and registering on resume means events arrive only while the
        // fragment is resumed; sticky ones posted in between are delivered on the next register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        cursor = "";
        updateRefreshState(false);
        loadedAll = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentPageWithFlag(pageName, false);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasMore() {
        return !loadedAll;
    }

    public enum DetailPageType {
        BRAND_DETAIL_PAGE(),
        POINT_DETAIL_PAGE(),
        CUSTOM_TAG_DETAIL_PAGE(),
        CUSTOM_POINT_DETAIL_PAGE();
    }

    /**
     * Each label is the list type sent to the loaders, e.g. TWODEGREES sends "twodegrees".
     */
    public enum FriendsPageType {
        FANS("fans"),
        FOLLOWS("follow"),
        TAGUSERS("tagusers"),
        TWODEGREES("twodegrees"),
        TAGFOLLOWERS("tagfollowers");

        private String label;

        FriendsPageType(String str) {
            label = str;
        }

        public String getLabel() {
            return label;
        }
    }
}
