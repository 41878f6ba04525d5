/*
 * Builds a typed holder for the activity_qrcode_scan layout: a RelativeLayout root and seven child
 * views, among them a FrameLayout and a project ViewfinderView. inflate creates the tree,
 * optionally attaches it, then calls bind. bind resolves the seven ids in order and either returns
 * a holder with every field set or throws NullPointerException naming the first id not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.ViewfinderView;
import com.quaronia.main.R;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the passed view to RelativeLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvMycode;

  @NonNull
  public final TextView txtTitle;

  /**
   * A project view type; the layout must declare this class for viewfinder_view, or the cast in
   * bind fails.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ActivityQrcodeScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgReturn,
      @NonNull FrameLayout rim, @NonNull RelativeLayout titlebar, @NonNull TextView tvGallery,
      @NonNull TextView tvMycode, @NonNull TextView txtTitle,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.rim = rim;
    this.titlebar = titlebar;
    this.tvGallery = tvGallery;
    this.tvMycode = tvMycode;
    this.txtTitle = txtTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search so that leaving this block by break leaves the missing
    // id behind for the error message.
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      // The FrameLayout with id rim is found under the root like the other six views; a view of
      // another class with that id throws ClassCastException on assignment.
      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_mycode;
      TextView tvMycode = ViewBindings.findChildViewById(rootView, id);
      if (tvMycode == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last of the seven lookups, so it is reported only when the six before it were all found.
      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a wrong root type surfaces
      // after the lookups rather than before.
      return new ActivityQrcodeScanBinding((RelativeLayout) rootView, imgReturn, rim, titlebar,
          tvGallery, tvMycode, txtTitle, viewfinderView);
    }
    // getResourceName turns the numeric id into a package:type/entry name. Example: if tv_gallery
    // is missing but img_return, rim and titlebar exist, the message ends with the resource name
    // of tv_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
