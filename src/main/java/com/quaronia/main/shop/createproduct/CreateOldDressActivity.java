/*
 * Collects category, brand, gender, product name and size for a second-hand clothes listing,
 * creates the product, then hands off to the next sell step. loadConfig fetches the form config,
 * and applyConfig fills the labels and category grid and seeds per-category brand and gender maps.
 * Category clicks, brand-picker results and gender button checks update selectedBrand, shownGender
 * and selectedGender, and clear the chosen size through resetSize. submit validates the form,
 * creates the product and calls checkSellAuth. An auth status of 0 loads sizes, stores the sku and
 * chosen size in the SellSubmitHelper singleton and starts OldProductProblemActivity_.
 */
package com.quaronia.main.shop.createproduct;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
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
import com.quaronia.main.shop.createproduct.adapter.TabCategoryAdapter;
import com.quaronia.main.shop.provider.ProductProvider;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.shop.sellsize.OldProductProblemActivity_;
import com.quaronia.utils.SysUtilsNew;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 二手卖出
 */
@EActivity(R.layout.activity_create_old_dress)
public class CreateOldDressActivity extends TitledActivity {
    /**
     * The constant REQUEST_CODE_BRAND.
     */
    public static final int REQUEST_CODE_BRAND = 2000;
    @ViewById(R.id.tv_category)
    TextView tvCategory;
    @ViewById(R.id.gv_category)
    GridView gvCategory;

    @ViewById(R.id.ll_choose_brand)
    LinearLayout llChooseBrand;
    @ViewById(R.id.tv_brand)
    TextView tvBrand;
    @ViewById(R.id.tv_brand_name)
    TextView tvBrandName;

    @ViewById(R.id.tv_sex)
    TextView tvSex;
    @ViewById(R.id.rg_gender)
    RadioGroup rgGender;

    @ViewById(R.id.tv_pro_name)
    protected TextView tvProName;
    @ViewById(R.id.et_pro_name)
    protected EditText etProName;

    @ViewById(R.id.tv_size_title)
    TextView tvSizeTitle;
    @ViewById(R.id.tv_size)
    TextView tvSize;

    @ViewById(R.id.root_view)
    LinearLayout rootView;
    @ViewById(R.id.scroll_view)
    ScrollView scrollView;
    @ViewById(R.id.tv_submit)
    TextView tvSubmit;


    @ViewById(R.id.rb_male)
    protected RadioButton rbMale;
    @ViewById(R.id.rb_remale)
    protected RadioButton rbFemale;
    @ViewById(R.id.rb_gender)
    protected RadioButton rbGender;

    /**
     * Stays null until applyConfig runs; while null, submit only shows a network error and
     * resetSize does nothing.
     */
    private CreateProConfig proConfig;

    private SkuDetail skuDetail;

    /**
     * Cleared by resetSize whenever category, brand or gender changes, so a size fetched for an
     * earlier combination is never submitted; goToProblemActivity parses its id as a long.
     */
    private OldProductSizeData.SizeList selectedSize;
    /**
     * Null means no brand chosen; submit and showSizeDialog stop on null with the config's brand
     * warning.
     */
    private BrandList.ListBeanX.ListBean selectedBrand;
    /**
     * Set by the gender button listeners, and directly by updateGenderOptions for a one-entry
     * list; null blocks the size dialog and submit.
     */
    private CreateProConfig.GenderBean.ListBeanX selectedGender = null;
    /**
     * The gender options the buttons are currently labelled from.
     */
    private CreateProConfig.GenderBean shownGender;

    /**
     * Created in initViews; getSelectedItem stays null until a category is chosen, and most
     * handlers here check for that first.
     */
    private TabCategoryAdapter categoryAdapter;
    /**
     * Maps category id to the brand last chosen under that category, so switching back to a
     * category restores its brand; applyConfig seeds each id with a blank ListBean.
     */
    private final Map<String, BrandList.ListBeanX.ListBean> brandMap = new HashMap<>();
    /**
     * Maps category id to the gender id last checked under that category; updateGenderOptions
     * reads it to re-check the matching button, and applyConfig seeds each id with -1000L.
     */
    private final Map<String, Long> genderMap = new HashMap<>();
    /**
     * On a category click, restores that category's remembered brand if its brandId is non-empty,
     * then shows the brand's own gender list. Otherwise it shows the config's brand placeholder,
     * clears selectedBrand and falls back to the config's gender list. The size is reset either
     * way.
     */
    private final TabCategoryAdapter.CategoryClickListener categoryClickListener = new TabCategoryAdapter.CategoryClickListener() {
        @Override
        public void onCategorySelected(CreateProConfig.TabCategoryBean.ListBean item) {
            BrandList.ListBeanX.ListBean selectedBrand = brandMap.get(item.getCategoryId());
            if (selectedBrand != null && !TextUtils.isEmpty(selectedBrand.getBrandId())) {
                CreateOldDressActivity.this.selectedBrand = selectedBrand;
                tvBrandName.setText(CreateOldDressActivity.this.selectedBrand.getName());
                CreateProConfig.GenderBean genderBean = selectedBrand.getGender();
                updateGenderOptions(genderBean);
            } else {
                tvBrandName.setText(proConfig.getBrand().getSubtitle());
                CreateOldDressActivity.this.selectedBrand = null;
                updateGenderOptions(proConfig.getGender());
            }
            resetSize();
        }
    };

    /**
     * Handles errors from loadSizes with the generic failure toast.
     */
    private void onSizeLoadError(Throwable t) throws Exception {
        t.printStackTrace();
        showToast(R.string.operate_failed);
    }

    /**
     * Acts only on the checked transition. With no category selected nothing is recorded.
     * Otherwise the first entry of the shown gender list becomes selectedGender, and its id is
     * stored under the current category so updateGenderOptions can re-check this button later.
     * Exceptions are printed and swallowed.
     */
    private void onMaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (categoryAdapter.getSelectedItem() == null) {
                return;
            }
            try {
                if (shownGender != null) {
                    selectedGender = shownGender.getList().get(0);
                }
                genderMap.put(categoryAdapter.getSelectedItem().getCategoryId(), selectedGender.getId());
                resetSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike onMaleChecked, selectedGender is updated before the category check. It is read by
     * position from the gender list currently shown, so that list needs at least two entries.
     */
    private void onFemaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedGender = shownGender.getList().get(1);
            if (categoryAdapter.getSelectedItem() == null) {
                return;
            }
            // Records the choice per category so it survives switching categories and back.
            genderMap.put(categoryAdapter.getSelectedItem().getCategoryId(), selectedGender.getId());
            resetSize();
        }
    }

    /**
     * Same flow as onFemaleChecked, using the third entry; updateGenderOptions shows this button
     * only when the list has at least three entries.
     */
    private void onOtherGenderChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedGender = shownGender.getList().get(2);
            if (categoryAdapter.getSelectedItem() == null) {
                return;
            }
            genderMap.put(categoryAdapter.getSelectedItem().getCategoryId(), selectedGender.getId());
            resetSize();
        }
    }

    /**
     * Applies a freshly fetched config: shows the scroll view and submit button, sets the title
     * and every section label and hint, and fills the category grid. If no category is selected
     * yet, updateGenderOptions checks no button and leaves selectedGender null.
     */
    private void applyConfig(CreateProConfig config) throws Exception {
        proConfig = config;
        scrollView.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
        setCenterTitle(config.title);
        categoryAdapter.setItems(config.getTabCategory().getList());
        tvCategory.setText(config.getTabCategory().getTitle());
        tvBrand.setText(config.getBrand().getTitle());
        tvBrandName.setText(config.getBrand().getSubtitle());
        tvSex.setText(config.getGender().getTitle());
        updateGenderOptions(config.getGender());
        tvProName.setText(config.getProductName().getTitle());
        etProName.setHint(config.getProductName().getSubtitle());
        tvSizeTitle.setText(config.getSize().getTitle());
        tvSize.setText(config.getSize().getSubtitle());
        // 初始化品牌Map
        if(config.getTabCategory().getList() != null && !config.getTabCategory().getList().isEmpty()) {
            for (int i = 0, size = config.getTabCategory().getList().size(); i < size; i++) {
                CreateProConfig.TabCategoryBean.ListBean item = config.getTabCategory().getList().get(i);
                brandMap.put(item.getCategoryId(), new BrandList.ListBeanX.ListBean());
                genderMap.put(item.getCategoryId(), -1000L);
            }
        }
     }

    /**
     * Hides the progress dialog first so it closes even on a null result; a null result ends
     * silently, otherwise the seller's auth is checked.
     */
    private void onProductCreated(CreateProduct createProduct) throws Exception {
        dismissProgressDialogOnUi();
        if (createProduct == null) {
            return;
        }
        this.checkSellAuth(createProduct);
    }

    /**
     * An ApiRequestException shows the server message only for code 100402, and other API codes
     * show nothing; any other error shows a retry toast.
     */
    private void onCreateProductError(Throwable t) throws Exception {
        dismissProgressDialogOnUi();
        if (t instanceof ApiRequestException) {
            ApiRequestException e = (ApiRequestException) t;
            if (e.code == 100402) {
                showToast(e.msg);
            }
        } else {
            showToast(R.string.operate_failed_and_try);
        }
    }

    /**
     * Shows the size through the size_unit format, e.g. size "M" is passed as "M ", keeps the item
     * for goToProblemActivity and closes the dialog.
     */
    private void onSizeSelected(SelectSizeDialogFragment dialog, OldProductSizeData.SizeList item) {
        tvSize.setText(String.format(getString(R.string.size_unit), item.size + " "));
        selectedSize = item;
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Handles only OK results from the brand picker started by openBrandPicker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_BRAND) {
            this.selectedBrand = data.getParcelableExtra("extra_brand_item");
            // selectedBrand is already replaced here; if its name equals the shown one, gender
            // options and size are left as they are.
            if (tvBrandName.getText().toString().equals(selectedBrand.getName())) {
                return;
            }
            tvBrandName.setText(selectedBrand.getName());
            CreateProConfig.GenderBean genderBean = selectedBrand.getGender();
            // Without a selected category the brand name is shown, but it is not stored in
            // brandMap and the genders are not updated.
            if (categoryAdapter.getSelectedItem() == null) {
                return;
            }
            brandMap.put(categoryAdapter.getSelectedItem().getCategoryId(), this.selectedBrand);
            updateGenderOptions(genderBean);
            resetSize();
        }
    }

    /**
     * The title-bar search icon opens SKU search in sale mode for the clothes product type.
     */
    @Override
    protected void onActionImageClick() {
        super.onActionImageClick();
        PublishSkuSearchActivity_.intentBuilder(this)
                .searchType(PublishSkuSearchActivity.SearchType.SALE)
                .isNewSell(true)
                .productType("clothes")
                .start();
    }

    /**
     * Fetches the clothes form config and applies it once it arrives.
     */
    private void loadConfig() {
        addDisposable(ProductProvider.fetchCreateProductConfig("clothes")
                .subscribe(config -> applyConfig(config)));
    }

    /**
     * Checks fields in form order and stops at the first missing one with that section's warning
     * from the config: category, brand, gender, non-blank name, size. A missing size also scrolls
     * the form to the bottom. With everything present it shows loading and sends the create
     * request.
     */
    private void submit() {
        if (proConfig != null) {
            CreateProConfig.TabCategoryBean.ListBean tabCategoryBean = categoryAdapter.getSelectedItem();
            if (tabCategoryBean == null) {
                Toaster.show(proConfig.getTabCategory().getWarnTips());
                return;
            }
            if (selectedBrand == null) {
                Toaster.show(proConfig.getBrand().getWarnTips());
                return;
            }
            if (selectedGender == null) {
                Toaster.show(proConfig.getGender().getWarnTips());
                return;
            }
            if (TextUtils.isEmpty(etProName.getText().toString().trim())) {
                Toaster.show(proConfig.getProductName().getWarnTips());
                return;
            }
            if (selectedSize == null) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                Toaster.show(proConfig.getSize().getWarnTips());
                return;
            }
            showLoading();

            CreateProductRequest request = new CreateProductRequest();
            request.setCategoryNameEn(tabCategoryBean.getCategoryNameEn());
            request.setCategoryId(tabCategoryBean.getCategoryId());
            request.setBrandName(selectedBrand.getName());
            request.setBrandId(selectedBrand.getBrandId());
            // Emptiness is tested on the trimmed text, but the request carries the name as typed.
            request.setName(etProName.getText().toString());
            request.setGender(String.valueOf(selectedGender.getId()));

            // The request runs on the io scheduler and both callbacks run on the main thread,
            // since they touch views.
            addDisposable(ProductProvider.createProduct(request)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createProduct -> onProductCreated(createProduct),
                            throwable -> onCreateProductError(throwable)));
        } else {
            showToast(R.string.network_error);
        }
    }

    /**
     * Puts back the size placeholder text and drops the selection, forcing the user to pick a size
     * again for the new category, brand or gender.
     */
    private void resetSize() {
        if (proConfig != null) {
            tvSize.setText(proConfig.getSize().getSubtitle());
            selectedSize = null;
        }
    }

    /**
     * Ignores a null or empty list, so the previous buttons stay as they are. Otherwise all three
     * buttons are hidden and then re-shown by position: entry 0 on rbMale, 1 on rbFemale, 2 on
     * rbGender. Entries past the third get no button. Example: list [A id 1, B id 2] with
     * genderMap holding 2 for the current category; i=0 misses, i=1 matches, so rbFemale is
     * checked and its listener sets selectedGender to B.
     */
    private void updateGenderOptions(CreateProConfig.GenderBean genderConfig) {
        if (genderConfig != null && genderConfig.getList() != null && !genderConfig.getList().isEmpty()) {
            // Assigned before any setChecked call, because the button listeners read the chosen
            // entry from shownGender.
            shownGender = genderConfig;
            rbMale.setVisibility(View.GONE);
            rbFemale.setVisibility(View.GONE);
            rbGender.setVisibility(View.GONE);

            boolean check = false;
            int size = genderConfig.getList().size();
            if (categoryAdapter.getSelectedItem() != null) {
                long preSelectedId = genderMap.get(categoryAdapter.getSelectedItem().getCategoryId());
                for (int i = 0; i < size; i++) {
                    CreateProConfig.GenderBean.ListBeanX listBeanX = genderConfig.getList().get(i);
                    // A single option is chosen automatically, whatever id is stored for the
                    // category.
                    if (size == 1) {
                        // Set here too: an already checked button fires no listener.
                        selectedGender = listBeanX;
                        rbMale.setChecked(true);
                        check = true;
                        break;
                    } else if (preSelectedId == listBeanX.getId()) {
                        rbMale.setChecked(i == 0);
                        rbFemale.setChecked(i == 1);
                        rbGender.setChecked(i == 2);
                        check = true;
                        break;
                    }
                }
            }

            // No match, e.g. the seeded -1000L or no selected category, clears the group and the
            // selection.
            if (!check) {
                rgGender.clearCheck();
                selectedGender = null;
            }

            if (size >= 3) {
                CreateProConfig.GenderBean.ListBeanX listBeanX = genderConfig.getList().get(2);
                rbGender.setText(listBeanX.getName());
                rbGender.setVisibility(View.VISIBLE);
            }
            if (size >= 2) {
                CreateProConfig.GenderBean.ListBeanX listBeanX = genderConfig.getList().get(1);
                rbFemale.setText(listBeanX.getName());
                rbFemale.setVisibility(View.VISIBLE);
            }
            if (size >= 1) {
                CreateProConfig.GenderBean.ListBeanX listBeanX = genderConfig.getList().get(0);
                rbMale.setText(listBeanX.getName());
                rbMale.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires category, brand and gender, in that order, because the dialog fetches sizes for
     * that combination; the chosen item comes back through onSizeSelected.
     */
    private void showSizeDialog() {
        CreateProConfig.TabCategoryBean.ListBean tabCategoryBean = categoryAdapter.getSelectedItem();
        if (tabCategoryBean == null) {
            Toaster.show(proConfig.getTabCategory().getWarnTips());
            return;
        }
        if (selectedBrand == null) {
            Toaster.show(proConfig.getBrand().getWarnTips());
            return;
        }
        if (selectedGender == null) {
            Toaster.show(proConfig.getGender().getWarnTips());
            return;
        }
        final SelectSizeDialogFragment fragment = SelectSizeDialogFragment_.intentBuilder()
                .categoryName(tabCategoryBean.getCategoryNameEn())
                .categoryId(tabCategoryBean.getCategoryId())
                .brandName(selectedBrand.getName())
                .brandId(selectedBrand.getBrandId())
                .genderId(String.valueOf(selectedGender.getId()))
                .build();
        fragment.setOnSelectSizeListener(item -> onSizeSelected(fragment, item));
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    /**
     * Runs once the views are bound. Touching the scroll view hides the keyboard and returns false
     * so scrolling still happens. Listeners are attached before loadConfig so that config-driven
     * gender checks reach them.
     */
    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    public void initViews() {
        initTitleBar();
        setActionImage(R.drawable.search_icon_new);
        scrollView.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideSoftInput(this);
            return false;
        });
        categoryAdapter = new TabCategoryAdapter(this);
        categoryAdapter.setItemClickListener(categoryClickListener);
        gvCategory.setAdapter(categoryAdapter);
        rbMale.setOnCheckedChangeListener((buttonView, isChecked) -> onMaleChecked(buttonView, isChecked));
        rbFemale.setOnCheckedChangeListener((buttonView, isChecked) -> onFemaleChecked(buttonView, isChecked));
        rbGender.setOnCheckedChangeListener((buttonView, isChecked) -> onOtherGenderChecked(buttonView, isChecked));
        loadConfig();
    }

    /**
     * Logs the create_goods tap before the content view is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkuSellLogHelper.logFunctionTap(this, "create_goods");
    }

    /**
     * Dispatches taps on the brand row, submit button, size row and root layout.
     */
    @Click({R.id.ll_choose_brand, R.id.tv_submit, R.id.ll_choose_size, R.id.root_view})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_size:
                showSizeDialog();
                break;
            case R.id.ll_choose_brand:
                openBrandPicker();
                break;
            case R.id.root_view:
                SysUtilsNew.hideSoftInput(this, this.rootView);
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }

    }

    private void showToast(int message) {
        Toaster.show(message);
    }

    private void showToast(String message) {
        Toaster.show(message);
    }

    /**
     * Starts certification with the "sneaker" type.
     */
    private void onSellAuthConfirm(View v) {
        CertifyHelper.startCertifyVerify(this, "sneaker");
    }

    private void showSellAuthDialog() {
        AlertDialogHelper
                .builder(this).setContent(getResources().getString(R.string.dialog_sell_auth_content))
                .setPositiveText(getResources().getString(R.string.go_verify))
                .setNegativeText(getResources().getString(R.string.cancel))
                .setPositiveListener(this::onSellAuthConfirm).show();
    }

    /**
     * Stores the created goods as skuDetail, which loadSizes and goToProblemActivity use later,
     * then queries the seller's auth status for that goods id. The try block catches exceptions
     * thrown while building the request and shows the generic failure toast.
     */
    private void checkSellAuth(CreateProduct createProduct) {
        skuDetail = new SkuDetail();
        skuDetail.id = createProduct.getGoodsId();
        skuDetail.cover = createProduct.getCover();
        skuDetail.name = createProduct.getName();
        try {
            addDisposable(SneakerApiProvider.checkAuthByNumericId(createProduct.getGoodsId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> handleAuthStatus(integer),
                            throwable -> onAuthError(throwable)));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.operate_failed);
        }
    }

    /**
     * Status 0 continues to loadSizes, 206300 offers the verify dialog, and 206301 or any other
     * value shows the denial toast.
     */
    private void handleAuthStatus(Integer authStatus) throws Exception {
        switch (authStatus) {
            case 0: //如果认证过，那么加载尺码等数据；
                loadSizes();
                break;
            case 206300: //弹出认证
                showSellAuthDialog();
                break;
            case 206301: //认证未通过
                showToast(R.string.tip_error_sell_auth_deny);
                break;
            default:
                showToast(R.string.tip_error_sell_auth_deny);
        }
    }

    /**
     * An AlertMsgException gets no generic toast; every error is printed.
     */
    private void onAuthError(Throwable t) throws Exception {
        t.printStackTrace();
        if (!(t instanceof AlertMsgException)) {
            showToast(R.string.operate_failed);
        }
    }

    /**
     * Needs a selected category, whose id filters the brand list; the picked brand returns through
     * onActivityResult with REQUEST_CODE_BRAND.
     */
    private void openBrandPicker() {
        CreateProConfig.TabCategoryBean.ListBean tabCategoryBean = categoryAdapter.getSelectedItem();
        if (tabCategoryBean == null) {
            Toaster.show(proConfig.getTabCategory().getWarnTips());
            return;
        }
        startActivityForResult(ProBrandActivity_.intentBuilder(CreateOldDressActivity.this)
                .categoryId(tabCategoryBean.getCategoryId())
                .get(), REQUEST_CODE_BRAND);
    }

    /**
     * Fetches sell sizes for the goods id stored by checkSellAuth; success moves on to
     * goToProblemActivity.
     */
    private void loadSizes() {
        addDisposable(SneakerApiProvider.getSkuSellSizeById(skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        sellSizeData -> goToProblemActivity(sellSizeData),
                        throwable -> onSizeLoadError(throwable)));
    }

    /**
     * Resets the SellSubmitHelper singleton before writing, which clears params left from earlier
     * flows. It then stores the sku and the chosen size; e.g. a size id "42" becomes sizeId 42L,
     * while a non-numeric id throws NumberFormatException.
     */
    private void goToProblemActivity(SkuSellSize sellSize) throws Exception {
        SkuSellLogHelper.setExist(false);
        //保存到submithelper中
        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(skuDetail);
        SkuSellSize.SizePrice sizePrice = new SkuSellSize.SizePrice();
        sizePrice.sizeId = Long.parseLong(selectedSize.id);
        sizePrice.size = selectedSize.size;
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        OldProductProblemActivity_.intent(this)
                .withNewOldSell(true).start();
    }

}
