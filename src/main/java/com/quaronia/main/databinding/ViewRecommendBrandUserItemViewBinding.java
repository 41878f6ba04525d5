/*
 * Holds typed references to the views of the brand-user recommendation item, so callers can reach
 * each child without repeated id searches. Both inflate overloads inflate the layout unattached
 * and pass its root to bind. bind looks up each required child by id in a fixed order and builds
 * the binding only when all of them are found. The root must be a RelativeLayout, because bind
 * casts it to that type for both the root field and container. If a child is absent, binding stops
 * with a NullPointerException that names the resource of the first id not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.ShowThumbnailFourView;
import com.quaronia.main.views.avatars.Avatar28View;

/**
 * Every public field is final and is set once in the private constructor, so an instance always
 * reflects the single view tree it was bound to.
 */
public final class ViewRecommendBrandUserItemViewBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final ImageButton btnFollow;

  /**
   * imgPic1 to imgPic4 are four separate SquareDraweeView slots, found under ids img_pic1 to
   * img_pic4.
   */
  @NonNull
  public final SquareDraweeView imgPic1;

  @NonNull
  public final SquareDraweeView imgPic2;

  @NonNull
  public final SquareDraweeView imgPic3;

  @NonNull
  public final SquareDraweeView imgPic4;

  /**
   * This field is not looked up by id: bind assigns the root itself here, so container and
   * getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NiceEmojiTextView niceName;

  @NonNull
  public final ImageView privateAccountIcon;

  @NonNull
  public final NiceEmojiTextView relationName;

  /**
   * shortVideoIcon1 to shortVideoIcon4 are each found under their own id, and nothing in this
   * binding ties them to the imgPic slots.
   */
  @NonNull
  public final ImageView shortVideoIcon1;

  @NonNull
  public final ImageView shortVideoIcon2;

  @NonNull
  public final ImageView shortVideoIcon3;

  @NonNull
  public final ImageView shortVideoIcon4;

  /**
   * This field and showThumbnailFourView share a type but are found under different ids, so they
   * are two separate views.
   */
  @NonNull
  public final ShowThumbnailFourView shortVideoIconContainer;

  @NonNull
  public final ShowThumbnailFourView showThumbnailFourView;

  @NonNull
  public final RelativeLayout userContainer;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views for
   * every argument.
   */
  private ViewRecommendBrandUserItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar28View avatar, @NonNull ImageButton btnFollow,
      @NonNull SquareDraweeView imgPic1, @NonNull SquareDraweeView imgPic2,
      @NonNull SquareDraweeView imgPic3, @NonNull SquareDraweeView imgPic4,
      @NonNull RelativeLayout container, @NonNull NiceEmojiTextView niceName,
      @NonNull ImageView privateAccountIcon, @NonNull NiceEmojiTextView relationName,
      @NonNull ImageView shortVideoIcon1, @NonNull ImageView shortVideoIcon2,
      @NonNull ImageView shortVideoIcon3, @NonNull ImageView shortVideoIcon4,
      @NonNull ShowThumbnailFourView shortVideoIconContainer,
      @NonNull ShowThumbnailFourView showThumbnailFourView, @NonNull RelativeLayout userContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.imgPic1 = imgPic1;
    this.imgPic2 = imgPic2;
    this.imgPic3 = imgPic3;
    this.imgPic4 = imgPic4;
    this.container = container;
    this.niceName = niceName;
    this.privateAccountIcon = privateAccountIcon;
    this.relationName = relationName;
    this.shortVideoIcon1 = shortVideoIcon1;
    this.shortVideoIcon2 = shortVideoIcon2;
    this.shortVideoIcon3 = shortVideoIcon3;
    this.shortVideoIcon4 = shortVideoIcon4;
    this.shortVideoIconContainer = shortVideoIconContainer;
    this.showThumbnailFourView = showThumbnailFourView;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendBrandUserItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendBrandUserItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root rather than
    // the parent, and bind receives that root; any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.view_recommend_brand_user_item_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendBrandUserItemViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id that was looked up last.
    int id;
    missingId: {
      // The lookups run in this order. For example, if avatar exists but btn_follow does not, id
      // holds R.id.btn_follow when the break fires, and that is the name reported.
      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.img_pic1;
      SquareDraweeView imgPic1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPic1 == null) {
        break missingId;
      }

      id = R.id.img_pic2;
      SquareDraweeView imgPic2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPic2 == null) {
        break missingId;
      }

      id = R.id.img_pic3;
      SquareDraweeView imgPic3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPic3 == null) {
        break missingId;
      }

      id = R.id.img_pic4;
      SquareDraweeView imgPic4 = ViewBindings.findChildViewById(rootView, id);
      if (imgPic4 == null) {
        break missingId;
      }

      // The cast is reached only after the four image lookups succeed. A root that is not a
      // RelativeLayout fails here with a ClassCastException instead of the missing-id error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.nice_name;
      NiceEmojiTextView niceName = ViewBindings.findChildViewById(rootView, id);
      if (niceName == null) {
        break missingId;
      }

      id = R.id.private_accout_icon;
      ImageView privateAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountIcon == null) {
        break missingId;
      }

      id = R.id.relation_name;
      NiceEmojiTextView relationName = ViewBindings.findChildViewById(rootView, id);
      if (relationName == null) {
        break missingId;
      }

      id = R.id.short_video_icon1;
      ImageView shortVideoIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon1 == null) {
        break missingId;
      }

      id = R.id.short_video_icon2;
      ImageView shortVideoIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon2 == null) {
        break missingId;
      }

      id = R.id.short_video_icon3;
      ImageView shortVideoIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon3 == null) {
        break missingId;
      }

      id = R.id.short_video_icon4;
      ImageView shortVideoIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon4 == null) {
        break missingId;
      }

      id = R.id.short_video_icon_container;
      ShowThumbnailFourView shortVideoIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIconContainer == null) {
        break missingId;
      }

      id = R.id.showThumbnailFourView;
      ShowThumbnailFourView showThumbnailFourView = ViewBindings.findChildViewById(rootView, id);
      if (showThumbnailFourView == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // This line is reached only after every lookup has succeeded, so no field of the result is
      // null.
      return new ViewRecommendBrandUserItemViewBinding((RelativeLayout) rootView, avatar, btnFollow,
          imgPic1, imgPic2, imgPic3, imgPic4, container, niceName, privateAccountIcon, relationName,
          shortVideoIcon1, shortVideoIcon2, shortVideoIcon3, shortVideoIcon4, shortVideoIconContainer,
          showThumbnailFourView, userContainer);
    }
    // The last attempted id is turned into its full resource name for the message, which is why
    // each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
