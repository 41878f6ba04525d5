/*
 * One note thumbnail. bind() takes a Show, loads its first image and shows the image count when
 * there is more than one. While attached, it listens on the default EventBus for
 * DeleteTrendGoodsNotesPicEvent and shows or hides its delete overlay to match. A single post
 * therefore switches delete mode on every attached thumbnail. The subclass passes this view to its
 * click listeners.
 */
package com.quaronia.main.views.trendgoodsview;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.DeleteTrendGoodsNotesPicEvent;
import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;

import unnamed.BaseItemAdapter;
import org.greenrobot.eventbus.EventBus;

public class TrendGoodsNotesPicView extends RelativeLayout implements BaseItemAdapter.Bindable {

    public RemoteDraweeView picView;

    public TextView countText;

    public RelativeLayout deleteOverlay;

    WeakReference<Context> contextRef;

    public Show show;

    public interface OnDeleteListener {

        void onDelete(final Show show);
    }

    public OnDeleteListener deleteListener;

    public static WeakReference getContextRef(TrendGoodsNotesPicView view) {
        return view.contextRef;
    }

    public TrendGoodsNotesPicView(Context context) {
        super(context);

        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    protected void onAttachedToWindow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(DeleteTrendGoodsNotesPicEvent event) {
        // INVISIBLE rather than GONE keeps the overlay's space, so the layout does not shift.
        this.deleteOverlay.setVisibility(event.showDelete ? RelativeLayout.VISIBLE : RelativeLayout.INVISIBLE);
    }

    public void setDeleteTrendGoodsNotesPicListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public final void bind(Object data) {
        this.show = (Show) data;

        // Expects at least one image; an empty list throws IndexOutOfBoundsException.
        this.picView.setImageURI(Uri.parse(show.images.get(0).picUrl));

        // A rebound view starts with the overlay hidden, even if delete mode was on, until the
        // next event arrives.
        this.deleteOverlay.setVisibility(View.INVISIBLE);
        // For example, three images show "3", while a single image hides the count with GONE.
        if (show.images.size() > 1) {
            this.countText.setVisibility(View.VISIBLE);
            this.countText.setText(String.valueOf(show.images.size()));
        } else {
            this.countText.setVisibility(View.GONE);
        }
    }
}
