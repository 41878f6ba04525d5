/*
 * Subclass of OwnActivity that reads its extras, binds its views and clicks, and provides an
 * IntentBuilder for starting it. onCreate makes a private notifier current while init_ registers
 * this activity and reads shopId and haveId, then puts back the previous notifier. setContentView
 * inflates activity_own and fires that notifier, so onViewChanged looks up the views and routes
 * four of them to OwnActivity.onClick. It then calls initViews, so the detail load starts only
 * after the extras and views are set.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OwnActivity_
        extends OwnActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Bundle keys shared by injectExtras_ and the IntentBuilder setters; callers building intents
     * by hand must use these same names.
     */
    public static final String SHOP_ID_EXTRA = "shopId";
    public static final String HAVE_ID_EXTRA = "haveId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens inside init_, before super.onCreate. The previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore; the override below fires this activity's own notifier
        // directly.
        setContentView(R.layout.activity_own);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every setContentView variant fires the notifier, so calling any of them again re-binds the
     * fields and re-runs initViews. That starts a new detail load, whose result is appended to
     * sizeList.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates shopId and haveId but does not re-run initViews or reload.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        productImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_product);
        productNameView = (TextView) hasViews.internalFindViewById(R.id.tv_product_name);
        tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        priceEdit = (EditText) hasViews.internalFindViewById(R.id.et_price);
        sizeView = (TextView) hasViews.internalFindViewById(R.id.tv_size);
        saveView = (TextView) hasViews.internalFindViewById(R.id.tv_save);
        // The cancel view is not kept in a field; it only gets a click listener.
        View view_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        // Each view absent from the layout is skipped and gets no listener.
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OwnActivity_.this.onClick(view);
                }
            });
        }
        if (saveView != null) {
            saveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OwnActivity_.this.onClick(view);
                }
            });
        }
        if (sizeView != null) {
            sizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OwnActivity_.this.onClick(view);
                }
            });
        }
        if (priceEdit != null) {
            priceEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OwnActivity_.this.onClick(view);
                }
            });
        }
        // Called last, so the fields and click listeners are in place before initViews runs.
        initViews();
    }

    private void injectExtras_() {
        // An extra overwrites its field only when its key is present; with no extras the fields
        // keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHOP_ID_EXTRA)) {
                shopId = extras_.getString(SHOP_ID_EXTRA);
            }
            if (extras_.containsKey(HAVE_ID_EXTRA)) {
                haveId = extras_.getString(HAVE_ID_EXTRA);
            }
        }
    }

    /**
     * Entry point for building the start intent from any Context.
     */
    public static OwnActivity_.IntentBuilder buildWithContext(Context context) {
        return new OwnActivity_.IntentBuilder(context);
    }

    /**
     * The fragment itself starts the activity, so the result goes to that fragment's
     * onActivityResult.
     */
    public static OwnActivity_.IntentBuilder buildWithFragment(Fragment fragment) {
        return new OwnActivity_.IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OwnActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OwnActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is used first, then an Activity context with the stored options. Any
            // other context starts the screen with no result, and requestCode is dropped.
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

        /**
         * Both setters store plain strings under the keys that injectExtras_ reads.
         */
        public IntentBuilder haveId(String haveId) {
            return super.extra(HAVE_ID_EXTRA, haveId);
        }

        public IntentBuilder shopId(String shopId) {
            return super.extra(SHOP_ID_EXTRA, shopId);
        }
    }
}
