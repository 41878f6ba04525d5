/*
 * Binds the views of the reply-row layout into the fields of DetailCommentReplyItemView and wires
 * their taps and long presses to that class's handlers. Each constructor registers this view with
 * its own OnViewChangedNotifier. onFinishInflate then inflates view_detail_comment_reply_item into
 * this view once and fires the notifier, which calls onViewChanged to look up the child views by
 * id and attach listeners. The static factories construct the view and call onFinishInflate right
 * away, so callers get a fully bound row without waiting for the framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar28View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailCommentReplyItemView_ extends DetailCommentReplyItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated and bound only once, even when
     * both a factory and the framework call onFinishInflate.
     */
    private boolean inflated = false;
    /**
     * Per-instance notifier: init_ registers this view on it, and onFinishInflate fires it after
     * inflation.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public DetailCommentReplyItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Build rows through these factories rather than the bare constructors. A constructor only
     * registers the listener, and until onFinishInflate runs no layout is inflated and every view
     * field stays null.
     */
    public static DetailCommentReplyItemView createView(Context context) {
        DetailCommentReplyItemView_ detailcommentreplyitemview_ = new DetailCommentReplyItemView_(context);
        detailcommentreplyitemview_.onFinishInflate();
        return detailcommentreplyitemview_;
    }

    public static DetailCommentReplyItemView createViewFromAttrs(Context context, AttributeSet attributeset) {
        DetailCommentReplyItemView_ detailcommentreplyitemview_ = new DetailCommentReplyItemView_(context, attributeset);
        detailcommentreplyitemview_.onFinishInflate();
        return detailcommentreplyitemview_;
    }

    public static DetailCommentReplyItemView createViewWithStyle(Context context, AttributeSet attributeset, int i) {
        DetailCommentReplyItemView_ detailcommentreplyitemview_ = new DetailCommentReplyItemView_(context, attributeset, i);
        detailcommentreplyitemview_.onFinishInflate();
        return detailcommentreplyitemview_;
    }

    /**
     * replaceNotifier installs this view's notifier as the current one and returns the one it
     * displaced, so registerOnViewChangedListener lands on this instance's notifier. The displaced
     * notifier is put back afterward so that other views being built keep their own.
     */
    private void init_() {
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onViewChanged(HasViews viewfinder) {
        avatarView = (Avatar28View)viewfinder.internalFindViewById(R.id.avatar);
        nameView = (TextView)viewfinder.internalFindViewById(R.id.tv_name);
        contentView = (NiceEmojiTextView)viewfinder.internalFindViewById(R.id.tv_content);
        timeView = (TextView)viewfinder.internalFindViewById(R.id.tv_time);
        zanIcon = (ImageView)viewfinder.internalFindViewById(R.id.iv_zan);
        zanCountView = (TextView)viewfinder.internalFindViewById(R.id.tv_zan_num);
        mainMedalList = (ArtSmallMedalListView)viewfinder.internalFindViewById(R.id.medal_main_rv);
        replyUserLayout = viewfinder.internalFindViewById(R.id.ll_reply_user);
        replyTextView = (TextView)viewfinder.internalFindViewById(R.id.tv_reply);
        replyNameView = (TextView)viewfinder.internalFindViewById(R.id.tv_reply_name);
        replyMedalList = (ArtSmallMedalListView)viewfinder.internalFindViewById(R.id.medal_reply_rv);
        View view = viewfinder.internalFindViewById(R.id.tv_user_name);
        View llZan = viewfinder.internalFindViewById(R.id.ll_zan);
        View tvComment = viewfinder.internalFindViewById(R.id.tv_comment);
        // A tap on the avatar goes to onReplyUserClick. Every long-press handler in this method
        // returns true, which consumes the event so a long press does not also fire the tap
        // handler.
        if (avatarView != null) {
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onReplyUserClick();
                }

            }
);
            avatarView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
        // The tv_user_name view gets the same tap and long-press handlers as the avatar.
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onReplyUserClick();
                }

            }
);
            view.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
            view.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
        // A tap on the replied-to name goes to onAvatarClick, not onReplyUserClick.
        if (replyNameView != null) {
            replyNameView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onAvatarClick();
                }

            }
);
        }
        // The like row, its icon and its count all send a tap to onClickZan, so any part of the
        // group responds.
        if (llZan != null) {
            llZan.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onClickZan();
                }

            }
);
            llZan.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
        if (zanIcon != null) {
            zanIcon.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onClickZan();
                }

            }
);
            zanIcon.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
        if (zanCountView != null) {
            zanCountView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onClickZan();
                }

            }
);
            zanCountView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
        // A tap on either the content or the time calls onContentClick.
        if (contentView != null) {
            contentView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onContentClick();
                }

            }
);
            contentView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
        if (timeView != null) {
            timeView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onContentClick();
                }

            }
);
            timeView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
        // tv_comment gets only a long-press handler; a plain tap on it is not handled here.
        if (tvComment != null) {
            tvComment.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onItemLongClick();
                    return true;
                }

            }
);
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_detail_comment_reply_item, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DetailCommentReplyItemView_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init_();
    }

    public DetailCommentReplyItemView_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

}
