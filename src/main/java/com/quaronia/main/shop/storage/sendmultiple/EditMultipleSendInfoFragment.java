/*
 * Shows the first page of the multi-step send dialog, where the seller confirms the receiver,
 * picks an express company, sets a return address and enters an express number. After the views
 * are bound, afterViewsInit registers on EventBus, greys out the form, and loads the send info
 * from PromiseSellRequests on the io scheduler; showGoodsInfo then fills the screen on the main
 * thread. The return address arrives as an AddressChangedEvent and a scanned number as a
 * TitleHolder event. Each change re-runs checkFormValid, which needs both a return address and a
 * non-empty number, and recolours the next button. On next, the fragment requests the bind config,
 * then posts BindExpressEvent and NextPageEvent for the hosting dialog.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.address.SkuAddressListActivity_;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.BindGoodsExpressConfig;
import com.quaronia.main.shop.enumerable.SkuSendMultipleGoodsInfo;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.main.shop.scan.SkuScanActivity;
import com.quaronia.main.views.ToastUtils;

import app.events.TitleHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import orderupdate.AddressChangedEvent;
import orderupdate.BindExpressEvent;
import orderupdate.BindFinishEvent;
import orderupdate.NextPageEvent;

import phone.SimpleTextWatcher;

/**
 * 多个专柜订单发货物流收件人信息
 */
@EFragment(R.layout.fragment_edit_multiple_send_info)
public class EditMultipleSendInfoFragment extends BaseFragment {
    @ViewById(R.id.iv_close)
    ImageView closeView;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_receiver_name)
    TextView receiverNameView;
    @ViewById(R.id.tv_receiver_address)
    TextView receiverAddressView;
    @ViewById(R.id.tv_receiver_phone)
    TextView receiverPhoneView;
    @ViewById(R.id.tv_rollback_phone)
    TextView rollbackPhoneView;
    @ViewById(R.id.tv_rollback_name)
    NiceEmojiTextView rollbackNameView;
    @ViewById(R.id.tv_rollback_address)
    NiceEmojiTextView rollbackAddressView;
    @ViewById(R.id.tv_scan)
    TextView scanView;
    @ViewById(R.id.et_input_send_code)
    NiceEmojiEditText sendCodeInput;
    @ViewById(R.id.tv_order)
    TextView orderView;
    @ViewById(R.id.tv_next)
    TextView nextView;
    @ViewById(R.id.rl_rollback)
    RelativeLayout rollbackLayout;
    @ViewById(R.id.tv_order_tips)
    NiceEmojiTextView orderTipsView;
    /**
     * Set only through showAddress, and only when username, phone and full address are all
     * non-empty. It is null until then, which keeps the form invalid.
     */
    AddressItemData addressItem;   //地址item
    /**
     * The last response accepted by showGoodsInfo. onLogisticsClick reads its appointment link
     * from here.
     */
    private SkuSendMultipleGoodsInfo goodsInfo;
    @ViewById(R.id.rgselect)
    RadioGroup expressRadioGroup;
    @ViewById(R.id.rbsf)
    RadioButton sfRadioButton;
    @ViewById(R.id.rbjd)
    RadioButton jdRadioButton;
    public static final String TAG = "EditMultipleSendInfoFragment";

    /**
     * Filled in onNextClick from the checked radio button and sent in BindExpressEvent. It keeps
     * its previous value (initially empty) when no button is checked.
     */
    public String expressCompany = "";

    /**
     * Success callback on the main thread. A null response, or one without sendAddress, only shows
     * a toast and leaves the previous goodsInfo and views as they were.
     */
    private void showGoodsInfo(SkuSendMultipleGoodsInfo goodsInfo) {
        if (goodsInfo == null || goodsInfo.sendAddress == null) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        this.goodsInfo = goodsInfo;

        AddressItemData sendAddressData = goodsInfo.sendAddress;
        AddressItemData backAddressData = goodsInfo.backAddress;
        List<SkuSendMultipleGoodsInfo.ExpressCompany> expressCompanys = goodsInfo.expressCompany;
        SkuSendMultipleGoodsInfo.AppointmentExpress appointmentExpress = goodsInfo.appointmentExpress;

        receiverNameView.setText(String.format("%s%s", getString(R.string.addressee), sendAddressData.getUsername()));
        receiverPhoneView.setText(sendAddressData.getTelephone());
        receiverAddressView.setText(sendAddressData.getFullAddress());
        // The first list entry maps to sfRadioButton and the second to jdRadioButton. A button is
        // hidden when its entry has an empty name. Its tag is set only when the id is non-empty,
        // so otherwise it keeps whatever tag it already had. Example: two entries where the first
        // name is empty gives a hidden sfRadioButton and a visible jdRadioButton showing the
        // second name. A null list leaves both buttons untouched.
        if (expressCompanys != null){
            if (expressCompanys.size() == 2){
                if (!TextUtils.isEmpty(expressCompanys.get(0).name)){
                    sfRadioButton.setVisibility(View.VISIBLE);
                    sfRadioButton.setText(expressCompanys.get(0).name);
                    if (!TextUtils.isEmpty(expressCompanys.get(0).id)){
                        sfRadioButton.setTag(expressCompanys.get(0).id);
                    }
                }else {
                    sfRadioButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(expressCompanys.get(1).name)){
                    jdRadioButton.setVisibility(View.VISIBLE);
                    jdRadioButton.setText(expressCompanys.get(1).name);
                    if (!TextUtils.isEmpty(expressCompanys.get(1).id)){
                        jdRadioButton.setTag(expressCompanys.get(1).id);
                    }
                }else {
                    jdRadioButton.setVisibility(View.GONE);
                }

            }else if (expressCompanys.size() == 1){
                if (!TextUtils.isEmpty(expressCompanys.get(0).name)){
                    sfRadioButton.setVisibility(View.VISIBLE);
                    sfRadioButton.setText(expressCompanys.get(0).name);
                    if (!TextUtils.isEmpty(expressCompanys.get(0).id)){
                        sfRadioButton.setTag(expressCompanys.get(0).id);
                    }
                }else {
                    sfRadioButton.setVisibility(View.GONE);
                }

                jdRadioButton.setVisibility(View.GONE);

            }else {
                /**@TODO 没有快递公司的情况*/
                sfRadioButton.setVisibility(View.GONE);
                jdRadioButton.setVisibility(View.GONE);
            }
        }

        // An existing return address goes through showAddress's completeness check, so an
        // incomplete one is ignored and the form stays invalid. A later AddressChangedEvent
        // replaces it.
        if (backAddressData != null) {
            //已有回寄地址
            showAddress(backAddressData);
        }
        // Tips and button are shown independently, each only when its text is non-empty.
        if (appointmentExpress == null) {
            //没有预约物流，就直接隐藏这部分UI
            orderTipsView.setVisibility(View.GONE);
            orderView.setVisibility(View.GONE);
            //todo:需要将UI页面铺满全
        } else {
            if (!TextUtils.isEmpty(appointmentExpress.tips)) {
                orderTipsView.setVisibility(View.VISIBLE);
                orderTipsView.setText(appointmentExpress.tips);
            } else {
                orderTipsView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appointmentExpress.buttonText)) {
                orderView.setVisibility(View.VISIBLE);
                orderView.setText(appointmentExpress.buttonText);
            } else {
                orderView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 更新 next 按钮 UI 显示
     *
     * @param formValid
     */
    private void updateNextButton(boolean formValid) {

        // Only the colours change. The button stays clickable, so onNextClick validates again on
        // its own.
        int txtColorRes = formValid ? R.color.black_text_color : R.color.light_text_color;
        int txtColor = ContextCompat.getColor(getContext(), txtColorRes);

        int bgColorRes = formValid ? R.color.brand_color : R.color.grey_button_normal_color;
        int bgColor = ContextCompat.getColor(getContext(), bgColorRes);

        nextView.setTextColor(txtColor);
        nextView.setBackgroundColor(bgColor);

    }


    /**
     * 校验表单（地址 + 已填写物流单号）
     */
    private boolean checkFormValid() {

        // Called at startup, on every text change, after a scan and after an address is accepted.
        // The recolouring is a side effect of every call. The sendCodeInput null check covers
        // calls made before views are bound.
        boolean formValid = true;
        if (addressItem == null || sendCodeInput == null || TextUtils.isEmpty(sendCodeInput.getText().toString())) {
            formValid = false;
        }

        updateNextButton(formValid);

        return formValid;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResult(TitleHolder v) {
        // A null event only shows a toast, and the input keeps its text.
        if (v == null) {
            ToastUtils.showText("扫描失败,请重试");
            return;
        }
        //设置输入内容
        sendCodeInput.setText(v.title);
        checkFormValid();
    }

    private void loadGoodsInfo() {
        // The subscription goes through addDisposable. Failures reach onGoodsInfoError, which only
        // shows a toast, so the screen keeps its initial empty state.
        addDisposable(PromiseSellRequests.getSendExpressInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGoodsInfo, EditMultipleSendInfoFragment::onGoodsInfoError));
    }

    @AfterViews
    protected void afterViewsInit() {
        // Registering before the load lets scan and address events arrive even while the request
        // is pending. The two colour updates grey out the return name and next button until data
        // exists.
        EventBus.getDefault().register(this);
        updateRollbackNameColor(false);
        checkFormValid();
        addTextWatcher();

        loadGoodsInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in afterViewsInit, so subscriptions follow the view's lifetime
        // rather than the fragment's.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加文本监听
     */
    private void addTextWatcher() {
        //销售物流单号
        sendCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkFormValid();
            }
        });
    }


    // 选择地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAddressInfoResult(AddressChangedEvent headline) {
        // The address passes through showAddress, so an incomplete selection is ignored and the
        // current one kept.
        showAddress(headline.addressItem);
    }

    /**
     * Rejects null or incomplete addresses before touching any state. Only a complete address
     * becomes addressItem, blackens the return name and re-validates the form.
     */
    private void showAddress(AddressItemData addressItem) {
        if (addressItem == null
                || TextUtils.isEmpty(addressItem.getUsername())
                || TextUtils.isEmpty(addressItem.getTelephone())
                || TextUtils.isEmpty(addressItem.getFullAddress())) {
            return;
        }

        this.addressItem = addressItem;
        updateRollbackNameColor(true);
        rollbackNameView.setText(String.format("%s%s", getString(R.string.rollback_address), addressItem.getUsername()));
        rollbackPhoneView.setText(addressItem.getTelephone());
        rollbackAddressView.setText(addressItem.getFullAddress());
        checkFormValid();
    }

    /**
     * Static and shared by both requests, so it ignores the throwable and shows the same network
     * error toast.
     */
    private static void onGoodsInfoError(Throwable throwable) {
        ToastUtils.showToast(R.string.network_error);
    }

    private void updateRollbackNameColor(boolean hasRollbackAddress) {
        int greyColor = ContextCompat.getColor(getContext(),
                hasRollbackAddress ? R.color.black_text_color : R.color.light_text_color);
        // Black once a return address is set, light before.
        rollbackNameView.setTextColor(greyColor);
    }


    @Click(R.id.tv_order)
    protected void onLogisticsClick() {
        //todo:预约物流点击
        if (goodsInfo != null
                && goodsInfo.appointmentExpress != null
                && !TextUtils.isEmpty(goodsInfo.appointmentExpress.buttonLink)) {
            Router.handleUrlWithContext(Uri.parse(this.goodsInfo.appointmentExpress.buttonLink), getContext());
        }
    }


    @Click(R.id.tv_scan)
    protected void onScanClick() {
        // The scan result comes back as a TitleHolder through onScanResult.
        SkuScanActivity.startScan(getActivity());
    }

    @Click(R.id.tv_next)
    protected void onNextClick() {

        //校验表单（地址 + 已填写物流单号）
        if (!checkFormValid()) {
            ToastUtils.showText("请检查信息填写是否完整");
            return;
        }
        // When a checked button's tag equals "SF", expressCompany becomes "SF". Any other checked
        // button gives "JD". If several were checked, the last one in child order wins.
        for (int i = 0; i < expressRadioGroup.getChildCount(); i++) {
            RadioButton childRadioButton = (RadioButton) expressRadioGroup.getChildAt(i);
            if (childRadioButton.isChecked()) {
                if (childRadioButton.getTag().equals("SF")) {
                    expressCompany = "SF";
                } else {
                    expressCompany = "JD";
                }
            }
        }
        // The request carries the typed express number. Only a successful response leads to
        // postBindEvents; errors share the load error toast.
        addDisposable(PromiseSellRequests.getBindGoodsExpressConfig(sendCodeInput.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postBindEvents, EditMultipleSendInfoFragment::onGoodsInfoError));
    }

    @Click(R.id.iv_close)
    protected void onCloseClick() {
        // SendMultipleGoodsDialog.closeDialog subscribes to this event and dismisses the whole
        // dialog.
        EventBus.getDefault().post(new BindFinishEvent());
    }

    @Click(R.id.rl_rollback)
    protected void onAddressClick() {
        // The chosen address returns as an AddressChangedEvent handled by changeAddressInfoResult.
        SkuAddressListActivity_.intentBuilder(getContext()).start();
    }

    /**
     * The response object is not read. Its arrival triggers the two posts. addressItem is non-null
     * here because onNextClick passed checkFormValid. The id is turned into a string by
     * concatenation. The bind data is posted before NextPageEvent, so the next page gets it before
     * the pager moves.
     */
    private void postBindEvents(BindGoodsExpressConfig goodsInfo) throws Exception {
        //填写单号
        EventBus.getDefault().post(new BindExpressEvent(sendCodeInput.getText().toString(), addressItem.getId() + "", expressCompany));
        //下一页
        EventBus.getDefault().post(new NextPageEvent());
    }

}
