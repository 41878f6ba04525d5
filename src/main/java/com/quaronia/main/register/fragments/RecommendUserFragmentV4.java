/*
 * Shows a pull-to-refresh list of recommended users, asks for contact access, and sends the user's
 * follow and unfollow choices. When the view is created, a fixed dialog asks for that access, and
 * its buttons are handled by listener objects built with this fragment. A granted READ_CONTACTS
 * result uploads contacts through ContactsUploader, while a denied one fetches recommendations
 * directly; both paths show a blocking progress dialog. Callback objects reach the fragment's
 * private members through the static wrappers here, which fill the adapter and clear the loading
 * state. followMoreUser reads the checked flags off the adapter rows.
 */
package com.quaronia.main.register.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.register.adapters.RecommendUserAdapterV4;
import com.quaronia.ui.activity.RequirePermissions;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.AccountCenter;
import unnamed.AssetUriBuilder;
import unnamed.CancelListener;
import unnamed.CommonUtils;
import unnamed.ConfirmListener;
import unnamed.ContactsUploadCallback;
import unnamed.ContactsUploader;
import unnamed.DialogBuilder;
import unnamed.Logger;
import unnamed.RecommendErrorCallback;
import unnamed.RecommendProgressDialog;
import unnamed.RecommendSuccessCallback;
import com.hjq.toast.Toaster;
import unnamed.UserInfoPrvdr;

@EFragment
@RequirePermissions(
        value = {Manifest.permission.READ_CONTACTS}
)
public class RecommendUserFragmentV4 extends PullToRefreshListFragment<RecommendUserAdapterV4> {
    private final static String TAG = RecommendUserFragmentV4.class.getSimpleName();

    @FragmentArg
    public String platform;

    private WeakReference<Context> contextRef;

    private ProgressDialog progressDialog;

    //**********************************************************************************************
    //生命周期
    //**********************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs contextRef from onAttach, which the fragment lifecycle runs before onCreate.
        adapter = new RecommendUserAdapterV4(this.contextRef.get());
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Stored weakly; the adapter and the static getContextRef read it later.
        this.contextRef = new WeakReference<>(ctx);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is shown on every view creation and cannot be closed by back or by an outside
        // touch, so one of its two buttons has to be chosen.
        DialogBuilder dialog = CommonUtils.dialogOf(getFragmentManager());
        dialog.title = getString(R.string.str_recommend_for_register_permission_message);
        dialog.image = AssetUriBuilder.build("ui/ic_register_accredit_contacts.jpg");
        dialog.cancelable = false;
        dialog.canceledOnTouchOutside = false;
        dialog.confirmText = getString(R.string.str_recommend_for_register_accredit);
        dialog.confirmListener = new ConfirmListener(this);
        dialog.cancelText = getString(R.string.str_cancel);
        dialog.cancelListener = new CancelListener(this);
        dialog.show();

    }

    @Override
    public void onDetach() {
        // Dismiss before dropping the reference so no dialog stays on screen; after a reattach,
        // the next showProgressDialog builds a fresh one.
        dismissDialog(this);
        progressDialog = null;
        super.onDetach();
    }

    //**********************************************************************************************
    //Override Base Class(基类覆盖)
    //**********************************************************************************************
    @Override
    protected void onRefresh() {
      //下拉刷新不做显示
    }

    @Override
    protected final boolean onLoadMore() {
        //加载更多也不做显示
        return false;
    }

    @Override
    protected void loadMore() {
        // Only clears the refresh indicator, since nothing is loaded here.
        setRefreshing(false);
    }

    //**********************************************************************************************
    //Network Interface(网络接口)
    //**********************************************************************************************
    private void requestRecommends(String platform, boolean refresh) {
        // Results arrive on the two callback objects, each built with this fragment.
        UserInfoPrvdr.fetchRecommends(platform,refresh)
                .subscribe(   new RecommendSuccessCallback(this),
                              new RecommendErrorCallback(this)
                );
    }

    public void followMoreUser() {
        try {
            List<Object> data = adapter.getData();
            // Both strings are built by joining uids with commas, and each append leaves a
            // trailing comma that is trimmed below. Example: checked uids 5 and 9 with unchecked 7
            // give "5,9" and "7".
            String followuids = "";
            String unfollowuids = "";
            // A null or empty list skips both the logging and the follow call.
            if (data != null && data.size() != 0) {
                for (Object object : data) {
                    if (object instanceof RecommendFriend) {
                        if (((RecommendFriend) object).checked) {
                            followuids += ((RecommendFriend) object).user.uid + ",";
                        } else {
                            unfollowuids += ((RecommendFriend) object).user.uid + ",";
                        }
                    }
                }
                if (followuids.length() > 0) {
                    followuids = followuids.substring(0, followuids.length() - 1);
                }
                if (unfollowuids.length() > 0) {
                    unfollowuids = unfollowuids.substring(0, unfollowuids.length() - 1);
                }
                UserInfoPrvdr prvdr = new UserInfoPrvdr();
                // The analytics step has its own try, so a failure there still lets the follow
                // call run.
                try {
                    String sns = CommonUtils.getSns(platform);
                    HashMap map = new HashMap();
                    // Cnt is the size of the whole list, so header, title and empty rows are
                    // counted along with friends.
                    map.put("Cnt", String.valueOf(data.size()));
                    map.put("Sns", sns);
                    logEvent("80026", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The call is skipped only when there are no friend rows, because every friend
                // lands in one string or the other.
                if (!TextUtils.isEmpty(followuids) || !TextUtils.isEmpty(unfollowuids)) {
                    prvdr.follow(followuids, unfollowuids);
                }
            }
        } catch (Exception e) {
            // Any failure in the outer block shows a toast and is reported through Logger.
            e.printStackTrace();
            Toaster.show("follow more followers fail");
            Logger.report(e);
        }

    }

    //**********************************************************************************************
    //访问权限
    //**********************************************************************************************
    @Override
    protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> grantResults) {
        // Only READ_CONTACTS is handled; other permissions in the result are ignored.
        for (Pair<String, Boolean> grantResult : grantResults) {
            switch (grantResult.first) {
                case Manifest.permission.READ_CONTACTS: {
                    if (grantResult.second) {
                        showProgressDialog();
                        // The account id is turned into a string by concatenating it with an empty
                        // string.
                        ContactsUploader.getInstance().upload(
                                "" + AccountCenter.Holder.getInstance().getAccount().id,
                                this.getActivity(), new ContactsUploadCallback(this), 2000);
                    }else{
                        showProgressDialog();
                        // Without contact access, recommendations are fetched straight away with
                        // platform "v4" and no refresh.
                        requestRecommends("v4",false);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected final void onOpenSettingPanelOKClickListener() {
        // Makes the same fetch as the denied-permission path.
        requestRecommends("v4",false);
    }

    //**********************************************************************************************
    //更新UI
    //**********************************************************************************************
    public static WeakReference getContextRef(RecommendUserFragmentV4 fragment) {
        // These static methods let outside callback classes, which are handed this fragment, reach
        // its private fields and methods.
        return fragment.contextRef;
    }

    public static void logEvent(RecommendUserFragmentV4 fragment, String id, HashMap attrs) {
        fragment.logEvent(id, attrs);
    }

    public static void requestRecommends(RecommendUserFragmentV4 fragment, String platform, boolean refresh) {
        fragment.requestRecommends(platform, refresh);
    }

    public static void updateUsers(RecommendUserFragmentV4 fragment, List users) {
        // A null or empty result leaves the current rows in place; otherwise the list replaces the
        // adapter's data as a whole.
        if (users != null && users.size() != 0) {
            RecommendUserAdapterV4 adapter = fragment.adapter;
            adapter.data = users;
            adapter.notifyDataSetChanged();
        }
    }

    //数据刷新完毕后的UI
    public static void onRequestDone(RecommendUserFragmentV4 fragment, boolean hasMore) {
        // Only clears the loading state, and hasMore does not change the outcome; onLoadDone does
        // the same.
        fragment.setLoading(false);
    }

    public static void dismissDialog(RecommendUserFragmentV4 fragment) {
        // Null until showProgressDialog runs, and again after detach.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    public static void onLoadDone(RecommendUserFragmentV4 fragment, boolean b) {
        fragment.setLoading(false);
    }

    public static void showDialogOf(RecommendUserFragmentV4 fragment) {
        fragment.showProgressDialog();
    }

    public static void requestContactsPermission(RecommendUserFragmentV4 fragment) {
        fragment.requestPermissions();
    }
    //**********************************************************************************************
    //Helper(工具方法)
    //**********************************************************************************************
    private void logEvent(String id, HashMap attrs) {
        try {
            // Exceptions from the analytics call are caught and printed so logging never
            // interrupts the caller.
            NiceLogAgent.onActionDelayEventByWorker(getContext(), id, attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        // Created once per attach and reused. Window features must be requested before the dialog is first
        // shown.
        if (progressDialog == null) {
            progressDialog = new RecommendProgressDialog(this,getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(R.string.str_wait_moment));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Guarded so a call made while the dialog is already up does not show it a second time.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

}
