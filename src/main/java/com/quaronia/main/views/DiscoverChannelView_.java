package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ralviria.media.player.R;
import com.quaronia.common.emoji.NiceEmojiconTextView;

import it.sephiroth.android.library.widget.HListView;

import unnamed.ChannelIconClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class DiscoverChannelView_ extends DiscoverChannelView
    implements ViewFinder, InjectionTarget {

  private boolean inflated = false;
  private final ViewInjector injector = new ViewInjector();

  public DiscoverChannelView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  public DiscoverChannelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  public DiscoverChannelView_(Context context) {
    super(context);
    ViewInjector previous = ViewInjector.switchTarget(injector);
    ViewInjector.inject((InjectionTarget) this);
    ViewInjector.switchTarget(previous);
  }

  @Override
  public final void onFinishInflate() {
    if (!this.inflated) {
      this.inflated = true;
      // Inflation happens only once, here. The fields stay null until then.
      DiscoverChannelView_.inflate(this.getContext(), 2130903263, this);
      injector.notifyViewsChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewsChanged(ViewFinder finder) {
    titleView = (NiceEmojiconTextView) finder.findViewById(2131624715);
    iconView = (SquareDraweeView) finder.findViewById(R.id.icon);
    listView = (HListView) finder.findViewById(2131624714);
    // The click listener is attached only when the layout contains the icon.
    if (iconView != null) {
      iconView.setOnClickListener(new ChannelIconClickListener(this));
    }
    // configureIcon dereferences iconView, so it must follow the assignment above.
    configureIcon();
  }
}
