/*
 * Binds the fragment_recommend_contacts_friends layout, rooted in a LinearLayout, to an
 * AvatarsContainerView, a Button and a TextView. inflate passes the root to bind. bind finds each
 * child by id and builds the binding only when all three exist; otherwise it throws with the name
 * of the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AvatarsContainerView;

public final class FragmentRecommendContactsFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarsContainerView avatarContainer;

  @NonNull
  public final Button iKnow;

  @NonNull
  public final TextView tips;

  private FragmentRecommendContactsFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarsContainerView avatarContainer, @NonNull Button iKnow,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.iKnow = iKnow;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendContactsFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendContactsFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the attach flag fixed to false; the root is added to parent below only when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend_contacts_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendContactsFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order avatar_container, i_know, tips, and id is updated before each one,
    // so if i_know and tips are both absent the exception names i_know.
    missingId: {
      id = R.id.avatar_container;
      AvatarsContainerView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.i_know;
      Button iKnow = ViewBindings.findChildViewById(rootView, id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another class throws
      // ClassCastException here even after every child was found.
      return new FragmentRecommendContactsFriendsBinding((LinearLayout) rootView, avatarContainer,
          iKnow, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
