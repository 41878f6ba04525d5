/*
 * Subclass that supplies the publish fragment's layout and fills its view fields. onCreate
 * registers this fragment on its own view-change notifier. onCreateView inflates
 * fragment_publish_post unless the parent returns a view, and onViewCreated then notifies.
 * onViewChanged looks up each view by id and calls initViews. FragmentBuilder is the way to create
 * instances with arguments.
 */
package com.quaronia.main.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.publish.view.GridChooseImageView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PublishPostFragment_ extends PublishPostFragment
    implements OnViewChangedListener, HasViews {
  private View rootView_;

  private final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only while registering and running super.onCreate, so this
    // fragment's listener lands on viewDelegate and the previous notifier is restored.
    OnViewChangedNotifier oldViewDelegate = OnViewChangedNotifier.replaceNotifier(viewDelegate);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldViewDelegate);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView has stored a root view, lookups return null instead of throwing.
    if (rootView_ == null) {
      return null;
    }
    return (T) rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The parent's own view wins, and the layout is inflated only when it returns null.
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_publish_post, container, false);
    }
    return rootView_;
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifying after super.onViewCreated lets the parent finish its own setup before the views
    // are bound and initViews runs.
    viewDelegate.notifyViewChanged((HasViews) this);
  }

  public static FragmentBuilder builder() {
    return new FragmentBuilder();
  }

  public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, PublishPostFragment> {

    @Override
    public PublishPostFragment build() {
      return buildFragment();
    }

    public PublishPostFragment buildFragment() {
      PublishPostFragment_ fragment_ = new PublishPostFragment_();
      // args come from the base builder and hold whatever arguments were added through it before
      // building.
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All fields are assigned before initViews is called at the end, since initViews uses them
    // directly.
    iv_return = (ImageView) hasViews.internalFindViewById(R.id.iv_return);
    tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    tv_publish = (TextView) hasViews.internalFindViewById(R.id.tv_publish);
    publish_content_text = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.publish_content_text);
    grid_choose_view = (GridChooseImageView) hasViews.internalFindViewById(R.id.grid_choose_view);
    rl_edit = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_edit);
    scroll_view = (NestedScrollView) hasViews.internalFindViewById(R.id.scroll_view);
    iv_choose_pic = (ImageView) hasViews.internalFindViewById(R.id.iv_choose_pic);
    iv_at_people = (ImageView) hasViews.internalFindViewById(R.id.iv_at_people);
    iv_choose_topic = (ImageView) hasViews.internalFindViewById(R.id.iv_choose_topic);
    ll_bottom_menu = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_menu);
    rl_root = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_root);
    fl_choose_pic = (FrameLayout) hasViews.internalFindViewById(R.id.fl_choose_pic);
    fl_at_people = (FrameLayout) hasViews.internalFindViewById(R.id.fl_at_people);
    fl_choose_topic = (FrameLayout) hasViews.internalFindViewById(R.id.fl_choose_topic);
    tv_content_count = (TextView) hasViews.internalFindViewById(R.id.tv_content_count);
    initViews();
  }
}
