/*
 * Fills TagWallAlbumDetailActivity's seven extra fields from the launching Intent, runs
 * initAlbumPage once a layout is set, and builds Intents that start it. onCreate installs its own
 * view-change notifier, reads extras and registers this activity, runs the parent onCreate,
 * restores the previous notifier and sets the layout; that layout's notification reaches
 * onViewChanged. IntentBuilder_ writes extras under the same EXTRA_ keys that injectExtras reads,
 * so the two must change together.
 */
package com.quaronia.main.tagwall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagwall.bean.TagAlbumV2;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class TagWallAlbumDetailActivity_
    extends TagWallAlbumDetailActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    /**
     * Both steps finish before super.onCreate, so the fields already hold their Intent values when
     * the parent's onCreate runs.
     */
    private void initViewListeners(Bundle savedInstanceState) {
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each key is read only when present. A missing key leaves its field as it was (null on first
     * creation), and a missing extras bundle changes nothing. User and album come back as
     * Parcelables, the rest as strings.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey(EXTRA_USER)) {
                user = extras.getParcelable(EXTRA_USER);
            }
            if (extras.containsKey(EXTRA_TAG_ALBUM)) {
                tagAlbum = extras.getParcelable(EXTRA_TAG_ALBUM);
            }
            if (extras.containsKey(EXTRA_PRE_TYPE)) {
                preType = extras.getString(EXTRA_PRE_TYPE);
            }
            if (extras.containsKey(EXTRA_TAG_PARENT_NAME)) {
                tagParentName = extras.getString(EXTRA_TAG_PARENT_NAME);
            }
            if (extras.containsKey(EXTRA_TAG_PARENT_SENSE)) {
                tagParentSense = extras.getString(EXTRA_TAG_PARENT_SENSE);
            }
            if (extras.containsKey(EXTRA_TAG_NAME)) {
                tagName = extras.getString(EXTRA_TAG_NAME);
            }
            if (extras.containsKey(EXTRA_TAG_SENSE)) {
                tagSense = extras.getString(EXTRA_TAG_SENSE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is put back after super.onCreate. Registration in
        // initViewListeners goes to viewChangedHelper because it is the current notifier at that
        // point.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initViewListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    /**
     * New extras overwrite the fields, but the page is not rebuilt until a setContentView call
     * fires the notifier again.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    public static TagWallAlbumDetailActivity_.IntentBuilder_ builderForContext(Context context) {
        return new TagWallAlbumDetailActivity_.IntentBuilder_(context);
    }

    public static TagWallAlbumDetailActivity_.IntentBuilder_ builderForFragment(Fragment fragment) {
        return new TagWallAlbumDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Binds no views. Each notification, one per setContentView call, runs initAlbumPage again and
     * builds a new fragment and a new share provider.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        initAlbumPage();
    }

    public static final String EXTRA_USER = "user";
    /**
     * The album key is "tagAlbumV2", not the field name; injectExtras and IntentBuilder_ both use
     * these constants.
     */
    public static final String EXTRA_TAG_ALBUM = "tagAlbumV2";
    public static final String EXTRA_PRE_TYPE = "preType";
    public static final String EXTRA_TAG_PARENT_NAME = "tagParentName";
    public static final String EXTRA_TAG_PARENT_SENSE = "tagParentSense";
    public static final String EXTRA_TAG_NAME = "tagName";
    public static final String EXTRA_TAG_SENSE = "tagSense";

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TagWallAlbumDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TagWallAlbumDetailActivity_ .class);
            this.fragment = fragment;
        }

        /**
         * A builder made from a fragment starts through that fragment so it receives the result.
         * An Activity context uses the request code and saved options. A plain Context starts
         * without a request code, so no result returns.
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

        public IntentBuilder_ setUser(User user) {
            return super.extra(EXTRA_USER, user);
        }

        public IntentBuilder_ setTagAlbum(TagAlbumV2 tagAlbum) {
            return super.extra(EXTRA_TAG_ALBUM, tagAlbum);
        }

        public IntentBuilder_ setPreType(String preType) {
            return super.extra(EXTRA_PRE_TYPE, preType);
        }

        public IntentBuilder_ setTagParentName(String tagParentName) {
            return super.extra(EXTRA_TAG_PARENT_NAME, tagParentName);
        }

        public IntentBuilder_ setTagParentSense(String tagParentSense) {
            return super.extra(EXTRA_TAG_PARENT_SENSE, tagParentSense);
        }

        /**
         * Unlike the other setters, this one has no set prefix; it still writes the tagName extra
         * that injectExtras reads.
         */
        public IntentBuilder_ tagName(String tagName) {
            return super.extra(EXTRA_TAG_NAME, tagName);
        }

        public IntentBuilder_ setTagSense(String tagSense) {
            return super.extra(EXTRA_TAG_SENSE, tagSense);
        }

    }

}
