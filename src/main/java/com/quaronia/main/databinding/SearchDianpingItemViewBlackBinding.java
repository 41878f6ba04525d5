/*
 * Wraps the search_dianping_item_view_black layout: a RelativeLayout root with an AvatarView_
 * under avatar and NiceEmojiTextViews under sub_description, txt_subtitle and txt_title. Inflation
 * happens in the three-argument inflate, which the single-argument form calls with no parent. Both
 * then funnel into bind, which resolves the four ids one after another and builds the object only
 * after all resolve. A missing id ends the process with a NullPointerException, so callers may
 * read the public fields without null checks.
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
 * ViewBinding for {@code search_dianping_item_view_black.xml}
 */
public final class SearchDianpingItemViewBlackBinding implements ViewBinding {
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

  private SearchDianpingItemViewBlackBinding(@NonNull RelativeLayout root,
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
  public static SearchDianpingItemViewBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDianpingItemViewBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the inflated root stays detached unless
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.search_dianping_item_view_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDianpingItemViewBlackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order is avatar, sub_description, txt_subtitle, txt_title. The first absent id
      // stops the block, so at most one missing id is reported per call even when several are
      // absent.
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

      // The root must be a RelativeLayout, since the cast happens after all lookups succeed.
      return new SearchDianpingItemViewBlackBinding((RelativeLayout) rootView, avatar,
          subDescription, subtitle, title);
    }
    // Only this path throws: id holds the failed lookup, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
