package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates view_tag_show_item_v2 into itself, binds every card field, wires the like click and
 * then runs setupImageContainer.
 */
public final class TagShowItemViewV2_ extends TagShowItemViewV2 implements ViewFinder, ViewChangeListener {
   private boolean alreadyInflated = false;
   private final ViewChangeNotifier notifier = new ViewChangeNotifier();

   public TagShowItemViewV2_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   /**
    * Runs onFinishInflate so all fields are bound before setData posts updateView.
    */
   public static TagShowItemViewV2 build(Context context, AttributeSet attrs) {
      TagShowItemViewV2_ instance = new TagShowItemViewV2_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   private void init() {
      ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.notifier);
      ViewChangeNotifier.registerOnViewChangedListener(this);
      ViewChangeNotifier.swapCurrent(previousNotifier);
   }

   @Override
   public void onViewChanged(ViewFinder view) {
      this.imageContainer = view.findViewById2(R.id.img_container);
      this.avatarView = view.findViewById2(R.id.img_tag_show_avatar);
      this.nameText = view.findViewById2(R.id.txt_tag_show_user_name);
      this.descText = view.findViewById2(R.id.txt_tag_show_user_desc);
      this.likeButton = view.findViewById2(R.id.img_tag_show_like);
      this.verifiedIcon = view.findViewById2(R.id.img_tag_show_user_v);
      this.nameLayout = view.findViewById2(R.id.layout_tag_show_name);
      this.zanLayout = view.findViewById2(R.id.layout_tag_show_zan);
      // The like click is wired only if the layout contains img_tag_show_like.
      View view_likeButton = this.likeButton;
      if (view_likeButton != null) {
         view_likeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               TagShowItemViewV2_.this.onLikeClicked();
            }
         });
      }

      // Must stay after the lookups above, because it configures imageContainer.
      this.setupImageContainer();
   }

   @Override
   public <T extends View> T findViewById2(int id) {
      return this.findViewById(id);
   }

   @Override
   public void onFinishInflate() {
      // Inflates only on the first call, so a repeated onFinishInflate does not add a second copy
      // of the layout.
      if (!this.alreadyInflated) {
         this.alreadyInflated = true;
         inflate(this.getContext(), R.layout.view_tag_show_item_v2, this);
         this.notifier.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }
}
