/*
 * Shows a recommended tag list card with an icon, a title and three thumbnail views, and can post
 * a refresh event for the card. RecommendTagListView_ calls bindThumbnails once the thumbnail
 * fields are found. bindItem then fills the icon, the title and one thumbnail per group.
 * postRefreshEvent sends the stored card data with the list's refreshType on the default EventBus.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.RecommendTagList;
import com.quaronia.main.helpers.events.FeedCardRefreshEvent;
import com.quaronia.main.views.RecommendTagThumbnailFourView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.FeedCardType;
import unnamed.ItemListener;
import unnamed.TagListCardData;

public class RecommendTagListView extends SideSlipFeedItem
{
  static {
    RecommendTagListView.class.getSimpleName();
  }

  private TagListCardData cardData;
  private RecommendTagList tagList;
  /**
   * Ordered first, second, third by bindThumbnails, and group i of the list goes to entry i.
   */
  private List<RecommendTagThumbnailFourView> thumbnails;
  protected SquareDraweeView coverImage;
  protected RecommendTagThumbnailFourView secondThumbnail;
  protected TextView titleView;
  protected RecommendTagThumbnailFourView thirdThumbnail;
  protected RecommendTagThumbnailFourView firstThumbnail;

  @Override
  public final void bindItem(Object item)
  {
    TagListCardData tagListCardData = (TagListCardData)item;
    // A null item leaves the stored card and the views untouched; an empty icon or title keeps the
    // previous image or text.
    if (tagListCardData != null) {
      cardData = tagListCardData;
      tagList = tagListCardData.recommendTagList;
      if (!TextUtils.isEmpty(tagList.icon)) {
        coverImage.setUri(Uri.parse(tagList.icon));
      }
      
      if (!TextUtils.isEmpty(tagList.title)) {
        titleView.setText(tagList.title);
      }
      

      int size = tagList.groups.size();
      for (int i = 0; i < size; i++) {
        thumbnails.get(i).setData(tagList.groups.get(i));
      }
    }
  }
  
  public RecommendTagListView(Context context, ItemListener listener)
  {
    super(context);
    contextRef = new WeakReference<>(context);
    setListener(listener);
    int padding = (int)getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
    setPadding(padding, 0, padding, 0);
  }
  
  protected final void bindThumbnails()
  {
    if (thumbnails == null) {
      thumbnails = new ArrayList<>();
    }
    

    // Fixed order: first, second, third. Must run after the three fields are looked up, since each
    // then gets the listener.
    thumbnails = Arrays.asList(new RecommendTagThumbnailFourView[] { firstThumbnail, secondThumbnail, thirdThumbnail });
    for (RecommendTagThumbnailFourView view: thumbnails) {
        view.setListener(listenerRef.get());
    }
  }
  
  public final void postRefreshEvent() {
    if (cardData != null) {
      // The card type is sent as the ordinal of TYPE_RECOMMEND_TAG_LIST; nothing is posted before
      // the first bindItem.
      EventBus.getDefault().post(new FeedCardRefreshEvent(cardData, FeedCardType.TYPE_RECOMMEND_TAG_LIST.ordinal(), tagList.refreshType));
    }
  }
}
