package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.SquareDraweeView;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates feed_card_launch_welcome and assigns its four child views. This card attaches no click
 * handlers.
 */
public final class LaunchWelcomeView_
  extends LaunchWelcomeView
  implements ViewFinder, InjectionTarget
{
  private final ViewInjector notifier = new ViewInjector();
  private boolean initialized = false;

  public LaunchWelcomeView_(Context context)
  {
    super(context);
    // Installs this view's notifier only for registration, then restores the previous one.
    ViewInjector localViewInjector = ViewInjector.replaceNotifier(this.notifier);
    ViewInjector.registerOnViewChangedListener(this);
    ViewInjector.replaceNotifier(localViewInjector);
  }

  public static LaunchWelcomeView create(Context context)
  {
    LaunchWelcomeView_ localLaunchWelcomeView_ = new LaunchWelcomeView_(context);
    // Views built in code get no framework onFinishInflate call, so create() triggers the
    // inflation itself.
    localLaunchWelcomeView_.onFinishInflate();
    return localLaunchWelcomeView_;
  }

  @Override
  public final void onFinishInflate()
  {
    // The flag prevents a second inflation if this runs again.
    if (!this.initialized)
    {
      this.initialized = true;
      inflate(getContext(), R.layout.feed_card_launch_welcome, this);
      this.notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(ViewFinder paramViewFinder)
  {
    this.titleView = ((TextView)paramViewFinder.findViewById(R.id.world_view));
    this.coverView = ((SquareDraweeView)paramViewFinder.findViewById(R.id.launch_welcome_bg));
    this.greetingView = ((TextView)paramViewFinder.findViewById(R.id.tv_greeting));
    this.avatarView = ((CircleAvatarView)paramViewFinder.findViewById(R.id.avatar_view));
  }
}
