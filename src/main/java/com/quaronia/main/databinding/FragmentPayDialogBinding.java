/*
 * Binds the pay dialog layout to typed view references, so callers reach its confirm button, close
 * icon, container, list and text views without doing their own id lookups. Both inflate overloads
 * end in bind, and callers can also hand bind a root they inflated themselves. bind resolves all
 * eight child views in a fixed order. It builds the binding only when each one exists; otherwise
 * it throws, naming the first id that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * Instances come only from bind, through the private constructor, so every public field holds a
 * non-null view found under the root.
 */
public final class FragmentPayDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as RelativeLayout because bind casts the root
   * it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  /**
   * The one text field that bind expects to be a NiceEmojiTextView rather than a plain TextView,
   * so the view under tv_price must be of that type.
   */
  @NonNull
  public final NiceEmojiTextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTitle;

  private FragmentPayDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc,
      @NonNull NiceEmojiTextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are generated from it,
    // while attaching is done by the addView below; attachToParent set to true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic, so its result is cast to Button on assignment; a view of
      // another type under this id throws ClassCastException instead of taking the break.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      NiceEmojiTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so bind must receive the root of this layout,
      // not one of its children or a root from another layout.
      return new FragmentPayDialogBinding((RelativeLayout) rootView, btnConfirm, ivClose,
          llContainer, recyclerView, tvDesc, tvPrice, tvPriceUnit, tvTitle);
    }
    // Reached only through a break, with id holding the lookup that failed; if tv_desc and
    // tv_title are both absent, the lookups stop at tv_desc and the message names only tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
