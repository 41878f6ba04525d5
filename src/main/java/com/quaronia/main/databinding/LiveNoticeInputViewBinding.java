/*
 * Binds the Button, the EditText and the tv_count TextView of the live_notice_input_view layout
 * under a LinearLayout root. inflate creates a detached root, adds it to a parent only when asked,
 * and then binds it; bind can also wrap a root inflated elsewhere, throwing on the first of the
 * three ids it cannot find.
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

public final class LiveNoticeInputViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this binding only fits roots of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPublishNotice;

  @NonNull
  public final EditText noticeInput;

  @NonNull
  public final TextView tvCount;

  private LiveNoticeInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPublishNotice, @NonNull EditText noticeInput, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnPublishNotice = btnPublishNotice;
    this.noticeInput = noticeInput;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNoticeInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNoticeInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if any, only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.live_notice_input_view, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNoticeInputViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnPublishNotice;
      Button btnPublishNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishNotice == null) {
        break missingId;
      }

      id = R.id.noticeInput;
      EditText noticeInput = ViewBindings.findChildViewById(rootView, id);
      if (noticeInput == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new LiveNoticeInputViewBinding((LinearLayout) rootView, btnPublishNotice, noticeInput,
          tvCount);
    }
    // Builds the message from the resource name of the id left by the failed step, e.g. one ending
    // in id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
