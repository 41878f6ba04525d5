/*
 * Concrete form of DiscoverSearchActivity that binds its view fields and can be started through an
 * intent builder. onCreate installs this activity's own notifier and registers the activity on it,
 * runs the base onCreate, restores the earlier notifier, then sets the layout. The setContentView
 * override fires the notifier after inflation, which calls onViewChanged. There the fields are
 * looked up by id, click listeners are attached, and initViews runs last.
 */
package com.quaronia.main.search.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.CancelBtnClickListener;
import unnamed.ClearWordBtnClickListener;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class DiscoverSearchActivity_ extends DiscoverSearchActivity implements HasViews, OnViewChangedListener {
    
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so registration lands on
        // lifecycleHelper and the earlier one can be put back.
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper); 
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after the earlier notifier is restored; notification still reaches
        // this activity because the override below calls lifecycleHelper directly.
        setContentView(R.layout.discover_search_activity);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static DiscoverSearchActivity_.IntentBuilder intent(Context context) {
        return new DiscoverSearchActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        searchEdit = (NiceEmojiEditText) finder.internalFindViewById(R.id.et_search);
        clearWordBtn = (ImageButton) finder.internalFindViewById(R.id.clear_word_button);
        cancelBtn = (Button) finder.internalFindViewById(R.id.btn_cancel);
        viewPager = (ViewPager) finder.internalFindViewById(R.id.view_pager);
        segmentController = (SegmentController) finder.internalFindViewById(R.id.segment_controller);
        // A layout without either button leaves that field null, and that button simply gets no
        // click listener.
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new CancelBtnClickListener(this));
        }
        if (clearWordBtn != null) {
            clearWordBtn.setOnClickListener(new ClearWordBtnClickListener(this));
        }
        // Runs only after every field above is assigned, since initViews uses searchEdit,
        // viewPager and segmentController.
        initViews();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, DiscoverSearchActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // From an Activity the start goes through ActivityStarter with the request code. Any
            // other Context uses startActivity directly.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                // Without an Activity there is no caller to receive a result, so the request code
                // has no effect here.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }
    

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or a
        // ClassCastException follows at the assignment.
        return (T) findViewById(id);
    }
}
