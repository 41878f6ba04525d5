/*
 * Lists shows for one product id inside a host activity and reports clicks on them. onCreate reads
 * the "id" argument and builds the adapter with it. onAttach keeps a weak reference to the host as
 * a ShowDetailHost, and onCreateView inflates the list and starts the first refresh. A click packs
 * the current cursor and the product id into extra data, hands the shows and position to the host,
 * then logs the click. A title event with a matching key adds a count header above the list.
 */
package com.quaronia.main.shop.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.main.helpers.events.ShopUgcTitleEvent;
import com.quaronia.main.views.listview.NiceListView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.CursorRequest;
import unnamed.DisplayUtils;
import unnamed.PageRequest;
import unnamed.ShopIdRequest;
import unnamed.ShopUgcAdapter;
import unnamed.ShowClickListener;
import unnamed.ShowDetailHost;

public class ShopUgcFragment extends BaseShowListFragment<ShopUgcAdapter> {
    /**
     * Holds -1 until onCreate reads the arguments. It is also sent as goods_id in click logs.
     */
    private long ugcId = -1;

    private WeakReference<ShowDetailHost> showDetailHostRef;

    public static ShopUgcFragment newInstance(Bundle data) {
        ShopUgcFragment fragment = new ShopUgcFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value is -1 only when there are no arguments at all. A bundle without an "id" key
        // gives 0 from getLong.
        ugcId = getArguments() != null ? getArguments().getLong("id") : -1;
        adapter = new ShopUgcAdapter(getActivity(), 1, ugcId);
        adapter.setShowClickListener(showClickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement ShowDetailHost, the cast fails, the error is printed
            // and showDetailHostRef keeps its old value (null on a first attach). Later show
            // clicks then fail inside their own try block and neither open nor log anything.
            showDetailHostRef = new WeakReference<>((ShowDetailHost) context);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_shop_ugc_list, inflater, container, savedInstanceState);
        // The refresh starts as soon as the layout is inflated, before onViewCreated runs.
        onRefresh();
        return view;
    }

    @Override
    public void setupListView() {
        super.setupListView();
        if (getListView() != null) {
            // Turned on so the list can scroll inside a nested-scrolling parent.
            ViewCompat.setNestedScrollingEnabled(getListView(), true);
        }
    }

    /**
     * Delivered on the main thread. It only acts when hosted by ShopSkuUGCActivityV2, while the
     * activity and fragment are still live, when the event's key equals this fragment's "key"
     * argument and its count is not empty. It then adds a header line built from the count, cast
     * onto a NiceListView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopUgcTitleEvent event) {
        if (getArguments() == null) {
            return;
        }
        if (getActivity() instanceof ShopSkuUGCActivityV2) {
            final String key = getArguments().getString("key");
            if (getActivity().isFinishing() || getActivity().isDestroyed()
                    || isDetached() || isRemoving()) {
                return;
            }
            if (event == null || TextUtils.isEmpty(event.key) ||
                    !event.key.equals(key)) {
                return;
            }
            if (TextUtils.isEmpty(event.count)) {
                return;
            }
            String count = event.count;
            if (TextUtils.isEmpty(count)) {
                return;
            }
            NiceEmojiTextView textView = new NiceEmojiTextView(getActivity());
            textView.setText(String.format("%s张上身照", count));
            textView.setTextSize(11);
            textView.setTextColor(getActivity().getResources().getColor(R.color.light_text_color));
            textView.setHeight(DisplayUtils.dp2px(39));
            textView.setPadding(DisplayUtils.dp2px(16), DisplayUtils.dp2px(8), 0, DisplayUtils.dp2px(16));
            ((NiceListView) getListView()).addHeader(textView);
        }
    }

    private ShowClickListener showClickListener = new ShowClickListener() {
        @Override
        public void onShowClick(List<Show> shows, int position) {
            JSONObject extraData = new JSONObject();
            try {
                // Both checks can match the same request, which adds both nextkey and id. A JSON
                // failure is printed, and the host still receives whatever was already added.
                PageRequest request = getPageRequest();
                if (request instanceof CursorRequest) {
                    extraData.put("nextkey", ((CursorRequest) request).getNextKey());
                }
                if (request instanceof ShopIdRequest) {
                    extraData.put("id", getArguments().getLong("id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // If the host reference is missing or cleared, or position is out of range, the
                // exception is caught and printed. The click is logged only after the host call
                // returns.
                showDetailHostRef.get().onViewShowDetail(
                        shows,
                        position,
                        getPageType(),
                        extraData);
                long showId = shows.get(position).id;
                logUgcClick(showId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void logUgcClick(long showId) {
        // The product id logged is ugcId, the same value the adapter was built with.
        Map<String, String> logInfo = new HashMap<>();
        try {
            logInfo.put("function_tapped", "browse_photo");
            logInfo.put("type", "detail");
            logInfo.put("sid", String.valueOf(showId));
            logInfo.put("goods_id", String.valueOf(ugcId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_detail_tapped", logInfo);
    }
}
