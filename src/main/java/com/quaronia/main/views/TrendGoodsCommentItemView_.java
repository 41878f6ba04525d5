/*
 * Inflates the comment row layout into the parent class's fields and attaches its click handlers.
 * The constructor registers this view with its own OnViewChangedNotifier. onFinishInflate inflates
 * once and then notifies, which runs onViewChanged to assign the child views and set the
 * listeners. create calls onFinishInflate itself, so a view built in code is fully wired before
 * bind.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.AvatarClickListener;
import unnamed.CommentClickListener;
import unnamed.CommentLongClickListener;
import unnamed.ZanButtonClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsCommentItemView_ extends TrendGoodsCommentItemView
  implements HasViews, OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public TrendGoodsCommentItemView_(Context context)
  {
    super(context);
    // Swaps this view's notifier in only for the registration call, then restores the previous
    // one.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  public static TrendGoodsCommentItemView create(Context context)
  {
    TrendGoodsCommentItemView_ view = new TrendGoodsCommentItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onFinishInflate()
  {
    // Stops a second call, from create and then from the framework, from adding the layout twice.
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.trend_goods_comment_item_view, this);
      this.injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder)
  {
    this.commentText = ((AtFriendsTextView)finder.internalFindViewById(R.id.comment_text));
    this.avatarView = ((AvatarView)finder.internalFindViewById(R.id.avatar_view_2));
    this.timeText = ((TextView)finder.internalFindViewById(R.id.time_text));
    this.descText = ((NiceEmojiconTextView)finder.internalFindViewById(R.id.desc_text));
    this.likeButton = ((ImageButton)finder.internalFindViewById(R.id.like_button));
    this.zanChangeText = ((TextView)finder.internalFindViewById(R.id.zan_change_text));
    this.zanCountText = ((TextView)finder.internalFindViewById(R.id.zan_count_text));
    // The row root gets both a click and a long-click handler; each lookup is null-checked, so a
    // layout without that id simply gets no handler.
    View view = finder.internalFindViewById(R.id.id_trend_goods_comment_item_view);
    if (view != null)
    {
      view.setOnClickListener(new CommentClickListener(this));
      view.setOnLongClickListener(new CommentLongClickListener(this));
    }
    // The same local is reused for the like area, which gets the like-button click listener.
    view = finder.internalFindViewById(R.id.id_trend_goods_comment_item_view_2);
    if (view != null)
      view.setOnClickListener(new ZanButtonClickListener(this));
    if (this.avatarView != null)
      this.avatarView.setOnClickListener(new AvatarClickListener(this));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
