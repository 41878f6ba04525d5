/*
 * Welcome screen shown after a third-party sign-in, with the account's name and avatar and a
 * localized greeting. userName, avatarUri and showOriginalAvatar are filled before setupViews
 * runs, and the two views must be bound by then. When the title bar action is clicked, the avatar
 * choice is merged into the JSON stored under the "user_register_info" preference. The host
 * activity is then finished and a sticky FinishActivityEvent is posted.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.events.FinishActivityEvent;
import com.quaronia.main.R;
import com.quaronia.main.register.activities.ShowThirdPlatformInfoActivity;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AvatarClickListener;
import org.greenrobot.eventbus.EventBus;

public class ShowThirdPlatformInfoFragment
        extends TitledFragment {

    public String userName;
    protected SquareDraweeView avatarView;
    protected TextView greetingView;
    public Uri avatarUri;
    /**
     * Set in onAttach; onActionClick uses it to finish the host.
     */
    public WeakReference<ShowThirdPlatformInfoActivity> activityRef;
    /**
     * When true, the custom_avatar keys are not written on confirm.
     */
    public boolean showOriginalAvatar;

    /**
     * Created once with this fragment and attached to the avatar view in setupViews.
     */
    private View.OnClickListener avatarClickListener = new AvatarClickListener(this);

    public ShowThirdPlatformInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.show_third_platform_info_fragment_view, inflater, container, null);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the host must be a ShowThirdPlatformInfoActivity, or attaching throws
        // ClassCastException.
        this.activityRef = new WeakReference<>((ShowThirdPlatformInfoActivity) activity);
    }

    @Override
    protected final void onActionClick() {
        super.onActionClick();
        try {
            // The stored record is read first so its other keys survive the rewrite; if parsing
            // throws JSONException, nothing is written and the method goes on to finish the
            // activity.
            JSONObject e = new JSONObject(AppUtils.getPreference("user_register_info", ""));
            if (!this.showOriginalAvatar) {
                e.put("custom_avatar", "yes");
                e.put("custom_avatar_uri", this.avatarUri.toString());
            }

            // The avatar key is written in both cases, whether or not a custom avatar was flagged.
            e.put("avatar", this.avatarUri);
            AppUtils.setPreference("user_register_info", e.toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        this.activityRef.get().finish();
        // Posted as sticky, so subscribers that register after this call still receive the event.
        EventBus.getDefault().postSticky(new FinishActivityEvent(false));
    }

    protected final void setupViews() {
        this.initTitleBar();
        this.setTitleText(this.getString(R.string.show_third_platform_info_fragment_string_2));
        this.setSubtitle("nice to meet you");
        // Word order depends on language: for "en" the greeting string comes first, then the name
        // and a comma; otherwise the name comes first, followed by the greeting string and "!".
        if ("en".equals(AppUtils.getLanguage())) {
            this.greetingView.setText(this.getString(R.string.show_third_platform_info_fragment_string) + " " + this.userName + ",");
        } else {
            this.greetingView.setText(this.userName + " " + this.getString(R.string.show_third_platform_info_fragment_string) + "!");
        }

        this.avatarView.setUri(this.avatarUri);
        this.avatarView.setOnClickListener(this.avatarClickListener);
    }

    @Override
    public final void hideKeyboard() {
        super.hideKeyboard();
    }

}
