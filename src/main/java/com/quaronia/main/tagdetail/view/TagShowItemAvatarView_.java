/*
 * Inflates the tag show avatar layout into TagShowItemAvatarView and binds AvatarView's avatarView
 * and verifiedView fields from it. Only the two-argument constructor exists. build calls
 * onFinishInflate itself, so a view made in code is inflated and bound before it is returned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagShowItemAvatarView_ extends TagShowItemAvatarView implements HasViews, OnViewChangedListener {
   private boolean alreadyInflated = false;
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   public TagShowItemAvatarView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public static TagShowItemAvatarView build(Context context, AttributeSet attrs) {
      TagShowItemAvatarView_ instance = new TagShowItemAvatarView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   /**
    * Registers this instance on its own notifier by making that notifier current briefly, then
    * restores the previous one.
    */
   private void init() {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onViewChanged(HasViews view) {
      this.avatarView = view.internalFindViewById(R.id.img_avatar);
      this.verifiedView = view.internalFindViewById(R.id.nice_n);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   @Override
   public void onFinishInflate() {
      // Inflates and notifies only once; a repeat call from the framework after XML inflation goes
      // straight to the superclass.
      if (!this.alreadyInflated) {
         this.alreadyInflated = true;
         inflate(this.getContext(), R.layout.view_tag_show_avatar, this);
         this.notifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }
}
