/*
 * Binds the seven child views of the view_live_gift_display_container layout, which is inflated
 * straight into a caller's parent that then acts as the root. bind looks up the children one by
 * one in declaration order and stops at the first one that is absent, throwing with that view's
 * resource name. A successful bind therefore guarantees that every field refers to a real view
 * under the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveGiftDisplayView_;
import com.quaronia.main.live.gift.view.LiveGiftGameView_;
import com.quaronia.main.live.gift.view.LiveGiftWholeScreenView;
import com.quaronia.main.live.gift.view.LiveLetterDisplayView;
import com.quaronia.main.live.gift.view.LiveSuperGiftView;

public final class ViewLiveGiftDisplayContainerBinding implements ViewBinding {
  /**
   * The view given to bind; when inflate is used, this is the parent group rather than a new
   * child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveGiftWholeScreenView gifWholeImg1;

  @NonNull
  public final LiveGiftGameView_ giftGame;

  /**
   * Two views of the same type are bound under separate IDs, live_gift_display_1 and
   * live_gift_display_2, and each must exist on its own; one cannot stand in for the other.
   */
  @NonNull
  public final LiveGiftDisplayView_ liveGiftDisplay1;

  @NonNull
  public final LiveGiftDisplayView_ liveGiftDisplay2;

  @NonNull
  public final LiveLetterDisplayView liveLetter;

  @NonNull
  public final LiveSuperGiftView liveSuperGift;

  @NonNull
  public final LinearLayout smallGiftDisplayContainer;

  private ViewLiveGiftDisplayContainerBinding(@NonNull View rootView,
      @NonNull LiveGiftWholeScreenView gifWholeImg1, @NonNull LiveGiftGameView_ giftGame,
      @NonNull LiveGiftDisplayView_ liveGiftDisplay1,
      @NonNull LiveGiftDisplayView_ liveGiftDisplay2, @NonNull LiveLetterDisplayView liveLetter,
      @NonNull LiveSuperGiftView liveSuperGift,
      @NonNull LinearLayout smallGiftDisplayContainer) {
    this.rootView = rootView;
    this.gifWholeImg1 = gifWholeImg1;
    this.giftGame = giftGame;
    this.liveGiftDisplay1 = liveGiftDisplay1;
    this.liveGiftDisplay2 = liveGiftDisplay2;
    this.liveLetter = liveLetter;
    this.liveSuperGift = liveSuperGift;
    this.smallGiftDisplayContainer = smallGiftDisplayContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent as the attaching root and then binds against parent. The IDs are
   * therefore searched under the whole parent, not only under the part that was just added. A null
   * parent throws a NullPointerException with message "parent" before inflation.
   */
  @NonNull
  public static ViewLiveGiftDisplayContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_gift_display_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveGiftDisplayContainerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id is updated before each lookup so that the failure path knows which view was missing. For
    // example, if only live_letter is absent, the first four lookups succeed, the fifth breaks,
    // and the exception names live_letter's ID.
    missingId: {
      id = R.id.gif_whole_img1;
      LiveGiftWholeScreenView gifWholeImg1 = ViewBindings.findChildViewById(rootView, id);
      if (gifWholeImg1 == null) {
        break missingId;
      }

      id = R.id.gift_game;
      LiveGiftGameView_ giftGame = ViewBindings.findChildViewById(rootView, id);
      if (giftGame == null) {
        break missingId;
      }

      id = R.id.live_gift_display_1;
      LiveGiftDisplayView_ liveGiftDisplay1 = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftDisplay1 == null) {
        break missingId;
      }

      id = R.id.live_gift_display_2;
      LiveGiftDisplayView_ liveGiftDisplay2 = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftDisplay2 == null) {
        break missingId;
      }

      id = R.id.live_letter;
      LiveLetterDisplayView liveLetter = ViewBindings.findChildViewById(rootView, id);
      if (liveLetter == null) {
        break missingId;
      }

      id = R.id.live_super_gift;
      LiveSuperGiftView liveSuperGift = ViewBindings.findChildViewById(rootView, id);
      if (liveSuperGift == null) {
        break missingId;
      }

      id = R.id.small_gift_display_container;
      LinearLayout smallGiftDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallGiftDisplayContainer == null) {
        break missingId;
      }

      return new ViewLiveGiftDisplayContainerBinding(rootView, gifWholeImg1, giftGame,
          liveGiftDisplay1, liveGiftDisplay2, liveLetter, liveSuperGift, smallGiftDisplayContainer);
    }
    // getResourceName turns the integer ID into its readable resource name for the message. Later
    // IDs are never checked once one lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
