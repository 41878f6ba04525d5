/*
 * Binds one Show from the item data into a feed card with an author header, an optional goods card
 * and evaluation badge, text, topics, a pooled image or video block, and like, comment and share
 * controls. bindData sets the order: goods and badge first, then text sizing, topics and images,
 * and the action row last, where the counts are written before the user header because the
 * header's width budget measures the count text. The fields show, displayShow and currentComment
 * hold the bound post and are read by the click handlers and the analytics map builders, which
 * also read channel. Likes flip locally at once and are flipped back on the captured object when
 * the request fails. The host supplies channel, the view pool and the show listener through the
 * setters. Without a pool the image block stays empty, and without a live listener the taps routed
 * through it do nothing.
 */
package com.quaronia.main.discovery.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuCommentActivity_;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.video.ui.VideoShowPlayActivity;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.AtFriendsEllipsizeTextView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.ImagesClickListener;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.views.feedview.PositionListener;
import com.quaronia.main.views.PlayableView;
import com.quaronia.main.views.AnimatedView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 发现-推荐item
 */
@EViewGroup(R.layout.view_discover_recommend)
public class DiscoverRecommendView extends BaseItemView implements PlayableView, AnimatedView {
    public static final String TAG = "DiscoverRecommendView";

    /**
     * Keys of the analytics parameter maps built below; the same keys feed both NiceLogAgent
     * events and SceneModuleConfig enter extras.
     */
    interface NiceLogExtras {
        String CHANNEL = "channel";
        String UID = "uid";
        String CLICK_TYPE = "click_type";
        String CARD_TYPE = "card_type";
        String GOODS_ID = "goods_id";
        String COMMENT_ID = "comment_id";
        String SID = "sid";
        String SID_TYPE = "sid_type";
        String SRC_TYPE = "src_type";
        String IMG_ID = "imgid";
    }

    /**
     * Value of card_type: goods_comment when show.isSkuComment() is true, show otherwise.
     */
    interface CardType {
        String GOODS_COMMENT = "goods_comment";
        String SHOW = "show";
    }

    /**
     * Value of sid_type, chosen by show.isVideoType().
     */
    interface SidType {
        String VIDEO = "video";
        String PHOTO = "photo";
    }

    /**
     * Value of src_type, naming the part of the card that led into the next screen.
     */
    interface LogSrcType {
        String COMMENT_BUTTON = "comment_button"; // 点击评论按钮进入详情
        String AUTHOR = "author"; // 点击用户信息
        String GOODS_ITEM = "goods_item";
        String DESCRIPTION = "description"; // 点击文本信息
    }

    /**
     * Image position last reported by the multi-image view; imageChangeListener also copies it
     * onto show so the position travels with the data.
     */
    public int imageIndex;
    protected static final String NO_LOCATION = "";

    /**
     * Bound post, taken from data in bindData; it keeps its previous value when data or its item
     * is null.
     */
    private Show show;
    /**
     * Source of the image or video block: show.imgInfo for a SKU comment, show itself otherwise.
     * Text, counts and author still come from show.
     */
    private Show displayShow;
    /**
     * First hot comment picked by bindHotComment; comment-like taps and refreshCommentLike act on
     * it.
     */
    private Comment currentComment;
    /**
     * Set through setVerified; when on, a verified author with a description gets the verified
     * header layout.
     */
    private boolean verifiedMode = false;
    /**
     * Read once in init from local storage; when true, text-only posts keep the 15 size instead of
     * the large 24 size.
     */
    private boolean smallTextMode = false;
    /**
     * Goods item shown in goodsInfoView, chosen by bindSku and read again by onSkuClick.
     */
    private SearchAllHeaderData.SkuItem skuItem;
    /**
     * Type tag passed with skuItem into IndexedItem for goodsInfoView.
     */
    private static final int GOODS_TYPE = 5;

    /**
     * channel.type is the first entry put into each analytics map, so with a null channel the
     * builders return an empty map and the log methods skip their event.
     */
    private DiscoverChannelData.DiscoverChannel channel;

    /**
     * Held weakly so the card does not keep the listener alive; every use checks get() for null
     * first.
     */
    private WeakReference<ShowListenerAdapter> showListenerRef;

    /**
     * Pool that hands out and takes back multi-image views; bindImages does nothing while it is
     * null.
     */
    private MultiViewPoolManager multiImgFactory;
    /**
     * Pooled view currently inside multiImgContainer; kept across rebinds while its display size
     * still matches.
     */
    private MultiBaseView multiView;

    /**
     * Collects the subscriptions of the like requests started by requestLikeShow and
     * requestLikeComment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.tv_user)
    protected TextView userNameView;
    @ViewById(R.id.tv_nice_time)
    protected TextView niceTimeView;

    @ViewById(R.id.ll_user_verify)
    protected View userVerifyLayout;
    @ViewById(R.id.ll_user_info)
    protected LinearLayout userInfoLayout;
    @ViewById(R.id.user_info_name)
    protected TextView userInfoNameView;
    @ViewById(R.id.medal_list_rv)
    protected ArtSmallMedalListView medalListView;
    @ViewById(R.id.nice_v)
    protected ImageView niceVIcon;
    @ViewById(R.id.tv_v_desc)
    protected TextView verifyDescView;

    @ViewById(R.id.view_goods_info)
    protected RecommendHeaderSkuItemView goodsInfoView;

    @ViewById(R.id.ll_evaluate)
    protected LinearLayout evaluateLayout;
    @ViewById(R.id.iv_evaluate)
    protected RemoteDraweeView evaluateIcon;
    @ViewById(R.id.tv_evaluate)
    protected TextView evaluateText;

    @ViewById(R.id.tv_content)
    protected AtFriendsEllipsizeTextView contentView;

    @ViewById(R.id.ll_view_all)
    protected LinearLayout viewAllLayout;

    @ViewById(R.id.view_topic_list)
    protected TopicListView topicListView;

    @ViewById(R.id.multi_img_container)
    protected FrameLayout multiImgContainer;

    @ViewById(R.id.ll_like)
    protected LinearLayout likeLayout;
    @ViewById(R.id.iv_like)
    protected ImageView likeIcon;
    @ViewById(R.id.tv_like_num)
    protected TextView likeNumView;

    @ViewById(R.id.ll_comment)
    protected LinearLayout commentLayout;
    @ViewById(R.id.iv_comment)
    protected ImageView commentIcon;
    @ViewById(R.id.tv_comment_num)
    protected TextView commentNumView;
    @ViewById(R.id.ll_more)
    protected LinearLayout moreLayout;

    @ViewById(R.id.ll_hot_comment)
    protected LinearLayout hotCommentLayout;
    @ViewById(R.id.tv_from)
    protected TextView fromView;

    @ViewById(R.id.ll_comment_like)
    protected LinearLayout commentLikeLayout;
    @ViewById(R.id.iv_comment_like)
    protected ImageView commentLikeIcon;
    @ViewById(R.id.tv_comment_like_num)
    protected TextView commentLikeNumView;
    @ViewById(R.id.tv_comment_content)
    protected TextView commentContentView;

    public DiscoverRecommendView(Context context) {
        this(context, null);
    }

    public DiscoverRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after the annotated views are injected, so the listeners attach to non-null views here.
     */
    @AfterViews
    protected void init() {
        smallTextMode = LocalDataPrvdr.getBoolean("KEY_DIS_REC_SMALL_TEXT", false);
        bindClickListeners();
    }

    @Override
    protected void bindData() {
        // The item must be a Show; the cast runs whenever an item is present.
        if (data != null && data.getItem() != null) {
            show = (Show) data.getItem();
        }

        // Without a post or an author nothing is rebound, so the card keeps showing its previous
        // contents.
        if (show == null || show.user == null) {
            return;
        }

        // Goods and badge are bound first; bindSku also sets skuItem, which onSkuClick reads
        // later.
        displayShow = show.isSkuComment() ? show.imgInfo : show;
        bindSku();
        bindEvaluate();

        if (!TextUtils.isEmpty(show.decoratedContent) || !TextUtils.isEmpty(show.content)) {
            String text = !TextUtils.isEmpty(show.decoratedContent) ? show.decoratedContent : show.content;
            contentView.setVisibility(View.VISIBLE);

            // Large text only for a post with no images while the small-text flag is off: a
            // text-only post gets size 24 with 2dp extra spacing, any post with images gets 15
            // with 3dp.
            if ((displayShow == null || displayShow.images == null || displayShow.images.isEmpty()) && !smallTextMode) {
                // 大字号
                contentView.setTextSize(24.0f);
                contentView.setLineSpacing(ConvertUtils.dp2px(2.0f), contentView.getLineSpacingMultiplier());
            } else {
                contentView.setTextSize(15.0f);
                contentView.setLineSpacing(ConvertUtils.dp2px(3.0f), contentView.getLineSpacingMultiplier());
            }

            // Called after the size is set, so the paint that bindTextMore measures with already
            // has the new text size.
            bindTextMore(text);

            contentView.setData(text);
            // The span callbacks only set the enter extras; no navigation starts here.
            contentView.setClickSpanListener(new AtFriendsEllipsizeTextView.MentionClickListener() {
                @Override
                public void onUserClick() {
                    SceneModuleConfig.setEnterExtras(buildSrcTypeParams(LogSrcType.DESCRIPTION));
                }

                @Override
                public void onTopicClick() {
                    SceneModuleConfig.setEnterExtras(getExtrasForEnterTagDetail());
                }
            });
        } else {
            // With no text the view-all row is hidden too, since bindTextMore is not reached.
            contentView.setVisibility(View.GONE);
            viewAllLayout.setVisibility(View.GONE);
        }

        bindTopics();

        // The image block is shown only when displayShow has at least one image.
        if (displayShow != null && displayShow.images != null && !displayShow.images.isEmpty()) {
            multiImgContainer.setVisibility(View.VISIBLE);
            bindImages();
        } else {
            multiImgContainer.setVisibility(View.GONE);
        }

        // Runs last; its user header layout measures the count views it fills itself.
        bindActions();
    }

    /**
     * The player calls map onto three video helpers: start and resume both resume, stop-play and
     * pause both pause, and stop stops playback.
     */
    @Override
    public void startPlay() {
        resumeVideo();
    }

    @Override
    public void resume() {
        resumeVideo();
    }

    @Override
    public void stopPlay() {
        pauseVideo();
    }

    @Override
    public void pause() {
        pauseVideo();
    }

    @Override
    public void stop() {
        stopVideo();
    }

    public void onRecycled() {

    }

    /**
     * Attached once per view instance in init; each handler reads the current fields, so rebinding
     * needs no new listeners.
     */
    private void bindClickListeners() {
        contentView.setOnClickListener(this::onTextClick);
        likeLayout.setOnClickListener(this::onLikeLayoutClick);
        likeIcon.setOnClickListener(this::onLikeIconClick);
        likeNumView.setOnClickListener(this::onLikeNumClick);
        commentLayout.setOnClickListener(this::onCommentLayoutClick);
        commentIcon.setOnClickListener(this::onCommentIconClick);
        commentNumView.setOnClickListener(this::onCommentNumClick);
        moreLayout.setOnClickListener(this::onMoreClick);
        multiImgContainer.setOnClickListener(this::onImageClick);

        commentLikeLayout.setOnClickListener(this::onCommentLikeLayoutClick);
        commentLikeIcon.setOnClickListener(this::onCommentLikeIconClick);
        commentLikeNumView.setOnClickListener(this::onCommentLikeNumClick);
        commentContentView.setOnClickListener(this::onCommentContentClick);
    }

    /**
     * Puts a pooled multi-image view for displayShow into multiImgContainer, then sizes it: a
     * clamped box for a video, full width otherwise.
     */
    private void bindImages() {
        MultiViewPoolManager factory = multiImgFactory;
        if (factory == null || displayShow == null || displayShow.images == null || displayShow.images.isEmpty()) {
            return;
        }
        // The current view is reused when its display size matches what is needed: -1 for a video
        // post, the image count otherwise. E.g. a view showing 3 images is reused for a 3-image
        // post but recycled for a 4-image post.
        boolean needRebind = true;
        if (multiView != null) {
            int count = displayShow.images.size();
            int moreCount = show.type == ShowTypes.VIDEO ? -1 : count;
            if (multiView.getDisplayImageSize() == moreCount) {
                needRebind = false;
            } else {
                // A view still attached to a parent cannot be added to another one, so it is
                // detached before returning to the pool.
                multiImgContainer.removeAllViews();
                factory.recycleView(multiView);
                multiView = null;
            }
        }

        if (needRebind) {
            // Listeners are attached only to a newly acquired view; a reused view keeps the ones
            // set when this card acquired it.
            multiView = factory.acquireView(displayShow);
            multiView.setIsWebPEnabled(true);
            multiView.setOnSingleClickListenerWithStr(imageListener);
            multiView.setOnSkuClickListener(skuListener);
            multiView.setOnImgChangedListener(imageChangeListener);
            multiImgContainer.addView(multiView);
        } else {
            // A reused view only gets the new data and the feed flag.
            multiView.setData(displayShow);
            multiView.setFeed(true);
        }

        // Only a VideoTagView with a short video of a video-type display show takes this sized
        // branch, and it returns before the full-width reset below.
        if (multiView instanceof VideoTagView && displayShow.shortVideo != null && (displayShow.type == ShowTypes.VIDEO)
                && displayShow.images != null && !displayShow.images.isEmpty()) {
            Image item = displayShow.images.get(0);
            if (item == null) {
                return;
            }
            // A non-positive sharpRatio counts as square.
            float sharpRatio = item.sharpRatio > 0 ? item.sharpRatio : 1F;
            // 比例限制在 3:4 到 4:3 之间
            float ratio = sharpRatio > 1.3333334f ? 1.3333334f : (sharpRatio < 0.75f ? 0.75f : sharpRatio);

            // The box side is 60% of the screen width and ratio is width over height. E.g. on a
            // 1080-pixel screen maxValue is 648: sharpRatio 2.0 clamps to 1.3333334, giving 648 by
            // 485 (the cast truncates 485.99...), and 0.5 clamps to 0.75, giving 486 by 648.
            double maxValue = ScreenUtils.getScreenWidth() * 0.6;
            double ratioValue = maxValue * ratio;
            Log.d("--------- video ratio:" + ratio + "-- maxValue:" + maxValue + "-- ratioValue:" + ratioValue);
            int currentWidth;
            int currentHeight;
            if (ratio < 1) {
                currentWidth = (int) ratioValue;
                currentHeight = (int) maxValue;
            } else {
                currentWidth = (int) maxValue;
                currentHeight = (int) (maxValue / ratio);
            }

            FrameLayout.LayoutParams layoutParams;
            layoutParams = new FrameLayout.LayoutParams(currentWidth, currentHeight);
            layoutParams.leftMargin = ConvertUtils.dp2px(16f);
            multiView.setLayoutParams(layoutParams);

            ((VideoTagView) multiView).prepareVideoView();

            // When clamping changed the ratio, the video is sized as the unclamped ratio would fit
            // in maxValue: sharpRatio 2.0 gives 648 by 324 inside the 648 by 485 box, 0.5 gives
            // 324 by 648 inside 486 by 648. Unclamped ratios are the same float, so the exact
            // comparison holds.
            if (ratio != sharpRatio) {
                int cropWidth;
                int cropHeight;
                if (sharpRatio < 1) {
                    cropHeight = (int) maxValue;
                    cropWidth = (int) (maxValue * sharpRatio);
                } else {
                    cropHeight = (int) (maxValue / sharpRatio);
                    cropWidth = (int) maxValue;
                }
                ((VideoTagView) multiView).resizeVideo(ratio, cropWidth, cropHeight);
            } else {
                ((VideoTagView) multiView).resizeVideo(ratio, currentWidth, currentHeight);
            }
            // Returns so the full-width reset below does not undo the video box.
            return;
        }

        // Pooled views may still carry the fixed size and 16 margin set by the video branch.
        // Non-video content is put back to the full width, wrap-content height and no margin.
        multiView.getLayoutParams().width = ScreenUtils.getScreenWidth();
        multiView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ViewGroup.MarginLayoutParams) multiView.getLayoutParams()).leftMargin = 0;
    }

    /**
     * Counts are bound before bindUser because layoutNormalUser and layoutVerifiedUser read the
     * text of likeNumView and commentNumView to budget the name width. The more button is hidden
     * for SKU comments.
     */
    private void bindActions() {
        moreLayout.setVisibility(show.isSkuComment() ? View.GONE : View.VISIBLE);
        // 点赞数
        bindLikeCount();
        // 评论数
        bindCommentCount();

        bindUser();
    }

    /**
     * Counts from 10000 up are shown in units of 10000 with a w suffix; a remainder under 1000
     * drops the decimal: 10500 gives 1w, 12345 gives 1.2w, 19999 gives 2.0w, 9999 stays 9999.
     * String.format uses the default locale, so the decimal separator follows the device.
     */
    @SuppressLint("DefaultLocale")
    private void bindCommentCount() {
        int commentNum = show.commentsNum;
        if (commentNum <= 0) {
            commentNumView.setText(NO_LOCATION);
            commentNumView.setVisibility(View.GONE);
        } else {
            String value;
            if (commentNum >= 10000) {
                if (commentNum % 10000 < 1000) {
                    value = show.commentsNum / 10000 + "w";
                } else {
                    value = String.format("%.1fw", (float) commentNum / 10000);
                }
            } else {
                value = String.valueOf(commentNum);
            }

            commentNumView.setText(value);
            commentNumView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an exact multiple of 10000 drops the decimal, e.g. 20000 gives 2w; any other count from
     * 10000 up gets one decimal, e.g. 12345 gives 1.2w.
     */
    @SuppressLint("DefaultLocale")
    private void bindLikeCount() {
        if (likeIcon == null || likeNumView == null) {
            return;
        }

        // Zero or negative likes clear and hide the number and unselect the icon, and nothing else
        // is updated.
        if (show == null || show.zanNum <= 0) {
            likeIcon.setSelected(false);
            likeNumView.setText(NO_LOCATION);
            likeNumView.setVisibility(View.GONE);
            return;
        }
        // Icon and number both carry the liked state so they are drawn as selected together.
        likeIcon.setSelected(show.zaned);

        String likeStr;
        if (show.zanNum >= 10_000) {
            if (show.zanNum % 10000 == 0) { // 可整除时
                likeStr = show.zanNum / 10000 + "w";
            } else {
                likeStr = String.format("%.1fw", (float) show.zanNum / 10000);
            }
        } else {
            likeStr = String.valueOf(show.zanNum);
        }

        likeNumView.setText(likeStr);
        likeNumView.setSelected(show.zaned);
        likeNumView.setVisibility(View.VISIBLE);
    }

    /**
     * The avatar's own verified badge is hidden on every bind; verification shows only through the
     * header layout chosen below.
     */
    private void bindUser() {
        avatarView.setData(show.user);
        avatarView.hideVerifiedView();

        // Needs the mode flag, a verified user and a non-empty description; if any is missing, the
        // normal layout is used.
        boolean showVerifyInfo = verifiedMode && show.user.getVerified()
                && show.user.verifyInfo != null
                && !TextUtils.isEmpty(show.user.verifyInfo.description);
        if (showVerifyInfo) {
            layoutVerifiedUser();
        } else {
            layoutNormalUser();
        }
    }

    /**
     * Shows the evaluation row only for an evaluation post with text; the icon also needs a URL
     * and a positive width and height.
     */
    private void bindEvaluate() {
        if (show.isEvaluate() && show.evaluateText != null) {
            evaluateLayout.setVisibility(VISIBLE);

            if (show.evaluateIcon != null
                    && !TextUtils.isEmpty(show.evaluateIcon.icon)
                    && show.evaluateIcon.width > 0
                    && show.evaluateIcon.height > 0) {
                // Icon size is half the given width and height in dp, e.g. 64 by 40 becomes 32dp
                // by 20dp.
                evaluateIcon.getLayoutParams().width = ConvertUtils.dp2px(show.evaluateIcon.width / 2.0f);
                evaluateIcon.getLayoutParams().height = ConvertUtils.dp2px(show.evaluateIcon.height / 2.0f);
                evaluateIcon.setUri(Uri.parse(show.evaluateIcon.icon));
                evaluateIcon.setVisibility(VISIBLE);
            } else {
                evaluateIcon.setVisibility(GONE);
            }

            show.evaluateText.applyToView(evaluateText);
        } else {
            evaluateLayout.setVisibility(GONE);
        }
    }

    /**
     * An evaluation post's skuInfo wins over the first goodsInfo entry; with neither, skuItem is
     * null and the goods card is hidden.
     */
    private void bindSku() {
        if (show.isEvaluate() && show.skuInfo != null) {
            skuItem = show.skuInfo.toSkuItem();
        } else if (show.goodsInfo != null && !show.goodsInfo.isEmpty()) {
            skuItem = show.goodsInfo.get(0);
        } else {
            skuItem = null;
        }

        if (skuItem == null) {
            goodsInfoView.setVisibility(View.GONE);
            return;
        }
        goodsInfoView.setVisibility(View.VISIBLE);
        // The post's corner icon is written onto the chosen item itself before it is handed to the
        // card.
        skuItem.cornerIcon = show.cornerIcon;
        goodsInfoView.setData(new IndexedItem(GOODS_TYPE, skuItem));
        goodsInfoView.setOnClickListener(this::onSkuClick);
    }

    /**
     * Caps the name width so the header row fits: screen width minus fixed allowances (88dp name
     * area, 18dp time, 20dp comment icon), the measured time text plus 8dp, and the measured
     * comment and like texts plus 17dp and 18dp, with 4dp more for each non-empty count.
     */
    private void layoutNormalUser() {
        userVerifyLayout.setVisibility(GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        userNameView.setText(show.user.getName());
        String niceTime = show.niceTime;
        niceTimeView.setText(niceTime);
        int niceTimeWidth = TextUtils.isEmpty(niceTime) ? 0
                : ConvertUtils.dp2px(8.0f) + (int) (niceTimeView.getPaint().measureText(niceTime));

        int maxUserWidth = ConvertUtils.dp2px(88.0f);
        int maxNiceTimeWidth = ConvertUtils.dp2px(18.0f);
        int maxCommentIconWidth = ConvertUtils.dp2px(20.0f);

        // SKU comments drop the 20dp comment icon allowance and shrink the 88dp reserve by 20dp,
        // leaving 40dp more for the name.
        if (show.isSkuComment()) {
            maxUserWidth -= ConvertUtils.dp2px(20.0f);
            maxCommentIconWidth = 0;
        }
        // These read the texts just set by bindCommentCount and bindLikeCount; an empty count adds
        // only its fixed allowance.
        String commentText = commentNumView.getText().toString();
        int maxCommentTextWidth = ConvertUtils.dp2px(17.0f);
        if (!TextUtils.isEmpty(commentText)) {
            maxCommentTextWidth += ConvertUtils.dp2px(4.0f) + (int) (commentNumView.getPaint().measureText(commentText));
        }
        String likeNumText = likeNumView.getText().toString();
        int likeNumTextWidth = ConvertUtils.dp2px(18f);
        if (!TextUtils.isEmpty(likeNumText)) {
            likeNumTextWidth += ConvertUtils.dp2px(4.0f) + (int) (likeNumView.getPaint().measureText(likeNumText));
        }

        // E.g. at 3 pixels per dp on a 1080-pixel screen, with no time, empty counts and a regular
        // post: 1080 - 264 - 54 - 60 - 51 - 54 = 597 pixels.
        int maxTextLength = ScreenUtils.getScreenWidth() - maxUserWidth - niceTimeWidth -
                maxNiceTimeWidth - maxCommentIconWidth - maxCommentTextWidth
                - likeNumTextWidth;
        ArrayList<ArtMedalItem> artMedalItems = show.user.artMedalList;
        medalListView.setListData(artMedalItems);
        if (artMedalItems != null && !artMedalItems.isEmpty()) {
            // Medal space counts at most 3 medals, 13dp each with 2dp between plus 8dp, so 5
            // medals take 3*13 + 2*2 + 8 = 51dp off the name width.
            int medalCount = Math.min(3, artMedalItems.size());
            int medalWidth = medalCount * ConvertUtils.dp2px(13.0f) + (medalCount - 1) * ConvertUtils.dp2px(2.0f) + ConvertUtils.dp2px(8.0f);
            int usernameWidth = maxTextLength - medalWidth;
            userNameView.setMaxWidth(usernameWidth);
        } else {
            userNameView.setMaxWidth(maxTextLength);
        }
    }

    /**
     * Same budget for the verified header: a 96dp reserve, 18dp for the verify icon and the
     * measured description plus 16dp take the place of the name-area and time allowances, and no
     * medal space is taken.
     */
    private void layoutVerifiedUser() {
        userInfoLayout.setVisibility(GONE);
        userVerifyLayout.setVisibility(View.VISIBLE);
        userInfoNameView.setText(show.user.getName());
        verifyDescView.setText(show.user.verifyInfo.description);

        int maxUserWidth = ConvertUtils.dp2px(96.0f);
        int verifyIconWidth = ConvertUtils.dp2px(18.0f);
        String descText = verifyDescView.getText().toString();
        int maxDescWidth = ConvertUtils.dp2px(16.0f);
        if (!TextUtils.isEmpty(descText)) {
            maxDescWidth += (int) (verifyDescView.getPaint().measureText(descText));
        }
        int maxCommentIconWidth = ConvertUtils.dp2px(20.0f);

        if (show.isSkuComment()) {
            maxUserWidth -= ConvertUtils.dp2px(20.0f);
            maxCommentIconWidth = 0;
        }
        String commentText = commentNumView.getText().toString();
        int maxCommentTextWidth = ConvertUtils.dp2px(17.0f);
        if (!TextUtils.isEmpty(commentText)) {
            maxCommentTextWidth += ConvertUtils.dp2px(4.0f) + (int) (commentNumView.getPaint().measureText(commentText));
        }
        String likeNumText = likeNumView.getText().toString();
        int likeNumTextWidth = ConvertUtils.dp2px(18f);
        if (!TextUtils.isEmpty(likeNumText)) {
            likeNumTextWidth += ConvertUtils.dp2px(4.0f) + (int) (likeNumView.getPaint().measureText(likeNumText));
        }

        int maxTextLength = ScreenUtils.getScreenWidth() - maxUserWidth - verifyIconWidth -
                maxDescWidth - maxCommentIconWidth - maxCommentTextWidth - likeNumTextWidth;
        userInfoNameView.setMaxWidth(maxTextLength);
    }

    /**
     * Two error codes carried in the throwable's message each select one of the two blacklist
     * tips; any other error shows no toast.
     */
    private void showBlacklistTip(Throwable throwable) {
        if (String.valueOf(100305).equals(throwable.getMessage())) {
            ToastUtils.show(R.string.add_you_to_blacklist_tip);
        }
        if (String.valueOf(100304).equals(throwable.getMessage())) {
            ToastUtils.show(R.string.you_add_him_to_blacklist_tip);
        }
    }

    /**
     * Optimistic like: the event is logged and the request built from the state before the flip,
     * then toggleShowLike flips the local state at once, and a failed request flips the captured
     * post back through onLikeShowError.
     */
    private void requestLikeShow() {
        try {
            logLikeEvent();
            Completable request;
            if (show.isSkuComment()) {
                // The SKU comment API gets the current liked state, while likeShow gets the target
                // state.
                request = ShopSkuApi.likeCommentById(show.zaned, show.id);
            } else {
                request = ShowDataProvider.likeShow(show, !show.zaned);
            }
            // Captured so a late error reverts the post that was liked, even if the card has been
            // rebound to another post by then.
            final Show likedShow = show;
            Disposable disposable = request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.EMPTY_ACTION,
                            throwable -> onLikeShowError(likedShow, throwable));
            disposables.add(disposable);
            toggleShowLike(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enter extras for a SKU comment's detail screen; comment adds src_type comment_button. A
     * failure part-way returns the entries put so far.
     */
    private Map<String, String> buildGoodsCommentParams(boolean comment) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.CARD_TYPE, CardType.GOODS_COMMENT);
            params.put(NiceLogExtras.UID, String.valueOf(show.user.getId()));
            params.put(NiceLogExtras.GOODS_ID, show.getGoodsId());
            params.put(NiceLogExtras.COMMENT_ID, String.valueOf(show.id));
            if (comment) {
                params.put(NiceLogExtras.SRC_TYPE, LogSrcType.COMMENT_BUTTON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same for a regular post, with sid and sid_type in place of the goods and comment ids.
     */
    private Map<String, String> buildShowParams(boolean comment) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.CARD_TYPE, CardType.SHOW);
            params.put(NiceLogExtras.UID, String.valueOf(show.user.getId()));
            params.put(NiceLogExtras.SID, String.valueOf(show.id));
            params.put(NiceLogExtras.SID_TYPE, show.isVideoType() ? SidType.VIDEO : SidType.PHOTO);
            if (comment) {
                params.put(NiceLogExtras.SRC_TYPE, LogSrcType.COMMENT_BUTTON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Only channel, card type and the given src_type; used for author and mention taps.
     */
    private Map<String, String> buildSrcTypeParams(String srcType) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.CARD_TYPE, show.isSkuComment() ? CardType.GOODS_COMMENT : CardType.SHOW);
            params.put(NiceLogExtras.SRC_TYPE, srcType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Only a comment that is still shown is redrawn.
     */
    private void toggleCommentLike(Comment comment) {
        // Skipped when the view has no context.
        if (comment == null || getContext() == null) {
            return;
        }
        comment.isLike = !comment.isLike;
        if (comment.isLike) {
            comment.likeNum = comment.likeNum + 1;
        } else {
            comment.likeNum = comment.likeNum - 1;
        }
        // Clamped so unliking at 0 gives 0 rather than -1.
        comment.likeNum = Math.max(0, comment.likeNum);
        if (comment == currentComment) {
            refreshCommentLike();
        }
    }

    /**
     * Also the rollback path for a failed like request, on the show that was liked; bindLikeCount
     * redraws from the flipped state only while that show is still bound.
     */
    private void toggleShowLike(Show target) {
        if (target == null || getContext() == null) {
            return;
        }
        target.zaned = !target.zaned;
        if (target.zaned) {
            target.zanNum = target.zanNum + 1;
        } else {
            target.zanNum = target.zanNum - 1;
        }
        // Clamped at zero as for comments, so a revert never shows a negative count.
        target.zanNum = Math.max(0, target.zanNum);
        if (target == show) {
            bindLikeCount();
        }
    }

    /**
     * Draws the like state from currentComment, or an unselected empty state when there is none.
     */
    private void refreshCommentLike() {
        if (commentLikeIcon == null || commentLikeNumView == null) {
            return;
        }

        if (currentComment != null) {
            commentLikeIcon.setSelected(currentComment.isLike);
            commentLikeNumView.setText(currentComment.likeNum > 0 ?
                    String.valueOf(currentComment.likeNum) : "");
            commentLikeNumView.setSelected(currentComment.isLike);
        } else {
            commentLikeIcon.setSelected(false);
            commentLikeNumView.setSelected(false);
            commentLikeNumView.setText("");
        }
    }

    /**
     * Shows the first of show.comments in the hot comment row, hiding the row when there are none.
     */
    private void bindHotComment() {
        if (show.comments == null || show.comments.isEmpty()) {
            hotCommentLayout.setVisibility(View.GONE);
            return;
        } else {
            hotCommentLayout.setVisibility(View.VISIBLE);
        }
        currentComment = show.comments.get(0);
        // A null first comment leaves the row visible with whatever it showed before.
        if (currentComment == null) {
            return;
        }

        User fromUser = currentComment.user;
        if (fromUser != null) {
            fromView.setText(String.format("来自 %s", fromUser.getName()));
            fromView.setVisibility(View.VISIBLE);
        } else {
            fromView.setVisibility(View.GONE);
        }

        int likeNum = currentComment.likeNum;
        // Only the count is written here; the selected state of icon and number is set by
        // refreshCommentLike.
        commentLikeNumView.setText(likeNum > 0 ? String.valueOf(likeNum) : "");
        commentContentView.setText(currentComment.content);
    }

    /**
     * Extras for entering the goods page from the goods card; a SKU comment carries comment_id, a
     * regular post carries sid and sid_type.
     */
    private Map<String, String> getExtrasForEnterGoods() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.CARD_TYPE, show.isSkuComment() ? CardType.GOODS_COMMENT : CardType.SHOW);
            params.put(NiceLogExtras.UID, String.valueOf(show.user.getId()));
            params.put(NiceLogExtras.GOODS_ID, show.getGoodsId());
            params.put(NiceLogExtras.SRC_TYPE, LogSrcType.GOODS_ITEM);
            if (show.isSkuComment()) {
                params.put(NiceLogExtras.COMMENT_ID, String.valueOf(show.id));
            } else {
                params.put(NiceLogExtras.SID, String.valueOf(show.id));
                params.put(NiceLogExtras.SID_TYPE, show.isVideoType() ? SidType.VIDEO : SidType.PHOTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Extras for topic spans in the text, with src_type description.
     */
    private Map<String, String> getExtrasForEnterTagDetail() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.CARD_TYPE, show.isSkuComment() ? CardType.GOODS_COMMENT : CardType.SHOW);
            params.put(NiceLogExtras.SRC_TYPE, LogSrcType.DESCRIPTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Stored by logShareClick under the cardShareAction key.
     */
    private Map<String, String> getExtrasForShareChannel() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.CLICK_TYPE, "share_channel");
            params.put(NiceLogExtras.SID, String.valueOf(show.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Runs on the main thread through observeOn: shows any blacklist tip, then undoes the
     * optimistic toggle on the captured comment.
     */
    private void onLikeCommentError(Comment likedComment, Throwable throwable) throws Exception {
        showBlacklistTip(throwable);
        toggleCommentLike(likedComment);
    }

    private void onLikeShowError(Show likedShow, Throwable throwable) throws Exception {
        showBlacklistTip(throwable);
        toggleShowLike(likedShow);
    }

    /**
     * Passes the bound post to the listener; does nothing once the listener is gone.
     */
    private void sendDetailEvent(CommentMode mode) {
        if (showListenerRef != null && showListenerRef.get() != null) {
            showListenerRef.get().onShowComment(show, mode);
        }
    }

    private void logLargerImageClick(String imgId) {
        if (getContext() == null || show == null) {
            return;
        }

        try {
            Map<String, String> params = new HashMap<>();
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.SID, String.valueOf(show.id));
            params.put(NiceLogExtras.IMG_ID, imgId);
            NiceLogAgent.onXLogEvent("clickLargerImageAction", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logPlayVideoClick() {
        if (getContext() == null || show == null) {
            return;
        }

        try {
            Map<String, String> params = new HashMap<>();
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.SID, String.valueOf(show.id));
            NiceLogAgent.onXLogEvent("clickPlayVideoAction", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the local flip: zaned still holds the old state, so a post not yet liked
     * logs cardLike or commentLike.
     */
    private void logLikeEvent() {
        if (getContext() == null || show == null) {
            return;
        }

        try {
            String event;
            Map<String, String> params = new HashMap<>();
            params.put(NiceLogExtras.CHANNEL, channel.type);
            params.put(NiceLogExtras.CARD_TYPE, show.isSkuComment() ? CardType.GOODS_COMMENT : CardType.SHOW);
            params.put(NiceLogExtras.UID, String.valueOf(show.user.getId()));
            if (show.isSkuComment()) {
                params.put(NiceLogExtras.GOODS_ID, show.getGoodsId());
                params.put(NiceLogExtras.COMMENT_ID, String.valueOf(show.id));
                event = show.zaned ? "commentUnLike" : "commentLike";
            } else {
                params.put(NiceLogExtras.SID, String.valueOf(show.id));
                params.put(NiceLogExtras.SID_TYPE, show.isVideoType() ? SidType.VIDEO : SidType.PHOTO);
                event = show.zaned ? "cardUnLike" : "cardLike";
            }

            NiceLogAgent.onXLogEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the share button tap and stores the share-channel extras for the following step.
     */
    private void logShareClick() {
        if (getContext() == null || show == null) {
            return;
        }

        try {
            Map<String, String> extras = new HashMap<>();
            extras.put(NiceLogExtras.CHANNEL, channel.type);
            extras.put(NiceLogExtras.CLICK_TYPE, "share_button");
            extras.put(NiceLogExtras.SID, String.valueOf(show.id));
            NiceLogAgent.onXLogEvent("cardShareAction", extras);
            SceneModuleConfig.setExtras("cardShareAction", getExtrasForShareChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*-----------------------click action--------------------------*/
    @CheckLogin(desc = "DiscoverRecommendView.onClickLike")
    private void onClickLike() {
        // Gate order: privacy dialog, login check, then the user limit dialog; the like is sent
        // only when all pass.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        if (!LoginChecker.canProceed()) {
            return;
        }

        if (show != null) {
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(contextRef.get());
                return;
            }
            requestLikeShow();
        }
    }

    /**
     * Avatar and both name views open the author; a null user URI does nothing and records no
     * extras.
     */
    @Click({R.id.avatar, R.id.user_info_name, R.id.tv_user})
    protected void onUserClick() {
        if (show != null && show.user != null) {
            if (Router.userUri(show.user) == null) {
                return;
            }
            SceneModuleConfig.setEnterExtras(buildSrcTypeParams(LogSrcType.AUTHOR));
            Router.handleUrlWithContext(Router.userUri(show.user), getContext());
        }
    }

    /**
     * view chooses comment mode and pic image mode: comment areas (true, false) give VIEW_COMMENT,
     * the text (false, false) gives SCROLL_TO_DESC, the image container (false, true) gives
     * NORMAL. A SKU comment ignores pic and opens its comment screen with 5 initial replies, view
     * only adding src_type.
     */
    private void openDetail(boolean view, boolean pic) {
        if (show == null) {
            return;
        }
        if (show.isSkuComment()) {
            SceneModuleConfig.setEnterExtras(buildGoodsCommentParams(view));
            ShopSkuCommentActivity_.intentBuilder(getContext())
                    .setId(show.goodsId)
                    .commentId(show.id)
                    .setReplyInitNumber(5)
                    .source("discover_recommend")
                    .start();
        } else {
            SceneModuleConfig.setEnterExtras(buildShowParams(view));
            if (pic) {
                sendDetailEvent(CommentMode.NORMAL);
            } else {
                sendDetailEvent(view ? CommentMode.VIEW_COMMENT : CommentMode.SCROLL_TO_DESC);
            }
        }
    }

    /**
     * The more button shares; SKU comments are skipped, matching bindActions hiding the button for
     * them.
     */
    private void onShareVideoClick() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded() || !LoginChecker.canProceed()) {
            return;
        }

        if (show != null && !show.isSkuComment() && showListenerRef != null && showListenerRef.get() != null) {
            logShareClick();
            showListenerRef.get().onShowTop(show);
        }
    }

    /**
     * Same optimistic flow as requestLikeShow, for currentComment; a null request sends nothing
     * and changes nothing.
     */
    private void requestLikeComment() {
        try {
            if (show == null || currentComment == null) {
                return;
            }

            Completable request;
            if (show.isSkuComment()) {
                // The SKU API gets the current liked state; likeComment gets the comment itself.
                request = ShopSkuApi.likeCommentById(currentComment.isLike, currentComment.id);
            } else {
                request = ShowDataProvider.likeComment(currentComment);
            }
            if (request == null) {
                return;
            }
            // Captured so a late error reverts the comment that was liked, even after the card is
            // rebound.
            final Comment likedComment = currentComment;
            Disposable disposable = request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.EMPTY_ACTION,
                            throwable -> onLikeCommentError(likedComment, throwable));
            disposables.add(disposable);
            toggleCommentLike(currentComment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCommentLikeIconClick(View view) {
        requestLikeComment();
    }

    private void onCommentLikeNumClick(View view) {
        requestLikeComment();
    }

    /**
     * Like layout, icon and number all run the same gated like.
     */
    private void onLikeLayoutClick(View view) {
        onClickLike();
    }

    private void onLikeIconClick(View view) {
        onClickLike();
    }

    private void onLikeNumClick(View view) {
        onClickLike();
    }

    /**
     * Comment layout, icon, number and hot comment text all open detail in comment mode.
     */
    private void onCommentLayoutClick(View view) {
        openDetail(true, false);
    }

    private void onCommentIconClick(View view) {
        openDetail(true, false);
    }

    private void onCommentLikeLayoutClick(View view) {
        requestLikeComment();
    }

    private void onCommentNumClick(View view) {
        openDetail(true, false);
    }

    private void onTextClick(View view) {
        openDetail(false, false);
    }

    private void onMoreClick(View view) {
        onShareVideoClick();
    }

    private void onImageClick(View view) {
        openDetail(false, true);
    }

    private void onCommentContentClick(View view) {
        openDetail(true, false);
    }

    /**
     * Records goods enter extras first, then routes by the item's detail URL, or by its id when
     * there is no URL; with neither, only the extras are set. The listener is set only while
     * skuItem is non-null.
     */
    private void onSkuClick(View view) {
        if (getContext() == null) {
            return;
        }
        SceneModuleConfig.setEnterExtras(getExtrasForEnterGoods());

        String id = skuItem.id;
        if (!TextUtils.isEmpty(skuItem.detailUrl)) {
            Router.handleUrlWithContext(Uri.parse(skuItem.detailUrl), getContext());
        } else if (!TextUtils.isEmpty(id)) {
            Router.handleUrlWithContext(Router.sneakerDetailByIdStrUri(id), getContext());
        }
    }

    /**
     * Static so it holds no card reference; position is ignored and a null item does nothing.
     */
    private static void onTopicItemClick(Context context, int position, Show.TopicInfo item) {
        if (item != null) {
            Router.openUrl(item.link, context);
        }
    }

    /*-----------------------  click action--------------------------*/


    private final ImagesClickListener imageListener = new ImagesClickListener() {
        // A video post in a VideoTagView opens the player; otherwise the listener gets the tap,
        // and an image id that cannot be read, e.g. pos past the list, only skips the log.
        @Override
        public void onImagesClick(ArrayList<String> urls, View v, int pos) {
            if (show == null) {
                return;
            }
            if (show.type == ShowTypes.VIDEO && multiView instanceof VideoTagView) {
                VideoShowPlayActivity.start(getContext(), show);
                logPlayVideoClick();
            } else {
                ShowListenerAdapter listener = showListenerRef != null ? showListenerRef.get() : null;
                if (listener != null) {
                    listener.onShowImageClick(urls, v, displayShow, pos);
                    try {
                        String imgId = String.valueOf(displayShow.images.get(pos).id);
                        logLargerImageClick(imgId);
                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    /**
     * SKU taps inside the image block prefer detailUrl and fall back to the SKU route; long
     * presses do nothing.
     */
    private final AbstractSkuView.SkuClickListener skuListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuClick(AbstractSkuView view) {
            Sku sku = view.getData();
            if (sku == null) {
                return;
            }
            if (TextUtils.isEmpty(sku.detailUrl)) {
                Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku), getContext());
            } else {
                Router.handleUrlWithContext(Uri.parse(sku.detailUrl), getContext());
            }
        }

        @Override
        public void onSkuLongClick(AbstractSkuView view) {

        }
    };

    /**
     * Pauses only while playing; any exception is printed and passed to DebugUtils.log. Like the
     * other video helpers it reads show.type, so it expects a bound post.
     */
    public void pauseVideo() {
        try {
            if (show.type == ShowTypes.VIDEO
                    && multiView instanceof VideoTagView) {
                if (((VideoTagView) multiView).isPlaying()) {
                    ((VideoTagView) multiView).pauseVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * Starts only for a video post with a short video in a VideoTagView.
     */
    public void resumeVideo() {
        if (show.type == ShowTypes.VIDEO && multiView instanceof VideoTagView && show.shortVideo != null) {
            ((VideoTagView) multiView).startVideo();
        }
    }

    public void stopVideo() {
        if (show.type == ShowTypes.VIDEO) {
            if (multiView instanceof VideoTagView) {
                ((VideoTagView) multiView).stopPlayback();
            }
        }
    }

    /**
     * Writes the pager position both here and onto show as the user swipes.
     */
    private final PositionListener imageChangeListener = new PositionListener() {
        @Override
        public void onPositionChanged(int oldPos, int newPos) {
            imageIndex = newPos;
            show.imageIndex = imageIndex;
        }
    };

    /**
     * Estimates overflow by comparing the one-line width of the whole text with maxLines lines of
     * screen width minus 16dp on each side. E.g. with 3 lines, a 1080-pixel screen and 48 pixels
     * per 16dp, text wider than 3 * 984 = 2952 pixels shows the view-all row.
     */
    private void bindTextMore(String text) {
        float textWidth = contentView.getPaint().measureText(text);

        if (textWidth > contentView.getMaxLines() * (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16f) * 2)) {
            viewAllLayout.setVisibility(View.VISIBLE);
            viewAllLayout.setOnClickListener(this::onMoreTextClick);
        } else {
            viewAllLayout.setVisibility(View.GONE);
        }
    }

    /**
     * View all acts as a tap on the text, so it opens detail scrolled to the description.
     */
    private void onMoreTextClick(View v) {
        contentView.performClick();
    }

    /**
     * Hidden when there are no topics or no context; the captured context goes to the static click
     * handler.
     */
    private void bindTopics() {
        Context context = getContext();
        if (show == null || context == null || show.topicInfoList == null || show.topicInfoList.isEmpty()) {
            topicListView.setVisibility(View.GONE);
            return;
        }

        topicListView.setVisibility(View.VISIBLE);
        topicListView.setTopics(show.topicInfoList);
        topicListView.setOnTopicClickListener((position, item) -> onTopicItemClick(context, position, item));
    }

    /**
     * Takes effect on the next bind, through bindUser.
     */
    public void setVerified(boolean verified) {
        verifiedMode = verified;
    }

    public void setChannel(DiscoverChannelData.DiscoverChannel channel) {
        this.channel = channel;
    }

    /**
     * Must be set before bindData for the image block to appear.
     */
    public void setMultiImgViewFactory(MultiViewPoolManager factory) {
        multiImgFactory = factory;
    }

    /**
     * Replaces any earlier listener; only a weak reference is kept, so the caller must hold the
     * listener itself.
     */
    public void setShowViewListener(ShowListenerAdapter listener) {
        showListenerRef = new WeakReference<>(listener);
    }
}
