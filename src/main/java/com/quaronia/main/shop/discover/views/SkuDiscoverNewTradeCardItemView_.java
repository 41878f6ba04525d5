/*
 * Fills the parent SkuDiscoverNewTradeCardItemView with the view_sku_discover_new_trade_item
 * layout and sets its view fields from the inflated children. Each constructor registers this
 * object on its own OnViewChangedNotifier. The static factories then call onFinishInflate, which
 * inflates the layout once and fires that notifier, so onViewChanged looks up each child by id and
 * ends with setupClickListener. Until onFinishInflate runs, the view has no children and its view
 * fields are null.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuDiscoverNewTradeCardItemView_ extends SkuDiscoverNewTradeCardItemView implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate call, so the layout is inflated and the fields are bound only
   * once; later calls go straight to the parent.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public SkuDiscoverNewTradeCardItemView_(Context context) {
    super(context);
    registerViewChangedListener();
  }

  /**
   * A view built in code never gets onFinishInflate from the framework, so this factory calls it
   * right away. The other create methods do the same for each constructor.
   */
  public static SkuDiscoverNewTradeCardItemView createFromContext(Context context) {
    SkuDiscoverNewTradeCardItemView_ view = new SkuDiscoverNewTradeCardItemView_(context);
    view.onFinishInflate();
    return view;
  }

  public static SkuDiscoverNewTradeCardItemView createFromAttributes(Context context,
      AttributeSet attrs) {
    SkuDiscoverNewTradeCardItemView_ view = new SkuDiscoverNewTradeCardItemView_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  public static SkuDiscoverNewTradeCardItemView createFromAttributesWithStyle(Context context,
      AttributeSet attrs, int defStyleAttr) {
    SkuDiscoverNewTradeCardItemView_ view = new SkuDiscoverNewTradeCardItemView_(context, attrs, defStyleAttr);
    view.onFinishInflate();
    return view;
  }

  public static SkuDiscoverNewTradeCardItemView createFromAttributesWithStyles(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    SkuDiscoverNewTradeCardItemView_ view = new SkuDiscoverNewTradeCardItemView_(context, attrs, defStyleAttr, defStyleRes);
    view.onFinishInflate();
    return view;
  }

  /**
   * OnViewChangedNotifier keeps one static current notifier. Swapping in this view's notifier,
   * registering, and then restoring the previous one puts the registration on this view's notifier
   * and leaves the current notifier as it was.
   */
  private void registerViewChangedListener() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup is cast to the type its parent field declares, so a layout child of another type
    // throws ClassCastException here. setupClickListener is called only after all twelve fields
    // are set.
    coverView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover);
    titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
    contentImageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_content);
    contentView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content);
    tipView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip);
    subTipView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_sub_tip);
    dividerView = hasViews.internalFindViewById(R.id.divider);
    calendarLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_calendar);
    monthView = (TextView) hasViews.internalFindViewById(R.id.tv_month);
    monthLabelView = (TextView) hasViews.internalFindViewById(R.id.tv_month_label);
    dayView = (TextView) hasViews.internalFindViewById(R.id.tv_day);
    dayLabelView = (TextView) hasViews.internalFindViewById(R.id.tv_day_label);
    setupClickListener();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // With this view as the root, the layout's children are attached to it. The notify step must
      // come after this, because the lookups in onViewChanged need those children to exist.
      inflate(getContext(), R.layout.view_sku_discover_new_trade_item, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public SkuDiscoverNewTradeCardItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  public SkuDiscoverNewTradeCardItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    registerViewChangedListener();
  }

  public SkuDiscoverNewTradeCardItemView_(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    registerViewChangedListener();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

}
