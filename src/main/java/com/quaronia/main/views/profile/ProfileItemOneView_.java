/*
 * Subclass of ProfileItemOneView that inflates profile_item_one_view into itself, binds each
 * @ViewById field by id, wires the verify and avatar click handlers, and then calls initListeners.
 * Each constructor registers the view with its own notifier. The first onFinishInflate inflates
 * the layout and fires that notifier, which calls onViewChanged. The static build methods call
 * onFinishInflate right away, so a view created in code is ready to use.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.main.R;

public final class ProfileItemOneView_ extends ProfileItemOneView
    implements HasViews, OnViewChangedListener {

  /**
   * Stops a repeated onFinishInflate from adding the layout's children a second time.
   */
  private boolean viewsInjected = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public static ProfileItemOneView build(Context context) {
    ProfileItemOneView_ instance = new ProfileItemOneView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static ProfileItemOneView buildWithAttrs(Context context, AttributeSet attrs) {
    ProfileItemOneView_ instance = new ProfileItemOneView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static ProfileItemOneView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
    ProfileItemOneView_ instance = new ProfileItemOneView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  public ProfileItemOneView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public ProfileItemOneView_(Context context) {
    super(context);
    initInjection();
  }

  public ProfileItemOneView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initInjection();
  }

  private void initInjection() {
    // Swaps in this view's notifier so the registration lands on it. It then restores the previous
    // notifier so other views are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    containerLayout = hasViews.internalFindViewById(R.id.layout_one_container);
    niceIcon = hasViews.internalFindViewById(R.id.nice_n);
    verifyInfoText = hasViews.internalFindViewById(R.id.txt_verify_info);
    arrowImage = hasViews.internalFindViewById(R.id.img_arrow);
    userInfoText = hasViews.internalFindViewById(R.id.txt_user_info);
    praisedInfoText = hasViews.internalFindViewById(R.id.txt_praised_info);
    livePraisedInfoText = hasViews.internalFindViewById(R.id.txt_live_praised_info);
    usernameText = hasViews.internalFindViewById(R.id.username);
    followButton = hasViews.internalFindViewById(R.id.follow_btn);
    followImage = hasViews.internalFindViewById(R.id.follow_img);
    followText = hasViews.internalFindViewById(R.id.follow_text);
    profileEditButton = hasViews.internalFindViewById(R.id.profile_edit);
    likeGuideImage = hasViews.internalFindViewById(R.id.img_avatar_like_guide);
    praiseContainer = hasViews.internalFindViewById(R.id.praise_container);
    {
      // The verify handler is attached only if the layout contains nice_authentication.
      View view = hasViews.internalFindViewById(R.id.nice_authentication);
      if (view!= null) {
        view.setOnClickListener(new  OnClickListener() {
          @Override
          public void onClick(View target) {
            ProfileItemOneView_.this.onVerifyClick();
          }
        });
      }
    }
    {
      // Avatar taps go to onAvatarClick on the same container that getHeaderViewFirstView returns.
      View view = containerLayout;
      if (view!= null) {
        view.setOnClickListener(new  OnClickListener() {
          @Override
          public void onClick(View target) {
            ProfileItemOneView_.this.onAvatarClick();
          }
        });
      }
    }
    // Runs last, so followButton is already bound when its listener is set.
    initListeners();
  }

  @Override
  public void onFinishInflate() {
    if (!viewsInjected) {
      viewsInjected = true;
      // Adds the layout's children to this view. The notify call then binds the fields and
      // attaches the click handlers.
      inflate(getContext(), R.layout.profile_item_one_view, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
