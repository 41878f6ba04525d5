/*
 * Subclass that inflates view_thumbnail_profile_replay_view into the parent and binds four fields
 * plus the click handlers. The constructor registers with its own notifier. onFinishInflate
 * inflates once and fires onViewChanged, which looks up views and attaches listeners. The count
 * text opens the replay list, while the image, the live icon and the container all run
 * onLatestLiveClicked. build inflates instances made in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThumbnailProfileReplayItemView_ extends ThumbnailProfileReplayItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate, so later calls skip inflation and binding.
   */
  private boolean viewInjected = false;
  private final OnViewChangedNotifier hierarchyNotifier = new OnViewChangedNotifier();

  public ThumbnailProfileReplayItemView_(Context context, AttributeSet attr) {
    super(context, attr);
    registerViewChangeListener();
  }

  public static ThumbnailProfileReplayItemView build(Context context, AttributeSet attrs) {
    ThumbnailProfileReplayItemView_ instance = new ThumbnailProfileReplayItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  private void registerViewChangeListener() {
    // Swaps in this instance's notifier only for registration, then restores the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(hierarchyNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    image = hasViews.internalFindViewById(R.id.img);
    countText = hasViews.internalFindViewById(R.id.tv_count);
    nameText = hasViews.internalFindViewById(R.id.live_name);
    descText = hasViews.internalFindViewById(R.id.live_desc);
    // Looked up only to attach listeners, not stored in fields.
    View view_iv_live = hasViews.internalFindViewById(R.id.iv_live);
    View view_container = hasViews.internalFindViewById(R.id.container);
    // Reuses the field just assigned instead of a second lookup; a null view is skipped.
    View view_countText = countText;
    if (view_countText != null) {
      view_countText.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          ThumbnailProfileReplayItemView_.this.onLiveListClicked();
        }
      });
    }
    // Same reuse for the cover image, which leads to the latest-replay handler.
    View view_image = image;
    if (view_image != null) {
      view_image.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          ThumbnailProfileReplayItemView_.this.onLatestLiveClicked();
        }
      });
    }
    // Views missing from the layout are skipped without error, so that tap target simply does
    // nothing.
    if (view_iv_live != null) {
      view_iv_live.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          ThumbnailProfileReplayItemView_.this.onLatestLiveClicked();
        }
      });
    }
    if (view_container != null) {
      view_container.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          ThumbnailProfileReplayItemView_.this.onLatestLiveClicked();
        }
      });
    }
  }

  @Override
  public void onFinishInflate() {
    if (!viewInjected) {
      viewInjected = true;
      // Inflates the layout's children into this view itself as their parent.
      View.inflate(getContext(), R.layout.view_thumbnail_profile_replay_view, this);
      hierarchyNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; a mismatched field type fails with ClassCastException at the assignment.
    return (T) findViewById(id);
  }
}
