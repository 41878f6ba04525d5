/*
 * Binds a feed dialog layout rooted in a RelativeLayout that holds a single OK button, a
 * RecyclerView, three text views and a wrapper. The inflate methods build
 * R.layout.dialog_alert_dynamic_setting_feed, and bind looks up six ids in a fixed order. It
 * returns a binding when all six are present and otherwise throws a NullPointerException naming
 * the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogAlertDynamicSettingFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * This binding sets neither an adapter nor a layout manager on the list; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout wrapperText;

  /**
   * The arguments follow bind's lookup order; the three TextView parameters share a type, so a
   * swap among them compiles but attaches text to the wrong field.
   */
  private DialogAlertDynamicSettingFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull RecyclerView recyclerView, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull LinearLayout wrapperText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.wrapperText = wrapperText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDynamicSettingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in a
    // container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDynamicSettingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to shape the root's layout params; attachToRoot stays false so the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_alert_dynamic_setting_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertDynamicSettingFeedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // If the inflated tree has no RecyclerView at this id, bind stops here, and the text and
      // wrapper ids after it are never checked.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      LinearLayout wrapperText = ViewBindings.findChildViewById(rootView, id);
      if (wrapperText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogAlertDynamicSettingFeedBinding((RelativeLayout) rootView, btnOk,
          recyclerView, tvContent, tvDesc, tvTitle, wrapperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
