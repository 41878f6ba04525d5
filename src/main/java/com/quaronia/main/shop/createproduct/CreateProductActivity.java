/*
 * Drives the product-creation form: category grid, brand picker, name field and up to three gender
 * radios, all labelled from a config loaded in the background. initViews creates the category
 * adapter and starts the load, and bindConfig fills the labels and seeds two per-category maps.
 * Picking a category restores that category's brand and gender choice from those maps. A brand
 * picker result stores the brand and swaps in its gender options, and the radio listeners record
 * the chosen gender id for the current category. submitProduct validates the form and opens the
 * camera page, and an EventBus finish event closes the screen.
 */
package com.quaronia.main.shop.createproduct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.enumerable.BrandList;
import com.quaronia.main.shop.enumerable.CreateProConfig;
import com.quaronia.main.shop.enumerable.CreateProductRequest;
import com.quaronia.main.shop.events.FinishCreateProductPageEvent;
import com.quaronia.main.views.AdaptionGridview;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionLogger;
import unnamed.CategoryAdapter;
import unnamed.ConfigRepository;
import unnamed.ConfigUtils;
import com.quaronia.main.views.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class CreateProductActivity extends TitledActivity {

    public static final String EXTRA_PIC_INDEX = "extra_pic_index";
    /**
     * Request code for the camera page; onActivityResult routes its result to handlePicResult.
     */
    public static final int CHOOSE_IMAGE_REQUEST_CODE = 1000;

    /**
     * Request code for the brand picker; onActivityResult routes its result to handleBrandResult.
     */
    public static final int CHOOSE_BRAND_REQUEST_CODE = 2000;


    protected LinearLayout rootView;

    protected ScrollView container;

    protected TextView categoryText;

    protected TextView categoryRequireText;

    protected AdaptionGridview categoryGridView;

    protected LinearLayout chooseBrandLayout;

    protected TextView brandText;

    protected TextView brandRequireText;

    protected TextView brandNameText;

    protected TextView proNameText;

    protected TextView proNameRequireText;

    protected EditText proNameEdit;

    protected TextView genderText;

    protected TextView genderRequireText;

    protected RadioButton maleRadio;

    protected RadioButton femaleRadio;

    protected RadioButton genderRadio;

    protected RadioGroup genderGroup;

    protected TextView submitText;

    /**
     * Its getSelected() is the current category, null until one is picked, and that category's id
     * is the key into brandMap and brandIdMap.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Null until bindConfig runs; submitProduct returns without feedback while it is null.
     */
    private CreateProConfig config;

    // Map<分类id,所选的品牌>
    private Map<String, BrandList.ListBeanX.ListBean> brandMap = new HashMap<>();
    // Map<分类id,所选性别对应的id>
    private Map<String, Long> brandIdMap = new HashMap<>();

    // 选中的品牌
    private BrandList.ListBeanX.ListBean selectedBrand;
    // 选中的性别
    private CreateProConfig.GenderBean.ListBeanX selectedGender = null;
    // 当前显示的性别选项
    private CreateProConfig.GenderBean shownGender;

    // 拍摄页返回的图片uri
    private Uri picUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered check keeps a second register call from happening for the same
        // instance; onDestroy mirrors it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ActionLogger.logPage(this, "create_goods");
    }

    /**
     * Dereferences the view fields, so it must run after they are assigned; it ends by starting
     * the config load.
     */
    public void initViews() {
        setupViews();
        this.setPageTitle("创建好货");

        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setListener(categoryListener);
        categoryGridView.setAdapter(categoryAdapter);

        // Returning false lets the ScrollView keep handling the touch, so scrolling still works
        // while the keyboard is hidden.
        container.setOnTouchListener((view, motionEvent) -> {
            ConfigUtils.hideKeyboard(view.getContext(), view);
            return false;
        });

        // Each radio stands for a fixed index in shownGender's list: male 0, female 1, the third
        // radio 2.
        maleRadio.setOnCheckedChangeListener(this::onMaleChecked);
        femaleRadio.setOnCheckedChangeListener(this::onFemaleChecked);
        genderRadio.setOnCheckedChangeListener(this::onGenderChecked);

        loadConfig();
    }

    private void onMaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (categoryAdapter.getSelected() == null) {
                return;
            }
            // Takes index 0 of the gender list on screen, the same index mapping bindGenderOptions
            // uses. Nothing is recorded until a category is selected.
            selectedGender = shownGender.getList().get(0);
            brandIdMap.put(categoryAdapter.getSelected().getId(), selectedGender.getId());
        }
    }

    private void onFemaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (categoryAdapter.getSelected() == null) {
                return;
            }
            // Index 1; bindGenderOptions shows this radio only when the shown list has at least
            // two entries.
            selectedGender = shownGender.getList().get(1);
            brandIdMap.put(categoryAdapter.getSelected().getId(), selectedGender.getId());
        }
    }

    private void onGenderChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (categoryAdapter.getSelected() == null) {
                return;
            }
            // Index 2; this radio is shown only when the list has three or more entries.
            selectedGender = shownGender.getList().get(2);
            brandIdMap.put(categoryAdapter.getSelected().getId(), selectedGender.getId());
        }
    }

    /**
     * Receives the clicks wired up in CreateProductActivity_ and dispatches them by view id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_brand:
                startChooseBrand();
                break;
            case R.id.root_view:
                ConfigUtils.hideKeyboard(this, rootView);
                break;
            case R.id.tv_submit:
                submitProduct();
                break;
        }
    }

    private void startChooseBrand() {
        CreateProConfig.TabCategoryBean.ListBean selectedItem = categoryAdapter.getSelected();
        // The brand list depends on a category id, so without a selection the category tip is
        // shown instead.
        if (selectedItem == null) {
            ToastUtils.makeText(this, config.getTabCategory().getTips(), 0).show();
            return;
        }

        Intent intent = ProBrandActivity_.intentBuilder(this)
                .categoryId(selectedItem.getId())
                .get();
        startActivityForResult(intent, CHOOSE_BRAND_REQUEST_CODE);
    }

    private void loadConfig() {
        // The fetch runs on the io scheduler and bindConfig runs on the main thread, where it may
        // touch views.
        this.bindConfigSubscription(ConfigRepository.get().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindConfig));
    }

    private void bindConfig(CreateProConfig config) throws Exception {
        this.config = config;

        // The form and the submit button become visible only once a config has arrived.
        this.container.setVisibility(View.VISIBLE);
        this.submitText.setVisibility(View.VISIBLE);

        this.categoryText.setText(config.getTabCategory().getTitle());
        this.categoryAdapter.setData(config.getTabCategory().getList());

        // Seeds every category with an empty brand placeholder, which onCategorySelected treats as
        // "no brand" when its id is empty, and the gender id -1000. The seeding matters because
        // bindGenderOptions unboxes brandIdMap's value into a long, which would throw on a missing
        // key.
        if (config.getTabCategory().getList() != null && !config.getTabCategory().getList().isEmpty()) {
            int size = config.getTabCategory().getList().size();
            for (int i = 0; i < size; i++) {
                CreateProConfig.TabCategoryBean.ListBean item = config.getTabCategory().getList().get(i);
                brandMap.put(item.getId(), new BrandList.ListBeanX.ListBean());
                brandIdMap.put(item.getId(), -1000l);
            }
        }

        this.brandText.setText(config.getBrand().getTitle());
        this.brandNameText.setText(config.getBrand().getHint());

        this.proNameText.setText(config.getProName().getTitle());
        this.proNameEdit.setHint(config.getProName().getHint());

        this.genderText.setText(config.getGender().getTitle());

        // No category is selected yet, so this only labels and shows the default options and
        // clears any check.
        this.bindGenderOptions(config.getGender());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes, keeping the previous picture or
        // brand.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CHOOSE_IMAGE_REQUEST_CODE:
                this.handlePicResult(data);
                break;
            case CHOOSE_BRAND_REQUEST_CODE:
                this.handleBrandResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * 处理创建好货的图片
     */
    private void handlePicResult(Intent data) {
        // Without the extra, picUri keeps its earlier value.
        if (data.hasExtra(CreateProductCameraActivity.EXTRA_PICS_DATA)) {
            picUri = data.getParcelableExtra(CreateProductCameraActivity.EXTRA_PICS_DATA);
        }
    }

    /**
     * 处理所选分类下的所选品牌
     */
    private void handleBrandResult(Intent data) {
        // Stores the brand under the currently selected category, the one startChooseBrand
        // required before opening the picker. The brand's gender options then replace the shown
        // ones, and bindGenderOptions rechecks that category's saved gender if it is among them.
        BrandList.ListBeanX.ListBean item = data.getParcelableExtra("extra_brand_item");
        this.selectedBrand = item;
        this.brandNameText.setText(item.getName());

        CreateProConfig.GenderBean genderData = item.getGender();

        this.brandMap.put(this.categoryAdapter.getSelected().getId(), item);
        this.bindGenderOptions(genderData);
    }

    private void bindGenderOptions(CreateProConfig.GenderBean genderData) {
        // A null or empty list leaves shownGender and the radios exactly as they were.
        if (genderData == null || genderData.getList() == null || genderData.getList().isEmpty()) {
            return;
        }

        // Set before any setChecked call below, because the radio listeners read shownGender to
        // pick the matching entry.
        this.shownGender = genderData;
        // All three radios are hidden first; the size checks at the end show again only those with
        // a matching entry.
        this.maleRadio.setVisibility(View.GONE);
        this.femaleRadio.setVisibility(View.GONE);
        this.genderRadio.setVisibility(View.GONE);

        boolean has = false;
        int size = genderData.getList().size();
        if (this.categoryAdapter.getSelected() != null) {
            // Relies on bindConfig having seeded this category's id; an unseeded id would fail on
            // unboxing.
            long savedId = this.brandIdMap.get(this.categoryAdapter.getSelected().getId());
            for (int i = 0; i < size; i++) {
                CreateProConfig.GenderBean.ListBeanX item = genderData.getList().get(i);
                // A one-option list always checks the male radio, whatever id was saved for the
                // category.
                if (size == 1) {
                    // Set here too: an already checked radio fires no listener.
                    selectedGender = item;
                    this.maleRadio.setChecked(true);
                    has = true;
                    break;
                }

                // For example, with three options and a saved id equal to item 1's id, only the
                // female radio is checked, and its listener records item 1 again.
                if (savedId == item.getId()) {
                    this.maleRadio.setChecked(i == 0);
                    this.femaleRadio.setChecked(i == 1);
                    this.genderRadio.setChecked(i == 2);
                    has = true;
                    break;
                }
            }
        }

        // With nothing matched, the group is cleared and selectedGender reset, so submit will ask
        // for a gender again.
        if (!has) {
            this.genderGroup.clearCheck();
            selectedGender = null;
        }

        // Labels come from the list by index; with a size of 2, male and female show items 0 and
        // 1, and the third radio stays hidden.
        if (size >= 3) {
            CreateProConfig.GenderBean.ListBeanX item = genderData.getList().get(2);
            genderRadio.setText(item.getName());
            genderRadio.setVisibility(View.VISIBLE);
        }

        if (size >= 2) {
            CreateProConfig.GenderBean.ListBeanX item = genderData.getList().get(1);
            femaleRadio.setText(item.getName());
            femaleRadio.setVisibility(View.VISIBLE);
        }

        if (size >= 1) {
            CreateProConfig.GenderBean.ListBeanX item = genderData.getList().get(0);
            maleRadio.setText(item.getName());
            maleRadio.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建好货合理性校验
     */
    private void submitProduct() {
        // Checks run in a fixed order (category, brand, name, gender), and the first gap shows
        // that section's tip from the config and stops. The picture is optional at this point.
        if (this.config == null) {
            return;
        }
        CreateProductRequest request = new CreateProductRequest();
        request.setPicTitle(config.getPicConfig().getTitle());
        request.setPicDesc(config.getPicConfig().getDesc());

        // 图片是否选中
        if (picUri != null && !TextUtils.isEmpty(picUri.getPath())) {
            // A picture is attached only when its uri has a non-empty path.
            request.setPicUri(picUri);
        }

        // 分类
        CreateProConfig.TabCategoryBean.ListBean selectedCategory = this.categoryAdapter.getSelected();
        if (selectedCategory == null) {
            ToastUtils.makeText(this, config.getTabCategory().getTips(), 0).show();
            return;
        }

        String categoryName = selectedCategory.getName();
        String categoryId = selectedCategory.getId();
        request.setCategoryName(categoryName);
        request.setCategoryId(categoryId);

        // 品牌
        if (this.selectedBrand == null) {
            ToastUtils.makeText(this, this.config.getBrand().getTips(), 0).show();
            return;
        }

        request.setBrandName(this.selectedBrand.getName());
        request.setBrandId(this.selectedBrand.getId());

        // 款式名
        String proName = this.proNameEdit.getText().toString().trim();
        // The input is trimmed first, so a name of only spaces fails this check.
        if (TextUtils.isEmpty(proName)) {
            ToastUtils.makeText(this, this.config.getProName().getTips(), 0).show();
            return;
        }
        request.setProName(proName);

        // 性别
        if (this.selectedGender == null) {
            ToastUtils.makeText(this, this.config.getGender().getTips(), 0).show();
            return;
        }
        // The gender id is sent as a string.
        request.setGenderId(String.valueOf(this.selectedGender.getId()));

        // 进入拍摄
        Intent intent = CreateProductCameraActivity_.intent(this)
                .request(request)
                .get();
        // The camera result comes back under CHOOSE_IMAGE_REQUEST_CODE and is stored in picUri, so
        // a later submit attaches it.
        startActivityForResult(intent, CHOOSE_IMAGE_REQUEST_CODE);
        this.overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
    }

    /**
     * Called by the category adapter on each selection, so every category keeps its own brand and
     * gender choice.
     */
    private CategoryAdapter.CategoryListener categoryListener = new CategoryAdapter.CategoryListener() {
        @Override
        public void onCategorySelected(CreateProConfig.TabCategoryBean.ListBean selected) {
            BrandList.ListBeanX.ListBean selectedBrandInCategory = brandMap.get(selected.getId());
            // A missing entry or the empty placeholder resets the brand to the hint and shows the
            // config's default gender options. Otherwise the saved brand and its own options are
            // restored.
            if (selectedBrandInCategory == null || TextUtils.isEmpty(selectedBrandInCategory.getId())) {
                brandNameText.setText(config.getBrand().getHint());
                selectedBrand = null;
                bindGenderOptions(config.getGender());
            } else {
                selectedBrand = selectedBrandInCategory;
                brandNameText.setText(selectedBrand.getName());
                bindGenderOptions(selectedBrandInCategory.getGender());
            }

        }
    };

    /**
     * Runs on the main thread, so finish() is called safely from whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishCreateProductPageEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters so the bus holds no reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
