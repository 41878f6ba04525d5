/*
 * Shows a guest version of the main feed, with PreRegisterFeedFragment filling the fragment
 * container. The tab bar only partly works: the subscription tab reloads the feed, while the other
 * tabs and the camera button open login. A share result arriving through onActivityResult is held
 * until onResume, where it is posted as a FeedShareToNicerEvent. Back must be pressed twice within
 * two seconds to leave. A static weak reference to the current instance lets other code reach it
 * without keeping it alive.
 */
package com.quaronia.main.register.guest.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.helpers.events.FeedShareToNicerEvent;
import com.quaronia.main.register.guest.fragments.PreRegisterFeedFragment;
import com.quaronia.main.register.guest.fragments.PreRegisterFeedFragment_;
import com.quaronia.main.views.MainTabView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import unnamed.ActivityNavigator;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class PreRegisterFeedActivity extends BaseActivity {

    @ViewById
    protected RelativeLayout mainView;

    @ViewById
    protected FrameLayout fragmentContainer;


    @ViewById
    protected MainTabView tabSubscription;

    @ViewById
    protected MainTabView tabNotification;

    @ViewById
    protected MainTabView tabExplore;

    @ViewById
    protected MainTabView tabProfile;

    @ViewById
    protected ImageView cameraButton;

    private List<View> tabViews;

    private boolean backPressedOnce;
    /**
     * initViews reassigns this on each creation, and the weak reference still lets the activity be
     * collected after it is destroyed.
     */
    public static WeakReference<Activity> instance;

    private PreRegisterFeedFragment feedFragment;

    /**
     * onActivityResult sets this, and the next onResume consumes it, since the platform calls
     * onResume after onActivityResult when the activity comes back.
     */
    private boolean shareResultPending = false;

    private String shareUid;

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityNavigator.showLogin(PreRegisterFeedActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected void initViews() {
        try {
            instance = new WeakReference<Activity>(this);
            findViewById(R.id.fragment).setBackgroundResource(R.color.white);
            feedFragment = PreRegisterFeedFragment_.builder().build();
            addFragment(R.id.fragment, feedFragment);

            setupTabs();

        } catch (Exception ex) {
            // A setup failure is only logged and may leave the screen without its fragment or tab
            // listeners.
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shareResultPending) {
            EventBus.getDefault().post(new FeedShareToNicerEvent(shareUid));
            shareResultPending = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here drops a pending share that was not delivered before the activity
        // paused again.
        shareResultPending = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and a data intent counts; the "shareUid" extra may be
        // null and is still posted.
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
            String shareUid = data.getStringExtra("shareUid");
            this.shareUid = shareUid;
            this.shareResultPending = true;
        }
    }


    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
        } else {
            backPressedOnce = true;
            try {
                ToastUtils.makeText(this, R.string.quit_nice_tips, Toast.LENGTH_SHORT).show();
                // For example, a press at 0 ms shows the toast, a second press before 2000 ms
                // finishes, and a press after 2000 ms shows the toast again.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);

            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    }


    private void setupTabs() {
        // This is called before tabViews is filled, its exceptions are swallowed, and tabViews
        // index 0, the subscription tab, is marked selected at the end.
        setTabSelected(0);
        tabViews = new ArrayList<>();
        tabViews.add(tabSubscription);
        tabViews.add(tabNotification);
        tabViews.add(tabExplore);
        tabViews.add(tabProfile);

        tabSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedFragment.reload();
            }
        });

        tabNotification.setOnClickListener(tabClickListener);
        tabExplore.setOnClickListener(tabClickListener);
        tabProfile.setOnClickListener(tabClickListener);
        cameraButton.setOnClickListener(tabClickListener);
        tabViews.get(0).setSelected(true);
    }

    public void setTabSelected(final int tabIndex) {
        try {
            applyTabSelection(tabIndex);
        } catch (Exception ex) {
            // ignore it
        }
    }


    private void applyTabSelection(final int tabIndex) {
    }


}
