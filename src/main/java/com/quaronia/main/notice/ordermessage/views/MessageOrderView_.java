package com.quaronia.main.notice.ordermessage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

public final class MessageOrderView_ extends MessageOrderView
    implements da.a, da.b_2 {

  /**
   * Guards against inflating twice when both newInstance and the framework call onFinishInflate.
   */
  private boolean inflated = false;
  private final da.c_2 notifier = new da.c_2();

  public MessageOrderView_(Context context) {
    super(context);
    registerListener();
  }

  /**
   * Direct construction skips XML inflation, so onFinishInflate is called here to inflate the
   * layout and bind fields.
   */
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
    // Registration happens between the two b calls, once in every constructor.
    da.c_2 previousNotifier = da.c_2.b(notifier);
    da.c_2.registerOnViewChangedListener(this);
    da.c_2.b(previousNotifier);
  }

  @Override
  public void I(da.a hasViews) {
    // Fields are assigned before setupView runs, so it can rely on them. An id missing from
    // item_order_message leaves its field null.
    tvStatus = hasViews.l(R.id.tv_status);
    imgRedDot = hasViews.l(R.id.img_red_dot);
    tvTime = hasViews.l(R.id.tv_time);
    imgProduct = hasViews.l(R.id.img_product);
    tvProductName = hasViews.l(R.id.tv_product_name);
    tvSize = hasViews.l(R.id.tv_size);
    tvPrice = hasViews.l(R.id.tv_price);
    setupView();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.item_order_message, this);
      // Runs only after the layout is inflated into this view, so l can find the children.
      notifier.a(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T l(int id) {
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
