/*
 * ViewPager for story scenes that can be locked against swiping and that inspects each finished
 * drag. The first move of a drag records the start x and the current page. On release it reports
 * drags past the first or last page to an edge listener and posts a StorySceneRestartEvent when
 * the page did not change. Otherwise it logs a slide analytics event. setCanScroll(false) turns
 * off both interception and touch handling.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;

public class StoryDetailViewPager extends ViewPager {
	private static final String TAG = StoryDetailViewPager.class.getSimpleName();

	/**
	 * Drag start, captured at the first ACTION_MOVE; position is -1 whenever no drag is being
	 * tracked.
	 */
	private float downX, downY;
	private int position = -1;
	private boolean dragging = false;

	private boolean canScroll = true;
	private WeakReference<Context> contextRef;

	public StoryDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		contextRef = new WeakReference<Context>(context);
	}

	public StoryDetailViewPager(Context context) {
		this(context, null);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll) {
			return false;
		}

		// The superclass handles paging first, so getCurrentItem in the ACTION_UP branch already
		// reflects any page change made by this gesture.
		final boolean result = super.onTouchEvent(ev);
		Logger.e(TAG, "onTouchEvent..." + result + "..." + ev.getAction());
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_CANCEL:
				resetGesture();
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			// A second finger discards the recorded drag, so the next move starts recording again
			// from the new coordinates.
			case MotionEvent.ACTION_POINTER_DOWN:
				resetGesture();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					dragging = true;
					downX = ev.getX();
					downY = ev.getY();
					position = getCurrentItem();
				}
				return true;
			case MotionEvent.ACTION_UP:
				boolean enableScene = true;
				boolean trackSlide = dragging;
				Logger.e(TAG, "downX-" + downX + " , ev.getX()-" + ev.getX() + " , pos..." + position);

				// Edge checks need 100 px of travel. On page 0, a drag starting at downX 50 and
				// released at 180 moves 130 px right and fires onFirstEdgeDrag. On the last page,
				// a leftward drag of 100 px or more fires onLastEdgeDrag. Either edge hit
				// suppresses the restart event.
				if (dragging && edgeListener != null) {
					// 第一页，向右滑动
					if (position == 0 && ev.getX() - downX >= 100) {
						edgeListener.onFirstEdgeDrag();
						enableScene = false;
					}

					// 最后一页，向左滑动
					if (position == getAdapter().getCount() - 1 && downX - ev.getX() >= 100) {
						edgeListener.onLastEdgeDrag();
						enableScene = false;
					}

					// With no edge hit and the page unchanged, the scene is restarted and the
					// slide is not logged.
					if (enableScene) {
						//如果lastPos和当前pos相同，表示页面没有改变
						if (position == getCurrentItem()) {
							EventBus.getDefault().post(new StorySceneRestartEvent());
							trackSlide = false;
						}
					}
				}

				//上报ViewPage手动滑动的事件
				if(trackSlide) {
					trackSlideEvent();
				}

				resetGesture();
				return true;
			default:
				break;
		}

		return result;
	}

	private void resetGesture() {
		dragging = false;
		downX = 0;
		downY = 0;
		position = -1;
	}

	private void trackSlideEvent() {
		Context context = contextRef.get();
		if (context != null) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("function_tapped", "Slide");
			NiceLogAgent.onActionDelayEventByWorker(context, "Story_View_Action",
					hashMap);
		}
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	private OnEdgeItemScrollListener edgeListener;

	public void setOnEdgeItemScrollListener(OnEdgeItemScrollListener listener) {
		this.edgeListener = listener;
	}

	public interface OnEdgeItemScrollListener {
		void onFirstEdgeDrag();
		void onLastEdgeDrag();
	}
}
