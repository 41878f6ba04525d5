/*
 * Subclass of ReplyCommentItemSocietyView that inflates its layout, fills the @ViewById fields and
 * attaches the click and long-click listeners that the parent's annotations describe. Each
 * constructor registers this view with a private OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout into this view and fires that notifier, which runs onViewChanged to look up
 * the children, wire the listeners and finally call initView. The static build methods construct
 * the view and call onFinishInflate at once, so a view made through them is ready to bind on
 * return.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplyCommentItemSocietyView_ extends ReplyCommentItemSocietyView implements HasViews, OnViewChangedListener {
    /**
     * Set by the first onFinishInflate, so later calls skip inflating and notifying and only reach
     * super.
     */
    private boolean inflated = false;
    /**
     * Per-instance notifier whose only registered listener is this view.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ReplyCommentItemSocietyView_(Context context) {
        super(context);
        registerReplyViewListener();
    }

    /**
     * Constructs the view and calls onFinishInflate, so the children and listeners exist before
     * the caller binds. The other two build methods do the same through the attribute and style
     * constructors.
     */
    public static ReplyCommentItemSocietyView buildReplyCommentView(Context context) {
        ReplyCommentItemSocietyView_ replyCommentItemSocietyView_ = new ReplyCommentItemSocietyView_(context);
        replyCommentItemSocietyView_.onFinishInflate();
        return replyCommentItemSocietyView_;
    }

    public static ReplyCommentItemSocietyView buildReplyCommentViewWithAttrs(Context context, AttributeSet attributeSet) {
        ReplyCommentItemSocietyView_ replyCommentItemSocietyView_ = new ReplyCommentItemSocietyView_(context, attributeSet);
        replyCommentItemSocietyView_.onFinishInflate();
        return replyCommentItemSocietyView_;
    }

    public static ReplyCommentItemSocietyView buildReplyCommentViewWithStyle(Context context, AttributeSet attributeSet, int i) {
        ReplyCommentItemSocietyView_ replyCommentItemSocietyView_ = new ReplyCommentItemSocietyView_(context, attributeSet, i);
        replyCommentItemSocietyView_.onFinishInflate();
        return replyCommentItemSocietyView_;
    }

    /**
     * Makes this view's notifier the current one so that registerOnViewChangedListener adds this
     * view to it, then puts the previous notifier back.
     */
    private void registerReplyViewListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override // app.viewbinding.ViewChangeListener
    public void onViewChanged(HasViews viewFinder) {
        this.avatarView = viewFinder.internalFindViewById(R.id.avatar);
        this.nameText = viewFinder.internalFindViewById(R.id.tv_name);
        this.contentText = viewFinder.internalFindViewById(R.id.tv_content);
        this.timeText = viewFinder.internalFindViewById(R.id.tv_time);
        this.zanIcon = viewFinder.internalFindViewById(R.id.iv_zan);
        this.zanCountText = viewFinder.internalFindViewById(R.id.tv_zan_num);
        this.medalListView = viewFinder.internalFindViewById(R.id.medal_main_rv);
        this.replyUserLayout = viewFinder.internalFindViewById(R.id.ll_reply_user);
        this.replyText = viewFinder.internalFindViewById(R.id.tv_reply);
        this.replyNameText = viewFinder.internalFindViewById(R.id.tv_reply_name);
        this.replyMedalListView = viewFinder.internalFindViewById(R.id.medal_reply_rv);
        View zanLayout = viewFinder.internalFindViewById(R.id.ll_zan);
        View commentView = viewFinder.internalFindViewById(R.id.tv_comment);
        View avatar = this.avatarView;
        if (avatar != null) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ReplyCommentItemSocietyView_.this.onUserClick();
                }
            });
            // Each long-click listener returns true, so the press is consumed and no click follows
            // it.
            this.avatarView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        View name = this.nameText;
        if (name != null) {
            name.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ReplyCommentItemSocietyView_.this.onUserClick();
                }
            });
            this.nameText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        View replyName = this.replyNameText;
        if (replyName != null) {
            // The reply name gets a click listener only; its long press is not forwarded to the
            // item.
            replyName.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ReplyCommentItemSocietyView_.this.onReplyUserClick();
                }
            });
        }
        // All three like controls (ll_zan, iv_zan and tv_zan_num) send taps to onClickZan and long
        // presses to onItemLongClick.
        if (zanLayout != null) {
            zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ReplyCommentItemSocietyView_.this.onClickZan();
                }
            });
            zanLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        View zanIconView = this.zanIcon;
        if (zanIconView != null) {
            zanIconView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ReplyCommentItemSocietyView_.this.onClickZan();
                }
            });
            this.zanIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        View zanCount = this.zanCountText;
        if (zanCount != null) {
            zanCount.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ReplyCommentItemSocietyView_.this.onClickZan();
                }
            });
            this.zanCountText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        View content = this.contentText;
        if (content != null) {
            // Content taps go to onContentClick, which reissues them as a click on the whole item.
            content.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    ReplyCommentItemSocietyView_.this.onContentClick();
                }
            });
            this.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        // tv_comment and the time text respond only to long presses.
        if (commentView != null) {
            commentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        View time = this.timeText;
        if (time != null) {
            time.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View v) {
                    ReplyCommentItemSocietyView_.this.onItemLongClick();
                    return true;
                }
            });
        }
        // Called last, after every field is set and every listener is attached.
        initView();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_reply_comment_item_society, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ReplyCommentItemSocietyView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerReplyViewListener();
    }

    public ReplyCommentItemSocietyView_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        registerReplyViewListener();
    }

    @Override // app.viewbinding.ViewFinder
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }
}
