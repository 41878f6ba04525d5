/*
 * Shows a sticker or ad recommendation card with a cover image, title, description, footer and a
 * paster or link button, and routes taps to a URL. bindItem takes the RecommendSticker from the
 * card data and fills the views. The tap handlers read the stored record, open its url or linkUrl
 * through Router.handleUrl, and report an ENTER action to TrackerManager. Exceptions in binding
 * and routing are caught and printed, so a failure leaves the card partly filled or the tap
 * without effect.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.feed.data.RecommendSticker;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;

import unnamed.StickerData;
import unnamed.TrackerManager;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class RecommendStickerForADView extends SideSlipFeedItem
{
  static {
    RecommendStickerForADView.class.getSimpleName();
  }

  private WeakReference<Context> weakContext;
  /**
   * Stored by bindItem and read by the tap handlers to pick the URL and the record to track.
   */
  private RecommendSticker dataRec;
  protected Button linkButton;
  protected SquareDraweeView coverImage;
  protected TextView titleView;
  protected TextView footerText;
  protected Button pasterButton;
  protected TextView descriptionView;
  protected FrameLayout containerLayout;

  
  @Override
  public final void bindItem(Object item)
  {
    // Assigned before the null check, so a card without a sticker clears the stored record while
    // the views keep their old contents.
    dataRec = ((StickerData)item).recommendSticker;
    
    try
    {
      if (dataRec == null) {
        return;
      }
      // Only the first image of the first show is used. An empty list leaves the previous image
      // and still binds the text below.
      Image image = dataRec.shows.isEmpty() || dataRec.shows.get(0).images.isEmpty()
          ? null : dataRec.shows.get(0).images.get(0);
      String bigger = image == null ? null : image.biggerUrl;
      String big = image == null ? null : image.bigUrl;
      
      // biggerUrl wins, and bigUrl is used only when biggerUrl is empty. If both are empty, the
      // cover keeps its previous image.
      if (!TextUtils.isEmpty(bigger)) {
        coverImage.setUri(Uri.parse(bigger));
      } else {
        if (!TextUtils.isEmpty(big)) {
          coverImage.setUri(Uri.parse(big));
        }
        
      }
      // Unlike the image, these texts are always replaced, so a null field blanks its view.
      titleView.setText(dataRec.title);
      descriptionView.setText(dataRec.description);
      footerText.setText(dataRec.footer);
      // "paster" shows the paster button and hides the link button; "link" does the reverse. Any
      // other type leaves both as they were.
      if (dataRec.type != null) {
        if (dataRec.type.equals("paster")) {
          // The checks test only GONE and VISIBLE, so a button that is INVISIBLE stays as it is.
          if (pasterButton.getVisibility() == View.GONE) {
            pasterButton.setVisibility(View.VISIBLE);
          }
          
          if (linkButton.getVisibility() == View.VISIBLE) {
            linkButton.setVisibility(View.GONE);
          }
          
        }
        
        if (dataRec.type.equals("link")) {
          if (linkButton.getVisibility() == View.GONE) {
            linkButton.setVisibility(View.VISIBLE);
          }
          
          if (pasterButton.getVisibility() == View.VISIBLE) {
            pasterButton.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  protected final void enableWebP()
  {
    coverImage.setWebPEnabled(true);
  }
  
  public RecommendStickerForADView(Context context)
  {
    super(context);
    weakContext = new WeakReference<>(context);
    int padding = (int)getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
    setPadding(padding, 0, padding, 0);
  }
  
  public final void onTitleTapped() {
    openUrl(dataRec.url);
  }
  

  public final void onSubtitleTapped()
  {
    openUrl(dataRec.url);
  }
  
  /**
   * The link button routes linkUrl through Router.toUri. The other taps route url through
   * Uri.parse.
   */
  public final void onLinkTapped() {
    try {
      Router.handleUrl(Uri.parse(dataRec.linkUrl), new ContextRouteHandler(weakContext.get()));
      // Tracked only after routing returns; if handleUrl throws, no ENTER action is recorded.
      TrackerManager.getInstance().track(dataRec, TrackerManager.Action.ENTER);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public final void onFooterTapped() {
    openUrl(dataRec.url);
  }
  
  public final void onContainerTapped()
  {
    openUrl(dataRec.url);
  }
  
  /**
   * Uri.parse throws on a null url, so a record without a url is neither opened nor tracked.
   */
  private void openUrl(String url) {
    try {
      Router.handleUrl(Uri.parse(url), new ContextRouteHandler(weakContext.get()));
      TrackerManager.getInstance().track(dataRec, TrackerManager.Action.ENTER);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
