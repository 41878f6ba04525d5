/*
 * Runs a screen for changing an order's delivery address. Once the views are injected, it requests
 * the change-address configuration using the five intent extras. It then fills in the product row,
 * order number, old address, new-address fields, notice and submit button from the returned
 * ModifyAddressInfo. The province, city and district fields hold the chosen region: they start
 * from the old address and are replaced by onAddressSelected after a pick in the region dialog. A
 * tap on the region fetches the address tree, keeps the allowed provinces on an io thread and
 * shows the dialog on the main thread. Submit requires all six values before sending, and on
 * success it may open linkUrl and then finishes.
 */
package com.quaronia.main.shop.customerservice;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.ModifyAddressInfo;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.address.view.AddressAreaDialogFragment;
import com.quaronia.main.shop.enumerable.Address;
import com.quaronia.main.shop.enumerable.AddressProvince;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.views.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_modify_address)
public class ModifyAddressActivity extends TitledActivity implements AddressAreaDialogFragment.OnAddressSelectedListener {

    @ViewById(R.id.btn_submit)
    Button submitButton;

    @ViewById(R.id.iv_product)
    SquareDraweeView productImage;

    @ViewById(R.id.tv_product_name)
    TextView productName;

    @ViewById(R.id.tv_size)
    TextView productSize;

    @ViewById(R.id.tv_price)
    TextView productPrice;

    @ViewById(R.id.rl_product)
    RelativeLayout productLayout;

    @ViewById(R.id.tv_order_id)
    TextView orderIdText;

    @ViewById(R.id.tv_old_title)
    TextView oldTitleText;

    @ViewById(R.id.tv_old_phone)
    TextView oldPhoneText;

    @ViewById(R.id.tv_old_name)
    TextView oldNameText;

    @ViewById(R.id.tv_old_address)
    TextView oldAddressText;

    @ViewById(R.id.tv_new_title)
    TextView newTitleText;

    @ViewById(R.id.tv_new_name)
    EditText newNameEdit;

    @ViewById(R.id.tv_new_phone)
    EditText newPhoneEdit;

    @ViewById(R.id.tv_new_area)
    TextView newAreaText;

    @ViewById(R.id.et_new_address)
    EditText newAddressEdit;

    @ViewById(R.id.tv_tip)
    TextView tipText;

    @Extra
    public String purchaseId;

    @Extra
    public String saleId;

    @Extra
    public String storageId;

    @Extra
    public String type;

    @Extra
    public String source;

    /**
     * Null until bindInfo receives a non-null response. Every click listener that reads it is
     * attached inside bindInfo after the assignment, so handlers never see it unset.
     */
    private ModifyAddressInfo info;
    /**
     * Built on the first dialog request and reused after that, so it keeps the provinces and
     * selected ids it was created with.
     */
    private AddressAreaDialogFragment areaDialog;
    /**
     * The three region fields start as empty strings, so submit rejects the form until a region
     * comes from the old address or from the dialog.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * 初始化信息
     */
    @AfterViews
    void initData() {
        // Runs after view injection because bindInfo writes to the injected views.
        loadModifyInfo();
    }

    /**
     * 加载修改地址相关信息
     */
    private void loadModifyInfo() {
        showLoading();
        // Both outcomes hide the loading shown above: bindInfo does it first, and onRequestError
        // does it on failure.
        addDisposable(CustomerServiceRequests.loadChangeAddressConfig(purchaseId, saleId,
                        storageId, type, source)
                .subscribe(this::bindInfo, this::onRequestError));
    }

    /**
     * 绑定页面信息
     */
    private void bindInfo(ModifyAddressInfo info) {
        dismissProgressDialogOnUi();
        // A null response leaves the page unfilled with no listeners attached, so no handler can
        // reach a null info.
        if (info == null) {
            return;
        }
        this.info = info;

        if (!TextUtils.isEmpty(info.title)) {
            setCenterTitle(this.info.title);
        }

        // Each binder reads this.info, which is why the assignment has to come before these calls.
        bindGoodInfo();
        bindOrderId();
        bindOldInfo();
        bindNewAddressFields();
        bindNoticeAndButton();
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodInfo() {
        final GoodInfo goodInfo = this.info.goodInfo;
        // Without goods info the product row is hidden and gets no click listener.
        if (goodInfo == null) {
            productLayout.setVisibility(View.GONE);
            return;
        }

        productLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(goodInfo.cover)) {
            this.productImage.setUri(Uri.parse(goodInfo.cover));
        }

        this.productName.setText(goodInfo.name);
        this.productSize.setText(goodInfo.size);
        // The price comes from the response itself, not from goodInfo.
        this.productPrice.setText(this.info.price);
        this.productLayout.setOnClickListener(view -> this.openGoodsLink(goodInfo, view));
    }

    /**
     * 绑定订单号
     */
    private void bindOrderId() {
        if (!TextUtils.isEmpty(this.info.orderNoText)) {
            this.orderIdText.setText(this.info.orderNoText);
        }
    }

    /**
     * 绑定原始地址
     */
    private void bindOldInfo() {
        // With no old-address block the old-address views keep their layout text.
        if (this.info.oldInfo == null) {
            return;
        }

        oldTitleText.setText(this.info.oldInfo.title);
        oldNameText.setText(this.info.oldInfo.address.getUsername());
        oldPhoneText.setText(this.info.oldInfo.address.getTelephone());
        oldAddressText.setText(this.info.oldInfo.address.getFullAddress());
    }

    /**
     * 绑定新地址
     */
    private void bindNewAddressFields() {
        if (this.info.newInfo == null) {
            return;
        }

        this.newTitleText.setText(this.info.newInfo.title);

        // Prefills name, phone and region from the old address and clears the detail field, so the
        // user has to type a new street address before submit will pass. Without an old address
        // the region label gets no click listener, so the region fields stay empty.
        if (this.info.oldInfo != null && this.info.oldInfo.address != null) {
            this.newNameEdit.setText(this.info.oldInfo.address.getUsername());
            this.newPhoneEdit.setText(this.info.oldInfo.address.getTelephone());

            this.province = this.info.oldInfo.address.getProvince();
            this.city = this.info.oldInfo.address.getCity();
            this.district = this.info.oldInfo.address.getArea();

            // For example, province "A", city "B" and district "C" produce the label "A B C", the
            // same format onAddressSelected uses.
            String area = String.format("%s %s %s", this.province, this.city, this.district);
            this.newAreaText.setText(area);
            this.newAreaText.setOnClickListener(view -> onAreaClick(view));

            this.newAddressEdit.setText("");
        }

        // bind filler hint
        ModifyAddressInfo.FillHint hint = this.info.newInfo.fillHint;
        // Each hint controls its own field: an empty hint disables the field and a non-empty hint
        // enables it and shows the hint text. With no fillHint the fields keep their enabled state
        // from the layout.
        if (hint != null) {
            if (TextUtils.isEmpty(hint.name)) {
                this.newNameEdit.setEnabled(false);
            } else {
                this.newNameEdit.setEnabled(true);
                this.newNameEdit.setHint(hint.name);
            }
            if (TextUtils.isEmpty(hint.phone)) {
                this.newPhoneEdit.setEnabled(false);
            } else {
                this.newPhoneEdit.setEnabled(true);
                this.newPhoneEdit.setHint(hint.phone);
            }
            if (TextUtils.isEmpty(hint.detail)) {
                this.newAddressEdit.setEnabled(false);
            } else {
                this.newAddressEdit.setEnabled(true);
                this.newAddressEdit.setHint(hint.detail);
            }
        }

        // move cursor to end of edittext
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> onEditFocusChange(v, hasFocus);
        // Only the name and phone fields move the cursor to the end on focus; the detail field
        // does not.
        this.newNameEdit.setOnFocusChangeListener(focusListener);
        this.newPhoneEdit.setOnFocusChangeListener(focusListener);
    }

    /**
     * 绑定提示和提交按钮
     */
    private void bindNoticeAndButton() {
        if (this.info.notice != null) {
            // The notice object formats tipText itself.
            this.info.notice.applyToView(this.tipText);
        }

        if (!TextUtils.isEmpty(this.info.buttonText)) {
            this.submitButton.setText(this.info.buttonText);
        }

        // The submit listener is attached whether or not the server sent button text.
        submitButton.setOnClickListener(view -> this.onSubmitClick(view));
    }

    /**
     * 提交成功后的处理
     */
    private void onSubmitSuccess(Integer res) {
        // Shows a toast, optionally routes to linkUrl, then closes. The route starts before
        // finish, so it still launches from this activity.
        ToastUtils.show("修改成功");
        String linkUrl = this.info.linkUrl;
        if (!TextUtils.isEmpty(linkUrl)) {
            Router.handleUrlWithContext(Uri.parse(linkUrl), this);
        }
        finish();
    }

    /**
     * 请求错误
     */
    private void onRequestError(Throwable t) {
        // Shared by the initial load and the submit request. It hides the loading indicator and
        // tells the user that the request failed, unless the server's message is already shown.
        dismissProgressDialogOnUi();
        if (!AppUtils.isUserFacingException(t)) {
            ToastUtils.show("网络异常，请稍后重试");
        }
    }

    /**
     * 点击地区事件
     */
    private void onAreaClick(View view) {
        this.fetchAddresses();
    }

    /**
     * 点击提交事件
     */
    private void onSubmitClick(View view) {
        this.submit();
    }


    /**
     * 商品链接
     */
    private void openGoodsLink(GoodInfo goodInfo, View view) {
        // skuUrl takes precedence. Otherwise a positive goods id opens the detail page built from
        // that id. With no skuUrl and an id of 0 or less, the tap does nothing.
        if (!TextUtils.isEmpty(this.info.skuUrl)) {
            Router.handleUrlWithContext(Uri.parse(this.info.skuUrl), this);
        } else if (goodInfo.id > 0) {
            Router.handleUrlWithContext(Router.sneakerDetailByIdUri("" + goodInfo.id), this);
        }
    }

    /**
     * 提交地址
     */
    private void submit() {
        String name = this.newNameEdit.getText().toString();
        String phone = this.newPhoneEdit.getText().toString();
        String addressDetail = this.newAddressEdit.getText().toString();
        // All six values must be non-empty; text is not trimmed, so a single space counts as
        // filled. For example, name "Li", phone "123", a full region and an empty detail stop here
        // with the toast.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(this.province)
                || TextUtils.isEmpty(this.city)
                || TextUtils.isEmpty(this.district)
                || TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show("请完善信息");
            return;
        }

        showLoading();
        // The id from the loaded info identifies the change, and type and source are sent back as
        // received in the intent.
        addDisposable(CustomerServiceRequests.saveChangeAddress(
                    this.info.id, name, phone,
                    this.province, this.city, this.district,
                    addressDetail, this.type, this.source)
                .subscribe(this::onSubmitSuccess, this::onRequestError));
    }

    /**
     * 获取地址信息
     */
    private void fetchAddresses() {
        // With no allowed ids from the server, a tap on the region does nothing.
        if (this.info.newInfo == null
                || this.info.newInfo.allowedIds == null
                || this.info.newInfo.allowedIds.isEmpty()) {
            return;
        }

        ShopRepository.getInstance().getAddress("")
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<Address>() {
                    @Override
                    public void onSuccess(Address address) {
                        // An empty province list ends here without showing the dialog.
                        if (null != address.getProvinces()
                                && !address.getProvinces().isEmpty()) {
                            loadAreas(address);
                        }
                    }

                });
    }

    /**
     * 加载可选区划并显示选择框
     */
    private void loadAreas(final Address address) {
        // Filtering runs on the io scheduler, and the dialog is shown on the main thread because
        // it uses the fragment manager.
        addDisposable(
                Observable.<ArrayList>create(emitter -> filterProvinces(address, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showAreaDialog)
            );
    }

    /**
     * 过滤出符合允许的区划数据
     */
    private void filterProvinces(final Address address, ObservableEmitter<ArrayList> emitter) throws Exception {
        // Returning without calling onNext emits nothing, so no dialog appears.
        if (null == address || null == address.getProvinces() || address.getProvinces().isEmpty()) {
            return;
        }

        ArrayList<AddressProvince> filterProvinces = new ArrayList<>();
        ArrayList<String> allowedIds = this.info.newInfo.allowedIds;
        for (AddressProvince p : address.getProvinces()) {
            if (null == p) {
                continue;
            }
            // Ids are compared as strings: a province with id 11 matches the allowed entry "11".
            if (allowedIds.contains(String.valueOf(p.getId()))) {
                filterProvinces.add(p);
            }
        }
        // If no province is allowed, nothing is emitted and the dialog stays closed.
        if (filterProvinces.isEmpty()) {
            return;
        }

        emitter.onNext(filterProvinces);
    }

    /**
     * 显示地址Dialog
     */
    private void showAreaDialog(ArrayList filteredProvinces) throws Exception {
        try {
            // Only the first call creates the dialog, using the preselected province, city and
            // area ids from newInfo. Later taps reuse it and ignore the newly filtered list.
            if (areaDialog == null) {
                ModifyAddressInfo.AddressFillInfo newInfo = this.info.newInfo;
                areaDialog = AddressAreaDialogFragment.newInstanceWithIds(filteredProvinces,
                        newInfo.selectedPid,
                        newInfo.selectedCid,
                        newInfo.selectedAid);
            }
            // Prevents a second show while the dialog is already open, such as after two quick
            // taps.
            if (!areaDialog.isDialogShowing()) {
                areaDialog.show(getSupportFragmentManager(), AddressAreaDialogFragment.TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * area callback
     * @param province 省
     * @param city 市
     * @param area 县
     */
    @Override
    public void onAddressSelected(String province, String city, String area) {
        // Stores the pick in the same fields that submit validates and sends.
        this.province = province;
        this.city = city;
        this.district = area;
        String areaText = String.format("%s %s %s", province, city, area);
        newAreaText.setText(areaText);
    }

    /**
     * 获取焦点后移动光标到最末处
     */
    private static void moveCursorToEnd(EditText editText) {
        // Moves the cursor only when it sits at position 0, so a position the user chose is kept.
        if (editText.getSelectionStart() == 0) {
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * When a field with text gains focus, the cursor move is posted to the view's queue so it runs
     * after the focus change has been handled.
     */
    private static void onEditFocusChange(View v, boolean hasFocus) {
        final EditText editText = (EditText) v;
        if (hasFocus
                && null != editText.getText()
                && !TextUtils.isEmpty(editText.getText().toString())) {
            editText.post(() -> moveCursorToEnd(editText));
        }
    }

}
