/*
 * Subclass of TagDetailBrandHeaderItemView that inflates item_tag_detail_brand_header into itself,
 * fills the parent's view fields and wires the follow click. Each constructor registers this
 * object with its own OnViewChangedNotifier; onFinishInflate then inflates the layout once and
 * fires that notifier, which calls onViewChanged to look up each child by id. The newInstance
 * factories call onFinishInflate right after construction, so a view built in code has its fields
 * filled by the time it is returned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailBrandHeaderItemView_ extends TagDetailBrandHeaderItemView implements HasViews, OnViewChangedListener {
   /**
    * Guards against inflating twice: onFinishInflate can run more than once, from a factory and
    * from the framework after XML inflation, and a second inflate would add another copy of the
    * layout's children.
    */
   private boolean initialized = false;
   /**
    * Field initializers run after super(...) returns but before the rest of the constructor body,
    * so this notifier already exists when registerViewChangedListener runs.
    */
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   public static TagDetailBrandHeaderItemView newInstance(Context context) {
      TagDetailBrandHeaderItemView_ instance = new TagDetailBrandHeaderItemView_(context);
      instance.onFinishInflate();
      return instance;
   }

   public static TagDetailBrandHeaderItemView newInstance(Context context, AttributeSet attrs) {
      TagDetailBrandHeaderItemView_ instance = new TagDetailBrandHeaderItemView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   public static TagDetailBrandHeaderItemView newInstance(Context context, AttributeSet attrs, int defStyle) {
      TagDetailBrandHeaderItemView_ instance = new TagDetailBrandHeaderItemView_(context, attrs, defStyle);
      instance.onFinishInflate();
      return instance;
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   public TagDetailBrandHeaderItemView_(Context context) {
      super(context);
      this.registerViewChangedListener();
   }

   public TagDetailBrandHeaderItemView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.registerViewChangedListener();
   }

   public TagDetailBrandHeaderItemView_(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.registerViewChangedListener();
   }

   @Override
   public void onFinishInflate() {
      if (!this.initialized) {
         this.initialized = true;
         inflate(this.getContext(), R.layout.item_tag_detail_brand_header, this);
         this.viewChangedNotifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }

   private void registerViewChangedListener() {
      // Makes this view's notifier the current one just long enough for the registration below to
      // land on it, then restores whichever notifier was current before.
      OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.avatarView = (Avatar56View)hasViews.internalFindViewById(R.id.avatar);
      this.titleView = (NiceEmojiTextView)hasViews.internalFindViewById(R.id.tv_title);
      this.picNumView = (TextView)hasViews.internalFindViewById(R.id.tv_pic_num);
      this.followView = (TextView)hasViews.internalFindViewById(R.id.tv_follow);
      this.descView = (TextView)hasViews.internalFindViewById(R.id.txt_desc);
      this.ownView = (TextView)hasViews.internalFindViewById(R.id.tv_own);
      this.expandAllView = (TextView)hasViews.internalFindViewById(R.id.tv_expand_all);
      this.coverImage = (RemoteDraweeView)hasViews.internalFindViewById(R.id.img);
      // The click handler is attached only when the layout holds tv_follow; otherwise followView
      // stays null and no click is wired.
      View view_followView = (View)this.followView;
      if (view_followView != null) {
         view_followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               TagDetailBrandHeaderItemView_.this.onBtnFollowClick();
            }
         });
      }

   }
}
