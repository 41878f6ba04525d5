/*
 * Subclass of PrivacyActivity that sets the privacy layout in onCreate, binds the parent's rvCard
 * RecyclerView from it and then calls initViews. A per-instance notifier is installed around
 * super.onCreate so that this activity registers as its listener. Each setContentView overload
 * fires that notifier after the parent has inflated the layout. Builders come from intent,
 * intentFor or intentForFragment; the first simply delegates to the second.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.setting_privacy)
public final class PrivacyActivity_ extends com.quaronia.main.settings.activities.PrivacyActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holds the previously current notifier so it can be restored once init and super.onCreate
        // have run against onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView fires onViewChangedNotifier_ directly rather than the current notifier,
        // so binding still happens after the restore above.
        setContentView(R.layout.activity_setting_privacy);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // rvCard is null if the layout lacks rv_card, and initViews is still called in that case.
        rvCard = (RecyclerView) hasViews.internalFindViewById(R.id.rv_card);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Alias for intentFor that returns the same kind of builder.
     */
    public static PrivacyActivityBuilder intent(Context context) {
        return intentFor(context);
    }

    public static PrivacyActivityBuilder intentFor(Context context) {
        return new PrivacyActivityBuilder(context);
    }

    public static PrivacyActivityBuilder intentForFragment(Fragment supportFragment) {
        return new PrivacyActivityBuilder(supportFragment);
    }

    public static class PrivacyActivityBuilder
            extends ActivityIntentBuilder<PrivacyActivityBuilder> {

        private Fragment v4Fragment;

        public PrivacyActivityBuilder(Context context) {
            super(context, PrivacyActivity_.class);
        }

        public PrivacyActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), PrivacyActivity_.class);
            this.v4Fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result comes back to the fragment's onActivityResult;
            // lastOptions is not forwarded on this path.
            if (v4Fragment != null) {
                v4Fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // requestCode is dropped for a non-Activity context, because startActivity
                    // returns no result.
                    context.startActivity(intent);
                }
            }
            // Returned for chaining after the launch, wrapping the launching context.
            return new PostActivityStarter(context);
        }
    }
}
