/*
 * Binds the view_report_item layout, made of emoji-capable title, description and input views, a
 * FeedBackThreeImageView_ view, and the container around the input. The inflate overloads create
 * the tree detached, optionally add it to parent, and hand it to bind. bind checks five ids in
 * declared order and throws on the first one that is absent. Otherwise it casts the root to
 * LinearLayout and fills the final fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.FeedBackThreeImageView_;

public final class ViewReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceEmojiTextView description;

  /**
   * Typed with the FeedBackThreeImageView_ class exactly as named. The view at
   * feedBackThreeImageView in the layout must be an instance of it, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FeedBackThreeImageView_ feedBackThreeImageView;

  @NonNull
  public final NiceEmojiEditText reportEditText;

  @NonNull
  public final RelativeLayout reportInputContainer;

  @NonNull
  public final NiceEmojiTextView title;

  private ViewReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull NiceEmojiTextView description,
      @NonNull FeedBackThreeImageView_ feedBackThreeImageView,
      @NonNull NiceEmojiEditText reportEditText, @NonNull RelativeLayout reportInputContainer,
      @NonNull NiceEmojiTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.feedBackThreeImageView = feedBackThreeImageView;
    this.reportEditText = reportEditText;
    this.reportInputContainer = reportInputContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feedBackThreeImageView;
      FeedBackThreeImageView_ feedBackThreeImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedBackThreeImageView == null) {
        break missingId;
      }

      // Same report_editText id as in ViewReportItem1Binding, but this layout must supply a
      // NiceEmojiEditText.
      id = R.id.report_editText;
      NiceEmojiEditText reportEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportEditText == null) {
        break missingId;
      }

      id = R.id.report_input_container;
      RelativeLayout reportInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportInputContainer == null) {
        break missingId;
      }

      id = R.id.title;
      NiceEmojiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the private constructor, where description also comes before
      // feedBackThreeImageView.
      return new ViewReportItemBinding((LinearLayout) rootView, description,
          feedBackThreeImageView, reportEditText, reportInputContainer, title);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the id is unknown. An
    // unknown id therefore surfaces as that exception rather than this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
