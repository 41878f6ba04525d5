/*
 * Inflates the sticker card layout once, binds the cover, buttons, texts and container to the
 * inherited fields, and attaches click listeners. The constructor registers the view with its own
 * notifier. build also calls onFinishInflate, which inflates the layout and fires onViewChanged.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.StickerCoverClickListener;
import unnamed.StickerContainerClickListener;
import unnamed.StickerLinkClickListener;
import unnamed.StickerPasterClickListener;
import unnamed.StickerRootClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendStickerForADView_
  extends RecommendStickerForADView
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();
  
  /**
   * Public, unlike the other views here; a view made this way keeps its fields unset until
   * onFinishInflate runs.
   */
  public RecommendStickerForADView_(Context context) {
    super(context);
    init_();
  }
  
  public static RecommendStickerForADView build(Context context) {
    RecommendStickerForADView_ view = new RecommendStickerForADView_(context);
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
      inflate(getContext(), R.layout.recommend_tag_thumbnail_four_view, this);
      // Must follow inflate so the lookups in onViewChanged see the new children.
      bindHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    coverImage = ((SquareDraweeView)viewFinder.internalFindViewById(R.id.image_view));
    linkButton = ((Button)viewFinder.internalFindViewById(R.id.link_button));
    // footerText maps to message_view and descriptionView to desc_view; bindItem fills them from
    // footer and description.
    footerText = ((TextView)viewFinder.internalFindViewById(R.id.message_view));
    pasterButton = ((Button)viewFinder.internalFindViewById(R.id.more_button_2));
    descriptionView = ((TextView)viewFinder.internalFindViewById(R.id.desc_view));
    containerLayout = ((FrameLayout)viewFinder.internalFindViewById(R.id.info_container));
    titleView = ((TextView)viewFinder.internalFindViewById(R.id.title_view_11));
    
    // A missing id yields null, and that view simply gets no listener.
    View view = viewFinder.internalFindViewById(R.id.action_view_3);
    if (view != null) {
      view.setOnClickListener(new StickerRootClickListener(this));
    }
    
    if (coverImage != null) {
      coverImage.setOnClickListener(new StickerCoverClickListener(this));
    }
    
    if (linkButton != null) {
      linkButton.setOnClickListener(new StickerLinkClickListener(this));
    }
    
    if (pasterButton != null) {
      pasterButton.setOnClickListener(new StickerPasterClickListener(this));
    }
    
    if (containerLayout != null) {
      containerLayout.setOnClickListener(new StickerContainerClickListener(this));
    }
    
    // Last, because it uses coverImage, which is set above.
    enableWebP();
  }

    /**
     * Resolves ids for onViewChanged with a plain findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
