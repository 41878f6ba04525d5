/*
 * Binds the views of the top-level comment layout into the fields of DetailCommentView, attaches
 * tap and long-press handlers, and then hands over to initViews. The constructor registers this
 * view with its own OnViewChangedNotifier. build constructs the view and calls onFinishInflate,
 * which inflates view_detail_comment into this view once and fires the notifier, leading to
 * onViewChanged. The order matters: fields are filled first, listeners are attached next, and
 * initViews runs last so it can use any bound field.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar32View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailCommentView_ extends DetailCommentView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating and binding a second time when onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public DetailCommentView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The single factory; it runs onFinishInflate immediately, so the returned view is already
     * inflated and bound.
     */
    public static DetailCommentView build(Context context) {
        DetailCommentView_ detailcommentview_ = new DetailCommentView_(context);
        detailcommentview_.onFinishInflate();
        return detailcommentview_;
    }

    /**
     * Swaps in this view's notifier so the registration goes to it, then restores the previous
     * notifier.
     */
    private void init_() {
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onViewChanged(HasViews viewfinder) {
        avatarView = (Avatar32View)viewfinder.internalFindViewById(R.id.avatar);
        likeIcon = (ImageView)viewfinder.internalFindViewById(R.id.iv_zan);
        likeCountView = (TextView)viewfinder.internalFindViewById(R.id.tv_zan_num);
        userNameView = (TextView)viewfinder.internalFindViewById(R.id.tv_user_name);
        iconLayout = (LinearLayout)viewfinder.internalFindViewById(R.id.ll_icon);
        contentView = (NiceEmojiTextView)viewfinder.internalFindViewById(R.id.tv_comment);
        timeView = (TextView)viewfinder.internalFindViewById(R.id.tv_time);
        replyRecyclerView = (RecyclerView)viewfinder.internalFindViewById(R.id.rv_reply);
        moreReplyView = (TextView)viewfinder.internalFindViewById(R.id.tv_view_more_reply);
        divider = viewfinder.internalFindViewById(R.id.split_1);
        multiImgContainer = (FrameLayout)viewfinder.internalFindViewById(R.id.multi_img_container);
        medalListView = (ArtSmallMedalListView)viewfinder.internalFindViewById(R.id.medal_list_rv);
        View view = viewfinder.internalFindViewById(R.id.ll_zan);
        // The avatar has only a tap handler. The user name also gets a long press, which shares
        // onContentLongClick with the content and time views. Each long-press handler returns true
        // to consume the event.
        if (avatarView != null) {
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onUserClick();
                }

            }
);
        }
        if (userNameView != null) {
            userNameView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onUserClick();
                }

            }
);
            userNameView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onContentLongClick();
                    return true;
                }

            }
);
        }
        // The like row, icon and count all send a tap to onClickZan.
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onClickZan();
                }

            }
);
        }
        if (likeIcon != null) {
            likeIcon.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onClickZan();
                }

            }
);
        }
        if (likeCountView != null) {
            likeCountView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onClickZan();
                }

            }
);
        }
        // A tap on either the content or the time opens onContentClick.
        if (contentView != null) {
            contentView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onContentClick();
                }

            }
);
            contentView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view) {
                    onContentLongClick();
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
                    onContentLongClick();
                    return true;
                }

            }
);
        }
        if (moreReplyView != null) {
            moreReplyView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    onMoreReplyClick();
                }

            }
);
        }
        // Called after all fields and listeners are set, so initViews works on a fully bound view.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_detail_comment, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

}
