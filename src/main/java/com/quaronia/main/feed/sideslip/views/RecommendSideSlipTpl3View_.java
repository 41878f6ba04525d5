/*
 * Inflates the third-template card layout once and binds its cover, title and subtitle views,
 * giving each a click listener. build runs the constructor, which registers the view with its own
 * notifier, then calls onFinishInflate to inflate and fire onViewChanged.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import unnamed.Tpl3CoverClickListener;
import unnamed.Tpl3SubtitleClickListener;
import unnamed.Tpl3TitleClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendSideSlipTpl3View_
  extends RecommendSideSlipTpl3View
  implements HasViews, OnViewChangedListener
{
  /**
   * Stops a second inflation when onFinishInflate runs again, since build calls it directly.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();
  
  private RecommendSideSlipTpl3View_(Context context, ItemListener listener)
  {
    super(context, listener);
    init_();
  }
  
  public static RecommendSideSlipTpl3View build(Context context, ItemListener listener) {
    RecommendSideSlipTpl3View_ view = new RecommendSideSlipTpl3View_(context, listener);
    // Calling onFinishInflate here inflates the layout and binds the children before the view is
    // returned.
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
      inflate(getContext(), R.layout.recommend_side_slip_tpl3_view, this);
      // Fires after inflate so onViewChanged can find the new child views.
      bindHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    coverImage = ((SquareDraweeView)viewFinder.internalFindViewById(R.id.image_view));
    titleView = ((TextView)viewFinder.internalFindViewById(R.id.title));
    subtitleView = ((TextView)viewFinder.internalFindViewById(R.id.title_view_6));
    
    if (coverImage != null) {
      coverImage.setOnClickListener(new Tpl3CoverClickListener(this));
    }
    
    if (subtitleView != null) {
      subtitleView.setOnClickListener(new Tpl3SubtitleClickListener(this));
    }
    
    if (titleView != null) {
      titleView.setOnClickListener(new Tpl3TitleClickListener(this));
    }
    
    // Called last because it uses coverImage, which only the lookup above sets.
    enableWebP();
  }

    /**
     * Plain findViewById lookup; the caller's cast picks the view type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
