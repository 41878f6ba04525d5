/*
 * Inflates dialog_red_envelope_list and binds four children of its RelativeLayout root: a
 * RemoteDraweeView, a RecyclerView and two TextViews. inflate delegates to bind after optionally
 * attaching the root. bind checks the four ids in declaration order and either builds the binding
 * or throws NullPointerException for the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DialogRedEnvelopeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView lightBeam;

  /**
   * Only the widget reference is held. This class sets no adapter or layout manager, so the caller
   * must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView liveRedEnvelopeList;

  @NonNull
  public final TextView redEnvelopeListSubTitle;

  @NonNull
  public final TextView redEnvelopeListTitle;

  private DialogRedEnvelopeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView lightBeam, @NonNull RecyclerView liveRedEnvelopeList,
      @NonNull TextView redEnvelopeListSubTitle, @NonNull TextView redEnvelopeListTitle) {
    this.rootView = rootView;
    this.lightBeam = lightBeam;
    this.liveRedEnvelopeList = liveRedEnvelopeList;
    this.redEnvelopeListSubTitle = redEnvelopeListSubTitle;
    this.redEnvelopeListTitle = redEnvelopeListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedEnvelopeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from the XML. The container it is later
    // added to decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedEnvelopeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_envelope_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedEnvelopeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.light_beam;
      RemoteDraweeView lightBeam = ViewBindings.findChildViewById(rootView, id);
      if (lightBeam == null) {
        break missingId;
      }

      id = R.id.live_red_envelope_list;
      // Example: a layout that lacks live_red_envelope_list passes the light_beam check, then
      // breaks out here with id set to R.id.live_red_envelope_list, and the two text views are
      // never looked up.
      RecyclerView liveRedEnvelopeList = ViewBindings.findChildViewById(rootView, id);
      if (liveRedEnvelopeList == null) {
        break missingId;
      }

      id = R.id.red_envelope_list_sub_title;
      TextView redEnvelopeListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeListSubTitle == null) {
        break missingId;
      }

      id = R.id.red_envelope_list_title;
      TextView redEnvelopeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeListTitle == null) {
        break missingId;
      }

      return new DialogRedEnvelopeListBinding((RelativeLayout) rootView, lightBeam,
          liveRedEnvelopeList, redEnvelopeListSubTitle, redEnvelopeListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
