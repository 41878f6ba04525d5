/*
 * Renders a bar with a sort label and a filter label: tapping the sort label opens a full-screen
 * drop-down of channels, and tapping the filter label opens a popup that holds a SkuFilterView
 * built on first use. Channel lists are parsed from JSON in CommonConfigStore into static caches
 * that every instance shares, and sortType picks which cache a bar uses. Choosing a channel
 * updates tab, title and the label text, and filter changes and popup dismissals are reported to
 * the OnSelectSortItemListener. initChannels writes to tv_least_sort, so it can only run after the
 * views are bound.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ResourceUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.shop.enumerable.ItemKey;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.views.SortPopupWindow;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EViewGroup(R.layout.item_sku_sort)
public class SkuSortItem extends BaseItemView {

    /**
     * Created on the first showPopup call and reused after that; it wraps leastSortView.
     */
    private SortPopupWindow sortPopup;
    private SkuFilterView filterView;

    private OnSelectSortItemListener sortListener;
    private String requestSource;

    /**
     * Points at one of the static caches rather than a copy, so selected flags and replaceChannel
     * edits are seen by every bar of the same type.
     */
    private List<ItemKey> channels;
    private LeastSortView leastSortView;

    /**
     * The ItemKey whose selected flag selectChannel last set; that flag is cleared before the next
     * channel is marked.
     */
    private ItemKey currentChannel;

    /**
     * tab holds the sizeId and title holds the title of the current channel; both stay empty until
     * a channel is selected.
     */
    private String tab = "";
    private String title = "";
    private String sortType;

    /**
     * Default parameters handed to SkuFilterView only inside createFilterView, so setting this
     * after the view exists does not reach that view.
     */
    protected SkuFilterParam filterParam;

    @ViewById(R.id.tv_least_sort) TextView tv_least_sort;
    @ViewById(R.id.img_least_sort) ImageView img_least_sort;
    @ViewById(R.id.tv_filter) TextView tv_filter;
    @ViewById(R.id.img_filter) ImageView img_filter;

    /**
     * Filled by the load methods only while empty and never cleared here, so the first successful
     * parse is reused for the life of the process.
     */
    private static List<ItemKey> usedChannels = new ArrayList<>();
    private static List<ItemKey> usedListChannels = new ArrayList<>();

    /**
     * Loads the cache for the given type if needed and returns the sizeId of its first entry; any
     * type other than "used" or "used_list", including null, uses the third-channel list. An empty
     * list or an exception during loading gives "".
     */
    public static String getFirstChannelTab(String type) {
        try {
            List<ItemKey> channels;
            if (TextUtils.equals("used", type)) {
                loadUsedChannels();
                channels = usedChannels;
            } else if (TextUtils.equals("used_list", type)) {
                loadUsedListChannels();
                channels = usedListChannels;
            } else {
                loadThirdChannels();
                channels = thirdChannels;
            }
            if (channels != null && !channels.isEmpty()) {
                return channels.get(0).sizeId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 显示PopupWindow
     */
    private void showPopup() {
        // Nothing is shown without channels or a context.
        if (this.channels == null || this.channels.size() == 0 || this.getContext() == null) return;

        // A popup cannot attach its window to a finishing or destroyed activity, so such
        // activities are skipped.
        if (this.getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.getContext();

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // The channel list is bound only when the popup is built; later edits reach leastSortView
        // through replaceChannel.
        if (this.sortPopup == null) {
            this.leastSortView = LeastSortView_.create(this.getContext());
            this.leastSortView.setOnItemSortClickListener(this::onSortItemSelected);
            this.leastSortView.setOnClickOutSideViewListener(this::dismissSortPopup);
            this.leastSortView.setThirdChannels(channels);
            this.leastSortView.notifyDataChanged();

            // The popup is as large as the screen, so leastSortView covers the area below the bar
            // and reports outside taps through its own listener, which dismisses the popup.
            this.sortPopup = new SortPopupWindow(this.leastSortView, ScreenUtils.getScreenWidthPx(), ScreenUtils.getScreenHeightPx(), true);
            // A transparent background together with outside touch lets the PopupWindow close when
            // the user taps outside it.
            this.sortPopup.setBackgroundDrawable(new ColorDrawable(0));
            this.sortPopup.setOutsideTouchable(true);
            this.sortPopup.setOnDismissListener(this::onPopupDismissed);

            this.sortPopup.setAnimationStyle(R.style.SortPopupWindowAnimation);
        }

        // Any exception from showing is swallowed, so a delayed post that runs after the window is
        // gone does nothing instead of crashing.
        try {
            this.sortPopup.showAsDropDown(this);
        } catch (Exception e) {
            // ignore
        }
    }

    private void dismissSortPopup() {
        this.sortPopup.dismiss();
    }

    @Click({R.id.tv_least_sort, R.id.img_least_sort})
    protected void onSortClick(View v) {
        // Needs both a listener and channels; taps are ignored while the listener reports loading.
        if (this.sortListener != null && this.channels != null && !this.channels.isEmpty()) {
            if (this.sortListener.isLoading()) {
                return;
            }

            this.img_least_sort.setImageResource(R.drawable.haohuo_tab_zonghe_shouqi_select);

            // Estimated list height is 48dp per channel; with 4 channels that is 192dp converted
            // to pixels, which the listener uses to decide whether to expand.
            int heightBySelection = ScreenUtils.dp2px(48.0F) * this.channels.size();

            boolean isScrollContent = this.sortListener.shouldExpandPopup(heightBySelection);
            Log.i("info", "" + isScrollContent);
            // A true answer from shouldExpandPopup delays the popup by 500 ms; otherwise it is
            // posted with no delay.
            Worker.postMain(this::showPopup, isScrollContent ? 500 : 0);
        }
    }

    @AfterViews
    protected void onViewsReady() {
        this.initChannels();
    }

    /**
     * position indexes channels as handed to leastSortView. dismiss runs onPopupDismissed, and so
     * onChannelsChanged, before the new channel is selected; onFilterParamChanged follows after
     * the selection. A bad index is caught and printed.
     */
    private void onSortItemSelected(int position) {
        try {
            this.sortPopup.dismiss();

            this.selectChannel(this.channels.get(position));
            this.notifyFilterChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected arrow is used while the sort label is selected, which initChannels sets to
     * true.
     */
    private void onPopupDismissed() {
        if (this.sortListener != null) {
            this.sortListener.onChannelsChanged();
        }
        this.img_least_sort.setImageResource(this.tv_least_sort.isSelected() ? R.drawable.haohuo_tab_zonghe_zhankai_select : R.drawable.haohuo_tab_zonghe_zhankai_nor);
    }

    /**
     * On close, the filter style shows whether any filter is active, and both popup helpers are
     * dismissed.
     */
    private void onFilterDismissed() {
        this.updateFilterStyle(false, this.filterView.hasActiveFilter());

        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    /**
     * Because item is checked first, a null list entry never matches; equality is whatever
     * ItemKey.equals defines. The throws clause matches the Flowable filter predicate.
     */
    private static boolean isSameChannel(ItemKey key, ItemKey item) throws Exception {
        return item != null && item.equals(key);
    }

    /**
     * Puts channel at the same index as remove; updateSelection only passes entries it found in
     * channels, so indexOf yields a valid index. leastSortView is refreshed only once the popup
     * has been built.
     */
    private void replaceChannel(ItemKey channel, ItemKey remove) throws Exception {
        this.channels.set(this.channels.indexOf(remove), channel);

        if (this.leastSortView != null) {
            this.leastSortView.setThirdChannels(this.channels);
            this.leastSortView.notifyDataChanged();
        }
    }

    /**
     * A null channel leaves everything unchanged; otherwise the selected flag moves from the
     * previous channel to this one. The label shows channel.label while tab and title keep sizeId
     * and title.
     */
    private void selectChannel(ItemKey channel) {
        if (channel == null) return;

        if (this.currentChannel != null) {
            this.currentChannel.selected = false;
        }
        channel.selected = true;

        this.tab = channel.sizeId;
        this.title = channel.title;
        this.currentChannel = channel;
        this.tv_least_sort.setText(channel.label);
    }

    @Click({R.id.tv_filter, R.id.img_filter})
    protected void onFilterClick(View v) {
        this.showFilterPopup();
    }

    /**
     * Shows the active style before opening; the filter view is built on first use and then
     * reused, so its selections persist between openings.
     */
    private void showFilterPopup() {
        this.updateFilterStyle(true, this.filterView != null && this.filterView.hasActiveFilter());
        if (this.filterView == null) this.createFilterView();

        PopupBuilder builder = new PopupBuilder();
        builder.setAnchorView(this.filterView)
                .setOnDismissListener(this::onFilterDismissed)
                .setOnClickListener(SkuSortItem::dismissFilterPopup)
                .setCustomView(this)
                .setXOffset(R.style.anim_view_sku_filter)
                .setDismissOnTouchOutside(true)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.DEFINE)
                .setCancelable(false)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationDuration(0);
        // The popup is closed by onFilterDismissed, by the filter callback after a change, or by
        // dismissFilterPopup on click.
        PopupManager.showAtLocation(this.getContext(), builder);
    }

    /**
     * Acts only while the sort label is selected and resets it to the unselected arrow.
     */
    private void clearSortSelection() {
        if (this.tv_least_sort.isSelected()) {
            this.tv_least_sort.setSelected(false);
            this.img_least_sort.setImageResource(R.drawable.haohuo_tab_zonghe_zhankai_nor);
        }
    }

    private static void dismissFilterPopup(View v) {
        PopupManager.dismiss();
    }

    public ItemKey getCurrentChannel() {
        return this.currentChannel;
    }

    public SkuFilterView getFilterView() {
        return this.filterView;
    }

    /**
     * Marks the label selected, then points channels at the cache chosen by sortType. All flags
     * are cleared because the lists are shared, and the first entry is selected; an empty list
     * leaves tab as "".
     */
    public void initChannels() {
        this.tv_least_sort.setSelected(true);

        try {
            if (TextUtils.equals("used", sortType)) {
                loadUsedChannels();
                this.channels = usedChannels;
            } else if (TextUtils.equals("used_list", sortType)) {
                loadUsedListChannels();
                this.channels = usedListChannels;
            } else {
                loadThirdChannels();
                this.channels = thirdChannels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.channels != null && this.channels.size() > 0) {
            for (ItemKey entity : this.channels) {
                entity.selected = false;
            }
            this.selectChannel(this.channels.get(0));
        }
    }

    /**
     * The text color is one of two fixed values chosen only by hasParams.
     */
    public void updateFilterStyle(boolean active, boolean hasParams) {
        final String color = hasParams ? "#F75026" : "#333333";
        int res;
        if (hasParams) {
            if (active) {
                res = R.drawable.haohuo_tab_screen_icon_yixuanze;
            } else {
                res = R.drawable.haohuo_tab_screen_icon_yixuanze;
            }
        } else {
            if (active) {
                res = R.drawable.haohuo_tab_screen_icon_select;
            } else {
                res = R.drawable.haohuo_tab_screen_icon_select;
            }
        }

        this.tv_filter.setTextColor(Color.parseColor(color));
        this.img_filter.setImageResource(res);
    }

    /**
     * 更新选中的那个channel
     */
    public void updateSelection(ItemKey channel, SkuFilterParam filterParam, SkuFilterView.FilterResultListener listener) {
        // The channel passed in may be a different object that equals an entry in the list.
        // Swapping it into the list makes currentChannel, whose flag selectChannel just set, the
        // instance that leastSortView shows. Flowable.fromIterable without a scheduler runs this
        // synchronously.
        try {
            if (channel != null) {
                this.selectChannel(channel);
                Flowable.fromIterable(this.channels).filter(item -> isSameChannel(channel, item)).subscribe(item -> this.replaceChannel(channel, item));
            }

            // Builds the filter view if needed, then applies the given parameters and result
            // listener to it.
            if (filterParam != null) {
                this.updateFilterStyle(false, filterParam.hasFilter());
                if (this.filterView == null) this.createFilterView();
                if (this.filterView != null) {
                    this.filterView.applyFilterParam(filterParam, listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnSelectSortItemListener(OnSelectSortItemListener sortListener) {
        this.sortListener = sortListener;
    }

    public void setFilterParam(SkuFilterParam filterParam) {
        this.filterParam = filterParam;
    }

    public @Nullable SkuFilterData getFilterData() {
        return this.filterView == null ? null : this.filterView.getFilterData();
    }
    /**
     * Returns a default parameter object until the filter view exists.
     */
    public SkuFilterParam getFilterParam() {
        return this.filterView == null ? SkuFilterParam.createDefault() : this.filterView.getFilterParam();
    }
    public String getTab() {
        return this.tab;
    }

    @Override
    protected void bindData() {

    }

    public String getTitle() {
        return this.title;
    }

    private void notifyFilterChanged() {
        if (this.sortListener != null) {
            // Reports null while the filter view has never been built.
            this.sortListener.onFilterParamChanged(this.filterView == null ? null : this.filterView.getFilterParam());
        }
    }

    /**
     * The listener's extra params and requestSource are read here, once, so
     * setOnSelectSortItemListener and setRequestSource must be called before the first build.
     * Default parameters are applied before loading starts.
     */
    public void createFilterView() {
        this.filterView = SkuFilterView_.build(this.getContext());
        if (this.filterParam != null) {
            this.filterView.setDefaultFilterParams(this.filterParam);
        }
        this.filterView.loadFilterDataWithParams(this.sortListener == null ? null : this.sortListener.getExtraParams(), this.requestSource);
        this.filterView.setCallback(new SkuFilterView.FilterCallback() {
            @Override
            public void onBeforeReset() {
                // Before a reset, only onFilterChanged is reported; the new parameters follow in
                // onResetDone.
                if (sortListener != null) {
                    sortListener.onFilterChanged();
                }
            }

            @Override
            public void onResetDone() {
                // After a reset the popup is still open, so the style is active with no
                // parameters.
                updateFilterStyle(true, false);
                if (sortListener != null) {
                    sortListener.onFilterChanged();
                    sortListener.onFilterParamChanged(filterView.getFilterParam());
                }
            }

            @Override
            public void onFilterChanged(List<SkuFilterData.SkuFilterCategoryItem> data, String params, String showText) {
                // A confirmed change updates the style, reports the new parameters and closes the
                // popup.
                updateFilterStyle(false, filterView.hasActiveFilter());
                if (sortListener != null) {
                    sortListener.onFilterChanged();
                    sortListener.onFilterParamChanged(filterView.getFilterParam());
                }

                PopupHelper.dismiss();
                PopupManager.dismiss();
            }

            @Override
            public SkuFilterParam currentParam() {
                // Lets the filter view read the sort parameters from the listener; null when there
                // is no listener.
                return sortListener == null ? null : sortListener.getSortFilterParam();
            }

            @Override
            public void onFilterUpdated(List<SkuFilterData.SkuFilterCategoryItem> data, String params, String showText) {
                // Restyles while the popup stays open, without notifying the listener.
                updateFilterStyle(true, filterView.hasActiveFilter());
            }
        });
    }

    public void setRequestSource(String source) {
        this.requestSource = source;
    }

    /**
     * Selects the channel whose sizeId equals the argument and clears the other flags; if none
     * matches, including a null argument, channel 0 is selected. Example: "b" in [a, b, c] selects
     * b.
     */
    public void setLeastSortSelectPosition(String sizeId) {
        if (this.channels != null && this.channels.size() > 0) {
            boolean hasSelected = false;
            for (int i = 0; i < this.channels.size(); i++) {
                if (this.channels.get(i).sizeId.equals(sizeId)) {
                    this.selectChannel(this.channels.get(i));
                    hasSelected = true;
                } else {
                    this.channels.get(i).selected = false;
                }
            }
            if (!hasSelected) {
                this.selectChannel(this.channels.get(0));
            }
        }
    }

    /**
     * Parses only while the cache is empty. A missing config value leaves it empty, missing JSON
     * keys become "" through optString, and a JSON error partway through keeps the entries added
     * so far.
     */
    private static void loadUsedChannels() {
        if (usedChannels == null || usedChannels.isEmpty()) {
            String data = CommonConfigStore.getValue("key_third_channel_used");
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    ItemKey model = new ItemKey(jb.optString("text"), jb.optString("type"), jb.optString("checked_text"), jb.optString("title"));
                    usedChannels.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same parsing as loadUsedChannels, but with its own config key and cache.
     */
    private static void loadUsedListChannels() {
        if (usedListChannels == null || usedListChannels.isEmpty()) {
            String data = CommonConfigStore.getValue("KEY_THIRD_CHANNEL_USED_LIST");
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    ItemKey model = new ItemKey(jb.optString("text"), jb.optString("type"), jb.optString("checked_text"), jb.optString("title"));
                    usedListChannels.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setType(String type) {
        this.sortType = type;
    }

    /**
     * Host callbacks; shouldExpandPopup receives the estimated popup height in pixels.
     */
    public interface OnSelectSortItemListener {
        boolean shouldExpandPopup(int itemHeight);

        @Nullable Map<String, String> getExtraParams();

        SkuFilterParam getSortFilterParam();

        void onFilterParamChanged(SkuFilterParam filterParam);

        void onChannelsChanged();

        void onFilterChanged();

        boolean isLoading();
    }

    /**
     * A do-nothing listener: it never reports loading, never expands and returns null parameters.
     */
    public static class EmptySortListener implements OnSelectSortItemListener {

        @Override
        public boolean shouldExpandPopup(int itemHeight) {
            return false;
        }

        @Override
        public Map<String, String> getExtraParams() {
            return null;
        }

        @Nullable
        @Override
        public SkuFilterParam getSortFilterParam() {
            return null;
        }

        @Override
        public void onChannelsChanged() {

        }

        @Override
        public void onFilterChanged() {

        }

        @Override
        public void onFilterParamChanged(SkuFilterParam filterParam) {

        }

        @Override
        public boolean isLoading() {
            return false;
        }
    }

    /**
     * Cache for every type other than the two "used" kinds.
     */
    private static List<ItemKey> thirdChannels = new ArrayList<>();

    /**
     * Reads the config value first and falls back to the bundled asset JSON when that is empty; if
     * both are empty, the cache stays empty.
     */
    private static void loadThirdChannels() {
        if (thirdChannels != null && !thirdChannels.isEmpty()) {
            return;
        }

        String data = CommonConfigStore.getValue("key_third_channel");

        if (TextUtils.isEmpty(data)) {
            data = ResourceUtils.readAssets2String("json/SneakerThirdChannel.json");
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jb = (JSONObject) jsonArray.get(i);
                ItemKey model = new ItemKey(jb.optString("text"), jb.optString("type"), jb.optString("checked_text"), jb.optString("title"));
                thirdChannels.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SkuSortItem(Context context) {
        this(context, null);
    }

    public SkuSortItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuSortItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute index 1 of the SkuSortItem styleable becomes sortType; if it is absent,
        // sortType is null, which selects the third-channel list.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkuSortItem);
        this.sortType = a.getString(1);
        a.recycle();
    }
}
