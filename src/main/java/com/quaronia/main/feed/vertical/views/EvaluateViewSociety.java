/*
 * Renders one evaluation show as a card in a vertical feed and handles the user's actions on it.
 * setData or bindItem stores the show, and bindShow fills each section in turn: author, goods
 * strip, images or video, praise animation, follow button, text, topics, time and likers. The
 * stored show is shared state that every binder, click listener and callback reads, so a show must
 * be bound before any click can act. Likes are applied to the local show at once and reverted if
 * the request fails. Changes are broadcast on EventBus, and the view also subscribes there for
 * video playback and teardown.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.tagviews.EvaluateMultipleImgView;
import com.quaronia.main.feed.tagviews.MultipleImgTagView;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.helpers.events.ShowChangeEvent;
import com.quaronia.main.helpers.events.ShowStateEvent;
import com.quaronia.main.helpers.events.ShowUpdateEvent;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.profile.view.DynamicSkuListView;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.util.ShowBrandImageFinder;
import com.quaronia.main.video.ui.VideoShowPlayActivity;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagDataView;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.main.views.feedview.ImagesClickListener;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.views.feedview.PositionListener;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.helpers.events.VideoEvent;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.router.api.ContextRouteHandler;

import app.callback.TaskListener;

import items.EvaluateItem;

import analytics.impress.LikeShowLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.api.callback.UserCallback;

/**
 * Card layout is inflated from show_expand_view_evaluate, and the annotated fields are filled from
 * it before initViews runs. The view serves both as a recycler item for EvaluateItem and as a
 * FeedItemView for Show.
 */
@EViewGroup(R.layout.show_expand_view_evaluate)
public class EvaluateViewSociety extends RVItemView<EvaluateItem> implements FeedItemView<Show> {
    private static final String TAG = "EvaluateViewSociety";

    /**
     * Pixel height of the status bar plus 50dp. getRate subtracts it from the media height before
     * dividing by the scroll offset.
     */
    private static final int topOffset = ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(50f);

    @ViewById(R.id.view_images)
    protected EvaluateMultipleImgView multipleImgView;

    @ViewById(R.id.video_container)
    protected FrameLayout videoContainer;

    @ViewById(R.id.praise_container)
    protected ViewStub praiseContainer;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.tv_user)
    protected TextView userNameView;

    @ViewById(R.id.tv_role)
    protected TextView userRoleView;

    @ViewById(R.id.tv_time)
    protected TextView timeView;

    @ViewById(R.id.btn_follow_for_recommend_stub)
    protected ViewStub followStub;

    @ViewById(R.id.ic_evaluate)
    protected RemoteDraweeView evaluateIconView;

    @ViewById(R.id.tv_price)
    protected TextView priceView;

    @ViewById(R.id.txt_content)
    protected AtFriendsTextView contentView;

    @ViewById(R.id.view_goods_info)
    protected DynamicSkuListView goodsInfoView;

    @ViewById(R.id.view_topic_list)
    protected TopicListView topicListView;

    @ViewById(R.id.view_like_users)
    protected DetailLikeUserView likeUsersView;

    protected User user;

    private Show show;

    /**
     * Passed to LikeShowLogger as the like source when a like is logged. It stays empty unless a
     * caller sets it.
     */
    public String likeSource = "";

    private ImageView followIconView;
    private TextView followTextView;
    private LinearLayout followContainer;

    /**
     * Held weakly so that this view does not keep its Context alive. Each reader must cope with
     * get() returning null.
     */
    private WeakReference<Context> contextRef;

    /**
     * Set by setListener. Any call through listenerRef.get() before then, or after the listener is
     * collected, throws inside a try block and is only printed.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    /**
     * Sends follow requests. Results come back through followCallback, which initViews attaches.
     */
    private UserInfoProvider likeRequest;
    /**
     * Stays null until bindPraise inflates the praise stub. Click handlers check for null before
     * they animate it.
     */
    private PraiseRightHandView praiseRightHandView;

    /**
     * Image under the last double-click. Its id goes into the like log, and it stays empty when no
     * image was chosen.
     */
    private Image selectedImage;

    /**
     * A single pool created per view instance and passed to MultiViewPoolManager each time the
     * video branch builds a media view.
     */
    private MultipleImgTagView.SingleViewRecyclerViewPool recyclerViewPool;

    public EvaluateViewSociety(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after the annotated views are injected. The EventBus check prevents a second
     * registration, which EventBus rejects with an exception. Unregistering happens only in the
     * DestroyShowExpandViewEvent handler.
     */
    @AfterViews
    protected void initViews() {
        contextRef = new WeakReference<>(getContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        likeRequest = new UserInfoProvider();
        likeRequest.setListener(followCallback);
        recyclerViewPool = new MultipleImgTagView.SingleViewRecyclerViewPool();
    }

    /**
     * Runs logPhotoAction on a worker thread. The lambda reads the show field when it runs, not
     * when it is posted.
     */
    public void logPhotoActionAsync(final String tag) {
        Worker.postWorker(() -> logPhotoAction(tag));
    }

    /**
     * Builds a photo action log carrying the show id under "sid". Any failure, including a null
     * show, is printed and not rethrown.
     */
    private void logPhotoAction(String tag) {
        try {
            NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
            logPojo.act = tag;
            logPojo.tpid = "photo";
            Map<String, String> attrs = new HashMap<>();
            attrs.put("sid", String.valueOf(show.id));

            logPojo.attrs = attrs;

            MobclickAgent.onActionDelayEvent(logPojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the like request fails, after zan() has already applied the new state locally. A
     * blacklist tip may be shown, then the local change is reverted and the change is
     * broadcast.
     */
    private void onZanError(Throwable throwable) throws Exception {
        showBlacklistToast(throwable);
        setZaned(!show.zaned);
        postShowEvent(show);
    }

    /**
     * Index of the image currently shown in the media view, kept current by imgChangedListener.
     * logCardLike reads it to choose which image id to log.
     */
    public int imageIndex;

    /**
     * Logs a like or unlike of the card with the author, show, media type and current image id. If
     * imageIndex is outside show.images, the get throws, the exception is printed, and nothing is
     * logged.
     */
    private void logCardLike(boolean like) {
        if (getContext() == null || show == null) {
            return;
        }
        try {
            String action = like ? "cardLike" : "cardUnLike";
            Map<String, String> map = new HashMap<>();
            map.put("card_type", "show");
            map.put("uid", show.user.getId() + "");
            map.put("sid", show.id + "");
            map.put("sid_type", show.isVideoType() ? "video" : "photo");
            // For example, imageIndex 2 with three images logs the id of the third image.
            map.put("imgid", String.valueOf(show.images.get(imageIndex).id));
            NiceLogAgent.onXLogEvent(action,
                    map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     */
    private void bindShow() {
        if (show == null) {
            return;
        }
        // Steps run in this order in one try, so an exception in any step skips every step after
        // it, including the like-user list.
        try {
            bindUserInfo();
            bindGoods();
            bindMedia();
            bindPraise();
            bindFollow();
            bindContent();
            bindTopics();
            bindTime();

            // Builds the liker group from the same show, so the zans and zanNum that updateZanList
            // changes appear on the next bind.
            ZanUserGroup zanUserGroup = ZanUserGroup.builder()
                    .show(show)
                    .get();
            this.likeUsersView.setData(zanUserGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until bindFollow has inflated the stub. After that it hides the button for a
     * followed author and otherwise restores the orange "follow" style, so it can be called again
     * after every follow result.
     */
    private void updateFollowButton() {
        if (this.followContainer == null) {
            return;
        }
        if (this.show.user != null && this.show.user.follow) {
            this.followContainer.setVisibility(GONE);
        } else {
            this.followContainer
                    .setBackgroundResource(R.drawable.bg_orange_round);
            this.followIconView.setImageResource(R.drawable.profile_follow_icon);
            this.followTextView.setTextColor(getContext().getResources().getColor(R.color.main_color));
            this.followTextView.setText(R.string.follow);
            this.followContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        // Without an author, the avatar, price, evaluation icon, role and name all keep whatever
        // values an earlier bind left in them.
        if (show.user == null) {
            return;
        }

        this.avatarView.setData(this.show.user);
        if (this.show.evaluateText == null) {
            this.priceView.setVisibility(GONE);
        } else {
            this.priceView.setVisibility(VISIBLE);
            this.show.evaluateText.applyToView(this.priceView);
        }

        if (this.show.evaluateIcon != null && !TextUtils.isEmpty(this.show.evaluateIcon.icon) && this.show.evaluateIcon.width > 0 && this.show.evaluateIcon.height > 0) {
            // The icon's stated size is halved and then read as dp. For example, a width of 60
            // gives 30dp, and a height of 40 gives 20dp.
            this.evaluateIconView.getLayoutParams().width = ScreenUtils.dp2px(this.show.evaluateIcon.width / 2f);
            this.evaluateIconView.getLayoutParams().height = ScreenUtils.dp2px(this.show.evaluateIcon.height / 2f);
            this.evaluateIconView.setUri(Uri.parse(this.show.evaluateIcon.icon));
            this.evaluateIconView.setVisibility(VISIBLE);
        } else {
            this.evaluateIconView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(this.show.userIdentity)) {
            this.userRoleView.setVisibility(GONE);
        } else {
            this.userRoleView.setVisibility(VISIBLE);
            // The identity text is shown after a middle-dot separator.
            this.userRoleView.setText("·" + this.show.userIdentity);
        }

        // The name is written on every bind.
        this.userNameView.setText(this.show.user.getName());
    }

    /**
     * Videos and shows without images use the video container, and image shows use
     * multipleImgView. Each branch hides or clears the other container so that only one holds
     * content.
     */
    private void bindMedia() {
        if (show.isVideoType() || !show.hasImage()) {
            this.multipleImgView.setVisibility(GONE);
            try {
                // Any media view left from an earlier bind is reset before the container is
                // cleared, so its playback is released.
                if (videoContainer.getChildCount() > 0) {
                    ((MultiBaseView) videoContainer.getChildAt(0)).resetViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                videoContainer.removeAllViews();
                MultiBaseView view = MultiViewPoolManager.createForShow(getContext(), show, recyclerViewPool);
                // When no view is created, the method returns with the container emptied and its
                // visibility unchanged.
                if (view == null) {
                    return;
                }
                view.setOnTagClickListener(tagClickListener);
                view.setOnDoubleClickListener(doubleClickListener);
                view.setOnSingleClickListenerWithStr(imageClickListener);
                view.setOnSkuClickListener(skuClickListener);
                view.setOnImgChangedListener(imgChangedListener);

                // A video view is prepared, and asked to start when visible, before data is set
                // and before it is attached.
                if (view instanceof VideoTagView) {
                    ((VideoTagView) view).prepareVideoView();
                    ((VideoTagView) view).setStartIfVISIBLE(true);
                }

                view.setData(show);

                videoContainer.addView(view);
                videoContainer.setVisibility(VISIBLE);

                // A created view is kept only when it is a VideoTagView for a VIDEO show that has
                // a shortVideo and an image. In every other case it is removed again and the
                // container is hidden.
                if (!(view instanceof VideoTagView) || show.shortVideo == null || show.type != ShowTypes.VIDEO
                        || !show.hasImage()) {
                    videoContainer.removeAllViews();
                    videoContainer.setVisibility(GONE);
                    return;
                }

                Image image = show.images.get(0);
                if (image == null) {
                    return;
                }
                // A missing or non-positive sharpRatio counts as square.
                float ratio = image.sharpRatio > 0 ? image.sharpRatio : 1f;

                // Width is the screen width plus 3dp, and height is that width divided by the
                // ratio. For example, with a 1080px screen, 3dp at 9px and a ratio of 1.5, the
                // size is 1089 by 726 px.
                double maxValue = ScreenUtils.getScreenWidthPx() + ScreenUtils.dp2px(3f);
                double ratioValue = maxValue / ratio;

                Log.d("--------- video ratio:" + ratio + "-- maxValue:" + maxValue
                        + "-- ratioValue:" + ratioValue);

                view.getLayoutParams().width = (int) maxValue;
                view.getLayoutParams().height = (int) ratioValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Stops any video left in the container before it is cleared and the image grid is
            // bound.
            stopVideo();
            videoContainer.removeAllViews();
            videoContainer.setVisibility(GONE);
            bindImages();
        }
    }

    /**
     * Resets the image grid before wiring listeners and data, so images from the previous show are
     * not carried over.
     */
    private void bindImages() {
        try {
            multipleImgView.resetViews();
            multipleImgView.setOnSingleClickListenerWithStr(imageClickListener);
            multipleImgView.setOnImgChangedListener(imgChangedListener);
            multipleImgView.setOnDoubleClickListener(doubleClickListener);
            multipleImgView.setData(show);
            multipleImgView.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新赞列表
     */
    private void updateZanList() {
        // Must run before show.zaned is changed, because it reads the old flag to decide the
        // direction. If the flag was unset, zanNum goes up and the current user's Zan is put
        // first. If the flag was set, the last entry with the user's uid is removed and zanNum
        // goes down even when no entry matches. For example, with zanNum 10 and zaned false, the
        // result is 11 with the user at index 0.
        try {
            User me = Me.getCurrentUser();
            if (show.zaned) {
                // 从后往前查找当前用户的赞
                int index = show.zans.size() - 1;
                while (index >= 0 && show.zans.get(index).id != me.uid) {
                    index--;
                }
                if (index > -1) {
                    show.zans.remove(index);
                }
                show.zanNum--;
            } else {
                show.zanNum++;

                Zan zan = new Zan();
                zan.id = me.uid;
                zan.avatar = me.avatar;
                zan.verified = me.getVerified();
                show.zans.add(0, zan);
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    }

    /**
     * Compares the error message with two numeric codes, each tied to its own blacklist tip. A
     * null message throws inside the try and is swallowed, so no tip is shown.
     */
    private void showBlacklistToast(Throwable throwable) {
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

    @Override
    public Show getData() {
        return show;
    }

    @Override
    public void setData(Show show) {
        try {
            this.show = show;
            bindShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindItem(EvaluateItem item) {
        if (item != null) {
            setData(item.data);
        }
    }

    @Override
    public void setType(FeedType type) {

    }

    /**
     * Checks happen in this order: user limit, missing show, then a double-click on an already
     * liked show. As a result, a double-click can like but never unlike, while the button toggles
     * either way.
     */
    private void zan(boolean doubleClick) {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }
        if (show == null) {
            return;
        }
        if (doubleClick && show.zaned) {
            return;
        }

        // The target state is captured first, because show.zaned keeps its old value until
        // setZaned runs below.
        boolean newZanState = !show.zaned;
        try {
            // The action tag is chosen from the state before the toggle.
            logPhotoActionAsync(show.zaned ? "80006" : "80005");
            // The request asks for the opposite of the current flag. A failure goes to onZanError,
            // and success does nothing because the local state already matches.
            ShowDataProvider.likeShowWithLog(show, !show.zaned, getLogData()).subscribe(
                    () -> {
                    },
                    this::onZanError
            );

            // The like-detail log is written only when the show is being liked, with the selected
            // image id or an empty id.
            if (!show.zaned) {
                String imgId = "";
                if (selectedImage != null) {
                    imgId = selectedImage.id + "";
                }
                LikeShowLogger.logLikeShow(getContext(), "ugc_detail",
                        likeSource, show.getSid(), imgId, show.getUgcType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local update runs even when the request setup above threw. It also runs after that
        // setup, so listeners see the new state right away.
        logCardLike(newZanState);
        setZaned(newZanState);
        postShowEvent(this.show);

        ZanShowDetailEvent zanShowDetailEvent = new ZanShowDetailEvent(this.show.id, newZanState);
        EventBus.getDefault().post(zanShowDetailEvent);
        // Only double-click likes send this extra event, keyed by the show id.
        if (doubleClick) {
            Map<String, String> attrs = new ArrayMap<>();
            attrs.put("Photo_ID", String.valueOf(this.show.id));
            logEvent("Like_Double_Clicked", attrs);
        }
    }

    /**
     * Does nothing once the context has been collected. A null or empty tag sends the event
     * without the function_tapped attribute.
     */
    private void logFollowClick(String tag) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        if (!TextUtils.isEmpty(tag)) {
            attrs.put("function_tapped", tag);
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "discover_enter_follow", attrs);
    }

    /**
     * A null show makes the second put throw. The map is then returned with only goods_id filled.
     */
    private Map<String, String> buildGoodsLogMap(String goodsId, String srcType) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("goods_id", goodsId);
            map.put("sid", show.id+"");
            map.put("sid_type", show.isVideoType() ? "video" : "photo");
            map.put("src_type", srcType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * The order matters: updateZanList reads the old flag, then the flag is set. For example,
     * onZanError passes the negation of the current flag, which undoes the earlier count change
     * and the inserted or removed Zan.
     */
    private void setZaned(boolean zaned) {
        updateZanList();
        this.show.zaned = zaned;
        EventBus.getDefault().post(new ShowUpdateEvent(this.show));
    }

    /**
     * 绑定图文内容
     */

    private void bindContent() {
        // The original text is preferred over the processed content. When both are empty the text
        // view is hidden.
        if (!TextUtils.isEmpty(show.originContent)) {
            contentView.setDataWithFlags(show.originContent, true, false);
            contentView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(show.content)) {
            contentView.setDataWithFlags(show.content, true, false);
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * 绑定关注
     */
    private void bindFollow() {
        // A null user hides the button. The follow stub is inflated lazily, only the first time a
        // show by another, unfollowed user is bound. A ViewStub inflates once, so later binds
        // reuse followContainer.
        if (show.user == null || show.user.isMe() || show.user.follow) {
            //自己或已经关注
            if (followContainer != null) {
                followContainer.setVisibility(GONE);
            }
        } else if (followContainer == null) {
            followContainer = (LinearLayout) followStub.inflate();
            followContainer.setOnClickListener(new FollowClickListener());
            followIconView = followContainer.findViewById(R.id.iv_follow);
            followTextView = followContainer.findViewById(R.id.tv_follow);

            updateFollowButton();
        } else {
            //未关注
            updateFollowButton();
        }
    }

    /**
     * 绑定商品
     */
    private void bindGoods() {
        // A show without sku info hides the strip. Otherwise its single sku is shown without the
        // "more" button.
        if (show.skuInfo == null) {
            goodsInfoView.setVisibility(GONE);
            return;
        }
        goodsInfoView.setVisibility(VISIBLE);
        goodsInfoView.setOnItemOperationListener(new ResultAllItemFragment.SimpleItemActionListener() {
            @Override
            public void onSkuClick(SearchAllHeaderData.SkuItem item) {
                String goodsId = item.id;
                SceneModuleConfig.setEnterExtras(buildGoodsLogMap(goodsId, "goods_stripe"));
                // A detail link is preferred. Without one, the sneaker detail page is built from
                // the goods id. When both are empty, nothing opens.
                if (!TextUtils.isEmpty(item.detailUrl)) {
                    Router.handleUrlWithContext(Uri.parse(item.detailUrl), getContext());
                } else if (!TextUtils.isEmpty(goodsId)) {
                    Router.handleUrlWithContext(Router.sneakerDetailUri(goodsId), getContext());
                }
            }
        });
        SearchAllHeaderData headerData = new SearchAllHeaderData();
        headerData.showGoodsMoreButton = false;
        headerData.skuItemList = Collections.singletonList(show.skuInfo.toSkuItem());
        // The header is wrapped as an indexed item at index 1.
        goodsInfoView.setData(new IndexedItem(1, headerData));
    }

    /**
     * Returns how far the card has scrolled relative to its media height, using the absolute value
     * of getTop(). For example, top -300, a media height of 1000 and a topOffset of 200 give
     * 300/800 = 0.375. It returns 0 with no show and -1 when the media view is missing or not yet
     * measured.
     */
    public float getRate() {
        if (show == null) return 0;
        final View targetView;
        if (show.isVideoType()) {
            targetView = videoContainer;
        } else {
            targetView = multipleImgView;
        }
        if (targetView == null) {
            return -1;
        }
        final int top = getTop();
        final int targetHeight = targetView.getMeasuredHeight();
        if (targetHeight == 0) {
            return -1;
        }
        final int validHeight = targetHeight - topOffset;
        float rate = ((float) Math.abs(top)) / validHeight;
        Log.v("------ top:" + top + " ---- height:" + validHeight + " --- rate:" + rate);
        return rate;
    }


    /**
     * Resets the media view in the video container, if there is one. A failed cast or other error
     * is printed and ignored.
     */
    public void stopVideo() {
        try {
            if (videoContainer.getChildCount() > 0) {
                ((MultiBaseView) videoContainer.getChildAt(0)).resetViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follow clicks pass through these checks in order: the show and author exist, the user is not
     * limited, and the author has not blocked the user. A private account opens the author's
     * follow page instead of sending a request. A public one sends a request whose result comes to
     * followCallback. Clicks on an already followed author only pass the checks.
     */
    private class FollowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (show == null || show.user == null) {
                return;
            }
            // The click is logged before the limit and block checks, so blocked attempts are
            // logged too.
            if (!EvaluateViewSociety.this.show.user.follow) {
                logFollowClick("follow");
            }
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(getContext());
                return;
            }
            if (show.user.blockMe) {
                UserLimitHelper.showBlacklistToast(getContext());
                return;
            }
            if (!show.user.follow) {
                if (show.user.privateAccount) {
                    openUserProfile();
                    return;
                }
                likeRequest.followUser(show.user);
            }
        }
    }

    /**
     * 关注结果回调
     */
    private UserCallback followCallback = new UserCallback() {

        // A success without a body counts as a completed follow. The author's local follower count
        // is raised, the user is posted as a sticky event so later subscribers still receive it,
        // and the button is refreshed, which hides it.
        @Override
        public void onEmpty() {
            if (show.user != null) {
                //成功关注
                show.user.follow = true;
                show.user.followersNum++;

                EventBus.getDefault().postSticky(new
                        UserSelectedEvent(show.user));

                EvaluateViewSociety.this.updateFollowButton();
            }
        }

        @Override
        public void onError(Throwable t) {
            // The error message is matched against the same two codes as showBlacklistToast. The
            // follow flag is then reset so that the button shows "follow" again.
            if (String.valueOf(100305).equals(t.getMessage())) {
                ToastUtils.showToast(R.string.add_you_to_blacklist_tip);
            }
            if (String.valueOf(100304).equals(t.getMessage())) {
                ToastUtils.showToast(R.string.you_add_him_to_blacklist_tip);
            }

            show.user.follow = false;
            EvaluateViewSociety.this.updateFollowButton();
        }
    };

    /**
     * Opens the author's follow page through the router, using the weakly held context.
     */
    protected void openUserProfile() {
        try {
            if (show != null && show.user != null && contextRef != null) {
                Router.handleUrl(Router.applyFollowUri(show.user.uid), new ContextRouteHandler(contextRef.get()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定时间
     */
    private void bindTime() {
        // Hidden when the server supplies no display time.
        if (!TextUtils.isEmpty(show.niceTime)) {
            timeView.setText(show.niceTime);
            timeView.setVisibility(VISIBLE);
        } else {
            timeView.setVisibility(GONE);
        }
    }

    /**
     * 图片点击监听
     */
    private ImagesClickListener imageClickListener = new ImagesClickListener() {

        // Logs a tap on the image at the given index with the show id, image id and media type. A
        // bad index or a missing show throws and is printed.
        private void logImageClick(int currentPosition) {
            try {
                Image image = getData().images.get(currentPosition);
                Map<String, String> attrs = new ArrayMap<>();
                attrs.put("function_tapped", "ugc_detail");
                attrs.put("sid", String.valueOf(getData().id));
                attrs.put("imgid", String.valueOf(image.id));
                attrs.put("type", getData().type == ShowTypes.VIDEO ? "video" : "photo");
                ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(),
                        "photo_video_click", attrs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImagesClick(ArrayList<String> images, View view, int selectedPosition) {
            if (getContext() instanceof BaseActivity && show != null) {
                if (show.type == ShowTypes.VIDEO) {
                    VideoShowPlayActivity.start(getContext(), show);
                } else {
                    if (getContext() instanceof ShowDetailListActivity) {
                        ((ShowDetailListActivity) getContext()).showImageDetail(images, view, show, selectedPosition);
                    }
                }
            }
            logImageClick(selectedPosition);
        }
    };

    /**
     * 双击监听
     */
    private DoubleClickListener doubleClickListener = new DoubleClickListener() {
        @Override
        public void onDoubleClick(int currentPosition) {
            // The praise animation plays on every double-click, even when zan returns early
            // because the show is already liked.
            if (praiseRightHandView != null) {
                praiseRightHandView.show(true);
            }
            // Records the tapped image only when the index is inside show.images. Otherwise the
            // previously selected image is kept for the like log.
            if (show != null && show.images != null &&
                    currentPosition >= 0 && currentPosition < show.images.size()
            ) {
                EvaluateViewSociety.this.selectedImage = show.images.get(currentPosition);
            }

            zan(true);
            DoubleClickGuideManager.getInstance().markFinished();
        }
    };
    /**
     * 标签点击监听
     */
    private TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        // Tags marked as not jumpable show an optional locally stored message and stop there. For
        // other tags, the brand gets the matching image id and show id before routing.
        @Override
        public void onClick(View view) {
            Log.d(TAG, "click tag");
            if (!(view instanceof TagDataView)) return;
            Tag tag = ((TagDataView) view).getData();
            if (!tag.canJump) {
                String topicToast = LocalDataPrvdr.get("KEY_TOPIC_CAN_NOT_CLICK_TOAST", "");
                if (!TextUtils.isEmpty(topicToast)) {
                    ToastUtils.showMessage(topicToast);
                }
                return;
            }
            Brand brand = tag.brand;
            if (show != null) {
                long imageId = ShowBrandImageFinder.findImageIdByBrand(brand.name, show);
                brand.imgId = imageId;
                brand.sid = show.id;
            }

            // A personal tag opens its personal detail page when the brand type is not USER, or
            // when the brand id is 0. Otherwise it falls through to the normal routing below.
            if (tag.isPersonal) {
                Uri personalTagUri = Router.personalTagDetailUri(show.user.uid, String.valueOf(tag.brand.id), tag.brand.name,
                        tag.brand.type.raw, tag.brand.sense, "");
                if (brand.type != Brand.Type.USER && personalTagUri != null) {
                    Router.handleUrl(personalTagUri, new ContextRouteHandler(contextRef.get()));
                    return;
                }

                if (brand.id == 0 && personalTagUri != null) {
                    Router.handleUrl(personalTagUri, new ContextRouteHandler(contextRef.get()));
                    return;
                }
            }

            logTagTapped(brand);
            try {
                // A click URL on the tag is preferred. Without one, the brand is handed to the
                // comment action listener.
                if (!TextUtils.isEmpty(tag.clickUrl)) {
                    Uri uri = Uri.parse(tag.clickUrl);
                    Router.handleUrl(uri, new ContextRouteHandler(contextRef.get()));
                } else {
                    listenerRef.get().onBrandClick(brand);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLongPress(View view) {
        }
    };
    /**
     * 商品点击事件
     */
    private AbstractSkuView.SkuClickListener skuClickListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuClick(AbstractSkuView view) {
            Sku data = view.getData();
            if (data == null) {
                return;
            }
            String skuid = data.id + "";
            SceneModuleConfig.setEnterExtras(buildGoodsLogMap(skuid, "goods_tag"));
            if (TextUtils.isEmpty(data.detailUrl)) {
                Uri uri = Router.sneakerDetailOfSkuUri(data);
                Router.handleUrlWithContext(uri, getContext());
            } else {
                Router.handleUrlWithContext(Uri.parse(data.detailUrl), getContext());
            }
        }


        @Override
        public void onSkuLongClick(AbstractSkuView view) {

        }
    };

    /**
     * Keeps the view's imageIndex and the show's imageIndex equal to the image that is showing, so
     * like logs and later binds use the current image.
     */
    private PositionListener imgChangedListener = new PositionListener() {
        @Override
        public void onPositionChanged(int position, int imageIndex) {
            EvaluateViewSociety.this.imageIndex = imageIndex;
            EvaluateViewSociety.this.show.imageIndex = EvaluateViewSociety.this.imageIndex;
        }
    };

    /**
     * Item position set by the feed through setPosition. This view only stores it.
     */
    private int position = 0;

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Click({R.id.user_2, R.id.user})
    protected void onUserClick() {
        if (show == null) {
            return;
        }
        Log.d(TAG, "on view user");
        try {
            listenerRef.get().onUserClickAction(show.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @LongClick(R.id.content_2)
    protected boolean onContentLongClick() {
        if (this.show != null && !TextUtils.isEmpty(this.show.content) && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showCopyMsgDialog(this.show.content);
        }
        return true;
    }

    @LongClick(R.id.content_long_click_alt)
    protected void onContentLongClickAlt() {
        try {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showCopyMsgDialog(show.content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.sticker)
    protected void onStickerClick() {
        Sticker sticker = new Sticker();
        sticker.id = show.sticker.id;
        try {
            listenerRef.get().onStickerClick(sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the event through the worker-backed log agent. On failure, the event name and its
     * attributes are written to the error log.
     */
    public void logEvent(String eventName, Map<String, String> map) {
        try {
            Log.i(TAG, "===" + eventName + ";\t==>" + map.toString());
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "=== 上报日志错误 ===>" + eventName + ";\tmap=>" + map.toString());
        }
    }

    /**
     * Logs a goods tag click on the card with scene tracing attributes. Failures while filling the
     * map are printed, and the event is still sent with whatever was filled.
     */
    public void logGoodsTagClick(String goodsId) {
        if (getContext() == null || show == null) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        try {
            String sid = String.valueOf(show.id);
            attrs.put("function_tapped", "tag_click");
            attrs.put("sid", sid);
            attrs.put("goods_id", goodsId);
            attrs.put("position", "card");
            attrs.put("scene_trace", FromToDataConfig.getSceneTrace());
            attrs.put("module_cur", FromToDataConfig.getCurrModule());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_tag_click", attrs);
    }

    public void logTagTapped(Brand tag) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Tag_Name", tag.name);
        attrs.put("Tag_ID", String.valueOf(tag.id));
        attrs.put("Tag_Type", tag.type.raw);
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "Tag_Tapped", attrs);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyShowExpandViewEvent event) {
        if (!TextUtils.equals(event.showSignature, show.toString())) {
            return;
        }
        if (getContext() != null && getContext().toString().equals(event.signature)) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            stopVideo();
        }
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
        likeUsersView.setListener(listener);
    }

    @Click(R.id.btn_zan)
    protected void onBtnZanClick() {
        if (!show.zaned && this.praiseRightHandView != null) {
            this.praiseRightHandView.showNormal();
        }

        zan(false);
    }

    /**
     * The praise stub is inflated on the first bind only. A non-null praiseRightHandView marks it
     * as done, since a ViewStub can inflate only once.
     */
    private void bindPraise() {
        if (this.praiseRightHandView != null) {
            return;
        }
        this.praiseContainer.inflate();
        this.praiseRightHandView = findViewById(R.id.praise_icon);
        this.praiseRightHandView.setDoubleClickAnimListener(praiseAnimListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowStateEvent event) {
        if (videoContainer == null) {
            return;
        }
        // Events are passed on only when the container holds exactly the one media view that
        // bindMedia added. An empty container ignores them.
        if (videoContainer.getChildCount() != 1) {
            return;
        }
        final View view = videoContainer.getChildAt(0);
        if (view instanceof VideoTagView) {
            // id 为 -2 时停止所有视频
            if (event.show != null && event.show.id == -2L) {
                ((VideoTagView) view).setStartIfVISIBLE(false);
                ((VideoTagView) view).stopPlayback();
            } else {
                ((VideoTagView) view).onViewPagerScroll(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        if (videoContainer == null) {
            return;
        }
        if (videoContainer.getChildCount() != 1) {
            return;
        }
        final View view = videoContainer.getChildAt(0);
        if (view instanceof VideoTagView) {
            ((VideoTagView) view).onVideoEvent(event);
        }
    }


    /**
     * 显示话题列表
     */
    private void bindTopics() {
        // Hides the topic list when there is no show, no context, or no topics. Each tap opens the
        // topic's link through openTopic.
        final Context context = getContext();
        if (show == null || context == null ||
                show.topicInfoList == null || show.topicInfoList.isEmpty()) {
            topicListView.setVisibility(GONE);
        } else {
            topicListView.setVisibility(VISIBLE);
            topicListView.setTopics(show.topicInfoList);
            topicListView.setOnTopicClickListener((position, topicInfo) -> openTopic(context, position, topicInfo));
        }
    }

    private TaskListener praiseAnimListener = new TaskListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

        }

        // Shows the double-click guide when the praise animation resumes. A pause does nothing.
        @Override
        public void onPauseChanged(boolean isPaused) {
            if (!isPaused) {
                DoubleClickGuideManager.getInstance().show(contextRef.get(),
                        EvaluateViewSociety.this);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * A null topic is ignored. Otherwise the router opens the topic's link.
     */
    private static void openTopic(Context context, int position, Show.TopicInfo topicInfo) {
        if (topicInfo != null) {
            Router.openUrl(topicInfo.link, context);
        }
    }

    /**
     * Broadcasts the changed show so other screens can refresh it. A null show is not posted.
     */
    private static void postShowEvent(Show show) {
        if (show != null) {
            EventBus.getDefault().post(new ShowChangeEvent(show));
        }
    }

    /**
     * Returns a new empty JSON object each time, which likeShowWithLog receives as its log data.
     */
    private static JSONObject getLogData() {
        return new JSONObject();
    }
}
