/*
 * Screen for editing the user's display name. The field starts out holding previousName; a
 * KeyboardShowRunnable is posted 500 ms after each resume, and the soft input is hidden on pause.
 * The save action validates the text and sends a profile update, whose outcome goes to a
 * UserNameCallback holding this activity, the request and the name. Back always returns
 * previousName with RESULT_OK, so the caller gets that field's value and not the typed text.
 */
package com.quaronia.main.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.DialogOkListener;
import unnamed.DialogStyle;
import unnamed.HandlerUtils;
import unnamed.KeyboardShowRunnable;
import unnamed.KeyboardUtils;
import unnamed.UserNameCallback;

public class ChangeUserNameActivity extends TitledActivity {

    private static final String TAG = ChangeUserNameActivity.class.getSimpleName();

    /**
     * Name the screen was opened with. It fills the field in initViews and is the value returned
     * on back; while the field still equals it, save only hides the keyboard.
     */
    public String previousName;

    protected RelativeLayout headerLayout;

    public RelativeLayout container;

    public EditText nameInput;

    /**
     * Counts how many times handleUrlInput has seen text starting with http since it last opened a
     * page.
     */
    private int tapCount = 0;

    /**
     * Expects nameInput and previousName to be set already. The cursor goes to the end of the
     * prefilled text, so for 'cat' the selection sits at 3.
     */
    protected final void initViews() {
        nameInput.setText(previousName);
        nameInput.setSelection(nameInput.getText().length());
        nameInput.requestFocus();
        super.initTitleBar();
        super.setTitle(R.string.reset_username);
        super.setActionText(getString(R.string.save));
    }

    @Override
    protected void onResume() {
        super.onResume();
        HandlerUtils.postDelayed(new KeyboardShowRunnable(this), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this, nameInput);
    }

    @Override
    public final void onActionButtonClick() {
        String name = this.nameInput.getText().toString();
        // An unchanged name skips every check and request; only the keyboard is hidden at the end.
        if (!previousName.equals(name)) {
            // Empty is tested first because the pattern below needs at least one character and
            // would otherwise report an empty name as invalid characters.
            if (TextUtils.isEmpty(name)) {
                DialogHelper.show(this, R.string.empty_name, DialogStyle.ALERT, container);
            } else if (!name.matches("([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5])+")) {
                // The allowed characters are ASCII letters, digits, underscore, hyphen and the CJK
                // ideographs from U+4E00 to U+9FA5. A space gets its own message; anything else,
                // such as '@', gets the general one.
                if (name.contains(" ")) {
                    DialogHelper.show(this, R.string.change_user_name_activity_show, DialogStyle.ALERT, container);
                } else {
                    DialogHelper.show(this, R.string.change_user_name_activity_show_2, DialogStyle.ALERT, container);
                }
            } else {
                // Length is measured by AppUtils.getTextLength, not String.length, and must be 3
                // to 30 inclusive by that measure.
                int len = AppUtils.getTextLength(name);
                if (len < 3) {
                    DialogHelper.show(this, R.string.change_user_name_activity_show_4, DialogStyle.ALERT, container);
                } else if (len > 30) {
                    DialogHelper.show(this, R.string.change_user_name_activity_show_3, DialogStyle.ALERT, container);
                } else {
                    final ApiRequest request = new ApiRequest();
                    request.listener = new UserNameCallback(this, request, name);
                    JSONObject parameter = new JSONObject();
                    try {
                        parameter.put("name", nameInput.getText().toString());
                        parameter.put("platform", "mobile");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The update carries only name and platform; both other arguments are passed
                    // as null.
                    request.updateProfile(parameter, (String) null, (String) null);
                }
            }
        }
        // Runs after every branch, including the alerts and the unchanged case.
        KeyboardUtils.hideSoftInput(this, nameInput);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("name", this.previousName);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    // opens a URL typed into the name field after the third attempt
    public final void handleUrlInput() {
        // The text is lowercased before matching, and the lowercased form is what gets opened.
        String url = this.nameInput.getText().toString().toLowerCase();
        Pattern p = Pattern.compile("^http");
        Matcher m = p.matcher(url);
        // Only text beginning with http counts. Other text never resets the counter, so three http
        // entries with other entries between them still open the page.
        if (m.find()) {
            tapCount++;
            Intent intent;
            if (tapCount == 3) {
                intent = new Intent(this, WebViewActivityV2.class);
                intent.putExtra("url", url);
                intent.putExtra("share", true);
                startActivity(intent);
                // The reset after opening means the next page needs three more matches.
                tapCount = 0;
            }
        }
    }

    /**
     * Shows a single-button alert; what happens on OK is decided by a DialogOkListener holding
     * this activity.
     */
    public static void showDialog(ChangeUserNameActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.name_not_change);
        builder.setPositiveButton(activity.getString(R.string.ok), new DialogOkListener(activity));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
