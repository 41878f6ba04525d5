/*
 * Binds the view_live_six_six_six layout, whose views are inflated straight into a required
 * parent, and exposes two ImageViews and two LinearLayouts from it. inflate adds the layout to the
 * parent and binds that parent, so getRoot returns the caller's own view. bind checks all four ids
 * in a fixed order and throws on the first one that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewLiveSixSixSixBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's parent, not a root declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bubbleAngleDownIcon;

  @NonNull
  public final ImageView bubbleAngleRightIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout itemsLayout;

  private ViewLiveSixSixSixBinding(@NonNull View rootView,
      @NonNull ImageView bubbleAngleDownIcon, @NonNull ImageView bubbleAngleRightIcon,
      @NonNull LinearLayout container, @NonNull LinearLayout itemsLayout) {
    this.rootView = rootView;
    this.bubbleAngleDownIcon = bubbleAngleDownIcon;
    this.bubbleAngleRightIcon = bubbleAngleRightIcon;
    this.container = container;
    this.itemsLayout = itemsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveSixSixSixBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated views are added to parent. bind then
    // searches parent's existing children before the new ones, so a view already present with an
    // id such as container can be matched first.
    inflater.inflate(R.layout.view_live_six_six_six, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveSixSixSixBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.bubble_angle_down_icon;
      ImageView bubbleAngleDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (bubbleAngleDownIcon == null) {
        break missingId;
      }

      id = R.id.bubble_angle_right_icon;
      ImageView bubbleAngleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (bubbleAngleRightIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      return new ViewLiveSixSixSixBinding(rootView, bubbleAngleDownIcon, bubbleAngleRightIcon,
          container, itemsLayout);
    }
    // For example, if both icons and container are found but items_layout is missing, id is
    // R.id.items_layout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
