/*
 * Binds the search_brand_list_view layout, a RelativeLayout with a RemoteDraweeView and two
 * NiceEmojiTextViews, to typed fields. inflate builds the view tree and passes its root to bind.
 * bind finds avatar, desc_num and user_name in that order and throws a NullPointerException naming
 * the first one missing, so a caller never receives a binding with a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class SearchBrandListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView avatarView;

  @NonNull
  public final NiceEmojiTextView descNum;

  @NonNull
  public final NiceEmojiTextView userName;

  private SearchBrandListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView avatarView, @NonNull NiceEmojiTextView descNum,
      @NonNull NiceEmojiTextView userName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.descNum = descNum;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBrandListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBrandListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.search_brand_list_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBrandListViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, skipping the return, with id holding the missing child's ID.
    missingId: {
      id = R.id.avatar;
      RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // If avatar and desc_num are both absent, avatar is reported, since it is checked first.
      id = R.id.desc_num;
      NiceEmojiTextView descNum = ViewBindings.findChildViewById(rootView, id);
      if (descNum == null) {
        break missingId;
      }

      id = R.id.user_name;
      NiceEmojiTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new SearchBrandListViewBinding((RelativeLayout) rootView, avatarView, descNum,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
