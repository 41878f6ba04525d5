/*
 * Binds the live-share layout into LiveShareView. create() constructs the view and calls
 * onFinishInflate, which the framework would call only for XML-inflated views. That call inflates
 * the layout once and notifies, so onViewChanged assigns the seven child view fields and attaches
 * three click handlers.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LiveShareAvatarClick;
import unnamed.LiveShareClick;
import unnamed.LiveShareHostClick;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveShareView_
  extends LiveShareView
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private boolean initialized = false;

  /**
   * Public, but the child fields stay null until onFinishInflate runs, so direct callers must call
   * it before setData.
   */
  public LiveShareView_(Context context)
  {
    super(context);
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static LiveShareView create(Context context)
  {
    LiveShareView_ localLiveShareView_ = new LiveShareView_(context);
    localLiveShareView_.onFinishInflate();
    return localLiveShareView_;
  }

  @Override
  public final void onFinishInflate()
  {
    if (!this.initialized)
    {
      this.initialized = true;
      inflate(getContext(), R.layout.feed_card_live_share, this);
      this.notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.hostAvatar = ((CircleAvatarView)hasViews.internalFindViewById(R.id.host_avatar));
    this.livePreview = ((FeedLivePreviewView)hasViews.internalFindViewById(R.id.preview_view));
    this.userAvatar = ((CircleAvatarView)hasViews.internalFindViewById(R.id.user_avatar));
    this.descView = ((NiceEmojiconTextView)hasViews.internalFindViewById(R.id.content_layout));
    // The bottom_layout view becomes viewersView, which setData fills with the like count. The
    // count view becomes countView, which gets the line naming the sharer and the host.
    this.viewersView = ((TextView)hasViews.internalFindViewById(R.id.bottom_layout));
    this.countView = ((TextView)hasViews.internalFindViewById(R.id.count));
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.tv_live_title));
    if (this.hostAvatar != null)
      this.hostAvatar.setOnClickListener(new LiveShareHostClick(this));
    if (this.userAvatar != null)
      this.userAvatar.setOnClickListener(new LiveShareAvatarClick(this));
    // This view is looked up only to receive its click handler and no field keeps it. A layout
    // without it gets no handler.
    View userNameView = hasViews.internalFindViewById(R.id.tv_user_name);
    if (userNameView != null)
      userNameView.setOnClickListener(new LiveShareClick(this));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
