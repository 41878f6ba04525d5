/*
 * Subclass that inflates the four-slot layout into itself and looks up the slot views by id. Each
 * constructor registers the instance as a listener on its own notifier. onFinishInflate inflates
 * once and then notifies, which runs onViewChanged to fill the inherited fields. The static build
 * methods construct an instance and call onFinishInflate directly, so a view created in code is
 * ready for setData on return.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FourShowViewLayout_ extends FourShowViewLayout implements HasViews, OnViewChangedListener {
	/**
	 * Prevents a second inflation when onFinishInflate is reached both through build and through
	 * the framework.
	 */
	private boolean viewInjected = false;
	/**
	 * A per-instance notifier with this view as its listener. Notifying it runs onViewChanged.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public FourShowViewLayout_(Context context) {
		super(context);
		registerViewHooks();
	}


	/**
	 * Calls onFinishInflate by hand, because no XML inflater calls it for a view created in code.
	 */
	public static FourShowViewLayout build(Context context) {
		FourShowViewLayout_ instance = new FourShowViewLayout_(context);
		instance.onFinishInflate();
		return instance;
	}

	public static FourShowViewLayout buildWithAttrs(Context context, AttributeSet attrs) {
		FourShowViewLayout_ instance = new FourShowViewLayout_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static FourShowViewLayout buildWithDefStyle(Context context, AttributeSet attrs, int defStyle) {
		FourShowViewLayout_ instance = new FourShowViewLayout_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	public static FourShowViewLayout buildWithDefStyleRes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		FourShowViewLayout_ instance = new FourShowViewLayout_(context, attrs, defStyle, defStyleRes);
		instance.onFinishInflate();
		return instance;
	}

	private void registerViewHooks() {
		// Registration goes to whichever notifier is current. So this view's notifier is swapped
		// in just for the call, and the previous one is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each cast must match the view type in the layout, or it throws ClassCastException.
		containerOne= (RelativeLayout) hasViews.internalFindViewById(R.id.rl_container1);
		containerTwo= (RelativeLayout) hasViews.internalFindViewById(R.id.rl_container2);
		containerThree= (RelativeLayout) hasViews.internalFindViewById(R.id.rl_container3);
		containerFour= (RelativeLayout) hasViews.internalFindViewById(R.id.rl_container4);
		pic1= (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic1);
		pic2= (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic2);
		pic3= (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic3);
		pic4= (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic4);
		videoIcon1= (ImageView) hasViews.internalFindViewById(R.id.img_video_icon1);
		videoIcon2= (ImageView) hasViews.internalFindViewById(R.id.img_video_icon2);
		videoIcon3= (ImageView) hasViews.internalFindViewById(R.id.img_video_icon3);
		videoIcon4= (ImageView) hasViews.internalFindViewById(R.id.img_video_icon4);
	}

  @Override
	public void onFinishInflate() {
		// Only the first call inflates and injects. Later calls just forward to the superclass.
		if (!viewInjected) {
			viewInjected = true;
			inflate(getContext(), R.layout.layout_four_show_view, this);
			// Must follow inflate, because the lookups in onViewChanged need the children to
			// exist.
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	public FourShowViewLayout_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerViewHooks();
	}

	public FourShowViewLayout_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerViewHooks();
	}

	public FourShowViewLayout_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		registerViewHooks();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast to whatever type the caller assigns the result to. A wrong type throws
		// ClassCastException at that assignment.
		return (T) findViewById(id);
	}
}
