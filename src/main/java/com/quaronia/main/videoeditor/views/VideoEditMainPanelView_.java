/*
 * Concrete VideoEditMainPanelView that inflates view_video_editor_main_panel into itself and binds
 * its entrance views. The constructor registers the instance with its private notifier.
 * onFinishInflate inflates the layout once and fires that notifier, so onViewChanged assigns
 * mainView, skuEntrance and musicEntrance, wires the click handlers and then calls updateViews.
 * build is the code path: it calls onFinishInflate directly, since nothing else would.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class VideoEditMainPanelView_ extends VideoEditMainPanelView implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public VideoEditMainPanelView_(Context context) {
    super(context);
    init_();
  }

  public VideoEditMainPanelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static VideoEditMainPanelView build(Context context) {
    VideoEditMainPanelView_ instance = new VideoEditMainPanelView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // Guards against a second inflation and a second round of bindings if onFinishInflate is
    // called more than once.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_video_editor_main_panel, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Temporarily installs this instance's notifier as the current one so the registration lands
   * there, then puts the previous notifier back.
   */
  private void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * The result is cast to whatever type the caller assigns it to; a mismatch throws
   * ClassCastException at that assignment.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // main_view has to be a RelativeLayout or this cast throws.
    mainView = (RelativeLayout) hasViews.internalFindViewById(R.id.main_view);
    skuEntrance = hasViews.internalFindViewById(R.id.sku_entrance);
    musicEntrance = hasViews.internalFindViewById(R.id.music_entrance);
    View view_sku_entrance = skuEntrance;
    View view_filter_entrance = hasViews.internalFindViewById(R.id.filter_entrance);
    View view_stickers_entrance = hasViews.internalFindViewById(R.id.stickers_entrance);
    View view_music_entrance = musicEntrance;
    View view_slowfast_entrance = hasViews.internalFindViewById(R.id.slowfast_entrance);
    // The sku entrance's tap is sent to openTrademark; entrances whose id is absent from the
    // layout get no handler.
    if (view_sku_entrance != null) {
      view_sku_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView_.this.openTrademark();
        }
      });
    }
    if (view_filter_entrance != null) {
      view_filter_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView_.this.openFilter();
        }
      });
    }
    // Here the stickers id is stickers_entrance, unlike sticker_entrance in the second panel
    // layout.
    if (view_stickers_entrance != null) {
      view_stickers_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView_.this.openStickers();
        }
      });
    }
    if (view_music_entrance != null) {
      view_music_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView_.this.openMusic();
        }
      });
    }
    if (view_slowfast_entrance != null) {
      view_slowfast_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView_.this.openSlowFast();
        }
      });
    }
    // Called after all lookups because it reads musicEntrance, which must be present in the
    // layout.
    updateViews();
  }
}
