package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.views.RecommendTagThumbnailFourView;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.InjectionTarget;
import unnamed.ItemListener;
import unnamed.TagListCardClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the tag list layout, binds the cover, title and three thumbnails, then hands them to
 * bindThumbnails. Create it through build.
 */
public final class RecommendTagListView_ extends RecommendTagListView implements ViewFinder, InjectionTarget
{
  private boolean inflated = false;
  private final ViewInjector bindHelper = new ViewInjector();
  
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
    ViewInjector previousInjector = ViewInjector.replaceNotifier(bindHelper);
    ViewInjector.registerTarget(this);
    ViewInjector.replaceNotifier(previousInjector);
  }
  
  @Override
  public final void onFinishInflate()
  {
    // The guard keeps the layout from being inflated twice when onFinishInflate is called again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), 2130903762, this);
      bindHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public final void bindViews(ViewFinder viewFinder)
  {
    coverImage = ((SquareDraweeView)viewFinder.findViewById(2131625758));
    secondThumbnail = ((RecommendTagThumbnailFourView)viewFinder.findViewById(2131625831));
    titleView = ((TextView)viewFinder.findViewById(2131624754));
    thirdThumbnail = ((RecommendTagThumbnailFourView)viewFinder.findViewById(2131625832));
    firstThumbnail = ((RecommendTagThumbnailFourView)viewFinder.findViewById(2131625830));
    
    // Only the card root gets a click handler here. The thumbnails receive the item listener in
    // bindThumbnails instead.
    View view = viewFinder.findViewById(2131625829);
    if (view != null) {
      view.setOnClickListener(new TagListCardClickListener(this));
    }
    

    // Must run after the three thumbnail lookups, because it collects those fields into the list.
    bindThumbnails();
  }
}
