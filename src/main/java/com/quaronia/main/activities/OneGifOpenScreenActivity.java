/*
 * Launch screen that shows a cached GIF from external storage for the config's stay time.
 * showLauncher hands the config to the base class. If the file is present, it shows the file,
 * wires tap and skip, records a display and starts a countdown. Every other path opens the main
 * screen at once, and onRelease cancels the countdown on destroy.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.data.enumerable.LauncherConfig;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GifCountDownTimer;

@EActivity
public class OneGifOpenScreenActivity extends BaseOpenScreenActivity {

	@ViewById
	protected GifImageView gifView;

	@ViewById
	public TextView skipView;

	/**
	 * This is separate from the base class's private config; init hands the value over so the base
	 * click and logging helpers see it.
	 */
	@Extra
	protected LauncherConfig config;

	private CountDownTimer timer;

	private static final String TAG = OneGifOpenScreenActivity.class
			.getSimpleName();

	@AfterViews
	protected final void showLauncher() {
		init(this, config);
		// A missing config, empty gifPic, unmounted storage or absent cached file goes straight to
		// the main screen.
		if (config != null && !TextUtils.isEmpty(config.gifPic)) {
			try {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(Environment
							.getExternalStorageDirectory().getPath()
							+ "/nice/launcherImg/launcherGif.gif");
					if (file.exists()) {
						gifView.setImageURI(Uri.fromFile(file));
						gifView.setOnClickListener(contentClickListener);
						skipView.setOnClickListener(skipClickListener);
						AdLogAgent.getInstance().display(config);
						// The countdown runs (stay + 1) seconds and ticks each second, so stay 3
						// gives 4000 ms. A stay of 1 or less leaves for the main screen right
						// after the display is recorded.
						if (config != null && config.stay > 1) {
							timer = new GifCountDownTimer(this,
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
