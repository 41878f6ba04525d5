/*
 * Builds a recommend-friend card, inflates its layout once, then finds its child views and gives
 * them click listeners. build runs the constructor, which registers the view with its own
 * OnViewChangedNotifier, and then calls onFinishInflate. Inflation fires notifyViewChanged, which
 * calls back onViewChanged with this view as the finder. onViewChanged fills the inherited view
 * fields, wires a listener to each child it finds, and creates the ApiRequest presenter.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.ApiRequest;
import unnamed.FriendActionClickListener;
import unnamed.FriendAvatarClickListener;
import unnamed.FriendCloseClickListener;
import unnamed.FriendContainerClickListener;
import unnamed.FriendFollowBottomClickListener;
import unnamed.FriendFollowTopClickListener;
import unnamed.FriendRootClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFriendView_
  extends RecommendFriendView
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate call; later calls skip inflation and binding and only reach
   * the superclass.
   */
  private boolean inflated = false;
  /**
   * Holds the listener registered in init_ and is notified after inflation, so onViewChanged runs
   * once.
   */
  private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();
  
  private RecommendFriendView_(Context context, ItemListener listener)
  {
    super(context, listener);
    init_();
  }
  
  public static RecommendFriendView build(Context context, ItemListener listener)
  {
    // Calling onFinishInflate here runs inflation and onViewChanged, so the returned view already
    // has its fields and listeners.
    RecommendFriendView_ view = new RecommendFriendView_(context, listener);
    view.onFinishInflate();
    return view;
  }
  
  // Registers this view while its own injector is the active one, then restores the previous injector.
  private void init_() {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.bindHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }
  
  @Override
  public final void onFinishInflate()
  {
    if (!this.inflated) {
      this.inflated = true;
      inflate(getContext(), R.layout.recommend_friend_view, this);
      // Runs after inflate so that the lookups in onViewChanged can find the new children.
      this.bindHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    followButtonTop = ((Button)viewFinder.internalFindViewById(R.id.follow_button_top));
    followButtonBottom = ((Button)viewFinder.internalFindViewById(R.id.follow_button));
    descriptionView = ((TextView)viewFinder.internalFindViewById(R.id.index_view));
    closeButton = ((ImageButton)viewFinder.internalFindViewById(R.id.close_button));
    singleImageView = ((SquareDraweeView)viewFinder.internalFindViewById(R.id.single_image));
    statusView = ((TextView)viewFinder.internalFindViewById(R.id.message_view));
    multiImageLayout = ((LinearLayout)viewFinder.internalFindViewById(R.id.multi_image_layout_2));
    imagesCard = ((FourImageViewCardView)viewFinder.internalFindViewById(R.id.view_cover));
    nameView = ((TextView)viewFinder.internalFindViewById(R.id.title));
    avatarView = ((CircleAvatarView)viewFinder.internalFindViewById(R.id.avatar_view_2));
    
    // A lookup returns null when the layout lacks that id, and the null checks below then skip
    // wiring that view.
    View view = viewFinder.internalFindViewById(R.id.id_recommend_friend_view);
    if (view != null) {
      view.setOnClickListener(new FriendRootClickListener(this));
    }
    
    if (followButtonTop != null) {
      followButtonTop.setOnClickListener(new FriendFollowTopClickListener(this));
    }
    
    if (followButtonBottom != null) {
      followButtonBottom.setOnClickListener(new FriendFollowBottomClickListener(this));
    }
    
    if (closeButton != null) {
      closeButton.setOnClickListener(new FriendCloseClickListener(this));
    }
    
    if (avatarView != null) {
      avatarView.setOnClickListener(new FriendAvatarClickListener(this));
    }
    
    view = viewFinder.internalFindViewById(R.id.info_container);
    if (view != null) {
      view.setOnClickListener(new FriendContainerClickListener(this));
    }
    
    view = viewFinder.internalFindViewById(R.id.action_view_3);
    if (view != null) {
      view.setOnClickListener(new FriendActionClickListener(this));
    }
    

    // Created after the views are bound, it takes clickListener as it is now, so a later
    // reassignment of clickListener does not reach it.
    presenter = new ApiRequest();
    presenter.listener = clickListener;
  }

    /**
     * Resolves an id through findViewById; with the unchecked cast, a wrong type fails at the
     * caller's assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
