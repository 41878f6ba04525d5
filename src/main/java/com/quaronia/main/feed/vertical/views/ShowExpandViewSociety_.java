/*
 * Subclass of ShowExpandViewSociety that inflates show_expand_view_fresco_society into itself,
 * copies its children into the parent's fields and wires the parent's click and long-click
 * handlers. It follows the same notifier pattern as ReplyCommentItemSocietyView_: the constructor
 * registers this view with its own notifier, and the first onFinishInflate inflates the layout and
 * fires that notifier. Firing it runs onViewChanged, which ends by calling onAfterViews.
 * buildShowExpandView constructs and inflates in one step.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandViewSociety_ extends ShowExpandViewSociety implements HasViews, OnViewChangedListener {
    /**
     * Set by the first onFinishInflate, so the inflation and view lookup happen only once per
     * instance.
     */
    private boolean inflatedFlag = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ShowExpandViewSociety_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerShowExpandListener();
    }

    /**
     * Calls onFinishInflate at once, so the returned view already has its children, fields and
     * listeners.
     */
    public static ShowExpandViewSociety buildShowExpandView(Context context, AttributeSet attributeSet) {
        ShowExpandViewSociety_ showExpandViewSociety_ = new ShowExpandViewSociety_(context, attributeSet);
        showExpandViewSociety_.onFinishInflate();
        return showExpandViewSociety_;
    }

    /**
     * Swaps in this view's notifier just long enough to register this view on it, then restores
     * the one that was current.
     */
    private void registerShowExpandListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override // app.viewbinding.ViewChangeListener
    public void onViewChanged(HasViews viewFinder) {
        this.titleView = viewFinder.internalFindViewById(R.id.title);
        this.avatarView = viewFinder.internalFindViewById(R.id.avatar);
        this.userInfoContainer = viewFinder.internalFindViewById(R.id.user_info_container);
        this.txtUserContainer = viewFinder.internalFindViewById(R.id.txt_user_container);
        this.userNameView = viewFinder.internalFindViewById(R.id.txt_user);
        this.recommendReasonView = viewFinder.internalFindViewById(R.id.recommend_reason);
        this.timeView = viewFinder.internalFindViewById(R.id.txt_time);
        this.verifyInfoView = viewFinder.internalFindViewById(R.id.txt_verify_info);
        this.pushIconView = viewFinder.internalFindViewById(R.id.push_icon);
        this.pushWordsView = viewFinder.internalFindViewById(R.id.push_words);
        this.followButton = viewFinder.internalFindViewById(R.id.btn_follow);
        this.followStub = viewFinder.internalFindViewById(R.id.btn_follow_for_recommend_stub);
        this.brandTitleStub = viewFinder.internalFindViewById(R.id.official_brand_title_container);
        this.contentView = viewFinder.internalFindViewById(R.id.txt_content);
        this.multiImgContainer = viewFinder.internalFindViewById(R.id.multi_img_container);
        this.progressView = viewFinder.internalFindViewById(R.id.view_progress);
        this.praiseStub = viewFinder.internalFindViewById(R.id.praise_container);
        this.watchNumberView = viewFinder.internalFindViewById(R.id.txt_watch_number);
        this.topicListView = viewFinder.internalFindViewById(R.id.view_topic_list);
        this.goodsInfoView = viewFinder.internalFindViewById(R.id.view_goods_info);
        this.likeUsersView = viewFinder.internalFindViewById(R.id.view_like_users);
        this.medalListView = viewFinder.internalFindViewById(R.id.medal_list_rv);
        View zanButton = viewFinder.internalFindViewById(R.id.btn_zan);
        View stickerView = viewFinder.internalFindViewById(R.id.txt_sticker);
        View contentContainer = viewFinder.internalFindViewById(R.id.content_container);
        if (zanButton != null) {
            zanButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ShowExpandViewSociety_.this.onBtnZanClick();
                }
            });
        }
        // The user name and the avatar both lead to onViewUser.
        View userName = this.userNameView;
        if (userName != null) {
            userName.setOnClickListener(new android.view.View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ShowExpandViewSociety_.this.onViewUser();
                }
            });
        }
        View avatar = this.avatarView;
        if (avatar != null) {
            avatar.setOnClickListener(new android.view.View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ShowExpandViewSociety_.this.onViewUser();
                }
            });
        }
        if (stickerView != null) {
            stickerView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ShowExpandViewSociety_.this.onStickerClick();
                }
            });
        }
        // The container consumes its long press after onLongClickCopy, whatever that method does.
        if (contentContainer != null) {
            contentContainer.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ShowExpandViewSociety_.this.onLongClickCopy();
                    return true;
                }
            });
        }
        // The content text passes on the result of onLongClickContent, so a false result leaves
        // the long press unconsumed.
        View content = this.contentView;
        if (content != null) {
            content.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    return ShowExpandViewSociety_.this.onLongClickContent();
                }
            });
        }
        // Runs last, once every field is assigned and every listener is attached.
        onAfterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflatedFlag) {
            this.inflatedFlag = true;
            inflate(getContext(), R.layout.show_expand_view_fresco_society, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // app.viewbinding.ViewFinder
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }
}
