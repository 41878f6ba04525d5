/*
 * Binds the title bar layout, whose RelativeLayout root holds return, title, action, icon, next,
 * red-dot and notice-count views. inflate builds the layout detached, adds it to a parent if
 * asked, then hands the root to bind, which looks up each child by id and throws naming the first
 * one missing. The constructor also fills three alias fields with the same objects as
 * returnContainer and title, so code using any of those names works on one view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final NiceEmojiTextView centerTitle;

  /**
   * Not looked up by id: bind sets this to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final LinearLayout returnContainer;

  @NonNull
  public final NiceEmojiTextView title;

  @NonNull
  public final ImageView redDotImage;

  @NonNull
  public final TextView noticeNumber;

  @NonNull
  public final RelativeLayout btnContainer;

  /** The view of returnContainer, under the name its id gives (titlebar_return). */
  @NonNull
  public final LinearLayout titlebarReturn;

  /** The view of title, under the name its id gives (titlebar_title). */
  @NonNull
  public final NiceEmojiTextView titlebarTitle;

  /** The view of title, under the name its users give. */
  @NonNull
  public final NiceEmojiTextView titleText;

  /**
   * Receives each view once; the alias fields are filled from these arguments rather than passed
   * separately.
   */
  private TitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionImage,
      @NonNull Button actionButton, @NonNull LinearLayout actionContainer,
      @NonNull NiceEmojiTextView centerTitle, @NonNull RelativeLayout container,
      @NonNull ImageView icon, @NonNull TextView nextButton,
      @NonNull LinearLayout returnContainer, @NonNull NiceEmojiTextView title,
      @NonNull ImageView redDotImage, @NonNull TextView noticeNumber,
      @NonNull RelativeLayout btnContainer) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionButton = actionButton;
    this.actionContainer = actionContainer;
    this.centerTitle = centerTitle;
    this.container = container;
    this.icon = icon;
    this.nextButton = nextButton;
    this.returnContainer = returnContainer;
    this.title = title;
    this.redDotImage = redDotImage;
    this.noticeNumber = noticeNumber;
    this.btnContainer = btnContainer;
    // titlebarReturn shares returnContainer's object, and titlebarTitle and titleText share
    // title's, so text or visibility set through one name shows through the others.
    this.titlebarReturn = returnContainer;
    this.titlebarTitle = title;
    this.titleText = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, with parent used only for layout parameters; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If img_action
    // and img_red_dot are found but notice_number is not, the error names notice_number and the
    // later views are not checked.
    missingId: {
      id = R.id.img_action;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.img_red_dot;
      ImageView redDotImage = ViewBindings.findChildViewById(rootView, id);
      if (redDotImage == null) {
        break missingId;
      }

      id = R.id.notice_number;
      TextView noticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (noticeNumber == null) {
        break missingId;
      }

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

      id = R.id.titlebar_action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout, not a lookup, so id is not updated here and this view can
      // never be reported missing; a root of another type throws ClassCastException instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.titlebar_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titlebar_next_btn;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      LinearLayout returnContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      NiceEmojiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast again for the root field.
      return new TitlebarBinding((RelativeLayout) rootView, actionImage, actionButton,
          actionContainer, centerTitle, container, icon, nextButton, returnContainer, title,
          redDotImage, noticeNumber, btnContainer);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
