/*
 * Renders one Show as a discovery-feed card: a center-cropped cover image with rounded corners, an
 * ad tip, a deal-ad banner, a video play icon, a one-line description, the author row, the like
 * count and the first goods item. bindData takes the Show from this.data, stores it in the show
 * field and resets every child view, so the click handlers always act on the current show. Likes
 * from the like button or a double tap both go through sendLike, which logs, sends the request and
 * updates local state once the request succeeds. When setRevealEnabled turns it on, an overlay
 * covers the image on long press and exposes a hide button, and a later tap or rebind dismisses
 * it.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.DealProductAdInfo;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.ShowItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.adapter.TagDetailAdapter;
import com.quaronia.main.tagdetail.view.TagDetailTabBarView;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.anim.RevealLayout;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import app.api.callback.FeedCallback;
import analytics.impress.LikeShowLogger;

@EViewGroup(R.layout.discover_show_view)
public class DiscoverShowView extends BaseItemView implements ShowItemView {
    private static final String logTag = "DiscoverShowView";

    /**
     * tapCount and lastTapTime are shared between onImageClick and the delayed runnable it posts,
     * and together they tell a single tap from a double tap.
     */
    private long lastTapTime;
    private int tapCount = 0;
    /**
     * Created in initAfterViews with zanCallback as its listener.
     */
    private ShowDataProvider presenter;
    /**
     * Null until the first showPraiseIcon call inflates praiseStub, so bindData checks it for null
     * before stopping the animation.
     */
    private PraiseRightHandView praiseView;

    @ViewById(R.id.tv_sku_price)
    protected TextView skuPriceView;

    /**
     * Not injected: it is set from adTipsStub.inflate() the first time an ad with a tip is bound,
     * and stays null until then.
     */
    protected TextView adTipsView;

    /**
     * Runs after the views are injected. Radii are 4dp: roundingParams rounds only the top-left
     * and top-right corners, and fallbackRoundingParams rounds all four for cards whose text block
     * under the image is hidden.
     */
    @AfterViews
    protected void initAfterViews() {
        presenter = new ShowDataProvider();
        presenter.setListener(zanCallback);

        if (fallbackRoundingParams == null) {
            fallbackRoundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(4.0f));
        }

        if (roundingParams == null) {
            roundingParams = RoundingParams.fromCornersRadii(ScreenUtils.dp2px(4.0f), ScreenUtils.dp2px(4.0f), 0, 0);
        }
    }

    /**
     * These null initializers run in the constructor, before initAfterViews, so they never
     * overwrite the params built there.
     */
    private RoundingParams roundingParams = null;
    private RoundingParams fallbackRoundingParams = null;

    /**
     * 展示数据
     **/
    public Show show;

    /**
     * 该Item显示的位置索引
     **/
    public int position = -1;

    /**
     * 标签信息，用于标签详情页打点
     */
    public long tagId;
    /**
     * tagId and tagName gate all tag-detail logging: tagId must be non-zero and tagName non-empty,
     * or no tag event is sent.
     */
    public String tagName;
    public String tagType;

    /**
     * Only read to get the current tab name for like logging; when it is null the tab name is the
     * empty string.
     */
    public TagDetailAdapter tagAdapter;

    /**
     * 图片
     **/
    @ViewById(R.id.img_pic)
    protected RemoteDraweeView picView;

    /**
     * 遮盖容器
     */
    @ViewById(R.id.reveal_layout)
    protected RevealLayout revealLayout;

    /**
     * 隐藏按钮
     */
    @ViewById(R.id.btn_hide)
    public TextView hideButton;

    /**
     * 点赞动画容器
     */
    @ViewById(R.id.praise_container)
    protected ViewStub praiseStub;

    /**
     * 广告提示语
     */
    @ViewById(R.id.txt_adtips_container)
    protected ViewStub adTipsStub;
    /**
     * deal广告容器
     **/
    @ViewById(R.id.rl_deal)
    protected RelativeLayout dealLayout;

    /**
     * deal广告文案
     **/
    @ViewById(R.id.tv_deal_ad_name)
    protected NiceEmojiTextView dealNameView;

    /**
     * 播放图标
     **/
    @ViewById(R.id.discover_show_view_play_video_icon)
    protected ImageView playIcon;

    /**
     * 描述
     **/
    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descView;

    /**
     * 头像
     */
    @ViewById(R.id.avatar)
    protected Avatar20View avatarView;

    /**
     * 名字
     */
    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;

    /**
     * 点赞数
     */
    @ViewById(R.id.tv_zan_num)
    protected TextView zanNumView;

    /**
     * 点赞容器
     */
    @ViewById(R.id.linear_zan)
    protected LinearLayout zanLayout;

    /**
     * 头像用户名容器
     */
    @ViewById(R.id.linear_user)
    protected LinearLayout userLayout;

    /**
     * 点赞图标
     */
    @ViewById(R.id.iv_zan)
    protected ImageView zanIcon;

    /**
     * sku商品入口
     */
    @ViewById(R.id.ll_sku)
    protected LinearLayout skuLayout;

    /**
     * sku商品图片
     */
    @ViewById(R.id.iv_sku_cover)
    protected RemoteDraweeView skuCoverView;

    /**
     * sku商品名称
     */
    @ViewById(R.id.tv_sku_name)
    protected TextView skuNameView;

    /**
     * ShowListenerAdapter 弱引用
     */
    private WeakReference<ShowListenerAdapter> listenerRef;
    /**
     * Gates the overlay's visibility in bindData, the long-press reveal, the hide click, the
     * single-tap dismiss and the overlay sizing in onMeasure. It must be set before bindData runs
     * to affect that bind.
     */
    private boolean revealEnabled;

    /**
     * Listener set on presenter. On error it puts the model back to unliked and lowers the count
     * by one, but it does not touch the views, then shows any blacklist toast. Exceptions inside
     * are printed and swallowed.
     */
    private FeedCallback zanCallback = new FeedCallback() {
        @Override
        public void onEmpty() {

        }

        @Override
        public void onError(Throwable e) {
            try {
                show.zaned = false;
                show.zanNum--;
                showBlacklistError(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Error consumer of the subscription in sendLike. Any exception thrown while showing the toast
     * is printed and does not propagate.
     */
    private void handleZanFailure(Throwable e) throws Exception {
        try {
            showBlacklistError(e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early unless function is non-empty, a show with a user is bound and the tag context
     * is set. Only then does it forward the show's ids to logTagDetailEvent.
     */
    private void logTagTapped(String function) {
        if (TextUtils.isEmpty(function)) {
            return;
        }
        if (show == null) {
            return;
        }
        if (show.user == null) {
            return;
        }
        if (tagId == 0 || TextUtils.isEmpty(tagName)) {
            return;
        }
        logTagDetailEvent(function, show.id, show.user.uid, show.statId, show.moduleId);
    }

    /**
     * Sends nothing unless the context in contextRef is still alive and is a TagDetailActivity.
     * position is sent as -1 when it was never assigned.
     */
    private void logTagDetailEvent(String function, long sid, long userId, String statId, String moduleId) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (!(context instanceof TagDetailActivity)) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("module_id", moduleId);
        extras.put("stat_id", statId);
        extras.put("tag_id", String.valueOf(tagId));
        extras.put("tag_type", tagType);
        extras.put("tag_name", tagName);
        extras.put("function_tapped", function);
        extras.put("position", String.valueOf(position));
        extras.put("sid", String.valueOf(sid));
        extras.put("user_id", String.valueOf(userId));
        NiceLogAgent.onActionDelayEventByWorker(context, "new_tag_detail_tapped", extras);

    }

    /**
     * Called from sendLike before any state changes, so show.zaned still holds the old value.
     * zaned true means this action unlikes and logs cardUnLike. Failures such as a null user are
     * printed, so the like request still goes out.
     */
    private void logLikeEvent() {
        try {
            Map<String, String> extras = new HashMap<>();
            extras.put("channel", MainFragment.getCurrentChannelKey());
            extras.put("uid", "" + show.user.getId());
            extras.put("sid", "" + show.id);
            extras.put("sid_type", show.isVideoType() ? "video" : "photo");
            //点亮：cardLike，取消点亮：cardUnLike
            NiceLogAgent.onXLogEvent(show.zaned ? "cardUnLike" : "cardLike", extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first goods item is shown. A missing show, a null or empty goodsInfo list, or a
     * null first entry hides the whole entry.
     */
    private void bindSkuItem() {
        if (show == null || show.goodsInfo == null || show.goodsInfo.isEmpty()) {
            skuLayout.setVisibility(View.GONE);
            return;
        }

        final SearchAllHeaderData.SkuItem skuItem = show.goodsInfo.get(0);
        if (skuItem == null) {
            skuLayout.setVisibility(View.GONE);
            return;
        }

        skuLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(skuItem.cover)) {
            skuCoverView.setUri(Uri.parse(skuItem.cover));
        }

        if (!TextUtils.isEmpty(skuItem.name)) {
            skuNameView.setVisibility(View.VISIBLE);
            skuNameView.setSingleLine(true);
            skuNameView.setEllipsize(TextUtils.TruncateAt.END);
            skuNameView.setText(skuItem.name);
            // Posted so it runs after layout, when getLayout() exists and the ellipsis of the
            // first line is known.
            skuNameView.post(this::ellipsizeSkuName);
        } else {
            skuNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(skuItem.price)) {
            skuPriceView.setTextColor(getResources().getColor(R.color.main_color));
            // The price is prefixed with a yuan sign. A missing price falls to the else branch,
            // which resets the typeface to normal and shows a fixed placeholder in the secondary
            // color.
            TypefaceHelper.setSpannedText("¥" + skuItem.price, skuPriceView);
        } else {
            skuPriceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            skuPriceView.setTextColor(getResources().getColor(R.color.secondary_color_01));
            skuPriceView.setText("暂无价格");
        }
        // The lambda captures this skuItem, so a click opens the item that was bound at this time.
        skuLayout.setOnClickListener(v -> openSkuDetail(skuItem, v));
    }

    public DiscoverShowView(Context context) {
        super(context);
    }

    /**
     * Compares the error message with two numeric codes written as strings. Each match shows its
     * own blacklist toast resource, and any other message shows nothing.
     */
    private void showBlacklistError(Throwable e) {
        if (e.getMessage().equals(String.valueOf(100305))) {
            Toaster.show(R.string.add_you_to_blacklist_tip);
        }
        if (e.getMessage().equals(String.valueOf(100304))) {
            Toaster.show(R.string.you_add_him_to_blacklist_tip);
        }
    }

    /**
     * A ViewStub can be inflated only once, so the null check on praiseView keeps the stub from
     * being inflated a second time.
     */
    private void showPraiseIcon(boolean animate) {
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
        }
        praiseView.show(animate);
    }

    @CheckLogin(desc = "DiscoverShowView.onClickZan")
    @Click(R.id.tv_zan)
    protected void onClickZan() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }
        if (show != null) {
            if (show.zaned == false) {
                showPraiseIcon(true);
            }
            sendLike(!show.zaned);
        }
    }

    /**
     * Flow: log the event, pick the image id, send the request with the show's tag params, then
     * log tag events if a tag context exists. Every exception in this path is printed and
     * swallowed.
     */
    private void sendLike(boolean like) {
        try {
            logLikeEvent();
            // An out-of-range image index falls back to the first image, as in bindData.
            final int imgIndex = show.imageIndex >= 0 && show.imageIndex < show.images.size() ? show.imageIndex : 0;
            final long imgId = show.images.get(imgIndex).id;
            // Captured so the success callback updates the show that was liked, even if this
            // recycled view has since been bound to another show.
            final Show target = show;
            ShowDataProvider
                    .likeShowWithTag(show, like, imgId, show.tagApiParams)
                    .subscribe(
                            () -> {
                                // Local like state and count are set to the requested value only
                                // after the request succeeds. On failure, handleZanFailure only
                                // shows a toast and leaves them as they were.
                                if (target.zaned != like) {
                                    // When the same show is still bound, updateZanState flips both
                                    // the model and the views. Otherwise only the model is
                                    // changed, since the views now belong to a different show.
                                    // Example: liking with zaned false and zanNum 5 gives zaned
                                    // true and zanNum 6.
                                    if (target == this.show) {
                                        this.updateZanState();
                                    } else {
                                        target.zaned = like;
                                        target.zanNum += like ? 1 : -1;
                                    }
                                }
                            },
                            throwable -> handleZanFailure(throwable)
                    );
            // The rest is tag-detail logging only. The like-show logger fires for likes and never
            // for unlikes.
            if (tagId == 0 || TextUtils.isEmpty(tagName)) {
                return;
            }
            this.logTagTapped("photo_hot_like");
            TagDetailAdapter adapter = this.tagAdapter;
            final String tabName = adapter == null ? "" : TagDetailTabBarView.getTabTypeName(adapter.getCurrentTab()); //获取tab类型名称
            if (like) {
                LikeShowLogger.logLikeShow(getContext(), "tag_detail", tabName, show.getSid() + "", imgId + "", show.getUgcType()); //喜欢某个show图片【tagDetail】
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses show.imageIndex without clamping. If the index is out of range the get throws, and the
     * catch returns only the entries already put (uid, sid_type, sid), without imgid and channel.
     */
    private Map<String, String> getExtrasForEnterShow() {
        Map<String, String> extras = new HashMap<String, String>();
        try {
            extras.put("uid", "" + show.user.getId());
            extras.put("sid_type", show.isVideoType() ? "video" : "photo");
            extras.put("sid", "" + show.id);
            extras.put("imgid", "" + show.images.get(show.imageIndex).id);
            extras.put("channel", MainFragment.getCurrentChannelKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Extras for the user-profile route. A failure part way through, such as a null user, leaves
     * the map with only the entries put before it.
     */
    private Map<String, String> getExtrasForEnterUserProfile() {
        Map<String, String> extras = new HashMap<String, String>();
        try {
            extras.put("channel", MainFragment.getCurrentChannelKey());
            extras.put("uid", "" + show.user.getId());
            extras.put("sid_type", show.isVideoType() ? "video" : "photo");
            extras.put("sid", "" + show.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * goods_id comes from the first goods item, the same one bindSkuItem shows.
     */
    private Map<String, String> getExtrasForEnterGoods() {
        Map<String, String> extras = new HashMap<String, String>();
        try {
            extras.put("card_type", "photo");
            extras.put("uid", "" + show.user.getId());
            extras.put("sid_type", show.isVideoType() ? "video" : "photo");
            extras.put("sid", "" + show.id);
            extras.put("goods_id", show.goodsInfo.get(0).id);
            extras.put("src_type", "goods_item");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Needs a bound show and a live context. The scene extras are set just before routing to the
     * author's user URI.
     */
    @Click({R.id.img_avatar, R.id.tv_name})
    protected void onUserClick(View v) {
        try {
            if (this.show != null && contextRef.get() != null) {

                SceneModuleConfig.setEnterExtras(getExtrasForEnterUserProfile());
                Router.handleUrl(Router.userUri(show.user), new ContextRouteHandler(contextRef.get()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletion is handed to the listener, and only while reveal is enabled. If the listener has
     * been collected, the click does nothing.
     */
    @Click(R.id.btn_hide)
    protected void onHideClick() {
        if (revealEnabled && show != null) {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onShowDelete(show);
            }
        }
    }

    /**
     * Acts only while the overlay is hidden. It first notifies the listener's onShowShare, then
     * reveals the overlay over 400 ms and shows the hide button as the animation starts.
     */
    @LongClick(R.id.img_pic)
    protected void onImageLongClick() {
        if (revealEnabled) {
            if (!revealLayout.isContentShown()) {
                if (show != null) {
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onShowShare(show);
                    }
                }
                revealLayout.show(400, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        hideButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
            }
        }
    }

    /**
     * Each tap bumps tapCount and posts a check for 300 ms later. Taps at 0 and 200 ms: the second
     * sees an interval of 200, which is under 250, so it fires onDoubleClick and resets the count,
     * and the pending check then sees 0 and skips the single tap. Taps at 0 and 280 ms: the
     * interval is 280, so there is no double tap, and the check at 300 ms sees 2 and only resets,
     * so neither action fires.
     */
    @Click(R.id.img_pic)
    protected void onImageClick() {
        tapCount++;
        long clickTime = System.currentTimeMillis();
        if (tapCount == 2) {

            long timeInterval = clickTime - lastTapTime;

            if (timeInterval < 250) {

                onDoubleClick();

                tapCount = 0;

            }
        }
        lastTapTime = clickTime;
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (tapCount == 1) {
                    onSingleTapImage();
                }
                tapCount = 0;
            }
        }, 300);
    }

    /**
     * While the overlay is shown, a single tap only dismisses it through refresh and does not open
     * the content.
     */
    protected void onSingleTapImage() {
        if (revealEnabled && revealLayout.isContentShown()) {
            refresh();
        } else {
            handleContentClick();
        }

    }

    /**
     * The praise animation plays even when the show is already liked, but a like is sent and
     * counted as an ad like click only when it is not. A double tap never unlikes.
     */
    @CheckLogin(desc = "DiscoverShowView.onDoubleClick")
    protected void onDoubleClick() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }
        showPraiseIcon(true);
        if (show != null && !show.zaned) {
            sendLike(true);
            AdLogAgent.getInstance().click(show, AdLogAgent.ClickType.LIKE);
        }
    }

    /**
     * A detail URL wins. Otherwise an id-based URI is built, and scene extras are set only on that
     * path, and only when the URI is non-null.
     */
    private void openSkuDetail(SearchAllHeaderData.SkuItem skuItem, View view) {
        if (getContext() == null) {
            return;
        }
        if (!TextUtils.isEmpty(skuItem.detailUrl)) {
            Router.handleUrlWithContext(Uri.parse(skuItem.detailUrl), getContext());
        } else if (!TextUtils.isEmpty(skuItem.id)) {
            Uri uri = Router.sneakerDetailByIdUri(skuItem.id);
            if (uri != null) {
                SceneModuleConfig.setEnterExtras(getExtrasForEnterGoods());
                Router.handleUrlWithContext(uri, getContext());
            }
        }
    }

    /**
     * Checked in order: a deal ad with a link opens that link, then an ad opens adLink if it has
     * one, and every other case opens the show. Both the ad and normal paths log the item click
     * for ads. Opening a show goes through the listener when it is still alive and otherwise
     * through the hosting BaseActivity's comment action. Tag logging happens only in the normal
     * path.
     */
    private void handleContentClick() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }
        DealProductAdInfo dealProductAdInfo = this.show.dealProductAdInfo;
        if (dealProductAdInfo != null && !TextUtils.isEmpty(dealProductAdInfo.link)) {
            AdLogAgent.getInstance().click(this.show, AdLogAgent.ClickType.ITEM);
            Router.handleUrl(Uri.parse(dealProductAdInfo.link), new ContextRouteHandler(contextRef.get()));
        } else if (show.isAd()) {
            AdLogAgent.getInstance().click(this.show, AdLogAgent.ClickType.ITEM);
            if (!TextUtils.isEmpty(show.adLink)) {
                Router.handleUrl(Uri.parse(show.adLink), new ContextRouteHandler(contextRef.get()));
            } else {
                if (listenerRef != null && listenerRef.get() != null) {
                    SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                    listenerRef.get().onShowReport(show);
                } else {
                    if (contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                        SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                        ((BaseActivity) contextRef.get()).onShowCommentAction(show, CommentMode.NORMAL, null);
                    }
                }
            }
        } else {
            if (tagId != 0 && !TextUtils.isEmpty(tagName)) {
                this.logTagTapped("photo_hot_content");
            }
            if (listenerRef != null && listenerRef.get() != null) {
                SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                listenerRef.get().onShowReport(show);
            } else {
                if (contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                    SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                    ((BaseActivity) contextRef.get()).onShowCommentAction(show, CommentMode.NORMAL, null);
                }
            }
        }
    }

    /**
     * Hides the overlay at once, with a duration of 0, along with the hide button. bindData calls
     * it so a recycled card never shows a stale overlay.
     */
    @Override
    public void refresh() {
        if (revealLayout != null && revealLayout.isContentShown()) {
            revealLayout.hide(0);
            hideButton.setVisibility(View.GONE);
        }
    }

    /**
     * The view is recycled, so each section sets both its shown and hidden states from the new
     * show.
     */
    @Override
    protected void bindData() {
        this.show = (Show) this.data.getItem();

        // 清空点赞动画
        if (praiseView != null) {
            praiseView.stopAnimation();
            praiseView.setVisibility(INVISIBLE);
        }

        // Module ids are copied onto the user only where the user's own values are empty, so
        // existing user values are kept.
        if (this.show.user != null) {
            if (TextUtils.isEmpty(this.show.user.preModuleId)) {
                this.show.user.preModuleId = this.show.preModuleId;
            }
            if (TextUtils.isEmpty(this.show.user.moduleId)) {
                this.show.user.moduleId = this.show.moduleId;
            }
        }
        /** 绑定adTip */
        if (this.show.isAd()) {
            if (!TextUtils.isEmpty(this.show.adTip)) {
                if (adTipsView == null) {
                    adTipsView = (TextView) adTipsStub.inflate();
                }
                adTipsView.setVisibility(View.VISIBLE);
                adTipsView.setText(this.show.adTip);
            }
        } else {
            if (adTipsView != null) {
                adTipsView.setVisibility(View.GONE);
            }
        }

        /** 绑定deal广告item */
        if (this.show.dealProductAdInfo != null) {
            if (!TextUtils.isEmpty(this.show.dealProductAdInfo.doc)) {
                AdLogAgent.getInstance().display(this.show.dealProductAdInfo);
                dealNameView.setText(this.show.dealProductAdInfo.doc);
                dealLayout.setVisibility(View.VISIBLE);
            } else {
                dealLayout.setVisibility(View.GONE);
            }
        } else {
            dealLayout.setVisibility(View.GONE);
        }

        if (revealEnabled) {
            revealLayout.setVisibility(View.VISIBLE);
            refresh();
        } else {
            revealLayout.setVisibility(View.GONE);
        }

        try {
            // An out-of-range index falls back to the first image. For example, imageIndex 3 with
            // 2 images uses index 0, and a negative index also uses 0. The 320-pixel URL is
            // preferred when present.
            if (this.show.images != null && this.show.images.size() > 0) {

                int imageIndex;

                if (this.show.imageIndex >= 0 && this.show.imageIndex < this.show.images.size()) {
                    imageIndex = this.show.imageIndex;
                } else {
                    imageIndex = 0;
                }
                final Image image = this.show.images.get(imageIndex);

                String imgUrl = TextUtils.isEmpty(image.pic320Url) ? image.picUrl : image.pic320Url;
                picView.setAspectRatio(image.sharpRatio);
                picView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                picView.setUri(Uri.parse(imgUrl), new RemoteDraweeView.ExtraInfo() {
                    @Override
                    public float getImageRatio() {
                        return image.imageRatio;
                    }

                    @Override
                    public float getShapeRatio() {
                        return image.sharpRatio;
                    }

                    @Override
                    public boolean getSupportGif() {
                        return false;
                    }

                    @Override
                    public boolean hasWhiteBorder() {
                        return false;
                    }

                    @Override
                    public ScalingUtils.ScaleType getScaleType() {
                        return ScalingUtils.ScaleType.CENTER_CROP;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.show.type == ShowTypes.VIDEO) {
            this.playIcon.setVisibility(View.VISIBLE);
        } else {
            this.playIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.show.content)) {
            this.descView.setVisibility(View.VISIBLE);
            // Newlines and carriage returns become spaces, so the description stays on one text
            // line.
            this.descView.setText(this.show.content.replaceAll("\n|\r", " "));
        } else {
            this.descView.setVisibility(View.GONE);
        }

        if (this.show.user != null) {
            this.avatarView.setVisibility(View.VISIBLE);
            this.avatarView.setData(this.show.user);
            this.avatarView.showAvatar();

            if (!TextUtils.isEmpty(this.show.user.name)) {
                this.nameView.setText(this.show.user.name);
            } else {
                this.nameView.setText("");
            }
        } else {
            this.avatarView.setVisibility(View.INVISIBLE);
            this.nameView.setText("");
        }

        this.zanNumView.setText(String.valueOf(this.show.zanNum));
        this.zanNumView.setSelected(this.show.zaned);
        this.zanIcon.setSelected(this.show.zaned);
        // Selection state and color both follow zaned: the main color when liked, the other color
        // when not.
        this.zanNumView.setTextColor(this.show.zaned ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.reset_password_color));

        GenericDraweeHierarchy h = picView.getHierarchy();

        // Top-only rounding is the default. Below, it is replaced by all-corner rounding only when
        // the default channel style has no content, because then both the like row and the user
        // row are hidden and nothing sits under the image.
        h.setRoundingParams(roundingParams);

        // A non-empty style other than "default" shows both the user and like rows. The default
        // style hides the like row, and also hides the user row when there is no description.
        if (!TextUtils.isEmpty(this.show.channelStyle) && !"default".equals(this.show.channelStyle)) {
            userLayout.setVisibility(View.VISIBLE);
            zanLayout.setVisibility(View.VISIBLE);
        } else {
            zanLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.show.content)) {
                userLayout.setVisibility(View.GONE);
                h.setRoundingParams(fallbackRoundingParams);
            } else {
                userLayout.setVisibility(View.VISIBLE);
            }
        }

        // sku商品入口
        bindSkuItem();
    }

    /**
     * Flips the like state: unliked becomes liked with the count plus one, and liked becomes
     * unliked with the count minus one. It also syncs selection, color and count text. It is only
     * called from sendLike's success path while the same show is bound.
     */
    private void updateZanState() throws Exception {
        if (show.zaned == false) {
            show.zaned = true;
            show.zanNum++;

            zanNumView.setSelected(true);
            zanIcon.setSelected(true);
            zanNumView.setTextColor(getResources().getColor(R.color.main_color));
            zanNumView.setText(String.valueOf(show.zanNum));
        } else {
            /** 如果设置为true, 则设置为false, 同时点赞数减1, 否则反之 */
            show.zaned = false;
            show.zanNum--;

            zanNumView.setSelected(false);
            zanIcon.setSelected(false);
            zanNumView.setTextColor(getResources().getColor(R.color.reset_password_color));
            zanNumView.setText(String.valueOf(show.zanNum));
        }
    }

    /**
     * After the normal measure, the overlay is given the picture's measured size so it covers
     * exactly the image. A zero width or height skips this.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (revealEnabled) {
            if (picView != null && revealLayout != null) {

                int w = picView.getMeasuredWidth();
                int h = picView.getMeasuredHeight();

                if (w > 0 && h > 0) {
                    ViewGroup.LayoutParams params = revealLayout.getLayoutParams();
                    params.width = w;
                    params.height = h;

                    revealLayout.setLayoutParams(params);
                }
            }
        }

    }

    @Override
    public Show getData() {
        return show;
    }

    @Override
    public TextView getTvHide() {
        return hideButton;
    }

    /**
     * Held weakly, so every caller checks get() for null before using the listener.
     */
    public void setShowViewListener(ShowListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void setRevealEnabled(boolean revealEnabled) {
        this.revealEnabled = revealEnabled;
    }

    /**
     * After layout, if the first line was ellipsized, the text is cut to the part before the
     * ellipsis and single-line mode is turned off with one max line. Example: "ABCDEFGHIJ" with
     * ellipsisStart 6 becomes "ABCDEF". When nothing was ellipsized the method returns without
     * changes.
     */
    private void ellipsizeSkuName() {
        if (skuNameView != null) {
            if (skuNameView.getLayout() != null && skuNameView.getText() != null) {
                int ellipsisStart = skuNameView.getLayout().getEllipsisStart(0);
                int ellipsisCount = skuNameView.getLayout().getEllipsisCount(0);
                String preText = skuNameView.getText().toString();
                if (ellipsisCount <= 0) {
                    return;
                }
                String newText = preText.substring(0, ellipsisStart);
                skuNameView.setSingleLine(false);
                skuNameView.setMaxLines(1);
                skuNameView.setText(newText);
            }
        }
    }
}
