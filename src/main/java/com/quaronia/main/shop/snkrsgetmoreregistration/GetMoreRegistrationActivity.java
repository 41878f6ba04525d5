/*
 * Shows a sign-in task screen with a ticket count, a strip of up to seven days, a check-in button,
 * a share button and a reminder toggle, all filled from server responses. init() sends a detail
 * request with code 100, and the handler tagged with the same code fills every view and stops the
 * refresh spinner. Check-in (101) and reminder off/on (102/103) work the same way, and
 * onResponseError undoes their visible effects by code. The spinner also acts as a busy flag, so
 * reminder taps are ignored while it runs. ticketNum follows the last response and is posted as a
 * ChangeTicketNumEvent when the activity finishes.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.base.base2.SubscribeResponse;
import com.quaronia.main.shop.snkrsgetmoreregistration.bean.GetMoreRegistersRequest;
import com.quaronia.main.shop.snkrsgetmoreregistration.bean.GetMoreRegistrsResponse;
import com.quaronia.main.shop.snkrsgetmoreregistration.bean.GetMoreRemindRequest;
import com.quaronia.main.shop.snkrsgetmoreregistration.bean.GetMoreRemindResponse;
import com.quaronia.main.shop.snkrsgetmoreregistration.bean.GetRegistersDetailResponse;
import com.quaronia.main.shop.snkrsgetmoreregistration.bean.GetRegistersDetailResquest;
import com.quaronia.main.shop.snkrslotterydetails.event.ChangeTicketNumEvent;
import com.quaronia.main.shop.snkrsrightdetail.SnkrsRightDetailActivity_;
import com.quaronia.main.shop.views.SnkrsShareDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.main.utils.ColorUtils;
import unnamed.ConfirmDialogBuilder;
import unnamed.CoverImageHelper;
import unnamed.DisplayUtils;
import unnamed.FontManager;
import unnamed.Logger;
import unnamed.NotificationGuideDialogBuilder;
import unnamed.NotificationUtils;
import unnamed.RequestSender;
import unnamed.ResponseError;
import unnamed.ResponseErrorListener;
import io.reactivex.disposables.Disposable;
import com.quaronia.main.views.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class GetMoreRegistrationActivity extends BaseActivity implements ResponseErrorListener {

    /**
     * Compared case-insensitively with the server's disable and signSucceed flags. onRefersh
     * disables the check-in button on any non-empty value other than this one, while onRegister
     * enables it only on this value.
     */
    private final static String CHECKIN_SUBSCRIBE_ENABLED = "yes";
    /**
     * Matched against the share button's disable flag; only this value, in any case, makes the
     * share button yellow and clickable.
     */
    private final static String SHARE_SUCCEED = "yes";

    //按钮停用会有灰色的背景
    private static final String icon_disable = "#EEEEEE";
    //按钮启用
    private final  static String  icon_enable = "#FAE100";
    //按钮停用文字颜色
    private static final String disable_text_color = "#c5c5c5";
    //按钮启用文字颜色
    private static final String enable_text_color = "#333333";
    //签到成功按钮文字颜色
    private static final String sign_text_color = "#C5C5C5";

    /**
     * Static request code 0, passed to each startActivityForResult call in
     * gotoNotificationSetting.
     */
    private static int notificationRequestCode = 0;

    /**
     * These view fields are assigned in the subclass's onViewChanged before init() runs, so they
     * are still null during onCreate.
     */
    NiceEmojiTextView taskOneTips;
    NiceEmojiTextView taskTwoTips;
    TextView checkInButton;
    TextView inviteFriendsButton;
    TextView topTipsText;
    TextView ticketNumText;
    TextView taskOneTitle;
    TextView taskTwoTitle;
    LinearLayout taskOneLayout;
    NiceSwipeRefreshLayout refreshLayout;
    LinearLayout returnLayout;
    LinearLayout remindLayout;
    ImageView checkIcon;

    /**
     * Reusable reminder requests: code 102 turns the reminder off and 103 turns it on. The codes
     * match cancleCheckResponse, checkResponse and the 102/103 branch of onResponseError.
     */
    private GetMoreRemindRequest openRemindRequest;
    private GetMoreRemindRequest closeRemindRequest;
    private GetRegistersDetailResquest detailRequest;
    private RequestSender requestSender;
    /**
     * Holds the last ticket count from a detail or check-in response and is posted in finish(). It
     * stays 0 if no response has arrived.
     */
    private int ticketNum = 0;
    private int currentReqCode = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs once the views are bound. It styles the status bar, puts the spinner under code
     * control, builds the requests and sends the detail request that fills the screen.
     */
    public void init() {
        // Wrapped so that a missing content child or a styling failure does not stop the rest of
        // init.
        try {
            ViewGroup rootView = findViewById(android.R.id.content);
            View content = rootView.getChildAt(0);
            setupWhiteStatusBar(content);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        // Because the child always reports that it can scroll up, the swipe gesture never starts a
        // refresh. The spinner is shown and hidden only from code, as a loading and busy
        // indicator.
        this.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return true;
            }
        });
        // Stays on until onRefersh, or an error with code 100, turns it off.
        this.refreshLayout.setRefreshing(true);

        requestSender = new RequestSender(this);
        detailRequest = new GetRegistersDetailResquest();
        // Code 100 ties this request to onRefersh and to the code 100 branch of onResponseError.
        detailRequest.setReqCode(100);
        currentReqCode = 100;

        //关闭提醒
        closeRemindRequest = new GetMoreRemindRequest();
        closeRemindRequest.setReqCode(102);
        //打开提醒
        openRemindRequest = new GetMoreRemindRequest();
        openRemindRequest.setReqCode(103);

        Disposable rxDisposable = this.requestSender.send(this.detailRequest);
        if (rxDisposable != null) {
            addDisposable(rxDisposable);
        }

        // The same font is applied to the day icons in renderDetailSignList. If the font can't be
        // loaded, the default face stays.
        Typeface typeface = FontManager.getInstance().getTypeface("fonts/Roboto-Black.ttf");
        if (typeface != null) {
            ticketNumText.setTypeface(typeface);
        }

    }

    public void onClickDetail() {
        SnkrsRightDetailActivity_.intent(this).start();
    }

    @SubscribeResponse(reqCode = 100)
    public void onRefersh(GetRegistersDetailResponse response) {
        Logger.error("GetMoreRegistration", "100");
        if (response != null) {
            //夺宝券数量
            int account = response.getAccount();
            //分享模块信息
            GetRegistersDetailResponse.ShareInfoBean shareInfoBean = response.getShareInfo();
            //提供签到模块信息
            GetRegistersDetailResponse.SignInfoBean signInfoBean = response.getSignInfo();
            //顶部签到提示文字
            String topTip = response.getTips();
            //是否允许提醒0不允许，1允许
            int isRemind = response.getNotice();
            // A notice of 1 checks the reminder icon; any other value, including 0, clears it.
            if (isRemind == 1) {
                checkIcon.setSelected(true);
            } else {
                checkIcon.setSelected(false);
            }

            // The listener is attached only here, so the reminder toggle does nothing until the
            // first detail response arrives.
            remindLayout.setOnClickListener(v -> {
                onRemindClicked(v);
            });

            ticketNumText.setText(account + "");
            topTipsText.setText(topTip);
            ticketNum = account;

            if (signInfoBean != null) {
                String signInTips = signInfoBean.getTitleTips();
                String signInTitle = signInfoBean.getTitle();
                List<GetRegistersDetailResponse.SignInfoBean.SignListBean> signListBeans = signInfoBean.getSignList();
                if (signListBeans != null) {
                    renderDetailSignList(signListBeans);
                }
                GetRegistersDetailResponse.SignInfoBean.ButtonBean buttonBean = signInfoBean.getButton();
                taskOneTitle.setText(signInTitle);
                taskOneTips.setText(signInTips);
                if (buttonBean != null) {
                    String buttonState = buttonBean.getDisable();
                    String buttonTip = buttonBean.getTitle();
                    checkInButton.setText(buttonTip);
                    // For example, disable "no" grays the button out and removes its click, while
                    // "" or "YES" makes it yellow and clickable. The button's background must be a
                    // GradientDrawable, or the cast throws.
                    if (!TextUtils.isEmpty(buttonState) && !CHECKIN_SUBSCRIBE_ENABLED.equalsIgnoreCase(buttonState)) {
                        ((GradientDrawable) checkInButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_disable));
                        checkInButton.setTextColor(ColorUtils.parseColorOrBlack(disable_text_color));
                        checkInButton.setOnClickListener(null);
                    } else {
                        ((GradientDrawable) checkInButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_enable));
                        checkInButton.setTextColor(ColorUtils.parseColorOrBlack(enable_text_color));
                        checkInButton.setOnClickListener(v -> onCheckInClicked(v));
                    }
                } else {
                    ((GradientDrawable) checkInButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_disable));
                    checkInButton.setTextColor(ColorUtils.parseColorOrBlack(disable_text_color));
                    checkInButton.setOnClickListener(null);
                }
            }

            if (shareInfoBean != null) {
                GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX buttonBean = shareInfoBean.getButton();
                String shareTitle = shareInfoBean.getTitle();
                String shareTip = shareInfoBean.getTitleTips();

                taskTwoTitle.setText(shareTitle);
                taskTwoTips.setText(shareTip);

                if (buttonBean != null) {
                    String buttonState = buttonBean.getDisable();
                    String buttonTip = buttonBean.getTitle();
                    inviteFriendsButton.setText(buttonTip);
                    // Unlike the check-in button, only "yes" enables sharing. Empty, null or any
                    // other value leaves it gray, and the text color is not changed in either
                    // case.
                    if (!TextUtils.isEmpty(buttonState) && SHARE_SUCCEED.equalsIgnoreCase(buttonState)) {
                        ((GradientDrawable) inviteFriendsButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_enable));
                        inviteFriendsButton.setOnClickListener(v -> onInviteClicked(v));
                    } else {
                        ((GradientDrawable) inviteFriendsButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_disable));
                        inviteFriendsButton.setOnClickListener(null);
                    }
                } else {
                    ((GradientDrawable) inviteFriendsButton.getBackground()).setColor(ColorUtils.parseColorOrBlack("#FFEEEEEE"));
                    inviteFriendsButton.setOnClickListener(null);
                }
            }
        }
        // Runs for null responses too, so the spinner is always turned off after a detail reply.
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * The icon's current selection decides the action: when checked, it asks for confirmation
     * before turning the reminder off; when unchecked, it turns the reminder on.
     */
    private void onRemindClicked(View v) {
        boolean isOpenRemind = checkIcon.isSelected();
        if (isOpenRemind) {
            //已经打开签到提醒，需要关闭签到提醒，需要二次确认
            confirmCloseRemind();
        } else {
            //需要打开签到提醒
            openRemind();
        }
    }

    /**
     * Sends check-in code 101, which onRegister handles. Unlike the reminder toggle, it neither
     * checks nor starts the spinner.
     */
    private void onCheckInClicked(View v) {
        GetMoreRegistersRequest getMoreRegistersRequest = new GetMoreRegistersRequest();
        getMoreRegistersRequest.setReqCode(101);
        currentReqCode = 101;
        requestSender.send(getMoreRegistersRequest);
    }

    private void onInviteClicked(View v) {
        SnkrsShareDialog.show(this);
    }


    @SubscribeResponse(reqCode = 102)
    public void cancleCheckResponse(GetMoreRemindResponse response) {
        //关闭签到提醒
        Logger.error("GetMoreRegistration", "102");
        checkIcon.setSelected(false);
        ToastUtils.show("签到提醒已关闭");
        this.refreshLayout.setRefreshing(false);
    }

    @SubscribeResponse(reqCode = 103)
    public void checkResponse(GetMoreRemindResponse response) {
        //打开签到提醒
        Logger.error("GetMoreRegistration", "103");
        ToastUtils.show("签到提醒已打开");
        checkIcon.setSelected(true);
        this.refreshLayout.setRefreshing(false);
    }

    @SubscribeResponse(reqCode = 101)
    public void onRegister(GetMoreRegistrsResponse response) {
        Logger.error("GetMoreRegistration", "101");
        if (response != null) {
            GetMoreRegistrsResponse.SignInfo signInfo = response.getSignInfo();
            if (signInfo != null) {
                String signTip = signInfo.getSignSucceeTips();
                signInfo.getTitle();
                int account = response.getAccount();
                this.ticketNum = account;

                // The server's tip is shown when present; an empty tip falls back to a fixed
                // success message.
                if (!TextUtils.isEmpty(signTip)){
                    ToastUtils.show(signTip);
                }else {
                    ToastUtils.show("签到成功");
                }
                this.ticketNumText.setText(account + "");
                if (signInfo != null) {
                    List<GetMoreRegistrsResponse.SignInfo.SignListBean> signListBeans = signInfo.getSignList();
                    GetMoreRegistrsResponse.SignInfo.ButtonBean buttonBean = signInfo.getButton();
                    if (buttonBean != null) {
                        String buttonTip = buttonBean.getTitle();
                        String buttonState = buttonBean.getDisable();
                        checkInButton.setText(buttonTip);
                        if (!TextUtils.isEmpty(buttonState) && CHECKIN_SUBSCRIBE_ENABLED.equalsIgnoreCase(buttonState)) {
                            //设置按钮为签到点击状态
                            ((GradientDrawable)checkInButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_enable));
                            // The re-enabled button goes through onRegisterClicked, which sends
                            // the same 101 request.
                            checkInButton.setOnClickListener(v -> onRegisterClicked(v));
                        } else {
                            //设置已签到状态
                            ((GradientDrawable)checkInButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_disable));
                            checkInButton.setOnClickListener(null);
                        }
                    }
                    if (signListBeans != null) {
                        renderRegisterSignList(signListBeans);
                    }
                }
            }
        }
        // Always stops the spinner, whether or not the response carried sign-in data.
        this.refreshLayout.setRefreshing(false);
    }

    private void onRegisterClicked(View v) {
        GetMoreRegistersRequest getMoreRegistersRequest = new GetMoreRegistersRequest();
        getMoreRegistersRequest.setReqCode(101);
        currentReqCode = 101;
        requestSender.send(getMoreRegistersRequest);
    }

    /**
     * If notifications are off, only the guide is shown and no request goes out, so the user must
     * tap again after enabling them. Otherwise the icon is checked before the reply, and
     * onResponseError clears it if code 103 fails.
     */
    private void openRemind() {
        boolean shouldIgnore = showTurnOnNotificationGuide(GetMoreRegistrationActivity.this);
        if (shouldIgnore) {
            return;
        }
        // A running spinner means another request is pending, so the tap is ignored.
        if (!this.refreshLayout.isRefreshing()) {
            checkIcon.setSelected(true);
            this.refreshLayout.setRefreshing(true);
            openRemindRequest.setNotice(1);
            this.requestSender.sendNotice(openRemindRequest);
        }
    }

    /**
     * Turning the reminder off needs a second confirmation; only the positive button continues to
     * onCloseRemindClicked.
     */
    private void confirmCloseRemind () {
        ConfirmDialogBuilder.create(activityRef.get())
                .setTitle("是否确认关闭签到提醒")
                .setCancelable(true)
                .setPositiveText("确认关闭")
                .setNegativeText("取消")
                .setDialogCallback(new ConfirmDialogBuilder.DialogCallback())
                .setPositiveClickListener(this::onCloseRemindClicked)
                .show();
    }

    /**
     * Uses the same busy guard as openRemind. It clears the icon early and sends notice 0, and a
     * code 102 error sets the icon back to checked.
     */
    private void onCloseRemindClicked(View v) {
        if (!this.refreshLayout.isRefreshing()) {
            checkIcon.setSelected(false);
            this.refreshLayout.setRefreshing(true);
            closeRemindRequest.setNotice(0);
            this.requestSender.sendNotice(closeRemindRequest);
        }
    }

    /**
     * Rebuilds the day strip from the detail response. At most seven entries are shown, so nine
     * entries show the first seven. The first entry has no left margin and each later one gets
     * 8dp. A null entry clears the strip and stops, so [a, null, b] leaves it empty.
     */
    private void renderDetailSignList(List<GetRegistersDetailResponse.SignInfoBean.SignListBean> signInfos) {
        if (this.taskOneLayout != null){
            // Cleared first so that each response replaces the strip instead of adding to it.
            this.taskOneLayout.removeAllViews();
        }
        int taskSize = signInfos.size();
        int signNum = 7;
        if (taskSize > signNum) {
            taskSize = signNum;
        }
        int miniSpacing = DisplayUtils.dp2px(8f);
        for (int i = 0; i < taskSize; ++i) {
            GetRegistersDetailResponse.SignInfoBean.SignListBean signInfo = signInfos.get(i);
            if (signInfo != null) {
                // Inflated without a parent, so the item root's own layout params are dropped;
                // only later items get explicit params, for the margin.
                View iconView = LayoutInflater.from(this).inflate(R.layout.item_getmore_sign_icon, null);
                NiceEmojiTextView signIconTv = iconView.findViewById(R.id.snkrs_tv_getmore_sign_state);
                TextView signNumTv = iconView.findViewById(R.id.snkrs_tv_getmore_sign_num);
                String signState = signInfo.getSignState();
                signInfo.getSignDay();
                String signSucceed = signInfo.getSignSucceed();
                String signReward = signInfo.getSignReward();
                Typeface typeface = FontManager.getInstance().getTypeface("fonts/Roboto-Black.ttf");
                if (typeface != null) {
                    signIconTv.setTypeface(typeface);
                }
                if (i > 0) {
                    LinearLayout.LayoutParams lltp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lltp.leftMargin = miniSpacing;
                    iconView.setLayoutParams(lltp);
                }
                // A signSucceed of "yes" gets the _yes background with white text; anything else,
                // including empty or null, gets the _no background with gray text.
                if (!TextUtils.isEmpty(signSucceed) && CHECKIN_SUBSCRIBE_ENABLED.equalsIgnoreCase(signSucceed)){
                    //表示签到成功
                    signIconTv.setTextColor(Color.WHITE);
                    signIconTv.setBackgroundResource(R.drawable.background_getmore_sign_state_yes);
                }else{
                    //签到未成功
                    signIconTv.setTextColor(ColorUtils.parseColorOrBlack(sign_text_color));
                    signIconTv.setBackgroundResource(R.drawable.background_getmore_sign_state_no);
                }
                // A state of "ok", in any case, shows a fixed emoji; other states are shown as
                // sent.
                if (!TextUtils.isEmpty(signState) && "ok".equalsIgnoreCase(signState)) {
                    //表示签到成功
                    signIconTv.setText("\uD83D\uDC4C");
                } else {
                    //签到未成功
                    signIconTv.setText(signState);
                }
                signNumTv.setText(signReward);
                this.taskOneLayout.addView(iconView);
            } else {
                this.taskOneLayout.removeAllViews();
                break;
            }
        }
    }

    /**
     * Same strip rules as renderDetailSignList, fed by the check-in response. Here the state text
     * is always shown as sent, and the font goes on the reward number instead of the state.
     */
    private void renderRegisterSignList(List<GetMoreRegistrsResponse.SignInfo.SignListBean> signInfos) {
        if (this.taskOneLayout != null){
            this.taskOneLayout.removeAllViews();
        }
        int taskSize = signInfos.size();
        int signNum = 7;
        if (taskSize > signNum) {
            taskSize = signNum;
        }
        int miniSpacing = DisplayUtils.dp2px(8f);
        for (int i = 0; i < taskSize; ++i) {
            GetMoreRegistrsResponse.SignInfo.SignListBean signInfo = signInfos.get(i);
            if (signInfo != null) {
                View iconView = LayoutInflater.from(this).inflate(R.layout.item_getmore_sign_icon, null);
                NiceEmojiTextView signIconTv = iconView.findViewById(R.id.snkrs_tv_getmore_sign_state);
                TextView signNumTv = iconView.findViewById(R.id.snkrs_tv_getmore_sign_num);
                String signState = signInfo.getSignState();
                signInfo.getSignDay();
                String signSucceed = signInfo.getSignSucceed();
                String signReward = signInfo.getSignReward();
                signNumTv.setTypeface(FontManager.getInstance().getTypeface("fonts/Roboto-Black.ttf"));
                if (i > 0) {
                    LinearLayout.LayoutParams lltp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lltp.leftMargin = miniSpacing;
                    iconView.setLayoutParams(lltp);
                }
                if (!TextUtils.isEmpty(signSucceed) && CHECKIN_SUBSCRIBE_ENABLED.equalsIgnoreCase(signSucceed)){
                    //表示签到成功
                    signIconTv.setTextColor(Color.WHITE);
                    signIconTv.setBackgroundResource(R.drawable.background_getmore_sign_state_yes);
                }else{
                    //签到未成功
                    signIconTv.setTextColor(ColorUtils.parseColorOrBlack(sign_text_color));
                    signIconTv.setBackgroundResource(R.drawable.background_getmore_sign_state_no);
                }
                signIconTv.setText(signState);
                signNumTv.setText(signReward);
                this.taskOneLayout.addView(iconView);
            } else {
                this.taskOneLayout.removeAllViews();
                break;
            }
        }
    }

    public void returnClick() {
        this.onBackPressed();
    }

    @Override
    public void finish() {
        ChangeTicketNumEvent event = new ChangeTicketNumEvent();
        event.setTicketNum(ticketNum);
        EventBus.getDefault().post(event);
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResponseError(ResponseError error) {
        if (error != null && error.getCode() == 100) {
            ((GradientDrawable) checkInButton.getBackground()).setColor(ColorUtils.parseColorOrBlack(icon_disable));
            checkInButton.setOnClickListener(null);
            this.refreshLayout.setRefreshing(false);
        }
        if (error != null && (error.getCode() == 102 || error.getCode() == 103)) {
            checkIcon.setSelected(error.getCode() == 102);
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    /**
     * Returns true after showing the guide when notifications are off, telling the caller to stop;
     * returns false when they are on. The dialog closes only through its buttons: allow opens
     * system settings, and not now does nothing.
     */
    public boolean showTurnOnNotificationGuide(final FragmentActivity fragmentActivity) {
        if (NotificationUtils.isEnabled(NiceApplication.getApplication())) {
            return false;
        }
        NotificationGuideDialogBuilder.create(fragmentActivity.getSupportFragmentManager(), "turn_on_notification")
                .setTitle(fragmentActivity.getString(R.string.notification_turn_on))
                .setContent(fragmentActivity.getString(R.string.notification_add_desc_to_turn_on))
                .setPositiveText(fragmentActivity.getString(R.string.notification_allow))
                .setNegativeText(fragmentActivity.getString(R.string.notification_not_now))
                .setImage(CoverImageHelper.getImageUri("ui/notification_guide.png"))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveClickListener((v) -> {
                    onGuideSettingsClicked(fragmentActivity, v);
                })
                .setNegativeClickListener(GetMoreRegistrationActivity::onGuideDismissed)
                .show();
        return true;
    }

    private void onGuideSettingsClicked(FragmentActivity fragmentActivity, View view) {
        this.gotoNotificationSetting(fragmentActivity);
    }

    private static void onGuideDismissed(View view) {
        // do nothing
    }

    /**
     * Picks a settings screen by SDK level. API 21 and up opens the app notification screen, with
     * the package and uid under the platform extra keys and the app_package/app_uid keys. API 19
     * opens the app details page. Any other level, or an exception while starting, falls back to
     * general settings.
     */
    public void gotoNotificationSetting(Activity activity) {
        ApplicationInfo appInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, notificationRequestCode);
            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, notificationRequestCode);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), notificationRequestCode);
            }
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), notificationRequestCode);
        }
    }
}
