/*
 * Shows a pull-to-refresh list of recommended users behind a confirmation dialog, unless
 * notShowDialog is set, and sends follow requests built from the checked and unchecked entries.
 * onAttach stores the context and title strings. onCreate uses the context for the adapter, and
 * loadRecommendList passes the titles to RecommendListLoaderV3. requestRecommendUsers shows a
 * non-cancelable progress dialog and starts FriendsLoader with a callback holding this fragment,
 * and onDetach dismisses and clears that dialog. The public static methods let objects holding the
 * fragment reach its private helpers and state.
 */
package com.quaronia.main.register.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.register.adapters.RecommendUserAdapterV3;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import rx.Observable;

import unnamed.AccreditCancelCallbackV3;
import unnamed.AccreditConfirmCallbackV3;
import unnamed.AccreditDialogConfig;
import unnamed.AppUtils;
import unnamed.AccountManager;
import unnamed.FriendsLoader;
import unnamed.VerifyCodeRequest;
import unnamed.RecommendListLoaderV3;
import unnamed.RecommendLoadSuccessActionV3;
import unnamed.RecommendLoadErrorActionV3;
import unnamed.FriendsLoadCallbackV3;
import unnamed.RecommendProgressDialogV3;
import unnamed.ErrorReporter;
import unnamed.DebugLog;

/**
 * 推荐用户列表
 *
 */
@EFragment
public class RecommendUserFragmentV3 extends PullToRefreshListFragment<RecommendUserAdapterV3> {
    private static final String TAG = RecommendUserFragmentV3.class.getSimpleName();

    /**
     * When true, onViewCreated skips the dialog and requests recommendations at once.
     */
    @FragmentArg
    protected boolean notShowDialog;

    /**
     * Mapped in submitFollowResult to the Sns label for mobile, weixin, sina, facebook and
     * tencent; any other value is sent unchanged.
     */
    @FragmentArg
    public String platform;

    private ProgressDialog progressDialog;
    /**
     * Set in onAttach; onCreate and the analytics call in submitFollowResult read it through
     * get().
     */
    private WeakReference<Context> contextRef;
    /**
     * Empty until onAttach fills both from resources; loadRecommendList passes them to the loader.
     */
    private String titleText = "";
    private String subtitleText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having run first, which the framework guarantees before onCreate.
        adapter = new RecommendUserAdapterV3(contextRef.get());
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            contextRef = new WeakReference<>(activity);
            titleText = getResources().getString(com.quaronia.main.R.string.recommend_user_fragment_v3_title_text);
            subtitleText = getResources().getString(com.quaronia.main.R.string.recommend_user_fragment_v3_subtitle_text);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * A pull-to-refresh gesture starts no reload here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the dialog is shown, this method starts no request; only the notShowDialog path
        // calls requestRecommendUsers.
        if (!notShowDialog) {
            logFunctionTapped("mobile_grant_showed");
            AccreditDialogConfig accreditDialog = AppUtils.createAccreditDialog(getFragmentManager());
            accreditDialog.title = getString(com.quaronia.main.R.string.recommend_user_fragment_v3_accredit_dialog_title);
            accreditDialog.icon = AppUtils.getAssetUri("ui/ic_register_accredit_contacts.png");
            accreditDialog.showLine = false;
            accreditDialog.hasSurnameCaption = false;
            accreditDialog.cancelCallback = new AccreditCancelCallbackV3(this);
            accreditDialog.confirmCallback = new AccreditConfirmCallbackV3(this);
            accreditDialog.show();
        } else {
            requestRecommendUsers();
        }
    }

    @Override
    public void onDetach() {
        // Dismissing before clearing keeps a showing dialog from staying on screen, and the next
        // showProgressDialog builds a new dialog.
        dismissProgressDialog(this);
        progressDialog = null;
        super.onDetach();
    }

    @Override
    protected boolean onLoadMore() {
        // Paging is off: onLoadMore returns false and loadMore only ends the refresh state.
        return false;
    }

    @Override
    protected void loadMore() {
        setRefreshing(false);
    }

    /**
     * 提交关注结果
     */
    public final void submitFollowResult() {
        try {
            // Returns without sending anything when the adapter holds no data.
            List<Object> objects = adapter.getData();
            if (objects == null || objects.size() == 0) {
                return;
            }
            // A checked friend adds its uid to users and is counted; an unchecked one adds its uid
            // to phones. Entries that are not RecommendFriend are skipped. Example: 21 checked and
            // 22 unchecked give users "21,", phones "22," and countTotal 1.
            String users = "", phones = "";
            int countTotal = 0;
            for (Object obj : objects) {
                if (obj instanceof RecommendFriend) {
                    RecommendFriend recommendFriend = (RecommendFriend) obj;
                    if (recommendFriend.checked) {
                        users += recommendFriend.user.uid + ",";
                        countTotal++;
                    } else {
                        phones += recommendFriend.user.uid + ",";
                    }
                }
            }
            // 添加点击事件的埋点
            try {
                HashMap<String, String> paramHashMap = new HashMap<>();
                // followed_number is the checked count, not the number of entries.
                paramHashMap.put("followed_number", String.valueOf(countTotal));
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "recommend_mobile_wechat_tapped", paramHashMap);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Removes the trailing comma, so "21," becomes "21"; empty lists stay "".
            if (users.length() > 0) {
                users = users.substring(0, users.length() - 1);
            }
            if (phones.length() > 0) {
                phones = phones.substring(0, phones.length() - 1);
            }

            VerifyCodeRequest request = new VerifyCodeRequest();
            try {
                String publisherName = platform;
                // A null platform makes the switch throw. The catch below then skips event 80026,
                // but the follow request further down still runs.
                switch (platform) {
                    case "mobile":
                        publisherName = "Mobile";
                        break;
                    case "weixin":
                        publisherName = "Weixin";
                        break;
                    case "sina":
                        publisherName = "Weibo";
                        break;
                    case "facebook":
                        publisherName = "Facebook";
                        break;
                    case "tencent":
                        publisherName = "QQ";
                }

                HashMap<String, String> paramHashMap = new HashMap<>();
                // Cnt is the size of the whole adapter list, skipped entries included.
                paramHashMap.put("Cnt", String.valueOf(objects.size()));
                paramHashMap.put("Sns", publisherName);
                logEvent("80026", paramHashMap);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // A single followUsers call carries both lists and runs when either is non-empty.
            if (!TextUtils.isEmpty(users) || !TextUtils.isEmpty(phones)) {
                request.followUsers(users, phones);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log("follow more followers fail");
            ErrorReporter.report(e);
        }
    }

    /**
     * Catches analytics exceptions so that logging does not interrupt the caller.
     */
    private void logEvent(String eventName, HashMap paramHashMap) {
        try {
            NiceLogAgent.onActionDelayEventByWorker(getContext(), eventName, paramHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRecommendUsers() {
        // Shows the progress dialog before loading starts. The loader gets a callback bound to
        // this fragment and the value 2000 as given.
        showProgressDialog();
        String userId = AccountManager.getInstance().getAccount().id + "";
        FriendsLoader.getInstance().load(userId, getActivity(), new FriendsLoadCallbackV3(this), 2000);
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            // Built once per attach and not cancelable; it stays until dismissProgressDialog.
            progressDialog = new RecommendProgressDialogV3(this, getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(com.quaronia.main.R.string.recommend_user_fragment_v3_string));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void dismissProgressDialog(RecommendUserFragmentV3 fragment) {
        // Does nothing when the dialog was never built or was cleared in onDetach.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Static bridges take the fragment as a parameter so code holding it can reach private
     * members.
     */
    public static void trackFunctionTapped(RecommendUserFragmentV3 fragment, String eventName) {
        fragment.logFunctionTapped(eventName);
    }

    private void logFunctionTapped(String eventName) {
        try {
            HashMap<String, String> paramHashMap = new HashMap<>();
            paramHashMap.put("function_tapped", eventName);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "new_user_recommend", paramHashMap);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void trackEvent(RecommendUserFragmentV3 fragment, String event, HashMap hashParam) {
        fragment.logEvent(event, hashParam);
    }

    /**
     * 更新推荐用户列表
     */
    public static void updateRecommendList(RecommendUserFragmentV3 fragment, List objects) {
        // A null or empty result keeps the items already shown.
        if (objects == null || objects.size() == 0) {
            return;
        }

        RecommendUserAdapterV3 recommendAdapter = fragment.adapter;
        // Stores the given list object as the adapter's items, then tells the adapter to redraw.
        recommendAdapter.items = objects;
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * b is not read; loading is turned off either way.
     */
    public static void hideLoading(RecommendUserFragmentV3 fragment, boolean b) {
        fragment.setLoading(false);
    }

    public static void loadRecommendList(RecommendUserFragmentV3 fragment) {
        // Titles are read at call time. Both the success action and the error action receive the
        // fragment. No scheduler is set, so the subscription starts on the calling thread.
        String recommendTitleText = fragment.titleText;
        String recommendSubTitleText = fragment.subtitleText;
        Observable.create(new RecommendListLoaderV3(recommendTitleText, recommendSubTitleText))
                .subscribe(new RecommendLoadSuccessActionV3(fragment), new RecommendLoadErrorActionV3(fragment));
    }

    public static void hideLoadingWithFlag(RecommendUserFragmentV3 fragment, boolean b) {
        // Same effect as hideLoading; b is ignored.
        fragment.setLoading(false);
    }

    public static void displayProgress(RecommendUserFragmentV3 fragment) {
        // Static entry to the private showProgressDialog.
        fragment.showProgressDialog();
    }

    public static void startRecommendRequest(RecommendUserFragmentV3 fragment) {
        // Static entry to the private requestRecommendUsers.
        fragment.requestRecommendUsers();
    }
}
