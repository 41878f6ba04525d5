/*
 * Gives typed handles to the views of a list row that has an avatar, a follow checkbox, two name
 * labels, a private-account icon and four picture slots, each paired with a video icon. Both
 * inflate methods build the row and pass its root to bind. bind resolves every required child by
 * id in a fixed order and gives up at the first one that is absent. The root must be a
 * RelativeLayout; getRoot() returns it, and the layout field holds the same view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewRecommendV4ItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the one cast root into both this and the public layout
   * field, so they are the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final CheckBox checkboxFollow;

  @NonNull
  public final SquareDraweeView imgPic1;

  @NonNull
  public final SquareDraweeView imgPic2;

  @NonNull
  public final SquareDraweeView imgPic3;

  @NonNull
  public final SquareDraweeView imgPic4;

  /**
   * Not found by id: bind assigns the root view itself here, so changes made through layout and
   * through getRoot() act on one view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final NiceEmojiTextView niceName;

  @NonNull
  public final ImageView privateAccountIcon;

  @NonNull
  public final NiceEmojiTextView relationName;

  @NonNull
  public final ImageView shortVideoIcon1;

  @NonNull
  public final ImageView shortVideoIcon2;

  @NonNull
  public final ImageView shortVideoIcon3;

  @NonNull
  public final ImageView shortVideoIcon4;

  @NonNull
  public final ShowThumbnailFourView shortVideoIconContainer;

  /**
   * A second ShowThumbnailFourView besides shortVideoIconContainer; each has its own id, and bind
   * succeeds only if both are present.
   */
  @NonNull
  public final ShowThumbnailFourView showThumbnailFourView;

  @NonNull
  public final RelativeLayout userContainer;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned non-null.
   */
  private ViewRecommendV4ItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull CheckBox checkboxFollow,
      @NonNull SquareDraweeView imgPic1, @NonNull SquareDraweeView imgPic2,
      @NonNull SquareDraweeView imgPic3, @NonNull SquareDraweeView imgPic4,
      @NonNull RelativeLayout layout, @NonNull NiceEmojiTextView niceName,
      @NonNull ImageView privateAccountIcon, @NonNull NiceEmojiTextView relationName,
      @NonNull ImageView shortVideoIcon1, @NonNull ImageView shortVideoIcon2,
      @NonNull ImageView shortVideoIcon3, @NonNull ImageView shortVideoIcon4,
      @NonNull ShowThumbnailFourView shortVideoIconContainer,
      @NonNull ShowThumbnailFourView showThumbnailFourView,
      @NonNull RelativeLayout userContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkboxFollow = checkboxFollow;
    this.imgPic1 = imgPic1;
    this.imgPic2 = imgPic2;
    this.imgPic3 = imgPic3;
    this.imgPic4 = imgPic4;
    this.layout = layout;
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
  public static ViewRecommendV4ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is built without a parent's layout params and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendV4ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params here and the
    // attach happens below through addView. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_recommend_v4_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that was already built; the lookups search below rootView, so rootView
   * must be the row root itself.
   */
  @NonNull
  public static ViewRecommendV4ItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup fails and breaks out, id still
    // names the missing view. For example, if avatar and checkbox_follow are found but img_pic1 is
    // not, the block ends with id equal to R.id.img_pic1 and no later id is looked up.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkbox_follow;
      CheckBox checkboxFollow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFollow == null) {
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

      // The cast sits between the image and name lookups. A root that is not a RelativeLayout
      // therefore fails here with a ClassCastException, after the first six ids pass and before
      // the rest are checked.
      RelativeLayout layout = (RelativeLayout) rootView;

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

      return new ViewRecommendV4ItemViewBinding((RelativeLayout) rootView, avatar, checkboxFollow,
          imgPic1, imgPic2, imgPic3, imgPic4, layout, niceName, privateAccountIcon, relationName,
          shortVideoIcon1, shortVideoIcon2, shortVideoIcon3, shortVideoIcon4,
          shortVideoIconContainer, showThumbnailFourView, userContainer);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry form, so the img_pic1 case above throws with a message ending in
    // id/img_pic1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
