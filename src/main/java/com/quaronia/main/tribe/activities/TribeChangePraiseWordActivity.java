/*
 * Edits a tribe's praise word and praise number. Subclass code fills the initial texts and the
 * views, and updateViews then puts the texts into the views and attaches watchers. Back and the
 * return button both try to save: only when both fields pass the length check are the texts
 * returned with RESULT_OK and the screen closed.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.AppUtils;
import unnamed.PraiseNumberWatcher;
import unnamed.PraiseWordWatcher;

public class TribeChangePraiseWordActivity extends TitledActivity {

	public NiceEmojiconTextView praiseIcon;

	public EmojiconEditText praiseNumber;

	public EmojiconEditText praiseWord;

	public NiceEmojiconTextView praisePreview;

	/**
	 * praises, praisen and praisei hold the starting texts. updateViews writes them into
	 * praiseWord, praiseNumber, and both praiseIcon and praisePreview.
	 */
	public String praises;

	public String praisen;

	public String praisei;

	/**
	 * Static access to the private check. It shows the same toast when the text is too long.
	 */
	public static boolean checkLength(TribeChangePraiseWordActivity activity, EditText editView) {
		return activity.isLengthValid(editView);
	}

	/**
	 * Must run only after all four views are assigned. Watchers are attached after setText, so the
	 * starting texts do not trigger them.
	 */
	public final void updateViews() {
		super.initTitleBar();
		setTitle(R.string.change_praise_word_label);
		praiseWord.setText(praises);
		praiseNumber.setText(praisen);
		praiseIcon.setText(praisei);
		praisePreview.setText(praisei);
		praiseWord.addTextChangedListener(new PraiseWordWatcher(this));
		praiseNumber.addTextChangedListener(new PraiseNumberWatcher(this));
	}

	@Override
	public void onBackPressed() {
		// Back does not cancel. If a field is too long, the activity stays open and only the toast
		// appears.
		saveAndFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onReturnClick() {
		saveAndFinish();
	}

	private void saveAndFinish() {
		// && stops at the first failure, so when the number is too long the word is not checked
		// and only one toast shows.
		if (isLengthValid(praiseNumber) && isLengthValid(praiseWord)) {
			Intent data = new Intent();
			// Only the number and the word are returned; the icon text is not.
			data.putExtra("praisen", praiseNumber.getText().toString());
			data.putExtra("praises", praiseWord.getText().toString());
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	/**
	 * 判断输入的内容的长度是否合法
	 * @param editView 输入框
	 * @return 长度是否合法
	 */
	private boolean isLengthValid(EditText editView) {
		int length = AppUtils.getTextLength(editView.getText().toString());
		// Length 12 passes and 13 fails. The same toast string is used for the word field as for
		// the number field.
		if (length > 12) {
			Toast.makeText(this, R.string.title_number_too_long, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
