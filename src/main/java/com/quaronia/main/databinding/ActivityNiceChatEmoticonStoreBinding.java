/*
 * Holds the single required view of the activity_nice_chat_emoticon_store layout, a FrameLayout
 * found under the fragment ID, next to the LinearLayout root. Both inflate overloads end in bind,
 * which either returns a complete holder or throws a NullPointerException naming the absent
 * fragment ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Generated class from resource file res/layout/activity_nice_chat_emoticon_store.xml.
 */
public final class ActivityNiceChatEmoticonStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityNiceChatEmoticonStoreBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout fragmentContainer) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNiceChatEmoticonStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, the break can only leave id equal to the fragment ID, so
      // every missing-view error from this method names that one resource.
      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast happens after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityNiceChatEmoticonStoreBinding((LinearLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNiceChatEmoticonStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiceChatEmoticonStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nice_chat_emoticon_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
