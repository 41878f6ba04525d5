/*
 * Supplies the layout, view binding and intent extras for TribeSettingTagSkinActivity, using
 * AndroidAnnotations helpers. onCreate reads the "cid" extra into tribeId, runs the parent's
 * onCreate and then sets the content view. Each setContentView tells the injector, which calls
 * onViewChanged to bind listView and bgView and start loadSkins. Callers launch the screen through
 * SkinActivityIntentBuilder, giving it the tribe id.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribeSettingTagSkinActivity_ extends TribeSettingTagSkinActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Swaps in this instance's notifier around super.onCreate so that listeners registered
        // there attach to it, then restores the previous notifier.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first so that tribeId is already set when the parent's code runs.
        restoreIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Called after super.onCreate; it triggers onViewChanged and, through that, loadSkins.
        setContentView(R.layout.tribe_setting_tag_skin_list_view);
    }

    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        listView = ((ListView) viewFinder.internalFindViewById(R.id.skinListView));
        bgView = ((RemoteDraweeView) viewFinder.internalFindViewById(R.id.bgView));
        loadSkins();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static TribeSettingTagSkinActivity_.SkinActivityIntentBuilder intentBuilder(Context context) {
        return new TribeSettingTagSkinActivity_.SkinActivityIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // A first back press calls onBackPressed here only when AppUtils.getSdkInt() is below 5.
        // The key event is passed to super in every case.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public static final class SkinActivityIntentBuilder extends ActivityIntentBuilder<TribeSettingTagSkinActivity_.SkinActivityIntentBuilder> {

        public SkinActivityIntentBuilder(Context context) {
            super(context, TribeSettingTagSkinActivity_.class);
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

        public final SkinActivityIntentBuilder setTribeId(long tribeId) {
            // Stored under "cid", the key restoreIntentExtras reads back into tribeId.
            return super.extra("cid", tribeId);
        }

    }

    private void restoreIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("cid")) {
                tribeId = extras_.getLong("cid");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        restoreIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
