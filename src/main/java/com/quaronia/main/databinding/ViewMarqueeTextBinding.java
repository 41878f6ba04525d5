/*
 * Wraps the view_marquee_text layout, a LinearLayout with three TextViews and three Space views,
 * in a binding with one final field per view. inflate builds the tree and hands it to bind. bind
 * finds all six children by ID, or throws naming the first one missing. Only references are
 * stored: no text, sizes or scrolling are set here.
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

public final class ViewMarqueeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView marqueeText1;

  @NonNull
  public final TextView marqueeText2;

  @NonNull
  public final TextView marqueeText3;

  /**
   * Each Space field is required like any other child: bind fails if one is absent, even though a
   * Space draws nothing.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space startSpace;

  private ViewMarqueeTextBinding(@NonNull LinearLayout rootView, @NonNull TextView marqueeText1,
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
  public static ViewMarqueeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached and added to parent only when attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static ViewMarqueeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_marquee_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarqueeTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fixed. With all three text views present but space_2 missing, the break
    // leaves id at R.id.space_2, and start_space is never looked up.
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

      return new ViewMarqueeTextBinding((LinearLayout) rootView, marqueeText1, marqueeText2,
          marqueeText3, space1, space2, startSpace);
    }
    // getResourceName gives the full resource name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
