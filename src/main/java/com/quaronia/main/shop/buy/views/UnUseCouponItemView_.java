package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates item_unuse_coupon into itself, then binds checkView from it, so the base class never
 * inflates its own layout.
 */
public final class UnUseCouponItemView_ extends UnUseCouponItemView implements ViewFinder, ViewChangeListener {
   private boolean injected = false;
   private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

   public UnUseCouponItemView_(Context context) {
      super(context);
      injectDependencies();
   }

   /**
    * Calls onFinishInflate by hand because no inflater does so for a view built in code; without
    * it the layout is absent and checkView stays null.
    */
   public static UnUseCouponItemView build(Context context) {
      UnUseCouponItemView_ view = new UnUseCouponItemView_(context);
      view.onFinishInflate();
      return view;
   }

   public static UnUseCouponItemView buildWithAttrs(Context context, AttributeSet attrs) {
      UnUseCouponItemView_ view = new UnUseCouponItemView_(context, attrs);
      view.onFinishInflate();
      return view;
   }

   public static UnUseCouponItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
      UnUseCouponItemView_ view = new UnUseCouponItemView_(context, attrs, defStyleAttr);
      view.onFinishInflate();
      return view;
   }

   private void injectDependencies() {
      // This view's notifier is current only while registering, so the listener attaches to this
      // instance and the outer notifier is restored afterwards.
      ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.viewChangedNotifier);
      ViewChangeNotifier.registerOnViewChangedListener(this);
      ViewChangeNotifier.swapCurrent(previousNotifier);
   }

   @Override
   public void onFinishInflate() {
      // Guard keeps inflation to a single pass even if onFinishInflate runs again, which would add
      // duplicate children.
      if (!this.injected) {
         this.injected = true;
         inflate(getContext(), R.layout.item_unuse_coupon, this);
         // Runs after inflate so iv_check can be found.
         this.viewChangedNotifier.notifyViewChanged(this);
      }
      super.onFinishInflate();
   }

   public UnUseCouponItemView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      injectDependencies();
   }

   public UnUseCouponItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      injectDependencies();
   }

   @Override
   public void onViewChanged(ViewFinder hasViews) {
      this.checkView = (ImageView) hasViews.findViewByIdInternal(R.id.iv_check);
   }

   @Override
   public <T extends View> T findViewByIdInternal(int id) {
      return findViewById(id);
   }
}
