/*
 * Gallery screen where the user picks a photo bucket from a sliding popup and then picks a photo,
 * driven by events from the default `EventBus`. The activity registers with the bus in `onCreate`
 * and unregisters in `onDestroy`. A picked photo is returned as the activity result in QR-scan
 * mode; otherwise it opens the camera or the photo editor. `initPopup` parks the bucket popup
 * above its place and posts a `PhotoBucketsLoader`. `toggleBuckets` slides the popup in, or hides
 * it, based on its current `translationY`, while fading a dim overlay. The static accessors expose
 * private state to helper classes.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.PhotoBucketSelectEvent;
import com.quaronia.common.events.PhotoGalleryRefreshEvent;
import com.quaronia.common.events.PhotoGallerySelectEvent;
import com.quaronia.main.R;
import com.quaronia.main.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.main.fragments.PhotoGalleryFragment;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.views.PopupPhotoBucketsView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ActionEventTracker;
import unnamed.DisplayUtils;
import unnamed.HandlerUtils;
import unnamed.PhotoBucketsLoader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoGalleryActivity extends
        PhotoEditorJumperActivity {

    /** The tribe a post from here goes to; the base keeps no tribe. */
    public Tribe tribe;

    /**
     * Hidden while its `translationY` is below zero and shown at zero; `toggleBuckets` relies on
     * that sign.
     */
    public PopupPhotoBucketsView bucketsView;

    /**
     * Overlay whose alpha fades to 1 when the popup shows and to 0 when it hides; at 0 it is also
     * set to `GONE`.
     */
    public View dimView;
    /**
     * Written only through `setBuckets`.
     */
    private List<PhotoBucket> buckets;

    /**
     * Found in `initPopup`; `applyBucket` casts it to `PhotoGalleryFragment`.
     */
    private Fragment galleryFragment;
    private PhotoBucket currentBucket;

    // Accessors for helper classes in other packages.
    public static List getBuckets(PhotoGalleryActivity activity) {
        return activity.buckets;
    }

    /**
     * Returns the same list it stores, so a caller can assign and use it in one expression.
     */
    public static List setBuckets(PhotoGalleryActivity activity, List buckets) {
        activity.buckets = buckets;
        return buckets;
    }

    /**
     * Same path as a `PhotoBucketSelectEvent`: title, current bucket and fragment all update.
     */
    public static void selectBucket(PhotoGalleryActivity activity, PhotoBucket bucket) {
        activity.applyBucket(bucket);
    }

    public static void hideBucketsPopup(PhotoGalleryActivity activity) {
        activity.hidePopup();
    }

    public static PhotoBucket getCurrentBucket(PhotoGalleryActivity activity) {
        return activity.currentBucket;
    }

    @Override
    public void onBackPressed() {
        // Back finishes with result code 5, which a caller checking for `RESULT_OK` (-1) sees as
        // not OK.
        this.setResult(5);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The check stops a second `register` call for the same subscriber, which `EventBus`
            // rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering in `onDestroy` stops events reaching a destroyed activity.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also writes the text into `titleView` and shows `titleBar`, so both must already be
        // bound before any `setTitle` call.
        super.setTitle(title);
        this.titleView.setText(title);
        this.titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        this.titleView.setText(titleId);
        this.titleBar.setVisibility(View.VISIBLE);
    }

    protected final void initPopup() {
        if (this.prependTag != null) {
            new StringBuilder("prependTag2 ").append(this.prependTag.brand.name);
        }

        // Starts the popup 350 dp (converted to pixels) above its place, so its `translationY` is
        // negative and the first toggle shows it.
        ViewHelper.setTranslationY(this.bucketsView,
                -1 * DisplayUtils.dp2px(this, 350.0F));

        this.galleryFragment = this.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment);

        // The loader receives this activity and is posted through `HandlerUtils`, so it runs
        // later, not inside `initPopup`.
        HandlerUtils.post(new PhotoBucketsLoader(this));
    }

    public final void toggleBuckets() {

        new StringBuilder("onTitleBarTitleClick ")
                .append(ViewHelper.getTranslationY(this.bucketsView));
        // Example: after `initPopup` the `translationY` is negative, so this branch slides the
        // popup to 0. At 0 the next call goes to `hidePopup`.
        if (ViewHelper.getTranslationY(this.bucketsView) < 0) {
            ObjectAnimator dimAnimator = ObjectAnimator.ofFloat(
                    PhotoGalleryActivity.this.dimView, "alpha", 1f);
            // The dim view becomes `VISIBLE` only when the fade-in ends.
            dimAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    PhotoGalleryActivity.this.dimView
                            .setVisibility(View.VISIBLE);
                }
            });
            dimAnimator.start();

            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(
                    PhotoGalleryActivity.this.bucketsView, "translationY",
                    0);
            translateAnimator.start();

        } else {
            this.hidePopup();
        }
    }

    public final void refresh() {
        // Reloads by calling `openGallery` again.
        this.openGallery();
    }

    @Subscribe
    public void onEvent(final PhotoGallerySelectEvent event) {
        // In QR-scan mode the picked uri goes back as result data with `RESULT_OK`, and no editor
        // opens.
        if (this.isQrcodeScan) {
            this.setResult(RESULT_OK, new Intent().setData(event.data.uri));
            this.finish();
        } else {
            PhotoGalleryItem photo = event.data;
            if (photo.uri.toString().equals("nice://camera")) {
                launchCamera();
                trackTap("Album_Camera");
            } else {
                trackTap("Album_Item");
                goToPhotoEditor(photo.uri, false);
            }
        }
    }

    @Subscribe
    public void onEvent(final PhotoBucketSelectEvent event) {
        this.applyBucket(event.photoBucket);
    }

    @Subscribe
    public void onEvent(NotificationCenter center) {
        new StringBuilder("onEvent ").append(center.getType());
        // Only "TYPE_PHOTO_PUBLISHED" closes the gallery; every other type is ignored.
        switch (center.getType()) {
            case "TYPE_PHOTO_PUBLISHED":
                this.finish();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(final PhotoGalleryRefreshEvent event) {
        try {
            // The refresh is posted through `HandlerUtils`, so it runs after this event call
            // returns instead of inside it.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    PhotoGalleryActivity.this.refresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the bucket and sets the title before updating the fragment. A failed cast, or a
     * fragment not yet found, is caught and printed, and the title change stays.
     */
    private void applyBucket(PhotoBucket bucket) {
        this.currentBucket = bucket;
        this.setTitle(bucket.name);
        try {
            ((PhotoGalleryFragment) PhotoGalleryActivity.this.galleryFragment)
                    .setPhotoBucket(bucket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when views are bound; `setTitle` writes to both fields.
     */
    protected NiceEmojiconTextView titleView;
    protected RelativeLayout titleBar;

    private void trackTap(String buttonName) {
        // Each tap sends a one-entry map, "Function_Tapped" → the button name, under the event
        // "Photo_Post_Tapped".
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("Function_Tapped", buttonName);
        ActionEventTracker.track(this, "Photo_Post_Tapped",
                args);
    }

    /**
     * Slides the popup up by its own height and fades the dim view out, setting it `GONE` at the
     * end. Example: a 600 px popup ends at `translationY` -600, so the next toggle shows it again.
     */
    private void hidePopup() {
        ObjectAnimator dimAnimator = ObjectAnimator.ofFloat(
                PhotoGalleryActivity.this.dimView, "alpha", 0f);
        dimAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PhotoGalleryActivity.this.dimView.setVisibility(View.GONE);
            }
        });
        dimAnimator.start();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(
                PhotoGalleryActivity.this.bucketsView, "translationY",
                -PhotoGalleryActivity.this.bucketsView.getHeight());
        translateAnimator.start();
    }

    public final void dismissPopup() {
        // Hides the dim view at once rather than after the fade, then runs the same hide
        // animation.
        this.dimView.setVisibility(View.GONE);
        this.hidePopup();
    }
}
