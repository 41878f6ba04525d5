/*
 * Binds the view_detail_evaluate_v2 layout, a RelativeLayout root holding a RecyclerView list and
 * a NiceEmojiTextView tip, to typed fields. Inflating goes through the three-argument inflate,
 * with the one-argument form passing no parent, and then through bind. bind checks rv_list before
 * tv_tip and throws when either is absent, so callers get either a complete binding or an
 * exception.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewDetailEvaluateV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NiceEmojiTextView tip;

  private ViewDetailEvaluateV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView list, @NonNull NiceEmojiTextView tip) {
    this.rootView = rootView;
    this.list = list;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailEvaluateV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailEvaluateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without attaching so bind can run on it directly; attaching follows only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_evaluate_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailEvaluateV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      NiceEmojiTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ViewDetailEvaluateV2Binding((RelativeLayout) rootView, list, tip);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tip view
    // is reported by its tv_tip name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
