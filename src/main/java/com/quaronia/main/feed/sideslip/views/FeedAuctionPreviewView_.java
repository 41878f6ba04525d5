/*
 * Binds the preview layout into FeedAuctionPreviewView when the view is built by the layout
 * inflater, which calls the two-argument constructor and then onFinishInflate. onFinishInflate
 * inflates the preview layout once and notifies. onViewChanged then assigns the cover and ring
 * fields, attaches the cover click handler and starts the ring animation.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PreviewCoverClick;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedAuctionPreviewView_
  extends FeedAuctionPreviewView
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private boolean initialized = false;

  public FeedAuctionPreviewView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void onFinishInflate()
  {
    if (!this.initialized)
    {
      this.initialized = true;
      // The inflated children are added after any children this view already received from the
      // enclosing XML.
      inflate(getContext(), R.layout.feed_card_auction_preview, this);
      this.notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.coverView = ((SquareDraweeView)hasViews.internalFindViewById(R.id.liveview_live_preview_drawee_view));
    this.ringView2 = ((ImageView)hasViews.internalFindViewById(R.id.ring_view2));
    this.ringView = ((ImageView)hasViews.internalFindViewById(R.id.ring_view));
    if (this.coverView != null)
      this.coverView.setOnClickListener(new PreviewCoverClick(this));
    // Must follow the lookups, since startAnimation builds its animators on ringView and
    // ringView2.
    startAnimation();
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
