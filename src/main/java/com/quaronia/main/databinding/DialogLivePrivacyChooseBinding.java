/*
 * Binds the dialog_live_privacy_choose layout to typed fields. Either inflate overload builds the
 * view tree from that layout and hands its root to bind; bind also works on a view tree inflated
 * elsewhere. bind looks up two buttons, four image views and four option rows by ID, then passes
 * them with the root to the private constructor. Every lookup must succeed: the first ID that is
 * missing, in bind's order, ends binding with an exception, so a returned instance holds every
 * view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogLivePrivacyChooseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout fansOption;

  @NonNull
  public final RelativeLayout mutualFansOption;

  @NonNull
  public final RelativeLayout wechatFansOption;

  @NonNull
  public final RelativeLayout publicOption;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogLivePrivacyChooseBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull RelativeLayout fansOption, @NonNull RelativeLayout mutualFansOption,
      @NonNull RelativeLayout wechatFansOption, @NonNull RelativeLayout publicOption) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.fansOption = fansOption;
    this.mutualFansOption = mutualFansOption;
    this.wechatFansOption = wechatFansOption;
    this.publicOption = publicOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePrivacyChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePrivacyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when a parent is given means the parent only supplies layout parameters,
    // and inflate returns the layout's own root rather than the parent. Attaching is done by hand
    // below, so bind still receives that root.
    View root = inflater.inflate(R.layout.dialog_live_privacy_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePrivacyChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup. When a lookup returns null and control breaks out of
      // the labelled block, id still names the view that was missing.
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.live_privacy_choose_fans;
      RelativeLayout fansOption = ViewBindings.findChildViewById(rootView, id);
      if (fansOption == null) {
        break missingId;
      }

      id = R.id.live_privacy_choose_mutual_fans;
      RelativeLayout mutualFansOption = ViewBindings.findChildViewById(rootView, id);
      if (mutualFansOption == null) {
        break missingId;
      }

      id = R.id.live_privacy_choose_wechat_fans;
      RelativeLayout wechatFansOption = ViewBindings.findChildViewById(rootView, id);
      if (wechatFansOption == null) {
        break missingId;
      }

      id = R.id.public_rl;
      RelativeLayout publicOption = ViewBindings.findChildViewById(rootView, id);
      if (publicOption == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new DialogLivePrivacyChooseBinding((LinearLayout) rootView, cancelButton, okButton,
          imageView1, imageView2, imageView3, imageView4, fansOption, mutualFansOption,
          wechatFansOption, publicOption);
    }
    // Reached only through a break, this turns the failing ID into its resource name for the
    // message. For example, if btn_cancel is found but btn_ok is not, the message ends with
    // btn_ok's full resource name, and image_view1 and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
