/*
 * Shows share channels as a horizontal list. setupRecyclerView wires the list to the shared
 * adapter held by CaptureShareHelper and attaches a touch-based click listener. A tap reads the
 * item from the row view itself, then passes its channel, the request from CaptureShareHelper and
 * the context, cast to Activity, to the ShareChannelListener.
 */
package com.quaronia.main.live.screencapture.share;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;

import unnamed.CaptureShareHelper;
import com.quaronia.common.share.enumerable.ShareChannelType;

/**
 * 分享列表显示控件
 */
public class ShareGridView extends RelativeLayout {

  protected RecyclerItemClickListener.OnItemClickListener itemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {
      // The cast assumes every row is a ShareChannelItemViewV2, as ShareGridViewAdapter creates;
      // the item comes from the view, so position goes unused.
      ShareGridViewAdapter.ShareItem data = ((ShareChannelItemViewV2) view).getData();
      // A tap needs setListener to have been called and the view's context to be an Activity, or
      // this line throws.
      listener.onChannelSelected(data.channel, CaptureShareHelper.getShareRequest(data.channel), (Activity) getContext());
    }
  };

  /**
   * Assigned after inflation; setupRecyclerView requires it to be non-null.
   */
  protected RecyclerView recyclerView;

  public ShareGridView(Context context) {
    super(context);
  }

  public ShareGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShareGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  protected void setupRecyclerView() {
    // The adapter is one static instance, so every grid set up this way shows the same items.
    recyclerView.setAdapter(CaptureShareHelper.shareAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
      LinearLayoutManager.HORIZONTAL, false));
    // Each call adds one more touch listener, so running setup twice would deliver each tap twice.
    recyclerView
      .addOnItemTouchListener(new RecyclerItemClickListener(getContext(), itemClickListener));
  }

  private ShareChannelListener listener;

  public void setListener(ShareChannelListener listener) {
    this.listener = listener;
  }

  public interface ShareChannelListener {

    void onChannelSelected(ShareChannelType channel, ShareRequest request, Activity activity);
  }
}
