/*
 * Overlay for screen-recording a live stream. show() slides the start and cancel buttons up. A tap
 * on start either asks the hosting activity to begin capture or posts a stop event. EventBus
 * events then move the view between idle and recording. setRecording switches the button image,
 * cancel button, progress bar and label between the two states. On a finish event, the progress
 * reached decides between a too-short toast and the activity's share window. Capture calls reach
 * the activity only when the view's context is a NiceLiveActivityV3.
 */
package com.quaronia.main.live.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.activities.NiceLiveActivityV3;
import com.quaronia.main.live.event.CancelCaptureEvent;
import com.quaronia.main.live.event.ScreenRecordFinishEvent;
import com.quaronia.main.live.event.StartScreenRecordEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.StopScreenRecordEvent;
import unnamed.ThreadUtils;
import unnamed.ToastUtils2;

public class NiceLiveScreenRecordView extends RelativeLayout {
	protected ImageView guideImage;
	protected ProgressBar progressBar;
	protected ImageView startButton;
	protected Button cancelButton;
	protected ImageView watermarkImage;
	protected TextView recordingText;

	/**
	 * Static so the static logging helper can reach a context. Each constructor overwrites it, so
	 * it holds the context of the most recently constructed view.
	 */
	private static WeakReference<Context> contextRef;
	/**
	 * True between a StartScreenRecordEvent and the next return to idle. It decides whether a tap
	 * on the start button starts or stops recording.
	 */
	private boolean recording = false;

	public NiceLiveScreenRecordView(Context context) {
		super(context);

		init(context);
	}

	public NiceLiveScreenRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public NiceLiveScreenRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	public NiceLiveScreenRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init(context);
	}

	/**
	 * Registers with the event bus at construction and again on attach; onDetachedFromWindow
	 * unregisters it.
	 */
	private void init(Context context) {
		this.contextRef = new WeakReference<Context>(context);

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Resets to the idle state, then animates both buttons from a full screen height below up to
	 * their place over 350 ms. The empty click listener makes the overlay consume taps. With
	 * showGuide, the recording label stays hidden and the guide may show for 3 seconds. Without
	 * it, the label is shown.
	 */
	public void show(boolean showGuide) {
		setVisibility(VISIBLE);
		resetViews();
		setRecording(false);

		//动画
		ObjectAnimator recordAnimator = ObjectAnimator.ofFloat(startButton, "translationY",
				new float[]{DisplayUtils.getScreenHeight(), 0});
		recordAnimator.setDuration(350);
		recordAnimator.start();

		ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(cancelButton, "translationY",
				new float[]{DisplayUtils.getScreenHeight(), 0});
		closeAnimator.setDuration(350);
		closeAnimator.start();

		watermarkImage.setVisibility(VISIBLE);

		//重写事件
		setOnClickListener(new AlertDialogHelper.EmptyClickListener());
		if (showGuide) {
			GuideManager.getInstance().loadValue("key_capture_screen_guide", new
					GuideManager.GuideCallback() {
				@Override
				public void onValueLoaded(String value) {
					/*
					 * 如果已经提示过，则不显示提示
					 */
					if(!TextUtils.isEmpty(value) && value.equalsIgnoreCase
							("yes")) {
						return;
					}

					GuideManager.saveValueAsync("key_capture_screen_guide",
							"yes");
					showGuideTemporarily();
				}
			});
			recordingText.setVisibility(View.GONE);
		} else {
			recordingText.setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		setVisibility(GONE);
	}

	private void showGuideTemporarily() {
		guideImage.setVisibility(VISIBLE);
		ThreadUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideGuide();
			}
		}, 3000);
	}

	private void hideGuide() {
		guideImage.setVisibility(GONE);
	}

	/**
	 * Reads the progress before setRecording(false), because that call resets the bar to 0.
	 * Capture is stopped whatever the outcome. On success, progress under 10 counts as too short:
	 * 7 shows the toast and returns to idle, while 10 or more opens the share window and hides the
	 * overlay. On failure the view only returns to idle.
	 */
	private void onRecordFinished(boolean success) {
		try {
			if (getContext() instanceof NiceLiveActivityV3) {
				NiceLiveActivityV3 activity = (NiceLiveActivityV3) getContext();
				float percent = getProgress();
				setRecording(false);
				activity.stopCapture();

				if (success) {
					if (percent < 10) {
						ToastUtils2.makeText(getContext(), R.string.capture_time_too_short, Toast.LENGTH_LONG).show();
						resetRecording();
					} else {
						activity.showShareWindow();
						resetViews();
						setVisibility(GONE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetRecording() {
		setRecording(false);
	}

	public void resetViews() {
		progressBar.setProgress(0);
		progressBar.setVisibility(INVISIBLE);

		startButton.setVisibility(GONE);
		watermarkImage.setVisibility(GONE);
		recordingText.setVisibility(GONE);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public int getProgress() {
		return progressBar.getProgress();
	}


	/**
	 * While recording, the start button acts as stop and posts a StopScreenRecordEvent. Otherwise
	 * it calls the activity directly to start. Both taps are logged as audience actions. Cancel
	 * hides the view and posts a CancelCaptureEvent.
	 */
	public void onButtonClick(View view) {
		switch (view.getId()) {
			case R.id.start_capture:
				if (recording) {
					EventBus.getDefault().post(new StopScreenRecordEvent());
					logVideotapeAction("button_end", "audience");
				} else {
					startCapture();
					logVideotapeAction("button_start", "audience");
				}
				break;
			case R.id.cancel_capture:
				cancelCapture();
				break;
		}
	}

	private void startCapture() {
		if (getContext() instanceof NiceLiveActivityV3) {
			NiceLiveActivityV3 activity = (NiceLiveActivityV3) getContext();
			activity.startCapture();
		}
	}

	private void cancelCapture() {
		setVisibility(GONE);
		EventBus.getDefault().post(new CancelCaptureEvent());
	}

	/**
	 * Sends the tapped function and terminal as event arguments, using the shared static context.
	 */
	private static void logVideotapeAction(String functionTapped, String terminal) {
		Map<String, String> args = new HashMap<String, String>();
		try {
			args.put("terminal", terminal);
			args.put("function_tapped", functionTapped);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "videotape_action", args);
	}

	/**
	 * If the event was posted as sticky, removing it keeps it from being delivered again to a
	 * later sticky subscriber.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ScreenRecordFinishEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		onRecordFinished(event.success);
	}

	/**
	 * The recording state follows this event rather than the tap, so the UI switches only once
	 * capture has actually begun.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StartScreenRecordEvent event) {
		setRecording(true);
	}

	/**
	 * In both states the start button is visible and the progress restarts at 0. Recording hides
	 * cancel and shows the bar and label. Idle shows cancel, hides the label and makes the bar
	 * INVISIBLE, so it keeps its space.
	 */
	private void setRecording(boolean recording){
		this.recording = recording;
		if(recording){
			startButton.setImageResource(R.drawable.live_screen_recording_stop);
			startButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);

			recordingText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		}else{
			startButton.setImageResource(R.drawable.live_screen_recording_start);
			startButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			recordingText.setVisibility(View.GONE);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
}
