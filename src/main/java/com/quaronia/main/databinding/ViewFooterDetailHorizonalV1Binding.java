/*
 * Binds a LinearLayout layout with an ImageView icon and a TextView title, using the same ID names
 * as the RelativeLayout footer binding but with a TextView as the title. inflate builds the tree
 * unattached, adds it to the parent on request, and hands it to bind. bind finds footer_icon and
 * then footer_title, and throws naming the first one absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewFooterDetailHorizonalV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerTitle;

  private ViewFooterDetailHorizonalV1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView footerIcon, @NonNull TextView footerTitle) {
    this.rootView = rootView;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterDetailHorizonalV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterDetailHorizonalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. attachToParent true
    // requires parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_footer_detail_horizonal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterDetailHorizonalV1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.footer_icon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footer_title;
      // A view with this ID that is not a TextView fails with ClassCastException, because the
      // generic lookup takes its type from this variable.
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      // Both children were found by this point, so the binding holds only non-null views.
      return new ViewFooterDetailHorizonalV1Binding((LinearLayout) rootView, footerIcon,
          footerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
