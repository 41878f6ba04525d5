/*
 * Shows one share channel as an icon over a background built from the item's colour. It keeps the
 * bound item so that a click handler can recover which channel the view stands for.
 */
package com.quaronia.main.live.screencapture.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.views.ViewWrapper;

import unnamed.BackgroundHelper;
import unnamed.CoverImageHelper;

public class ShareChannelItemViewV2 extends RelativeLayout
  implements ViewWrapper.Binder<ShareGridViewAdapter.ShareItem> {

  /**
   * Assigned after the layout is inflated; bind needs it non-null.
   */
  protected ImageView iconView;

  private ShareGridViewAdapter.ShareItem data;

  public ShareChannelItemViewV2(Context context) {
    super(context);
  }

  public ShareChannelItemViewV2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ShareChannelItemViewV2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  public void bind(ShareGridViewAdapter.ShareItem data) {
    // Stored before drawing so that getData returns this item to the click listener in
    // ShareGridView.
    this.data = data;

    iconView.setImageDrawable(data.icon);
    // The background is rebuilt from backgroundColor on each bind, so a reused view takes on the
    // new item's colour.
    CoverImageHelper.setBackground(iconView, BackgroundHelper.createBackground(getContext(), data.backgroundColor));
  }

  public ShareGridViewAdapter.ShareItem getData() {
    return this.data;
  }
}
