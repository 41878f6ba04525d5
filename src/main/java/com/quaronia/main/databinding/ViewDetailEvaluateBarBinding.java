/*
 * Gives typed access to the arrow ImageView and the NiceEmojiTextView title inside the
 * view_detail_evaluate_bar layout, whose root must be a RelativeLayout. Both inflate methods end
 * in bind, which can also be called on a view tree that already contains the layout. bind finds
 * the children by id, arrow first, and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding never holds a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewDetailEvaluateBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final NiceEmojiTextView title;

  private ViewDetailEvaluateBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull NiceEmojiTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailEvaluateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailEvaluateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching; the view is added
    // afterwards only when asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_detail_evaluate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailEvaluateBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewDetailEvaluateBarBinding((RelativeLayout) rootView, arrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
