/*
 * Shows nine push-notification check boxes, fills them from a push configuration loaded from the
 * server, and sends each single toggle back to the server. initView attaches one shared click
 * listener to every box and starts the load request. Static methods that take the activity as
 * their first argument read and write its private state from outside the instance. The isUpdating
 * flag allows only one modify request at a time. settings must be stored before applySettings
 * runs, because applySettings reads every field of it.
 */
package com.quaronia.main.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponseHandler;
import unnamed.AppUtils;
import unnamed.NetworkUtils;
import unnamed.PushConfigClickListener;
import unnamed.PushConfigLoadCallback;
import unnamed.PushConfigUpdateCallback;

public class SetPushConfigActivity extends TitledActivity {

    /**
     * True while a modify request is in flight. updateSetting sets it and ignores further toggles
     * while it is set. Only finishUpdate clears it.
     */
    private boolean                  isUpdating;
    /**
     * A single listener built with this activity, shared by all nine check boxes in initView.
     */
    private View.OnClickListener     checkListener = new PushConfigClickListener(this);
    /**
     * Holds the configuration stored by setSettings. It stays null until then, so applySettings
     * must not run first.
     */
    private SetPushConfigActivity.PushConfig settings;
    /**
     * These views are not looked up in this class. They must be assigned before initView runs, as
     * SetPushConfigActivity_.onViewChanged does.
     */
    protected TextView    titleView;
    protected CheckBox    likeCheckBox;
    protected CheckBox    commentCheckBox;
    protected CheckBox    followCheckBox;
    protected CheckBox    messageCheckBox;
    protected CheckBox    friendCheckBox;
    protected CheckBox    topicCheckBox;
    protected CheckBox    mentionCheckBox;
    protected CheckBox    shareCheckBox;
    protected CheckBox    systemCheckBox;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Expects titleView and all nine check boxes to be non-null. It sets both titles and attaches
     * the shared listener, then fires the load request, so the boxes keep their layout state until
     * applySettings is called.
     */
    protected final void initView() {
        initTitleBar();
        this.setTitle(R.string.set_push_config_activity_title);
        String title = getString(R.string.set_push_config_activity_title_2);
        // Every "##" in the second title string becomes "&@" before display; for example "a##b" is
        // shown as "a&@b".
        title = title.replace("##", "&@");
        this.titleView.setText(title);
        this.likeCheckBox.setOnClickListener(this.checkListener);
        this.commentCheckBox.setOnClickListener(this.checkListener);
        this.followCheckBox.setOnClickListener(this.checkListener);
        this.messageCheckBox.setOnClickListener(this.checkListener);
        this.friendCheckBox.setOnClickListener(this.checkListener);
        this.topicCheckBox.setOnClickListener(this.checkListener);
        this.mentionCheckBox.setOnClickListener(this.checkListener);
        this.shareCheckBox.setOnClickListener(this.checkListener);
        this.systemCheckBox.setOnClickListener(this.checkListener);
        ApiRequest request = new ApiRequest();
        // The callback is attached before loadPushConfig is called.
        request.listener = new PushConfigLoadCallback(this);
        request.loadPushConfig();
    }

    public static PushConfig getSettings(SetPushConfigActivity instance) {
        return instance.settings;
    }

    /**
     * Stores the configuration and returns the stored value, which is the argument itself.
     */
    public static PushConfig setSettings(SetPushConfigActivity instance, PushConfig pushConfig) {
        instance.settings = pushConfig;
        return instance.settings;
    }

    /**
     * Takes the option key, the new checked value and the box that changed. With no network it
     * shows a toast and sets the box back to !value. Online and idle, it marks an update as in
     * flight and posts uid, option and "yes" or "no" to user/modifySettings. Online while a
     * request is pending, it does nothing.
     */
    public static void updateSetting(SetPushConfigActivity instance, String option, boolean value, CompoundButton button) {
        boolean success = true;

        if (!NetworkUtils.isNetworkAvailable(instance)) {
            Toast.makeText(instance, R.string.set_push_config_activity_make_text, Toast.LENGTH_SHORT).show();
            // Without network the check box goes back to its previous state
            if (value) {
                success = false;
            } else {
                success = true;
            }

            // success ends up as !value; for example, a box just checked (value true) is set back
            // to unchecked.
            button.setChecked(success);
        } else {
            // A toggle made while a request is pending is dropped with no message, and the box
            // keeps its new state.
            if (!instance.isUpdating) {
                instance.isUpdating = true;
                ApiRequest request = new ApiRequest();
                // The callback receives the requested value and the box, together with this
                // activity.
                PushConfigUpdateCallback callback = new PushConfigUpdateCallback(instance, value, button);
                ApiResponseHandler handler = new ApiResponseHandler(request, callback);
                JSONObject params = new JSONObject();
                String v;

                // A JSON failure is only printed. The request is still sent with whatever keys
                // were put before the failure.
                try {
                    params.put("uid", String.valueOf(Me.getCurrentUser().uid));
                    params.put("option", option);
                    if (value) {
                        v = "yes";
                    } else {
                        v = "no";
                    }

                    params.put("value", v);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                AppUtils.createRequest("user/modifySettings", params, handler).execute();
            }
        }
    }

    /**
     * Clears isUpdating whatever the updating argument is, and always returns false.
     */
    public static boolean finishUpdate(SetPushConfigActivity instance, boolean updating) {
        instance.isUpdating = false;
        return instance.isUpdating;
    }

    /**
     * Copies each PushConfig flag into the box of the same name. Requires settings and all nine
     * boxes to be non-null.
     */
    public static void applySettings(SetPushConfigActivity instance) {
        instance.likeCheckBox.setChecked(instance.settings.like);
        instance.commentCheckBox.setChecked(instance.settings.comment);
        instance.followCheckBox.setChecked(instance.settings.follow);
        instance.messageCheckBox.setChecked(instance.settings.message);
        instance.friendCheckBox.setChecked(instance.settings.friend);
        instance.topicCheckBox.setChecked(instance.settings.topic);
        instance.mentionCheckBox.setChecked(instance.settings.mention);
        instance.shareCheckBox.setChecked(instance.settings.share);
        instance.systemCheckBox.setChecked(instance.settings.system);
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing activity. It holds one
     * flag per check box, with matching names.
     */
    public final class PushConfig {
        public boolean like;
        public boolean comment;
        public boolean follow;
        public boolean message;
        public boolean friend;
        public boolean topic;
        public boolean mention;
        public boolean share;
        public boolean system;
    }
}
