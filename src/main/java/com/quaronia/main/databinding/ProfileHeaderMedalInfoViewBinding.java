/*
 * Binds profile_header_medal_info_view, whose root is a CardView, to three child views. inflate
 * creates the tree and passes it to bind. bind looks up each child by id and builds the binding
 * only when all three are present; otherwise it throws an exception naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ProfileHeaderMedalInfoViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RemoteDraweeView leftImage;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final TextView tvText;

  private ProfileHeaderMedalInfoViewBinding(@NonNull CardView rootView,
      @NonNull RemoteDraweeView leftImage, @NonNull LinearLayout llMedal,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.llMedal = llMedal;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderMedalInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderMedalInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_header_medal_info_view, parent, false);
    // Attaching is kept separate from inflating; parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderMedalInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order left_image, ll_medal, tv_text, and id keeps the one being checked. A
    // break therefore reports the first absent view; tv_text is reported only when the other two
    // exist.
    missingId: {
      id = R.id.left_image;
      RemoteDraweeView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ll_medal;
      LinearLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is another
      // type.
      return new ProfileHeaderMedalInfoViewBinding((CardView) rootView, leftImage, llMedal, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
