/*
 * Shows an invite screen with four rows: the Weibo and phone rows open SearchFriendsDetailActivity
 * with a search type, while the QQ and WeChat rows build a ShareRequest and pass it to
 * ShareRouter. Both share builders read localized text and a link from a JSON document stored
 * under "invite_friends_doc" in LocalDataPrvdr. They replace any empty piece with a string
 * resource and append the current user's uid to the link. A contact sync starts through initData
 * once the views are bound.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * View binding, click wiring and the call to initData are done by InviteFriendsActivity_, which
 * extends this class and inflates the layout named here.
 */
@EActivity(R.layout.activity_invite_friends)
@ActivityCenterTitleRes(R.string.invite_friends)
public class InviteFriendsActivity extends TitledActivity {

    private static final String TAG = "InviteFriendsActivity";

    /**
     * Each row is looked up by id in InviteFriendsActivity_.onViewChanged, and a click on any of
     * them goes to onBtnClick.
     */
    @ViewById(R.id.invite_weibo_friends)
    protected RelativeLayout weiboFriendsView;

    @ViewById(R.id.invite_phone_friends)
    protected RelativeLayout phoneFriendsView;

    @ViewById(R.id.invite_qq_friends)
    protected RelativeLayout qqFriendsView;

    @ViewById(R.id.invite_wechat_friends)
    protected RelativeLayout wechatFriendsView;


    /**
     * Builds the WeChat contact invite: the title comes from "wechat_contact_title" in the doc,
     * and the body and link come from "wechat_contact", keyed by lang. Any piece left empty is
     * replaced by the invite_qq_* resource with the same role. The outer catch turns any exception
     * raised after the doc lookup, such as in the fallbacks or the builder, into a null return.
     */
    public static ShareRequest buildWechatShareRequest(Context context) {
        try {
            String title = "";
            String text = "";
            String url = "";
            // Doc texts are keyed by "cn" or "en", and every non-Chinese locale uses "en".
            String lang = "en";
            if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
                lang = "cn";
            }

            // All three lookups share one try, so a failure at one step keeps the values read
            // before it. For example, if "wechat_contact" has no "url", title and text are kept
            // and only url falls back.
            try {
                JSONObject inviteDoc = new JSONObject(LocalDataPrvdr.get("invite_friends_doc"));
                title = inviteDoc.getJSONObject("wechat_contact_title").getString(lang);
                text = inviteDoc.getJSONObject("wechat_contact").getString(lang);
                // The uid is joined with "&", so it forms an extra query parameter only when the
                // stored url already has a "?": "...?from=x" becomes "...?from=x&uid=42".
                url = inviteDoc.getJSONObject("wechat_contact").getString("url") + "&uid=" + Me.getCurrentUser().uid;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // TextUtils.isEmpty is true for both null and "", so a blank value in the doc is
            // replaced as well.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.invite_qq_title);
            }
            if (TextUtils.isEmpty(text)) {
                text = context.getString(R.string.invite_qq_text);
            }
            if (TextUtils.isEmpty(url)) {
                url = context.getString(R.string.invite_qq_url) + "&uid=" + Me.getCurrentUser().uid;
            }

            return ShareRequest.builder()
                    .title(title)
                    .subtitle(text)
                    .url(url)
                    .extra(ShareAction.INVITE_FRIEND.toString())
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same lookup as the WeChat builder but reads the doc's "qq" object. The title is
     * never read from the doc and always comes from R.string.invite_qq_title. There is no outer
     * catch, so an exception outside the doc lookup reaches the caller instead of giving null.
     */
    public static ShareRequest buildQqShareRequest(Context context) {
        String title = "";
        String text = "";
        String url = "";
        String lang = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en";
        try {
            JSONObject inviteDoc = new JSONObject(LocalDataPrvdr.get("invite_friends_doc"));
            Log.d(TAG, "inviteDoc " + inviteDoc);
            text = inviteDoc.getJSONObject("qq").getString(lang);
            url = inviteDoc.getJSONObject("qq").getString("url") + "&uid=" + Me.getCurrentUser().uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(text)) {
            text = context.getResources().getString(R.string.invite_qq_text);
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.invite_qq_title);
        }
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.invite_qq_url) + "&uid=" + Me.getCurrentUser().uid;
        }

        return ShareRequest.builder()
                .title(title)
                .subtitle(text)
                .url(url)
                .extra(ShareAction.INVITE_FRIEND.toString())
                .get();
    }

    /**
     * The returned stream is subscribed with no callbacks, so the sync runs without this screen
     * ever seeing its result.
     */
    private static void syncContacts() {
        AccountProvider.syncContacts().subscribe();
    }

    /**
     * InviteFriendsActivity_ calls this at the end of onViewChanged, so a sync starts every time a
     * content view is set on the activity.
     */
    @AfterViews
    protected void initData() {
        syncContacts();
    }

    @Click({R.id.invite_weibo_friends, R.id.invite_phone_friends, R.id.invite_qq_friends, R.id.invite_wechat_friends})
    public void onBtnClick(View v) {

        // type stays null for the QQ and WeChat rows, and that is what keeps the launch below from
        // running for them.
        SearchFriendsDetailActivity.SearchType type = null;

        switch (v.getId()) {
            case R.id.invite_weibo_friends:
                type = SearchFriendsDetailActivity.SearchType.WEIBO;
                break;
            case R.id.invite_phone_friends:
                type = SearchFriendsDetailActivity.SearchType.PHONE;
                break;
            case R.id.invite_qq_friends:
                // The WeakReference is created and read in the same expression while this activity
                // is still strongly held, so the builder receives the activity itself.
                ShareRouter.getInstance().share(ShareChannelType.QQ, buildQqShareRequest(new WeakReference<Context>(this).get()), null);
                break;
            case R.id.invite_wechat_friends:
                ShareRouter.getInstance().share(ShareChannelType.WECHAT_CONTACTS, buildWechatShareRequest(new WeakReference<Context>(this).get()), null);
                break;
            default:
                break;
        }

        // Only the Weibo and phone rows get here; the extras pass the search type and set
        // isShowSearchFriends to false.
        if (type != null) {
            Intent i = new Intent(InviteFriendsActivity.this, SearchFriendsDetailActivity.class);
            i.putExtra("searchType", type);
            i.putExtra("isShowSearchFriends", false);
            startActivity(i);
        }
    }
}
