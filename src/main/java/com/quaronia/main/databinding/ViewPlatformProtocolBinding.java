/*
 * Binds a platform protocol layout with a RelativeLayout root and six required children, three of
 * them NiceEmojiTextView fields. The inflate overloads create the tree and delegate to bind, which
 * looks up the children in order and passes them to the private constructor. The first child not
 * found stops binding with a NullPointerException naming its id, so a constructed instance holds
 * every view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewPlatformProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NiceEmojiTextView tvAgree;

  @NonNull
  public final NiceEmojiTextView tvContent;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewPlatformProtocolBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout llContainer, @NonNull ScrollView scrollView,
      @NonNull NiceEmojiTextView tvAgree, @NonNull NiceEmojiTextView tvContent,
      @NonNull NiceEmojiTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlatformProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlatformProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    // The attach, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_platform_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlatformProtocolBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id of the lookup that returned null.
    int id;
    // Every lookup breaks out on null, so the throw below is reached only on a miss, and earlier
    // lookups win: with scroll_view and tv_title both absent, the message names scroll_view.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      NiceEmojiTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NiceEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, which matches getRoot's return type.
      return new ViewPlatformProtocolBinding((RelativeLayout) rootView, btnOk, llContainer,
          scrollView, tvAgree, tvContent, tvTitle);
    }
    // Converts the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
