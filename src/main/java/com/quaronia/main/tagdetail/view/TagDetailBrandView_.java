/*
 * Subclass of TagDetailBrandView that inflates tag_info_brand, looks up the avatar, description
 * and follow button by id and routes follow clicks to btnFollowClick. The constructor registers
 * this view with its own OnViewChangedNotifier; build then calls onFinishInflate, which inflates
 * once and fires that notifier so onViewChanged fills the fields before the view is returned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailBrandView_ extends TagDetailBrandView implements HasViews, OnViewChangedListener {
   /**
    * Set on the first onFinishInflate so later calls, including the framework's own, skip
    * inflating and only run the superclass hook.
    */
   private boolean initialized = false;
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   public static TagDetailBrandView build(Context context) {
      TagDetailBrandView_ instance = new TagDetailBrandView_(context);
      instance.onFinishInflate();
      return instance;
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   public TagDetailBrandView_(Context context) {
      super(context);
      this.registerViewChangedListener();
   }

   @Override
   public void onFinishInflate() {
      if (!this.initialized) {
         this.initialized = true;
         inflate(this.getContext(), R.layout.tag_info_brand, this);
         this.viewChangedNotifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }

   private void registerViewChangedListener() {
      // Swaps in this view's notifier for the registration and then puts the previous one back.
      OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.avatarView = (Avatar28View)hasViews.internalFindViewById(R.id.avatar_view);
      this.brandDescView = (NiceEmojiTextView)hasViews.internalFindViewById(R.id.txt_brand_desc);
      this.followButton = (ImageButton)hasViews.internalFindViewById(R.id.btn_follow);
      View view_followButton = (View)this.followButton;
      if (view_followButton != null) {
         view_followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               // Going through btnFollowClick means the login check runs on every tap before any
               // listener is notified.
               TagDetailBrandView_.this.btnFollowClick();
            }
         });
      }

   }
}
