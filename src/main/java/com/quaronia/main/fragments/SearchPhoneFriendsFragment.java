/*
 * Lists users found through the current user's phone contacts, paged by a server key, and shows an
 * upload button or a no-contacts view in an empty-state holder. loadMore drives paging. With a key
 * it fetches the next page. With no key, it syncs contacts and reloads if an upload was recorded
 * before, and otherwise shows the upload button. Tapping upload goes through the READ_CONTACTS
 * check to onContactsPermissionGranted, which runs checkContactsAndLoad, and each branch there
 * ends in loadPhoneFriends. Sticky UserFollowEvents update the follow fields of matching rows
 * while the fragment is attached.
 */
package com.quaronia.main.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.common.utils.ContactUtils;
import com.quaronia.main.R;
import com.quaronia.main.api.callback.ResponseCallback;
import com.quaronia.main.data.adapters.UserRelationAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.managers.ContactsRelationManager;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.event.user.UserFollowEvent;
import com.quaronia.main.helpers.listeners.UserSelectListener;
import com.quaronia.main.helpers.popups.dialog.ConfirmPopup;
import com.quaronia.main.helpers.utils.PermissionHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SearchPhoneFriendsFragment extends PullToRefreshListFragment<UserRelationAdapter> {
    private static final String TAG = SearchPhoneFriendsFragment.class.getSimpleName();
    private UserSelectListener listener;
    /**
     * Read in onAttach from the "isShowFollowFriends" argument and sent with each page request. It
     * stays false when there are no arguments.
     */
    private boolean showFollowFriends;
    /**
     * This holder shows one empty state at a time, either headerView with its upload button or
     * noContactsView. It is null before onCreateView.
     */
    private RelativeLayout emptyViewHolder;
    private View noContactsView;
    UserSelectListener searchFriendsListener = new UserSelectListener() {
        @Override
        public void onUserSelected(User user) {
            Log.d(TAG, "searchFriendsListener");
            if (listener != null) {
                listener.onUserSelected(user);
            }
        }
    };

    /**
     * An empty value means the next request gets the first page, and loadPhoneFriends then
     * replaces the list instead of appending.
     */
    private String nextKey = "";
    /**
     * This is set when a page comes back with an empty key. From then on hasMore is false and
     * loadPhoneFriends only stops the indicators, until onRefresh clears it.
     */
    private boolean endReached = false;

    private final View.OnClickListener uploadClickListener = v -> onUploadClick(v);

    /**
     * Going through the permission helper means onContactsPermissionGranted runs only when
     * READ_CONTACTS is held.
     */
    private void onUploadClick(View v) {
        SearchPhoneFriendsFragmentPermissions.onContactsPermissionGrantedWithPermissionCheck(this);
    }

    @Override
    protected boolean hasMore() {
        // 只有后续有数据时才可以上拉加载
        return !endReached;
    }

    /**
     * The callback is set up first, but a request is made only while endReached is false;
     * otherwise only the indicators stop. On error both indicators stop and nextKey is kept, so
     * the same page can be asked for again.
     */
    private void loadPhoneFriends() {
        AccountProvider accountProvider = new AccountProvider();
        accountProvider.setCallback(new ResponseCallback() {

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                setRefreshing(false);
                setLoadingMore(false);
            }

            @Override
            public void onPhoneFriendsLoaded(List<UserWithRelation> users, List<UserWithRelation> contacts, String nextKey, int total) {
                // An empty returned key marks the last page. The field nextKey still holds the key
                // this page was requested with, and the checks below depend on that.
                if (TextUtils.isEmpty(nextKey)) {
                    endReached = true;
                    onLoadEnd();
                }

                for (User u : users) {
                    Log.e(TAG, "user " + u.name);
                }

                // The old key tells which page this was. For example, a request with "" replaces
                // the list and stores a returned "k2"; the next request with "k2" appends.
                if (TextUtils.isEmpty(SearchPhoneFriendsFragment.this.nextKey)) {
                    adapter.setItems(users);
                } else {
                    adapter.addItems(users);
                }

                // Only an empty first page shows the no-contacts view.
                if (users.size() == 0 && TextUtils.isEmpty(SearchPhoneFriendsFragment.this.nextKey)) {
                    showNoContactsView();
                }

                // This is stored only after the first-page checks above, which need the old value.
                SearchPhoneFriendsFragment.this.nextKey = nextKey;

                setRefreshing(false);
                setLoadingMore(false);
            }

        });

        if (endReached) {
            setRefreshing(false);
            setLoadingMore(false);
        } else {
            accountProvider.loadPhoneFriends(nextKey, showFollowFriends, 1);
        }
    }

    public static SearchPhoneFriendsFragment newInstance(Bundle arguments) {
        SearchPhoneFriendsFragment fragment = new SearchPhoneFriendsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The list is loaded after the upload whether it succeeded or failed.
     */
    private void uploadAndLoad(String uid) {
        ContactsRelationManager.getInstance().uploadContacts(uid, getActivity(),
                new ContactsRelationManager.VerifyCallback() {

                    @Override
                    public void onSuccess() {
                        loadPhoneFriends();
                    }

                    @Override
                    public void onFailure() {
                        loadPhoneFriends();
                    }
                });
    }

    /**
     * Runs on a worker. Before asking the server for the contacts status, it notes whether the
     * local contacts file is missing. If the server needs an override, the permission popup is
     * shown. Otherwise it uploads when the file is missing and syncs with updateContacts when it
     * exists. On error the list is loaded without syncing.
     */
    private void checkContactsAndLoad() {
        Worker.postWorker(new Runnable() {
            public void run() {
                String uid = String.valueOf(UserManager.getInstance().getCurrentMe().uid);
                boolean isShouldUpload = !ContactUtils.isUserContactsFileExist(getContext(), uid);
                AccountProvider accountProvider = new AccountProvider();
                accountProvider.setCallback(new ResponseCallback() {

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        loadPhoneFriends();
                    }

                    @Override
                    public void onContactsStatusChecked(boolean isNeedOverride, boolean isServerUpdateSuccess) {
                        if (isNeedOverride) {
                            showPermissionDialog();
                        } else {
                            if (isShouldUpload) {
                                uploadAndLoad(uid);
                            } else {
                                ContactsRelationManager.getInstance().updateContacts(uid, getActivity(), new ContactsRelationManager.ContactsSyncCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loadPhoneFriends();
                                    }

                                    @Override
                                    public void onFailure() {
                                        loadPhoneFriends();
                                    }
                                }, new ContactsRelationManager.VerifyCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loadPhoneFriends();
                                    }

                                    @Override
                                    public void onFailure() {
                                        loadPhoneFriends();
                                    }
                                });
                            }
                            LocalDataPrvdr.set("false", "true");
                        }
                    }
                });

                accountProvider.checkContactsStatus(null, null, false);
            }
        });
    }

    /**
     * Hides both empty states and empties the holder; it does nothing before onCreateView has set
     * the holder.
     */
    public void hideEmptyView() {
        if (emptyViewHolder != null) {
            noContactsView.setVisibility(View.GONE);
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Stores "no" under the permission key and stops the refresh indicator; the list is left as it
     * was.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionNeverAskAgain() {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        PermissionHelper.showPermissionDeniedDialog(getActivity(), permissions);
        LocalDataPrvdr.set("key_read_contacts_permission_autho", "no");
        setRefreshing(false);
    }

    /**
     * Records the upload flag, which later lets loadMore sync without showing the button, and
     * stores "yes" for the permission. It then clears the empty state and shows refreshing while
     * the sync runs.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionGranted() {
        LocalDataPrvdr.set("upload_contacts_already", "true");
        LocalDataPrvdr.set("key_read_contacts_permission_autho", "yes");
        removeEmptyHeader();
        setRefreshing(true);
        checkContactsAndLoad();
    }

    /**
     * Emptying the holder first detaches any headerView added earlier, since adding a view that
     * already has a parent throws. Exceptions are printed and ignored.
     */
    public void showUploadButton() {
        try {
            emptyViewHolder.removeAllViews();
            headerView.setVisibility(View.VISIBLE);
            emptyViewHolder.addView(headerView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns without showing anything when not attached to an activity. OK uploads and then
     * loads; cancel loads without uploading.
     */
    public void showPermissionDialog() {
        if (getActivity() == null) return;

        ConfirmPopup.builder(getChildFragmentManager())
                .setTitle(getActivity().getString(R.string.mobile_phone_friend))
                .setMessage(getActivity().getString(R.string.authorization_nice_access_phone_contacts))
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadAndLoad(String.valueOf(UserManager.getInstance().getCurrentMe().uid));
                    }
                })
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadPhoneFriends();
                    }
                })
                .show();
    }

    /**
     * Uses the same replace-then-add steps as showUploadButton, but does nothing while the holder
     * is null.
     */
    public void showNoContactsView() {
        if (emptyViewHolder != null) {
            emptyViewHolder.removeAllViews();
            noContactsView.setVisibility(View.VISIBLE);
            emptyViewHolder.addView(noContactsView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both empty states, empties the holder and also removes headerView from the list's
     * headers. Exceptions are printed and ignored.
     */
    @Override
    public void removeEmptyHeader() {
        try {
            headerView.setVisibility(View.GONE);
            // 空状态页
            noContactsView.setVisibility(View.GONE);
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);
            if (getListView() != null)
                getListView().removeHeaderView(headerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets paging, so the next load starts at the first page and replaces the list. It starts no
     * request itself.
     */
    @Override
    public void onRefresh() {
        nextKey = "";
        endReached = false;
        Log.d(TAG, "onrefresh");
    }

    /**
     * With no key, the upload flag decides. If it is "true", the empty state is cleared and
     * contacts are synced before loading. Otherwise refreshing stops and showUploadButton is
     * posted to the list view's queue. With a key, the next page loads.
     */
    @Override
    public void loadMore() {
        Log.d(TAG, "onloadMore");
        if (TextUtils.isEmpty(nextKey)) {
            if (LocalDataPrvdr.get("upload_contacts_already").equals("true")) {
                removeEmptyHeader();
                checkContactsAndLoad();
            } else {
                setRefreshing(false);
                try {
                    getListView().post(new Runnable() {
                        @Override
                        public void run() {
                            showUploadButton();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            loadPhoneFriends();
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onattach");
        super.onAttach(context);

        try {
            listener = (UserSelectListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (getArguments() != null) {
            showFollowFriends = getArguments().getBoolean("isShowFollowFriends");
        }

        // Pairs with the unregister in onDetach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "oncreate");
        super.onCreate(savedInstanceState);

        adapter = new UserRelationAdapter(getActivity(), getFragmentManager());
        adapter.setUserSelectListener(searchFriendsListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        emptyViewHolder = (RelativeLayout) rootView.findViewById(R.id.empty_view_holder);

        // Inflated with no parent, so it can later be added to emptyViewHolder by
        // showUploadButton.
        headerView = inflater.inflate(R.layout.fragment_phone_friends_no_result, null);
        Button uploadContactsButton = (Button) headerView.findViewById(R.id.btn_upload_contacts);
        uploadContactsButton.setOnClickListener(this.uploadClickListener);

        //获取没有与你相关的朋友视图
        noContactsView = inflater.inflate(R.layout.no_contacts_in_nice, null);
        // MATCH_PARENT in both directions makes the no-contacts view fill the holder when it is
        // shown.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        noContactsView.setLayoutParams(params);
        return rootView;
    }

    /**
     * The sticky event is removed at once so it is handled only once. Each row whose uid matches
     * takes follow and followMe from the event, and setItems with the same list refreshes the
     * display. A null user or a uid of 0 is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserFollowEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        User u = e.user;
        if (u != null && u.uid != 0) {
            List<UserWithRelation> items = adapter.getItems();
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).uid == u.uid) {
                    items.get(i).followMe = e.user.followMe;
                    items.get(i).follow = e.user.follow;
                    adapter.setItems(items);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SearchPhoneFriendsFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are drawn without dividers, and the list has no padding.
        getListView().setDivider(null);
        getListView().setPadding(0, 0, 0, 0);
    }

}
