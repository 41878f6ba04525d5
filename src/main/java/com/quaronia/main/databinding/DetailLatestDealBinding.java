/*
 * Wraps the latest-deal layout: a LinearLayout root with required children that are all TextViews
 * except explainView, a plain View. inflate creates the tree, and bind looks each id up in
 * declaration order. It builds the binding only when every lookup succeeds, and otherwise throws
 * with the first missing id. Fields are public and final, set once by the private constructor, so
 * a binding cannot be repointed to another tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.detail_latest_deal for DetailLatestDealView.
 */
public final class DetailLatestDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionListView;

  /**
   * The only field typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View explainView;

  @NonNull
  public final TextView hostAvatarView;

  @NonNull
  public final TextView maskDescText;

  @NonNull
  public final TextView maskIconView;

  @NonNull
  public final TextView maskSureButton;

  @NonNull
  public final TextView maskTipContainer;

  /**
   * Declared as TextView, like prizeAudienceStub and every other field except explainView. The
   * view with this id must therefore be a TextView when bind runs, or the assignment there throws
   * ClassCastException.
   */
  @NonNull
  public final TextView maskTipStub;

  @NonNull
  public final TextView maskTitleText;

  @NonNull
  public final TextView prizeAudienceStub;

  @NonNull
  public final TextView prizeAudienceView;

  @NonNull
  public final TextView starPiecesText;

  @NonNull
  public final TextView userNumText;

  @NonNull
  public final TextView zanNumText;

  /**
   * Reached only from bind, after every lookup is non-null. The argument order matches the field
   * order one for one.
   */
  private DetailLatestDealBinding(@NonNull LinearLayout rootView, @NonNull TextView actionListView, @NonNull View explainView, @NonNull TextView hostAvatarView, @NonNull TextView maskDescText, @NonNull TextView maskIconView, @NonNull TextView maskSureButton, @NonNull TextView maskTipContainer, @NonNull TextView maskTipStub, @NonNull TextView maskTitleText, @NonNull TextView prizeAudienceStub, @NonNull TextView prizeAudienceView, @NonNull TextView starPiecesText, @NonNull TextView userNumText, @NonNull TextView zanNumText) {
    this.rootView = rootView;
    this.actionListView = actionListView;
    this.explainView = explainView;
    this.hostAvatarView = hostAvatarView;
    this.maskDescText = maskDescText;
    this.maskIconView = maskIconView;
    this.maskSureButton = maskSureButton;
    this.maskTipContainer = maskTipContainer;
    this.maskTipStub = maskTipStub;
    this.maskTitleText = maskTitleText;
    this.prizeAudienceStub = prizeAudienceStub;
    this.prizeAudienceView = prizeAudienceView;
    this.starPiecesText = starPiecesText;
    this.userNumText = userNumText;
    this.zanNumText = zanNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLatestDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes from the XML get no
    // LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailLatestDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes the root's layout
    // params, and addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_latest_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DetailLatestDealBinding bind(@NonNull View rootView) {
    int id;
    // id stays set to the last attempted lookup, so a break on null lets the lines after the block
    // name exactly that view. Example: if mask_desc_text is the first absent id, the three earlier
    // lookups succeed, id becomes R.id.mask_desc_text, and the remaining lookups are skipped.
    missingId: {
      id = R.id.action_list_view;
      TextView actionListView = ViewBindings.findChildViewById(rootView, id);
      if (actionListView == null) {
        break missingId;
      }

      id = R.id.explain_view;
      View explainView = ViewBindings.findChildViewById(rootView, id);
      if (explainView == null) {
        break missingId;
      }

      id = R.id.host_avatar_view;
      TextView hostAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatarView == null) {
        break missingId;
      }

      id = R.id.mask_desc_text;
      TextView maskDescText = ViewBindings.findChildViewById(rootView, id);
      if (maskDescText == null) {
        break missingId;
      }

      id = R.id.mask_icon_view;
      TextView maskIconView = ViewBindings.findChildViewById(rootView, id);
      if (maskIconView == null) {
        break missingId;
      }

      id = R.id.mask_sure_button;
      TextView maskSureButton = ViewBindings.findChildViewById(rootView, id);
      if (maskSureButton == null) {
        break missingId;
      }

      id = R.id.mask_tip_container;
      TextView maskTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (maskTipContainer == null) {
        break missingId;
      }

      id = R.id.mask_tip_stub;
      TextView maskTipStub = ViewBindings.findChildViewById(rootView, id);
      if (maskTipStub == null) {
        break missingId;
      }

      id = R.id.mask_title_text;
      TextView maskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (maskTitleText == null) {
        break missingId;
      }

      id = R.id.prize_audience_stub;
      TextView prizeAudienceStub = ViewBindings.findChildViewById(rootView, id);
      if (prizeAudienceStub == null) {
        break missingId;
      }

      id = R.id.prize_audience_view;
      TextView prizeAudienceView = ViewBindings.findChildViewById(rootView, id);
      if (prizeAudienceView == null) {
        break missingId;
      }

      id = R.id.star_pieces_text;
      TextView starPiecesText = ViewBindings.findChildViewById(rootView, id);
      if (starPiecesText == null) {
        break missingId;
      }

      id = R.id.user_num_text;
      TextView userNumText = ViewBindings.findChildViewById(rootView, id);
      if (userNumText == null) {
        break missingId;
      }

      id = R.id.zan_num_text;
      TextView zanNumText = ViewBindings.findChildViewById(rootView, id);
      if (zanNumText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing child is reported before a root of the
      // wrong class.
      return new DetailLatestDealBinding((LinearLayout) rootView, actionListView, explainView, hostAvatarView, maskDescText, maskIconView, maskSureButton, maskTipContainer, maskTipStub, maskTitleText, prizeAudienceStub, prizeAudienceView, starPiecesText, userNumText, zanNumText);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
