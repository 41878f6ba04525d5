/*
 * Lets the user enter a delivery address by typing, or by pasting text that the server splits into
 * name, phone, detail and area, and returns the saved address to the caller. The area comes from a
 * province list loaded from ShopRepository and picked in AddressAreaDialogFragment, which reports
 * back through onAddressSelected. Recognition, the dialog and validation all read and write the
 * shared province, city and district fields. Every input change reruns validateInput without
 * toasts to set the apply button's selected state. Tapping apply validates again with toasts and
 * submits, and a successful submit finishes with RESULT_OK.
 */
package com.quaronia.main.shop.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.address.view.AddressAreaDialogFragment;
import com.quaronia.main.shop.enumerable.Address;
import com.quaronia.main.shop.enumerable.AddressConf;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.AddressProvince;
import com.quaronia.main.shop.provider.AddressProvider;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.utils.UnsupportedCharFilter;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import phone.SimpleTextWatcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_address_fast_input)
@ActivityCenterTitleRes(R.string.address_fast_input)
public class AddressFastInputActivity extends TitledActivity implements AddressAreaDialogFragment.OnAddressSelectedListener {

    /**
     * Key under which the parcelable AddressItemData travels in the result intent.
     */
    public static final String EXTRA_ADDRESS_DATA = "extra_address_data";

    @ViewById(R.id.et_recognize)
    EditText recognizeEditText;
    @ViewById(R.id.tv_recognize)
    TextView recognizeTextView;

    @ViewById(R.id.et_name)
    protected EditText nameEditText;
    @ViewById(R.id.et_phone)
    protected EditText phoneEditText;
    @ViewById(R.id.tv_address_area)
    protected TextView addressAreaTextView;
    @ViewById(R.id.ll_add_address)
    protected LinearLayout addAddressLayout;
    @ViewById(R.id.tv_address_detail)
    protected EditText addressDetailEditText;
    @ViewById(R.id.cb_save)
    CheckBox saveCheckBox;


    @ViewById(R.id.tv_apply)
    TextView applyTextView;

    // 省 市 区的名称
    private String province;
    private String city;
    private String district;

    // 识别或提交后得到的地址对象
    private AddressItemData addressItemData;

    // 输入用户基本信息
    private String receiverName;
    private String receiverPhone;
    private String detailAddress;


    /**
     * Built once, on the first successful showAreaDialog, with the area selected at that moment;
     * later openings reuse the same instance.
     */
    private AddressAreaDialogFragment areaDialog;
    /**
     * Filled by loadAddressList. It is replaced only by a non-empty list, so a failed or empty
     * load keeps the previous list.
     */
    private ArrayList<AddressProvince> provinces = new ArrayList<>();
    /**
     * True from the start of an area request until doFinally runs resetLoading, so at most one
     * request runs at a time.
     */
    boolean loading = false;
    // Whether the running area request should open the dialog when it arrives.
    private boolean showDialogOnLoad = false;


    /**
     * Runs the full silent validation on every keystroke in the name, phone and detail fields.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateApplyState();
        }
    };

    private void initListener() {
        // 设置选择地址信息的点击事件
        addAddressLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                // With no provinces yet, a tap starts a load that opens the dialog when it
                // arrives. If a load is already running, that load opens the dialog instead.
                if (provinces == null || provinces.isEmpty()) {
                    loadAddressList(true);
                    return;
                }
                showAreaDialog();
            }
        });

        // 过滤不支持的字符
        InputFilter[] unsupportFilters = new InputFilter[1];
        // One filter instance is shared by all four fields.
        unsupportFilters[0] = new UnsupportedCharFilter();
        nameEditText.setFilters(unsupportFilters);
        phoneEditText.setFilters(unsupportFilters);
        addressDetailEditText.setFilters(unsupportFilters);
        recognizeEditText.setFilters(unsupportFilters);

        // 监听用户输入的内容，改变申请按钮的可用状态
        nameEditText.addTextChangedListener(textWatcher);
        phoneEditText.addTextChangedListener(textWatcher);
        addressDetailEditText.addTextChangedListener(textWatcher);

        // Checked by default; submitAddress sends the inverse of this box as its last argument.
        saveCheckBox.setChecked(true);

        // 提交
        applyTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                submitAddress();
            }
        });
    }

    private void submitAddress() {
        // Validating with toasts also refills receiverName, receiverPhone and detailAddress, which
        // the request below reads.
        if (!validateInput(true)) {
            return;
        }
        // The request runs on the io scheduler and reports on the main thread, and its
        // subscription is handed to addDisposable.
        addDisposable(AddressProvider.addAddressTemporary(
                receiverName, receiverPhone, province, city, district, detailAddress,
                "0", "", !saveCheckBox.isChecked())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    /**
     * Checks name, phone, area, detail text and detail length in that order, stops at the first
     * failure, and shows a toast only when isNeedToast is true. As a side effect it clears and
     * refills the three receiver fields, so after an early return the later ones stay null.
     * Example: a detail of "abcd" after trimming fails the length check with
     * address_detail_length_limit, while "abcde" passes.
     */
    private boolean validateInput(boolean isNeedToast) {
        receiverName = null;
        receiverPhone = null;
        detailAddress = null;
        receiverName = nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(receiverName)) {
            if (isNeedToast) {
                Toaster.show(getString(R.string.address_please_receiver));
            }
            return false;
        }

        receiverPhone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(receiverPhone)) {
            if (isNeedToast) {
                Toaster.show(getString(R.string.address_please_fill_phone));
            }
            return false;
        }

        // The label alone is not enough, because updateAreaText fills it with placeholder text
        // when nothing is chosen. All three area parts must be set as well.
        String addressInfo = addressAreaTextView.getText().toString().trim();
        if (TextUtils.isEmpty(addressInfo) || TextUtils.isEmpty(province) ||
                TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            if (isNeedToast) {
                Toaster.show(getString(R.string.address_please_choose_region));
            }
            return false;
        }
        detailAddress = addressDetailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            if (isNeedToast) {
                Toaster.show(getString(R.string.address_please_fill_address));
            }
            return false;
        }
        if (detailAddress.length() < 5) {
            if (isNeedToast) {
                Toaster.show(getString(R.string.address_detail_length_limit));
            }
            return false;
        }
        return true;
    }

    private void loadAddressList(boolean showDialog) {
        // The OR keeps a dialog request made while a load is already running, so that running load
        // opens the dialog when it lands.
        showDialogOnLoad |= showDialog;
        if (loading) {
            return;
        }
        // doFinally clears both flags when the request ends, so a pending dialog request lasts for
        // one load only.
        ShopRepository.getInstance().getAddress("")
                .compose(RxHelper.observableTransformer())
                .doFinally(this::resetLoading)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<Address>() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        loading = true;
                    }

                    @Override
                    public void onSuccess(Address dataResult) {
                        // An empty or missing list leaves both provinces and the dialog untouched.
                        if (dataResult.getProvinces() != null && !dataResult.getProvinces().isEmpty()) {
                            provinces.clear();
                            provinces.addAll(dataResult.getProvinces());
                            if (showDialogOnLoad) {
                                showAreaDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Runs from doFinally after success, error or disposal alike.
     */
    private void resetLoading() throws Exception {
        loading = false;
        showDialogOnLoad = false;
    }

    private void loadAddressConf() {
        ShopRepository.getInstance().getAddressConf()
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<AddressConf>() {
                    @Override
                    public void onSuccess(AddressConf conf) {
                        // The hint changes only when the server returns a non-empty one; otherwise
                        // the layout's own hint stays.
                        if (recognizeEditText != null && conf != null && !TextUtils.isEmpty(conf.getHint())) {
                            recognizeEditText.setHint(conf.getHint());
                        }
                    }
                });
    }

    private void setupRecognize() {
        loadAddressConf();
        recognizeTextView.setOnClickListener(this::onRecognizeClick);
        recognizeEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The recognize button is both enabled and selected exactly when the box holds
                // text.
                recognizeTextView.setEnabled(!TextUtils.isEmpty(s.toString()));
                recognizeTextView.setSelected(!TextUtils.isEmpty(s.toString()));
                updateApplyState();
            }
        });
    }

    private void onSubmitSuccess(AddressItemData addressItemData) throws Exception {
        // The server's copy of the address is what goes back to the caller.
        this.addressItemData = addressItemData;
        finishWithResult();
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        // Errors that are not ApiRequestException have no message here, so they fall back to the
        // generic text.
        String msg = throwable instanceof ApiRequestException ? ((ApiRequestException) throwable).msg : null;
        // API errors show their message; empty messages and other errors show a generic text.
        ToastUtils.show(TextUtils.isEmpty(msg) ? getResources().getString(R.string.operate_failed_and_try) : msg);
    }

    private void recognizeAddress() {
        if (recognizeEditText == null || recognizeEditText.getText() == null) {
            return;
        }
        String text = recognizeEditText.getText().toString();
        // An empty box sends no request.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ShopRepository.getInstance().getAddressItems(text)
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<AddressItemData>() {
                    @Override
                    public void onSuccess(AddressItemData addressData) {
                        if (addressData != null) {
                            addressItemData = addressData;
                            // Replaces the whole form, area included, with the recognized values.
                            fillFormFromData();
                            ToastUtils.show("已完成识别，请核对信息");
                            // setText in fillFormFromData already fires the text watchers, but
                            // those run before the area fields are set. This call validates again
                            // once province, city and district are in place.
                            updateApplyState();
                        }
                    }
                });
    }

    private void updateApplyState() {
        boolean isValid = validateInput(false);
        // Only the selected state changes. The button stays clickable, and submitAddress
        // revalidates with toasts.
        applyTextView.setSelected(isValid);
    }

    private void updateAreaText() {
        // Missing parts become empty strings. Example: with province set and city and district
        // null, the text is the province followed by two spaces, which trims to non-empty and is
        // shown in the dark color. With all three missing, the text is two spaces and the
        // placeholder is shown instead.
        String area = String.format("%s %s %s", (TextUtils.isEmpty(province) ? "" : province),
                (TextUtils.isEmpty(city) ? "" : city),
                (TextUtils.isEmpty(district) ? "" : district));
        if (!TextUtils.isEmpty(area.trim())) {
            addressAreaTextView.setText(area);
            addressAreaTextView.setTextColor(Color.parseColor("#333333"));
        } else {
            addressAreaTextView.setText("请选择所在地区");
            addressAreaTextView.setTextColor(Color.parseColor("#C5C5C5"));
        }
    }

    /**
     * Null text values become empty fields. Province, city and district are copied as they are,
     * null included, and updateAreaText copes with null.
     */
    private void fillFormFromData() {

        if (addressItemData == null) {
            return;
        }

        // 回显地址信息
        String name = TextUtils.isEmpty(addressItemData.getUsername()) ? "" : addressItemData.getUsername();
        nameEditText.setText(name);
        String phone = TextUtils.isEmpty(addressItemData.getTelephone()) ? "" : addressItemData.getTelephone();
        phoneEditText.setText(phone);

        String addressDetail = TextUtils.isEmpty(addressItemData.getAddress()) ? "" : addressItemData.getAddress();
        addressDetailEditText.setText(addressDetail);

        province = addressItemData.getProvince();
        city = addressItemData.getCity();
        district = addressItemData.getArea();

        updateAreaText();
    }

    private void finishWithResult() {
        // Without an address the activity stays open.
        if (addressItemData == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the address under EXTRA_ADDRESS_DATA from a RESULT_OK intent.
        bundle.putParcelable(EXTRA_ADDRESS_DATA, addressItemData);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showAreaDialog() {
        if (provinces != null && !provinces.isEmpty()) {
            try {
                // Created only once, so its initial selection is the area chosen before the first
                // opening.
                if (areaDialog == null) {
                    areaDialog = AddressAreaDialogFragment.newInstanceWithNames(provinces, province, city, district);
                }

                // Skips showing while the dialog is already up, so repeated taps do not stack it.
                if (!areaDialog.isDialogShowing()) {
                    areaDialog.show(getSupportFragmentManager(), AddressAreaDialogFragment.TAG);
                }

            } catch (Exception e) {
                // Any exception while building or showing the dialog is printed and ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs once the views are bound. It fills the form from any address already held, wires the
     * listeners, sets up recognition and preloads the province list without opening the dialog.
     */
    @AfterViews
    protected void initViews() {
        fillFormFromData();
        initListener();
        setupRecognize();
        loadAddressList(false);
    }

    /**
     * Called by the area dialog with the chosen names, which replace the current area; the label
     * and button state are then refreshed.
     */
    @Override
    public void onAddressSelected(String province, String city, String district) {
        AddressFastInputActivity.this.province = province;
        AddressFastInputActivity.this.city = city;
        AddressFastInputActivity.this.district = district;
        updateAreaText();
        updateApplyState();
    }

    private void onRecognizeClick(View view) {
        recognizeAddress();
    }

}
