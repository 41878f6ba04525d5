/*
 * Lets the user edit their nickname and returns it to the caller. submitName checks the input
 * locally, then asks UserInfoProvider whether the name may be used; the callback methods send the
 * update, record the saved name, or show a message for each outcome. Back always finishes with
 * RESULT_OK and the last saved name in the name extra. Two tap handlers act on the input text:
 * repeated taps on the root open a typed http link in WebViewActivityV2, and a quick third tap on
 * the action container routes the text as a URI.
 */
package com.quaronia.main.settings.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.api.callback.UserCallback;

import com.quaronia.common.utils.RegExpUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@ActivityCenterTitleRes(R.string.modify_nice_name)
@EActivity(R.layout.activity_change_name)
public class ChangeUserNameActivity extends TitledActivity {

    @ViewById(R.id.main)
    protected RelativeLayout rootLayout;
    @ViewById(R.id.common_crouton_container)
    protected CommonCroutonContainer croutonContainer;
    @ViewById(R.id.user_name)
    protected EditText nameInput;
    /**
     * Filled from the launch extras and updated after a successful save, so it holds the name last
     * known to be saved. It must be non-null when submitName runs.
     */
    @Extra
    protected String previousName;

    /**
     * Time of the previous action-container tap, compared with the current tap in
     * onQuickRouteClick.
     */
    private long lastClickTime;
    private int httpClickCount = 0;
    private int titleClickCount = 0;
    private static final int REQUIRED_CLICKS = 3;
    private static final int CLICK_INTERVAL_MS = 200;
    private static final Pattern NAME_PATTERN =
            Pattern.compile("^([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5])+$");
    private static final String TAG = "ChangeUserNameActivity";
    private void submitName(String name) {
        // An unchanged name sends nothing and shows no message.
        if (previousName.equals(name)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            croutonContainer.showStringCrouton(R.string.nick_name_not_empty);
            return;
        }
        if (!RegExpUtils.isFound(NAME_PATTERN, name)) {
            // A failed match that contains a space gets the blank-space message, and other
            // failures get the special-symbol message: "a b" gets the first, "a#b" the second.
            if (name.contains(" ")) {
                croutonContainer.showStringCrouton(R.string.nick_name_not_blank);
            } else {
                croutonContainer.showStringCrouton(R.string.nick_name_special_symbol);
            }
            return;
        }
        // The length is measured by StringUtils.getASCIILength and must be 3 to 30 inclusive, with
        // a separate message for each bound.
        int nameLen = StringUtils.getASCIILength(name);
        if (nameLen < 3) {
            croutonContainer.showStringCrouton(R.string.nick_name_too_short);
            return;
        }
        if (nameLen > 30) {
            croutonContainer.showStringCrouton(R.string.nick_name_too_long);
            return;
        }

        // Callback flow: onCancel (name available) sends the update, and onUserLoaded records the saved
        // name.
        final UserInfoProvider userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(new UserCallback() {
            @Override
            public void onCancel() {
                try {
                    Me me = new Me();
                    me.name = nameInput.getText().toString();
                    userInfoProvider.editProfile(me, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUserLoaded(User user) {
                // previousName now holds the saved name, so returnResult hands it back, and
                // submitting it again sends nothing.
                previousName = name;
                try {
                    Me me = Me.getCurrentUser();
                    me.name = user.name;
                    // Logs in again with the updated Me and its existing token. Any exception is
                    // printed, and the success message still shows.
                    UserManager.getInstance().login(me, me.token, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                croutonContainer.showResCrouton(R.string.nick_name_modify_sucs);
                // Both tip flags are set to "no" after a successful change.
                LocalDataPrvdr.set("key_change_nickname_tip", "no");
                LocalDataPrvdr.set("key_empty_name_tip", "no");

            }

            @Override
            public void onString2(String msg) {
                try {
                    croutonContainer.showResCrouton(R.string.nick_name_is_used);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                croutonContainer.showResCrouton(R.string.nick_name_modify_failed);
            }

            @Override
            public void onDone() {
                croutonContainer.showResCrouton(R.string.name_is_illegal);
            }

            @Override
            public void onRefresh() {
                showVerifyDialog();
            }

            @Override
            public void onClear() {
                // The verifying message is posted to the main thread 500 ms later.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        croutonContainer.showResCrouton(R.string.user_info_verifying);
                    }
                }, 500);
            }
        });

        JSONObject json = new JSONObject();
        try {
            json.put("name", nameInput.getText().toString());
            json.put("platform", "mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request carries the input's current text with platform "mobile". The outcome arrives
        // through the listener set above.
        userInfoProvider.checkNameForModify(json, null, null);
    }

    /**
     * The result is always RESULT_OK, even when nothing was saved: a screen opened with "amy" and
     * never saved returns "amy".
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("name", previousName);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private void showVerifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.user_info_to_verify);

            // The OK button has no action of its own, so the dialog simply closes.
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActionButtonClick() {
        // The keyboard is hidden after the submit call, whether or not the name passed the checks.
        String name = nameInput.getText().toString();
        this.submitName(name);
        SysUtilsNew.hideSoftInput(this, nameInput);
    }

    // Three taps on the layout while the input holds an http link open that link in the web view.
    @Click(R.id.main)
    protected void onLinkInputClick() {
        // The text is lowercased before the prefix check, so a link typed as HTTP also matches,
        // and the lowercased text is the URL that opens.
        String userName = nameInput.getText().toString().toLowerCase();
        Pattern pattern = Pattern.compile("^http");
        Matcher matcher = pattern.matcher(userName);
        boolean result = matcher.find();
        if (result) {
            // Taps are counted without a time limit, and taps on text without the http prefix
            // leave the count unchanged. The count resets only after the link opens.
            ++httpClickCount;
            if (httpClickCount == 3) {
                Intent intent = new Intent(this, WebViewActivityV2.class);
                intent.putExtra("url", userName);
                intent.putExtra("share", true);
                this.startActivity(intent);
                httpClickCount = 0;
            }
        }
    }

    // A quick third tap routes the typed text as a URI.
    @Click(R.id.action_container)
    protected void onQuickRouteClick() {
        // Only the gap between the second and third taps is timed. Taps at 0, 100 and 250 ms route
        // the text, because 250 minus 100 is under 200.
        ++titleClickCount;
        long currentTime = System.currentTimeMillis();
        if (titleClickCount == REQUIRED_CLICKS) {
            if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
                titleClickCount = 0;
                try {
                    String uri = nameInput.getText().toString().trim();
                    // Empty or whitespace-only text routes nothing. A parse or routing exception
                    // is only printed.
                    if (!TextUtils.isEmpty(uri)) {
                        Router.handleUrlWithContext(Uri.parse(uri), this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        lastClickTime = currentTime;
    }

    @AfterViews
    protected void initView() {
        // Runs after the views are bound, so nameInput is non-null. The caret goes to the end of
        // the previous name.
        nameInput.setText(previousName);
        nameInput.setSelection(nameInput.getText().length());
        nameInput.requestFocus();
        super.setActionText(getString(R.string.save));
    }

    @Override
    protected void onPause() {
        super.onPause();
        SysUtilsNew.hideSoftInput(this, nameInput);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The soft keyboard is shown 500 ms after resume; onPause hides it.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SysUtilsNew.showSoftInput(ChangeUserNameActivity.this, nameInput);
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super. returnResult sets the result and finishes the activity.
        returnResult();
    }
}
