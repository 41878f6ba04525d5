package com.quaronia.main.search.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStarter;
import unnamed.BaseIntentBuilder;
import unnamed.CancelBtnClickListener;
import unnamed.ClearWordBtnClickListener;
import unnamed.IntentResult;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Subclass that binds views and click handlers. The intent builder starts this class, not the
 * base.
 */
public final class DiscoverSearchActivity_ extends DiscoverSearchActivity implements ViewFinder, ViewChangeListener {
    
    private final ActivityLifecycleHelper lifecycleHelper = new ActivityLifecycleHelper();
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The helper is current only while super.onCreate runs. The previous one is put back right
        // after.
        final ActivityLifecycleHelper previousHelper = ActivityLifecycleHelper.replaceCurrent(lifecycleHelper); 
        ActivityLifecycleHelper.addListener(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleHelper.replaceCurrent(previousHelper);
        // This call goes through the override below, which binds the helper to the inflated
        // layout.
        setContentView(2130903081);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.bind(this);
    }

    public static DiscoverSearchActivity_.IntentBuilder intent(Context context) {
        return new DiscoverSearchActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(final ViewFinder finder) {
        // initViews uses searchEdit, viewPager and segmentController without checks, so the layout
        // must contain them. Only the two buttons are null-checked.
        searchEdit = (NiceEmojiEditText) finder.findViewById(R.id.et_search);
        clearWordBtn = (ImageButton) finder.findViewById(R.id.clear_word_button);
        cancelBtn = (Button) finder.findViewById(R.id.btn_cancel);
        viewPager = (ViewPager) finder.findViewById(R.id.view_pager);
        segmentController = (SegmentController) finder.findViewById(R.id.segment_controller);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new CancelBtnClickListener(this));
        }
        if (clearWordBtn != null) {
            clearWordBtn.setOnClickListener(new ClearWordBtnClickListener(this));
        }
        // Runs last because initViews reads every field assigned above.
        initViews();
    }

    public static final class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, DiscoverSearchActivity_.class);
        }

        @Override
        public final IntentResult start(int requestCode) {
            // From an Activity the start goes through ActivityStarter with request code -1. Any
            // other Context uses startActivity directly.
            if (context instanceof Activity) {
                ActivityStarter.startActivityForResult((Activity) context, intent, -1, null);
            } else {
                context.startActivity(intent);
            }
            return new IntentResult(context);
        }

    }
    
}
