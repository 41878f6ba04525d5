/*
 * Bottom dialog that lets the user pick sizes of one goods item. showDialog builds it through
 * TypeSelectSizeDialog_ and sets goods id, shop id, mode and listener. After views bind, initViews
 * sets up a four-column grid and fetches the size info, and onInfoLoaded binds goods details and
 * the size list. Each tap toggles a size's checked flag and rebuilds selectedSizes from the full
 * list, which also drives the confirm button's text, colors and needSelect. Confirm hands
 * selectedSizes to the listener, and every dismissal calls its onCancel.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.TransferGoodsInfo;
import com.quaronia.main.shop.transfergoodstool.TransferGoodsApi;
import com.quaronia.main.shop.transfergoodstool.adapter.TypeSelectSizeAdapter;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 选择尺码弹窗
 */
@EFragment(R.layout.type_select_size_dialog)
public class TypeSelectSizeDialog extends AbsBottomDialog {

    /**
     * Area outside the content; a tap on it dismisses the dialog.
     */
    @ViewById(R.id.view_temp)
    View tempView;

    @ViewById(R.id.rl_goods_info)
    protected RelativeLayout goodsInfoLayout;

    @ViewById(R.id.sdv_pic)
    protected SquareDraweeView goodsPicView;

    @ViewById(R.id.tv_name)
    protected TextView nameView;

    @ViewById(R.id.tv_sku)
    protected NiceEmojiTextView skuView;

    @ViewById(R.id.recyclerView)
    protected RecyclerView sizeListView;

    @ViewById(R.id.button)
    protected Button confirmButton;

    //尺码Adapter
    private TypeSelectSizeAdapter adapter;

    /**
     * Set from the fetch result in onInfoLoaded; bindGoodsInfo and the tap handler read its
     * goodsInfo and sizeList.
     */
    private TransferGoodsInfo goodsInfo;

    private String goodsId;
    private String shopId;
    /**
     * Passed to the size fetch and compared with SEARCH_MODE in updateConfirmButton, which calls
     * equals on it and so needs it non-null.
     */
    private String mode;

    // 搜索模式
    public static final String SEARCH_MODE = "search";
    // 批量导入模式
    public static final String BATCH_IMPORT_MODE = "batchImport";
    // 商品管理模式
    public static final String GOODS_MANAGE_LIST_MODE = "goodsManageList";

    /**
     * Columns in the size grid; also used to work out which row an item sits in for the bottom
     * spacing.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Returned by getDimAmount, so it sets the mask's dim level to 0.9.
     */
    private static final float WIDTH_RATIO = 0.9f;
    public static final String DIALOG_TAG = "type_select_size_dialog";

    // 选中的尺码
    private List<TransferGoodsInfo.SizeItem> selectedSizes = new ArrayList<>();


    /**
     * Callback for the dialog's outcome; onSizesSelected fires from the confirm button, and
     * onCancel from onDismiss, so it runs on every dismissal whatever the cause.
     */
    public interface OnSizeSelectListener {
        /**
         * 选择了尺码
         */
        void onSizesSelected(TypeSelectSizeDialog dialog, List<TransferGoodsInfo.SizeItem> selectedSizes);

        /**
         * 选择取消了
         */
        default void onCancel() {
        }
    }

    private OnSizeSelectListener listener;
    /**
     * Set by updateConfirmButton; when true, confirm shows a toast instead of calling the
     * listener.
     */
    private boolean needSelect;

    /**
     * 加载尺码信息
     */
    private void loadData() {
        // The subscription is registered with addDisposable; errors are only printed, leaving the
        // grid empty.
        addDisposable(TransferGoodsApi.fetchGoodsSizeInfo(shopId, goodsId, mode)
                .subscribe(this::onInfoLoaded, Throwable::printStackTrace));
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        // Without a context nothing is built, and adapter stays null.
        if (getContext() == null) {
            return;
        }
        adapter = new TypeSelectSizeAdapter();
        // Taps are routed to onSizeItemClick with the tapped IndexedItem.
        adapter.setOnItemClickListener(this::onSizeItemClick);
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        sizeListView.setLayoutManager(manager);
        sizeListView.setAdapter(adapter);
        sizeListView.setItemAnimator(null);
        // Fixed spacing between grid cells; the last-row bottom gap is added separately once data
        // arrives.
        sizeListView.addItemDecoration(new SpaceItemDecoration(24, 8, 0));
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo() {
        // Nothing is bound, and the button keeps its layout state, until info has loaded.
        if (goodsInfo == null) {
            return;
        }
        if (goodsInfo.goodsInfo != null) {
            goodsInfoLayout.setVisibility(View.VISIBLE);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
            if (!TextUtils.isEmpty(goodsInfo.goodsInfo.name)) {
                nameView.setText(goodsInfo.goodsInfo.name);
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(goodsInfo.goodsInfo.sku)) {
                skuView.setText(goodsInfo.goodsInfo.sku);
                skuView.setVisibility(View.VISIBLE);
            } else {
                skuView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(goodsInfo.goodsInfo.cover)) {
                goodsPicView.setUri(Uri.parse(goodsInfo.goodsInfo.cover));
                goodsPicView.setVisibility(View.VISIBLE);
            } else {
                goodsPicView.setVisibility(View.GONE);
            }
            // Only wired when goods details exist, so onGoodsImageClick can read
            // goodsInfo.goodsInfo.link.
            goodsPicView.setOnClickListener(this::onGoodsImageClick);
        } else {
            goodsInfoLayout.setVisibility(View.GONE);
        }

        // 加载尺码列表
        List<IndexedItem> datas = new ArrayList<>();
        // An empty or null size list leaves the grid and selection untouched but still refreshes
        // the button.
        if (goodsInfo.sizeList != null && !goodsInfo.sizeList.isEmpty()) {
            // Selection is reset and rebuilt from the server's checked flags, so preselected sizes
            // start selected.
            selectedSizes.clear();
            for (TransferGoodsInfo.SizeItem sizeItem : goodsInfo.sizeList) {
                // Every entry, null ones included, becomes a grid item with index 0.
                datas.add(new IndexedItem(0, sizeItem));

                if (sizeItem == null || sizeItem.params == null || !sizeItem.params.checked) {

                } else {
                    //已勾选的尺码默认选中
                    selectedSizes.add(sizeItem);
                }
            }

            if (!datas.isEmpty()) {
                // Row of the last item; with 9 sizes (9 - 1) / 4 = 2, so only position 8 gets the
                // 32dp bottom gap.
                final int lastRowIndex = (datas.size() - 1) / SPAN_COUNT;
                // 最后一行底部间距32dp
                sizeListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect,
                                               @NonNull View view,
                                               @NonNull RecyclerView parent,
                                               @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adapter position of the child; its row is position divided by the span
                        // count, e.g. position 5 is row 1.
                        int itemPosition = parent.getChildAdapterPosition(view);
                        int rowIndex = itemPosition / SPAN_COUNT;
                        if (rowIndex == lastRowIndex) {
                            outRect.bottom = ScreenUtils.dp2px(32.0f);
                        } else {
                            outRect.bottom = 0;
                        }
                    }
                });
                adapter.update(datas);
            }
        }
        updateConfirmButton();
    }

    private void onInfoLoaded(TransferGoodsInfo goodsInfo) throws Exception {
        // Store first, since bindGoodsInfo and later taps read the field.
        this.setGoodsInfo(goodsInfo);
        bindGoodsInfo();
    }

    private void onSizeItemClick(View v, IndexedItem item, int position) {
        // Non-size items are ignored entirely.
        if (item.getItem() instanceof TransferGoodsInfo.SizeItem) {
            TransferGoodsInfo.SizeItem info = ((TransferGoodsInfo.SizeItem) item.getItem());
            if (info != null && info.params != null) {
                ((TransferGoodsInfo.SizeItem) item.getItem()).params.checked = !info.params.checked;
            }
            // Whole list refresh so the tapped cell redraws its checked state.
            adapter.notifyDataSetChanged();

            // Selection is recomputed from all sizes rather than patched, keeping sizeList order.
            if (goodsInfo != null && goodsInfo.sizeList != null && !goodsInfo.sizeList.isEmpty()) {
                selectedSizes.clear();
                for (TransferGoodsInfo.SizeItem sizeItem : goodsInfo.sizeList) {
                    if (sizeItem == null || sizeItem.params == null || !sizeItem.params.checked) {

                    } else {
                        selectedSizes.add(sizeItem);
                    }
                }
                updateConfirmButton();
            }
        }
    }

    private void setArgs(String goodsId, String shopId, String mode) {
        this.goodsId = goodsId;
        this.shopId = shopId;
        this.mode = mode;
    }

    /**
     * 显示选择尺码弹窗
     *
     * @param activity    当前Activity引用
     * @param goodsId     商品ID
     * @param shopId      商家ID
     * @param mode        模式
     * @param listener    监听器
     */
    public static void showDialog(
            final Activity activity,
            String goodsId,
            String shopId,
            String mode,
            OnSizeSelectListener listener) {
        // Built through the generated subclass so view binding and click wiring happen. goodsId,
        // shopId, mode and the listener are passed as fields, not as fragment arguments, so a
        // recreated dialog closes in onCreate.
        TypeSelectSizeDialog dialog = TypeSelectSizeDialog_.builder().build();
        dialog.setArgs(goodsId, shopId, mode);
        dialog.setListener(listener);
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // Casts the activity, so callers must pass a FragmentActivity or this throws
        // ClassCastException.
        dialog.show(fragmentActivity.getSupportFragmentManager(), DIALOG_TAG);
    }

    private void updateConfirmButton() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        boolean hasSelectedSize = selectedSizes != null && !selectedSizes.isEmpty();
        // In search mode an empty selection greys the button and blocks confirm; other modes
        // always allow saving, even with nothing selected.
        if (mode.equals(SEARCH_MODE)) {
            if (hasSelectedSize) {
                confirmButton.setText("导入尺码");
                confirmButton.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_color));
                confirmButton.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
                needSelect = false;
            } else {
                confirmButton.setText("选择导入的尺码");
                confirmButton.setBackgroundColor(ContextCompat.getColor(context, R.color.item_press_bg));
                confirmButton.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                needSelect = true;
            }
        } else {
            confirmButton.setText("保存尺码");
            confirmButton.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_color));
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
            needSelect = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated without its ids, mode and listener, it could neither load nor save, so it closes.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @AfterViews
    protected void initViews() {
        // Grid and adapter must exist before loading, because the load result is pushed into the
        // adapter.
        setupRecyclerView();
        loadData();
    }

    @Click(R.id.button)
    protected void onConfirmClick() {
        if (listener != null) {
            // Blocks search-mode confirm with no size chosen; otherwise the listener gets this
            // dialog and the live selection list, and the dialog stays open.
            if (needSelect) {
                Toaster.show(R.string.select_size_item);
            } else {
                listener.onSizesSelected(this, selectedSizes);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires for the close icon, the view_temp area and any other dismissal.
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    private void onGoodsImageClick(View view) {
        // Reached only after bindGoodsInfo set this listener, when goodsInfo.goodsInfo is
        // non-null.
        Router.openUrl(goodsInfo.goodsInfo.link, getContext());
    }

    /**
     * 获取对话框遮罩层透明度
     *
     * @return 遮罩层透明度
     */
    @Override
    public float getDimAmount() {
        return WIDTH_RATIO;
    }

    /**
     * 获取对话框TAG
     *
     * @return 对话框TAG
     */
    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    /**
     * 获取对话框高度
     *
     * @return 对话框高度
     */
    @Override
    public int getDialogHeight() {
        // 70% of screen height, e.g. a 2400px screen gives 1680px.
        return (int) (ScreenUtils.getScreenHeightPx() * 0.7);
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog() {
        // Allowing state loss lets the close paths run even after the host state is saved.
        dismissAllowingStateLoss();
    }

    /**
     * 点击关闭对话框
     */
    @Click(R.id.iv_close)
    protected void onCloseClick() {
        dismissDialog();
    }

    /**
     * 点击了view_temp区域
     */
    @Click(R.id.view_temp)
    protected void onTempViewClick() {
        dismissDialog();
    }

    /**
     * Set before showing if the outcome matters; with a null listener confirm and dismissal do
     * nothing, and a recreated dialog closes in onCreate.
     */
    public void setListener(OnSizeSelectListener listener) {
        this.listener = listener;
    }

    public void setGoodsInfo(TransferGoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
