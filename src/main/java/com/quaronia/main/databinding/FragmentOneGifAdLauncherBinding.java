/*
 * Inflates or wraps the fragment_one_gif_ad_launcher layout and keeps its RelativeLayout root plus
 * a GifImageView, an ImageView and a TextView. The inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and then call bind. bind looks up the three
 * IDs in order and builds the binding only when all are present; otherwise it throws an exception
 * naming the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentOneGifAdLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView skipText;

  private FragmentOneGifAdLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView gifImage, @NonNull ImageView detailImage, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.gifImage = gifImage;
    this.detailImage = detailImage;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneGifAdLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneGifAdLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one_gif_ad_launcher, parent, false);
    // If attachToParent is true, parent cannot be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneGifAdLauncherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.gif_img;
      // gif_img must be a GifImageView from the pl.droidsonroids.gif library; a plain ImageView
      // with this ID throws ClassCastException on assignment.
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      // iv_detail and txt_skip are checked only after gif_img is found, so a missing GIF view is
      // reported even if these are missing too.
      id = R.id.iv_detail;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentOneGifAdLauncherBinding((RelativeLayout) rootView, gifImage, detailImage,
          skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
