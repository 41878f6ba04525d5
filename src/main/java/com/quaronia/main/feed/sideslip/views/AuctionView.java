/*
 * Shows one auction card in the side-slip feed. The child view fields start null and are filled in
 * by the AuctionView_ subclass after it inflates its layout, so bindItem and the click handlers
 * assume that has already happened. bindItem copies fields of the bound Auction into the views and
 * keeps that Auction for the click handlers. The handlers either open its trade detail URL through
 * the router or pass its user to the listener held in a weak reference.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.Auction;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;

import unnamed.AuctionData;
import unnamed.ItemListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class AuctionView extends SideSlipFeedItem {

	protected FeedAuctionPreviewView previewView;
	protected TextView titleView;
	protected CircleAvatarView avatarView;
	protected TextView priceView;
	protected NiceEmojiconTextView contentView;
	protected TextView userNameView;

	/**
	 * Set by bindItem. Until the first non-null bind it is null, and both click handlers then fail
	 * inside their try and do nothing.
	 */
	private Auction auction;

	@Override
	public final void bindItem(Object item) {
		AuctionData data = (AuctionData) item;
		if (data == null) {
			return;
		}
		auction = data.auction;
		titleView.setText(auction.actionUrl);
		userNameView.setText(auction.user.name);
		avatarView.setData(auction.user);
		priceView.setText(auction.cardTitle);
		contentView.setText(auction.tradeTime);
		previewView.setData(auction);
	}

	public AuctionView(Context context, ItemListener itemListener) {
		super(context);
		this.contextRef = new WeakReference<>(context);
		setListener(itemListener);
		// getDimension returns pixels and the cast drops any fraction, so 16.5 px becomes 16.
		int i = (int) getResources().getDimension(R.dimen.timeline_item_padding);
		setPadding(i, 0, i, 0);
	}

	protected final void refreshListener() {
		previewView.setListener(this.listenerRef.get());
	}

	public final void onAuctionClick() {
		try {
			Router.handleUrl(Uri.parse(auction.tradeDetailUrl), new ContextRouteHandler(getContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onAvatarClick() {
		try {
			// A cleared weak reference makes get() return null, and the exception is caught, so
			// the click is dropped.
			this.listenerRef.get().onUserClick(auction.user);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setListener(ItemListener itemListener) {
		this.listenerRef = new WeakReference<>(itemListener);
	}
}
