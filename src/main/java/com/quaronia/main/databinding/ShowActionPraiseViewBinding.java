/*
 * Binds show_action_praise_view, whose root is a LinearLayout that also serves as the praise
 * container. inflate builds the view without attaching it, adds it to the parent only on request,
 * and hands it to bind. bind looks up six children, reusing the root for the seventh field. It
 * throws a NullPointerException naming the first absent ID, otherwise building the binding through
 * the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ShowActionPraiseViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final Button brandPraiseIcon;

  /**
   * Refers to the same object as rootView; it is never looked up by ID.
   */
  @NonNull
  public final LinearLayout praiseContainer;

  @NonNull
  public final LinearLayout praisesContainer;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  private ShowActionPraiseViewBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull Button brandPraiseIcon,
      @NonNull LinearLayout praiseContainer, @NonNull LinearLayout praisesContainer,
      @NonNull TextView txtNum, @NonNull TextView txtTime, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.brandPraiseIcon = brandPraiseIcon;
    this.praiseContainer = praiseContainer;
    this.praisesContainer = praisesContainer;
    this.txtNum = txtNum;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root comes back detached and without container layout params.
   */
  @NonNull
  public static ShowActionPraiseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowActionPraiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, when asked for, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.show_action_praise_view, parent, false);
    if (attachToParent) {
      // Asking to attach while passing a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowActionPraiseViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.brand_praise_icon;
      Button brandPraiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandPraiseIcon == null) {
        break missingId;
      }

      // The root itself is the praise container, so there is no lookup and id is not updated for
      // it. A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout praiseContainer = (LinearLayout) rootView;

      id = R.id.praisesContainer;
      LinearLayout praisesContainer = ViewBindings.findChildViewById(rootView, id);
      if (praisesContainer == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // praiseContainer and the root argument are the same LinearLayout, so getRoot and
      // praiseContainer return one view.
      return new ShowActionPraiseViewBinding((LinearLayout) rootView, avatar, brandPraiseIcon,
          praiseContainer, praisesContainer, txtNum, txtTime, txtUser);
    }
    // Example: if avatar and brand_praise_icon are found but praisesContainer is not, id is
    // R.id.praisesContainer and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
