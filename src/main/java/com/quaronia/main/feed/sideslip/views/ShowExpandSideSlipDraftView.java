/*
 * Renders one pending-publish draft card in a side-slip feed: the current user's header, an
 * optional banner and description from the user's push info, and upload status controls.
 * setMulData or setSingleData store the request, record which kind it is, set the visibility of
 * the error text, retry and delete buttons, progress bar and loading text from the request's
 * status, and then call refreshHeader. For the multi-picture kind, refreshHeader rebuilds the
 * photo area from the request's image map. Delete and retry taps forward the stored request to an
 * OnDraftActionListener and log a tap event. init must run before trackTap, because it creates the
 * weak context reference that trackTap reads.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.PublishRequest;
import com.quaronia.main.data.enumerable.PublishRequestMulImage;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ActionEventTracker;
import unnamed.ApiRequestCallback;
import unnamed.ApiRequest;
import unnamed.DraftRequestCallback;
import unnamed.DraftPhotoLayoutRunnable;
import unnamed.ItemListener;
import unnamed.TimeFormatter;
import unnamed.MultiBaseViewFactory;

/**
 * The type parameter V only satisfies the SideSlipFeedItem contract; content arrives through
 * setMulData or setSingleData rather than bindItem.
 */
public class ShowExpandSideSlipDraftView<V> extends SideSlipFeedItem<V> {
    private static final String TAG = ShowExpandSideSlipDraftView.class.getSimpleName();

    static {
        // mention pattern; the compiled result is not kept
        Pattern.compile("(.*?)(@[a-zA-Z0-9|_|\\-|\u4e00-\u9fa5]{2,40})(.*)");
    }

    /**
     * Captured once from Me.getCurrentUser() in the constructor. refreshHeader shows its name and
     * avatar and notifyUser passes it on, so a later change of current user does not reach this
     * field.
     */
    private User user;
    /**
     * Receives delete and retry actions; this is separate from the weakly held ItemListener set by
     * the other setListener overload, which notifyUser uses.
     */
    private OnDraftActionListener listener;
    protected AvatarView avatarView;
    protected TextView nameView;
    protected Button deleteButton;

    protected RemoteDraweeView bannerImage;
    protected TextView descView;
    public FrameLayout photoContainer;

    protected Button retryButton;
    protected TextView errorText;
    protected SmoothProgressBar progressBar;
    protected TextView loadingText;
    protected TextView timeView;
    /**
     * Filled by init; a NullPointerException from reading it before init is caught and printed in
     * trackTap.
     */
    private WeakReference<Context> contextRef;

    public ShowExpandSideSlipDraftView(Context context, AttributeSet attrs) {
        super(context);
        // One dp converted to pixels by the resource system, applied as left and right padding
        // only.
        int padding = (int) getResources().getDimension(R.dimen.one_dp);
        setPadding(padding, 0, padding, 0);
        user = Me.getCurrentUser();
    }

    /**
     * Forwards the captured user to the ItemListener. If that listener was never set or has been
     * collected, the resulting exception is caught and printed rather than thrown.
     */
    public final void notifyUser() {
        if (this.user != null) {
            try {
                this.listenerRef.get().onUserClick(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because draft content comes from setMulData or setSingleData instead of the
     * generic item.
     */
    @Override
    public void bindItem(V var) {

    }

    /**
     * Shows a multi-picture draft. IDLE shows retry and delete; LOADING also shows the progress
     * bar and loading text; SUCCESS hides all five controls; ERROR shows the error text with retry
     * and delete. The request and type are stored before the try block, so they stay set even if a
     * view call throws.
     */
    public void setMulData(PublishRequestMulImage request) {
        this.mulImageRequest = request;
        this.type = DRAFT_TYPE_MULTI_PIC;
        try {
            PublishRequestMulImage.DisplayState status = request.displayState;
            new StringBuilder("setStatus ").append(status);

            // Switching on a null displayState throws NullPointerException; it is caught below and
            // refreshHeader is then skipped.
            switch (status) {
                case IDLE:
                    errorText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    break;
                case LOADING:
                    errorText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    errorText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    break;
                case ERROR:
                    errorText.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                default:break;
            }

            refreshHeader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-picture counterpart of setMulData. In LOADING the delete button is INVISIBLE, and in
     * SUCCESS retry and delete are INVISIBLE rather than GONE, so they keep their layout space.
     * Exceptions here are caught without being printed.
     */
    public void setSingleData(PublishRequest request) {
        this.singleRequest = request;
        this.type = DRAFT_TYPE_SIGLE_PIC;
        try {
            PublishRequest.Status status = request.status;
            new StringBuilder("setStatus ").append(status);

            switch (status) {
                case IDLE:
                    errorText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    break;
                case LOADING:
                    errorText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    errorText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    break;
                case ERROR:
                    errorText.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                default:break;
            }

            refreshHeader();
        } catch (Exception e) {
        }
    }


    /**
     * Set by setPosition and returned by getPosition; no other code in this class reads it.
     */
    private int position = 0;

    @Override
    public void setListener(ItemListener listener) {
        // Held weakly so this view does not keep the ItemListener alive; notifyUser copes with it
        // being cleared.
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setListener(OnDraftActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Which of these two is used is chosen by type; setting one does not clear the other.
     */
    PublishRequestMulImage mulImageRequest;
    PublishRequest singleRequest;
    /**
     * The type defaults to multi-picture; setMulData and setSingleData set it. Only the
     * multi-picture type binds photos.
     */
    int type = DRAFT_TYPE_MULTI_PIC;
    private static final int DRAFT_TYPE_MULTI_PIC = 1;
    private static final int DRAFT_TYPE_SIGLE_PIC = 0;
    /**
     * Number of entries in the image map at the last bindPhotos call, passed to setTxtMultiPhoto.
     */
    private int photoCount = 0;

    /**
     * Fills the name and avatar from the captured user, then the banner and description from the
     * live current user's pushInfo, then the time label, and finally the photos for the
     * multi-picture type. When pushInfo is null, the banner and description keep whatever content
     * and visibility they already had.
     */
    private void refreshHeader() {
        new StringBuilder("  get type is=").append(type);
        this.nameView.setText(this.user.name);
        this.avatarView.setData(this.user);
        PushInfo feedBannerInfo = Me.getCurrentUser().pushInfo;
        if(feedBannerInfo != null) {
            String bannerImageUrl = feedBannerInfo.imageUrl;
            // An empty or null URL hides the banner instead of loading nothing into it.
            if (!TextUtils.isEmpty(bannerImageUrl)) {
                bannerImage.setUri(Uri.parse(bannerImageUrl));
                bannerImage.setVisibility(View.VISIBLE);
            } else {
                bannerImage.setVisibility(View.GONE);
            }
            descView.setText(feedBannerInfo.text);
            // For example, empty push text collapses the description to GONE so it takes no space.
            descView.setVisibility(TextUtils.isEmpty(feedBannerInfo.text) ? View.GONE : View.VISIBLE);
        }
        if (timeView != null) {
            // A timestamp of 0 is replaced with the current time, so a draft without a recorded
            // time is labelled as created now.
            timeView.setText(TimeFormatter.format(NiceApplication.getAppContext(), mulImageRequest.timeStamp == 0l ? System.currentTimeMillis() : mulImageRequest.timeStamp, System.currentTimeMillis()));
        }
        switch (type) {
            case DRAFT_TYPE_SIGLE_PIC:
                break;
            case DRAFT_TYPE_MULTI_PIC:
                bindPhotos();
                break;
            default:
                new StringBuilder("  unknown type ==").append(type);
                break;
        }
    }

    /**
     * Turns each entry of the request's image map into an Image. All three URL fields use the
     * entry's uri string, and the ratio comes from the entry's imageInfo. The images are collected
     * into a temporary Show with id -1, and a newly created MultiBaseView for it replaces the
     * contents of photoContainer. Images follow the map's key iteration order.
     */
    private void bindPhotos() {
        List<Image> photos = new ArrayList();
        try {

            new StringBuilder(" 总长度 -->").append(mulImageRequest.images.size());
            Iterator<String> it = mulImageRequest.images.keySet().iterator();
            // One Show is reused across the loop, so its picUrl and tags end up holding the last
            // entry's values.
            Show show = new Show();
            while (it.hasNext()) {
                Image image = new Image();
                String key = it.next();

                // String.valueOf gives the text "null" for a null uri instead of throwing.
                image.picUrl = String.valueOf(mulImageRequest.images.get(key).uri);
                image.largePicUrl = String.valueOf(mulImageRequest.images.get(key).uri);
                image.smallPicUrl = String.valueOf(mulImageRequest.images.get(key).uri);
                image.picRatio = mulImageRequest.images.get(key).imageInfo.ratio;

                show.picUrl = image.picUrl;
                new StringBuilder("key=").append(key).append("\npicUrl=").append(image.picUrl);
                
                image.tags = mulImageRequest.images.get(key).tags;
                show.tags = image.tags;
                photos.add(image);
                new StringBuilder(" tag==null   -->").append(show.tags == null);
                if (show.tags != null) {
                    new StringBuilder(" tag size  =>").append(show.tags.size());
                }
                for (int i = 0; show.tags != null && i < show.tags.size(); i++) {
                    new StringBuilder("tag position=").append(i).append("\ttitle=").append(show.tags.get(i).data.title);
                }


                new StringBuilder("--draft--seturi ---").append(mulImageRequest.images.get(key).uri);
                new StringBuilder(" iterator.next() data >>>").append(key);
            }

            this.photoCount = mulImageRequest.images.size();
            show.images = photos;
            show.id = -1;

            new StringBuilder("image size=").append(photos.size());
            // Clearing first keeps repeated refreshes from stacking several photo views in the
            // container.
            photoContainer.removeAllViews();
            MultiBaseView multiBase = MultiBaseViewFactory.create(this.getContext(), show, false);
            photoContainer.addView(multiBase);
            // Posted so the runnable runs on a later turn of the UI message queue, after the new
            // child has been added.
            photoContainer.post(new DraftPhotoLayoutRunnable(this));
            setTxtMultiPhoto(photoCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTxtMultiPhoto(int count) {
        try {
            new StringBuilder("setTxtMultiPhoto count = ").append(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Passes the request that matches type to the listener; with no listener the tap is still
     * logged.
     */
    public final void deleteDraft() {
        if (listener != null) {
            if (type == DRAFT_TYPE_MULTI_PIC) {
                listener.onDelete(mulImageRequest);
            } else {
                listener.onDelete(singleRequest);
            }
        }
        trackTap("send_delete");
    }

    /**
     * Same dispatch as deleteDraft, but calls onRetry and logs send_retry.
     */
    public final void retryDraft() {
        if (listener != null) {
            if (type == DRAFT_TYPE_MULTI_PIC) {
                listener.onRetry(mulImageRequest);
            } else {
                listener.onRetry(singleRequest);
            }
        }
        trackTap("send_retry");
    }

    /**
     * Logs feed_photo_tapped with the given action as function_tapped, photo_id fixed at "0" and
     * an empty card_type.
     */
    private void trackTap(String type) {
        try {
            Map<String, String> args = new HashMap<String, String>();
            args.put("photo_id", "0");
            args.put("function_tapped", type);
            args.put("card_type", "");
            ActionEventTracker.logEvent(contextRef.get(), "feed_photo_tapped", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ApiRequest uploader;
    /**
     * Built with this view at field initialisation; init attaches it to a new ApiRequest.
     */
    private ApiRequestCallback callback = new DraftRequestCallback(this);

    /**
     * Called by the generated subclass at the end of onViewChanged. It creates the context
     * reference used by trackTap and an ApiRequest wired to the draft callback.
     */
    public final void init() {
        contextRef = new WeakReference<Context>(getContext());
        uploader = new ApiRequest();
        uploader.callback = this.callback;
    }

    /**
     * Overloads are split by request class, so deleteDraft and retryDraft pick one through the
     * declared type of the field they pass.
     */
    public interface OnDraftActionListener {
        void onDelete(PublishRequest request);

        void onRetry(PublishRequest request);

        void onDelete(PublishRequestMulImage request);

        void onRetry(PublishRequestMulImage request);
    }
}
