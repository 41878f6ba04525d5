/*
 * Shows a list of contact invitations as stacked item rows, capped at five with a more button
 * until expand is called. setData stores the list and picks how many rows to render, and
 * renderItems rebuilds all rows from the stored list. The container and button fields are assigned
 * by the RecommendContactTextView_ subclass.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.ContactInvitation;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendContactTextView extends RelativeLayout {
	private static final String TAG = RecommendContactTextView.class.getSimpleName();

	protected LinearLayout itemContainer;

	protected ImageView moreButton;

	/**
	 * Starts true. Once expand clears it, later setData calls render every contact with no cap.
	 */
	private boolean limited = true;

	/**
	 * Rows are created from this context. If it has been collected, get returns null.
	 */
	private WeakReference<Context> contextRef;

	private List<ContactInvitation> contacts;

	public RecommendContactTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contextRef = new WeakReference<Context>(context);
	}

	public void setData(List<ContactInvitation> contacts) {
		this.contacts = contacts;
		// Null or empty input clears the previous rows and more button, then returns early.
		if (contacts == null || contacts.size() == 0) {
			itemContainer.removeAllViews();
			moreButton.setVisibility(View.GONE);
			return;
		} else {
			// 最多显示5个
			if (contacts.size() > 5 && limited) {
				renderItems(5);
				moreButton.setVisibility(View.VISIBLE);
			} else {
				renderItems(this.contacts.size());
				moreButton.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Clamps the count to the list size, then removes every row and rebuilds from index 0, so each
	 * call replaces the whole list.
	 */
	private void renderItems(int count) {
		int contactCount = Math.min(contacts.size(), count);

		itemContainer.removeAllViews();
		for (int i = 0; i < contactCount; i++) {
			RecommendContactTextItemView item = RecommendContactTextItemView_.create(contextRef.get(),null);
			// Each row learns its index in the list and is bound to the contact at that index.
			item.setPosition(i);
			item.setData(this.contacts.get(i));
			itemContainer.addView(item, i);
		}

	}

	/**
	 * Uses the list from the last setData call, so setData with a non-null list must come first.
	 */
	public final void expand() {
		renderItems(this.contacts.size());
		moreButton.setVisibility(View.GONE);
		limited = false;
	}

}
