/*
 * Shows the bound Facebook account and lets the user unbind it or pick where shares go. onCreate
 * builds the list from the account extra, starting with one entry for the user's own timeline.
 * setupViews hands that list to FacebookBindInfoAdapter, and getFanpageInfo then loads the pages
 * listed by the Graph API for the stored token and appends them. Choosing a page binds it on the
 * server and then saves its token and id as the share target. Unbinding clears all stored Facebook
 * values and returns RESULT_OK.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.FacebookBindInfoAdapter;
import com.quaronia.ui.activity.ActivityTitleRes;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ConfirmDialogBuilder;
import unnamed.FacebookApi;
import unnamed.FacebookHelper;
import unnamed.FacebookSession;
import unnamed.FanPageInfo;
import unnamed.Logger;
import com.quaronia.common.network.HttpTaskFactory;
import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.main.data.providable.UserInfoProvider;
import unnamed.PreferenceUtils;
import com.toolkit.toast.ToastHelper;

/**
 * 修改facebook显示账号页
 *
 */
@EActivity
@ActivityTitleRes(value = R.string.title_bind)
public class ModifyFacebookAccountActivity extends TitledActivity {

    private static final String TAG = ModifyFacebookAccountActivity.class
            .getSimpleName();

    /**
     * Assigned by ModifyFacebookAccountActivity_ in onViewChanged just before setupViews runs.
     */
    @ViewById
    protected RecyclerView recyclerView;

    /**
     * Read from the intent extras by ModifyFacebookAccountActivity_ before this class's onCreate
     * runs; null means the page cannot work.
     */
    @Extra
    public Account account;

    LinearLayoutManager layoutManager;
    FacebookBindInfoAdapter adapter;
    /**
     * Passed to the adapter and indexed by the checked position in onFanPageChecked; holds the
     * timeline entry at index 0.
     */
    List<FanPageInfo> fanPages;
    FacebookHelper helper;

    /**
     * 保存分享到的页面信息
     */
    private static void saveSharePage(FanPageInfo sharePage) throws
            Exception {
        // Overwrites the keys BindFacebookAccountActivity set at bind time, so the page's own
        // token and id replace the personal token and "0".
        PreferenceUtils.put("facebook_share_token", sharePage.accessToken);
        PreferenceUtils.put("facebook_share_to_id", sharePage.id);
    }

    /**
     * 选择分享到的页面
     */
    private static void selectSharePage(FanPageInfo sharePage) {
        // Preferences change only after the server accepts the binding, so a failed bind keeps the
        // previous share target.
        FacebookApi.bindFanPage(sharePage.id, sharePage.brandName).subscribe(() -> {
            saveSharePage(sharePage);
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returning here leaves fanPages, layoutManager and helper unset, and the activity is
        // finished after the toast.
        if (account == null) {
            ToastHelper.showRes(R.string.operate_failed);
            finish();
            return;
        }
        // 此页面选择用户的facebook个人账号
        FanPageInfo userSharePage = new FanPageInfo();
        // Id "0" with the account's own token is the same share target BindFacebookAccountActivity
        // stores at bind time.
        userSharePage.id = "0";
        userSharePage.brandName = getString(R.string.share_to_fb_timeline);
        userSharePage.accessToken = account.token;
        this.fanPages = new ArrayList<>();
        this.fanPages.add(userSharePage);
        this.layoutManager = new LinearLayoutManager(this);
        this.helper = new FacebookHelper();
    }

    @AfterViews
    protected void setupViews() {
        // Needed because ModifyFacebookAccountActivity_ still sets the layout and calls this after
        // onCreate has finished the page for a null account.
        if (account == null) {
            return;
        }
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new FacebookBindInfoAdapter(
                this,
                this.recyclerView,
                account.bindName,
                account,
                this.fanPages,
                new FacebookBindInfoAdapter.OnUnbindClickListener() {
                    @Override
                    public void onUnbindClick() {
                        // Unbinding happens only after the user confirms in this dialog.
                        ConfirmDialogBuilder.Builder builder = new ConfirmDialogBuilder.Builder(getSupportFragmentManager());
                        builder.setMessage(getString(R.string.confirm_unbind_account))
                                .setPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        unbindAccount(account);
                                    }
                                }).setOptions(new ConfirmDialogBuilder.ConfirmDialogOptions()).show();
                    }
                }, new FacebookBindInfoAdapter.OnFanPageCheckedListener() {
            @Override
            public void onFanPageChecked(int position) {
                // The adapter position indexes fanPages directly, so both must keep entries in the
                // same order.
                selectSharePage(fanPages.get(position));
            }
        });

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        // Started after the adapter exists because the response callback appends to it.
        getFanpageInfo();
    }

    /**
     * 解绑账号
     */
    private void unbindAccount(Account account) {
        UserInfoProvider.unbindPlatform(account.bindId, account.platform).subscribe(() -> {
            this.onUnbindSuccess(account);
        });
    }

    /**
     * 解绑成功
     */
    private void onUnbindSuccess(Account account) throws Exception {
        Logger.info(TAG, "解绑成功");
        // Only a Facebook account clears the local session and preferences and closes the page;
        // for any other platform the page stays open after a successful unbind.
        if (account.platform.equals("facebook")) {
            FacebookSession.getInstance().clear();
            PreferenceUtils.put("facebook_token", "");
            PreferenceUtils.put("facebook_id", "");
            PreferenceUtils.put("facebook_share_token", "");
            PreferenceUtils.put("facebook_share_to_id", "");
            // RESULT_OK tells a caller that started this page for a result that the account is
            // gone.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    public void getFanpageInfo() {
        AsyncNetworkJSONListener listener = new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(NetworkRequest request, JSONObject result) {
                try {
                    // Each page needs all four fields; a missing one throws, and the catch drops
                    // the whole batch, so no pages are added.
                    JSONArray list = result.getJSONArray("data");
                    List<FanPageInfo> infoList = new ArrayList<>();
                    for (int count = 0; count < list.length(); count++) {
                        JSONObject object = list.getJSONObject(count);
                        FanPageInfo info = new FanPageInfo();
                        info.accessToken = object.getString("access_token");
                        info.name = object.getString("name");
                        info.brandName = object.getString("global_brand_page_name");
                        info.id = object.getString("id");
                        infoList.add(info);
                    }
                    adapter.addFanPageList(infoList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.info(TAG, "onInfoError");
            }
        };
        // The page list is requested with the personal token stored at bind time, not the account
        // extra's token; access_token is among the fields so each page can later become the share
        // target.
        String url = "https://graph.facebook.com/v2.2/me/accounts?type=page" +
                "&fields=global_brand_page_name%2Cname%2Cid%2Caccess_token%2Cperms%2Ccategory&access_token="
                + PreferenceUtils.get("facebook_token") + "&format=json";
        IAsyncHttpTask task = HttpTaskFactory.getHttpTask(url);
        task.setAsyncHttpTaskListener(listener);
        task.load();
    }
}
