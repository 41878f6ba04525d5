/*
 * Binds the item_personal_medal_count layout, whose only required child is the medal count text.
 * inflate creates and optionally attaches the root, then hands it to bind. bind either returns a
 * binding holding that text view or throws a NullPointerException naming tv_medal_count.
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

/**
 * The root must be a RelativeLayout; bind enforces this with a cast.
 */
public final class ItemPersonalMedalCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView medalCountText;

  private ItemPersonalMedalCountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView medalCountText) {
    this.rootView = rootView;
    this.medalCountText = medalCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument inflate with null and false.
   */
  @NonNull
  public static ItemPersonalMedalCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only through the explicit addView. Passing true with a null parent
   * throws there.
   */
  @NonNull
  public static ItemPersonalMedalCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_medal_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalMedalCountBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean tv_medal_count was absent.
    missingId: {
      id = R.id.tv_medal_count;
      TextView medalCountText = ViewBindings.findChildViewById(rootView, id);
      if (medalCountText == null) {
        break missingId;
      }

      // Wraps the cast root and the found text view. The cast throws if the root is another view
      // type.
      return new ItemPersonalMedalCountBinding((RelativeLayout) rootView, medalCountText);
    }
    // The resource name of the missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
