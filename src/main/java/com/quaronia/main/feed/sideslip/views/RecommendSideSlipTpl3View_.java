package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.InjectionTarget;
import unnamed.ItemListener;
import unnamed.Tpl3CoverClickListener;
import unnamed.Tpl3SubtitleClickListener;
import unnamed.Tpl3TitleClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the template-3 card layout and binds its cover, title and subtitle.
 * Create it through build.
 */
public final class RecommendSideSlipTpl3View_
  extends RecommendSideSlipTpl3View
  implements ViewFinder, InjectionTarget
{
  private boolean inflated = false;
  private final ViewInjector bindHelper = new ViewInjector();
  
  private RecommendSideSlipTpl3View_(Context context, ItemListener listener)
  {
    super(context, listener);
    init_();
  }
  
  /**
   * build triggers onFinishInflate, so the three views are bound before the card is returned.
   */
  public static RecommendSideSlipTpl3View build(Context context, ItemListener listener) {
    RecommendSideSlipTpl3View_ view = new RecommendSideSlipTpl3View_(context, listener);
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
    // The guard keeps the layout from being inflated and bound a second time when onFinishInflate
    // runs again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), 2130903769, this);
      bindHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public final void bindViews(ViewFinder viewFinder)
  {
    coverImage = ((SquareDraweeView)viewFinder.findViewById(2131624318));
    titleView = ((TextView)viewFinder.findViewById(R.id.title));
    subtitleView = ((TextView)viewFinder.findViewById(2131624715));
    
    // Cover, subtitle and title each get their own listener. A view missing from the layout is
    // left without one.
    if (coverImage != null) {
      coverImage.setOnClickListener(new Tpl3CoverClickListener(this));
    }
    
    if (subtitleView != null) {
      subtitleView.setOnClickListener(new Tpl3SubtitleClickListener(this));
    }
    
    if (titleView != null) {
      titleView.setOnClickListener(new Tpl3TitleClickListener(this));
    }
    
    // Must follow the coverImage lookup, because enableWebP dereferences that field.
    enableWebP();
  }
}
