/*
 * Shows a vertical list of comment rows under a feed item, drawing the row views from a pool that
 * every instance shares. setData first returns the previous rows to the pool. It then acquires one
 * pooled view per comment, sets its position before its data, and adds it in order. The container
 * hides itself when the comment count is zero or less.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.events.DestroyObjectPoolEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarLayoutHandle;
import unnamed.Bindable;
import unnamed.CommentData;
import unnamed.CommentItemViewFactory;
import unnamed.ItemListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedSideSlipCommentView extends LinearLayout {
  private static final String TAG = FeedSideSlipCommentView.class.getSimpleName();

  private CommentData data;
  private ItemListener listener;
  private int maxLine = 1;
  /**
   * Static, so its views carry the context, listener and line limit of whichever instance called
   * setData first. Later setListener or setMaxLine calls on any instance do not reach them.
   */
  private static AvatarLayoutHandle<View> pool = null;

  private List<View> views = new ArrayList<>();

  public FeedSideSlipCommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    WeakReference<Context> contextRef = new WeakReference<>(context);
    this.setBackgroundColor(this.getResources().getColor(R.color.onebox_white));
    setOrientation(LinearLayout.VERTICAL);
  }

  public void setListener(ItemListener listener) {
    this.listener = listener;
  }

  public void setMaxLine(int maxLine) {
    this.maxLine = maxLine;
  }

  public void setData(final Show show, final CommentData data) {
    if (FeedSideSlipCommentView.pool == null) {
      FeedSideSlipCommentView.pool = new AvatarLayoutHandle<>(
          new CommentItemViewFactory(
              this.getContext(), this.listener, this.maxLine),
          20, 0);
      FeedSideSlipCommentView.pool.prefill(5);
    }

    // A null show or null data leaves the current rows untouched.
    if (data != null && show != null) {
      this.data = data;

      // Rows are detached before they are released, so a pooled view no longer has this layout as
      // its parent when it is added again.
      removeAllViews();

      for (View cView : views) {
        pool.release(cView);
      }
      views.clear();

      if (this.data.count <= 0) {
        this.setVisibility(GONE);
      } else {
        this.setVisibility(VISIBLE);

        // The rows shown are capped by both the count and the list size: a count of 5 with 3
        // comments shows 3.
        int count = Math.min(data.count, data.comments.size());
        for (int index = 0; index < count; index++) {
          try {
              View child = createItemView(data, index);
              views.add(child);
              this.addView(child,index);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Destroys the pool shared by all instances; the next setData rebuilds it. Every registered
   * instance unregisters, whether or not a pool existed.
   */
  @Subscribe
  public void onEvent(DestroyObjectPoolEvent event) {
    try {
      if (FeedSideSlipCommentView.pool != null) {
        pool.destroy();
        FeedSideSlipCommentView.pool = null;
      }

      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static View createItemView(final CommentData data, final int position) {
    View view = FeedSideSlipCommentView.pool.acquire();
    // Position goes first because setData reads the comment at that position.
    try {
      ((Bindable)view).setPosition(position);
      ((Bindable)view).setData(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return view;
  }
}
