/*
 * Binds the permission rationale layout: two action text views and five LinearLayout rows, one
 * each for audio, camera, location, phone and storage. inflate builds the tree and passes its root
 * to bind, which checks all seven ids in order and throws on the first missing one. The binding
 * itself sets no visibility on the rows, so choosing which ones to show is left to its user.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_permission_rationale for PermissionRationaleDialog.
 */
public final class DialogPermissionRationaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * The five row fields share the LinearLayout type. If a layout changes any of these rows to
   * another view class, bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llStorage;

  private DialogPermissionRationaleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull LinearLayout llAudio, @NonNull LinearLayout llCamera, @NonNull LinearLayout llLocation, @NonNull LinearLayout llPhone, @NonNull LinearLayout llStorage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llAudio = llAudio;
    this.llCamera = llCamera;
    this.llLocation = llLocation;
    this.llPhone = llPhone;
    this.llStorage = llStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. addView then attaches it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogPermissionRationaleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_cancel, btn_ok, then the five rows. With ll_phone and ll_storage both
    // missing, ll_phone is reported because it comes first.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      // Seven lookups succeeded to get here, so the constructor receives no nulls.
      return new DialogPermissionRationaleBinding((LinearLayout) rootView, btnCancel, btnOk, llAudio, llCamera, llLocation, llPhone, llStorage);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
