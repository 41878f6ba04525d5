/*
 * Lets the user attach up to three photos to a feedback report, each in its own slot beside an add
 * button. The add button opens a single-image picker; the chosen photo returns as a
 * SelectedPhotoEvent on the EventBus, is appended to photoUris, shown and uploaded, and each
 * successful upload records its URL and pushes the URL list, keyed by position, to a hosting
 * ReportActivity. Tapping a photo opens a popup that previews all photos or removes the tapped
 * one, after which the slots are redrawn and the host updated. The view registers with the
 * EventBus on construction and unregisters on a CloseEvent.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UriUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.ShowMultiPhotoDetailActivity;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.helpers.events.CloseEvent;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.feed_back_three_img_view)
public class FeedBackThreeImageView extends RelativeLayout implements View.OnClickListener {
    @ViewById(R.id.feedback_img_1)
    protected RemoteDraweeView imageView1;
    @ViewById(R.id.feedback_img_2)
    protected RemoteDraweeView imageView2;
    @ViewById(R.id.feedback_img_3)
    protected RemoteDraweeView imageView3;
    @ViewById(R.id.btn_feeedback_img_add)
    protected ImageButton addButton;

    private static final String TAG = FeedBackThreeImageView.class.getSimpleName();
    /**
     * URLs of finished uploads in completion order, which can differ from photoUris order; this
     * same list instance is sent to the host.
     */
    List<String> uploadedUrls = new ArrayList<>();

    private PopupWindow popupWindow;
    private final WeakReference<Context> contextRef;
    private final List<Uri> photoUris = new ArrayList<>();
    /**
     * Links each photo to its uploaded URL so removal can drop the matching entry from
     * uploadedUrls.
     */
    private final Map<Uri, String> uriToUrl = new HashMap<>();
    private List<RemoteDraweeView> imageViews;

    /**
     * With the defaults -1 and -2 the two never match, so every SelectedPhotoEvent is ignored
     * until setPosition and setShowPosition receive equal values.
     */
    private int position = -1;
    private int showPosition = -2;

    private Uri selectedUri = null;
    private int selectedIndex = -1;

    public FeedBackThreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Held weakly; the instanceof checks below are false once get() returns null.
        contextRef = new WeakReference<>(context);

        EventBus eventBus = EventBus.getDefault();
        // Registering the same subscriber twice makes EventBus throw, hence the check.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    private void showPhotoMenu(int index) {
        SysUtilsNew.hideSoftInput(this.contextRef.get(), this);
        // Both are kept because removal works by Uri and preview by index.
        this.selectedUri = photoUris.get(index);
        this.selectedIndex = index;

        // Any open popup is closed first; a new one appears only when the context is an Activity.
        PopupListHelper.dismissAndReset();
        if (this.contextRef.get() instanceof Activity) {
            this.popupWindow =
                    PopupListHelper.showFeedbackImageMenu((Activity) this.contextRef.get(),
                            this.contextRef.get(),
                            this.menuClickListener);
        }
    }

    private void openMediaSelect() {
        SysUtilsNew.hideSoftInput(this.contextRef.get(), this);
        Intent intent = CommonMediaSelectActivity_
                .createIntentBuilder(contextRef.get())
                .needMultiSelect(false)
                .onlyImage(true)
                .get();
        contextRef.get().startActivity(intent);
    }

    private final OnClickListener menuClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            // Each menu item's tag must be an Integer: 0 previews, 1 removes, anything else only
            // dismisses the popup.
            int tag = (int) v.getTag();
            switch (tag) {
                case 0:
                    if (selectedIndex != -1) {
                        previewPhotos(selectedIndex);
                    }
                    break;
                case 1:
                    removeSelectedPhoto();

                    break;
                default:
                    break;
            }
        }
    };

    private void removeSelectedPhoto() {
        // Removes the first equal Uri and redraws every slot, so later photos shift down: removing
        // slot 1 of three moves the third photo into slot 1 and shows the add button again.
        photoUris.remove(this.selectedUri);
        this.refreshImages(photoUris);
        this.updateReportPhotos(photoUris);

        // If the upload has not finished, url stays null and nothing matching is removed; the
        // later onSuccess then discards its result because the Uri is gone.
        String url = null;
        if (uriToUrl.containsKey(this.selectedUri)) {
            url = uriToUrl.get(this.selectedUri);
            uriToUrl.remove(this.selectedUri);
        }

        uploadedUrls.remove(url);
        final Map<Integer, List<String>> uploads = new HashMap<>();
        uploads.put(position, uploadedUrls);
        notifyReportUploads(uploads);
    }


    // 图片预览
    private void previewPhotos(int index) {
        try {
            // Each local Uri becomes a picUrl so the viewer shows the unsent photos, opening at
            // the tapped index.
            ArrayList<Image> images = new ArrayList<>();
            for (Uri uri : photoUris) {
                Image image = new Image();
                image.picUrl = uri.toString();
                images.add(image);
            }
            contextRef.get().startActivity(ShowMultiPhotoDetailActivity.buildIntent(images, index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAddButton(List<Uri> imageUrls) {
        if (imageUrls == null) {
            return;
        }

        // Hides at three or more photos.
        if (imageUrls.size() >= 3) {
            this.addButton.setVisibility(GONE);
        } else {
            this.addButton.setVisibility(VISIBLE);
        }
    }

    private void updateReportPhotos(List<Uri> imageUrls) {
        if (this.contextRef.get() instanceof ReportActivity) {
            ((ReportActivity) this.contextRef.get()).updateSubmitButtonWithImages(imageUrls);
        }
    }

    private void showImages(List<Uri> imageUrls) {
        if (imageUrls == null) {
            return;
        }

        // Built once on first use, when all three slots are also hidden.
        if (imageViews == null) {
            imageViews = Arrays.asList(imageView1, imageView2, imageView3);
            for (RemoteDraweeView drawee : imageViews) {
                drawee.setVisibility(GONE);
            }
        }

        // 每次加一张图，所以数量一定是最后一张
        int index = imageUrls.size() - 1;
        // Assumes one to three photos; a second photo gives index 1 and reveals imageView2 without
        // touching the others.
        imageViews.get(index).setVisibility(VISIBLE);
        imageViews.get(index).setUri(imageUrls.get(index));
    }

    public void reset() {
        // Only visibility changes; photoUris, uriToUrl and uploadedUrls keep their contents.
        this.imageView1.setVisibility(GONE);
        this.imageView2.setVisibility(GONE);
        this.imageView3.setVisibility(GONE);
        this.addButton.setVisibility(VISIBLE);
    }

    private void notifyReportUploads(Map<Integer, List<String>> uploads) {
        if (this.contextRef.get() instanceof ReportActivity) {
            ((ReportActivity) this.contextRef.get()).setPictures(uploads);
        }
    }

    private void uploadPhoto(final Uri uri) {
        if (uri == null) {
            return;
        }

        NiceApiManager.getInstance()
                .uploadPicAsync(UriUtils.uri2File(uri))
                .compose(RxHelper.<String> observableTransformer())
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(@NonNull String picUrl) {
                        Log.e(TAG, "onUploadPhotoSuccess " + picUrl);
                        // A photo removed during its upload is dropped here so its URL never
                        // reaches the host.
                        if (!photoUris.contains(uri)) {
                            return;
                        }
                        uriToUrl.put(uri, picUrl);
                        uploadedUrls.add(picUrl);
                        final Map<Integer, List<String>> uploads = new HashMap<>();
                        // The map holds the live uploadedUrls list, not a copy.
                        uploads.put(position, uploadedUrls);
                        notifyReportUploads(uploads);
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        // Failures are only logged; the photo stays shown with no URL recorded.
                        Log.e(TAG, "onUploadPhotoError : " + e);
                    }
                });
    }

    /**
     * The subclass calls this at the end of its view lookup, once all four fields are set.
     */
    @AfterViews
    protected void setClickListeners() {
        this.imageView1.setOnClickListener(this);
        this.imageView2.setOnClickListener(this);
        this.imageView3.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Slot ids map to indexes 0 to 2 into photoUris, so a slot is tappable only while it holds
        // a photo.
        switch (v.getId()) {
            case R.id.feedback_img_1:
                this.showPhotoMenu(0);
                break;
            case R.id.feedback_img_2:
                this.showPhotoMenu(1);
                break;
            case R.id.feedback_img_3:
                this.showPhotoMenu(2);
                break;
            case R.id.btn_feeedback_img_add:
                openMediaSelect();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        // Only the instance whose position equals showPosition accepts the photo; it then adds,
        // shows the newest slot, updates the button and host, and starts the upload.
        if (this.showPosition == this.position) {
            photoUris.add(event.uri);
            showImages(photoUris);
            updateAddButton(photoUris);
            this.updateReportPhotos(photoUris);
            uploadPhoto(event.uri);
        }
    }

    public void refreshImages(List<Uri> uris) {
        if (uris == null) {
            return;
        }

        // Redraws from scratch, capped at three, which resyncs after a removal; showImages only
        // reveals the newest slot.
        List<RemoteDraweeView> photoViews = Arrays.asList(imageView1, imageView2, imageView3);
        for (RemoteDraweeView photoView : photoViews) {
            photoView.setVisibility(GONE);
        }

        int size = Math.min(uris.size(), 3);
        for (int i = 0; i < size; i++) {
            photoViews.get(i).setVisibility(VISIBLE);
            photoViews.get(i).setUri(uris.get(i));
        }

        // 用户最多可以选择3张图
        if (size >= 3) {
            this.addButton.setVisibility(GONE);
        } else {
            this.addButton.setVisibility(VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        // After this the view receives no further events.
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    static String getLogTag() {
        return TAG;
    }

    public List<Uri> getData() {
        // Returns the live list, so callers' changes alter this view's state.
        return photoUris;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }
}
