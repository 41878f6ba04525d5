/*
 * Binds five child views of the view_photo_editor_filter_panel layout, among them a seek bar and a
 * recycler view, under a RelativeLayout root. inflate creates the root detached, attaches it when
 * asked, and then calls bind. bind resolves the children in field order and builds a holder whose
 * fields are final. Any missing id stops the process with an exception naming it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewPhotoEditorFilterPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adjustPanel;

  @NonNull
  public final SeekBar adjustSeekbar;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * btn_back is bound here as a RelativeLayout, while the paster chooser binding binds the same id
   * name as an ImageView. The field type follows each layout, not the id.
   */
  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RecyclerView filterPanelThumbRv;

  private ViewPhotoEditorFilterPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adjustPanel, @NonNull SeekBar adjustSeekbar,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout btnBack,
      @NonNull RecyclerView filterPanelThumbRv) {
    this.rootView = rootView;
    this.adjustPanel = adjustPanel;
    this.adjustSeekbar = adjustSeekbar;
    this.bottomContainer = bottomContainer;
    this.btnBack = btnBack;
    this.filterPanelThumbRv = filterPanelThumbRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorFilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoEditorFilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The parent, if any, only provides layout
    // parameters until the addView below attaches it.
    View root = inflater.inflate(R.layout.view_photo_editor_filter_panel, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent for this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoEditorFilterPanelBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order, and id is set before each one. If filter_panel_thumb_rv
    // fails after the other four succeed, R.id.filter_panel_thumb_rv is the id whose name goes
    // into the exception.
    missingId: {
      id = R.id.adjust_panel;
      RelativeLayout adjustPanel = ViewBindings.findChildViewById(rootView, id);
      if (adjustPanel == null) {
        break missingId;
      }

      id = R.id.adjust_seekbar;
      SeekBar adjustSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekbar == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.filter_panel_thumb_rv;
      RecyclerView filterPanelThumbRv = ViewBindings.findChildViewById(rootView, id);
      if (filterPanelThumbRv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException after all
      // lookups pass.
      return new ViewPhotoEditorFilterPanelBinding((RelativeLayout) rootView, adjustPanel,
          adjustSeekbar, bottomContainer, btnBack, filterPanelThumbRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
