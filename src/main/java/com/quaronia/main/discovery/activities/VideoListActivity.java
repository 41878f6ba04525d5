/*
 * Hosts a VideoListFragment seeded with the show passed in as an extra, and handles the
 * activity-level work of the video list: likes, share follow-up, volume keys and back navigation.
 * A like flips the show's state at once and sends the request through ShowDataProvider; if the
 * request fails, the state flips back and a toast may appear. Sharing opens
 * CommentConnectUserActivity_ for a result, and the returned shareUid is held until onResume,
 * because onActivityResult runs before the activity resumes. initFragment sets the fragment field,
 * and the later callbacks assume it is already set.
 */
package com.quaronia.main.discovery.activities;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.fragments.v2.VideoListFragment;
import com.quaronia.main.discovery.fragments.v2.VideoListFragment_;
import com.quaronia.main.discovery.views.VideoItemView;
import com.quaronia.main.helpers.events.RefreshVideoEvent;
import com.quaronia.main.video.events.KeyDownEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import io.reactivex.functions.Consumer;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.internal.functions.Functions;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.data.providable.ShowDataProvider;

@EActivity
public class VideoListActivity extends BaseActivity implements ShareActionListener {

    /**
     * Filled from the "entranceShow" extra by VideoListActivity_ before initFragment runs.
     */
    @Extra
    protected Show show;

    private VideoListFragment videoListFragment;

    /**
     * Set in onActivityResult and used at most once, by the next onResume.
     */
    private boolean pendingShareDialog = false;

    private String shareUid;

    @AfterViews
    protected void initFragment() {
        this.videoListFragment = VideoListFragment_.builder().entranceShow(show).build();
        addFragment(R.id.fragment, videoListFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingShareDialog) {
            // Opened here, not in onActivityResult, so the dialog appears once the activity is
            // back in the foreground.
            this.videoListFragment.showShareDialog(shareUid);
            pendingShareDialog = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending dialog that was not shown before the activity left the foreground.
        pendingShareDialog = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // volume keys are forwarded to the video player
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Returning true consumes the key, so the volume change is left to the player that
                // receives the event.
                EventBus.getDefault().post(new KeyDownEvent(keyCode, event));
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the one onShare uses, so only results of that share flow arm the
        // dialog.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            this.shareUid = data.getStringExtra("shareUid");
            pendingShareDialog = true;
        }
    }

    /**
     * Optimistic toggle. For example, zaned false with zanNum 10 becomes true with 11 at once, and
     * returns to false with 10 if the request fails.
     */
    public void zan(Show show) {
        if (show != null) {
            show.zaned = !show.zaned;
            show.zanNum += show.zaned ? 1 : -1;
            this.refreshZan(show.zaned);
            try {
                // The success action does nothing because the UI already shows the new state. Only
                // the error path needs to act.
                ShowDataProvider.likeShow(show, show.zaned).subscribe(
                        Functions.EMPTY_ACTION,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                try {
                                    // request failed: undo the optimistic like state
                                    show.zaned = !show.zaned;
                                    // Recomputed from the restored flag, which exactly undoes the
                                    // earlier +1 or -1.
                                    show.zanNum += show.zaned ? 1 : -1;
                                    VideoListActivity.this.refreshZan(show.zaned);
                                    VideoListActivity.this.showBlacklistToast(throwable);
                                } catch (Exception e) {
                                    ErrorLogger.log(e);
                                }
                            }
                        });
                // Logged right after subscribing, not after the request succeeds.
                videoListFragment.clickLog("video_like");
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the current item so listeners can refresh it. Skipped when there is no active
        // item, no data, or an id of -1.
        VideoItemView videoItemView = this.videoListFragment.getCurActiveView();
        if (videoItemView != null
                && videoItemView.getData() != null
                && videoItemView.getData().id != -1L) {
            EventBus.getDefault().post(new RefreshVideoEvent(videoItemView.getData()));
        }
        super.onBackPressed();
    }

    public void refreshZan(boolean isLike) {
        this.videoListFragment.refreshZan(isLike);
    }

    private void showBlacklistToast(Throwable throwable) {
        // Only these two message codes show a tip, and each has its own string. Other failures
        // just revert the like silently.
        if (throwable.getMessage().equals("100305")) {
            Toast toast = Toast.makeText(activityRef.get(), R.string.add_you_to_blacklist_tip,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        if (throwable.getMessage().equals("100304")) {
            Toast toast = Toast.makeText(activityRef.get(), R.string.you_add_him_to_blacklist_tip,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onShare(ShareBase shareInfo) {
        // Started with request code 0 so the result reaches onActivityResult. The shareInfo
        // argument is not used.
        startActivityForResult(CommentConnectUserActivity_.newBuilder(this).type(3)
                .get(), 0);
    }
}
