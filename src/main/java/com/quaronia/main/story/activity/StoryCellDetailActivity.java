/*
 * Shows one story cell in a StoryCellDetailFragment built from the cellId, sceneId and sceneType
 * extras. A share uid returned by a child activity is held until onResume, where the fragment's
 * share dialog is opened once.
 */
package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.story.fragments.StoryCellDetailFragment;
import com.quaronia.main.story.fragments.StoryCellDetailFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import app.story.StoryType;

@EActivity
public class StoryCellDetailActivity extends BaseActivity {

	public static final String TAG = StoryCellDetailActivity.class
			.getSimpleName();
	@Extra
	protected long cellId;
	@Extra
	protected long sceneId;
	@Extra
	protected StoryType sceneType;

	StoryCellDetailFragment fragment;

	private String shareUid;

	private boolean pendingShare = false;

	@AfterViews
	protected void initFragment() {
		fragment = StoryCellDetailFragment_.builder().setCellId(cellId)
				.setSceneId(sceneId).setSceneType(sceneType).build();
		replaceFragment(R.id.fragment, fragment);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Deferred to this point because onActivityResult runs before onResume; the flag is
		// cleared so the dialog opens once per result.
		if (this.pendingShare) {
			fragment.showShareDialog(this.shareUid);
			this.pendingShare = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with RESULT_OK and a non-null intent is handled; other results are
		// ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 0
				&& data != null) {
			this.shareUid = data.getStringExtra("shareUid");
			this.pendingShare = true;
		}
	}
}
