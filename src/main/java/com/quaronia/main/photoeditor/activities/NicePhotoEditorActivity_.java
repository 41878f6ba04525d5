/*
 * Subclass through which AndroidAnnotations launches the editor activity. onCreate swaps in its
 * own view-change notifier, copies intent extras into the inherited fields, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Setting the content view
 * notifies onViewChanged, which builds the fragments through initFragments. IntentBuilder_ writes
 * the same extra keys that injectExtras reads, so callers configure a launch through it.
 */
package com.quaronia.main.photoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.HotPackageAndPasters;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NicePhotoEditorActivity_ extends NicePhotoEditorActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. Every setContentView overload fires it, and it calls back into
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener is registered while this instance's notifier is current, so it attaches to
        // onViewChangedNotifier_. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate so that the parent and initFragments see them.
        // initFragments then overwrites groupId, imageOperationStates and comeFrom from the
        // EditManager.
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout runs initFragments synchronously, before the EditorInitRunnable that
        // the parent posted.
        setContentView(R.layout.activity_nice_photo_editor);
    }

    /**
     * Each call notifies listeners, so a second setContentView would run initFragments again and
     * build new fragments.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NicePhotoEditorActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new NicePhotoEditorActivity_.IntentBuilder_(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back-key press is forwarded to onBackPressed. On newer
        // levels the framework's own back handling applies.
        if ((AppUtils.getSdkInt()) < 5)  {
            if (((keyCode == KeyEvent.KEYCODE_BACK)) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only keys that are present are applied. Absent keys keep the field defaults, such as groupId
     * -1, addImageMode false and comeFrom "". With no extras at all, nothing changes.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("gid")) {
                this.groupId = extras_.getLong("gid");
            }
            if (extras_.containsKey("comeFrom")) {
                this.comeFrom = extras_.getString("comeFrom");
            }
            if (extras_.containsKey("editAddImageMode")) {
                extras_.getBoolean("editAddImageMode");
            }
            if (extras_.containsKey("addImageMode")) {
                this.addImageMode = extras_.getBoolean("addImageMode");
            }
            if (extras_.containsKey("imageOperationStateList")) {
                this.imageOperationStates = extras_.getParcelableArrayList("imageOperationStateList");
            }
            if (extras_.containsKey("hotPackageAndPasters")) {
                this.hotPackageAndPasters = (HotPackageAndPasters) extras_.getParcelable("hotPackageAndPasters");
            }
            if (extras_.containsKey("fromGoods")) {
                extras_.getBoolean("fromGoods");
            }
            if (extras_.containsKey("singleImage")) {
                extras_.getBoolean("singleImage");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A replacement intent re-applies its extras to the fields but does not rebuild the
        // fragments.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        initFragments();
    }

    /**
     * 意图构建器
     *
     */
    public static final class IntentBuilder_ extends ActivityIntentBuilder<NicePhotoEditorActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, NicePhotoEditorActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // From an Activity context the result returns to that activity. From any other context
            // the activity starts plainly, and requestCode has no effect.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ gid(long gid) {
            // Builder keys must match those in injectExtras; renaming one side alone silently
            // drops the value.
            return super.extra("gid", gid);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ setComeFrom(String comeFrom) {
            return super.extra("comeFrom", comeFrom);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ setEditAddImageMode(boolean editAddImageMode) {
            return super.extra("editAddImageMode", editAddImageMode);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ setAddImageMode(boolean addImageMode) {
            return super.extra("addImageMode", addImageMode);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ setImageOperationStateList(ArrayList<ImageOperationState> imageOperationStateList) {
            return super.extra("imageOperationStateList", imageOperationStateList);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ setHotPackageAndPasters(HotPackageAndPasters hotPackageAndPasters) {
            return super.extra("hotPackageAndPasters", hotPackageAndPasters);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ fromGoods(boolean fromGoods) {
            return super.extra("fromGoods", fromGoods);
        }

        public final NicePhotoEditorActivity_.IntentBuilder_ setSingleImage(boolean singleImage) {
            return super.extra("singleImage", singleImage);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast to the caller's expected type. A mismatched type fails with a
        // ClassCastException at the call site.
        return (T) findViewById(id);
    }
}
