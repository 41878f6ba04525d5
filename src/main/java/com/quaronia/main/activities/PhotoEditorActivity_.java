/*
 * Fills PhotoEditorActivity's input fields from intent extras and then runs the base onCreate,
 * which reads those fields. After that it sets the editor layout, and each setContentView notifies
 * the view-change notifier. The nested builder writes the same extra keys loadExtras reads: "type"
 * feeds editorType and "uri" feeds sourceUri.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.tribe.data.Tribe;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.AppUtils;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PhotoEditorActivity_ extends PhotoEditorActivity implements HasViews {
    /**
     * Installed as the current notifier only while the base onCreate runs, and told about each
     * content-view change.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static PhotoEditorActivityBuilder builder(Context context) {
        return new PhotoEditorActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // On SDK levels below 5, a first press of the back key (repeat count 0) calls
        // onBackPressed directly; the event is still passed to the superclass afterwards.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only keys present in the extras overwrite fields, so an intent without "skipClip" keeps the
     * field's default of false.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("prependTag")) {
                prependTag = (Tag) extras.getParcelable("prependTag");
            }
            if (extras.containsKey("type")) {
                editorType = (PhotoEditorType) extras.getSerializable("type");
            }
            if (extras.containsKey("tribe")) {
                tribe = (Tribe) extras.getParcelable("tribe");
            }
            if (extras.containsKey("uri")) {
                sourceUri = (Uri) extras.getParcelable("uri");
            }
            if (extras.containsKey("skipClip")) {
                skipClip = extras.getBoolean("skipClip");
            }
            if (extras.containsKey("prependSticker")) {
                prependSticker = (Sticker) extras.getParcelable("prependSticker");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the extras so the fields follow the new intent; the base onCreate is not run
        // again.
        loadExtras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Has to run before super.onCreate, because the base method returns early when sourceUri
        // is still null.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The fragment transaction committed in the base onCreate runs asynchronously, so the
        // container from this layout exists by the time it executes.
        setContentView(R.layout.nc_activity_photo_editor);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static final class PhotoEditorActivityBuilder extends ActivityIntentBuilder<PhotoEditorActivityBuilder> {
        public PhotoEditorActivityBuilder(Context context) {
            super(context, PhotoEditorActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public PhotoEditorActivityBuilder setPrependTag(Tag value) {
            return super.extra("prependTag", value);
        }

        public PhotoEditorActivityBuilder setEditorType(PhotoEditorType value) {
            return super.extra("type", value);
        }

        public PhotoEditorActivityBuilder setTribe(Tribe value) {
            return super.extra("tribe", value);
        }

        public PhotoEditorActivityBuilder setSourceUri(Uri value) {
            return super.extra("uri", value);
        }

        public PhotoEditorActivityBuilder setSkipClip(boolean value) {
            return super.extra("skipClip", value);
        }

        public PhotoEditorActivityBuilder setPrependSticker(Sticker value) {
            // The cast picks the Parcelable overload of extra, matching the getParcelable read in
            // loadExtras.
            return super.extra("prependSticker", (Parcelable) value);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
