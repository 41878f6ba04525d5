/*
 * Binds the view_buy_tip_item layout, which is inflated straight into a caller-supplied parent
 * instead of getting a root of its own. It exposes a CheckBox and two NiceEmojiTextView children.
 * inflate adds the layout's views to the parent and then hands the parent to bind, so getRoot
 * returns that parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewBuyTipItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox switchView;

  @NonNull
  public final NiceEmojiTextView content;

  @NonNull
  public final NiceEmojiTextView title;

  private ViewBuyTipItemBinding(@NonNull View rootView, @NonNull CheckBox switchView,
      @NonNull NiceEmojiTextView content, @NonNull NiceEmojiTextView title) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added directly to it. A null parent
    // raises NullPointerException with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null root, which is why bind is
    // then given parent and searches its children for the ids.
    inflater.inflate(R.layout.view_buy_tip_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBuyTipItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_switch, tv_content, tv_title, and the first one that is absent
      // is the id named in the exception.
      id = R.id.iv_switch;
      CheckBox switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NiceEmojiTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewBuyTipItemBinding(rootView, switchView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
