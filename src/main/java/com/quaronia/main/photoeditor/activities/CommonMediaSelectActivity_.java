/*
 * Launches as the concrete activity: it copies the launch extras into the parent's fields, sets
 * the layout, and calls initViews whenever a content view is set. In onCreate the extras are
 * loaded and this activity registers with its own view-change notifier before super.onCreate runs;
 * the later setContentView then notifies it, so setupSelectFragment runs after the layout exists.
 * Callers start it through the nested builder, whose setters each write one extra under the key
 * constants declared here. loadExtras reads those extras back under the same keys, and setIntent
 * reloads them.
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CommonMediaSelectActivity_
        extends CommonMediaSelectActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Each key must match both a builder setter and a loadExtras branch; if the two sides
     * disagree, the value is never read and the field keeps its initial value.
     */
    public static final String EXTRA_NEED_EDIT_PHOTO = "needEditPhoto";

    public static final String EXTRA_MAX_SELECT_COUNT = "maxSelectCount";

    public static final String EXTRA_IS_NEW_PUBLISH = "isNewPublish";

    public static final String EXTRA_NEED_CAMERA = "needCamera";

    public static final String EXTRA_SHOW_TV_CANCEL = "showTvCancel";

    public static final String EXTRA_MIN_TIMES = "minTimes";

    public static final String EXTRA_MAX_TIMES = "maxTimes";

    public static final String EXTRA_MAX_SIZE = "maxSize";

    public static final String EXTRA_ONLY_VIDEO = "onlyVideo";

    public static final String EXTRA_ONLY_IMAGE = "onlyImage";

    public static final String EXTRA_VIDEO_NEED_PREVIEW = "videoNeedPreview";

    public static final String EXTRA_NEED_MULTI_SELECT = "needMultiSelect";

    public static final String EXTRA_PRE_SCALE_IN_BOX = "preScaleInBox";

    public static final String EXTRA_PRE_CROP = "preCrop";

    public static final String EXTRA_FOR_AVATAR = "forAvatar";

    /**
     * Collects the listeners registered while onCreate has it installed, and tells them each time
     * a content view is set.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    /**
     * Extras are read before the listener is registered, so they are already in the fields before
     * any notification can reach initViews.
     */
    private void initInjections(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing key leaves the field at its initial value, for example maxSelectCount 1 and
     * needCamera true. With no extras bundle at all, every field keeps its initial value.
     */
    private void loadExtras() {
        final Bundle _extras = getIntent().getExtras();
        if (_extras!=null) {
            if (_extras.containsKey(EXTRA_MIN_TIMES)) {
                minTimes = _extras.getLong(EXTRA_MIN_TIMES);
            }
            if (_extras.containsKey(EXTRA_MAX_TIMES)) {
                maxTimes = _extras.getLong(EXTRA_MAX_TIMES);
            }
            if (_extras.containsKey(EXTRA_MAX_SIZE)) {
                maxSize = _extras.getLong(EXTRA_MAX_SIZE);
            }
            if (_extras.containsKey(EXTRA_ONLY_VIDEO)) {
                onlyVideo = _extras.getBoolean(EXTRA_ONLY_VIDEO);
            }
            if (_extras.containsKey(EXTRA_ONLY_IMAGE)) {
                onlyImage = _extras.getBoolean(EXTRA_ONLY_IMAGE);
            }
            if (_extras.containsKey(EXTRA_VIDEO_NEED_PREVIEW)) {
                videoNeedPreview = _extras.getBoolean(EXTRA_VIDEO_NEED_PREVIEW);
            }
            if (_extras.containsKey(EXTRA_NEED_MULTI_SELECT)) {
                needMultiSelect = _extras.getBoolean(EXTRA_NEED_MULTI_SELECT);
            }
            if (_extras.containsKey(EXTRA_PRE_SCALE_IN_BOX)) {
                preScaleInBox = _extras.getBoolean(EXTRA_PRE_SCALE_IN_BOX);
            }
            if (_extras.containsKey(EXTRA_PRE_CROP)) {
                preCrop = _extras.getBoolean(EXTRA_PRE_CROP);
            }
            if (_extras.containsKey(EXTRA_FOR_AVATAR)) {
                forAvatar = _extras.getBoolean(EXTRA_FOR_AVATAR);
            }
            if (_extras.containsKey(EXTRA_NEED_EDIT_PHOTO)) {
                needEditPhoto = _extras.getBoolean(EXTRA_NEED_EDIT_PHOTO);
            }
            if (_extras.containsKey(EXTRA_MAX_SELECT_COUNT)) {
                maxSelectCount = _extras.getInt(EXTRA_MAX_SELECT_COUNT);
            }
            if (_extras.containsKey(EXTRA_IS_NEW_PUBLISH)) {
                isNewPublish = _extras.getBoolean(EXTRA_IS_NEW_PUBLISH);
            }
            if (_extras.containsKey(EXTRA_NEED_CAMERA)) {
                needCamera = _extras.getBoolean(EXTRA_NEED_CAMERA);
            }
            if (_extras.containsKey(EXTRA_SHOW_TV_CANCEL)) {
                showTvCancel = _extras.getBoolean(EXTRA_SHOW_TV_CANCEL);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier, so the registration in initInjections
        // attaches to viewChangeHelper. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and its notification runs initViews, which builds or restores
        // the picker page.
        setContentView(R.layout.activity_common_photo_editor);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so calling any of them again re-runs initViews,
        // which builds a select fragment unless one is found under its tag.
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed. Pages that are already built keep the old values until
        // setupSelectFragment runs again.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.notifyViewChanged(this);
    }

    public static CommonMediaSelectActivityBuilder createIntentBuilder(Context context) {
        return new CommonMediaSelectActivityBuilder(context);
    }

    public static CommonMediaSelectActivityBuilder createIntentBuilder(Fragment fragment) {
        return new CommonMediaSelectActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are bound here; the parent's initViews only sets up fragments.
        initViews();
    }

    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of a different type fails with ClassCastException where
        // the caller assigns the result.
        return (T) findViewById(id);
    }

    /**
     * Fluent builder: each setter stores one extra in the Intent, and a start method then launches
     * CommonMediaSelectActivity_.
     */
    public static class CommonMediaSelectActivityBuilder
            extends ActivityIntentBuilder<CommonMediaSelectActivityBuilder> {

        private Fragment fragment;

        public CommonMediaSelectActivityBuilder(Context context) {
            super(context, CommonMediaSelectActivity_.class);
        }

        public CommonMediaSelectActivityBuilder(Fragment fragment) {
            // The fragment's activity becomes the Intent's context, so the fragment should be
            // attached when the builder is created.
            super(fragment.getActivity(), CommonMediaSelectActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With a fragment, the result returns to that fragment. With an activity context, it goes
         * through ActivityCompat with any stored options. With any other context, the activity is
         * started without a result and the request code is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), this.intent, requestCode, this.lastOptions);
                } else {
                    context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public CommonMediaSelectActivityBuilder forAvatar(boolean forAvatar) {
            return extra(EXTRA_FOR_AVATAR, forAvatar);
        }

        public CommonMediaSelectActivityBuilder needEditPhoto(boolean needEditPhoto) {
            return extra(EXTRA_NEED_EDIT_PHOTO, needEditPhoto);
        }

        /**
         * Both durations are stored as longs, so an int argument is widened to match the getLong
         * reads in loadExtras.
         */
        public CommonMediaSelectActivityBuilder minTimes(long minTimes) {
            return extra(EXTRA_MIN_TIMES, minTimes);
        }

        public CommonMediaSelectActivityBuilder maxTimes(long maxTimes) {
            return extra(EXTRA_MAX_TIMES, maxTimes);
        }

        public CommonMediaSelectActivityBuilder setIsNewPublish(boolean isNewPublish) {
            return extra(EXTRA_IS_NEW_PUBLISH, isNewPublish);
        }

        public CommonMediaSelectActivityBuilder maxSelectCount(int maxSelectCount) {
            return extra(EXTRA_MAX_SELECT_COUNT, maxSelectCount);
        }

        public CommonMediaSelectActivityBuilder maxSize(long maxSize) {
            return extra(EXTRA_MAX_SIZE, maxSize);
        }

        public CommonMediaSelectActivityBuilder onlyImage(boolean onlyImage) {
            return extra(EXTRA_ONLY_IMAGE, onlyImage);
        }

        /**
         * onlyVideo and onlyImage may both be set. finishWithResult checks video first, so if an
         * image is picked the result is then RESULT_CANCELED.
         */
        public CommonMediaSelectActivityBuilder setOnlyVideo(boolean onlyVideo) {
            return extra(EXTRA_ONLY_VIDEO, onlyVideo);
        }

        public CommonMediaSelectActivityBuilder needCamera(boolean needCamera) {
            return extra(EXTRA_NEED_CAMERA, needCamera);
        }

        public CommonMediaSelectActivityBuilder setShowTvCancel(boolean showTvCancel) {
            return extra(EXTRA_SHOW_TV_CANCEL, showTvCancel);
        }

        public CommonMediaSelectActivityBuilder needMultiSelect(boolean needMultiSelect) {
            return extra(EXTRA_NEED_MULTI_SELECT, needMultiSelect);
        }

        public CommonMediaSelectActivityBuilder setPreCrop(boolean preCrop) {
            return extra(EXTRA_PRE_CROP, preCrop);
        }

        public CommonMediaSelectActivityBuilder setPreScaleInBox(boolean preScaleInBox) {
            return extra(EXTRA_PRE_SCALE_IN_BOX, preScaleInBox);
        }

        public CommonMediaSelectActivityBuilder setVideoNeedPreview(boolean videoNeedPreview) {
            return extra(EXTRA_VIDEO_NEED_PREVIEW, videoNeedPreview);
        }

    }

}
