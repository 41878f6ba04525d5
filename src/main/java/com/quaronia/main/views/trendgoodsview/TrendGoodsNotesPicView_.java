/*
 * Builds a TrendGoodsNotesPicView and attaches its click handling. The constructor registers the
 * view on its own inflateHelper. create() then calls onFinishInflate, which adds the
 * trend_goods_notes_pic_item layout once and notifies the helper. onViewChanged stores the
 * picture, the count text and the delete overlay, then gives the overlay a delete click listener.
 * Only inside a TrendGoodsNotesDetailActivity does the picture get a click listener, plus a
 * long-click listener when the activity's uid equals the current user's.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TrendGoodsNotesDetailActivity;
import com.quaronia.common.image.RemoteDraweeView;

import unnamed.AccountManager;
import unnamed.NotesPicLongClickListener;
import unnamed.NotesPicClickListener;
import unnamed.NotesPicDeleteClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsNotesPicView_ extends TrendGoodsNotesPicView implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

	public static TrendGoodsNotesPicView create(Context context) {
		TrendGoodsNotesPicView_ instance = new TrendGoodsNotesPicView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsNotesPicView_(Context context) {
		super(context);
		// register this view while its own injector is active, then restore the previous one
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(inflateHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_notes_pic_item, this);
			inflateHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews view) {
        this.countText = (TextView) view.internalFindViewById(R.id.countText);
        this.deleteOverlay = (RelativeLayout) view.internalFindViewById(R.id.deleteOverlay);
        this.picView = (RemoteDraweeView) view.internalFindViewById(R.id.picView);
        // The overlay gets its listener only when the layout contains it.
        if (this.deleteOverlay != null) {
            this.deleteOverlay.setOnClickListener(new NotesPicDeleteClickListener(this));
        }
        // Any other host Context, or a cleared reference, leaves the picture without click
        // handlers.
        if (this.contextRef.get() != null && this.contextRef.get() instanceof TrendGoodsNotesDetailActivity) {
            // The long-click listener is added only when the detail page's uid matches the current
            // user's, for example when users view their own notes.
            boolean isUser = ((TrendGoodsNotesDetailActivity) this.contextRef.get()).uid == AccountManager.getInstance().getCurrentUser().uid;
            if (isUser) {
                this.picView.setOnLongClickListener(new NotesPicLongClickListener(this));
            }
            this.picView.setOnClickListener(new NotesPicClickListener(this));
        }
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
