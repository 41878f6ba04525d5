/*
 * Subclass of ReportActivity that copies its intent extras into the inherited fields, binds the
 * list view, and offers a builder for launching it. onCreate makes this instance's notifier
 * current, registers on it and reads the extras, all before the parent's onCreate runs. It then
 * puts the previous notifier back and inflates activity_report. Inflating fires the notifier,
 * which reaches onViewChanged, so setupViews runs with the extras already read.
 * ReportActivityBuilder's setters use the same four keys that readExtras looks up.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ReportActivity_ extends ReportActivity implements HasViews, OnViewChangedListener {
    /**
     * These four keys are shared by the builder setters and readExtras. Renaming a key on only one
     * side leaves the matching field unset.
     */
    public static final String EXTRA_REPORT_TYPE = "reportType";
    public static final String EXTRA_REPORT_SHOW_STR = "reportShowStr";
    public static final String EXTRA_REPORT_USER = "reportUser";
    public static final String EXTRA_REPORT_LIVE = "reportLive";
    /**
     * Per-instance notifier. onCreate makes it the current static notifier just long enough for
     * initInjection to register this activity, and each setContentView overload fires it
     * afterward.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Each extra is copied only when its key is present, so a null bundle or an absent key leaves
     * that field at whatever it already holds. The casts assume the sender stored the type as a
     * Serializable and the user and live as Parcelables.
     */
    private void readExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_REPORT_TYPE)) {
                this.type = (ReportTarget) extras.getSerializable(EXTRA_REPORT_TYPE);
            }

            if (extras.containsKey(EXTRA_REPORT_SHOW_STR)) {
                this.showJson = extras.getString(EXTRA_REPORT_SHOW_STR);
            }

            if (extras.containsKey(EXTRA_REPORT_USER)) {
                this.user = (User) extras.getParcelable(EXTRA_REPORT_USER);
            }

            if (extras.containsKey(EXTRA_REPORT_LIVE)) {
                this.live = (Live) extras.getParcelable(EXTRA_REPORT_LIVE);
            }

        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after the layout is set. The list is bound before setupViews is called.
        this.listView = (ListView) hasViews.internalFindViewById(R.id.list);
        this.setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The swap makes initInjection register on this activity's own
        // notifier, and extras are read before the parent's onCreate. The previous notifier is
        // restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, which notifies listeners and so triggers
        // onViewChanged.
        this.setContentView(com.quaronia.main.R.layout.activity_report);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload ends by notifying, so views are rebound whichever form
        // sets the content.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading after the intent is replaced updates the fields from the new extras.
        // setupViews is not run again here.
        this.readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Same as createBuilder(Context).
     */
    public static ReportActivityBuilder intent(Context context) {
        return createBuilder(context);
    }

    public static ReportActivityBuilder createBuilder(Context context) {
        return new ReportActivityBuilder(context);
    }

    public static ReportActivityBuilder createBuilder(Fragment fragment) {
        return new ReportActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class ReportActivityBuilder extends ActivityIntentBuilder<ReportActivityBuilder> {
        private Fragment fragment;

        public ReportActivityBuilder(Context context) {
            super(context, ReportActivity_.class);
        }

        public ReportActivityBuilder(Fragment fragment) {
            // Uses the fragment's host activity as context and keeps the fragment so
            // startForResult can launch through it.
            super(fragment.getActivity(), ReportActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher: the fragment if one was given, otherwise the context when it is
            // an Activity. Any other context starts the screen without a request code, so no
            // result comes back.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one value under its key for readExtras to pick up.
         */
        public ReportActivity_.ReportActivityBuilder setReportLive(Live reportLive) {
            return super.extra(EXTRA_REPORT_LIVE, reportLive);
        }

        public ReportActivity_.ReportActivityBuilder setReportShowStr(String reportShowStr) {
            return super.extra(EXTRA_REPORT_SHOW_STR, reportShowStr);
        }

        public ReportActivity_.ReportActivityBuilder setReportType(ReportTarget reportType) {
            return super.extra(EXTRA_REPORT_TYPE, reportType);
        }

        public ReportActivity_.ReportActivityBuilder setReportUser(User reportUser) {
            return super.extra(EXTRA_REPORT_USER, reportUser);
        }
    }
}
