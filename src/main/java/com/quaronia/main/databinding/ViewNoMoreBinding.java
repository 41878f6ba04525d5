/*
 * Wraps the view_no_more layout, whose root must be a RelativeLayout, together with the one emoji
 * text view inside it. Both inflate methods end in bind, and a root inflated elsewhere can be
 * passed to bind directly. bind looks the child up by ID and throws a NullPointerException naming
 * the missing ID rather than return a partly filled binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewNoMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NiceEmojiTextView tvContent;

  private ViewNoMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull NiceEmojiTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout parameters from a container, and the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // is done separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoMoreBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_content;
      NiceEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding any other root type throws
      // ClassCastException.
      return new ViewNoMoreBinding((RelativeLayout) rootView, tvContent);
    }
    // Reached only through the break, so id still holds the ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
