/*
 * Subclass of DiscoverShowWithUserView that inflates the show-with-user layout into itself, copies
 * its child views into base-class fields and connects click handlers to base-class methods. Each
 * constructor registers the view on its own notifier. onFinishInflate then inflates the layout a
 * single time and fires that notifier, which calls onViewChanged to bind views, attach listeners
 * and finally call afterViewsFound. createView serves views built in code, because the framework
 * calls onFinishInflate only when the view comes from XML.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.ui.anim.RevealLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverShowWithUserView_
        extends DiscoverShowWithUserView
        implements HasViews, OnViewChangedListener {


    /**
     * Stops a second inflation, for example when onFinishInflate is called both by createView and
     * again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public DiscoverShowWithUserView_(Context context) {
        super(context);
        init_();
    }

    public DiscoverShowWithUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DiscoverShowWithUserView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view made with new is never inflated from XML, so onFinishInflate is called here by hand
     * to inflate and bind the layout.
     */
    public static DiscoverShowWithUserView createView(Context context) {
        DiscoverShowWithUserView_ view_ = new DiscoverShowWithUserView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // Inflate the layout only once, then bind views.
        if (!alreadyInflated_) {
            // Set before inflating, so any later call skips straight to super.onFinishInflate.
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly under this view.
            inflate(getContext(), com.quaronia.main.R.layout.view_discover_show_with_user, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every pass, including ones that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is put in place only for the registration and the previous one
        // is then put back, so the view registers on its own notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id_) {
        // Searches only this view's subtree. An id absent from the layout yields null, which the
        // null checks in onViewChanged allow for.
        return findViewById(id_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picView = ((RemoteDraweeView) hasViews.internalFindViewById(com.quaronia.main.R.id.img_pic));
        revealLayout = ((RevealLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.reveal_layout));
        hideButton = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.btn_hide));
        // These two fields hold ViewStubs as found; nothing here inflates them.
        praiseContainer = ((ViewStub) hasViews.internalFindViewById(com.quaronia.main.R.id.praise_container));
        adTipsContainer = ((ViewStub) hasViews.internalFindViewById(com.quaronia.main.R.id.txt_adtips_container));
        playVideoIcon = ((ImageView) hasViews.internalFindViewById(com.quaronia.main.R.id.discover_show_view_play_video_icon));
        contentView = ((NiceEmojiTextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_content));
        reasonView = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_reason));
        userLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.rl_user));
        avatarView = ((Avatar20View) hasViews.internalFindViewById(com.quaronia.main.R.id.avatar));
        userNameView = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_user_name));
        zanLayout = ((LinearLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.ll_zan));
        zanIcon = ((ImageView) hasViews.internalFindViewById(com.quaronia.main.R.id.iv_zan));
        zanNumView = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_zan_num));
        watchNumberView = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_watch_number));
        // Each listener is attached only when its view exists, so a layout without that id just
        // leaves the action unbound.
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onUserClick();
                }
            });
        }
        if (userNameView != null) {
            userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onUserClick();
                }
            });
        }
        // The layout, icon and count all call onZanClick, so a tap anywhere on that group has the
        // same effect.
        if (zanLayout != null) {
            zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onZanClick();
                }
            });
        }
        if (zanIcon != null) {
            zanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onZanClick();
                }
            });
        }
        if (zanNumView != null) {
            zanNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onZanClick();
                }
            });
        }
        if (hideButton != null) {
            hideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onHideClick();
                }
            });
        }
        if (contentView != null) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onContentClick();
                }
            });
        }
        // picView and contentView both call onContentClick.
        if (picView != null) {
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowWithUserView_.this.onContentClick();
                }
            });
        }
        // The same picView also takes a long-press handler, separate from its click handler.
        if (picView != null) {
            picView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DiscoverShowWithUserView_.this.onContentLongClick();
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        // Called last, so base-class code sees every field assigned and every listener attached.
        afterViewsFound();
    }
}
