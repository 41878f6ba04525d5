/*
 * Books a courier pickup for the order passed in as orderId. On start it loads a send config, and
 * applyConfig then either shows a blocking cover with an enable-order prompt or fills in the
 * receiver and sender addresses, fee list, notices and price. The sender address comes from the
 * config or from an AddressChangedEvent sent back by the address list screen, and each event
 * triggers a new price estimate. Submitting first needs a complete sender address, the agreement
 * box and a pickup time chosen in the fee list; it then submits directly or goes through the pay
 * dialog and payment. After a submit, reloadConfig refreshes sendConfig without redrawing the
 * screen, and pendingRefresh makes onResume redraw it after the enable-order link was opened.
 */
package com.quaronia.main.shop.ordersend;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.address.SkuAddressListActivity_;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.ExpressSendDateBean;
import com.quaronia.main.shop.enumerable.GuessExpressPriceBean;
import com.quaronia.main.shop.enumerable.OrderExpressConfirmBean;
import com.quaronia.main.shop.enumerable.OrderSendConfigBean;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.ordersend.adapter.OrderSendFeeAdapter;
import com.quaronia.main.shop.ordersend.views.ExpressTypeItemView;
import com.quaronia.main.shop.ordersend.views.SelectExpressTypeDialog;
import com.quaronia.main.shop.ordersend.views.SelectTakeDateDialog;
import com.quaronia.main.shop.provider.ExpressApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import orderupdate.AddressChangedEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.OrderSendGoodsEvent;

import payment.PaymentVerifier;

@EActivity(R.layout.activity_order_send_goods)
public class OrderSendGoodsActivity extends BaseActivity {

    @ViewById(R.id.tv_send_phone)
    TextView sendPhoneView;
    @ViewById(R.id.tv_send_name)
    NiceEmojiTextView sendNameView;
    @ViewById(R.id.tv_send_address)
    NiceEmojiTextView sendAddressView;
    @ViewById(R.id.tv_receiver_phone)
    TextView receiverPhoneView;
    @ViewById(R.id.tv_receiver_name)
    NiceEmojiTextView receiverNameView;
    @ViewById(R.id.tv_receiver_address)
    NiceEmojiTextView receiverAddressView;
    @ViewById(R.id.rv_fee)
    RecyclerView feeListView;
    @ViewById(R.id.checkbox_agree)
    CheckBox agreeCheckBox;
    @ViewById(R.id.tv_agree_info)
    TextView agreeInfoView;
    @ViewById(R.id.iv_agree_arrow)
    NiceTintImageView agreeArrowView;
    @ViewById(R.id.tv_total_and_tips)
    TextView totalAndTipsView;
    @ViewById(R.id.btn_order)
    Button orderButton;
    @ViewById(R.id.titlebar_icon)
    ImageView titleIconView;
    @ViewById(R.id.titlebar_center_title)
    NiceEmojiTextView titleCenterView;
    @ViewById(R.id.titlebar_action_btn)
    Button titleActionButton;
    @ViewById(R.id.img_red_dot)
    ImageView redDotView;
    @ViewById(R.id.tv_permissions_tips)
    TextView permissionsTipsView;
    @ViewById(R.id.btn_permissions_confirm)
    Button permissionsConfirmButton;
    @ViewById(R.id.ll_cover)
    LinearLayout coverLayout;
    @ViewById(R.id.tv_tips)
    NiceEmojiTextView tipsView;
    @ViewById(R.id.tv_notice)
    NiceEmojiTextView noticeView;
    /**
     * Shown as the title, with the order_send string used when it is empty.
     */
    @Extra
    public String title;
    /**
     * Sent with every config, price and submit request.
     */
    @Extra
    public String orderId;

    public static final String TAG = "OrderSendGoodsActivity";
    /**
     * Set by showSenderAddress from the config's backAddress or by changeAddressResult;
     * submitOrder, loadExpressPrice and the pickup-time dialog all rely on it being non-null.
     */
    private AddressItemData selectedAddress;
    private OrderSendFeeAdapter feeAdapter;
    /**
     * Null until the first config arrives; every successful load replaces it, including a silent
     * reload, and it supplies isPayNow, the unique token, the fallback price and ruleH5.
     */
    private OrderSendConfigBean sendConfig;
    /**
     * Latest estimate from loadExpressPrice, stored even when null; showPayDialog prefers it to
     * the config price.
     */
    private GuessExpressPriceBean expressPrice;
    /**
     * Set by reloadConfig so that the next applyConfig only stores the config; cleared again by
     * applyConfig or onConfigError.
     */
    private boolean ignoreConfigRefresh;
    /**
     * Set when the enable-order link is opened, and used once by onResume to reload and redraw the
     * config.
     */
    private boolean pendingRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so AddressChangedEvent and OrderSendGoodsEvent still
        // arrive while another screen is on top; both handlers run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initViews() {
        try {
            // Passes the layout's root view to setupWhiteStatusBar; any failure is only printed
            // and does not stop the setup.
            View mrootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            this.setupWhiteStatusBar(mrootView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        setupTitle();
        setupFeeList();
        // Shows "--" with a hint until a config or estimate provides a price.
        showPriceText("", "选择寄件地址后显示费用");
        // 取出是否同意须知
        restoreAgreeState();
        // Must follow setupFeeList, which creates feeAdapter; called earlier, it would dereference
        // null.
        initListener();
        loadInitialData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAddressResult(AddressChangedEvent event) {
        // An event without an address is ignored and keeps the current sender.
        if (event.address == null) {
            return;
        }
        selectedAddress = event.address;
        setSenderNameColor(true);
        // Unlike showSenderAddress, this prefixes the name with the send_user string.
        sendNameView.setText(String.format("%s%s", getString(R.string.send_user), event.address.getUsername()));
        sendPhoneView.setText(event.address.getTelephone());
        sendAddressView.setText(event.address.getAddress());
        // Only the price is refreshed for the new address; the config is not reloaded.
        loadExpressPrice();
    }

    /** 点击寄件纪录 */
    @Click(R.id.titlebar_action_btn)
    protected void onRecordClicked() {
        OrderSendRecordActivity_.createIntentBuilder(this).start();
    }

    /** 点击返回 */
    @Click(R.id.titlebar_back_container)
    protected void onBackClicked() {
        this.finish();
    }

    /** 点击选择地址(out_address_container, send_address_container) */
    @Click({R.id.out_address_container, R.id.send_address_container})
    protected void onAddressClicked() {
        // The chosen address comes back through changeAddressResult.
        SkuAddressListActivity_.intentBuilder(this).start();
    }

    /** 点击遮罩 */
    @Click(R.id.ll_cover)
    protected void onPlaceholderClicked() {
        // 拦截点击
    }

    /** 初始化数据 */
    private void loadInitialData() {
        loadSendConfig();
    }

    /** 初始化监听器 */
    private void initListener() {
        // Every fee row click is forwarded here, but only sending-time rows open a dialog.
        feeAdapter.setOnClickCouponItemListener((view, position, fee) -> {
            onCouponItemClick(view, position, fee);
        });
    }

    /** 初始化标题 */
    private void setupTitle() {
        this.titleCenterView.setText(TextUtils.isEmpty(title) ? getString(R.string.order_send) : title);
        this.titleActionButton.setText(R.string.send_record);
        this.titleActionButton.setVisibility(View.VISIBLE);
    }

    /** 初始化费用列表 */
    private void setupFeeList() {
        feeListView.setLayoutManager(new LinearLayoutManager(this));
        // Divider between fee rows, 16dp in size, using the eee color.
        feeListView.addItemDecoration(new CustomRecyclerViewItemDecoration(this, R.color.eee, 0, ScreenUtils.dp2px(16.0f)));
        this.feeAdapter = new OrderSendFeeAdapter();
        feeListView.setAdapter(feeAdapter);
    }

    /** 还原勾选状态 */
    private void restoreAgreeState() {
        // Submit stores true here on every successful check, so after the first agreement the box
        // starts checked.
        boolean isCheckRead = LocalDataPrvdr.getBoolean("KEY_IS_CHECK_READ_SEND_AGREE", false);
        agreeCheckBox.setChecked(isCheckRead);
    }

    /** 提交寄件订单 */
    @Click(R.id.btn_order)
    protected void onSubmitClicked() {
        // 进行检测
        if (checkBeforeSend()) {
            //发送前更新同意寄件状态
            LocalDataPrvdr.set("KEY_IS_CHECK_READ_SEND_AGREE", true);
            // For direct submission the button stays disabled until onExpressConfirmed or
            // onSendError enables it again.
            orderButton.setEnabled(false);
            // isPayNow decides between paying first and submitting at once.
            if (this.sendConfig.isPayNow) {
                this.showPayDialog();
                // Enabled again right after the dialog is shown, so a cancelled dialog leaves the
                // button usable.
                orderButton.setEnabled(true);
            } else {
                // A null payKey makes onExpressConfirmed open the detail page instead of starting
                // a payment.
                this.submitOrder(null);
            }
        }
    }

    /** 寄件前检测 */
    private boolean checkBeforeSend() {
        // Checks run in order (sender name and phone, then agreement, then pickup time); the first
        // failure shows a toast and returns false.
        if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.getUsername()) || TextUtils.isEmpty(selectedAddress.getTelephone())) {
            ToastUtils.show("请完善寄件人地址信息");
            return false;
        } else if (!agreeCheckBox.isChecked()) {
            ToastUtils.show("需同意《发货须知》才能使用该服务");
            return false;
        } else if (feeAdapter == null || feeAdapter.getExpressSendTimeItem() == null
                || TextUtils.isEmpty(feeAdapter.getExpressSendTimeItem().sendTimeId)) {
            // The chosen time's sendTimeId is filled in by onSendDateSelected.
            ToastUtils.show("未选中上门快递时间");
            return false;
        } else {
            return true;
        }
    }

    /** 点击优惠券Item */
    private void onCouponItemClick(View view, int position, SkuSellInfo.Fee fee) {
        // Rows marked as not clickable do nothing.
        if (!fee.canClick) {
            return;
        }
        // 上门时间项弹出时间选择框
        if (fee.isSendingTime()) {
            showTakeDateDialog(fee);
        }
    }

    /** 打开开通链接 */
    private void openEnableOrderLink(OrderSendConfigBean.EnableOrderBean enableOrder, View view) {
        // An empty jumpUrl does nothing; otherwise the link is routed and the config is reloaded
        // and redrawn in onResume after returning.
        if (!TextUtils.isEmpty(enableOrder.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(enableOrder.jumpUrl), this);
            this.pendingRefresh = true;
        }
    }

    /** 快递预约成功 */
    private void onExpressConfirmed(String payKey, OrderExpressConfirmBean confirm) throws Exception {
        // The button and progress dialog are reset first, and the silent reload refreshes
        // sendConfig whether or not the response is usable.
        orderButton.setEnabled(true);
        dismissProgressDialogOnUi();
        reloadConfig();
        // Without a confirm or its detail URL, a network-error toast is shown and no payment or
        // page is opened.
        if (confirm == null || TextUtils.isEmpty(confirm.orderDetailH5)) {
            ToastUtils.show(getString(R.string.network_error));
            return;
        }
        // payKey is non-empty only on the pay-dialog path, where confirm.payStr is paid with that
        // type; otherwise the detail page opens directly.
        if (!TextUtils.isEmpty(payKey)) {
            this.openPayment(confirm.payStr, payKey, confirm.orderDetailH5);
        } else {
            Router.handleUrlWithContext(Uri.parse(confirm.orderDetailH5), this);
        }
    }

    /** 快递预约失败 */
    private void onSendError(Throwable throwable) throws Exception {
        // Restores the button and dialog just as on success, then silently reloads the config.
        orderButton.setEnabled(true);
        dismissProgressDialogOnUi();
        ToastUtils.show(getString(R.string.network_error));
        reloadConfig();
    }

    /** 选中快递类型项 */
    private void onExpressTypeSelected(SkuSellInfo.Fee fee, ExpressTypeItemView.ExpressTypeItem item) {
        // Only the row's displayed text changes; a full notifyDataSetChanged redraws every fee
        // row.
        fee.content = item.name;
        feeAdapter.notifyDataSetChanged();
    }

    /** 选择上门取件时间项 */
    private void onSendDateSelected(SkuSellInfo.Fee fee, ExpressSendDateBean.ListBean parent,
                                    ExpressSendDateBean.ListBean.ItemListBean bean) {
        // The row shows the formatted slot, and the slot id is stored as text, so id 12 becomes
        // "12"; checkBeforeSend and submitOrder read it back through getExpressSendTimeItem.
        fee.content = bean.getFormattedDesc();
        fee.sendTimeId = "" + bean.id;
        feeAdapter.notifyDataSetChanged();
    }

    /** 展示提示及须知信息 */
    private void showTips(OrderSendConfigBean bean) {
        String tips = bean.tips;
        String agreeInfo = bean.ruleName;
        String agreeJumpUrl = bean.ruleH5;

        // The tips view is only shown here when the text is non-empty and is never hidden again.
        if (!TextUtils.isEmpty(tips)) {
            this.tipsView.setVisibility(View.VISIBLE);
            this.tipsView.setText(tips);
        }

        // Whether the agreement link shows depends on ruleH5; an empty ruleName keeps the label's
        // existing text.
        if (TextUtils.isEmpty(agreeJumpUrl)) {
            agreeInfoView.setVisibility(View.GONE);
            agreeArrowView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(bean.ruleName)) {
                agreeInfoView.setText(agreeInfo);
            }
            agreeInfoView.setVisibility(View.VISIBLE);
            agreeArrowView.setVisibility(View.VISIBLE);
        }
    }

    /** 展示通知 */
    private void showNotice(StringWithStyle notice) {
        if (notice == null) {
            noticeView.setVisibility(View.GONE);
        } else {
            noticeView.setVisibility(View.VISIBLE);
            // The notice's styling is applied by StringWithStyle itself.
            notice.applyToView(noticeView);
        }
    }

    /** 展示价格信息 */
    private void showPriceText(String price, String priceTips) {
        // An empty price is shown as "--".
        if (TextUtils.isEmpty(price)) {
            price = "--";
        }
        SpannableString spannableString = new SpannableString("预估费用: ¥ " + price);
        int length = ("预估费用: ¥ " + price).length();
        // The prefix "预估费用: ¥ " is 8 characters; bold covers indices 0–6 ("预估费用: ") and the price
        // color covers 6 to the end, so price "12.5" gives length 12 and a color span of 6–12.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.sku_price_up)), 6, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalAndTipsView.setText(spannableString);
        // Tips go on a new line in 10sp light text; with no tips only the price line is shown.
        if (!TextUtils.isEmpty(priceTips)) {
            totalAndTipsView.append("\n");
            SpannableString tipsString = new SpannableString(priceTips);
            tipsString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10.0f)), 0, priceTips.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsString.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.light_text_color)), 0, priceTips.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalAndTipsView.append(tipsString);
        }

    }

    /** 设置寄件名字的颜色（有地址为黑色，否则为浅色）*/
    private void setSenderNameColor(boolean hasName) {
        // Dark text when a sender is set, light text otherwise.
        int colorId = hasName ? R.color.black_text_color : R.color.light_text_color;
        sendNameView.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /** 显示支付弹窗 */
    private void showPayDialog() {
        BuyPayDialog.DialogType type = BuyPayDialog.DialogType.PACK_BUY_PAY_DEPOSIT;
        String price = "0";
        // A loaded estimate's price is passed as is; without one the config's price is used, and
        // "0" only when neither is available.
        if (this.expressPrice != null) {
            price = this.expressPrice.price;
        } else if (this.sendConfig != null && !TextUtils.isEmpty(this.sendConfig.price)) {
            price = this.sendConfig.price;
        }
        // Cancelling the dialog does nothing, so no order is submitted.
        BuyPayDialog.showWithOrderType(this, type, price,
                "nice_express", new BuyPayDialog.PayResultListener() {
                    @Override
                    public void onPayTypeSelected(PayActor.PayType payType, @Nullable String token,
                                  @Nullable String deposit2BuyToken) {
                        // The chosen pay type's key is passed on so that, once the order is
                        // accepted, onExpressConfirmed pays confirm.payStr with that type.
                        submitOrder(PayActor.PayType.toKey(payType));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** 发起支付，支付结果中带上详情页链接 */
    private void openPayment(String payData, String payKey, String detailUrl) {
        // Carries the detail page URL through the payment, and onEvent reads it back under
        // "detail_h5"; a failed put is only printed.
        JSONObject extra = new JSONObject();
        try {
            extra.put("detail_h5", detailUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pay actor is chosen by the key from the pay dialog, and its callback dispatcher is
        // tagged with this class's name.
        PayActor.PayType.createActorForKey(payKey)
                .pay(payData, extra.toString(), new PayActor.CallbackDispatcher("OrderSendGoodsActivity"), this);
    }

    /** 提交寄件订单 */
    private void submitOrder(String payKey) {
        // The loading state is cleared by dismissProgressDialogOnUi in both result handlers.
        this.showLoading();
        // Sends the sender address id, pickup slot id, config token and orderId; it needs
        // selectedAddress, a chosen slot and a loaded sendConfig, and the request runs on the io
        // scheduler with results back on the main thread.
        addDisposable(ExpressApi.submitExpress("" + selectedAddress.getId(),
                feeAdapter.getExpressSendTimeItem().sendTimeId, sendConfig.getUniqueToken(), orderId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(express -> {
            onExpressConfirmed(payKey, express);
        }, throwable -> {
            onSendError(throwable);
        }));
    }

    /** 加载寄件配置 */
    private void loadSendConfig() {
        // Shared by the first load, onResume and reloadConfig; ignoreConfigRefresh decides how
        // much of the result applyConfig uses.
        addDisposable(ExpressApi.getSendConfig(orderId).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(result -> {
            applyConfig(result);
        }, throwable -> {
            onConfigError(throwable);
        }));
    }

    /** 获取费用信息 */
    private void loadExpressPrice() {
        // Without a sender address there is nothing to price.
        if (selectedAddress == null) {
            return;
        }
        addDisposable(ExpressApi.getExpressPrice("" + selectedAddress.getId(), orderId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(price -> {
            onExpressPriceLoaded(price);
        }, throwable -> {
            onExpressPriceError(throwable);
        }));
    }

    /** 成功获取费用 */
    private void onExpressPriceLoaded(GuessExpressPriceBean price) {
        // Stored before the check, so a null or priceless estimate replaces the old one while the
        // shown price stays unchanged.
        this.expressPrice = price;
        if (price == null || TextUtils.isEmpty(price.price)) {
            return;
        }
        showPriceText(price.price, price.priceTips);
    }

    /** 重新加载 */
    private void reloadConfig() {
        // Must be set before the request so that its result or error is handled silently.
        ignoreConfigRefresh = true;
        this.loadSendConfig();
    }

    /** 显示快递类型选择框 */
    private void showExpressTypeDialog(SkuSellInfo.Fee fee) {
        if (fee == null) {
            return;
        }
        SelectExpressTypeDialog.newInstance().setOnExpressTypeSelectedListener(item -> {
            this.onExpressTypeSelected(fee, item);
        }).showDialog(this.getSupportFragmentManager());
    }

    /** 显示拿货/上门时间 */
    private void showTakeDateDialog(SkuSellInfo.Fee fee) {
        if (fee == null) {
            return;
        }
        // 寄件地址不完整时不往下进行
        if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.getUsername())) {
            ToastUtils.show("请完善寄件人地址信息");
            return;
        }
        // 弹框拿货/上门时间
        SelectTakeDateDialog.newInstance().setSendCode("" + selectedAddress.getId())
                .setCallback((listBean, itemBean) -> {
                    onSendDateSelected(fee, listBean, itemBean);
                }).showDialog(this.getSupportFragmentManager());
    }

    /** 设置是否显示遮罩 */
    private void setCoverVisible(boolean coverVisible) {
        // GONE, not INVISIBLE, so the hidden cover takes no space and no clicks.
        coverLayout.setVisibility(coverVisible ? View.VISIBLE : View.GONE);
    }

    /** 展示收件地址信息 */
    private void showReceiverAddress(AddressItemData address) {
        // A null address leaves the receiver fields as they are.
        if (address == null) {
            return;
        }
        receiverNameView.setText(address.getUsername());
        receiverPhoneView.setText(address.getTelephone());
        receiverAddressView.setText(address.getAddress());
    }

    /** 展示寄件地址信息 */
    private void showSenderAddress(AddressItemData address) {
        if (address == null
                || TextUtils.isEmpty(address.getUsername())
                || TextUtils.isEmpty(address.getTelephone())) {
            // 不进行 地址展示
            return;
        }
        // Adopted only when name and phone are present; unlike changeAddressResult, no price
        // estimate is requested here.
        selectedAddress = address;
        sendNameView.setText(address.getUsername());
        sendPhoneView.setText(address.getTelephone());
        sendAddressView.setText(address.getAddress());
        setSenderNameColor(true);
    }

    /**
     * 展示无权限标签 并将权限提示显示
     */
    private void showEnableOrder(OrderSendConfigBean.EnableOrderBean model) {
        // 没有按钮文字时不显示按钮
        if (TextUtils.isEmpty(model.text)) {
            // Without button text the button is hidden, but the content text is still set.
            permissionsConfirmButton.setVisibility(View.GONE);
        } else {
            permissionsConfirmButton.setVisibility(View.VISIBLE);
            permissionsConfirmButton.setText(model.text);
            // Opening this link marks the screen for a full config reload on resume.
            permissionsConfirmButton.setOnClickListener((view) -> {
                openEnableOrderLink(model, view);
            });
        }
        // Shown in the cover that applyConfig makes visible.
        permissionsTipsView.setText(model.content);
    }

    /** 获取预估价格失败 */
    private void onExpressPriceError(Throwable throwable) throws Exception {
        // The previously shown price is left as it is.
        ToastUtils.show(getString(R.string.network_error));
    }

    /** 应用寄件配置 */
    private void applyConfig(OrderSendConfigBean result) {
        // A null config shows a toast and keeps the previous sendConfig.
        if (result == null) {
            ToastUtils.show(getString(R.string.network_error));
            return;
        }
        // Stored before the reload check, so a silent reload still updates the token and payment
        // mode.
        sendConfig = result;
        if (ignoreConfigRefresh) {
            ignoreConfigRefresh = false;
            // 重新加载时只更新配置
            return;
        }
        // 设置未支付订单提示
        redDotView.setVisibility(result.unpayedNum <= 0 ? View.GONE : View.VISIBLE);
        // 展示遮罩
        boolean enableOrder = result.enableOrderSwitch;
        // With ordering disabled, the cover blocks the screen and the rest of the config is not
        // shown.
        setCoverVisible(!enableOrder);
        if (!enableOrder) {
            // 展示无权限标签
            showEnableOrder(result.enableOrder);
            return;
        }

        // 展示收寄件地址和费用列表
        showReceiverAddress(result.sendAddress);
        // Only backAddress with a name and phone becomes the sender; otherwise selectedAddress
        // stays as it was.
        showSenderAddress(result.backAddress);
        updateFeeList(result.expressList);
        // 展示提示信息
        showNotice(result.attentionTips);
        showTips(result);
        // Shows the config's price and tips; an address chosen later replaces them with that
        // address's estimate.
        showPriceText(result.price, result.priceTips);
    }

    /** 加载配置失败 */
    private void onConfigError(Throwable throwable) throws Exception {
        // 请求配置错误
        boolean wasReload = ignoreConfigRefresh;
        // Errors from a silent reload are not toasted, and the flag is cleared so the next load
        // redraws the screen.
        ignoreConfigRefresh = false;
        if (!wasReload) {
            ToastUtils.show(getString(R.string.network_error));
        }
    }

    /** 更新费用列表 */
    private void updateFeeList(List<SkuSellInfo.Fee> list) {
        // A null list keeps the current rows.
        if (list == null) {
            return;
        }
        feeAdapter.update(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderSendGoodsEvent event) {
        // Ignored unless the event carries extra data and PaymentVerifier accepts its tag and
        // code.
        if (event == null
                || TextUtils.isEmpty(event.extra)
                || !PaymentVerifier.verify(event.tag, event.code)) {
            return;
        }
        try {
            JSONObject extJson = new JSONObject(event.extra);
            // Reads the detail URL put in by openPayment; a missing key yields "", which is still
            // passed to Router.openUrl.
            String detailH5 = extJson.optString("detail_h5", "");
            Router.openUrl(detailH5, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A one-shot flag, so only the first resume after the link was opened reloads.
        if (!pendingRefresh) {
            return;
        }
        pendingRefresh = false;
        // A full load, not reloadConfig, so the cover, addresses and fees are redrawn.
        loadSendConfig();
    }

    /** 跳转须知链接 */
    @Click({R.id.tv_notice, R.id.iv_arrow})
    protected void onNoticeClicked() {
        // Nothing happens before a config with a rule URL has loaded.
        if (this.sendConfig == null || TextUtils.isEmpty(this.sendConfig.ruleH5)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(sendConfig.ruleH5), this);
    }
}
