/*
 * Wires views and listeners into the general settings screen. onCreate makes this instance's
 * notifier current only while the parent's onCreate runs and registers itself there, then inflates
 * the layout. Every setContentView overload fires that notifier, so onViewChanged runs once the
 * views exist. onViewChanged stores the rows, checkboxes and texts into the parent's fields,
 * attaches listeners to those it found, and finally calls initSettings. The nested builder makes
 * intents that open this subclass, so the binding here always takes place.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.CustomCameraCheckedListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SaveToGalleryCheckedListener;
import unnamed.SaveToGalleryRowClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.WatermarkCheckClickListener;
import unnamed.WatermarkNiceCheckedListener;
import unnamed.WatermarkRowClickListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class GeneralSettingActivity_ extends GeneralSettingActivity implements HasViews, OnViewChangedListener {

    /**
     * Listener registry owned by this instance. Because onCreate makes it current only around the
     * registration, this activity is added here and not to whichever notifier was current before.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previously current notifier. It is restored after
        // super.onCreate, so the registration on the next line lands only on this instance's
        // notifier.
        OnViewChangedNotifier originalInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originalInjector);
        // The parent's onCreate has already finished when the layout is set here, so the bound
        // fields are still null during that call. The overload below fires onViewChanged right
        // after inflation.
        setContentView(R.layout.two_img_open_screen_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super has attached the hierarchy matters. Moving this call first would
        // make every lookup in onViewChanged return null.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Entry point for code that opens the settings screen. The builder targets this subclass, so
     * the view binding above runs.
     */
    public static GeneralSettingActivityBuilder intentBuilder(Context context) {
        return new GeneralSettingActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms do not route the back key to onBackPressed() themselves
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A lookup returns null when the layout lacks that id, which is why each listener below is
        // guarded. languageRow, languageText and summaryText are bound but get no listener here.
        this.languageText = ((TextView) finder.internalFindViewById(R.id.language_text));
        this.customCameraCheck = ((CheckBox) finder.internalFindViewById(R.id.custom_camera_check));
        this.languageRow = ((RelativeLayout) finder.internalFindViewById(R.id.language_row));
        this.watermarkNiceCheck = ((CheckBox) finder.internalFindViewById(R.id.watermark_nice_check));
        this.watermarkCheck = ((CheckBox) finder.internalFindViewById(R.id.watermark_check));
        this.customCameraRow = ((RelativeLayout) finder.internalFindViewById(R.id.custom_camera_row));
        this.watermarkRow = ((RelativeLayout) finder.internalFindViewById(R.id.watermark_row));
        this.saveToGalleryCheck = ((CheckBox) finder.internalFindViewById(R.id.save_to_gallery_check));
        this.summaryText = ((TextView) finder.internalFindViewById(R.id.summary_text));
        this.saveToGalleryRow = ((RelativeLayout) finder.internalFindViewById(R.id.save_to_gallery_row));

        if ( null != this.watermarkRow ) {
            this.watermarkRow.setOnClickListener(new WatermarkRowClickListener(this));
        }
        if ( null != this.watermarkCheck ) {
            this.watermarkCheck.setOnClickListener(new WatermarkCheckClickListener(this));
        }
        if ( null != this.saveToGalleryRow ) {
            this.saveToGalleryRow.setOnClickListener(new SaveToGalleryRowClickListener(this));
        }
        if ( null != this.customCameraCheck ) {
            // The custom camera, save-to-gallery and nice-watermark checkboxes react to
            // checked-state changes. The watermark checkbox and the two rows react to clicks
            // instead.
            this.customCameraCheck.setOnCheckedChangeListener(
                    new CustomCameraCheckedListener(this));
        }
        if ( null != this.saveToGalleryCheck ) {
            this.saveToGalleryCheck.setOnCheckedChangeListener(
                    new SaveToGalleryCheckedListener(this));
        }
        if ( null != this.watermarkNiceCheck ) {
            this.watermarkNiceCheck.setOnCheckedChangeListener(
                    new WatermarkNiceCheckedListener(this));
        }

        // Runs last so initSettings sees every field already bound. Calling it earlier would read
        // nulls.
        initSettings();
    }

    public static final class GeneralSettingActivityBuilder extends
            ActivityIntentBuilder<GeneralSettingActivityBuilder> {
        public GeneralSettingActivityBuilder(Context context) {
            super(context, GeneralSettingActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context,
                        this.intent, requestCode, null);
                return new PostActivityStarter(context);
            }
            if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
                return new PostActivityStarter(context);
            }
            this.context.startActivity(this.intent);
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
