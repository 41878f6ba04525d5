/*
 * Shows one tag card in a staggered list: the poster's avatar and name, an image with tags, a
 * title, and comment and like counters. bindItem or setData stores the TagCard, and bindData fills
 * the views from it. Clicks go to the show listener when the card has a show id and a listener is
 * set; otherwise they go to a card URL through Router. Each click is logged with the card's desc
 * as stat id. Likes change the card and views at once and are reverted if the request fails.
 * Sticky EventBus events received while attached sync like and comment counts.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.helpers.events.ShowSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.TagCard;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;

import items.StaggeredGridItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 话题列表用用户头像加名称的View
 */
@EViewGroup(R.layout.view_tag_avatar_with_name_unified_view)
public class TagAvatarWithNameUnifiedView extends RVItemView<StaggeredGridItem> implements ItemClickListener {
    private static final String TAG = TagAvatarWithNameUnifiedView.class.getSimpleName();

    @ViewById(R.id.avatar)
    protected AvatarView avatarView;
    @ViewById(R.id.name)
    protected TextView nameText;
    @ViewById(R.id.img_container)
    protected OneImgTagView imgContainer;
    @ViewById(R.id.desc)
    protected TextView descText;

    @ViewById(R.id.iv_comment)
    protected ImageButton commentButton;
    @ViewById(R.id.tv_comment)
    protected TextView commentText;

    @ViewById(R.id.btn_zan)
    protected ImageButton zanButton;
    @ViewById(R.id.txt_zans_num)
    protected TextView zanNumText;
    @ViewById(R.id.txt_zans_num_bak)
    protected TextView zanNumBakText;

    /**
     * Event name for click logs; the constructor switches it when the host context is
     * ShowDetailListActivity.
     */
    private String logEventName = "tag_detail_tapped";

    /**
     * The card currently bound; every handler reads it, and it is replaced when the view is
     * rebound to another item.
     */
    private TagCard tagItem;
    private CommentActionListenerAdapter showViewListener;

    public TagAvatarWithNameUnifiedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof ShowDetailListActivity) {
            logEventName = "show_tag_detail_tapped";
        }
        setBackgroundResource(R.color.white);
    }

    /**
     * A zero or negative count shows the praise label instead of a number; all three like views
     * take their selected state from zaned.
     */
    private void refreshPraise() {
        if (tagItem.zanCount > 0) {
            zanNumText.setText(String.valueOf(tagItem.zanCount));
        } else {
            zanNumText.setText(getResources().getString(R.string.praise));
        }

        zanButton.setSelected(tagItem.zaned);
        zanNumText.setSelected(tagItem.zaned);
        zanNumBakText.setSelected(tagItem.zaned);
    }

    private void bindData() {
        User userInfo = new User();
        userInfo.avatar = tagItem.avatar;
        userInfo.verified = tagItem.verified ? "yes" : "no";
        avatarView.setData(userInfo);
        if (!TextUtils.isEmpty(tagItem.name)) {
            nameText.setText(tagItem.name);
        } else {
            nameText.setText("");
        }
        if (!TextUtils.isEmpty(tagItem.picUrl)) {
            imgContainer.setVisibility(View.VISIBLE);
            // 适配
            if (null == tagItem.show) {
                tagItem.show = new Show();
                tagItem.show.id = tagItem.showId;
                com.quaronia.common.data.enumerable.Image image = new Image();
                image.picUrl = tagItem.picUrl;
                tagItem.show.images = Collections.singletonList(image);
            }

            imgContainer.setData(tagItem.show);
        } else {
            imgContainer.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(tagItem.title)) {
            descText.setVisibility(View.GONE);
        } else {
            // The title shows only when the card also has an avatar URL.
            if (!TextUtils.isEmpty(tagItem.avatar)) {
                descText.setVisibility(View.VISIBLE);
                // A color of 0 falls back to the black_text_color resource.
                if (tagItem.color != 0) {
                    descText.setTextColor(tagItem.color);
                } else {
                    descText.setTextColor(getContext().getResources().getColor(R.color.black_text_color));
                }
                descText.setText(tagItem.title);
            }
        }

        updateCommentCount();
        refreshPraise();

        AdLogAgent.getInstance().display(tagItem.show);
    }

    /**
     * Writes the new count into zanNumText and the previous one into zanNumBakText, then animates
     * both in the same direction: up when the count rose, down otherwise, equal counts included.
     * With 4 before and 5 now, '5' slides in upward.
     */
    private void updateZanCount(int prePraiseNum, int likeNum) {

        zanNumText.setText(likeNum > 0 ? String.valueOf(likeNum) : getResources().getString(R.string.praise));
        zanNumBakText.setText(prePraiseNum > 0 ? String.valueOf(prePraiseNum) : getResources().getString(R.string.praise));
        if (likeNum > prePraiseNum) {
            ViewAnimator.with(AnimationType.SLIDEINUP).duration(250L).playOn(zanNumText);
            ViewAnimator.with(AnimationType.SLIDEINUPBAK).duration(250L).playOn(zanNumBakText);

        } else {
            ViewAnimator.with(AnimationType.SLIDEINDOWN).duration(250L).playOn(zanNumText);
            ViewAnimator.with(AnimationType.SLIDEINDOWNBAK).duration(250L).playOn(zanNumBakText);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Logged with card area 'content'. A positive showId with a listener set opens that show
        // as a one-item list at index 0. Otherwise a non-empty jumpUrl is routed, and with
        // neither, nothing opens.
        logClick("card", "content", this.tagItem.desc);
        AdLogAgent.getInstance().click(this.tagItem.show, AdLogAgent.ClickType.ITEM);
        if (tagItem.showId > 0L && showViewListener != null) {
            Show show = new Show();
            show.id = tagItem.showId;
            this.showViewListener.onShowsClick(Collections.singletonList(show), 0);
        } else {
            if (!TextUtils.isEmpty(tagItem.jumpUrl)) {
                Router.handleUrl(Uri.parse(tagItem.jumpUrl),
                        new ContextRouteHandler(getContext()));
            }
        }
    }

    /**
     * Runs once the child views are bound. Single taps on the image come back to onItemClick, with
     * this view as the click listener.
     */
    @AfterViews
    public void setUpImage() {
        // 加载webp
        imgContainer.setIsWebPEnabled(true);
        imgContainer.setIsNeedShowTag(true);
        imgContainer.singleClickEnabled = true;
        imgContainer.setOnSingleClickListener(this);
        imgContainer.setShowSingleTag(true);
        imgContainer.enableTagsPersistence();
        imgContainer.setShowImageWith320(true);
    }

    /**
     * 埋点
     */
    public void logClick(String functionTapped, String cardArea, String statId) {
        // stat_id carries the caller's value, which is the card's desc in every handler here;
        // card_area is left out when empty, as for comment and like clicks.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", functionTapped);
            params.put("stat_id", statId);
            if (!TextUtils.isEmpty(cardArea)) {
                params.put("card_area", cardArea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(getContext(), logEventName, params);
    }

    @Click({R.id.avatar, R.id.name})
    protected void onUserClick() {
        logClick("card", "title", this.tagItem.desc);
        AdLogAgent.getInstance().click(this.tagItem.show, AdLogAgent.ClickType.USER);
        // Logged as area 'title'; routes to the card's link only when it is non-empty.
        if (!TextUtils.isEmpty(tagItem.link)) {
            Router.handleUrl(Uri.parse(tagItem.link), new ContextRouteHandler(getContext()));
        }
    }

    @Click({R.id.iv_comment, R.id.tv_comment, R.id.container_comment})
    protected void onCommentClick() {
        logClick("comment", "", this.tagItem.desc);
        AdLogAgent.getInstance().click(this.tagItem.show, AdLogAgent.ClickType.COMMENT);
        // Same routing rule as onItemClick, but the listener receives only a Show holding the id,
        // through onShowLike.
        if (tagItem.showId > 0L && showViewListener != null) {
            Show show = new Show();
            show.id = tagItem.showId;
            this.showViewListener.onShowLike(show);
        } else {
            if (!TextUtils.isEmpty(tagItem.jumpUrl)) {
                Router.handleUrl(Uri.parse(tagItem.jumpUrl),
                        new ContextRouteHandler(getContext()));
            }
        }
    }

    @Click({R.id.container_praise, R.id.btn_zan, R.id.txt_zans_num, R.id.txt_zans_num_bak})
    public void onPraiseClick() {
        Context context = getContext();
        // Limited users get the dialog, with no state change and no request.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(context);
            return;
        }
        TagCard tag = tagItem;
        if (tag == null) {
            return;
        }
        // The action is logged from the state before toggling, so tapping an unliked card logs
        // 'like'.
        logClick(tag.zaned ? "unlike" : "like", "", this.tagItem.desc);
        tag.zaned = !tag.zaned;
        // 请求接口
        try {
            JSONObject logJson = new JSONObject();
            // The request carries the new zaned value, and only errors are handled. On failure
            // zaned is flipped back and the count moved to match. For example, a tap on an unliked
            // card with 3 likes gives liked with 4, and a failure returns it to unliked with 3.
            ShowDataProvider.likeShowWithLog(this.tagItem.show, this.tagItem.zaned, logJson).subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    try {// 恢复状态
                        tag.zaned = !tag.zaned;
                        tag.zanCount = tag.zaned ? tag.zanCount + 1 : tag.zanCount - 1;
                        tag.zanCount = Math.max(0, tag.zanCount);
                        // Views are touched only if this view still shows the same card, since it
                        // may have been rebound while the request was pending.
                        if (tagItem == tag) {
                            zanButton.setSelected(tag.zaned);
                            refreshZanView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 广告埋点
        if (tag.zaned) {
            AdLogAgent.getInstance().click(this.tagItem.show, AdLogAgent.ClickType.LIKE);
        }

        zanButton.setSelected(tag.zaned);
        // Optimistic count change, floored at 0, so unliking a card already at 0 stays at 0.
        tag.zanCount = tag.zaned ? tag.zanCount + 1 : tag.zanCount - 1;
        tag.zanCount = Math.max(0, tag.zanCount);
        refreshZanView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks keep a repeated attach or detach from registering twice or
        // unregistering an absent subscriber; registering also delivers any pending sticky events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLikeStatusUpdateEvent event) {
        // Only an event for this card's show is applied and then removed as sticky; events for
        // other shows stay for other subscribers.
        if (tagItem != null && event.show.id == tagItem.showId) {
            tagItem.zaned = event.show.zaned;
            tagItem.zanCount = event.show.zanNum;
            refreshZanView();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 刷新点赞图标和数字
     */
    protected void refreshZanView() {
        zanButton.setSelected(tagItem.zaned);
        zanNumText.setSelected(tagItem.zaned);
        zanNumBakText.setSelected(tagItem.zaned);
        // The previous number is inferred from the like state. Liked with 5 gives 4 before and 5
        // now, so the count slides up; unliked with 4 gives 5 before, so it slides down. A liked
        // count of 0 gives 0 before.
        int prePraiseNum = tagItem.zaned ? Math.max(0, tagItem.zanCount - 1) : tagItem.zanCount + 1;
        int praiseNum = tagItem.zanCount;
        updateZanCount(prePraiseNum, praiseNum);
    }

    public void setData(TagCard tagCard) {
        this.tagItem = tagCard;
        bindData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowSelectedEvent event) {
        if (tagItem != null && event.show.id == tagItem.showId) {
            // Copies the comment count from the event's show and redraws only the comment label.
            tagItem.commentCount = event.show.commentsNum;
            updateCommentCount();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void bindItem(StaggeredGridItem item) {
        // A null item is ignored. Its data is passed on unchecked.
        if (item != null) {
            setData(item.data);
        }
    }

    @Click(R.id.desc)
    protected void onDescClick() {
        onItemClick(descText, 0);
    }

    protected void updateCommentCount() {
        // A zero or negative count shows the comment label instead of a number.
        commentText.setText(tagItem.commentCount > 0 ? String.valueOf(tagItem.commentCount) : getResources().getString(R.string.comment));
    }

    /**
     * Without a listener, item and comment clicks fall back to the card's jumpUrl.
     */
    public void setShowViewListener(CommentActionListenerAdapter listener) {
        this.showViewListener = listener;
    }
}
