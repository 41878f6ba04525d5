/*
 * Shows one Show in a feed cell and handles likes optimistically. bind and setData fill the like
 * state and count, tags, picture count, author, comment count and description. submitLike flips
 * the local like state and count first, then passes the new state and a result callback to the
 * host. The view fields are filled by the subclass in this package before setData may run.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.SmallAvatar;

import java.lang.ref.WeakReference;

import com.quaronia.main.views.ViewWrapper;
import unnamed.LikeResultCallback;
import unnamed.TrendGoodsShowTagClickListener;
import unnamed.GoodsDetailListener;

/**
 * Feed cell for one Show: like button, avatar, name, description, tags and comment count. Like
 * requests go to the Context only if it implements GoodsDetailListener.
 */
public class TrendGoodsShowView extends RelativeLayout implements ViewWrapper.ItemBinder<Object> {

    protected TextView imageCountView;

    protected Button likeButton;

    protected TextView nameView;

    protected SmallAvatar avatar;

    protected TextView descView;

    protected OneImgTagView tagView;

    protected Button commentButton;

    /**
     * Item last passed to setData, possibly null; submitLike and toggleLike read and change its
     * fields in place.
     */
    public Show show;

    public WeakReference<GoodsDetailListener> listenerRef;

    private WeakReference<Context> contextRef;

    public TrendGoodsShowView(Context context) {
        super(context);
        bindContext(context);
    }

    public TrendGoodsShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContext(context);
    }

    public TrendGoodsShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context);
    }

    /**
     * 保存Context及宿主的弱引用
     */
    private void bindContext(Context context) {
        // Weak references keep the view from holding its context alive. If the context is not a
        // GoodsDetailListener, listenerRef stays null and submitLike does nothing.
        contextRef = new WeakReference<>(context);
        if (context instanceof GoodsDetailListener) {
            listenerRef = new WeakReference<>((GoodsDetailListener) context);
        }
    }

    public final void submitLike() {
        // Returns with no change when there is no host or it has been collected.
        if (listenerRef == null || listenerRef.get() == null) {
            return;
        }

        // Checked after the host, so a missing item and a missing host both leave the like state
        // as it was.
        if (show == null) {
            // invalid data for show view
            return;
        }

        // fake response
        toggleLike();

        // Because the local toggle has already run, show.zaned holds the new state the host is
        // asked to apply.
        listenerRef.get().likeShow(show, show.zaned, new LikeResultCallback(this));
    }

    public void setData(Show show) {
        this.show = show;

        // A null item is still stored, so a later submitLike sees null and does nothing, while the
        // views keep their old content.
        if (this.show == null) {
            return;
        }

        likeButton.setSelected(this.show.zaned);
        setCountText(this.show.zanNum, null, likeButton);
        tagView.setData(this.show);
        // The picture count appears only for two or more images; one image, none or a null list
        // hides it.
        if (this.show.images != null && this.show.images.size() > 1) {
            imageCountView.setVisibility(View.VISIBLE);
            imageCountView.setText(String.valueOf(this.show.images.size()));
        } else {
            imageCountView.setVisibility(View.GONE);
        }

        avatar.setData(this.show.user);
        nameView.setText(this.show.user.name);

        setCountText(this.show.zanNum, null, likeButton);
        // For zero comments the string resource is shown in place of "0".
        setCountText(this.show.commentsNum, contextRef.get().getString(R.string.trend_goods_show_view_string), commentButton);
        if (!TextUtils.isEmpty(this.show.content)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(this.show.content);
        } else {
            descView.setVisibility(View.GONE);
        }
        tagView.setOnSingleClickListener(new TrendGoodsShowTagClickListener(this));
    }

    /**
     * Examples: 57 shows "57", 100 shows "99+", and 0 with no default shows "0"; negative counts
     * take the zero branches too.
     */
    private static void setCountText(int count, String defaultWhenCountIsZero, Button view) {
        if (count > 0) {
            if (count > 99) {
                view.setText("99+");
            } else {
                view.setText(String.valueOf(count));
            }
        } else if (!TextUtils.isEmpty(defaultWhenCountIsZero)) {
            view.setText(defaultWhenCountIsZero);
        } else {
            view.setText("0");
        }
    }

    private void toggleLike() {
        if (show != null) {
            // The count moves based on the old state: liked with 10 becomes unliked with 9,
            // unliked with 10 becomes liked with 11.
            show.zanNum = show.zaned ? (show.zanNum - 1) : (show.zanNum + 1);
            show.zaned = !show.zaned;
            likeButton.setSelected(show.zaned);
            setCountText(show.zanNum, null, likeButton);
        }
    }

    @Override
    public final void bind(Object o) {
        // Any other item type is ignored and the previous content stays.
        if (o instanceof Show) {
            setData((Show) o);
        }
    }
}
