package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * A view binding for {@link View} that uses a
 * {@code <merge>} element as its root. This results in a lack of a
 * backing {@link View} available to the binding.
 * <p>
 * When {@code <merge>} elements are inflated, the children elements are attached
 * to the supplied parent. As a result, this binding requires that a
 * parent {@link ViewGroup} is supplied and visible during inflation.
 */
public final class ViewNoOwnDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final NiceEmojiTextView tvTip;

  private ViewNoOwnDataBinding(@NonNull View rootView, @NonNull Button btnFind,
      @NonNull ImageView ivIcon, @NonNull NiceEmojiTextView tvTip) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.ivIcon = ivIcon;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The merge children are added straight to parent during inflation, so parent itself becomes the
   * binding's root.
   */
  @NonNull
  public static ViewNoOwnDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the annotation at runtime. A merge layout cannot be inflated without a parent to
    // attach its children to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_no_own_data, parent);
    // Because parent is searched rather than a fresh root, a view that was already in parent and
    // shares one of these IDs may be matched instead of the newly inflated one.
    return bind(parent);
  }

  /**
   * Unlike the layouts that have their own root, rootView is kept as a plain View with no cast.
   * Any ViewGroup holding the three IDs is accepted.
   */
  @NonNull
  public static ViewNoOwnDataBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_find;
      Button btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ViewNoOwnDataBinding(rootView, btnFind, ivIcon, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
