/*
 * Binds the activity_set_push layout to typed final fields. Under its RelativeLayout root the
 * layout holds ten CheckBoxes, three container layouts and one TextView. inflate builds the tree
 * and hands it to bind. bind looks up fourteen children by ID in declaration order, then either
 * constructs the binding or throws naming the first missing ID. The fields only hold references,
 * and each box's checked state lives in the CheckBox view itself.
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

import com.quaronia.main.R;

public final class ActivitySetPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout brandLikeContainer;

  @NonNull
  public final CheckBox brandPraiseFriend;

  @NonNull
  public final CheckBox cbPushAll;

  @NonNull
  public final CheckBox chat;

  @NonNull
  public final CheckBox commented;

  @NonNull
  public final CheckBox fans;

  @NonNull
  public final LinearLayout llPushPersonal;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final CheckBox mark;

  @NonNull
  public final CheckBox notAnnoy;

  @NonNull
  public final CheckBox praise;

  @NonNull
  public final TextView pushMarkText;

  @NonNull
  public final RelativeLayout rlAllPushSwitch;

  @NonNull
  public final CheckBox shake;

  @NonNull
  public final CheckBox voice;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * looked-up view for null.
   */
  private ActivitySetPushBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout brandLikeContainer, @NonNull CheckBox brandPraiseFriend,
      @NonNull CheckBox cbPushAll, @NonNull CheckBox chat, @NonNull CheckBox commented,
      @NonNull CheckBox fans, @NonNull LinearLayout llPushPersonal,
      @NonNull RelativeLayout rootContainer, @NonNull CheckBox mark, @NonNull CheckBox notAnnoy,
      @NonNull CheckBox praise, @NonNull TextView pushMarkText,
      @NonNull RelativeLayout rlAllPushSwitch, @NonNull CheckBox shake, @NonNull CheckBox voice) {
    this.root = root;
    this.brandLikeContainer = brandLikeContainer;
    this.brandPraiseFriend = brandPraiseFriend;
    this.cbPushAll = cbPushAll;
    this.chat = chat;
    this.commented = commented;
    this.fans = fans;
    this.llPushPersonal = llPushPersonal;
    this.rootContainer = rootContainer;
    this.mark = mark;
    this.notAnnoy = notAnnoy;
    this.praise = praise;
    this.pushMarkText = pushMarkText;
    this.rlAllPushSwitch = rlAllPushSwitch;
    this.shake = shake;
    this.voice = voice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySetPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the layout root. attachToParent then relies on
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPushBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and survives the break, so the exception below reports
    // exactly the lookup that returned null.
    int id;
    // Leaving this block early is the only way to reach the throw, and falling through to the
    // return means all fourteen lookups succeeded.
    missingId: {
      id = R.id.brand_like_container;
      RelativeLayout brandLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandLikeContainer == null) {
        break missingId;
      }

      id = R.id.brand_praise_friend;
      CheckBox brandPraiseFriend = ViewBindings.findChildViewById(rootView, id);
      if (brandPraiseFriend == null) {
        break missingId;
      }

      id = R.id.cb_push_all;
      CheckBox cbPushAll = ViewBindings.findChildViewById(rootView, id);
      if (cbPushAll == null) {
        break missingId;
      }

      id = R.id.chat;
      CheckBox chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.commented;
      CheckBox commented = ViewBindings.findChildViewById(rootView, id);
      if (commented == null) {
        break missingId;
      }

      id = R.id.fans;
      CheckBox fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.ll_push_personal;
      LinearLayout llPushPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llPushPersonal == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here, before the remaining lookups run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.mark;
      CheckBox mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // The view is found by the camel-case resource name R.id.notAnnoy.
      id = R.id.notAnnoy;
      CheckBox notAnnoy = ViewBindings.findChildViewById(rootView, id);
      if (notAnnoy == null) {
        break missingId;
      }

      id = R.id.praise;
      CheckBox praise = ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.push_mark_text;
      TextView pushMarkText = ViewBindings.findChildViewById(rootView, id);
      if (pushMarkText == null) {
        break missingId;
      }

      id = R.id.rl_all_push_switch;
      RelativeLayout rlAllPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlAllPushSwitch == null) {
        break missingId;
      }

      id = R.id.shake;
      CheckBox shake = ViewBindings.findChildViewById(rootView, id);
      if (shake == null) {
        break missingId;
      }

      id = R.id.voice;
      CheckBox voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbouring
      // parameters share the CheckBox type, so a swap would still compile but would bind the wrong
      // box to a field.
      return new ActivitySetPushBinding((RelativeLayout) rootView, brandLikeContainer,
          brandPraiseFriend, cbPushAll, chat, commented, fans, llPushPersonal, rootContainer, mark,
          notAnnoy, praise, pushMarkText, rlAllPushSwitch, shake, voice);
    }
    // For a missing voice box, for example, the message ends with <package>:id/voice, the resource
    // name resolved from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
