/*
 * Holds typed references to the seven child views of the view_live_gift_display layout so callers
 * can reach them without repeated lookups. inflate places the layout directly inside a
 * caller-supplied parent, and that parent becomes the binding's root. bind then looks up each
 * child by ID in a fixed order. It builds an instance only when all seven are found; otherwise it
 * throws, naming the first ID it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.DribbleNumberView;
import com.quaronia.main.views.avatars.Avatar28View;

public final class ViewLiveGiftDisplayBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the parent group itself, not a separately
   * inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final View blackBackground;

  @NonNull
  public final SimpleDraweeView giftAnim;

  @NonNull
  public final TextSwitcher giftContentSwitcher;

  @NonNull
  public final DribbleNumberView giftDribbleNumber;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each public field is
   * non-null for the life of the binding.
   */
  private ViewLiveGiftDisplayBinding(@NonNull View rootView, @NonNull Avatar28View avatar,
      @NonNull View blackBackground, @NonNull SimpleDraweeView giftAnim,
      @NonNull TextSwitcher giftContentSwitcher, @NonNull DribbleNumberView giftDribbleNumber,
      @NonNull RelativeLayout giftLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.blackBackground = blackBackground;
    this.giftAnim = giftAnim;
    this.giftContentSwitcher = giftContentSwitcher;
    this.giftDribbleNumber = giftDribbleNumber;
    this.giftLayout = giftLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a non-null root attaches the layout to parent in one step, and parent is then
   * searched for the IDs. A null parent is rejected with a NullPointerException whose message is
   * "parent" before anything is inflated.
   */
  @NonNull
  public static ViewLiveGiftDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_gift_display, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveGiftDisplayBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // Each step stores its ID in id before the lookup, so a break lets the code below report
    // exactly which view was missing. For example, if gift_anim is absent, avatar and
    // black_background are found, id still holds R.id.gift_anim, and that ID is named in the
    // exception.
    missingId: {
      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.black_background;
      View blackBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackBackground == null) {
        break missingId;
      }

      id = R.id.gift_anim;
      SimpleDraweeView giftAnim = ViewBindings.findChildViewById(rootView, id);
      if (giftAnim == null) {
        break missingId;
      }

      id = R.id.gift_content_switcher;
      TextSwitcher giftContentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (giftContentSwitcher == null) {
        break missingId;
      }

      id = R.id.gift_dribble_number;
      DribbleNumberView giftDribbleNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftDribbleNumber == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      RelativeLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ViewLiveGiftDisplayBinding(rootView, avatar, blackBackground, giftAnim,
          giftContentSwitcher, giftDribbleNumber, giftLayout, userName);
    }
    // Converts the numeric ID to its resource name so the message is readable. Only the first
    // missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
