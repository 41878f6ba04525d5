/*
 * Backs a RecyclerView of detail photo items, one ShowMultiPhotoDetailItemViewForAnimation per
 * FeedImageData. It keeps a position-to-view map so callers can reach a bound item through
 * getItemView. Values given through the setters reach each view either at creation (white edge and
 * listener) or at bind (sku), and setOriginIndex marks the position that plays the entry
 * animation. removeAll recycles every tracked view, empties the data and resets the animation
 * counter.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.views.ShowMultiPhotoDetailItemViewForAnimation;
import com.quaronia.main.views.ShowMultiPhotoDetailItemViewForAnimation_;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class ShowMultiRecyclerViewAdapter extends
    RecyclerViewAdapterBase<FeedImageData, ShowMultiPhotoDetailItemViewForAnimation> {

  private boolean addWhiteEdge;
  private ShowMultiPhotoDetailItemViewForAnimation.OperationListener operationListener;
  private int originIndex;
  private int boundCount = 0;
  private boolean sku = false;
  private Map<Integer, ShowMultiPhotoDetailItemViewForAnimation> itemViews = new ArrayMap<>();

  public static final String PHOTO_ZOOM_ENTERED = "Photo_Zoom_Entered";
  public static final String PHOTO_ZOOM_ZOOMED = "Photo_Zoom_Zoomed";
  public static final String PHOTO_ZOOM_SAVED = "Photo_Zoom_Saved";

  /**
   * args[0] is the event name and args[1] the show id; args[2] is read only for the saved event.
   * For example, (PHOTO_ZOOM_SAVED, "42", "true") sends Show_ID 42 and Has_Saved true, while a
   * short array leaves params partly filled and prints the exception.
   */
  public static void logShowMultiPhotoTapped(final Context context, final String... args) {
    Map<String, String> params = new HashMap<>();
    try {
      params.put("Show_ID", args[1]);
      if (PHOTO_ZOOM_SAVED.equals(args[0])) {
        params.put("Has_Saved", args[2]);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    NiceLogAgent.onActionDelayEventByWorker(context, args[0], params);
  }


  @Override
  protected ShowMultiPhotoDetailItemViewForAnimation onCreateItemView(ViewGroup parent,
      int viewType) {
    ShowMultiPhotoDetailItemViewForAnimation view = ShowMultiPhotoDetailItemViewForAnimation_
        .createFromAttributes(parent.getContext(), null);
    // The white-edge flag and the listener are read only here, so setting them after views exist
    // does not change those views.
    view.setAddWhiteEdge(addWhiteEdge);
    view.setOperationListener(operationListener);
    return view;
  }

  public void removeAll() {
    for (Map.Entry<Integer, ShowMultiPhotoDetailItemViewForAnimation> integerShowMultiPhotoDetailItemViewForAnimationEntry : this.itemViews
        .entrySet()) {
      integerShowMultiPhotoDetailItemViewForAnimationEntry.getValue().recycle();
    }
    this.itemViews.clear();
    // Removes from the front one item at a time until getItemCount reaches zero.
    while (this.getItemCount() > 0) {
      this.remove(0);
    }
    // Reset so the next bind at originIndex plays the first animation again.
    this.boundCount = 0;
  }

  @Override
  public void onBindViewHolder(ViewWrapper<FeedImageData, ShowMultiPhotoDetailItemViewForAnimation> holder,
      int position) {
    // Turning off recycling stops RecyclerView from reusing this holder for another position,
    // which the position-keyed map relies on.
    holder.setIsRecyclable(false);
    StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT , StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
    holder.itemView.setLayoutParams(layoutParams);
    // boundCount counts binds at originIndex, and only the first of them sets the first animator,
    // so rebinding that position does not replay it.
    if(position == this.originIndex){
      this.boundCount = this.boundCount + 1;
      if(this.boundCount == 1){
        if(holder.itemView instanceof ShowMultiPhotoDetailItemViewForAnimation){
          ((ShowMultiPhotoDetailItemViewForAnimation)holder.itemView).setFirstAnimator(true);
        }
      }
    }

    super.onBindViewHolder(holder, position);
    if(holder.itemView instanceof ShowMultiPhotoDetailItemViewForAnimation){
      ((ShowMultiPhotoDetailItemViewForAnimation)holder.itemView).setSku(this.sku);
      // A rebind overwrites the map entry for that position.
      this.itemViews.put(position, (ShowMultiPhotoDetailItemViewForAnimation)holder.itemView);
    }
  }

  public ShowMultiPhotoDetailItemViewForAnimation getItemView(int index) {
    return this.itemViews.get(index);
  }

  @Override
  public int getItemViewType(int i) {
    // There is only one view type, so onCreateItemView ignores viewType.
    return 0;
  }

  public void setAddWhiteEdge(boolean addWhiteEdge) {
    this.addWhiteEdge = addWhiteEdge;
  }

  public void setOperationListener(ShowMultiPhotoDetailItemViewForAnimation.OperationListener operationListener) {
    this.operationListener = operationListener;
  }

  public void setOriginIndex(int index) {
    this.originIndex = index;
  }

  public void setSku(boolean sku) {
    this.sku = sku;
  }
}
