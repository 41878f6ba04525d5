/*
 * Gives typed access to the views of the activity_nice_chat_emoticon_manage layout. bind, reached
 * directly or through either inflate overload, checks the crouton_container and recyclerView
 * children. It reuses the root itself as contentLayout, so getRoot and contentLayout return the
 * same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;

/**
 * Generated class from resource file res/layout/activity_nice_chat_emoticon_manage.xml.
 */
public final class ActivityNiceChatEmoticonManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  /**
   * Same instance as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNiceChatEmoticonManageBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.croutonContainer = croutonContainer;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNiceChatEmoticonManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      // Taken by cast from the root rather than by lookup. Because this cast sits between the two
      // lookups, a missing crouton_container is reported first, while a root of the wrong type
      // throws ClassCastException even when recyclerView is also absent.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityNiceChatEmoticonManageBinding((RelativeLayout) rootView, croutonContainer,
          contentLayout, recyclerView);
    }
    // Reached only by a break, so id holds the ID of the first missing child, and its resource
    // name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNiceChatEmoticonManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ActivityNiceChatEmoticonManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nice_chat_emoticon_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
