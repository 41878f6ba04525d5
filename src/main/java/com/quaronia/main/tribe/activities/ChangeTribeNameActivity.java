/*
 * Lets the user rename a tribe. onCreate reads the tribe id ("cid") and current name ("name") from
 * the launching intent, fills the field and a weighted "n/20" counter, and attaches a text
 * watcher. The keyboard is shown 500 ms after each resume and hidden on pause. The action button
 * checks the new name, then sends it with ProfileApi.updateField under the field "name", and
 * NameUpdateCallback receives the answer.
 */
package com.quaronia.main.tribe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.NameTextWatcher2;
import unnamed.NameUpdateCallback;
import unnamed.ProfileApi;
import unnamed.ShowKeyboardTask;

public class ChangeTribeNameActivity extends TitledActivity {

	private TextView countView;
	private EditText nameInput;
	private long tribeId;
	private String previousName;

	// Characters from U+00A0 upwards count as two towards the limit of 20
	public static void updateCount(ChangeTribeNameActivity activity) {
		// Worked example: "Tribe" plus two characters in that range becomes "Tribe" plus "aaaa",
		// so the length is 5 + 4 = 9.
		int length = activity.nameInput.getText().toString().replaceAll("[\u00A0-\uFFFF]", "aa").length();
		// The number is grey while it is 20 or less and orange above that. For example, 21 renders
		// as an orange "21" followed by "/20".
		StringBuilder html = new StringBuilder()
				.append(String.format("<font color=%s>", length <= 20 ? "#d6d6d6" : "#e66b20")).append(length)
				.append("</font>").append("/20");
		activity.countView.setText(Html.fromHtml(html.toString()));
	}

	/**
	 * Static accessor that gives code holding only the activity reference access to the private
	 * input field.
	 */
	public static EditText getNameInput(ChangeTribeNameActivity activity) {
		return activity.nameInput;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = getIntent();
		// Falls back to 0 when the intent carries no "cid" extra.
		tribeId = data.getLongExtra("cid", 0);
		// The caller must supply "name", because both the counter below and onActionButtonClick
		// call methods on previousName.
		previousName = data.getStringExtra("name");
		setContentView(R.layout.activity_change_club_name_layout);
		countView = (TextView) findViewById(R.id.tv_include_number);
		// Same weighting as updateCount, but written without colour, because the old name was
		// accepted before.
		int len = previousName.replaceAll("[\u00A0-\uFFFF]", "aa").length();
		countView.setText(len + "/20");
		nameInput = (EditText) findViewById(R.id.et_club_name);
		nameInput.setHint(R.string.change_tribe_name_activity_hint);
		nameInput.setText(previousName);
		// Puts the cursor after the last character so typing extends the existing name.
		nameInput.setSelection(nameInput.getText().length());
		nameInput.requestFocus();
		// Added after setText, so filling in the old name does not go through the watcher.
		nameInput.addTextChangedListener(new NameTextWatcher2(this));
        // The title bar is initialised before its title and action text are set on it.
        super.initTitleBar();
		setTitle(R.string.title_change_tribe_name);
		setActionText(getString(R.string.confirm));
	}

	@Override
	protected void onResume() {
		super.onResume();
		HandlerUtils.postDelayed(new ShowKeyboardTask(this), 500);
	}

	@Override
    protected void onPause() {
		super.onPause();
		KeyboardUtils.hideKeyboard(this, nameInput);
	}

	@Override
    public final void onActionButtonClick() {
		String newName = nameInput.getText().toString();
        new StringBuilder("name is : ").append(newName);
        new StringBuilder("previous name is: ").append(previousName);
		// An unchanged name sends nothing and only closes the keyboard.
		if (previousName.equals(newName)) {
			KeyboardUtils.hideKeyboard(this, nameInput);
			return;
		}
		// A name made only of whitespace is rejected, but a name that passes is sent untrimmed.
		if (TextUtils.isEmpty(newName.trim())) {
			DialogHelper.showDialog(this, getString(R.string.hint_tribe_name_empty), DialogStyle.DEFAULT, R.id.container_2);
			KeyboardUtils.hideKeyboard(this, nameInput);
			return;
		}
		String lenString = newName.replaceAll("[\u00A0-\uFFFF]", "aa");
		int currentLen = lenString.length();
		// Uses the weighted count. One character from U+00A0 upwards counts 2 and is too short;
		// two such characters count 4 and pass.
		if (currentLen < 3) {
			DialogHelper.showDialog(this, getString(R.string.tribe_name_short), DialogStyle.DEFAULT, R.id.container_2);
			KeyboardUtils.hideKeyboard(this, nameInput);
			return;
		}
		if (currentLen > 20) {
			DialogHelper.showDialog(this, getString(R.string.hint_tribe_name_is_toolong), DialogStyle.DEFAULT, R.id.container_2);
			KeyboardUtils.hideKeyboard(this, nameInput);
			return;
		}
        // Each early return only shows a dialog, so the loading state begins only when a request
        // is really sent.
        showLoading();
		new ProfileApi().updateField(tribeId, "name", newName, new NameUpdateCallback(this));
		KeyboardUtils.hideKeyboard(this, nameInput);
	}

}
