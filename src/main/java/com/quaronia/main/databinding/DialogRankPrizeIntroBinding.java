/*
 * Inflates dialog_rank_prize_intro and binds its RelativeLayout root plus five children: a
 * RemoteDraweeView, a Button, an ImageView and two TextViews. inflate builds the view tree and
 * calls bind. bind resolves the ids one at a time and either returns a fully populated instance or
 * throws, naming the first absent id.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DialogRankPrizeIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView bigPic;

  @NonNull
  public final Button btnKnowPrivilege;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private DialogRankPrizeIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView bigPic, @NonNull Button btnKnowPrivilege,
      @NonNull ImageView imgIcon, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.bigPic = bigPic;
    this.btnKnowPrivilege = btnKnowPrivilege;
    this.imgIcon = imgIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankPrizeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankPrizeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rank_prize_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankPrizeIntroBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.big_pic;
      RemoteDraweeView bigPic = ViewBindings.findChildViewById(rootView, id);
      if (bigPic == null) {
        break missingId;
      }

      id = R.id.btn_know_privilege;
      Button btnKnowPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowPrivilege == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The field names and layout ids differ here: primaryText is looked up as txt1 and
      // secondaryText as txt2. An error message therefore mentions txt1 or txt2, and renaming
      // either id in the layout means changing these lines.
      id = R.id.txt1;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the layout root is a
      // RelativeLayout.
      return new DialogRankPrizeIntroBinding((RelativeLayout) rootView, bigPic, btnKnowPrivilege,
          imgIcon, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
