/*
 * Binds the view_order_receive_detail_size_list layout, a LinearLayout root with two LinearLayouts
 * and three TextViews below it. The inflate methods inflate without attaching, optionally add the
 * root to the parent, and call bind. bind resolves llList, llTitle, tvNum, tvPrice and tvSize in
 * that order and returns a binding only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Field names differ from the IDs, so listLayout
 * comes from llList and titleLayout from llTitle.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewOrderReceiveDetailSizeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Looked up by R.id.tvNum.
   */
  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sizeText;

  private ViewOrderReceiveDetailSizeListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView numText, @NonNull TextView priceText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.titleLayout = titleLayout;
    this.numText = numText;
    this.priceText = priceText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderReceiveDetailSizeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderReceiveDetailSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_order_receive_detail_size_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderReceiveDetailSizeListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView; a root with no children finds
      // nothing, so the first lookup breaks out and llList is reported.
      id = R.id.llList;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // tvPrice and tvSize are shared ID constants with other layouts; only views under this
      // rootView are matched.
      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ViewOrderReceiveDetailSizeListBinding((LinearLayout) rootView, listLayout,
          titleLayout, numText, priceText, sizeText);
    }
    // id still holds the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
