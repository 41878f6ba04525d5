/*
 * Binds the second friend recommendation row, a LinearLayout root with a remote avatar image, a
 * follow text, a description and a name. inflate produces the unattached row and passes it to
 * bind. bind looks up avatar, tv_follow, txt_desc and txt_name in that order and throws a
 * NullPointerException naming the first absent one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewRecommendFriendItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The avatar is a RemoteDraweeView here, while the first friend row uses Avatar56View under the
   * same avatar id. Each binding expects its own layout's type.
   */
  @NonNull
  public final RemoteDraweeView avatar;

  /**
   * The follow control is a TextView, where the first friend row uses an ImageButton.
   */
  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  private ViewRecommendFriendItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView avatar, @NonNull TextView tvFollow, @NonNull TextView txtDesc,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvFollow = tvFollow;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendFriendItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendFriendItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind receives the row root. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_recommend_friend_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendFriendItemV2Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id that was looked up last.
    int id;
    missingId: {
      // For example, with avatar found but tv_follow missing, id is R.id.tv_follow at the break,
      // and that name appears in the exception.
      id = R.id.avatar;
      RemoteDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Only reached after all four lookups return views. The root cast requires a LinearLayout,
      // or a ClassCastException is thrown.
      return new ViewRecommendFriendItemV2Binding((LinearLayout) rootView, avatar, tvFollow, txtDesc,
          txtName);
    }
    // The message is built from the id of the failed step, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
