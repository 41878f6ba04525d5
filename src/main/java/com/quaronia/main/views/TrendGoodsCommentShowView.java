/*
 * Shows a goods summary block: title, comment count, a row of user photo thumbnails or an
 * empty-photo placeholder, brand logos, and an auto-scrolling cover pager with a page indicator.
 * bind passes ShowData to setData, which fills each part from its list and skips parts whose list
 * is null or empty. setData starts the pager's auto-scroll, and window visibility changes start or
 * stop it again. Static accessors expose the Context reference and the bound data to outside
 * listeners.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.discovery.data.TrendGoodsDetail;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CoverPageChangeListener;
import unnamed.CoverPagerAdapter;
import unnamed.NoUgcClickListener;
import unnamed.UserPhotoClickListener;

/**
 * 评论晒图View
 */
public class TrendGoodsCommentShowView extends RelativeLayout implements ViewWrapper.Bindable<Object> {
  protected TextView titleText;

  protected TrendGoodsUserPhotoLayout userPhotoLayout;

  protected TrendGoodsUserPhotoNoUGCLayout noUgcLayout;

  public TextView pageText;

  protected AutoScrollViewPager pager;

  protected TrendGoodsLogoLayout logoLayout;

  protected TextView countText;
  /**
   * The last value passed to setData, kept even when it is null.
   */
  private ShowData info;
  /**
   * Weak so the view does not hold its Context; setData does nothing once the Context is gone.
   */
  private WeakReference<Context> contextRef;

  public static WeakReference getContextRef(TrendGoodsCommentShowView view) {
    return view.contextRef;
  }

  public static ShowData getInfo(TrendGoodsCommentShowView view) {
    return view.info;
  }

  public TrendGoodsCommentShowView(Context moment) {
    super(moment);
    contextRef = new WeakReference<>(moment);
  }

  public TrendGoodsCommentShowView(Context moment, AttributeSet attrs) {
    super(moment, attrs);
    contextRef = new WeakReference<>(moment);
  }

  public TrendGoodsCommentShowView(Context moment, AttributeSet attrs, int defStyle) {
    super(moment, attrs, defStyle);
    contextRef = new WeakReference<>(moment);
  }

  public void setData(ShowData showData) {
    info = showData;
    if (info != null && contextRef.get() != null) {
      if (!TextUtils.isEmpty(info.title))
        titleText.setText(info.title);
      // A count of zero or below leaves the previous text unchanged.
      if (info.commentCount > 0)
        countText.setText(String.valueOf(info.commentCount) + contextRef
            .get().getString(R.string.trend_goods_comment_show_view_string));
      if ((info.ugcDetails != null) && (info.ugcDetails.size() > 0)) {
        List<String> photoUrls = new ArrayList<>();
        // Collects at most four photo URLs across the UGC entries in order, skipping null entries
        // and entries without images; entries with 3 and 2 images yield the 3 and the first of the
        // 2.
        for (int i = 0; i < info.ugcDetails.size() && photoUrls.size() < 4; ++i) {
          TrendGoodsDetail.UgcDetail ugcDetail = info.ugcDetails.get(i);
          if ((ugcDetail != null) && (ugcDetail.images != null)
                  && (ugcDetail.images.size() > 0)) {
            for (Image image : ugcDetail.images) {
              if (photoUrls.size() < 4) {
                photoUrls.add(image.picUrl);
                continue;
              }
              break;
            }
          }
        }
        photoUrls.add(0,
                "res://" + contextRef.get().getPackageName() + "/2130839923");
        userPhotoLayout.setData(photoUrls);
        userPhotoLayout.setOnChildClickListener(new UserPhotoClickListener(this));
      } else {
        // With no photos the logo row is hidden here, but the brand check just below can show it
        // again.
        logoLayout.setVisibility(View.GONE);
        noUgcLayout.setVisibility(View.VISIBLE);
        noUgcLayout.setOnNoUgcClickListener(new NoUgcClickListener(this));
      }
      if ((info.brands == null) || (info.brands.size() <= 0))
      {
        logoLayout.setVisibility(View.GONE);
      }
      else
      {
        logoLayout.setVisibility(View.VISIBLE);
        logoLayout.setData(info.brands);
      }
      if ((info.covers != null) && (info.covers.size() > 0))
      {
        final List<String> coverUrls = extractCoverImages(info.covers);
        // coverCount is passed separately from the URL list, so the adapter and the indicator go
        // by coverCount, not by how many URLs were extracted.
        CoverPagerAdapter adapter = new CoverPagerAdapter(contextRef.get(), coverUrls, info.coverCount);
        pager.setAdapter(adapter);
        // The indicator starts at 1 because the pager is moved to item 0 below.
        pageText.setText("1/" + info.coverCount);
        pager.setOnPageChangeListener(new CoverPageChangeListener(this, adapter));
        // Auto-scroll runs every 2000 ms with cycling on; setBorderAnimation is called twice, and
        // the last call, true, is the one that holds.
        pager.setInterval(2000L);
        pager.setDirection(1);
        pager.setCycle(true);
        pager.setSlideBorderMode(2);
        pager.setBorderAnimation(false);
        pager.setAutoScrollDurationFactor(3.0D);
        pager.setBorderAnimation(true);
        pager.setCurrentItem(0);
        pager.startAutoScroll();
      }
    }
  }

  /**
   * Walks the covers in order and gathers non-empty image URLs, stopping at five; null covers,
   * null image lists and empty URLs are skipped. It never returns null.
   */
  private static List<String> extractCoverImages(List<TrendGoodsDetail.Cover> covers) {
    List<String> urls = new ArrayList<>();
    if ((covers != null) && (covers.size() > 0)) {
      for (int i = 0; i < covers.size() && urls.size() < 5; ++i) {
        TrendGoodsDetail.Cover cover = covers.get(i);
        if ((cover != null) && (cover.images != null) && (cover.images.size() > 0)) {
          for (int j = 0; j < cover.images.size() && urls.size() < 5; ++j) {
            Image image = cover.images.get(j);
            if ((image != null) && (!TextUtils.isEmpty(image.picUrl)))
              urls.add(image.picUrl);
          }
        }
      }
    }
    return urls;
  }

  @Override
  public final void bind(Object item) {
    if ((item instanceof ShowData))
      setData((ShowData) item);
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    // pager is null until the child views are looked up; the check keeps earlier visibility
    // changes from failing.
    if (pager != null) {
      if (visibility == View.VISIBLE)
        pager.startAutoScroll();
      else
        pager.stopAutoScroll();
    }
    super.onWindowVisibilityChanged(visibility);
  }

  public static final class ShowData {
    public String title;
    public List<TrendGoodsDetail.Cover> covers;
    public List<TrendGoodsDetail.UgcDetail> ugcDetails;
    public int coverCount;
    public int commentCount;
    public List<Brand> brands;
  }
}
