/*
 * Launcher and setup for the avatar editor. withEditType and withAvatarUri use the keys that
 * injectExtras reads, and startForResult starts the screen through a. onCreate reads the extras
 * before the parent's onCreate, registers this class on viewInjector, restores the previous
 * notifier and sets the layout. Setting the layout notifies viewInjector, and onViewChanged then
 * calls showInitialFragment, which builds the fragments and shows the first screen for editType.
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
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AvatarEditorActivity_ extends AvatarEditorActivity
    implements HasViews, OnViewChangedListener
{
    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public final IntentBuilder withEditType(EditType edittype)
        {
            return a("editType", edittype);
        }

        public final IntentBuilder withAvatarUri(Uri uri)
        {
            return a("avatarUri", uri);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts the intent through a with this request code, then returns a
            // PostActivityStarter for the same context.
            a(requestCode);
            return new PostActivityStarter(context);
        }

        public final void a(int i)
        {
            // Activities start with the given request code, so a result can come back. Other contexts
            // pick the startActivity overload by API level.
            if(context instanceof Activity)
            {
                // No options bundle is passed on any of the three paths.
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
            } else
            if(Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
                return;
            } else
            {
                context.startActivity(intent);
                return;
            }
        }

        public IntentBuilder(Context context)
        {
            super(context, AvatarEditorActivity_.class);
        }
    }


    private final OnViewChangedNotifier viewInjector;

    public AvatarEditorActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Extras are read first so editType is set before setContentView below leads to
        // showInitialFragment. Without them, editType stays ONLYTAG.
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // The fragment transactions add into R.id.id_user_follow_friends_activity, so that id has
        // to be in this layout.
        setContentView(R.layout.show_third_platform_info_activity_2);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before API level 5 the back key does not call onBackPressed by itself
        if(AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // Missing keys leave the fields unchanged, so an intent without "editType" keeps the
            // current value.
            if(bundle.containsKey("editType"))
            {
                // The extra is cast back to EditType; a value of another type under this key
                // throws ClassCastException.
                editType = (EditType)bundle.getSerializable("editType");
            }
            if(bundle.containsKey("avatarUri"))
            {
                // The avatar URI is read but not kept
                bundle.getParcelable("avatarUri");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        // Extras are read again for the new intent, so editType can change; no fragment is rebuilt
        // here.
        super.setIntent(intent);
        injectExtras();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Runs on every setContentView, and each run builds new fragments and shows the first
        // screen again.
        showInitialFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
