/*
 * Extends ShowMultiPhotoDetailActivity to fill its images, showJson and startIndex fields from
 * intent extras and its container, pager and indicator fields from the layout, then calls
 * initPager once those views exist. onCreate installs a private notifier, registers this activity
 * with it and reads the extras before the parent's onCreate runs, then restores the previous
 * notifier and sets the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged. The nested IntentBuilder writes the same three extra keys and starts the activity
 * from a fragment, an activity or a plain context.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShowMultiPhotoDetailActivity_ extends ShowMultiPhotoDetailActivity
    implements HasViews, OnViewChangedListener
{

    public final static String MULTI_PHOTO_LIST_KEY = "multiPhotoList";
    public final static String STR_SHOW_KEY = "strShow";
    public final static String INDEX_KEY = "index";
    /**
     * Per-instance notifier: onCreate makes it the current one while registering, and each
     * setContentView override fires it so onViewChanged runs after every content change.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void initViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * The literal keys equal the KEY constants above. A key absent from the extras leaves its
     * field unchanged, so after setIntent with an intent lacking 'index', the earlier startIndex
     * stays. A null extras bundle changes nothing.
     */
    private void readIntentExtras() {
        Bundle _extras_ = getIntent().getExtras();
        if (_extras_!= null) {
            if (_extras_.containsKey("multiPhotoList")) {
                this.images = _extras_.getParcelableArrayList("multiPhotoList");
            }
            if (_extras_.containsKey("strShow")) {
                this.showJson = _extras_.getString("strShow");
            }
            if (_extras_.containsKey("index")) {
                this.startIndex = _extras_.getInt("index");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.multiContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.show_multi_container));
        this.viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager));
        this.indicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.indicator));
        // initPager is called only after all three view fields are assigned from the current
        // layout.
        initPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static register call below attach to it;
        // restoring the previous one afterwards leaves any outer notifier as it was.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Extras are read before super.onCreate, so the fields are already set when the parent's
        // onCreate runs.
        initViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which binds the views and calls initPager.
        setContentView(R.layout.activity_show_multi_photo_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the replacement intent.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static ShowMultiPhotoDetailActivity_.IntentBuilder intentFor(Context context) {
        return new ShowMultiPhotoDetailActivity_.IntentBuilder(context);
    }

    public static ShowMultiPhotoDetailActivity_.IntentBuilder intentForFragment(Fragment supportFragment) {
        return new ShowMultiPhotoDetailActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the found view is converted to whatever type the caller assigns
        // it to.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ShowMultiPhotoDetailActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShowMultiPhotoDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ShowMultiPhotoDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With a fragment, the activity is started from it, so the result returns to that
         * fragment. Otherwise an Activity context starts for result with the stored options, and
         * any other context just starts the activity, where requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity _activity_ = ((Activity) context);
                    ActivityCompat.startActivityForResult(_activity_, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }

            return new PostActivityStarter(context);
        }

        /**
         * images and startIndex write the same extras as withMultiPhotoList and withIndex.
         */
        public ShowMultiPhotoDetailActivity_.IntentBuilder images(ArrayList<Image> images) {
            return withMultiPhotoList(images);
        }

        public ShowMultiPhotoDetailActivity_.IntentBuilder startIndex(int startIndex) {
            return withIndex(startIndex);
        }

        public ShowMultiPhotoDetailActivity_.IntentBuilder withMultiPhotoList(ArrayList<Image> multiPhotoList) {
            return super.extra("multiPhotoList", multiPhotoList);
        }

        public ShowMultiPhotoDetailActivity_.IntentBuilder withStrShow(String strShow) {
            return super.extra("strShow", strShow);
        }

        public ShowMultiPhotoDetailActivity_.IntentBuilder withIndex(int index) {
            return super.extra("index", index);
        }

    }

}
