/*
 * Binds the welcome card layout into LaunchWelcomeView. create() constructs the view and calls
 * onFinishInflate, which inflates the layout once and notifies. onViewChanged then assigns the
 * title, background, greeting and avatar fields. No click handlers are attached.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.CircleAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LaunchWelcomeView_
  extends LaunchWelcomeView
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private boolean initialized = false;

  /**
   * The constructor is public, but a view built with it alone keeps null child fields until
   * onFinishInflate runs. Until then setData fails inside its try and shows nothing; create() does
   * both steps.
   */
  public LaunchWelcomeView_(Context context)
  {
    super(context);
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static LaunchWelcomeView create(Context context)
  {
    LaunchWelcomeView_ localLaunchWelcomeView_ = new LaunchWelcomeView_(context);
    localLaunchWelcomeView_.onFinishInflate();
    return localLaunchWelcomeView_;
  }

  @Override
  public final void onFinishInflate()
  {
    // Inflates at most once per instance; super.onFinishInflate still runs on every call.
    if (!this.initialized)
    {
      this.initialized = true;
      inflate(getContext(), R.layout.feed_card_launch_welcome, this);
      this.notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.world_view));
    this.coverView = ((SquareDraweeView)hasViews.internalFindViewById(R.id.launch_welcome_bg));
    this.greetingView = ((TextView)hasViews.internalFindViewById(R.id.tv_greeting));
    this.avatarView = ((CircleAvatarView)hasViews.internalFindViewById(R.id.avatar_view));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
