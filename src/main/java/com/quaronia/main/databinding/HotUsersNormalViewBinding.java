/*
 * Binds the hot_users_normal_view layout into a given container. inflate adds the layout's content
 * directly to parent and binds parent as the root. bind then collects five children in fixed
 * order: an avatar, a follow button, a FourShowViewLayout_ and two NiceEmojiTextView texts. The
 * first id that cannot be found stops binding, and the exception names it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.tagdetail.view.FourShowViewLayout_;
import com.quaronia.main.views.avatars.Avatar40View;

public final class HotUsersNormalViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final FourShowViewLayout_ fourShowViewLayout;

  @NonNull
  public final NiceEmojiTextView tvDesc;

  @NonNull
  public final NiceEmojiTextView tvName;

  private HotUsersNormalViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull ImageButton btnFollow, @NonNull FourShowViewLayout_ fourShowViewLayout,
      @NonNull NiceEmojiTextView tvDesc, @NonNull NiceEmojiTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.fourShowViewLayout = fourShowViewLayout;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotUsersNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused up front because inflation attaches to this parent and needs it to exist.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches immediately, so the content becomes part
    // of parent before bind runs.
    inflater.inflate(R.layout.hot_users_normal_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HotUsersNormalViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // The result is typed as FourShowViewLayout_, so a child with this id of another class
      // throws a ClassCastException instead of the missing-view error.
      id = R.id.four_show_view_layout;
      FourShowViewLayout_ fourShowViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourShowViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. For example, a layout lacking tv_desc breaks
      // out at that lookup with id set to R.id.tv_desc, and tv_name is never searched.
      return new HotUsersNormalViewBinding(rootView, avatar, btnFollow, fourShowViewLayout, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
