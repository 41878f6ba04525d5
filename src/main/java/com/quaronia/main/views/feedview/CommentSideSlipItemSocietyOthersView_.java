/*
 * Builds the row for other users' comments from code rather than XML. create constructs the view,
 * then calls onFinishInflate directly. That inflates the layout once and has the notifier call
 * onViewChanged, which binds the text and avatar views and attaches listeners. The constructor
 * registers the view with its own notifier by swapping it in as the global notifier and restoring
 * the previous one, so notifyViewChanged reaches this view.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.ItemListener;
import unnamed.OthersAvatarClickListener;
import unnamed.OthersContentClickListener;
import unnamed.OthersLongClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentSideSlipItemSocietyOthersView_ extends CommentSideSlipItemSocietyOthersView
  implements HasViews, OnViewChangedListener {
  private boolean inflated = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  private CommentSideSlipItemSocietyOthersView_(Context context, AttributeSet attrs, ItemListener listener, int maxLines) {
    super(context, attrs, listener, maxLines);
    OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.notifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    OnViewChangedNotifier.replaceNotifier(old);
  }

  public static CommentSideSlipItemSocietyOthersView create(Context context, AttributeSet attrs,ItemListener listener, int maxLines) {
    CommentSideSlipItemSocietyOthersView_ instance = new CommentSideSlipItemSocietyOthersView_(context, (AttributeSet)null, listener,maxLines);
    // Nothing inflates this view from XML, so onFinishInflate is called here to inflate the layout
    // and bind the views before the caller uses them.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onFinishInflate() {
    // The flag keeps a later framework call to onFinishInflate from inflating the layout a second
    // time.
    if(!this.inflated) {
      this.inflated = true;
      inflate(this.getContext(), R.layout.comment_side_slip_item_society_others_view, this);
      this.notifier.notifyViewChanged((HasViews)this);
    }

    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    this.content = (AtFriendsTextView) finder.internalFindViewById(R.id.comment_text);
    this.avatar = (SmallAvatar) finder.internalFindViewById(R.id.avatar_view_2);
    if(this.avatar != null) {
      this.avatar.setOnClickListener(new OthersAvatarClickListener(this));
    }
    // The whole content layout, not the text view, receives both the tap listener and the
    // long-press listener.
    View view = finder.internalFindViewById(R.id.comment_content_layout);
    if(view != null) {
      view.setOnClickListener(new OthersContentClickListener(this));
      view.setOnLongClickListener(new OthersLongClickListener(this));
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
