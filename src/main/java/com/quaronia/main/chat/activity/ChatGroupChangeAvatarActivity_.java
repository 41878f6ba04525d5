/*
 * Supplies launch and setup code around ChatGroupChangeAvatarActivity. Before the parent's
 * onCreate runs, it reads the intent extras into avatarUri. After that it sets the layout, and
 * every setContentView overload notifies its view-change helper. IntentBuilder starts the screen
 * for a result.
 */
package com.quaronia.main.chat.activity;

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
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatGroupChangeAvatarActivity_ extends ChatGroupChangeAvatarActivity implements HasViews {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The helper is made current only while super.onCreate runs, and the previous one is then
        // restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Extras are read before super.onCreate, so the parent's createFragments already sees the
        // "avatar" uri.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set only after super.onCreate. Fragment transactions commit
        // asynchronously, so R.id.container must be in this layout by the time the parent's
        // transaction runs.
        setContentView(R.layout.show_third_platform_info_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so listeners can look up the new views.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is dispatched by hand only below API level 5, which has no onBackPressed callback;
        // newer levels rely on super.onKeyDown.
        if (Build.VERSION.SDK_INT < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("name")) {
                String name = extras.getString("name");
            }
            // The Parcelable under "avatar" becomes avatarUri. If the key is absent, avatarUri
            // keeps its current value.
            if (extras.containsKey("avatar")) {
                this.avatarUri = ((Uri) extras.getParcelable("avatar"));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Extras are read again when the intent is replaced, so a new "avatar" extra updates
        // avatarUri.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, ChatGroupChangeAvatarActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result. Any other context uses a plain
            // startActivity, with the options overload on API 16 and above.
            if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(this.intent, null);
            } else {
                context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails at the caller's assignment.
        return (T) findViewById(id);
    }
}
