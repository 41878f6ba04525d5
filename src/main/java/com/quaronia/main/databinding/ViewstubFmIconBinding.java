/*
 * Binds the viewstub_fm_icon layout: a RelativeLayout root with a SquareDraweeView background, a
 * RemoteDraweeView image and an FMMarqueeTextView title. bind looks each child up in turn. Through
 * a labeled block, every failed lookup goes to a single throw that names the missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.FMMarqueeTextView;

public final class ViewstubFmIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView backgroundImage;

  @NonNull
  public final RemoteDraweeView fmImage;

  @NonNull
  public final FMMarqueeTextView titleText;

  private ViewstubFmIconBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView backgroundImage, @NonNull RemoteDraweeView fmImage,
      @NonNull FMMarqueeTextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.fmImage = fmImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubFmIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubFmIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_fm_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubFmIconBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // The block ends in a return, so only a break reaches the shared throw after it.
    missingId: {
      id = R.id.img_bg;
      SquareDraweeView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.img_fm;
      RemoteDraweeView fmImage = ViewBindings.findChildViewById(rootView, id);
      if (fmImage == null) {
        break missingId;
      }

      // If both img_fm and tv_fm_title were absent, the break at img_fm fires first, so id still
      // holds img_fm and only that one is reported.
      id = R.id.tv_fm_title;
      FMMarqueeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found.
      return new ViewstubFmIconBinding((RelativeLayout) rootView, backgroundImage, fmImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
