/*
 * Extends ShowThirdPlatformInfoActivity to read name and avatar from intent extras and to inflate
 * its layout, using the AndroidAnnotations notifier for view-change callbacks. The extras are
 * copied into the parent's public fields before the parent's onCreate runs, because the parent
 * needs them to build its fragments. The nested builder writes the same "name" and "avatar" keys
 * that injectIntentExtras reads.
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

public final class ShowThirdPlatformInfoActivity_ extends ShowThirdPlatformInfoActivity
    implements HasViews {
    /**
     * This class registers no listener of its own. Any listener added while this notifier is
     * current, which is during the parent's onCreate, is called on each setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Must run before super.onCreate, because the parent copies avatarUri into cropUri and
        // builds its fragments from name and avatarUri there.
        injectIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The fragment transactions the parent committed with commitAllowingStateLoss run after
        // this method returns. By then this layout, and with it rootLayout, exists.
        setContentView(R.layout.show_third_platform_info_activity_2);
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

    public static ShowThirdPlatformInfoActivityIntentBuilder intentBuilder(Context context) {
        return new ShowThirdPlatformInfoActivityIntentBuilder(context);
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
    private void injectIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("name")) {
                this.name = extras.getString("name");
            }
            if (extras.containsKey("avatar")) {
                this.avatarUri = ((Uri) extras.getParcelable("avatar"));
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Updates name and avatarUri, but fragments already built keep the old values until
        // initFragments runs again.
        injectIntentExtras();
    }

    public static final class ShowThirdPlatformInfoActivityIntentBuilder
            extends ActivityIntentBuilder<ShowThirdPlatformInfoActivityIntentBuilder> {
        public ShowThirdPlatformInfoActivityIntentBuilder(Context context) {
            super(context, ShowThirdPlatformInfoActivity_.class);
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
         * The "name" and "avatar" keys must stay in step with injectIntentExtras.
         */
        public final ShowThirdPlatformInfoActivityIntentBuilder setName(String param) {
            return super.extra("name", param);
        }

        public final ShowThirdPlatformInfoActivityIntentBuilder setAvatar(Uri param) {
            return super.extra("avatar", param);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so the type requested by the caller decides T, and a mismatch
        // fails at the caller's assignment.
        return (T) findViewById(id);
    }
}
