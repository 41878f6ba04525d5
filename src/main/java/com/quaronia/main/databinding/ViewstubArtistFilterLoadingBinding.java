/*
 * Binds the viewstub_artist_filter_loading layout: a LinearLayout root with a
 * ContentLoadingProgressBar, a retry ImageView and a notice TextView, all required. bind looks the
 * three children up in a fixed order and throws on the first one missing. The root is also exposed
 * as container.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewstubArtistFilterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the artist_loading id.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView noticeText;

  private ViewstubArtistFilterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ImageView retryIcon,
      @NonNull LinearLayout container, @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retryIcon = retryIcon;
    this.container = container;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubArtistFilterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubArtistFilterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_artist_filter_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubArtistFilterLoadingBinding bind(@NonNull View rootView) {
    // The lookup order is artist_loading, iv_retry, tv_notice. When several are missing, only the
    // first in this order appears in the exception.
    ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.artist_loading);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.artist_loading)));
    }

    // A null result means the layout has no view with this id under the root.
    ImageView retryIcon = ViewBindings.findChildViewById(rootView, R.id.iv_retry);
    if (retryIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_retry)));
    }

    // The cast comes after the first two lookups, so a root that is not a LinearLayout but still
    // holds artist_loading and iv_retry fails here with ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    // This is the last required child; once it is found, all four references go to the private
    // constructor.
    TextView noticeText = ViewBindings.findChildViewById(rootView, R.id.tv_notice);
    if (noticeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_notice)));
    }

    return new ViewstubArtistFilterLoadingBinding((LinearLayout) rootView, progressBar, retryIcon,
        container, noticeText);
  }
}
