/*
 * A row showing the app-wide praise count from NiceApplication's zanInfo. The count is refreshed
 * on construction, on every setData, and when a NotificationCenter event of type
 * "type_follow_num_event" arrives through the default EventBus. The view is registered on the bus
 * while attached and unregistered on detach. setData ignores its argument, and setListener does
 * nothing.
 */
package com.quaronia.main.views;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import unnamed.DataView;
import org.greenrobot.eventbus.EventBus;
import unnamed.NoticeData;
import unnamed.NoticeListener;
import unnamed.PraiseClickListener;
import unnamed.ZanInfo;

public class IndexNoticePraiseView extends LinearLayout implements
		DataView<NoticeData> {

	private static final String logTag = IndexNoticePraiseView.class
			.getSimpleName();
	public WeakReference<Context> contextRef;

	private TextView zanCountText;
	private RelativeLayout praiseContainer;

	public IndexNoticePraiseView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A weak reference to the context passed in at construction.
		contextRef = new WeakReference<Context>(context);
		
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.index_notice_praise_view, this);
		
		zanCountText = (TextView) findViewById(R.id.zanCount);
		praiseContainer = (RelativeLayout) findViewById(R.id.praiseContainer);
		
		// The whole praise container handles clicks, not just the count text.
		praiseContainer.setOnClickListener(new PraiseClickListener(this));
		refreshZanCount();
	}

	public final void refreshZanCount() {
		ZanInfo zanInfo = NiceApplication.getApplication().zanInfo;
		// A null zanInfo leaves the badge as it was. A count above zero is shown, for example 5
		// shows "5"; zero or below hides the badge.
		if (zanInfo != null) {
			new StringBuilder("zan_num is : ").append(zanInfo.zanNum);
			if (zanInfo.zanNum > 0) {
				zanCountText.setVisibility(View.VISIBLE);
				zanCountText.setText(String.valueOf(zanInfo.zanNum));
			} else {
				zanCountText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setData(NoticeData data) {
		refreshZanCount();
	}

	@Override
	public void setListener(NoticeListener listener) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The check avoids registering twice when the view is attached again, since EventBus
		// rejects a duplicate registration.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDetachedFromWindow();
	}
	
	/**
	 * Because the subscription is sticky, the last sticky NotificationCenter event is delivered as
	 * soon as the view registers. POSTING runs the handler on the poster's thread.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
	public void onEvent(NotificationCenter event) {
		switch (event.getType()) {
		case "type_follow_num_event":
			// Removing the sticky event keeps later registrations from handling the same update
			// again.
			EventBus.getDefault().removeStickyEvent(event);
			try {
				refreshZanCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
