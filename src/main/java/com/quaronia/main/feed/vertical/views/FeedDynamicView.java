/*
 * Shows one trade dynamic in a feed row. bindItem or setData stores the TradeDynamic, and
 * refreshViews fills the avatar, time, title, goods image, name, labels, prices and privacy guide
 * from it. Taps on the goods area go through handleTap, which tells a single tap (open the goods
 * link) from a double tap (praise animation and a like). toggleZan and setZans change the shared
 * tradeDynamic's zaned flag, zanNum and zans list in place, then announce the change on the
 * EventBus. The view registers itself with the default EventBus on construction and unregisters
 * only when a matching DestroyFeedDynamicViewEvent arrives.
 */
package com.quaronia.main.feed.vertical.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.helpers.events.DestroyFeedDynamicViewEvent;
import com.quaronia.main.helpers.events.DynamicShareEvent;
import com.quaronia.main.helpers.events.FeedTradeDynamicDoubleLikeEvent;
import com.quaronia.main.helpers.events.FeedZanEvent;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.helpers.events.TradeDynamicDetailViewPagerScrollEnableEvent;
import com.quaronia.main.helpers.events.TradeDynamicShareEvent;
import com.quaronia.main.settings.activities.PrivacyActivity;
import com.quaronia.main.shop.enumerable.DynamicString;
import com.quaronia.main.tradedynamic.TradeDynamicDetailListActivity;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionLogger;
import com.quaronia.common.share.enumerable.ShareRequest;
import unnamed.FollowCallback;
import unnamed.TradeDynamicApi;
import unnamed.FollowHelper;
import unnamed.ViewType;
import unnamed.DoubleClickAnimListener;
import unnamed.FeedDynamicItem;
import unnamed.GoodsNameHelper;
import unnamed.TabTipsShowEvent;
import unnamed.ShowClickListener;
import unnamed.PraiseTipHelper;
import unnamed.ZanReporter;
import com.quaronia.main.helpers.utils.LoginHelper;
import com.quaronia.main.router.Router;
import unnamed.ItemDataView;
import unnamed.ToastUtils2;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;
import unnamed.Consumers;
import org.greenrobot.eventbus.EventBus;

/**
 * 单个动态视图
 *
 */
public class FeedDynamicView extends RVItemView<FeedDynamicItem> implements ItemDataView<TradeDynamic> {

    protected BaseAvatarView avatarView;
    protected AppCompatTextView timeView;
    protected AppCompatTextView userView;
    protected AppCompatTextView titleView;
    // 商品图片
    protected SquareDraweeView productImageView;
    // 商品名称
    protected AppCompatTextView productNameView;
    // 标签间竖线
    protected View lineLabelView;
    protected AppCompatTextView leftLabelView;
    protected AppCompatTextView rightLabelView;
    protected AppCompatTextView leftPriceView;
    protected AppCompatTextView rightPriceView;
    protected RelativeLayout guideLayout;
    protected ViewStub praiseStub;

    private int position;

    private ViewType type;

    private TradeDynamic tradeDynamic;

    private PraiseRightHandView praiseView;

    /**
     * Profile link of the dynamic's user, rebuilt on each refreshViews; openGoodsUri opens it when
     * the avatar or the user name is clicked.
     */
    private Uri goodsUri = null;

    /**
     * Weak holder of the constructor's context, used for the login redirect and the praise tip;
     * get() may return null once the context has been collected.
     */
    private final WeakReference<Context> contextRef;

    /**
     * Callbacks for follow requests. onFollow and onUnfollow update the User object held by
     * tradeDynamic in place and post it as a sticky FollowUserEvent, so subscribers that register
     * later still receive the latest state.
     */
    private final FollowCallback followListener = new FollowCallback() {

        @Override
        public void onError(Throwable error) {
            // The error message is compared with two numeric codes written as strings, and each
            // code maps to its own tip string; any other message shows no toast.
            if (String.valueOf(100305).equals(error.getMessage())) {
                showToast(R.string.add_you_to_blacklist_tip);
            } else if (String.valueOf(100304).equals(error.getMessage())) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }

            // Whatever the message, the follow flag is inverted.
            tradeDynamic.user.follow = !tradeDynamic.user.follow;
        }

        @Override
        public void onFollow() {
            if (tradeDynamic.user != null) {
                User n = tradeDynamic.user;
                n.follow = true;
                // followersNum is changed on the same User instance that every other holder of
                // this dynamic shares.
                n.followersNum++;
                EventBus.getDefault().postSticky(new FollowUserEvent(n));
            }
        }

        @Override
        public void onUnfollow() {
            if (tradeDynamic.user != null) {
                User n = tradeDynamic.user;
                n.follow = false;
                n.followersNum--;
                EventBus.getDefault().postSticky(new FollowUserEvent(n));
            }
        }
    };

    /**
     * lastTapTime and tapCount carry tap state from handleTap to the delayed onDelayedTap check.
     */
    private long lastTapTime;
    private int tapCount = 0;

    private final DoubleClickAnimListener praiseListener = new DoubleClickAnimListener() {
        @Override
        public void onAnimStart() {

        }

        @Override
        public void onAnimFinish(boolean isAnimEnd) {
            // Only when the animation did not run to its end does it ask PraiseTipHelper to show
            // its tip anchored to this view.
            if (!isAnimEnd) {
                PraiseTipHelper.getInstance().showTip(contextRef.get(), FeedDynamicView.this);
            }
        }

        @Override
        public void onAnimCancel() {

        }
    };

    public FeedDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        // The guard avoids a second registration. The subscription lasts until a
        // DestroyFeedDynamicViewEvent makes unregisterEvents run.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener(ShowClickListener listener) {
    }

    @Override
    public void bindItem(FeedDynamicItem item) {
        // A null item leaves the previous data and views untouched.
        if (item != null) {
            this.setData(item.tradeDynamic);
        }
    }

    /**
     * Hands followListener to a fresh FollowHelper; it is called at the end of view binding in the
     * subclass.
     */
    protected void checkFollowState() {
        new FollowHelper().setCallback(followListener);
    }

    @Override
    public TradeDynamic getData() {
        return tradeDynamic;
    }

    @Override
    public void setData(TradeDynamic data) {
        this.tradeDynamic = data;
        // Any exception while binding is printed and the remaining binding steps are skipped, so
        // the row can show a mix of old and new values.
        try {
            refreshViews();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void refreshViews() {
        // With no data, the views keep whatever they showed before.
        if (tradeDynamic == null) {
            return;
        }

        // Computed before the early return for missing goods, so avatar and name clicks still work
        // in that case.
        this.goodsUri = Router.userUri(tradeDynamic.user);

        // 时间
        timeView.setText(tradeDynamic.time);
        // 标题
        if (tradeDynamic.title != null) {
            tradeDynamic.title.bindTo(titleView);
        }
        // 用户信息
        String avatarName = tradeDynamic.user.getName();
        User avatarUser = tradeDynamic.user;
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setData(avatarUser);
        userView.setText(avatarName);
        // 商品信息
        TradeDynamic.GoodInfo good = tradeDynamic.goodInfo;
        // With no goods info, the goods views, labels, prices and guide are cleared.
        if (good == null) {
            productImageView.setVisibility(View.INVISIBLE);
            productNameView.setText("");
            leftLabelView.setText("");
            rightLabelView.setVisibility(View.GONE);
            lineLabelView.setVisibility(View.GONE);
            leftPriceView.setVisibility(View.GONE);
            rightPriceView.setVisibility(View.INVISIBLE);
            guideLayout.setVisibility(View.GONE);
            return;
        }
        productImageView.setVisibility(View.VISIBLE);
        productImageView.setUri(Uri.parse(good.pic));
        try {
            // GoodsNameHelper formats the name into the view; if it throws, the raw name is set
            // instead.
            GoodsNameHelper.setName(good.name, productNameView);
        } catch (Exception e) {
            productNameView.setText(good.name);
        }

        if (!TextUtils.isEmpty(tradeDynamic.leftLabel)) {
            leftLabelView.setText(tradeDynamic.leftLabel);
        } else {
            leftLabelView.setText("");
        }

        // The right label and the separator line are shown or hidden together.
        if (tradeDynamic.rightLabel != null) {
            tradeDynamic.rightLabel.bindTo(rightLabelView);
            lineLabelView.setVisibility(View.VISIBLE);
            rightLabelView.setVisibility(View.VISIBLE);
        } else {
            rightLabelView.setVisibility(View.GONE);
            lineLabelView.setVisibility(View.GONE);
        }

        // The first price is bound highlighted on the left. A second price, if present, goes on
        // the right, and any further prices are ignored. With one price the right view is GONE,
        // but with none it is INVISIBLE, so the two cases lay out differently.
        if (tradeDynamic.prices != null && tradeDynamic.prices.size() > 0) {
            DynamicString price = tradeDynamic.prices.get(0);
            price.setHighlight(true);
            price.bindTo(leftPriceView);
            leftPriceView.setVisibility(View.VISIBLE);
            if (tradeDynamic.prices.size() > 1) {
                tradeDynamic.prices.get(1).bindTo(rightPriceView);
                rightPriceView.setVisibility(View.VISIBLE);
            } else {
                rightPriceView.setVisibility(View.GONE);
            }
        } else {
            leftPriceView.setVisibility(View.GONE);
            rightPriceView.setVisibility(View.INVISIBLE);
        }

        // The guide shows only while the preference flag has not been set by closeGuide or
        // openPrivacySettings and the dynamic itself asks for it; onTabTipsShowEvent can later
        // override this.
        if (!PreferenceUtils.getBoolean("KEY_TRADE_DYNAMIC_GUIDE_CLOSED", false) && tradeDynamic.showGuide) {
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
    }

    protected void openGoodsUri() {
        if (tradeDynamic == null) {
            return;
        }

        Router.handleUrlWithContext(goodsUri, getContext());
    }

    protected void onContentClick() {
        handleTap();
    }

    /**
     * Opens the goods link only when tradeDynamic, its goodInfo and a non-empty link all exist.
     * The click is logged only after navigation has been requested.
     */
    private void openGoodsLink() {
        if (tradeDynamic != null &&
                tradeDynamic.goodInfo != null &&
                !TextUtils.isEmpty(tradeDynamic.goodInfo.link)) {
            Router.handleUrlWithContext(Uri.parse(tradeDynamic.goodInfo.link), getContext());
            trackGoodsClick();
        }
    }

    protected void closeGuide() {
        PreferenceUtils.putBoolean("KEY_TRADE_DYNAMIC_GUIDE_CLOSED", true);
        guideLayout.setVisibility(View.GONE);
    }

    protected void openPrivacySettings() {
        if (this.getContext() == null) {
            return;
        }

        Intent intent = new Intent(this.getContext(), PrivacyActivity.class);
        this.getContext().startActivity(intent);
        // As in closeGuide, the closed flag is stored, so the guide stays hidden in later
        // bindings.
        PreferenceUtils.putBoolean("KEY_TRADE_DYNAMIC_GUIDE_CLOSED", true);
        guideLayout.setVisibility(View.GONE);
    }

    /**
     * Handles a share request only if it came from this view's context (compared through
     * toString()), uses the trade-dynamic share type and names the same dynamic id. It then
     * reposts a DynamicShareEvent that carries this view's own tradeDynamic.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeDynamicShareEvent event) {
        try {
            if (event == null) {
                return;
            }
            if (this.getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(event.text)) {
                return;
            }
            if (event.text.equals(this.getContext().toString())
                    && event.dynamic != null
                    && event.dynamic.type == ShareRequest.Type.TYPE_TRADE_DYNAMIC
                    && event.dynamic.tradeDynamic != null
                    && this.tradeDynamic != null
                    && event.dynamic.tradeDynamic.id == this.tradeDynamic.id) {

                EventBus.getDefault().post(new DynamicShareEvent(this.tradeDynamic, this.getContext().toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An animated destroy unregisters this view only when it lives in
     * TradeDynamicDetailListActivity; views in other screens ignore it. A non-animated event with
     * dynamicId -1 unregisters every receiving view, and any other id unregisters only the view
     * showing that dynamic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedDynamicViewEvent event) {
        if (event.animated) {
            if (this.getContext() == null || !(this.getContext() instanceof TradeDynamicDetailListActivity)) {
                return;
            }
            this.unregisterEvents();
        } else {
            if (event.dynamicId == -1 || (this.tradeDynamic != null && event.dynamicId == this.tradeDynamic.id)) {
                this.unregisterEvents();
            }
        }
    }

    private void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public ViewType getType() {
        return type;
    }

    @Override
    public void setType(ViewType type) {
        this.type = type;
    }

    private void showToast(int resId) {
        ToastUtils2.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    // 250ms 内第二次点击视为双击点赞，单击则在 300ms 后打开商品链接
    private void handleTap() {
        // Example: taps at 0 ms and 200 ms give tapCount 2 within 250 ms, so the like runs and
        // tapCount resets; when the 300 ms checks fire, tapCount is 0 and no link opens. Taps at 0
        // ms and 280 ms reach tapCount 2 without counting as a double tap, so the check at 300 ms
        // sees 2 and opens nothing.
        tapCount++;
        long clickTime = System.currentTimeMillis();
        if (tapCount == 2 && clickTime - lastTapTime < 250) {
            // A double tap only ever adds a like; when the dynamic is already liked it just plays
            // the animation.
            EventBus.getDefault().post(new TradeDynamicDetailViewPagerScrollEnableEvent(true));
            showPraise(true);
            PraiseTipHelper.getInstance().markDoubleTapped();
            if (tradeDynamic != null && !tradeDynamic.zaned) {
                toggleZan();
            }
            tapCount = 0;
        }
        lastTapTime = clickTime;
        // Each tap schedules its own check, and whichever check runs first resets tapCount to 0.
        ThreadUtils.postDelayed(() -> this.onDelayedTap(), 300);
    }

    private void onDelayedTap() {
        if (tapCount == 1) {
            openGoodsLink();
        }
        tapCount = 0;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedZanEvent event) {
        if (event != null && event.tradeDynamic != null && this.tradeDynamic != null) {
            if (event.tradeDynamic.id == this.tradeDynamic.id) {
                this.showPraise(false);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTabTipsShowEvent(TabTipsShowEvent event) {
        try {
            if (event != null
                    && event.key != null
                    && "KEY_MY_TIP_SETTING_PRIVACY".equals(event.key)) {

                boolean isShow = event.show;
                guideLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPraise(boolean isZan) {
        // The stub is inflated on first use only, because a ViewStub can be inflated once; later
        // calls reuse praiseView.
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
            praiseView.setDoubleClickAnimListener(praiseListener);
        }
        praiseView.startAnim(isZan);
    }

    /**
     * Without a login it redirects to the login screen and changes nothing. Otherwise it sends the
     * request, flips the local state at once through setZans and reports the click with this
     * view's position. If the request fails, the error tip is shown and setZans flips the state
     * back.
     */
    protected void toggleZan() {
        try {
            if (LoginHelper.needLogin()) {
                LoginHelper.toLogin(contextRef.get());
                return;
            }
            if (tradeDynamic == null) {
                return;
            }

            // The argument is evaluated before setZans below changes zaned, so it holds the new
            // state being requested.
            TradeDynamicApi.zan(tradeDynamic, !tradeDynamic.zaned)
                    .subscribe(Consumers.EMPTY, new Consumer() {
                        @Override
                        public void accept(Object error) throws Exception {
                            onFailure((Throwable) error);
                        }

                        public void onFailure(Throwable t) {
                            handleError(t);
                            setZans(!tradeDynamic.zaned);
                        }
                    });

            setZans(!tradeDynamic.zaned);
            ZanReporter.getInstance().report(tradeDynamic, this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a like change to the shared tradeDynamic for the current user and posts
     * FeedTradeDynamicDoubleLikeEvent. Example: with zanNum 5 and isZan true, zanNum becomes 6 and
     * the user's Zan goes to the front of zans.
     */
    private void setZans(boolean isZan) {
        final User me = Me.getCurrentUser();

        this.tradeDynamic.zaned = isZan;
        if (isZan) {
            tradeDynamic.zanNum++;
            Zan zan = new Zan();
            zan.uid = me.uid;
            zan.name = me.name;
            zan.avatar = me.getAvatar();
            tradeDynamic.zans.add(0, zan);
        }

        if (!isZan) {
            int index = -1;
            // Scans from the end and removes only the last entry with the user's uid. zanNum still
            // drops by one even when no entry is found, for example from 5 to 4.
            for (int i = tradeDynamic.zans.size() - 1; i >= 0; --i) {
                if (tradeDynamic.zans.get(i).uid == me.uid) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                tradeDynamic.zans.remove(index);
            }
            tradeDynamic.zanNum--;
        }

        EventBus.getDefault().post(new FeedTradeDynamicDoubleLikeEvent(tradeDynamic));
    }

    private void handleError(Throwable throwable) {
        try {
            // Uses the same two code checks as followListener; a null message throws inside the
            // try and is only printed.
            if (throwable.getMessage().equals(String.valueOf(100305))) {
                showToast(R.string.add_you_to_blacklist_tip);
            }
            if (throwable.getMessage().equals(String.valueOf(100304))) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a goods_click action against the current activity. The parameters are the tap source
     * (detail screen or feed), the dynamic type, and the goods and dynamic ids as strings. Nothing
     * is logged when no activity is current, and any exception is only printed.
     */
    private void trackGoodsClick() {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map paramMap = new HashMap<>();
                paramMap.put("function_tapped", tradeDynamic.fromDetail ? "goods_dynamic_detail" :
                        "goods_dynamic");
                paramMap.put("dynamic_type", tradeDynamic.dynamicType);
                paramMap.put("goods_id", "" + tradeDynamic.goodInfo.id);
                paramMap.put("dynamic_id", "" + tradeDynamic.id);
                ActionLogger.onActionEvent(activity, "goods_click", paramMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
