/*
 * Builds the feed show item by inflating view_feed_show into this FeedShowView subclass. It copies
 * the child views into the inherited fields by id, attaches click and long-click handlers, and
 * then starts the presenter. Each constructor registers the instance with its own
 * OnViewChangedNotifier, but nothing is inflated until onFinishInflate first runs; the create and
 * createWithVideo factories call it at once. That first call inflates the layout and fires
 * onViewChanged through the notifier. Only then does the parent's onFinishInflate run, so the
 * parent finds every field bound and initPresenter already called.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.video.manger.VideoManager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedShowView_ extends FeedShowView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls never inflate the layout into this view a
     * second time.
     */
    private boolean inflated = false;
    /**
     * Per-instance notifier whose only registered listener is this view, added in init_; it fires
     * from the first onFinishInflate.
     */
    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    public FeedShowView_(Context context, AttributeSet attrs, MultiViewPoolManager
            multiViewPoolManager) {
        super(context, attrs, multiViewPoolManager);
        init_();
    }

    public FeedShowView_(Context context, AttributeSet attrs, MultiViewPoolManager
            multiViewPoolManager, VideoManager videoManager) {
        super(context, attrs, multiViewPoolManager, videoManager);
        init_();
    }

    /**
     * Builds the view without a VideoManager and inflates it right away, so the returned view
     * already has its fields bound and its presenter started. Calling the constructor alone leaves
     * everything unbound until onFinishInflate runs.
     */
    public static FeedShowView create(Context context, AttributeSet attrs ,MultiViewPoolManager
            multiViewPoolManager) {
        FeedShowView_ themedNiceFriendsAvatarView = new FeedShowView_(context, attrs,
                multiViewPoolManager);
        themedNiceFriendsAvatarView.onFinishInflate();
        return themedNiceFriendsAvatarView;
    }

    /**
     * Same as create, but passes a VideoManager to the parent constructor before inflating.
     */
    public static FeedShowView createWithVideo(Context context, AttributeSet attrs,
            MultiViewPoolManager multiViewPoolManager, VideoManager videoManager) {
        FeedShowView_ themedNiceFriendsAvatarView = new FeedShowView_(context, attrs,
                multiViewPoolManager, videoManager);
        themedNiceFriendsAvatarView.onFinishInflate();
        return themedNiceFriendsAvatarView;
    }

    /**
     * Registration goes through the static current notifier. This view's notifier is swapped in
     * only for the registration and the previous one is put back, so a notifier that an enclosing
     * view is still setting up stays current.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when view_feed_show has no view with that id, so fields for
        // absent views stay null. The cast in internalFindViewById takes the field's type, and a
        // view of another type throws ClassCastException at this assignment.
        avatarView = hasViews.internalFindViewById(com.quaronia.main.R.id.avatar);
        timeText = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_time);
        userText = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_user);
        multiImgContainer = hasViews.internalFindViewById(com.quaronia.main.R.id
                .multi_img_container);
        praiseContainerStub = hasViews.internalFindViewById(com.quaronia.main.R.id
                .praise_container);
        adMaskContainerStub = hasViews.internalFindViewById(com.quaronia.main.R.id.ad_mask_container_stub);
        adMaskContainerStubForPraise = hasViews.internalFindViewById(com.quaronia.main.R.id
                .ad_mask_container_stub_for_praise);
        viewMaskHeader = hasViews.internalFindViewById(com.quaronia.main.R.id.view_mask_header);
        txtWatchNumber = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_watch_number);
        goodsInfoView = hasViews.internalFindViewById(com.quaronia.main.R.id.view_goods_info);
        llEvaluate = hasViews.internalFindViewById(com.quaronia.main.R.id.ll_evaluate);
        ivEvaluate = hasViews.internalFindViewById(com.quaronia.main.R.id.iv_evaluate);
        tvEvaluate = hasViews.internalFindViewById(com.quaronia.main.R.id.tv_evaluate);
        txtSticker = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_sticker);
        txtContent = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_content);
        llViewAll = hasViews.internalFindViewById(com.quaronia.main.R.id.ll_view_all);
        txtSpreadStub = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_spread_stub);
        txtSpreadStubTest = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_spread_stub_test);
        btnFollowForAdStub = hasViews.internalFindViewById(com.quaronia.main.R.id.btn_follow_for_ad_stub);
        btnParticipateForAdStub = hasViews.internalFindViewById(com.quaronia.main.R.id
                .btn_participate_for_ad_stub);
        imgAvatarForAdUserStub = hasViews.internalFindViewById(com.quaronia.main.R.id
                .img_avatar_for_ad_user_stub);
        officialBrandTitleStub = hasViews.internalFindViewById(com.quaronia.main.R.id
                .official_brand_title_container);
        contentContainer = hasViews.internalFindViewById(com.quaronia.main.R.id.content_container);
        rightContainer = hasViews.internalFindViewById(com.quaronia.main.R.id.right_container);
        txtSystemNameStub = hasViews.internalFindViewById(com.quaronia.main.R.id.txt_system_name_stub);
        rlContent = hasViews.internalFindViewById(com.quaronia.main.R.id.rl_content);
        tvUser = hasViews.internalFindViewById(com.quaronia.main.R.id.tv_user);
        tvTip = hasViews.internalFindViewById(com.quaronia.main.R.id.tv_tip);
        tvTime = hasViews.internalFindViewById(com.quaronia.main.R.id.tv_time);
        tvFollow = hasViews.internalFindViewById(com.quaronia.main.R.id.tv_follow);
        topicListView = hasViews.internalFindViewById(com.quaronia.main.R.id.view_topic_list);
        linkAdBottomStub = hasViews.internalFindViewById(com.quaronia.main.R.id
                .link_ad_bottom_entrance_container_stub);
        // Avatar and user name both lead to onUserClick; each listener is attached only if its
        // view was found.
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedShowView_.this.onUserClick();
                }
            });
        }
        if (userText != null) {
            userText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedShowView_.this.onUserClick();
                }
            });
        }
        if (txtSticker != null) {
            txtSticker.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedShowView_.this.onStickerClick();
                }
            });
        }
        // The long-click result comes from onContentLongClick: true consumes the press, and false
        // lets it go on to other handlers.
        if (txtContent != null) {
            txtContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return FeedShowView_.this.onContentLongClick();
                }
            });
        }
        // Runs last, so the presenter starts with every view field and listener already in place.
        initPresenter();
    }

    /**
     * The first call inflates and binds; repeat calls skip straight to the parent.
     */
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates with this view as the parent, so the layout's views are children of this
            // view before the lookups in onViewChanged.
            View.inflate(getContext(), com.quaronia.main.R.layout.view_feed_show, this);
            viewChangedHelper_.notifyViewChanged(this);
        }
        // Called on every invocation, including repeats that skip inflation.
        super.onFinishInflate();
    }

    /**
     * The unchecked cast takes the caller's expected type without checking it, so a wrong type
     * fails at the caller's assignment, not here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
