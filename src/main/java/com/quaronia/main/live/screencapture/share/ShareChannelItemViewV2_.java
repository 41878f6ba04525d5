/*
 * On its first onFinishInflate, this subclass inflates view_share_channel_v2 into itself and then
 * fires its own notifier, which looks up iconView. The constructors only register the view on that
 * notifier. create() exists for code paths with no layout inflater and calls onFinishInflate by
 * hand so the children and iconView are ready before bind.
 */
package com.quaronia.main.live.screencapture.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareChannelItemViewV2_ extends ShareChannelItemViewV2
  implements HasViews, OnViewChangedListener {

  /**
   * Stops the layout from being inflated a second time if onFinishInflate runs again.
   */
  private boolean alreadyInflated_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ShareChannelItemViewV2_(Context context) {
    super(context);
    init_();
  }

  public ShareChannelItemViewV2_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public ShareChannelItemViewV2_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static ShareChannelItemViewV2 create(Context context) {
    ShareChannelItemViewV2_ instance = new ShareChannelItemViewV2_(context);
    // A view built in code never gets onFinishInflate from an inflater, so it is called here to
    // add the children and bind iconView.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // The layout's children are added directly under this view, which acts as their parent.
      inflate(getContext(), R.layout.view_share_channel_v2, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    // Runs after binding, so the parent's onFinishInflate already sees iconView set.
    super.onFinishInflate();
  }

  private void init_() {
    // This view's own notifier is made current just long enough to register on it, then the
    // previous one is put back.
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
    iconView = (ImageView) hasViews.internalFindViewById(R.id.image);
  }
}
