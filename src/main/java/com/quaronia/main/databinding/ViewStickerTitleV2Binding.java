/*
 * Binds the view_sticker_title_v2 layout, whose root must be a RelativeLayout, to its two
 * TextViews. inflate builds the tree and passes its root to bind, which finds sticker_intro and
 * then sticker_title and gives both to the private constructor.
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

public final class ViewStickerTitleV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stickerIntro;

  @NonNull
  public final TextView stickerTitle;

  private ViewStickerTitleV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView stickerIntro, @NonNull TextView stickerTitle) {
    this.rootView = rootView;
    this.stickerIntro = stickerIntro;
    this.stickerTitle = stickerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerTitleV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickerTitleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the root returned by the inflater is the layout's
    // root and never parent. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_sticker_title_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickerTitleV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The intro is looked up before the title. If only sticker_title is absent, id still holds
    // R.id.sticker_title at the break, and the message names it.
    missingId: {
      id = R.id.sticker_intro;
      TextView stickerIntro = ViewBindings.findChildViewById(rootView, id);
      if (stickerIntro == null) {
        break missingId;
      }

      id = R.id.sticker_title;
      TextView stickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ViewStickerTitleV2Binding((RelativeLayout) rootView, stickerIntro, stickerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
