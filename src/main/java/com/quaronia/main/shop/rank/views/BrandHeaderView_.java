/*
 * Subclass that builds the brand header's content. It inflates view_brand_header into itself once,
 * then fires its notifier so onViewChanged looks up the logo and name views. The create methods
 * call onFinishInflate themselves, because a view made in code gets no such call from a layout
 * inflater.
 */
package com.quaronia.main.shop.rank.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandHeaderView_ extends BrandHeaderView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating the layout twice when onFinishInflate is called both by a create
   * method and by the framework.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

  public BrandHeaderView_(Context context) {
    super(context);
    registerViewChangeListener();
  }

  public BrandHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangeListener();
  }

  public BrandHeaderView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    registerViewChangeListener();
  }

  public static BrandHeaderView create(Context context) {
    BrandHeaderView_ instance = new BrandHeaderView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static BrandHeaderView createWithAttributes(Context context, AttributeSet attrs) {
    BrandHeaderView_ instance = new BrandHeaderView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static BrandHeaderView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
    BrandHeaderView_ instance = new BrandHeaderView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * Registration runs with this view's notifier swapped in, which ties onViewChanged to this
   * instance; the previous static notifier is restored right after.
   */
  private void registerViewChangeListener() {
    OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
	OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
  }

  /**
   * If an id is missing from the layout, its field stays null, and the resulting failure is caught
   * and logged in bindData.
   */
  @Override
  public void onViewChanged(HasViews finder) {
      logoView = (RemoteDraweeView) finder.internalFindViewById(R.id.rdv_logo);
      nameView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_name);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // The layout is attached to this view itself, so internalFindViewById can find its children.
      View.inflate(getContext(), R.layout.view_brand_header, this);
      // The only field lookup happens here, after inflation; until then logoView and nameView are
      // null.
      viewChangeNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
