/*
 * Binds a recommendation row: an Avatar40View, a NiceEmojiTextView for the name, a count TextView
 * and a Button, all looked up by id under one root. bind checks them in the order avatar, name,
 * count, button and stops at the first missing one with a NullPointerException naming its id.
 * inflate attaches the layout to the given parent and binds that parent, making it the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class TagRecommendItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final TextView personNumText;

  @NonNull
  public final Button recommendButton;

  private TagRecommendItemViewBinding(@NonNull View rootView, @NonNull Avatar40View avatarView,
      @NonNull NiceEmojiTextView nameText, @NonNull TextView personNumText,
      @NonNull Button recommendButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.personNumText = personNumText;
    this.recommendButton = recommendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagRecommendItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookup order decides which id is reported when several are missing. With both the name text
    // and the button absent, the error names tag_recommend_item_name_text because that check runs
    // first.
    missingId: {
      id = R.id.avatar_view;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tag_recommend_item_name_text;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tag_recommend_item_person_num_text;
      TextView personNumText = ViewBindings.findChildViewById(rootView, id);
      if (personNumText == null) {
        break missingId;
      }

      id = R.id.tag_recommend_item_recommend_btn;
      Button recommendButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendButton == null) {
        break missingId;
      }

      // All four views are non-null here, which the @NonNull annotations on the fields rely on.
      return new TagRecommendItemViewBinding(rootView, avatarView, nameText, personNumText,
          recommendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TagRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, so bind searches parent for the four ids.
    inflater.inflate(R.layout.tag_recommend_item_view, parent);
    return bind(parent);
  }
}
