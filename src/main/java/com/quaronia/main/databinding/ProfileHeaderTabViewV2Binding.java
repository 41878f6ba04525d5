/*
 * Binds the profile_header_tab_view_v2 layout, whose root is a LinearLayout, to final typed fields
 * for its twenty-one named child views, so callers reach them without repeated lookups. Callers
 * either call inflate, which builds the view tree from the layout resource and passes its root to
 * bind, or call bind directly on a tree that already exists. bind looks up each required child in
 * turn. It either builds the binding with all of them or throws, naming the first id it could not
 * find. Every field is set once in the private constructor, so one binding always refers to one
 * tree.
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

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtNameMedalListView;
import com.quaronia.main.views.TabInfoViewV2;

public final class ProfileHeaderTabViewV2Binding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; it is typed as
   * LinearLayout because bind casts the given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView ivMedalArrow;

  @NonNull
  public final TabInfoViewV2 layoutTabInfo;

  @NonNull
  public final LinearLayout llNumInfo;

  @NonNull
  public final ArtNameMedalListView medalListRv;

  @NonNull
  public final LinearLayout niceAuthentication;

  @NonNull
  public final ImageView niceN;

  @NonNull
  public final LinearLayout profileFansL;

  @NonNull
  public final TextView profileFansNum;

  @NonNull
  public final LinearLayout profileFollowL;

  @NonNull
  public final TextView profileFollowNum;

  @NonNull
  public final LinearLayout profileTagL;

  @NonNull
  public final TextView profileTagNum;

  @NonNull
  public final RelativeLayout rlMedalList;

  @NonNull
  public final RowLayout rowInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfileFansLabel;

  @NonNull
  public final TextView tvProfileFollowLabel;

  @NonNull
  public final TextView tvProfileTagLabel;

  @NonNull
  public final TextView tvUserSignature;

  @NonNull
  public final TextView txtVerifyInfo;

  /**
   * Private, so a binding is only made by bind after every view has been found; it stores the
   * references as given and makes no checks of its own.
   */
  private ProfileHeaderTabViewV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView ivMedalArrow, @NonNull TabInfoViewV2 layoutTabInfo,
      @NonNull LinearLayout llNumInfo, @NonNull ArtNameMedalListView medalListRv,
      @NonNull LinearLayout niceAuthentication, @NonNull ImageView niceN,
      @NonNull LinearLayout profileFansL, @NonNull TextView profileFansNum,
      @NonNull LinearLayout profileFollowL, @NonNull TextView profileFollowNum,
      @NonNull LinearLayout profileTagL, @NonNull TextView profileTagNum,
      @NonNull RelativeLayout rlMedalList, @NonNull RowLayout rowInfo, @NonNull TextView tvName,
      @NonNull TextView tvProfileFansLabel, @NonNull TextView tvProfileFollowLabel,
      @NonNull TextView tvProfileTagLabel, @NonNull TextView tvUserSignature,
      @NonNull TextView txtVerifyInfo) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.ivMedalArrow = ivMedalArrow;
    this.layoutTabInfo = layoutTabInfo;
    this.llNumInfo = llNumInfo;
    this.medalListRv = medalListRv;
    this.niceAuthentication = niceAuthentication;
    this.niceN = niceN;
    this.profileFansL = profileFansL;
    this.profileFansNum = profileFansNum;
    this.profileFollowL = profileFollowL;
    this.profileFollowNum = profileFollowNum;
    this.profileTagL = profileTagL;
    this.profileTagNum = profileTagNum;
    this.rlMedalList = rlMedalList;
    this.rowInfo = rowInfo;
    this.tvName = tvName;
    this.tvProfileFansLabel = tvProfileFansLabel;
    this.tvProfileFollowLabel = tvProfileFollowLabel;
    this.tvProfileTagLabel = tvProfileTagLabel;
    this.tvUserSignature = tvUserSignature;
    this.txtVerifyInfo = txtVerifyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderTabViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderTabViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to create the root's layout
    // parameters without attaching it; attaching happens only below, and only when asked.
    View root = inflater.inflate(R.layout.profile_header_tab_view_v2, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; a
    // null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The newly inflated tree still goes through bind, so a layout that lacks a required id fails
    // here in the same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderTabViewV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in alphabetical order of id name, and id always holds the id being searched, so
    // after a break it names the missing view. For example, if both nice_n and tv_name are
    // missing, nice_n is checked first and is the one reported.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.iv_medal_arrow;
      ImageView ivMedalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalArrow == null) {
        break missingId;
      }

      id = R.id.layout_tab_info;
      TabInfoViewV2 layoutTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabInfo == null) {
        break missingId;
      }

      id = R.id.ll_num_info;
      LinearLayout llNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNumInfo == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtNameMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      id = R.id.nice_authentication;
      LinearLayout niceAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (niceAuthentication == null) {
        break missingId;
      }

      id = R.id.nice_n;
      ImageView niceN = ViewBindings.findChildViewById(rootView, id);
      if (niceN == null) {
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

      id = R.id.rl_medal_list;
      RelativeLayout rlMedalList = ViewBindings.findChildViewById(rootView, id);
      if (rlMedalList == null) {
        break missingId;
      }

      id = R.id.row_info;
      RowLayout rowInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profile_fans_label;
      TextView tvProfileFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFansLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_follow_label;
      TextView tvProfileFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFollowLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_tag_label;
      TextView tvProfileTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTagLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_signature;
      TextView tvUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSignature == null) {
        break missingId;
      }

      id = R.id.txt_verify_info;
      TextView txtVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyInfo == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded. This return is the only normal way out of the
      // labeled block, so the code after the block runs only on failure.
      return new ProfileHeaderTabViewV2Binding((LinearLayout) rootView, imgArrow, ivMedalArrow,
          layoutTabInfo, llNumInfo, medalListRv, niceAuthentication, niceN, profileFansL,
          profileFansNum, profileFollowL, profileFollowNum, profileTagL, profileTagNum, rlMedalList,
          rowInfo, tvName, tvProfileFansLabel, tvProfileFollowLabel, tvProfileTagLabel,
          tvUserSignature, txtVerifyInfo);
    }
    // Converts the numeric id to its resource name, such as "com.quaronia.main:id/tv_name", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
