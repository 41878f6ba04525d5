/*
 * Collects brand, gender, product name and size for a used pair of shoes, creates the product on
 * the server, then checks whether it may be listed and opens the condition screen. loadConfig
 * fetches a config whose titles, hints and warning tips drive every row of the form. The brand
 * comes back through onActivityResult, the size from SelectSizeDialogFragment, and the gender from
 * three radio buttons mapped by position to the config's gender list. submitProduct validates the
 * form, then chains createProduct, checkAuthByNumericId and getSkuSellSizeById, each success
 * handler starting the next call. The last step fills the shared SellSubmitHelper params before
 * opening OldProductProblemActivity_.
 */
package com.quaronia.main.shop.createproduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.BrandList;
import com.quaronia.main.shop.enumerable.CreateProConfig;
import com.quaronia.main.shop.enumerable.CreateProduct;
import com.quaronia.main.shop.enumerable.CreateProductRequest;
import com.quaronia.main.shop.enumerable.OldProductSizeData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.provider.ProductProvider;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.sellsize.OldProductProblemActivity_;
import com.quaronia.utils.SysUtilsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_old_shoes)
public class CreateOldShoesActivity extends TitledActivity {

    /**
     * Request code for ProBrandActivity_; onActivityResult handles only this code, so any other
     * result is ignored.
     */
    public static final int BRAND_REQUEST_CODE = 2000;

    @ViewById(R.id.ll_choose_brand)
    LinearLayout chooseBrandLayout;

    @ViewById(R.id.tv_brand)
    TextView brandView;

    @ViewById(R.id.tv_brand_name)
    TextView brandNameView;

    @ViewById(R.id.tv_sex)
    TextView genderView;

    @ViewById(R.id.rg_gender)
    RadioGroup genderGroup;

    @ViewById(R.id.tv_pro_name)
    protected TextView proNameView;

    @ViewById(R.id.et_pro_name)
    protected EditText proNameEdit;

    @ViewById(R.id.tv_size_title)
    TextView sizeTitleView;

    @ViewById(R.id.tv_size)
    TextView sizeView;

    @ViewById(R.id.root_view)
    LinearLayout rootView;

    @ViewById(R.id.scroll_view)
    ScrollView scrollView;

    @ViewById(R.id.tv_submit)
    TextView submitView;

    @ViewById(R.id.rb_male)
    protected RadioButton maleButton;

    @ViewById(R.id.rb_remale)
    protected RadioButton femaleButton;

    @ViewById(R.id.rb_gender)
    protected RadioButton unisexButton;

    /**
     * Null until the config request succeeds and showConfig stores it; the brand, size and submit
     * paths check for null or an empty tab category list before using it.
     */
    private CreateProConfig config;
    /**
     * Brand returned by ProBrandActivity_; it must be set before the size dialog opens or the
     * product is submitted.
     */
    private BrandList.ListBeanX.ListBean selectedBrand;
    /**
     * Gender id as text, taken from the config list position of the checked radio button; an empty
     * string means no gender is chosen, which both the size dialog and submitProduct reject.
     */
    private String selectedGenderId = "";

    /**
     * Cleared by resetSize whenever the brand or gender changes, because the size dialog is opened
     * for one brand and gender.
     */
    private OldProductSizeData.SizeList selectedSize;

    /**
     * Built from the created product in queryProductAuth and handed to SellSubmitHelper once sell
     * sizes load.
     */
    private SkuDetail skuDetail;


    @SuppressLint("CheckResult")
    @AfterViews
    public void initViews() {
        // The gender listeners are attached before loadConfig, so the checks that
        // setupGenderOptions makes once the config arrives already update selectedGenderId.
        initTitleBar();
        // Any touch on the scroll area hides the soft keyboard.
        scrollView.setOnTouchListener(CreateOldShoesActivity::onScrollTouch);

        maleButton.setOnCheckedChangeListener(this::onMaleChecked);
        femaleButton.setOnCheckedChangeListener(this::onFemaleChecked);
        unisexButton.setOnCheckedChangeListener(this::onUnisexChecked);

        loadConfig();
    }

    /**
     * The form stays hidden until this runs; config is stored before setupGenderOptions because
     * gender listeners fired from there read config.getGender().
     */
    private void showConfig(CreateProConfig config) throws Exception {
        this.config = config;
        setCenterTitle(config.title);
        scrollView.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);

        brandView.setText(config.getBrand().getTitle());
        brandNameView.setText(config.getBrand().getSubtitle());

        genderView.setText(config.getGender().getTitle());
        setupGenderOptions(config.getGender());

        proNameView.setText(config.getProductName().getTitle());
        proNameEdit.setHint(config.getProductName().getSubtitle());

        sizeTitleView.setText(config.getSize().getTitle());
        sizeView.setText(config.getSize().getSubtitle());
    }

    private void showToast(@StringRes int resId) {
        Toaster.show(resId);
    }

    private void showToastMessage(String msg) {
        Toaster.show(msg);
    }

    @SuppressLint("CheckResult")
    private void loadConfig() {
        // The "shoes" key selects which create-product config the server returns.
        addDisposable(ProductProvider.fetchCreateProductConfig("shoes")
                .subscribe(this::showConfig));
    }

    @Click({R.id.ll_choose_brand, R.id.tv_submit, R.id.ll_choose_size, R.id.root_view})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_brand:
                chooseBrand();
                break;
            case R.id.root_view:
                SysUtilsNew.hideSoftInput(this, rootView);
                break;
            case R.id.ll_choose_size:
                // The size dialog needs the first tab category plus a chosen brand and gender; a
                // missing config or empty category list is shown as a network error.
                if (config != null && config.getTabCategory() != null && config.getTabCategory().getList() != null && config.getTabCategory().getList().size() > 0) {
                    if (selectedBrand == null) {
                        Toaster.show(config.getBrand().getWarnTips());
                        return;
                    }
                    if (TextUtils.isEmpty(selectedGenderId)) {
                        Toaster.show(config.getGender().getWarnTips());
                        return;
                    }
                    // Only entry 0 of the tab category list is used, here, in chooseBrand and in
                    // the create request.
                    CreateProConfig.TabCategoryBean.ListBean category = config.getTabCategory().getList().get(0);
                    SelectSizeDialogFragment fragment = SelectSizeDialogFragment_.intentBuilder()
                            .categoryName(category.getCategoryNameEn())
                            .categoryId(category.getCategoryId())
                            .brandName(this.selectedBrand.getName())
                            .brandId(this.selectedBrand.getBrandId())
                            .genderId(selectedGenderId).build();
                    // The listener captures the fragment so onSizeSelected can dismiss it after a
                    // size is picked.
                    fragment.setOnSelectSizeListener(brandList -> onSizeSelected(fragment, brandList));
                    fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
                } else {
                    Toaster.show(R.string.network_error);
                }
                break;
            case R.id.tv_submit:
                submitProduct();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current brand, gender and size untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case BRAND_REQUEST_CODE:
                this.selectedBrand = data.getParcelableExtra("extra_brand_item");
                // Gender and size are reset only when the returned brand name differs from the
                // text shown; picking the same brand again keeps the current choices.
                if (!brandNameView.getText().toString().equals(this.selectedBrand.getName())) {
                    brandNameView.setText(this.selectedBrand.getName());
                    // 更新性别配置
                    CreateProConfig.GenderBean genderBean = this.selectedBrand.getGender();
                    // The config is updated before setupGenderOptions so that radio listeners
                    // fired during it read the new brand's gender list, not the old one.
                    config.setGender(genderBean);
                    setupGenderOptions(genderBean);
                    // 更新尺码配置
                    resetSize();
                }
                break;
        }
    }

    /**
     * 选择品牌
     */
    private void chooseBrand() {
        // Same config check as the size row; the brand list is opened for the first tab category.
        if (config != null && config.getTabCategory() != null && config.getTabCategory().getList() != null && config.getTabCategory().getList().size() > 0) {
            startActivityForResult(ProBrandActivity_.intentBuilder(this)
                    .categoryId(config.getTabCategory().getList().get(0).getCategoryId())
                    .get(), BRAND_REQUEST_CODE);
        } else {
            Toaster.show(R.string.network_error);
        }
    }

    /**
     * 尺码选择回调
     */
    private void onSizeSelected(SelectSizeDialogFragment fragment, OldProductSizeData.SizeList brandList) {
        // The size value plus a trailing space is substituted into the size_unit format string.
        sizeView.setText(String.format(getString(R.string.size_unit), brandList.size + " "));
        this.selectedSize = brandList;
        fragment.dismissAllowingStateLoss();
    }

    /**
     * 清除已选尺码
     */
    private void resetSize() {
        if (this.config != null) {
            // Restores the placeholder subtitle; before the config loads nothing happens, and no
            // size can have been chosen then.
            this.sizeView.setText(config.getSize().getSubtitle());
            this.selectedSize = null;
        }
    }


    @SuppressLint("CheckResult")
    private void submitProduct() {
        // Checks run in the order config, brand, gender, name, size; the first failure shows that
        // row's warning tip from the config and stops, and only a missing size also scrolls the
        // form to its bottom.
        if (config == null || config.getTabCategory() == null || config.getTabCategory().getList() == null || config.getTabCategory().getList().size() <= 0) {
            Toaster.show(R.string.network_error);
            return;
        }
        if (this.selectedBrand == null) {
            Toaster.show(config.getBrand().getWarnTips());
            return;
        }
        if (TextUtils.isEmpty(this.selectedGenderId)) {
            Toaster.show(config.getGender().getWarnTips());
            return;
        }
        // A name made only of spaces is rejected, while the request below sends the text as typed,
        // surrounding spaces included.
        if (TextUtils.isEmpty(proNameEdit.getText().toString().trim())) {
            Toaster.show(config.getProductName().getWarnTips());
            return;
        }
        if (this.selectedSize == null) {
            this.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            Toaster.show(config.getSize().getWarnTips());
            return;
        }
        // The loading dialog shown here is dismissed by onProductCreated or onCreateError.
        showLoading();
        // The chosen size is not part of this request; it is used only after creation, in
        // onSellSizeLoaded.
        CreateProductRequest request = new CreateProductRequest();
        request.setCategoryNameEn(config.getTabCategory().getList().get(0).getCategoryNameEn());
        request.setCategoryId(config.getTabCategory().getList().get(0).getCategoryId());
        request.setBrandName(this.selectedBrand.getName());
        request.setBrandId(this.selectedBrand.getBrandId());
        request.setProductName(proNameEdit.getText().toString());
        request.setGenderId(this.selectedGenderId);
        addDisposable(ProductProvider.createProduct(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductCreated, this::onCreateError));

    }

    /**
     * 商品创建成功回调
     *
     * @param product 创建新商品信息
     */
    private void onProductCreated(CreateProduct product) throws Exception {
        // The dialog is dismissed before the null check, so an empty result still clears it
        // without going on.
        dismissProgressDialogOnUi();
        if (product == null) {
            return;
        }
        queryProductAuth(product);
    }

    private void onCreateError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        if (throwable instanceof ApiRequestException) {
            ApiRequestException exception = (ApiRequestException) throwable;
            // Only server code 100402 shows the server's message; other ApiRequestException codes
            // show no toast, while any other error shows the generic retry toast.
            if (exception.code == 100402) {
                showToastMessage(exception.msg);
            }
        } else {
            showToast(R.string.operate_failed_and_try);
        }
    }

    /**
     * Maps gender list positions 0, 1 and 2 to maleButton, femaleButton and unisexButton; entries
     * past index 2 are never shown. A null or empty list hides the whole gender row and leaves
     * selectedGenderId as it was.
     */
    private void setupGenderOptions(CreateProConfig.GenderBean genderBean) {
        if (genderBean == null || genderBean.getList() == null || genderBean.getList().size() <= 0) {
            this.genderGroup.setVisibility(View.GONE);
            this.genderView.setVisibility(View.GONE);
            return;
        }
        this.genderView.setVisibility(View.VISIBLE);
        this.genderGroup.setVisibility(View.VISIBLE);

        // All three buttons are hidden first and re-shown below only for existing entries, so a
        // brand with fewer options hides the extra buttons.
        this.maleButton.setVisibility(View.GONE);
        this.femaleButton.setVisibility(View.GONE);
        this.unisexButton.setVisibility(View.GONE);

        int count = genderBean.getList().size();
        boolean checked = false;
        // Example: with list ids [1, 2] and selectedGenderId "2", the loop matches index 1 and
        // checks only femaleButton; with "5" nothing matches and the choice is cleared below.
        for (int index = 0; index < count; index++) {
            CreateProConfig.GenderBean.ListBeanX genderItem = genderBean.getList().get(index);
            // A single option is checked automatically, and selectedGenderId is set from entry 0
            // here because the listener does not fire when the button is already checked.
            if (count == 1) {
                this.selectedGenderId = String.valueOf(genderItem.getId());
                this.maleButton.setChecked(true);
                checked = true;
                break;
            } else if (String.valueOf(genderItem.getId()).equals(this.selectedGenderId)) {
                // When a button's state changes here, its listener re-reads the id from the same
                // position and clears the size.
                this.maleButton.setChecked(index == 0);
                this.femaleButton.setChecked(index == 1);
                this.unisexButton.setChecked(index == 2);
                checked = true;
                break;
            }
        }

        // No match means the earlier gender is not offered in this list, so both the radio group
        // and the stored id are cleared.
        if (!checked) {
            this.genderGroup.clearCheck();
            this.selectedGenderId = "";
        }

        // Labels come from the list names in position order, filled from the third entry down to
        // the first.
        if (count >= 3) {
            CreateProConfig.GenderBean.ListBeanX gender = genderBean.getList().get(2);
            this.unisexButton.setText(gender.getName());
            this.unisexButton.setVisibility(View.VISIBLE);
        }
        if (count >= 2) {
            CreateProConfig.GenderBean.ListBeanX gender = genderBean.getList().get(1);
            this.femaleButton.setText(gender.getName());
            this.femaleButton.setVisibility(View.VISIBLE);
        }
        if (count >= 1) {
            CreateProConfig.GenderBean.ListBeanX gender = genderBean.getList().get(0);
            this.maleButton.setText(gender.getName());
            this.maleButton.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void queryProductAuth(CreateProduct product) {
        // skuDetail is filled from the created product first so loadSellSize and onSellSizeLoaded
        // can reuse its id, cover and name.
        skuDetail = new SkuDetail();
        skuDetail.id = product.getGoodsId();
        skuDetail.cover = product.getCover();
        skuDetail.name = product.getName();
        // The catch covers only exceptions thrown while building the request chain; failures
        // during the request go to onAuthError.
        try {
            addDisposable(SneakerApiProvider.checkAuthByNumericId(product.getGoodsId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleAuthResult, this::onAuthError));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.operate_failed);
        }
    }


    /**
     * 检查商品鉴定结果
     *
     * @param authType 鉴定类型
     * @throws Exception 异常
     */
    @SuppressLint("CheckResult")
    private void handleAuthResult(Integer authType) throws Exception {
        // 0 goes on to load sell sizes, 206300 offers verification, and 206301 or any other value
        // shows the denial toast.
        switch (authType) {
            case 0: //没有拒绝鉴定
                loadSellSize();
                break;
            case 206300://需要认证
                this.showSellAuthDialog();
                break;
            case 206301://已拒绝鉴定不能挂单
            default:
                showToast(R.string.tip_error_sell_auth_deny);
                break;
        }
    }

    /**
     * 显示鉴定对话框
     */
    private void showSellAuthDialog() {
        // Only the positive button gets a listener, which starts certification through
        // onVerifyClick.
        AlertDialogHelper.builder(this)
                .setContent(getResources().getString(R.string.dialog_sell_auth_content))
                .setPositiveText(getResources().getString(R.string.go_verify))
                .setNegativeText(getResources().getString(R.string.cancel))
                .setPositiveListener(this::onVerifyClick)
                .show();
    }

    private void onAuthError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // AlertMsgException gets no toast here; every other error shows the generic failure toast.
        if (!(throwable instanceof AlertMsgException)) {
            showToast(R.string.operate_failed);
        }
    }

    private void loadSellSize() {
        addDisposable(SneakerApiProvider.getSkuSellSizeById(this.skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSellSizeLoaded, this::onSellSizeError));
    }

    private void onSellSizeLoaded(SkuSellSize sellSize) throws Exception {
        // The loaded sellSize is not read; its arrival only gates this step. SellSubmitHelper is a
        // shared singleton, so reset() is called before the new SKU and size are set on its
        // params.
        SkuSellLogHelper.setExist(false);
        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(this.skuDetail);
        SkuSellSize.SizePrice sizePrice = new SkuSellSize.SizePrice();
        // The chosen size id is text and is parsed to a long; a non-numeric id throws
        // NumberFormatException here.
        sizePrice.sizeId = Long.parseLong(this.selectedSize.id);
        sizePrice.size = this.selectedSize.size;
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        OldProductProblemActivity_.intent(CreateOldShoesActivity.this).withSpecialSize(true).start();
    }

    private void onSellSizeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        showToast(R.string.operate_failed);
    }

    private void onVerifyClick(View view) {
        CertifyHelper.startCertifyVerify(this, "sneaker");
    }

    /**
     * Static so it can be passed as a method reference; returning false lets the ScrollView still
     * handle the touch and scroll.
     */
    private static boolean onScrollTouch(View view, MotionEvent event) {
        SysUtilsNew.hideSoftInput(view.getContext(), view);
        return false;
    }

    /**
     * Each gender listener reads the id at its button's fixed position (0, 1 or 2) in the config's
     * current gender list and clears the size; unchecked events are ignored, so clearCheck leaves
     * the stored id alone.
     */
    private void onMaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedGenderId = String.valueOf(config.getGender().getList().get(0).getId());
            resetSize();
        }
    }

    private void onFemaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedGenderId = String.valueOf(config.getGender().getList().get(1).getId());
            resetSize();
        }
    }

    private void onUnisexChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedGenderId = String.valueOf(config.getGender().getList().get(2).getId());
            resetSize();
        }
    }
}
