/*
 * Binds the dialog_tag_share_fragment layout to typed fields for its nine named child views and
 * its RelativeLayout root. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind finds every view before it calls the private
 * constructor, so any instance it returns holds no null view.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;

public final class DialogTagShareFragmentBinding implements ViewBinding {
  /**
   * Returned only through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final AtFriendsTextView tagName;

  @NonNull
  public final RemoteDraweeView tagView;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes in views it has already
   * checked for null.
   */
  private DialogTagShareFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View border,
      @NonNull Button btnCancel, @NonNull Button btnSend, @NonNull LinearLayout container,
      @NonNull EditText etContent, @NonNull AtFriendsTextView tagName,
      @NonNull RemoteDraweeView tagView, @NonNull RelativeLayout title, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.border = border;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.container = container;
    this.etContent = etContent;
    this.tagName = tagName;
    this.tagView = tagView;
    this.title = title;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToParent, so inflate returns the layout's own root rather than
    // the parent. The parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_tag_share_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagShareFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // The search order decides which id is reported: with both border and txt_title absent, border
    // is named.
    missingId: {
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

      id = R.id.tag_name;
      AtFriendsTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tag_view;
      RemoteDraweeView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new DialogTagShareFragmentBinding((RelativeLayout) rootView, border, btnCancel,
          btnSend, container, etContent, tagName, tagView, title, txtTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
