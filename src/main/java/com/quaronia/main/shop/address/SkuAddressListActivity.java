/*
 * Lets the user pick a shipping address and hands it back to the caller as an AddressItemData
 * under EXTRA_ADDRESS_DATA. Addresses are fetched by AddressProvider, by stock when stockId is set
 * and by type otherwise, on an IO thread, and shown on the main thread in onStart and onRestart. A
 * pick leaves the screen through setResultAndFinish, which posts AddressChangedEvent, sets the
 * result and finishes. The picks are an item tap, an address sent back by the fast-input screen,
 * or back/return, which returns the entry whose id is adrId. The action button opens
 * AddressManagerActivity on its list fragment.
 */
package com.quaronia.main.shop.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.address.adapter.SkuAddressAdapter;
import com.quaronia.main.shop.address.view.AddressItemDecoration;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.ManageAddressListData;
import com.quaronia.main.shop.provider.AddressProvider;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import orderupdate.AddressChangedEvent;

/**
 * sku地址列表
 */
@EActivity(R.layout.activity_sku_address_select)
@SuppressLint("Registered")
@ActivityCenterTitleRes(R.string.address_choose)
public class SkuAddressListActivity extends TitledActivity {

    /**
     * Key for the returned address; also the key read from the fast-input screen's result.
     */
    public static final String EXTRA_ADDRESS_DATA = "extra_address_data";

    /**
     * onActivityResult acts only on results carrying this request code.
     */
    public static final int REQUEST_FAST_INPUT = 0x101;

    @ViewById(R.id.rv_address)
    protected RecyclerView addressList;
    @ViewById(R.id.tv_blank)
    protected TextView blankView;
    @ViewById(R.id.tv_fast_input)
    protected TextView fastInputView;

    @Extra
    int type;

    @Extra
    int adrId;

    /**
     * -1 means no stock; loadAddresses queries by stock for any value >= 0, including 0.
     */
    @Extra
    long stockId = -1;

    private SkuAddressAdapter adapter;
    /**
     * Set by the first non-null load; it decides whether back/return reports RESULT_OK or 0.
     */
    private boolean loaded = false;

    /**
     * Does nothing when adrId is 0. Otherwise all rows are scanned and the last one with a
     * matching id wins; with no match an empty AddressItemData is returned. Example: adrId 5, rows
     * with ids 3 and 5 loaded gives row 5 with RESULT_OK; before any load it gives an empty item
     * with code 0, the value of RESULT_CANCELED.
     */
    private void returnSelectedAddress() {
        if (adrId != 0) {
            AddressItemData selected = null;
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
                    if (adapter.getItem(i).getId() == adrId) {
                        selected = adapter.getItem(i);
                    }
                }
            }
            if (selected == null) {
                selected = new AddressItemData();
            }
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_ADDRESS_DATA, selected);
            result.putExtras(bundle);
            setResultAndFinish(loaded ? Activity.RESULT_OK : 0, result, selected);
        }

    }

    /**
     * 显示sku地址列表
     */
    private void showAddressList(ManageAddressListData addressData) throws Exception {
        // A null result leaves the list and the loaded flag unchanged.
        if (addressData == null) {
            return;
        }
        loaded = true;
        // The adapter is cleared so rows from an earlier load do not remain under the blank view.
        if (addressData.getAddressList() == null || addressData.getAddressList().isEmpty()) {
            adapter.clear();
            blankView.setVisibility(View.VISIBLE);
            addressList.setVisibility(View.GONE);
        } else {
            blankView.setVisibility(View.GONE);
            addressList.setVisibility(View.VISIBLE);
            adapter.update(addressData.getAddressList());
        }
    }

    private void onItemClicked(int pos, AddressItemData addressItem) {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ADDRESS_DATA, addressItem);
        result.putExtras(bundle);
        setResultAndFinish(Activity.RESULT_OK, result, addressItem);
    }

    private void loadAddresses() {
        // stockId >= 0 picks the by-stock query; the call runs on IO, results arrive on the main
        // thread, and the subscription is handed to addDisposable.
        Single<ManageAddressListData> single = stockId >= 0 ? AddressProvider.getAddressByStock(type, stockId) :
                AddressProvider.getAddressList(type);
        this.addDisposable(single.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> showAddressList(s), e -> logError(e)));
    }

    /**
     * The event is posted before the result is set, whatever the result code, so subscribers learn
     * of the address even with code 0.
     */
    private void setResultAndFinish(int resultCode, Intent result, AddressItemData addressItem) {
        EventBus.getDefault().post(new AddressChangedEvent(addressItem));
        setResult(resultCode, result);
        finish();
    }

    private SkuAddressAdapter.SkuItemClickListener itemClickListener = (pos, data) -> onItemClicked(pos, data);

    @Override
    public void onReturnClick() {
        super.onReturnClick();
        returnSelectedAddress();
    }

    @Override
    protected void onActionButtonClick() {
        super.onActionButtonClick();
        // Opens the manager straight at its list fragment, passing this screen's type along.
        startActivity(AddressManagerActivity_.intentBuilder(this)
                .type(type)
                .enterType(AddressManagerActivity.Type.LIST_FRAGMENT)
                .get());
    }

    @Click(R.id.tv_fast_input)
    protected void onFastInputClicked() {
        startActivityForResult(AddressFastInputActivity_.intentBuilder(this).get(), REQUEST_FAST_INPUT);
    }

    @AfterViews
    protected void initViews() {
        setActionText(getResources().getString(R.string.address_manage));
        addressList.setItemAnimator(new DefaultItemAnimator());
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.addItemDecoration(new AddressItemDecoration());
        adapter = new SkuAddressAdapter();
        adapter.setItemClickListener(itemClickListener);
        addressList.setAdapter(adapter);
        // Fast input is offered only when type is 0.
        if (type == 0) {
            fastInputView.setVisibility(View.VISIBLE);
        } else {
            fastInputView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold, and the extra must be an AddressItemData, before it is
        // forwarded as this activity's own result.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FAST_INPUT && data != null &&
                data.hasExtra(EXTRA_ADDRESS_DATA)) {
            Parcelable parcelable = data.getParcelableExtra(EXTRA_ADDRESS_DATA);
            if (parcelable instanceof AddressItemData) {
                Intent result = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(EXTRA_ADDRESS_DATA, (AddressItemData) parcelable);
                result.putExtras(bundle);
                setResultAndFinish(Activity.RESULT_OK, result, (AddressItemData) parcelable);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The selected address is returned and finish requested before the key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelectedAddress();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Android calls onStart right after onRestart, so a return to this screen loads twice.
        super.onRestart();
        loadAddresses();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading on each start shows edits made in the address manager once it closes.
        loadAddresses();
    }

    /**
     * Declared to throw Exception so it fits RxJava's error Consumer; the error is only logged,
     * and the list keeps its last contents.
     */
    private static void logError(Throwable e) throws Exception {
        Log.e("SkuAddressListActivity", e.toString());
    }
}
