/*
 * Shows a third-template recommendation card with a cover image, a title and a subtitle, and opens
 * its link when tapped. bindItem unwraps the card data and passes its RecommendTpl3 to setData,
 * which fills the views. onCardTapped later reads the same stored data to route the link and log a
 * tap event. Each step catches and prints exceptions, so a missing view or bad data stops only
 * that step.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.RecommendTpl3;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ImageChangeListener;
import unnamed.ItemListener;
import unnamed.Tpl3CardData;
import unnamed.Tpl3ImageChangeListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class RecommendSideSlipTpl3View extends SideSlipFeedItem
{
  private static final String TAG = RecommendSideSlipTpl3View.class.getSimpleName();
  private RecommendTpl3 data;
  protected SquareDraweeView coverImage;
  protected TextView subtitleView;
  protected TextView titleView;
  /**
   * Held weakly so the card does not keep its Context alive; get() returns null once that Context
   * is gone.
   */
  private WeakReference<Context> weakContext;
  private ImageChangeListener imageChangeListener = new Tpl3ImageChangeListener(this);
  private int position = 0;
  
  @Override
  public final void bindItem(Object item)
  {
    Tpl3CardData cardData = (Tpl3CardData)item;
    try
    {
      setData(cardData.recommendTpl3);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  protected final void enableWebP()
  {
    coverImage.setWebPEnabled(true);
  }
  
  public RecommendSideSlipTpl3View(Context context, ItemListener listener)
  {
    super(context);
    weakContext = new WeakReference<>(context);
    setListener(listener);
    int padding = (int)getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
    setPadding(padding, 0, padding, 0);
  }
  
  public void setData(RecommendTpl3 tpl3)
  {
    try
    {
      data = tpl3;
      // The data is stored before this check, so a null argument still replaces what an earlier
      // bind stored.
      if (data == null) {
        return;
      }
      // A null title or subtitle keeps whatever text the view showed from an earlier bind.
      if (data.title != null) {
        titleView.setText(data.title);
      }
      if (data.subtitle != null) {
        subtitleView.setText(data.subtitle);
      }
      // A null or empty URL clears the image; the listener below is still attached.
      coverImage.setUri(data.imageUrl);
      coverImage.setOnImageChangeListener(imageChangeListener);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  

  @Override
  public void setListener(ItemListener listener)
  {
    new WeakReference<>(listener);
  }
  
  @Override
  public final int getPosition()
  {
    return position;
  }
  
  @Override
  public void setPosition(int position) {
    this.position = position;
  }
  
  public final void onCardTapped() {
    try {
      // Routing and tracking sit in separate try blocks, so the tap is still logged when routing
      // fails.
      Router.handleUrl(Uri.parse(data.linkUrl), new ContextRouteHandler(weakContext.get()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try {
      Map<String, String> map = new HashMap<>();
      map.put("function_tapped", "title");
      map.put("card_tpl", "recommend_tpl_3");
      map.put("card_type", data.cardType);
      ActionEventTracker.logEvent(weakContext.get(), "feed_card_tapped", map);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
