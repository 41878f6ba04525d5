/*
 * Gives typed access to the error icon, the loading ContentLoadingProgressBar and the progress
 * TextView of the view_video_progress layout. Its single inflate overload adds the layout's views
 * into a required parent and binds against that parent. getRoot therefore returns the caller's own
 * ViewGroup rather than a new view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewVideoProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressbar;

  @NonNull
  public final TextView progress;

  private ViewVideoProgressBinding(@NonNull View rootView, @NonNull ImageView errorIcon,
      @NonNull ContentLoadingProgressBar loadingProgressbar, @NonNull TextView progress) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.loadingProgressbar = loadingProgressbar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent
    // and returns parent. That is why binding parent directly finds the new children.
    inflater.inflate(R.layout.view_video_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing id ends the block early. For example, with error_icon present and
    // loading_progressbar absent, the exception names loading_progressbar and progress is never
    // looked up.
    missingId: {
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, R.id.error_icon);
      if (errorIcon == null) {
        id = R.id.error_icon;
        break missingId;
      }
      ContentLoadingProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView,
          R.id.loading_progressbar);
      if (loadingProgressbar == null) {
        id = R.id.loading_progressbar;
        break missingId;
      }
      TextView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      return new ViewVideoProgressBinding(rootView, errorIcon, loadingProgressbar, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
