/*
 * Subclass that inflates tag_wall_album_header_view into TagAlbumDetailHeaderView and fills its
 * view fields. The constructor registers this object with its own private notifier. The inflate
 * step inside onFinishInflate then fires that notifier, and onViewChanged looks up tagImg and
 * tagName. create runs both steps; the fields stay null until onFinishInflate has run.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagAlbumDetailHeaderView_ extends TagAlbumDetailHeaderView implements HasViews, OnViewChangedListener {
  /**
   * Set on the first onFinishInflate so that a later call does not inflate the layout a second
   * time, which would add a duplicate set of children.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public TagAlbumDetailHeaderView_(Context context) {
    super(context);
    init_();
  }

  public static TagAlbumDetailHeaderView create(Context context) {
    TagAlbumDetailHeaderView_ instance_ = new TagAlbumDetailHeaderView_(context);
    instance_.onFinishInflate();
    return instance_;
  }

  private void init_() {
    // The static current notifier is swapped for this instance's one, so the listener registers
    // only with it. The previous notifier is then put back for other views.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tagImg = (RemoteDraweeView) hasViews.internalFindViewById(R.id.tag_img);
    tagName = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tag_name);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.tag_wall_album_header_view, this);
      // Calls onViewChanged on this object, because init_ registered it.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Searches only this view's own hierarchy, which now holds the inflated layout.
    return findViewById(id);
  }
}
