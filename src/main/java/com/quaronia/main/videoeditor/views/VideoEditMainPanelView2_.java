/*
 * Concrete VideoEditMainPanelView2 that inflates view_video_editor_main_panel_2 into itself and
 * then binds its children. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged. onViewChanged looks up the views, attaches click handlers and finally runs
 * updateViews. build creates an instance in code and calls onFinishInflate itself, because no XML
 * inflation would do it.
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

public final class VideoEditMainPanelView2_ extends VideoEditMainPanelView2 implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public VideoEditMainPanelView2_(Context context) {
    super(context);
    init_();
  }

  public VideoEditMainPanelView2_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static VideoEditMainPanelView2 build(Context context) {
    VideoEditMainPanelView2_ instance = new VideoEditMainPanelView2_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag makes inflation and binding happen once even if onFinishInflate is called again;
    // without it the layout would be added twice.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_video_editor_main_panel_2, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Makes this instance's notifier current only long enough to register this as its listener, then
   * restores whichever notifier was current before, so other views under construction keep their
   * own registration.
   */
  private void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Unchecked cast: the caller's target type must match the view with that id, or a
   * ClassCastException appears at the assignment.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // main_view must be a RelativeLayout for this cast to succeed.
    mainView = (RelativeLayout) hasViews.internalFindViewById(R.id.main_view);
    musicEntrance = hasViews.internalFindViewById(R.id.music_entrance);
    View view_trademark_entrance = hasViews.internalFindViewById(R.id.trademark_entrance);
    View view_filter_entrance = hasViews.internalFindViewById(R.id.filter_entrance);
    View view_sticker_entrance = hasViews.internalFindViewById(R.id.sticker_entrance);
    View view_tag_entrance = hasViews.internalFindViewById(R.id.tag_entrance);
    View view_music_entrance = musicEntrance;
    View view_slowfast_entrance = hasViews.internalFindViewById(R.id.slowfast_entrance);
    // A handler is attached only when its id exists in the inflated layout; a missing entrance is
    // skipped.
    if (view_trademark_entrance != null) {
      view_trademark_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView2_.this.openTrademark();
        }
      });
    }
    if (view_filter_entrance != null) {
      view_filter_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView2_.this.openFilter();
        }
      });
    }
    if (view_sticker_entrance != null) {
      view_sticker_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView2_.this.openStickers();
        }
      });
    }
    // tag_entrance is routed to openTags, which only this panel variant provides.
    if (view_tag_entrance != null) {
      view_tag_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView2_.this.openTags();
        }
      });
    }
    if (view_music_entrance != null) {
      view_music_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView2_.this.openMusic();
        }
      });
    }
    if (view_slowfast_entrance != null) {
      view_slowfast_entrance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMainPanelView2_.this.openSlowFast();
        }
      });
    }
    // Runs last because it reads musicEntrance bound above; a layout without music_entrance would
    // make it throw.
    updateViews();
  }
}
