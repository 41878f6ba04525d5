/*
 * Subclass that builds the rank row's content. It inflates view_user_rank into itself once, then
 * fires its notifier. onViewChanged then finds the four child views, wires taps on the avatar and
 * name to onUserClick and calls initLayout. The create methods call onFinishInflate themselves for
 * views made in code. The inflated flag keeps a second call from inflating again.
 */
package com.quaronia.main.shop.rank.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserRankView_ extends UserRankView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

  public UserRankView_(Context context) {
    super(context);
    registerViewChangeListener();
  }

  public UserRankView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangeListener();
  }

  public UserRankView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    registerViewChangeListener();
  }

  public static UserRankView create(Context context) {
    UserRankView_ instance = new UserRankView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static UserRankView createWithAttributes(Context context, AttributeSet attrs) {
    UserRankView_ instance = new UserRankView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static UserRankView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
    UserRankView_ instance = new UserRankView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  private void registerViewChangeListener() {
    // The notifier is swapped only around registration, so this view's listener goes to its own
    // notifier and the previous notifier is restored.
    OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
	OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
  }

  @Override
  public void onViewChanged(HasViews finder) {
      rankView = (TextView) finder.internalFindViewById(R.id.tv_rank);
      avatarView = (Avatar40View) finder.internalFindViewById(R.id.avatar);
      nameView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_name);
      numView = (TextView) finder.internalFindViewById(R.id.tv_num);
      // Listeners are attached only to views the layout provides; a missing id leaves its field
      // null and skips its listener.
      if (avatarView != null) {
          avatarView.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View view) {
                  onUserClick();
              }
          });
      }
      if (nameView != null) {
          nameView.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View view) {
                  onUserClick();
              }
          });
      }
    // initLayout runs last, after the children are found, and sets the row's layout params.
    initLayout();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.view_user_rank, this);
      // Firing here, after inflation, is what fills the view fields; until then they are null and
      // bindData would throw on the first setText.
      viewChangeNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong field type shows up as a ClassCastException in
    // onViewChanged.
    return (T) findViewById(id);
  }
}
