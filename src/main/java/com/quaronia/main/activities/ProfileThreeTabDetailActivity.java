/*
 * Hosts a three-tab detail fragment for a user's show collection, a full-screen multi-image
 * overlay and a photo-share flow. onCreate passes the "showCollection" and "uid" extras to
 * ThreeTabDetailFragment, picks the title and registers with EventBus until onDestroy. Sharing
 * takes three steps: onShare stores the show and starts a user picker with request code 0,
 * onActivityResult keeps the picked uid and sets shareDialogPending, and onResume uses that flag
 * to open DialogPhotoShareFragment. EventBus events hide or rescale the overlay and, for this
 * screen's PhotoShareEvent, draw the show's first image with its tags into tagContainer.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.NiceApplication;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.feed.tagviews.OneImgTagView_;
import com.quaronia.main.fragments.ThreeTabDetailFragment;
import com.quaronia.main.helpers.events.HideMultiImgDetailViewEvent;
import com.quaronia.main.helpers.events.PhotoShareEvent;
import com.quaronia.main.helpers.events.ShowMultiPhotoScaleChangeEvent;
import com.quaronia.main.views.feedview.MultiImgDetailView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.main.helpers.popups.ShareActionListener;
import unnamed.ShareDismissListener;
import com.quaronia.common.data.enumerable.ShareBase;
import unnamed.ShareSuccessListener;
import unnamed.ShareTagsLoadedListener;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;

public class ProfileThreeTabDetailActivity extends TitledActivity implements ShareActionListener {
    private static final String TAG = ProfileThreeTabDetailActivity.class.getSimpleName();

    /**
     * Weak self reference created in onCreate and handed out by getContextRef, so its holders do
     * not keep the activity alive.
     */
    private WeakReference<Context> contextRef;

    private ThreeTabDetailFragment detailFragment;

    private MultiImgDetailView multiImgDetailView;
    private RelativeLayout rootLayout;
    private FrameLayout tagContainer;
    private FrameLayout photoContainer;

    /**
     * Set by onActivityResult and cleared either by onResume once the dialog is shown or by
     * onPause, so a stale flag cannot open the dialog on a later resume.
     */
    private boolean shareDialogPending = false;
    private String shareUid;
    /**
     * Last Show given to onShare; it is not cleared after the dialog opens, and a non-Show
     * argument leaves the earlier value.
     */
    private Show pendingShow = null;

    /**
     * Static accessors give other classes read access to the weak context reference, the tag and
     * the two containers.
     */
    public static WeakReference getContextRef(ProfileThreeTabDetailActivity activity) {
        return activity.contextRef;
    }

    public static FrameLayout getTagContainer(ProfileThreeTabDetailActivity activity) {
        return activity.tagContainer;
    }

    public static String getTag() {
        return TAG;
    }

    public static FrameLayout getPhotoContainer(ProfileThreeTabDetailActivity activity) {
        return activity.photoContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.discover_video_activity);
        this.rootLayout = (RelativeLayout)this.findViewById(R.id.id_01);
        // The overlay starts hidden and is added last, so it draws above the root layout's other
        // children.
        this.multiImgDetailView = new MultiImgDetailView(this);
        this.multiImgDetailView.setVisibility(View.GONE);
        this.rootLayout.addView(this.multiImgDetailView);
        this.tagContainer = (FrameLayout)this.findViewById(R.id.player_view);
        this.photoContainer = (FrameLayout)this.findViewById(R.id.photo_container);
        this.contextRef = new WeakReference(this);
        Intent intent = this.getIntent();
        ShowCollection showCollection = null;
        // A failed read or cast is only printed; showCollection stays null and is still passed to
        // the fragment.
        try {
            showCollection = (ShowCollection) intent.getParcelableExtra("showCollection");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing uid reads as 0, and the same value feeds both the fragment and the
        // own-collection check below.
        long uid = intent.getLongExtra("uid", 0L);
        this.detailFragment = new ThreeTabDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("showCollection", showCollection);
        args.putSerializable("type", ShowListFragmentType.SHOW_COLLECTION);
        args.putLong("uid", uid);
        this.detailFragment.setArguments(args);
        this.replaceFragment(R.id.weibo_title, this.detailFragment);
        // The title stays empty unless gender is exactly "male" or "female"; the comparison is
        // case-sensitive.
        String title = "";
        String gender = intent.getStringExtra("gender");
        if (gender != null && gender.equals("male")) {
            title = this.getString(R.string.profile_three_tab_detail_activity_title_2);
        } else if (gender != null && gender.equals("female")) {
            title = this.getString(R.string.profile_three_tab_detail_activity_title);
        }

        // the current user's own collection gets its own title
        if (Me.getCurrentUser().uid == uid) {
            // Because this runs after the gender branch it overrides it, so when uid is the
            // current user's uid the gender extra has no effect.
            title = this.getString(R.string.profile_three_tab_detail_activity_title_3);
        }

        // The guard avoids registering the same instance twice; onDestroy unregisters behind the
        // same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.setCenterTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a share target was picked in onActivityResult, open the share dialog now
        if (this.shareDialogPending && this.detailFragment != null) {
            // On return from the picker onActivityResult runs before onResume, so the flag set
            // there is consumed here.
            this.showShareDialog(this.pendingShow, this.shareUid);
            this.shareDialogPending = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending dialog if the activity pauses before showing it.
        this.shareDialogPending = false;
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible, back closes it instead of leaving the activity.
        if (this.multiImgDetailView != null && this.multiImgDetailView.getVisibility() == View.VISIBLE) {
            this.multiImgDetailView.showCurrent();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onShare(ShareBase show) {
        if (show instanceof Show) {
            this.pendingShow = (Show)show;
        }

        // This request code 0 is the one onActivityResult accepts.
        Intent intent = CommentConnectUserActivity_.newBuilder(this).type(3).get();
        this.startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for request 0 that carries data arms the dialog; a cancelled pick
        // leaves nothing pending.
        if (resultCode == RESULT_OK && requestCode == 0 && intent != null) {
            this.shareUid = intent.getStringExtra("shareUid");
            this.shareDialogPending = true;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops event delivery to the finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideMultiImgDetailViewEvent event) {
        if (this.multiImgDetailView != null && this.multiImgDetailView.getVisibility() == View.VISIBLE) {
            this.multiImgDetailView.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowMultiPhotoScaleChangeEvent event) {
        if (this.multiImgDetailView != null && this.multiImgDetailView.getVisibility() == View.VISIBLE) {
            // Scale changes that arrive while the overlay is hidden are dropped, not stored.
            this.multiImgDetailView.scale = event.scale;
        }

    }

    /**
     * The show's image list is copied before binding. A null show or overlay leaves the overlay
     * hidden, and a null show.type throws in toString and is caught before anything is shown. An
     * exception from bindDataAtIndex comes after setVisibility, so the overlay stays visible.
     */
    public void onShowMultiPhotoDetailWithView(ArrayList<String> imageUrls, View view, Show show, int index) {
        try {
            if (show != null && !TextUtils.isEmpty(show.type.toString()) && this.multiImgDetailView != null) {
                this.multiImgDetailView.setVisibility(View.VISIBLE);
                this.multiImgDetailView.bindDataAtIndex(new ArrayList<>(show.images), show, imageUrls, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showShareDialog(Show show, String shareUid) {
        // The first image's picUrl, when non-empty, becomes the dialog's photo.
        if (show != null && show.images.get(0) != null) {
            DialogPhotoShareFragment dialog = DialogPhotoShareFragment_.builder().type(show.type).build();
            if (!TextUtils.isEmpty(show.images.get(0).picUrl)) {
                dialog.setPhotoUri(show.images.get(0).picUrl);
            }

            // without content text, fall back to the names of the first one or two tags
            if (!TextUtils.isEmpty(show.content)) {
                dialog.setRichContent(show.content);
            } else if (show.tags != null && show.tags.size() >= 2) {
                // For example, no content and three tags give the brand names of tags 0 and 1; the
                // third tag is ignored.
                dialog.setFirstTopic(show.tags.get(0).brand.name);
                dialog.setSecondTopic(show.tags.get(1).brand.name);
            } else if (show.tags != null && show.tags.size() > 0) {
                dialog.setFirstTopic(show.tags.get(0).brand.name);
            }

            dialog.show(this.getSupportFragmentManager(), "");

            // The positive listener receives the picked shareUid and the show; both listeners are
            // attached only after show().
            dialog.setPositiveOnClickListener(new ShareSuccessListener(this, shareUid, show, dialog));
            dialog.setNegativeOnClickListener(new ShareDismissListener(this, dialog));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoShareEvent event) {
        // PhotoShareEvents from other sources are ignored.
        if (event.source == PhotoShareEvent.ShareSource.PROFILE_THREE_TAB_DETAIL) {
            try {
                // Clearing first keeps at most one share view in the container across repeated
                // events.
                this.tagContainer.removeAllViews();
                // The photo container becomes visible even when the show has no images and nothing
                // is added.
                this.photoContainer.setVisibility(View.VISIBLE);
                Show eventShow = event.show;
                if (eventShow != null && eventShow.images != null && eventShow.images.size() != 0) {
                    // render only the first image of the show with its tags
                    Show show = new Show();
                    // The copy carries only user, type and the first image, so the tag view never
                    // sees the other images.
                    show.user = eventShow.user;
                    show.type = eventShow.type;
                    show.images = new ArrayList();
                    Image image = eventShow.images.get(0);
                    show.images.add(image);
                    OneImgTagView oneImgTagView = OneImgTagView_.buildFromContext(NiceApplication.getApplication());
                    oneImgTagView.setIsNeedShowTag(true);
                    oneImgTagView.isForShare = true;
                    oneImgTagView.setIsWebPEnabled(true);
                    // Null listeners together with isInteractive set to false make the view
                    // display-only.
                    oneImgTagView.setOnSingleClickListener(null);
                    oneImgTagView.setOnDoubleClickListener(null);
                    oneImgTagView.setOnTagClickListener(null);
                    oneImgTagView.isInteractive = false;
                    // The listener gets the original event show and not the trimmed copy.
                    oneImgTagView.setOnTagsLoadedListener(new ShareTagsLoadedListener(this, eventShow, oneImgTagView));
                    oneImgTagView.setData(show);
                    this.tagContainer.addView(oneImgTagView);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Failures are printed and also passed to Logger.logException.
                Logger.logException(ex);
            }

        }
    }
}
