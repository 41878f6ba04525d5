/*
 * Collects a futures bid form: price input, time limit, shipping address and the buyer agreement
 * checkbox, and shows the deposit, fees and total that follow from the entered price. Each price
 * edit flows through onPriceChanged into updateAmount, which recomputes the deposit with the bid
 * info's deposit rule, reports it to the parent callback and refreshes the fee and total views.
 * prepareData must run before bid, because bid checks the time item and address in the shared
 * BidManager params, and prepareData fills those from this form. Address changes come back through
 * onActivityResult from the address list or the address edit screen.
 */
package com.quaronia.main.shop.bid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.address.AddressEditActivity_;
import com.quaronia.main.shop.address.SkuAddressListActivity_;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import unnamed.BidManager;
import com.quaronia.main.shop.enumerable.BidType;
import unnamed.DepositManager;
import unnamed.DialogBuilder;
import unnamed.ErrorLogger;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.main.router.Router;
import unnamed.OptionPicker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.main.views.ToastUtils;

/**
 * 期货订单填写
 */
@EFragment
public class BidFuturesItemFragment extends BidItemBaseFragment {

    @ViewById
    protected NiceEmojiEditText priceInput;         // 价格输入框
    @ViewById
    protected TextView depositUnit;                 // 保证金单位
    @ViewById
    protected TextView depositInfo;                 // 保证金文字
    @ViewById
    protected TextView depositNum;                  // 保证金金额
    @ViewById
    protected NiceEmojiTextView expressTip;         // 转运公司
    @ViewById
    protected FeeView feeView;
    @ViewById
    protected TextView amountNum;
    @ViewById
    protected TextView timeLimit;

    @ViewById
    protected TextView addAddressView;
    @ViewById
    protected NiceEmojiTextView userName;
    @ViewById
    protected TextView userPhone;
    @ViewById
    protected NiceEmojiTextView userLocation;
    @ViewById
    protected NiceEmojiTextView bidInfoText;

    @ViewById
    protected CheckBox agreeCheckBox;

    /**
     * 当前选择的时间
     */
    private SkuBidInfo.TimeItem timeItem;
    @FragmentArg
    public String from;
    @FragmentArg
    protected SkuBidInfo.Info skuBidInfo;
    @FragmentArg
    protected SkuBidInfo.CommonInfo commonInfo;

    /**
     * Address used for the bid. refreshAddress sets it only when name, phone and address are all
     * present, otherwise it is null.
     */
    private AddressItemData address;

    @AfterViews
    protected void setupViews() {
        // Any exception here is logged, and the remaining setup steps are skipped.
        try {
            depositNum.setTypeface(titleTypeface);
            amountNum.setTypeface(titleTypeface);

            // The agreement state is restored from the persisted sku_buy_agree flag, the same key
            // that onAgreeChanged writes.
            agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("sku_buy_agree", false));

            setPriceHint(skuBidInfo.priceHint);
            // Deposit views are shown only when this is not an immediate bid.
            updateDepositVisibility(!skuBidInfo.bidNow);
            feeView.setData(skuBidInfo.fees, 0.0);

            // Without a configured default time item, the label is cleared and timeItem stays
            // null, so bid will later ask for a time limit.
            if (skuBidInfo.timeConfig != null && skuBidInfo.timeConfig.defaultItem != null) {
                showTimeLimit(skuBidInfo.timeConfig.defaultItem);
            } else {
                showTimeLimit(null);
            }
            refreshAddress(skuBidInfo.address);
            bidInfoText.setText(skuBidInfo.bidInfo);

            if (skuBidInfo.expressInfo != null) {
                skuBidInfo.expressInfo.bindTo(expressTip);
                expressTip.setVisibility(View.VISIBLE);
            } else {
                expressTip.setVisibility(View.GONE);
            }
            // Starting from price 0 fills the deposit, fee and total views before any input.
            updateAmount(0);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @TextChange
    protected void onPriceChanged() {
        try {
            long num = getCurrentPrice();
            // A price that parses to zero but is not empty, for example "0" or "00", is cleared,
            // and clearing it fires the text watcher, which runs this method again with empty
            // text. A value such as "007" parses to 7 and is kept.
            if (num == 0 && !TextUtils.isEmpty(priceInput.getText())) {
                priceInput.setText("");
            }
            // The title typeface is used only while there is text, so the hint keeps the default
            // face.
            if (!TextUtils.isEmpty(priceInput.getText())) {
                priceInput.setTypeface(titleTypeface);
            } else {
                priceInput.setTypeface(null);
            }
            updateAmount(num);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    @Click
    protected void onExpressTipClick() {
        if (skuBidInfo != null && !TextUtils.isEmpty(skuBidInfo.expressUrl)) {
            Router.handleUrlWithContext(Uri.parse(skuBidInfo.expressUrl), getContext());
        }
    }

    @Click
    protected void onTimeLimitClick() {
        try {
            List<SkuBidInfo.TimeItem> timeItems = skuBidInfo != null && skuBidInfo.timeConfig != null ? skuBidInfo.timeConfig.items : null;
            if (timeItems != null && !timeItems.isEmpty()) {
                // Slot 0 holds the picker title, so item i sits at index i + 1; with items A and
                // B, the array is title, A, B.
                String[] items = new String[timeItems.size() + 1];
                items[0] = getString(R.string.title_select_time_limit);

                int i = 1;
                for (SkuBidInfo.TimeItem item : timeItems) {
                    items[i] = item.title;
                    ++i;
                }

                OptionPicker.show(getActivity(), getActivity(), items, view -> {
                    Object tag = view.getTag();
                    // The tag is the tapped row's index in the array above. Row 0 is the title
                    // row, and tapping it returns without dismissing the picker.
                    int pos = (int) tag;
                    if (pos == 0) { // close
                        return;
                    }

                    // Subtracting one maps the row back to the list: tapping B gives tag 2, pos 1,
                    // and timeItems.get(1) is B.
                    if (--pos >= 0 && pos < timeItems.size()) {
                        showTimeLimit(timeItems.get(pos));
                    }

                    OptionPicker.dismiss();
                }, true);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onUserInfoClick() {
        // The current address id and the size id from the shared bid params go to the address
        // list, whose choice returns as request 101.
        AddressItemData addressItemData = skuBidInfo.address;
        SkuBuySize.SizePrice sizePrice = BidManager.getInstance().getParams().getSizePrice();
        if (skuBidInfo != null && sizePrice != null && addressItemData != null) {
            Intent intent = SkuAddressListActivity_.intentBuilder(getContext())
                    .adrId(addressItemData.getId()).addressType(1)
                    .sizePriceId(sizePrice.sizeId).get();
            startActivityForResult(intent, 101);
        }
    }


    @Click
    protected void onAddAddressClick() {
        SkuBuySize.SizePrice sizePrice = BidManager.getInstance().getParams().getSizePrice();
        if (skuBidInfo != null && sizePrice != null) {
            // Opens the address editor with addressType 1 and isDefault 0; the new address returns
            // as request 102.
            Intent intent = AddressEditActivity_.intent(getContext())
                    .addressType(1)
                    .isDefault(0).get();
            startActivityForResult(intent, 102);
        }
    }

    @CheckedChange
    protected void onAgreeChanged(CompoundButton btn, boolean isChecked) {
        // Every toggle is persisted, including those from syncAgreed and onAgreeRowClick, since
        // both go through setChecked.
        LocalDataPrvdr.set("sku_buy_agree", isChecked);
    }

    @Click
    protected void onAgreeRowClick() {
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    @Click
    protected void onAgreeInfoClick() {
        if (commonInfo != null && !TextUtils.isEmpty(commonInfo.agreementUrl)) {
            Router.handleUrlWithContext(Uri.parse(commonInfo.agreementUrl), getContext());
        }
    }


    private void setPriceHint(String text) {
        // The hint is replaced only while the field is empty; an empty hint text falls back to a
        // fixed Chinese prompt.
        if (priceInput == null || TextUtils.isEmpty(priceInput.getText().toString())) {
            if (TextUtils.isEmpty(text)) {
                text = "请输入价格";
            }
            SpannableString priceHint = new SpannableString(text);
            // The hint is drawn at 12 dip, whatever size the input text uses.
            priceHint.setSpan(new AbsoluteSizeSpan(12, true), 0, priceHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceInput.setTypeface(null);
            priceInput.setHint(priceHint);
        }
    }

    private void updateDepositVisibility(boolean isVisible) {
        // Besides toggling the three views, the flag is stored in the shared DepositManager
        // deposit state.
        DepositManager.getInstance().getDepositState().setVisible(isVisible);
        if (isVisible) {
            depositInfo.setVisibility(View.VISIBLE);
            depositUnit.setVisibility(View.VISIBLE);
            depositNum.setVisibility(View.VISIBLE);
        } else {
            depositInfo.setVisibility(View.GONE);
            depositUnit.setVisibility(View.GONE);
            depositNum.setVisibility(View.GONE);
        }
    }

    private void showTimeLimit(SkuBidInfo.TimeItem timeItem) {
        // A null item clears both the label and the stored selection.
        timeLimit.setText(timeItem == null ? "" : timeItem.title);
        this.timeItem = timeItem;
    }

    private void updateAmount(double num) {
        if (skuBidInfo != null) {
            // The deposit comes from the bid info's deposit rule for this price and is shown
            // rounded to one decimal.
            double deposit = skuBidInfo.depositRule.calculate(num);
            depositNum.setText(formatNum(deposit));

            // 通知上层改变保证金
            if (callback != null) {
                callback.onDepositChanged(deposit);
            }

            // The fee view gets the raw price, while the total shown below is the price with all
            // fees applied.
            feeView.updatePrice(num);
            double amount = getTotalPrice(num);
            amountNum.setText(formatNum(amount));
        }
    }

    /**
     * For a price of 1000 with one INCREASE fee computing 50 and one DECREASE fee computing 30,
     * the result is 1020.0. With no fees, or no bid info, the price itself comes back.
     */
    public double getTotalPrice(double num) {
        List<SkuSellInfo.Fee> fees = skuBidInfo == null ? null : skuBidInfo.fees;
        if (fees != null && fees.size() > 0) {
            // every fee is computed on the entered price, not on the running total
            double total = num;
            for (SkuSellInfo.Fee fee : fees) {
                // Fee types other than INCREASE and DECREASE leave the total unchanged.
                switch (fee.feeType) {
                    case INCREASE:
                        total += fee.computeFee(num);
                        break;
                    case DECREASE:
                        total -= fee.computeFee(num);
                        break;
                    default:
                        break;
                }
            }
            num = total;
        }
        // The value is rounded to one decimal through formatNum and parsed back, which works
        // because formatNum always writes a dot as the decimal separator.
        return Double.valueOf(formatNum(num));
    }

    @Override
    public double getCurrentDeposit() {
        // Recomputed from the current input rather than read from the deposit view, then rounded
        // like the displayed value.
        double deposit = skuBidInfo.depositRule.calculate(getCurrentPrice());
        return Double.valueOf(formatNum(deposit));
    }

    public long getCurrentPrice() {
        String priceStr = priceInput.getText().toString();
        // An empty field counts as 0; any other text is parsed with Long.valueOf, which throws on
        // text that is not a whole number.
        return TextUtils.isEmpty(priceStr) ? 0 : Long.valueOf(priceStr);
    }

    @Override
    public void prepareData() {
        // Writes this form's state into the shared BidManager params. bid reads the time item and
        // address back from those params, so this must run first for its checks to reflect the
        // form.
        BidManager.BidParamsBuilder builder = BidManager.getInstance().getParams();
        long price = getCurrentPrice();
        builder.setPrice(price);
        builder.setTotalPrice(getTotalPrice(price));
        builder.setAddress(address);
        builder.setTimeItem(timeItem);
        builder.setBidType(BidType.BID_FUTURES);
        builder.setBidNow(skuBidInfo.bidNow);
        builder.setFlag(false);
    }

    @Override
    public void bid() {
        // The checks run in a fixed order, and only the first failure is reported: missing bid
        // info, non-positive price, negative total after fees, unchecked agreement, missing time
        // limit, missing address.
        try {
            if (skuBidInfo == null) {
                ToastUtils.show(getContext(), "获取求购信息错误");
            } else if (getCurrentPrice() <= 0) {
                toast(R.string.sell_detail_input_price);
            } else if (getTotalPrice(getCurrentPrice()) < 0) {
                toast(R.string.sell_detail_income_unavailable);
            } else if (!agreeCheckBox.isChecked()) {
                ToastUtils.show(getContext(), "需同意《买家须知》才能提交订单");
            } else if (BidManager.getInstance().getParams().getTimeItem() == null) {
                DialogBuilder.with(getContext())
                        .setMessage("请输入求购时限")
                        .setPositiveText(getString(R.string.i_know))
                        .setOnPositiveClickListener(new DialogBuilder.DialogDismissListener()).show();
            } else if (BidManager.getInstance().getParams().getAddress() == null) {
                DialogBuilder.with(getContext())
                        .setMessage("请输入地址信息")
                        .setPositiveText(getString(R.string.i_know))
                        .setOnPositiveClickListener(new DialogBuilder.DialogDismissListener()).show();
            } else {
                // An immediate bid asks for confirmation, showing the entered price; any other bid
                // is submitted directly.
                if (skuBidInfo.bidNow) {
                    DialogBuilder.with(getContext())
                            .setMessage(String.format(getString(R.string.title_sure_to_bid_now), String.valueOf(getCurrentPrice())))
                            .setPositiveText(getString(R.string.ok))
                            .setNegativeText(getString(R.string.cancel))
                            .setOnPositiveClickListener(v -> {
                                this.submitBid();
                            })
                            .setOnNegativeClickListener(new DialogBuilder.DialogDismissListener()).show();
                } else {
                    this.submitBid();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void syncAgreed(boolean agree) {
        agreeCheckBox.setChecked(agree);
    }

    public void refreshAddress(AddressItemData addressItemData) {
        // An address missing a name, phone or address line is treated like no address: the details
        // are hidden, the add prompt is shown and the stored address is cleared.
        if (addressItemData == null
                || TextUtils.isEmpty(addressItemData.getUsername())
                || TextUtils.isEmpty(addressItemData.getTelephone())
                || TextUtils.isEmpty(addressItemData.getAddress())) {
            userName.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            userLocation.setVisibility(View.GONE);

            addAddressView.setText(R.string.add_your_international_address);
            addAddressView.setVisibility(View.VISIBLE);

            this.address = null;

        } else {
            userName.setText(getString(R.string.receiver) + addressItemData.getUsername());

            userPhone.setText(addressItemData.getTelephone());

            userLocation.setText(addressItemData.getFullAddress());

            userName.setVisibility(View.VISIBLE);
            userPhone.setVisibility(View.VISIBLE);
            userLocation.setVisibility(View.VISIBLE);
            addAddressView.setVisibility(View.GONE);
            this.address = addressItemData;
        }
    }

    private void submitBid() {
        // Submit stays disabled while the request runs. onError, onFinish and onPriceInvalid each
        // enable it again, while onSuccess does nothing here.
        if (callback != null) {
            callback.setSubmitEnabled(false);
        }
        BidManager.getInstance().submit(new BidManager.BidCallback() {
            @Override
            public void onSuccess(SkuBuyResult buyResult) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Only failures are sent to analytics from this fragment, with isSuccess false.
                logPay(from, false);
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }

            @Override
            public void onPriceInvalid() {
                // An invalid price moves focus back to the price field and opens the keyboard so
                // it can be corrected.
                priceInput.requestFocus();
                SysUtilsNew.showSoftInput(getContext(), priceInput);
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current address as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        AddressItemData addressItemData;
        switch (requestCode) {
            case 101://从地址列表选地址
                if (data != null && data.hasExtra("extra_address_data")) {//选择地址
                    addressItemData = data.getParcelableExtra("extra_address_data");
                    // An address with id 0 is treated as no address and clears the form's address.
                    if (addressItemData != null && addressItemData.getId() != 0) {
                        refreshAddress(addressItemData);
                    } else {
                        refreshAddress(null);
                    }
                } else {
                    // Without the address extra, the current address is kept.
                    return;
                }
                break;
            case 102:
                // An address returned from the editor is handled the same way as request 101.
                if (data != null && data.hasExtra("extra_address_data")) {//添加新地址
                    addressItemData = data.getParcelableExtra("extra_address_data");
                    if (addressItemData != null && addressItemData.getId() != 0) {
                        refreshAddress(addressItemData);
                    } else {
                        refreshAddress(null);
                    }
                } else {
                    return;
                }
                break;
            default:
        }
    }

}
