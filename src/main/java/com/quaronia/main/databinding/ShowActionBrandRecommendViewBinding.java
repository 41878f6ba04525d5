/*
 * Binds the views of show_action_brand_recommend_view after they are inflated straight into a
 * caller's container. inflate adds the layout's content to the parent and then binds the parent
 * itself, so that parent becomes the binding's root. bind requires five children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ShowActionBrandRecommendViewBinding implements ViewBinding {
  /**
   * Either the parent filled by inflate or whatever view bind was given; getRoot returns it as a
   * plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final TextView brand;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView userName;

  private ShowActionBrandRecommendViewBinding(@NonNull View rootView,
      @NonNull Avatar40View avatar, @NonNull TextView brand, @NonNull SquareDraweeView img,
      @NonNull TextView txtTime, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.brand = brand;
    this.img = img;
    this.txtTime = txtTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowActionBrandRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the annotation, so a null parent fails with the message parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent.
    // bind then searches all of parent's children, not only the ones just added.
    inflater.inflate(R.layout.show_action_brand_recommend_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShowActionBrandRecommendViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View whose children hold these five IDs can be
      // bound.
      return new ShowActionBrandRecommendViewBinding(rootView, avatar, brand, img, txtTime,
          userName);
    }
    // Example: if avatar and brand are found but img is not, id equals R.id.img and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
