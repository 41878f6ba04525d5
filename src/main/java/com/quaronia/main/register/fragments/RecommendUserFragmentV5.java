/*
 * Lists recommended users on a registration step and decides how the step goes on, depending on
 * whether contacts can be read. onViewCreated logs an event, stores two flags and either starts
 * the READ_CONTACTS check through RecommendUserFragmentV5Permissions or requests the permission
 * first. When the permission is held, loadContactsWithPermission shows a progress bar, and
 * verifyThenLoad checks the contacts relation before loadContacts fetches the "v5" list.
 * onContactsLoaded fills the adapter and updates the host's action button, or on an empty list
 * shows a dialog or ends the step. contextRef, set in onAttach, is read by onCreate and by every
 * result handler.
 */
package com.quaronia.main.register.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.managers.ContactsRelationManager;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.helpers.utils.PermissionHelper;
import com.quaronia.main.register.activities.RecommendUserActivity;
import com.quaronia.main.register.adapters.RecommendUserAdapterV5;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import unnamed.ConfirmDialogBuilder;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@EFragment
@RuntimePermissions
public class RecommendUserFragmentV5 extends PullToRefreshListFragment<RecommendUserAdapterV5> {
    /**
     * Every call into the host goes through this reference and is skipped when it is cleared or
     * the host is not a RecommendUserActivity.
     */
    private WeakReference<Context> contextRef;
    /**
     * A spinner shown while the contacts relation is verified. It is created on first use and set
     * to null in onDetach.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned on the main thread by showProgressBarDialog; setProgress does nothing until it
     * exists.
     */
    private ProgressBarDialogFragment progressBarDialog = null;
    @FragmentArg
    protected String platform;
    /**
     * Set to true only in loadContactsWithPermission and to false on denial. It decides whether an
     * empty list shows a dialog or ends the step at once.
     */
    private boolean contactsPermissionGranted = false;

    /**
     * This creates the plain class, whose platform is filled only by
     * RecommendUserFragmentV5_.readPlatformArgument. Here it stays null, and onViewCreated logs
     * "mobile".
     */
    public static RecommendUserFragmentV5 newInstance(Bundle args) {
        RecommendUserFragmentV5 fragment = new RecommendUserFragmentV5();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateAdapterData(List<Object> friendList) {
        // A null or empty list leaves the adapter's current data as it is.
        if (friendList == null || friendList.size() == 0) {
            return;
        }
        this.adapter.setData(friendList);
    }

    private void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private void onContactsLoaded(List friendList) throws Exception {
        setProgress(100);
        // On an empty list with permission granted, the action button is hidden and a dialog waits
        // for "next". Without the permission, the registration step finishes right away.
        if (friendList.size() == 0) {
            //读通讯录，如果没有可注册好友，则显示提示弹框
            if (contactsPermissionGranted) {
                if (contextRef.get() != null && contextRef.get() instanceof RecommendUserActivity) {
                    ((RecommendUserActivity) (contextRef.get())).setActionButtonVisibility(View.GONE);
                    showNoContactsDialog();
                }
            } else {
                if (contextRef.get() != null && contextRef.get() instanceof RecommendUserActivity) {
                    ((RecommendUserActivity) (contextRef.get())).finishRegisterStep();
                }
            }
        } else {
            if (contextRef.get() != null && contextRef.get() instanceof RecommendUserActivity) {
                ((RecommendUserActivity) (contextRef.get())).updateActionButtonText();
                ((RecommendUserActivity) (contextRef.get())).setActionButtonVisibility(View.VISIBLE);
            }
        }
        // This runs for every outcome; updateAdapterData ignores an empty list.
        updateAdapterData(friendList);
        dismissProgressDialog();
        setRefreshing(false);
    }

    /**
     * On failure the list is left as it is. Only the button text, the progress bar, the spinner
     * and the refresh state change.
     */
    private void onContactsLoadFailed(Throwable e) throws Exception {
        if (contextRef.get() != null && contextRef.get() instanceof RecommendUserActivity) {
            ((RecommendUserActivity) (contextRef.get())).updateActionButtonText();
        }
        setProgress(100);
        dismissProgressDialog();
        setRefreshing(false);
    }

    /**
     * The helper runs loadContactsWithPermission when READ_CONTACTS is held; otherwise it requests
     * the permission and the result reaches the annotated handlers.
     */
    private void checkContactsPermission() {
        RecommendUserFragmentV5Permissions.needsPermissionWithCheck(this);
    }

    private void loadContacts(String registerRecommendStyle, boolean isAuthoUploadContact) {
        // The second argument is true only when verification failed (see verifyThenLoad). Both
        // outcomes land in onContactsLoaded or onContactsLoadFailed.
        AccountProvider
                .getRecommendUserList(registerRecommendStyle, isAuthoUploadContact)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(friendList -> onContactsLoaded(friendList), throwable -> onContactsLoadFailed(throwable));
    }

    /**
     * The dialog cannot be cancelled, so "next" is the only way on; it finishes the registration
     * step.
     */
    private void showNoContactsDialog() {
        new ConfirmDialogBuilder(getFragmentManager())
                .setMessage(getResources().getString(R.string.no_contact_friends_tips))
                .setPositiveText(getString(R.string.next))
                .setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contextRef.get() != null && contextRef.get() instanceof RecommendUserActivity) {
                            ((RecommendUserActivity) (contextRef.get())).finishRegisterStep();
                        }
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Created once per attach and reused. Back dismisses it even though it is not cancelable.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity()) {
                @Override
                public void onBackPressed() {
                    dismissProgressDialog();
                }
            };
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // This check avoids calling show again on a dialog that is already visible when
        // verification starts a second time.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void logEvent(String eventName, HashMap params) {
        try {
            // Logging errors are printed and swallowed, so onViewCreated still stores its flags
            // and starts the permission flow.
            NiceLogAgent.onActionDelayEventByWorker(getContext(), eventName, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void verifyThenLoad() {
        showProgressDialog();
        // Each callback dismisses the spinner and then loads the list. A pass loads with upload
        // flag false and a failure with true. The last argument passed is 2000.
        ContactsRelationManager.getInstance().verify(String.valueOf(UserManager.getInstance().getCurrentMe().uid), getActivity(), new ContactsRelationManager.VerifyCallback() {
            @Override
            public void onVerifyPassed() {
                dismissProgressDialog();
                loadContacts("v5", false);
            }

            @Override
            public void onVerifyFailed() {
                dismissProgressDialog();
                loadContacts("v5", true);
            }
        }, 2000);
    }

    @OnPermissionDenied({Manifest.permission.READ_CONTACTS})
    void onContactsPermissionDenied() {
        // Denial asks for the permission again and still loads the list, with no verification.
        // With the flag false, an empty result ends the step at once.
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        PermissionHelper.requestPermissions(getActivity(), permissions);
        contactsPermissionGranted = false;
        loadContacts("v5", false);
    }

    @OnNeverAskAgain({Manifest.permission.READ_CONTACTS})
    void onContactsPermissionNeverAskAgain() {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        PermissionHelper.requestPermissions(getActivity(), permissions);
        contactsPermissionGranted = false;
        loadContacts("v5", false);
    }

    @NeedsPermission({Manifest.permission.READ_CONTACTS})
    void loadContactsWithPermission() {
        // The flag is set before verification so that onContactsLoaded, reached later, sees true.
        showProgressBarDialog();
        contactsPermissionGranted = true;
        verifyThenLoad();
    }

    public void setProgress(final int progress) {
        // Posting to the main thread lets callers on any thread use this. It is skipped while no
        // progress bar exists.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (progressBarDialog != null) {
                    progressBarDialog.setProgress(progress);
                }
            }
        });
    }

    public void showProgressBarDialog() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call builds a new bar. Any exception while building or showing it is
                    // logged, and the previous reference stays.
                    progressBarDialog = ProgressBarDialogFragment_.builder()
                            .setCanceledOnTouchOutside(false).build();
                    progressBarDialog.show(getFragmentManager(), "");
                } catch (Exception ex) {
                    DebugUtils.log(ex);
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadMore() {
        // The list comes whole in one answer (hasMore is false): there is no next page.
    }

    @Override
    protected boolean hasMore() {
        return false;
    }

    @Override
    protected void onRefresh() {
        // The list loads from the contacts check that onViewCreated starts.

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This must run before onCreate, which passes contextRef.get() to the adapter.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onDetach() {
        // The dialog is dismissed and set to null, so the next attach builds one on the new
        // activity.
        dismissProgressDialog();
        progressDialog = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new RecommendUserAdapterV5(contextRef.get());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            HashMap<String, String> kvs = new HashMap<>();
            kvs.put("status", "1");
            // A null or empty platform is logged as "mobile".
            kvs.put("sns", TextUtils.isEmpty(platform) ? "mobile" : platform);
            logEvent("80025", kvs);
            LocalDataPrvdr.set("key_read_contacts_permission_autho", "yes");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Stored outside the try, so it is saved even when logging or the first flag fails.
        LocalDataPrvdr.set("key_read_contacts_permission_in_register_recommend", "yes");

        // The contacts check starts here only if READ_CONTACTS is already held. Otherwise
        // READ_CONTACTS is requested first, with RecordAudioCallback.
        if(PermissionHelper.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
            checkContactsPermission();
        } else {
            PermissionHelper.requestPermissionsWithCallback(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, new RecordAudioCallback(this));
        }
    }

    /**
     * A public entry to the same check that onViewCreated runs when READ_CONTACTS is already held.
     */
    public void startContactsPermissionCheck() {
        checkContactsPermission();
    }
}
