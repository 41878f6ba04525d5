/*
 * Shows a recommended tag card in one of two layouts, a single large image or a four-image card
 * built from several shows, with brand details, a more or close button, sharing and tap tracking.
 * bindItem stores the FeedCardData and passes its RecommendTag to setData, which builds the brand,
 * picks the layout from style and fills the views. The tap handlers pass a brand to the weakly
 * held ItemListener, report an ENTER action to TrackerManager and log a feed_card_tapped event.
 * Static accessors let outside code reach tagData, feedData, the log tag and openBrandDetail.
 */
package com.quaronia.main.feed.sideslip.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.data.RecommendTag;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.FeedCardData;
import unnamed.ImageCardListener;
import unnamed.ImageCardListenerImpl;
import unnamed.ItemListener;
import unnamed.LikeRequest;
import unnamed.ShareCallback;
import unnamed.ShareCallbackImpl;
import unnamed.ShareHelper;
import unnamed.SingleImageClickListener;
import unnamed.TrackerManager;

public class RecommendTagView extends SideSlipFeedItem
{
  private static final String TAG = RecommendTagView.class.getSimpleName();
  private FeedCardData feedData;
  /**
   * Refilled by the multi-image layout with the first image of each show, and cleared before each
   * refill.
   */
  private List<Image> images = new ArrayList<>();
  /**
   * Once the listener has been collected, get() returns null, and the call in onTitleTapped,
   * onMoreTapped or onBrandTapped throws inside its try block.
   */
  public WeakReference<ItemListener> weakListener;
  /**
   * Built by setData from the tag's brand fields and passed on by the title and more taps.
   */
  public Brand brand;
  LikeRequest itemHelper = new LikeRequest();
  private Show showData;
  public String trackingType;
  public WeakReference<Context> weakContext;
  public RecommendTag tagData;
  private int layoutType;
  private ImageCardListener cardListener = new ImageCardListenerImpl(this);
  private ShareCallback shareListener = new ShareCallbackImpl(this);
  private int position = 0;
  protected SquareDraweeView coverImage;
  protected TextView titleView;
  protected SquareDraweeView singleImage;
  protected FourImageViewCardView imageCardView;
  protected TextView subtitleView;
  protected Button moreButton;
  protected ImageButton closeButton;
  protected TextView actionText;
  protected FrameLayout infoContainer;
  
  @Override
  public final void bindItem(Object item)
  {
    FeedCardData feedCardData = (FeedCardData)item;
    RecommendTag recommendTag = feedCardData.recommendTag;
    feedData = feedCardData;
    setData(recommendTag);
  }
  
  public static RecommendTag getTagData(RecommendTagView view) {
    return view.tagData;
  }
  
  /**
   * Gives outside code access to the private openBrandDetail; its exception goes on to the caller.
   */
  public static void callOpenBrandDetail(RecommendTagView view) throws Exception {
    view.openBrandDetail();
  }
  
  public static FeedCardData getFeedData(RecommendTagView view) {
    return view.feedData;
  }
  
  public static String getLogTag() {
    return TAG;
  }
  
  public RecommendTagView(Context context, ItemListener listener)
  {
    super(context);
    weakContext = new WeakReference<>(context);
    setListener(listener);
    int padding = (int)getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
    setPadding(padding, 0, padding, 0);
  }
  
  public void setData(RecommendTag data)
  {
    try
    {
      tagData = data;
      brand = new Brand();
      brand.id = tagData.brandId;
      brand.type = tagData.brandType;
      brand.name = tagData.brandName;
      // Example: style 1 picks the single-image layout, while style 0 or 3 falls back to 2, the
      // multi-image card.
      layoutType = 2;
      if (tagData.style == 1) {
        layoutType = tagData.style;
      }
      
      if (tagData != null) {
        if (layoutType == 1) {
          try {
            imageCardView.setVisibility(View.GONE);
            singleImage.setVisibility(View.VISIBLE);
            singleImage.setWebPEnabled(true);
            // Only the first image of the first show is used. An empty list throws here, and the
            // catch lets the rest of the layout still be set.
            Image image = tagData.shows.get(0).images.get(0);
            String bigger = image.biggerUrl;
            String big = image.bigUrl;
            if (!TextUtils.isEmpty(bigger)) {
              singleImage.setUri(Uri.parse(bigger));
            } else {
              if (!TextUtils.isEmpty(big)) {
                singleImage.setUri(Uri.parse(big));
              }
              
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          

          // Set even when the image failed to load above.
          singleImage.setOnClickListener(new SingleImageClickListener(this));
          
          // The single layout shows the more button and hides close, and the multi layout below
          // does the reverse. INVISIBLE buttons are left as they are.
          if (moreButton.getVisibility() == View.GONE) {
            moreButton.setVisibility(View.VISIBLE);
          }
          
          if (closeButton.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.GONE);
          }
          
          actionText.setTextColor(getResources().getColor(R.color.recommend_tag_view_color));
          subtitleView.setText(tagData.singleDescription);
        } else {
          singleImage.setVisibility(View.GONE);
          imageCardView.setVisibility(View.VISIBLE);
          
          try {
            showData = new Show();
            showData.images = new ArrayList<>();
            images.clear();
            List<String> urls = new ArrayList<>();
            
            // Each show gives its first image, whose bigUrl is replaced by the show's imageUrl and
            // whose thumbnailUrl goes to the card; three shows give three urls. A show without
            // images throws, and the card's setData is then skipped.
            int size = tagData.shows.size();
            for (int i = 0; i < size; i++) {
              Image image = tagData.shows.get(i).images.get(0);
              showData.images.add(image);
              urls.add(image.thumbnailUrl);
              image.bigUrl = tagData.shows.get(i).imageUrl;
              images.add(image);
            }
            
            imageCardView.setIsWebPEnabled(true);
            imageCardView.setListener(cardListener);
            imageCardView.setData(urls);
          }
          catch (Exception e1) {
            e1.printStackTrace();
          }
          
          if (moreButton.getVisibility() == View.VISIBLE) {
            moreButton.setVisibility(View.GONE);
          }
          
          if (closeButton.getVisibility() == View.GONE) {
            closeButton.setVisibility(View.VISIBLE);
          }
          
          actionText.setTextColor(getResources().getColor(R.color.recommend_tag_view_color_2));

          subtitleView.setText(tagData.description);
        }
        
        // Without a brand name the info container is hidden, and its title, action text and icon
        // are not updated.
        if (tagData.brandName == null) {
          infoContainer.setVisibility(View.GONE);
        } else {
          infoContainer.setVisibility(View.VISIBLE);
          titleView.setText(tagData.brandName);
          actionText.setText(tagData.actionLabel);
          if (tagData.brandIcon != null) {
            coverImage.setUri(Uri.parse(tagData.brandIcon));
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void setListener(ItemListener listener) {
    weakListener = new WeakReference<>(listener);
  }
  
  @Override
  public final int getPosition() {
    return position;
  }
  
  @Override
  public void setPosition(int position) {
    this.position = position;
  }
  
  public final void onTitleTapped() {
    try {
      weakListener.get().onBrandClick(brand);
      TrackerManager.getInstance().track(tagData, TrackerManager.Action.ENTER);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Outside the try, so the tap is logged even when the listener call fails.
    trackTap("title");
  }
  
  public final void onBrandTapped() {
    try {
      openBrandDetail();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds a new Brand from tagData rather than using the stored field; the ENTER action is
   * tracked after the null check, so it is reached with a null tagData too.
   */
  private void openBrandDetail() throws Exception {
    if (tagData != null) {
      Brand brand = new Brand();
      brand.name = tagData.brandName;
      brand.id = tagData.brandId;
      brand.type = tagData.brandType;
      
      weakListener.get().onBrandClick(brand);
    }
    TrackerManager.getInstance().track(tagData, TrackerManager.Action.ENTER);
  }
  
  public final void onMoreTapped() {
    try {
      weakListener.get().onBrandClick(brand);
      TrackerManager.getInstance().track(tagData, TrackerManager.Action.ENTER);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    trackTap("more");
  }
  
  public final void openShare() {
    // Requires the view's Context to be an Activity, since it is cast before sharing.
    ShareHelper.share((Activity)weakContext.get(), shareListener);
  }
  
  /**
   * function names the tapped element, such as "title" or "more". card_type comes from tagData, so
   * without a tag the exception is caught and nothing is logged.
   */
  public final void trackTap(String function) {
    try {
      Map<String, String> map = new HashMap<>();
      map.put("function_tapped", function);
      map.put("card_tpl", "recommend_tag");
      map.put("card_type", tagData.cardType);
      ActionEventTracker.logEvent(weakContext.get(), "feed_card_tapped", map);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
