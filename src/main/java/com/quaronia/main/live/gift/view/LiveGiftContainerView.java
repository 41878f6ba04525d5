/*
 * Runs the sliding gift panel of a live room: it switches between a gift grid and a recharge
 * panel, sends gifts, and keeps the coin balance shown in both child views. Both child views
 * report user actions through one GiftRechargeListener, which routes them to the send, recharge,
 * reload or panel-switch code here. The gift list, recharge flags and balance arrive from GiftApi
 * through Consumer callbacks that overwrite the shared fields. One showAnimation and one
 * hideAnimation serve every transition, and the animating flag blocks a new transition until the
 * running one ends. setLiveData must receive a room with a non-zero liveId before gifts can be
 * reloaded or sent.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.event.LiveGiftSentEvent;
import io.reactivex.functions.Consumer;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.UrlEncodeUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.gift.data.GiftBundle;
import com.quaronia.main.live.gift.data.GiftsRechargeInfo;
import com.quaronia.main.live.gift.data.GiftType;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.main.live.gift.data.VirCoinInfo;
import com.quaronia.main.live.gift.provider.GiftApi;
import com.quaronia.main.router.Router;
import com.quaronia.main.story.view.StoryDialog;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 礼物栏
 */
@EViewGroup(R.layout.view_live_gift_container)
public class LiveGiftContainerView extends RelativeLayout {

    /**
     * The four view fields are bound after the layout is inflated and before initAnimations runs,
     * so they are still null inside the constructor.
     */
    @ViewById(R.id.live_recharge_layout)
    protected LiveRechargeView rechargeLayout;

    @ViewById(R.id.live_gift_layout)
    protected LiveGiftView giftLayout;

    @ViewById(R.id.container)
    protected RelativeLayout container;

    @ViewById(R.id.viewstub_dialog)
    protected ViewStub dialogStub;

    /**
     * Inflated from dialogStub on first use and then reused by every dialog path; each path sets
     * its own dialog listener before showing it.
     */
    protected StoryDialog storyDialog;

    /**
     * Last balance pushed to the child views; it starts empty, so the first non-empty result
     * always differs and gets shown.
     */
    private String niceCoinBalance = "";

    /**
     * Taken from the server's popRecharge flag and used once: restoreVisibility opens the recharge
     * panel first when it is set, then clears it.
     */
    private boolean initialRecharge;
    private List<LiveGiftInfo> gifts;
    /**
     * When true, a recharge request opens rechargeUrl through the Router instead of sliding in the
     * recharge panel.
     */
    public boolean openRechargeUrl;
    public String rechargeUrl;

    /**
     * Both animations are shared by the container and both child views, so each transition
     * installs its own end listener on hideAnimation.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    /**
     * Set by both hide methods and cleared by showContainer; onGiftSent ignores send results that
     * arrive while it is set.
     */
    private boolean closing;
    private boolean animating;
    /**
     * Source tag passed into the recharge URL and the recharge log; showContainer overwrites it
     * and onRechargeRequested resets it to the room value.
     */
    private String fromSource = "live_room";

    private Live live;

    /**
     * A null result changes nothing; the gift list is stored only when rechargeLayout is bound and
     * the list is non-null, while giftLayout is given the list even when it is null.
     */
    private Consumer<GiftsRechargeInfo> giftsRechargeCallback = new Consumer<GiftsRechargeInfo>() {
        @Override
        public void accept(GiftsRechargeInfo result) {
            if (result == null) {
                return;
            }
            initialRecharge = result.popRecharge;
            openRechargeUrl = result.goRechargeH5;
            rechargeUrl = result.rechargeH5Url;
            if (rechargeLayout != null && result.giftList != null) {
                gifts = result.giftList;
                rechargeLayout.setData(result.rechargeGoodsList);
            }
            if (giftLayout != null) {
                giftLayout.setData(result.giftList);
            }
        }
    };

    /**
     * Only a non-empty balance is cached locally; updateCoinBalance also ignores empty values, so
     * an empty reply leaves the display unchanged.
     */
    private Consumer<String> coinBalanceCallback = new Consumer<String>() {
        @Override
        public void accept(String result) {
            if (!TextUtils.isEmpty(result)) {
                LocalDataPrvdr.set("nice_coin_balance", result);
            }
            updateCoinBalance(result);
        }
    };

    /**
     * One instance is shared by giftLayout and rechargeLayout, so both views reach the same send,
     * recharge and switch logic.
     */
    private GiftRechargeListener giftRechargeListener = new GiftRechargeListener() {

        @Override
        public void onVirCoinResult(VirCoinInfo virCoinInfo) {
            // The guide dialog is used only when guideKey is non-empty and needGuide is true;
            // otherwise the recharge page opens directly, and the amount is logged in both cases.
            if (!TextUtils.isEmpty(virCoinInfo.guideKey) && virCoinInfo.needGuide) {
                handleVirCoinInfo(virCoinInfo);
            } else {
                openRechargePage(virCoinInfo.goodsId);
            }
            logRechargeAmount(virCoinInfo.amount);
        }

        @Override
        public void onRechargeRequested() {
            // Resets the source so the recharge page and the recharge log attribute this request
            // to the room panel.
            fromSource = "live_room";
            if (openRechargeUrl) {
                if (!TextUtils.isEmpty(rechargeUrl)) {
                    Router.handleUrlWithContext(Uri.parse(rechargeUrl), getContext());
                }
            } else {
                showRechargeLayout();
            }
        }

        @Override
        public void reload() {
            // Gifts can only be reloaded for a known room, but the balance is refreshed either
            // way.
            if (live != null) {
                reloadGifts();
            }
            loadCoinBalance();
        }

        @Override
        public void onShowGiftLayout() {
            showGiftLayout();
        }

        @Override
        public void onGiftSend(LiveGiftInfo gift,
                               WeakReference<GiftItemView> itemView,
                               GiftType giftType,
                               long groupId,
                               @LiveGiftInfo.GiftPrivilege String giftPrivilege) {
            sendGift(gift, itemView, giftType, groupId, giftPrivilege);
        }
    };

    /**
     * Initialize animation
     */
    @AfterViews
    protected void initAnimations() {
        // Wires the shared listener into both child views and starts the first balance fetch once
        // the views are bound.
        giftLayout.setGiftRechargeListener(giftRechargeListener);
        rechargeLayout.setGiftRechargeListener(giftRechargeListener);
        this.loadCoinBalance();

        // With RELATIVE_TO_SELF, a Y value of 1.0 means one full height of the animated view, so
        // this slides up from just below its own position into place; hideAnimation reverses it.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(200);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(200);
    }

    @Click(R.id.background)
    protected void onBackClick() {
        this.handleBack();
    }

    public void loadCoinBalance() {
        GiftApi.getCoinRemain().subscribe(coinBalanceCallback);
    }

    public void setGiftContainerListener(GiftContainerListener giftContainerListener) {
        this.containerListener = giftContainerListener;
    }

    private GiftContainerListener containerListener;

    public LiveGiftContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Giving the root a click listener makes it clickable, so taps on the panel are consumed
        // here instead of reaching views behind it.
        this.setOnClickListener(new AlertDialogHelper.EmptyClickListener());
    }

    /**
     * Update {@link #niceCoinBalance} value and update views.
     */
    public void updateCoinBalance(String result) {
        // niceCoinBalance is assigned before the child views are updated, so if either setBalance
        // throws, the value is still recorded and the same value will not be pushed again.
        if (!TextUtils.isEmpty(result) && !niceCoinBalance.equals(result)) {
            try {
                niceCoinBalance = result;
                rechargeLayout.setBalance(result);
                giftLayout.setBalance(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void logRechargeAmount(String amount) {
        Map<String, String> params = new HashMap<>();
        try {
            // Translates the stored source for the log: "live_room" becomes "from_recharge_win",
            // "live_room_gift" becomes "from_live_room", and any other value passes through
            // unchanged.
            String fromSource = "live_room".equals(this.fromSource) ? "from_recharge_win" :
                    "live_room_gift".equals(this.fromSource) ? "from_live_room" :
                            this.fromSource;
            params.put("function_tapped", fromSource);
            params.put("amount", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "recharge_amount_tapped", params);

    }

    /**
     * The gift view is made visible and slides in while the recharge view slides out; the recharge
     * view becomes GONE only at the end of the animation, so it stays visible during the slide.
     */
    private void showGiftLayout() {
        if (animating) {
            return;
        }

        animating = true;
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                rechargeLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        giftLayout.setVisibility(VISIBLE);
        giftLayout.startAnimation(showAnimation);
        rechargeLayout.startAnimation(hideAnimation);
    }

    /**
     * Mirror of showGiftLayout: the recharge view slides in, and the gift view slides out and
     * becomes GONE when the shared hideAnimation ends.
     */
    private void showRechargeLayout() {
        if (animating) {
            return;
        }

        animating = true;
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                giftLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rechargeLayout.setVisibility(VISIBLE);
        rechargeLayout.startAnimation(showAnimation);
        giftLayout.startAnimation(hideAnimation);
    }

    /**
     * copyFrom updates the list entry in place, so every holder of that same object sees the new
     * fields; the item view is refreshed only if it is still alive and still shows a gift equal to
     * the updated one.
     */
    private void updateGift(LiveGiftInfo needReloadGift, WeakReference<GiftItemView> itemView) {
        int index = gifts.indexOf(needReloadGift);
        LiveGiftInfo originGift = gifts.get(index);
        originGift.copyFrom(needReloadGift);

        if (itemView != null
                && itemView.get() != null
                && originGift.equals(itemView.get().getData())) {
            itemView.get().setData(originGift);
        }
    }

    private void onGiftSent(LiveGift liveGift,
                            WeakReference<GiftItemView> itemViewRef) {
        // Results that come back after the panel starts closing are dropped, so no dialog opens
        // over a hidden panel.
        if (liveGift == null || closing) {
            return;
        }
        LiveGift.DialogMessage alertMsg = liveGift.alertMsg;
        if (alertMsg != null) {
            showDialog(alertMsg);
        }
        if (gifts != null && liveGift.needReloadGift != null) {
            updateGift(liveGift.needReloadGift, itemViewRef);
        }
    }


    private void showDialog(LiveGift.DialogMessage dialogMessage) {
        // A message that arrives while a dialog is visible is dropped rather than queued.
        if (storyDialog != null && storyDialog.isDialogVisible()) {
            return;
        }
        if (storyDialog == null) {
            storyDialog = (StoryDialog) dialogStub.inflate();
        }
        // Clearing the listener stops a leftover onClose from the vir-coin guide from opening the
        // recharge page when this dialog closes.
        storyDialog.setDialogListener(null);
        storyDialog.show();
        storyDialog.setContent(dialogMessage.title, dialogMessage.content, dialogMessage.picUrl);
    }

    private void handleVirCoinInfo(VirCoinInfo virCoinInfo) {

        GuideManager.getInstance().loadValue(String.valueOf(virCoinInfo.guideKey), new GuideManager.GuideCallback() {
            @Override
            public void onValueLoaded(String guideValue) {
                //是否未展示过提示流程
                boolean isFirst = TextUtils.isEmpty(guideValue) || guideValue.equals("no");
                //若未展示过则显示提示 关闭后跳转充值页
                //否则直接跳转至充值页面
                if (isFirst) {
                    // The key is saved as "yes" before the dialog appears, so the guide shows only
                    // once; closing it then opens the recharge page.
                    GuideManager.getInstance().saveValueAsync(virCoinInfo.guideKey, "yes");
                    if (storyDialog == null) {
                        storyDialog = (StoryDialog) dialogStub.inflate();
                    }
                    storyDialog.setDialogListener(new StoryDialog.StoryDialogListener() {
                        @Override
                        public void onClose() {
                            openRechargePage(virCoinInfo.goodsId);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                    storyDialog.show();
                    storyDialog.setContent(virCoinInfo.dialogTitle, virCoinInfo.dialogContent, virCoinInfo.dialogPicUrl);
                } else {
                    openRechargePage(virCoinInfo.goodsId);
                }
            }
        });
    }

    /**
     * 打开充值页面
     * 跳转webView充值页面
     */
    final void openRechargePage(long goodsId) {
        Context context = getContext();
        Intent intent = new Intent();
        // The target URL carries the goods id, the current fromSource and a yes/no flag for each
        // of two app package names checked on this device; it is URL-encoded and passed as the
        // redirect target to the web view activity.
        String rechargeUrl = String.format("https://m.app.example/coin/rechargeindex?goods_id=%s&from=%s&os=android&wechat=%s&alipay=%s",
                goodsId, fromSource,
                SysUtilsNew.isAppInstalled(context, "com.tencent.mm") ? "yes" : "no",
                SysUtilsNew.isAppInstalled(context, "com.eg.android.AlipayGphone") ? "yes" : "no");
        intent.putExtra("url", "https://m.app.example/go/redirect?redirect_uri=" + UrlEncodeUtils.encode(rechargeUrl));
        intent.setClass(context, WebViewActivityV2.class);
        context.startActivity(intent);
    }

    /**
     * Static so callers can log without a container instance; the "from" entry is added only when
     * fromSource is non-empty.
     */
    public static void logRechargeTapped(final Context context,
                                         final String functionName,
                                         @Nullable final String fromSource) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", functionName);
            if (!TextUtils.isEmpty(fromSource)) {
                params.put("from", fromSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "recharge_tapped", params);
    }

    /**
     * 发送礼物列表日志
     */
    private void logDeliverGift(long liveId, long id, String type, long groupId) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", "from_gift_list");
            params.put("live_id", String.valueOf(liveId));
            params.put("id", String.valueOf(id));
            params.put("type", type);
            params.put("groupid", String.valueOf(groupId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "deliver_gift", params);
    }

    public void loadGiftsRechargeInfo(long liveId) {
        // The reply goes to giftsRechargeCallback, which replaces the gift list, the recharge
        // flags and the child view data.
        GiftApi.getGiftsRechargeInfo(liveId).subscribe(giftsRechargeCallback);
    }

    private void showStarPieceFailDialog() {
        // Uses the same guard and lazy inflation as showDialog, but fills the dialog with a fixed
        // string resource.
        if (storyDialog != null && storyDialog.isDialogVisible()) {
            return;
        }
        if (storyDialog == null) {
            storyDialog = (StoryDialog) dialogStub.inflate();
        }
        storyDialog.setDialogListener(null);
        storyDialog.show();
        storyDialog.setData(getResources().getString(R.string.send_star_pieces_gift_fail));
    }

    private void sendGift(LiveGiftInfo giftInfo, WeakReference<GiftItemView> itemViewRef, GiftType giftType, long groupId, String from) {
        try {
            // Without a room, or with a liveId of 0, nothing is sent and a failure toast is shown.
            if (live == null || live.liveId == 0) {
                Toaster.show("发送失败");
                return;
            }
            // A gift with this client key is not sent through GiftApi: the panel hides and a
            // LiveGiftSentEvent carrying the room id, the room uid and the gift id is posted for
            // other subscribers.
            if ("DP46".equals(giftInfo.clientKey)) {
                this.hideWithAnimation();
                EventBus.getDefault().post(new LiveGiftSentEvent(live.liveId, live.uid, giftInfo.id));
                return;
            }
            GiftApi.GiftSendCallback getUserCardCallback = new GiftApi.GiftSendCallback() {
                @Override
                public void onSuccess(LiveGift liveGift) {
                    String remainingCoin = liveGift.remainingCoin;
                    // The remaining coin from the reply is cached and shown only when non-empty;
                    // the GiftBundle event is posted before onGiftSent updates dialogs and the
                    // gift list.
                    if (!TextUtils.isEmpty(remainingCoin)) {
                        LocalDataPrvdr.set("nice_coin_balance", remainingCoin);
                        updateCoinBalance(remainingCoin);
                    }
                    // 发送成功后广播礼物事件
                    EventBus.getDefault().post(new GiftBundle(liveGift, null));
                    onGiftSent(liveGift,
                            itemViewRef);
                }

                @Override
                public void onFailure(int errCode, @Nullable LiveGift liveGift) {
                    // Each listed code shows its own toast or dialog; 203605 is handled like a
                    // success for the alert dialog and the gift update, but without the balance
                    // update or the event, and unlisted codes do nothing.
                    switch (errCode) {
                        case -1:
                            Toaster.show("发送失败");
                            break;
                        case 203600:
                            Toaster.show("nice币不足");
                            break;
                        case 203601:
                            Toaster.show("限制发送");
                            break;
                        case 203602:
                            Toaster.show(R.string.send_gift_fail_live_end);
                            break;
                        case 203606:
                            showStarPieceFailDialog();
                            break;
                        case 203604:
                            Toaster.show("主播正在被其他观众索吻，稍等一会再试试");
                            break;
                        case 203605:
                            onGiftSent(liveGift,
                                    itemViewRef);
                            break;
                        default:
                            break;
                    }
                }
            };
            GiftApi.sendLiveGift(live,
                    giftInfo,
                    giftType,
                    groupId,
                    from,
                    getUserCardCallback);
            // 发送礼物列表日志
            logDeliverGift(live.liveId, giftInfo.id, giftType.label, groupId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复弹窗
     */
    public void restoreVisibility() {
        // The recharge panel opens first only on the first restore after a server result set
        // initialRecharge.
        showContainer(initialRecharge, "live_room");
        initialRecharge = false;
    }

    /**
     * fromSource is updated even when the panel is already visible, in which case nothing else
     * happens. Otherwise the chosen child becomes VISIBLE and the other INVISIBLE, so it keeps its
     * place in the layout. containerListener must be set before this runs.
     */
    public void showContainer(boolean showRecharge, String fromSource) {
        this.fromSource = fromSource;
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        closing = false;
        setVisibility(View.VISIBLE);
        giftLayout.setVisibility(showRecharge ? View.INVISIBLE : View.VISIBLE);
        rechargeLayout.setVisibility(showRecharge ? View.VISIBLE : View.INVISIBLE);
        container.startAnimation(showAnimation);
        containerListener.onShow();
    }

    public void reloadGifts() {
        if (live == null) {
            return;
        }
        loadGiftsRechargeInfo(live.liveId);
    }

    public void hideWithAnimation() {
        // A hidden panel, or one that is mid-transition, ignores the call; giftLayout is reset and
        // onHide fires at once, while the view itself becomes GONE only when the slide ends.
        if (getVisibility() != View.VISIBLE || animating) {
            return;
        }

        animating = true;
        closing = true;
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                LiveGiftContainerView.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(hideAnimation);
        giftLayout.reset();
        containerListener.onHide();
    }

    public void hideImmediately() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Skips the animation and clears animating, so a later showContainer or switch is not
        // blocked by a transition that was cut short.
        animating = false;
        closing = true;
        giftLayout.reset();
        containerListener.onHide();
        setVisibility(View.GONE);
    }

    public void setLiveData(Live live) {
        // A null room or a liveId of 0 is ignored and the previously set room stays in effect.
        if (live == null || live.liveId == 0) {
            return;
        }
        this.live = live;
    }

    /**
     * 当前Activity按下返回键处理结果
     *
     * @return 是否拦截按键事件消费
     */
    public boolean handleBack() {
        // Back presses are handled in order: a visible dialog is dismissed first, then the
        // recharge panel returns to the gift panel, and only from the gift panel does the whole
        // container hide.
        if (storyDialog != null && storyDialog.isDialogVisible()) {
            return storyDialog.dismissIfShown();
        }
        if (this.getVisibility() == View.VISIBLE) {
            if (rechargeLayout.getVisibility() == View.VISIBLE) {
                showGiftLayout();
            } else {
                hideWithAnimation();
            }
            return true;
        }
        return false;
    }

    /**
     * Told when the container opens through showContainer or closes through either hide method.
     */
    public interface GiftContainerListener {

        void onShow();

        void onHide();

    }

    /**
     * Implemented inside this class and handed to both child views, which report user actions
     * through it.
     */
    public interface GiftRechargeListener {

        void onVirCoinResult(VirCoinInfo info);

        void onRechargeRequested();

        void reload();

        void onShowGiftLayout();

        void onGiftSend(LiveGiftInfo gift,
                        WeakReference<GiftItemView> itemView,
                        GiftType giftType,
                        long groupId,
                        @LiveGiftInfo.GiftPrivilege String giftPrivilege);
    }

}
