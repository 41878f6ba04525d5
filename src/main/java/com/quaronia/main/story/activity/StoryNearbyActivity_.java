/*
 * Subclass that loads activity_story_nearby, finds the parent's views and routes their clicks to
 * its handlers. onCreate makes viewHelper the current OnViewChangedNotifier while this registers
 * as a listener, then restores the previous one, so the registration lands in viewHelper. The
 * layout is set after super.onCreate. setContentView then notifies viewHelper, which calls
 * onViewChanged to fill the fields, attach listeners and finally run initViews. intent() returns a
 * builder that starts this screen.
 */
package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StoryNearbyActivity_ extends StoryNearbyActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the notifier swapped in, registerOnViewChangedListener inside attachViewListener
        // adds this activity to viewHelper rather than to whatever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        attachViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set; later notifications go directly through viewHelper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        {
            // Set only after the parent onCreate, so that method runs before any view field is
            // bound.
            setContentView(R.layout.activity_story_nearby);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the declared type at the call site decides T; a view of
        // another class fails with ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    private void attachViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds every field and listener and runs initViews again.
        this.viewHelper.notifyViewChanged(this);
    }

    public static StoryNearbyActivity_.IntentBuilder intent(Context context) {
        return new StoryNearbyActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before listeners so the settingImg and rangeLayout null checks below
        // see the looked-up views.
        settingImg = (ImageView) hasViews.internalFindViewById(R.id.title_setting_img);
        rangeText = (TextView) hasViews.internalFindViewById(R.id.story_nearby_title_text);
        arrowImg = (ImageView) hasViews.internalFindViewById(R.id.story_nearby_title_arrow_img);
        rangeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.nearby_range_layout);
        titleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.title);

        // Views that only route clicks are kept in locals instead of fields.
        View view_return = hasViews.internalFindViewById(R.id.title_return_img);
        View rangeTitleView = hasViews.internalFindViewById(R.id.story_nearby_title_layout);
        View femaleOnlyView = hasViews.internalFindViewById(R.id.female_only_text);
        View maleOnlyView = hasViews.internalFindViewById(R.id.male_only_text);
        View allView = hasViews.internalFindViewById(R.id.all_text);

        // A listener is attached only when its id exists in the layout; a missing view simply gets
        // no handler.
        if (view_return != null) {
            view_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryNearbyActivity_.this.onReturnClick();
                }
            });
        }
        if (settingImg != null) {
            settingImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryNearbyActivity_.this.onSettingClick();
                }
            });
        }
        if (rangeTitleView != null) {
            rangeTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryNearbyActivity_.this.onRangeToggleClick();
                }
            });
        }
        if (femaleOnlyView != null) {
            femaleOnlyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryNearbyActivity_.this.onFemaleClick();
                }
            });
        }
        if (maleOnlyView != null) {
            maleOnlyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryNearbyActivity_.this.onMaleClick();
                }
            });
        }
        if (allView != null) {
            allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryNearbyActivity_.this.onAllClick();
                }
            });
        }
        // Taps on rangeLayout outside its option rows, which have their own listeners, close the
        // list.
        if (rangeLayout != null) {
            rangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryNearbyActivity_.this.onRangeOverlayClick();
                }
            });
        }

        // Called last so initViews sees every field set, titleLayout and rangeText in particular.
        initViews();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<StoryNearbyActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, StoryNearbyActivity_.class);
        }

        /**
         * With an Activity context the request code and stored options reach the caller's
         * onActivityResult; any other context starts the screen plainly, the request code is
         * dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, this.lastOptions);
            } else {
                context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
