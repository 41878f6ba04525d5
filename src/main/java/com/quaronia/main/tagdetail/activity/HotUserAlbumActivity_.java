/*
 * AndroidAnnotations subclass of HotUserAlbumActivity that copies intent extras into the parent's
 * fields and starts fragment setup once a content view is set. onCreate registers this activity
 * with its own notifier while reading extras, then sets the container layout. Every setContentView
 * overload fires that notifier, which calls onViewChanged and so initFragment. The nested builder
 * creates intents aimed at this class, storing extras under the KEY_ constants that readExtras
 * reads back.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotUserAlbumActivity_
    extends HotUserAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder writes under these keys and readExtras reads them; changing a key on only one
     * side would silently lose that value.
     */
    public static final String KEY_UID = "uid";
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
     * A field is overwritten only when its key is present, so a missing extra keeps the current
     * value: 0 for the two longs and null for the strings on first read.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(KEY_UID)) {
                uid = extras_.getLong(KEY_UID);
            }
            if (extras_.containsKey(KEY_TAG_ID)) {
                tagId = extras_.getLong(KEY_TAG_ID);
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
        // The previous global notifier is restored after super.onCreate, so only this activity's
        // notifier receives the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged and therefore initFragment after super.onCreate, when the
        // views exist. Any later setContentView call would run initFragment again and replace the
        // fragment.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so the fields follow a replacement intent; the fragment already shown is
        // not rebuilt here.
        super.setIntent(newIntent);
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

    public static HotUserAlbumBuilder intentBuilder(Context context) {
        return new HotUserAlbumBuilder(context);
    }

    /**
     * Takes the fragment's activity as context at construction and keeps the fragment so
     * startForResult can deliver results to it.
     */
    public static HotUserAlbumBuilder fragmentBuilder(Fragment fragment) {
        return new HotUserAlbumBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The notifier calls this after each setContentView, so fragment setup happens only once a
        // layout is in place.
        initFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class HotUserAlbumBuilder
        extends ActivityIntentBuilder<HotUserAlbumBuilder>
    {

        private Fragment fragment;

        public HotUserAlbumBuilder(Context context) {
            super(context, HotUserAlbumActivity_.class);
        }

        public HotUserAlbumBuilder(Fragment fragment) {
            super(fragment.getActivity(), HotUserAlbumActivity_.class);
            this.fragment = fragment;
        }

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
         * Stores a long under KEY_UID; tagId is also a long, and every other extra is a string.
         */
        public HotUserAlbumBuilder setUid(long uid) {
            return super.extra(KEY_UID, uid);
        }

        public HotUserAlbumBuilder tagId(long tagId) {
            return super.extra(KEY_TAG_ID, tagId);
        }

        public HotUserAlbumBuilder tagName(String tagName) {
            return super.extra(KEY_TAG_NAME, tagName);
        }

        public HotUserAlbumBuilder tagType(String tagType) {
            return super.extra(KEY_TAG_TYPE, tagType);
        }

        public HotUserAlbumBuilder tagSense(String tagSense) {
            return super.extra(KEY_TAG_SENSE, tagSense);
        }

        public HotUserAlbumBuilder preModuleId(String preModuleId) {
            return super.extra(KEY_PRE_MODULE_ID, preModuleId);
        }

        public HotUserAlbumBuilder moduleId(String moduleId) {
            return super.extra(KEY_MODULE_ID, moduleId);
        }

    }

}
