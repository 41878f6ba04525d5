/*
 * Binds a title bar rooted at a RelativeLayout holding info, return and share ImageButtons and a
 * NiceEmojiTextView title. inflate always inflates without attaching and adds the root to parent
 * only when asked. bind then finds the three buttons and the title by id, in that order.
 * containerLayout is not a child but the root itself, so it and getRoot refer to the same
 * RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class TagTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageButton returnButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final NiceEmojiTextView titleText;

  private TagTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton infoButton, @NonNull ImageButton returnButton,
      @NonNull ImageButton shareButton, @NonNull RelativeLayout containerLayout,
      @NonNull NiceEmojiTextView titleText) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.returnButton = returnButton;
    this.shareButton = shareButton;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.tag_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagTitleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.i_btn;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.return_btn;
      ImageButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException once the three buttons are found, before title_txt is checked, rather
      // than the missing-id exception.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.title_txt;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and the same object is passed as
      // containerLayout.
      return new TagTitleLayoutBinding((RelativeLayout) rootView, infoButton, returnButton,
          shareButton, containerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
