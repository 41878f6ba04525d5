/*
 * Renders one discovery feed card: an image sized by its aspect ratio, an optional caption of up
 * to three lines, an optional recommendation-reason row, and overlays for an ad tip, a video
 * badge, a like animation and a hidden dislike panel. bindData stores the bound Show in
 * currentShow and configures each child; onMeasure and onLayout then stack the caption and reason
 * below the image, whose height is the width divided by the image ratio. Taps on the image and
 * caption go through handleClick, which tells a double tap (like) from a single tap (open the
 * show, or collapse the dislike panel). A long press on the image reveals that panel, and actions
 * go to a weakly held ShowListenerAdapter or the hosting BaseActivity while analytics events are
 * logged.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.RecommendReason;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.data.ShowItemView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.utils.CenteredImageSpan;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.anim.RevealLayout;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tracking.LikeEventTracker;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import analytics.impress.LikeShowLogger;

public class DiscoverShowNewView extends BaseItemView implements ShowItemView {

    private final static String TAG = "DiscoverShowNewView";

    /**
     * Main image. onMeasure sizes it to the full card width and the image height; onLayout places
     * it at the top-left corner.
     */
    protected RemoteDraweeView picView;

    /**
     * Overlay covering the image that holds the dislike button. A long press reveals it, and
     * refresh collapses it again.
     */
    protected RevealLayout revealLayout;

    /**
     * Dislike button inside revealLayout. It is made visible when the reveal animation starts and
     * hidden again by refresh.
     */
    protected TextView hideView;
    protected ViewStub praiseStub;
    /**
     * Inflated into adTipView only when an ad with a non-empty tip is bound.
     */
    protected ViewStub adTipsStub;
    protected ImageView videoIcon;

    /**
     * Null until the first ad with a tip is bound; after that it is reused and toggled between
     * VISIBLE and GONE.
     */
    protected TextView adTipView;

    protected NiceEmojiTextView contentView;
    private TextView reasonView;
    /**
     * Null until the first double tap inflates praiseStub. bindData stops its animation so a
     * recycled card does not replay it.
     */
    private PraiseRightHandView praiseView;

    /**
     * Reused for every bind and cleared in bindData before the reason is appended. onMeasure also
     * reads its length to decide whether the reason row adds height.
     */
    private SpannableStringBuilder reasonBuilder;

    /**
     * Show bound by the last bindData call. Clicks, logging and measurement all read it, and most
     * of them assume it is non-null.
     */
    private Show currentShow;
    /**
     * Shared by all instances and created once in initViews. It rounds all four corners and is
     * used when no caption or reason sits below the image.
     */
    private static RoundingParams roundedParams;
    /**
     * Rounds only the top corners, for when a caption or reason row continues the card below the
     * image.
     */
    private static RoundingParams topCornersParams;

    /**
     * Weak reference so this view does not keep the listener alive. Every use checks both the
     * reference and get() for null.
     */
    private WeakReference<ShowListenerAdapter> listenerRef;
    /**
     * Adapter position used only for tap logging. The initial -1 keeps it out of the logged
     * extras.
     */
    public int position = -1;
    /**
     * Feed channel used in like logging. While null, LikeShowLogger is skipped, and logLikeEvent
     * throws and catches internally.
     */
    private DiscoverChannelData.DiscoverChannel channel;

    /**
     * Taps counted inside the current double-tap window. A second tap in time resets it, and the
     * delayed runnable posted by each tap resets it as well.
     */
    private int clickCount = 0;

    private long lastClickTime;

    /**
     * Every constructor chains down to the three-argument one, which builds the child views.
     */
    public DiscoverShowNewView(Context context) {
        this(context, null);
    }

    /**
     * Tells a double tap from a single tap without a gesture detector. For example, taps at 0 ms
     * and 100 ms make clickCount 2 with a 100 ms delta, so onDoubleClick runs and the count
     * resets. When the runnable from the first tap fires at 300 ms it sees 0 and does nothing, so
     * no single click follows.
     */
    private void handleClick(final View view) {
        clickCount++;
        long nowMillis = System.currentTimeMillis();

        if (clickCount == 2) {
            long deltaTime = nowMillis - lastClickTime;
            if (deltaTime < 250) {
                onDoubleClick();
                clickCount = 0;
            }
        }

        // Recorded on every tap, so the next tap is measured against the latest one rather than
        // the first.
        lastClickTime = nowMillis;

        // Each tap posts its own check 300 ms later. A single click fires only if no further tap
        // arrived in that time and no double tap already cleared the count.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    performSingleClick();
                }

                clickCount = 0;
            }
        }, 300);
    }

    /**
     * Reveals the dislike panel over 400 ms and notifies the listener with onShowShare, but only
     * when the panel is not already open. Returning true consumes the long press, so Android does
     * not also deliver a click for the same touch.
     */
    private boolean handleLongClick(View view) {
        if (!revealLayout.isContentShown()) {
            if (currentShow != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onShowShare(currentShow);
            }
            revealLayout.show(400, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    hideView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        return true;
    }

    /**
     * Resolves a confirmed single tap. If the dislike panel is open, the tap only collapses it;
     * otherwise it opens the show.
     */
    private void performSingleClick() {
        if (revealLayout.isContentShown()) { // 先收起隐藏区域
            refresh();
        } else {// 未触发双击操作

            openShow();
        }
    }

    //删除
    private void onDislikeClick(View view) {
        // Deleting is left to the listener; the view itself does not change its state here.
        if (currentShow != null && listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onShowDelete(currentShow);
        }
    }

    /**
     * Maps the error message of a failed like to a user-facing toast. Only doLike's error consumer
     * calls it, and that call is wrapped in a try block.
     */
    private void handleLikeError(Throwable t) {
        if (t.getMessage().equals(String.valueOf(100305))) { //被登陆用户加入黑名单
            com.hjq.toast.Toaster.show(R.string.add_you_to_blacklist_tip);
        }
        if (t.getMessage().equals(String.valueOf(100304))) { //拉黑云对方
            com.hjq.toast.Toaster.show(R.string.you_add_him_to_blacklist_tip);
        }
    }

    /**
     * Inflates the praise overlay lazily on first use, so cards that are never double-tapped never
     * create it.
     */
    private void showPraise(boolean animate) {
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
        }
        praiseView.show(animate);
    }

    /**
     * Likes the show optimistically. currentShow is marked liked and its count is incremented at
     * the end, even if the request setup threw. The request error handler undoes both on
     * likedShow.
     */
    private void doLike() {
        try {
            // Logged before zaned is set, so logLikeEvent reports cardLike here.
            logLikeEvent();
            // Falls back to the first image when imageIndex is out of range. For example,
            // imageIndex 5 with 3 images likes images[0].
            int imageIndex = currentShow.imageIndex >= 0 && currentShow.imageIndex < currentShow.images.size() ? currentShow.imageIndex : 0;
            long imageId = currentShow.images.get(imageIndex).id;
            // Captures the show, so the rollback on error still hits the right object even if this
            // recycled view has been rebound to another show by then.
            final Show likedShow = currentShow;
            ShowDataProvider.likeShowWithImage(likedShow, true, imageId).subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    try {
                        likedShow.zaned = false;
                        likedShow.zanNum--;
                        handleLikeError(throwable);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            if (channel != null) {
                LikeShowLogger.logLikeShow(getContext(), "discover", channel.type + "", currentShow.getSid() + "", imageId + "", currentShow.getUgcType());
            }
            logClick("photo_like");
            // The double_like tracker fires only for location-based recommendations ("distance" or
            // "city"), and reports "video" when the show has a short video.
            List<String> targetTypes = Arrays.asList("distance", "city");
            RecommendReason recommendReason = currentShow.recommendReason;
            if (recommendReason != null && recommendReason.type != null && targetTypes.contains(recommendReason.type)) {
                LikeEventTracker.track(getContext(), "double_like", currentShow.shortVideo == null ? "photo" : "video");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        currentShow.zaned = true;
        currentShow.zanNum++;
    }

    /**
     * Builds the analytics extras passed to the opened show's scene. The first exception stops
     * filling and the map returns with whatever keys were already put. Unlike doLike, imageIndex
     * is used here without a range check.
     */
    private Map<String, String> getExtrasForEnterShow() {
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("uid", currentShow.user.getId() + "");
            extras.put("sid_type", currentShow.isVideoType() ? "video" : "photo");
            extras.put("sid", currentShow.id + "");
            extras.put("imgid", currentShow.images.get(currentShow.imageIndex).id + "");
            extras.put("channel", MainFragment.getCurrentChannelKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Blocks limited users with a dialog. Otherwise the praise animation plays on every double
     * tap, but a like request and an ad LIKE click are sent only when the show is not yet liked.
     */
    private void onDoubleClick() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }
        showPraise(true);
        if (currentShow != null && !currentShow.zaned) {
            doLike();
            AdLogAgent.getInstance().click(currentShow, AdLogAgent.ClickType.LIKE);
        }
    }


    /**
     * Builds all children in code. The order of the addView calls matters: later children draw
     * over earlier ones, so revealLayout, the ad tip, the praise overlay and the video badge all
     * sit above picView. onMeasure and onLayout also iterate in this order.
     */
    private void initViews(final Context context, AttributeSet attrs, int defStyleAttr) {
        reasonBuilder = new SpannableStringBuilder();
        final int SPACE_4 = ScreenUtils.dp2px(3f);
        final int SPACE_5 = ScreenUtils.dp2px(4f);
        final int SPACE_6 = ScreenUtils.dp2px(5f);
        final int SPACE_7 = ScreenUtils.dp2px(7f);
        final int SPACE_8 = ScreenUtils.dp2px(8f);
        final int SPACE_10 = ScreenUtils.dp2px(10f);
        final int SPACE_16 = ScreenUtils.dp2px(16f);

        // The static rounding params are created only by the first instance and reused by all
        // later cards.
        if (roundedParams == null) {
            roundedParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(4));
        }
        if (topCornersParams == null) {
            topCornersParams = RoundingParams.fromCornersRadii(ScreenUtils.dp2px(4), ScreenUtils.dp2px(4), 0, 0);
        }
        // The hierarchy starts fully rounded; bindData later switches it to top corners only when
        // something is shown below the image.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(R.color.white)
                .setRoundingParams(roundedParams)
                .build();

        // Caption view. Its vertical position is assigned in onLayout, not by these layout params.
        contentView = new NiceEmojiTextView(context, null);
        contentView.setIncludeFontPadding(false);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setPadding(SPACE_10, SPACE_10, SPACE_10, SPACE_10);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        // The caption is capped at three lines with a trailing ellipsis. bindData flattens line
        // breaks so that only wrapped lines count toward this limit.
        contentView.setMaxLines(3);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTransformationMethod(null);//去掉英文模式大小写转换
        contentView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView.setLineSpacing(ScreenUtils.dp2px(2f), contentView.getLineSpacingMultiplier());
        // Caption taps share the image's single and double tap handling, so a double tap on the
        // text also likes the show.
        contentView.setOnClickListener(v -> handleClick(v));
        addView(contentView);

        // Reason row shown under the caption. Its text and padding are set per bind in bindData.
        reasonView = new TextView(context, null);
        reasonView.setIncludeFontPadding(false);
        reasonView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        reasonView.setPadding(SPACE_10, SPACE_10, SPACE_10, SPACE_10);
        reasonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        reasonView.setTextColor(Color.parseColor("#333333"));
        reasonView.setTypeface(Typeface.DEFAULT_BOLD);
        reasonView.setBackground(context.getResources().getDrawable(R.drawable.background_discover_show_buttom_corner));
        addView(reasonView);

        picView = new RemoteDraweeView(context, attrs, defStyleAttr);
        picView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        picView.setHierarchy(hierarchy);
        picView.setOnClickListener(v -> handleClick(v));
        picView.setOnLongClickListener(v -> handleLongClick(v));
        addView(picView);

        // The ALIGN rules reference R.id.img_pic, but onLayout positions this overlay itself, at
        // the top-left with its measured size.
        revealLayout = new RevealLayout(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.img_pic);
        revealLayout.setLayoutParams(layoutParams);

        RelativeLayout relativeLayout = new RelativeLayout(context, attrs, defStyleAttr);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundResource(R.drawable.discover_hide_mode_background);

        hideView = new TextView(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(28));
        innerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        innerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        innerParams.setMargins(SPACE_16, 0, SPACE_16, SPACE_16);
        hideView.setLayoutParams(innerParams);
        hideView.setBackgroundResource(R.drawable.background_round_orange_normal);
        hideView.setGravity(Gravity.CENTER);
        hideView.setPadding(SPACE_5, SPACE_5, SPACE_5, SPACE_5);
        hideView.setText(R.string.tag_detail_dislike);
        hideView.setTextColor(context.getResources().getColor(R.color.black_text_color));
        // Without a unit, setTextSize uses scaled pixels, which matches the 12sp of the caption.
        hideView.setTextSize(12);
        hideView.setOnClickListener(view -> onDislikeClick(view));
        relativeLayout.addView(hideView);
        revealLayout.addView(relativeLayout);
        addView(revealLayout);


        //广告提示
        adTipsStub = new ViewStub(context, attrs, defStyleAttr);
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.img_pic);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.img_pic);
        layoutParams.setMargins(SPACE_8, SPACE_8, 0, 0);
        adTipsStub.setLayoutParams(layoutParams);
        adTipsStub.setLayoutResource(R.layout.viewstub_discover_ad_tips);
        addView(adTipsStub);


        // Stub for the like animation, inflated on the first double tap through showPraise.
        praiseStub = new ViewStub(context, attrs, defStyleAttr);
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.img_pic);
        praiseStub.setLayoutParams(layoutParams);
        praiseStub.setLayoutResource(R.layout.viewstub_praise_small_right_hand);
        addView(praiseStub);

        // Video badge, hidden until bindData sees a VIDEO show. onLayout pins it 7dp from the
        // top-right corner.
        videoIcon = new ImageView(context, attrs, defStyleAttr);
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, SPACE_7, SPACE_7, 0);
        videoIcon.setLayoutParams(layoutParams);
        videoIcon.setImageResource(R.drawable.video_play_icon_2);
        videoIcon.setVisibility(GONE);
        addView(videoIcon);
    }

    /**
     * Logs a tap only when there is a function name and the bound show has a user, since the show
     * and user ids go into the event.
     */
    private void logClick(String functionTapped) {
        if (!TextUtils.isEmpty(functionTapped) && currentShow != null && currentShow.user != null) {
            logTapEvent(functionTapped, currentShow.id, currentShow.user.uid);
        }
    }

    /**
     * Sends the discovery tap event. Position, sid and user id are added only when they hold real
     * values (position ≥ 0, ids > 0), and nothing is sent once the context is gone.
     */
    private void logTapEvent(String functionTapped, long sid, long uid) {
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("function_tapped", functionTapped);
        if (position >= 0) {
            extras.put("position", String.valueOf(position));
        }
        if (sid > 0) {
            extras.put("sid", String.valueOf(sid));
        }
        if (uid > 0) {
            extras.put("user_id", String.valueOf(uid));
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "mini_nice_discover_tapped", extras);
    }

    /**
     * Picks cardUnLike or cardLike from the current zaned flag. Any missing piece, such as a null
     * channel or user, is caught and printed, and the event is then skipped.
     */
    private void logLikeEvent() {
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("channel", channel.type);
            extra.put("uid", currentShow.user.getId() + "");
            extra.put("sid", currentShow.id + "");
            extra.put("sid_type", currentShow.isVideoType() ? "video" : "photo");
            NiceLogAgent.onXLogEvent(currentShow.zaned ? "cardUnLike" : "cardLike", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses the dislike panel at once (duration 0) and forces its shown flag off in case hide
     * left it set. bindData calls this to clear a panel left open on a recycled card, and
     * performSingleClick calls it to close the panel.
     */
    @Override
    public void refresh() {
        if (revealLayout != null && revealLayout.isContentShown()) {
            revealLayout.hide(0);
            if (revealLayout.isContentShown()) {
                revealLayout.setContentShown(false);
            }
            hideView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the bound show on a single tap. Ads log an ITEM click and follow adLink through the
     * Router when one exists. Otherwise, for ads and non-ads alike, the listener's onShowReport is
     * preferred, with the BaseActivity comment screen as a fallback. Enter extras are set just
     * before navigating, so the opened scene can read them.
     */
    private void openShow() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }
        if (currentShow.isAd()) {
            AdLogAgent.getInstance().click(currentShow, AdLogAgent.ClickType.ITEM);
            if (!TextUtils.isEmpty(currentShow.adLink)) {
                Router.handleUrl(Uri.parse(currentShow.adLink), new ContextRouteHandler(contextRef.get()));
            } else {
                if (listenerRef != null && listenerRef.get() != null) {
                    SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                    listenerRef.get().onShowReport(currentShow);
                } else if (contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                    SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                    ((BaseActivity)contextRef.get()).onShowCommentAction(currentShow, CommentMode.NORMAL, null);
                }
            }
        } else {//非广告处理
            logClick("photo_content");
            if (listenerRef != null && listenerRef.get() != null) {
                SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                listenerRef.get().onShowReport(currentShow);
            } else if (contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                SceneModuleConfig.setEnterExtras(getExtrasForEnterShow());
                ((BaseActivity)contextRef.get()).onShowCommentAction(currentShow, CommentMode.NORMAL, null);
            }
        }

    }

    /**
     * Binds the recycled view to a new item. It resets per-item overlays, selects and loads the
     * image, then sets up the caption, reason row and image corner rounding so they agree with one
     * another.
     */
    @Override
    protected void bindData() {
        currentShow = (Show) super.data.getItem();

        // Stops a like animation left over from the previous item shown in this recycled view.
        if (praiseView != null) {
            praiseView.stopAnimation();
            praiseView.setVisibility(INVISIBLE);
        }
        // Copies the show's module ids onto its user only where the user has none, so existing
        // values are kept.
        if (currentShow.user != null && TextUtils.isEmpty(currentShow.user.preModuleId)) {
            currentShow.user.preModuleId = currentShow.preModuleId;
        }
        if (currentShow.user != null && TextUtils.isEmpty(currentShow.user.moduleId)) {
            currentShow.user.moduleId = currentShow.moduleId;
        }

        // The ad tip shows only for ads with tip text; in every other case an already-inflated tip
        // is hidden again.
        if (currentShow.isAd()) {
            if (!TextUtils.isEmpty(currentShow.adTip)) {
                if (adTipView == null) {
                    adTipView = (TextView) adTipsStub.inflate();
                }
                adTipView.setVisibility(VISIBLE);
                adTipView.setText(currentShow.adTip);
            } else if (adTipView != null) {
                adTipView.setVisibility(GONE);
            }
        } else if (adTipView != null) {
            adTipView.setVisibility(GONE);
        }

        refresh();

        try {

            // Shows without images skip loading, and the try block keeps a bad image from aborting
            // the rest of the bind.
            if (currentShow.images != null && currentShow.images.size() > 0) {
                int imageIndex = 0;
                if (currentShow.imageIndex >= 0 && currentShow.imageIndex < currentShow.images.size()) {
                    imageIndex = currentShow.imageIndex;
                }
                final Image image = currentShow.images.get(imageIndex);
                // Prefers the 320px variant and falls back to the full picUrl when it is empty.
                String url = TextUtils.isEmpty(image.pic320Url) ? image.picUrl : image.pic320Url;
                // A missing or non-positive ratio counts as square.
                float ratio = image.sharpRatio > 0 ? image.sharpRatio : 1.0f;
                // the view's aspect ratio is kept between 3:4 and 4:3
                float clampedRatio = ratio > 1.3333334f ? 1.3333334f : ratio < 0.75f ? 0.75f : ratio;
                // For example, a ratio of 2.0 is clamped to 1.3333334, 0.5 becomes 0.75, and 1.2
                // passes through unchanged. The unclamped ratio is still passed to the loader
                // below.
                picView.setAspectRatio(clampedRatio);
                final float imageRatio = ratio;
                picView.setUri(Uri.parse(url), new RemoteDraweeView.ExtraInfo() {
                    @Override
                    public boolean hasWhiteBorder() {
                        return image.hasWhiteBorder;
                    }

                    @Override
                    public float getImageRatio() {
                        return imageRatio;
                    }

                    @Override
                    public float getShapeRatio() {
                        return imageRatio;
                    }

                    @Override
                    public boolean getSupportGif() {
                        // GIF playback is turned off for feed cards, and the loader is told to
                        // center-crop.
                        return false;
                    }

                    @Override
                    public ScalingUtils.ScaleType getScaleType() {
                        return ScalingUtils.ScaleType.CENTER_CROP;
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Non-video shows get INVISIBLE rather than GONE. onLayout positions the badge either way.
        if (currentShow.type == ShowTypes.VIDEO) {
            videoIcon.setVisibility(VISIBLE);
        } else {
            videoIcon.setVisibility(INVISIBLE);
        }

        RecommendReason reason = currentShow.recommendReason;

        // 清除此前回收循环item中的残留内容

        String content = "";
        if (!TextUtils.isEmpty(currentShow.content)) {
            // Line breaks and carriage returns become spaces, so the caption wraps as one
            // paragraph. Null or empty content is kept as it is.
            content = currentShow.content.replaceAll("\n|\\r", " ");
        } else {
            content = currentShow.content;
        }

        //动态设置 图片圆角
        GenericDraweeHierarchy hierarchy = picView.getHierarchy();
        // Both flags drive the caption background, the reason padding and the image rounding
        // below, so the three stay consistent.
        boolean hascontent = !TextUtils.isEmpty(content);
        boolean hasReason = reason != null && !TextUtils.isEmpty(reason.type);
        final int sp10 = ScreenUtils.dp2px(10);
        if (hascontent) {
            // With a reason row below, the caption gets a plain white background and no bottom
            // padding; the reason row then carries the bottom-corner background. Without a reason,
            // the caption itself takes the rounded bottom.
            if (hasReason) {
                contentView.setBackgroundColor(Color.WHITE);
                contentView.setPadding(sp10, sp10, sp10, 0);
            } else {
                contentView.setBackground(getContext().getResources().getDrawable(R.drawable.background_discover_show_buttom_corner));
                contentView.setPadding(sp10, sp10, sp10, sp10);
            }
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }

        // Cleared on every bind so a recycled card does not keep the previous item's reason.
        reasonBuilder.clear();
        if (hasReason) {
            // Only "distance" and "city" reasons append text. For any other non-empty type the
            // builder stays empty, so onMeasure adds no height for this row even though it is set
            // VISIBLE.
            appendDistanceReason();
            if (hascontent) {
                // A smaller top padding of 8dp tightens the gap to the caption above.
                reasonView.setPadding(sp10, ScreenUtils.dp2px(8), sp10, sp10);
            } else {
                reasonView.setPadding(sp10, sp10, sp10, sp10);
            }
            reasonView.setText(reasonBuilder);
            reasonView.setVisibility(VISIBLE);
        } else {//无关注理由
            reasonView.setVisibility(GONE);
        }

        // The image is rounded on all corners only when it is the whole card; otherwise the
        // content below continues the card and only the top is rounded.
        if (!hascontent && !hasReason) {
            hierarchy.setRoundingParams(roundedParams);
        } else {
            hierarchy.setRoundingParams(topCornersParams);
        }
    }

    /**
     * Positions children by hand and ignores their RelativeLayout rules. For example, with a width
     * of 360 and a ratio of 0.75 the image area is 480 high, so the caption starts at y=480.
     * Children not named here (image, reveal overlay, stubs, praise overlay) go to the top-left at
     * their measured size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int imageHeight = (int) (width / availableImageRatio());
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int startY = 0;
            int startX = 0;
            if (child == contentView) {
                childWidth = width;
                startY = imageHeight;
            }

            if (child == reasonView) {
                childWidth = width;
                // This checks the raw content rather than the flattened text bindData used. The
                // two differ only in line breaks, so they agree on emptiness.
                if (!TextUtils.isEmpty(currentShow.content)) {
                    startY = imageHeight + contentView.getMeasuredHeight();
                } else {
                    startY = imageHeight;
                }
            }

            if (child == adTipView) {
                startX = ScreenUtils.dp2px(8);
                startY = ScreenUtils.dp2px(8);
            }

            if (child == videoIcon) {
                startX = width - childWidth - ScreenUtils.dp2px(7);
                startY = ScreenUtils.dp2px(7);
            }

            child.layout(startX, startY, childWidth + startX, childHeight + startY);
        }
    }

    /**
     * Sizes the card as image height plus the caption and reason heights. For example, width 360
     * with ratio 1.0 gives 360, and a 50px caption plus a 30px reason row make 440 in total.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int with = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int extraHeight = 0;
        if (currentShow != null) {
            // Before any show is bound, the height from the parent's spec is used, because
            // availableImageRatio needs currentShow.
            height = (int) (with / availableImageRatio());
        }
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // By default each child gets exactly the card width and the image height. That covers
            // the image, the reveal overlay and the praise overlay.
            int widthSpec = MeasureSpec.makeMeasureSpec(with,
                    MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);

            if (child == contentView) {
                widthSpec = MeasureSpec.makeMeasureSpec(with, MeasureSpec.EXACTLY);
                // Text rows get the full width and whatever height their wrapped text needs.
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            if (child == reasonView) {
                widthSpec = MeasureSpec.makeMeasureSpec(with, MeasureSpec.EXACTLY);
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            // Small overlays are measured at their natural size in both dimensions.
            if (child == adTipsStub || child == videoIcon || child == adTipView) {
                widthSpec = MeasureSpec.makeMeasureSpec(with, MeasureSpec.UNSPECIFIED);
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            child.measure(widthSpec, heightSpec);

            // The caption is always measured, but its height counts only when the show has
            // content, which matches when bindData makes it visible.
            if (child == contentView && currentShow != null && !TextUtils.isEmpty(currentShow.content)) {
                extraHeight += contentView.getMeasuredHeight();
            }

            if (child == reasonView && reasonBuilder.length() > 0) {
                extraHeight += reasonView.getMeasuredHeight();
            }

        }

        this.setMeasuredDimension(with, height + extraHeight);

    }

    /**
     * Returns the ratio of the image chosen by getAvaliableImageIndex. Falling back to 1.0 for a
     * non-positive ratio avoids dividing by zero in onMeasure and onLayout.
     */
    private float availableImageRatio() {
        float ratio = currentShow.images.get(currentShow.getAvaliableImageIndex()).sharpRatio;
        return ratio > 0 ? ratio : 1.0f;
    }

    public DiscoverShowNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The super constructor must run before initViews, which adds the children to this layout.
     */
    public DiscoverShowNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    @Override
    public Show getData() {
        return currentShow;
    }

    @Override
    public TextView getTvHide() {
        return hideView;
    }

    public void setChannel(DiscoverChannelData.DiscoverChannel channel) {
        this.channel = channel;
    }

    /**
     * Wraps the listener weakly. The caller must keep its own strong reference, or callbacks
     * silently stop once the listener is collected.
     */
    public void setShowViewListener(ShowListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Builds the location reason into reasonBuilder: a map-pin icon followed by the reason text,
     * or by nothing when that text is empty.
     */
    private void appendDistanceReason() {
        RecommendReason reason = currentShow.recommendReason;
        if (null == reason || TextUtils.isEmpty(reason.type)) {
            return;
        }

        if (reason.type.equals("distance") || reason.type.equals("city")) {
            // The first three characters are placeholders covered by the icon span (0 to 3). The
            // two spaces after them leave a gap before the reason text.
            SpannableString spannable = new SpannableString("sss  ");
            spannable.setSpan(new CenteredImageSpan(getContext(), R.drawable.explore_nearby_location_icon), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            reasonBuilder.append(spannable);
            String reasonContent = TextUtils.isEmpty(reason.text) ? "" : reason.text;
            reasonBuilder.append(reasonContent);
        }
    }


}
