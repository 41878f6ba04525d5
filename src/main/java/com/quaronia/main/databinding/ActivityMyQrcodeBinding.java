/*
 * Binds activity_my_qrcode, a RelativeLayout root with eleven required descendants, among them an
 * avatar, several ImageViews and TextViews, a content LinearLayout and a titlebar RelativeLayout.
 * inflate produces the tree and calls bind, which resolves the children in a fixed order. bind
 * stops at the first one that is absent and throws, giving its resource name. rootView and
 * rootLayout refer to the same root object, which getRoot returns.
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
import com.quaronia.main.views.avatars.Avatar40View;

public final class ActivityMyQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNiceN;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than by an id lookup, so
   * it never causes a missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvScanTxtTips;

  @NonNull
  public final TextView tvTitlebarCenterTitle;

  @NonNull
  public final RelativeLayout titlebar;

  /**
   * Parameters follow bind's lookup order, not the field order above. Many share a type (four
   * ImageViews, four TextViews, three RelativeLayouts), so a reordered argument would still
   * compile and would bind the wrong view.
   */
  private ActivityMyQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAddress, @NonNull Avatar40View avatar, @NonNull LinearLayout content,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rootLayout, @NonNull ImageView ivMore,
      @NonNull ImageView ivNiceN, @NonNull TextView tvNick, @NonNull ImageView ivQrCode,
      @NonNull TextView tvScanTxtTips, @NonNull RelativeLayout titlebar,
      @NonNull TextView tvTitlebarCenterTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivNiceN = ivNiceN;
    this.ivQrCode = ivQrCode;
    this.rootLayout = rootLayout;
    this.tvAddress = tvAddress;
    this.tvNick = tvNick;
    this.tvScanTxtTips = tvScanTxtTips;
    this.tvTitlebarCenterTitle = tvTitlebarCenterTitle;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own RelativeLayout root.
    // parent, when given, supplies its layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_my_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several field names differ from their ids: tvAddress comes from address, ivMore from more,
      // ivNiceN from nice_n, tvNick from nick, ivQrCode from qr_code and tvScanTxtTips from
      // scan_txt_tips.
      id = R.id.address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken from the root by cast. If the root is not a RelativeLayout, this throws
      // ClassCastException before the remaining ids are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.nice_n;
      ImageView ivNiceN = ViewBindings.findChildViewById(rootView, id);
      if (ivNiceN == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.scan_txt_tips;
      TextView tvScanTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTxtTips == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      TextView tvTitlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarCenterTitle == null) {
        break missingId;
      }

      return new ActivityMyQrcodeBinding((RelativeLayout) rootView, tvAddress, avatar, content,
          ivBack, rootLayout, ivMore, ivNiceN, tvNick, ivQrCode, tvScanTxtTips, titlebar,
          tvTitlebarCenterTitle);
    }
    // Reached only through a break, when id holds the first missing view. For example, a layout
    // that has address, avatar, content, iv_back and more but lacks nice_n reports the full
    // resource name of nice_n.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
