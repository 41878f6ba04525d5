/*
 * Holds typed references to the views of the fragment_my_profile_v2 layout, so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each of the 37 required child views by id in a fixed order
 * and hands them all to the private constructor. If any id has no matching view, bind stops at
 * that id and throws a NullPointerException naming it, so a binding that is returned has every
 * field set.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.myprofilev2.MyProfileBuyOrderMenuView;
import com.quaronia.main.views.myprofilev2.MyProfileHaveWantInfoView;
import com.quaronia.main.views.myprofilev2.MyProfileItemTitleView;
import com.quaronia.main.views.myprofilev2.MyProfileOrderNoticeBannerView;
import com.quaronia.main.views.myprofilev2.MyProfileSellOrderMenuView;
import com.quaronia.main.views.myprofilev2.MyProfileToolsInfoView;
import com.quaronia.main.views.myprofilev2.NiceNestedScrollView;
import com.quaronia.main.views.myprofilev2.ProfileStyleV1View;

/**
 * Instances come only from bind, because the constructor is private; the ViewBinding interface
 * lets generic code get at the root through getRoot without knowing the concrete layout type.
 */
public final class FragmentMyProfileV2Binding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; bind casts it to RelativeLayout,
   * so a layout whose root is another type fails there with a ClassCastException instead of
   * reaching this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is filled once from the value bind found, and bind returns
   * nothing while any lookup is null, so callers can use these fields without null checks.
   */
  @NonNull
  public final View accountSpaceView;

  @NonNull
  public final SquareDraweeView ivAvatar;

  @NonNull
  public final ImageView ivInfoArrow;

  @NonNull
  public final ImageView ivInputInviteCodeArrow;

  @NonNull
  public final RemoteDraweeView ivInviteNewUser;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivNiceSetting;

  @NonNull
  public final ImageView ivNiceVipIcon;

  @NonNull
  public final LinearLayout llBuyOrderInfo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSellOrderInfo;

  @NonNull
  public final LinearLayout llUserInfoRight;

  /**
   * Declared as ArtSmallMedalListView, so bind's lookup for medal_list_rv must find a view of that
   * class; a view of another class under that id fails on the assignment inside bind, not here.
   */
  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final NiceNestedScrollView nestScrollView;

  @NonNull
  public final RelativeLayout rlInputInviteCode;

  @NonNull
  public final RelativeLayout rlTopTitleBar;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final View spaceBottomView;

  @NonNull
  public final View tradingSpaceView;

  /**
   * Shares the ProfileStyleV1View type with viewAccountInfo, so code written against that type can
   * drive either field.
   */
  @NonNull
  public final ProfileStyleV1View tradingView;

  @NonNull
  public final TextView tvFollowInfo;

  @NonNull
  public final TextView tvInputInviteCodeTitle;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvMsgRedNum;

  @NonNull
  public final TextView tvPhotoInfo;

  @NonNull
  public final TextView tvTitleUserName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ProfileStyleV1View viewAccountInfo;

  @NonNull
  public final MyProfileItemTitleView viewApplyStorage;

  @NonNull
  public final MyProfileBuyOrderMenuView viewBuyOrderMenu;

  /**
   * Shares the MyProfileOrderNoticeBannerView type with viewSellOrderNoticeBanner; the two are
   * told apart only by the id bind used to find each.
   */
  @NonNull
  public final MyProfileOrderNoticeBannerView viewBuyOrderNoticeBanner;

  @NonNull
  public final MyProfileHaveWantInfoView viewHaveWantInfo;

  @NonNull
  public final NoNetworkTipView viewNoNetwork;

  @NonNull
  public final View viewSaleOrderMenuDividerLine;

  @NonNull
  public final MyProfileSellOrderMenuView viewSellOrderMenu;

  @NonNull
  public final MyProfileOrderNoticeBannerView viewSellOrderNoticeBanner;

  @NonNull
  public final MyProfileToolsInfoView viewToolsInfo;

  /**
   * The parameter order must match the argument list in bind, and several parameters share a type
   * (View, ImageView, TextView), so swapping two of them would still compile but would wire the
   * wrong view to a field.
   */
  private FragmentMyProfileV2Binding(@NonNull RelativeLayout rootView,
      @NonNull View accountSpaceView, @NonNull SquareDraweeView ivAvatar,
      @NonNull ImageView ivInfoArrow, @NonNull ImageView ivInputInviteCodeArrow,
      @NonNull RemoteDraweeView ivInviteNewUser, @NonNull ImageView ivMsg,
      @NonNull ImageView ivNiceSetting, @NonNull ImageView ivNiceVipIcon,
      @NonNull LinearLayout llBuyOrderInfo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSellOrderInfo, @NonNull LinearLayout llUserInfoRight,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull NiceNestedScrollView nestScrollView,
      @NonNull RelativeLayout rlInputInviteCode, @NonNull RelativeLayout rlTopTitleBar,
      @NonNull RelativeLayout rlUserInfo, @NonNull View spaceBottomView,
      @NonNull View tradingSpaceView, @NonNull ProfileStyleV1View tradingView,
      @NonNull TextView tvFollowInfo, @NonNull TextView tvInputInviteCodeTitle,
      @NonNull TextView tvLoginRegister, @NonNull TextView tvMsgRedNum,
      @NonNull TextView tvPhotoInfo, @NonNull TextView tvTitleUserName, @NonNull TextView tvUserName,
      @NonNull ProfileStyleV1View viewAccountInfo, @NonNull MyProfileItemTitleView viewApplyStorage,
      @NonNull MyProfileBuyOrderMenuView viewBuyOrderMenu,
      @NonNull MyProfileOrderNoticeBannerView viewBuyOrderNoticeBanner,
      @NonNull MyProfileHaveWantInfoView viewHaveWantInfo, @NonNull NoNetworkTipView viewNoNetwork,
      @NonNull View viewSaleOrderMenuDividerLine,
      @NonNull MyProfileSellOrderMenuView viewSellOrderMenu,
      @NonNull MyProfileOrderNoticeBannerView viewSellOrderNoticeBanner,
      @NonNull MyProfileToolsInfoView viewToolsInfo) {
    // Stores each argument unchanged; no view is copied or checked here, as bind has already
    // rejected nulls.
    this.rootView = rootView;
    this.accountSpaceView = accountSpaceView;
    this.ivAvatar = ivAvatar;
    this.ivInfoArrow = ivInfoArrow;
    this.ivInputInviteCodeArrow = ivInputInviteCodeArrow;
    this.ivInviteNewUser = ivInviteNewUser;
    this.ivMsg = ivMsg;
    this.ivNiceSetting = ivNiceSetting;
    this.ivNiceVipIcon = ivNiceVipIcon;
    this.llBuyOrderInfo = llBuyOrderInfo;
    this.llContent = llContent;
    this.llSellOrderInfo = llSellOrderInfo;
    this.llUserInfoRight = llUserInfoRight;
    this.medalListRv = medalListRv;
    this.nestScrollView = nestScrollView;
    this.rlInputInviteCode = rlInputInviteCode;
    this.rlTopTitleBar = rlTopTitleBar;
    this.rlUserInfo = rlUserInfo;
    this.spaceBottomView = spaceBottomView;
    this.tradingSpaceView = tradingSpaceView;
    this.tradingView = tradingView;
    this.tvFollowInfo = tvFollowInfo;
    this.tvInputInviteCodeTitle = tvInputInviteCodeTitle;
    this.tvLoginRegister = tvLoginRegister;
    this.tvMsgRedNum = tvMsgRedNum;
    this.tvPhotoInfo = tvPhotoInfo;
    this.tvTitleUserName = tvTitleUserName;
    this.tvUserName = tvUserName;
    this.viewAccountInfo = viewAccountInfo;
    this.viewApplyStorage = viewApplyStorage;
    this.viewBuyOrderMenu = viewBuyOrderMenu;
    this.viewBuyOrderNoticeBanner = viewBuyOrderNoticeBanner;
    this.viewHaveWantInfo = viewHaveWantInfo;
    this.viewNoNetwork = viewNoNetwork;
    this.viewSaleOrderMenuDividerLine = viewSaleOrderMenuDividerLine;
    this.viewSellOrderMenu = viewSellOrderMenu;
    this.viewSellOrderNoticeBanner = viewSellOrderNoticeBanner;
    this.viewToolsInfo = viewToolsInfo;
  }

  /**
   * Narrows the interface's return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: it passes a null parent and false, so the root gets no layout params
   * from a parent and is added to nothing.
   */
  @NonNull
  public static FragmentMyProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below is made on null.
   */
  @NonNull
  public static FragmentMyProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_my_profile_v2, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's root, which bind needs
    // for its lookups and cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so the inflate overloads raise the same missing-view
    // error as a direct bind call.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, for example one inflated elsewhere
   * and passed in later.
   */
  @NonNull
  public static FragmentMyProfileV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, while the
    // id variable still holds the id that failed.
    missingId: {
      // id is set before each lookup so that, if the lookup returns null, the id reported is the
      // one that was just searched for.
      id = R.id.account_space_view;
      // findChildViewById searches the views under rootView and returns null when none has the id,
      // which is the case each check below handles.
      View accountSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (accountSpaceView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      SquareDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_info_arrow;
      ImageView ivInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoArrow == null) {
        break missingId;
      }

      id = R.id.ivInputInviteCodeArrow;
      ImageView ivInputInviteCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInputInviteCodeArrow == null) {
        break missingId;
      }

      id = R.id.ivInviteNewUser;
      RemoteDraweeView ivInviteNewUser = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteNewUser == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ivNiceSetting;
      ImageView ivNiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNiceSetting == null) {
        break missingId;
      }

      id = R.id.ivNiceVipIcon;
      ImageView ivNiceVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNiceVipIcon == null) {
        break missingId;
      }

      id = R.id.llBuyOrderInfo;
      LinearLayout llBuyOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBuyOrderInfo == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSellOrderInfo;
      LinearLayout llSellOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSellOrderInfo == null) {
        break missingId;
      }

      id = R.id.llUserInfoRight;
      LinearLayout llUserInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoRight == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      // Lookups go in the same fixed order as the fields; when several views are missing, only the
      // first one reached is reported, e.g. if both nestScrollView and tvUserName are absent, the
      // error names nestScrollView.
      id = R.id.nestScrollView;
      NiceNestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rlInputInviteCode;
      RelativeLayout rlInputInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (rlInputInviteCode == null) {
        break missingId;
      }

      id = R.id.rlTopTitleBar;
      RelativeLayout rlTopTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitleBar == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.space_bottom_view;
      View spaceBottomView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomView == null) {
        break missingId;
      }

      id = R.id.trading_space_view;
      View tradingSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (tradingSpaceView == null) {
        break missingId;
      }

      id = R.id.trading_view;
      ProfileStyleV1View tradingView = ViewBindings.findChildViewById(rootView, id);
      if (tradingView == null) {
        break missingId;
      }

      id = R.id.tvFollowInfo;
      TextView tvFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowInfo == null) {
        break missingId;
      }

      id = R.id.tvInputInviteCodeTitle;
      TextView tvInputInviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInviteCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tvMsgRedNum;
      TextView tvMsgRedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRedNum == null) {
        break missingId;
      }

      id = R.id.tvPhotoInfo;
      TextView tvPhotoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleUserName;
      TextView tvTitleUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // viewAccountInfo and tradingView are found under their own ids even though both are
      // ProfileStyleV1View, so each field gets the view from its own place in the layout.
      id = R.id.viewAccountInfo;
      ProfileStyleV1View viewAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountInfo == null) {
        break missingId;
      }

      id = R.id.viewApplyStorage;
      MyProfileItemTitleView viewApplyStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyStorage == null) {
        break missingId;
      }

      id = R.id.viewBuyOrderMenu;
      MyProfileBuyOrderMenuView viewBuyOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyOrderMenu == null) {
        break missingId;
      }

      id = R.id.viewBuyOrderNoticeBanner;
      MyProfileOrderNoticeBannerView viewBuyOrderNoticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyOrderNoticeBanner == null) {
        break missingId;
      }

      id = R.id.viewHaveWantInfo;
      MyProfileHaveWantInfoView viewHaveWantInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewHaveWantInfo == null) {
        break missingId;
      }

      id = R.id.viewNoNetwork;
      NoNetworkTipView viewNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (viewNoNetwork == null) {
        break missingId;
      }

      id = R.id.viewSaleOrderMenuDividerLine;
      View viewSaleOrderMenuDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSaleOrderMenuDividerLine == null) {
        break missingId;
      }

      id = R.id.viewSellOrderMenu;
      MyProfileSellOrderMenuView viewSellOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewSellOrderMenu == null) {
        break missingId;
      }

      id = R.id.viewSellOrderNoticeBanner;
      MyProfileOrderNoticeBannerView viewSellOrderNoticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewSellOrderNoticeBanner == null) {
        break missingId;
      }

      id = R.id.viewToolsInfo;
      MyProfileToolsInfoView viewToolsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewToolsInfo == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast to RelativeLayout is the last check on
      // the tree and throws if the root is another type.
      return new FragmentMyProfileV2Binding((RelativeLayout) rootView, accountSpaceView, ivAvatar,
          ivInfoArrow, ivInputInviteCodeArrow, ivInviteNewUser, ivMsg, ivNiceSetting, ivNiceVipIcon,
          llBuyOrderInfo, llContent, llSellOrderInfo, llUserInfoRight, medalListRv, nestScrollView,
          rlInputInviteCode, rlTopTitleBar, rlUserInfo, spaceBottomView, tradingSpaceView,
          tradingView, tvFollowInfo, tvInputInviteCodeTitle, tvLoginRegister, tvMsgRedNum,
          tvPhotoInfo, tvTitleUserName, tvUserName, viewAccountInfo, viewApplyStorage,
          viewBuyOrderMenu, viewBuyOrderNoticeBanner, viewHaveWantInfo, viewNoNetwork,
          viewSaleOrderMenuDividerLine, viewSellOrderMenu, viewSellOrderNoticeBanner, viewToolsInfo);
    }
    // getResourceName turns the numeric id into its full resource name in the package:type/entry
    // form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException ends binding; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
