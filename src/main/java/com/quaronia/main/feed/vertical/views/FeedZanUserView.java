/*
 * Drives the like row of a feed card for one of three kinds of content, a show, a live replay or a
 * trade dynamic, picked by the ZanUserGroup type. setData stores the group, and refreshZanView
 * sends it to a bind method that sets the like button state, the count text, the avatar strip and
 * the more-button icon. A like tap first passes a login check in checkLoginAround. One of three
 * zan methods then flips the state on screen, fires the network request and flips it back if the
 * request fails. The view registers on the default EventBus when it is built and stays in sync
 * with other screens through its subscriber methods; several events, or a direct
 * unregisterEventBus call, take it off the bus.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.events.BlankEvent;
import com.quaronia.main.helpers.events.LiveReplayEvent;
import com.quaronia.main.helpers.events.ShareEvent;
import com.quaronia.main.helpers.events.ReplaySelectedEvent;
import com.quaronia.main.helpers.events.ZanUserTextEvent;
import com.quaronia.main.helpers.events.LiveSelectedEvent;
import com.quaronia.main.helpers.events.ShowUpdateEvent;
import com.quaronia.main.helpers.events.ReplayUpdateEvent;
import com.quaronia.main.helpers.events.ZanUserEvent;
import com.quaronia.main.helpers.events.ZanUserNoteEvent;
import com.quaronia.main.helpers.events.DynamicEvent;
import com.quaronia.main.helpers.events.ShowReplayEvent;
import com.quaronia.main.helpers.events.UnregisterEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.helpers.utils.FeedTimelineCache;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.live.activities.PlaybackActivity;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.tradedynamic.TradeDynamicDetailListActivity;
import com.quaronia.main.views.feedview.LikeAvatarBaseView;
import com.quaronia.main.views.feedview.MultiLikeAvatarFactory;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.DrawableCenterButton;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.internal.functions.Functions;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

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

/**
 * Like bar of a feed card: like button, liker avatars, like count and the more button.
 */
@EViewGroup(R.layout.view_feed_zan_user_view)
public class FeedZanUserView extends RelativeLayout implements FeedItemView<ZanUserGroup> {

    private static final String TAG = "FeedZanUserView";

    @ViewById(R.id.btn_zan)
    protected DrawableCenterButton zanButton;

    @ViewById(R.id.btn_more)
    protected ImageButton moreButton;

    @ViewById(R.id.avatar_container)
    protected FrameLayout avatarContainer;

    @ViewById(R.id.txt_zans_num)
    protected TextView zansNumText;

    /**
     * Avatar strip currently inside avatarContainer. It is replaced when the number of displayed
     * avatars changes and is null while no avatars are shown.
     */
    private LikeAvatarBaseView likeAvatarView;

    /**
     * Supplies and recycles avatar strips. It must be set before data with likers is bound,
     * because updateAvatarView calls it without a null check.
     */
    private MultiLikeAvatarFactory multiLikeAvatarFactory;

    /**
     * Adapter position of this card, passed to FeedTimelineCache.notifyItemChanged after each like
     * toggle.
     */
    private int position;

    /**
     * Currently bound data. The zan and bind methods read and change its nested show, liveReplay
     * or tradeDynamic object in place, so other holders of the same object see the new like state.
     */
    private ZanUserGroup zanUserGroup;

    /**
     * Held weakly so the view does not keep the listener alive. Avatar taps are forwarded through
     * it.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    /**
     * Context captured at construction. instanceof checks on it decide which events are posted and
     * which "from" label is logged.
     */
    private WeakReference<Context> contextRef;

    /**
     * Registers on EventBus at once, so the view gets events even before setData. The isRegistered
     * guard keeps a second registration from making EventBus throw.
     */
    public FeedZanUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        setPadding(0, ScreenUtils.dp2px(16.0f), 0, 0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public ZanUserGroup getData() {
        return zanUserGroup;
    }

    @Override
    public void setData(ZanUserGroup zanUserGroup) {
        // Setting data rebinds at once. A null group makes refreshZanView return early, so the
        // previous content stays on screen.
        this.zanUserGroup = zanUserGroup;
        refreshZanView();
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setMultiLikeAvatarFactory(MultiLikeAvatarFactory multiLikeAvatarFactory) {
        this.multiLikeAvatarFactory = multiLikeAvatarFactory;
    }

    /**
     * Runs once the annotated views are injected and puts a single-click listener on the more
     * button. The branches are tried in order: playback screen, replay, trade dynamic, sku
     * comment, and finally a plain show.
     */
    @AfterViews
    protected void initMoreButton() {
        moreButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                try {
                    // In a playback screen that has a replay, the more button selects that
                    // replay's live instead of sharing it.
                    if (contextRef.get() instanceof PlaybackActivity && zanUserGroup.liveReplay != null) {
                        EventBus.getDefault().post(new LiveSelectedEvent(zanUserGroup.liveReplay.live));
                    } else {
                        if (isLiveReplayType() && zanUserGroup.liveReplay != null) {
                            EventBus.getDefault().post(new ShareEvent(contextRef.get(), zanUserGroup.liveReplay.live, ShareEvent.ShareType2.share));
                        } else if (isTradeDynamicType()) {
                            // getContext().toString() acts as a key for the current screen, the
                            // same key used by TradeDynamicZanStatusUpdated.
                            EventBus.getDefault().post(new ZanUserNoteEvent(zanUserGroup, getContext().toString()));
                        } else if (isSkuShow()) {
                            EventBus.getDefault().post(new ZanUserTextEvent(zanUserGroup, getContext().toString()));
                        } else {
                            EventBus.getDefault().post(new ZanUserEvent(zanUserGroup));
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while choosing or posting an event is printed and the
                    // click is dropped.
                    e.printStackTrace();
                }
            }
        });
    }

    // Woven by AspectJ: the click runs through the login check advice.
    @CheckLogin(desc = "FeedZanUserView.onBtnZanClick")
    @Click(R.id.btn_zan)
    protected void onBtnZanClick() {
        // Builds a join point from the static part prepared in the static initializer and passes
        // the click to checkLoginAround. The zan logic itself is reached only from there, through
        // dispatchZanClick.
        JoinPoint joinPoint = Factory.makeJP(onBtnZanClickJoinPoint, this, this);
        checkLoginAround(this, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }


    /**
     * Opens the liker list for the bound content by routing a URI. It does nothing without data,
     * or for a show-type group whose show is null.
     */
    @Click(R.id.btn_more)
    protected void onMoreClick() {
        if (this.zanUserGroup == null) {
            return;
        }

        try {
            if (this.isLiveReplayType()) {
                // ContextRouteHandler receives the weakly held context, which is null if that
                // context has been collected.
                Router.handleUrl(Router.replayLikeUsersUri(this.zanUserGroup.liveReplay), new ContextRouteHandler(this.contextRef.get()));
            } else if (this.isTradeDynamicType()) {
                Router.handleUrl(Router.tradeDynamicLikeUsersUri(this.zanUserGroup.tradeDynamic), new ContextRouteHandler(this.contextRef.get()));
            } else {
                if (this.zanUserGroup.show != null) {
                    if (this.zanUserGroup.show.isSkuComment()) {
                        Router.handleUrl(Router.skuCommentLikeUsersUri(this.zanUserGroup.show), new ContextRouteHandler(this.contextRef.get()));
                    } else {
                        Router.handleUrl(Router.showLikeUsersUri(this.zanUserGroup.show), new ContextRouteHandler(this.contextRef.get()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles a show's like on screen before the server answers. The request is built from the
     * current zaned value before setZans flips it. For example, with zaned false, likeShow(show,
     * true) is sent, then setZans(true) adds the user and raises zanNum by one. A failed request
     * calls rollbackShowZan, which flips the state back.
     */
    protected void zanShow() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this.contextRef.get());
            return;
        }

        if (null == this.zanUserGroup || null == this.zanUserGroup.show) {
            return;
        }

        try {
            io.reactivex.Completable likeRequest;
            if (this.zanUserGroup.show.isSkuComment()) {
                // the sku comment API takes the current like state
                likeRequest = ShopSkuApi.likeCommentById(this.zanUserGroup.show.zaned, this.zanUserGroup.show.id);
            } else {
                likeRequest = ShowDataProvider.likeShow(this.zanUserGroup.show, !this.zanUserGroup.show.zaned);
            }
            // Subscribing starts the request now. The success action is empty because the screen
            // has already been updated.
            likeRequest.subscribe(Functions.EMPTY_ACTION, e -> rollbackShowZan(e));

            // Read before setZans, so it holds the target state.
            boolean zaned = !this.zanUserGroup.show.zaned;
            this.setZans(zaned);

            // Tells the timeline cache that this item changed at this position, so rebinding the
            // list keeps the new state.
            FeedTimelineCache.getInstance().notifyItemChanged(this.zanUserGroup.show, position);
            if (zaned) {
                AdLogAgent.getInstance().click(this.zanUserGroup.show, AdLogAgent.ClickType.LIKE);
                EventBus.getDefault().post(new ShowReplayEvent(this.zanUserGroup.show, null));
            }
            // After setZans, show.zaned holds the new value, so the like is logged only when the
            // show became liked. The content id comes from the image at imageIndex of the feed
            // item's show; if anything on that path is missing, the exception goes to the catch
            // below after the screen has already been toggled.
            if (this.zanUserGroup.show.zaned) {
                String showId = this.zanUserGroup.show.getSid();
                Show feedShow = this.zanUserGroup.feedShowItem.data;
                String contentId = feedShow.images.get(feedShow.imageIndex).id + "";
                String ugcType = this.zanUserGroup.show.getUgcType();
                LikeShowLogger.logLikeShow(getContext(), "feed", "", showId, contentId, ugcType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as zanShow for a trade dynamic: the request takes the negated isLiked, the screen
     * flips at once and the error handler flips it back.
     */
    protected void zanTradeDynamic() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this.contextRef.get());
            return;
        }

        if (null == this.zanUserGroup || null == this.zanUserGroup.tradeDynamic) {
            return;
        }

        try {
            TradeDataProvider.likeDynamic(this.zanUserGroup.tradeDynamic, !this.zanUserGroup.tradeDynamic.isLiked).subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    try {
                        FeedZanUserView.this.handleBlacklistError(throwable);
                        if (FeedZanUserView.this.zanUserGroup != null && FeedZanUserView.this.zanUserGroup.tradeDynamic != null) {
                            // When the error arrives, isLiked already holds the new value, so
                            // negating it restores the previous state. Because this runs through
                            // updateTradeDynamicZan with needUpdate true, the rollback is also
                            // broadcast to other screens.
                            FeedZanUserView.this.setZans(!FeedZanUserView.this.zanUserGroup.tradeDynamic.isLiked);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            boolean zaned = !this.zanUserGroup.tradeDynamic.isLiked;
            this.setZans(zaned);
            FeedTimelineCache.getInstance().notifyItemChanged(this.zanUserGroup.tradeDynamic, position);

            if (zaned) {
                // The replay event for a newly liked dynamic is posted only when the host is
                // MainActivity.
                if (contextRef.get() instanceof MainActivity) {
                    EventBus.getDefault().post(new ShowReplayEvent(this.zanUserGroup.tradeDynamic));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the error message with two numeric codes and shows the matching blacklist toast. A
     * null message throws inside the try, so no toast is shown.
     */
    private void handleBlacklistError(Throwable throwable) {
        try {
            if (throwable.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (throwable.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared to throw Exception so it fits as the RxJava error Consumer in the lambda. All
     * failures are caught inside.
     */
    private void rollbackShowZan(Throwable e) throws Exception {
        try {
            handleBlacklistError(e);
            if (zanUserGroup != null && zanUserGroup.show != null) {
                setZans(!zanUserGroup.show.zaned);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow for a live replay, with one addition: postReplayZanEvent lets other views on a
     * playback screen follow the change, both on the toggle and on the rollback.
     */
    protected void zanLiveReplay() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this.contextRef.get());
            return;
        }

        if (null == this.zanUserGroup || null == this.zanUserGroup.liveReplay) {
            return;
        }

        try {
            LiveReplayDataProvider.likeReplay(this.zanUserGroup.liveReplay, !this.zanUserGroup.liveReplay.zaned).subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    try {
                        handleBlacklistError(throwable);
                        // Flips the state back and broadcasts the restored value. Exceptions in
                        // this handler are swallowed without printing.
                        setZans(!zanUserGroup.liveReplay.zaned);
                        postReplayZanEvent(zanUserGroup.liveReplay.zaned);
                    } catch (Exception e) {
                    }
                }
            });

            boolean zaned = !this.zanUserGroup.liveReplay.zaned;
            // The ad like click is logged before setZans, and only when the replay becomes liked.
            if (zaned) {
                AdLogAgent.getInstance().click(this.zanUserGroup.liveReplay.live, AdLogAgent.ClickType.LIKE);
            }
            this.setZans(zaned);
            this.postReplayZanEvent(zaned);
            FeedTimelineCache.getInstance().notifyItemChanged(this.zanUserGroup.liveReplay, position);

            // Outside playback, MainActivity gets ShowReplayEvent and LiveReplayListActivity gets
            // ReplaySelectedEvent. Any other host posts nothing here.
            if (zaned && !(contextRef.get() instanceof PlaybackActivity)) {
                if (contextRef.get() instanceof MainActivity) {
                    EventBus.getDefault().post(new ShowReplayEvent(null, this.zanUserGroup.liveReplay));
                } else if (contextRef.get() instanceof LiveReplayListActivity) {
                    EventBus.getDefault().post(new ReplaySelectedEvent(this.zanUserGroup.liveReplay));
                }
            }
            // zaned now holds the new state after setZans. The content id is empty and the UGC
            // type is fixed to "live".
            if (this.zanUserGroup.liveReplay.zaned) {
                String showId = this.zanUserGroup.liveReplay.lid + "";
                String contentId = "";
                String ugcType = "live";
                LikeShowLogger.logLikeShow(getContext(), "feed", "", showId, contentId, ugcType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the group type, with show as the default. The matching nested object must be
     * non-null, or the call throws.
     */
    private void setZans(boolean zaned) {
        if (this.isLiveReplayType()) {
            this.setReplayZans(zaned);
        } else if (this.isTradeDynamicType()) {
            this.setTradeDynamicZans(zaned);
        } else {
            this.setShowZans(zaned);
        }
    }

    /**
     * Returns early when the state already matches. This turns the LiveReplayEvent that this view
     * posts and then receives itself into a no-op instead of a second count change. For example,
     * with zanNum 5 and zaned false, setReplayZans(true) gives zanNum 6 and puts the user at index
     * 0.
     */
    private void setReplayZans(boolean zaned) {
        if (zanUserGroup.liveReplay.zaned == zaned) {
            return;
        }
        User currentUser = Me.getCurrentUser();
        zanUserGroup.liveReplay.zaned = zaned;
        if (zaned) {
            zanUserGroup.liveReplay.zanNum += 1;
            Zan zan = new Zan();
            zan.id = currentUser.uid;
            zan.avatar = currentUser.avatar;
            zan.verified = currentUser.getVerified();
            zanUserGroup.liveReplay.zans.add(0, zan);
        }

        if (!zaned) {
            // Scans backward for the current user's uid. index ends at -1 when the user is not
            // found, and then nothing is removed; the count drops by one either way.
            int index = zanUserGroup.liveReplay.zans.size();
            while (--index >= 0) {
                if (zanUserGroup.liveReplay.zans.get(index).id == currentUser.uid)
                    break;
            }
            if (index > -1) {
                zanUserGroup.liveReplay.zans.remove(index);
            }
            zanUserGroup.liveReplay.zanNum -= 1;
        }
        refreshZanView();
    }

    /**
     * Builds a fuller Zan than the replay and dynamic versions, copying the name and verification
     * fields. Avatar taps and the avatar strip can then show the user at once, before any server
     * refresh.
     */
    private void setShowZans(boolean zaned) {
        final User currentUser = Me.getCurrentUser();
        zanUserGroup.show.zaned = zaned;
        if (zaned) {
            zanUserGroup.show.zanNum += 1;
            Zan zan = new Zan();
            zan.id = currentUser.uid;
            zan.uname = currentUser.name;
            zan.avatar = currentUser.avatar;
            zan.verified = currentUser.getVerified();
            zan.verifiedReason = currentUser.verifiedReason;
            zan.niceVerifyDes = currentUser.getNiceVerifiedDes();
            Zan.VerifyInfoPojo verifyInfoPojo = null;
            // verifyInfoPojo stays null when the current user has no verify info.
            if (currentUser.verifyInfo != null) {
                verifyInfoPojo = new Zan.VerifyInfoPojo();
                User.VerifyInfo verifyInfo = currentUser.verifyInfo;
                verifyInfoPojo.description = verifyInfo.description;
                verifyInfoPojo.text = verifyInfo.text;
                verifyInfoPojo.verifyType = verifyInfo.verifyType;
            }
            zan.verifyInfoPojo = verifyInfoPojo;
            zanUserGroup.show.zans.add(0, zan);
        }
        if (!zaned) {
            // Same backward scan as in setReplayZans, removing the last entry whose id equals the
            // current uid.
            int index = zanUserGroup.show.zans.size();
            while (--index >= 0) {
                if (zanUserGroup.show.zans.get(index).id == currentUser.uid)
                    break;
            }
            if (index > -1) {
                zanUserGroup.show.zans.remove(index);
            }
            zanUserGroup.show.zanNum -= 1;
        }
        refreshZanView();
    }

    /**
     * needUpdate is true, so toggles made on this screen are broadcast to other screens.
     */
    private void setTradeDynamicZans(boolean zaned) {
        this.updateTradeDynamicZan(zaned, true);
    }

    /**
     * A null group leaves every child view as it is.
     */
    private void refreshZanView() {
        if (this.zanUserGroup == null) {
            return;
        }

        if (this.isLiveReplayType()) {
            this.bindLiveReplay();
        } else if (this.isTradeDynamicType()) {
            this.bindTradeDynamic();
        } else {
            this.bindShow();
        }
    }

    /**
     * The count text is set only for a positive count. With zero, bindZanList hides the text
     * anyway, since zero times the avatar width always fits and zero is not above 4.
     */
    private void bindLiveReplay() {
        zanButton.setSelected(zanUserGroup.liveReplay.zaned);
        if (zanUserGroup.liveReplay.zanNum > 0) {
            zansNumText.setText(String.valueOf(zanUserGroup.liveReplay.zanNum));
        }
        bindZanList(zanUserGroup.liveReplay.zans, zanUserGroup.liveReplay.zanNum);
        // Replays always show the more icon.
        this.moreButton.setImageResource(R.drawable.common_more_icon);
    }

    /**
     * For an sku comment, the more button appears only on the user's own comment. Other shows
     * always display it, with the more icon on the user's own posts and the grey share icon
     * otherwise.
     */
    private void bindShow() {
        zanButton.setSelected(zanUserGroup.show.zaned);
        if (zanUserGroup.show.zanNum > 0) {
            zansNumText.setText(String.valueOf(zanUserGroup.show.zanNum));
        }
        bindZanList(zanUserGroup.show.zans, zanUserGroup.show.zanNum);
        if (zanUserGroup.show.isSkuComment()) {
            if (zanUserGroup.show.user.isMe()) {
                moreButton.setImageResource(R.drawable.common_more_icon);
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        } else {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setImageResource(zanUserGroup.show.user.isMe() ? R.drawable.common_more_icon : R.drawable.common_share_icon_gray);
        }
    }

    /**
     * The more button is hidden unless the dynamic allows sharing. When shown, the icon depends on
     * whether the author is the current user.
     */
    private void bindTradeDynamic() {
        zanButton.setSelected(zanUserGroup.tradeDynamic.isLiked);
        if (zanUserGroup.tradeDynamic.likeNum > 0) {
            zansNumText.setText(String.valueOf(zanUserGroup.tradeDynamic.likeNum));
        }
        bindZanList(zanUserGroup.tradeDynamic.likedList, zanUserGroup.tradeDynamic.likeNum);
        if (zanUserGroup.tradeDynamic.isShowShare()) {
            moreButton.setVisibility(VISIBLE);
            moreButton.setImageResource(zanUserGroup.tradeDynamic.user.isMe() ? R.drawable.common_more_icon : R.drawable.common_share_icon_gray);
        } else {
            moreButton.setVisibility(GONE);
        }
    }

    /**
     * Takes the first min(length, size) likers. For example, 7 likers with length 4 give 4
     * avatars. A null list leaves the strip as it is, and a zero or negative length gives an empty
     * list, which clears the strip.
     */
    private void loadZanAvatars(List<Zan> users, int length) {
        if (users == null) {
            return;
        }
        int size = Math.min(length, users.size());
        List<AvatarViewDataSource> avatars = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            avatars.add(users.get(i));
        }
        try {
            updateAvatarView(avatars);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the current strip when it already displays the same number of avatars and only swaps
     * its data. Otherwise it empties the container, hands the old strip back to the factory and
     * asks the factory for one sized to the new list. An empty list clears everything.
     */
    private void updateAvatarView(List<AvatarViewDataSource> avatars) {
        if (avatars == null || avatars.size() <= 0) {
            this.avatarContainer.removeAllViews();
            this.likeAvatarView = null;
            return;
        }

        boolean createNewView = false;
        if (this.likeAvatarView != null) {
            int avatarSize = avatars.size();
            if (this.likeAvatarView.getDisplayAvatarSize() != avatarSize) {
                this.avatarContainer.removeAllViews();
                multiLikeAvatarFactory.recycleView(this.likeAvatarView);
                this.likeAvatarView = null;
                createNewView = true;
            }
        } else {
            createNewView = true;
        }

        if (createNewView) {
            this.likeAvatarView = multiLikeAvatarFactory.getAvatarView(avatars);
            // The factory may return null. The container then stays empty and likeAvatarView stays
            // null, so the next bind tries to create a strip again.
            if (this.likeAvatarView == null) {
                return;
            }
            this.likeAvatarView.setOnSingleClickListener(avatarClickListener);
            if (this.likeAvatarView != null) {
                this.avatarContainer.addView(this.likeAvatarView);
            }
        } else {
            this.likeAvatarView.setData(avatars);
        }
    }

    /**
     * Decides how many avatars fit beside the buttons and whether the count text is shown. At most
     * 4 avatars are ever requested, and the count is visible whenever avatars cannot cover every
     * liker.
     */
    private void bindZanList(List<Zan> zanUsers, int zanNum) {
        this.avatarContainer.setVisibility(View.VISIBLE);
        int requestAvatarNum = zanNum;
        // Worked example with a scale of 3 px per dp on a 1080 px screen: 8dp is 24 px, each
        // avatar slot is 90 + 24 = 114 px, and 200dp is 600 px.
        int minAvatarWidth = ScreenUtils.dp2px(8.0f);
        int dw = ScreenUtils.getScreenWidthPx();
        int textWidth = minAvatarWidth * 2 + ScreenUtils.dp2px(ScreenUtils.getTextDisplayWidth(String.valueOf(zanNum), 11));
        // The count text gets at least 28dp, which is 84 px at that scale. Suppose the measured
        // term comes out below that, so textWidth is 84 and needWidth is 684.
        textWidth = Math.max(textWidth, ScreenUtils.dp2px(28.0f));
        float needWidth = ScreenUtils.dp2px(200.0f) + textWidth;
        int avatarW = ScreenUtils.dp2px(30.0f) + minAvatarWidth;
        // avatarAreaWidth is 1080 - 684 = 396 px. It can go negative on narrow screens, which
        // makes requestAvatarNum zero or negative.
        float avatarAreaWidth = dw - needWidth;
        // With 12 likers, 12 × 114 = 1368 does not fit, so the text shows and requestAvatarNum is
        // 396 / 114 = 3. With 3 likers, 342 fits and 3 is not above 4, so the text is hidden.
        if (avatarW * zanNum < avatarAreaWidth) {
            if (zanNum > 4) {
                zansNumText.setVisibility(VISIBLE);
            } else {
                zansNumText.setVisibility(GONE);
            }
        } else {
            zansNumText.setVisibility(VISIBLE);
            requestAvatarNum = (int) (avatarAreaWidth / avatarW);
        }

        int avatarNum = 4;
        // Caps the result at 4. In the 12-liker example it stays 3, and with a wide screen and 9
        // likers it becomes 4.
        avatarNum = Math.min(avatarNum, requestAvatarNum);
        loadZanAvatars(zanUsers, avatarNum);
    }

    /**
     * Applies a trade dynamic like state locally. The equality check makes repeat calls no-ops, so
     * counts do not drift. needUpdate is false when the state comes from another screen's
     * broadcast, which keeps that update from being broadcast again.
     */
    private void updateTradeDynamicZan(boolean zaned, boolean needUpdate) {
        if (getContext() == null) {
            return;
        }
        if (this.zanUserGroup.tradeDynamic.isLiked != zaned) {
            final User currentUser = Me.getCurrentUser();
            this.zanUserGroup.tradeDynamic.isLiked = zaned;
            if (zaned) {
                this.zanUserGroup.tradeDynamic.likeNum += 1;
                Zan zan = new Zan();
                zan.id = currentUser.uid;
                zan.avatar = currentUser.avatar;
                zan.verified = currentUser.getVerified();
                this.zanUserGroup.tradeDynamic.likedList.add(0, zan);
            }
            if (!zaned) {
                // Backward scan for the current user's uid, as in the replay and show versions.
                int i = zanUserGroup.tradeDynamic.likedList.size();
                while (--i >= 0) {
                    if (zanUserGroup.tradeDynamic.likedList.get(i).id == currentUser.uid)
                        break;
                }
                if (i > -1) {
                    zanUserGroup.tradeDynamic.likedList.remove(i);
                }
                zanUserGroup.tradeDynamic.likeNum -= 1;
            }
            if (needUpdate) {
                // The screen key lets subscribers skip events that came from their own context.
                String key = getContext().toString();
                EventBus.getDefault().post(new TradeDynamicZanStatusUpdated(this.zanUserGroup.tradeDynamic.id, zaned, key));
            }
            this.refreshZanView();
        }
    }

    /**
     * Only views hosted in PlaybackActivity broadcast replay like changes. Views there holding the
     * same lid apply the change through onEvent(LiveReplayEvent), and the guard in setReplayZans
     * makes the sender's own copy a no-op.
     */
    private void postReplayZanEvent(boolean zaned) {
        if (this.zanUserGroup == null || this.zanUserGroup.liveReplay == null) {
            return;
        }

        if (contextRef.get() instanceof PlaybackActivity) {
            EventBus.getDefault().post(new LiveReplayEvent(this.zanUserGroup.liveReplay, zaned));
        }
    }

    /**
     * Runs only after the login check passes. The "live_like" tap is logged only when the replay
     * is about to become liked, because zaned is read before zanLiveReplay flips it.
     */
    private static final void dispatchZanClick(FeedZanUserView feedZanUserView, JoinPoint point) {
        if (feedZanUserView.isLiveReplayType()) {
            if (!feedZanUserView.zanUserGroup.liveReplay.zaned) {
                feedZanUserView.logZanTapped("live_like");
            }

            feedZanUserView.zanLiveReplay();
        } else if (feedZanUserView.isTradeDynamicType()) {
            feedZanUserView.zanTradeDynamic();
        } else {
            feedZanUserView.zanShow();
        }
    }

    /**
     * Reads the CheckLogin annotation from the join point's method by reflection and opens login
     * when the user is logged out and the annotation asks for it. The click goes ahead only if the
     * user was logged in on entry; otherwise nothing is toggled. The closing log line runs only
     * when dispatch is skipped or throws.
     */
    private static final Object checkLoginAround(FeedZanUserView feedZanUserView, JoinPoint jp, AspectJCheckIsLogin aspect, ProceedingJoinPoint waveJoinPoint) {
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) waveJoinPoint.getSignature();
            Class targetClass = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();

            Log.i("AspectJCheckIsLogin", "method=" + method);


            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (targetClass != null ? targetClass.getName() : "") + ",CheckLogin("
                        + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");

                // When needToLogin is false and the user is logged out, no login screen opens, and
                // the later isLogin check still blocks the toggle.
                if (!isLogin && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isLogin was captured before the annotation check, so finishing a login at this point
        // does not toggle this click.
        if (isLogin) {
            try {
                dispatchZanClick(feedZanUserView, waveJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");

        return null;
    }

    /**
     * Null-safe type checks. Any other type, including TYPE_SHOW, falls through to the show
     * branches elsewhere.
     */
    private boolean isLiveReplayType() {
        return this.zanUserGroup != null && this.zanUserGroup.type == ZanUserGroup.Type.TYPE_LIVE_REPLAY;
    }

    private boolean isTradeDynamicType() {
        return this.zanUserGroup != null && this.zanUserGroup.type == ZanUserGroup.Type.TYPE_TRADE_DYNAMIC;
    }

    private boolean isSkuShow() {
        return this.zanUserGroup != null && this.zanUserGroup.show != null && this.zanUserGroup.show.isSkuComment();
    }

    /**
     * Takes the view off the bus. The guard makes repeated calls no-ops.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies like state posted by another screen for the same dynamic id. Events with an empty
     * key, or with this screen's own key, are ignored, so a view never reapplies its own
     * broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeDynamicZanStatusUpdated event) {
        if (getContext() == null || TextUtils.isEmpty(getContext().toString())) {
            return;
        }

        String thisKey = this.getContext().toString();
        if (this.isTradeDynamicType() && this.zanUserGroup.tradeDynamic != null) {
            if (event.dynamicId == this.zanUserGroup.tradeDynamic.id) {
                if (!TextUtils.isEmpty(event.key) && !event.key.equals(thisKey)) {
                    this.updateTradeDynamicZan(event.status, false);
                }
            }
        }
    }


    /**
     * Only show-type groups with a matching show id follow this event; replay and trade dynamic
     * groups ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanStatusUpdated event) {
        if (this.isLiveReplayType()) {
            return;
        }
        if (zanUserGroup != null && zanUserGroup.type == ZanUserGroup.Type.TYPE_SHOW && zanUserGroup.show != null && (event.showId == zanUserGroup.show.id)) {
            setZans(event.status);
        }
    }

    /**
     * Decides which views leave the bus. A trade dynamic detail event affects only views in
     * TradeDynamicDetailListActivity. An id of -1 affects every view. Otherwise a view leaves when
     * its replay lid or dynamic id matches, or when its show id matches while it is inside
     * PlaybackActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnregisterEvent event) {
        if (event.tradeDynamicDetail) {
            if (null != this.contextRef && this.contextRef.get() instanceof TradeDynamicDetailListActivity) {
                this.unregisterEventBus();
            }
            return;
        }
        if (event.id == -1) {
            this.unregisterEventBus();
            return;
        }
        if (this.isLiveReplayType() && this.zanUserGroup.liveReplay != null) {
            if (this.zanUserGroup.liveReplay.lid == event.id) {
                this.unregisterEventBus();
                return;
            }
        }
        if (this.isTradeDynamicType() && this.zanUserGroup.tradeDynamic != null) {
            if (this.zanUserGroup.tradeDynamic.id == event.id) {
                this.unregisterEventBus();
                return;
            }
        }
        if (this.zanUserGroup != null && this.zanUserGroup.show != null && event.id == this.zanUserGroup.show.id) {
            if (null != this.contextRef && this.contextRef.get() instanceof PlaybackActivity) {
                this.unregisterEventBus();
            }
        }
    }

    /**
     * Any BlankEvent takes views hosted in LiveReplayListActivity off the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlankEvent event) {
        if (null != this.contextRef && this.contextRef.get() instanceof LiveReplayListActivity) {
            this.unregisterEventBus();
        }
    }

    /**
     * Sets the like state of a view whose replay has the same lid. A null event.replay throws
     * inside the try and is printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveReplayEvent event) {
        try {
            if (this.zanUserGroup != null && this.zanUserGroup.liveReplay != null && this.zanUserGroup.liveReplay.lid == event.replay.lid) {
                this.setZans(event.enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole show object when ids match, then rebinds, so counts and likers come from
     * the event's copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUpdateEvent event) {
        if (this.isLiveReplayType() || this.isTradeDynamicType()) {
            return;
        }
        if (event != null && event.show != null && this.zanUserGroup != null && this.zanUserGroup.show != null && event.show.id == this.zanUserGroup.show.id) {
            this.zanUserGroup.show = event.show;
            refreshZanView();
        }
    }

    /**
     * Replaces the replay object when the lids match, then rebinds. Only replay-type groups react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayUpdateEvent event) {
        if (this.isLiveReplayType()) {
            if (event.replay.lid == this.zanUserGroup.liveReplay.lid) {
                this.zanUserGroup.liveReplay = event.replay;
                refreshZanView();
            }
        }
    }

    /**
     * Same replacement for trade dynamics, matched by dynamic id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicEvent event) {
        if (!this.isTradeDynamicType()) {
            return;
        }
        if (event != null && event.dynamic != null && event.dynamic.id == this.zanUserGroup.tradeDynamic.id) {
            this.zanUserGroup.tradeDynamic = event.dynamic;
            refreshZanView();
        }
    }

    /**
     * The position indexes the same list that loadZanAvatars took its first avatars from, so
     * avatar i maps to liker i. If setListener was never called, the listener reference is null;
     * the exception is caught and the tap is ignored.
     */
    private ItemClickListener avatarClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                Zan zanUserInfo = null;
                if (isLiveReplayType()) {
                    zanUserInfo = zanUserGroup.liveReplay.zans.get(position);
                } else if (isTradeDynamicType()) {
                    zanUserInfo = zanUserGroup.tradeDynamic.likedList.get(position);
                } else {
                    zanUserInfo = zanUserGroup.show.zans.get(position);
                }
                if (zanUserInfo == null) {
                    return;
                }
                // Builds a minimal User from the liker's uid, name and avatar for the click
                // callback.
                User user = new User();
                user.setUid(zanUserInfo.id);
                user.name = zanUserInfo.uname;
                user.avatar = zanUserInfo.avatar;
                listenerRef.get().onUserClickAction(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends a live replay card tap event with the screen label, the tapped function and the live
     * id. A missing replay makes the map fill throw, and the event is not sent.
     */
    protected void logZanTapped(String functionTapped) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", this.getPreviewView());
            params.put("function_tapped", functionTapped);
            params.put("live_id", String.valueOf(this.zanUserGroup.liveReplay.lid));
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_replay_card_tapped", params);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Maps the host activity to a label: MainActivity is "feed", LiveReplayListActivity is
     * "profile" and PlaybackActivity is "live_detail". Any other host, or a collected context,
     * gives "unknown".
     */
    protected String getPreviewView() {
        if (null != this.contextRef) {
            if (this.contextRef.get() instanceof MainActivity) {
                return "feed";
            }
            if (this.contextRef.get() instanceof LiveReplayListActivity) {
                return "profile";
            }
            if (this.contextRef.get() instanceof PlaybackActivity) {
                return "live_detail";
            }
        }
        return "unknown";
    }

    /** AspectJ join point of onBtnZanClick. */
    private static JoinPoint.StaticPart onBtnZanClickJoinPoint;

    /**
     * Builds the static join point describing the execution of onBtnZanClick. That static part is
     * what makeJP needs on every click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FeedZanUserView.java", FeedZanUserView.class);
        onBtnZanClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBtnZanClick", "com.quaronia.main.feed.vertical.views.FeedZanUserView", "", "", "",
                        "void"),
                409);
    }

    static {
        // Runs at class load, so the static join point exists before any click can reach
        // onBtnZanClick.
        initJoinPoints();
    }
}
