/*
 * Performs the annotation-driven setup for StorySettingActivity. It reads the preActivityStr
 * extra, inflates the settings layout and finds each view by id. It then attaches click listeners
 * that call the parent's handlers and finally calls initViews. During onCreate a notifier is
 * swapped in so init_ registers this activity as its listener; setContentView later fires that
 * notifier, which triggers onViewChanged. IntentBuilder builds the Intent that starts the screen
 * with the extra.
 */
package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.setting_story)
public final class StorySettingActivity_ extends StorySettingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key. setPreActivityStr writes the same literal, so the two must stay equal.
     */
    public static final String PRE_ACTIVITY_STR_EXTRA = "preActivityStr";

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate so preActivityStr is already set when the parent
        // decides on full screen. The previous notifier is restored afterwards, so only
        // activityHelper holds this registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below still notifies activityHelper,
        // which has this activity as its listener.
        setContentView(R.layout.activity_story_setting);
    }

    public static StorySettingActivity_.IntentBuilder intent(Context context) {
        return new StorySettingActivity_.IntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this method rebinds the views and reruns onViewChanged,
        // including initViews.
        this.activityHelper.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.readExtras();
    }

    /**
     * The typed fields are assigned even when a lookup returns null. The null checks below only
     * skip attaching a handler to an id missing from the layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.allUserSelectIcon = (ImageView)hasViews.internalFindViewById(R.id.all_user_select_icon);
        this.myFansSelectIcon = (ImageView)hasViews.internalFindViewById(R.id.my_fans_select_icon);
        this.closeSelectIcon = (ImageView)hasViews.internalFindViewById(R.id.close_select_icon);
        this.sendMePushCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.send_me_push_check_box);
        this.autoSavePictureCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.auto_save_shared_picture_check_box);
        this.allowNearbyCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.allow_nearby_nicer_view_my_story);
        this.nearbyNicerStoryLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.nearby_nicer_story_layout);
        this.nearbyNicerStoryText = (TextView)hasViews.internalFindViewById(R.id.nearby_nicer_story_text);
        View shieldUserView = hasViews.internalFindViewById(R.id.do_not_let_him_lock_at_my_story);
        View allUserLayout = hasViews.internalFindViewById(R.id.all_user_layout);
        View myFansLayout = hasViews.internalFindViewById(R.id.my_fans_layout);
        View closeLayout = hasViews.internalFindViewById(R.id.close_layout);
        if (shieldUserView != null) {
            shieldUserView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySettingActivity_.this.openShieldUser();
                }
            });
        }
        if (allUserLayout != null) {
            allUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySettingActivity_.this.selectAllUser();
                }
            });
        }
        if (myFansLayout != null) {
            myFansLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySettingActivity_.this.selectFans();
                }
            });
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySettingActivity_.this.selectNone();
                }
            });
        }
        // CheckBoxes use OnClickListener rather than a checked-change listener, so programmatic
        // setChecked calls never reach these handlers.
        if (this.sendMePushCheckBox != null) {
            this.sendMePushCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySettingActivity_.this.onNoticeOnStoryClick();
                }
            });
        }
        if (this.allowNearbyCheckBox != null) {
            this.allowNearbyCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySettingActivity_.this.onNearbyClick();
                }
            });
        }
        if (this.autoSavePictureCheckBox != null) {
            this.autoSavePictureCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySettingActivity_.this.onAutoSaveClick();
                }
            });
        }
        // initViews runs last because it reads the CheckBoxes, which must already be bound.
        this.initViews();
    }

    private void readExtras() {
        Bundle args = this.getIntent().getExtras();
        // The field keeps its previous value when the extra is absent.
        if ((args != null) && (args.containsKey(PRE_ACTIVITY_STR_EXTRA))) {
            this.preActivityStr = args.getString(PRE_ACTIVITY_STR_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<StorySettingActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, StorySettingActivity_.class);
        }

        /**
         * With an Activity context the request code and lastOptions are used. Any other context
         * starts the activity plainly, without the code or options.
         */
        @Override
        public PostActivityStarter startForResult(int code) {
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, code, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under the key that readExtras looks up.
         */
        public StorySettingActivity_.IntentBuilder setPreActivityStr(String preActivityStr) {
            return super.extra("preActivityStr", preActivityStr);
        }
    }
}
