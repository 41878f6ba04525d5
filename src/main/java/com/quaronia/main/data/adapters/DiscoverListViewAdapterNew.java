/*
 * RecyclerView adapter for Show items that creates a DiscoverItemViewFresco for each row and gives
 * each one the listener set through setShowViewListener. The listener is held only through a
 * WeakReference, so the adapter does not keep it alive.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.DiscoverItemViewFresco;
import com.quaronia.main.views.DiscoverItemViewFresco_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ItemListener;

public class DiscoverListViewAdapterNew extends RecyclerViewAdapterBase<Show, DiscoverItemViewFresco> {
	@SuppressWarnings("unused")
	private static final String TAG = DiscoverListViewAdapterNew.class
			.getSimpleName();

	private WeakReference<ItemListener> showViewListener;

	public DiscoverListViewAdapterNew(Context context ) {
		new WeakReference<Context>(context);
		items = new ArrayList<>();
	}

	public void setShowViewListener(ItemListener showViewListener) {
		this.showViewListener = new WeakReference<ItemListener>(showViewListener);
	}

	@Override
	protected final DiscoverItemViewFresco onCreateItemView(ViewGroup parent, int viewType) {
		DiscoverItemViewFresco view = DiscoverItemViewFresco_.create(parent.getContext(), null);
		// setShowViewListener must be called before the first row is created, because
		// showViewListener is null until then. A listener that has already been collected is
		// passed on as null.
		view.setListener(showViewListener.get());
		return view;
	}

}
