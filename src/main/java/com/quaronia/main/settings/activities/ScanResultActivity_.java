/*
 * Subclass of ScanResultActivity that reads the result extra, binds the five views and wires the
 * scan result's click and long click to the parent's handlers, then calls initView. onCreate
 * registers on its own notifier and reads the extra before the parent's onCreate, restores the
 * previous notifier, then sets activity_scan_result. The setContentView override fires the
 * notifier, which leads into onViewChanged. ScanResultActivityBuilder builds the launching intent;
 * setResultText stores the text under the key readExtras reads.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(R.string.tips)
public final class ScanResultActivity_ extends ScanResultActivity implements HasViews, OnViewChangedListener {
    /**
     * This key is shared by readExtras and setResultText.
     */
    public static final String EXTRA_RESULT = "result";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readExtras();
    }

    private void readExtras() {
        BaseBundle extras = this.getIntent().getExtras();
        // A null bundle or an absent key leaves result unchanged. If it is still null, showResult
        // treats it as empty.
        if (extras != null && extras.containsKey(EXTRA_RESULT)) {
            this.result = extras.getString(EXTRA_RESULT);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tipsHeader = (TextView) hasViews.internalFindViewById(R.id.tips_header);
        this.scanResult = (TextView) hasViews.internalFindViewById(R.id.scan_result);
        this.tipsBottom = (TextView) hasViews.internalFindViewById(R.id.tips_bottom);
        this.content = hasViews.internalFindViewById(R.id.content);
        this.noContent = hasViews.internalFindViewById(R.id.no_content);
        // Listeners are attached only if the layout contains this view. The other fields are
        // simply null when their ids are absent.
        if (this.scanResult != null) {
            this.scanResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScanResultActivity_.this.onContentClick();
                }
            });
            this.scanResult.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ScanResultActivity_.this.onContentLongClick();
                    // Returning true consumes the long press, so the click handler does not also
                    // run and the copy dialog opens once.
                    return true;
                }
            });
        }
        // initView runs last, once every view field is assigned, because showResult touches both
        // panels and all three text views.
        this.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The per-instance notifier is current only during initInjection and the parent's
        // onCreate. It is restored before setContentView fires it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(com.quaronia.main.R.layout.activity_scan_result);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading extras again lets a replaced intent update result. The displayed views are not
        // refreshed here.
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

    public static ScanResultActivityBuilder createBuilder(Context context) {
        return new ScanResultActivityBuilder(context);
    }

    public static ScanResultActivityBuilder createBuilder(Fragment fragment) {
        return new ScanResultActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class ScanResultActivityBuilder extends ActivityIntentBuilder<ScanResultActivityBuilder> {
        private Fragment fragment;

        public ScanResultActivityBuilder(Context context) {
            super(context, ScanResultActivity_.class);
        }

        public ScanResultActivityBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept for
            // startForResult.
            super(fragment.getActivity(), ScanResultActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch goes through the fragment. A non-Activity context starts without a
            // request code, so no result returns.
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
         * @param result 二维码解析后的文本或者链接
         */
        public ScanResultActivityBuilder setResultText(String result) {
            return super.extra(EXTRA_RESULT, result);
        }
    }
}
