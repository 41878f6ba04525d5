/*
 * Launch screen that shows a cached JPEG from external storage for the config's stay time.
 * showLauncher hands the config to the base class. When the file is present, it shows the image,
 * wires tap and skip, records a display and starts a countdown. Any missing piece or exception
 * opens the main screen immediately, and onRelease cancels the countdown on destroy.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.data.enumerable.LauncherConfig;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ImgCountDownTimer;

@EActivity
public class OneImgOpenScreenActivity extends BaseOpenScreenActivity {

	@ViewById
	protected ImageView imageView;

	@ViewById
	public TextView skipView;

	/**
	 * This is distinct from the base class's private config; init passes the value on for the base
	 * click and logging code.
	 */
	@Extra
	protected LauncherConfig config;

	private CountDownTimer timer;

	private static final String TAG = OneImgOpenScreenActivity.class
			.getSimpleName();

	@AfterViews
	protected final void showLauncher() {
		init(this, config);
		// A missing config, empty pic, unmounted storage or absent cached file goes straight
		// to the main screen.
		if (config != null && !TextUtils.isEmpty(config.pic)) {
			try {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(Environment
							.getExternalStorageDirectory().getPath()
							+ "/nice/launcherImg/launcherImgOne.jpg");
					if (file.exists()) {
						imageView.setImageURI(Uri.fromFile(file));
						imageView.setOnClickListener(contentClickListener);
						skipView.setOnClickListener(skipClickListener);
						AdLogAgent.getInstance().display(config);
						// The timer runs (stay + 1) * 1000 ms with 1000 ms ticks, so stay 5 gives
						// 6000 ms. A stay of 1 or lower goes straight to the main screen after the
						// display is recorded.
						if (config != null && config.stay > 1) {
							timer = new ImgCountDownTimer(this,
									(config.stay + 1) * 1000, 1000);
							timer.start();
						} else {
							openMainScreen();
						}
					} else {
						openMainScreen();
					}
				} else {
					openMainScreen();
				}
			} catch (Exception e) {
				e.printStackTrace();
				openMainScreen();
			}
		} else {
			openMainScreen();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected final void onRelease() {
		if (timer != null) {
			timer.cancel();
		}
	}

}
