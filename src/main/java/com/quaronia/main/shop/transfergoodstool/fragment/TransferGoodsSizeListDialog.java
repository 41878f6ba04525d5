/*
 * Bottom dialog that shows one goods item and a grid of its sizes. show builds the dialog, sets
 * goodsId and shows it; on start, loadSizeList fetches the size info for that id, and
 * bindSizeListInfo stores the result and fills the goods header, the size grid and the tips view
 * in turn. Tapping a size opens its link through Router, or shows a toast when there is none. The
 * close icon and the temp view both dismiss it. setGoodsId must run before onStart, because the
 * fetch reads goodsId.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MyTransferGoodsSearchData;
import com.quaronia.main.shop.enumerable.TransferGoodsSizeListInfo;
import com.quaronia.main.shop.transfergoodstool.TransferGoodsApi;
import com.quaronia.main.shop.transfergoodstool.adapter.TransferGoodsOrderItemSizeAdapter;
import com.quaronia.main.shop.transfergoodstool.views.SizeListBottomTipsView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_transfer_goods_size_list_dialog)
public class TransferGoodsSizeListDialog extends AbsBottomDialog {

    public static final String TAG = "TransferGoodsSizeListDialog";
    /**
     * The size grid has four columns.
     */
    private static final int SPAN_COUNT = 4;
    private static final float WIDTH_RATIO = 0.90f;
    /**
     * Used by getDialogHeight.
     */
    public static final float HEIGHT_RATIO = 0.70f;

    @ViewById(R.id.view_temp)
    View tempView;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.iv_close)
    ImageView closeButton;
    @ViewById(R.id.rl_title_bar)
    RelativeLayout titleBar;
    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;
    @ViewById(R.id.tv_goods_name)
    TextView goodsNameView;
    @ViewById(R.id.iv_change_icon)
    ImageView changeIcon;
    @ViewById(R.id.tv_change_type_title)
    TextView changeTypeTitle;
    @ViewById(R.id.ll_change_type)
    LinearLayout changeTypeLayout;
    @ViewById(R.id.tv_sku)
    TextView skuView;
    @ViewById(R.id.rl_goods_info)
    RelativeLayout goodsInfoLayout;
    @ViewById(R.id.rv_size)
    RecyclerView sizeRecyclerView;

    @ViewById(R.id.view_bottom_tips)
    SizeListBottomTipsView bottomTipsView;

    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;

    private TransferGoodsOrderItemSizeAdapter sizeAdapter;
    /**
     * Last loaded response; the bind helpers read it instead of taking it as a parameter, and each
     * checks it for null again.
     */
    private TransferGoodsSizeListInfo sizeListInfo;

    /**
     * Set by show through setGoodsId before the dialog starts, and read when the fetch is built.
     */
    private String goodsId;

    /**
     * A null response keeps whatever is on screen; otherwise the header, grid and tips are
     * refreshed in that order from the stored info.
     */
    private void bindSizeListInfo(TransferGoodsSizeListInfo sizeListInfo) {
        if (sizeListInfo == null) {
            return;
        }

        this.sizeListInfo = sizeListInfo;
        bindGoodsInfo();
        bindSizeItems();
        bindTips();
    }

    /**
     * With no reminder text the tips view is hidden; otherwise it gets the text.
     */
    private void bindTips() {
        if (sizeListInfo == null || TextUtils.isEmpty(sizeListInfo.remindContent)) {
            bottomTipsView.setVisibility(View.GONE);
        } else {
            bottomTipsView.setContent(sizeListInfo.remindContent);
        }
    }

    private void loadSizeList() {
        // Success goes to bindSizeListInfo and failure only to a log entry, so a failed load
        // leaves the dialog as laid out with no message to the user.
        addDisposable(TransferGoodsApi.fetchSizeInfoWithPrice(goodsId).subscribe(this::bindSizeListInfo, this::onLoadError));
    }

    /**
     * Without goods info the whole header is hidden; otherwise name, sku and cover are each hidden
     * on their own when empty, so a partial record still shows its other fields.
     */
    private void bindGoodsInfo() {
        if (sizeListInfo == null || sizeListInfo.goodsInfo == null) {
            goodsInfoLayout.setVisibility(View.GONE);
            return;
        }

        goodsInfoLayout.setVisibility(View.VISIBLE);

        MyTransferGoodsSearchData.Goods goodsInfo = sizeListInfo.goodsInfo;
        if (!TextUtils.isEmpty(goodsInfo.name)) {
            goodsNameView.setText(goodsInfo.name);
            goodsNameView.setVisibility(View.VISIBLE);
        } else {
            goodsNameView.setVisibility(View.GONE);
        }
        goodsNameView.setTypeface(Typeface.DEFAULT_BOLD);

        if (!TextUtils.isEmpty(goodsInfo.sku)) {
            skuView.setText(goodsInfo.sku);
            skuView.setVisibility(View.VISIBLE);
        } else {
            skuView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goodsInfo.cover)) {
            goodsImage.setUri(Uri.parse(goodsInfo.cover));
            goodsImage.setVisibility(View.VISIBLE);
        } else {
            goodsImage.setVisibility(View.GONE);
        }

        // The click goes to the goods link even when the cover is missing, though a hidden image
        // cannot be tapped.
        goodsImage.setOnClickListener((v) -> onGoodsImageClick(goodsInfo, v));
    }

    @AfterViews
    void initViews() {
        setupRecyclerView();
        bindClickListeners();
    }

    private void bindClickListeners() {
        tempView.setOnClickListener(this::onTempViewClick);
        closeButton.setOnClickListener(this::onCloseClick);
        sizeAdapter.setOnItemClickListener((v, data, position) -> onSizeItemClick(v, data, position));
    }

    /**
     * Creates sizeAdapter, which bindClickListeners needs, so it must run first in initViews.
     */
    private void setupRecyclerView() {
        sizeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(24, 0, 0);
        sizeRecyclerView.addItemDecoration(spaceItemDecoration);
        sizeAdapter = new TransferGoodsOrderItemSizeAdapter();
        sizeRecyclerView.setAdapter(sizeAdapter);
    }

    /**
     * A missing size list leaves the grid as it was instead of clearing it.
     */
    private void bindSizeItems() {
        if (sizeListInfo == null || sizeListInfo.sizeList == null) {
            return;
        }

        sizeAdapter.update(sizeListInfo.sizeList);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the size info is fetched again each time the dialog starts, not
        // only on first display.
        loadSizeList();
    }

    @Override
    public float getDimAmount() {
        return 0.9f;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public int getDialogHeight() {
        // A fraction of the screen height: on a 2400 px tall screen, 0.70 × 2400 gives 1680 px.
        return (int) (HEIGHT_RATIO * ScreenUtils.getScreenHeightPx());
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * Must be called before the dialog starts; show does this before showDialog.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    private void onGoodsImageClick(MyTransferGoodsSearchData.Goods goods, View v) {
        Router.openUrl(goods.link, getContext());
    }

    private void onTempViewClick(View v) {
        closeDialog();
    }

    private void onCloseClick(View v) {
        closeDialog();
    }

    /**
     * Sizes without a link show a toast instead of navigating.
     */
    private void onSizeItemClick(View v, TransferGoodsOrderItemBean.SizeItemInfo data, int position) {
        if (TextUtils.isEmpty(data.link)) {
            ToastUtils.show("当前无可调货库存");
        } else {
            Router.openUrl(data.link, getContext());
        }
    }

    /**
     * Goes through the generated builder so the annotated views are bound, then sets the id before
     * showing so onStart has it.
     */
    public static void show(FragmentActivity activity, String goodsId) {
        TransferGoodsSizeListDialog sizeListDialog = TransferGoodsSizeListDialog_.builder().build();
        sizeListDialog.setGoodsId(goodsId);
        sizeListDialog.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Only logs the error; the dialog stays open with no data.
     */
    private void onLoadError(Throwable throwable) {
        Log.e(TAG, "loadDataError:" + throwable.toString());
    }
}
