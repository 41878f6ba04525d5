package com.quaronia.main.shop.rank.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class BrandHeaderView_ extends BrandHeaderView
    implements a, b_2 {

  /**
   * Keeps the layout from being inflated into this view more than once, even when onFinishInflate
   * runs repeatedly.
   */
  private boolean inflated = false;

  private final c_2 viewChangeNotifier = new c_2();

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
    // The framework never calls onFinishInflate for a view built in code, so it is called here to
    // inflate the layout and bind its children.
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
   * Runs in every constructor, so the view gets bound however it is created.
   */
  private void registerViewChangeListener() {
    c_2 previousViewNotifier_ = c_2.b(viewChangeNotifier);
    c_2.registerOnViewChangedListener(this);
	c_2.b(previousViewNotifier_);
  }

  /**
   * If an id is missing from the layout, its field stays null, and the resulting failure is caught
   * and logged in bindData3.
   */
  @Override
  public void I(a finder) {
      logoView = (RemoteDraweeView) finder.l(R.id.rdv_logo);
      nameView = (NiceEmojiTextView) finder.l(R.id.tv_name);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.view_brand_header, this);
      viewChangeNotifier.a(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public <T extends View> T l(int id) {
    return (T) findViewById(id);
  }
}
