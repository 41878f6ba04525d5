/*
 * Builds a key/value row view by inflating its layout into itself and binding the keyText and
 * valueText fields of TagLocationDescItemView from it. Each constructor registers this instance as
 * a listener on its own OnViewChangedNotifier. The first onFinishInflate then inflates the layout
 * and notifies, which runs onViewChanged to assign the fields. The build factories call
 * onFinishInflate directly, because the framework does not send that callback to a view created in
 * code, so callers get a view whose fields are already set.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagLocationDescItemView_ extends TagLocationDescItemView implements HasViews, OnViewChangedListener {
   /**
    * Guards inflation so the layout is added only once, whether onFinishInflate comes from build
    * or from the framework after XML inflation.
    */
   private boolean alreadyInflated = false;
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   public TagLocationDescItemView_(Context context) {
      super(context);
      this.init();
   }

   public static TagLocationDescItemView build(Context context) {
      TagLocationDescItemView_ instance = new TagLocationDescItemView_(context);
      instance.onFinishInflate();
      return instance;
   }

   public static TagLocationDescItemView build(Context context, AttributeSet attrs) {
      TagLocationDescItemView_ instance = new TagLocationDescItemView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   public static TagLocationDescItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
      TagLocationDescItemView_ instance = new TagLocationDescItemView_(context, attrs, defStyleAttr);
      instance.onFinishInflate();
      return instance;
   }

   private void init() {
      // Swaps in this instance's notifier so the static register call attaches the listener to it.
      // The previous notifier is then restored so other views under construction are not affected.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onViewChanged(HasViews view) {
      this.keyText = view.internalFindViewById(R.id.txt_key);
      this.valueText = view.internalFindViewById(R.id.txt_value);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   @Override
   public void onFinishInflate() {
      if (!this.alreadyInflated) {
         this.alreadyInflated = true;
         inflate(this.getContext(), R.layout.tag_location_desc_item_view, this);
         this.notifier.notifyViewChanged(this);
      }

      // The superclass callback runs on every call, including calls after the first inflation.
      super.onFinishInflate();
   }

   public TagLocationDescItemView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public TagLocationDescItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }
}
