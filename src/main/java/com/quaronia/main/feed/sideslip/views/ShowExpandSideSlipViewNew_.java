package com.quaronia.main.feed.sideslip.views;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.feedview.FeedSideSlipCommentView;

import unnamed.SideSlipAvatarClickListener;
import unnamed.CommentButtonClickListener;
import unnamed.CommentContainerClickListener;
import unnamed.CommentCountClickListener;
import unnamed.CommentViewClickListener;
import unnamed.DetailButtonClickListener;
import unnamed.FirstLineClickListener;
import unnamed.LikeButtonClickListener;
import unnamed.LikeCountClickListener;
import unnamed.LikeHintClickListener;
import unnamed.NickClickListener;
import unnamed.SecondLineClickListener;
import unnamed.SingleTapClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandSideSlipViewNew_ extends ShowExpandSideSlipViewNew implements HasViews, OnViewChangedListener {

    private boolean hasInjected;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // hasInjected makes the layout inflation and the view lookup run only once, even if
        // onFinishInflate is called again for this instance.
        if (!this.hasInjected) {
            this.hasInjected = true;
            // The layout must be inflated into this view before injector.a looks up children;
            // otherwise every findViewById below finds nothing.
            inflate(getContext(), 2130903552, this);
            this.injector.notifyViewChanged((HasViews) this);
        }
        // The superclass callback runs after injection, so the fields are already set when it is
        // reached.
        super.onFinishInflate();
    }

    /**
     * 查找组件
     */
    @Override
    public final void onViewChanged(final HasViews viewfinder) {

        this.timeText = (TextView) viewfinder.internalFindViewById(2131624578);
        this.commentButton = (Button) viewfinder.internalFindViewById(2131624758);
        this.commentContainer = (RelativeLayout) viewfinder.internalFindViewById(2131625441);
        this.commentView = (FeedSideSlipCommentView) viewfinder.internalFindViewById(2131625439);
        this.likeButton = (ImageButton) viewfinder.internalFindViewById(2131624730);
        this.avatarView = (AvatarView) viewfinder.internalFindViewById(2131624189);
        this.commentCountText = (TextView) viewfinder.internalFindViewById(2131624732);
        this.likeCountText = (TextView) viewfinder.internalFindViewById(2131624731);
        this.praiseView = (PraiseRightHandView) viewfinder.internalFindViewById(2131625390);
        this.shareStub = (ViewStub) viewfinder.internalFindViewById(2131625425);
        this.nickText = (TextView) viewfinder.internalFindViewById(2131624723);
        this.picContainer = (FrameLayout) viewfinder.internalFindViewById(2131625434);
        this.tagContainer = (TagContainerLayout) viewfinder.internalFindViewById(2131624875);
        this.likeHintText = (TextView) viewfinder.internalFindViewById(2131624733);
        this.idStub = (ViewStub) viewfinder.internalFindViewById(2131625426);

        // Views with no field are looked up only to attach a click listener. If an id is missing
        // from the layout, its listener is skipped instead of failing.
        View single_tap = viewfinder.internalFindViewById(2131625442);
        if (single_tap != null) {
            single_tap.setOnClickListener(new SingleTapClickListener(this));
        }

        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new SideSlipAvatarClickListener(this));
        }

        View line1 = viewfinder.internalFindViewById(2131625443);
        if (line1 != null) {
            line1.setOnClickListener(new FirstLineClickListener(this));
        }
        if (this.commentButton != null) {
            this.commentButton.setOnClickListener(new CommentButtonClickListener(this));
        }
        if (this.nickText != null) {
            this.nickText.setOnClickListener(new NickClickListener(this));
        }
        if (this.commentView != null) {
            this.commentView.setOnClickListener(new CommentViewClickListener(this));
        }
        if (this.commentContainer != null) {
            this.commentContainer.setOnClickListener(new CommentContainerClickListener(this));
        }
        View line2 = viewfinder.internalFindViewById(2131624729);
        if (line2 != null) {
            line2.setOnClickListener(new SecondLineClickListener(this));
        }
        if (this.likeButton != null) {
            this.likeButton.setOnClickListener(new LikeButtonClickListener(this));
        }
        if (this.likeHintText != null) {
            this.likeHintText.setOnClickListener(new LikeHintClickListener(this));
        }
        if (this.likeCountText != null) {
            this.likeCountText.setOnClickListener(new LikeCountClickListener(this));
        }
        if (this.commentCountText != null) {
            this.commentCountText.setOnClickListener(new CommentCountClickListener(this));
        }
        View detail_button = viewfinder.internalFindViewById(2131624748);
        if (detail_button != null) {
            detail_button.setOnClickListener(new DetailButtonClickListener(this));
        }

        // Must stay last. initViews calls praiseView.setDoubleClickAnimListener and reads
        // contextRef through getAvailableLines, so the fields above must already be assigned.
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
