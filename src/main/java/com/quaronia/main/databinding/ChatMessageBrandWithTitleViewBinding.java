/*
 * Holds typed references to the views of the chat_message_brand_with_title_view layout. Both
 * inflate methods build the view tree and pass its root to bind, which can also be called directly
 * on a view inflated elsewhere. bind requires seven descendants, looked up in a fixed order from
 * avatar to txt_title, and throws on the first one that is absent instead of returning a partial
 * object. getRoot returns the LinearLayout root, and the seven children are exposed as public
 * final fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageBrandWithTitleViewBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final SquareDraweeView icon;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after all seven lookups have succeeded, so none of the fields is ever
   * null.
   */
  private ChatMessageBrandWithTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout container,
      @NonNull RelativeLayout contentContainer, @NonNull SquareDraweeView icon,
      @NonNull TextView txtDesc, @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.txtDesc = txtDesc;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ChatMessageBrandWithTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBrandWithTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.chat_message_brand_with_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBrandWithTitleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    // @formatter:off
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only below rootView and returns null when no descendant carries
      // the id.
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      SquareDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new ChatMessageBrandWithTitleViewBinding((LinearLayout) rootView, avatar, container,
          contentContainer, icon, txtDesc, txtTime, txtTitle);
    }
    // id still holds the id of the failed lookup; for example, if avatar, container and
    // content_container are found but icon is not, id equals R.id.icon and getResourceName returns
    // its full name in the form package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
