/*
 * Backs a list with two row types chosen by element class: header items get header views, and
 * every other element is cast to RecommendFriend. getView asks getItemViewType for the type, and
 * the matching builder reuses a recycled view when its tag holds the right holder class. Otherwise
 * it builds a new view. The context is held through a WeakReference, so the adapter does not keep
 * it reachable.
 */
package com.quaronia.main.register.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.register.views.RecommendForRegisterHeaderViewV5;
import com.quaronia.main.register.views.RecommendForRegisterHeaderViewV5_;
import com.quaronia.main.register.views.RecommendUserV5ItemView;
import com.quaronia.main.register.views.RecommendUserV5ItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;

/**
 * List adapter that mixes header entries (RecommendForRegisterHeaderItem) with friend rows. setData must run
 * before any position lookup.
 */
public class RecommendUserAdapterV5 extends BaseAdapter {
	
	private WeakReference<Context> contextRef;
	
	/**
	 * Stored as given: getData returns this same list, and outside changes to it reach the view
	 * only after a notifyDataSetChanged.
	 */
	private List<Object> data;

	public RecommendUserAdapterV5(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	public List<Object> getData() {
	    return data;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, while getItem and getItemViewType index data directly.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Ids are positions, so an element gets a new id whenever rows shift.
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		switch (getItemViewType(position)) {
			case 0:
				return getHeaderView(position, view);
			case 1:
				return getItemView(position, view);
			default:
				// getItemViewType returns only 0 or 1, so this branch is not reached.
				return null;
		}
	}

	private View getHeaderView(int position, View view) {
		try {
			//if view is not null, that's mean the parameter 'view' is a available recycled view
			HeaderHolder holder;
			// Reuse needs a HeaderHolder tag, so a recycled friend row passed in here is replaced
			// with a fresh header view.
			if (view != null && view.getTag() != null && view.getTag() instanceof HeaderHolder) {
				holder = (HeaderHolder)view.getTag();
			} else {
				//if view is null, so create a new view instance.
				view = RecommendForRegisterHeaderViewV5_.build(contextRef.get(), null);
				holder = new HeaderHolder();
				holder.headerView = (RecommendForRegisterHeaderViewV5)view;
				view.setTag(holder);
			}
			RecommendForRegisterHeaderItem friend = (RecommendForRegisterHeaderItem) getItem(position);
			holder.headerView.setData(friend);

		} catch(Exception e) {
			e.printStackTrace();
		}

		return view;
	}
	
	private View getItemView(int position, View view) {
		// The cast runs before the try, so an element that is neither a header nor a
		// RecommendFriend throws out of getView instead of being printed.
		RecommendFriend friend = (RecommendFriend)getItem(position);

		try {
			//if view is not null, that's mean the parameter 'view' is a available recycled view
			ItemHolder holder;
			if (view != null && view.getTag() != null && view.getTag() instanceof ItemHolder) {
				holder = (ItemHolder)view.getTag();
			} else {
				view = RecommendUserV5ItemView_.build(contextRef.get(), null);
				holder = new ItemHolder();
				holder.itemView = (RecommendUserV5ItemView)view;
				view.setTag(holder);
			}
			holder.itemView.setData(friend);
		} catch(Exception ex) {
			ex.printStackTrace();
		}

		return view;
	}


	public static class ItemHolder {

		public RecommendUserV5ItemView itemView;

	}

	public static class HeaderHolder {

		public RecommendForRegisterHeaderViewV5 headerView;

	}

	/**
	 * Header items map to type 0 and every other element to type 1; getView depends on exactly
	 * these two values.
	 */
	@Override
	public int getItemViewType(int position) {
		if (data.get(position) instanceof RecommendForRegisterHeaderItem) {
			return 0;
		}

		return 1;
	}

	public void setData(List<Object> data) {
	    // Replacing the list notifies the adapter's observers so the list redraws with the new
	    // rows.
	    this.data = data;
	    this.notifyDataSetChanged();
	}

}
