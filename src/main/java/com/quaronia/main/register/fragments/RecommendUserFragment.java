/*
 * Shows a pull-to-refresh list of recommended users, optionally behind a confirmation dialog, and
 * turns the user's choices into follow and invite requests. The fields are filled before onCreate
 * runs. onAttach stores the context and title strings that onCreate and loadRecommendList read
 * later. onViewCreated either shows a dialog or calls requestRecommendUsers, which shows a
 * blocking progress dialog and starts FriendsLoader with a callback holding this fragment.
 * submitFollowResult reads the adapter's current items, builds comma-joined id lists and sends
 * them. onDetach dismisses and drops the progress dialog, and the public static methods let
 * objects holding the fragment reach its private helpers and state.
 */
package com.quaronia.main.register.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ContactInvitation;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.providable.UserInfoPrvdr$63;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.register.adapters.RecommendUserAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

import rx.Observable;

import unnamed.AccreditCancelCallback;
import unnamed.AccreditConfirmCallback;
import unnamed.AccreditDialogConfig;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.AccountManager;
import unnamed.FriendsLoadCallback;
import unnamed.FriendsLoader;
import unnamed.RecommendListLoader;
import unnamed.RecommendLoadErrorAction;
import unnamed.RecommendLoadSuccessAction;
import unnamed.RecommendProgressDialog;
import unnamed.SimpleDialogCancelCallback;
import unnamed.SimpleDialogConfirmCallback;
import unnamed.VerifyCodeRequest;
import unnamed.ErrorReporter;
import unnamed.DebugLog;

/**
 * 推荐用户列表
 *
 */
@EFragment
public class RecommendUserFragment extends PullToRefreshListFragment<RecommendUserAdapter> {

    /**
     * Read in onViewCreated: when true, no dialog is shown and the recommendation request starts
     * at once.
     */
    @FragmentArg
    protected boolean notShowDialog;

    /**
     * Chooses the dialog kind in onViewCreated and the adapter's select-all state in onCreate. It
     * is also passed to the list loader in loadRecommendList and decides whether
     * submitFollowResult sends the recommend_finished event.
     */
    @FragmentArg
    protected boolean isUseNewRecommendStyleV2;

    /**
     * Matched in submitFollowResult against mobile, weixin, sina, facebook and tencent to pick the
     * Sns label; any other value is sent unchanged.
     */
    @FragmentArg
    public String platform;

    /**
     * Created on the first showProgressDialog call and reused until the fragment detaches. It is
     * null before that method runs and after detach.
     */
    private ProgressDialog progressDialog;

    /**
     * Set in onAttach and read in onCreate, which works because the framework attaches a fragment
     * before it creates it.
     */
    private WeakReference<Context> contextRef;

    /**
     * Empty until onAttach fills both from resources; loadRecommendList hands them to the loader.
     */
    private String titleText = "";
    private String subtitleText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isUseNewRecommendStyleV2 already holds the argument value here, because the subclass
        // copies arguments before calling this onCreate.
        adapter = new RecommendUserAdapter(contextRef.get());
        adapter.setSelectAll(isUseNewRecommendStyleV2);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            contextRef = new WeakReference<Context>(activity);
            titleText = getResources().getString(com.quaronia.main.R.string.recommend_user_fragment_v3_title_text);
            subtitleText = getResources().getString(com.quaronia.main.R.string.recommend_user_fragment_subtitle_text);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * A pull-to-refresh gesture starts no reload in this fragment.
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
        // When a dialog is shown, this method starts no request; only the notShowDialog path
        // requests immediately.
        if (!notShowDialog) {
            if (isUseNewRecommendStyleV2) {
                logFunctionTapped("mobile_grant_showed");
                AccreditDialogConfig accreditDialog = AppUtils.createAccreditDialog(getFragmentManager());
                accreditDialog.title = getString(com.quaronia.main.R.string.recommend_user_fragment_v3_accredit_dialog_title);
                accreditDialog.icon = AppUtils.getAssetUri("ui/ic_register_accredit_contacts.png");
                accreditDialog.showLine = false;
                accreditDialog.hasSurnameCaption = false;
                accreditDialog.cancelCallback = new AccreditCancelCallback(this);
                accreditDialog.confirmCallback = new AccreditConfirmCallback(this);
                accreditDialog.show();
            } else {
                ConfirmDialog confirmDialog = AppUtils.createConfirmDialog(getFragmentManager());
                confirmDialog.message = getString(com.quaronia.main.R.string.recommend_user_fragment_confirm_dialog_message);
                confirmDialog.title = getString(com.quaronia.main.R.string.recommend_user_fragment_v3_accredit_dialog_title);
                confirmDialog.confirmCallback = new SimpleDialogConfirmCallback(this);
                confirmDialog.cancelCallback = new SimpleDialogCancelCallback(this);
                confirmDialog.show();
            }
        } else {
            requestRecommendUsers();
        }
    }

    @Override
    public void onDetach() {
        // Dismissing first keeps a showing dialog from staying on screen. Clearing the field makes
        // the next showProgressDialog build a dialog for the new activity.
        dismissProgressDialog(this);
        progressDialog = null;
        super.onDetach();
    }

    @Override
    protected boolean onLoadMore() {
        // Paging is off: onLoadMore reports false and loadMore only turns the refresh state off
        // without making any request.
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
        // Works on the adapter's current data and returns without sending anything when that data
        // is null or empty.
        try {
            List<Object> objects = adapter.getData();
            if (objects == null || objects.size() == 0) {
                return;
            }
            // A checked RecommendFriend adds its uid to users and is counted; an unchecked one
            // adds its uid to phones. A nested list adds the ids of its selected contacts to
            // mobiles. Example: friends 11 (checked), 12 (unchecked), 13 (checked) plus a list
            // with selected contact 7 give users "11,13,", phones "12,", mobiles "7," and
            // countTotal 2.
            String users = "", phones = "", mobiles = "";
            // 关注人数
            int countTotal = 0;

            for (Object obj : objects) {
                if (obj instanceof RecommendFriend) {
                    RecommendFriend recommendFriend = (RecommendFriend) obj;
                    if (recommendFriend.checked) {
                        users += recommendFriend.user.uid + ",";
                        countTotal++;
                    }
                    else {
                        phones += recommendFriend.user.uid + ",";
                    }
                }

                else if (obj instanceof List<?>) {
                    try {
                        // The cast is unchecked: an element that is not a ContactInvitation throws
                        // ClassCastException inside the loop. That exception is caught, so ids
                        // already appended are kept and the outer loop goes on.
                        List<ContactInvitation> inviteds = (List) obj;
                        for (ContactInvitation contact : inviteds) {
                            if (contact.selected) {
                                mobiles += contact.id + ",";
                            }
                        }
                    }
                    catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
            // 来自新推荐
            if (isUseNewRecommendStyleV2) {
                try {
                    HashMap<String, String> paramHashMap = new HashMap<>();
                    paramHashMap.put("function_tapped", "recommend_finished");
                    // follow_number is the count of checked friends, not the size of the list.
                    paramHashMap.put("follow_number", String.valueOf(countTotal));
                    NiceLogAgent.onActionDelayEventByWorker(getContext(), "new_user_recommend", paramHashMap);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }


            // Each list ends with a trailing comma, and removing the last character turns "11,13,"
            // into "11,13". Lists that stayed empty are left as "".
            if (users.length() > 0) {
                users = users.substring(0, users.length() - 1);
            }

            if (phones.length() > 0) {
                phones = phones.substring(0, phones.length() - 1);
            }

            if (mobiles.length() > 0) {
                mobiles = mobiles.substring(0, mobiles.length() - 1);
            }

            VerifyCodeRequest request = new VerifyCodeRequest();
            try {
                String publisherName = platform;
                // A null platform makes this switch throw. The catch below then skips event 80026,
                // while the follow and invite steps still run. The tencent case is last, so its
                // missing break lets nothing fall through.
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
                // Cnt counts every adapter entry, nested contact lists included, so the example
                // above sends "4".
                paramHashMap.put("Cnt", String.valueOf(objects.size()));
                paramHashMap.put("Sns", publisherName);
                logEvent("80026", paramHashMap);

            } catch (Exception exception) {
                exception.printStackTrace();
            }


            // A single followUsers call carries both lists, and it runs when either list is
            // non-empty.
            if (!TextUtils.isEmpty(users) || !TextUtils.isEmpty(phones)) {
                request.followUsers(users, phones);
            }

            if (!TextUtils.isEmpty(mobiles)) {
                // The invite callback is built around the same request object, and the invite call
                // is made only when at least one contact was selected.
                UserInfoPrvdr$63 callback = new UserInfoPrvdr$63(request);
                JSONObject params = new JSONObject();
                try {
                    params.put("ids", mobiles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.createApiRequest("social/sendInviteSms", params, callback).load();
            }

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log("follow more followers fail");
            ErrorReporter.report(e);
        }
    }


    /**
     * Catches exceptions from the analytics call so that a logging failure does not interrupt the
     * caller.
     */
    private void logEvent(String eventName, HashMap paramHashMap) {
        try {
            NiceLogAgent.onActionDelayEventByWorker(getContext(), eventName, paramHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求推荐用户列表
     */
    private void requestRecommendUsers() {
        // The progress dialog is shown before the load starts. The loader gets a new callback
        // bound to this fragment and the value 2000 as given.
        showProgressDialog();
        String userId = AccountManager.getInstance().getAccount().id + "";
        FriendsLoader.getInstance().load(userId, getActivity(), new FriendsLoadCallback(this), 2000);
    }

    /**
     * 显示进度条加载框
     */
    private void showProgressDialog() {
        // The dialog is built lazily, so repeated calls reuse one instance. Back-press and
        // outside-touch cancel are turned off, so it closes only through dismiss.
        if (progressDialog == null) {
            progressDialog = new RecommendProgressDialog(this, getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(com.quaronia.main.R.string.recommend_user_fragment_v3_string));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // The isShowing check keeps a second call from showing the same dialog again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条弹窗
     */
    public static void dismissProgressDialog(RecommendUserFragment fragment) {
        // Does nothing when the dialog was never built or was cleared in onDetach.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * 记录点击事件
     */
    public static void trackFunctionTapped(RecommendUserFragment fragment, String eventName) {
        // These static bridges take the fragment as a parameter, so code holding it can reach
        // private members without those members being widened.
        fragment.logFunctionTapped(eventName);
    }

    /**
     * 记录点击事件
     */
    private void logFunctionTapped(String eventName) {
        try {
            HashMap<String, String> paramHashMap = new HashMap<>();
            paramHashMap.put("function_tapped", eventName);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "new_user_recommend", paramHashMap);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 记录事件
     */
    public static void trackEvent(RecommendUserFragment fragment, String event, HashMap hashParam) {
        fragment.logEvent(event, hashParam);
    }

    /**
     * 更新推荐用户列表
     */
    public static void updateRecommendList(RecommendUserFragment fragment, List objects) {
        // A null or empty result leaves the items already on screen unchanged.
        if (objects == null || objects.size() == 0) {
            return;
        }
        RecommendUserAdapter recommendAdapter = fragment.adapter;
        // The given list object is stored as the adapter's items, and the adapter is then told to
        // redraw.
        recommendAdapter.items = objects;
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 隐藏加载视图
     */
    public static void hideLoading(RecommendUserFragment fragment, boolean b) {
        // The flag b is not read; loading is turned off either way.
        fragment.setLoading(false);
    }

    /**
     * 加载推荐用户列表
     */
    public static void loadRecommendList(RecommendUserFragment fragment) {
        // The titles and the style flag are read at call time and given to the loader. Both the
        // success action and the error action receive the fragment. No scheduler is set, so the
        // subscription starts on the calling thread.
        String recommendTitleText = fragment.titleText;
        String recommendSubTitleText = fragment.subtitleText;
        boolean useNewStyle = fragment.isUseNewRecommendStyleV2;
        Observable.create(new RecommendListLoader(useNewStyle, recommendTitleText, recommendSubTitleText))
                .subscribe(new RecommendLoadSuccessAction(fragment), new RecommendLoadErrorAction(fragment));
    }

    /**
     * 隐藏加载视图
     */
    public static void hideLoadingWithFlag(RecommendUserFragment fragment, boolean b) {
        // Same effect as hideLoading: b is ignored and loading is turned off.
        fragment.setLoading(false);
    }

    /**
     * 展示进度条
     */
    public static void displayProgress(RecommendUserFragment fragment) {
        // Static entry to the private showProgressDialog, which reuses an existing dialog.
        fragment.showProgressDialog();
    }

    /**
     * 开始请求推荐用户列表
     */
    public static void startRecommendRequest(RecommendUserFragment fragment) {
        // Static entry to the private requestRecommendUsers, which shows the progress dialog
        // before loading.
        fragment.requestRecommendUsers();
    }

}
