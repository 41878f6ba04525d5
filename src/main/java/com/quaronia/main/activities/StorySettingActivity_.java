/*
 * Subclasses StorySettingActivity to read its preActivityStr extra, inflate
 * set_user_information_activity and bind its views and clicks. onCreate installs its own
 * OnViewChangedNotifier while the parent's onCreate runs, reading the extra first so the parent's
 * full-screen check sees it. Each setContentView overload then calls onViewChanged. That method
 * binds the two checkboxes and three privacy images, attaches click listeners to the checkboxes,
 * the all, fans and none rows and the back view, and finally calls initFromServer. IntentBuilder_
 * launches the page with an optional preActivityStr extra.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AllRowClickListener;
import unnamed.AppUtils;
import unnamed.AutoSaveClickListener;
import unnamed.FansRowClickListener;
import unnamed.NoneRowClickListener;
import unnamed.NoticeClickListener;
import unnamed.SettingBackClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(R.string.setting_title)
public final class StorySettingActivity_ extends StorySettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StorySettingActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must come before super.onCreate, because the parent turns on full screen there only if
        // preActivityStr equals story_detail.
        readIntentExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the notifier is restored still reaches onViewChanged, since
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.set_user_information_activity);
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // A new Intent replaces preActivityStr only if it carries the key. onBack reads the field
        // when leaving the page.
        readIntentExtras_();
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes to onBackPressed only on the first press and while getSdkInt() is below 5;
        // super still gets the event.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
    	// All five views are bound before any listener is set. initFromServer runs last because it
    	// writes to the checkboxes and images at once.
    	autoSaveCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.auto_save_check_box));
        allImage = ((ImageView) hasViews.internalFindViewById(R.id.all_image));
        fansImage = ((ImageView) hasViews.internalFindViewById(R.id.fans_image));
        noticeCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.notice_check_box));
        noneImage = ((ImageView) hasViews.internalFindViewById(R.id.avatar_2));
        // Each listener is attached only when its view exists in the layout.
        if (autoSaveCheckBox!=null)
        	autoSaveCheckBox.setOnClickListener(new AutoSaveClickListener(this));
        View view_all = hasViews.internalFindViewById(R.id.all_2);
        if (view_all!=null)
        	view_all.setOnClickListener(new AllRowClickListener(this));
        if (noticeCheckBox!=null)
        	noticeCheckBox.setOnClickListener(new NoticeClickListener(this));
        View view_none = hasViews.internalFindViewById(R.id.none_2);
        if (view_none!=null)
        	view_none.setOnClickListener(new NoneRowClickListener(this));
        View view_fans = hasViews.internalFindViewById(R.id.fans);
        if (view_fans!=null)
        	view_fans.setOnClickListener(new FansRowClickListener(this));
        View view_back = hasViews.internalFindViewById(R.id.back_2);
        if (view_back!=null)
        	view_back.setOnClickListener(new SettingBackClickListener(this));
        // Runs on every setContentView call, creating a new presenter and sending a new
        // story/getSetting request each time.
        initFromServer();
    }

    private void readIntentExtras_()
    {
        // Reads from getIntent, so after setIntent it reflects the new Intent. A null Bundle or an
        // absent key leaves preActivityStr unchanged.
        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            if (extras.containsKey("preActivityStr"))
            {
            	preActivityStr = extras.getString("preActivityStr");
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            // Starts right away and returns a PostActivityStarter on the same context for chained
            // calls.
            return new PostActivityStarter(context);
        }

        public void start(int requestCode)
        {
            // requestCode applies only when the context is an Activity; otherwise the page is
            // started without a result.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                android.content.Intent intent = (android.content.Intent) this.intent;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
            } else {
                context.startActivity((android.content.Intent) intent);
            }
        }
        public IntentBuilder_(Context context)
        {
            super(context, com.quaronia.main.activities.StorySettingActivity_.class);
        }
        public IntentBuilder_ withPreActivityStr(String preActivityStr) {
            // Uses the same key that readIntentExtras_ reads. Passing story_detail makes the page
            // full screen and makes it post StorySceneRestartEvent on back.
            return ((IntentBuilder_) super.extra("preActivityStr", preActivityStr));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
