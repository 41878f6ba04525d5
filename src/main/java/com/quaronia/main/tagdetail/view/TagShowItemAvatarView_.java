package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates view_tag_show_avatar into itself and binds avatarView and verifiedView from it.
 */
public final class TagShowItemAvatarView_ extends TagShowItemAvatarView implements ViewFinder, ViewChangeListener {
   private boolean alreadyInflated = false;
   private final ViewChangeNotifier notifier = new ViewChangeNotifier();

   public TagShowItemAvatarView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   /**
    * Runs onFinishInflate so an instance built in code gets its children. XML inflation receives
    * that call from the framework instead.
    */
   public static TagShowItemAvatarView build(Context context, AttributeSet attrs) {
      TagShowItemAvatarView_ instance = new TagShowItemAvatarView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   private void init() {
      // Registers against this instance's notifier, then restores the prior current notifier.
      ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.notifier);
      ViewChangeNotifier.registerOnViewChangedListener(this);
      ViewChangeNotifier.swapCurrent(previousNotifier);
   }

   @Override
   public void onViewChanged(ViewFinder view) {
      this.avatarView = view.findViewById2(R.id.img_avatar);
      this.verifiedView = view.findViewById2(R.id.nice_n);
   }

   @Override
   public <T extends View> T findViewById2(int id) {
      return this.findViewById(id);
   }

   @Override
   public void onFinishInflate() {
      // The guard prevents inflating the layout a second time when onFinishInflate runs again.
      if (!this.alreadyInflated) {
         this.alreadyInflated = true;
         inflate(this.getContext(), R.layout.view_tag_show_avatar, this);
         this.notifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }
}
