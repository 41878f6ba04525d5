/*
 * Full-screen holding screen that installs MultiDex on a background task and then ends the whole
 * process. onCreate sets up the window and layout and starts the task at once. The task installs,
 * records completion through MultiDexHelper, and then, on the UI thread, finishes the activity and
 * exits the process.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.quaronia.main.R;
import com.quaronia.utils.MultiDexHelper;

import unnamed.Logger;

public class LoadDexActivity extends Activity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		Logger.e("loadDex", "onCreate");
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.hold_50, R.anim.hold_50);
		setContentView(R.layout.activity_loaddex);
		// Started immediately with no arguments; doInBackground always returns null.
		new DexInstallTask().execute();
	}

	// Back is ignored while the dex files are being installed
	@Override
	public void onBackPressed() {
		return;
	}

	class DexInstallTask extends AsyncTask<Object, Object, Object> {
		private DexInstallTask() {
		}

		@Override
		protected Object doInBackground(Object[] params) {
			Logger.e("loadDex", "doInBackground");
			// An install failure is logged and swallowed. installFinish is then skipped, but
			// onPostExecute still finishes and exits.
			try {
				MultiDex.install(getApplication());
				Logger.e("loadDex", "install finish");
				MultiDexHelper.installFinish(getApplication());
			} catch (Exception e) {
				Logger.e("loadDex", e.getLocalizedMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			Logger.e("loadDex", "get install finish");
			finish();
			overridePendingTransition(R.anim.hold_50, R.anim.hold_50);
			// Ends the process right after finishing, so nothing else in this process runs
			// afterward.
			System.exit(0);
		}
	}
}
