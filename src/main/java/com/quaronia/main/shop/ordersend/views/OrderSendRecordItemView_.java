/*
 * Concrete OrderSendRecordItemView that inflates view_order_send_record_item into itself and binds
 * its nine TextViews before onAfterViews runs. Construction registers the instance on a private
 * notifier. onFinishInflate inflates once and fires it, and onViewChanged then looks up each view
 * by id. Rows should be made through build, as OrderSendRecordAdapter does, so the fields are
 * non-null before bindData uses them.
 */
package com.quaronia.main.shop.ordersend.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderSendRecordItemView_ extends OrderSendRecordItemView implements HasViews, OnViewChangedListener {
   /**
    * Set on the first onFinishInflate, so a second call skips inflating the layout and firing the
    * notifier again.
    */
   private boolean initialized = false;

   private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

   public OrderSendRecordItemView_(Context context) {
      super(context);
      registerListeners();
   }

   public static OrderSendRecordItemView build(Context context) {
      OrderSendRecordItemView_ instance = new OrderSendRecordItemView_(context);
      instance.onFinishInflate();
      return instance;
   }

   public static OrderSendRecordItemView buildWithAttrs(Context context, AttributeSet attrs) {
      OrderSendRecordItemView_ instance = new OrderSendRecordItemView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   public static OrderSendRecordItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
      OrderSendRecordItemView_ instance = new OrderSendRecordItemView_(context, attrs, defStyleAttr);
      instance.onFinishInflate();
      return instance;
   }

   /**
    * Swaps in this instance's notifier only while registering, then puts back whatever notifier
    * was current, so other views being constructed are unaffected.
    */
   private void registerListeners() {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   /**
    * Lookups search this row's inflated children; an id absent from the layout would leave that
    * field null.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      statusText = (TextView) hasViews.internalFindViewById(R.id.tv_status);
      orderDateText = (TextView) hasViews.internalFindViewById(R.id.tv_order_date);
      fromUserText = (TextView) hasViews.internalFindViewById(R.id.tv_from_user_info);
      toUserText = (TextView) hasViews.internalFindViewById(R.id.tv_to_user_info);
      expressNumText = (TextView) hasViews.internalFindViewById(R.id.tv_express_num);
      copyText = (TextView) hasViews.internalFindViewById(R.id.tv_copy);
      bindGoodsNumText = (TextView) hasViews.internalFindViewById(R.id.tv_bind_goods_num);
      payText = (TextView) hasViews.internalFindViewById(R.id.tv_pay);
      tipsText = (TextView) hasViews.internalFindViewById(R.id.tv_tips);

      onAfterViews();
   }

   @Override
   public void onFinishInflate() {
      if (!initialized) {
         initialized = true;
         inflate(getContext(), R.layout.view_order_send_record_item, this);
         // Fires before super.onFinishInflate, so the fields are bound by the time the base view
         // finishes inflating.
         viewChangeNotifier.notifyViewChanged(this);
      }
      super.onFinishInflate();
   }

   public OrderSendRecordItemView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      registerListeners();
   }

   public OrderSendRecordItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      registerListeners();
   }

   @Override
   @SuppressWarnings({"unchecked", "TypeParameterExtendsFinalClass"})
   public <T extends View> T internalFindViewById(final int id) {
      return (T) findViewById(id);
   }
}
