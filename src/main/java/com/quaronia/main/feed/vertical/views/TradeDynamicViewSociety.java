/*
 * Feed card for one trade dynamic, made of a user header, a product block with name, labels and up
 * to two prices, an optional privacy guide and a liked-users strip. setData or bindItem stores the
 * TradeDynamic, and bindData fills the views from it. Taps on the product area go through a tap
 * counter: one tap opens the goods detail page after a delay, and two quick taps play the praise
 * animation and like the item. A like passes a login check, then doZan sends the request, applies
 * the change locally at once and undoes it on failure. The view registers with EventBus when
 * constructed, so it can react to replay and unregister events, and it posts DynamicEvent and
 * UserSelectedEvent when like or follow state changes.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.helpers.events.ToggleEvent;
import com.quaronia.main.helpers.events.DynamicEvent;
import com.quaronia.main.helpers.events.ShowReplayEvent;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.events.TradeDynamicUnregisterEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.helpers.utils.FeedTimelineCache;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.PrivacyActivityV1;
import com.quaronia.main.shop.enumerable.DynamicString;
import com.quaronia.main.tradedynamic.TradeDynamicDetailListActivity;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.callback.TaskListener;

import items.TradeDynamicItem;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import app.api.callback.UserCallback;

@EViewGroup(R.layout.view_trade_dynamic_society)
public class TradeDynamicViewSociety extends RVItemView<TradeDynamicItem> implements
        FeedItemView<TradeDynamic> {
    private static final String TAG = "TradeDynamicViewSociety";
    private TradeDynamic tradeDynamic;
    /**
     * Held weakly so the view does not keep the context alive; contextRef.get() can return null
     * once the context is collected.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Adapter position, set through setPosition and passed to FeedTimelineCache when a like
     * changes.
     */
    private int position;
    private FeedType feedType;
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.tv_time)
    protected TextView timeView;
    @ViewById(R.id.tv_user)
    protected TextView userNameView;
    @ViewById(R.id.tv_type)
    protected TextView typeView;
    @ViewById(R.id.iv_product_img)
    protected SquareDraweeView productImageView;
    @ViewById(R.id.tv_product_name)
    protected AppCompatTextView productNameView;
    @ViewById(R.id.v_line_label)
    protected View lineLabelView;
    @ViewById(R.id.tv_label_left)
    protected AppCompatTextView leftLabelView;
    @ViewById(R.id.tv_label_right)
    protected AppCompatTextView rightLabelView;
    @ViewById(R.id.tv_price_left)
    protected AppCompatTextView leftPriceView;
    @ViewById(R.id.tv_price_right)
    protected AppCompatTextView rightPriceView;
    @ViewById(R.id.rl_guide)
    protected RelativeLayout guideLayout;
    @ViewById(R.id.view_like_users)
    protected DetailLikeUserView likeUsersView;
    @ViewById(R.id.praise_container)
    protected ViewStub praiseStub;
    /**
     * Null until the first showPraise call inflates praiseStub; after that the same instance is
     * reused.
     */
    private PraiseRightHandView praiseView;

    /**
     * Target for taps on the avatar and user name; bindData rebuilds it from the dynamic's user
     * each time.
     */
    private Uri jumpUri = null;
    /**
     * Receives follow results. onEmpty marks the user followed and onReset marks the user
     * unfollowed, each changing followersNum by one and posting a sticky UserSelectedEvent, so
     * subscribers that register later still get the latest user.
     */
    private final UserCallback followCallback = new UserCallback() {
        @Override
        public void onError(Throwable throwable) {
            final String code100305 = String.valueOf(100305);
            final String code100304 = String.valueOf(100304);

            // The error message is compared with each code as a string; other messages show no
            // toast.
            if (code100305.equals(throwable.getMessage())) {
                showToast(R.string.add_you_to_blacklist_tip);
            } else if (code100304.equals(throwable.getMessage())) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }
            // Inverts the follow flag on every error, whatever the message.
            tradeDynamic.user.follow = !tradeDynamic.user.follow;
        }

        @Override
        public void onEmpty() {
            if (tradeDynamic.user != null) {
                User user = tradeDynamic.user;
                user.follow = true;
                user.followersNum++;
                EventBus.getDefault().postSticky(new UserSelectedEvent(user));
            }
        }

        @Override
        public void onReset() {
            if (tradeDynamic.user != null) {
                User user = tradeDynamic.user;
                user.follow = false;
                user.followersNum--;
                EventBus.getDefault().postSticky(new UserSelectedEvent(user));
            }
        }
    };


    /**
     * Taps counted since the last double tap or timeout; onPraiseClick raises it, and
     * onClickTimeout or a detected double tap sets it back to 0.
     */
    private int clickCount = 0;
    /**
     * Time of the previous tap from System.currentTimeMillis, compared with the time of the next
     * tap.
     */
    private long lastClickTime;
    /**
     * Only the pause callback does anything: when the praise animation resumes, it asks
     * DoubleClickGuideManager to show its guide over this view.
     */
    private final TaskListener praiseAnimListener = new TaskListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onPauseChanged(boolean paused) {
            if (!paused) {
                DoubleClickGuideManager.getInstance().show(contextRef.get(), TradeDynamicViewSociety.this);
            }
        }
    };

    public TradeDynamicViewSociety(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void showPraise(boolean isRightHand) {
        // A ViewStub can be inflated only once, so the stub is inflated on the first call and the
        // PraiseRightHandView found there is kept for later calls.
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
            praiseView.setDoubleClickAnimListener(praiseAnimListener);
        }
        praiseView.show(isRightHand);
    }

    private void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void jumpToGoodsDetail() {
        // Without a detail URL nothing happens, and no tracking event is sent either.
        if (tradeDynamic == null || tradeDynamic.goodInfo == null ||
                TextUtils.isEmpty(tradeDynamic.goodInfo.detailUrl)) {
            return;
        }
        Uri uri = Uri.parse(tradeDynamic.goodInfo.detailUrl);
        Router.handleUrlWithContext(uri, getContext());
        trackGoodsClick();
    }

    /**
     * By the time this runs, doZan has already flipped isLiked, so setZans(!isLiked) restores the
     * old state; for example, isLiked goes from false to true on the tap, then back to false on
     * failure.
     */
    private void onZanFailed(Throwable e) throws Exception {
        handleBlacklistError(e);
        setZans(!tradeDynamic.isLiked);
    }

    private void onClickTimeout() {
        // Runs after each tap's delay and opens the goods detail only if exactly one tap is
        // pending; when the first tap of a double tap times out, the count has already been reset,
        // so nothing happens.
        if (clickCount == 1) {
            jumpToGoodsDetail();
        }
        clickCount = 0;
    }

    private void trackGoodsClick() {
        // Any failure while gathering the fields, such as a null goodInfo, is printed and the
        // event is dropped.
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map<String, String> eventMap = new HashMap<>();
                // function_tapped separates clicks on the detail page from clicks in the feed; the
                // ids are turned into strings by concatenation.
                eventMap.put("function_tapped", tradeDynamic.isInDetail ? "goods_dynamic_detail" : "goods_dynamic");
                eventMap.put("dynamic_type", tradeDynamic.type);
                eventMap.put("goods_id", tradeDynamic.goodInfo.id + "");
                eventMap.put("dynamic_id", tradeDynamic.id + "");
                ImpressLogAgent.onActionEvent(activity, "goods_click", eventMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the local model; doZan sends the request itself. On a like, isLiked becomes
     * true, likeNum goes from 10 to 11 and a Zan for the current user is put at the front of
     * likedList.
     */
    private void setZans(boolean isUp) {
        User user = Me.getCurrentUser();

        tradeDynamic.isLiked = isUp;
        if (isUp) {
            tradeDynamic.likeNum++;
            Zan zan = new Zan();
            zan.id = (user.uid);
            zan.avatar = user.avatar;
            zan.verified = user.getVerified();
            tradeDynamic.likedList.add(0, zan);
        }
        if (!isUp) {
            // On an unlike, the list is searched from the end for the current user's entry and the
            // first match found is removed; likeNum drops by one even when no entry matches.
            int index = tradeDynamic.likedList.size() - 1;
            while (index > -1 && tradeDynamic.likedList.get(index).id != user.uid) {
                index--;
            }
            if (index > -1) {
                tradeDynamic.likedList.remove(index);
            }
            tradeDynamic.likeNum--;
        }
        // Posts the updated dynamic so DynamicEvent subscribers see the new like state.
        EventBus.getDefault().post(new DynamicEvent(tradeDynamic));
    }

    /**
     * Runs after the login check. A limited user gets a dialog and nothing changes. Otherwise the
     * request asks for the opposite of the current isLiked, and the local model is updated right
     * after subscribing, without waiting for the result.
     */
    private static final void doZan(TradeDynamicViewSociety view, JoinPoint joinPoint) {
        try {
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(view.contextRef.get());
                return;
            }
            if (view.tradeDynamic == null) {
                return;
            }
            if (!view.tradeDynamic.isLiked) {
                TradeDataProvider.likeDynamic(view.tradeDynamic, true)
                        .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, (e) -> {
                            view.onZanFailed(e);
                        });
            } else {
                TradeDataProvider.likeDynamic(view.tradeDynamic, false)
                        .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, (e) -> {
                            view.onZanFailed(e);
                        });
            }
            // Flipped after the request is started; onZanFailed relies on this order to undo the
            // change.
            view.setZans(!view.tradeDynamic.isLiked);
            // Keeps the cached timeline entry at this position in step with the new like state.
            FeedTimelineCache.getInstance().notifyItemChanged(view.tradeDynamic, view.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeDynamicUnregisterEvent event) {
        // For the detail page, only cards that live in TradeDynamicDetailListActivity drop their
        // subscriptions.
        if (event.inDetail) {
            if (getContext() != null
                    && getContext() instanceof TradeDynamicDetailListActivity) {
                unregisterEvents();
            }
        } else { // 不处于详情页面
            // Elsewhere, a dynamicId of -1 unregisters every card; any other id unregisters only
            // the card bound to it.
            if (event.dynamicId == -1 || event.dynamicId == tradeDynamic.id) {
                unregisterEvents();
            }
        }
    }

    @AfterViews
    protected void initFollowListener() {
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(followCallback);
    }

    @Click(R.id.iv_guide_close)
    protected void onGuideCloseClick() {
        // Stores the closed flag, so bindData keeps the guide hidden for every card bound later.
        LocalDataPrvdr.set("KEY_TRADE_DYNAMIC_GUIDE_CLOSED", true);
        guideLayout.setVisibility(GONE);
    }

    @Click(R.id.rl_guide)
    protected void onGuideClick() {
        if (getContext() == null) {
            return;
        }
        // Opens the privacy settings screen and, like the close button, marks the guide as closed.
        Intent intent = new Intent(getContext(), PrivacyActivityV1.class);
        getContext().startActivity(intent);
        LocalDataPrvdr.set("KEY_TRADE_DYNAMIC_GUIDE_CLOSED", true);
        guideLayout.setVisibility(GONE);
    }

    @Click({R.id.avatar, R.id.tv_user})
    protected void onProductClick() {
        if (tradeDynamic == null) {
            return;
        }
        Router.handleUrlWithContext(this.jumpUri, getContext());
    }

    @Override
    public TradeDynamic getData() {
        return tradeDynamic;
    }


    @Override
    public void setData(TradeDynamic data) {
        this.tradeDynamic = data;
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowReplayEvent event) {
        // Only the card showing the dynamic with the event's id plays the praise animation, here
        // in its non-right-hand form.
        if (event != null && event.dynamic != null
                && tradeDynamic != null
                && event.dynamic.id == tradeDynamic.id) {
            showPraise(false);
        }
    }

    /**
     * When goodInfo is null, it returns after the header. Product image, price, guide and
     * liked-user views are hidden and the product name is cleared first.
     */
    private void bindData() {
        if (this.tradeDynamic == null) {
            return;
        }
        // Set before any view work, so taps on the avatar and name have a target even when
        // goodInfo is null.
        this.jumpUri = Router.userUri(tradeDynamic.user);

        if (!TextUtils.isEmpty(tradeDynamic.niceTime)) {
            this.timeView.setText(tradeDynamic.niceTime);
            this.timeView.setVisibility(VISIBLE);
        } else {
            this.timeView.setVisibility(GONE);
        }

        if (this.tradeDynamic.title == null
                || TextUtils.isEmpty(this.tradeDynamic.title.text)) {
            this.typeView.setVisibility(GONE);
        } else {
            this.typeView.setText(tradeDynamic.title.text);
            this.typeView.setVisibility(VISIBLE);
        }
        User user = tradeDynamic.user;
        String userName = user.getName();
        this.avatarView.setVisibility(VISIBLE);
        this.avatarView.setData(user);
        this.userNameView.setText(userName);
        TradeDynamic.GoodInfo goodsInfo = this.tradeDynamic.goodInfo;
        if (goodsInfo == null) {
            this.productImageView.setVisibility(GONE);
            this.productNameView.setText("");
            this.leftPriceView.setVisibility(GONE);
            this.rightPriceView.setVisibility(GONE);
            this.guideLayout.setVisibility(GONE);
            this.likeUsersView.setVisibility(GONE);
            return;
        }
        this.productImageView.setVisibility(VISIBLE);
        this.productImageView.setUri(Uri.parse(goodsInfo.cover));

        try {
            // If the styled text cannot be applied, the plain name is shown instead.
            TypefaceHelper.setSpannedText(goodsInfo.name, this.productNameView);
        } catch (Exception e) {
            this.productNameView.setText(goodsInfo.name);
        }

        if (!TextUtils.isEmpty(this.tradeDynamic.sizeLabel)) {
            this.leftLabelView.setText(this.tradeDynamic.sizeLabel);
        } else {
            this.leftLabelView.setText("");
        }

        // contentText draws itself into the right label, and the divider is shown and hidden
        // together with it.
        if (this.tradeDynamic.contentText != null) {
            this.tradeDynamic.contentText.applyToView(this.rightLabelView);
            this.lineLabelView.setVisibility(VISIBLE);
            this.rightLabelView.setVisibility(VISIBLE);
        } else {
            this.rightLabelView.setVisibility(GONE);
            this.lineLabelView.setVisibility(GONE);
        }

        List<DynamicString> priceList = this.tradeDynamic.price;
        if (priceList != null && priceList.size() > 0) {
            // The first price is shown on the left with a yen prefix, and a second one, if
            // present, on the right without it; any further entries are ignored.
            DynamicString leftPriceDynamicString = this.tradeDynamic.price.get(0);
            leftPriceDynamicString.setYenPrefix(true);
            leftPriceDynamicString.renderDefault(this.leftPriceView);
            this.leftPriceView.setVisibility(VISIBLE);
            if (this.tradeDynamic.price.size() > 1) {
                DynamicString rightPrictDynamicString = this.tradeDynamic.price.get(1);
                rightPrictDynamicString.renderDefault(this.rightPriceView);
                this.rightPriceView.setVisibility(VISIBLE);
            } else {
                this.rightPriceView.setVisibility(GONE);
            }
        } else {
            this.leftPriceView.setVisibility(GONE);
            // With no prices the right slot is INVISIBLE rather than GONE, so it still takes up
            // its space in the layout.
            this.rightPriceView.setVisibility(INVISIBLE);
        }

        // The guide appears only while the user has not closed it and the dynamic's settingStatus
        // is true.
        if (!LocalDataPrvdr.getBoolean("KEY_TRADE_DYNAMIC_GUIDE_CLOSED", false) && tradeDynamic.settingStatus) {
            this.guideLayout.setVisibility(VISIBLE);
        } else {
            this.guideLayout.setVisibility(GONE);
        }
        // The liked users are rebuilt from the dynamic on every bind, so changes made by setZans
        // show up on the next bind.
        ZanUserGroup likedUserGroup = ZanUserGroup.builder().tradeDynamic(tradeDynamic).get();
        this.likeUsersView.setVisibility(VISIBLE);
        this.likeUsersView.setData(likedUserGroup);
    }


    private void handleBlacklistError(Throwable throwable) {
        try {
            // A null message throws inside the try and is only printed; otherwise each matching
            // code shows its toast.
            if (throwable.getMessage().equals(String.valueOf(100305))) {
                showToast(R.string.add_you_to_blacklist_tip);
            }
            if (throwable.getMessage().equals(String.valueOf(100304))) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Static description of the onBtnZanClick execution, built once when the class loads and
     * reused for every tap.
     */
    private static JoinPoint.StaticPart zanClickPointcut;

    private static void initPointcut() {
        Factory factory = new Factory("TradeDynamicViewSociety.java", TradeDynamicViewSociety.class);
        zanClickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBtnZanClick",
                        "com.quaronia.main.feed.vertical.views.TradeDynamicViewSociety", "", "", "", "void"), 429);
    }

    static {
        initPointcut();
    }

    @CheckLogin(desc = "TradeDynamicViewSociety.onBtnZanClick")
    protected void onBtnZanClick() {
        TradeDynamicViewSociety thiz = this;
        JoinPoint joinPoint = Factory.makeJP(zanClickPointcut, this, this);
        TradeDynamicViewSociety.checkLoginAspect(thiz, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object checkLoginAspect(TradeDynamicViewSociety thiz, JoinPoint joinPoint,
                                                 AspectJCheckIsLogin checkIsLogin, ProceedingJoinPoint waveJoinPoint) {
        // Login state is read once at the start; the annotation lookup below only decides whether
        // to open the login screen.
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature signature = (MethodSignature) waveJoinPoint.getSignature();
            Class<?> targetClass = signature.getDeclaringType();
            Method method = signature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (targetClass != null ? targetClass.getName()
                        : "") + ",CheckLogin("
                        + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                // A visitor is sent to login when the annotation asks for it; the like is not
                // retried afterwards.
                if (!isLogin && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a logged-in user reaches doZan; for anyone else the tap ends with no change to the
        // model.
        if (isLogin) {
            try {
                doZan(thiz, waveJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private void onPraiseClick() {
        // A second tap less than 250 ms after the first counts as a double tap. Taps at 0 and 150
        // ms trigger it and reset the count, so both pending timeouts see 0 and no detail page
        // opens. Taps at 0 and 280 ms trigger neither: the count reaches 2 without a double tap,
        // so the first timeout skips the jump and resets the count.
        clickCount++;
        long currTime = System.currentTimeMillis();
        if (clickCount == 2 && currTime - lastClickTime < 250) {
            EventBus.getDefault().post(new ToggleEvent(true));
            showPraise(true);
            DoubleClickGuideManager.getInstance().markFinished();
            // A double tap only ever likes; on an already liked dynamic it plays the praise
            // animation but does not unlike.
            if (tradeDynamic != null && !tradeDynamic.isLiked) {
                this.onBtnZanClick();
            }
            clickCount = 0;
        }
        lastClickTime = currTime;
        // Each tap schedules its own onClickTimeout through Worker.postMain with a delay of 300.
        Worker.postMain(this::onClickTimeout, 300);
    }

    @Override
    public int getPosition() {
        return position;
    }

    public FeedType getType() {
        return feedType;
    }

    @Override
    public void bindItem(TradeDynamicItem item) {
        // A null item leaves the previous data in place.
        if (item != null) {
            this.setData(item.data);
        }
    }


    @Click({R.id.ll_product})
    protected void onContentClick() {
        onPraiseClick();
    }


    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        // likeUsersView handles comment actions; this view does not keep the listener.
        this.likeUsersView.setListener(listener);
    }

    private void showToast(int resId) {
        Toaster.show(resId);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {
        this.feedType = type;
    }
}
