/*
 * Shows one show's photo in a list item, together with a like button and a like count that
 * animates when it changes. setData loads the image and refreshes the like state. toggleLike
 * records a tap, sends a like request and changes the local count right away. While the view is
 * attached, it is registered on EventBus so that like changes made elsewhere for the same show
 * update it. Two text views take part in the animation: likeCountView shows the new count and
 * shadowCountView the old one, and they slide in opposite directions. The subclass assigns the
 * child views after inflation.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.Bindable;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemListener;
import unnamed.LikeRequest;
import unnamed.LikeResultCallback;

public class PraisedRelatedPhotosItemView extends RelativeLayout implements Bindable {

    private static final String TAG = PraisedRelatedPhotosItemView.class.getSimpleName();

    /**
     * These are assigned by the subclass's onViewChanged; setData and the like methods dereference
     * them without null checks.
     */
    protected SquareDraweeView photoView;
    protected ImageButton likeButton;
    protected TextView likeCountView, shadowCountView;

    private OnImgClickListener imageClickListener;
    public Show show;
    private int position;

    /**
     * This is used only for event tracking. If the context has been cleared, get() returns null
     * and that null is passed on to logEvent.
     */
    private WeakReference<Context> contextRef;

    @Override
    public final Object getData() {
        return show;
    }

    @Override
    public void setData(Object data) {
        // The cast rejects non-Show data with ClassCastException, while null still reaches
        // setData(Show), which then does nothing.
        setData((Show) data);
    }

    public PraisedRelatedPhotosItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * The subclass calls this once photoView is bound; it gives the image a pressed-state overlay
     * in the default_image_selected color.
     */
    protected final void initPhotoView() {
        photoView.setWebPEnabled(true);
        Resources resources = getResources();
        Drawable pressedStateOverlay = resources.getDrawable(R.color.default_image_selected);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(resources).setPressedStateOverlay(pressedStateOverlay).build();
        photoView.setHierarchy(hierarchy);
    }

    public void setData(Show show) {
        this.show = show;
        if (this.show != null) {
            // When picUrl is empty, the photo view keeps whatever image it already had, but the
            // like views are still refreshed.
            if (!TextUtils.isEmpty(this.show.picUrl)) {
                // When images is present, its first entry and a 210 by 210 size are passed along
                // with the uri.
                if (this.show.images != null) {
                    photoView.setUri(Uri.parse(this.show.picUrl),
                            this.show.images.get(0),
                            210,
                            210);
                } else {
                    photoView.setUri(Uri.parse(this.show.picUrl));
                }
            }
            refreshLikeViews();
        }
    }

    private void refreshLikeViews() {
        // A count of 1 or more is shown as a number, and 0 or less shows the like label; the
        // selected state of all three views follows zaned.
        boolean isLiked = show.zaned;
        if (show.zanNum > 0)
            likeCountView.setText(String.valueOf(show.zanNum));
        else
            likeCountView.setText(R.string.str_like);
        likeButton.setSelected(isLiked);
        likeCountView.setSelected(isLiked);
        shadowCountView.setSelected(isLiked);
    }

    public void setOnImgClickListener(OnImgClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void setListener(ItemListener listener) {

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
     * This static entry point lets code outside the class reach the private applyLikeState.
     */
    public static void updateLikeState(PraisedRelatedPhotosItemView praisedRelatedPhotosItemView, boolean isLiked) {
        praisedRelatedPhotosItemView.applyLikeState(isLiked);
    }

    /**
     * The tap is tracked only when a listener is set, so taps with no listener are neither handled
     * nor logged.
     */
    public final void onImageClicked() {
        if (imageClickListener != null) {
            imageClickListener.onShowClicked(show);
            trackTap("photo");
        }
    }

    /**
     * like is the inverse of the current zaned, and the tap is tracked before any request goes
     * out.
     */
    public final void toggleLike() {
        boolean like = false;
        if (!show.zaned) {
            like = true;
        }

        if (like) {
            trackTap("like");
        } else {
            trackTap("unlike");
        }
        try {
            LikeRequest likeReq = new LikeRequest();

            likeReq.resultCallback = new LikeResultCallback(this);

            // !show.zaned equals like here. The local state changes as soon as send returns,
            // without waiting for LikeResultCallback, and any exception from the request or the
            // update is only printed.
            likeReq.send(show, !show.zaned);
            applyLikeState(like);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Example: with zanNum 4, liking gives old 4 and new 5, and unliking gives old 4 and new 3.
     * zaned and zanNum are set before the views refresh.
     */
    private void applyLikeState(boolean isLiked) {
        int oldCount = show.zanNum;
        int newCount = isLiked ? show.zanNum + 1 : show.zanNum - 1;
        show.zaned = isLiked;
        show.zanNum = newCount;
        refreshLikeViews();
        updateCountViews(oldCount, newCount);
    }

    /**
     * Example: going from 4 to 5 sets likeCountView to "5" and shadowCountView to "4" and plays
     * the up animations. A decrease or an equal count takes the down branch. Both animations last
     * 250 ms.
     */
    private void updateCountViews(int oldCount, int newCount) {
        likeCountView.setText(newCount > 0 ? String.valueOf(newCount) : getResources().getString(R.string.str_like));
        shadowCountView.setText(oldCount > 0 ? String.valueOf(oldCount) : getResources().getString(R.string.str_like));
        if (newCount > oldCount) {
            AnimationHelper.Builder animator;
            animator = AnimationHelper.create(AnimationType.SLIDEINUP);
            animator.duration = 250;
            animator.start(likeCountView);
            animator = AnimationHelper.create(AnimationType.SLIDEINUPBAK);
            animator.duration = 250;
            animator.start(shadowCountView);
        } else {
            AnimationHelper.Builder animator;
            animator = AnimationHelper.create(AnimationType.SLIDEINDOWN);
            animator.duration = 250;
            animator.start(likeCountView);
            animator = AnimationHelper.create(AnimationType.SLIDEINDOWNBAK);
            animator.duration = 250;
            animator.start(shadowCountView);
        }
    }

    /**
     * Follows like changes made elsewhere for the same show id. updateCountViews needs the old
     * count, so it runs before zanNum is overwritten. The sticky event is removed even when the
     * id does not match.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ShowLikeStatusUpdateEvent event) {
        if (show != null && event.show.id == show.id) {
            show.zaned = event.show.zaned;
            refreshLikeViews();
            updateCountViews(show.zanNum, event.show.zanNum);
            show.zanNum = event.show.zanNum;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception, for example when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach means the bus stops delivering like events to a view that is off
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Nothing is logged without a show. The function name and the show id are sent as the event
     * parameters, and a failure is only printed.
     */
    private void trackTap(String function) {
        if (show != null && contextRef != null) {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("function_tapped", function);
                params.put("photo_id", String.valueOf(show.id));
                ActionEventTracker.logEvent(contextRef.get(), "notice_rec_photo_tapped", params);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public interface OnImgClickListener {
        void onShowClicked(Show show);
    }
}
