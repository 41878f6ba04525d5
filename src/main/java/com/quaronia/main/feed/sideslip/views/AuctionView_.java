/*
 * Builds AuctionView instances from code. create() runs the private constructor, which registers
 * the view with its own notifier. It then calls onFinishInflate by hand, because the framework
 * calls it only for views inflated from XML. onFinishInflate inflates the auction card layout into
 * this view once and notifies, and onViewChanged looks up the child views, assigns the inherited
 * fields, attaches click handlers and finally hands the current listener to the preview.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;

import unnamed.AuctionAvatarClick;
import unnamed.AuctionContentClick;
import unnamed.AuctionPreviewClick;
import unnamed.AuctionPriceClick;
import unnamed.AuctionTitleClick;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuctionView_ extends AuctionView implements HasViews, OnViewChangedListener
{
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	private boolean initialized = false;

	private AuctionView_(Context context, ItemListener itemListener)
	{
		super(context, itemListener);
		// Registration goes to whichever notifier is current. This view's notifier is made current
		// only for that call, and the previous one is then put back unchanged.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static AuctionView create(Context context, ItemListener itemListener)
	{
		AuctionView_ localAuctionView_ = new AuctionView_(context, itemListener);
		localAuctionView_.onFinishInflate();
		return localAuctionView_;
	}

	@Override
	public final void onFinishInflate()
	{
		// The flag stops a second call from inflating the layout again and adding a duplicate set
		// of children.
		if (!this.initialized)
		{
			this.initialized = true;
			inflate(getContext(), R.layout.feed_card_auction, this);
			this.notifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews hasViews)
	{
		this.previewView = ((FeedAuctionPreviewView)hasViews.internalFindViewById(R.id.preview_view));
		this.priceView = ((TextView)hasViews.internalFindViewById(R.id.price_layout));
		this.titleView = ((TextView)hasViews.internalFindViewById(R.id.title_layout));
		this.contentView = ((NiceEmojiconTextView)hasViews.internalFindViewById(R.id.content_layout));
		this.avatarView = ((CircleAvatarView)hasViews.internalFindViewById(R.id.avatar_view));
		this.userNameView = ((TextView)hasViews.internalFindViewById(R.id.tv_user_name));
		// A layout without a given id returns null, so each handler is attached only when its view
		// was found.
		if (this.previewView != null)
			this.previewView.setOnClickListener(new AuctionPreviewClick(this));
		if (this.titleView != null)
			this.titleView.setOnClickListener(new AuctionTitleClick(this));
		if (this.contentView != null)
			this.contentView.setOnClickListener(new AuctionContentClick(this));
		if (this.priceView != null)
			this.priceView.setOnClickListener(new AuctionPriceClick(this));
		if (this.avatarView != null)
			this.avatarView.setOnClickListener(new AuctionAvatarClick(this));
		// Runs last because refreshListener reads previewView, which is assigned above.
		refreshListener();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a view of the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }
}
