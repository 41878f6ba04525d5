/*
 * Renders one show as an image-only card. setData fills the like count, the like button, the first
 * image and the page badge. layoutTags places a single tag over the image using the same
 * arithmetic as TrenderShowCommonItem. Taps go to a weakly held ItemListener. onLikeClick toggles
 * the like locally, animates the count and sends a LikeRequest with an ItemLikeCallback. Static
 * helpers expose the private like, show and error members. initViews must run after the view
 * fields are bound, because it configures image and fills the tag pools.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.Tag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AppUtils;
import unnamed.DisplayUtils;
import com.quaronia.common.image.ImageDisplayer;

import unnamed.ItemImageChangeListener;
import unnamed.ItemLikeCallback;
import unnamed.ItemListener;
import unnamed.LikeRequest;

public class TrenderShowItem extends DiscoverItemView implements ViewWrapper.Bindable {

    private static final String TAG = TrenderShowItem.class.getSimpleName();
    /**
     * These pixel sizes are computed once, on the first layoutTags call, and shared across
     * instances. A value of 0 means not yet set.
     */
    private static int tagOffset = 0;
    private static int tagHeight = 0;
    private ImageDisplayer.OnImageChangeListener imageChangeListener = new ItemImageChangeListener(this);
    protected SquareDraweeView image;
    protected RelativeLayout tagContainer;
    protected Button likeButton;
    protected TextView likeCount;
    protected TextView likeCountBak;
    protected TextView imageCount;
    /**
     * Null until a Show is bound. The click handlers, the like toggle and layoutTags all read it.
     */
    private Show show;
    /**
     * Each pool holds a single view, created by addTagViews.
     */
    private List<SmallTagView> leftTags;
    private List<SmallTagView> rightTags;

    public TrenderShowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindData(Object item) {
        setData((Show) item);
    }

    /**
     * Same placement as the common item: one tag from page 0, scale = dp2px(180) / 300, with x
     * giving top and y giving left. show.images must be non-null.
     */
    public static void layoutTags(TrenderShowItem item) {
        // Detaches the reused tag view before it is added again, since a view with a parent cannot
        // be re-added.
        item.tagContainer.removeAllViews();

        Context context = item.getContext();
        if (tagOffset == 0) {
            tagOffset = DisplayUtils.dp2px(context, 11);
        }
        if (tagHeight == 0) {
            tagHeight = DisplayUtils.dp2px(context, 14);
        }

        float scale = (float) (DisplayUtils.dp2px(context, 180) * 1.0 / 300);

        if (item.show.images.size() > 0
                && item.show.images.get(0).tags != null
                && item.show.images.get(0).tags.size() > 0) {

            int len = Math.min(item.show.images.get(0).tags.size(), 1);
            for (int i = 0; i < len; i++) {
                final Tag tag = item.show.images.get(0).tags.get(i);
                int top = (int) (tag.x * scale - DisplayUtils.dp2px(context, 8.5F));
                int left;
                SmallTagView tagView;
                RelativeLayout.LayoutParams layout;

                // A LEFT tag wraps its content and starts tagOffset before its scaled y. At 2 px
                // per dp, scale is 1.2, and y = 100 gives 120 - 22 = 98 px.
                if (tag.direct == Tag.Direction.LEFT) {
                    tagView = item.leftTags.get(i);
                    left = (int) (tag.y * scale) - tagOffset;
                    layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                } else {
                    // A right tag is sized to textWidth dp plus 12.5 dp and shifted left by that
                    // width, then right by 21 dp. At 2 px per dp, textWidth 30 gives 85 px, and y
                    // = 100 gives 120 - 85 + 42 = 77 px.
                    int width = DisplayUtils.dp2px(context, (float) tag.textWidth) + DisplayUtils.dp2px(context, 12.5F);
                    tagView = item.rightTags.get(i);
                    left = (int) (tag.y * scale - width + DisplayUtils.dp2px(context, 21));
                    layout = new RelativeLayout.LayoutParams(width, tagHeight);
                }
                tagView.bindTag(tag);
                item.tagContainer.addView(tagView);
                // The margins take effect through setLayoutParams after addView.
                layout.setMargins(left, top, 0, 0);
                tagView.setLayoutParams(layout);
            }
        }

    }

    public static void updateLikeCount(TrenderShowItem item, int oldCount, int newCount) {
        item.animateLikeCount(oldCount, newCount);
    }

    public static void updateLikeState(TrenderShowItem item, boolean liked) {
        item.updateLikeButton(liked);
    }

    public static Show getShow(TrenderShowItem item) {
        return item.show;
    }

    public static void showError(TrenderShowItem item) {
        item.showErrorToast();
    }

    @Override
    public void setData(Object item) {
        // Input that is not a Show is ignored and the earlier show is kept.
        if (item instanceof Show) {
            this.show = (Show) item;
            if (show != null) {
                // Any exception is printed and the remaining steps are skipped.
                try {
                    // Binding clears tags. layoutTags has to be called afterwards to show one.
                    tagContainer.removeAllViews();

                    likeCount.setText(String.valueOf(show.zanNum));
                    updateLikeButton(show.zaned);

                    // An empty imageUrl clears the previously shown image.
                    if (!TextUtils.isEmpty(show.getFirstImage())) {
                        image.setUri(Uri.parse(show.getFirstImage()));
                    } else {
                        image.setUri((String) null);
                    }
                    // The badge shows the page count only when there are at least two images.
                    if (show.images != null && show.images.size() > 1) {
                        imageCount.setVisibility(View.VISIBLE);
                        imageCount.setText(String.valueOf(show.images.size()));
                    } else {
                        imageCount.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setListener(ItemListener itemListener) {
        // Held weakly, so listenerRef.get() may be null after the listener is collected.
        this.listenerRef = new WeakReference<>(itemListener);
    }

    /**
     * Ignored when no show is bound or the listener is gone.
     */
    public final void onAvatarClick() {
        if (null != show) {
            try {
                if (listenerRef.get() != null) {
                    listenerRef.get().onUserClick(show.user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void onShowClick() {
        try {
            if (listenerRef.get() != null) {
                listenerRef.get().onShowClick(show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always opens page 0 of the show's images.
     */
    public final void onTagClick() {
        listenerRef.get().onImageClick(show.images, 0);
    }

    /**
     * Must run after the views are bound, because it configures image. It rebuilds both tag pools.
     */
    protected final void initViews() {
        leftTags = new ArrayList();
        rightTags = new ArrayList();

        this.setBackgroundResource(R.color.discover_show_bg);
        image.setWebPEnabled(true);
        image.setOnImageChangeListener(imageChangeListener);

        addTagViews();
    }

    private void addTagViews() {
        Context context = this.getContext();
        leftTags.clear();
        // One iteration each, giving one left and one right tag view.
        for (int i = 0; i <= 0; i++) {
            SmallTagViewLeft tag = new SmallTagViewLeft(context, null);
            leftTags.add(tag);
        }
        rightTags.clear();
        for (int i = 0; i <= 0; i++) {
            SmallTagViewRight tag = new SmallTagViewRight(context, null);
            rightTags.add(tag);
        }
    }

    /**
     * The new count goes into likeCount and the old one into likeCountBak. A rise, such as 3 to 4,
     * slides up over 250 ms. Anything else slides down.
     */
    private void animateLikeCount(int likeCountBackup, int likeCount) {
        this.likeCount.setText(String.valueOf(likeCount));
        this.likeCountBak.setText(String.valueOf(likeCountBackup));
        if (likeCount > likeCountBackup) {
            AnimationHelper.Builder builder = AnimationHelper.create(AnimationType.SLIDEINUP);
            builder.duration = 250L;
            builder.start(this.likeCount);
            AnimationHelper.Builder builderBak = AnimationHelper.create(AnimationType.SLIDEINUPBAK);
            builderBak.duration = 250L;
            builderBak.start(this.likeCountBak);
        } else {
            AnimationHelper.Builder builder = AnimationHelper.create(AnimationType.SLIDEINDOWN);
            builder.duration = 250L;
            builder.start(this.likeCount);
            AnimationHelper.Builder builderBak = AnimationHelper.create(AnimationType.SLIDEINDOWNBAK);
            builderBak.duration = 250L;
            builderBak.start(this.likeCountBak);
        }
    }

    private void updateLikeButton(boolean isLiked) {
        if (isLiked) {
            this.likeButton.setText(R.string.unlike);
        } else {
            this.likeButton.setText(R.string.like);
        }
        this.likeButton.setSelected(isLiked);
    }

    /**
     * Toggles zaned and adjusts zanNum before sending the request. For example, liked with 8
     * becomes unliked with 7, animating downward. The old count is saved before it is changed.
     */
    public final void onLikeClick() {
        Context context = this.getContext();
        // Logged-out users go to login and no state changes.
        if (AppUtils.needLogin()) {
            AppUtils.gotoLogin(context);
        } else if (null != show) {
            try {

                LikeRequest request = new LikeRequest();
                request.callback = new ItemLikeCallback(this);
                show.zaned = !show.zaned;
                int likeCountBackup = show.zanNum;
                show.zanNum = show.zaned ? show.zanNum + 1 : show.zanNum - 1;
                animateLikeCount(likeCountBackup, show.zanNum);
                updateLikeButton(show.zaned);
                request.request(show.id, show.zaned);
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
            }
        }
    }

    private void showErrorToast() {
        // Nothing is shown once contextRef no longer holds a context.
        if (contextRef.get() != null) {
            Toast.makeText(NiceApplication.getAppContext(),
                    contextRef.get().getString(R.string.status_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
