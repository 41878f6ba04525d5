/*
 * Binds view_feed_linkad_testa_item_view, a RelativeLayout with a more button and a tips text
 * view. inflate builds the tree and passes it to bind. bind finds btn_more, then
 * linkad_testa_theme_tips, among rootView's children and builds the binding only if both exist;
 * otherwise it throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewFeedLinkadTestaItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final TextView linkadTestaThemeTips;

  private ViewFeedLinkadTestaItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnMore, @NonNull TextView linkadTestaThemeTips) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.linkadTestaThemeTips = linkadTestaThemeTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedLinkadTestaItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedLinkadTestaItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and a given parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_feed_linkad_testa_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedLinkadTestaItemViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    // Lookups run in field order. If btn_more is present but the tips view is not, id ends as
    // R.id.linkad_testa_theme_tips and that name appears in the exception.
    missingId: {
      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.linkad_testa_theme_tips;
      TextView linkadTestaThemeTips = ViewBindings.findChildViewById(rootView, id);
      if (linkadTestaThemeTips == null) {
        break missingId;
      }

      return new ViewFeedLinkadTestaItemViewBinding((RelativeLayout) rootView, btnMore,
          linkadTestaThemeTips);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
