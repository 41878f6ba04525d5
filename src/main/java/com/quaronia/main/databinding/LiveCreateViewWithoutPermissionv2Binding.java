/*
 * Binds seven views of the live_create_view_without_permissionv2 layout to final fields, among
 * them a RemoteDraweeView named mask and a Button. inflate adds the layout's views directly into
 * the given parent and binds that parent, so the parent is the root getRoot returns. bind looks
 * the views up in the order the fields are declared and throws a NullPointerException naming the
 * first absent id, so no partly filled binding is ever built.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class LiveCreateViewWithoutPermissionv2Binding implements ViewBinding {
  /**
   * Either the container passed to inflate or the view passed to bind; no new root view is created
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeLiveButton;

  @NonNull
  public final RemoteDraweeView mask;

  @NonNull
  public final Button startVerifyButton;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final TextView verifyTxt;

  private LiveCreateViewWithoutPermissionv2Binding(@NonNull View rootView,
      @NonNull ImageView closeLiveButton, @NonNull RemoteDraweeView mask,
      @NonNull Button startVerifyButton, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull ImageView verifyIcon, @NonNull TextView verifyTxt) {
    this.rootView = rootView;
    this.closeLiveButton = closeLiveButton;
    this.mask = mask;
    this.startVerifyButton = startVerifyButton;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.verifyIcon = verifyIcon;
    this.verifyTxt = verifyTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCreateViewWithoutPermissionv2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against null at run time, where the @NonNull annotation has no effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_create_view_without_permissionv2, parent);
    // parent now holds the inflated views, so binding it finds them among its descendants.
    return bind(parent);
  }

  @NonNull
  public static LiveCreateViewWithoutPermissionv2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Seven lookups run in sequence: if, say, the third one (the Button) fails, the exception
    // names that id and the four later views are never searched for.
    missingId: {
      id = R.id.close_live_button;
      ImageView closeLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (closeLiveButton == null) {
        break missingId;
      }

      id = R.id.mask;
      RemoteDraweeView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.start_verfiy_button;
      Button startVerifyButton = ViewBindings.findChildViewById(rootView, id);
      if (startVerifyButton == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.verify_icon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      id = R.id.verify_txt;
      TextView verifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (verifyTxt == null) {
        break missingId;
      }

      // Each argument here is known to be non-null, which matches the @NonNull fields.
      return new LiveCreateViewWithoutPermissionv2Binding(rootView, closeLiveButton, mask,
          startVerifyButton, txt1, txt2, verifyIcon, verifyTxt);
    }
    // The numeric id is turned into its package:type/name resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
