/*
 * Shows a thumbnail list of shows for a goods item and forwards taps to the hosting activity
 * through a weakly held ShowCommentListener. Image taps pass the images and index. Show taps pass
 * the shows together with a JSON of arguments and list-model data, and then log a browse_photo
 * event. onCreateView starts a refresh right after building the view. Two EventBus handlers act
 * only inside ShopSkuUGCActivity: one records whether a SKU banner exists, and the other adds a
 * header text with the image count whose height depends on that flag. A SKU event therefore
 * changes the header only if it arrives before the count event.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.interfaces.ShowListModel;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.models.BaseShowListModel;
import com.quaronia.main.data.models.UgcShowListModel;
import com.quaronia.main.helpers.events.ImageCountEvent;
import com.quaronia.main.helpers.events.SkuSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.shop.detail.ShopSkuUGCActivity;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShowThumbnailListScrollableFragment extends
		BaseShowListFragment<ShowThumbnailListViewAdapter> {
	private static final String TAG = "ShowThumbnailListScroll";
	/**
	 * Taken from the "id" argument in onCreate; it stays -1 without arguments and is sent as
	 * goods_id in logs.
	 */
	private long goodsId = -1;

	private CommentActionListenerAdapter thumbnailListener = new CommentActionListenerAdapter() {
		@Override
		public void onImagesClick(List<Image> images, int index) {
			try {
				// If the host is not a ShowCommentListener or the reference is gone, this call
				// throws, the error is printed and the tap does nothing.
				callbackRef.get().onImageClick(images, index);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onShowsClick(List<Show> shows, int index) {
			JSONObject params = new JSONObject();
			try {
				params.put("bid", getArguments().getLong("bid"));
				params.put("type", getArguments().getSerializable("brand_type"));
				ShowListModel model = getShowListModel();
				// The two type checks are independent, so a model matching both adds both
				// "nextkey" and "id".
				if (model instanceof BaseShowListModel) {
					BaseShowListModel baseShowListModel = (BaseShowListModel) model;
					params.put("nextkey", baseShowListModel.getNextKey());
				}
				if (model instanceof UgcShowListModel) {
					params.put("id", getArguments().getLong("id"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is a separate try, so a failure while building params still lets the callback
			// run with whatever was added.
			try {
				callbackRef.get().onShowListLoaded(shows, index, getPageType(),
						params);
				// The browse log is written only after the callback returns without throwing.
				long sid = shows.get(index).id;
				logBrowsePhoto(sid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private WeakReference<ShowCommentListener> callbackRef;
	private boolean hasPhotoBanner;

	public static ShowThumbnailListScrollableFragment newInstance(Bundle bundle) {
		ShowThumbnailListScrollableFragment showThumbnailListFragment = new ShowThumbnailListScrollableFragment();
		showThumbnailListFragment.setArguments(bundle);
		return showThumbnailListFragment;
	}

	/**
	 * Logs a goods_detail_tapped event of type detail with the show id and this fragment's
	 * goodsId, which is -1 when no arguments were given.
	 */
	public void logBrowsePhoto(long sid) {
		Map<String, String> params = new HashMap<>();
		try {
			params.put("function_tapped", "browse_photo");
			params.put("type", "detail");
			params.put("sid", String.valueOf(sid));
			params.put("goods_id", String.valueOf(goodsId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_detail_tapped", params);
	}

	@Override
	public void onAttach(Context activity) {
		Log.d(TAG, "onAttach");
		super.onAttach(activity);
		try {
			// The weak reference does not keep the activity alive; if the cast fails the error is
			// printed and callbackRef stays null.
			callbackRef = new WeakReference<>((ShowCommentListener) activity);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		goodsId = getArguments() != null ? getArguments().getLong("id") : -1;
		adapter = new ShowThumbnailListViewAdapter(getActivity(), 1, goodsId);
		adapter.setListener(thumbnailListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = createBaseView(R.layout.fragment_base_list_with_padding,
				inflater, container, savedInstanceState);
		// A refresh starts every time the view is created, so recreating the view reloads the
		// list.
		onRefresh();
		return view;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ImageCountEvent event) {
		if (!(getActivity() instanceof ShopSkuUGCActivity)) {
			return;
		}

		// Skips events that arrive while the activity or this fragment is going away.
		if (getActivity().isFinishing() || getActivity().isDestroyed() ||
				isDetached() || isRemoving()) {
			return;
		}

		if (event != null) {
			String imageCountString = event.count;
			// An empty count string adds no header.
			if (!TextUtils.isEmpty(imageCountString)) {
				NiceEmojiTextView tv = new NiceEmojiTextView(getActivity());
				tv.setText(String.format("%s张上身照", imageCountString));
				tv.setTextSize(11);
				tv.setTextColor(getActivity().getResources().getColor(R.color.light_text_color));

				// The header is 32dp tall when a SKU banner exists and 47dp tall and vertically
				// centred otherwise.
				if (hasPhotoBanner) {
					tv.setHeight(ScreenUtils.dp2px(32));
				} else {
					tv.setHeight(ScreenUtils.dp2px(47));
					tv.setGravity(Gravity.CENTER_VERTICAL);
				}

				tv.setPadding(ScreenUtils.dp2px(16), 0, 0, 0);
				((NiceListView) getListView()).setHeaderView(tv);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SkuSelectedEvent event) {
		if (!(getActivity() instanceof ShopSkuUGCActivity)) {
			return;
		}

		if (getActivity().isFinishing() || getActivity().isDestroyed() ||
				isDetached() || isRemoving()) {
			return;
		}

		if (event != null) {
			// Only the flag is stored here; the header height changes on the next image-count
			// event.
			hasPhotoBanner = event.skuItem != null;
		}
	}
}
