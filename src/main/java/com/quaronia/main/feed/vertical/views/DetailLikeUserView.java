/*
 * Renders the like strip for a detail item: a selectable like icon, a count label and up to six
 * liker avatars, for one of three content kinds held in a ZanUserGroup (a live replay, a trade
 * dynamic, or a show by default). setData stores the group, and refreshView picks the matching
 * update method from the group's type. A like tap passes through a login-checking wrapper, then
 * the per-kind zan method sends the request, flips local state through setZans, and reverts it in
 * the error callback. EventBus events keep instances in sync; the view registers in its
 * constructor and on window attach, and unregisters on detach or on matching close events.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.TradeDynamicZanStatusUpdated;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.helpers.events.BlankEvent;
import com.quaronia.main.helpers.events.DetailCloseEvent;
import com.quaronia.main.helpers.events.DynamicEvent;
import com.quaronia.main.helpers.events.LiveReplayEvent;
import com.quaronia.main.helpers.events.ReplaySelectedEvent;
import com.quaronia.main.helpers.events.ReplayUpdateEvent;
import com.quaronia.main.helpers.events.ShowReplayEvent;
import com.quaronia.main.helpers.events.ShowUpdateEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.live.activities.PlaybackActivity;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.tradedynamic.TradeDynamicDetailListActivity;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginChecker;
import io.reactivex.Completable;
import analytics.impress.LikeShowLogger;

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

@EViewGroup(R.layout.detail_like_user_view)
public class DetailLikeUserView extends RelativeLayout {

    public static final String TAG = "DetailLikeUserView";

    @ViewById(R.id.iv_like)
    protected ImageView likeIcon;

    @ViewById(R.id.tv_like_num)
    protected TextView likeNumView;

    @ViewById(R.id.tv_avatar_empty)
    protected TextView avatarEmptyView;

    @ViewById(R.id.avatar_container)
    protected LinearLayout avatarContainer;

    /**
     * The current model, null until setData is called; most handlers return early while it is
     * null. Its type decides whether liveReplay, tradeDynamic or show is read.
     */
    private ZanUserGroup userGroup;

    /**
     * Held weakly so the view does not keep its host activity alive; get() may return null, which
     * makes every instanceof check below false and makes getPreviewView report unknown.
     */
    private WeakReference<Context> contextRef;

    /**
     * onAvatarClick calls through this reference, so setListener has to be called before any
     * avatar can be tapped.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    /**
     * The view joins the event bus here, and again each time it is attached to a window.
     */
    public DetailLikeUserView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.contextRef = new WeakReference<>(context);
        // Registering an already-registered subscriber makes EventBus throw, hence this check here
        // and again in onAttachedToWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSkuComment() {
        return this.userGroup != null && this.userGroup.show != null && this.userGroup.show.isSkuComment();
    }

    private boolean isTradeDynamic() {
        return this.userGroup != null && this.userGroup.type == ZanUserGroup.Type.TYPE_TRADE_DYNAMIC;
    }

    private boolean isLiveReplay() {
        return this.userGroup != null && this.userGroup.type == ZanUserGroup.Type.TYPE_LIVE_REPLAY;
    }

    @AfterViews
    protected void afterViews() {
    }

    /**
     * Icon selection mirrors zaned, and the count label appears only when zanNum exceeds six, the
     * same cap refreshAvatars uses. Example: zanNum 6 hides the label; 7 shows it, formatted with
     * like_num_str.
     */
    private void updateReplayView() {
        this.likeIcon.setSelected(this.userGroup.liveReplay.zaned);
        if (this.userGroup.liveReplay.zanNum > 6) {
            this.likeNumView.setVisibility(View.VISIBLE);
            this.likeNumView.setText(
                    String.format(getContext().getResources().getString(R.string.like_num_str),
                            userGroup.liveReplay.zanNum));
        } else {
            this.likeNumView.setVisibility(View.GONE);
        }

        this.refreshAvatars(this.userGroup.liveReplay.zans);
    }

    /**
     * Same display rules as updateReplayView, reading the show's zaned, zanNum and zans.
     */
    private void updateShowView() {
        this.likeIcon.setSelected(this.userGroup.show.zaned);
        if (this.userGroup.show.zanNum > 6) {
            this.likeNumView.setVisibility(View.VISIBLE);
            this.likeNumView.setText(String.format(
                    getContext().getResources().getString(R.string.like_num_str),
                    userGroup.show.zanNum));
        } else {
            this.likeNumView.setVisibility(View.GONE);
        }

        this.refreshAvatars(this.userGroup.show.zans);
    }

    /**
     * Same display rules, reading the trade dynamic's isLiked, likeNum and likedList.
     */
    private void updateTradeDynamicView() {
        this.likeIcon.setSelected(this.userGroup.tradeDynamic.isLiked);
        if (this.userGroup.tradeDynamic.likeNum > 6) {
            this.likeNumView.setVisibility(View.VISIBLE);
            this.likeNumView.setText(String.format(
                    getContext().getResources().getString(R.string.like_num_str),
                    userGroup.tradeDynamic.likeNum));
        } else {
            this.likeNumView.setVisibility(View.GONE);
        }

        this.refreshAvatars(this.userGroup.tradeDynamic.likedList);
    }

    /**
     * A null or empty list swaps the avatar row for the empty-tip view. Otherwise at most the
     * first six entries are drawn; for example, nine likers give six avatars.
     */
    private void refreshAvatars(List<Zan> zans) {
        if (zans != null && !zans.isEmpty()) {
            this.avatarEmptyView.setVisibility(View.GONE);
            this.avatarContainer.setVisibility(View.VISIBLE);
            this.fillAvatars(zans, Math.min(6, zans.size()));
            return;
        }
        this.avatarContainer.setVisibility(View.GONE);
        this.avatarEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A static description of the onBtnZanClick execution, built once in the class initializer and
     * reused to create a JoinPoint for each click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DetailLikeUserView.java", DetailLikeUserView.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4",
                "onBtnZanClick", "com.quaronia.main.feed.vertical.views.DetailLikeUserView", "", "", "",
                "void"), 340);
    }

    /**
     * doZanClickAop reads the CheckLogin annotation back by reflection to decide whether a
     * logged-out tap opens login. The body only packages the call and hands it to that helper.
     */
    @CheckLogin(desc = "DetailLikeUserView.onBtnZanClick")
    @Click(R.id.iv_like)
    protected void onBtnZanClick() {
        JoinPoint waveJoinPoint = Factory.makeJP(joinPointStaticPart, DetailLikeUserView.this, this);
        doZanClickAop(this, waveJoinPoint, AspectJCheckIsLogin.aspectOf(),
                (ProceedingJoinPoint) waveJoinPoint);
    }

    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Maps the tapped avatar back to the model. Its position in the rendered list equals its
     * position in the kind's zan list, because fillAvatars copies the leading entries in order.
     * The Zan found there becomes a minimal User that is passed to the listener.
     */
    private void onAvatarClick(List<AvatarViewDataSource> zans, final AvatarViewDataSource zan, View v) {
        if (this.userGroup == null) {
            return;
        }
        int index = zans.indexOf(zan);
        Zan zan2 = null;
        if (isLiveReplay()) {
            zan2 = this.userGroup.liveReplay.zans.get(index);
        } else if (isTradeDynamic()) {
            zan2 = this.userGroup.tradeDynamic.likedList.get(index);
        } else {
            zan2 = this.userGroup.show.zans.get(index);
        }

        if (zan2 == null) {
            return;
        }

        User user = new User();
        user.setUid(zan2.id);
        user.name = zan2.uname;
        user.avatar = zan2.avatar;
        listenerRef.get().onUserClick(user);
    }

    /**
     * Runs after the login gate. A pending privacy dialog or a refusing LoginChecker stops the
     * tap; otherwise the group's kind picks the zan method. For live replays the tap is reported
     * only when it turns a like on, judged by zaned before the toggle.
     */
    private static final void doZanClick(DetailLikeUserView target, JoinPoint joinPoint) {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) return;
        if (!LoginChecker.canProceed()) {
            return;
        }

        if (target.isLiveReplay()) {
            if (!target.userGroup.liveReplay.zaned) {
                target.reportFunctionTap("live_like");
            }
            target.zanLiveReplay();
        } else if (target.isTradeDynamic()) {
            target.zanTradeDynamic();
        } else {
            target.zanShow();
        }
    }

    // Login check woven around onBtnZanClick; runs the click only for logged-in users
    private static final Object doZanClickAop(DetailLikeUserView target, JoinPoint joinPoint,
            AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        // Login state is read once here. The later decision to run the click uses this value, not
        // a fresh check made after toLogin.
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");

        // Failures in reflection or logging are printed and ignored, so they do not affect the
        // decision below.
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class 		cls 	= methodSignature.getDeclaringType();
            Method 		method 	= methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method="+method);

            CheckLogin 	annotation 	= method.getAnnotation(CheckLogin.class);

            if (annotation != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (cls != null ? cls.getName() : "") + ",CheckLogin(" + annotation.desc() + ", " + annotation.needToLogin() + ") ");

                // Only a logged-out user on a method whose annotation needs login is sent to
                // login. In every case the click itself runs only when isLogin was true.
                if (!isLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }

        // Exceptions thrown by the click are printed and swallowed, and the method returns null on
        // every path.
        if (isLogin) {
            try {
                doZanClick(target, proceedingJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");

        return null;
    }

    /**
     * Like toggle for shows. The request is subscribed first, then the local model flips at once;
     * if the request fails, onShowZanError flips it back. SKU comments go through the shop API,
     * and other shows go through ShowDataProvider.
     */
    protected void zanShow() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }

        if (userGroup == null || userGroup.show == null) {
            return;
        }

        try {
            Completable observable = null;
            if (this.userGroup.show.isSkuComment()) {
                observable = ShopSkuApi
                        .likeCommentById(userGroup.show.zaned, this.userGroup.show.id);
            } else {
                observable = ShowDataProvider.likeShow(this.userGroup.show,
                        !this.userGroup.show.zaned);
            }

            observable.subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, error -> onShowZanError(error));

            // result is the new state, and setZans updates the count, avatars and icon. Example:
            // zaned false and zanNum 7 give result true, zanNum 8, and the current user inserted
            // first in zans.
            boolean result = !this.userGroup.show.zaned;
            this.setZans(result);
            if (result) {
                AdLogAgent.getInstance()
                        .click(this.userGroup.show, AdLogAgent.ClickType.LIKE);
                EventBus.getDefault().post(new ShowReplayEvent(this.userGroup.show, null));
            }
            // Checked after setZans, so it logs only a change to liked. The image id comes from
            // the feed item's currently selected image.
            if (this.userGroup.show.zaned) {
                String showId = this.userGroup.show.getSid();
                String imageId = this.userGroup.feedShowItem.data.images.get(this.userGroup.feedShowItem.data.imageIndex).id+"";
                LikeShowLogger.logLikeShow(getContext(), "feed", "",
                        showId, imageId, this.userGroup.show.getUgcType());
            }
        } catch (Exception e) {
            // An exception here, whether from request setup or from logging, is printed; if it
            // came after setZans, local state has already been flipped.
            e.printStackTrace();
        }
    }

    /**
     * Rollback path. It shows a blacklist toast when the error carries one of that method's codes,
     * then toggles zaned back, for example from true to false, reversing the count and avatar
     * change.
     */
    private void onShowZanError(Throwable error) throws Exception {
        try {
            this.showBlacklistToast(error);
            if (userGroup != null && userGroup.show != null) {
                this.setZans(!userGroup.show.zaned);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replay counterpart of zanShow, with the same send-then-flip order and rollback in
     * onReplayZanError. After the flip, the host activity decides which event announces a new
     * like: PlaybackActivity posts LiveReplayEvent through notifyReplayZanChanged, MainActivity
     * posts ShowReplayEvent, and LiveReplayListActivity posts ReplaySelectedEvent.
     */
    protected void zanLiveReplay() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }

        if (this.userGroup == null || this.userGroup.liveReplay == null) {
            return;
        }
        try {
            LiveReplayDataProvider
                    .likeReplay(this.userGroup.liveReplay, !this.userGroup.liveReplay.zaned)
                    .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, error -> onReplayZanError(error));

            boolean result = !this.userGroup.liveReplay.zaned;
            if (result) {
                AdLogAgent.getInstance()
                        .click(this.userGroup.liveReplay.live, AdLogAgent.ClickType.LIKE);
            }
            this.setZans(result);
            notifyReplayZanChanged(result);
            if (result && !(contextRef.get() instanceof PlaybackActivity)) {
                if (contextRef.get() instanceof MainActivity) {
                    EventBus.getDefault().post(new ShowReplayEvent(null, userGroup.liveReplay));
                } else if (contextRef.get() instanceof LiveReplayListActivity) {
                    EventBus.getDefault().post(new ReplaySelectedEvent(userGroup.liveReplay));
                }
            }
            // Logged only when the replay ends up liked, with the replay id and the type live.
            if (this.userGroup.liveReplay.zaned) {
                LikeShowLogger.logLikeShow(getContext(), "feed",
                        "", this.userGroup.liveReplay.lid + "", "", "live");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the first num entries, capped at the list size, into the avatar data list. A failure
     * while building the views is printed rather than thrown.
     */
    private void fillAvatars(List<Zan> zans, int num) {
        if (zans == null) {
            return;
        }
        num = Math.min(num, zans.size());
        List<AvatarViewDataSource> avatarViewDataSources = new ArrayList<AvatarViewDataSource>();

        for (int i = 0; i < num; i++) {
            avatarViewDataSources.add(zans.get(i));
        }
        try {
        	this.addAvatarViews(avatarViewDataSources);        	
        } catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Old avatars are cleared before new ones are added, so repeated refreshes never stack rows.
     * Each avatar gets a 10dp right margin and a click listener that captures the full users list
     * for the index lookup.
     */
    private void addAvatarViews(final List<AvatarViewDataSource> users) {
        this.avatarContainer.removeAllViews();
        if (users == null || users.isEmpty()) {
            return;
        }
        for (final AvatarViewDataSource zan : users) {
            Avatar20View avatarView = new Avatar20View(contextRef.get(), null);
            avatarView.setData(zan);
            LinearLayout.LayoutParams userLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            userLayoutParams.rightMargin = ScreenUtils.dp2px(10);
            avatarView.setOnClickListener(v -> onAvatarClick(users, zan, v));
            this.avatarContainer.addView(avatarView, userLayoutParams);
        }
    }

    /**
     * The single entry point for state changes from taps, rollbacks and events. It dispatches on
     * the group's kind, with show as the fallback.
     */
    private void setZans(boolean result) {
        if (isLiveReplay()) {
            setReplayZans(result);
        } else if (isTradeDynamic()) {
            setTradeDynamicZans(result);
        } else {
            setShowZans(result);
        }
    }

    private void setTradeDynamicZans(boolean result) {
        updateTradeDynamicLike(result, true);
    }

    /**
     * shared is true for local taps, which then post TradeDynamicZanStatusUpdated keyed by the
     * host context's string. Incoming events call this with false, so they are not posted again.
     * An equal state returns early, so repeated events do nothing.
     */
    private void updateTradeDynamicLike(boolean result, boolean shared) {
        if (getContext() == null || this.userGroup.tradeDynamic.isLiked == result) {
            return;
        }

        // Liking prepends the current user and increments likeNum. Unliking removes the last entry
        // with the user's uid, scanning from the end, and decrements likeNum whether or not an
        // entry matched.
        User user = Me.getCurrentUser();
        this.userGroup.tradeDynamic.isLiked = result;
        if (result) {
            this.userGroup.tradeDynamic.likeNum++;
            Zan zan = new Zan();
            zan.id = user.uid;
            zan.avatar = user.avatar;
            zan.verified = user.getVerified();
            this.userGroup.tradeDynamic.likedList.add(0, zan);
        }

        if (!result) {
            int index = this.userGroup.tradeDynamic.likedList.size() - 1;
            while (index > -1) {
                Zan zan = this.userGroup.tradeDynamic.likedList.get(index);
                if (zan.id == user.uid) {
                    break;
                }
                index--;
            }
            if (index > -1) {
                this.userGroup.tradeDynamic.likedList.remove(index);
            }
            this.userGroup.tradeDynamic.likeNum--;
        }

        if (shared) {
            String key = getContext().toString();
            EventBus.getDefault()
                    .post(new TradeDynamicZanStatusUpdated(this.userGroup.tradeDynamic.id, result, key));
        }

        this.refreshView();
    }

    /**
     * Trade-dynamic counterpart of zanShow. The request is sent with the target state, setZans
     * then applies it locally, and onTradeDynamicZanError reverses it on failure. Only hosts that
     * are MainActivity get a ShowReplayEvent on a new like.
     */
    protected void zanTradeDynamic() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }

        if (this.userGroup == null || this.userGroup.tradeDynamic == null) {
            return;
        }

        try {
            boolean result = !this.userGroup.tradeDynamic.isLiked;
            TradeDataProvider.likeDynamic(this.userGroup.tradeDynamic, result)
                    .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, error -> onTradeDynamicZanError(error));

            boolean isLiked = !this.userGroup.tradeDynamic.isLiked;
            this.setZans(isLiked);
            if (isLiked && contextRef.get() instanceof MainActivity) {
                EventBus.getDefault().post(new ShowReplayEvent(this.userGroup.tradeDynamic));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverts by toggling isLiked again through setZans, which posts the reverted state to views
     * in other contexts as well.
     */
    private void onTradeDynamicZanError(Throwable e) throws Exception {
        try {
            this.showBlacklistToast(e);
            if (userGroup != null && userGroup.tradeDynamic != null) {
                this.setZans(!this.userGroup.tradeDynamic.isLiked);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Toggles the replay back and, inside PlaybackActivity, announces the restored zaned value.
     * Exceptions here are discarded silently.
     */
    private void onReplayZanError(Throwable e) throws Exception{
        try {
            this.showBlacklistToast(e);
            this.setZans(!this.userGroup.liveReplay.zaned);
            this.notifyReplayZanChanged(this.userGroup.liveReplay.zaned);
        } catch (Exception ex) {
        }
    }

    /**
     * Only PlaybackActivity hosts broadcast replay like changes. This view also receives its own
     * LiveReplayEvent; setReplayZans then sees an equal state and returns, so the count does not
     * change twice.
     */
    private void notifyReplayZanChanged(boolean result) {
        if (this.userGroup == null || this.userGroup.liveReplay == null) {
            return;
        }
        if (contextRef.get() instanceof  PlaybackActivity) {
            EventBus.getDefault()
                    .post(new LiveReplayEvent(this.userGroup.liveReplay, result));
        }
    }

    /**
     * The equality guard turns repeated or echoed updates into no-ops. Example: zaned true and
     * zanNum 10 with status false removes the user's avatar and leaves zanNum 9.
     */
    private void setReplayZans(boolean status) {
        if (this.userGroup.liveReplay.zaned == status) {
            return;
        }
        User user = Me.getCurrentUser();
        this.userGroup.liveReplay.zaned = status;
        if (status) {
            this.userGroup.liveReplay.zanNum++;
            Zan zan = new Zan();
            zan.id = user.uid;
            zan.avatar = user.avatar;
            zan.verified = user.getVerified();
            this.userGroup.liveReplay.zans.add(0, zan);
        }

        if (!status) {
            int index = this.userGroup.liveReplay.zans.size() - 1;
            while (index > -1) {
                Zan zan = this.userGroup.liveReplay.zans.get(index);
                if (zan.id == user.uid) {
                    break;
                }
                index--;
            }
            if (index > -1) {
                this.userGroup.liveReplay.zans.remove(index);
            }
            this.userGroup.liveReplay.zanNum--;
        }

        this.refreshView();
    }

    private void setShowZans(boolean result) {
        // Builds a full Zan for the current user, including name and verification details, so the
        // new avatar and a later tap on it have data. verifyInfoPojo stays null when the user has
        // no verifyInfo.
        User user = Me.getCurrentUser();
        this.userGroup.show.zaned = result;
        if (result) {
            this.userGroup.show.zanNum++;
            Zan zan = new Zan();
            zan.id = user.uid;
            zan.uname = user.name;
            zan.avatar = user.avatar;
            zan.verified = user.getVerified();
            zan.verifiedReason = user.verifiedReason;
            zan.niceVerifyDes = user.getNiceVerifiedDes();

            Zan.VerifyInfoPojo verifyInfoPojo = null;
            if (user.verifyInfo != null) {
                verifyInfoPojo = new Zan.VerifyInfoPojo();
                verifyInfoPojo.description = user.verifyInfo.description;
                verifyInfoPojo.text = user.verifyInfo.text;
                verifyInfoPojo.verifyType = user.verifyInfo.verifyType;
            }
            zan.verifyInfoPojo = verifyInfoPojo;
            this.userGroup.show.zans.add(0, zan);
        }

        // Removal searches for the user's uid from the end of the list and drops only that one
        // entry.
        if (!result) {
            int index = this.userGroup.show.zans.size() - 1;
            while (index > -1) {
                Zan zan = this.userGroup.show.zans.get(index);
                if (zan.id == user.uid) {
                    break;
                }
                index--;
            }
            if (index > -1) {
                this.userGroup.show.zans.remove(index);
            }
            this.userGroup.show.zanNum--;
        }

        this.refreshView();
    }

    /**
     * Dispatches on kind and does nothing before setData has supplied a group.
     */
    private void refreshView() {
        if (this.userGroup == null) {
            return;
        }
        if (isLiveReplay()) {
            updateReplayView();
        } else if (isTradeDynamic()) {
            updateTradeDynamicView();
        } else {
            updateShowView();
        }
    }

    /**
     * Maps the host activity to the analytics "from" value: MainActivity gives feed,
     * LiveReplayListActivity gives profile, PlaybackActivity gives live_detail, and anything else
     * or a cleared reference gives unknown.
     */
    protected String getPreviewView() {
        if (contextRef != null) {
            if (contextRef.get() instanceof  MainActivity) {
                return "feed";
            } else if (contextRef.get() instanceof LiveReplayListActivity) {
                return "profile";
            } else if (contextRef.get() instanceof PlaybackActivity) {
                return "live_detail";
            }
        }
        return "unknown";
    }

    /**
     * Sends a delayed live_replay_card_tapped event with the source page, the tapped function and
     * the replay id. Any failure while building or sending it is printed.
     */
    protected void reportFunctionTap(String function) {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("from", getPreviewView());
            args.put("function_tapped", function);
            args.put("live_id", userGroup.liveReplay.lid + "");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_replay_card_tapped", args);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * A tip stored under KEY_DETAIL_LIKE_USER_EMPTY_TIP replaces the layout's empty text only when
     * it is non-empty. Calling this again with another group redraws everything from that group.
     */
    public void setData(ZanUserGroup userGroup) {
        String emptyTip = LocalDataPrvdr.get("KEY_DETAIL_LIKE_USER_EMPTY_TIP", "");
        if (!TextUtils.isEmpty(emptyTip)) {
            this.avatarEmptyView.setText(emptyTip);
        }
        this.userGroup = userGroup;
        this.refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanStatusUpdated event) {
        if (this.userGroup == null) {
            return;
        }
        if (isLiveReplay()) {
            return;
        }
        if (userGroup.type == ZanUserGroup.Type.TYPE_SHOW && this.userGroup.show != null &&
                event.showId == this.userGroup.show.id) {
            this.setZans(event.status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeDynamicZanStatusUpdated event) {
        if (getContext() == null || TextUtils.isEmpty(getContext().toString())) {
            return;
        }

        String key = getContext().toString();
        if (isTradeDynamic() && this.userGroup.tradeDynamic != null &&
                event.dynamicId == this.userGroup.tradeDynamic.id) {
            if (!TextUtils.isEmpty(event.key) && !event.key.equals(key)) {
                updateTradeDynamicLike(event.status, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayUpdateEvent event) {
        if (!isLiveReplay()) {
            return;
        }
        if (event.replay.lid == userGroup.liveReplay.lid) {
            this.userGroup.liveReplay = event.replay;
            refreshView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUpdateEvent event) {
        if (isLiveReplay() || isTradeDynamic()) {
            return;
        }
        if (event == null || event.show == null) {
            return;
        }
        if (event.show.id == userGroup.show.id) {
            this.userGroup.show = event.show;
            refreshView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicEvent event) {
        if (!isTradeDynamic()) {
            return;
        }
        if (event == null || event.dynamic == null) {
            return;
        }
        if (event.dynamic.id == userGroup.tradeDynamic.id) {
            this.userGroup.tradeDynamic = event.dynamic;
            refreshView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveReplayEvent event) {
        try {
            if (this.userGroup == null) {
                return;
            } else if (this.userGroup.liveReplay == null) {
                return;
            }
            if (event.replay.lid == this.userGroup.liveReplay.lid) {
                this.setZans(event.enabled);
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlankEvent event) {
        // Only views hosted in LiveReplayListActivity leave the bus on this event.
        if (contextRef != null && contextRef.get() instanceof LiveReplayListActivity) {
            unregisterEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailCloseEvent event) {
        // Decides whether this view stops listening. closeAll affects only
        // TradeDynamicDetailListActivity hosts, and an id of -1 affects every view. Otherwise the
        // id must match this view's replay or trade dynamic, or its show when the host is
        // PlaybackActivity.
        if (event.closeAll) {
            if (contextRef != null && contextRef.get() instanceof TradeDynamicDetailListActivity) {
                unregisterEvents();
            }
            return;
        }
        if (event.id == -1) {
            unregisterEvents();
            return;
        }
        if (isLiveReplay() && userGroup != null && userGroup.liveReplay != null
                && userGroup.liveReplay.lid == event.id) {
            unregisterEvents();
            return;
        }

        if (isTradeDynamic() && userGroup != null && userGroup.tradeDynamic != null
                && userGroup.tradeDynamic.id == event.id) {
            unregisterEvents();
            return;
        }

        if (this.userGroup != null && this.userGroup.show != null &&
                event.id == this.userGroup.show.id && contextRef.get() instanceof PlaybackActivity) {
            unregisterEvents();
        }
    }

    public void unregisterEvents() {
        // Checks registration first, so repeated calls do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showBlacklistToast(Throwable e) {
        try {
            // Compares the error message with two numeric codes and shows the matching blacklist
            // toast. A null message makes equals throw, which is caught and printed.
            if (e.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (e.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach, so a reused view resumes receiving updates.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window drops the bus registration; attaching again restores it.
        unregisterEvents();
    }

    @Click(R.id.avatar_container)
    protected void openDetail() {
        if (this.userGroup == null) {
            return;
        }

        try {
            if (isLiveReplay()) {
                Router.handleUrl(Router.replayLikeUsersUri(userGroup.liveReplay), new
                        ContextRouteHandler(contextRef.get()));

            } else if (isTradeDynamic()) {
                Router.handleUrl(Router.tradeDynamicLikeUsersUri(userGroup.tradeDynamic), new
                        ContextRouteHandler(contextRef.get()));
            } else {
                if (this.userGroup.show != null) {
                    if (this.userGroup.show.isSkuComment()) {
                        Router.handleUrl(Router.skuCommentLikeUsersUri(userGroup.show), new
                                ContextRouteHandler(contextRef.get()));
                    } else {
                        Router.handleUrl(Router.showLikeUsersUri(userGroup.show), new
                                ContextRouteHandler(contextRef.get()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
