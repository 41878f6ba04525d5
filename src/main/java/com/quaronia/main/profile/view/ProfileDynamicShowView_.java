/*
 * Subclass of ProfileDynamicShowView that inflates view_profile_dynamic_show into itself and
 * assigns the parent's view fields by id. Each constructor registers the instance with its own
 * OnViewChangedNotifier. The first onFinishInflate call inflates the layout and fires that
 * notifier, which runs onViewChanged: the view lookups, click wiring for the avatar and user name,
 * and finally initViews. Callers building the view in code must use buildView or
 * buildViewWithAttrs, because all view fields stay null until onFinishInflate has run once.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.views.AtFriendsEllipsizeTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileDynamicShowView_ extends ProfileDynamicShowView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is reached both from a build method and
     * from the framework after XML inflation.
     */
    private boolean inflated = false;

    /**
     * Per-instance notifier; only this view is registered on it, so notifyViewChanged reaches just
     * this instance's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public ProfileDynamicShowView_(Context context) {
        super(context);
        init();
    }

    public ProfileDynamicShowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The framework calls onFinishInflate only for views inflated from XML, so this factory calls
     * it directly; otherwise a view made in code would have no children and null fields.
     */
    public static ProfileDynamicShowView buildView(Context context) {
        ProfileDynamicShowView_ instance = new ProfileDynamicShowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileDynamicShowView buildViewWithAttrs(Context context, AttributeSet attrs) {
        ProfileDynamicShowView_ instance = new ProfileDynamicShowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Temporarily makes this instance's notifier the current one so that
     * registerOnViewChangedListener attaches to it, then restores whichever notifier was current
     * before, leaving any enclosing registration undisturbed.
     */
    private void init() {
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Lookups search this view's own hierarchy through internalFindViewById; an id absent from
        // the layout leaves its field null.
        this.headerView = viewFinder.internalFindViewById(com.quaronia.main.R.id.rl_header);
        this.medalListView = (ArtSmallMedalListView) viewFinder.internalFindViewById(com.quaronia.main.R.id.medal_list_rv);
        this.avatarView = (BaseAvatarView) viewFinder.internalFindViewById(com.quaronia.main.R.id.avatar);
        this.userNameView = (TextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_user);
        this.timeView = (TextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_time);
        this.typeView = (TextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_type);
        this.goodsInfoView = (DynamicSkuListView) viewFinder.internalFindViewById(com.quaronia.main.R.id.view_goods_info);
        this.evaluateLayout = (LinearLayout) viewFinder.internalFindViewById(com.quaronia.main.R.id.ll_evaluate);
        this.evaluateIconView = (RemoteDraweeView) viewFinder.internalFindViewById(com.quaronia.main.R.id.iv_evaluate);
        this.evaluateTextView = (TextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_evaluate);
        this.contentView = (AtFriendsEllipsizeTextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_content);
        this.expandLayout = (LinearLayout) viewFinder.internalFindViewById(com.quaronia.main.R.id.ll_view_all);
        this.multiImgContainer = (FrameLayout) viewFinder.internalFindViewById(com.quaronia.main.R.id.multi_img_container);
        this.watchNumView = (TextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_watch_num);
        this.moreIconView = (ImageView) viewFinder.internalFindViewById(com.quaronia.main.R.id.iv_more);
        this.moreLayout = (LinearLayout) viewFinder.internalFindViewById(com.quaronia.main.R.id.ll_more);
        this.likeLayout = (LinearLayout) viewFinder.internalFindViewById(com.quaronia.main.R.id.ll_like);
        this.likeIconView = (ImageView) viewFinder.internalFindViewById(com.quaronia.main.R.id.iv_like);
        this.likeNumView = (TextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_like_num);
        this.commentLayout = (LinearLayout) viewFinder.internalFindViewById(com.quaronia.main.R.id.ll_comment);
        this.commentIconView = (ImageView) viewFinder.internalFindViewById(com.quaronia.main.R.id.iv_comment);
        this.commentNumView = (TextView) viewFinder.internalFindViewById(com.quaronia.main.R.id.tv_comment_num);
        this.topicListView = (TopicListView) viewFinder.internalFindViewById(com.quaronia.main.R.id.view_topic_list);
        // The null checks keep a layout without these ids from crashing; both the avatar and the
        // user name route taps to the same onAvatarClick handler.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileDynamicShowView_.this.onAvatarClick();
                }
            });
        }
        if (this.userNameView != null) {
            this.userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileDynamicShowView_.this.onAvatarClick();
                }
            });
        }
        // Runs last so initViews sees every field above already assigned.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the layout's children directly under this view, which
            // is why lookups through findViewById on this view succeed.
            inflate(getContext(), com.quaronia.main.R.layout.view_profile_dynamic_show, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        // Reached on every call, including repeats where inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
