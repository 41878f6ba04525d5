/*
 * Binds the dialog_live_start_collection layout to eight views under a RelativeLayout root: a
 * button, a divider View, a LinearLayout, four text views and a RemoteDraweeView. inflate builds
 * the tree and passes its root to bind. bind looks up each ID in turn and either returns a
 * complete instance through the private constructor or throws a NullPointerException naming the
 * first absent ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DialogLiveStartCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View splitLine;

  /**
   * Only this LinearLayout is bound; no view inside it has a field in this binding.
   */
  @NonNull
  public final LinearLayout contributorList;

  @NonNull
  public final TextView contributorTitle;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RemoteDraweeView starIcon;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  /**
   * Four arguments share the TextView type, so their order must match bind's call exactly; the
   * compiler would not catch a swap.
   */
  private DialogLiveStartCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull View splitLine,
      @NonNull LinearLayout contributorList, @NonNull TextView contributorTitle,
      @NonNull TextView detailText, @NonNull RemoteDraweeView starIcon,
      @NonNull TextView progressText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.splitLine = splitLine;
    this.contributorList = contributorList;
    this.contributorTitle = contributorTitle;
    this.detailText = detailText;
    this.starIcon = starIcon;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveStartCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveStartCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; attaching to parent, when
    // requested, happens by hand below.
    View root = inflater.inflate(R.layout.dialog_live_start_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveStartCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a failed lookup leaves the offending ID in
      // id for the message.
      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.star_contributor_list;
      LinearLayout contributorList = ViewBindings.findChildViewById(rootView, id);
      if (contributorList == null) {
        break missingId;
      }

      id = R.id.star_contributor_title;
      TextView contributorTitle = ViewBindings.findChildViewById(rootView, id);
      if (contributorTitle == null) {
        break missingId;
      }

      id = R.id.star_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.star_icon;
      // Assigning to RemoteDraweeView casts the found view, so star_icon must be that class or a
      // subclass, or a ClassCastException is thrown here.
      RemoteDraweeView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.star_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new DialogLiveStartCollectionBinding((RelativeLayout) rootView, cancelButton,
          splitLine, contributorList, contributorTitle, detailText, starIcon, progressText,
          titleText);
    }
    // For example, a layout with cancel and split_line but no star_contributor_list reports
    // star_contributor_list, and the remaining five IDs are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
