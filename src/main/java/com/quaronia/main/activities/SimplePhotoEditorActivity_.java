/*
 * Extends SimplePhotoEditorActivity to fill photoType and photoUri from intent extras and to
 * inflate its layout through the AndroidAnnotations notifier. The extras are read before the
 * parent's onCreate, which returns early without a URI and otherwise builds the clip fragment from
 * both fields. The nested builder writes the "type" and "uri" keys that injectExtras reads.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SimplePhotoEditorActivity_ extends SimplePhotoEditorActivity
    implements HasViews {
    /**
     * This class registers no listener itself. Listeners added while this notifier is current,
     * during the parent's onCreate, are called on each setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Must run before super.onCreate, because the parent checks photoUri and chooses its
        // strings by photoType there.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set even when the parent returned early for a null URI. The parent's
        // ft.commit runs after this method returns, so rootLayout exists by the time the replace
        // is applied.
        setContentView(R.layout.simple_photo_editor_activity);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifies only after the content is set, so listeners find the new views.
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * This factory is named intent here, not intentBuilder; callers chain setType and setUri, then
     * start.
     */
    public static SimplePhotoEditorActivityIntentBuilder intent(Context context) {
        return new SimplePhotoEditorActivityIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back-key branch runs only when AppUtils.getSdkInt() is below 5, and super.onKeyDown
        // is still called afterwards.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An absent key leaves its field unchanged, and a null extras bundle changes nothing.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("type")) {
                this.photoType = ((PhotoEditorActivity.PhotoEditorType) extras.getSerializable("type"));
            }
            if (extras.containsKey("uri")) {
                this.photoUri = ((Uri) extras.getParcelable("uri"));
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras for the new intent. The clip fragment already shown is not rebuilt.
        injectExtras();
    }

    public static final class SimplePhotoEditorActivityIntentBuilder
            extends ActivityIntentBuilder<SimplePhotoEditorActivityIntentBuilder> {
        public SimplePhotoEditorActivityIntentBuilder(Context context) {
            super(context, SimplePhotoEditorActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code is used only when the context is an Activity. The returned starter
            // is bound to the same context.
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int requestCode) {
            // Non-activity contexts use the options form from API 16.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * The "type" and "uri" keys must stay in step with injectExtras.
         */
        public final SimplePhotoEditorActivityIntentBuilder setType(PhotoEditorActivity.PhotoEditorType param) {
            return super.extra("type", param);
        }

        public final SimplePhotoEditorActivityIntentBuilder setUri(Uri param) {
            return super.extra("uri", param);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so the caller's inferred type decides T, and a wrong type
        // fails at the caller's assignment.
        return (T) findViewById(id);
    }
}
