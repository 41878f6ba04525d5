/*
 * Binds the scan-result layout to typed references: a LinearLayout root with a content area, a
 * separate no-content area, the result text and two tip texts. inflate builds activity_scan_result
 * and passes it to bind. bind checks the five IDs in order and throws on the first that is absent,
 * naming it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Required just as content is: bind fails if either area is missing from the layout, so both
   * exist in the holder together.
   */
  @NonNull
  public final RelativeLayout noContent;

  @NonNull
  public final TextView scanResult;

  @NonNull
  public final TextView tipsBottom;

  @NonNull
  public final TextView tipsHeader;

  private ActivityScanResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RelativeLayout noContent, @NonNull TextView scanResult, @NonNull TextView tipsBottom,
      @NonNull TextView tipsHeader) {
    this.rootView = rootView;
    this.content = content;
    this.noContent = noContent;
    this.scanResult = scanResult;
    this.tipsBottom = tipsBottom;
    this.tipsHeader = tipsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater derives layout params, and attaching is done once below
    // when the flag asks for it; a null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Leaves the block for the error below as soon as a required view is missing.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the message after the block.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.no_content;
      RelativeLayout noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.scan_result;
      TextView scanResult = ViewBindings.findChildViewById(rootView, id);
      if (scanResult == null) {
        break missingId;
      }

      id = R.id.tips_bottom;
      TextView tipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tipsBottom == null) {
        break missingId;
      }

      id = R.id.tips_header;
      TextView tipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tipsHeader == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; the root cast assumes a LinearLayout
      // top element.
      return new ActivityScanResultBinding((LinearLayout) rootView, content, noContent, scanResult,
          tipsBottom, tipsHeader);
    }
    // Resource name for the failing ID, for example one ending in id/tips_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
