/*
 * Fills the extra fields of TagPhotosActivityV3 from the launching Intent, starts its fragment
 * setup once the layout is set, and offers a builder for making that Intent. In onCreate the
 * instance notifier is made current, the extras are read and this activity registers as a
 * listener. Then the parent's onCreate runs and the previous notifier is restored. The
 * setContentView call that follows fires the notifier, which calls onViewChanged and so
 * initFragment. The fields read from extras are therefore in place before both the parent's
 * onCreate and initFragment run.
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagPhotosActivityV3_
        extends TagPhotosActivityV3
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that every setContentView overload below fires, so initFragment runs
     * again on each later content view change.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final static String EXTRA_TAG_ID = "tagId";
    public final static String EXTRA_TAG_NAME = "tagName";
    public final static String EXTRA_TAG_TYPE = "tagType";
    /**
     * Key names differ from the fields they fill here: the sense key goes to tagSense and the
     * userName key goes to title.
     */
    public final static String EXTRA_SENSE = "sense";
    public final static String EXTRA_UID = "uid";
    public final static String EXTRA_USER_NAME = "userName";
    public final static String EXTRA_PRE_MODULE_ID = "preModuleId";

    private void init_(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Only keys present in the bundle overwrite a field, so a missing key leaves the parent's
     * default and a null bundle changes nothing; a key holding a value of another type makes
     * Bundle return 0 or null.
     */
    private void loadExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TagPhotosActivityV3_.EXTRA_TAG_ID)) {
                tagId = extras_.getLong(TagPhotosActivityV3_.EXTRA_TAG_ID);
            }
            if (extras_.containsKey(TagPhotosActivityV3_.EXTRA_TAG_NAME)) {
                tagName = extras_.getString(TagPhotosActivityV3_.EXTRA_TAG_NAME);
            }
            if (extras_.containsKey(TagPhotosActivityV3_.EXTRA_TAG_TYPE)) {
                tagType = extras_.getString(TagPhotosActivityV3_.EXTRA_TAG_TYPE);
            }
            if (extras_.containsKey(TagPhotosActivityV3_.EXTRA_SENSE)) {
                tagSense = extras_.getString(TagPhotosActivityV3_.EXTRA_SENSE);
            }
            if (extras_.containsKey(TagPhotosActivityV3_.EXTRA_UID)) {
                uid = extras_.getLong(TagPhotosActivityV3_.EXTRA_UID);
            }
            if (extras_.containsKey(TagPhotosActivityV3_.EXTRA_USER_NAME)) {
                title = extras_.getString(TagPhotosActivityV3_.EXTRA_USER_NAME);
            }
            if (extras_.containsKey(TagPhotosActivityV3_.EXTRA_PRE_MODULE_ID)) {
                preModuleId = extras_.getString(TagPhotosActivityV3_.EXTRA_PRE_MODULE_ID);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while init_ registers the listener, and it is restored
        // right after super.onCreate so views set up later do not attach to this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(
            int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    /**
     * Re-reading extras here lets a new Intent update the fields, but initFragment is not run
     * again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(
            View view,
            ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static TagPhotosIntentBuilder intentFromContext(Context context) {
        return (new TagPhotosIntentBuilder(context));
    }

    public static TagPhotosIntentBuilder intentFromFragment(Fragment fragment) {
        return (new TagPhotosIntentBuilder(fragment));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initFragment();
    }

    /**
     * Unchecked cast: the caller picks T, and a mismatched view type fails with ClassCastException
     * where the result is used.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class TagPhotosIntentBuilder
            extends ActivityIntentBuilder<TagPhotosIntentBuilder>
    {

        private Fragment fragment;

        public TagPhotosIntentBuilder(Context context) {
            super(context, TagPhotosActivityV3_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached when
         * the builder is made.
         */
        public TagPhotosIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TagPhotosActivityV3_.class);
            this.fragment = fragment;
        }

        /**
         * The fragment is tried first so the result returns to the fragment's onActivityResult.
         * Otherwise an Activity context starts for result with the last options set, and any other
         * context just starts the activity, dropping requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
         * Each setter writes the same key that loadExtras reads; for example, setTagId(42) puts
         * tagId=42 as a long, and the activity then sets its tagId field to 42.
         */
        public TagPhotosIntentBuilder setPreModuleId(String preModuleId) {
            return super.extra("preModuleId", preModuleId);
        }

        public TagPhotosIntentBuilder setSense(String sense) {
            return super.extra("sense", sense);
        }

        public TagPhotosIntentBuilder setTagId(long tagId) {
            return super.extra("tagId", tagId);
        }

        public TagPhotosIntentBuilder setTagName(String tagName) {
            return super.extra("tagName", tagName);
        }

        public TagPhotosIntentBuilder setTagType(String tagType) {
            return super.extra("tagType", tagType);
        }

        public TagPhotosIntentBuilder setUid(long uid) {
            return super.extra("uid", uid);
        }

        public TagPhotosIntentBuilder setUserName(String userName) {
            return super.extra("userName", userName);
        }
    }
}
