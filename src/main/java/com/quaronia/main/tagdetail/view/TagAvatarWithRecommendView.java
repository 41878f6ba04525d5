/*
 * Shows one card with a tag image, a header with avatar and title, and like and share counters,
 * all read from a CardData. setData stores the card and hands a RefreshTask for this view to
 * MainThreadPoster.runOnUiThread. Taps on the like button flip the liked flag and send the like
 * request. Taps on the image and the title are logged and routed. While the view is attached,
 * sticky EventBus events for like and share changes keep the counters in step with changes made
 * elsewhere. The counter methods read tagInfo directly, so a card must be bound before they run.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.helpers.events.ShowSideSlipUpdateEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.MicroAvatar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CardData;
import unnamed.DisplayUtils;
import unnamed.ErrorToastListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedItemListener;
import unnamed.MainThreadPoster;
import unnamed.OnSingleClickListener;
import unnamed.RefreshTask;

@EViewGroup
public class TagAvatarWithRecommendView extends CardView implements OnSingleClickListener {

    @ViewById
    protected MicroAvatar avatar;

    /**
     * Its selected state mirrors tagInfo.liked and its text shows the like count, both written by
     * updateLikeState and onLikeClick.
     */
    @ViewById
    public Button likeButton;

    @ViewById
    protected Button shareButton;

    @ViewById
    protected RelativeLayout containerLayout;

    @ViewById
    protected OneImgTagView tagImageView;

    @ViewById
    protected TextView titleText;

    /**
     * Receives show clicks from onSingleClick and may be null, which that call checks. It can be
     * set directly or through setShowViewListener.
     */
    public FeedItemListener showViewListener;

    /**
     * Null until setData runs. onLikeClick and both event handlers check for null, but
     * updateLikeState and updateShareCount dereference it without a check.
     */
    private CardData tagInfo;
    /**
     * Event name used by every logAction call. The constructor replaces it when the host context
     * is a ShowDetailListActivity.
     */
    private String logEventName = "tag_detail_tapped";
    /**
     * Card corner radius in pixels, set in the constructor. refresh also passes it as the first
     * two arguments of tagImageView.setImageInsets.
     */
    private int cornerRadius;

    /**
     * Reached through tagImageView, which setupTagView registers this view with. The tap is logged
     * as a card tap in the content area before any routing.
     */
    @Override
    public final void onSingleClick(int position) {
        this.logAction("card", "content", null);
        if (0L > 0L && this.showViewListener != null) {
            Show show = new Show();
            show.id = 0L;
            this.showViewListener.onShowClick(show);
        } else if (!TextUtils.isEmpty(null)) {
            Router.handleUrl(Uri.parse(null), new ErrorToastListener(getContext()));
        }
    }

    /**
     * 获得以缓存的信息
     */
    public static CardData getTagInfo(TagAvatarWithRecommendView view) {
        // Static accessor that returns whatever setData last stored, or null before the first
        // bind.
        return view.tagInfo;
    }

    /**
     * 刷新视图
     */
    public static void refresh(TagAvatarWithRecommendView view) {
        /**
         * 标签区域
         */
        if (!TextUtils.isEmpty(null)) {
            // 标签区域图像可能未返回
            if (view.tagInfo.show == null) {
                // Builds a placeholder Show holding a single Image, so tagImageView.setData
                // receives a Show with one image even when the card arrived without one.
                view.tagInfo.show = new Show();
                view.tagInfo.show.images = new ArrayList<Image>();
                Image image = new Image();
                image.picUrl = null;
                view.tagInfo.show.images.add(image);
            }

            //图片
            view.tagImageView.setImageInsets(view.cornerRadius, view.cornerRadius, 0, 0)
                    .setData(view.tagInfo.show);
        }
        // 控制头部整块显示
        if (TextUtils.isEmpty(null)) {
            view.containerLayout.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(null)) {
            // 用户信息头区域
            view.containerLayout.setVisibility(VISIBLE);
            User u = new User();
            u.name = null;
            u.verified = "no";
            view.avatar.setData(u);

            view.titleText.setTextColor(view.getContext().getResources().getColor(com.quaronia.main.R.color.tag_avatar_with_recommend_view_color));
            view.titleText.setText(null);
        }


        // Both counters are redrawn on every refresh, so rebinding to another card replaces the
        // previous card's numbers.
        view.updateShareCount();

        view.updateLikeState();
    }

    public TagAvatarWithRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Right after field initialisation the radius is still 0, so it is set to 2dp converted to
        // pixels by DisplayUtils.dp2px.
        if (cornerRadius == 0) {
            cornerRadius = DisplayUtils.dp2px(2f);
        }
        // The instanceof test checks the exact context object. A ContextWrapper around
        // ShowDetailListActivity keeps the default event name.
        if (context instanceof ShowDetailListActivity) {
            logEventName = "show_tag_detail_tapped";
        }

        setCardBackgroundColor(getResources().getColor(com.quaronia.main.R.color.recommend_user_thumbnail_four_view_color));
        setRadius(cornerRadius);
        // Turns off the padding CardView can add to keep content clear of its rounded corners.
        setPreventCornerOverlap(false);
    }

    /**
     * 点赞处理函数
     */
    @Click
    public final void onLikeClick() {
        Context context = this.getContext();
        // Guests only get the login prompt. Nothing is logged and no state changes.
        if (AppUtils.isLoginRequired()) {
            AppUtils.showLoginPrompt(context);
            return;
        }
        if (tagInfo != null) {
            // The action is read before the flag flips, so tapping an already liked card logs
            // unlike.
            this.logAction(tagInfo.liked ? "unlike" : "like", "", null);
            // The flag flips before the request is built, so the request carries the new state and
            // the button updates without waiting for the server. The error callback only prints
            // the stack trace.
            tagInfo.liked = !tagInfo.liked;
            try {
                ShowDataProvider.likeShowWithLog(tagInfo.show, tagInfo.liked, new JSONObject())
                        .subscribe(() -> { }, Throwable::printStackTrace);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.likeButton.setSelected(tagInfo.liked);
            // 实时更新显示
            tagInfo.likeCount = tagInfo.liked ? tagInfo.likeCount + 1 : tagInfo.likeCount - 1;
            // Worked example: a count of 5 becomes 6 on a like. Unliking at 0 gives -1, which this
            // clamp raises back to 0.
            tagInfo.likeCount = Math.max(0, tagInfo.likeCount);
            // Sets the selected state again and writes the clamped count as the button text.
            updateLikeState();
        }

    }

    /**
     * 标题点击跳转事件
     */
    @Click
    public final void onTitleClick() {
        // Logged as a card tap in the title area before routing.
        this.logAction("card", "title", null);
        if (!TextUtils.isEmpty(null)) {
            Router.handleUrl(Uri.parse(null), new ErrorToastListener(getContext()));
        }
    }

    /**
     * 更新分享数
     */
    private void updateShareCount() {
        // A zero or negative count is shown as "0": -3 prints "0" and 12 prints "12".
        String shareStr = tagInfo.shareCount > 0 ? String.valueOf(tagInfo.shareCount) : "0";
        this.shareButton.setText(shareStr);
    }

    /**
     * 更新点赞状态
     */
    public final void updateLikeState() {
        this.likeButton.setSelected(tagInfo.liked);
        // Uses the same rule as the share counter: only positive counts are printed as numbers.
        String likeCount = tagInfo.likeCount > 0 ? String.valueOf(tagInfo.likeCount) : "0";
        this.likeButton.setText(likeCount);
    }

    /**
     * 绑定数据
     */
    public void setData(CardData info) {
        // tagInfo is assigned before the RefreshTask is posted, so the task sees this card. A
        // later setData replaces the card before an earlier pending task runs.
        this.tagInfo = info;
        MainThreadPoster.runOnUiThread(new RefreshTask(this));
    }

    /**
     * 绑定秀的显示的监听器
     */
    public void setShowViewListener(FeedItemListener showViewListener) {
        this.showViewListener = showViewListener;
    }

    /**
     * 记录点击事件
     */
    public final void logAction(String functionType, String cardArea, String customerType) {
        // stat_id is always put, even when customerType is null, which HashMap allows; every call
        // in this class passes null. card_area is left out for a null or empty cardArea, such as
        // the "" passed by onLikeClick.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", functionType);
            map.put("stat_id", customerType);
            if (!TextUtils.isEmpty(cardArea)) {
                map.put("card_area", cardArea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), logEventName, map);
    }

    /**
     * View初始化完成
     */
    @AfterViews
    public final void setupTagView() {
        this.tagImageView.setIsWebPEnabled(true);
        this.tagImageView.setIsNeedShowTag(true);
        this.tagImageView.setBlurRadius(25f);
        // Routes taps on the tag image to onSingleClick.
        this.tagImageView.setOnSingleClickListener(this);
        this.tagImageView.setShowSingleTag(true);
        this.tagImageView.setShowImageWith320(true);
    }

    /**
     * 注册EventBus
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same object is registered twice, and a view can be attached again
        // after a detach. On registration, the sticky subscribers below at once receive any like
        // or share events still held.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 反注册EventBus
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from delivering to, and holding on to, a view that
        // is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 秀点赞状态改变后广播处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowLikeStatusUpdateEvent event) {
        // The sticky event is removed whether or not the id matches. Views registered when the
        // event was posted still receive it, but views registering later do not.
        if (null != this.tagInfo) {
            if (this.tagInfo.show != null && event.show.id == this.tagInfo.show.id) {
                //根据秀的id更新对应的赞和赞数
                {
                    // The event's values replace the local ones outright, including a like that
                    // onLikeClick toggled locally.
                    this.tagInfo.liked = event.show.zaned;
                    this.tagInfo.likeCount = event.show.zanNum;
                    this.updateLikeState();
                }
            }
        }
        //移除粘性事件
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 秀分享状态改变后广播处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowSideSlipUpdateEvent event) {
        // Same sticky handling as the like event. Show carries no share count, so the counter is
        // only redrawn.
        if (null != this.tagInfo) {
            if (this.tagInfo.show != null && event.show.id == this.tagInfo.show.id) {
                //根据秀的id更新对应的分享数
                {
                    this.updateShareCount();
                }
            }
        }
        //移除粘性事件
        EventBus.getDefault().removeStickyEvent(event);

    }
}
