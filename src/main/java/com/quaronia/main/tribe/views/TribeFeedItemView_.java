/*
 * Inflates the tribe feed item layout into the view, binds its child views to the parent's fields,
 * wires their click and touch listeners, then calls initViews. The constructor registers the view
 * with its own OnViewChangedNotifier. onFinishInflate inflates the layout once and notifies, which
 * runs onViewChanged. Views built in code must go through create, which calls onFinishInflate
 * itself.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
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

public final class TribeFeedItemView_ extends TribeFeedItemView
  implements HasViews, OnViewChangedListener
{
  /**
   * Makes onFinishInflate inflate the layout only on its first call, even when create and the
   * framework both call it.
   */
  private boolean viewInjected = false;
  private final OnViewChangedNotifier injectorState = new OnViewChangedNotifier();

  public TribeFeedItemView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  private TribeFeedItemView_(Context context, AttributeSet attrs, TribeFeedItemView.TribeProvider tribeProvider, FeedActionListener feedActionListener)
  {
    super(context, attrs, tribeProvider, feedActionListener);
    init();
  }

  // 绑定View
  @Override
  public final void onFinishInflate()
  {
    if (!this.viewInjected)
    {
      this.viewInjected = true;
      inflate(getContext(), R.layout.tribe_feed_item_view, this);
      injectorState.notifyViewChanged(this);
    }
    super.onFinishInflate();
    return;
  }

  /**
   * replaceNotifier swaps the static notifier, so the registration lands on this view's own
   * notifier; restoring the previous one keeps other views' injection unaffected.
   */
  private void init()
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectorState);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * The only way to use the provider constructor, which is private; it triggers inflation and
   * binding before returning.
   */
  public static TribeFeedItemView create(Context context, AttributeSet attrs, TribeFeedItemView.TribeProvider tribeProvider, FeedActionListener feedActionListener)
  {
    TribeFeedItemView_ view = new TribeFeedItemView_(context, attrs, tribeProvider, feedActionListener);
    view.onFinishInflate();
    return view;
  }

  /**
   * Any id missing from the layout leaves its field null, and listeners are attached only to views
   * that were found. initViews at the end still dereferences imageView, praiseTextView and
   * commentsLayout.
   */
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.zanCountView = (TextView)hasViews.internalFindViewById(R.id.zan_count_view);
    this.praiseTextView = (NiceEmojiconTextView)hasViews.internalFindViewById(R.id.praise_text_view);
    this.timeView = (TextView)hasViews.internalFindViewById(com.ralviria.media.player.R.id.time);
    this.commentsLayout = (LinearLayout)hasViews.internalFindViewById(R.id.comments_layout);
    this.progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.progress_bar_2);
    this.contentLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.content_layout_2);
    this.likeLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.mention_check_box);
    this.zanCountLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.zan_count_layout);
    this.tagContainer = (TagContainerLayout)hasViews.internalFindViewById(R.id.hint_image);
    this.descView = (TextView)hasViews.internalFindViewById(R.id.desc_view);
    this.verifiedLayout = (LinearLayout)hasViews.internalFindViewById(R.id.verified_layout);
    this.likeTextView = (NiceEmojiconTextView)hasViews.internalFindViewById(R.id.like_text_view_2);
    hasViews.internalFindViewById(R.id.id_tribe_feed_item_view);
    this.nameView = (TextView)hasViews.internalFindViewById(R.id.name_input);
    hasViews.internalFindViewById(R.id.view_cover);
    this.moreCommentsView = (TextView)hasViews.internalFindViewById(R.id.more_comments_view);
    this.imageView = (RemoteDraweeView)hasViews.internalFindViewById(R.id.image_view_2);
    this.subtitleView = (NiceEmojiconTextView)hasViews.internalFindViewById(R.id.subtitle_view_2);
    this.titleView = (NiceEmojiconTextView)hasViews.internalFindViewById(R.id.title_view_13);
    this.avatarView = (AvatarView)hasViews.internalFindViewById(R.id.avatar_view_2);
    this.zanAvatarLayout = (TribeFeedZanAvatarLayout)hasViews.internalFindViewById(R.id.zan_avatar_layout);
    if (this.verifiedLayout != null)
      this.verifiedLayout.setOnClickListener(new AuthorClickListener(this));
    if (this.avatarView != null)
      this.avatarView.setOnClickListener(new AvatarClickListener2(this));
    if (this.zanCountView != null)
      this.zanCountView.setOnClickListener(new ContentClickListener(this));
    if (this.moreCommentsView != null)
      this.moreCommentsView.setOnClickListener(new MoreClickListener(this));
    // The like layout gets both a click listener and a touch listener, serving taps and
    // press-and-hold.
    if (this.likeLayout != null)
      this.likeLayout.setOnClickListener(new ContainerClickListener(this));
    if (this.likeLayout != null)
      this.likeLayout.setOnTouchListener(new ContainerTouchListener(this));
    if (this.contentLayout != null)
      this.contentLayout.setOnClickListener(new ImageContainerClickListener(this));
    initViews();
  }

    /**
     * Unchecked cast; a caller that assigns the result to the wrong view type gets a
     * ClassCastException.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
