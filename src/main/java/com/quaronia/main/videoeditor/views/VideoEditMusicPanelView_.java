/*
 * Concrete VideoEditMusicPanelView created only from XML, through the attribute constructor. The
 * constructor registers the instance with its own notifier, and onFinishInflate then inflates
 * video_edit_music_list_view_layout once and fires that notifier. onViewChanged binds
 * recyclerView, makes btn_back close the panel through closeMusicsPanel, and calls init.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class VideoEditMusicPanelView_ extends VideoEditMusicPanelView implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public VideoEditMusicPanelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.video_edit_music_list_view_layout, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Swaps this instance's notifier in just for the registration and then restores the previous
   * one.
   */
  private void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.musics_panel_rv);
    View btn_back = hasViews.internalFindViewById(R.id.btn_back);
    if (btn_back != null) {
      btn_back.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoEditMusicPanelView_.this.closeMusicsPanel();
        }
      });
    }
    // init must come after the recyclerView lookup because setupList configures that view;
    // musics_panel_rv must exist and be a RecyclerView.
    init();
  }
}
