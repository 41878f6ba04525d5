/*
 * Concrete ExpressTypeItemView that inflates view_text_label_item into itself and then binds and
 * styles its views. Each constructor registers the instance on its own OnViewChangedNotifier. The
 * build methods call onFinishInflate, which inflates once and fires that notifier, and
 * onViewChanged then looks up contentText and calls setupViews. Rows should be created through
 * build so the field is set before bind.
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

public final class ExpressTypeItemView_ extends ExpressTypeItemView implements HasViews, OnViewChangedListener {
   /**
    * Guards against inflating twice when onFinishInflate runs again, such as when the framework
    * calls it after inflating from XML.
    */
   private boolean initialized = false;

   private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

   public ExpressTypeItemView_(Context context) {
      super(context);
      registerListeners();
   }

   public static ExpressTypeItemView build(Context context) {
      ExpressTypeItemView_ instance = new ExpressTypeItemView_(context);
      instance.onFinishInflate();
      return instance;
   }

   public static ExpressTypeItemView buildWithAttrs(Context context, AttributeSet attrs) {
      ExpressTypeItemView_ instance = new ExpressTypeItemView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   public static ExpressTypeItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
      ExpressTypeItemView_ instance = new ExpressTypeItemView_(context, attrs, defStyleAttr);
      instance.onFinishInflate();
      return instance;
   }

   /**
    * Makes this instance's notifier current just long enough to register on it, then restores the
    * previous one, so the registration does not land on some other notifier.
    */
   private void registerListeners() {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      contentText = (TextView) hasViews.internalFindViewById(R.id.tv_content);
      setupViews();
   }

   @Override
   public void onFinishInflate() {
      if (!initialized) {
         initialized = true;
         inflate(getContext(), R.layout.view_text_label_item, this);
         viewChangeNotifier.notifyViewChanged(this);
      }
      super.onFinishInflate();
   }

   public ExpressTypeItemView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      registerListeners();
   }

   public ExpressTypeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      registerListeners();
   }

   @Override
   @SuppressWarnings({"unchecked", "TypeParameterExtendsFinalClass"})
   public <T extends View> T internalFindViewById(final int id) {
      return (T) findViewById(id);
   }
}
