/*
 * Screen where the user records owning an item: picks a size, optionally enters a price, then
 * saves or updates. initViews styles the price field, relabels Save as Update when haveId is set,
 * and loads details through ShopSkuApi.getNewHaveDetail. showOwnDetail fills the views and
 * sizeList, picks the starting selectedSize, and keeps the original size and price. The size
 * picker reports back through onSizeSelected, and Save sends addNewHave; onSaveSuccess puts the
 * size label, the have id and a changed flag into the result and finishes. Both request paths
 * close the progress dialog in success and error callbacks.
 */
package com.quaronia.main.shop.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.detail.adapter.SizeSelectAdapter;
import com.quaronia.main.shop.detail.fragment.SelectOwnSizeFragment;
import com.quaronia.main.shop.detail.fragment.SelectOwnSizeFragment_;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.WantOwnDetailData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import text.TwoLineTextHelper;

/**
 * 我拥有的商品页面
 */
@EActivity(R.layout.activity_own)
public class OwnActivity extends TitledActivity implements SizeSelectAdapter.OnSelectSizeListener {

    /**
     * 传入的店铺id
     */
    @Extra
    String shopId;
    /**
     * 传入的have id
     */
    @Extra
    String haveId;
    /**
     * 从OwnActivity下传数据标识
     */
    public static final String EXTRA_OWN_SAVE_DATA = "extra_own_save_data";
    /**
     * 商品图片
     */
    @ViewById(R.id.img_product)
    RemoteDraweeView productImage;
    /**
     * 商品名称
     */
    @ViewById(R.id.tv_product_name)
    TextView productNameView;
    /**
     * 提示文本
     */
    @ViewById(R.id.tv_tip)
    TextView tipView;
    /**
     * 价格
     */
    @ViewById(R.id.et_price)
    EditText priceEdit;
    /**
     * 尺码选择文本
     */
    @ViewById(R.id.tv_size)
    TextView sizeView;
    /**
     * 保存按钮
     */
    @ViewById(R.id.tv_save)
    TextView saveView;
    /**
     * 原始尺码
     */
    private String savedSize;
    /**
     * 原始价格
     */
    private String savedPrice;
    /**
     * 尺码列表
     */
    private ArrayList<DetailSize> sizeList = new ArrayList<>();
    /**
     * 尺码选择浮层
     */
    private SelectOwnSizeFragment sizeFragment;
    /**
     * 选中的尺码
     */
    private DetailSize selectedSize;

    /**
     * Runs once the views are bound and extras are read, so shopId and haveId are already set for
     * the load.
     */
    @AfterViews
    protected void initViews() {
        //默认隐藏光标
        priceEdit.setCursorVisible(false);

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Entered text is large and bold; the empty field drops back to 14sp normal for
                // the hint.
                if (s.length() > 0) {
                    priceEdit.setTextSize(24);
                    priceEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    priceEdit.setTextSize(14);
                    priceEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // A lone "0" is erased, so the price cannot be just zero while "10" is untouched.
                // The setText call re-fires this watcher with empty text, which only takes the
                // else branch.
                if (s.length() == 1 && "0".equals(s.toString())) {
                    priceEdit.setText("");
                }
            }
        });

        //修改模式点击保存为更新
        if (!TextUtils.isEmpty(haveId)) {
            // A non-empty haveId means editing an existing record; the same id is later sent to
            // addNewHave.
            saveView.setText(R.string.update);
        }

        loadOwnDetail();
    }

    /**
     * 加载拥有详情
     */
    private void loadOwnDetail() {
        showLoading();
        // Success goes to showOwnDetail, failure to showLoadError.
        addDisposable(ShopSkuApi.getNewHaveDetail(shopId, haveId).subscribe(this::showOwnDetail, this::showLoadError));
    }

    /**
     * 展示拥有详情
     */
    private void showOwnDetail(WantOwnDetailData data) throws Exception {
        dismissProgressDialogOnUi();

        //展示保存按钮
        saveView.setVisibility(View.VISIBLE);

        productImage.setUri(Uri.parse(data.imageUrl));

        TwoLineTextHelper.setAdaptiveText(data.name, productNameView);
        tipView.setText(data.tip);

        // Appends to the list; it is filled once because loadOwnDetail is called only from
        // initViews.
        sizeList.addAll(data.sizeList);

        sizeView.setHint(data.sizeHint);
        priceEdit.setHint(data.priceHint);

        // A price of "0" means none was set, so the field stays empty and shows the hint.
        // onSaveSuccess treats that empty field as unchanged.
        if (!"0".equals(data.price)) {
            priceEdit.setText(data.price);
        }

        // Original values for the change check in onSaveSuccess.
        savedPrice = data.price;
        savedSize = data.size;

        // For a free size, an existing size is shown and wrapped in a selected DetailSize, so
        // saving without opening the picker still sends its id. For a fixed size,
        // setClickable(false) overrides the click listener set earlier during view binding. The
        // first sizeList entry is used, and an empty list leaves selectedSize null, so saveOwn
        // refuses.
        if (!"yes".equals(data.sizeFixed)) {
            sizeView.setClickable(true);
            //展示尺码
            if (!TextUtils.isEmpty(data.size)) {
                sizeView.setTextSize(24);
                sizeView.setText(data.size);
                sizeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //保存尺码信息
                DetailSize size = new DetailSize();
                size.name = data.size;
                size.setId(data.sizeId);
                size.setSelected(true);
                selectedSize = size;
            }
        } else {
            //显示尺码字体
            sizeView.setTextSize(24);

            //不可点击
            sizeView.setClickable(false);
            //尺码列表中存在值，获取第一个
            if (sizeList != null && sizeList.size() > 0) {
                sizeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                sizeView.setText(sizeList.get(0).name);
                selectedSize = sizeList.get(0);
            }
        }
    }

    /**
     * 加载详情失败
     */
    private void showLoadError(Throwable throwable) throws Exception {
        // Only the progress dialog and a toast; no retry is made.
        dismissProgressDialogOnUi();
        Toaster.show(R.string.network_error);
    }

    /**
     * 保存尺码、价格信息成功
     */
    private void onSaveSuccess(JSONObject object) throws Exception {
        dismissProgressDialogOnUi();

        Intent data = new Intent();

        // selectedSize is non-null here because saveOwn checks it. Size id "0" gives the free-size
        // string; any other id formats the name into size_unit.
        data.putExtra("extra_size", TextUtils.equals(selectedSize.getId(), "0") ? getString(R.string.sku_picker_free_size) : String.format(getString(R.string.size_unit), selectedSize.name));
        JSONObject jsonObject = object.optJSONObject("data");
        // Uses have_id from the response's data object, or 0 when the response has none.
        data.putExtra("extra_have_id", jsonObject != null ? jsonObject.optInt("have_id") : 0);

        // Only edits get the changed flag and saved payload. The flag is false when the size text
        // still equals savedSize and the price is the same. An empty field counts as the same as a
        // saved "0": savedPrice "0", empty field and same size give false.
        if (!TextUtils.isEmpty(haveId)) {
            String shownPrice = priceEdit.getText().toString();
            if (sizeView.getText().toString().equals(savedSize) && (shownPrice.equals(savedPrice) || (shownPrice.isEmpty() && "0".equals(savedPrice)))) {
                data.putExtra("extra_change_own", false);
            } else {
                data.putExtra("extra_change_own", true);
            }
            if (jsonObject != null) {
                data.putExtra(EXTRA_OWN_SAVE_DATA, jsonObject.toString());
            }
        }

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 保存尺码、价格信息失败
     */
    private void onSaveError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        Toaster.show(R.string.operate_failed);
    }

    /**
     * 保存用户拥有的商品
     */
    private void saveOwn() {
        // Needs both a shown size and a selectedSize; the price may be sent as an empty string.
        if (!TextUtils.isEmpty(sizeView.getText().toString()) && selectedSize != null) {
            showLoading();
            // haveId is null or empty for a new record and the existing id for an update.
            addDisposable(ShopSkuApi.addNewHave(shopId, selectedSize.getId(), priceEdit.getText().toString(), haveId).subscribe(this::onSaveSuccess, this::onSaveError));
        } else {
            Toaster.show(R.string.please_select_own_size);
        }
    }

    @Click({R.id.tv_cancel, R.id.tv_save, R.id.tv_size, R.id.et_price})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Finishes with RESULT_CANCELED and no data.
                setResult(RESULT_CANCELED);
                OwnActivity.this.finish();
                break;
            case R.id.tv_save:
                saveOwn();
                break;
            case R.id.tv_size:
                //打开尺码选择
                SysUtilsNew.hideSoftInput(this, priceEdit);
                // A new picker is built on each tap, from the current sizeList, unless one is still shown.
                if (sizeFragment != null && (sizeFragment.isAdded() || sizeFragment.isRemoving())) {
                    break;
                }
                // The new picker lists the current sizeList, and this activity becomes its
                // listener for onSizeSelected.
                sizeFragment = SelectOwnSizeFragment_.builder().setDatas(sizeList).build();
                sizeFragment.setOnSelectSizeListener(this);
                sizeFragment.show(getSupportFragmentManager(), sizeFragment.getClass().getSimpleName());
                break;
            case R.id.et_price:
                // The cursor, hidden in initViews, appears on the first tap and moves to the end
                // of the text.
                priceEdit.setCursorVisible(true);
                priceEdit.setSelection(priceEdit.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * 选中的尺码变更
     */
    @Override
    public void onSizeSelected(DetailSize size) {
        // Entries flagged smallText get 18sp instead of 24sp.
        sizeView.setText(size.name);
        if (size.smallText) {
            sizeView.setTextSize(18);
        } else {
            sizeView.setTextSize(24);
        }
        sizeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The latest pick replaces selectedSize, whose id and name saveOwn and onSaveSuccess use.
        selectedSize = size;

        if (sizeFragment != null) {
            sizeFragment.dismiss();
        }
    }
}
