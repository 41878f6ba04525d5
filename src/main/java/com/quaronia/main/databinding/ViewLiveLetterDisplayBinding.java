/*
 * Binds the three text views of the view_live_letter_display layout after inflating it into a
 * caller's parent, which acts as the root. bind checks each ID in order and throws, naming the
 * first one that is missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewLiveLetterDisplayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView letterContent;

  @NonNull
  public final TextView letterNameFrom;

  @NonNull
  public final TextView letterNameTo;

  private ViewLiveLetterDisplayBinding(@NonNull View rootView, @NonNull TextView letterContent,
      @NonNull TextView letterNameFrom, @NonNull TextView letterNameTo) {
    this.rootView = rootView;
    this.letterContent = letterContent;
    this.letterNameFrom = letterNameFrom;
    this.letterNameTo = letterNameTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent while it is inflated, and parent is then bound. A null parent
   * throws a NullPointerException with message "parent" first.
   */
  @NonNull
  public static ViewLiveLetterDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_letter_display, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveLetterDisplayBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id tracks the lookup in progress. If letter_name_to alone is missing, the first two lookups
    // succeed, the third breaks, and its ID is reported.
    missingId: {
      id = R.id.letter_content;
      TextView letterContent = ViewBindings.findChildViewById(rootView, id);
      if (letterContent == null) {
        break missingId;
      }

      id = R.id.letter_name_from;
      TextView letterNameFrom = ViewBindings.findChildViewById(rootView, id);
      if (letterNameFrom == null) {
        break missingId;
      }

      id = R.id.letter_name_to;
      TextView letterNameTo = ViewBindings.findChildViewById(rootView, id);
      if (letterNameTo == null) {
        break missingId;
      }

      return new ViewLiveLetterDisplayBinding(rootView, letterContent, letterNameFrom,
          letterNameTo);
    }
    // The resource name is used in place of the raw integer so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
