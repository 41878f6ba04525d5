/*
 * Copies launch extras into the inherited option fields, makes every setContentView call trigger
 * initAllDataAfterViews, and offers an IntentBuilder that writes the same extra keys. In onCreate
 * the extras are read before super.onCreate and the layout is set last. As a result, the pick
 * fragment is built only once the layout holding the fragment container exists and the options are
 * already in place.
 */
package com.quaronia.main.photoeditor.activities;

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

public final class CommonPhotoEditorActivity_ extends CommonPhotoEditorActivity implements HasViews, OnViewChangedListener {
    /**
     * These keys match the literal strings injectExtras reads and the IntentBuilder setters write,
     * so all three must change together.
     */
    public static final String INDEX_EXTRA = "index";

    public static final String NEED_CAMERA_EXTRA = "needCamera";

    public static final String PREVIEW_EXTRA = "preview";

    public static final String PRE_CROP_EXTRA = "preCrop";

    public static final String PRE_SCALE_IN_BOX_EXTRA = "preScaleInBox";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init attaches to whichever notifier is current, so
        // viewNotifier is swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which starts the photo flow.
        setContentView(R.layout.activity_common_photo_editor);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init(Bundle savedInstanceState) {
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call runs initAllDataAfterViews again, which builds a new select
        // fragment unless one is found under its tag.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static CommonPhotoEditorActivity_.IntentBuilder intent(Context context) {
        return new CommonPhotoEditorActivity_.IntentBuilder(context);
    }

    public static CommonPhotoEditorActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new CommonPhotoEditorActivity_.IntentBuilder(supportFragment);
    }

    private void injectExtras() {
        // Each option is overwritten only when its key is present, so an intent carrying only
        // preCrop=true keeps preScaleInBox false, index -1, and preview and needCamera true.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("preScaleInBox")) {
                preScaleInBox = extras_.getBoolean("preScaleInBox");
            }
            if (extras_.containsKey("preCrop")) {
                preCrop = extras_.getBoolean("preCrop");
            }
            if (extras_.containsKey("index")) {
                index = extras_.getInt("index");
            }
            if (extras_.containsKey("preview")) {
                preview = extras_.getBoolean("preview");
            }
            if (extras_.containsKey("needCamera")) {
                needCamera = extras_.getBoolean("needCamera");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAllDataAfterViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<CommonPhotoEditorActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CommonPhotoEditorActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment so that startForResult
         * can deliver the result to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CommonPhotoEditorActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes: through the fragment, through the activity with any stored
            // options, or, when the context is not an Activity, a plain start that returns no
            // result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its extra and returns the builder for chaining.
         */
        public CommonPhotoEditorActivity_.IntentBuilder setPreScaleInBox(boolean preScaleInBox) {
            return super.extra("preScaleInBox", preScaleInBox);
        }

        public CommonPhotoEditorActivity_.IntentBuilder setPreCrop(boolean preCrop) {
            return super.extra("preCrop", preCrop);
        }

        public CommonPhotoEditorActivity_.IntentBuilder setPreview(boolean preview) {
            return super.extra("preview", preview);
        }

        public CommonPhotoEditorActivity_.IntentBuilder setNeedCamera(boolean needCamera) {
            return super.extra("needCamera", needCamera);
        }
    }

}
