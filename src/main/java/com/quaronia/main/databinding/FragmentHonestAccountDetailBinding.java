/*
 * Binds the fragment_honest_account_detail layout, rooted in a RelativeLayout, and nests a
 * TitlebarBinding for the title bar view. bind looks children up by id in a set order and throws
 * on the first one that is absent. The title bar view is not stored directly; it is wrapped by
 * TitlebarBinding.bind, so callers reach its parts through titleBar.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentHonestAccountDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final NiceEmojiTextView tvTip;

  private FragmentHonestAccountDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRecharge, @NonNull LinearLayout llContainer,
      @NonNull TitlebarBinding titleBar, @NonNull NiceEmojiTextView tvTip) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.llContainer = llContainer;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHonestAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHonestAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent while
    // still returning the root itself to bind.
    View root = inflater.inflate(R.layout.fragment_honest_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHonestAccountDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View because only the nested binding needs its type; the null check comes
      // first, so TitlebarBinding.bind never receives null.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The titleBar field receives binding_titleBar, the wrapper, not the raw view found under
      // title_bar.
      return new FragmentHonestAccountDetailBinding((RelativeLayout) rootView, btnRecharge,
          llContainer, binding_titleBar, tvTip);
    }
    // id holds whichever lookup failed, for example R.id.tv_tip if only the last lookup found
    // nothing, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
