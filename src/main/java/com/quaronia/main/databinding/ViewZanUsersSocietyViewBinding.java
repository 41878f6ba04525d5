/*
 * Binds view_zan_users_society_view, exposing a SmallAvatarLayout and a TextView. inflate requires
 * a parent, attaches the layout's content to it and binds on it, so getRoot returns that parent.
 * bind can also be applied to any existing view that holds avatar_wrapper and txt_zans_num.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.SmallAvatarLayout;

public final class ViewZanUsersSocietyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SmallAvatarLayout avatarWrapper;

  @NonNull
  public final TextView txtZansNum;

  private ViewZanUsersSocietyViewBinding(@NonNull View rootView,
      @NonNull SmallAvatarLayout avatarWrapper, @NonNull TextView txtZansNum) {
    this.rootView = rootView;
    this.avatarWrapper = avatarWrapper;
    this.txtZansNum = txtZansNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZanUsersSocietyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflation, so a null parent leaves nothing half-inflated and raises a
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_zan_users_society_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewZanUsersSocietyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // avatar_wrapper is resolved before txt_zans_num. If both are absent, only avatar_wrapper is
    // reported, because the labeled block is left at the first null and id then holds that id.
    missingId: {
      SmallAvatarLayout avatarWrapper = ViewBindings.findChildViewById(rootView, R.id.avatar_wrapper);
      if (avatarWrapper == null) {
        id = R.id.avatar_wrapper;
        break missingId;
      }
      TextView txtZansNum = ViewBindings.findChildViewById(rootView, R.id.txt_zans_num);
      if (txtZansNum == null) {
        id = R.id.txt_zans_num;
        break missingId;
      }
      return new ViewZanUsersSocietyViewBinding(rootView, avatarWrapper, txtZansNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
