/*
 * Binds the history_list_item views: four NiceEmojiTextView children and a LinearLayout, inside a
 * caller-supplied container. Unlike a standalone layout, inflate puts the layout's content
 * straight into the given parent and then binds that parent, so the parent itself becomes the
 * root. bind finds the five children by id in order and throws on the first one it cannot find,
 * naming its resource.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class HistoryListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView desc;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final NiceEmojiTextView intellijTag;

  @NonNull
  public final NiceEmojiTextView subDescription;

  @NonNull
  public final NiceEmojiTextView txtName;

  private HistoryListItemBinding(@NonNull View rootView, @NonNull NiceEmojiTextView desc,
      @NonNull LinearLayout description, @NonNull NiceEmojiTextView intellijTag,
      @NonNull NiceEmojiTextView subDescription, @NonNull NiceEmojiTextView txtName) {
    this.rootView = rootView;
    this.desc = desc;
    this.description = description;
    this.intellijTag = intellijTag;
    this.subDescription = subDescription;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the content has to be placed into an existing
    // container. A null parent is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent as a side effect, so
    // calling this twice on one parent adds the content twice.
    inflater.inflate(R.layout.history_list_item, parent);
    // The parent is bound, not the returned view, so lookups search the container the content was
    // just added to.
    return bind(parent);
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.desc;
      NiceEmojiTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.intellij_tag;
      NiceEmojiTextView intellijTag = ViewBindings.findChildViewById(rootView, id);
      if (intellijTag == null) {
        break missingId;
      }

      id = R.id.sub_description;
      NiceEmojiTextView subDescription = ViewBindings.findChildViewById(rootView, id);
      if (subDescription == null) {
        break missingId;
      }

      id = R.id.txt_name;
      NiceEmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type works as long as all
      // five children are found.
      return new HistoryListItemBinding(rootView, desc, description, intellijTag, subDescription,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
