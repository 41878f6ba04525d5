/*
 * Subclass of UnUseCouponItemView that inflates the item_unuse_coupon layout into itself and binds
 * the iv_check image to checkView. Each constructor registers this view as a listener on its own
 * notifier. The first onFinishInflate call inflates the layout and fires that notifier, which runs
 * onViewChanged to look up the image. The static build methods construct the view and call
 * onFinishInflate at once, so views created in code get their children too.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class UnUseCouponItemView_ extends UnUseCouponItemView implements HasViews, OnViewChangedListener {
   /**
    * Set on the first onFinishInflate, so repeated calls inflate the layout and look up the image
    * only once.
    */
   private boolean injected = false;
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   public UnUseCouponItemView_(Context context) {
      super(context);
      injectDependencies();
   }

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
      // Makes this view's notifier the current one so that the registration below attaches to it.
      // The previous notifier is then put back, leaving other components unaffected.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onFinishInflate() {
      if (!this.injected) {
         this.injected = true;
         inflate(getContext(), R.layout.item_unuse_coupon, this);
         // Must follow the inflate, otherwise iv_check is not yet a child and the lookup finds
         // nothing.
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
   public void onViewChanged(HasViews hasViews) {
      this.checkView = (ImageView) hasViews.internalFindViewById(R.id.iv_check);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Uses the platform lookup, which returns null if the id is missing from the layout;
      // checkView then stays null.
      return findViewById(id);
   }
}
