/*
 * Binds the ranking_empty_view layout, whose root is a RelativeLayout. It exposes the root twice,
 * as getRoot() and as emptyView, along with one child TextView, msgText. inflate builds the tree
 * and hands it to bind, which throws naming msg_text if that child is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class RankingEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken from the root in bind without a lookup.
   */
  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView msgText;

  private RankingEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ranking_empty_view, parent, false);
    // Attaching happens only on request, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingEmptyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This cast comes before id is first assigned. That is allowed because the only break
      // follows the msg_text assignment, so id is always set when the failure path reads it.
      RelativeLayout emptyView = (RelativeLayout) rootView;

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      return new RankingEmptyViewBinding((RelativeLayout) rootView, emptyView, msgText);
    }
    // The only id that can reach this point is msg_text, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
