/*
 * Renders one trending show as a list row: the user's name as title, the post content as subtitle
 * and the user's avatar as cover, and it hands the whole Show to a nested TrenderShowItem. The
 * child views are not created here; TrenderShowTopItem_ assigns them after inflating its layout,
 * so setData only works once that has happened. Taps reach the inherited, weakly held listenerRef
 * as show or user clicks. setImgRank swaps in a medal drawable for the top three positions.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import java.lang.ref.WeakReference;


import unnamed.ItemListener;

public  class TrenderShowTopItem extends DiscoverItemView implements ViewWrapper.Bindable{
    private final static String TAG = TrenderShowTopItem.class.getSimpleName();

    protected TextView title;
    protected TextView subTitle;
    protected SquareDraweeView cover;
    protected TrenderShowItem showItem;
    protected ImageView rankIcon;

    private Show show;

    public TrenderShowTopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrenderShowTopItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    /**
     * Forwards the current show as a show click only while a listener is set and still alive; show
     * is still null if no data was bound yet.
     */
    public final void onShowTap() {
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            this.listenerRef.get().onShowClick(show);
        }
    }

    /**
     * Input that is not a Show, including null, returns early and keeps the previous show and
     * views. An empty name or content is shown as a single space, and a missing user or avatar gives
     * an empty cover. Any other exception is logged, and any views not yet set keep their old values.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof Show) {
            this.show = (Show) data;
        } else {
            return;
        }
        if (this.show != null) {
            try {
                title.setText(this.show.user == null || TextUtils.isEmpty(this.show.user.name) ? " " : this.show.user.name);
                subTitle.setText(TextUtils.isEmpty(this.show.content) ? " " : this.show.content);
                cover.setUri(show.user == null ? null : show.user.avatar);
                // The nested item receives the same Show, so it is refreshed together with the
                // header fields above.
                showItem.setData(this.show);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void bind(Object view) {
        // A non-Show argument fails this cast with ClassCastException before setData runs; null
        // passes the cast, and setData then returns early.
        setData((Show) view);
    }

    @Override
    public void setListener(ItemListener listener) {
        // The listener is held weakly so this row does not keep it alive; once it is collected,
        // every tap handler here does nothing.
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Does nothing until a show is bound; if listenerRef was never set, the resulting
     * NullPointerException is caught and logged.
     */
    public final void onUserTap() {
        if(show != null) {
            try {
                if (this.listenerRef.get() != null) {
                    this.listenerRef.get().onUserClick(show.user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike onShowTap this does not require a bound show, so the listener can receive null as the
     * show.
     */
    public final void onShowSelect() {
        try {
            if (this.listenerRef.get() != null) {
                this.listenerRef.get().onShowClick(show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ranks 1 to 3 have drawables; any other rank, or a missing icon view or context, leaves
     * the icon showing whatever it had before.
     */
    public void setImgRank(int rank) {
        if (rankIcon != null && this.contextRef.get() != null) {
            switch (rank) {
                case 1:
                    rankIcon.setImageDrawable(this.contextRef.get().getResources().getDrawable(R.drawable.trender_show_top1));
                    break;
                case 2:
                    rankIcon.setImageDrawable(this.contextRef.get().getResources().getDrawable(R.drawable.trender_show_top2));
                    break;
                case 3:
                    rankIcon.setImageDrawable(this.contextRef.get().getResources().getDrawable(R.drawable.trender_show_top3));
                    break;
            }
        }
    }
}
