/*
 * Subclass of TagDetailFollowView that inflates tag_detail_follow, finds the FollowButton by id
 * and sends its clicks to onBtnFollowClick. build constructs the view, whose constructor registers
 * it with its own OnViewChangedNotifier, and then calls onFinishInflate so the field is filled
 * before the view is returned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.FollowButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailFollowView_ extends TagDetailFollowView implements HasViews, OnViewChangedListener {
   /**
    * Set on the first onFinishInflate; later calls skip inflating and go straight to the
    * superclass hook.
    */
   private boolean initialized = false;
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   public static TagDetailFollowView build(Context context) {
      TagDetailFollowView_ instance = new TagDetailFollowView_(context);
      instance.onFinishInflate();
      return instance;
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   public TagDetailFollowView_(Context context) {
      super(context);
      this.registerViewChangedListener();
   }

   @Override
   public void onFinishInflate() {
      if (!this.initialized) {
         this.initialized = true;
         inflate(this.getContext(), R.layout.tag_detail_follow, this);
         this.viewChangedNotifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }

   private void registerViewChangedListener() {
      OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      // Registration happens while this view's notifier is current; the previous notifier is
      // restored right after.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.followButton = (FollowButton)hasViews.internalFindViewById(R.id.btn_follow);
      View view_followButton = (View)this.followButton;
      // Without a btn_follow in the layout the field stays null and no click is wired.
      if (view_followButton != null) {
         view_followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               TagDetailFollowView_.this.onBtnFollowClick();
            }
         });
      }

   }
}
