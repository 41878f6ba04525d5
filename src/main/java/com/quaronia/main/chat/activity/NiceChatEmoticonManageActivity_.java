/*
 * Subclass that connects NiceChatEmoticonManageActivity to its layout and offers an intent builder
 * for starting it. onCreate swaps in this instance's view notifier, registers itself and runs the
 * parent onCreate, then restores the previous notifier and sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to bind the views and run initViews. The
 * parent onCreate builds the adapter and drag manager before the layout is set, so initViews finds
 * them ready.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.my_emoticon)
public final class NiceChatEmoticonManageActivity_ extends NiceChatEmoticonManageActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around super.onCreate so the registration below goes to
        // this instance's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // Setting the layout after super.onCreate is what starts view binding and initViews.
        setContentView(R.layout.activity_nice_chat_emoticon_manage);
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

    public static NiceChatEmoticonManageActivity_.ManageActivityBuilder intent(Context context) {
        return new NiceChatEmoticonManageActivity_.ManageActivityBuilder(context);
    }

    public static NiceChatEmoticonManageActivity_.ManageActivityBuilder intent(Fragment fragment) {
        return new NiceChatEmoticonManageActivity_.ManageActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Both views are assigned before initViews, which uses recyclerView and croutonContainer.
        this.recyclerView = ((RecyclerView) viewFinder.internalFindViewById(R.id.recyclerView));
        this.croutonContainer = ((CommonCroutonContainer) viewFinder
                .internalFindViewById(R.id.crouton_container));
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
    public static class ManageActivityBuilder
            extends
            ActivityIntentBuilder<NiceChatEmoticonManageActivity_.ManageActivityBuilder> {

        private Fragment fragment;

        public ManageActivityBuilder(Context context) {
            super(context, NiceChatEmoticonManageActivity_.class);
        }

        public ManageActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceChatEmoticonManageActivity_.class);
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
