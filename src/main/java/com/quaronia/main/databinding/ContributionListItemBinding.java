/*
 * Binds the contribution_list_item layout, a RelativeLayout root, to eight typed child views,
 * among them a LiveStarLayout and a UserTopRankingView. The two inflate overloads build the view
 * tree and pass it to bind. bind resolves every id in a fixed order, so a returned binding has all
 * eight views and callers need no null checks on its fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.coin.view.UserTopRankingView;
import com.quaronia.main.views.LiveStarLayout;

public final class ContributionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds R.id.arrow_view; each public field matches its id in camel case, and all are final, so a
   * binding always points at one inflation of the layout.
   */
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout contributeLayout;

  @NonNull
  public final TextView contributeListText;

  @NonNull
  public final LiveStarLayout starLayout;

  @NonNull
  public final LinearLayout starLevelLayout;

  @NonNull
  public final TextView starNum;

  @NonNull
  public final TextView starText;

  @NonNull
  public final UserTopRankingView userTopRanking;

  private ContributionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowView, @NonNull LinearLayout contributeLayout,
      @NonNull TextView contributeListText, @NonNull LiveStarLayout starLayout,
      @NonNull LinearLayout starLevelLayout, @NonNull TextView starNum, @NonNull TextView starText,
      @NonNull UserTopRankingView userTopRanking) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.contributeLayout = contributeLayout;
    this.contributeListText = contributeListText;
    this.starLayout = starLayout;
    this.starLevelLayout = starLevelLayout;
    this.starNum = starNum;
    this.starText = starText;
    this.userTopRanking = userTopRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the explicit addView means attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.contribution_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below and stop at the first failure. If both star_num and star_text
    // are missing, for example, only star_num appears in the message.
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.contribute_layout;
      LinearLayout contributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contributeLayout == null) {
        break missingId;
      }

      id = R.id.contribute_list_text;
      TextView contributeListText = ViewBindings.findChildViewById(rootView, id);
      if (contributeListText == null) {
        break missingId;
      }

      id = R.id.star_layout;
      // The lookup is cast to LiveStarLayout at this assignment, so a view with this id but
      // another class fails with ClassCastException instead of the missing-view message.
      LiveStarLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.star_level_layout;
      LinearLayout starLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLevelLayout == null) {
        break missingId;
      }

      id = R.id.star_num;
      TextView starNum = ViewBindings.findChildViewById(rootView, id);
      if (starNum == null) {
        break missingId;
      }

      id = R.id.star_text;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.user_top_ranking;
      // This is the last required lookup. Once it passes, all eight children are known to exist
      // and only the root cast can still fail.
      UserTopRankingView userTopRanking = ViewBindings.findChildViewById(rootView, id);
      if (userTopRanking == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout, after all ids have
      // been checked.
      return new ContributionListItemBinding((RelativeLayout) rootView, arrowView, contributeLayout,
          contributeListText, starLayout, starLevelLayout, starNum, starText, userTopRanking);
    }
    // id still holds the value set just before the failing break, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
