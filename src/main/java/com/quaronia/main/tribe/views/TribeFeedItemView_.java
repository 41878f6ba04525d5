package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.AuthorClickListener;
import unnamed.AvatarClickListener2;
import unnamed.ContainerClickListener;
import unnamed.ContainerTouchListener;
import unnamed.ContentClickListener;
import unnamed.FeedActionListener;
import unnamed.ImageContainerClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.MoreClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the layout's views into the fields of TribeFeedItemView, then runs initViews.
 */
public final class TribeFeedItemView_ extends TribeFeedItemView
  implements HasViews, OnViewChangedListener
{
  private boolean viewInjected = false;
  private final OnViewChangedNotifier injectorState = new OnViewChangedNotifier();

  public TribeFeedItemView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  private TribeFeedItemView_(Context paramContext, AttributeSet paramAttributeSet, TribeFeedItemView.TribeProvider paramTribeProvider, FeedActionListener paramFeedActionListener)
  {
    super(paramContext, paramAttributeSet, paramTribeProvider, paramFeedActionListener);
    init();
  }

  // 绑定View
  @Override
  public final void onFinishInflate()
  {
    // Guarded so the layout is inflated and bound only once, even though create() calls this
    // directly and the framework may call it again.
    if (!this.viewInjected)
    {
      this.viewInjected = true;
      inflate(getContext(), 2130903811, this);
      injectorState.notifyViewChanged(this);
    }
    super.onFinishInflate();
    return;
  }

  private void init()
  {
    // Registers this view with its own injector state, then restores whichever injector was
    // current before.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injectorState);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  /**
   * Builds the view in code. onFinishInflate is invoked by hand because the view is not inflated
   * from XML.
   */
  public static TribeFeedItemView create(Context paramContext, AttributeSet paramAttributeSet, TribeFeedItemView.TribeProvider paramTribeProvider, FeedActionListener paramFeedActionListener)
  {
    TribeFeedItemView_ view = new TribeFeedItemView_(paramContext, paramAttributeSet, paramTribeProvider, paramFeedActionListener);
    view.onFinishInflate();
    return view;
  }

  @Override
  public final void onViewChanged(HasViews paramViewFinder)
  {
    this.zanCountView = (TextView)paramViewFinder.internalFindViewById(2131625917);
    this.praiseTextView = (NiceEmojiconTextView)paramViewFinder.internalFindViewById(2131625911);
    this.timeView = (TextView)paramViewFinder.internalFindViewById(com.ralviria.media.player.R.id.time);
    this.commentsLayout = (LinearLayout)paramViewFinder.internalFindViewById(2131625918);
    this.progressBar = (ProgressBar)paramViewFinder.internalFindViewById(2131624508);
    this.contentLayout = (RelativeLayout)paramViewFinder.internalFindViewById(2131624897);
    this.likeLayout = (RelativeLayout)paramViewFinder.internalFindViewById(2131624395);
    this.zanCountLayout = (RelativeLayout)paramViewFinder.internalFindViewById(2131625915);
    this.tagContainer = (TagContainerLayout)paramViewFinder.internalFindViewById(2131624875);
    this.descView = (TextView)paramViewFinder.internalFindViewById(2131624543);
    this.verifiedLayout = (LinearLayout)paramViewFinder.internalFindViewById(2131624748);
    this.likeTextView = (NiceEmojiconTextView)paramViewFinder.internalFindViewById(2131625914);
    paramViewFinder.internalFindViewById(2131625910);
    this.nameView = (TextView)paramViewFinder.internalFindViewById(2131624181);
    paramViewFinder.internalFindViewById(2131624100);
    this.moreCommentsView = (TextView)paramViewFinder.internalFindViewById(2131624898);
    this.imageView = (RemoteDraweeView)paramViewFinder.internalFindViewById(2131624336);
    this.subtitleView = (NiceEmojiconTextView)paramViewFinder.internalFindViewById(2131625916);
    this.titleView = (NiceEmojiconTextView)paramViewFinder.internalFindViewById(2131625913);
    this.avatarView = (AvatarView)paramViewFinder.internalFindViewById(2131624189);
    this.zanAvatarLayout = (TribeFeedZanAvatarLayout)paramViewFinder.internalFindViewById(2131625862);
    // Each listener is attached only when the layout contains that view.
    if (this.verifiedLayout != null)
      this.verifiedLayout.setOnClickListener(new AuthorClickListener(this));
    if (this.avatarView != null)
      this.avatarView.setOnClickListener(new AvatarClickListener2(this));
    if (this.zanCountView != null)
      this.zanCountView.setOnClickListener(new ContentClickListener(this));
    if (this.moreCommentsView != null)
      this.moreCommentsView.setOnClickListener(new MoreClickListener(this));
    if (this.likeLayout != null)
      this.likeLayout.setOnClickListener(new ContainerClickListener(this));
    if (this.likeLayout != null)
      this.likeLayout.setOnTouchListener(new ContainerTouchListener(this));
    if (this.contentLayout != null)
      this.contentLayout.setOnClickListener(new ImageContainerClickListener(this));
    // Last step, so initViews sees every field assigned above.
    initViews();
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
