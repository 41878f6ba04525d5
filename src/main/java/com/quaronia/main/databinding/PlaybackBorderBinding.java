package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds the playback border view into a given parent. inflate adds the layout to parent and uses
 * parent as the root. bind requires one child with the playback_border id.
 */
public final class PlaybackBorderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout playbackBorder;

  private PlaybackBorderBinding(@NonNull View rootView,
      @NonNull RelativeLayout playbackBorder) {
    this.rootView = rootView;
    this.playbackBorder = playbackBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBorderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent is needed since it is both the attach target and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.playback_border, parent);
    // The search starts at parent, so a matching id already present among parent's earlier
    // children would win.
    return bind(parent);
  }

  @NonNull
  public static PlaybackBorderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.playback_border;
      RelativeLayout playbackBorder = ViewBindings.findChildViewById(rootView, id);
      if (playbackBorder == null) {
        break missingId;
      }

      return new PlaybackBorderBinding(rootView, playbackBorder);
    }
    // With a single lookup, the only id this can name is playback_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
