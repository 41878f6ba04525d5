/*
 * Inflates the tag list card layout once, finds its cover, title and three thumbnail views, wires
 * one click listener, and hands the thumbnails to bindThumbnails. build runs the constructor,
 * which registers the view with its own notifier, then calls onFinishInflate so inflation fires
 * onViewChanged.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.RecommendTagThumbnailFourView;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import unnamed.TagListCardClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendTagListView_ extends RecommendTagListView implements HasViews, OnViewChangedListener
{
  /**
   * Guards the one-time inflation; repeat calls only reach the superclass.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();
  
  private RecommendTagListView_(Context context, ItemListener listener)
  {
    super(context, listener);
    init_();
  }
  
  public static RecommendTagListView build(Context context, ItemListener listener) {
    RecommendTagListView_ view = new RecommendTagListView_(context, listener);
    view.onFinishInflate();
    return view;
  }
  
  // Registers this view while its own injector is the active one, then restores the previous injector.
  private void init_() {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(bindHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }
  
  @Override
  public final void onFinishInflate()
  {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.recommend_tag_list_view, this);
      // Fires onViewChanged after inflate so the new children can be found.
      bindHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    coverImage = ((SquareDraweeView)viewFinder.internalFindViewById(R.id.cover_image_4));
    secondThumbnail = ((RecommendTagThumbnailFourView)viewFinder.internalFindViewById(R.id.second_thumbnail));
    titleView = ((TextView)viewFinder.internalFindViewById(R.id.title_view_8));
    thirdThumbnail = ((RecommendTagThumbnailFourView)viewFinder.internalFindViewById(R.id.third_thumbnail));
    firstThumbnail = ((RecommendTagThumbnailFourView)viewFinder.internalFindViewById(R.id.first_thumbnail));
    
    // Only this child, if present, gets a listener here; the cover, title and thumbnails get none.
    View view = viewFinder.internalFindViewById(R.id.action_view_4);
    if (view != null) {
      view.setOnClickListener(new TagListCardClickListener(this));
    }
    

    // Must come after the thumbnail lookups, since it collects those three fields and sets each
    // one's listener.
    bindThumbnails();
  }

    /**
     * Plain findViewById; the caller's cast chooses the view type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
