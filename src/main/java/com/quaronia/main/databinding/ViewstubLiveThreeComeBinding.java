/*
 * Inflates or wraps the viewstub_live_three_come layout and keeps a typed reference to one
 * LivePrizeAudienceView_ inside a RelativeLayout root. Both inflate overloads end in bind, which
 * looks up that single child by id and throws a NullPointerException with its resource name if it
 * is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.view.LivePrizeAudienceView_;

public final class ViewstubLiveThreeComeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.prize_audience_container under the root. bind never builds a binding without it.
   */
  @NonNull
  public final LivePrizeAudienceView_ prizeAudienceContainer;

  private ViewstubLiveThreeComeBinding(@NonNull RelativeLayout rootView,
      @NonNull LivePrizeAudienceView_ prizeAudienceContainer) {
    this.rootView = rootView;
    this.prizeAudienceContainer = prizeAudienceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLiveThreeComeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubLiveThreeComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because attachToRoot is false. If
    // attachToParent is true, parent must be non-null for the later addView.
    View root = inflater.inflate(R.layout.viewstub_live_three_come, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLiveThreeComeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.prize_audience_container;
      LivePrizeAudienceView_ prizeAudienceContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizeAudienceContainer == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view error.
      return new ViewstubLiveThreeComeBinding((RelativeLayout) rootView, prizeAudienceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
