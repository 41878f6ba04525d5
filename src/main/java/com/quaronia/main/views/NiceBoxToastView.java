/*
 * A toast that shows an image and a title from a NiceBox and pulses an icon. Scale goes 1 → 1.2 →
 * 1 and alpha from 1 to 0.5, each over 1200 ms, repeating forever. A subclass binds the views and
 * calls startAnimation. Attaching the view restarts the set if it has not started, and detaching
 * cancels it. setData also records a "niceBoxDisplayed" event carrying the viewer's id and gender.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.NiceBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.ActionEventTracker;

@TargetApi(12)
public class NiceBoxToastView extends LinearLayout {

	protected RemoteDraweeView photoView;
	protected TextView titleText;
	protected ImageView iconImage;

	private String imageUrl;
	private String text;

	private List<Animator> animators;
	private AnimatorSet animatorSet;

	static {
		NiceBoxToastView.class.getSimpleName();
	}

	public NiceBoxToastView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	protected final void startAnimation() {
		animators = new ArrayList<Animator>();
		animatorSet = new AnimatorSet();
		// An interpolator set on the AnimatorSet applies to every child animator.
		animatorSet.setInterpolator(new AccelerateInterpolator());
		ObjectAnimator containerAnimX = ObjectAnimator.ofFloat(iconImage,
				"ScaleX", new float[] { 1.0F, 1.2F, 1.0F });
		containerAnimX.setRepeatCount(ValueAnimator.INFINITE);
		containerAnimX.setRepeatMode(ValueAnimator.RESTART);
		containerAnimX.setDuration(1200);
		animators.add(containerAnimX);
		containerAnimX = ObjectAnimator.ofFloat(iconImage, "ScaleY",
				new float[] { 1.0F, 1.2F, 1.0F });
		containerAnimX.setRepeatCount(ValueAnimator.INFINITE);
		containerAnimX.setRepeatMode(ValueAnimator.RESTART);
		containerAnimX.setDuration(1200);
		animators.add(containerAnimX);
		containerAnimX = ObjectAnimator.ofFloat(iconImage, "Alpha",
				new float[] { 1.0F, 0.5F });
		containerAnimX.setRepeatCount(ValueAnimator.INFINITE);
		containerAnimX.setRepeatMode(ValueAnimator.RESTART);
		containerAnimX.setDuration(1200);
		animators.add(containerAnimX);
		animatorSet.playTogether(animators);
		animatorSet.start();
	}

	public void setData(NiceBox niceBox) {
		// The picture URL and text are kept in fields as well as shown.
		imageUrl = niceBox.picUrl;
		text = niceBox.text;
		photoView.setUri(Uri.parse(imageUrl));
		titleText.setText(text);
		
		Map<String, String> map = new HashMap<String, String>();
		// getCurrentUser() must return a user here; both map entries read from it.
		map.put("Viewers_ID", String.valueOf(AccountManager.getInstance()
				.getCurrentUser().uid));
		map.put("Viewers_Gender", String.valueOf(AccountManager
				.getInstance().getCurrentUser().gender));
		// The event is sent each time setData is called, not once per view.
		ActionEventTracker.onActionDelayEvent(getContext(),
				"niceBoxDisplayed", map);

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// isStarted, unlike isRunning, also counts a set waiting out a start delay. This restarts
		// the set after a cancel on an earlier detach.
		if (animatorSet != null && !animatorSet.isStarted()) {
			animatorSet.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animatorSet != null) {
			// Cancelling stops the endless loop while the view is detached.
			animatorSet.cancel();
		}
		super.onDetachedFromWindow();
	}

}
