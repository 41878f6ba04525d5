/*
 * Binds the new_session_post_share_guide layout, a RelativeLayout root holding two image buttons
 * and two text views, to typed fields. inflate creates the layout, attaches it to the parent only
 * when asked, and passes the root to bind. bind searches for the four children in a fixed order
 * and stops at the first one missing, reporting its resource name in a NullPointerException. A
 * binding is built only once every child is found, so its fields are never null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class NewSessionPostShareGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton btnWechatContactShare;

  @NonNull
  public final TextView btnWechatContactShareTips;

  @NonNull
  public final ImageButton btnWechatMomentShare;

  @NonNull
  public final TextView firstPostShareGuideTips;

  /**
   * Private, and bind is the only caller, so an instance exists only when all four views were
   * found.
   */
  private NewSessionPostShareGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnWechatContactShare, @NonNull TextView btnWechatContactShareTips,
      @NonNull ImageButton btnWechatMomentShare, @NonNull TextView firstPostShareGuideTips) {
    this.root = rootView;
    this.btnWechatContactShare = btnWechatContactShare;
    this.btnWechatContactShareTips = btnWechatContactShareTips;
    this.btnWechatMomentShare = btnWechatMomentShare;
    this.firstPostShareGuideTips = firstPostShareGuideTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewSessionPostShareGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSessionPostShareGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs how the root is inflated. Attaching is done separately, so the layout
    // root is what bind receives. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.new_session_post_share_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSessionPostShareGuideBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // If any lookup yields null, the break skips the return, and id still names that view for the
    // message below.
    missingId: {
      id = R.id.btn_wechat_contact_share;
      ImageButton btnWechatContactShare = rootView.findViewById(id);
      if (btnWechatContactShare == null) {
        break missingId;
      }

      id = R.id.btn_wechat_contact_share_tips;
      TextView btnWechatContactShareTips = rootView.findViewById(id);
      if (btnWechatContactShareTips == null) {
        break missingId;
      }

      id = R.id.btn_wechat_moment_share;
      ImageButton btnWechatMomentShare = rootView.findViewById(id);
      if (btnWechatMomentShare == null) {
        break missingId;
      }

      id = R.id.first_post_share_guide_tips;
      TextView firstPostShareGuideTips = rootView.findViewById(id);
      if (firstPostShareGuideTips == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when the layout root is not a
      // RelativeLayout.
      return new NewSessionPostShareGuideBinding((RelativeLayout) rootView, btnWechatContactShare,
          btnWechatContactShareTips, btnWechatMomentShare, firstPostShareGuideTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
