/*
 * Renders one tag-detail card and routes its taps. The card can show an optional image, a title
 * with optional color and size, comment and like counts, an avatar and a name. bindItem and
 * setData store a TagCard, then post bindData to the main thread. While attached, the view listens
 * on the default EventBus for sticky like and comment updates about the same show and patches its
 * counts in place. Taps on the title area open data.link. Taps on the content open the show
 * through showViewListener, or else data.jumpUrl. Each tap is logged under an event name that
 * depends on the hosting activity.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.helpers.events.ShowSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.TagCard;
import com.quaronia.main.views.avatars.MicroAvatar;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import items.TagDetailUnclickItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_tag_avatar_with_name_view)
public class TagAvatarWithNameView extends RVItemView<TagDetailUnclickItem> implements ItemClickListener {

    @ViewById(R.id.avatar)
    protected MicroAvatar avatar;

    @ViewById(R.id.name)
    protected TextView nameView;

    @ViewById(R.id.desc)
    protected TextView descView;

    @ViewById(R.id.img_container)
    protected OneImgTagView imgContainer;

    @ViewById(R.id.txt_comment)
    protected TextView commentView;

    @ViewById(R.id.txt_like)
    protected TextView likeView;

    /**
     * Holds the currently bound card; it is null until setData runs, and the click handlers read
     * it without a check, so binding must come before any tap.
     */
    private TagCard data;

    /**
     * Optional listener used by openContent to open a show; when it is null, content taps fall
     * back to jumpUrl.
     */
    private CommentActionListenerAdapter showViewListener;

    /**
     * Analytics event name used by logEvent; the constructor swaps it when the view is hosted by
     * ShowDetailListActivity.
     */
    private String tapEventName = "tag_detail_tapped";

    /**
     * Image inset in pixels, set to 2dp in the constructor and passed to the image container in
     * bindData.
     */
    private int padding;

    public TagAvatarWithNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (padding == 0) {
            padding = ScreenUtils.dp2px(2.0F);
        }
        if (context instanceof ShowDetailListActivity) {
            tapEventName = "show_tag_detail_tapped";
        }
        setBackgroundResource(R.color.white);
    }

    @AfterViews
    public void initViews() {
        // Enables single-tap handling on the image and routes it to onItemClick through this view,
        // so tapping the image behaves like tapping the content text.
        imgContainer.setIsWebPEnabled(true);
        imgContainer.setIsNeedShowTag(true);
        imgContainer.singleClickEnabled = true;
        imgContainer.setOnSingleClickListener(this);
        imgContainer.setShowSingleTag(true);
        imgContainer.enableTagsPersistence();
        imgContainer.setShowImageWith320(true);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Any exception from openContent is printed and swallowed, so a malformed URL or a
        // listener failure does not crash the tap.
        try {
            openContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindItem(TagDetailUnclickItem item) {
        // A null item leaves the previously bound card in place.
        if (item != null) {
            setData(item.data);
        }
    }

    public void logEvent(String functionTapped, String cardArea, String tagName) {
        Map<String, String> params = new HashMap<>();
        // For example, logEvent("card", "content", "x") sends function_tapped=card, stat_id=x and
        // card_area=content; card_area is left out when empty.
        try {
            params.put("function_tapped", functionTapped);
            params.put("stat_id", tagName);
            if (!TextUtils.isEmpty(cardArea)) {
                params.put("card_area", cardArea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), tapEventName, params);
    }


    @Click({R.id.avatar, R.id.user_container, R.id.name})
    protected void onTitleClick() {
        // With an empty link, the tap is only logged.
        if (!TextUtils.isEmpty(data.link)) {
            Router.handleUrl(Uri.parse(data.link), new ContextRouteHandler(getContext()));
        }
        logEvent("card", "title", data.desc);
    }

    @Click({R.id.desc, R.id.txt_comment, R.id.txt_like})
    protected void onContentClick() {
        try {
            openContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openContent() {
        logEvent("card", "content", data.desc);
        // The show id takes priority: showId 12 with a listener set opens a one-element list
        // holding a Show with id 12 at index 0. A showId of 0 or no listener falls back to
        // jumpUrl, and if both are absent the tap is only logged.
        if (data.showId > 0 && showViewListener != null) {
            Show show = new Show();
            show.id = data.showId;
            showViewListener.onShowsClick(Collections.singletonList(show), 0);
        } else if (!TextUtils.isEmpty(data.jumpUrl)) {
            Router.handleUrl(Uri.parse(data.jumpUrl), new ContextRouteHandler(getContext()));
        }
    }

    /**
     * 更新点赞数, 实时同步详情中的点赞数
     */
    protected void updateLikeView() {
        this.likeView.setSelected(data.zaned);
        // Counts of zero or below display as "0"; for example, -1 shows "0".
        this.likeView.setText(data.zanCount > 0 ? String.valueOf(data.zanCount) : "0");
    }

    /**
     * 更新评论数, 实时同步详情中的评论数
     */
    protected void updateCommentView() {
        this.commentView.setText(data.commentCount > 0 ? String.valueOf(data.commentCount) : "0");
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered guard matters because EventBus rejects registering the same subscriber
        // twice, which could happen when a view is detached and reattached.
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

    /**
     * 当秀详情中的点赞状态发生变更之后, 该事件将被触发
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowLikeStatusUpdateEvent event) {
        // Sticky events are delivered again on registration. Removing the event after applying it
        // means each update is consumed once, so views registered later for the same show do not
        // receive it.
        if (data != null && event.show.id == data.showId) {
            data.zaned = event.show.zaned;
            data.zanCount = event.show.zanNum;
            updateLikeView();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    public void setData(final TagCard data) {
        this.data = data;
        // bindData reads this.data when it runs, not when it was posted, so two quick setData
        // calls both end up binding the latest card.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        });
    }


    /**
     * 当秀详情的评论发生变更之后，该事件将被触发
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowSelectedEvent event) {
        if (data != null && event.show.id == data.showId) {
            data.commentCount = event.show.commentsNum;
            updateCommentView();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private void bindData() {
        if (!TextUtils.isEmpty(data.picUrl)) {
            imgContainer.setVisibility(VISIBLE);
            // When the card has no Show, a synthetic one is built holding a single image from
            // picUrl and stored back into data.show, so later rebinds reuse it.
            if (data.show == null) {
                data.show = new Show();

                Image image = new Image();
                image.picUrl = data.picUrl;
                data.show.images = Collections.singletonList(image);
            }
            // The first two insets receive padding and the last two are zero.
            imgContainer.setImageInsets(padding, padding, 0, 0).setData(data.show);
        } else {
            imgContainer.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.title)) {
            descView.setVisibility(VISIBLE);
            // A color of 0 means unset and falls back to light_text_color. A nonzero rank is used
            // directly as the text size.
            if (data.color != 0) {
                descView.setTextColor(data.color);
            } else {
                descView.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
            }
            if (data.rank != 0) {
                descView.setTextSize(data.rank);
            }

            descView.setText(data.title);
        } else {
            descView.setVisibility(GONE);
        }
        updateCommentView();
        updateLikeView();

        if(!TextUtils.isEmpty(data.avatar)) {
            avatar.setVisibility(VISIBLE);
            User user = new User();
            user.avatar = data.avatar;
            // The boolean flag is mapped to the "yes"/"no" string that User carries.
            user.verified = data.verified ? "yes" : "no";
            avatar.setData(user);
        } else {
            avatar.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(data.name)) {
            nameView.setText(data.name);
        } else {
            // The name is cleared rather than skipped, so a reused view does not keep the previous
            // card's name.
            nameView.setText("");
        }

    }

    public void setShowViewListener(CommentActionListenerAdapter showViewListener) {
        this.showViewListener = showViewListener;
    }
}
