/*
 * Launch and injection layer for ScanResultActivity. onCreate copies the "result" extra, registers
 * this activity as a listener on its own notifier, runs the parent's onCreate and then sets the
 * scan_result_activity layout. The notification from that call binds the result views, attaches
 * click and long-click listeners to the result text, and runs displayResult, which therefore sees
 * the loaded result.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ResultClickListener;
import unnamed.ResultLongClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ScanResultActivity_ extends ScanResultActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * No setter for the result extra is defined here; loadExtras reads it under the "result" key.
     */
    public static final class ScanResultIntentBuilder extends ActivityIntentBuilder<ScanResultIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code goes to ActivityCompat only when started from an Activity; the
            // returned PostActivityStarter wraps the same context.
            a(requestCode);
            return new PostActivityStarter(context);
        }

        public final void a(int i)
        {
            // From an Activity the start uses the request code. Other
            // contexts use the null-options overload only from API 16.
            if (context instanceof Activity)
            {
                androidx.core.app.ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
                return;
            } else
            {
                context.startActivity(intent);
                return;
            }
        }

        public ScanResultIntentBuilder(Context context)
        {
            super(context, ScanResultActivity_.class);
        }
    }


    /**
     * Per-instance notifier; this activity registers itself on it in onCreate.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public static ScanResultIntentBuilder intentBuilder(Context context)
    {
        return new ScanResultIntentBuilder(context);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Overwrites result only when the key is present. Without the key, result stays null, and
        // displayResult takes the empty branch.
        if (bundle != null && bundle.containsKey("result"))
        {
            result = bundle.getString("result");
        }
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // All five views are bound before displayResult, which sets their visibility and text.
        resultLayout = viewfinder.internalFindViewById(R.id.qr_container);
        resultText = (TextView)viewfinder.internalFindViewById(R.id.result_text);
        resultSubtitle = (TextView)viewfinder.internalFindViewById(R.id.result_subtitle);
        resultTitle = (TextView)viewfinder.internalFindViewById(R.id.result_title);
        actionView = viewfinder.internalFindViewById(R.id.action_view_2);
        // Listeners are attached only when the layout contains the result text view.
        if (resultText != null)
        {
            resultText.setOnClickListener(new ResultClickListener(this));
            resultText.setOnLongClickListener(new ResultLongClickListener(this));
        }
        displayResult();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below platform level 5, a non-repeated back key is routed to onBackPressed.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before setContentView, whose notification runs displayResult on
        // result.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Triggers onViewChanged through helper, even though the previous notifier was restored
        // just before.
        setContentView(R.layout.scan_result_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Updates result from the new intent; the views are not refreshed until displayResult runs
        // again.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type fails where the caller assigns the result.
        return (T) findViewById(id);
    }
}
