/*
 * Binds typed references to the views of the view_live_star_day_item layout, whose root is a
 * LinearLayout. Callers either use inflate, which builds the view tree from the layout and passes
 * it to bind, or call bind directly on a tree inflated elsewhere. bind looks up seventeen child
 * views by ID in a fixed order and builds the binding only if every one is found. Otherwise it
 * throws a NullPointerException naming the first missing ID. All references are final and set
 * once, so a binding always points at the tree it was built from.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar24View;

/**
 * Instances come only from bind, so every public field is non-null and belongs to the same
 * inflated tree.
 */
public final class ViewLiveStarDayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Avatar24View avatarStarGiftSender;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final ImageView starGiftTipImage;

  @NonNull
  public final ProgressBar hotProgressBar;

  @NonNull
  public final ProgressBar liveDurationProgressBar;

  @NonNull
  public final ProgressBar starGiftProgressBar;

  @NonNull
  public final TextView dailyTaskText;

  @NonNull
  public final TextView dailyTaskDescText;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView hotDoneText;

  @NonNull
  public final TextView hotProgressText;

  @NonNull
  public final TextView liveDurationText;

  @NonNull
  public final TextView liveDurationDoneText;

  @NonNull
  public final TextView liveDurationProgressText;

  @NonNull
  public final TextView starGiftText;

  @NonNull
  public final TextView starGiftProgressText;

  /**
   * Private so that bind, after checking every view, is the only way to create a binding; the
   * argument order must match the call at the end of bind.
   */
  private ViewLiveStarDayItemBinding(@NonNull LinearLayout root,
      @NonNull Avatar24View avatarStarGiftSender, @NonNull ImageView arrowImage,
      @NonNull ImageView rewardImage, @NonNull ImageView starGiftTipImage,
      @NonNull ProgressBar hotProgressBar, @NonNull ProgressBar liveDurationProgressBar,
      @NonNull ProgressBar starGiftProgressBar, @NonNull TextView dailyTaskText,
      @NonNull TextView dailyTaskDescText, @NonNull TextView hotText, @NonNull TextView hotDoneText,
      @NonNull TextView hotProgressText, @NonNull TextView liveDurationText,
      @NonNull TextView liveDurationDoneText, @NonNull TextView liveDurationProgressText,
      @NonNull TextView starGiftText, @NonNull TextView starGiftProgressText) {
    this.root = root;
    this.avatarStarGiftSender = avatarStarGiftSender;
    this.arrowImage = arrowImage;
    this.rewardImage = rewardImage;
    this.starGiftTipImage = starGiftTipImage;
    this.hotProgressBar = hotProgressBar;
    this.liveDurationProgressBar = liveDurationProgressBar;
    this.starGiftProgressBar = starGiftProgressBar;
    this.dailyTaskText = dailyTaskText;
    this.dailyTaskDescText = dailyTaskDescText;
    this.hotText = hotText;
    this.hotDoneText = hotDoneText;
    this.hotProgressText = hotProgressText;
    this.liveDurationText = liveDurationText;
    this.liveDurationDoneText = liveDurationDoneText;
    this.liveDurationProgressText = liveDurationProgressText;
    this.starGiftText = starGiftText;
    this.starGiftProgressText = starGiftProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveStarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and inflated without a
    // parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStarDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent; parent still supplies layout parameters, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_live_star_day_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null one this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after any attach, against the layout root, so lookups see only views inside
    // this layout.
    return bind(root);
  }

  @NonNull
  public static ViewLiveStarDayItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks to the throw below with id still holding the failed ID;
    // the return inside the block runs only when all seventeen lookups succeed.
    missingId: {
      id = R.id.avatar_star_gift_sender;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this ID throws ClassCastException instead of counting as
      // missing.
      Avatar24View avatarStarGiftSender = ViewBindings.findChildViewById(rootView, id);
      if (avatarStarGiftSender == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.iv_star_gift_tip;
      ImageView starGiftTipImage = ViewBindings.findChildViewById(rootView, id);
      if (starGiftTipImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_hot;
      ProgressBar hotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hotProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_live_duration;
      ProgressBar liveDurationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveDurationProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_star_gift;
      ProgressBar starGiftProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (starGiftProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_daily_task;
      TextView dailyTaskText = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskText == null) {
        break missingId;
      }

      id = R.id.tv_daily_task_desc;
      TextView dailyTaskDescText = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskDescText == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.tv_hot_done;
      TextView hotDoneText = ViewBindings.findChildViewById(rootView, id);
      if (hotDoneText == null) {
        break missingId;
      }

      id = R.id.tv_hot_progress;
      TextView hotProgressText = ViewBindings.findChildViewById(rootView, id);
      if (hotProgressText == null) {
        break missingId;
      }

      id = R.id.tv_live_duration;
      TextView liveDurationText = ViewBindings.findChildViewById(rootView, id);
      if (liveDurationText == null) {
        break missingId;
      }

      id = R.id.tv_live_duration_done;
      TextView liveDurationDoneText = ViewBindings.findChildViewById(rootView, id);
      if (liveDurationDoneText == null) {
        break missingId;
      }

      id = R.id.tv_live_duration_progress;
      TextView liveDurationProgressText = ViewBindings.findChildViewById(rootView, id);
      if (liveDurationProgressText == null) {
        break missingId;
      }

      id = R.id.tv_star_gift;
      TextView starGiftText = ViewBindings.findChildViewById(rootView, id);
      if (starGiftText == null) {
        break missingId;
      }

      id = R.id.tv_star_gift_progress;
      TextView starGiftProgressText = ViewBindings.findChildViewById(rootView, id);
      if (starGiftProgressText == null) {
        break missingId;
      }

      // The root itself is not looked up but cast; a root that is not a LinearLayout throws
      // ClassCastException here, after all child lookups have passed.
      return new ViewLiveStarDayItemBinding((LinearLayout) rootView, avatarStarGiftSender,
          arrowImage, rewardImage, starGiftTipImage, hotProgressBar, liveDurationProgressBar,
          starGiftProgressBar, dailyTaskText, dailyTaskDescText, hotText, hotDoneText,
          hotProgressText, liveDurationText, liveDurationDoneText, liveDurationProgressText,
          starGiftText, starGiftProgressText);
    }
    // getResourceName turns the numeric ID into its full resource name, so if iv_reward were
    // absent the message would end in id/iv_reward.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
