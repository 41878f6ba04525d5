/*
 * Binds a layout of four numbered slots, each made of a SquareDraweeView picture, an ImageView
 * video icon and a RelativeLayout container, with slot n using the fields that end in n. The
 * layout is inflated straight into a caller-supplied parent, and that parent becomes the root, so
 * there is no inflate overload without a parent and no attach flag. bind looks up all twelve
 * children by ID in a fixed order and throws on the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class LayoutFourShowViewBinding implements ViewBinding {
  /**
   * The parent the layout was inflated into, typed only as View because bind accepts any view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView imgPic1;

  @NonNull
  public final SquareDraweeView imgPic2;

  @NonNull
  public final SquareDraweeView imgPic3;

  @NonNull
  public final SquareDraweeView imgPic4;

  @NonNull
  public final ImageView imgVideoIcon1;

  @NonNull
  public final ImageView imgVideoIcon2;

  @NonNull
  public final ImageView imgVideoIcon3;

  @NonNull
  public final ImageView imgVideoIcon4;

  @NonNull
  public final RelativeLayout rlContainer1;

  @NonNull
  public final RelativeLayout rlContainer2;

  @NonNull
  public final RelativeLayout rlContainer3;

  @NonNull
  public final RelativeLayout rlContainer4;

  private LayoutFourShowViewBinding(@NonNull View rootView, @NonNull SquareDraweeView imgPic1,
      @NonNull SquareDraweeView imgPic2, @NonNull SquareDraweeView imgPic3,
      @NonNull SquareDraweeView imgPic4, @NonNull ImageView imgVideoIcon1,
      @NonNull ImageView imgVideoIcon2, @NonNull ImageView imgVideoIcon3,
      @NonNull ImageView imgVideoIcon4, @NonNull RelativeLayout rlContainer1,
      @NonNull RelativeLayout rlContainer2, @NonNull RelativeLayout rlContainer3,
      @NonNull RelativeLayout rlContainer4) {
    this.rootView = rootView;
    this.imgPic1 = imgPic1;
    this.imgPic2 = imgPic2;
    this.imgPic3 = imgPic3;
    this.imgPic4 = imgPic4;
    this.imgVideoIcon1 = imgVideoIcon1;
    this.imgVideoIcon2 = imgVideoIcon2;
    this.imgVideoIcon3 = imgVideoIcon3;
    this.imgVideoIcon4 = imgVideoIcon4;
    this.rlContainer1 = rlContainer1;
    this.rlContainer2 = rlContainer2;
    this.rlContainer3 = rlContainer3;
    this.rlContainer4 = rlContainer4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFourShowViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still names the missing view; if
    // img_pic1 through img_video_icon2 are found but img_video_icon3 is not, the message names
    // img_video_icon3 and the later lookups never run.
    missingId: {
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

      id = R.id.img_video_icon1;
      ImageView imgVideoIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon1 == null) {
        break missingId;
      }

      id = R.id.img_video_icon2;
      ImageView imgVideoIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon2 == null) {
        break missingId;
      }

      id = R.id.img_video_icon3;
      ImageView imgVideoIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon3 == null) {
        break missingId;
      }

      id = R.id.img_video_icon4;
      ImageView imgVideoIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon4 == null) {
        break missingId;
      }

      id = R.id.rl_container1;
      RelativeLayout rlContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer1 == null) {
        break missingId;
      }

      id = R.id.rl_container2;
      RelativeLayout rlContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer2 == null) {
        break missingId;
      }

      id = R.id.rl_container3;
      RelativeLayout rlContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer3 == null) {
        break missingId;
      }

      id = R.id.rl_container4;
      RelativeLayout rlContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer4 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new LayoutFourShowViewBinding(rootView, imgPic1, imgPic2, imgPic3, imgPic4,
          imgVideoIcon1, imgVideoIcon2, imgVideoIcon3, imgVideoIcon4, rlContainer1, rlContainer2,
          rlContainer3, rlContainer4);
    }
    // Resolves the numeric ID stored in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFourShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly to it; a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent, not a new root,
    // holds them and is what gets bound.
    inflater.inflate(R.layout.layout_four_show_view, parent);
    return bind(parent);
  }
}
