/*
 * Shows the signup name and avatar and hands a tap on the avatar to AvatarClickListener. On the
 * title bar's next button, it writes the avatar into the stored registration JSON and closes the
 * hosting activity. Its three values arrive as fragment arguments, and showOriginalAvatar decides
 * whether the saved record marks the avatar as custom.
 */
package com.quaronia.main.register.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.events.FinishActivityEvent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.register.activities.ShowThirdPlatformInfoActivity;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import unnamed.AvatarClickListener;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * 展示第三方信息的Fragment，显示用户头像和用户名。
 */
@EFragment
public class ShowThirdPlatformInfoFragment extends TitledFragment {

    /**
     * 用户头像的uri。
     */
    @FragmentArg
    public Uri avatarUri;

    /**
     * 用户名。
     */
    @FragmentArg
    public String userName;

    /**
     * 是否显示原始头像；为false时头像记为自定义头像。
     */
    @FragmentArg
    public boolean showOriginalAvatar;

    @ViewById
    protected SquareDraweeView avatarView;
    @ViewById
    protected TextView nameView;
    
    /**
     * Set in onAttach, and weak so that the fragment does not keep a finished activity alive. The
     * cast means the host must be ShowThirdPlatformInfoActivity or a subclass; any other host
     * throws ClassCastException.
     */
    public WeakReference<ShowThirdPlatformInfoActivity> activityRef;

    /**
     * 头像点击事件。
     */
    private View.OnClickListener avatarClickListener = new AvatarClickListener(this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.pref_user_show_info_fragment, inflater, container, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<ShowThirdPlatformInfoActivity>((ShowThirdPlatformInfoActivity) activity);
    }

    @AfterViews
    protected final void setupViews() {
        initTitleBar();
        setTitleText(getString(R.string.pref_add_information));
        // The title bar's second line: its centre title.
        setCenterTitle("nice to meet you");
        // English puts the label before the name and ends with a comma. Every other language puts
        // the name first and ends with an exclamation mark.
        if ("en".equals(Locale.getDefault().getLanguage())) {
            nameView.setText(getString(R.string.pref_i_am) + " " + userName + ",");
        } else {
            nameView.setText(userName + " " + getString(R.string.pref_i_am) + "!");
        }

        avatarView.setUri(avatarUri);
        avatarView.setOnClickListener(avatarClickListener);
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    /**
     * The title bar's next button saves the page.
     */
    @Override
    protected void onNextClick() {
        saveRegisterInfo();
    }

    /**
     * 保存注册信息并关闭页面。
     */
    protected final void saveRegisterInfo() {

        try {
            // Reads the stored registration string and adds to it instead of replacing it, so keys
            // other than the avatar ones survive. If the string is not valid JSON, a JSONException
            // skips the save.
            String userRegisterInfo = LocalDataPrvdr.get("user_register_info");
            JSONObject jsonObject = new JSONObject(userRegisterInfo);

            // With showOriginalAvatar false, as after an edit, the record gains custom_avatar yes
            // and the Uri as a string. The avatar key is written in both cases.
            if (!showOriginalAvatar) {
                jsonObject.put("custom_avatar", "yes");
                jsonObject.put("custom_avatar_uri", avatarUri.toString());
            }
            jsonObject.put("avatar", avatarUri);

            LocalDataPrvdr.set("user_register_info", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the page closes even when saving failed.
        activityRef.get().finish();
        EventBus.getDefault().post(new FinishActivityEvent(false));
    }
}
