/*
 * Binds the live recommendation section layout, a RelativeLayout holding a title, a RecyclerView
 * and a more button, to typed fields. inflate delegates to bind, which resolves all three children
 * before the private constructor runs, so a returned binding never lacks a child.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FeedLiveRecommendViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button moreLiveBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private FeedLiveRecommendViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button moreLiveBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moreLiveBtn = moreLiveBtn;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLiveRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached section whose root has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLiveRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand afterward so bind
    // gets the section root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_live_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLiveRecommendViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out leaves id on the lookup that failed. For example, if the RecyclerView is
    // missing, id is R.id.recycler_view and the lines after the block report it.
    missingId: {
      id = R.id.more_live_btn;
      Button moreLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreLiveBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is checked last, so a wrong root type surfaces as a ClassCastException
      // rather than a missing-view message.
      return new FeedLiveRecommendViewBinding((RelativeLayout) rootView, moreLiveBtn, recyclerView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
