/*
 * Shows an auction's cover image with two pulsing rings over it. setData stores the Auction and
 * loads the cover from its tradeDesc field. startAnimation builds one AnimatorSet for both rings
 * and starts it, and the attach and detach callbacks restart or cancel that set as the view enters
 * and leaves a window. The view fields are assigned by the FeedAuctionPreviewView_ subclass, which
 * calls startAnimation right after binding them, so the rings exist before any animator targets
 * them. Position is only stored and returned.
 */
package com.quaronia.main.feed.sideslip.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.feed.data.Auction;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.Bindable;
import unnamed.ItemListener;

public class FeedAuctionPreviewView extends RelativeLayout implements Bindable {

	protected SquareDraweeView coverView;
	protected ImageView ringView;
	protected ImageView ringView2;

	/**
	 * Holds the last value given to setData, including null; getData returns it.
	 */
	public Auction auction;

	private int position = 0;

	/**
	 * Both stay null until startAnimation runs, and the lifecycle callbacks check for that before
	 * touching the set.
	 */
	private List<Animator> animators = null;

	private AnimatorSet animatorSet = null;

	@Override
	public final Object getData() {
		return this.auction;
	}

	@Override
	public void setData(Object object) {
		// An argument that is not an Auction throws ClassCastException here, outside the try of
		// the typed overload.
		setData((Auction) object);
	}

	public FeedAuctionPreviewView(Context context,
			AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * Both rings scale from 1.0 to 1.3 and fade from alpha 0.8 to 0 over 1.5 s, repeating without
	 * end. The second ring starts 900 ms later, so ring one peaks at 1.5 s and ring two at 2.4 s.
	 * Property names resolve to setScaleX, setScaleY and setAlpha.
	 */
	protected final void startAnimation() {
		animators = new ArrayList<>();
		animatorSet = new AnimatorSet();
		// An interpolator set on an AnimatorSet is applied to each child, so every ring speeds up
		// through its 1.5 s cycle instead of moving at an even rate.
		animatorSet.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ringView, "ScaleX", 1.0F, 1.3F);
		objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator1.setRepeatMode(ObjectAnimator.RESTART);
		objectAnimator1.setDuration(1500L);
		animators.add(objectAnimator1);

		ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ringView, "ScaleY", 1.0F, 1.3F);
		objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator2.setRepeatMode(ObjectAnimator.RESTART);
		objectAnimator2.setDuration(1500L);
		animators.add(objectAnimator2);

		ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(ringView, "Alpha", 0.8F, 0.0F);
		objectAnimator3.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator3.setRepeatMode(ObjectAnimator.RESTART);
		objectAnimator3.setDuration(1500L);
		animators.add(objectAnimator3);

		ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(ringView2, "ScaleX", 1.0F, 1.3F);
		objectAnimator4.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator4.setRepeatMode(ObjectAnimator.RESTART);
		objectAnimator4.setDuration(1500L);
		objectAnimator4.setStartDelay(900L);
		animators.add(objectAnimator4);

		ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(ringView2, "ScaleY", 1.0F, 1.3F);
		objectAnimator5.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator5.setRepeatMode(ObjectAnimator.RESTART);
		objectAnimator5.setDuration(1500L);
		objectAnimator5.setStartDelay(900L);
		animators.add(objectAnimator5);

		ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(ringView2, "Alpha", 0.8F, 0.0F);
		objectAnimator6.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator6.setRepeatMode(ObjectAnimator.RESTART);
		objectAnimator6.setDuration(1500L);
		objectAnimator6.setStartDelay(900L);
		animators.add(objectAnimator6);

		// playTogether starts all six at once, so the 900 ms start delays alone create the offset
		// between the rings.
		animatorSet.playTogether(animators);
		animatorSet.start();
	}

	public void setData(Auction auction) {
		try {
			this.auction = auction;
			// A null auction keeps the old cover. Any exception, such as one from a null
			// coverView, is printed and swallowed.
			if (this.auction != null) {
				this.coverView.setUri(Uri.parse(this.auction.tradeDesc));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setListener(ItemListener itemListener) {
		new WeakReference<>(itemListener);
	}

	@Override
	public final int getPosition() {
		return this.position;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the set again when the view re-enters a window after a detach cancelled it. A
		// null set means startAnimation has not run yet.
		if (this.animatorSet != null)
			this.animatorSet.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The animators repeat without end, so this cancel is what stops them once the view leaves
		// the window.
		if (this.animatorSet != null)
			this.animatorSet.cancel();
	}
}
