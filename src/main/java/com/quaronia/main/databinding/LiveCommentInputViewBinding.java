/*
 * Gives typed access to the three children of a comment input layout, a Button, an EditText and a
 * TextView, under a LinearLayout root. The inflate overloads create
 * R.layout.live_comment_input_view and pass it to bind. bind can also be used alone on an existing
 * tree. Every field is non-null once the object exists, because bind throws on the first missing
 * id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class LiveCommentInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is looked up as R.id.btnPublishComment; its name does not match that id.
   */
  @NonNull
  public final Button publishCommentButton;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView tvCount;

  private LiveCommentInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button publishCommentButton, @NonNull EditText commentInput,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.publishCommentButton = publishCommentButton;
    this.commentInput = commentInput;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCommentInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row comes back unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCommentInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a true attachToParent relies on addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_comment_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCommentInputViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The order is btnPublishComment, commentInput, tv_count. When several are missing, only the
      // earliest in this order is reported.
      id = R.id.btnPublishComment;
      Button publishCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (publishCommentButton == null) {
        break missingId;
      }

      id = R.id.commentInput;
      // The assignment casts to EditText, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new LiveCommentInputViewBinding((LinearLayout) rootView, publishCommentButton,
          commentInput, tvCount);
    }
    // The message carries the resource name of the failed id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
