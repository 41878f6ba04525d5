/*
 * Concrete subclass of TransferGoodsManageListActivity that binds containerView, runs showFragment
 * and offers intent builders to start it. onCreate makes viewChangedHelper the current notifier,
 * registers the activity with it, runs the parent onCreate, restores the previous notifier and
 * then sets the layout. Every setContentView variant notifies viewChangedHelper, which calls
 * onViewChanged; that looks up the container and then shows the fragment. IntentBuilder_ starts
 * the activity from a Context or a Fragment.
 */
package com.quaronia.main.shop.transfergoodstool.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferGoodsManageListActivity_ extends TransferGoodsManageListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The container is looked up before showFragment runs, so containerView is already set
        // when the fragment is placed.
        containerView = (FrameLayout) hasViews.internalFindViewById(R.id.fl_container);
        showFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while viewChangedHelper is current, so this activity listens on its
        // own helper; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier oldViewChangedHelper = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedHelper);
        // Setting the layout last triggers onViewChanged and with it the first showFragment.
        setContentView(R.layout.activity_transfer_goods_manage_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static TransferGoodsManageListActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new TransferGoodsManageListActivity_.IntentBuilder_(context);
    }

    public static TransferGoodsManageListActivity_.IntentBuilder_ intentBuilderFromFragment(Fragment fragment) {
        return new TransferGoodsManageListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<TransferGoodsManageListActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TransferGoodsManageListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), TransferGoodsManageListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment sender gets the result in its own onActivityResult; an Activity context
            // starts for result with lastOptions; any other context just starts the activity and
            // requestCode is not used.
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
