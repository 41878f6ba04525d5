/*
 * Inflates dialog_profile_share_fragment and binds nine named descendants of its RelativeLayout
 * root into final public fields: an AvatarView_, two buttons, an EditText, two TextViews and
 * several layout views. Either inflate overload inflates without attaching, optionally adds the
 * root to the given parent, and hands the root to bind. bind can also be called directly on a view
 * inflated elsewhere. Lookups run in field order, and the first id not found stops construction,
 * so no binding ever exists with a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

public final class DialogProfileShareFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final View border;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtUserName;

  private DialogProfileShareFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView_ avatar, @NonNull View border, @NonNull Button btnCancel,
      @NonNull Button btnSend, @NonNull LinearLayout container, @NonNull EditText etContent,
      @NonNull RelativeLayout title, @NonNull TextView txtDesc, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.border = border;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.container = container;
    this.etContent = etContent;
    this.title = title;
    this.txtDesc = txtDesc;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and with no
    // LayoutParams from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_share_fragment, parent, false);
    // Attaching happens here rather than inside LayoutInflater so the method always returns the
    // layout root. A true flag with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileShareFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. Since id is
    // assigned before each search, it always holds the id that was missing. Example: if avatar and
    // border are found but btn_cancel is not, id is R.id.btn_cancel when the break happens.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView, so a view nested at any depth still matches. It
      // returns null rather than throwing when an id is absent, which is why each result is
      // checked.
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new DialogProfileShareFragmentBinding((RelativeLayout) rootView, avatar, border,
          btnCancel, btnSend, container, etContent, title, txtDesc, txtUserName);
    }
    // getResourceName gives the full package:type/entry form of the missing id, so the message
    // names the layout id rather than the Java field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
