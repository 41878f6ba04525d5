/*
 * Inflates the feed comment container layout once and, after binding, registers the view on the
 * default event bus so that it receives DestroyObjectPoolEvent. The constructor attaches the view
 * to its own notifier by swapping it in as the global notifier and then restoring the old one.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedSideSlipCommentView_ extends FeedSideSlipCommentView
  implements HasViews, OnViewChangedListener {
  private boolean inflated = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public FeedSideSlipCommentView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.notifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    OnViewChangedNotifier.replaceNotifier(old);
  }

  @Override
  public final void onFinishInflate() {
    if(!this.inflated) {
      this.inflated = true;
      inflate(this.getContext(), R.layout.feed_side_slip_comment_view, this);
      this.notifier.notifyViewChanged((HasViews)this);
    }

    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    // The check avoids registering twice. onViewChanged runs only on the single inflate, so a view
    // that unregistered in onEvent is not registered again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
