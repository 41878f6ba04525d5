/*
 * Shows a friend's show as a square photo of its first image, with an image-count badge and one
 * tag view per tag laid over the photo. A subclass binds the child views and then calls init,
 * which must run before setData or a detach because it creates the tagViews list. setData
 * refreshes the badge and photo, rebuilds all tag views, and leaves the tag container hidden.
 * showContainer reveals the container only when keepHidden is false. keepHidden starts as true and
 * is changed only through the static setKeepHidden. The context and listener are held by weak
 * references.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.Tag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.FriendTagListener;
import unnamed.ImageChangeHandler;
import com.quaronia.common.image.ImageDisplayer;
import unnamed.TagClickHandler;

public class FriendTagContainerView extends RelativeLayout {
    /**
     * A static cache shared by every instance, where -1 means not yet computed. It is computed
     * once from the screen width minus 60dp. For example, on a 1080 px wide screen where 60dp is
     * 180 px, each tag gets 900 px.
     */
    private static int tagWidth = -1;

    protected TextView countText;
    protected SquareDraweeView photoView;
    protected FrameLayout tagContainer;

    public Friend friend;
    private WeakReference<Context> contextRef;
    private WeakReference<FriendTagListener> listenerRef;
    private List<TagView> tagViews;
    /**
     * One click handler is shared by all tag views of this container.
     */
    private TagView.TagClickListener tagClickListener = new TagClickHandler(this);
    /**
     * Blocks showContainer while true. It starts as true, so tags stay hidden until setKeepHidden
     * clears it.
     */
    private boolean keepHidden = true;

    private ImageDisplayer.OnImageChangeListener imageChangeListener = new ImageChangeHandler(this);

    public static WeakReference getListenerRef(FriendTagContainerView view) {
        return view.listenerRef;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setKeepHidden(FriendTagContainerView view, boolean keepHidden) {
        view.keepHidden = keepHidden;
        return keepHidden;
    }

    public FriendTagContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final void init() {
        // Weak references to the context used for creating tag views.
        contextRef = new WeakReference<Context>(getContext());
        photoView.setOnImageChangeListener(imageChangeListener);
        photoView.setWebPEnabled(true);
        tagViews = new ArrayList<>();

    }

    public final void hideTags() {
        hideContainer();
    }

    public final void showTags() {
        showContainer();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.getStackTraceString(new Exception("onLayout"));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Each tag view is released before the superclass detaches the view.
        if (tagViews.size() != 0) {
            for (TagView view : tagViews) {
                view.release();
            }
        }
        super.onDetachedFromWindow();
    }

    public void setData(Friend newFriend) {
        // The friend is replaced even when the method returns early below.
        friend = newFriend;

        Show theShow = friend.show;
        if (theShow == null || theShow.user == null) {
            return;
        }

        // The badge is hidden for a null list, or for zero or one image. For example, 3 images
        // shows "3".
        if (null == theShow.images || theShow.images.size() <= 1) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            String p = theShow.images.size() + "";
            countText.setText(p);
        }

        try {
            // The container is hidden first, so the new tags stay hidden until showTags is called
            // and keepHidden is false.
            hideContainer();

            // A missing image, or an empty or null URL, leaves the previous image in place.
            if (theShow.images != null && !theShow.images.isEmpty()
                    && !TextUtils.isEmpty(theShow.images.get(0).picUrl)) {
                photoView.setUri(Uri.parse(theShow.images.get(0).picUrl));
            }
            // Any exception from the photo or the tag building is caught and printed, so the tags
            // may be only partly rebuilt.
            addTags();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(FriendTagListener newListener) {
        listenerRef = new WeakReference<FriendTagListener>(newListener);
    }

    private int getTagWidth() {
        if (tagWidth == -1) {
            tagWidth = DisplayUtils.getScreenWidthPx(getContext()) - DisplayUtils.dp2px(getContext(), 60.0F);
        }
        return tagWidth;
    }

    private void addTags() {
        TagView tagView;
        // Old children are removed without requesting a new layout. The old tag views are released
        // before the list is cleared, so none are lost without release.
        tagContainer.removeAllViewsInLayout();
        for (TagView oldView : tagViews) {
            oldView.release();
        }
        tagViews.clear();
        // A null tags list throws here, and setData catches it.
        for (Tag tag : friend.show.tags) {
            // Only LEFT gets a left-hand tag view; any other direction, null included, gets a
            // right-hand one.
            if (tag.direct == Tag.Direction.LEFT) {
                tagView = new TagViewLeft(contextRef.get());
            } else {
                tagView = new TagViewRight(contextRef.get());
            }
            tagContainer.addView(tagView);
            // Each tag view is given a square box of the cached tag width before its data is set.
            tagView.setSize(getTagWidth(), getTagWidth()).setData(tag).moveBy(0, 0);
            tagView.setOnTagClickListener(tagClickListener);
            tagViews.add(tagView);
        }
    }

    public final void hideContainer() {
        if (tagContainer.getVisibility() != View.INVISIBLE) {
            tagContainer.setVisibility(View.INVISIBLE);
        }

    }

    public final void showContainer() {
        // Both conditions must hold: the container is not already visible, and keepHidden is
        // false.
        if (tagContainer.getVisibility() != View.VISIBLE && !keepHidden) {
            tagContainer.setVisibility(View.VISIBLE);
        }
    }
}
