/*
 * Shows recommended users and contacts that can be ticked, then followed or invited. When the view
 * is created it either shows a login confirmation dialog, whose listeners receive this fragment,
 * or loads at once. Loading shows a blocking progress dialog and asks FriendService for
 * recommendations. Static helpers let the callback classes dismiss the dialog, fill the
 * RecommendUserAdapter, stop the indicators or request more friends. followSelected turns the
 * ticked items into follow and SMS-invite requests.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ContactInvitation;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.ErrorReporter;
import unnamed.FollowMultiUserHandler;
import unnamed.FriendService;
import unnamed.InviteSmsHandler;
import unnamed.LoadingDialog;
import unnamed.NiceFriendsRequestHandler;
import unnamed.RecommendConfirmCallback;
import unnamed.RecommendErrorCallback;
import unnamed.RecommendFriendsCallback;
import unnamed.RecommendLoadCallback;
import unnamed.RecommendUserAdapter;

/**
 * 推荐关注用户
 */
public class RecommendUserFragment extends PullToRefreshListFragment {

    /**
     * Created lazily by showProgress and reused; onDetach drops it, so the next attach builds a
     * new one with the new activity.
     */
    private ProgressDialog progressDialog;
    /**
     * When true, onViewCreated skips the login dialog and loads immediately.
     */
    protected boolean notShowDialog;
    /**
     * Sent as sns in the follow analytics event.
     */
    public String platform;
    /**
     * Read from string resources on each attach and passed to NiceFriendsRequestHandler.
     */
    private String title = "";
    private String content = "";
    /**
     * Weak, so the fragment does not keep the activity alive; onCreate reads it, and the fragment
     * lifecycle runs onAttach first, so it is set by then.
     */
    private WeakReference<Context> contextRef;

    public static void dismissProgressDialog(RecommendUserFragment fragment) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Logs the failure and clears both the refresh and the load-more indicators; exceptions from
     * those calls are printed and swallowed so error handling cannot itself throw.
     */
    public static void onLoadError(RecommendUserFragment fragment, Throwable e) {
        e.printStackTrace();
        try {
            fragment.setRefreshing(false);
            fragment.setLoadingMore(false);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * A null or empty result keeps the current items; otherwise the adapter's item list is
     * replaced as a whole and redrawn.
     */
    public static void setRecommendData(RecommendUserFragment fragment, List list) {
        if (list != null && list.size() != 0) {
            RecommendUserAdapter adapter = (RecommendUserAdapter) fragment.adapter;
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }

    public static void finishLoading(RecommendUserFragment fragment) {
        fragment.setRefreshing(false);
        fragment.setLoadingMore(false);
    }

    public static void requestNiceNewFriends(RecommendUserFragment fragment) {
        ApiRequest request = new ApiRequest();
        request.listener = new RecommendFriendsCallback(fragment);
        // The title and content strings from onAttach go to the handler together with a request
        // whose listener is a RecommendFriendsCallback.
        NiceFriendsRequestHandler handler = new NiceFriendsRequestHandler(request, fragment.title, fragment.content);
        // Posts an empty JSON body to social/niceNewFriend.
        AppUtils.buildRequest("social/niceNewFriend", new JSONObject(), handler).load();
    }

    public static void showProgressDialog(RecommendUserFragment fragment) {
        fragment.showProgress();
    }

    public static void reloadRecommendUsers(RecommendUserFragment fragment) {
        fragment.loadRecommendUsers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contextRef was set in onAttach, so the adapter gets the attached activity.
        adapter = new RecommendUserAdapter(contextRef.get());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            contextRef = new WeakReference<Context>(activity);
            title = getResources().getString(R.string.confirm_login);
            content = getResources().getString(R.string.confirm_login_dialog_content);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unless notShowDialog is set, loading waits on the dialog, whose positive and negative
        // listeners both receive this fragment.
        if (!this.notShowDialog) {
            DialogBuilder builder = AppUtils.createDialogBuilder(getFragmentManager());
            builder.message = getString(R.string.login_content);
            builder.confirmText = getString(R.string.login_confirm);
            builder.positiveListener = new RecommendConfirmCallback(this);
            builder.negativeListener = new RecommendErrorCallback(this);
            builder.show();
        } else {
            this.loadRecommendUsers();
        }
    }

    @Override
    public void onDetach() {
        // The dialog belongs to the departing activity, so it is dismissed and forgotten before
        // detaching.
        dismissProgressDialog(this);
        progressDialog = null;
        super.onDetach();
    }

    @Override
    public final void skipLoading() {
    }

    @Override
    protected final boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    protected final void loadMore() {
        this.setRefreshing(false);
    }

    /**
     * -------------- 关注 --------------------------------------------------------------------------------------------------------
     */
    public final void followSelected() {
        try {
            // Items are mixed: a RecommendFriend entry is a user to follow, and a List entry holds
            // ContactInvitation objects to invite by SMS; items of any other type are ignored.
            List<Object> followObjs = ((RecommendUserAdapter) adapter).items;
            String uids = "";
            String ids = "";
            if (null != followObjs && 0 != followObjs.size()) {
                for (Object obj : followObjs) {
                    if (obj instanceof RecommendFriend) {
                        if (((RecommendFriend) obj).checked) {
                            // Builds a comma-separated id list; for example, checked uids 12 and
                            // 34 give "12,34," and the trailing comma is cut below.
                            uids += ((RecommendFriend) obj).user.uid + ",";
                        }
                    } else if (obj instanceof List) {
                        try {
                            // The cast is unchecked, so a wrong element type surfaces only as a
                            // ClassCastException inside the loop; it is caught and printed, and
                            // the rest of that list is skipped.
                            final List<ContactInvitation> invitations = (List<ContactInvitation>) obj;
                            for (final ContactInvitation item : invitations) {
                                if (item.checked) {
                                    ids += item.invitationId + ",";
                                }
                            }
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Drops the trailing comma; an empty string means nothing of that kind was
                // checked, and that request is skipped below.
                if (uids.length() > 0) {
                    uids = uids.substring(0, uids.length() - 1);
                }
                if (ids.length() > 0) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                // One ApiRequest is shared by both handlers below.
                ApiRequest request = new ApiRequest();
                try {
                    JSONObject props = new JSONObject();
                    // cnt is the size of the whole item list.
                    props.put("cnt", followObjs.size());
                    props.put("sns", this.platform);
                    AppUtils.logEvent(getActivity(), 80026L, "reg", props);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 关注用户
                if (!TextUtils.isEmpty(uids)) {
                    // The uids are sent as one comma-joined string in params.uids.
                    FollowMultiUserHandler handler = new FollowMultiUserHandler(request);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("uids", uids);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppUtils.buildRequest("social/followMultiUser", params, handler).load();
                }

                // 异步针对联系人发送短信邀请
                if (!TextUtils.isEmpty(ids)) {
                    InviteSmsHandler handler = new InviteSmsHandler(request);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("ids", ids);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppUtils.buildRequest("social/sendInviteSms", params, handler).load();
                }
            }
        } catch (Exception e) {
            // Any failure is printed and reported; nothing is shown to the user, and requests
            // already started are not undone.
            e.printStackTrace();
            // 只收集信息做分析
            ErrorReporter.log("follow more followers fail");
            ErrorReporter.logException(e);
        }
    }

    private void loadRecommendUsers() {
        showProgress();
        // Sends the current user's uid as a string, so getCurrentUser must not return null here.
        FriendService.getInstance().loadRecommendFriends("" + AccountManager.getInstance().getCurrentUser().uid,
                getActivity(), new RecommendLoadCallback(this));
    }

    private void showProgress() {
        // The dialog is created once per attach and then reused. Because it cannot be cancelled,
        // it stays up until dismissProgressDialog.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(R.string.other_options_loading));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Show is skipped while the dialog is already visible, so repeated loads do not stack
        // dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

}
