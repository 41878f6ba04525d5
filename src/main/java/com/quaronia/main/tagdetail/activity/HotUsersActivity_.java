/*
 * AndroidAnnotations subclass of HotUsersActivity that fills the parent's string fields from
 * intent extras and builds the fragment when a content view is set. onCreate registers with a
 * private notifier, reads extras and then sets the container layout. Each setContentView overload
 * fires the notifier, which calls initFragment through onViewChanged. The nested builder launches
 * this class with extras keyed by the same constants.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The builder launches this subclass, which carries the same title resource annotation as its
 * parent.
 */
@ActivityCenterTitleRes(R.string.hot_users_title)
public final class HotUsersActivity_
    extends HotUsersActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder's setters and readExtras; both sides must use the same key for a value
     * to arrive.
     */
    public static final String KEY_TAG_ID = "tagId";
    public static final String KEY_TAG_NAME = "tagName";
    public static final String KEY_TAG_TYPE = "tagType";
    public static final String KEY_TAG_SENSE = "tagSense";
    public static final String KEY_PRE_MODULE_ID = "preModuleId";
    public static final String KEY_MODULE_ID = "moduleId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every extra here is read as a String, so a tagId stored as a number would arrive as null.
     * Missing keys leave fields unchanged.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(KEY_TAG_ID)) {
                tagId = extras_.getString(KEY_TAG_ID);
            }
            if (extras_.containsKey(KEY_TAG_NAME)) {
                tagName = extras_.getString(KEY_TAG_NAME);
            }
            if (extras_.containsKey(KEY_TAG_TYPE)) {
                tagType = extras_.getString(KEY_TAG_TYPE);
            }
            if (extras_.containsKey(KEY_TAG_SENSE)) {
                tagSense = extras_.getString(KEY_TAG_SENSE);
            }
            if (extras_.containsKey(KEY_PRE_MODULE_ID)) {
                preModuleId = extras_.getString(KEY_PRE_MODULE_ID);
            }
            if (extras_.containsKey(KEY_MODULE_ID)) {
                moduleId = extras_.getString(KEY_MODULE_ID);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s static registration land on this activity's notifier; the old one
        // is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers initFragment through the notifier; a second setContentView later would replace
        // the fragment again.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the extra fields in step with a newly set intent without rebuilding the fragment.
        readExtras();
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

    public static HotUsersBuilder intentBuilder(Context context) {
        return new HotUsersBuilder(context);
    }

    /**
     * Results from a launch made through this builder go to the given fragment rather than to its
     * activity.
     */
    public static HotUsersBuilder fragmentBuilder(Fragment fragment) {
        return new HotUsersBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fragment setup is tied to content-view changes, not to onCreate directly.
        initFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class HotUsersBuilder
        extends ActivityIntentBuilder<HotUsersBuilder>
    {

        private Fragment fragment;

        public HotUsersBuilder(Context context) {
            super(context, HotUsersActivity_.class);
        }

        public HotUsersBuilder(Fragment fragment) {
            super(fragment.getActivity(), HotUsersActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, then an Activity context with options; any other context starts
            // without a result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Unlike the album builder, every setter here takes a String, tagId included.
         */
        public HotUsersBuilder setTagId(String tagId) {
            return super.extra(KEY_TAG_ID, tagId);
        }

        public HotUsersBuilder setTagName(String tagName) {
            return super.extra(KEY_TAG_NAME, tagName);
        }

        public HotUsersBuilder setTagType(String tagType) {
            return super.extra(KEY_TAG_TYPE, tagType);
        }

        public HotUsersBuilder setTagSense(String tagSense) {
            return super.extra(KEY_TAG_SENSE, tagSense);
        }

        public HotUsersBuilder setPreModuleId(String preModuleId) {
            return super.extra(KEY_PRE_MODULE_ID, preModuleId);
        }

        public HotUsersBuilder setModuleId(String moduleId) {
            return super.extra(KEY_MODULE_ID, moduleId);
        }

    }

}
