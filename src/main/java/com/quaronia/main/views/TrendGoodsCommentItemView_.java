package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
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
    // This view's injector is current only while registering, and the previous one is put back
    // afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  /**
   * For views built in code: onFinishInflate is called by hand because nothing inflates this view
   * from XML.
   */
  public static TrendGoodsCommentItemView create(Context context)
  {
    TrendGoodsCommentItemView_ view = new TrendGoodsCommentItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onFinishInflate()
  {
    // The flag keeps inflation to a single run even when both create() and the framework call
    // this.
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), 2130903604, this);
      this.injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder)
  {
    // All child fields are null until this runs, so setData and onClickZan must not be called
    // earlier.
    this.commentText = ((AtFriendsTextView)finder.internalFindViewById(2131624591));
    this.avatarView = ((AvatarView)finder.internalFindViewById(2131624189));
    this.timeText = ((TextView)finder.internalFindViewById(2131625516));
    this.descText = ((NiceEmojiconTextView)finder.internalFindViewById(2131624190));
    this.likeButton = ((ImageButton)finder.internalFindViewById(2131624730));
    this.zanChangeText = ((TextView)finder.internalFindViewById(2131625519));
    this.zanCountText = ((TextView)finder.internalFindViewById(2131625518));
    // Listeners are attached only when the layout contains the view. Each listener is given this
    // item view.
    View view = finder.internalFindViewById(2131624583);
    if (view != null)
    {
      view.setOnClickListener(new CommentClickListener(this));
      view.setOnLongClickListener(new CommentLongClickListener(this));
    }
    view = finder.internalFindViewById(2131625517);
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
