/*
 * Binds the three views of the view_live_gift_game layout, which is inflated into a caller's
 * parent that then serves as the root. bind checks the three IDs in order and throws on the first
 * one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewLiveGiftGameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playGameBtn;

  @NonNull
  public final SquareDraweeView playGameGuide;

  @NonNull
  public final ImageView playGuide;

  private ViewLiveGiftGameBinding(@NonNull View rootView, @NonNull ImageView playGameBtn,
      @NonNull SquareDraweeView playGameGuide, @NonNull ImageView playGuide) {
    this.rootView = rootView;
    this.playGameBtn = playGameBtn;
    this.playGameGuide = playGameGuide;
    this.playGuide = playGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent during inflation, then parent is bound. A null parent throws
   * a NullPointerException with message "parent" before any inflation takes place.
   */
  @NonNull
  public static ViewLiveGiftGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_gift_game, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveGiftGameBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id always holds the ID currently being looked up. If play_game_guide is missing,
    // play_game_btn is found first, the second lookup breaks, and that ID is reported.
    missingId: {
      id = R.id.play_game_btn;
      ImageView playGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (playGameBtn == null) {
        break missingId;
      }

      id = R.id.play_game_guide;
      SquareDraweeView playGameGuide = ViewBindings.findChildViewById(rootView, id);
      if (playGameGuide == null) {
        break missingId;
      }

      id = R.id.play_guide;
      ImageView playGuide = ViewBindings.findChildViewById(rootView, id);
      if (playGuide == null) {
        break missingId;
      }

      return new ViewLiveGiftGameBinding(rootView, playGameBtn, playGameGuide, playGuide);
    }
    // The resource name makes the failure message readable. Only the first missing view of the
    // three is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
