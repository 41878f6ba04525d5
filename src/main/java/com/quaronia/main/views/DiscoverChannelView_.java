/*
 * Binds DiscoverChannelView's title, icon and horizontal list with AndroidAnnotations. Each
 * constructor registers this object with its own injector. onFinishInflate inflates
 * discover_channel_view once and notifies that injector, so onViewChanged finds the three views,
 * attaches an icon click listener and then runs configureIcon.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;

import com.ralviria.media.player.R;
import com.quaronia.common.emoji.NiceEmojiconTextView;

import it.sephiroth.android.library.widget.HListView;

import unnamed.ChannelIconClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverChannelView_ extends DiscoverChannelView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public DiscoverChannelView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The global notifier is swapped for this view's injector only while registering, then put
    // back.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public DiscoverChannelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public DiscoverChannelView_(Context context) {
    super(context);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final void onFinishInflate() {
    // Later calls skip inflation, so the views are bound and configureIcon runs only once.
    if (!this.inflated) {
      this.inflated = true;
      DiscoverChannelView_.inflate(this.getContext(), R.layout.discover_channel_view, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    titleView = (NiceEmojiconTextView) finder.internalFindViewById(R.id.title_view_6);
    iconView = (SquareDraweeView) finder.internalFindViewById(R.id.icon);
    listView = (HListView) finder.internalFindViewById(R.id.list_view_3);
    // The listener is attached only when the icon was found, but configureIcon below runs in every
    // case and needs iconView.
    if (iconView != null) {
      iconView.setOnClickListener(new ChannelIconClickListener(this));
    }
    configureIcon();
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
