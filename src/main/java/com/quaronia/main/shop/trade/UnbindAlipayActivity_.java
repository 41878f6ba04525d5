/*
 * Wires UnbindAlipayActivity through AndroidAnnotations. It reads the accountId and platform
 * extras, binds the four views, routes both clickable views to onClickView and then calls
 * initViews. onCreate registers with its own notifier and reads the extras before super.onCreate;
 * setting the layout afterwards fires onViewChanged. The nested builder writes the same extra keys
 * that extraReadInjection reads, and setIntent refreshes the fields from a new Intent.
 */
package com.quaronia.main.shop.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class UnbindAlipayActivity_
        extends UnbindAlipayActivity
        implements HasViews, OnViewChangedListener {
    /**
     * These key names must match across the builder's accountId and platform methods and
     * extraReadInjection.
     */
    public static final String EXTRA_ACCOUNT_ID = "accountId";
    public static final String EXTRA_PLATFORM = "platform";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so both fields are set before any view code runs.
        extraReadInjection();
    }

    private void extraReadInjection() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // When the extras or a key are missing, the field keeps its current value, which is null
        // on first launch.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_ACCOUNT_ID)) {
                accountId = extras_.getString(EXTRA_ACCOUNT_ID);
            }
            if (extras_.containsKey(EXTRA_PLATFORM)) {
                platform = extras_.getString(EXTRA_PLATFORM);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        alipayAccountView = hasViews.internalFindViewById(R.id.tv_alipay_account);
        phoneView = hasViews.internalFindViewById(R.id.tv_phone);
        codeInput = hasViews.internalFindViewById(R.id.et_code);
        getCodeView = hasViews.internalFindViewById(R.id.tv_get_code);
        View unbindView = hasViews.internalFindViewById(R.id.tv_unbind);
        // A view missing from the layout is left without a listener instead of causing a failure.
        if (getCodeView != null) {
            getCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnbindAlipayActivity_.this.onClickView(v);
                }
            });
        }
        if (unbindView != null) {
            unbindView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnbindAlipayActivity_.this.onClickView(v);
                }
            });
        }
        // initViews runs last, after every view field is bound, because restoreCountdown and
        // loadBindInfo use those fields.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, but it still notifies this instance's
        // notifier and so triggers onViewChanged.
        setContentView(R.layout.activity_unbind_alipay);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras updates accountId and platform for later unbind requests; views
        // already on screen are not refreshed.
        super.setIntent(newIntent);
        extraReadInjection();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static UnbindAlipayActivityBuilder intentBuilder(Context context) {
        return new UnbindAlipayActivityBuilder(context);
    }

    public static UnbindAlipayActivityBuilder intentBuilder(Fragment fragment) {
        return new UnbindAlipayActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class UnbindAlipayActivityBuilder extends ActivityIntentBuilder<UnbindAlipayActivityBuilder> {
        private Fragment fragment;

        public UnbindAlipayActivityBuilder(Context context) {
            super(context, UnbindAlipayActivity_.class);
        }

        /**
         * Stores the value as a String extra under the matching key and returns the builder for
         * chaining; platform works the same way.
         */
        public UnbindAlipayActivityBuilder accountId(String accountId) {
            return super.extra(EXTRA_ACCOUNT_ID, accountId);
        }

        public UnbindAlipayActivityBuilder platform(String platform) {
            return super.extra(EXTRA_PLATFORM, platform);
        }

        /**
         * The Activity is taken from the fragment at construction, and the fragment is kept so
         * that results return to it.
         */
        public UnbindAlipayActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), UnbindAlipayActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start follows three paths. A fragment starts for a result itself, and an
            // Activity context uses ActivityCompat with any stored options. Any other context gets
            // a plain start with no result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
