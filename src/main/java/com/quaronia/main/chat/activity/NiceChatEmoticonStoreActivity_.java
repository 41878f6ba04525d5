/*
 * Subclass that connects NiceChatEmoticonStoreActivity to its layout and offers an intent builder
 * for starting it. onCreate registers this instance with its own view notifier around
 * super.onCreate and then sets the layout. Each setContentView overload notifies onViewChanged.
 * That method binds no views and only calls initViews, which adds the title action and the store
 * fragment.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.nice_chat_emoticon)
public final class NiceChatEmoticonStoreActivity_ extends NiceChatEmoticonStoreActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around super.onCreate so this instance registers with its
        // own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // Setting the layout here is what triggers onViewChanged and so initViews.
        setContentView(R.layout.activity_nice_chat_emoticon_store);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static NiceChatEmoticonStoreActivity_.StoreActivityBuilder intent(Context context) {
        return new NiceChatEmoticonStoreActivity_.StoreActivityBuilder(context);
    }

    public static NiceChatEmoticonStoreActivity_.StoreActivityBuilder intent(Fragment fragment) {
        return new NiceChatEmoticonStoreActivity_.StoreActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // No fields need binding, so initViews runs directly.
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    /**
     * Intent builder for this screen; one created from a Fragment sends results back to that
     * fragment.
     */
    public static class StoreActivityBuilder
            extends
            ActivityIntentBuilder<NiceChatEmoticonStoreActivity_.StoreActivityBuilder> {

        private Fragment fragment;

        public StoreActivityBuilder(Context context) {
            super(context, NiceChatEmoticonStoreActivity_.class);
        }

        public StoreActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceChatEmoticonStoreActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context. A plain Context cannot receive a
            // result, so it just starts the activity and the request code is not used.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
