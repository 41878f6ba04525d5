/*
 * Subclass of MessageOrderView that inflates item_order_message into itself on the first
 * onFinishInflate. It then fires its notifier, so onViewChanged looks up each child by id and
 * calls setupView. The newInstance factories build it in code and call onFinishInflate themselves.
 * Each constructor registers the view with its own notifier.
 */
package com.quaronia.main.notice.ordermessage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageOrderView_ extends MessageOrderView
    implements HasViews, OnViewChangedListener {

  /**
   * Makes sure the layout is inflated and the children looked up only once, even if
   * onFinishInflate runs more than once.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public MessageOrderView_(Context context) {
    super(context);
    registerListener();
  }

  public static MessageOrderView newInstance(Context context) {
    MessageOrderView_ view = new MessageOrderView_(context);
    view.onFinishInflate();
    return view;
  }

  public static MessageOrderView newInstance(Context context, AttributeSet attrs) {
    MessageOrderView_ view = new MessageOrderView_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  public static MessageOrderView newInstance(Context context, AttributeSet attrs, int defStyleAttr) {
    MessageOrderView_ view = new MessageOrderView_(context, attrs, defStyleAttr);
    view.onFinishInflate();
    return view;
  }

  private void registerListener() {
    // The notifier is made current only for the registration and the previous one is then
    // restored. Registration lands on this view's notifier without disturbing whichever notifier
    // was current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tvStatus = hasViews.internalFindViewById(R.id.tv_status);
    imgRedDot = hasViews.internalFindViewById(R.id.img_red_dot);
    tvTime = hasViews.internalFindViewById(R.id.tv_time);
    imgProduct = hasViews.internalFindViewById(R.id.img_product);
    tvProductName = hasViews.internalFindViewById(R.id.tv_product_name);
    tvSize = hasViews.internalFindViewById(R.id.tv_size);
    tvPrice = hasViews.internalFindViewById(R.id.tv_price);
    // Children are assigned before setupView, so later bindData calls find every field set.
    setupView();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.item_order_message, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public MessageOrderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerListener();
  }

  public MessageOrderView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    registerListener();
  }

}
