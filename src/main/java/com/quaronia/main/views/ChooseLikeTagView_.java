/*
 * Binds ChooseLikeTagView's container, icon and two text views with AndroidAnnotations. Each of
 * the three constructors registers this object on its own injector. onFinishInflate inflates
 * choose_like_tag_view into this view once, and the notification it sends makes onViewChanged look
 * up the four views by id. An instance made in code through these constructors needs
 * onFinishInflate called before bindTag or setChooseListener; otherwise those fields stay null.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseLikeTagView_ extends ChooseLikeTagView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public ChooseLikeTagView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Registration runs under this view's injector only, and the previous global notifier is
    // restored at once.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public ChooseLikeTagView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public ChooseLikeTagView_(Context context) {
    super(context);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final void onFinishInflate() {
    // Later calls skip inflation and only reach the parent callback, so the layout is never added
    // twice.
    if (!this.inflated) {
      this.inflated = true;
      ChooseLikeTagView_.inflate(this.getContext(), R.layout.choose_like_tag_view, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    // Ids come from the choose_like_tag_view layout; an id that is not found leaves its field
    // null.
    container = (RelativeLayout) finder.internalFindViewById(R.id.container_6);
    iconView = (ImageView) finder.internalFindViewById(R.id.icon_view_2);
    primaryText = (TextView) finder.internalFindViewById(R.id.primary_text);
    secondaryText = (TextView) finder.internalFindViewById(R.id.secondary_text);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
