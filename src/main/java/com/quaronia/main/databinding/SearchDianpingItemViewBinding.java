/*
 * Holds typed references to the views of the search_dianping_item_view layout: a RelativeLayout
 * root, an AvatarView_ under avatar and three NiceEmojiTextViews under sub_description,
 * txt_subtitle and txt_title. Each inflate overload produces the root and passes it to bind. Bind
 * searches for the four ids in that order and constructs the object only when every one is found;
 * otherwise it throws naming the first absent id.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

/**
 * ViewBinding for {@code search_dianping_item_view.xml}
 */
public final class SearchDianpingItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final NiceEmojiTextView subDescription;

  @NonNull
  public final NiceEmojiTextView subtitle;

  @NonNull
  public final NiceEmojiTextView title;

  private SearchDianpingItemViewBinding(@NonNull RelativeLayout root,
      @NonNull AvatarView_ avatar, @NonNull NiceEmojiTextView subDescription,
      @NonNull NiceEmojiTextView subtitle, @NonNull NiceEmojiTextView title) {
    this.root = root;
    this.avatar = avatar;
    this.subDescription = subDescription;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchDianpingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDianpingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent.
    // The explicit addView then attaches it only on request, and a null parent with attachToParent
    // true fails at that call.
    View root = inflater.inflate(R.layout.search_dianping_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDianpingItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id naming the view that was not
      // found. For example, if sub_description is absent, the search ends there, and txt_subtitle
      // and txt_title are not looked up.
      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.sub_description;
      NiceEmojiTextView subDescription = ViewBindings.findChildViewById(rootView, id);
      if (subDescription == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      NiceEmojiTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      NiceEmojiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type raises
      // ClassCastException even when all four views were found.
      return new SearchDianpingItemViewBinding((RelativeLayout) rootView, avatar, subDescription,
          subtitle, title);
    }
    // getResourceName converts the failed id into a readable name for the message. It comes from
    // rootView's resources, so the id must be defined there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
