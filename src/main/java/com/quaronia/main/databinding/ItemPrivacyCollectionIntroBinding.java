/*
 * Binds the item_privacy_collection_intro layout, whose only required child is the intro text
 * view. inflate produces the root and forwards it to bind. bind returns a binding only when
 * tv_intro is found under that root; otherwise it throws a NullPointerException carrying that id's
 * resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemPrivacyCollectionIntroBinding implements ViewBinding {
  /**
   * bind fills this by casting the given root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introText;

  private ItemPrivacyCollectionIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView introText) {
    this.rootView = rootView;
    this.introText = introText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new root detached and without parent layout params.
   */
  @NonNull
  public static ItemPrivacyCollectionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, and only when attachToParent is
   * true. parent must be non-null in that case.
   */
  @NonNull
  public static ItemPrivacyCollectionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_privacy_collection_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacyCollectionIntroBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means that reaching the throw always points at tv_intro.
    missingId: {
      id = R.id.tv_intro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // Builds the holder once tv_intro is found. The RelativeLayout cast throws if the root has
      // another type.
      return new ItemPrivacyCollectionIntroBinding((RelativeLayout) rootView, introText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
