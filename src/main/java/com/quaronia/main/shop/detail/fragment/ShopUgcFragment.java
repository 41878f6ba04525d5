/*
 * Shows a list of user-content posts for one goods item, using the Bundle arguments "id" (the
 * goods id) and "key". onCreate builds the thumbnail adapter and hooks showListener to it, and
 * onCreateView starts a refresh at once. Clicks on images or posts go to the host activity through
 * a weakly held ShowCommentListener, which onAttach sets. A post click also passes paging
 * arguments and logs an analytics event. An ImageCountEvent whose key matches this fragment's
 * "key" argument adds a count header to the list.
 */
package com.quaronia.main.shop.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.interfaces.ShowListModel;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.models.BaseShowListModel;
import com.quaronia.main.data.models.UgcShowListModel;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.main.helpers.events.ImageCountEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.shop.detail.ShopSkuUGCActivityV2;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShopUgcFragment extends BaseShowListFragment<ShowThumbnailListViewAdapter> {

    /**
     * Stays -1 when the fragment has no arguments; otherwise Bundle.getLong gives 0 if "id" is
     * absent. Goes to the adapter and becomes the goods_id field of each browse event.
     */
    private long goodsId = -1;

    /**
     * Held weakly, so get() can return null once the host is gone; stays null if the host does not
     * implement ShowCommentListener.
     */
    private WeakReference<ShowCommentListener> listenerRef;

    /**
     * Passed to the adapter in onCreate, so it receives the row clicks; each callback catches and
     * prints any exception instead of throwing into the list.
     */
    private CommentActionListenerAdapter showListener = new CommentActionListenerAdapter() {

        @Override
        public void onImagesClick(List<Image> images, int index) {
            try {
                listenerRef.get().onImageClick(images, index);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onShowsClick(List<Show> posts, int index) {
            // The arguments tell the host how to keep paging from where this list stopped.
            JSONObject args = new JSONObject();
            try {
                ShowListModel model = getShowListModel();
                // Each instanceof check runs separately, so a model matching both types gets both
                // "nextkey" and "id".
                if (model instanceof BaseShowListModel) {
                    args.put("nextkey", ((BaseShowListModel) model).getNextKey());
                }
                if (model instanceof UgcShowListModel) {
                    args.put("id", getArguments().getLong("id"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // The log call shares this try, so if the listener call throws, no browse event is
                // sent.
                listenerRef.get().onShowListLoaded(posts, index, getPageType(), args);

                // The index is used as a position in posts, so it must lie within the list the
                // adapter passed in.
                long showSid = posts.get(index).id;
                logBrowsePhotoEvent(showSid);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public static ShopUgcFragment newInstance(Bundle bundle) {
        ShopUgcFragment fragment = new ShopUgcFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void logBrowsePhotoEvent(long showSid) {
        // Every field is a string, so the ids are turned to text first; e.g. show 42 on goods 7
        // gives sid "42" and goods_id "7".
        Map<String, String> metricInfo = new HashMap<>();
        try {
            metricInfo.put("function_tapped", "browse_photo");
            metricInfo.put("type", "detail");
            metricInfo.put("sid", String.valueOf(showSid));
            metricInfo.put("goods_id", String.valueOf(goodsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 商品详情点击事件
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_detail_tapped", metricInfo);
    }

    /**
     * 准备空数据状态
     */
    @Override
    protected void prepareEmptyState() {
        super.prepareEmptyState();
        // 空状态时可以触发上下滑动
        if (getListView() != null) {
            ViewCompat.setNestedScrollingEnabled(getListView(), true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a ShowCommentListener, the cast fails and the error is printed,
            // so attaching still succeeds without a listener.
            listenerRef = new WeakReference<>((ShowCommentListener)context);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the adapter is built, because the adapter gets goodsId.
        this.goodsId = getArguments() != null ? getArguments().getLong("id") : -1;
        this.adapter = new ShowThumbnailListViewAdapter(getActivity(), 1, goodsId);
        // The listener is set before the view exists, so rows are wired from the first bind.
        this.adapter.setListener(this.showListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = this.createBaseView(R.layout.fragment_shop_ugc_list, inflater, container, savedInstanceState);

        // Loads the first page each time the view is created, including when the view is
        // recreated.
        this.onRefresh();

        return rootView;
    }

    /**
     * Runs on the main thread because it builds and attaches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageCountEvent event) {
        // Only reacts inside a ShopSkuUGCActivityV2; other hosts ignore the event.
        if (getArguments() == null || !(getActivity() instanceof ShopSkuUGCActivityV2)) {
            return;
        }
        String currentKey = getArguments().getString("key");
        // Skips the update once the screen or fragment is going away, so no header is added to a
        // view that is being torn down.
        if (getActivity().isFinishing() || getActivity().isDestroyed() || this.isDetached() || this.isRemoving()) {
           return;
        }
        // The event applies only to the list whose "key" argument equals event.key, so sibling
        // lists in the same activity ignore counts meant for others.
        if (event != null && !TextUtils.isEmpty(event.key) && event.key.equals(currentKey) && !TextUtils.isEmpty(event.count)) {
            String count = event.count;
            if (!TextUtils.isEmpty(count)) {
                NiceEmojiTextView textView = new NiceEmojiTextView(getActivity());
                // For example, count "12" gives the header text "12张上身照".
                textView.setText(String.format("%s张上身照", count));
                textView.setTextSize(11);
                textView.setTextColor(getActivity().getResources().getColor(R.color.light_text_color));
                textView.setHeight(ScreenUtils.dp2px(39));
                textView.setPadding(ScreenUtils.dp2px(16),ScreenUtils.dp2px(8),0,ScreenUtils.dp2px(16));
                ((NiceListView) getListView()).setHeaderView(textView);
            }
        }
    }

}
