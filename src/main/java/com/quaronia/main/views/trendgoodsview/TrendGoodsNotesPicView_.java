package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TrendGoodsNotesDetailActivity;
import com.quaronia.main.views.RemoteDraweeView;

import unnamed.AccountManager;
import unnamed.NotesPicLongClickListener;
import unnamed.NotesPicClickListener;
import unnamed.NotesPicDeleteClickListener;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

/**
 * Inflates trend_goods_notes_pic_item and wires the delete, click and long-click listeners.
 */
public final class TrendGoodsNotesPicView_ extends TrendGoodsNotesPicView implements ViewFinder, InjectionTarget {

	private boolean inflated = false;
	private final ViewInjector inflateHelper = new ViewInjector();

	public static TrendGoodsNotesPicView create(Context context) {
		TrendGoodsNotesPicView_ instance = new TrendGoodsNotesPicView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsNotesPicView_(Context context) {
		super(context);
		// register this view while its own injector is active, then restore the previous one
		ViewInjector previousHelper = ViewInjector.replace(inflateHelper);
		ViewInjector.register(this);
		ViewInjector.replace(previousHelper);
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_notes_pic_item, this);
			inflateHelper.notifyViewsFound(this);
        }
        super.onFinishInflate();
	}

	@Override
	public final void onViewsFound(ViewFinder view) {
        this.countText = (TextView) view.findViewById(R.id.countText);
        this.deleteOverlay = (RelativeLayout) view.findViewById(R.id.deleteOverlay);
        this.picView = (RemoteDraweeView) view.findViewById(R.id.picView);
        // The overlay may not be in the layout, so its listener is set only when it is found.
        if (this.deleteOverlay != null) {
            this.deleteOverlay.setOnClickListener(new NotesPicDeleteClickListener(this));
        }
        // Clicks are wired only inside TrendGoodsNotesDetailActivity. Anywhere else the picture
        // does not react.
        if (this.contextRef.get() != null && this.contextRef.get() instanceof TrendGoodsNotesDetailActivity) {
            // Long-click is added only when the activity's uid equals the current user's uid.
            boolean isUser = ((TrendGoodsNotesDetailActivity) this.contextRef.get()).uid == AccountManager.getInstance().getCurrentUser().uid;
            if (isUser) {
                this.picView.setOnLongClickListener(new NotesPicLongClickListener(this));
            }
            this.picView.setOnClickListener(new NotesPicClickListener(this));
        }
	}

}
