/*
 * Inflates the map image layout into TagMapImageView and binds its image field from it. The
 * constructors register this instance on its own notifier. The first onFinishInflate inflates the
 * layout and notifies, which calls onViewChanged to look up the image view. The build factories
 * run onFinishInflate themselves, so views made in code are ready to bind as soon as they are
 * returned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagMapImageView_ extends TagMapImageView implements HasViews, OnViewChangedListener {
   /**
    * Keeps the layout from being inflated a second time when both build and the framework call
    * onFinishInflate.
    */
   private boolean alreadyInflated = false;
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   public TagMapImageView_(Context context) {
      super(context);
      this.init();
   }

   public static TagMapImageView build(Context context) {
      TagMapImageView_ instance = new TagMapImageView_(context);
      instance.onFinishInflate();
      return instance;
   }

   public static TagMapImageView build(Context context, AttributeSet attrs) {
      TagMapImageView_ instance = new TagMapImageView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   public static TagMapImageView build(Context context, AttributeSet attrs, int defStyleAttr) {
      TagMapImageView_ instance = new TagMapImageView_(context, attrs, defStyleAttr);
      instance.onFinishInflate();
      return instance;
   }

   private void init() {
      // This instance's notifier is the current one only during this swap, so registration targets
      // it, and the previous notifier is restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onViewChanged(HasViews view) {
      // Must run after inflation, because the image view only exists once the layout has been
      // added to this view.
      this.image = view.internalFindViewById(R.id.img);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   @Override
   public void onFinishInflate() {
      if (!this.alreadyInflated) {
         this.alreadyInflated = true;
         inflate(this.getContext(), R.layout.tag_map_image_view, this);
         this.notifier.notifyViewChanged(this);
      }

      // The superclass callback runs on every call, whether or not inflation happened this time.
      super.onFinishInflate();
   }

   public TagMapImageView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public TagMapImageView_(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }
}
