/*
 * Subclass of UnUseDiscountItemView that inflates item_unuse_discount into itself and wires
 * iv_check to the inherited checkView field. Each constructor registers this view on a private
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged performs the lookup. The static build methods create the view and call
 * onFinishInflate directly, so views made without XML still get their children before bindData
 * uses checkView.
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

public final class UnUseDiscountItemView_ extends UnUseDiscountItemView implements HasViews, OnViewChangedListener {
   /**
    * Guards against inflating a second copy of the layout when onFinishInflate runs more than
    * once, for example once from a build method and again by a caller.
    */
   private boolean injected = false;
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   public UnUseDiscountItemView_(Context context) {
      super(context);
      injectDependencies();
   }

   public static UnUseDiscountItemView build(Context context) {
      UnUseDiscountItemView_ view = new UnUseDiscountItemView_(context);
      view.onFinishInflate();
      return view;
   }

   public static UnUseDiscountItemView buildWithAttrs(Context context, AttributeSet attrs) {
      UnUseDiscountItemView_ view = new UnUseDiscountItemView_(context, attrs);
      view.onFinishInflate();
      return view;
   }

   public static UnUseDiscountItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
      UnUseDiscountItemView_ view = new UnUseDiscountItemView_(context, attrs, defStyleAttr);
      view.onFinishInflate();
      return view;
   }

   private void injectDependencies() {
      // Swaps in this view's notifier only for the duration of the registration, then restores
      // whichever notifier was current before.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onFinishInflate() {
      if (!this.injected) {
         this.injected = true;
         inflate(getContext(), R.layout.item_unuse_discount, this);
         // Runs after the inflate so the lookup in onViewChanged can find iv_check among the new
         // children.
         this.viewChangedNotifier.notifyViewChanged(this);
      }
      super.onFinishInflate();
   }

   public UnUseDiscountItemView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      injectDependencies();
   }

   public UnUseDiscountItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      injectDependencies();
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // The cast assumes iv_check is an ImageView in the layout; if the id is absent, checkView is
      // set to null.
      this.checkView = (ImageView) hasViews.internalFindViewById(R.id.iv_check);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return findViewById(id);
   }
}
