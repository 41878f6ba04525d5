/*
 * Binds the area_code_view layout, which only inflates into an existing parent: the parent becomes
 * the binding's root. inflate adds the layout's views to the parent and then calls bind on the
 * parent. bind finds the area code text, its container and the arrow image by id and throws on the
 * first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * The root is typed as View because it is whatever parent the views were inflated into, not a view
 * from this layout.
 */
public final class AreaCodeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final RelativeLayout areaCodeContainer;

  @NonNull
  public final ImageView arrowMoreImage;

  /**
   * Private; only bind builds it, after all three lookups succeed.
   */
  private AreaCodeViewBinding(@NonNull View rootView, @NonNull TextView areaCode,
      @NonNull RelativeLayout areaCodeContainer, @NonNull ImageView arrowMoreImage) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.areaCodeContainer = areaCodeContainer;
    this.arrowMoreImage = arrowMoreImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached inflate exists here; a parent is required.
   */
  @NonNull
  public static AreaCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails before any inflation when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind next searches inside parent.
    inflater.inflate(R.layout.area_code_view, parent);
    // Binding the parent makes getRoot return the caller's container, not a view from the inflated
    // layout.
    return bind(parent);
  }

  @NonNull
  public static AreaCodeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run area_code, area_code_container, img_arrow_more; id keeps the first one not
    // found.
    missingId: {
      id = R.id.area_code;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.area_code_container;
      RelativeLayout areaCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeContainer == null) {
        break missingId;
      }

      // The id is img_arrow_more, while the field is named arrowMoreImage.
      id = R.id.img_arrow_more;
      ImageView arrowMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowMoreImage == null) {
        break missingId;
      }

      return new AreaCodeViewBinding(rootView, areaCode, areaCodeContainer, arrowMoreImage);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
