/*
 * Wraps the bill_top_item_view layout, whose views are inflated straight into a caller-given
 * parent, and exposes six of them: an avatar, count, medal, ranking text, ranking container and
 * user name. inflate puts the views into parent and bind then searches parent, so parent becomes
 * the root. bind checks the views one at a time in declaration order and returns a binding only if
 * all six exist.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class BillTopItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final TextView billCountTv;

  @NonNull
  public final ImageView giftMedal;

  @NonNull
  public final TextView giftRanking;

  @NonNull
  public final RelativeLayout rankingLayout;

  @NonNull
  public final TextView userNameTv;

  private BillTopItemViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull TextView billCountTv, @NonNull ImageView giftMedal, @NonNull TextView giftRanking,
      @NonNull RelativeLayout rankingLayout, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.billCountTv = billCountTv;
    this.giftMedal = giftMedal;
    this.giftRanking = giftRanking;
    this.rankingLayout = rankingLayout;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BillTopItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the argument name; with the views going into parent there is
    // no other root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views end up inside parent, which is why bind receives parent.
    inflater.inflate(R.layout.bill_top_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BillTopItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that failed; if avatar and
    // bill_count_tv are found but gift_medal is not, the message reports gift_medal and the later
    // three are never looked up.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bill_count_tv;
      TextView billCountTv = ViewBindings.findChildViewById(rootView, id);
      if (billCountTv == null) {
        break missingId;
      }

      id = R.id.gift_medal;
      ImageView giftMedal = ViewBindings.findChildViewById(rootView, id);
      if (giftMedal == null) {
        break missingId;
      }

      id = R.id.gift_ranking;
      TextView giftRanking = ViewBindings.findChildViewById(rootView, id);
      if (giftRanking == null) {
        break missingId;
      }

      id = R.id.ranking_layout;
      RelativeLayout rankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingLayout == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new BillTopItemViewBinding(rootView, avatar, billCountTv, giftMedal, giftRanking,
          rankingLayout, userNameTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
