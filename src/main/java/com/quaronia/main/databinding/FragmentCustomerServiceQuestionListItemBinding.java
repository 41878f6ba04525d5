/*
 * Holds typed references to the root LinearLayout of
 * R.layout.fragment_customer_service_question_list_item and three child views: a RecyclerView, a
 * SmartRefreshLayout and a TextView. inflate inflates the layout and defers to bind. bind resolves
 * each view by ID in a fixed order and throws on the first missing one, so a built instance never
 * carries a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCustomerServiceQuestionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private FragmentCustomerServiceQuestionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView questionList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.questionList = questionList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceQuestionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceQuestionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passed false so inflate returns the layout root rather than the parent; the parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.fragment_customer_service_question_list_item, parent,
        false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceQuestionListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // A break from any lookup skips the constructor and reaches the throw, where id still holds
    // the ID that was not found.
    missingId: {
      id = R.id.rv_question;
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCustomerServiceQuestionListItemBinding((LinearLayout) rootView,
          questionList, smartRefreshLayout, tvEmpty);
    }
    // E.g. with only tv_empty absent, the message ends in :id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
