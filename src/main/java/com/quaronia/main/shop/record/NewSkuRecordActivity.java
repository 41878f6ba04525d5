/*
 * Shows the trade records of one goods item. It fetches a record config for goodsId, fills the
 * cover, size, channel and batch controls from it, and hosts a SkuRecordItemFragment in fl_list
 * that does the actual list loading. Each of the three controls opens a drop-down built from the
 * same popup layout and adapter type. A pick updates the label and pushes the new size, channel or
 * batch into the fragment, which reloads. The fragment reports a record count back through
 * setRecordCount, and an EventBus SwitchState event shows or hides the batch control. config stays
 * null until the request succeeds, and every click handler checks it first.
 */
package com.quaronia.main.shop.record;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.detail.views.DetailTrendView;
import com.quaronia.main.shop.enumerable.DetailBatch;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;
import com.quaronia.main.shop.helper.SkuSizeTextHelper;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.flags.SwitchState;
import text.TwoLineTextHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_new_sku_record)
public class NewSkuRecordActivity extends TitledActivity {
    public static final String TAG = "NewSkuRecordActivity";

    /**
     * Intent extras, read before initViews runs. An empty goodsId stops all setup in initViews,
     * while goodsName and initSizeId only change the title and the initial size.
     */
    @Extra
    protected String goodsId;
    @Extra
    protected String goodsName;
    @Extra
    protected String initSizeId;

    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;
    @ViewById(R.id.tv_record_type)
    TextView recordTypeView;
    @ViewById(R.id.ll_filter)
    LinearLayout filterLayout;
    @ViewById(R.id.tv_batch)
    TextView batchView;
    @ViewById(R.id.tv_size)
    protected TextView sizeView;
    @ViewById(R.id.fl_list)
    FrameLayout listContainer;

    /**
     * Created once in populateViews after the config arrives and null until then, so every
     * selection handler null-checks it before forwarding a filter.
     */
    private SkuRecordItemFragment itemFragment;
    /**
     * Last config from getTradeRecordConfig. Its apiList, detailSizes and batchList feed the
     * channel, size and batch pop-ups.
     */
    private SkuRecordConfig config;
    /**
     * Size id of the last size picked in the pop-up. It starts null and is compared so the label
     * is only rewritten when the pick changes.
     */
    private String selectedSizeKey;
    /**
     * Channel whose records the fragment shows. onChannelSelected compares it by reference, not by
     * value.
     */
    private SkuRecordConfig.Channel selectedChannel;
    /**
     * Stays null when the config has no batches, and the fragment is then built with a null batch.
     */
    private DetailBatch selectedBatch;

    /**
     * Pop-up content views are inflated on first open and reused afterwards, so each adapter's
     * rows are fixed from the config as it was at that moment.
     */
    private View channelPopupView;
    private View sizePopupView;
    private View batchPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so showTvBatch receives SwitchState
        // events only between those two calls.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    protected void initViews() {
        // Without goodsId nothing can be loaded, so a network-error toast is shown and the title
        // and config load are skipped. This leaves config null, so the filter clicks do nothing.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showToast(this, R.string.network_error);
            return;
        }
        initTitle();
        loadConfig();
    }

    /**
     * Uses the fixed title text when no goods name was passed; otherwise TwoLineTextHelper fits
     * the name into titleView.
     */
    private void initTitle() {
        if (TextUtils.isEmpty(goodsName)) {
            setCenterTitle("交易记录");
        } else {
            TwoLineTextHelper.setAdaptiveText(goodsName, titleView);
        }
    }

    /**
     * The subscription is handed to addDisposable. Success goes to onConfigLoaded, while a failure
     * is only logged, which leaves the controls unfilled and no list fragment added.
     */
    private void loadConfig() {
        addDisposable(ShopSkuApi.getTradeRecordConfig(goodsId)
                .subscribe(
                        this::onConfigLoaded,
                        NewSkuRecordActivity::logError
                )
        );
    }

    /**
     * Stores the config before populating, because the click handlers and pop-up builders read the
     * field later.
     */
    private void onConfigLoaded(SkuRecordConfig config) throws Exception {
        this.config = config;
        populateViews();
    }

    /**
     * Requires at least one channel in apiList; with none, the screen keeps its layout defaults
     * and no list fragment is added. The defaults chosen are the first channel and the first
     * batch. initSizeId, if given, is used both for the size label and as a size filter that
     * carries only the id.
     */
    private void populateViews() {
        if (config == null || config.apiList == null || config.apiList.isEmpty()) {
            return;
        }

        if (!TextUtils.isEmpty(config.getDisplayCover())) {
            coverView.setUri(Uri.parse(config.getDisplayCover()));
        }

        if (config.detailSizes != null && !config.detailSizes.isEmpty()) {
            // Looks up initSizeId among the config's sizes to label the size control. The loop
            // does not stop at a match, so with duplicate ids the last match sets the text.
            if (!TextUtils.isEmpty(initSizeId)) {
                for (DetailSize detailSize : config.detailSizes) {
                    if (detailSize != null && TextUtils.equals(initSizeId, detailSize.getSizeId())) {
                        sizeView.setText(detailSize.content);
                    }
                }
            }
            sizeView.setVisibility(View.VISIBLE);
        } else {
            sizeView.setVisibility(View.GONE);
        }

        // apiList was checked non-empty at the top, so index 0 exists.
        selectedChannel = config.apiList.get(0);
        recordTypeView.setText(selectedChannel.text);

        // Only the id is set on this DetailSize. The fragment reads it through getSizeId for its
        // requests and copies it into the curve's SkuDetail.
        DetailSize initSize = null;
        if (!TextUtils.isEmpty(initSizeId)) {
            initSize = new DetailSize();
            initSize.setSizeId(initSizeId);
        }

        if (config.batchList != null && !config.batchList.isEmpty()) {
            selectedBatch = config.batchList.get(0);
            batchView.setText(selectedBatch.text);
        }

        // The fragment gets goodsId, channel, size and batch up front, with the trend curve
        // enabled. Later changes reach it through filterBySize, or by setting its channel or batch
        // field and calling reload.
        itemFragment = SkuRecordItemFragment_.builder()
                .channel(selectedChannel)
                .goodsId(goodsId)
                .size(initSize)
                .setCurrentBatch(selectedBatch)
                .setShowTrendCurve(true)
                .build();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_list, itemFragment)
                .commit();
    }

    /**
     * Flips the arrow icon up before showing the pop-up; onPopupDismissed flips it back down.
     */
    @Click(R.id.tv_size)
    protected void onSizeClick() {
        if (TextUtils.isEmpty(goodsId) || config == null) {
            return;
        }
        setArrowIcon(sizeView, R.drawable.icon_sku_size_arrow_up);
        PopupBuilder builder = createSizePopup();
        PopupManager.showAsDropDown(this, builder);
    }

    /**
     * Builds the size list once. A leading entry holding only the fixed label as content is
     * followed by every size in config.detailSizes, so adapter positions are shifted by one and
     * onSizeSelected treats position 0 as that leading entry.
     */
    private PopupBuilder createSizePopup() {
        if (sizePopupView == null) {
            sizePopupView = LayoutInflater.from(this).inflate(R.layout.popup_trend_size, null);
            RecyclerView allSizes = (RecyclerView) sizePopupView.findViewById(R.id.rv_size);
            allSizes.addItemDecoration(new CustomRecyclerViewItemDecoration(this, R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16)));
            allSizes.setLayoutManager(new LinearLayoutManager(this));
            final DetailTrendView.ChartSizeAdapter sizeAdapter = new DetailTrendView.ChartSizeAdapter();
            sizeAdapter.setOnItemClickListener(v -> NewSkuRecordActivity.this.onSizeSelected(
                    sizeAdapter,
                    v
            ));
            allSizes.setAdapter(sizeAdapter);
            List<DetailSize> detailSizeList = new ArrayList<>();
            DetailSize allSize = new DetailSize();
            allSize.content = "全部尺码";
            detailSizeList.add(allSize);
            detailSizeList.addAll(config.detailSizes);
            sizeAdapter.update(detailSizeList);
        }
        return buildPopup(sizePopupView, sizeView);
    }

    /**
     * Shared pop-up settings for all three filters: closed by a touch outside, 115dp wide, no
     * animation, and a transparent background. On dismiss, the given anchor's arrow is reset.
     */
    private PopupBuilder buildPopup(View popupView, TextView anchor) {
        PopupBuilder builder = new PopupBuilder();
        builder.setAnchorView(popupView)
                .setOnDismissListener(() -> onPopupDismissed(anchor))
                .setOnClickListener(NewSkuRecordActivity::onPopupClick)
                .setCustomView(anchor)
                .setDismissOnTouchOutside(true)
                .setWidth(ScreenUtils.dp2px(115))
                .setMarginBottom(0)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false)
                .setAnimationDuration(0);
        return builder;
    }

    /**
     * Any click on the pop-up itself closes it.
     */
    private static void onPopupClick(View view) {
        PopupManager.dismiss();
    }

    /**
     * The clicked row's position comes from the view tag. Position 0 is the leading entry added in
     * createSizePopup; any other position is a real size whose label is formatted by
     * SkuSizeTextHelper. The label only changes when the key differs from the last pick, but the
     * fragment is refiltered on every click, including a repeat of the same size.
     */
    private void onSizeSelected(DetailTrendView.ChartSizeAdapter sizeAdapter, View view) {
        int position = (int) view.getTag();
        if (position == 0) {
            if (!TextUtils.equals(selectedSizeKey, "")) {
                selectedSizeKey = "";
                sizeView.setText("全部尺码");
            }
            DetailSize allSize = (DetailSize) sizeAdapter.getItem(position);
            if (itemFragment != null) {
                itemFragment.filterBySize(allSize);
            }
        } else {
            DetailSize detailSize = (DetailSize) sizeAdapter.getItem(position);
            String sizeKey = detailSize.getSizeId();
            if (!TextUtils.equals(selectedSizeKey, sizeKey)) {
                selectedSizeKey = sizeKey;
                sizeView.setText(SkuSizeTextHelper.formatSizeLabel(this, detailSize.specialSize, detailSize.content, 1L));
            }
            if (itemFragment != null) {
                itemFragment.filterBySize(detailSize);
            }
        }
        PopupManager.dismiss();
    }

    /**
     * Runs for each dismissal, whether by a pick or by a touch outside, so the anchor's arrow
     * returns to the down icon either way.
     */
    private void onPopupDismissed(TextView anchor) {
        setArrowIcon(anchor, R.drawable.icon_sku_size_arrow_down);
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    /**
     * Bounds are set explicitly because setCompoundDrawables, unlike
     * setCompoundDrawablesWithIntrinsicBounds, draws a drawable using only the bounds it already
     * has.
     */
    private void setArrowIcon(TextView view, int arrowRes) {
        Drawable arrowDrawable = getResources().getDrawable(arrowRes);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    /**
     * Config request failures only reach the log, not the user.
     */
    private static void logError(Throwable throwable) throws Exception {
        Log.e(TAG, throwable.toString());
    }

    /**
     * Needs at least one channel. This pop-up is shown with showAsDropDownWithGravity, while the
     * size and batch pop-ups use showAsDropDown.
     */
    @Click(R.id.tv_record_type)
    protected void onChannelClick() {
        if (config != null && config.apiList != null && !config.apiList.isEmpty()) {
            setArrowIcon(recordTypeView, R.drawable.icon_sku_size_arrow_up);
            PopupBuilder builder = createChannelPopup();
            PopupManager.showAsDropDownWithGravity(this, builder);
        }
    }

    /**
     * Lists every channel from config.apiList and sizes the list from the channel count n as
     * dp2px(n*40 + n); for example, 3 channels give 123dp. setPopupWidth(5) is applied on top of
     * the shared buildPopup settings.
     */
    private PopupBuilder createChannelPopup() {
        if (channelPopupView == null) {
            channelPopupView = LayoutInflater.from(this).inflate(R.layout.popup_trend_size, null);
            RecyclerView allSizes = (RecyclerView) channelPopupView.findViewById(R.id.rv_size);
            allSizes.addItemDecoration(new CustomRecyclerViewItemDecoration(this, R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16)));
            allSizes.setLayoutManager(new LinearLayoutManager(this));
            final DetailTrendView.ChartSizeAdapter sizeAdapter = new DetailTrendView.ChartSizeAdapter();
            sizeAdapter.setOnItemClickListener(v -> NewSkuRecordActivity.this.onChannelSelected(
                    sizeAdapter,
                    v
            ));
            allSizes.setAdapter(sizeAdapter);
            List<SkuRecordConfig.Channel> sizeList = new ArrayList<>();
            sizeList.addAll(config.apiList);
            sizeAdapter.update(sizeList);
            allSizes.getLayoutParams().height = ScreenUtils.dp2px(sizeList.size() * 40 + sizeList.size());
        }
        PopupBuilder popupBuilder = buildPopup(channelPopupView, recordTypeView);
        popupBuilder.setPopupWidth(5);
        return popupBuilder;
    }

    /**
     * Channels are compared by reference, so picking the current one again does not reload. A
     * change writes the channel straight into the fragment and reloads it. Any channel whose type
     * is not trade_record hides the batch control; only setBatchVisibility shows it again.
     */
    private void onChannelSelected(DetailTrendView.ChartSizeAdapter sizeAdapter, View view) {
        int position = (int) view.getTag();
        SkuRecordConfig.Channel channel = (SkuRecordConfig.Channel) sizeAdapter.getItem(position);
        if (selectedChannel != channel) {
            selectedChannel = channel;
            recordTypeView.setText(channel.text);
            if (itemFragment != null) {
                itemFragment.channel = selectedChannel;
                itemFragment.reload();
            }
        }
        if (!"trade_record".equals(selectedChannel.type)) {
            batchView.setVisibility(View.GONE);
        }
        PopupManager.dismiss();
    }

    /**
     * Needs at least one batch in the config.
     */
    @Click(R.id.tv_batch)
    protected void onBatchClick() {
        if (config != null && config.batchList != null && !config.batchList.isEmpty()) {
            setArrowIcon(batchView, R.drawable.icon_sku_size_arrow_up);
            PopupBuilder builder = createBatchPopup();
            PopupManager.showAsDropDown(this, builder);
        }
    }

    /**
     * Caps the list height at five rows: 3 batches give dp2px(3*40+5), which is 125dp, while 8
     * batches still give 205dp and the remaining rows scroll.
     */
    private PopupBuilder createBatchPopup() {
        if (batchPopupView == null) {
            batchPopupView = LayoutInflater.from(this).inflate(R.layout.popup_trend_size, null);
            RecyclerView allSizes = (RecyclerView) batchPopupView.findViewById(R.id.rv_size);
            allSizes.addItemDecoration(new CustomRecyclerViewItemDecoration(this, R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16)));
            allSizes.setLayoutManager(new LinearLayoutManager(this));
            final DetailTrendView.ChartSizeAdapter sizeAdapter = new DetailTrendView.ChartSizeAdapter();
            sizeAdapter.setOnItemClickListener(v -> NewSkuRecordActivity.this.onBatchSelected(
                    sizeAdapter,
                    v
            ));
            allSizes.setAdapter(sizeAdapter);
            List<DetailBatch> batchList = new ArrayList<>();
            batchList.addAll(config.batchList);
            int count = batchList.size() > 5 ? 5 : batchList.size();
            allSizes.getLayoutParams().height = ScreenUtils.dp2px(count * 40 + 5);
            sizeAdapter.update(batchList);
        }
        return buildPopup(batchPopupView, batchView);
    }

    /**
     * As with channels, the batch is compared by reference, and only a different batch is written
     * into the fragment and reloads it.
     */
    private void onBatchSelected(DetailTrendView.ChartSizeAdapter batchAdapter, View view) {
        int position = (int) view.getTag();
        DetailBatch item = (DetailBatch) batchAdapter.getItem(position);
        if (item != selectedBatch) {
            selectedBatch = item;
            batchView.setText(selectedBatch.text);
            if (itemFragment != null) {
                itemFragment.batch = selectedBatch;
                itemFragment.reload();
            }
        }
        PopupManager.dismiss();
    }

    /**
     * Called by the fragment after each loaded page. It appends the count to the current channel's
     * text; for example, a count of 12 gives the text followed by (12条). Before any channel is
     * chosen, nothing changes.
     */
    public void setRecordCount(int count) {
        if (selectedChannel != null) {
            recordTypeView.setText(String.format("%s(%d条)", selectedChannel.text, count));
        }
    }

    /**
     * The event's enabled flag decides whether the batch control is shown.
     */
    @Subscribe
    public void showTvBatch(SwitchState event) {
        setBatchVisibility(event.enabled);
    }

    /**
     * The null check matters because EventBus registration in onCreate comes before the views are
     * bound, so an event can arrive while batchView is still null.
     */
    public void setBatchVisibility(boolean visible) {
        if (batchView == null) {
            return;
        }
        batchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
