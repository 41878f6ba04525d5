/*
 * Inflates the no-friends-praised layout into itself on the first onFinishInflate, then wires the
 * refresh button to a click listener that holds this view. The constructor registers with this
 * view's own OnViewChangedNotifier and restores the previous current notifier afterwards.
 * onFinishInflate fires the notifier once the children exist, and create does the same for
 * instances made in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import unnamed.NoFriendsPraisedRefreshClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoFriendsPraisedView_ extends NoFriendsPraisedView
    implements HasViews, OnViewChangedListener {

  /**
   * Keeps inflation to a single time, even if onFinishInflate is called again.
   */
  private boolean viewInflated = false;

  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public static NoFriendsPraisedView create(Context context, AttributeSet attrs) {
    // The attrs argument is not used; null is passed on instead.
    NoFriendsPraisedView_ instance = new NoFriendsPraisedView_(context, null);
    instance.onFinishInflate();
    return instance;
  }

  public NoFriendsPraisedView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The previous notifier is swapped back after registering, so this view's listener
    // registration goes only to its own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void onFinishInflate() {
    if (!viewInflated) {
      viewInflated = true;
      inflate(getContext(), R.layout.no_friends_praised_view, this);
      viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    View view = hasViews.internalFindViewById(R.id.refresh_btn);
    // If the layout has no refresh button, no listener is attached.
    if (view != null) {
      view.setOnClickListener(new NoFriendsPraisedRefreshClickListener(this));
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
