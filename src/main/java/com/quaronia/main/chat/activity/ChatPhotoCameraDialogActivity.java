/*
 * Shows a 4:3 camera preview for picking a chat photo, lets the user capture or review a photo,
 * and on send posts the photo's Uri on the EventBus and closes. launchCamera must run after the
 * views are bound: it sizes the preview and frame, wires the bottom bar, and chooses between the
 * live preview and a review of photoUri2 when that was already set. onResume and onPause pair
 * accelerometer registration with the preview's own resume and pause, and sensorManager is
 * assigned only in launchCamera. photoUri2 is shared by the startup path, the capture callback and
 * the send listener.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.camera.Preview_V2;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatByPhotoBottomView;
import com.quaronia.main.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.main.helpers.events.ChooseChatPhotoEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

public class ChatPhotoCameraDialogActivity extends PhotoEditorJumperActivity implements
		 Preview_V2.TakePictureListener {
	
	private static final String TAG = ChatPhotoCameraDialogActivity.class.getSimpleName();

	protected ImageView cancelButton;

	protected ImageView switchCameraButton;

	protected ImageView border;

	Preview_V2 preview;

	ChatByPhotoBottomView bottomView;

	RemoteDraweeView imgTakePic;

	/**
	 * Bound to the bottom bar's gallery button in launchCamera, so that button just closes this
	 * screen.
	 */
	private View.OnClickListener finishListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Forwards each accelerometer reading to the preview; it is registered in onResume and removed
	 * in onPause, so no readings arrive while paused.
	 */
	private SensorEventListener sensorListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			preview.onSensorChanged(event);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
	private SensorManager sensorManager = null;
	private Sensor accelerometer = null;
	/**
	 * Set while a camera switch is in progress; onViewsClick ignores further switch taps until a
	 * delayed task clears it 1000 ms later.
	 */
	private boolean switching = false;
	/**
	 * Uri of the photo to show and send: set from the launch extras before launchCamera runs, or
	 * by onTakePicture after a capture.
	 */
	protected Uri photoUri2;
	/**
	 * True only when the screen opened with a photo already set; a photo captured here leaves it
	 * false, which changes what cancel does.
	 */
	private boolean hasPhoto = false;


	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		// A window feature has to be requested before any content is set; the subclass sets its
		// layout only after this super call returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected void launchCamera() {
		hasPhoto = false;
		layoutBorder(border);
		layoutPhotoImage(imgTakePic);
		layoutPhotoImage(preview);
		// The only place sensorManager is set, so onResume and onPause depend on this having run
		// first; accelerometer stays null when the device reports none.
		sensorManager = (SensorManager) this.getSystemService(Activity.SENSOR_SERVICE);
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		bottomView.setOnCameraClickListener(cameraListener);
		bottomView.setOnGalleryClickListener(finishListener);
		bottomView.setOnSendClickListner(sendListener);

		// The ratio and picture size agree: 1548 × 4/3 = 2064, a 3:4 portrait frame matching the
		// views sized above.
		preview.setRatio(4d/3);
		preview.setPictureSize(1548, 2064);
		preview.setIsSquare(false);
		preview.setCameraTakePictureListener(this);
		// A photo passed in at launch skips live capture: its bitmap is decoded off the UI thread
		// and set on the UI thread, while the review state is shown at once.
		if (photoUri2 != null) {
			hasPhoto = true;
			ThreadUtils.runInBackground(new Runnable() {
				@Override
				public void run() {

					final Bitmap bitmap = NiceChatActivity.loadRotatedBitmap(photoUri2);
					ThreadUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imgTakePic.setImageBitmap(bitmap);
						}
					});

				}
			});


			showPhotoState(true);
			preview.setVisibility(View.INVISIBLE);
		} else{
			showPhotoState(false);
		}
	}

	private void layoutBorder(View border) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) border.getLayoutParams();
		// Frame is the screen width minus 28 dp, with a height of 4/3 of that; the division is
		// truncated before multiplying, so the height is always a multiple of 4: a 1000 px width
		// gives 333, then 1332.
		params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(28);
		params.height = (int) ((double)params.width / 3) * 4;
		params.topMargin = DisplayUtils.dp2px(79);
		border.setLayoutParams(params);
	}

	private void layoutPhotoImage(View imageView) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		// Sized 8 dp narrower than the border and placed 4.5 dp lower, with the same truncating
		// 4/3 height, so the photo sits inside the frame.
		params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(36);
		params.height = (int) ((double)params.width / 3) * 4;
		params.topMargin = DisplayUtils.dp2px(83.5f);
		imageView.setLayoutParams(params);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause.
		sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		preview.onResume();
		// Re-enables the capture button on every resume, whatever state showPhotoState last set.
		bottomView.getBtnCamera().setEnabled(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(sensorListener);
		preview.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
		

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onTakePicture(final Uri photoUri) {
		// Called once a capture is saved: the Uri is stored on a background thread, then the UI
		// thread shows it, hides the live preview and closes the progress dialog opened by
		// cameraListener.
		ThreadUtils.runInBackground(new Runnable() {

			@Override
			public void run() {

				photoUri2 = photoUri;

				ThreadUtils.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						imgTakePic.setUri(photoUri);
						preview.setVisibility(View.INVISIBLE);
						dismissProgressDialogOnUi();
					}
				});
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// Every exit path goes through here, so the fade-out animation applies to gallery, send,
		// cancel and background taps alike.
		overridePendingTransition(R.anim.hold_100, R.anim.fadeout_100);
	}

	/**
	 * Switches between review (captured image and cancel button shown, capture disabled) and live
	 * preview (preview and switch-camera button shown, capture enabled); the true branch leaves
	 * the preview's visibility to its callers.
	 */
	private void showPhotoState(boolean show) {
		if (show) {
			imgTakePic.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			switchCameraButton.setVisibility(View.GONE);
			bottomView.getBtnCamera().setEnabled(false);
			bottomView.setBtnCameraStatus(false);
		} else {
			imgTakePic.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			preview.setVisibility(View.VISIBLE);
			switchCameraButton.setVisibility(View.VISIBLE);
			bottomView.getBtnCamera().setEnabled(true);
			bottomView.setBtnCameraStatus(true);
		}
	}

	/**
	 * A photo supplied at launch has no live state to return to, so cancel closes the screen;
	 * after a capture here it goes back to the live preview.
	 */
	public void onCancel(View v) {
		if (hasPhoto) {
			finish();
		} else {
			showPhotoState(false);
		}
	}

	private View.OnClickListener sendListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean needSticker = hasPhoto;
			// Posts whatever photoUri2 holds at tap time, then closes.
			EventBus.getDefault().post(new ChooseChatPhotoEvent().setPhotoUri(photoUri2));
			finish();
		}
	};

	/**
	 * Tracks which camera is active for logging; toggled on each accepted switch.
	 */
	private boolean backCamera = true;

	private View.OnClickListener cameraListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The review state is entered before the capture completes, which disables the capture
			// button until onTakePicture later hides the preview.
			showPhotoState(true);
			preview.takePicture();
			showProgressDialog(null);
			logNewChatTapped("photo_taken", backCamera ? "back" : "front");
		}
	};

	public void onTakePic() {
	}

	public void onViewsClick(View view) {
		switch (view.getId()) {
		case R.id.switch_camera:
			if (switching) {
				return;
			}
			switching = true;
			// The preview stays disabled during the switch and is re-enabled together with the
			// flag by the delayed task.
			preview.setEnabled(false);
			preview.switchCamera();
			backCamera = !backCamera;
			// allow switching again after a short delay
			ThreadUtils.postDelayed(new Runnable() {
				@Override
				public void run() {
					switching = false;
					preview.setEnabled(true);
				}
			}, 1000);
			break;
		}


	}

	public void btnBackground() {
		finish();
	}

	public void logNewChatTapped(String function_tapped, String camera) { // last is used to camera
		// The event always carries function_tapped, while camera is added only when non-empty; the
		// map goes to the logging agent with this activity as context.
		Map<String, String> map = new HashMap<>();
		try {
			map.put("function_tapped", function_tapped);
			if (!TextUtils.isEmpty(camera)) {
				map.put("camera", camera);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		NiceLogAgent.onActionDelayEventByWorker(this, "new_chat_tapped", map);
	}

}
