/*
 * Binds the two views of the view_live_letter_item layout, which is inflated into a caller's
 * parent that becomes the root. bind resolves both IDs in order and throws, naming the first one
 * it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewLiveLetterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView letterItemRadio;

  @NonNull
  public final TextView letterItemText;

  private ViewLiveLetterItemBinding(@NonNull View rootView, @NonNull ImageView letterItemRadio,
      @NonNull TextView letterItemText) {
    this.rootView = rootView;
    this.letterItemRadio = letterItemRadio;
    this.letterItemText = letterItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent during inflation, and parent is then bound. A null parent
   * throws a NullPointerException with message "parent" before inflation.
   */
  @NonNull
  public static ViewLiveLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_letter_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveLetterItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // If letter_item_radio is missing, the second lookup never runs and the exception names
    // letter_item_radio.
    missingId: {
      id = R.id.letter_item_radio;
      ImageView letterItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (letterItemRadio == null) {
        break missingId;
      }

      id = R.id.letter_item_text;
      TextView letterItemText = ViewBindings.findChildViewById(rootView, id);
      if (letterItemText == null) {
        break missingId;
      }

      return new ViewLiveLetterItemBinding(rootView, letterItemRadio, letterItemText);
    }
    // The resource name of the failed ID forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
