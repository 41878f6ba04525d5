/*
 * Shows a pageable list of recommended users of type PHONE_REC, reached after asking for access to
 * the phone's contacts. A ConfirmPopup asks for access. OK goes through the permission check to
 * onContactsPermissionGranted, which syncs contacts and then loads the list; cancel or denial goes
 * back to MainActivity_. If no local contacts file exists for the current user, LoadContactsTask
 * and UploadResultCallback check the server status on a worker and call back into
 * updateFriendsAndLoad or showUploadDialog. Each sync path, whether it succeeds or fails,
 * dismisses the progress dialog and calls loadPhoneRecFriends, which appends a page and stores
 * nextKey.
 */
package com.quaronia.main.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.quaronia.common.utils.ContactUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.api.callback.ResponseCallback;
import com.quaronia.main.data.adapters.UserRelationAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.managers.ContactsRelationManager;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.helpers.listeners.UserSelectListener;
import com.quaronia.main.helpers.popups.dialog.ConfirmPopup;
import com.quaronia.main.helpers.utils.PermissionHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class BindPhoneRecFriendFragment extends PullToRefreshListFragment<UserRelationAdapter> {
    private static final String TAG = "BindPhoneRecFriendFragm";
    /**
     * This is the host activity, set in onAttach. It stays null if the activity does not implement
     * UserSelectListener.
     */
    private UserSelectListener listener;
    /**
     * This is the paging cursor passed to loadUsers. It is null until onRefresh clears it or a
     * loaded page sets it.
     */
    private String nextKey;
    private ProgressDialog progressDialog;
    /**
     * This is set once permission is granted; from then on onStart no longer shows the permission
     * popup.
     */
    private boolean contactsLoadStarted;
    /**
     * This is given to the adapter and passes each selection on to the host's listener, if there
     * is one.
     */
    private final UserSelectListener searchFriendsListener = new UserSelectListener() {
        @Override
        public void onUserSelected(User user) {
            Log.d(TAG, "searchFriendsListener");
            if (listener != null) {
                listener.onUserSelected(user);
            }
        }
    };

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showPermissionDialog() {
        ConfirmPopup.builder(getFragmentManager())
                .setTitle(getString(R.string.mobile_phone_friend))
                .setMessage(getString(R.string.authorization_nice_access_phone_contacts))
                .setOnOkClickListener(v -> requestContactsPermission(v))
                .setOnCancelClickListener(v -> skipAndLeave(v))
                .show();
    }

    /**
     * Going through the permission helper means onContactsPermissionGranted runs only when
     * READ_CONTACTS is held. Otherwise the system request is made and the answer comes back
     * through onRequestPermissionsResult.
     */
    private void requestContactsPermission(View v) {
        BindPhoneRecFriendFragmentPermissions.onContactsPermissionGrantedWithPermissionCheck(this);
    }

    /**
     * Cancel stops the refresh indicator first, then restarts the main screen and finishes this
     * activity.
     */
    private void skipAndLeave(View v) {
        setRefreshing(false);
        returnToMain();
    }

    /**
     * Package-visible so UploadResultCallback can call it. It requests the page at nextKey; on
     * success it appends the users (never replacing them), stores the returned key and stops
     * refreshing. On error it only stops refreshing, so nextKey keeps its old value and the same
     * page can be asked for again.
     */
    final void loadPhoneRecFriends() {
        AccountProvider accountProvider = new AccountProvider();
        accountProvider.setCallback(new ResponseCallback() {

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                setRefreshing(false);
            }

            @Override
            public void onUsersLoaded(List<UserWithRelation> users, String nextKey, int total) {
                for (User u : users) {
                    Log.e(TAG, "user " + u.name);
                }
                Log.d(TAG, "nextKey " + nextKey);
                adapter.addItems(users);
                // The outer class is named because the callback parameter with the same name hides
                // the field.
                BindPhoneRecFriendFragment.this.nextKey = nextKey;
                setRefreshing(false);
            }

        });
        accountProvider.loadUsers(nextKey, User.Type.PHONE_REC);
    }

    public static BindPhoneRecFriendFragment newInstance(Bundle arguments) {
        BindPhoneRecFriendFragment fragment = new BindPhoneRecFriendFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private void showProgressDialog() {
        // With setCancelable(false) below, back would do nothing; this override makes back just
        // dismiss the dialog.
        this.progressDialog = new ProgressDialog(getActivity()) {
            @Override
            public void onBackPressed() {
                dismissProgress();
            }
        };

        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setMessage(getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    private void returnToMain() {
        // SINGLE_TOP keeps a MainActivity already at the top from being started again. finish then
        // closes the activity that hosts this fragment.
        startActivity(MainActivity_.newBuilder(getActivity())
                .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK)
                .get());
        getActivity().finish();
    }

    /**
     * Package-visible for UploadResultCallback, which calls it when the server reports that no
     * override is needed. It uploads the contacts and then loads the list whether the upload
     * succeeded or failed.
     */
    final void updateFriendsAndLoad(String uid) {
        ContactsRelationManager.getInstance().uploadContacts(uid, getActivity(),
                new ContactsRelationManager.VerifyCallback() {

                    @Override
                    public void onSuccess() {
                        dismissProgress();
                        loadPhoneRecFriends();
                    }

                    @Override
                    public void onFailure() {
                        dismissProgress();
                        loadPhoneRecFriends();
                    }
                });
    }

    /**
     * Shows the progress dialog, then branches on whether a local contacts file exists for the
     * current uid. Without the file, a worker asks the server for the contacts status (see
     * LoadContactsTask). With it, updateContacts syncs the contacts. Every callback of
     * updateContacts dismisses progress and loads, so which one fires does not change what the
     * user sees.
     */
    private void loadContactsAndFriends() {
        showProgressDialog();
        String uid = String.valueOf(UserManager.getInstance().getCurrentMe().uid);
        if (!ContactUtils.isUserContactsFileExist(getContext(), uid)) {
            Worker.postWorker(new LoadContactsTask(this, uid));
        } else {
            ContactsRelationManager.getInstance().updateContacts(uid, getActivity(), new ContactsRelationManager.ContactsSyncCallback() {
                @Override
                public void onSuccess() {
                    dismissProgress();
                    loadPhoneRecFriends();
                }

                @Override
                public void onFailure() {
                    dismissProgress();
                    loadPhoneRecFriends();
                }
            }, new ContactsRelationManager.VerifyCallback() {
                @Override
                public void onSuccess() {
                    dismissProgress();
                    loadPhoneRecFriends();
                }

                @Override
                public void onFailure() {
                    dismissProgress();
                    loadPhoneRecFriends();
                }
            });
        }
    }

    /**
     * Shows PermissionHelper's denied dialog, stores "no" under the permission key and goes back
     * to the main screen.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionDenied() {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        PermissionHelper.showPermissionDeniedDialog(getActivity(), permissions);
        LocalDataPrvdr.set("key_read_contacts_permission_autho", "no");
        setRefreshing(false);
        returnToMain();
    }

    /**
     * Unlike a plain denial, this stores nothing and does not leave the screen.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionNeverAskAgain() {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        PermissionHelper.showPermissionDeniedDialog(getActivity(), permissions);
    }

    /**
     * contactsLoadStarted is set before loading so that later starts of the fragment skip the
     * popup.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionGranted() {
        LocalDataPrvdr.set("key_read_contacts_permission_autho", "yes");
        contactsLoadStarted = true;
        loadContactsAndFriends();
    }

    /**
     * Reached when the server says the contacts need overriding. OK uploads and then loads; cancel
     * skips the upload and loads at once. Unlike showPermissionDialog, this uses the child
     * fragment manager.
     */
    public void showUploadDialog() {
        ConfirmPopup.builder(getChildFragmentManager())
                .setTitle(getString(R.string.mobile_phone_friend))
                .setMessage(getString(R.string.authorization_nice_access_phone_contacts))
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateFriendsAndLoad(String.valueOf(UserManager.getInstance().getCurrentMe().uid));
                    }
                })
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissProgress();
                        loadPhoneRecFriends();
                    }
                })
                .show();
    }

    /**
     * An empty hook; hasMore posts it to the list view when there is no key and contacts were
     * never uploaded.
     */
    public void onListReady() {
    }

    /**
     * Any exception from hiding the header or removing it from the list is printed and ignored.
     */
    @Override
    public void removeEmptyHeader() {
        try {
            headerView.setVisibility(View.GONE);
            getListView().removeHeaderView(headerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this starts the next step and always returns false. With a non-empty
     * nextKey it loads the next page. With an empty key it removes the header when
     * "upload_contacts_already" is "true"; otherwise it stops refreshing and posts onListReady.
     */
    @Override
    protected boolean hasMore() {
        Log.d(TAG, "onloadMore");
        if (nextKey.isEmpty()) {
            if (LocalDataPrvdr.get("upload_contacts_already").equals("true")) {
                removeEmptyHeader();
            } else {
                setRefreshing(false);
                try {
                    // post runs onListReady later on the UI thread, after the work already queued
                    // for the list view.
                    getListView().post(new Runnable() {
                        @Override
                        public void run() {
                            onListReady();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            loadPhoneRecFriends();
        }
        return false;
    }

    @Override
    public void loadMore() {
    }

    /**
     * This only clears the cursor and starts no load itself. Since loadPhoneRecFriends appends,
     * items already shown stay in the adapter.
     */
    @Override
    public void onRefresh() {
        nextKey = "";
        Log.d(TAG, "onRefresh");
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onattach");
        super.onAttach(context);

        // A host that does not implement UserSelectListener leaves listener null, so selections go
        // nowhere.
        try {
            listener = (UserSelectListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before any view exists; its selections go through
        // searchFriendsListener.
        adapter = new UserRelationAdapter(getActivity(), getFragmentManager());
        adapter.setUserSelectListener(searchFriendsListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The system's result is passed on to the permission helper, which then calls
        // onContactsPermissionGranted, onContactsPermissionDenied or
        // onContactsPermissionNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        BindPhoneRecFriendFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The permission dialog appears on every start, including a return from the background,
     * until contacts loading has begun.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!contactsLoadStarted) {
            showPermissionDialog();
        }
    }
}
