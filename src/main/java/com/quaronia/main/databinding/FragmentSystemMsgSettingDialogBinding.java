/*
 * Gives typed, non-null access to the views of the fragment_system_msg_setting_dialog layout,
 * whose root is a LinearLayout. inflate builds the layout and calls bind, which finds five
 * required views by id and passes them with the root to the private constructor. A view that
 * cannot be found ends binding with a NullPointerException naming its id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentSystemMsgSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNoDisturbing;

  @NonNull
  public final RelativeLayout rlNoDisturbing;

  @NonNull
  public final TextView tvNoDisturbingDesc;

  @NonNull
  public final TextView tvNoDisturbingTitle;

  /**
   * A NiceEmojiTextView, while the two no-disturbing text fields are plain TextViews, so only this
   * title offers that class's methods.
   */
  @NonNull
  public final NiceEmojiTextView tvSettingTitle;

  private FragmentSystemMsgSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNoDisturbing, @NonNull RelativeLayout rlNoDisturbing,
      @NonNull TextView tvNoDisturbingDesc, @NonNull TextView tvNoDisturbingTitle,
      @NonNull NiceEmojiTextView tvSettingTitle) {
    this.rootView = rootView;
    this.cbNoDisturbing = cbNoDisturbing;
    this.rlNoDisturbing = rlNoDisturbing;
    this.tvNoDisturbingDesc = tvNoDisturbingDesc;
    this.tvNoDisturbingTitle = tvNoDisturbingTitle;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemMsgSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemMsgSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built from parent
    // and still returns the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_system_msg_setting_dialog, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemMsgSettingDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error thrown below.
    int id;
    // id holds the id being looked up, so a break leaves it naming the first missing view; if
    // cb_no_disturbing is absent, no later id is even checked.
    missingId: {
      id = R.id.cb_no_disturbing;
      CheckBox cbNoDisturbing = ViewBindings.findChildViewById(rootView, id);
      if (cbNoDisturbing == null) {
        break missingId;
      }

      id = R.id.rl_no_disturbing;
      RelativeLayout rlNoDisturbing = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDisturbing == null) {
        break missingId;
      }

      id = R.id.tv_no_disturbing_desc;
      TextView tvNoDisturbingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDisturbingDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_disturbing_title;
      TextView tvNoDisturbingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDisturbingTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      NiceEmojiTextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example when the root of
      // a different layout is passed.
      return new FragmentSystemMsgSettingDialogBinding((LinearLayout) rootView, cbNoDisturbing,
          rlNoDisturbing, tvNoDisturbingDesc, tvNoDisturbingTitle, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
