/*
 * Gives typed access to the ten views of the activity_no_network layout: two buttons, three icons,
 * four text views and one frame. inflate builds the view tree and passes its root to bind. bind
 * finds each child by id in declaration order and throws on the first one that is absent. Only
 * when all ten are found does the private constructor store them with the root, and each call to
 * bind yields a new instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityNoNetworkBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every public field below is a view that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckNetwork;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final ImageView iconTip1;

  @NonNull
  public final ImageView iconTip2;

  @NonNull
  public final ImageView iconTip3;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView processText;

  @NonNull
  public final FrameLayout progressContent;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView tips;

  private ActivityNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckNetwork, @NonNull Button btnSendEmail, @NonNull ImageView iconTip1,
      @NonNull ImageView iconTip2, @NonNull ImageView iconTip3, @NonNull TextView percentText,
      @NonNull TextView processText, @NonNull FrameLayout progressContent,
      @NonNull TextView resultText, @NonNull TextView tips) {
    this.rootView = rootView;
    this.btnCheckNetwork = btnCheckNetwork;
    this.btnSendEmail = btnSendEmail;
    this.iconTip1 = iconTip1;
    this.iconTip2 = iconTip2;
    this.iconTip3 = iconTip3;
    this.percentText = percentText;
    this.processText = processText;
    this.progressContent = progressContent;
    this.resultText = resultText;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so that it returns the layout root, which bind needs, and not the parent.
    // A non-null parent still shapes the root's layout params. When attachToParent is true, parent
    // must not be null, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_check_network;
      // findChildViewById returns null when no view has the id. A view that has the id but is of
      // another type fails with ClassCastException at this assignment, before the null check is
      // reached.
      Button btnCheckNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNetwork == null) {
        break missingId;
      }

      id = R.id.btn_send_email;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.icon_tip_1;
      ImageView iconTip1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTip1 == null) {
        break missingId;
      }

      id = R.id.icon_tip_2;
      ImageView iconTip2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTip2 == null) {
        break missingId;
      }

      id = R.id.icon_tip_3;
      ImageView iconTip3 = ViewBindings.findChildViewById(rootView, id);
      if (iconTip3 == null) {
        break missingId;
      }

      // Field and id names differ here: percentText, processText and resultText come from
      // R.id.pencent, R.id.process and R.id.result.
      id = R.id.pencent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.process;
      TextView processText = ViewBindings.findChildViewById(rootView, id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.progress_content;
      FrameLayout progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.result;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityNoNetworkBinding((LinearLayout) rootView, btnCheckNetwork, btnSendEmail,
          iconTip1, iconTip2, iconTip3, percentText, processText, progressContent, resultText,
          tips);
    }
    // id still holds the first lookup that failed. For example, if both icon_tip_2 and tips are
    // absent, only icon_tip_2 is named, because the block exits before tips is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
