package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.f_2;

/**
 * Starts the page through the intent(...) builders and runs initViews once the content view is
 * set.
 */
@ActivityCenterTitleRes(R.string.nice_chat_emoticon)
public final class NiceChatEmoticonStoreActivity_ extends NiceChatEmoticonStoreActivity
        implements ViewFinder, ViewChangeListener {

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is registered while this instance's notifier is current, and the previous
        // one is restored after the base onCreate.
        ViewChangeNotifier viewChangeNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(viewChangeNotifier);
        setContentView(R.layout.activity_nice_chat_emoticon_store);
    }

    /**
     * Every setContentView overload notifies listeners, so each call runs initViews again.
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

    public static NiceChatEmoticonStoreActivity_.StoreActivityBuilder intent(Context context) {
        return new NiceChatEmoticonStoreActivity_.StoreActivityBuilder(context);
    }

    public static NiceChatEmoticonStoreActivity_.StoreActivityBuilder intent(Fragment fragment) {
        return new NiceChatEmoticonStoreActivity_.StoreActivityBuilder(fragment);
    }

    /**
     * No views are bound for this page; only initViews runs.
     */
    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        this.initViews();
    }

    @Override
    public <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    public static class StoreActivityBuilder
            extends
            org.androidannotations.api.builder.a<NiceChatEmoticonStoreActivity_.StoreActivityBuilder> {

        private Fragment fragment;

        public StoreActivityBuilder(Context context) {
            super(context, NiceChatEmoticonStoreActivity_.class);
        }

        public StoreActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceChatEmoticonStoreActivity_.class);
            this.fragment = fragment;
        }

        /**
         * When a fragment is set, it receives the result. A non-Activity context starts without
         * the request code, so no result comes back.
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
