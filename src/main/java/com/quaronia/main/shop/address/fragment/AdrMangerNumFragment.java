/*
 * A header that shows how many domestic and foreign addresses exist and lets the user pick one
 * kind. The counts come from AddressProvider.getAddressNum on an IO thread and are shown on the
 * main thread. Tapping a group posts an AddressEditEvent on the default EventBus. The request
 * starts after the views are bound, and it is disposed in onDestroyView so it cannot write to
 * released views.
 */
package com.quaronia.main.shop.address.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.enumerable.AddressNum;
import com.quaronia.main.shop.provider.AddressProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import events.AddressEditEvent;

@EFragment(R.layout.fragment_address_num)
public class AdrMangerNumFragment extends BaseFragment {

    @ViewById(R.id.tv_domestic_num)
    protected TextView domesticNumView;
    @ViewById(R.id.tv_foreign_num)
    protected TextView foreignNumView;

    private Disposable addressNumDisposable;

    @SuppressLint("CheckResult")
    private void loadAddressNum() {
        // The disposable is kept so that onDestroyView can cancel the request.
        addressNumDisposable = AddressProvider.getAddressNum()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAddressNum);
    }

    @Override
    public void onDestroyView() {
        if (addressNumDisposable != null) {
            addressNumDisposable.dispose();
            addressNumDisposable = null;
        }
        super.onDestroyView();
    }

    private void showAddressNum(AddressNum num) throws Exception {
        // Each count is written only when it is a non-empty run of digits. For example, "12" is
        // shown, but "" or "n/a" leaves the old text.
        if (num == null) {
            return;
        }
        if (!TextUtils.isEmpty(num.getInner()) && TextUtils.isDigitsOnly(num.getInner())) {
            domesticNumView.setText(num.getInner());
        }
        if (!TextUtils.isEmpty(num.getOuter()) && TextUtils.isDigitsOnly(num.getOuter())) {
            foreignNumView.setText(num.getOuter());
        }
    }

    @Click({R.id.layout_domestic, R.id.layout_foreign})
    public void onLayoutClick(View v) {
        switch (v.getId()) {
            case R.id.layout_domestic:
                // The event value is 0 for the domestic group and 1 for the foreign group.
                EventBus.getDefault().post(new AddressEditEvent(0));
                break;
            case R.id.layout_foreign:
                EventBus.getDefault().post(new AddressEditEvent(1));
                break;
        }
    }

    @AfterViews
    protected void initViews() {
        loadAddressNum();
    }
}
