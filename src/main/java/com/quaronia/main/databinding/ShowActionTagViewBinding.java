/*
 * Binds the five required views of show_action_tag_view after the layout is inflated into a
 * caller's container. inflate adds the content to the parent and binds that parent, so the parent
 * is the binding's root. bind checks avatar, the two RowLayouts and the two text views in order.
 * It throws a NullPointerException naming the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ShowActionTagViewBinding implements ViewBinding {
  /**
   * The caller's container when built through inflate; getRoot hands it back as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RowLayout nameContainer;

  @NonNull
  public final RowLayout tagContainer;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView userName;

  private ShowActionTagViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull RowLayout nameContainer, @NonNull RowLayout tagContainer,
      @NonNull TextView txtTime, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameContainer = nameContainer;
    this.tagContainer = tagContainer;
    this.txtTime = txtTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowActionTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message parent, before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated content to it and needs no
    // addView.
    inflater.inflate(R.layout.show_action_tag_view, parent);
    // Lookups start at parent, so they cover every child parent holds, not only the newly inflated
    // ones.
    return bind(parent);
  }

  @NonNull
  public static ShowActionTagViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break leaves id set to the ID of the failed lookup, which the code after the block relies
    // on.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      RowLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      // The field types require both containers to be RowLayouts; a different class under either
      // ID fails at the cast on assignment.
      RowLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ShowActionTagViewBinding(rootView, avatar, nameContainer, tagContainer, txtTime,
          userName);
    }
    // Example: if avatar, nameContainer and tag_container are found but txt_time is not, this
    // resolves R.id.txt_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
