/*
 * Renders one post card in a profile feed: author header, linked goods, evaluation badge, text,
 * topics, images or a short video, and like, comment and more counters. setData stores the post
 * and calls bindData, which picks displayShow (the post itself, or its imgInfo for a goods
 * comment) and fills each section. The images section comes from a pooled MultiBaseView obtained
 * from MultiViewPoolManager, so setMultiImgViewFactory must be called before binding. Like taps
 * update the counters at once and send a request, and a failed request flips them back. Card taps
 * go to the weakly held ShowListenerAdapter or to a goods-comment screen, each after the analytics
 * extras are recorded.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuCommentActivity_;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.video.ui.VideoShowPlayActivity;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.AnimatedView;
import com.quaronia.main.views.AtFriendsEllipsizeTextView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.PlayableView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.ImagesClickListener;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.views.feedview.PositionListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_profile_dynamic_show)
public class ProfileDynamicShowView extends BaseItemView
        implements FeedItemView<Show>, PlayableView, AnimatedView {
    public static final String TAG = "ProfileDynamicShowView";
    /**
     * Holds the subscription of each like request, so their error callbacks stay tied to this
     * view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Index of the image shown in a multi-image view. imageChangedListener updates it and also
     * copies it into show.imageIndex, so the post model keeps the position across rebinds.
     */
    public int imageIndex;
    @ViewById(R.id.rl_header)
    View headerView;
    @ViewById(R.id.medal_list_rv)
    ArtSmallMedalListView medalListView;
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.tv_user)
    protected TextView userNameView;
    @ViewById(R.id.tv_time)
    TextView timeView;
    @ViewById(R.id.tv_type)
    TextView typeView;
    @ViewById(R.id.view_goods_info)
    protected DynamicSkuListView goodsInfoView;
    @ViewById(R.id.ll_evaluate)
    protected LinearLayout evaluateLayout;
    @ViewById(R.id.iv_evaluate)
    protected RemoteDraweeView evaluateIconView;
    @ViewById(R.id.tv_evaluate)
    protected TextView evaluateTextView;
    @ViewById(R.id.tv_content)
    protected AtFriendsEllipsizeTextView contentView;
    @ViewById(R.id.ll_view_all)
    protected LinearLayout expandLayout;
    @ViewById(R.id.multi_img_container)
    protected FrameLayout multiImgContainer;
    @ViewById(R.id.tv_watch_num)
    TextView watchNumView;
    @ViewById(R.id.iv_more)
    protected ImageView moreIconView;
    @ViewById(R.id.ll_more)
    protected LinearLayout moreLayout;
    @ViewById(R.id.ll_like)
    protected LinearLayout likeLayout;
    @ViewById(R.id.iv_like)
    protected ImageView likeIconView;
    @ViewById(R.id.tv_like_num)
    protected TextView likeNumView;
    @ViewById(R.id.ll_comment)
    protected LinearLayout commentLayout;
    @ViewById(R.id.iv_comment)
    protected ImageView commentIconView;
    @ViewById(R.id.tv_comment_num)
    protected TextView commentNumView;
    @ViewById(R.id.view_topic_list)
    protected TopicListView topicListView;
    private Show show;
    /**
     * The post whose images and video are drawn: the post itself, or show.imgInfo when the post is
     * a goods comment. It may be null, and every image check treats null the same as an empty
     * list.
     */
    private Show displayShow;
    /**
     * Read once in initViews from local storage. It only changes the text size of posts that have
     * no images.
     */
    private boolean smallTextEnabled;
    private int position;
    private FeedType feedType;
    private DiscoverChannelData.DiscoverChannel channel;
    /**
     * Weak so the card does not keep the adapter alive. Each use checks both the reference and
     * get() for null.
     */
    private WeakReference<ShowListenerAdapter> showViewListenerRef;
    /**
     * Pool that supplies and takes back image and video views. While it is null, bindImages
     * returns before adding any view to the container.
     */
    private MultiViewPoolManager multiViewFactory;
    /**
     * The pooled view now inside multiImgContainer, kept so rebinding can reuse it when its
     * displayed image count still matches.
     */
    private MultiBaseView multiView;
    private final AbstractSkuView.SkuClickListener skuClickListener =
            new AbstractSkuView.SkuClickListener() {
                @Override
                public void onSkuClick(AbstractSkuView v) {
                    // A sku without data gives no navigation.
                    Sku sku = v.getData();
                    if (sku == null) {
                        return;
                    }
                    // With no detail URL, the route is built from the sku itself; otherwise the
                    // given URL is parsed and opened as is.
                    if (TextUtils.isEmpty(sku.detailUrl)) {
                        Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku), getContext());
                    } else {
                        Router.handleUrlWithContext(Uri.parse(sku.detailUrl), getContext());
                    }

                }

                @Override
                public void onSkuLongClick(AbstractSkuView v) {
                }
            };
    private final ImagesClickListener imageClickListener =
            new ImagesClickListener() {
                @Override
                public void onImagesClick(
                        ArrayList<String> urls, View v, int index) {
                    if (show == null) return;
                    // A video post opens the full-screen player with show (not displayShow) only
                    // when the pooled view really is a VideoTagView. Any other case goes to the
                    // adapter as an image click.
                    if (show.type == ShowTypes.VIDEO && multiView instanceof VideoTagView) {
                        VideoShowPlayActivity.start(
                                getContext(), show);
                        logClickPlayVideo();
                    } else if (showViewListenerRef != null && showViewListenerRef.get() != null) {
                        showViewListenerRef.get().onShowImageClick(urls, v, displayShow, index);
                        // The image id feeds analytics only. A null list or an index out of range
                        // throws, and the catch drops the log but keeps the click already handled
                        // above.
                        try {
                            String id = displayShow.images.get(index).id + "";
                            logClickLargerImage(id);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };

    private final PositionListener imageChangedListener =
            new PositionListener() {
                @Override
                public void onPositionChanged(int old, int newer) {
                    imageIndex = newer;
                    show.imageIndex = imageIndex;
                }
            };

    public ProfileDynamicShowView(Context context) {
        // Delegates with null attributes, so both constructors meet in the BaseItemView one.
        this(context, null);
    }

    public ProfileDynamicShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Show getData() {
        return show;
    }

    @Override
    public void setData(Show show) {
        this.show = show;
        // Forced to true before binding, so onAvatarClick's condition always passes for posts
        // given through this method.
        show.isDynamicAvatarClickable = true;
        // bindData may still replace show with the item in the inherited data field when that is
        // set.
        bindData();
    }

    private void onRootClick(View view) {
        openShowDetail(false, true);
    }

    private void onHeaderClick(View view) {
        openShowDetail(false, true);
    }

    private void onMultiImgClick(View view) {
        openShowDetail(false, true);
    }

    private void onContentClick(View view) {
        openShowDetail(false, true);
    }

    private void onLikeLayoutClick(View view) {
        onClickLike();
    }

    private void onLikeIconClick(View view) {
        onClickLike();
    }

    private void onLikeNumClick(View view) {
        onClickLike();
    }

    private void onCommentLayoutClick(View view) {
        // Every comment-area tap passes clickComment true and animatedIfNeed false, which yields
        // CommentMode.VIEW_COMMENT for regular posts.
        openShowDetail(true, false);
    }

    private void onCommentIconClick(View view) {
        openShowDetail(true, false);
    }

    private void onCommentNumClick(View view) {
        openShowDetail(true, false);
    }

    /**
     * position is accepted to match the topic click callback but is not used. A null topic does
     * nothing.
     */
    private static void openTopic(Context context, int position, Show.TopicInfo t) {
        if (t != null) {
            Router.openUrl(t.link, context);
        }
    }

    private void expandContent(View view) {
        // Replays a tap on the text view, which bindClickListeners routes to onContentClick, so
        // the expand row opens the detail like a text tap.
        contentView.performClick();
    }

    @Override
    protected void bindData() {
        // The inherited data item takes priority over the value from setData when both exist.
        if (data != null && data.getItem() != null) {
            show = (Show) data.getItem();
        }
        // Posts with no user are skipped entirely, so the views keep whatever an earlier bind left
        // in them.
        if (show != null && show.user != null) {
            bindUserInfo();
            // Goods comments keep their media in imgInfo. Every image and video step below reads
            // displayShow, while the counters and text read show.
            displayShow = show.isSkuComment() ? show.imgInfo : show;
            bindGoodsList();
            bindEvaluate();
            // Decorated content is preferred. The plain content is used only when the decorated
            // one is null or empty.
            String content =
                    !TextUtils.isEmpty(show.decoratedContent)
                            ? show.decoratedContent
                            : show.content;
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) multiImgContainer.getLayoutParams()).topMargin =
                        ConvertUtils.dp2px(16.0F);
                // Text-only posts get large 24sp text with 2dp extra spacing unless the small-text
                // flag is on. Posts with images always use 16sp with 3dp spacing.
                if (displayShow == null
                        || displayShow.images == null
                        || displayShow.images.isEmpty()) {
                    if (!smallTextEnabled) {
                        contentView.setTextSize(24);
                        contentView.setLineSpacing(
                                ConvertUtils.dp2px(2.0F), contentView.getLineSpacingMultiplier());
                    } else {
                        contentView.setTextSize(16);
                        contentView.setLineSpacing(
                                ConvertUtils.dp2px(3.0F), contentView.getLineSpacingMultiplier());
                    }
                } else {
                    contentView.setTextSize(16);
                    contentView.setLineSpacing(
                            ConvertUtils.dp2px(3.0F), contentView.getLineSpacingMultiplier());
                }

                // Decides on the expand row from the raw string before the text view gets it.
                bindExpandButton(content);
                contentView.setData(content);
                contentView.setClickSpanListener(new AtFriendsEllipsizeTextView.MentionClickListener() {
                    @Override
                    public void onUserClick() {
                        // Mention and topic taps inside the text only store analytics extras. The
                        // text view handles the navigation itself.
                        SceneModuleConfig.setEnterExtras(getSourceExtras("description"));
                    }

                    @Override
                    public void onTopicClick() {
                        SceneModuleConfig.setEnterExtras(getExtrasForEnterTagDetail());
                    }
                });
            } else {
                ((ViewGroup.MarginLayoutParams) multiImgContainer.getLayoutParams()).topMargin = 0;
                contentView.setVisibility(View.GONE);
                expandLayout.setVisibility(View.GONE);
            }
            // Watch count shows only for video posts whose shortVideo has a non-empty description.
            if (show.type == ShowTypes.VIDEO
                    && show.shortVideo != null
                    && !TextUtils.isEmpty(show.shortVideo.watchNumDesc)) {
                watchNumView.setText(show.shortVideo.watchNumDesc);
                watchNumView.setVisibility(View.VISIBLE);
            } else {
                watchNumView.setVisibility(View.GONE);
            }
            bindTopics();
            // The container is hidden when there is nothing to draw, and a pooled view already
            // inside it stays put until a later bind replaces it.
            if (displayShow == null
                    || displayShow.images == null
                    || displayShow.images.isEmpty()) {
                multiImgContainer.setVisibility(View.GONE);
            } else {
                multiImgContainer.setVisibility(View.VISIBLE);
                bindImages();
            }

            // Runs last because bindMoreButton reads show.user, which the check above already made
            // non-null.
            bindCounts();
        }
    }

    @Click({R.id.avatar, R.id.tv_user})
    protected void onAvatarClick() {
        // Router.userUri is called twice, once to check for null and once to navigate.
        if (show != null
                && show.user != null
                && Router.userUri(show.user) != null
                && show.isDynamicAvatarClickable) {
            Router.handleUrlWithContext(Router.userUri(show.user), getContext());
        }
    }

    public void onShown() {
        // onShown, resume and startPlay all start playback. pause and stop only pause a video that
        // is playing. onDestroyed and stopPlay end playback fully.
        startVideo();
    }

    @Override
    public void resume() {
        startVideo();
    }

    @Override
    public void pause() {
        pauseVideoIfPlaying();
    }

    @Override
    public void stop() {
        pauseVideoIfPlaying();
    }

    public void onDestroyed() {
        stopVideo();
    }

    public void onRecycled() {
    }

    @Override
    public void startPlay() {
        startVideo();
    }

    @Override
    public void stopPlay() {
        stopVideo();
    }

    public void pauseVideoIfPlaying() {
        // The try keeps a null show or a failing player call from leaving this lifecycle callback.
        // The error is only printed.
        try {
            if (show.type == ShowTypes.VIDEO && multiView instanceof VideoTagView) {
                if (((VideoTagView) multiView).isPlaying()) ((VideoTagView) multiView).pauseVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startVideo() {
        // Playback also needs shortVideo, unlike the pause and stop paths, which check only the
        // type and view class.
        if (show.type == ShowTypes.VIDEO
                && multiView instanceof VideoTagView
                && show.shortVideo != null) {
            ((VideoTagView) multiView).startVideo();
        }
    }

    public void stopVideo() {
        if (show.type == ShowTypes.VIDEO && multiView instanceof VideoTagView) {
            ((VideoTagView) multiView).stopPlayback();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    private void handleBlacklistError(Throwable t) {
        // The error message is compared as text with two numeric codes, and each match shows its
        // own toast. Other errors change nothing on screen beyond the rollback already done in
        // onLikeError.
        if (String.valueOf(100305).equals(t.getMessage())) {
            ToastUtils.show(R.string.add_you_to_blacklist_tip);
        }
        if (String.valueOf(100304).equals(t.getMessage())) {
            ToastUtils.show(R.string.you_add_him_to_blacklist_tip);
        }
    }

    @AfterViews
    protected void initViews() {
        // Runs once after view injection, so a later change to the stored flag only affects cards
        // created afterwards.
        smallTextEnabled = LocalDataPrvdr.getBoolean("KEY_DIS_REC_SMALL_TEXT", false);
        bindClickListeners();
    }

    @CheckLogin(desc = "ProfileDynamicShowView.onClickLike")
    private void onClickLike() {
        // Checks run in order: a privacy dialog or a failed login check stops the like. A limited
        // user gets a dialog instead of a request.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) return;
        if (!LoginChecker.check()) return;
        if (show != null) {
            if (UserLimitHelper.isUserLimited()) {
                // contextRef comes from BaseItemView. Its referent may have been released by this
                // point.
                UserLimitHelper.showUserLimitDialog(contextRef.get());
                return;
            }

            sendLikeRequest();
        }
    }

    private Map<String, String> getGoodsCommentExtras(boolean isClickComment) {
        Map<String, String> attrsMap = new HashMap<>();
        // The try around the puts means a null channel, user or goods id stops filling at the
        // first failing entry. The map built so far is still returned, so a null channel yields an
        // empty map.
        try {
            attrsMap.put("channel", channel.type);
            attrsMap.put("card_type", "goods_comment");
            attrsMap.put("uid", show.user.getId() + "");
            attrsMap.put("goods_id", show.getGoodsId());
            attrsMap.put("comment_id", show.id + "");
            if (isClickComment) attrsMap.put("src_type", "comment_button");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attrsMap;
    }

    private Map<String, String> getShowExtras(boolean clickComment) {
        Map<String, String> attrsMap = new HashMap<>();
        try {
            attrsMap.put("channel", channel.type);
            attrsMap.put("card_type", "show");
            attrsMap.put("uid", show.user.getId() + "");
            attrsMap.put("sid", show.id + "");
            // Video posts are tagged as video and every other type as photo. The same rule is used
            // in the goods-entry and like logs.
            attrsMap.put("sid_type", show.isVideoType() ? "video" : "photo");
            if (clickComment) attrsMap.put("src_type", "comment_button");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attrsMap;
    }

    private Map<String, String> getSourceExtras(String srcType) {
        Map<String, String> attrsMap = new HashMap<>();
        try {
            attrsMap.put("channel", channel.type);
            // Used for mention clicks in the text. Only channel, card type and the given source
            // type are recorded.
            attrsMap.put("card_type", show.isSkuComment() ? "goods_comment" : "show");
            attrsMap.put("src_type", srcType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attrsMap;
    }

    private void sendLikeRequest() {
        try {
            // Logged before the toggle, so the event name reflects the state before the tap: a
            // post already liked logs the unlike event.
            logLikeAction();
            // Both calls read zaned before it flips. The goods-comment call gets the current
            // state, while the post call gets its negation.
            Completable request =
                    show.isSkuComment()
                            ? ShopSkuApi.likeCommentById(show.zaned, show.id)
                            : ShowDataProvider.likeShow(show, !show.zaned);
            disposables.add(
                    request
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Functions.EMPTY_ACTION, ProfileDynamicShowView.this::onLikeError));
            // Optimistic update right after subscribing. With 5 likes and not liked, the card
            // shows 6 and selected before the server replies.
            toggleZanState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLikeError(Throwable throwable) throws Exception {
        // Flips the optimistic change back, so 6 and selected returns to 5 and not selected, then
        // shows a blacklist toast if the code matches.
        toggleZanState();
        handleBlacklistError(throwable);
    }

    private void toggleZanState() {
        if (show == null || this.getContext() == null) {
            return;
        }
        show.zaned = !show.zaned;
        if (show.zaned) {
            show.zanNum++;
        } else {
            show.zanNum--;
        }

        // Keeps the count from going below zero. A liked post whose count is 0 becomes not liked
        // with 0, not -1.
        show.zanNum = Math.max(0, show.zanNum);
        bindZanNum();
    }

    private Map<String, String> getExtrasForEnterGoods() {
        Map<String, String> attrsMap = new HashMap<>();
        try {
            attrsMap.put("channel", channel.type);
            // Goods entries carry comment_id for goods comments, or sid and sid_type for regular
            // posts, alongside the shared keys.
            attrsMap.put("card_type", show.isSkuComment() ? "goods_comment" : "show");
            attrsMap.put("uid", show.user.getId() + "");
            attrsMap.put("goods_id", show.getGoodsId());
            attrsMap.put("src_type", "goods_item");
            if (show.isSkuComment()) {
                attrsMap.put("comment_id", show.id + "");
            } else {
                attrsMap.put("sid", show.id + "");
                attrsMap.put("sid_type", show.isVideoType() ? "video" : "photo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attrsMap;
    }

    private Map<String, String> getExtrasForEnterTagDetail() {
        Map<String, String> attrsMap = new HashMap<>();
        try {
            attrsMap.put("channel", channel.type);
            attrsMap.put("card_type", show.isSkuComment() ? "goods_comment" : "show");
            attrsMap.put("src_type", "description");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attrsMap;
    }

    private Map<String, String> getExtrasForShareChannel() {
        Map<String, String> attrsMap = new HashMap<>();
        try {
            attrsMap.put("channel", channel.type);
            // Recorded with the share-button event in logShareAction so that the later channel
            // choice can carry the same post id.
            attrsMap.put("click_type", "share_channel");
            attrsMap.put("sid", show.id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attrsMap;
    }

    private void bindEvaluate() {
        // The whole badge needs both the evaluate flag and non-null text. The icon also needs a
        // non-empty URL and positive sizes.
        if (show.isEvaluate() && show.evaluateText != null) {
            evaluateLayout.setVisibility(View.VISIBLE);
            // 设置icon
            if (show.evaluateIcon != null
                    && !TextUtils.isEmpty(show.evaluateIcon.icon)
                    && show.evaluateIcon.width > 0
                    && show.evaluateIcon.height > 0) {
                // The icon's width and height are halved and then converted from dp. A 40 by 24
                // icon becomes 20dp by 12dp.
                evaluateIconView.getLayoutParams().width = ConvertUtils.dp2px(show.evaluateIcon.width / 2f);
                evaluateIconView.getLayoutParams().height = ConvertUtils.dp2px(show.evaluateIcon.height / 2f);
                evaluateIconView.setUri(Uri.parse(show.evaluateIcon.icon));
                evaluateIconView.setVisibility(View.VISIBLE);
            } else {
                evaluateIconView.setVisibility(View.GONE);
            }
            // 设置文案
            show.evaluateText.applyToView(evaluateTextView);

        } else {
            evaluateLayout.setVisibility(View.GONE);
        }
    }

    private void bindGoodsList() {
        List<SearchAllHeaderData.SkuItem> gdList = new ArrayList<>();
        // An evaluate post shows only its single skuInfo item, and the goodsInfo list is used only
        // when that does not apply.
        if (show.isEvaluate() && show.skuInfo != null) {
            gdList.add(show.skuInfo.toSkuItem());
        } else if (show.goodsInfo != null && !show.goodsInfo.isEmpty()) {
            gdList.addAll(show.goodsInfo);
        }
        if (gdList.isEmpty()) {
            goodsInfoView.setVisibility(View.GONE);
            return;
        }
        goodsInfoView.setVisibility(View.VISIBLE);
        goodsInfoView.setOnItemOperationListener(
                new ResultAllItemFragment.SimpleItemActionListener() {

                    @Override
                    public void onSkuClick(SearchAllHeaderData.SkuItem skuItem) {
                        // Extras are stored before routing. A detail URL takes priority, then the
                        // goods id, and a sku with neither opens nothing.
                        SceneModuleConfig.setEnterExtras(getExtrasForEnterGoods());
                        String goodsId = skuItem.id;
                        if (!TextUtils.isEmpty(skuItem.detailUrl)) {
                            Router.handleUrlWithContext(
                                    Uri.parse(skuItem.detailUrl), getContext());
                        } else if (!TextUtils.isEmpty(goodsId)) {
                            Router.handleUrlWithContext(
                                    Router.sneakerDetailByIdStrUri(goodsId), getContext());
                        }
                    }
                });
        SearchAllHeaderData dataItem = new SearchAllHeaderData();
        // Wrapped as one header item with no more button so the shared sku list view can draw it.
        // The index is fixed at 1.
        dataItem.showGoodsMoreButton = false;
        dataItem.skuItemList = gdList;
        goodsInfoView.setData(new IndexedItem(1, dataItem));
    }

    private void openShowDetail(boolean clickComment, boolean animatedIfNeed) {
        if (show == null) {
            return;
        }

        // Goods comments open the goods-comment screen with five initial replies. Other posts are
        // handed to the adapter, which receives the CommentMode.
        if (show.isSkuComment()) {
            SceneModuleConfig.setEnterExtras(getGoodsCommentExtras(clickComment));
            ShopSkuCommentActivity_.intentBuilder(getContext())
                    .setId(show.goodsId)
                    .commentId(show.id)
                    .setReplyInitNumber(5)
                    .source("discover_recommend")
                    .start();
        } else {
            SceneModuleConfig.setEnterExtras(getShowExtras(clickComment));

            // animatedIfNeed wins over clickComment. Calls from this class pass either (false,
            // true) or (true, false), so they yield NORMAL or VIEW_COMMENT.
            if (animatedIfNeed) {
                notifyEnterScene(CommentMode.NORMAL);
            } else {
                notifyEnterScene(clickComment ? CommentMode.VIEW_COMMENT : CommentMode.SCROLL_TO_DESC);
            }
        }
    }

    private void notifyEnterScene(CommentMode mode) {
        // With no adapter or a released one, the tap only leaves the extras stored.
        if (showViewListenerRef != null && showViewListenerRef.get() != null) {
            showViewListenerRef.get().onShowComment(show, mode);
        }
    }

    private void logLikeAction() {
        if (getContext() == null || show == null) {
            return;
        }
        try {
            Map<String, String> attrsMap = new HashMap<>();
            attrsMap.put("channel", channel.type);
            // Goods comments and regular posts use different event names and id keys, both picked
            // from the state before the tap.
            attrsMap.put("card_type", show.isSkuComment() ? "goods_comment" : "show");
            attrsMap.put("uid", show.user.getId() + "");
            String cardAction;
            if (show.isSkuComment()) {
                attrsMap.put("goods_id", show.getGoodsId());
                attrsMap.put("comment_id", show.id + "");
                cardAction = show.zaned ? "commentUnLike" : "commentLike";
            } else {
                attrsMap.put("sid", show.id + "");
                attrsMap.put("sid_type", show.isVideoType() ? "video" : "photo");
                cardAction = show.zaned ? "cardUnLike" : "cardLike";
            }
            NiceLogAgent.onXLogEvent(cardAction, attrsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logClickPlayVideo() {
        // Each log helper returns early without a context or post. Failures inside, such as a null
        // channel, are printed and the event is skipped.
        if (getContext() == null || show == null) {
            return;
        }
        try {
            Map<String, String> attrsMap = new HashMap<>();
            attrsMap.put("channel", channel.type);
            attrsMap.put("sid", show.id + "");
            NiceLogAgent.onXLogEvent("clickPlayVideoAction", attrsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logClickLargerImage(String pid) {
        if (getContext() == null || show == null) {
            return;
        }
        try {
            Map<String, String> attrsMap = new HashMap<>();
            attrsMap.put("channel", channel.type);
            attrsMap.put("sid", show.id + "");
            attrsMap.put("imgid", pid);
            NiceLogAgent.onXLogEvent("clickLargerImageAction", attrsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logShareAction() {
        if (getContext() == null || show == null) {
            return;
        }
        try {
            Map<String, String> attrsMap = new HashMap<>();
            attrsMap.put("channel", channel.type);
            attrsMap.put("click_type", "share_button");
            attrsMap.put("sid", show.id + "");
            NiceLogAgent.onXLogEvent("cardShareAction", attrsMap);
            // Stores extras under the event name so the share channel chosen later can be logged
            // with them.
            SceneModuleConfig.setExtras("cardShareAction", getExtrasForShareChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        // The root, header, media container and text all open the detail. The like views and
        // comment views each call their own handler, so a tap on an inner view does not also fire
        // the root.
        setOnClickListener(this::onRootClick);
        headerView.setOnClickListener(this::onHeaderClick);
        multiImgContainer.setOnClickListener(this::onMultiImgClick);
        contentView.setOnClickListener(this::onContentClick);
        likeLayout.setOnClickListener(this::onLikeLayoutClick);
        likeIconView.setOnClickListener(this::onLikeIconClick);
        likeNumView.setOnClickListener(this::onLikeNumClick);
        commentLayout.setOnClickListener(this::onCommentLayoutClick);
        commentIconView.setOnClickListener(this::onCommentIconClick);
        commentNumView.setOnClickListener(this::onCommentNumClick);
    }

    private void bindTopics() {
        Context context = getContext();
        // The context is captured here for the click lambda, so a topic tap uses the context the
        // view had at bind time.
        if (show == null || context == null) {
            topicListView.setVisibility(View.GONE);
            return;
        }
        if (show.topicInfoList == null || show.topicInfoList.isEmpty()) {
            topicListView.setVisibility(View.GONE);
            return;
        }
        topicListView.setVisibility(View.VISIBLE);
        topicListView.setTopics(show.topicInfoList);
        topicListView.setOnTopicClickListener(
                (position, t) -> {
                    openTopic(context, position, t);
                });
    }

    private void bindImages() {
        if (multiViewFactory == null
                || displayShow == null
                || displayShow.images == null
                || displayShow.images.isEmpty()) {
            return;
        }
        // A pooled view is reused only if its displayed size matches the post. Videos use -1 as
        // the target, so switching between a video and a three-image post replaces the view.
        boolean acquireNew = false;
        if (multiView == null) {
            acquireNew = true;
        } else {
            int targetImgSize = displayShow.images.size();
            if (show.type == ShowTypes.VIDEO) {
                targetImgSize = -1;
            }
            if (multiView.getDisplayImageSize() != targetImgSize) {
                acquireNew = true;
                multiImgContainer.removeAllViews();
                // The old view is detached before it goes back to the pool, so one pooled instance
                // is never in two containers.
                multiViewFactory.recycleView(multiView);
                multiView = null;
            }
        }
        if (acquireNew) {
            multiView = multiViewFactory.acquireView(displayShow);
            // Listeners are attached only to newly acquired views. A reused view keeps the ones
            // set when it was acquired and only gets new data.
            multiView.setIsWebPEnabled(true);
            multiView.setOnSingleClickListenerWithStr(imageClickListener);
            multiView.setOnSkuClickListener(skuClickListener);
            multiView.setOnImgChangedListener(imageChangedListener);
            multiImgContainer.addView(multiView);
        } else {
            multiView.setData(displayShow);
            multiView.setFeed(true);
        }
        if (multiView instanceof VideoTagView
                && displayShow.shortVideo != null
                && displayShow.type == ShowTypes.VIDEO) {
            if (displayShow.images != null && !displayShow.images.isEmpty()) {
                Image image = displayShow.images.get(0);
                if (image == null) return;
                // The ratio is treated as width over height. A missing or non-positive value
                // counts as square, and the box ratio is clamped to 3/4..4/3.
                float sharpRatio = image.sharpRatio > 0 ? image.sharpRatio : 1f;
                float vRatio = sharpRatio;
                if (vRatio > 4 / 3f) {
                    vRatio = 4 / 3f;
                } else if (vRatio < 3 / 4f) {
                    vRatio = 3 / 4f;
                }

                // The video box is at most 60% of the screen wide or tall. On a 1080px screen max
                // is 648, so a ratio of 0.5 clamps to 0.75 and gives a 486x648 box, while 2 clamps
                // to 4/3 and gives 648x486.
                double maxValue = ScreenUtils.getScreenWidth() * 0.6;
                double ratioValue = maxValue * vRatio;
                Log.d(
                        "--------- video ratio:"
                                + vRatio
                                + "-- maxValue:"
                                + maxValue
                                + "-- ratioValue:"
                                + ratioValue);
                int width = 0;
                int height = 0;
                if (vRatio < 1) {
                    width = (int) ratioValue;
                    height = (int) maxValue;
                } else {
                    width = (int) maxValue;
                    height = (int) (maxValue / vRatio);
                }
                // The params take the clamped box size. The width and height variables are
                // reassigned after this only to size the video inside it.
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                ((FrameLayout.LayoutParams) params).leftMargin = ConvertUtils.dp2px(16.0F);
                multiView.setLayoutParams(params);
                ((VideoTagView) multiView).resetVideo();
                // When no clamp happened, the video fills the box. Otherwise its size follows the
                // true ratio: a ratio of 2 keeps the 648x486 box but passes 648x324 to
                // resizeVideo.
                if (vRatio == sharpRatio) {
                    ((VideoTagView) multiView).resizeVideo(vRatio, width, height);
                } else {
                    if (sharpRatio < 1) {
                        height = (int) maxValue;
                        width = (int) (maxValue * sharpRatio);
                    } else {
                        height = (int) (maxValue / sharpRatio);
                        width = (int) maxValue;
                    }
                    ((VideoTagView) multiView).resizeVideo(vRatio, width, height);
                }
                // Returns so the non-video reset below does not overwrite the video box. A null
                // first image also returns here, before that reset.
                return;
            }
        }
        // Non-video content resets the params a pooled view may still carry from a video: width to
        // b1_2.i(), height to wrap content, and no left margin.
        multiView.getLayoutParams().width = ScreenUtils.getScreenWidth();
        multiView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ViewGroup.MarginLayoutParams) multiView.getLayoutParams()).leftMargin = 0;
    }

    private void bindCounts() {
        bindZanNum();
        bindCommentNum();
        bindMoreButton();
    }

    private void bindCommentNum() {

        // Zero or negative counts show empty text at 12sp, and a positive count shows at 13sp, the
        // same rule as the like count.
        commentNumView.setText(
                show.commentsNum <= 0 ? "" : String.valueOf(show.commentsNum));
        commentNumView.setTextSize(show.commentsNum <= 0 ? 12 : 13);
    }

    private void bindZanNum() {
        // Guard for calls from toggleZanState, which can run outside a full bind. A null post
        // clears the state.
        if (likeIconView == null || likeNumView == null) {
            return;
        }
        if (show != null) {
            likeIconView.setSelected(show.zaned);
            likeNumView.setText(show.zanNum > 0 ? String.valueOf(show.zanNum) : "");
            likeNumView.setTextSize(show.zanNum <= 0 ? 12 : 13);
            likeNumView.setSelected(show.zaned);
        } else {
            likeIconView.setSelected(false);
            likeNumView.setSelected(false);
            likeNumView.setText("");
        }
    }

    private void bindMoreButton() {
        // Goods comments show the more button only to their author. Regular posts always show it,
        // with a more icon for the author and a share icon for others.
        if (show.isSkuComment()) {
            if (show.user.isMe()) {
                moreIconView.setImageResource(R.drawable.common_more_icon);
                moreLayout.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.GONE);
            }
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            moreIconView.setImageResource(
                    show.user.isMe() ? R.drawable.common_more_icon : R.drawable.common_share_icon_gray);
        }

        // Every branch uses the share handler. It is set even when the row is hidden, and
        // SingleClickListener filters repeated taps.
        moreLayout.setOnClickListener(
                new SingleClickListener() {
                    @Override
                    public void onSingleClick(@NonNull View v) {
                        onShareClick();
                    }
                });
    }

    private void bindUserInfo() {
        avatarView.setData(show.user);
        if (TextUtils.isEmpty(show.niceTime)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setText(show.niceTime);
            timeView.setVisibility(View.VISIBLE);
        }
        if (show.title != null && !TextUtils.isEmpty(show.title.text)) {
            typeView.setText(show.title.text);
            typeView.setVisibility(View.VISIBLE);
        } else {
            typeView.setVisibility(View.GONE);
        }
        ArrayList<ArtMedalItem> medalList = show.user.artMedalList;
        // At most 4 medal icons. With 6 medals, 4 icons take 4×13dp + 3×2dp = 58dp, and the name
        // gets the screen width minus 85dp minus 58dp.
        int MAX_LIMIT = 4;
        medalListView.setListData(medalList, MAX_LIMIT);
        if (medalList != null && !medalList.isEmpty()) {
            int size = medalList.size();

            int iconNums = MAX_LIMIT;
            if (size <= iconNums) {
                iconNums = size;
            }

            int iconTotalWidth = iconNums * ConvertUtils.dp2px(13.0F) + (iconNums - 1) * ConvertUtils.dp2px(2.0F);
            int maxWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(85.0F) - iconTotalWidth;
            userNameView.setMaxWidth(maxWidth);
        } else {
            // Without medals the name width is unbounded, which undoes a limit left by an earlier
            // bind of this card.
            userNameView.setMaxWidth(Integer.MAX_VALUE);
        }
        userNameView.setText(show.user.getName());
    }

    private void bindExpandButton(String str) {
        if (TextUtils.isEmpty(str)) {
            expandLayout.setVisibility(View.GONE);
            return;
        }
        // Named as a line height, but the value is two 16dp margins taken from the screen width to
        // estimate the text width.
        int lineHeight = ConvertUtils.dp2px(16.0F) * 2;
        int maxW = ScreenUtils.getScreenWidth() - lineHeight;
        Paint paint = contentView.getPaint();

        // The full text is measured as one line and compared with the width times maxLines. With a
        // 1000px width and 3 lines, text measuring 3200px shows the expand row.
        float length = paint.measureText(str);
        // More than four newline-separated lines also shows the row. split drops trailing empty
        // pieces, so "a\n\n" counts as one line.
        int lines = str.split("\n").length;
        float orgLength = maxW * contentView.getMaxLines();
        if (length > orgLength || lines > 4) {
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout.setOnClickListener(this::expandContent);
        } else {
            expandLayout.setVisibility(View.GONE);
        }
    }

    private void onShareClick() {
        // Sharing requires a live adapter. Without one, neither the log nor the share happens.
        if (show != null && showViewListenerRef != null && showViewListenerRef.get() != null) {
            logShareAction();
            showViewListenerRef.get().onShowShare(show);
        }
    }

    public FeedType getType() {
        return feedType;
    }

    @Override
    public void setType(FeedType t) {
        this.feedType = t;
    }

    public void setChannel(DiscoverChannelData.DiscoverChannel channel) {
        this.channel = channel;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Must be set before the first bind that has images. Otherwise bindImages leaves the media
     * container empty.
     */
    public void setMultiImgViewFactory(MultiViewPoolManager multiImgViewFactory) {
        multiViewFactory = multiImgViewFactory;
    }

    public void setShowViewListener(ShowListenerAdapter adapter) {
        // Each call wraps the adapter in a new weak reference, replacing the old one.
        this.showViewListenerRef = new WeakReference<>(adapter);
    }
}
