/*
 * Shows a bottom dialog with price details for one size of a transfer-goods order item. The static
 * show method stores the order item and size item on a new instance before the dialog is shown.
 * Once the views are bound, initViews attaches the close handlers and fetches the size price
 * through TransferGoodsApi. A successful response is kept in priceInfo and drives three binding
 * steps: the goods header, a grid of info cells, and up to two action buttons. Each action button
 * either shows a toast or opens a link through Router.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.data.enumerable.TransferGoodsPriceInfoData;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.transfergoodstool.TransferGoodsApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 价格信息浮层
 */
@EFragment(R.layout.fragment_transfer_goods_price_info_dialog)
public class TransferGoodsPriceInfoDialog extends AbsBottomDialog {

    public static final String TAG = "TransferGoodsPriceInfoDialog";

    /**
     * Returned by getDimAmount, so 0.9 is the dim level behind the dialog.
     */
    private static final float DIALOG_HEIGHT_RATIO = 0.9F;

    /**
     * Set only by bindData from a non-null response. Every bind helper still checks it for null
     * before reading it.
     */
    TransferGoodsPriceInfoData priceInfo;

    TransferGoodsOrderItemBean orderItem;

    TransferGoodsOrderItemBean.SizeItemInfo sizeItem;

    /**
     * Clicking this view dismisses the dialog, the same as the close icon.
     */
    @ViewById(R.id.view_temp)
    View tempView;

    // 标题停靠栏

    @ViewById(R.id.tv_title)
    TextView titleText;

    @ViewById(R.id.iv_close)
    ImageView closeIcon;

    @ViewById(R.id.rl_title_bar)
    RelativeLayout titleBar;

    // 商品信息

    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_goods_name)
    TextView goodsName;

    @ViewById(R.id.tv_sku)
    TextView skuText;

    @ViewById(R.id.tv_size)
    TextView sizeText;

    @ViewById(R.id.rl_goods_info)
    RelativeLayout goodsInfoLayout;

    // 商品尺码价格信息

    @ViewById(R.id.ll_size_price_info)
    LinearLayout sizePriceInfo;

    /// 出价按钮信息

    @ViewById(R.id.iv_bid)
    RemoteDraweeView bidImage;

    @ViewById(R.id.tv_bid_top)
    TextView bidTop;

    @ViewById(R.id.ll_bid_top)
    LinearLayout bidTopLayout;

    @ViewById(R.id.tv_bid_price_label)
    TextView bidPriceLabel;

    @ViewById(R.id.tv_bid_price)
    TextView bidPrice;

    @ViewById(R.id.tv_bid)
    TextView bidButton;

    @ViewById(R.id.ll_bid)
    LinearLayout bidLayout;

    /// 购买按钮信息

    @ViewById(R.id.iv_buy)
    RemoteDraweeView buyImage;

    @ViewById(R.id.tv_buy_top)
    TextView buyTop;

    @ViewById(R.id.ll_buy_top)
    LinearLayout buyTopLayout;

    @ViewById(R.id.tv_buy_price_label)
    TextView buyPriceLabel;

    @ViewById(R.id.tv_buy_price)
    TextView buyPrice;

    @ViewById(R.id.tv_buy)
    TextView buyButton;

    @ViewById(R.id.ll_buy)
    LinearLayout buyLayout;

    @ViewById(R.id.ll_bottom_container)
    LinearLayout bottomContainer;

    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;

    @Override
    public float getDimAmount() {
        return DIALOG_HEIGHT_RATIO;
    }

    @AfterViews
    void initViews() {
        bindClickListeners();
        loadData();
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    /**
     * The order item and size item must both be set before the views are created, because loadData
     * reads them once from initViews.
     */
    public void setOrderItem(TransferGoodsOrderItemBean orderItem) {
        this.orderItem = orderItem;
    }

    public void setSizeItem(TransferGoodsOrderItemBean.SizeItemInfo sizeItem) {
        this.sizeItem = sizeItem;
    }

    /**
     * Sets both inputs before showDialog, which is the order loadData relies on.
     */
    public static void show(FragmentActivity activity, TransferGoodsOrderItemBean orderItem,
                            TransferGoodsOrderItemBean.SizeItemInfo sizeItem) {
        TransferGoodsPriceInfoDialog dialog = TransferGoodsPriceInfoDialog_.builder().build();
        dialog.setOrderItem(orderItem);
        dialog.setSizeItem(sizeItem);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    private void bindClickListeners() {
        tempView.setOnClickListener(this::onTempViewClick);
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    private void loadData() {
        // If any id source is missing, no request is made and the dialog keeps its layout
        // defaults.
        if (this.orderItem != null && this.sizeItem != null && orderItem.goodsInfo != null) {
            // The goods id is sent as a string, while the order id and size id are passed
            // unchanged. The subscription is registered through addDisposable.
            addDisposable(TransferGoodsApi.fetchSizePrice(this.orderItem.id, String.valueOf(orderItem.goodsInfo.id),
                    sizeItem.id).subscribe(this::bindData, this::onLoadError));
        }
    }

    private void bindData(TransferGoodsPriceInfoData data) {
        // A null response leaves every view as inflated.
        if (data == null) {
            return;
        }
        // Stored first because bindGoodsInfo, bindInfoList and bindButtons all read priceInfo
        // instead of taking a parameter.
        priceInfo = data;
        // 标题栏
        titleText.setText(data.title);
        // 商品信息
        bindGoodsInfo();
        // 尺码价格信息
        bindInfoList();
        // 绑定按钮
        bindButtons();
    }

    private void onLoadError(Throwable t) {
        Log.e(TAG, "loadDataError:" + t);
        DebugUtils.log(TAG + ".loadDataError:" + t);
    }

    private void dismissDialog() {
        dismiss();
    }

    private void onTempViewClick(View view) {
        dismissDialog();
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void bindGoodsInfo() {
        // GONE removes the whole header from the layout when the response has no goods info.
        if (priceInfo == null || priceInfo.goodsInfo == null) {
            goodsInfoLayout.setVisibility(View.GONE);
        } else {
            goodsInfoLayout.setVisibility(View.VISIBLE);
            GoodInfo goodInfo = priceInfo.goodsInfo;
            // INVISIBLE keeps the image's space, so the text beside it does not shift.
            if (TextUtils.isEmpty(goodInfo.cover)) {
                goodsImage.setVisibility(View.INVISIBLE);
            } else {
                goodsImage.setUri(Uri.parse(goodInfo.cover));
            }
            // 信息
            goodsName.setText(goodInfo.name);
            goodsName.setTypeface(Typeface.DEFAULT_BOLD);
            skuText.setText(goodInfo.sku);
            // An empty size hides the label but keeps its space, in the same way as the image.
            if (!TextUtils.isEmpty(goodInfo.size)) {
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(goodInfo.size);
            } else {
                sizeText.setVisibility(View.INVISIBLE);
            }
            // Captures goodInfo so a tap opens that item's link.
            goodsImage.setOnClickListener((v) -> onGoodsImageClick(goodInfo, v));
        }
    }

    private void bindInfoList() {
        if (priceInfo == null || priceInfo.infoList == null || priceInfo.infoList.isEmpty()) {
            sizePriceInfo.setVisibility(View.GONE);
        } else {
            sizePriceInfo.setVisibility(View.VISIBLE);
            List<TransferGoodsPriceInfoData.InfoListBean> infoList = priceInfo.infoList;
            // Clears the rows from any earlier bind so that binding again does not stack
            // duplicates.
            sizePriceInfo.removeAllViews();
            int size = infoList.size();
            // Packs the entries into rows of three. For example, 7 entries give rows starting at i
            // = 0, 3 and 6, holding 3, 3 and 1 cells.
            for (int i = 0; i < size; i += 3) {
                ViewGroup infoLayout = new LinearLayout(getContext());
                for (int j = i; j < i + 3 && j < size; ++j) {
                    View infoView = createInfoView(infoList.get(j));
                    if (infoView != null) {
                        // Each cell takes a third of the screen width, so a row of fewer than
                        // three cells leaves the rest empty.
                        int itemWidth = ScreenUtils.getScreenWidthPx() / 3;
                        infoLayout.addView(infoView, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                }
                // Every row has a fixed height of 84dp, and each cell fills that height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(84));
                sizePriceInfo.addView(infoLayout, params);
            }
        }
    }

    private View createInfoView(TransferGoodsPriceInfoData.InfoListBean info) {
        Context context = getContext();
        // A null context, for example once the fragment is detached, or a null entry yields no
        // view. The caller then skips that cell.
        if (context == null || info == null) {
            return null;
        }
        LinearLayout.LayoutParams params;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 标题
        TextView titleText = new TextView(context);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setLines(1);
        titleText.setText(info.title);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(titleText, params);
        // 描述
        TextView descText = new TextView(context);
        descText.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descText.setLines(1);
        descText.setText(info.desc);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dp2px(4);
        layout.addView(descText, params);
        return layout;
    }

    private void onGoodsImageClick(GoodInfo goodInfo, View view) {
        Router.openUrl(goodInfo.link, getContext());
    }

    private void bindButtons() {
        // No buttons hides the whole bottom bar. The rest of the method assumes the list has at
        // least one entry.
        if (priceInfo == null || priceInfo.buttonList == null || priceInfo.buttonList.isEmpty()) {
            bottomContainer.setVisibility(View.GONE);
            return;
        }
        bottomContainer.setVisibility(View.VISIBLE);
        List<TransferGoodsPriceInfoData.ButtonBean> buttonList = priceInfo.buttonList;
        // 出价按钮信息
        bindButton(buttonList.get(0), bidLayout, bidImage, bidTop, bidPrice, bidPriceLabel, bidButton);
        // The second entry, if present, fills the buy slot. Entries after the second are ignored.
        if (buttonList.size() > 1) {
            // 购买按钮信息
            bindButton(buttonList.get(1), buyLayout, buyImage, buyTop, buyPrice, buyPriceLabel, buyButton);
        } else {
            buyLayout.setVisibility(View.GONE);
        }
        if (bidLayout.getVisibility() == View.VISIBLE || buyLayout.getVisibility() == View.VISIBLE) {
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills one button slot from the response entry. A null entry hides the slot.
     */
    private void bindButton(TransferGoodsPriceInfoData.ButtonBean button, LinearLayout buttonLayout,
                            RemoteDraweeView buttonImage, TextView buttonTopText, TextView buttonPriceText,
                            TextView buttonPriceLabelText, TextView buttonText) {
        if (button == null) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            // The icon is applied only when its URL is non-empty and both sizes are non-zero.
            // Otherwise the layout's image and size stay unchanged.
            if (button.icon != null && button.icon.width != 0
                    && button.icon.height != 0 && !TextUtils.isEmpty(button.icon.icon)) {
                // 按钮图像
                buttonImage.setUri(Uri.parse(button.icon.icon));
                // Halves the reported size before converting it to pixels. For example, an icon
                // width of 120 becomes 60dp.
                buttonImage.getLayoutParams().width = ScreenUtils.dp2px((float) button.icon.width / 2);
                buttonImage.getLayoutParams().height = ScreenUtils.dp2px((float) button.icon.height / 2);
            }
            // 按钮顶部文字
            if (!TextUtils.isEmpty(button.topText)) {
                buttonTopText.setText(button.topText);
            }
            // 按钮价格信息
            buttonPriceText.setText(TextUtils.isEmpty(button.price) ? "--" : button.price);
            buttonPriceLabelText.setText("¥");
            //按钮文字
            if (!TextUtils.isEmpty(button.text)) {
                buttonText.setText(button.text);
            }
            // 按钮点击事件
            buttonLayout.setOnClickListener((v) -> onButtonClick(button, v));
        }
    }

    private void onButtonClick(TransferGoodsPriceInfoData.ButtonBean button, View view) {
        // A non-empty toast takes precedence, so the link opens only when there is no toast.
        if (!TextUtils.isEmpty(button.toast)) {
            ToastUtils.show(button.toast);
        } else {
            Router.openUrl(button.link, getContext());
        }
    }

}
