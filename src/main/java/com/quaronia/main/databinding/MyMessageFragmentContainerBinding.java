/*
 * Binds the my_message_fragment_container layout, a RelativeLayout root holding one FrameLayout.
 * The inflate overloads create the tree and hand it to bind. bind finds the FrameLayout by id, or
 * throws naming that id, and exposes the root again as containerLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class MyMessageFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout containerLayout;

  private MyMessageFragmentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes the layout parameters. Passing
    // attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.my_message_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageFragmentContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The FrameLayout is looked up under the id named fragment and stored as fragmentContainer.
      // Renaming the id in the layout means changing it here as well.
      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // containerLayout is the root itself, cast rather than looked up, so both fields point to
      // one view.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new MyMessageFragmentContainerBinding((RelativeLayout) rootView, fragmentContainer,
          containerLayout);
    }
    // Only reached when the lookup broke out of the block. The message carries the resource name
    // of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
