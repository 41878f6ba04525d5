/*
 * Binds the titlebar_sellsize layout, a smaller title bar whose RelativeLayout root holds a button
 * container, an action button, a centre title and an icon. inflate creates the layout detached,
 * adds it to parent on request and passes the root to bind. bind either returns a binding with
 * every field set or throws naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class TitlebarSellsizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final NiceEmojiTextView centerTitle;

  /**
   * Same object as the root; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout btnContainer;

  private TitlebarSellsizeBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull NiceEmojiTextView centerTitle, @NonNull RelativeLayout container,
      @NonNull ImageView icon, @NonNull RelativeLayout btnContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.centerTitle = centerTitle;
    this.container = container;
    this.icon = icon;
    this.btnContainer = btnContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarSellsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarSellsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.titlebar_sellsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarSellsizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. For example,
    // a layout with rl_btn_container but no titlebar_action_btn reports titlebar_action_btn and
    // skips the remaining checks.
    missingId: {
      id = R.id.rl_btn_container;
      RelativeLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_action_btn;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id still holds the previous id here and this view is
      // never reported missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.titlebar_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new TitlebarSellsizeBinding((RelativeLayout) rootView, actionButton, centerTitle,
          container, icon, btnContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
