/*
 * Gives typed access to the root and nineteen child views of the view_recommend_friends_item
 * layout. The inflate overloads hand the inflated root to bind. bind finds each child in a fixed
 * order and constructs the binding only when every one is present; the first absent child aborts
 * with an exception naming its id. rootContainer is not looked up: it is the root itself, so it
 * and getRoot return the same RelativeLayout. All fields are final and set once by the private
 * constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ViewRecommendFriendsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Avatar28View, so the layout's avatar child must be that class or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final ImageButton btnFollow;

  /**
   * desc and description are two distinct children with their own ids, both NiceEmojiTextView;
   * bind fails if either is missing.
   */
  @NonNull
  public final NiceEmojiTextView desc;

  @NonNull
  public final NiceEmojiTextView description;

  /**
   * imgPic1 to imgPic4 come from the ids img_pic1 to img_pic4. All four are required, so a layout
   * carrying fewer makes bind throw.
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
   * This is the same object as rootView rather than a separate child, so anything done through it
   * acts on the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final NiceEmojiTextView name;

  @NonNull
  public final ImageView privateAccountIcon;

  @NonNull
  public final ShowThumbnailFourView recommendUserFourImgContainer;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final ImageView shortVideoIcon1;

  @NonNull
  public final ImageView shortVideoIcon2;

  @NonNull
  public final ImageView shortVideoIcon3;

  @NonNull
  public final ImageView shortVideoIcon4;

  /**
   * Shares the ShowThumbnailFourView type with recommendUserFourImgContainer but is bound from its
   * own id, short_video_icon_container.
   */
  @NonNull
  public final ShowThumbnailFourView shortVideoIconContainer;

  @NonNull
  public final RelativeLayout userInfoContainer;

  /**
   * Private, so instances come only from bind, which passes the views in the order declared here.
   */
  private ViewRecommendFriendsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar28View avatar, @NonNull Button btnChat, @NonNull ImageButton btnFollow,
      @NonNull NiceEmojiTextView desc, @NonNull NiceEmojiTextView description,
      @NonNull SquareDraweeView imgPic1, @NonNull SquareDraweeView imgPic2,
      @NonNull SquareDraweeView imgPic3, @NonNull SquareDraweeView imgPic4,
      @NonNull RelativeLayout rootContainer, @NonNull NiceEmojiTextView name,
      @NonNull ImageView privateAccountIcon,
      @NonNull ShowThumbnailFourView recommendUserFourImgContainer, @NonNull RelativeLayout rlName,
      @NonNull ImageView shortVideoIcon1, @NonNull ImageView shortVideoIcon2,
      @NonNull ImageView shortVideoIcon3, @NonNull ImageView shortVideoIcon4,
      @NonNull ShowThumbnailFourView shortVideoIconContainer,
      @NonNull RelativeLayout userInfoContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.desc = desc;
    this.description = description;
    this.imgPic1 = imgPic1;
    this.imgPic2 = imgPic2;
    this.imgPic3 = imgPic3;
    this.imgPic4 = imgPic4;
    this.rootContainer = rootContainer;
    this.name = name;
    this.privateAccountIcon = privateAccountIcon;
    this.recommendUserFourImgContainer = recommendUserFourImgContainer;
    this.rlName = rlName;
    this.shortVideoIcon1 = shortVideoIcon1;
    this.shortVideoIcon2 = shortVideoIcon2;
    this.shortVideoIcon3 = shortVideoIcon3;
    this.shortVideoIcon4 = shortVideoIcon4;
    this.shortVideoIconContainer = shortVideoIconContainer;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; the root is added to it
   * afterwards, and only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewRecommendFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendFriendsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is assigned before each search, so when the block is left early it names the child that
    // was not found. Each lookup result is cast to the local's declared type, so a child of the
    // wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.desc;
      NiceEmojiTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.description;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      // The root is cast here, after nine successful lookups. A root that is not a RelativeLayout
      // therefore fails at this point, while a missing earlier child is reported first.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.private_account_icon;
      ImageView privateAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountIcon == null) {
        break missingId;
      }

      id = R.id.recommend_user_four_img_container;
      ShowThumbnailFourView recommendUserFourImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserFourImgContainer == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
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

      // The layout id is spelled user_Info_Container, so searching for the field name
      // userInfoContainer will not find this lookup.
      id = R.id.user_Info_Container;
      RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      return new ViewRecommendFriendsItemBinding((RelativeLayout) rootView, avatar, btnChat,
          btnFollow, desc, description, imgPic1, imgPic2, imgPic3, imgPic4, rootContainer, name,
          privateAccountIcon, recommendUserFourImgContainer, rlName, shortVideoIcon1,
          shortVideoIcon2, shortVideoIcon3, shortVideoIcon4, shortVideoIconContainer,
          userInfoContainer);
    }
    // Resolves the id left by the failed lookup into its resource name, so the message names the
    // missing child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
