/*
 * Launch and injection layer for ReportActivity. Callers fill the four extras through
 * ReportIntentBuilder. onCreate copies them into the report fields, registers this activity as a
 * view listener on its own notifier, runs the parent's onCreate and then sets the report_activity
 * layout. The notification from setContentView binds listView and calls setupReportItems, so the
 * extras must already be loaded at that point or setup throws for a missing report type.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ReportActivity_ extends ReportActivity
    implements HasViews, OnViewChangedListener
{
    public static final class ReportIntentBuilder extends ActivityIntentBuilder<ReportIntentBuilder>
    {
        public final ReportIntentBuilder setLive(Live live)
        {
            // The key "reportLive" is read back by loadExtras as a Parcelable Live.
            return super.extra("reportLive", live);
        }

        public final ReportIntentBuilder setReportType(ReportType reporttype)
        {
            // Stored as a Serializable enum, matching getSerializable in loadExtras.
            return super.extra("reportType", reporttype);
        }

        public final ReportIntentBuilder setShow(Show show)
        {
            return super.extra("reportShow", show);
        }

        public final ReportIntentBuilder setUser(User user)
        {
            // The cast selects the Parcelable overload of extra, matching getParcelable on the
            // reading side.
            return super.extra("reportUser", (Parcelable)user);
        }

        /**
         * From an Activity the start uses the request code. Elsewhere the
         * null-options overload is used only from API 16.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The activity starts before this returns; the PostActivityStarter only wraps the same
            // context.
            a(requestCode);
            return new PostActivityStarter(context);
        }

        public final void a(int i)
        {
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

        public ReportIntentBuilder(Context context)
        {
            super(context, ReportActivity_.class);
        }
    }


    /**
     * Per-instance notifier; this activity registers itself on it in onCreate.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public static ReportIntentBuilder intentBuilder(Context context)
    {
        return new ReportIntentBuilder(context);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Each key is read on its own and only when present, so a missing extra keeps the field's
        // current value. An intent with no reportType leaves it null, and setupReportItems then
        // throws.
        if (bundle != null)
        {
            if (bundle.containsKey("reportLive"))
            {
                live = (Live)bundle.getParcelable("reportLive");
            }
            if (bundle.containsKey("reportUser"))
            {
                user = (User)bundle.getParcelable("reportUser");
            }
            if (bundle.containsKey("reportType"))
            {
                reportType = (ReportType)bundle.getSerializable("reportType");
            }
            if (bundle.containsKey("reportShow"))
            {
                show = (Show)bundle.getParcelable("reportShow");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Binds listView first, because setupReportItems ends by giving it the adapter.
        listView = (ListView)viewfinder.internalFindViewById(R.id.list_view);
        setupReportItems();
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
        // Order matters: extras are loaded before the layout is set, because the notification from
        // setContentView runs setupReportItems, which needs reportType and the target.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // The previous notifier is already restored, but the overrides call helper directly, so
        // onViewChanged still runs.
        setContentView(R.layout.report_activity);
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
        // The fields pick up the new intent's extras, but the list already built by
        // setupReportItems is not rebuilt here.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type fails where the caller assigns the result.
        return (T) findViewById(id);
    }
}
