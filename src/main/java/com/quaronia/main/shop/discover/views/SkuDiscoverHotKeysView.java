/*
 * Shows hot search keywords as a horizontal row of one-line labels. bindData hides the whole view
 * when the bound list is missing, empty or the wrong type, and otherwise shows the view and hands
 * the list to the adapter. Tapping a keyword logs a search event and routes to its URL.
 * initRecyclerView creates the adapter, so it must run before bindData.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_discover_hotkeys)
public class SkuDiscoverHotKeysView extends BaseItemView {
    private static final String TAG = "SkuDiscoverHotKeysView";
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Created in initRecyclerView. Declared without type arguments, so update takes the list
     * unchecked.
     */
    private RecyclerViewAdapterBase adapter;

    public SkuDiscoverHotKeysView(Context context) {
        super(context);
    }

    public SkuDiscoverHotKeysView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverHotKeysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 打点
     */
    private void trackHotKeyClick(SkuDiscoverHeaderData.HotKey hotKey) {
        try {
            String originalModule = SceneModuleConfig.getCurrentScene();
            // The module becomes the current scene plus "_search_view" and stays set after the
            // event is logged.
            SceneModuleConfig.setCurrentModule(originalModule + "_" + "search_view");
            Map<String, String> params = new HashMap<>();
            // A null keyword is logged with an empty search_key.
            params.put("search_key", hotKey == null ? "" : hotKey.content);
            NiceLogAgent.onXLogEvent("clickHotSearchKey", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void bindData() {
        // Null data returns without changing visibility, unlike the empty and failure cases below.
        if (this.data == null) {
            return;
        }
        try {
            // A non-list item throws ClassCastException, which the catch turns into a hidden view.
            List<SkuDiscoverHeaderData.HotKey> keys = (List<SkuDiscoverHeaderData.HotKey>) this.data.getItem();

            if (keys == null || keys.isEmpty()) {
                this.setVisibility(GONE);
                return;
            }

            this.setVisibility(VISIBLE);
            adapter.update(keys);
        } catch (Exception e) {
            this.setVisibility(GONE);
        }
    }

    @AfterViews
    protected void initRecyclerView() {
        adapter = new RecyclerViewAdapterBase<SkuDiscoverHeaderData.HotKey, ItemView>() {
            @Override
            protected ItemView onCreateItemView(ViewGroup parent, int viewType) {
                return new ItemView(parent.getContext());
            }

            @Override
            public void onBindViewHolder(ViewWrapper<SkuDiscoverHeaderData.HotKey, ItemView> holder, int position) {
                // The item is read from the holder's position at tap time, not from the bound
                // position, so a row that moved since binding still opens its own keyword.
                // Keywords without a URL ignore taps.
                holder.getView().setOnClickListener(view -> {
                    SkuDiscoverHeaderData.HotKey item = getItem(holder.getAbsoluteAdapterPosition());
                    if (item != null && !TextUtils.isEmpty(item.url)) {
                        // 点击 热词 打点
                        trackHotKeyClick(item);
                        Router.handleUrlWithContext(Uri.parse(item.url), SkuDiscoverHotKeysView.this.getContext());
                    }
                });
                // The click listener is set first and the base adapter's own binding runs
                // afterwards.
                super.onBindViewHolder(holder, position);
            }
        };
        recyclerView.setAdapter(adapter);
        // Keywords scroll sideways in one row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * A single label inside a RelativeLayout, filled by bind.
     */
    public static class ItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuDiscoverHeaderData.HotKey> {

        private TextView label;

        public ItemView(Context context) {
            super(context);

            this.initView(context);
        }

        private void initView(Context context) {


            label = new TextView(context);
            // 8dp of padding inside the label's background, plus 6dp margins on each side, which
            // puts 12dp between neighbouring labels.
            int padding_hor = ScreenUtils.dp2px(8.0f);
            label.setPadding(padding_hor, 0, padding_hor, 0);

            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setTextSize(12);
            label.setTextColor(context.getResources().getColor(R.color.main_color));
            label.setMaxLines(1);
            label.setBackgroundResource(R.drawable.background_skudiscover_search_hotkey);
            label.setIncludeFontPadding(false);
            // The label fills the row height, and CENTER_VERTICAL keeps its text in the middle.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

            params.leftMargin = ScreenUtils.dp2px(6.0f);
            params.rightMargin = ScreenUtils.dp2px(6.0f);
            this.addView(label, params);
        }

        @Override
        public void bind(SkuDiscoverHeaderData.HotKey hotKey) {
            // A null keyword leaves the label's previous text unchanged.
            if (hotKey == null) {
                return;
            }
            label.setText(hotKey.content);
        }
    }
}
