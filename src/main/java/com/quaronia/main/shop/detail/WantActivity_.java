/*
 * Subclass of WantActivity that finds its views, attaches click handlers, reads the shopId extra,
 * and offers an IntentBuilder for launching the screen. In onCreate the notifier is swapped for
 * viewChangedHelper, this activity is registered on it and extras are read, all before the
 * parent's onCreate. The previous notifier is restored afterwards. setContentView then fires
 * notifyViewChanged, which calls onViewChanged. That method binds fields and listeners and only
 * then calls initViews, so shopId and every view are ready before loadDetail runs.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class WantActivity_ extends WantActivity implements HasViews, OnViewChangedListener {

    /**
     * The extra key matches the field name, and the builder's shopId method writes under the same
     * key.
     */
    public static final String SHOP_ID = "shopId";

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    /**
     * Registration happens while viewChangedHelper is the installed notifier, so this activity is
     * attached to that helper.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * When the key is absent, shopId keeps its current value.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOP_ID)) {
                shopId = extras_.getString(SHOP_ID);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields must be bound here because initViews and the load callbacks use them.
        productImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_product);
        productName = (TextView) hasViews.internalFindViewById(R.id.tv_product_name);
        tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        gridView = (GridView) hasViews.internalFindViewById(R.id.gv);
        saveView = (TextView) hasViews.internalFindViewById(R.id.tv_save);
        View view;
        view = hasViews.internalFindViewById(R.id.tv_cancel);
        // A view missing from the layout simply gets no handler.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WantActivity_.this.onClick(view);
                }

            });
        }
        if (saveView!= null) {
            saveView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WantActivity_.this.onClick(view);
                }

            });
        }
        // Called last, so that the adapter setup and the detail load run only after every view
        // field is set.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so that it can be put back after injection and parent
        // creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Done after the notifier is restored; the override below then notifies viewChangedHelper.
        setContentView(R.layout.activity_want);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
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

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, WantActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), WantActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public WantActivity_.IntentBuilder shopId(String shopId) {
            return super.extra(SHOP_ID, shopId);
        }

    }

}
