package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.f_2;

/**
 * Binds the views and starts the page through the intent(...) builders.
 */
@ActivityCenterTitleRes(R.string.my_emoticon)
public final class NiceChatEmoticonManageActivity_ extends NiceChatEmoticonManageActivity
        implements ViewFinder, ViewChangeListener {

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is registered while this instance's notifier is current. The previous
        // notifier is restored once the base onCreate returns.
        ViewChangeNotifier viewChangeNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(viewChangeNotifier);
        // This is called after the base onCreate, so the fields it creates exist when
        // onViewChanged calls initViews.
        setContentView(R.layout.activity_nice_chat_emoticon_manage);
    }

    /**
     * Every setContentView overload notifies listeners, so views are rebound and initViews runs
     * again after each call.
     */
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
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    public static NiceChatEmoticonManageActivity_.ManageActivityBuilder intent(Context context) {
        return new NiceChatEmoticonManageActivity_.ManageActivityBuilder(context);
    }

    public static NiceChatEmoticonManageActivity_.ManageActivityBuilder intent(Fragment fragment) {
        return new NiceChatEmoticonManageActivity_.ManageActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        this.recyclerView = ((RecyclerView) viewFinder.findView(R.id.recyclerView));
        this.croutonContainer = ((CommonCroutonContainer) viewFinder
                .findView(R.id.crouton_container));
        this.initViews();
    }

    @Override
    public <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    public static class ManageActivityBuilder
            extends
            org.androidannotations.api.builder.a<NiceChatEmoticonManageActivity_.ManageActivityBuilder> {

        private Fragment fragment;

        public ManageActivityBuilder(Context context) {
            super(context, NiceChatEmoticonManageActivity_.class);
        }

        public ManageActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceChatEmoticonManageActivity_.class);
            this.fragment = fragment;
        }

        /**
         * When a fragment is set, it receives the result. An Activity context starts through
         * ActivityCompat. Any other context starts without the request code, so no result comes
         * back.
         */
        @Override
        public f_2 a(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) a, b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new f_2(a);
        }
    }
}
