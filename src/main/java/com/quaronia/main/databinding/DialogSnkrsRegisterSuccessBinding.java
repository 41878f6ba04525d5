/*
 * Binds the dialog_snkrs_register_success layout, whose root is a RelativeLayout, to typed
 * references to a share button, two images, a square image view from the common image package and
 * three text views. inflate builds the tree and passes it to bind. bind looks up the seven
 * children in order, and throws on the first missing one, naming its id. Once constructed, the
 * binding only holds final references into the one tree that getRoot returns.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class DialogSnkrsRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all seven views have been found.
   */
  private DialogSnkrsRegisterSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShare, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull SquareDraweeView sdvCover, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.sdvCover = sdvCover;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSnkrsRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSnkrsRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, and the parent only supplies layout parameters. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_snkrs_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSnkrsRegisterSuccessBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_share;
      // findChildViewById looks through the root's descendants only and returns null on a miss.
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        // On a miss, id is left at the view just tried. For example, with btn_share, iv_close and
        // iv_logo present but no sdv_cover, id holds R.id.sdv_cover and no later lookup runs.
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      // A view with this id that is not a SquareDraweeView makes bind throw a ClassCastException
      // instead of the missing-view error.
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws after all seven lookups have
      // passed.
      return new DialogSnkrsRegisterSuccessBinding((RelativeLayout) rootView, btnShare, ivClose,
          ivLogo, sdvCover, tvDesc, tvName, tvTitle);
    }
    // The id is reported by its full resource name, for example "com.quaronia.main:id/sdv_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
