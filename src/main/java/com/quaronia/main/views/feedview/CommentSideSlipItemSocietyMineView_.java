/*
 * Inflates the layout for the user's own comment row once, then binds the avatar and content views
 * and attaches click and long-click listeners to them and to the row root. The instance
 * initializer registers this view with its own notifier: it swaps that notifier in as the global
 * one, then restores the previous one. That is why notifyViewChanged in onFinishInflate reaches
 * onViewChanged.
 */
package com.quaronia.main.views.feedview;

import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.MineAvatarClickListener;
import unnamed.MineContentClickListener;
import unnamed.MineLongClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentSideSlipItemSocietyMineView_ extends CommentSideSlipItemSocietyMineView
  implements HasViews, OnViewChangedListener {
  private boolean inflated;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void onFinishInflate() {
    // The flag stops a second onFinishInflate call from inflating the layout into this view again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.comment_side_slip_item_society_mine_view, this);
      notifier.notifyViewChanged((HasViews)this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    avatar = (AvatarView) finder.internalFindViewById(R.id.avatar);
    content = (AtFriendsTextView) finder.internalFindViewById(R.id.comment_content);
    // Each lookup is null-checked, so a layout missing an id just leaves that listener unset.
    if (avatar != null) {
      avatar.setOnClickListener(new MineAvatarClickListener(this));
    }
    if (content != null) {
      content.setOnClickListener(new MineContentClickListener(this));
    }
    View view = finder.internalFindViewById(R.id.comment_root);
    if (view != null)
      view.setOnLongClickListener(new MineLongClickListener(this));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
