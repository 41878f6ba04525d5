/*
 * Holds the ten views of the history_list_header_view layout under a LinearLayout root: several
 * text views, a location container, a progress bar and an icon. inflate creates the tree from that
 * resource, optionally adds it to a parent and calls bind. bind looks each child up by id in a
 * fixed order and returns a holder only when all of them are found. The first absent one ends the
 * labelled block, and its id is reported in the exception. The holder's fields are final, so the
 * references they hold cannot be reassigned after binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class HistoryListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDazhong;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final RelativeLayout location;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView reLocation;

  @NonNull
  public final ImageView reLocationIcon;

  @NonNull
  public final TextView returnHistory;

  private HistoryListHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDazhong, @NonNull TextView historyTitle, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull RelativeLayout location,
      @NonNull ProgressBar progress, @NonNull TextView reLocation, @NonNull ImageView reLocationIcon,
      @NonNull TextView returnHistory) {
    this.rootView = rootView;
    this.fromDazhong = fromDazhong;
    this.historyTitle = historyTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.location = location;
    this.progress = progress;
    this.reLocation = reLocation;
    this.reLocationIcon = reLocationIcon;
    this.returnHistory = returnHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root whose layout params do not come from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Actual attaching is done by addView, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.history_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the same order as the constructor arguments. Each one sets id first, so a
    // break always leaves id on the view that was not found.
    missingId: {
      id = R.id.from_dazhong;
      TextView fromDazhong = ViewBindings.findChildViewById(rootView, id);
      if (fromDazhong == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.location;
      // Lookups are typed by the variable, so a child with this id that is not a RelativeLayout
      // fails with a ClassCastException instead of the missing-view error.
      RelativeLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.re_location;
      TextView reLocation = ViewBindings.findChildViewById(rootView, id);
      if (reLocation == null) {
        break missingId;
      }

      id = R.id.re_location_icon;
      ImageView reLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (reLocationIcon == null) {
        break missingId;
      }

      id = R.id.return_history;
      TextView returnHistory = ViewBindings.findChildViewById(rootView, id);
      if (returnHistory == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The root must also be a LinearLayout,
      // or this cast throws.
      return new HistoryListHeaderViewBinding((LinearLayout) rootView, fromDazhong, historyTitle,
          line1, line2, line3, location, progress, reLocation, reLocationIcon, returnHistory);
    }
    // The message uses the full resource name of the failing id. For example, if line2 is absent,
    // id still holds R.id.line2, because the line3 and later lookups never ran. The error names
    // line2 even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
