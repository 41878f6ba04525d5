/*
 * Screen for choosing which Facebook fan page an account shares to. onCreate puts a local entry,
 * id "0" with the account's avatar, at the head of the list. A subclass must set account
 * beforehand. fetchFacebookPages attaches the list to the RecyclerView through FanPageAdapter and
 * requests the user's pages from the Graph API, with FanPagesResponse handling the reply. Share
 * and sync are static so the adapter callbacks can call them with the activity.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Account;

import com.quaronia.main.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.ErrorReporter;
import unnamed.FacebookLogin;
import unnamed.FanPage;
import unnamed.FanPageAdapter;
import unnamed.FanPageShareCallback;
import unnamed.FanPageSyncCallback;
import unnamed.FanPagesResponse;
import unnamed.RequestTask;
import unnamed.ShareFanPageCallback;
import unnamed.ShareSettingResponse;
import unnamed.SyncAccountCallback;

public class ModifyFacebookAccountActivity extends TitledActivity
{
  private static final String TAG = ModifyFacebookAccountActivity.class.getSimpleName();
  private LinearLayoutManager layoutManager;
  public FanPageAdapter adapter;
  public Account account;
  public List<FanPage> fanPages;
  protected RecyclerView recyclerView;

  public static void shareFanPage(ModifyFacebookAccountActivity activity, FanPage fanPage)
  {
    // The callback is attached to apiRequest, which the response wrapper built below receives.
    ApiRequest apiRequest = new ApiRequest();
    apiRequest.listener = new ShareFanPageCallback(activity, fanPage);
    String fanPageId = fanPage.id;
    String fanPageName = fanPage.name;
    JSONObject params = new JSONObject();
    try
    {
      params.put("fanpageid", fanPageId);
      params.put("fanpagename", fanPageName);
    }
    catch (Exception e)
    {
      // A failed put is reported, and the request is still sent with whatever fields were set.
      ErrorReporter.report(e);
    }
    AppUtils.createApiRequest("account/facebookFanPageShareSetting", params, new ShareSettingResponse(apiRequest)).start();
  }

  public static void syncAccount(ModifyFacebookAccountActivity activity, Account targetAccount)
  {
    ApiRequest apiRequest = new ApiRequest();
    apiRequest.listener = new SyncAccountCallback(activity, targetAccount);
    String str = targetAccount.id;
    // Sync is keyed by the account's type; the callback gets the activity and the account.
    apiRequest.sync(targetAccount.type);
  }

  public static String getTag()
  {
    return TAG;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    FanPage localFanPage = new FanPage();
    // Id "0" marks the local entry, which is always the first list item.
    localFanPage.id = "0";
    localFanPage.name = getString(R.string.modify_facebook_account_activity_local_fan_page_name);
    // account is dereferenced here, so it must be set before this onCreate runs, or this line
    // throws.
    localFanPage.avatar = this.account.avatar;
    this.fanPages = new ArrayList();
    this.fanPages.add(localFanPage);
    // The layout manager is created now and attached to the RecyclerView in fetchFacebookPages.
    this.layoutManager = new LinearLayoutManager(this);
    new FacebookLogin();
  }

  /**
   * Requires recyclerView to be assigned already; it is called once the views have been found.
   */
  protected final void fetchFacebookPages()
  {
    initTitleBar();
    setTitle(R.string.modify_facebook_account_activity_title);
    this.recyclerView.setHasFixedSize(true);
    // The adapter takes the shared fanPages list, so pages added to it later appear after the
    // local entry.
    this.adapter = new FanPageAdapter(this, this.recyclerView, this.account.name, this.account, this.fanPages, new FanPageShareCallback(this), new FanPageSyncCallback(this));
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.recyclerView.setAdapter(this.adapter);
    FanPagesResponse fanPagesResponse = new FanPagesResponse(this);
    // The access token comes from the "facebook_token" preference; the query asks for the page
    // fields and a JSON response.
    RequestTask requestTask = AppUtils.createUrlRequest("https://graph.facebook.com/v2.2/me/accounts?type=page&fields=global_brand_page_name%2Cname%2Cid%2Caccess_token%2Cperms%2Ccategory&access_token=" + AppUtils.getPreference("facebook_token") + "&format=json", false);
    requestTask.setListener(fanPagesResponse);
    requestTask.start();
  }
}
