/*
 * Drives the shop's bid confirmation page. It reads the chosen SKU, size, price and time option
 * from the shared SkuBidManager raw data, loads bid info for the current bidType, and renders the
 * address, storage option, fees, deposit, tips and agreements. Loading starts in init through
 * requestInfo, and bindData binds the result. Each mode switch, express choice or OK address
 * result then calls requestFees, whose response updates the fee list and totals. Before each fee
 * request and before submitting, fillOrderParams copies page state into the same raw data that
 * requestFees serializes. EventBus bid-result and logout events close the page.
 */
package com.quaronia.main.shop.bid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.FormatUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.address.AddressEditActivity;
import com.quaronia.main.shop.address.SkuAddressListActivity_;
import com.quaronia.main.shop.buy.dialog.SelectExpressTypeDialog;
import com.quaronia.main.shop.buy.views.BuyFeeItemView;
import com.quaronia.main.shop.buy.views.BuyFeeItemView_;
import com.quaronia.main.shop.buy.views.BuyTipItemView;
import com.quaronia.main.shop.buy.views.BuyTipItemView_;
import com.quaronia.main.shop.buysize.views.DescTextView;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.BidRequest;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.ExpressTypeData;
import com.quaronia.main.shop.enumerable.FeeData;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuyInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import com.quaronia.main.helpers.events.CloseEvent;
import app.events.BidResultEvent;
import app.events.LogoutEvent;
import payment.PaymentVerifier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出价确认页面
 */
@EFragment(R.layout.fragment_bid_confirm)
public class BidConfirmFragment extends TitledFragment {

    /**
     * 日志TAG
     */
    public static final String TAG = "BidConfirmFragment";

    /**
     * 选择地址请求码
     */
    public static final int REQUEST_ADDRESS_SELECT = 101;
    /**
     * 编辑地址请求码
     */
    public static final int REQUEST_ADDRESS_EDIT = 102;

    /**
     * 滚动布局
     */
    @ViewById(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * sku图片
     */
    @ViewById(R.id.sdv_sku_pic)
    SquareDraweeView skuPic;

    /**
     * sku标题
     */
    @ViewById(R.id.tv_sku_name)
    NiceEmojiTextView skuName;

    /**
     * sku尺码
     */
    @ViewById(R.id.tv_sku_size)
    NiceEmojiTextView skuSize;

    /**
     * sku价格
     */
    @ViewById(R.id.tv_sku_price)
    NiceEmojiTextView skuPrice;

    /**
     * sku布局
     */
    @ViewById(R.id.rl_sku)
    RelativeLayout skuLayout;

    /**
     * 鉴定标识布局
     */
    @ViewById(R.id.linear_identify)
    LinearLayout identifyLayout;

    /**
     * 费用列表
     */
    @ViewById(R.id.rv_fee)
    RecyclerView feeRecycler;

    /**
     * 金额标题
     */
    @ViewById(R.id.tv_amount_title)
    NiceEmojiTextView amountTitle;

    /**
     * 金额
     */
    @ViewById(R.id.tv_amount_num)
    NiceEmojiTextView amountNum;

    /**
     * 分割线
     */
    @ViewById(R.id.view_split_02)
    View split02;

    /**
     * 购买提示信息
     */
    @ViewById(R.id.tv_buy_info)
    NiceEmojiTextView buyInfo;

    /**
     * 同意checkbox
     */
    @ViewById(R.id.checkbox_agree)
    CheckBox agreeCheckBox;

    /**
     * 同意文案
     */
    @ViewById(R.id.tv_agree)
    TextView agreeText;

    /**
     * 同意文案
     */
    @ViewById(R.id.tv_agree_info)
    TextView agreeInfo;

    /**
     * 提示列表
     */
    @ViewById(R.id.rv_tip)
    RecyclerView tipRecycler;

    /**
     * 内容布局
     */
    @ViewById(R.id.rl_content)
    RelativeLayout contentLayout;

    /**
     * 地址标题
     */
    @ViewById(R.id.tv_address_title)
    TextView addressTitle;

    /**
     * 地址标题提示
     */
    @ViewById(R.id.tv_address_title_tip)
    DescTextView addressTitleTip;

    /**
     * 地址布局
     */
    @ViewById(R.id.ll_address_title)
    LinearLayout addressTitleLayout;

    /**
     * 添加地址
     */
    @ViewById(R.id.tv_add_address)
    TextView addAddress;

    /**
     * 提交
     */
    @ViewById(R.id.btn_submit)
    Button submitButton;

    /**
     * 手机号
     */
    @ViewById(R.id.tv_user_phone)
    TextView userPhone;

    /**
     * 底部布局
     */
    @ViewById(R.id.ll_bottom_container)
    LinearLayout bottomContainer;

    /**
     * 收货人姓名
     */
    @ViewById(R.id.tv_user_name)
    NiceEmojiTextView userName;

    /**
     * 总金额布局
     */
    @ViewById(R.id.rl_total)
    RelativeLayout totalLayout;

    /**
     * 收货地址
     */
    @ViewById(R.id.tv_user_location)
    NiceEmojiTextView userLocation;

    /**
     * 保证金标题
     */
    @ViewById(R.id.tv_deposit_title)
    NiceEmojiTextView depositTitle;

    /**
     * 收货布局
     */
    @ViewById(R.id.rl_buyer_info)
    RelativeLayout buyerInfoLayout;

    /**
     * 保证金金额
     */
    @ViewById(R.id.tv_deposit_num)
    NiceEmojiTextView depositNum;

    /**
     * 地址提示
     */
    @ViewById(R.id.tv_address_tip)
    NiceEmojiTextView addressTip;

    /**
     * 保证金布局
     */
    @ViewById(R.id.rl_deposit)
    RelativeLayout depositLayout;

    /**
     * 分割线
     */
    @ViewById(R.id.view_split_00)
    View split00;

    /**
     * 时限标题
     */
    @ViewById(R.id.tv_time_limit_title)
    NiceEmojiTextView timeLimitTitle;

    /**
     * 平台寄存标题
     */
    @ViewById(R.id.tv_storage_title)
    NiceEmojiTextView storageTitle;

    /**
     * 时限内容
     */
    @ViewById(R.id.tv_time_limit_num)
    NiceEmojiTextView timeLimitNum;

    /**
     * 平台寄存提示链接
     */
    @ViewById(R.id.iv_storage_link)
    ImageView storageLink;

    /**
     * 时间布局
     */
    @ViewById(R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;

    /**
     * 平台寄存提示
     */
    @ViewById(R.id.tv_storage_title_tip)
    DescTextView storageTitleTip;

    /**
     * 基本信息布局
     */
    @ViewById(R.id.ll_base_info)
    LinearLayout baseInfoLayout;

    /**
     * 平台寄存标题布局
     */
    @ViewById(R.id.ll_storage_title)
    LinearLayout storageTitleLayout;

    /**
     * 快递方式布局
     */
    @ViewById(R.id.rl_express)
    protected RelativeLayout expressLayout;

    /**
     * 平台寄存文案
     */
    @ViewById(R.id.tv_storage_desc)
    NiceEmojiTextView storageDesc;

    /**
     * 快递方式标题
     */
    @ViewById(R.id.tv_express_title)
    protected TextView expressTitle;

    /**
     * 平台寄存布局
     */
    @ViewById(R.id.rl_storage_info)
    RelativeLayout storageInfoLayout;

    /**
     * 快递方式内容
     */
    @ViewById(R.id.tv_express_content)
    protected TextView expressContent;

    /**
     * 头部布局
     */
    @ViewById(R.id.ll_header)
    LinearLayout headerLayout;

    /**
     * 分割线
     */
    @ViewById(R.id.view_split_01)
    View split01;

    /**
     * 最上部布局
     */
    @ViewById(R.id.rl_top)
    RelativeLayout topLayout;

    /**
     * 支付定金
     */
    @ViewById(R.id.tv_total)
    NiceEmojiTextView totalText;

    /**
     * 出价类型
     */
    @FragmentArg
    public String bidType = "";
    /**
     * sku详情
     */
    private SkuDetail skuDetail;
    /**
     * 尺码价格
     */
    private SkuBuySize.SizePrice sizePrice;
    /**
     * SHSku详情
     */
    private SHSkuDetail shSkuDetail;
    /**
     * 通用信息
     */
    private SkuBidInfo.CommonInfo commonInfo;
    /**
     * 出价信息
     */
    private SkuBidInfo.Info info;
    /**
     * 地址
     */
    private AddressItemData addressItem;
    /**
     * 费用适配器
     */
    private RecyclerViewAdapterBase<SkuSellInfo.Fee, BuyFeeItemView> feeAdapter;
    /**
     * 时间选项
     */
    private SkuBidInfo.TimeItem timeItem;
    /**
     * 出价金额
     */
    public String priceText;
    /**
     * 选择的快递
     */
    private String selectedExpressCode;
    /**
     * 快递类型
     */
    private String expressCode;
    /**
     * 提示适配器
     */
    private RecyclerViewAdapterBase<SkuBuyInfo.Tip, BuyTipItemView> tipAdapter;
    /**
     * 出价类型
     */
    private BidType tradeType;

    /**
     * 显示地址
     *
     * @param addressItem 地址
     */
    private void showAddress(AddressItemData addressItem) {
        // An address missing any of name, phone or address text counts as none. The fields are
        // hidden, the add prompt is shown and addressItem is cleared, so onAddressClick does
        // nothing and onSubmitClick demands an address unless storage is selected.
        if (addressItem == null || TextUtils.isEmpty(addressItem.getUsername()) || TextUtils.isEmpty(addressItem.getTelephone()) || TextUtils.isEmpty(addressItem.getAddress())) {
            this.userName.setVisibility(View.GONE);
            this.userPhone.setVisibility(View.GONE);
            this.userLocation.setVisibility(View.GONE);
            this.addAddress.setVisibility(View.VISIBLE);
            this.addressItem = null;
        } else {
            // Only a complete address is kept in addressItem, which fillOrderParams later copies
            // into the raw data.
            this.userName.setText(getString(R.string.receiver) + addressItem.getUsername());
            this.userPhone.setText(addressItem.getTelephone());
            this.userLocation.setText(addressItem.getFullAddress());

            this.userName.setVisibility(View.VISIBLE);
            this.userPhone.setVisibility(View.VISIBLE);
            this.userLocation.setVisibility(View.VISIBLE);
            this.addAddress.setVisibility(View.GONE);
            this.addressItem = addressItem;
        }
    }

    /**
     * 刷新出价信息
     */
    private void refreshPriceInfo() {
        // Without info or its suppList, the whole base info block is hidden. Each of the three
        // rows below is shown only when the server sent its label text.
        if (info == null || info.suppList == null) {
            baseInfoLayout.setVisibility(View.GONE);
            return;
        }
        baseInfoLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.suppList.payText)) {
            totalLayout.setVisibility(View.VISIBLE);
            amountTitle.setText(info.suppList.payText);
            // getTotalAmount reads the fee list of the current mode, so this row must be refreshed
            // after that list is replaced, as onFeeLoaded does through onFeesLoaded.
            amountNum.setText("￥" + getTotalAmount());
        } else {
            totalLayout.setVisibility(View.GONE);
        }

        // The time limit row also needs the timeItem taken from the raw data in init; without it
        // the row stays hidden even when the label exists.
        if (!TextUtils.isEmpty(info.suppList.timeLimitText) && timeItem != null) {
            timeLimitLayout.setVisibility(View.VISIBLE);
            timeLimitTitle.setText(info.suppList.timeLimitText);
            timeLimitNum.setText(timeItem.desc);
        } else {
            timeLimitLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.suppList.depositText)) {
            depositLayout.setVisibility(View.VISIBLE);
            depositTitle.setText(info.suppList.depositText);
            // getDeposit returns 0 when info has no deposit rule, so the row then reads ￥0.0.
            depositNum.setText("￥" + getDeposit());
        } else {
            depositLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 快递方式点击
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // A single shared listener, so showExpress attaches the same instance each time it runs.
        public void onClick(View v) {
            onExpressClick(v);
        }
    };

    /**
     * 根据情况显示或隐藏快递方式
     */
    private void showExpress() {
        // The row appears only when the server names a default express type. Showing it also
        // resets expressCode to that default, so each fee response, which calls showExpress,
        // replaces any code set by onExpressSelected.
        SkuBidInfo.Express info = this.info == null ? null : this.info.expressType;
        if (info == null || TextUtils.isEmpty(info.defaultExpressType)) {
            expressLayout.setVisibility(View.GONE);
        } else {
            expressLayout.setOnClickListener(clickListener);
            expressLayout.setVisibility(View.VISIBLE);
            expressTitle.setText(this.info.expressType.title);
            expressContent.setText(this.info.expressType.defaultExpressName);
            this.expressCode = this.info.expressType.defaultExpressType;
        }
    }

    /**
     * 更新费用列表
     *
     * @param fees 费用列表
     */
    private void updateFees(List<SkuSellInfo.Fee> fees) {
        // Calls made before initFeeAdapter has run leave the list untouched.
        if (this.feeAdapter != null) {
            this.feeAdapter.update(fees);
        }
    }

    /**
     * 显示sku信息
     */
    private void showSkuInfo() {
        // This runs from bindData, so info is already set. The cover is loaded only when present,
        // and an optional namePrefix from info is put in front of the name.
        if (this.skuDetail != null) {
            if (!TextUtils.isEmpty(this.skuDetail.cover)) {
                this.skuPic.setUri(Uri.parse(this.skuDetail.cover));
            }

            String prefix = "";
            String name = this.skuDetail.name;
            if (!TextUtils.isEmpty(this.info.namePrefix)) {
                prefix = this.info.namePrefix;
                name = prefix + this.skuDetail.name;
            }

            skuName.setText(name);
        }

        if (this.sizePrice != null) {
            // The label falls back to a fixed prefix when info has no bidText. The amount is
            // priceText, the raw-data price stored in init, styled by formatPrice.
            String bidText = "出价:";
            if (!TextUtils.isEmpty(this.info.bidText)) {
                bidText = this.info.bidText;
            }
            skuPrice.setText(bidText + formatPrice(Double.valueOf(priceText)));
            skuSize.setText(this.sizePrice.size);
        }
    }

    /**
     * 显示鉴定标识
     */
    private void showIdentify() {
        // Icons are rebuilt on every call; removeAllViews keeps repeated binds from stacking
        // duplicates.
        if (this.info != null && this.info.hasIcons()) {
            try {
                identifyLayout.removeAllViews();
                View iconView = null;
                // The gap between icons is 24dp, tightened to 20dp when there are more than three.
                // For example, four icons get three 20dp gaps, because the last icon has no right
                // margin.
                int space = ScreenUtils.dp2px(24);
                if (this.info.iconList.size() > 3) {
                    space = ScreenUtils.dp2px(20);
                }
                for (int i = 0; i < this.info.iconList.size(); i++) {
                    SkuBuyInfo.Icon icon = this.info.iconList.get(i);
                    // A null entry ends the method at once: icons before it stay added, and the
                    // layout keeps its earlier visibility.
                    if (icon == null) {
                        return;
                    }
                    iconView = LayoutInflater.from(getContext()).inflate(R.layout.item_identify, null);
                    RemoteDraweeView logo = (RemoteDraweeView) iconView.findViewById(R.id.img);
                    TextView identify = (TextView) iconView.findViewById(R.id.tv_content);
                    if (!TextUtils.isEmpty(icon.iconUrl)) {
                        logo.setUri(Uri.parse(icon.iconUrl));
                    }
                    identify.setText(icon.content);
                    LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    if (i == this.info.iconList.size() - 1) {
                        vlp.rightMargin = 0;
                    } else {
                        vlp.rightMargin = space;
                    }

                    this.identifyLayout.addView(iconView, vlp);
                }
                identifyLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any failure while inflating or binding hides the whole strip.
                identifyLayout.setVisibility(View.GONE);
            }
        } else {
            identifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 费用加载完成
     *
     * @param fees 费用列表
     */
    private void onFeesLoaded(List<SkuSellInfo.Fee> fees) {
        // Order matters. The adapter shows the new list, then the price rows and the deposit total
        // are recomputed from info, whose fee list onFeeLoaded has already replaced.
        updateFees(fees);
        refreshPriceInfo();
        updateDeposit();
    }

    private void onInfoReady() {
    }

    /**
     * 切换支付模式
     *
     * @param isStorage true， 平台寄存模式， false 普通模式
     */
    private void switchPayMode(boolean isStorage) {
        // Without info nothing changes, including the selection state that isStorageSelected
        // reads.
        if (info == null) {
            return;
        }
        //设置地址和平台寄存的选中
        addressTitle.setSelected(!isStorage);
        // The selected flags are set first because requestFees calls fillOrderParams, which reads
        // isStorageSelected to fill needStorage. In the other order, fees would be requested for
        // the old mode.
        setCheckedDrawable(addressTitle, !isStorage);
        storageTitle.setSelected(isStorage);
        setCheckedDrawable(storageTitle, isStorage);

        try {
            // 模式切换费用需要重新加载
            requestFees();
        } catch (JSONException e) {
            // On a JSON error the old fees and totals stay shown, but the buy info text below
            // still switches.
            e.printStackTrace();
        }

        // 选中平台寄存显示storage相关配置，反之显示非平台寄存的配置
        String enabledInfo = isStorage ? info.storage.info : info.info;
        showBuyInfo(enabledInfo);
    }

    private void showTips() {
        // Tips follow the current mode through isStorageSelected, so this must run after
        // refreshStorage has set the selection. An empty or missing list clears the adapter
        // instead of hiding the list.
        if (info == null) {
            tipRecycler.setVisibility(View.GONE);
            return;
        }

        tipRecycler.setVisibility(View.VISIBLE);
        List<SkuBuyInfo.Tip> tips = isStorageSelected() ? info.storage.tips : info.tips;
        if (tips == null || tips.isEmpty()) {
            tipAdapter.clear();
        } else {
            tipAdapter.update(tips);
        }
    }

    /**
     * 设置勾选状态
     *
     * @param selectedTextView 需要设置勾选图标的文本
     * @param isSelected       是否选中
     */
    private void setCheckedDrawable(TextView selectedTextView, boolean isSelected) {
        // The check icon is set as a left compound drawable. setBounds with its minimum size is
        // required because setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds,
        // uses the bounds already on the drawable.
        int drawRes = isSelected ? R.drawable.defray_checked_select : R.drawable.defray_checked_normal;
        Drawable checkedDrawabel = getResources().getDrawable(drawRes);
        checkedDrawabel.setBounds(0, 0,
                checkedDrawabel.getMinimumWidth(),
                checkedDrawabel.getMinimumHeight());
        selectedTextView.setCompoundDrawables(checkedDrawabel, null, null, null);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // Runs once the info for bidType is stored. showAddress comes before refreshStorage
        // because refreshStorage issues a fee request through switchPayMode, and fillOrderParams
        // copies addressItem into that request.
        showAgreementDialog();
        showAddress(this.info.addressInfo);
        refreshStorage();
        // refreshTotal reads info.needDeposit directly, so bindData needs the non-null info that
        // onInfoLoaded sets before calling it.
        refreshTotal();
        showSkuInfo();
        showIdentify();
        refreshPriceInfo();
        updateFees(this.info.fees);
        showTips();
        showExpress();
    }

    /**
     * 设置所需支付金额
     *
     * @param totalPrice 支付金额
     */
    private void setTotalPrice(String totalPrice) {
        // For "300.0" the text is "支付定金: ¥300.0". Indices 0 to 5 (label, colon and space) get
        // 14sp, index 6 (the ¥) gets 12sp in the fixed color, and indices 7 to 11 (7 plus the
        // length 5) get 20sp in the same color. The hard-coded 6 and 7 depend on this exact label.
        SpannableString spreadStr = new SpannableString("支付定金: ¥" + totalPrice);
        spreadStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spreadStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 6, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spreadStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 7, totalPrice.length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalText.setText(spreadStr);
    }

    /**
     * 显示购买提示
     *
     * @param info 提示文案
     */
    private void showBuyInfo(String info) {
        // Returns quietly when the view is not bound.
        if (buyInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(info)) {
            buyInfo.setVisibility(View.GONE);
        } else {
            buyInfo.setVisibility(View.VISIBLE);
            buyInfo.setText(info);
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The button stays disabled for the whole request. Every callback except onStart and
        // onFinish re-enables it through setSubmitEnabledDelayed, which posts the change to the
        // main thread whichever thread the callback uses.
        setSubmitEnabledDelayed(false);
        // bidV1 is given only a context and the callback; onSubmitClick has already run
        // fillOrderParams on the shared raw data before this call.
        SkuBidManager.getInstance().bidV1(getContext(),
                new SkuBidManager.SkuBidCallback() {
                    @Override
                    public void onSuccess(SkuBuyResult result) {
                        setSubmitEnabledDelayed(true);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onCancel() {
                        setSubmitEnabledDelayed(true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        setSubmitEnabledDelayed(true);
                    }

                    @Override
                    public void onRetry() {
                        setSubmitEnabledDelayed(true);
                    }
                });
    }

    /**
     * 显示协议弹窗
     */
    private void showAgreementDialog() {
        try {
            // The common agreement dialog shows only when hasAgreement finds it marked visible.
            // When its syncAgreeButton flag is set, agreeing or refusing is mirrored into the
            // agree checkbox, which in turn saves the choice through onAgreeChanged.
            if (this.hasAgreement()) {
                SkuAgreementDialog.show(getActivity(), commonInfo.agreementDialog, new SkuAgreementDialog.AgreementCallback() {

                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo info) {
                        if (info != null && info.syncAgreeButton) {
                            agreeCheckBox.setChecked(true);
                        }
                    }

                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo info) {
                        if (info != null && info.syncAgreeButton) {
                            agreeCheckBox.setChecked(false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新storage相关信息，并切换出价模式
     */
    private void refreshStorage() {
        // Storage is preselected only when the info enables it and marks it checked; otherwise
        // normal delivery is chosen. Either way switchPayMode runs, which also issues the first
        // fee request.
        boolean isStorageSelected = false;
        final boolean isStorage = info.isStorageEnabled();
        if (isStorage && this.info.storage.checked) {
            // 有平台寄存并且默认选中平台寄存
            isStorageSelected = true;
        }

        if (isStorage) {
            // 显示平台寄存说明
            if (this.info.storage.bannerInfo != null) {
                // The banner title becomes the storage option label, and its styled description is
                // applied only when present.
                storageTitle.setText(info.storage.bannerInfo.title);
                StringWithStyle style = this.info.storage.bannerInfo.desc;
                if (style != null) {
                    style.applyTo(storageDesc);
                }
            }

            // 显示地址标题提示
            if (this.info.predictTip != null && !TextUtils.isEmpty(this.info.predictTip.content)) {
                this.addressTitleTip.setData(this.info.predictTip);
                this.addressTitleTip.setVisibility(View.VISIBLE);
            } else {
                this.addressTitleTip.setVisibility(View.GONE);
            }

            // 显示平台寄存标题提示
            if (this.info.storage.predictTip != null && !TextUtils.isEmpty(this.info.storage.predictTip.content)) {
                this.storageTitleTip.setData(this.info.storage.predictTip);
                this.storageTitleTip.setVisibility(View.VISIBLE);
            } else {
                this.storageTitleTip.setVisibility(View.GONE);
            }

            // These rows are made visible only when storage is enabled; otherwise they keep the
            // visibility the layout gives them.
            addressTitleLayout.setVisibility(View.VISIBLE);
            split00.setVisibility(View.VISIBLE);
            storageInfoLayout.setVisibility(View.VISIBLE);
        }
        // 切换到对应的模式
        switchPayMode(isStorageSelected);
        // When storage starts selected and needs an agreement, the dialog opens right after the
        // switch. Refusing switches back to normal mode, and agreeing selects storage again.
        if (isStorageSelected && this.info.storage.hasAgreementDialog()) {
            showPriceAgreement();
        }
    }

    /**
     * 加载出错时展示弹窗
     */
    private void showLoadError() {
        try {
            // Dismissing the error dialog goes back through onBackClick, so a failed load leaves
            // the page.
            AlertDialogHelper.builder(getContext())
                    .setTitle(getActivity().getResources().getString(R.string.network_error))
                    .setDismissListener(view -> onBackClick(view))
                    .show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件通知
     */
    private void finishAndNotify() {
        // CloseEvent is posted even when the activity is already gone.
        if (getActivity() != null) {
            getActivity().finish();
        }
        // 通知外部出价结束
        EventBus.getDefault().post(new CloseEvent());
    }


    /**
     * 选择对应的消息体
     *
     * @param bidType {@link BidConfirmFragment#bidType}
     * @param sinkInfo  {@link SkuBidInfo}
     * @return null表示错误
     */
    @Nullable
    private SkuBidInfo.Info pickInfo(String bidType, SkuBidInfo sinkInfo) {
        // Maps bidType to one of five info blocks; for example, "bid_storage" picks storageInfo.
        // The default "" or any unknown type returns null, which onInfoLoaded turns into the load
        // error dialog. A null bidType makes the switch throw, and the catch there handles it the
        // same way.
        if (null != sinkInfo) {
            switch (bidType) {
                case "future":
                    return sinkInfo.futureInfo;
                case "stock":
                    return sinkInfo.stockInfo;
                case "bid_storage":
                    return sinkInfo.storageInfo;
                case "bid_direct":
                    return sinkInfo.directInfo;
                case "bid_resale":
                    return sinkInfo.resaleInfo;
                default:
                    return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 初始化费用列表
     */
    private void initFeeAdapter() {
        // Fee rows are built in bid fee mode. The tip list below uses the same layout manager and
        // decoration settings.
        feeAdapter = new RecyclerViewAdapterBase<SkuSellInfo.Fee, BuyFeeItemView>() {
            @Override
            protected BuyFeeItemView onCreateItemView(ViewGroup parent, int viewType) {
                BuyFeeItemView view = BuyFeeItemView_.build(parent.getContext());
                view.setBidFeeMode(true);
                return view;
            }
        };
        feeRecycler.setAdapter(feeAdapter);
        feeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        feeRecycler.addItemDecoration(new CustomRecyclerViewItemDecoration(getActivity(), R.color.eee, 0, ScreenUtils.dp2px(16)));
    }

    /**
     * 初始化tip列表
     */
    private void initTipAdapter() {
        // Tip rows come from BuyTipItemView_.create, with the same list setup as the fee list.
        tipAdapter = new RecyclerViewAdapterBase<SkuBuyInfo.Tip, BuyTipItemView>() {
            @Override
            protected BuyTipItemView onCreateItemView(ViewGroup parent, int viewType) {
                return BuyTipItemView_.create(parent.getContext());
            }
        };
        tipRecycler.setAdapter(tipAdapter);
        tipRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        tipRecycler.addItemDecoration(new CustomRecyclerViewItemDecoration(getActivity(), R.color.eee, 0, ScreenUtils.dp2px(16)));
    }

    /**
     * 信息加载完成
     *
     * @param isStorage 为true时不重新绑定数据
     * @param sinkInfo  出价信息
     */
    private void onInfoLoaded(boolean isStorage, SkuBidInfo sinkInfo) throws Exception {

        // A response counts only when it is non-null and has an info block for the current
        // bidType.
        try {
            SkuBidInfo.Info info = pickInfo(bidType, sinkInfo);
            if (null != sinkInfo && info != null) {
                this.commonInfo = sinkInfo.commonInfo;
                this.info = info;

                // The unique token from commonInfo, or null when there is none, is stored in the
                // shared raw data before binding, and binding itself issues a fee request from
                // that raw data.
                String uniqueToken = sinkInfo.commonInfo == null ? null : sinkInfo.commonInfo.uniqueToken;
                SkuBidManager.getInstance().getRawData().setUniqueToken(uniqueToken);


                // The flag comes from requestInfo's isMoneyTramp. loadDefaultFee passes false, so
                // the first load always binds the page through bindData.
                if (isStorage) {
                    onInfoReady();
                } else {
                    bindData();
                }
                dismissProgress();
            } else {
                dismissProgress();
                showLoadError();
            }

        } catch (Exception e) {
            // Any exception while binding also ends in the load error dialog, after the progress
            // indicator is dismissed.
            e.printStackTrace();
            dismissProgress();
            showLoadError();
        }
    }

    /**
     * 信息加载错误
     *
     * @param throwable 异常
     */
    private void onInfoError(Throwable throwable) throws Exception {
        // A failed bid info request ends the same way as a response without matching info.
        throwable.printStackTrace();
        dismissProgress();
        showLoadError();
    }

    /**
     * 费用加载完成
     *
     * @param fees 费用信息
     */
    private void onFeeLoaded(FeeData fees) throws Exception {
        // The new list replaces the fee list of whichever mode is selected when the response
        // arrives; getTotalAmount reads the same list later.
        if (isStorageSelected()) {
            info.storage.fees = fees.list;
        } else {
            info.fees = fees.list;
        }
        onFeesLoaded(fees.list);
        // The express data in the response replaces info.expressType. showExpress then rebuilds
        // the row and resets expressCode to the default it carries.
        info.expressType = fees.expressType;
        showExpress();
    }

    /**
     * 快递选择结果
     *
     * @param code 快递编号
     * @param type 类型
     */
    private void onExpressSelected(String code, ExpressTypeData.ExpressType type) {
        try {
            // fillOrderParams writes the dialog's code to platformId and the type's id to
            // expressType; a null type stores "" instead of null. Fees are then requested for the
            // new choice.
            selectedExpressCode = code;
            expressCode = type == null ? "" : type.id;
            requestFees();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击快递
     *
     * @param view 快递视图
     */
    private void onExpressClick(View view) {
        // fillOrderParams runs first so the shared raw data matches the page when the express
        // dialog opens. The dialog's result comes back through onExpressSelected.
        if (getActivity() == null) {
            return;
        }

        fillOrderParams();
        SelectExpressTypeDialog.showExpressDialogWithAlternate(getActivity(), (code, type) -> onExpressSelected(code, type), true);
    }

    /**
     * 设置提交按钮可用状态
     *
     * @param enable true可用，false不可用
     */
    private void setSubmitEnabled(boolean enable) {
        // The null check lets calls posted by setSubmitEnabledDelayed run when the button is not
        // bound.
        if (submitButton != null) {
            submitButton.setEnabled(enable);
        }
    }

    /**
     * 顶部栏返回
     *
     * @param view 返回按钮
     */
    private void onBackClick(View view) {
        try {
            // Failures, such as a null activity, are only logged.
            getActivity().onBackPressed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求新的信息
     *
     * @param fee          费用
     * @param isMoneyTramp 为true时加载完成后不重新绑定数据
     */
    private void requestInfo(@NonNull String fee, boolean isMoneyTramp) {
        // No request is made once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        showLoading();
        // init checked that skuDetail and sizePrice are non-null before any request. A missing
        // shSkuDetail sends an empty id.
        long skuId = this.skuDetail.id;
        long sizeId = this.sizePrice.sizeId;
        String shSkuId = this.shSkuDetail == null ? "" : shSkuDetail.skuId;
        // The call runs on the IO scheduler and delivers on the main thread, where onInfoLoaded
        // and onInfoError update views. The subscription is handed to addDisposable.
        addDisposable(SneakerBidRequests.getSkuBidInfo(skuId, sizeId, shSkuId, fee, priceText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sinkInfo -> onInfoLoaded(isMoneyTramp, sinkInfo),
                        throwable -> onInfoError(throwable))
        );
    }

    /**
     * 请求费用
     */
    private void requestFees() throws JSONException {
        // fillOrderParams must come first because the request body is built from the raw data it
        // fills, so fees reflect the current mode, address, time and express choice. A
        // JSONException from put goes to the caller.
        fillOrderParams();
        JSONObject jsonObject = BidRequest.toJson(BidRequest.fromRawData(SkuBidManager.getInstance().getRawData()));
        JSONObject request = jsonObject;
        request.put("source", "bid");
        addDisposable(SneakerBidRequests.getFreshFeeList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fees -> onFeeLoaded(fees),
                        throwable -> onFeeError(throwable)));
    }

    /**
     * 填充下单数据
     */
    public void fillOrderParams() {
        // Reads this.info.needDeposit without a check, so callers must run only after info is
        // loaded. Null express codes are stored as "", so raw data never holds null for them.
        long totalPrice = getPriceLong();
        // All values go into the shared SkuBidManager raw data, the object that requestFees
        // serializes and onSubmitClick checks. The price is the whole-number value from
        // getPriceLong, and the deposit is computed from it.
        SkuBidManager.SkuBidRawData data = SkuBidManager.getInstance().getRawData();
        data.setBidType(tradeType);
        data.setPrice(totalPrice);
        data.setDeposit(getDeposit());
        data.setAddressInfo(this.addressItem);
        data.setTimeItem(this.timeItem);
        data.setNeedPayDeposit(this.info.needDeposit);
        data.setNeedStorage(isStorageSelected());
        data.setPlatformId(selectedExpressCode == null ? "" : (selectedExpressCode));
        data.setExpressType(expressCode == null ? "" : expressCode);
    }

    /**
     * 提交点击
     */
    @Click(R.id.btn_submit)
    public void onSubmitClick() {
        try {
            // Checks run in a fixed order, and the first failure stops submission: missing info,
            // price not above 0, negative total, agreement unchecked, then a missing address in
            // normal mode.
            if (this.info == null) {
                ToastUtils.showToast(getContext(), "获取出价信息错误");
                return;
            }

            // fillOrderParams runs before the checks because the address and mode checks below
            // read the raw data, not the views.
            fillOrderParams();

            // A priceText of "0", or text that is not a whole number, gives 0 here and stops with
            // the enter-price toast.
            if (getPriceLong() <= 0) {
                ToastUtils.showToast(R.string.sell_detail_input_price);
                return;
            }

            // The total is negative when decrease fees exceed the price plus increase fees.
            if (getTotalAmount() < 0) {
                ToastUtils.showToast(R.string.sell_detail_income_unavailable);
                return;
            }

            if (!agreeCheckBox.isChecked()) {
                ToastUtils.showToast(getContext(), "需同意《买家须知》才能提交订单");
                // Posting defers the full scroll to the scroll view's message queue, which then
                // moves the page to its bottom.
                scrollView.post(() -> scrollToBottom());
                return;
            }

            SkuBidManager.SkuBidRawData rawData = SkuBidManager.getInstance().getRawData();
            // Storage mode needs no shipping address, so only normal mode requires one.
            if (!rawData.isNeedStorage() && rawData.getAddressInfo() == null) {
                AlertDialogHelper.builder(getContext())
                        .setContent("请输入地址信息")
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }

            // 未跳过确认时先弹窗确认出价
            if (!rawData.isNeedPayDeposit()) {
                // For a price of 1000 the dialog reads "是否确认以¥1000的价格出价？", and only the positive
                // button goes on to submitOrder through onDialogConfirm. When a deposit is needed,
                // submitOrder runs at once.
                AlertDialogHelper.builder(getContext())
                        .setContent(String.format("是否确认以¥%s的价格出价？", String.valueOf(getPriceLong())))
                        .setPositiveText(getString(R.string.ok))
                        .setNegativeText(getString(R.string.cancel))
                        .setPositiveListener(view -> onDialogConfirm(view))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
                submitOrder();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    @AfterViews
    void init() {
        // The SKU, size, optional shSkuDetail, time option and price all come from the shared raw
        // data. Without a SKU or size the page shows the load error and loads nothing.
        initTitleBar();
        setCenterTitle("讲价买");
        skuDetail = SkuBidManager.getInstance().getRawData().getSkuDetail();
        sizePrice = SkuBidManager.getInstance().getRawData().getSizePrice();
        shSkuDetail = SkuBidManager.getInstance().getRawData().getShSkuDetail();
        if (skuDetail == null || sizePrice == null) {
            showLoadError();
            return;
        }

        // The agreement box starts from the choice saved under "sku_buy_agree", which
        // onAgreeChanged keeps current.
        boolean checkedAgree = LocalDataPrvdr.getBoolean("sku_buy_agree", false);
        agreeCheckBox.setChecked(checkedAgree);

        timeItem = SkuBidManager.getInstance().getRawData().getTimeItem();
        // priceText holds the raw-data price as text; getPriceLong, getTotalAmount and showSkuInfo
        // each parse it again.
        priceText = String.valueOf(SkuBidManager.getInstance().getRawData().getPrice());
        // tradeType is parsed from bidType, and fillOrderParams stores it as the bid type.
        tradeType = BidRequest.parseType(bidType);
        // Both adapters must exist before loadDefaultFee, because bindData fills both lists when
        // the response arrives.
        initFeeAdapter();
        initTipAdapter();

        // 加载出价信息
        loadDefaultFee();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Fees are requested again after any OK result, even when no address came back.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Only a result carrying extra_address_data changes the shown address. An address
                // with id 0, or a null parcel, clears it.
                if ((requestCode == REQUEST_ADDRESS_SELECT || requestCode == REQUEST_ADDRESS_EDIT) && data != null && data.hasExtra("extra_address_data")) {
                    AddressItemData e = data.getParcelableExtra("extra_address_data");
                    this.showAddress(e != null && e.getId() != 0 ? e : null);
                }

                requestFees();
            } catch (Exception e) {
                e.printStackTrace();
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate and is guarded by isRegistered, because
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops bid-result and logout events once the view is destroyed; the
        // guard skips it when not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Logging out closes the page and informs listeners through CloseEvent.
        finishAndNotify();
    }

    /**
     * 地址编辑
     */
    @Click(R.id.tv_add_address)
    protected void onAddressEditClick() {
        // Needs loaded info and a size. The editor gets 1 for futures bids and 0 otherwise, and
        // its result arrives in onActivityResult as REQUEST_ADDRESS_EDIT.
        if (info == null || sizePrice == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        startActivityForResult(
                AddressEditActivity.buildIntent(getContext(),
                        tradeType == BidType.BID_FUTURES ? 1 : 0, 0),
                REQUEST_ADDRESS_EDIT);
    }

    /**
     * 切换回普通收货模式
     */
    @Click(R.id.balance)
    protected void onBalanceClick() {
        try {
            // 已选中平台寄存时切换回普通模式
            if (info != null && info.isStorageEnabled() && isStorageSelected()) {
                switchPayMode(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click({R.id.tv_agree_info, R.id.rule})
    protected void onDetailClick() {
        //点击买家须知
        if (null == commonInfo || TextUtils.isEmpty(commonInfo.ruleH5)) {
            // Nothing opens before info loads or when there is no rules link.
            return;
        }

        Router.handleUrlWithContext(Uri.parse(commonInfo.ruleH5), getContext());
    }

    /**
     * 收货信息
     */
    @Click({R.id.id_bid_confirm_fragment, R.id.tv_user_name, R.id.tv_user_phone, R.id.tv_user_location})
    protected void onAddressClick() {

        if (info == null || sizePrice == null) {
            return;
        }

        // The list opens on the address currently shown on this page. With no such address nothing
        // happens.
        AddressItemData addressItemData = this.addressItem;
        if (addressItemData == null) {
            return;
        }

        // The list receives the current address id, the futures flag 1 or 0, and the size's
        // stockId. The chosen address comes back as REQUEST_ADDRESS_SELECT.
        startActivityForResult(SkuAddressListActivity_
                        .intentBuilder(getContext())
                        .adrId(addressItemData.getId())
                        .type(tradeType == BidType.BID_FUTURES ? 1 : 0)
                        .stockId(sizePrice.stockId)
                        .get(), REQUEST_ADDRESS_SELECT);
    }

    /**
     * 平台寄存链接
     */
    @Click(R.id.iv_storage_link)
    protected void onStorageLinkClick() {
        // The tap routes only for storage-enabled info whose banner has a link.
        if (info == null || !info.isStorageEnabled()) {
            return;
        }

        SkuBuyInfo.StorageBanner banner = this.info.storage.bannerInfo;
        if (banner == null || TextUtils.isEmpty(banner.linkUrl)) {
            return;
        }

        Router.handleUrlWithContext(Uri.parse(this.info.storage.bannerInfo.linkUrl), getContext());
    }

    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeChanged(CompoundButton view, boolean checked) {
        // Every change is saved, including those from onAgreeClick and from the agreement dialog
        // sync, so the next bid page starts with the same choice.
        LocalDataPrvdr.set("sku_buy_agree", checked);
    }

    @Click(R.id.tv_agree)
    protected void onAgreeClick() {
        // Toggling the box also fires onAgreeChanged, which saves the new state.
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    /**
     * 平台寄存切换
     */
    @Click(R.id.tv_storage_title)
    protected void onStorageClick() {
        try {
            // 选择平台寄存
            if (info != null && info.isStorageEnabled() && !isStorageSelected()) {
                // 是否需要先弹出协议
                if (info.storage.hasAgreementDialog()) {
                    // 弹窗后选择，否则切换到平台寄存
                    showPriceAgreement();
                } else {
                    switchPayMode(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 成功事件
     *
     * @param event EventBus成功信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidResultEvent event) {
        // Events that arrive after the activity is gone or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {
            // 通知订单成功
            if (!TextUtils.isEmpty(event.extra)) {
                // optString returns "" for missing keys, so an absent link or order id just skips
                // that step. Malformed extra JSON throws and skips finishing the page.
                JSONObject storeJson = new JSONObject(event.extra);
                String detailH5 = storeJson.optString("detail_h5");
                String orderId = storeJson.optString("order_id");

                // 跳转到h5的订单详情
                if (!TextUtils.isEmpty(detailH5)) {
                    Router.handleUrlWithContext(Uri.parse(detailH5), getContext());
                }

                // 校验通过后上报支付结果
                if (!TextUtils.isEmpty(orderId) && PaymentVerifier.verify(event.payType, event.payResult)) {
                    ShopSkuApi.notifyPay("bid_deposit", event.payType, "app", orderId);
                }
            }

            // Reached for any well-formed or empty extra: the page finishes and CloseEvent is
            // posted.
            finishAndNotify();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新总计的显示
     */
    private void refreshTotal() {
        // The deposit line is shown only when the bid requires a deposit; updateDeposit sets its
        // text separately.
        if (info.needDeposit) {
            totalText.setVisibility(View.VISIBLE);
        } else {
            totalText.setVisibility(View.GONE);
        }
    }

    /**
     * 显示需要支付的定金
     */
    private void updateDeposit() {
        // A deposit of 300 becomes "300.0" through String.valueOf before setTotalPrice styles it.
        setTotalPrice(String.valueOf(getDeposit()));
    }

    /**
     * 在主线程设置按钮状态
     *
     * @param enable 是否可用
     */
    private void setSubmitEnabledDelayed(final boolean enable) {
        // Posts the change instead of applying it directly, so it takes effect on the main thread
        // whatever thread calls this.
        Worker.postMain(() -> setSubmitEnabled(enable));
    }

    /**
     * 显示价格协议
     */
    private void showPriceAgreement() {
        // Agreeing clears info.storage.agreementDialog and selects storage. Refusing selects
        // normal mode, which also sends the fee request again.
        SkuAgreementDialog.show(getActivity(), info.storage.agreementDialog, new SkuAgreementDialog.AgreementCallback() {

            @Override
            public void onAgree(SkuSellInfo.AgreementDialogInfo info) {
                BidConfirmFragment.this.info.storage.agreementDialog = null;
                switchPayMode(true);
            }

            @Override
            public void onDisagree(SkuSellInfo.AgreementDialogInfo info) {
                switchPayMode(false);
            }
        });
    }

    /**
     * 格式化价格
     *
     * @param price 价格
     * @return 价格串
     */
    @NonNull
    private SpannableString formatPrice(double price) {
        // If double2Str gives "1000", the text is "¥1000", with the ¥ at 10sp and indices 1 to 4
        // (the four digits) at 14sp.
        String numberText = FormatUtils.double2Str(price);
        SpannableString priceString = new SpannableString("¥" + numberText);
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 1, numberText.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceString;
    }

    /**
     * 格式化价格为一位小数
     *
     * @param price 价格
     * @return 格式化后的价格
     */
    private String formatOneDecimal(double price) {
        // Locale.US keeps '.' as the decimal separator on any device locale, which the
        // Double.parseDouble in getTotalAmount needs; 1025.46 becomes "1025.5".
        return String.format(Locale.US, "%.1f", price);
    }

    /**
     * 计算总支付金额，包括价格和费用的计算，扣费加费等
     *
     * @return 总支付金额
     */
    private double getTotalAmount() {
        // Starts from the parsed price; text that cannot be parsed counts as 0.
        double rst = 0f, price = 0;
        try {
            price = Double.parseDouble(priceText);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        rst = price;

        if (info == null) {
            return rst;
        }

        // Uses the fee list of the current mode. For example, a price of 1000 with one INCREASE
        // fee whose computeFee gives 35 and one DECREASE fee giving 10 yields 1025.0. Fees of any
        // other type leave the sum unchanged.
        List<SkuSellInfo.Fee> feeList = isStorageSelected() ? info.storage.fees : info.fees;
        if (feeList != null && feeList.size() > 0) {
            for (SkuSellInfo.Fee fee : feeList) {
                switch (fee.feeType) {
                    case INCREASE:
                        rst += fee.computeFee(price);
                        break;
                    case DECREASE:
                        rst -= fee.computeFee(price);
                        break;
                }
            }
        }

        // The sum is rounded to one decimal by formatting it and parsing it back.
        return Double.parseDouble(formatOneDecimal(rst));
    }

    /**
     * 获取价格的long类型，用于下单使用
     *
     * @return 价格long型
     */
    private long getPriceLong() {
        long price = 0;
        try {
            // parseLong accepts only whole numbers. For example, "12.5" fails and yields 0, which
            // onSubmitClick rejects as no price.
            price = Long.parseLong(priceText);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return price;
    }


    /**
     * 获取保证金
     *
     * @return 保证金
     */
    private double getDeposit() {
        double deposit = 0f;
        // The deposit rule in info computes the amount from the whole-number price; with no info
        // or no rule the deposit is 0.
        if (info != null && info.deposit != null) {
            deposit = this.info.deposit.computeDeposit(getPriceLong());
        }
        return deposit;
    }

    /**
     * 加载默认的费用
     */
    private void loadDefaultFee() {
        // The first load passes a fee of "0" and false, so bindData binds the result fully.
        requestInfo("0", false);
    }

    /**
     * 判断storage是否选中
     */
    private boolean isStorageSelected() {
        // The mode lives in the view: storage counts as selected only while its title is visible
        // and marked selected by switchPayMode.
        return storageTitle != null && storageTitle.getVisibility() == View.VISIBLE && storageTitle.isSelected();
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * 确认弹窗
     *
     * @param view 确认按钮
     */
    private void onDialogConfirm(View view) {
        submitOrder();
    }

    /**
     * 费用加载错误
     *
     * @param throwable 异常
     */
    private static void onFeeError(Throwable throwable) throws Exception {
        // Fee errors only show a toast; the previous fees and totals stay on screen.
        ToastUtils.showToast(R.string.network_error);
    }

    public boolean hasAgreement() {
        // True only when commonInfo carries an agreement dialog that is marked visible.
        return this.commonInfo != null && this.commonInfo.agreementDialog != null && this.commonInfo.agreementDialog.visible;
    }
}
