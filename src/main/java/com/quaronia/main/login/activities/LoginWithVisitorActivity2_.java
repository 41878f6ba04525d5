package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.ActivityLaunchResult;
import unnamed.ActivityLauncher;
import unnamed.BaseIntentBuilder;
import unnamed.HasViews;
import unnamed.ViewChangedListener;
import unnamed.ViewChangeNotifier;

/**
 * Adds view binding and an intent builder to LoginWithVisitorActivity2. Start this class rather
 * than its parent, or closeButton is never bound and setupViews never runs.
 */
public final class LoginWithVisitorActivity2_
    extends LoginWithVisitorActivity2
    implements HasViews,
    ViewChangedListener
{

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed while injection and the parent onCreate run, then
        // the previous notifier is restored. This keeps nested screens from binding to the wrong
        // notifier.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.install(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.install(previousNotifier);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initInjection(Bundle savedInstanceState) {
        ViewChangeNotifier.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification calls onViewChanged, which binds closeButton and then calls setupViews.
        // So setupViews runs inside onCreate, right after the layout is set.
        viewNotifier.notifyViewChanged(this);
    }

    public static LoginWithVisitorActivity2_.IntentBuilder intent(Context context) {
        return new LoginWithVisitorActivity2_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        closeButton = ((ImageView) hasViews.internalFindViewById(R.id.close_button));
        setupViews();
    }

    public static class IntentBuilder
        extends BaseIntentBuilder<LoginWithVisitorActivity2_.IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, LoginWithVisitorActivity2_.class);
        }

        @Override
        public ActivityLaunchResult startForResult(int requestCode) {
            // Only an Activity can deliver a result. Any other context starts the screen without
            // the request code or options.
            if (context instanceof Activity) {
                ActivityLauncher.startActivityForResult(
                    ((Activity) context), intent, requestCode, options);
            } else {
                context.startActivity(intent);
            }
            return new ActivityLaunchResult(context);
        }

    }

}
