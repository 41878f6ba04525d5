/*
 * Binds DiscoverSquareHeaderView's bannerView with AndroidAnnotations. Each constructor registers
 * this object with its own injector. onFinishInflate inflates discover_square_header_view once and
 * notifies the injector, whose onViewChanged callback looks up banner_view. build gives code a
 * ready instance without XML.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSquareHeaderView_ extends DiscoverSquareHeaderView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public DiscoverSquareHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Registration happens under this view's injector only; the previous global notifier is
    // restored at once.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public DiscoverSquareHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public DiscoverSquareHeaderView_(Context context) {
    super(context);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final void onFinishInflate() {
    // The flag keeps a second call from inflating the layout again.
    if (!this.inflated) {
      this.inflated = true;
      DiscoverSquareHeaderView_.inflate(this.getContext(), R.layout.discover_square_header_view, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public static DiscoverSquareHeaderView build(Context context) {
    // Made with the one-argument constructor, then onFinishInflate is called directly because no
    // inflater will call it. This binds bannerView before the caller runs setData.
    DiscoverSquareHeaderView_ instance = new DiscoverSquareHeaderView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    bannerView = (CarouselImagesView) finder.internalFindViewById(R.id.banner_view);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
