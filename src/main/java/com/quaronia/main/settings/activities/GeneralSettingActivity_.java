/*
 * Subclass of GeneralSettingActivity that assigns the parent's checkbox, row and text fields once
 * the general settings layout is set, and connects them to the parent's handlers. Two checkboxes
 * and the clear row report plain clicks, while three other checkboxes report checked-state
 * changes; initViews runs last, after every field is bound. onCreate installs a per-instance
 * notifier around super.onCreate so this activity registers as its listener, and every
 * setContentView overload fires it. The nested builder launches this class from a Context or a
 * support Fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.setting_general)
public final class GeneralSettingActivity_ extends GeneralSettingActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same scoped swap as the other screens: the registration inside init lands on
        // onViewChangedNotifier_, and the earlier notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content fires onViewChanged, so all the view fields stay null until this
        // line runs.
        setContentView(R.layout.activity_setting_general);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field stays null if its id is missing from the layout; the listener blocks below
        // check for that case.
        checkboxSavePhoto = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_setting_save_photo);
        checkboxAddLogo = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_add_logo);
        checkboxLocalLiveFaceBeauty = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_setting_local_live_face_beauty);
        layoutClear = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_clear);
        txtCacheSize = (TextView) hasViews.internalFindViewById(R.id.txt_setting_cache_size);
        checkboxLocalCamera = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_setting_local_camera);
        // layoutLocalCamera and layoutLocalLiveFaceBeauty, like txtCacheSize, are only assigned
        // here; no listener is attached to them.
        layoutLocalCamera = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_local_camera);
        layoutLocalLiveFaceBeauty = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_local_live_face_beauty);
        checkboxVideoPlay = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_video_play);
        // Copying the field into a local keeps the null check and the listener setup on the same
        // reference.
        CheckBox checkBox1 = checkboxAddLogo;
        if (checkBox1 != null) {
            // A click listener rather than a checked-change listener: it fires on user taps but
            // not when code calls setChecked.
            checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneralSettingActivity_.this.onAddLogoClick();
                }
            });
        }
        CheckBox pLCheckBoxMinePlay = checkboxVideoPlay;
        if (pLCheckBoxMinePlay != null) {
            pLCheckBoxMinePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneralSettingActivity_.this.onVideoPlayClick();
                }
            });
        }
        RelativeLayout relativeLayout = layoutClear;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneralSettingActivity_.this.onClearCacheClick();
                }
            });
        }
        CompoundButton compoundButton0 = checkboxSavePhoto;
        if (compoundButton0 != null) {
            // A checked-change listener fires on user taps and also on any setChecked call that
            // changes the state. A setChecked call from initViews, which runs after this
            // attachment, would therefore also invoke the handler.
            compoundButton0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The new checked state is not passed on; the handler has to read it from the
                    // checkbox field.
                    GeneralSettingActivity_.this.onSavePhotoCheckedChanged();
                }
            });
        }
        CompoundButton compoundButton1 = checkboxLocalLiveFaceBeauty;
        if (compoundButton1 != null) {
            compoundButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    GeneralSettingActivity_.this.onLocalLiveFaceBeautyCheckedChanged();
                }
            });
        }
        CompoundButton compoundButton2 = checkboxLocalCamera;
        if (compoundButton2 != null) {
            compoundButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    GeneralSettingActivity_.this.onLocalCameraCheckedChanged();
                }
            });
        }
        // Called only after every field is assigned and every listener is attached.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static GeneralSettingActivityBuilder intentFor(Context context) {
        return new GeneralSettingActivityBuilder(context);
    }

    public static GeneralSettingActivityBuilder intentForFragment(Fragment supportFragment) {
        return new GeneralSettingActivityBuilder(supportFragment);
    }

    public static class GeneralSettingActivityBuilder
            extends ActivityIntentBuilder<GeneralSettingActivityBuilder> {

        private Fragment v4Fragment;

        public GeneralSettingActivityBuilder(Context context) {
            super(context, GeneralSettingActivity_.class);
        }

        public GeneralSettingActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), GeneralSettingActivity_.class);
            this.v4Fragment = fragment;
        }

        /**
         * Tries the fragment first, then an Activity with the request code and options; otherwise
         * it does a plain start, where requestCode cannot apply.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (v4Fragment != null) {
                v4Fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
