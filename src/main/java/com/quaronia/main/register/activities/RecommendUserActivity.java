/*
 * Runs the friend-recommendation step at the end of registration. It first shows the
 * contacts-friends fragment, and showRecommendFragment can later swap the recommended-users
 * fragment into the same container. The title bar button skips straight home, and the back key
 * does nothing. finishRegisterStep chooses the next screen from two stored flags: brand
 * recommendation, SMS invites, or otherwise home. The SMS and home paths post a
 * RegisterSuccessEvent, attempt a WeChat Moments share and log analytics, while the brand path
 * does none of these.
 */
package com.quaronia.main.register.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.events.RegisterSuccessEvent;
import app.login.PlatformName;
import com.quaronia.main.register.fragments.RecommendContactsFriendsFragment_;
import com.quaronia.main.register.fragments.RecommendUserFragmentV5_;
import com.quaronia.main.guide.utils.UserGuideHelper;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_recommend_user)
public class RecommendUserActivity extends BaseActivity {

    /**
     * Filled from the "platform" intent extra by the generated subclass; here it is read only by
     * logHomeEntered.
     */
    @Extra
    protected String platform;
    @ViewById(R.id.titlebar_action_btn)
    protected Button actionButton;
    @ViewById(R.id.titlebar_center_title)
    protected NiceEmojiTextView titleText;
    /**
     * Set once in initView from a stored "yes"/"no" string that defaults to "no"; any value other
     * than "yes" counts as off. It chooses the next screen and the action button label.
     */
    protected boolean brandRecommendEnabled = false;
    /**
     * The fragment currently shown in R.id.fragment; it is replaced each time a step fragment is
     * shown.
     */
    private Fragment currentFragment;
    @AfterViews
    protected void initView() {
        // A failing fragment transaction is only printed, and the title below is set either way.
        try {
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.white));
            this.brandRecommendEnabled = LocalDataPrvdr.get("key_recommned_brand_in_register_process", "no").equals("yes");

            //显示通讯录页面
            currentFragment = RecommendContactsFriendsFragment_.builder().build();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, currentFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // The transaction is pushed on the back stack, but onBackPressed is empty, so the back
            // key never pops it.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitleText(getString(R.string.your_friends));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Click(R.id.titlebar_action_btn)
    protected void onSkipClick(){
        EventBus.getDefault().post(new RegisterSuccessEvent());
        // Unlike the home path in finishRegisterStep, skipping logs no home-entered event and
        // attempts no share.
        UserGuideHelper.enterHome(activityRef.get());
    }

    /**
     * Left empty so the back key neither pops fragments nor leaves the registration flow.
     */
    @Override
    public void onBackPressed() {

    }


    public void finishRegisterStep() {
        //是否开启短信邀请注册用户
        final boolean smsInviteEnabled = LocalDataPrvdr.getBoolean("register_sms_invite", false);
        showLoading();
        // Brand recommendation takes priority over SMS invites. This path posts no
        // RegisterSuccessEvent and returns before the Moments share.
        if (this.brandRecommendEnabled) {
            RegisterRecommendBrandAccountActivity_.intent(this).start();
            this.finish();
            return;
        } else if (smsInviteEnabled) {
            EventBus.getDefault().post(new RegisterSuccessEvent());
            // Opens the SMS invite screen and finishes this one; execution still falls through to
            // the share below.
            InvitePhoneFriendsActivity_.createIntentBuilder(this).mode(0).start();
            this.finish();
        } else {
            EventBus.getDefault().post(new RegisterSuccessEvent());
            logHomeEntered();
            UserGuideHelper.enterHome(activityRef.get());
        }
        dismissProgressDialogOnUi();
        // Reached on the SMS and home paths only; it returns early when no share URL is stored.
        shareToWeChatMoment();
    }

    /**
     * Second step: puts the recommended-users fragment in the same container in place of the
     * contacts one, again pushed on the back stack.
     */
    public void showRecommendFragment() {
        try {
            currentFragment = RecommendUserFragmentV5_.builder().build();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, currentFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is "next" when a brand step will follow and "ok" otherwise, matching the branching
     * in finishRegisterStep.
     */
    public void updateActionButtonText() {
        if (this.brandRecommendEnabled) {
            this.actionButton.setText(getString(R.string.next));
        } else {
            this.actionButton.setText(getString(R.string.ok));
        }
    }

    public void setActionButtonText(String text) {
        this.actionButton.setText(text);
    }

    /**
     * Unlike the other setters, this one does nothing when the button has not been bound yet.
     */
    public void setActionButtonVisibility(int visibility) {
        if (this.actionButton != null) {
            this.actionButton.setVisibility(visibility);
        }
    }

    public void setTitleText(String text) {
        this.titleText.setText(text);
    }

    private void logHomeEntered() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Turns the platform extra into a display name for the event; any exception while
            // building or sending the event is only printed, so entering home is not affected.
            params.put("Function_Tapped", PlatformName.toDisplayName(platform));
            params.put("Version", "V1");
            params.put("New_User", "Yes");
            params.put("From", "Register");
            NiceLogAgent.onActionDelayEventByWorker(this, "APP_Home_Entered", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在完成注册流程后分享至朋友圈
    private void shareToWeChatMoment() {
        try {
            String shareText = LocalDataPrvdr.get("register_share_text");
            String shareUrl = LocalDataPrvdr.get("register_share_url");
            // Only the URL is required; the stored text, which may be empty, becomes the share
            // title.
            if (TextUtils.isEmpty(shareUrl)) {
                return;
            }
            ShareRequest request = ShareRequest.builder().title(shareText).url(shareUrl).get();
            ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT, request, new ShareActor.ShareActorCallback() {

                @Override
                public void onSuccess(ShareChannelType channelType, ShareRequest shareRequest) {
                    logShareSuccess("weixin_moment");
                }

                @Override
                public void onStart(ShareChannelType channelType, ShareRequest shareRequest) {

                }

                @Override
                public void onCanceled(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {
                    // Cancel and error log the same label, so the two cannot be told apart in the
                    // analytics.
                    logShareSuccess("weixin_moment_cancel");
                }

                @Override
                public void onError(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {
                    logShareSuccess("weixin_moment_cancel");
                }

                @Override
                public Context getContext() {
                    return RecommendUserActivity.this;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logShareSuccess(String functionTapped) {
        try {
            // A capacity of 1 with load factor 1 holds the single entry without the map resizing.
            Map<String, String> params = new HashMap<String, String>(1, 1f);
            params.put("function_tapped", functionTapped);

            NiceLogAgent.onActionDelayEventByWorker(this, "register_share_success", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
