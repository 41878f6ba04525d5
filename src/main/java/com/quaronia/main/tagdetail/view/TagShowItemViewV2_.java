/*
 * Inflates the tag show card layout into TagShowItemViewV2, binds its eight view fields, wires the
 * like button and then finishes the image setup. Construction registers this instance on its own
 * notifier. The first onFinishInflate inflates the layout and notifies, which runs onViewChanged.
 * build calls onFinishInflate itself, so a view made in code is already bound when it is returned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagShowItemViewV2_ extends TagShowItemViewV2 implements HasViews, OnViewChangedListener {
   private boolean alreadyInflated = false;
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   public TagShowItemViewV2_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public static TagShowItemViewV2 build(Context context, AttributeSet attrs) {
      TagShowItemViewV2_ instance = new TagShowItemViewV2_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   private void init() {
      // Makes this notifier current just long enough to register the listener on it, then restores
      // the previous one.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onViewChanged(HasViews view) {
      this.imageContainer = view.internalFindViewById(R.id.img_container);
      this.avatarView = view.internalFindViewById(R.id.img_tag_show_avatar);
      this.nameText = view.internalFindViewById(R.id.txt_tag_show_user_name);
      this.descText = view.internalFindViewById(R.id.txt_tag_show_user_desc);
      this.likeButton = view.internalFindViewById(R.id.img_tag_show_like);
      this.verifiedIcon = view.internalFindViewById(R.id.img_tag_show_user_v);
      this.nameLayout = view.internalFindViewById(R.id.layout_tag_show_name);
      this.zanLayout = view.internalFindViewById(R.id.layout_tag_show_zan);
      // The like tap goes to onLikeClicked only when the layout contains that button; if the view
      // is missing, no listener is set.
      View view_likeButton = this.likeButton;
      if (view_likeButton != null) {
         view_likeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               TagShowItemViewV2_.this.onLikeClicked();
            }
         });
      }

      // This call comes last, after all fields are assigned, because setupImageContainer
      // configures imageContainer.
      this.setupImageContainer();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   @Override
   public void onFinishInflate() {
      // Inflating only once stops a framework call after XML inflation from adding the layout a
      // second time.
      if (!this.alreadyInflated) {
         this.alreadyInflated = true;
         inflate(this.getContext(), R.layout.view_tag_show_item_v2, this);
         this.notifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }
}
