package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.InjectionTarget;
import unnamed.LiveShareAvatarClick;
import unnamed.LiveShareClick;
import unnamed.LiveShareHostClick;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates feed_card_live_share, assigns the child views and attaches handlers to the host avatar,
 * the user avatar and the user-name label.
 */
public final class LiveShareView_
  extends LiveShareView
  implements ViewFinder, InjectionTarget
{
  private final ViewInjector notifier = new ViewInjector();
  private boolean initialized = false;

  public LiveShareView_(Context paramContext)
  {
    super(paramContext);
    // This view's notifier is installed only while registering, then the previous notifier is
    // restored.
    ViewInjector localViewInjector = ViewInjector.replaceNotifier(this.notifier);
    ViewInjector.registerOnViewChangedListener(this);
    ViewInjector.replaceNotifier(localViewInjector);
  }

  public static LiveShareView create(Context paramContext)
  {
    LiveShareView_ localLiveShareView_ = new LiveShareView_(paramContext);
    // Views built in code get no framework call here. Without it the card would have no children.
    localLiveShareView_.onFinishInflate();
    return localLiveShareView_;
  }

  @Override
  public final void onFinishInflate()
  {
    // The flag prevents a second inflation if this runs again.
    if (!this.initialized)
    {
      this.initialized = true;
      inflate(getContext(), R.layout.feed_card_live_share, this);
      this.notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(ViewFinder paramViewFinder)
  {
    this.hostAvatar = ((CircleAvatarView)paramViewFinder.findViewById(R.id.host_avatar));
    this.livePreview = ((FeedLivePreviewView)paramViewFinder.findViewById(R.id.preview_view));
    this.userAvatar = ((CircleAvatarView)paramViewFinder.findViewById(R.id.user_avatar));
    this.descView = ((NiceEmojiconTextView)paramViewFinder.findViewById(R.id.content_layout));
    this.viewersView = ((TextView)paramViewFinder.findViewById(R.id.bottom_layout));
    this.countView = ((TextView)paramViewFinder.findViewById(R.id.count));
    this.titleView = ((TextView)paramViewFinder.findViewById(R.id.tv_live_title));
    if (this.hostAvatar != null)
      this.hostAvatar.setOnClickListener(new LiveShareHostClick(this));
    if (this.userAvatar != null)
      this.userAvatar.setOnClickListener(new LiveShareAvatarClick(this));
    // The name label is looked up only to attach its click handler; no field keeps it.
    View localView = paramViewFinder.findViewById(R.id.tv_user_name);
    if (localView != null)
      localView.setOnClickListener(new LiveShareClick(this));
  }
}
