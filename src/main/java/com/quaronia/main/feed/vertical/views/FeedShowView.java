/*
 * Renders one feed post (a Show) and handles every tap on it. setData notes whether the same post
 * id is being bound again, then renderShow works out the share link, avatar source and title,
 * binds or reuses a pooled multi-image view, and fills the header, goods, evaluation, text and
 * topic sections. For ad posts it sets up the ad widgets; for other posts it hides them. The
 * ad-type flags that setupAdViews derives are shared state that the image, banner, mask and
 * double-tap listeners read later. Follow and like actions change the Show in place and broadcast
 * EventBus events, and video control is forwarded to a VideoTagView, through a VideoManager queue
 * when one is supplied.
 */
package com.quaronia.main.feed.vertical.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.ad.DSPMacroReplaceUtil;
import com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.AppHolder;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.ShowUpdateEvent;
import com.quaronia.main.helpers.events.ShowSourceEvent;
import com.quaronia.main.helpers.events.ZanUserEvent;
import com.quaronia.main.helpers.events.ShowReplayEvent;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.events.UnregisterFeedViewEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.helpers.utils.LogPhotoConsumeUtil;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.FeedTimelineCache;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.util.ShowBrandImageFinder;
import com.quaronia.main.helpers.events.VideoEvent;
import com.quaronia.main.video.manger.VideoManager;
import com.quaronia.main.video.messages.PauseVideoMessage;
import com.quaronia.main.video.messages.ResumeVideoMessage;
import com.quaronia.main.video.messages.StartVideoMessage;
import com.quaronia.main.video.messages.UserPauseVideoMessage;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.ImagesClickListener;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.views.feedview.PositionListener;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.AnimatedView;
import com.quaronia.main.views.PlayableView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.callback.TaskListener;

import app.api.callback.UserCallback;

import io.reactivex.functions.Consumer;

import analytics.impress.LikeShowLogger;

import io.reactivex.internal.functions.Functions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 信息流中的帖子展示视图
 */
@EViewGroup(R.layout.view_feed_show)
public class FeedShowView extends RelativeLayout implements FeedItemView<Show>, AnimatedView,
        PlayableView {

    private static final String LOG_TAG = "FeedShowView";

    /**
     * Pooled image or video pager currently attached to multiImgContainer. It is kept across binds
     * while its display size matches the next post; otherwise it is handed back to
     * multiImgViewFactory.
     */
    private MultiBaseView multiBaseView;
    /**
     * Null until the first playPraiseAnim call inflates praiseContainerStub; after that the same
     * view is reused for every later animation.
     */
    private PraiseRightHandView praiseRightHandView;

    private Show show;
    /**
     * Index of this item in the feed list, passed to FeedTimelineCache whenever a like changes the
     * post.
     */
    private int position;
    private FeedType feedType;
    /**
     * True when setData receives a post whose id equals the previously bound one; renderShow then
     * refreshes the existing pager through updateShow instead of rebinding it.
     */
    private boolean isSameShow;
    /**
     * When non-null, video start, pause and resume are queued on it as messages holding a weak
     * reference to the VideoTagView; when null, the video view is called directly.
     */
    private VideoManager messageHandlerThread;

    /**
     * Rebuilt on every renderShow by buildAvatarDataSource, and read by bindUserInfo for posts
     * that are not shown as ads with their own user info.
     */
    private AvatarViewDataSource avatarDataSource;

    /**
     * Created in initPresenter once the views are bound; the results of followUser and
     * unfollowUser come back through followCallback.
     */
    private UserInfoProvider followPresenter;

    /**
     * Points at whichever mask layout setupAdViews looked up last: the camera mask for tag and
     * paster ads, or the praise mask for link_test_b ads. Image clicks, hideAdViews and
     * showDelayedAdMask all act on this reference.
     */
    private LinearLayout adMaskContainer;
    private ImageButton followIconView;
    private ImageButton cameraIcon;
    private TextView adTipsOfTakeCamera;
    private TextView participateAdTip;
    private RelativeLayout brandTitleContainer;
    private TextView brandName;
    private TextView brandTitle;
    private NiceEmojiTextView systemNameText;
    private TextView brandTime;
    private TextView brandIconText;
    private TextView spreadText;
    private TextView spreadTextTest;
    private Button participateButton;
    /**
     * Separate avatar used when an ad carries its own advertiser avatar; it is inflated from its
     * stub on the first such ad.
     */
    private SquareDraweeView adUserAvatarView;

    private RelativeLayout linkAdBottomContainer;
    private TextView linkAdTips;

    private ImageView linkAdRightArrow;

    /**
     * Rebuilt by setupMaskAnimation for the current mask each time an ad with a mask is bound.
     * When the fade-out ends, the mask is hidden.
     */
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;

    /**
     * Ad-type flags. They are derived from show.adType in setupAdViews and cleared by
     * resetAdTypeFlags for non-ad posts. Click listeners read them after binding, so they must
     * describe the post currently shown.
     */
    private boolean isUserAd;
    private boolean isTagAd;
    private boolean isPasterAd;
    private boolean isLinkAd;
    private boolean isPhotoAd;
    private boolean isLinkTestB;//点a黑出来，点b触发点击事件
    private boolean isLinkTestA;//点a触发点击事件
    private boolean isVideoUserAd;
    private boolean isVideoTagAd;
    private boolean isVideoPasterAd;
    private boolean isVideoLinkAd;
    private boolean isVideoAd;
    //一组链接时的跳转
    private boolean isMultiLinkAd;
    /**
     * For multilink ads: target URLs indexed by image position. multiButtonTipList below holds the
     * banner text for the same index.
     */
    private List<String> multiLinkList;
    private List<String> multiButtonTipList;

    /**
     * Pool that supplies and takes back multi-image views. It must be set before the first
     * setData, because bindMultiImgView acquires from it.
     */
    private MultiViewPoolManager multiImgViewFactory;

    /**
     * Held weakly, so get() can return null once the listener has been collected.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    /**
     * Index of the image currently on screen, kept up to date by imageChangedListener. The like
     * log and multilink banner clicks use it.
     */
    public int imageIndex;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.txt_time)
    protected FastTextView timeText;
    @ViewById(R.id.txt_user)
    protected FastTextView userText;
    @ViewById(R.id.txt_sticker)
    protected FastTextView txtSticker;
    @ViewById(R.id.rl_content)
    protected RelativeLayout rlContent;
    @ViewById(R.id.tv_user)
    protected TextView tvUser;
    @ViewById(R.id.tv_tip)
    protected TextView tvTip;
    @ViewById(R.id.tv_time)
    protected TextView tvTime;
    @ViewById(R.id.tv_follow)
    protected TextView tvFollow;
    @ViewById(R.id.multi_img_container)
    protected FrameLayout multiImgContainer;
    @ViewById(R.id.praise_container)
    protected ViewStub praiseContainerStub;
    @ViewById(R.id.txt_watch_number)
    protected TextView txtWatchNumber;
    @ViewById(R.id.txt_content)
    protected AtFriendsTextView txtContent;
    @ViewById(R.id.ll_view_all)
    protected LinearLayout llViewAll;
    @ViewById(R.id.view_topic_list)
    protected TopicListView topicListView;
    @ViewById(R.id.txt_spread_stub)
    protected ViewStub txtSpreadStub;
    @ViewById(R.id.txt_spread_stub_test)
    protected ViewStub txtSpreadStubTest;
    @ViewById(R.id.btn_follow_for_ad_stub)
    protected ViewStub btnFollowForAdStub;
    @ViewById(R.id.btn_participate_for_ad_stub)
    protected ViewStub btnParticipateForAdStub;
    @ViewById(R.id.img_avatar_for_ad_user_stub)
    protected ViewStub imgAvatarForAdUserStub;
    @ViewById(R.id.ad_mask_container_stub)
    protected ViewStub adMaskContainerStub;
    @ViewById(R.id.ad_mask_container_stub_for_praise)
    protected ViewStub adMaskContainerStubForPraise;
    @ViewById(R.id.link_ad_bottom_entrance_container_stub)
    protected ViewStub linkAdBottomStub;
    @ViewById(R.id.view_mask_header)
    protected View viewMaskHeader;
    @ViewById(R.id.official_brand_title_container)
    protected ViewStub officialBrandTitleStub;
    @ViewById(R.id.view_goods_info)
    protected ResultAllHeaderSkuView goodsInfoView;
    @ViewById(R.id.content_container)
    protected RelativeLayout contentContainer;
    @ViewById(R.id.right_container)
    protected FrameLayout rightContainer;
    @ViewById(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @ViewById(R.id.iv_evaluate)
    RemoteDraweeView ivEvaluate;
    @ViewById(R.id.tv_evaluate)
    TextView tvEvaluate;

    @ViewById(R.id.txt_system_name_stub)
    protected ViewStub txtSystemNameStub;

    /**
     * Receives the results of followUser and unfollowUser. On success it updates the cached user's
     * follow flag and follower count, posts a sticky UserSelectedEvent carrying that user, redraws
     * the follow icon and updates the recommend header's text button.
     */
    private final UserCallback followCallback = new UserCallback() {

        @Override
        public void onEmpty() {
            // 关注用户成功
            if (show.user != null) {
                show.user.follow = true;
                // The follower count moves by exactly one per success, for example 10 becomes 11
                // here and goes back to 10 in onReset.
                show.user.followersNum += 1;
                // Posted as sticky, so subscribers that register after this call still receive the
                // latest state of the user.
                EventBus.getDefault().postSticky(new UserSelectedEvent(show.user));
                updateFollowIcon();
                if (tvFollow != null) {
                    tvFollow.setText("已关注");
                }
            }
        }

        @Override
        public void onReset() {
            // 取消关注用户成功
            if (show.user != null) {
                show.user.follow = false;
                show.user.followersNum -= 1;
                EventBus.getDefault().postSticky(new UserSelectedEvent(show.user));
                updateFollowIcon();
                if (tvFollow != null) {
                    tvFollow.setText("关注");
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only these two error codes show a toast. Any other error skips the toast but still
            // changes the flag below.
            if (e.getMessage().equals(String.valueOf(100305))) {
                showToast(R.string.add_you_to_blacklist_tip);
            } else if (e.getMessage().equals(String.valueOf(100304))) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }
            // The follow flag is inverted and the icon redrawn on every error, whichever request
            // failed.
            show.user.follow = !show.user.follow;
            updateFollowIcon();
        }
    };

    /**
     * Held weakly, so the listeners that route through it do not keep the hosting Context
     * reachable; get() may return null.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Set by buildShareUri on each render. Both the user-name tap and the brand-name tap in the
     * share header open it.
     */
    private Uri shareUri = null;
    private String shareTitle = "";

    /**
     * Handles taps on tags drawn over the images. Order: a non-jumpable tag stops after an
     * optional toast, a personal tag may route to its own page, and otherwise the tap is logged
     * and then goes to the tag's clickUrl or to the listener's brand handler.
     */
    private final TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public void onClick(View tagView) {
            Log.d(LOG_TAG, "click tag");
            Tag tag = ((TagView) tagView).getData();
            // A tag that cannot jump only shows the text stored locally under
            // KEY_TOPIC_CAN_NOT_CLICK_TOAST, and only when that text is non-empty; otherwise
            // nothing happens.
            if (!tag.canJump) {
                String msg = LocalDataPrvdr.get(
                        "KEY_TOPIC_CAN_NOT_CLICK_TOAST", "");
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
                return;
            }

            Brand currBrand = tag.brand;
            if (show != null) {
                // Fills the image id on which this brand appears and the post id into the tag's
                // Brand before any routing, so every path below works with the same enriched
                // object.
                currBrand.imgId = ShowBrandImageFinder.findImageIdByBrand(currBrand.name, show);
                currBrand.sid = show.id;
            }

            // A personal tag opens the personal tag detail page when the brand type is not USER,
            // or when it is USER with id 0. A USER brand with a non-zero id, or a null uri, falls
            // through to the normal path below.
            if (tag.isPersonal && show != null) {
                Uri tagUri = Router.personalTagDetailUri(show.user.uid, String.valueOf(tag.brand.id),
                        tag.brand.name, tag.brand.type.raw, tag.brand.sense, "");
                if (currBrand.type != Brand.Type.USER && tagUri != null) {
                    Router.handleUrl(tagUri, new ContextRouteHandler(contextRef.get()));
                    return;
                } else if (currBrand.id == 0 && tagUri != null) {
                    Router.handleUrl(tagUri, new ContextRouteHandler(contextRef.get()));
                    return;
                }
            }

            // 记录点击
            logTagTapped(contextRef.get(), currBrand);

            // The ad TAG click is reported before navigating. Any exception in this block is
            // printed and swallowed, so a tap that fails to route leaves the view as it was.
            try {
                if (show.isAd()) {
                    AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.TAG);
                }
                if (!TextUtils.isEmpty(tag.clickUrl)) {
                    Uri deepLinkUri = Uri.parse(tag.clickUrl);
                    Router.handleUrl(deepLinkUri,
                            new ContextRouteHandler(contextRef.get()));
                } else {
                    listenerRef.get().onBrandClick(currBrand);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLongPress(View view) {
            // ignore
        }
    };

    /**
     * Sends a Tag_Tapped event with the tag's name, id and raw type through the worker-delayed log
     * agent.
     */
    private static void logTagTapped(Context context, Brand tag) {
        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("Tag_Name", tag.name);
        mapData.put("Tag_ID", String.valueOf(tag.id));
        mapData.put("Tag_Type", tag.type.raw);
        NiceLogAgent.onActionDelayEventByWorker(context, "Tag_Tapped", mapData);
    }

    /**
     * Opens the sku's own detailUrl when present; otherwise it opens a detail URI that Router
     * builds from the Sku. A view without data does nothing.
     */
    private final AbstractSkuView.SkuClickListener skuClickListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuClick(AbstractSkuView v) {
            Sku sku = v.getData();
            if (sku == null) {
                return;
            }
            if (!TextUtils.isEmpty(sku.detailUrl)) {
                Router.handleUrlWithContext(Uri.parse(sku.detailUrl), getContext());
            } else {
                Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku), getContext());
            }
        }

        @Override
        public void onSkuLongClick(AbstractSkuView v) {
            // ignore
        }
    };

    /**
     * Only onPauseChanged(false) does anything here. When the like animation resumes, the
     * double-click guide is shown, anchored to this view.
     */
    private final TaskListener praiseAnimListener = new TaskListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPauseChanged(boolean paused) {
            if (!paused) {
                // 显示双击引导动画
                DoubleClickGuideManager.getInstance().show(contextRef.get(),
                        FeedShowView.this);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * A double tap on the images plays the like animation and marks the double-click guide as
     * finished, even when the post is already liked. A like request is sent only for a post that
     * is not yet liked, so a double tap never unlikes.
     */
    private final DoubleClickListener doubleClickListener = new DoubleClickListener() {
        @Override
        public void onDoubleClick(int position) {
            //A组黑不触发点击
            if (show.isAd() && isLinkTestA) {
                return;
            }
            //设置点赞动画
            playPraiseAnim(true);
            //标记已经点过赞啦
            DoubleClickGuideManager.getInstance().markFinished();

            // Reached after the animation, so an already-liked post still animates but sends no
            // request.
            if (show == null || show.zaned) {
                return;
            }
            //点赞
            logFeedTapped("double_like");

            onPraiseClick();
        }
    };

    /**
     * 点击看大图
     */
    private final ImagesClickListener imageClickListener = new ImagesClickListener() {
        /**
         * 记录图片或者视频点击数据
         * @param position
         */
        private void logPhotoClick(int position) {
            // Logs photo_video_click with the post id, the id of the image at the tapped position
            // and whether the post is a video. An out-of-range position throws inside the try, and
            // nothing is logged.
            try {
                Image image = getData().images.get(position);
                ArrayMap<String, String> data = new ArrayMap<>();
                data.put("function_tapped", "feed");
                data.put("sid", String.valueOf(getData().id));
                data.put("imgid", String.valueOf(image.id));
                data.put("type", getData().type == ShowTypes.VIDEO ? "video" : "photo");
                ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Single tap on the images. Ad posts are dispatched by the flags that setupAdViews set;
        // other posts hide any leftover mask and either hand the tap to the video view or open the
        // large-photo viewer.
        @Override
        public void onImagesClick(ArrayList<String> imageUrls, View view, int position) {
            if (show == null) {
                return;
            }
            logFeedTapped("photo");

            logPhotoClick(position);

            // The ITEM click is reported before the ad check, so it runs for ad and non-ad posts
            // alike.
            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.ITEM);

            // The ad path is taken only when adType is non-empty. Each flag is tested on its own,
            // and since at most one of them is true, normally one branch acts.
            if (show.isAd() && !TextUtils.isEmpty(show.adType)) {
                if (isUserAd && listenerRef != null) {//用户广告--打开用户
                    listenerRef.get().onUserClickAction(show.user);
                }
                if (isTagAd || isPasterAd) {//话题或者贴纸标签--展示蒙版
                    if (null != adMaskContainer) {
                        adMaskContainer.setVisibility(View.VISIBLE);
                        if (fadeInAnimator != null) {
                            fadeInAnimator.start();
                        }
                    }
                }
                // Link ads, including both A/B variants, open the ad link straight away, and
                // openAdLink uses the touch positions recorded in dispatchTouchEvent.
                if (isLinkAd || isLinkTestB || isLinkTestA) {//直链广告--直接打开
                    openAdLink();
                }
                if (isPhotoAd && listenerRef != null) {//图片点击--大图页面
                    listenerRef.get().onShowPhotoClick(imageUrls, view, show, position);
                }
                // For video ads the tap goes to the video view's own single-click handling instead
                // of a photo viewer, but only when the post really is a video.
                if (isVideoAd || isVideoLinkAd || isVideoTagAd || isVideoPasterAd || isVideoUserAd) {
                    if (show.type == ShowTypes.VIDEO) {//属于视频，点击不看大图
                        if (multiBaseView instanceof VideoTagView) {
                            ((VideoTagView) multiBaseView).onVideoSingleClick();
                        }
                    }
                }
                //多个链接的点击
                if (isMultiLinkAd && multiLinkList != null && position >= 0) {
                    // Opens the URL for the tapped image. For example, with three links a tap on
                    // position 2 opens the third; positions beyond the list, or empty URLs, do
                    // nothing.
                    if (multiLinkList.size() > position) {
                        String url = multiLinkList.get(position);
                        if (!TextUtils.isEmpty(url)) {
                            Router.handleUrlWithContext(Uri.parse(url), contextRef.get());
                        }
                    }
                }
            } else {//无广告--查看大图
                // A non-ad post may reuse this view after an ad was bound here, so any visible
                // mask is hidden and its animations stopped before the tap is handled.
                if (adMaskContainer != null) {
                    adMaskContainer.setVisibility(View.GONE);
                    if (null != fadeInAnimator && fadeInAnimator.isRunning()) {
                        fadeInAnimator.cancel();
                    }
                    if (null != fadeOutAnimator && fadeOutAnimator.isRunning()) {
                        fadeOutAnimator.cancel();
                    }
                }
                if (show.type == ShowTypes.VIDEO) {
                    if (multiBaseView instanceof VideoTagView) {
                        // 视频交给视频视图处理点击
                        ((VideoTagView) multiBaseView).onVideoSingleClick();
                    }
                } else if (listenerRef != null) {
                    listenerRef.get().onShowPhotoClick(imageUrls, view, show, position);
                }
            }
        }
    };

    /**
     * Stores the new page index on this view and on the Show. For multilink ads it also swaps the
     * banner text to the tip for that page.
     */
    private PositionListener imageChangedListener = new PositionListener() {
        @Override
        public void onPositionChanged(int oldPosition, int newPosition) {
            FeedShowView.this.imageIndex = newPosition;
            show.imageIndex = FeedShowView.this.imageIndex;
            if (isMultiLinkAd) {
                showAdTipAt(newPosition);
            }
        }
    };


    /**
     * Click handler attached to the follow icon when setupAdViews inflates it. Checks run in
     * order: account limit, blocked by the user, then follow or unfollow. It differs from
     * followVideoClickListener only in reporting a FOLLOW ad click.
     */
    private final OnClickListener followButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (show == null || show.user == null || contextRef == null) {
                return;
            }

            if (!show.user.follow) {
                // The FOLLOW click is reported whenever the user is not yet followed, before the
                // limit and blacklist checks, so it is reported even when those checks stop the
                // action.
                AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.FOLLOW);
            }

            //用户被封号禁言
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(getContext()); // 提示账号受限
                return;
            }

            if (show.user.blockMe) {
                UserLimitHelper.showBlacklistToast(getContext()); //弹提示框
                return;
            }
            if (!show.user.follow) {

                // A private account is not followed from here; its profile is opened instead.
                if (show.user.privateAccount) {
                    openUserProfile();
                } else {
                    // 关注
                    followPresenter.followUser(show.user);
                }
            } else {
                // 取消关注
                showUnfollowDialog();
            }
        }
    };

    /**
     * Same follow and unfollow flow without ad reporting. It is used by the video-feed follow icon
     * and by the recommend header's text follow button.
     */
    private final OnClickListener followVideoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (show == null || show.user == null || contextRef == null) {
                return;
            }

            //用户被封号禁言
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(getContext()); // 提示账号受限
                return;
            }

            if (show.user.blockMe) {
                UserLimitHelper.showBlacklistToast(getContext()); //弹提示框
                return;
            }
            if (!show.user.follow) {

                if (show.user.privateAccount) {
                    openUserProfile();
                } else {
                    // 关注
                    followPresenter.followUser(show.user);
                }
            } else {
                // 取消关注
                showUnfollowDialog();
            }
        }
    };

    /**
     * Draws one of three states: mutual (follow and followMe), following, or not following. The
     * selected state mirrors follow. Nothing happens until the icon has been inflated.
     */
    private void updateFollowIcon() {
        if (null == followIconView) {
            return;
        }
        if (show.user != null && show.user.follow) {
            if (show.user.follow && show.user.followMe) {
                followIconView.setImageResource(R.drawable.common_together_following_nor_but);
            } else {
                followIconView.setImageResource(R.drawable.common_following_nor_but);
            }
            followIconView.setSelected(true);
        } else {
            followIconView.setImageResource(R.drawable.common_follow_nor_but);
            followIconView.setSelected(false);
        }
    }

    /**
     * Sets up the ad widgets for an ad post. It inflates the follow icon, picks the bottom-banner
     * or participate-button layout, derives the ad-type flags from adType and then sets visibility
     * for each group of flags. The flag-based steps come after inflation because they show or hide
     * the inflated views.
     */
    private void setupAdViews() {
        if (followIconView == null) {
            // The listener is attached only when the stub is first inflated. configureFeedTypeView
            // inflates the same stub with a different listener, so whichever of the two runs first
            // for this view decides which listener the icon keeps.
            followIconView = ((ImageButton) btnFollowForAdStub.inflate());
            followIconView.setOnClickListener(followButtonClickListener);
        }

        // With the bottom banner, the banner and spreadTextTest are used and spreadText and the
        // time text are hidden. Without it, the participate button and spreadText are used and
        // spreadTextTest is hidden.
        if (show.showAdBottomBanner()) {
            // Check if we should adjust the margin of linkAdBottomStub
            ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams)linkAdBottomStub.getLayoutParams();
            // With more than one image the banner's top margin becomes minus 62dp, which moves it
            // 62dp up; a single-image ad keeps a zero margin. The params are changed before the
            // first inflate, so they apply to the inflated view.
            if (show.images.size() > 1) {
                lp.setMargins(0, -ScreenUtils.dp2px(62), 0, 0);
            } else {
                lp.setMargins(0, 0, 0, 0);
            }            

            // Inflated once and reused, and the banner click listener is attached only at that
            // first inflation.
            if (null == linkAdBottomContainer) {
                linkAdBottomContainer = (RelativeLayout) linkAdBottomStub.inflate();
                linkAdBottomContainer.setOnClickListener(enterAdClickListener);
            }
            if (null == linkAdTips) {
                linkAdTips = (TextView) linkAdBottomContainer.findViewById(R.id.link_ad_tips);
            }
            if (null == linkAdRightArrow) {
                linkAdRightArrow = (ImageView) linkAdBottomContainer.findViewById(R.id.link_ad_right_arrow);
            }

            if (show.adExtraInfo != null && !TextUtils.isEmpty(show.adExtraInfo.adBtnDoc)) {
                linkAdTips.setText(show.adExtraInfo.adBtnDoc);
            }

            if (null == spreadTextTest) {
                spreadTextTest = (TextView) txtSpreadStubTest.inflate();
            }
            if (!TextUtils.isEmpty(show.adTip)) {
                spreadTextTest.setText(show.adTip);
                spreadTextTest.setVisibility(View.VISIBLE);
            } else {
                spreadTextTest.setVisibility(View.GONE);
            }
            if (spreadText != null) {
                spreadText.setVisibility(View.GONE);
            }
            if (timeText != null) {
                timeText.setVisibility(View.GONE);
            }
        } else {
            if (participateButton == null) {
                participateButton = (Button) btnParticipateForAdStub.inflate();
                participateButton.setOnClickListener(enterAdClickListener);
            }

            if (show.adExtraInfo != null && !TextUtils.isEmpty(show.adExtraInfo.adBtnDoc)) {
                participateButton.setText(show.adExtraInfo.adBtnDoc);
            }
            if (spreadText == null) {
                spreadText = (TextView) txtSpreadStub.inflate();
            }

            if (!TextUtils.isEmpty(show.adTip)) {
                spreadText.setText(show.adTip);
                spreadText.setVisibility(View.VISIBLE);
            } else {
                spreadText.setVisibility(View.GONE);
            }
            if (spreadTextTest != null) {
                spreadTextTest.setVisibility(View.GONE);
            }
        }

        // Flags are recomputed when adType is non-empty and cleared when it is empty. Each "op_"
        // variant maps to the same flag as its plain type, "live" counts as a photo ad, and only
        // multilink ignores case.
        // Because the strings all differ, at most one flag is true.
        if (!TextUtils.isEmpty(show.adType)) {
            isUserAd = show.adType.equals("user") || show.adType.equals("op_user");
            isTagAd = show.adType.equals("tag") || show.adType.equals("op_tag");
            isPasterAd = show.adType.equals("paster") || show.adType.equals("op_paster");
            isLinkAd = show.adType.equals("link") || show.adType.equals("op_link");
            isLinkTestB = show.adType.equals("link_test_b");
            isLinkTestA = show.adType.equals("link_test_a");
            isPhotoAd = show.adType.equals("photo") || show.adType.equals("op_photo") || show.adType.equals("live");
            isVideoUserAd = show.adType.equals("video_user") || show.adType.equals("op_video_user");
            isVideoTagAd = show.adType.equals("video_tag") || show.adType.equals("op_video_tag");
            isVideoPasterAd = show.adType.equals("video_paster") || show.adType.equals("op_video_paster");
            isVideoLinkAd = show.adType.equals("video_link") || show.adType.equals("op_video_link");
            isVideoAd = show.adType.equals("video") || show.adType.equals("op_video");
            isMultiLinkAd = show.adType.equalsIgnoreCase("multilink") || show.adType.equalsIgnoreCase("op_multilink");
            // The link and tip lists are loaded for every ad type but used only by multilink ads.
            // The tip list language depends on whether the current locale is Chinese.
            multiLinkList = show.getAdInfo().getMultiLinkList();
            multiButtonTipList = show.getAdInfo().getMultiButtonTipList(SysUtilsNew.isCurrentLocaleChinese(contextRef.get()));
            // The time text is hidden for every ad with an adType; the user, photo and video
            // branches below turn it back on in their own cases.
            timeText.setVisibility(View.GONE);
        } else {
            isUserAd = isTagAd = isPasterAd = isLinkAd = isLinkTestB = isLinkTestA = isPhotoAd = isVideoUserAd = isVideoTagAd = isVideoPasterAd = isVideoLinkAd = isVideoAd = isMultiLinkAd = false;
        }

        // User ads show the follow icon unless the post belongs to the current user, and in that
        // case the time text takes its place.
        if (isUserAd || isVideoUserAd) {
            if (null != followIconView) {
                followIconView.setVisibility(show.user.isMe() ? View.GONE : View.VISIBLE);
                if (show.user.isMe()) {
                    timeText.setVisibility(View.VISIBLE);
                }
            }
            if (null != participateButton) {
                participateButton.setVisibility(View.GONE);
            }
        }

        // Tag, paster and link style ads, video variants included, show either the bottom banner
        // or the participate button depending on showAdBottomBanner, and never the follow icon.
        if (isTagAd || isPasterAd || isLinkAd || isLinkTestB || isLinkTestA || isVideoTagAd || isVideoLinkAd || isVideoPasterAd) {

            if (show.showAdBottomBanner()) {
                if (null != participateButton) {
                    participateButton.setVisibility(View.GONE);
                }
                if (null != linkAdBottomContainer) {
                    linkAdBottomContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != participateButton) {
                    participateButton.setVisibility(View.VISIBLE);
                }
                if (null != linkAdBottomContainer) {
                    linkAdBottomContainer.setVisibility(View.GONE);
                }
            }
            //话题、贴纸或链接类型，不显示关注按钮
            if (null != followIconView) {
                followIconView.setVisibility(View.GONE);
            }
            // Tag and paster ads use the camera mask. Its stub is inflated once; the container is
            // looked up on every bind so adMaskContainer points at it again even after another ad
            // type switched to the praise mask.
            if (isTagAd || isPasterAd) {
                //多次初始化不需要
                if (null == cameraIcon || null == adTipsOfTakeCamera) {
                    adMaskContainerStub.inflate();
                    cameraIcon = ((ImageButton) findViewById(R.id.camera_icon));
                    adTipsOfTakeCamera = ((TextView) findViewById(R.id.adtips_of_take_camera));
                }
                adMaskContainer = ((LinearLayout) findViewById(R.id.ad_mask_container));

                // Replaces any previous animators with ones bound to this container and leaves the
                // mask hidden.
                setupMaskAnimation(adMaskContainer);

                if (null != adTipsOfTakeCamera) {
                    if (show.adExtraInfo != null && !TextUtils.isEmpty(show.adExtraInfo.adDoc)) {
                        adTipsOfTakeCamera.setText(show.adExtraInfo.adDoc);
                    }
                }
                adMaskContainer.setOnClickListener(maskClickListener);
                // A new camera listener is set on every bind. A tap fades the mask out, opens the
                // publish page for the extra brand (tag ads) or the sticker (paster ads), and
                // reports a MASK_CAMERA click.
                cameraIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fadeOutAnimator != null) {
                            fadeOutAnimator.start();
                        }
                        if (isTagAd) {
                            openAdExtraBrand();
                        }
                        if (isPasterAd) {
                            openAdSticker();
                        }

                        AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.MASK_CAMERA);
                    }
                });

            }

            // link_test_b ads use the second mask with the participate tip. It is not shown here;
            // showDelayedAdMask reveals it after the post is liked.
            if (isLinkTestB) {
                if (null == participateAdTip) {
                    adMaskContainerStubForPraise.inflate();
                    participateAdTip = ((TextView) findViewById(R.id.txt_of_participate_adtip));
                }
                adMaskContainer = ((LinearLayout) findViewById(R.id.ad_mask_container_for_praise));
                setupMaskAnimation(adMaskContainer);

                adMaskContainer.setOnClickListener(maskClickListener);
                // Tapping the participate tip fades the mask out, opens the ad link and reports a
                // MASK_BUTTON click.
                participateAdTip.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fadeOutAnimator != null) {
                            fadeOutAnimator.start();
                        }
                        openAdLink();
                        AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.MASK_BUTTON);
                    }
                });
            }

        }

        // 图片视频广告无关注按钮，无参与按钮
        if (isPhotoAd || isVideoAd) {
            // Photo and video ads hide all three action widgets and show the time text.
            if (null != followIconView) {
                followIconView.setVisibility(View.GONE);
            }
            if (null != participateButton) {
                participateButton.setVisibility(View.GONE);
            }
            if (null != linkAdBottomContainer) {
                linkAdBottomContainer.setVisibility(View.GONE);
            }
            timeText.setVisibility(View.VISIBLE);
        }
    /*
    *   多个链接按钮文字提示的展示
    * */
        if (isMultiLinkAd) {
            // A multilink ad starts with the first image's tip, which matches the pager's starting
            // page.
            showAdTipAt(0);
        }
    }

    /**
     * Used only for non-ad posts. In the video feed the follow icon replaces the time text; in any
     * other feed the icon is hidden and the time shown.
     */
    private void configureFeedTypeView() {
        if (feedType == FeedType.FEED_VIDEO) {
            if (followIconView == null) {
                followIconView = ((ImageButton) btnFollowForAdStub.inflate());
                followIconView.setOnClickListener(followVideoClickListener);
            }
            followIconView.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
        } else {
            if (followIconView != null) {
                followIconView.setVisibility(View.GONE);
            }
            timeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setData can rebind this view to another post, so everything a previous ad binding may have
     * left visible is hidden, the time text is restored and running mask animations are cancelled.
     */
    private void hideAdViews() {
        if (spreadText != null) {
            spreadText.setVisibility(View.GONE);
        }
        if (spreadTextTest != null) {
            spreadTextTest.setVisibility(View.GONE);
        }
        if (followIconView != null) {
            followIconView.setVisibility(View.GONE);
        }
        if (participateButton != null) {
            participateButton.setVisibility(View.GONE);
        }
        if (linkAdBottomContainer != null) {
            linkAdBottomContainer.setVisibility(View.GONE);
        }
        if (timeText != null) {
            timeText.setVisibility(View.VISIBLE);
        }
        if (adMaskContainer != null) {
            adMaskContainer.setVisibility(View.GONE);
        }
        if (fadeInAnimator != null && fadeInAnimator.isRunning()) {
            fadeInAnimator.cancel();
        }
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
    }

    /**
     * 获取图片集合的容器
     */
    private void bindMultiImgView() {
        // Decides whether the current pager can be reused. For example, a pager displaying 3
        // images is reused for another 3-image post, but for a 5-image post it is removed,
        // recycled into the pool and replaced.
        boolean createNew = true;
        if (multiBaseView != null) {
            // Videos are compared using -1 instead of the image count, so a video pager is only
            // matched against a display size of -1.
            int sameCount = show.images.size();
            if (show.type == ShowTypes.VIDEO) {
                // pure视频（单个视频）也放-1传给viewpool去创建不带指示器的viewpager
                sameCount = -1;
            }

            if (multiBaseView.getDisplayImageSize() != sameCount) {
                // 如果两个帖子的图片个数不一样，则viewpool创建新的viewpager
                // 同时当前的viewpager放回该复用的viewpool中
                multiImgContainer.removeAllViews();
                multiImgViewFactory.recycleView(multiBaseView);
                multiBaseView = null;
                createNew = true;
            } else {
                createNew = false;
            }
        }

        // A freshly acquired view gets WebP enabled and all five listeners, then is attached. A
        // reused view keeps the listeners it already has and only receives the new data and the
        // feed flag.
        if (createNew) { // 从viewpool中取viewpager
            multiBaseView = multiImgViewFactory.acquireView(show);
            multiBaseView.setIsWebPEnabled(true);
            multiBaseView.setOnSingleClickListenerWithStr(imageClickListener);
            multiBaseView.setOnDoubleClickListener(doubleClickListener);
            multiBaseView.setOnTagClickListener(tagClickListener);
            multiBaseView.setOnSkuClickListener(skuClickListener);
            multiBaseView.setOnImgChangedListener(imageChangedListener);
            multiImgContainer.addView(multiBaseView);
        } else { // 重复使用取出来的viewpager
            multiBaseView.setData(show);
            multiBaseView.setFeed(true);
        }

    }

    /**
     * Order matters here. Share uri, avatar and title are computed first because the header
     * binders read them. Goods and evaluation run before bindContentAndStats, which reads
     * goodsInfoView visibility and the content max lines. bindTopics runs last among the sections
     * because it reads the expand button's visibility.
     */
    private void renderShow() {

        if (show == null) {
            return;
        }

        shareUri = buildShareUri();
        avatarDataSource = buildAvatarDataSource();
        shareTitle = buildShareTitle();

        // For the same post id, only the existing pager is refreshed.
        if (!isSameShow) {
            bindMultiImgView();
        } else {
            refreshMultiView();
        }

        if (show.isRecommendTab) {
            bindRecommendHeader();
        } else {
            bindNormalHeader();
        }

        bindGoodsInfo();
        bindEvaluate();

        bindContentAndStats();

        bindTopics();

        // 广告帖子设置右侧广告按钮
        if (show.isAd()) {
            setupAdViews();
        } else {
            hideAdViews();
            configureFeedTypeView();
            resetAdTypeFlags();
        }

        // Runs after the ad and feed-type setup, because those may have just inflated the icon.
        updateFollowIcon();

        // 品牌自己的头部处理
        if (show.brandShareInfo != null) {//官方转发
            showBrandShareHeader();
        } else if (show.tagShareInfo != null) {
            showSkuShareHeader();
        } else if (show.skuShareInfo != null) {
            showSkuShareHeader();
        } else if (!show.isRecommendTab) {
            if (brandTitleContainer != null) {
                brandTitleContainer.setVisibility(View.GONE);
            }
            if (contentContainer != null) {
                contentContainer.setVisibility(View.VISIBLE);
            }
            if (rightContainer != null) {
                rightContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always makes the banner visible if it exists, then sets the tip for the given page. An
     * out-of-range index leaves the previous text: with three tips, index 3 shows the banner
     * unchanged.
     */
    private void showAdTipAt(int currentPosition) {
        if (linkAdBottomContainer != null) {
            linkAdBottomContainer.setVisibility(View.VISIBLE);
        }

        if (multiButtonTipList == null || currentPosition < 0 ||
                multiButtonTipList.size() <= currentPosition) {
            return;
        }
        if (linkAdTips != null) {
            linkAdTips.setText(multiButtonTipList.get(currentPosition));
        }
    }

    /**
     * Fills the avatar and name. Ads with their own user info show either the post user (when
     * adUserInfo.isNiceUser() is true) or the advertiser's avatar and name; other posts use the
     * share-aware avatar source and title plus an optional systemName line.
     */
    private void bindUserInfo() {
        if (show.isAd() && show.adUserInfo != null) {
            if (adUserAvatarView == null) {
                adUserAvatarView = ((SquareDraweeView) imgAvatarForAdUserStub.inflate());
            }

            if (show.adUserInfo.isNiceUser()) {
                avatarView.setVisibility(View.VISIBLE);
                if (adUserAvatarView != null) {
                    adUserAvatarView.setVisibility(View.GONE);
                }
                if (show.user != null) {
                    avatarView.setData(show.user);
                    userText.setText(show.user.getName());
                }
            } else {
                // INVISIBLE rather than GONE keeps the regular avatar's space in the layout while
                // the ad avatar is shown.
                avatarView.setVisibility(View.INVISIBLE);
                if (adUserAvatarView != null) {
                    adUserAvatarView.setVisibility(View.VISIBLE);
                }
                if (adUserAvatarView != null && !TextUtils.isEmpty(show.adUserInfo.getAdUserAvatar())) {
                    adUserAvatarView.setUri(Uri.parse(show.adUserInfo.getAdUserAvatar()));
                }
                if (!TextUtils.isEmpty(show.adUserInfo.getAdUserName())) {
                    userText.setText(show.adUserInfo.getAdUserName());
                }
            }
        } else {
            // Non-ad posts, and ads without adUserInfo, take the avatar and name from
            // avatarDataSource and shareTitle, so tag or sku shares show that tag's or sku's
            // picture and name.
            avatarView.setVisibility(View.VISIBLE);
            if (adUserAvatarView != null) {
                adUserAvatarView.setVisibility(View.GONE);
            }
            avatarView.setData(avatarDataSource);
            userText.setText(shareTitle);

            if (show.user != null) {
                // The systemName line is inflated on first need and hidden when a later post has
                // none.
                if (!TextUtils.isEmpty(show.user.systemName)) {
                    if (systemNameText == null) {
                        systemNameText = (NiceEmojiTextView) txtSystemNameStub.inflate();
                    }
                    systemNameText.setText(show.user.systemName);
                    systemNameText.setVisibility(View.VISIBLE);
                } else {
                    if (systemNameText != null) {
                        systemNameText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows the watch count and post text and adjusts the goods block's margins to fit them. The
     * header mask is visible only when text or a watch count is shown.
     */
    private void bindContentAndStats() {
        boolean hasStats = false;

        boolean hasWatchNumber = false;
        // The watch count needs a video post, the display_watch_number_for_video switch turned on,
        // and a non-empty description.
        if (show.type == ShowTypes.VIDEO && AppHolder.isTrue("display_watch_number_for_video")
                && show.shortVideo != null && !TextUtils.isEmpty(show.shortVideo.watchNumDesc)) {
            txtWatchNumber.setText(show.shortVideo.watchNumDesc);
            txtWatchNumber.setVisibility(View.VISIBLE);
            hasWatchNumber = true;
        } else {
            txtWatchNumber.setVisibility(View.GONE);
        }

        txtSticker.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(show.content)) {
            txtContent.setDataWithFlags(show.content, true, false);
            txtContent.setVisibility(VISIBLE);
            // Only evaluate posts can get the expand button; bindEvaluate has already limited them
            // to 5 lines, which updateExpandButton uses.
            if (show.isEvaluate()) {
                updateExpandButton(show.content);
            } else {
                llViewAll.setVisibility(GONE);
            }
            // With text present and goods visible, the top margin is minus 2dp, plus another minus
            // 2dp when the post has several images, giving minus 4dp; the bottom margin is 12dp.
            if (goodsInfoView != null && goodsInfoView.getVisibility() == VISIBLE) {
                LayoutParams layoutParams = (LayoutParams) goodsInfoView.getLayoutParams();
                int onedp = 0;

                if (show != null && show.images != null && show.images.size() > 1) {
                    onedp = onedp - ScreenUtils.dp2px(2);
                }

                layoutParams.setMargins(0, -ScreenUtils.dp2px(2) + onedp, 0, ScreenUtils.dp2px(12));
            }
            hasStats = true;
        } else {
            txtContent.setVisibility(GONE);
            llViewAll.setVisibility(GONE);
            if (goodsInfoView != null && goodsInfoView.getVisibility() == VISIBLE) {

                LayoutParams layoutParams = (LayoutParams) goodsInfoView.getLayoutParams();
                // Without text the top margin starts at 4dp, or minus 2dp when a watch count is
                // shown, and drops 2dp more for several images: 4dp becomes 2dp, or minus 2dp
                // becomes minus 4dp. txtSticker was hidden above, so the bottom margin here is 0.
                int y = ScreenUtils.dp2px(4);
                if (hasWatchNumber) {
                    y = -ScreenUtils.dp2px(2);
                }

                if (show != null && show.images != null && show.images.size() > 1) {
                    y = y - ScreenUtils.dp2px(2);
                }

                layoutParams.setMargins(0, y, 0, txtSticker.getVisibility() == VISIBLE ? ScreenUtils.dp2px(12) : 0);
            }
            // Without text, only the watch count can make the header mask visible.
            hasStats = hasWatchNumber;
        }

        viewMaskHeader.setVisibility(hasStats ? View.VISIBLE : View.GONE);
    }

    /**
     * Normal header: the content and right containers are shown and the recommend row is hidden,
     * then the time text and user info are filled.
     */
    private void bindNormalHeader() {
        contentContainer.setVisibility(VISIBLE);
        rightContainer.setVisibility(VISIBLE);
        rlContent.setVisibility(GONE);
        updateTimeText();
        bindUserInfo();
    }

    /**
     * Non-evaluate posts allow up to 100 lines of text and hide the evaluation row. Evaluate posts
     * show the optional text and icon and are limited to 5 lines.
     */
    private void bindEvaluate() {
        if (!show.isEvaluate()) {
            txtContent.setMaxLines(100);
            llEvaluate.setVisibility(GONE);
            return;
        }

        llEvaluate.setVisibility(VISIBLE);
        if (show.evaluateText == null) {
            tvEvaluate.setVisibility(GONE);
        } else {
            tvEvaluate.setVisibility(VISIBLE);
            show.evaluateText.applyToView(tvEvaluate);
        }

        // The icon needs a non-empty URL and positive width and height; otherwise it is hidden.
        if (show.evaluateIcon == null || TextUtils.isEmpty(show.evaluateIcon.icon) || show.evaluateIcon.width <= 0 || show.evaluateIcon.height <= 0) {
            ivEvaluate.setVisibility(GONE);
        } else {
            // Server sizes are halved and then treated as dp, so 120 by 48 becomes a 60dp by 24dp
            // icon.
            ivEvaluate.getLayoutParams().width = ScreenUtils.dp2px(show.evaluateIcon.width / 2.0F);
            ivEvaluate.getLayoutParams().height = ScreenUtils.dp2px(show.evaluateIcon.height / 2.0F);

            ivEvaluate.setUri(Uri.parse(show.evaluateIcon.icon));
            ivEvaluate.setVisibility(VISIBLE);
        }

        txtContent.setMaxLines(5);
    }

    /**
     * Evaluate posts show their single skuInfo item; other posts show the goodsInfo list. Either
     * kind of post hides the block when its source is missing or empty.
     */
    private void bindGoodsInfo() {
        if (show.isEvaluate() && show.skuInfo == null) {
            goodsInfoView.setVisibility(GONE);
            return;
        }

        if (!show.isEvaluate() && (show.goodsInfo == null || show.goodsInfo.isEmpty())) {
            goodsInfoView.setVisibility(GONE);
            return;
        }
        goodsInfoView.setVisibility(VISIBLE);
        goodsInfoView.setOnItemOperationListener(new ResultAllItemFragment.SimpleItemActionListener() {
            @Override
            public void onTagClick(String goodsId) {
                logGoodsTagClick(goodsId);
            }
        });

        // The more-button is turned off and every item is marked isForFeed. For non-evaluate posts
        // this marks the goodsInfo items in place on the Show.
        SearchAllHeaderData data = new SearchAllHeaderData();
        data.showGoodsMoreButton = false;
        List<SearchAllHeaderData.SkuItem> itemList;
        if (show.isEvaluate()) {
            SearchAllHeaderData.SkuItem skuItem = show.skuInfo.toSkuItem();
            skuItem.isForFeed = true;
            itemList = Collections.singletonList(skuItem);
        } else {
            for (SearchAllHeaderData.SkuItem item : show.goodsInfo) {
                item.isForFeed = true;
            }
            itemList = show.goodsInfo;
        }
        data.skuItemList = itemList;
        IndexedItem<SearchAllHeaderData> indexedData = new IndexedItem<>(1, data);
        goodsInfoView.bindData(indexedData);
    }

    /**
     * Logs goods_tag_click with the post id, goods id, a fixed card position and the current scene
     * trace and module. If building the map throws, the partial map is still sent.
     */
    public void logGoodsTagClick(String goodsId) {
        if (getContext() == null || show == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            String strSid = String.valueOf(show.id);

            map.put("function_tapped", "tag_click");
            map.put("sid", strSid);
            map.put("goods_id", goodsId);
            map.put("position", "card");
            map.put("scene_trace", FromToDataConfig.getSceneTrace());
            map.put("module_cur", FromToDataConfig.getCurrModule());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_tag_click", map);
    }


    /**
     * Fade-in raises the container's alpha from 0 to 0.7 over 500 ms; fade-out lowers it back and
     * then hides the container. The container is hidden at the end, so a new binding starts with
     * the mask off.
     */
    private void setupMaskAnimation(final LinearLayout container) {
        if (container == null) {
            return;
        }
        fadeInAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 0.7f);
        fadeOutAnimator = ObjectAnimator.ofFloat(container, "alpha", 0.7f, 0f);
        fadeInAnimator.setDuration(500);
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        if (container.getVisibility() == VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the official brand header. The normal content and right containers are hidden,
     * and the header views are inflated from the stub when their references are not all set. The
     * title opens this post's detail, the name opens shareUri, and the relative time is shown.
     */
    private void showBrandHeader() {
        contentContainer.setVisibility(View.GONE);
        rightContainer.setVisibility(View.GONE);
        if (brandTitleContainer == null || brandName == null || brandTitle == null || brandTime == null) {
            officialBrandTitleStub.inflate();
            brandTitleContainer = (RelativeLayout) findViewById(R.id.official_brand_title_container);
            brandName = (TextView) findViewById(R.id.official_brand_name);
            brandTitle = (TextView) findViewById(R.id.official_brand_title);
            brandTime = (TextView) findViewById(R.id.official_brand_time);
            brandIconText = (TextView) findViewById(R.id.official_brand_icon);
        }
        brandTitleContainer.setVisibility(View.VISIBLE);
        brandIconText.setVisibility(View.GONE);

        // Returning true consumes long presses on the title, so nothing else reacts to them.
        brandTitle.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        brandTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri showUri = Router.showUri(show, 0L, CommentMode.NORMAL);
                Router.handleUrlWithContext(showUri, contextRef.get());
            }
        });

        brandName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.handleUrlWithContext(shareUri, getContext());
            }
        });
        // addTime is in seconds and is multiplied by 1000 for the millisecond clock; for example
        // 60 becomes 60000.
        brandTime.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), show.addTime * 1000L, System.currentTimeMillis()));
        brandTime.setVisibility(View.VISIBLE);
    }

    /**
     * Recommend-tab header: shows the compact user row with name, optional title, the preformatted
     * niceTime and a text follow button, and hides the normal containers.
     */
    private void bindRecommendHeader() {
        // 推荐类型帖子
        contentContainer.setVisibility(View.GONE);
        rightContainer.setVisibility(View.GONE);
        rlContent.setVisibility(VISIBLE);

        // 用户
        String title = show.user.getName();
        User user = show.user;
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setData(user);
        tvUser.setText(title);
        // 标题
        if (show.title != null) {
            tvTip.setVisibility(View.VISIBLE);
            show.title.applyToView(tvTip);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        tvTime.setText(show.niceTime);

        // The button text follows the cached follow flag, and followCallback updates it after each
        // follow or unfollow.
        if (show.user != null) {
            tvFollow.setText(show.user.follow ? "已关注" : "关注");
            tvFollow.setVisibility(VISIBLE);
        } else {
            tvFollow.setVisibility(View.GONE);
        }

        // Uses the video listener, so taps here never report a FOLLOW ad click.
        tvFollow.setOnClickListener(followVideoClickListener);
    }

    /**
     * Topics are hidden while the expand button is visible, so long evaluate text shows the
     * view-all entry instead of topics.
     */
    private void bindTopics() {
        final Context ctx = getContext();
        if (llViewAll.getVisibility() == VISIBLE || show == null || ctx == null || show.topicInfoList == null
                || show.topicInfoList.isEmpty()) {
            topicListView.setVisibility(GONE);
        } else {
            topicListView.setVisibility(VISIBLE);
            topicListView.setTopics(show.topicInfoList);
            topicListView.setOnTopicClickListener((index, topicInfo) -> openTopicLink(ctx, index, topicInfo));
        }
    }

    /**
     * The index is ignored; a null topic does nothing.
     */
    private static void openTopicLink(Context context, int position, Show.TopicInfo topicInfo) {
        if (topicInfo != null) {
            Router.openUrl(topicInfo.link, context);
        }
    }

    /**
     * Opens this post's detail page with offset 0 and normal comment mode.
     */
    private void onViewAllClick(View v) {
        Router.handleUrlWithContext(Router.showUri(show, 0L, CommentMode.NORMAL), contextRef.get());
    }

    /**
     * Estimates overflow by measuring the whole text as one line against the available width times
     * maxLines. For example, a 1080 px screen at density 3 leaves 1080 − 96 = 984 px per line;
     * with 5 lines the limit is 4920 px, so text measuring 5000 px shows the button.
     */
    private void updateExpandButton(String content) {
        float w = txtContent.getPaint().measureText(content);
        float maxW = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2;
        if (w > maxW * txtContent.getMaxLines()) {
            llViewAll.setVisibility(VISIBLE);
            FeedShowView view = this;
            llViewAll.setOnClickListener(v -> view.onViewAllClick(v));
        } else {
            llViewAll.setVisibility(GONE);
        }
    }

    /**
     * Clears every ad flag and both multilink lists, so listeners that fire after a non-ad bind
     * find no ad behaviour or stale URLs.
     */
    private void resetAdTypeFlags() {
        isUserAd = false;
        isTagAd = false;
        isPasterAd = false;
        isLinkAd = false;
        isLinkTestB = false;
        isLinkTestA = false;
        isPhotoAd = false;
        isVideoUserAd = false;
        isVideoTagAd = false;
        isVideoPasterAd = false;
        isVideoLinkAd = false;
        isVideoAd = false;
        isMultiLinkAd = false;
        multiLinkList = null;
        multiButtonTipList = null;
    }

    /**
     * Recolours the bottom banner, its tip text and its arrow, skipping any of them not yet
     * inflated.
     */
    private void setAdTipColors(int bgColor, int tipColor, int arrowResource) {
        if (linkAdBottomContainer != null) {
            linkAdBottomContainer.setBackgroundColor(bgColor);
        }
        if (linkAdTips != null) {
            linkAdTips.setTextColor(tipColor);
        }
        if (linkAdRightArrow != null) {
            linkAdRightArrow.setImageResource(arrowResource);
        }
    }

    /**
     * Sku-style share header: the share title as name, and a title built from two resource strings
     * around an at-mention of the post user. The brand icon and the time are hidden.
     */
    private void showSkuShareHeader() {
        showBrandHeader();
        brandName.setText(shareTitle);
        brandTitle.setText("");
        brandTitle.append(getResources().getString(R.string.official_recommend_withoutblank));
        brandTitle.append(buildAtSpannable(show.user));
        brandTitle.append(getResources().getString(R.string.dynamic_photos));
        brandTitle.setMovementMethod(LinkMovementMethod.getInstance());
        brandIconText.setVisibility(View.GONE);
        brandTime.setVisibility(View.GONE);
    }

    /**
     * Builds "@" plus the remark name, or the plain name when no remark is set, with one span over
     * the whole text. The span's click does nothing; it only recolours the name without underline,
     * which is why the callers set LinkMovementMethod.
     */
    protected SpannableString buildAtSpannable(User user) {
        String nickname = new StringBuilder()
                .append('@')
                .append(TextUtils.isEmpty(user.remarkName) ? user.name : user.remarkName)
                .toString();
        SpannableString spanNickname = new SpannableString(nickname);
        ClickableSpan spanToNickame = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // ignore
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.agreement_color));
                ds.setUnderlineText(false);
            }
        };
        spanNickname.setSpan(spanToNickame, 0, spanNickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanNickname;
    }

    /**
     * Official brand share header. It mentions the user from brandShareInfo.userPojo instead of
     * the post user and keeps the time visible.
     */
    private void showBrandShareHeader() {
        if (show == null || show.brandShareInfo == null) {
            return;
        }
        showBrandHeader();
        brandName.setText(shareTitle);
        brandTitle.setText("");
        brandTitle.append(getResources().getString(R.string.official_recommend_withoutblank));
        brandTitle.append(buildAtSpannable(User.valueOf(show.brandShareInfo.userPojo)));
        brandTitle.append(getResources().getString(R.string.dynamic_photos));
        brandTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showToast(int tipRes) {
        Toaster.show(tipRes);
    }

    /**
     * Only for liked link_test_b ads, the praise mask fades in 500 ms after the call. It is called
     * from setZans and from ShowReplayEvent.
     */
    private void showDelayedAdMask() {
        //设置延时半秒展示蒙层
        if (null != show && show.isAd() && isLinkTestB && show.zaned) {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (adMaskContainer != null) {
                        adMaskContainer.setVisibility(View.VISIBLE);
                        if (fadeInAnimator != null) {
                            fadeInAnimator.start();
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * auto is true for double taps and false for replayed likes. The listener is attached once,
     * when the stub is first inflated.
     */
    private void playPraiseAnim(boolean auto) {
        if (praiseRightHandView == null) {
            praiseContainerStub.inflate();
            praiseRightHandView = (PraiseRightHandView) findViewById(R.id.praise_icon);
            praiseRightHandView.setDoubleClickAnimListener(praiseAnimListener);
        }
        praiseRightHandView.show(auto);
    }

    /**
     * Logs feed_photo_tapped with the tap type, post id and card type; a null type only writes an
     * error log.
     */
    private void logFeedTapped(String type) {
        if (type == null) {
            Log.e(LOG_TAG, " tapped param ERROR !");
            return;
        }
        try {
            Map<String, String> mapData = new HashMap<String, String>();
            mapData.put("function_tapped", type);
            mapData.put("photo_id", String.valueOf(show.id));
            mapData.put("card_type", show.cardType);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "feed_photo_tapped", mapData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The sku share cover overrides the tag share picture because it is assigned second. With
     * neither set, the post user is the avatar source; otherwise an anonymous source returns that
     * picture and a verification state based on the share kind.
     */
    private AvatarViewDataSource buildAvatarDataSource() {
        String pic = null;
        if (show.tagShareInfo != null) {
            pic = show.tagShareInfo.pic;
        }
        if (show.skuShareInfo != null) {
            pic = show.skuShareInfo.cover;
        }

        if (pic == null) {
            return show.user;
        }

        String avatar = pic;
        return new AvatarViewDataSource() {

            @Override
            public boolean getVerified() {
                return show.skuShareInfo != null || show.tagShareInfo != null;
            }

            // Returns a fixed verify type for tag shares, a different one for sku shares, and 0
            // otherwise.
            @Override
            public int getVerifyType() {
                if (show.tagShareInfo != null) {
                    return 11;
                } else if (show.skuShareInfo != null) {
                    return 12;
                }

                return 0;

            }

            @Override
            public String getAvatar() {
                return avatar;
            }

            @Override
            public String getNiceVerifiedDes() {
                return null;
            }

            @Override
            public String getVerifiedReason() {
                return null;
            }
        };
    }

    /**
     * Same precedence as the avatar: a sku share overrides a tag share, and the user's uri is used
     * when neither applies or when Router returns null.
     */
    private Uri buildShareUri() {
        Uri shareUri = null;
        if (show.tagShareInfo != null) {
            shareUri = Router.brandUri(show.tagShareInfo);
        }
        if (show.skuShareInfo != null) {
            shareUri = Router.sneakerDetailUri(show.skuShareInfo);
        }
        if (shareUri == null) {
            shareUri = Router.userUri(show.user);
        }
        return shareUri;
    }

    /**
     * Same precedence for the title: sku name, then tag name, then the user's name.
     */
    private String buildShareTitle() {
        String title = null;
        if (show.tagShareInfo != null) {
            title = show.tagShareInfo.name;
        }
        if (show.skuShareInfo != null) {
            title = show.skuShareInfo.name;
        }

        if (title == null) {
            title = show.user.getName();
        }

        return title;
    }

    /**
     * Coordinates of the last finger-down and finger-up, relative to multiImgContainer's top-left
     * corner; openAdLink passes them into the ad macro config.
     */
    private float downPos[] = new float[2];
    private float upPos[] = new float[2];

    /**
     * Records positions without changing dispatch; every event still goes to super. For example, a
     * raw x of 300 with the container's left edge at 20 is stored as 280.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int[] location = new int[2];
            multiImgContainer.getLocationOnScreen(location);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPos[0] = ev.getRawX() - location[0];
                    downPos[1] = ev.getRawY() - location[1];
                    break;
                case MotionEvent.ACTION_UP:
                    upPos[0] = ev.getRawX() - location[0];
                    upPos[1] = ev.getRawY() - location[1];
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs after the annotated views are bound, which is when the follow presenter and its
     * callback get wired.
     */
    @AfterViews
    protected void initPresenter() {
        followPresenter = new UserInfoProvider();
        followPresenter.setListener(followCallback);
    }

    /**
     * Builds a macro config from the touch positions and the ad's macro rules, replaces the macros
     * in adLink, fires the click trackers, then opens the link. Second-landing links are resolved
     * first, deep links go to an ACTION_VIEW intent, and anything else is routed with
     * needPushStack=false. Exceptions are printed and swallowed.
     */
    private void openAdLink() {
        try {
            Map<String, String> macroRule = null;
            if (null != show && null != show.adExtraInfo) {
                macroRule = show.adExtraInfo.trackMacroRule;
            }
            DSPMacroReplaceUtil.MacroConfig macroConfig = DSPMacroReplaceUtil.MacroConfig.Builder.getInstance()
                    .downPos(downPos)//手指按下点相对图片容器的坐标
                    .upPos(upPos)//手指离开点相对图片容器的坐标
                    .macroRule(macroRule)
                    .build();

            String replaceLink = DSPMacroReplaceUtil.macroReplace(contextRef.get(), show.adLink, macroConfig);
            if (null != show && null != show.adExtraInfo) {
                AdLogAgent.getInstance().adTrackGet(getContext(), show, show.adExtraInfo.adClickTrackList, macroConfig);
                // The tracker list is cleared after firing, so later clicks on the same Show do
                // not send the trackers again.
                show.adExtraInfo.adClickTrackList = null;
            }

            if (null != show && !TextUtils.isEmpty(show.adLink)) {
                if (show.getAdInfo() != null && show.getAdInfo().isSecondLandLink()) {
                    DSPSecondLandUtil.gotoSecondLand(contextRef.get(), replaceLink, new DSPSecondLandUtil.CallBack() {
                        @Override
                        public void onSuccess(DSPSecondLandUtil.SecondLandData data) {
                            if (null != data && null != data.data && !TextUtils.isEmpty(data.data.dstLink)) {
                                String suffix = Uri.parse(data.data.dstLink).getQueryParameterNames().isEmpty() ? "%s?needPushStack=false" : "%s&needPushStack=false";
                                String dstLink = String.format(suffix, data.data.dstLink);
                                Router.handleUrl(Uri.parse(dstLink), new ContextRouteHandler(contextRef.get()));
                            } else {
                                // A response without a destination link is treated as an error and
                                // shows the operate-failed toast.
                                onError(new Exception());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Toaster.show(R.string.operate_failed);
                        }
                    });
                } else if (show.getAdInfo() != null && show.getAdInfo().isDeepLink()) {
                    // If no app handles the intent, startActivity throws ActivityNotFoundException
                    // and the catch below prints it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(replaceLink));//URL链接
                    contextRef.get().startActivity(intent);
                } else {
                    // 追加 needPushStack=false 参数
                    String suffix = Uri.parse(replaceLink).getQueryParameterNames().isEmpty() ? "%s?needPushStack=false" : "%s&needPushStack=false";
                    // Same suffix rule as the second-landing branch above, applied to the
                    // macro-replaced link.
                    String dstLink = String.format(suffix, replaceLink);
                    Router.handleUrl(Uri.parse(dstLink), new ContextRouteHandler(contextRef.get()));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Paster ads' camera tap: opens the publish page for the ad's sticker when one is set.
     */
    private void openAdSticker() {
        try {
            if (null != show && null != show.adExtraInfo && null != show.adExtraInfo.sticker && null != contextRef) {

                Router.handleUrl(Router.publishStickerUri(show.adExtraInfo.sticker), new ContextRouteHandler(contextRef.get()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enter-button path for tag ads. It builds a Brand from the ad's extra tag info, including the
     * image id and post id, and hands it to the listener's brand handler.
     */
    private void openAdBrandTag() {
        try {
            if (null != show && null != show.adExtraInfo && null != show.adExtraInfo.extraTagInfo) {
                Brand currentBrand = new Brand();
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandName)) {
                    currentBrand.name = show.adExtraInfo.extraTagInfo.extraBrandName;
                }
                currentBrand.id = show.adExtraInfo.extraTagInfo.extraBrandbid;
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandType)) {
                    currentBrand.type = Brand.Type.getInstance(show.adExtraInfo.extraTagInfo.extraBrandType);
                }
                currentBrand.imgId = ShowBrandImageFinder.findImageIdByBrand(currentBrand.name, show);
                currentBrand.sid = show.id;
                currentBrand.sense = show.adExtraInfo.extraTagInfo.extraBrandSense;
                if (listenerRef != null) {
                    listenerRef.get().onBrandClick(currentBrand);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Camera path for tag ads. It builds the same Brand fields without image id or post id and
     * opens the publish-brand page instead of the brand handler.
     */
    private void openAdExtraBrand() {
        try {
            if (null != show && null != show.adExtraInfo && null != show.adExtraInfo.extraTagInfo) {
                Brand currentBrand = new Brand();
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandName)) {
                    currentBrand.name = show.adExtraInfo.extraTagInfo.extraBrandName;
                }
                currentBrand.id = show.adExtraInfo.extraTagInfo.extraBrandbid;
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandType)) {
                    currentBrand.type = Brand.Type.getInstance(show.adExtraInfo.extraTagInfo.extraBrandType);
                }
                currentBrand.sense = show.adExtraInfo.extraTagInfo.extraBrandSense;
                if (contextRef != null) {
                    Router.handleUrl(Router.publishBrandUri(currentBrand), new ContextRouteHandler(contextRef.get()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the post user's profile; private accounts are sent here instead of being followed.
     */
    protected void openUserProfile() {
        try {
            if (null == show || null == show.user || null == contextRef) {
                return;
            }

            Router.handleUrl(Router.userUri(show.user),
                    new ContextRouteHandler(contextRef.get()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optimistic like or unlike. The request for the opposite of the current state is sent, local
     * state flips at once, the feed cache is notified, and a like is logged with the current image
     * id.
     */
    protected void onPraiseClick() {
        try {
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(contextRef.get()); // 提示账号受限
                return;
            }
            if (show == null) {
                return;
            }
            // Captured so the error handler reverts the post that was actually liked, even if this
            // view has been rebound to another post by then.
            final Show likedShow = show;
            // Example: zaned false sends a like and setZans below sets it true; on error the
            // handler calls setZans with false, which removes the user's entry and the count
            // again.
            ShowDataProvider.likeShow(show, !show.zaned)
                    .subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            FeedShowView.this.handleFollowError(throwable);
                            FeedShowView.this.setZans(likedShow, !likedShow.zaned);
                        }
                    });
            setZans(show, !show.zaned);

            FeedTimelineCache.getInstance().notifyItemChanged(show, position);
            if (show.zaned) {
                List<Image> images = show.images;
                String imageId = "";
                // imageId stays empty when imageIndex is outside the image list; otherwise the id
                // is appended to the empty string.
                if (null != images && imageIndex >= 0 && images.size() > imageIndex) {
                    imageId += show.images.get(imageIndex).id;
                }
                LikeShowLogger.logLikeShow(getContext(), "feed", "", show.getSid(), imageId, show.getUgcType());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for confirmation before unfollowing. The Context must be a BaseActivity for the
     * fragment manager cast, and the dialog cannot be dismissed by cancelling; confirming calls
     * unfollowUser, whose success reaches followCallback.onReset.
     */
    protected void showUnfollowDialog() {
        AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(((BaseActivity) getContext()).getSupportFragmentManager());
        builder
                .setContent(contextRef.get().getResources().getString(R.string.ask_to_unfollow))
                .setPositiveText(contextRef.get().getString(R.string.ok))
                .setNegativeText(contextRef.get().getString(R.string.cancel))
                .setPositiveListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followPresenter.unfollowUser(show.user);
                    }
                }).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setCancelable(false)
                .show();
    }

    /**
     * Stores a weak Context, sets the view pool and registers for EventBus events, unless this
     * instance is already registered.
     */
    public FeedShowView(final Context context, AttributeSet attrs,
                        MultiViewPoolManager multiImgViewFactory) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        setMultiImgViewFactory(multiImgViewFactory);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Same as the other constructor, but video control is routed through the given VideoManager.
     */
    public FeedShowView(final Context context, AttributeSet attrs,
                        MultiViewPoolManager multiImgViewFactory,
                        VideoManager messageHandlerThread) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        setMultiImgViewFactory(multiImgViewFactory);
        setMessageHandlerThread(messageHandlerThread);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds a post. The same-id check must run before show is replaced. Exceptions from rendering
     * or logging are printed and swallowed, which can leave the view partly bound.
     */
    @Override
    public void setData(Show data) {
        // Example: rebinding an updated copy of the post with the same id takes the refresh path;
        // any other id rebinds the pager.
        isSameShow = this.show != null && this.show.id == data.id;
        this.show = data;
        try {
            renderShow();

            LogPhotoConsumeUtil.logShow("feed", show, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached when setData sees the same id again; updateShow refreshes the pager that already
     * holds this post.
     */
    private void refreshMultiView() {
        multiBaseView.updateShow(show);
    }

    @Override
    public Show getData() {
        return this.show;
    }

    /**
     * Stored weakly, so the caller must keep its own reference for the listener to stay reachable.
     */
    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setMessageHandlerThread(VideoManager messageHandlerThread) {
        this.messageHandlerThread = messageHandlerThread;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public FeedType getType() {
        return feedType;
    }

    @Override
    public void setType(FeedType type) {
        this.feedType = type;
    }

    /**
     * For the same post id, the like animation plays in non-auto mode and the delayed ad mask is
     * scheduled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowReplayEvent event) {
        if (event != null && event.show != null) {
            if (show != null && event.show.id == show.id) {
                playPraiseAnim(false);
                showDelayedAdMask();
            }
        }
    }

    /**
     * Starts video only for video posts whose pager is a VideoTagView: through the manager queue
     * when present, or directly with the url, vid and feed source when the post has short-video
     * data.
     */
    public void startVideo() {
        if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
            if (messageHandlerThread != null) {
                messageHandlerThread.sendMessage(new StartVideoMessage(new WeakReference<>((VideoTagView) multiBaseView)));
            } else if (show.shortVideo != null) {
                ((VideoTagView) multiBaseView).setVideoPathWithSource(show.shortVideo.url,
                        show.shortVideo.vid, "feed");
            }
        }
    }

    /**
     * Pauses through the queue or directly, only for video posts backed by a VideoTagView.
     */
    public void pauseVideo() {
        if (messageHandlerThread != null) {
            if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
                messageHandlerThread.sendMessage(new PauseVideoMessage(new WeakReference<>((VideoTagView) multiBaseView)));
            }
        } else {
            if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
                ((VideoTagView) multiBaseView).pauseVideo();
            }
        }
    }

    /**
     * Resumes through the queue; without a queue it calls startVideo on the video view.
     */
    public void resumeVideo() {
        if (messageHandlerThread != null) {
            if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
                messageHandlerThread.sendMessage(new ResumeVideoMessage(new WeakReference<>((VideoTagView) multiBaseView)));
            }
        } else {
            if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
                ((VideoTagView) multiBaseView).startVideo();
            }
        }

    }

    /**
     * Chooses by isPlaying: a playing video gets a user pause, a stopped one gets a resume, either
     * queued or direct. Exceptions are swallowed.
     */
    public void toggleVideoPlay() {
        try {
            if (messageHandlerThread != null) {
                if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
                    if (((VideoTagView) multiBaseView).isPlaying()) {
                        messageHandlerThread.sendMessage(new UserPauseVideoMessage(new WeakReference<>((VideoTagView) multiBaseView)));
                    } else {
                        messageHandlerThread.sendMessage(new ResumeVideoMessage(new WeakReference<>((VideoTagView) multiBaseView)));
                    }
                }
            } else {
                if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
                    if (((VideoTagView) multiBaseView).isPlaying()) {
                        ((VideoTagView) multiBaseView).pauseVideo();
                    } else {
                        ((VideoTagView) multiBaseView).startVideo();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the event only for video posts backed by a VideoTagView.
     */
    public void handleVideoEvent(VideoEvent event) {
        if (show.type == ShowTypes.VIDEO && multiBaseView instanceof VideoTagView) {
            ((VideoTagView) multiBaseView).onVideoEvent(event);
        }
    }

    public void setMultiImgViewFactory(MultiViewPoolManager multiImgViewFactory) {
        this.multiImgViewFactory = multiImgViewFactory;
    }

    /**
     * A showId of -1 unregisters every registered view; any other id unregisters only the view
     * bound to that post. Nothing here registers the view again, so it stops receiving all
     * EventBus events afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnregisterFeedViewEvent event) {
        if (event.showId == -1 || (this.show != null && event.showId == this.show.id)) {
            unregisterEvents();
        }
    }

    /**
     * PlayableView mapping: startPlay starts, stopPlay pauses, and resume resumes.
     */
    @Override
    public void startPlay() {
        this.startVideo();
    }

    @Override
    public void stopPlay() {
        this.pauseVideo();
    }

    /**
     * pause and stop both toggle, so calling either while the video is paused resumes it.
     */
    @Override
    public void pause() {
        this.toggleVideoPlay();
    }

    @Override
    public void stop() {
        this.toggleVideoPlay();
    }

    @Override
    public void resume() {
        this.resumeVideo();
    }

    /**
     * Long press on the text opens the copy dialog when the host is a BaseActivity, and always
     * consumes the press.
     */
    @LongClick(R.id.txt_content)
    protected boolean onContentLongClick() {
        if (show != null && !TextUtils.isEmpty(show.content) && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showCopyMsgDialog(show.content);
        }
        return true;
    }

    /**
     * Passes the post's sticker to the listener; bindContentAndStats keeps this text hidden.
     */
    @Click(R.id.txt_sticker)
    protected void onStickerClick() {
        try {
            if (listenerRef != null && show != null) {
                listenerRef.get().onStickerClick(show.sticker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ads without adUserInfo, or whose adUserInfo.isNiceUser() is false, ignore the tap. Every
     * other post reports a TITLE click and opens shareUri, which may be a user, tag or sku page.
     */
    @Click({R.id.user, R.id.user_3})
    protected void onUserClick() {
        if (show == null) {
            return;
        }
        // 非 Nice 用户的广告不跳转
        if (show.isAd() && (show.adUserInfo == null || !show.adUserInfo.isNiceUser())) {
            return;
        }
        AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.TITLE);
        Router.handleUrlWithContext(shareUri, getContext());
    }

    /**
     * For show-type like groups about this post, posts a ShowSourceEvent marked FEED with the
     * Context's string form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanUserEvent event) {
        try {
            // NOTE: only process this event which type is SHOW
            if (event != null && event.zanUserGroup != null && event.zanUserGroup.type == ZanUserGroup.Type.TYPE_SHOW
                    && event.zanUserGroup.show != null && show != null && event.zanUserGroup.show.id == show.id) {
                EventBus.getDefault().post(new ShowSourceEvent(ShowSourceEvent.SourceType.FEED, show, getContext()
                        .toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps zaned, zanNum and zans consistent on the given Show, the bound one or the one a failed
     * like was sent for. Liking puts the current user at the head of zans and adds one to the
     * count. Unliking removes one entry and subtracts one.
     */
    private void setZans(Show show, boolean selected) {
        // The current user is read first because both the like and unlike paths use their uid.
        User currentUser = Me.getCurrentUser();
        show.zaned = selected;
        if (selected) {
            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.LIKE);

            // For example zanNum 5 becomes 6, and a Zan with the current uid, avatar and verified
            // flag goes to the head of zans.
            show.zanNum++;
            final Zan zan = new Zan();
            zan.id = currentUser.uid;
            zan.avatar = currentUser.avatar;
            zan.verified = currentUser.getVerified();
            show.zans.add(0, zan);
        }
        // Runs between the like and unlike steps; it only acts for liked link_test_b ads.
        showDelayedAdMask();
        if (!selected) {
            // Searches from the end for the current uid. With zans [A, me, B], index starts at 3,
            // B at 2 does not match, index becomes 2, me at 1 matches, and entry 1 is removed,
            // leaving [A, B].
            int index = show.zans.size();
            while (index > 0) {
                if (show.zans.get(index - 1).id == currentUser.uid) {
                    break;
                }
                index--;
            }
            if (index > 0) {
                show.zans.remove(index - 1);
            }
            // The count drops by one even when no entry with the current uid was found.
            show.zanNum--;
        }
        // ShowUpdateEvent carries the changed Show to other subscribers.
        EventBus.getDefault().post(new ShowUpdateEvent(show));
    }

    /**
     * Orange marks a recommendation reason; gray marks the relative post time.
     */
    private static final int orangeColor = Color.parseColor("#e66b20");
    private static final int grayColor = Color.parseColor("#c5c5c5");

    /**
     * Normal posts show the relative time in gray. Posts recommended from a tag show the reason in
     * orange, and an empty reason leaves whatever text was drawn before.
     */
    protected void updateTimeText() {
        if (timeText != null && show != null && !show.isRecommendFromTag) {
            timeText.setDrawRequest(timeText.getDrawRequest()
                    .builder()
                    .text(AppUtils.formatRelativeTime(
                            NiceApplication.getApplication(),
                            show.addTime * 1000L, System.currentTimeMillis()))
                    .color(grayColor)
                    .get());
        }
        else if (timeText != null && show != null && show.isRecommendFromTag && !TextUtils.isEmpty(show.recommendReasonFromTag)) {
            timeText.setDrawRequest(timeText.getDrawRequest()
                    .builder()
                    .text(show.recommendReasonFromTag)
                    .color(orangeColor)
                    .get());
        }
    }

    public void reset() {

    }

    /**
     * Used for failed like requests. It only shows the toast for the two known codes; the caller
     * reverts the like state itself.
     */
    private void handleFollowError(Throwable throwable) {
        try {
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
     * Click on the participate button or bottom banner. Tag ads go to the brand handler, paster
     * and link ads open the ad link, and multilink ads open the URL for the current image; an
     * ENTER click is always reported. For example, imageIndex 1 with three links opens the second.
     */
    private final OnClickListener enterAdClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isTagAd || isVideoTagAd) {
                openAdBrandTag();
            }
            if (isPasterAd || isLinkAd || isLinkTestB || isLinkTestA || isVideoLinkAd || isVideoPasterAd) {
                openAdLink();
            }
            if (isMultiLinkAd && multiLinkList != null && imageIndex >= 0 && multiLinkList.size() > imageIndex) {
                String url = multiLinkList.get(imageIndex);
                if (!TextUtils.isEmpty(url)) {
                    Router.handleUrlWithContext(Uri.parse(url), contextRef.get());
                }
            }

            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.ENTER);
        }
    };

    /**
     * A tap anywhere else on the mask reports MASK_OTHER and fades the mask out; the fade-out's
     * end listener then hides it.
     */
    private final OnClickListener maskClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.MASK_OTHER);
            if (fadeOutAnimator != null) {
                fadeOutAnimator.start();
            }
        }
    };
}
