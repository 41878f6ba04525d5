/*
 * Binds profile_header_tab_view, a LinearLayout root holding fifteen required descendants, to
 * typed final fields. inflate creates the tree and delegates to bind. bind looks up each view by
 * id in a fixed order and builds the binding only when all are found; otherwise it throws an
 * exception naming the first missing id. Two field names differ from their ids: baseContainer is
 * found as layout_profile_base_container and tabInfo as layout_tab_info. Searching the layout by
 * field name will therefore not find those two views.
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
import com.quaronia.main.views.TabInfoView;
import com.quaronia.main.views.profile.ProfileRecommendFriendView_;

public final class ProfileHeaderTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by layout_profile_base_container.
   */
  @NonNull
  public final LinearLayout baseContainer;

  /**
   * Looked up by layout_tab_info; the lookup casts to TabInfoView, so a view of another class
   * there throws ClassCastException.
   */
  @NonNull
  public final TabInfoView tabInfo;

  @NonNull
  public final LinearLayout profileFansL;

  @NonNull
  public final TextView profileFansNum;

  @NonNull
  public final LinearLayout profileFollowL;

  @NonNull
  public final TextView profileFollowNum;

  @NonNull
  public final LinearLayout profilePhotoL;

  @NonNull
  public final TextView profilePhotoNum;

  @NonNull
  public final ProfileRecommendFriendView_ profileRecommendView;

  @NonNull
  public final LinearLayout profileTagL;

  @NonNull
  public final TextView profileTagNum;

  @NonNull
  public final TextView profileTagTxt;

  /**
   * Declared as a plain View, so a view of any class with id red_point_own satisfies the lookup.
   */
  @NonNull
  public final View redPointOwn;

  @NonNull
  public final TextView thirdTabTip;

  @NonNull
  public final TextView tvOwnRank;

  private ProfileHeaderTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseContainer, @NonNull TabInfoView tabInfo,
      @NonNull LinearLayout profileFansL, @NonNull TextView profileFansNum,
      @NonNull LinearLayout profileFollowL, @NonNull TextView profileFollowNum,
      @NonNull LinearLayout profilePhotoL, @NonNull TextView profilePhotoNum,
      @NonNull ProfileRecommendFriendView_ profileRecommendView,
      @NonNull LinearLayout profileTagL, @NonNull TextView profileTagNum,
      @NonNull TextView profileTagTxt, @NonNull View redPointOwn, @NonNull TextView thirdTabTip,
      @NonNull TextView tvOwnRank) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.tabInfo = tabInfo;
    this.profileFansL = profileFansL;
    this.profileFansNum = profileFansNum;
    this.profileFollowL = profileFollowL;
    this.profileFollowNum = profileFollowNum;
    this.profilePhotoL = profilePhotoL;
    this.profilePhotoNum = profilePhotoNum;
    this.profileRecommendView = profileRecommendView;
    this.profileTagL = profileTagL;
    this.profileTagNum = profileTagNum;
    this.profileTagTxt = profileTagTxt;
    this.redPointOwn = redPointOwn;
    this.thirdTabTip = thirdTabTip;
    this.tvOwnRank = tvOwnRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attachment done once below; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.profile_header_tab_view, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderTabViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. The
    // fifteen checks stop at the first failure, so, for example, a missing profile_fans_l hides
    // any later missing id such as tv_own_rank.
    missingId: {
      id = R.id.layout_profile_base_container;
      // findChildViewById searches below the root, so the root's own id can never satisfy a
      // lookup.
      LinearLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.layout_tab_info;
      TabInfoView tabInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabInfo == null) {
        break missingId;
      }

      id = R.id.profile_fans_l;
      LinearLayout profileFansL = ViewBindings.findChildViewById(rootView, id);
      if (profileFansL == null) {
        break missingId;
      }

      id = R.id.profile_fans_num;
      TextView profileFansNum = ViewBindings.findChildViewById(rootView, id);
      if (profileFansNum == null) {
        break missingId;
      }

      id = R.id.profile_follow_l;
      LinearLayout profileFollowL = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowL == null) {
        break missingId;
      }

      id = R.id.profile_follow_num;
      TextView profileFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowNum == null) {
        break missingId;
      }

      id = R.id.profile_photo_l;
      LinearLayout profilePhotoL = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoL == null) {
        break missingId;
      }

      id = R.id.profile_photo_num;
      TextView profilePhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoNum == null) {
        break missingId;
      }

      id = R.id.profile_recommend_view;
      // The id name profile_recommend_view also appears in profile_header_avatar_view_v2 with a
      // different view class; each binding casts to the class in its own layout.
      ProfileRecommendFriendView_ profileRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (profileRecommendView == null) {
        break missingId;
      }

      id = R.id.profile_tag_l;
      LinearLayout profileTagL = ViewBindings.findChildViewById(rootView, id);
      if (profileTagL == null) {
        break missingId;
      }

      id = R.id.profile_tag_num;
      TextView profileTagNum = ViewBindings.findChildViewById(rootView, id);
      if (profileTagNum == null) {
        break missingId;
      }

      id = R.id.profile_tag_txt;
      TextView profileTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (profileTagTxt == null) {
        break missingId;
      }

      id = R.id.red_point_own;
      View redPointOwn = ViewBindings.findChildViewById(rootView, id);
      if (redPointOwn == null) {
        break missingId;
      }

      id = R.id.third_tab_tip;
      TextView thirdTabTip = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabTip == null) {
        break missingId;
      }

      id = R.id.tv_own_rank;
      TextView tvOwnRank = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnRank == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new ProfileHeaderTabViewBinding((LinearLayout) rootView, baseContainer, tabInfo,
          profileFansL, profileFansNum, profileFollowL, profileFollowNum, profilePhotoL,
          profilePhotoNum, profileRecommendView, profileTagL, profileTagNum, profileTagTxt,
          redPointOwn, thirdTabTip, tvOwnRank);
    }
    // Reached only via a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
