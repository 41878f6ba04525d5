/*
 * On its first onFinishInflate, this subclass inflates view_share_list into itself and fires its
 * own notifier. The notifier looks up the RecyclerView and then calls setupRecyclerView. The
 * constructors only register the view on that notifier. With no create() factory here, a grid
 * built in code gets no list setup until onFinishInflate is called.
 */
package com.quaronia.main.live.screencapture.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareGridView_ extends ShareGridView
  implements HasViews, OnViewChangedListener {

  /**
   * Keeps the layout from being inflated, and setup from running, more than once.
   */
  private boolean alreadyInflated_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ShareGridView_(Context context) {
    super(context);
    init_();
  }

  public ShareGridView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public ShareGridView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // The layout's children are added directly under this view, which acts as their parent.
      inflate(getContext(), R.layout.view_share_list, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    // Runs after setup, so the parent's onFinishInflate already sees a wired list.
    super.onFinishInflate();
  }

  private void init_() {
    // This view's own notifier is made current just long enough to register on it, then the
    // previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
      .replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.share_list_view);
    // Called right after the lookup because setupRecyclerView needs recyclerView to be non-null.
    setupRecyclerView();
  }
}
