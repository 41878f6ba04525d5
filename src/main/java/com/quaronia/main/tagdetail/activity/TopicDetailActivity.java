/*
 * Shows the topic named by topicName in a TopicDetailFragment and lays a full-screen image viewer
 * over mainView when asked. Sharing opens a user picker for result. The returned shareUid is kept
 * in onActivityResult, posted as a MessageEvent in the onResume that follows, and cleared in
 * onPause. EventBus registration happens on resume and lasts until destroy, so image change and
 * hide events reach the viewer. A single-thread scheduled executor made in the constructor is
 * handed out to other code and stopped on destroy.
 */
package com.quaronia.main.tagdetail.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.ImageChangeEvent;
import com.quaronia.main.helpers.events.MessageEvent;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.tagdetail.fragment.TopicDetailFragment;
import com.quaronia.main.tagdetail.fragment.TopicDetailFragment_;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.utils.NamedThreadFactory;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情Activity
 *
 */
@EActivity(R.layout.activity_fragment_container)
public class TopicDetailActivity extends TitledActivity implements
        ShareActionListener {
    private static final String TAG = "TopicDetailActivity";

    @ViewById(R.id.main)
    protected RelativeLayout mainView;
    @Extra
    protected String topicName;

    /**
     * Created on the first showImages call, so every visibility check tests it for null first.
     */
    private MultiImgDetailView imageDetailView;

    /**
     * Stays null until loadFragment succeeds, and onShare does nothing until then.
     */
    private Fragment fragment;

    private ScheduledExecutorService timerExecutor;
    private boolean firstEnter = true;
    /**
     * Only ever set to false, so showTopicTab runs at most once per instance.
     */
    private boolean fragmentLoaded = true;

    private String shareUid;
    /**
     * Set by a request-0 result, read by onResume and cleared by onPause, so the MessageEvent is
     * posted for one resume only.
     */
    private boolean shareReturned = false;

    public TopicDetailActivity() {
        super();
        timerExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(
                "nice-main-timer"));
    }

    /**
     * Added last so it sits above earlier children of mainView; mainView must already be bound.
     */
    private void createImageDetailView() {
        imageDetailView = new MultiImgDetailView(this, null);
        imageDetailView.setAddWhiteEdge(true);
        imageDetailView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        imageDetailView.setVisibility(View.GONE);
        mainView.addView(imageDetailView);
    }

    private void loadFragment() {
        fragment = TopicDetailFragment_.builder().setTopicName(topicName).build();
        replaceFragment(R.id.fragment, fragment);
    }

    @Override
    public void onShare(ShareBase shareInfo) {
        // 如果fragment没加载成功，不执行相应操作
        if (fragment == null) {
            return;
        }
        // Request code 0 is the one for which onActivityResult reads shareUid.
        startActivityForResult(CommentConnectUserActivity_.newBuilder(this).type(3).get(), 0);
    }

    @AfterViews
    protected void initViews() {
        // Exceptions are printed and swallowed; if the fragment build fails, fragment stays null
        // and the enter event is not logged.
        try {
            loadFragment();
            logEnterEvent();
            findViewById(R.id.fragment).setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logEnterEvent() {
        if (!firstEnter) {
            return;
        }
        firstEnter = false;
        NiceLogAgent.onXLogEnterEvent("enterTagDetail");
    }

    public void setViewVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshFragment() {
        if (!fragmentLoaded) {
            return;
        }
        if (fragment != null && fragment instanceof TopicDetailFragment) {
            ((TopicDetailFragment) fragment).showTopicTab();
            fragmentLoaded = false;
        }
    }

    /**
     * The viewer gets its own copy of show.images plus the images list, with white edges turned
     * off even though creation turned them on.
     */
    public void showImages(ArrayList<String> images, Show show, int index) {
        if (imageDetailView == null) {
            createImageDetailView();
        }
        imageDetailView.setAddWhiteEdge(false);
        imageDetailView.setVisibility(View.VISIBLE);
        imageDetailView.bindDataAtIndex(new ArrayList<>(show.images), show, images, index);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and the superclass is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                if (data != null) {
                    this.shareUid = data.getStringExtra("shareUid");
                    this.shareReturned = true;
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the viewer is visible, back goes to showCurrent on the viewer instead of leaving
        // the activity.
        if (isImageDetailShowing()) {
            imageDetailView.showCurrent();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The guard covers an activity destroyed before any onResume registered it. The executor
        // is stopped last, which drops queued tasks.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        timerExecutor.shutdownNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageChangeEvent event) {
        // The direction is recorded only while the viewer is visible; otherwise the event is
        // dropped.
        if (imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE) {
            imageDetailView.pendingDirection = event.direction;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.shareReturned = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so this check lets every resume
        // after the first pass without registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.shareReturned && fragment instanceof TopicDetailFragment) {
            EventBus.getDefault().post(new MessageEvent(shareUid));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideDetailEvent event) {
        if (imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE) {
            imageDetailView.setVisibility(View.GONE);
        }
    }

    public ScheduledExecutorService getTimerExecutor() {
        return timerExecutor;
    }

    public boolean isImageDetailShowing() {
        return imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE;
    }

    public void showTopicTitle(String title) {
        setCenterTitle(title);
    }

}
