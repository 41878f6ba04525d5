/*
 * Binds a LinearLayout layout that holds three TextViews and three Space views, looked up by ID.
 * The no-parent inflate passes a null parent and no attach. The full inflate builds the tree
 * without attaching it and adds it itself. bind resolves the six children one by one before
 * building the binding, and it casts the root to LinearLayout, so a different root type fails
 * there with ClassCastException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewFmMarqueeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView marqueeText1;

  @NonNull
  public final TextView marqueeText2;

  @NonNull
  public final TextView marqueeText3;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space startSpace;

  private ViewFmMarqueeBinding(@NonNull LinearLayout rootView, @NonNull TextView marqueeText1,
      @NonNull TextView marqueeText2, @NonNull TextView marqueeText3, @NonNull Space space1,
      @NonNull Space space2, @NonNull Space startSpace) {
    this.rootView = rootView;
    this.marqueeText1 = marqueeText1;
    this.marqueeText2 = marqueeText2;
    this.marqueeText3 = marqueeText3;
    this.space1 = space1;
    this.space2 = space2;
    this.startSpace = startSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFmMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFmMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view joins parent below only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_fm_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFmMarqueeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // The checks run in a fixed order and stop at the first miss, so later IDs are never looked
    // up. For example, if space_1 is absent, id holds R.id.space_1 when the block ends, and
    // space_2 and start_space are never searched.
    missingId: {
      id = R.id.marquee_text_1;
      TextView marqueeText1 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText1 == null) {
        break missingId;
      }

      id = R.id.marquee_text_2;
      TextView marqueeText2 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText2 == null) {
        break missingId;
      }

      id = R.id.marquee_text_3;
      TextView marqueeText3 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText3 == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, so every field receives a non-null view.
      return new ViewFmMarqueeBinding((LinearLayout) rootView, marqueeText1, marqueeText2,
          marqueeText3, space1, space2, startSpace);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
