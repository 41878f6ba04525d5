/*
 * Hosts a user's profile page, with an overlay for viewing images full screen. After the views
 * bind, setupViews puts a profile fragment built from the uid, name, avatar and module extras into
 * the container and reports the enter event once. A share request opens a user picker for result;
 * the returned uid is kept until the next onResume, which hands it to the profile fragment or
 * posts it as a TitleChangeEvent. Events on the default EventBus, registered from the first
 * onResume until onDestroy, hide or page the image overlay, swap in a no-such-user fragment, or
 * close the screen.
 */
package com.quaronia.main.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.NoExistUserProfileFragment_;
import com.quaronia.main.fragments.UserProfileFragmentV2;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.ImageChangeEvent;
import com.quaronia.main.helpers.events.SwitchEvent;
import com.quaronia.main.helpers.events.TitleChangeEvent;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.utils.Log;
import com.quaronia.utils.NamedThreadFactory;

import com.quaronia.main.helpers.events.BtnPublishClickEvent;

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

@EActivity(R.layout.activity_fragment_container_no_title)
public class ProfileActivityV2 extends BaseActivity implements ShareActionListener {
    private static final String TAG = ProfileActivityV2.class.getSimpleName();
    @Extra
    protected long uid = 0;
    @Extra
    protected String name = "";
    @Extra
    protected String avatar;
    @Extra
    protected String moduleId = "";
    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;
    /**
     * Chooses where a returned share uid goes in onResume: true calls the profile fragment's
     * showShareDialog, false posts a TitleChangeEvent instead.
     */
    public boolean forwardShareToFragment = true;
    /**
     * Set only by a successful result for request 0 and cleared in onPause, so a share result acts
     * on at most one resume.
     */
    private boolean shared = false;
    private String shareUid;
    /**
     * Shut down with shutdownNow in onDestroy; tasks scheduled through getTimer after that are
     * rejected.
     */
    private ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(
            new NamedThreadFactory("nice-main-timer")
    );

    /**
     * 是否还需要上报进入页面埋点
     */
    private boolean enterReported = true;
    /**
     * Starts as the profile fragment and is replaced by the no-such-user fragment on a
     * SwitchEvent; onShare and onResume both check which one it is.
     */
    private Fragment userFragment;
    private MultiImgDetailView imageDetailView;

    /**
     * Built on the first showImages call and added over the fragment container, starting hidden;
     * mainLayout must already be bound.
     */
    private void addImageDetailView() {
        imageDetailView = new MultiImgDetailView(this, null);
        imageDetailView.setAddWhiteEdge(true);
        imageDetailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageDetailView.setVisibility(View.GONE);
        mainLayout.addView(imageDetailView);
    }

    private void showUserProfile() {
        User u = new User();
        u.setUidIgnoreInvalidData(uid);
        u.name = name;
        u.avatar = avatar;
        u.preModuleId = moduleId;
        u.moduleId = "";
        userFragment = UserProfileFragmentV2.newInstance(u);
        replaceFragment(R.id.fragment, userFragment);
    }

    @Override
    public void onShare(ShareBase shareBase) {
        // shareBase is not used; the picker starts only when a fragment is present, and its result
        // comes back to onActivityResult under request code 0.
        if (userFragment == null) return;
        startActivityForResult(CommentConnectUserActivity_.newBuilder(this).type(3).get(), 0);
    }


    @AfterViews
    protected void setupViews() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", ShowListFragmentType.USER);
            bundle.putLong("uid", uid);
            bundle.putString("name", name);
            // The profile goes in before the enter event is reported; an exception in any step is
            // printed and the remaining steps are skipped, so a failing report leaves the
            // container without its white background.
            showUserProfile();
            reportEnterEvent();
            View fragmentContainer = findViewById(R.id.fragment);
            fragmentContainer.setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报进入事件
     */
    public void reportEnterEvent() {
        // The flag makes the report fire once per activity instance, however often this is called.
        if (!enterReported) {
            return;
        }
        enterReported = false;
        // The uid is stored as a string in the shared enter extras before the event is logged; uid
        // 12345 becomes "12345".
        SceneModuleConfig.getEnterExtras().put("uid", "" + uid);
        NiceLogAgent.onXLogEnterEvent("enterUserProfile");
    }

    /**
     * 显示图片详情
     *
     * @param images 图片
     * @param show   秀
     * @param click  点击项索引
     */
    public void showImages(ArrayList<String> images, Show show, int click) {
        // Later calls reuse the view added here.
        if (imageDetailView == null) {
            addImageDetailView();
        }
        // Overrides the true set when the view was created, so the flag is false whenever images
        // are shown through this method.
        imageDetailView.setAddWhiteEdge(false);
        imageDetailView.setVisibility(View.VISIBLE);
        // show.images is copied into a new list handed to the view; show must not be null, and
        // click selects the starting image.
        imageDetailView.bindDataAtIndex(new ArrayList<>(show.images), show, images, click);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves shared and shareUid untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 0 is the one onShare uses; a result without data is ignored.
        if (requestCode == 0 && data != null) {
            shareUid = data.getStringExtra("shareUid");
            shared = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns the overlay to its current image instead of leaving; only when the
        // overlay is hidden does the base class handle back.
        if (isImageDetailVisible()) {
            imageDetailView.showCurrent();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Registration outlives onPause, so events are handled while the screen is paused, up to
        // this point.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        timer.shutdownNow();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ImageChangeEvent event) {
        // The direction is stored on the overlay only while it is visible; otherwise the event is
        // dropped.
        if (imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE) {
            imageDetailView.pendingDirection = event.direction;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here keeps a share result from being replayed on a later resume.
        shared = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When returning from the picker, this runs after onActivityResult has set shared. If
        // userFragment was replaced by the no-such-user fragment, neither branch runs and the uid
        // is discarded at the next pause.
        if (shared) {
            if (userFragment instanceof UserProfileFragmentV2) {
                if (forwardShareToFragment) {
                    ((UserProfileFragmentV2) userFragment).showShareDialog(shareUid);
                } else {
                    EventBus.getDefault().post(new TitleChangeEvent(shareUid));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final HideDetailEvent event) {
        if (imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE) {
            imageDetailView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SwitchEvent event) {
        Log.e(TAG, "onEvent UserNotExistsEvent");
        // After this, userFragment is no longer a UserProfileFragmentV2, so onResume stops
        // forwarding share results; event.on sets the new-style flag on the replacement.
        userFragment = NoExistUserProfileFragment_.newBuilder().setUserName(name).setNewStyleWithTagWall(event.on).build();
        replaceFragment(R.id.fragment, userFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BtnPublishClickEvent event) {
        // Any BtnPublishClickEvent received while registered closes this screen, including one
        // posted while it is paused.
        finish();
    }

    public ScheduledExecutorService getTimer() {
        // The single-thread scheduler is shared with callers, who must not use it after onDestroy.
        return timer;
    }

    /**
     * @return 图片详情窗口是否显示
     */
    public boolean isImageDetailVisible() {
        // The null check covers the case where showImages was never called and no overlay exists.
        return imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE;
    }
}
