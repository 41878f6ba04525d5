/*
 * Binds CustomButtonsView's two rows, four icon views, four labels and four button containers with
 * AndroidAnnotations, and attaches a click listener to each container. Each constructor registers
 * this object on its own injector. onFinishInflate inflates custom_buttons_view once and notifies
 * the injector, which calls onViewChanged. That method looks up every view by id, wires the
 * containers and finally calls collectViews so the base class's lists see the bound views.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviria.media.player.R;

import unnamed.FirstButtonClickListener;
import unnamed.FourthButtonClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SecondButtonClickListener;
import unnamed.ThirdButtonClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomButtonsView_ extends CustomButtonsView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public CustomButtonsView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Registration runs under this view's injector only; the previous global notifier is restored
    // right after.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public CustomButtonsView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public CustomButtonsView_(Context context) {
    super(context);
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final void onFinishInflate() {
    // Later calls skip inflation, which also keeps collectViews from being reached a second time
    // and doubling the lists.
    if (!this.inflated) {
      this.inflated = true;
      CustomButtonsView_.inflate(this.getContext(), R.layout.custom_buttons_view, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    buttonContainer4 = (RelativeLayout) finder.internalFindViewById(R.id.button_container4);
    iconView2 = (RemoteDraweeView) finder.internalFindViewById(R.id.icon_view2);
    iconView3 = (RemoteDraweeView) finder.internalFindViewById(R.id.icon_view3);
    labelView3 = (TextView) finder.internalFindViewById(R.id.label_view3);
    buttonContainer1 = (RelativeLayout) finder.internalFindViewById(R.id.button_container1);
    buttonContainer3 = (RelativeLayout) finder.internalFindViewById(R.id.button_container3);
    labelView4 = (TextView) finder.internalFindViewById(R.id.label_view4);
    firstRow = (LinearLayout) finder.internalFindViewById(R.id.first_row);
    labelView1 = (TextView) finder.internalFindViewById(R.id.label_view1);
    secondRow = (LinearLayout) finder.internalFindViewById(R.id.second_row);
    iconView4 = (RemoteDraweeView) finder.internalFindViewById(R.id.icon_view4);
    iconView1 = (RemoteDraweeView) finder.internalFindViewById(R.id.icon_view1);
    buttonContainer2 = (RelativeLayout) finder.internalFindViewById(R.id.button_container2);
    // The second label is looked up by the text2 id, unlike the label_view ids used for the
    // others.
    labelView2 = (TextView) finder.internalFindViewById(R.id.text2);
    // Each listener is attached only when its container was found. A container that was not found
    // gets no listener and sits as null in the lists.
    if (buttonContainer1 != null) {
      buttonContainer1.setOnClickListener(new FirstButtonClickListener(this));
    }
    if (buttonContainer2 != null) {
      buttonContainer2.setOnClickListener(new SecondButtonClickListener(this));
    }
    if (buttonContainer3 != null) {
      buttonContainer3.setOnClickListener(new ThirdButtonClickListener(this));
    }
    if (buttonContainer4 != null) {
      buttonContainer4.setOnClickListener(new FourthButtonClickListener(this));
    }
    // Called last so each list slot holds the bound view rather than null. setData depends on this
    // having run.
    collectViews();
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
