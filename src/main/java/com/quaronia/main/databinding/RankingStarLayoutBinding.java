/*
 * Binds the views of the ranking_star_layout resource to typed fields, so callers reach the live
 * icon, the star widgets and the rule row without repeated lookups. This layout is inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root. bind looks
 * up seven child IDs in a fixed order and builds the binding only when all are found; the first
 * absent ID is named in a NullPointerException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.LiveStarLayout;

public final class RankingStarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TableRow liveIconLayout;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final LiveStarLayout starLayout;

  @NonNull
  public final RelativeLayout starLevelLayout;

  @NonNull
  public final TextView starNum;

  @NonNull
  public final TextView starText;

  private RankingStarLayoutBinding(@NonNull View rootView, @NonNull ImageView liveIcon,
      @NonNull TableRow liveIconLayout, @NonNull LinearLayout ruleLayout,
      @NonNull LiveStarLayout starLayout, @NonNull RelativeLayout starLevelLayout,
      @NonNull TextView starNum, @NonNull TextView starText) {
    this.rootView = rootView;
    this.liveIcon = liveIcon;
    this.liveIconLayout = liveIconLayout;
    this.ruleLayout = ruleLayout;
    this.starLayout = starLayout;
    this.starLevelLayout = starLevelLayout;
    this.starNum = starNum;
    this.starText = starText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingStarLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that when a lookup fails and breaks out of the labeled
    // block, the throw below names exactly that ID.
    int id;
    missingId: {
      id = R.id.live_icon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.live_icon_layout;
      TableRow liveIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveIconLayout == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      LinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LiveStarLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.star_level_layout;
      RelativeLayout starLevelLayout = ViewBindings.findChildViewById(rootView, id);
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

      return new RankingStarLayoutBinding(rootView, liveIcon, liveIconLayout, ruleLayout,
          starLayout, starLevelLayout, starNum, starText);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankingStarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so a null parent is rejected here, before
    // inflation needs somewhere to put the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflated views are added to parent at once,
    // so there is no separate root view to keep.
    inflater.inflate(R.layout.ranking_star_layout, parent);
    // Lookups run over everything under parent, so a view with one of these IDs that parent
    // already held can be matched instead of the newly added one.
    return bind(parent);
  }
}
