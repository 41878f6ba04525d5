/*
 * Binds a layout whose RelativeLayout root holds a Button and a RemoteDraweeView. Both inflate
 * overloads funnel into bind, which requires both children before it calls the private
 * constructor, so a returned binding never has a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FragmentCollectNoResult2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final RemoteDraweeView image;

  private FragmentCollectNoResult2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnect, @NonNull RemoteDraweeView image) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectNoResult2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectNoResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.fragment_collect_no_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectNoResult2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // btn_connect is checked before image, so when both are missing the exception names
      // btn_connect.
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.image;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast runs only after both children were found; a root of any other type throws
      // ClassCastException.
      return new FragmentCollectNoResult2Binding((RelativeLayout) rootView, btnConnect, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
