/*
 * Lets the user change the carrier and tracking number for the after-sale order named by the
 * saleId, purchaseId, type and source extras. initViews registers for EventBus events and starts
 * the config request. onInfoLoaded stores the reply in info and fills the product, order number,
 * old shipment and carrier rows. Tapping a carrier row sets selectedItem and rebuilds the rows.
 * The scan icon opens SkuScanActivity, and its TitleHolder event fills the number field. submit
 * checks the number and carrier, then saves with info.id, and on success may route to linkUrl
 * before finishing.
 */
package com.quaronia.main.shop.customerservice;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.ModifyExpressInfo;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.scan.SkuScanActivity;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import app.events.TitleHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_modify_express)
public class ModifyExpressActivity extends TitledActivity {
    @ViewById(R.id.btn_submit)
    Button submitButton;
    @ViewById(R.id.iv_product)
    SquareDraweeView productImage;
    @ViewById(R.id.tv_product_name)
    TextView productName;
    @ViewById(R.id.tv_size)
    TextView sizeText;
    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.rl_product)
    RelativeLayout productLayout;
    @ViewById(R.id.tv_order_id)
    TextView orderIdText;
    @ViewById(R.id.tv_old_title)
    TextView oldTitleText;
    @ViewById(R.id.tv_old_num)
    TextView oldNumText;
    @ViewById(R.id.tv_old_company)
    TextView oldCompanyText;
    @ViewById(R.id.tv_new_title)
    TextView newTitleText;
    @ViewById(R.id.ll_company)
    LinearLayout companyLayout;
    @ViewById(R.id.et_new_num)
    EditText newNumEdit;
    @ViewById(R.id.iv_new_num_scan)
    ImageView newNumScanButton;
    @ViewById(R.id.tv_tip)
    TextView tipText;

    @Extra
    public String saleId;
    @Extra
    public String purchaseId;
    @Extra
    public String type;
    @Extra
    public String source;

    private ModifyExpressInfo info;
    private ModifyExpressInfo.ExpressNewInfo.ExpressItem selectedItem;

    /**
     * Can run more than once, because the subclass calls it after every setContentView, so the
     * isRegistered check keeps the activity from registering twice.
     */
    @AfterViews
    void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops scan results from being posted to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadData() {
        showLoading();
        addDisposable(CustomerServiceRequests.loadChangeExpressConfig(saleId, purchaseId, type, source).subscribe(
                this::onInfoLoaded,
                this::onLoadError
        ));
    }

    /**
     * A null reply leaves the screen unbound, but the progress dialog is closed first either way,
     * so it never stays up.
     */
    private void onInfoLoaded(ModifyExpressInfo info) {
        dismissProgressDialogOnUi();
        if (info == null) return;
        this.info = info;

        // The layout's own title stays unless the server sends a non-empty one.
        if (!TextUtils.isEmpty(info.title)) {
            setCenterTitle(this.info.title);
        }

        bindGoods();
        bindOrderNo();
        bindOldExpress();
        bindNewExpress();
        bindButton();
    }

    /**
     * The submit listener is set only here, after info is stored, so submit can read info.id
     * without a null check.
     */
    private void bindButton() {
        if (info.notice != null) {
            info.notice.applyToView(tipText);
        }
        if (!TextUtils.isEmpty(info.buttonText)) {
            submitButton.setText(info.buttonText);
        }
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Runs on the first bind and again after each carrier tap; the rows are removed before they
     * are re-added so a tap does not duplicate them.
     */
    private void bindNewExpress() {
        if (info.newInfo == null) return;

        newTitleText.setText(info.newInfo.title);

        if (info.newInfo.expressList != null && !info.newInfo.expressList.isEmpty()) {
            companyLayout.setVisibility(View.VISIBLE);
            companyLayout.removeAllViews();

            for (ModifyExpressInfo.ExpressNewInfo.ExpressItem item : info.newInfo.expressList) {
                // Once a selection exists, each item with a non-empty id gets checked set to
                // whether its id matches, so exactly the tapped carrier shows selected. Items with
                // an empty id keep their previous checked flag.
                if (selectedItem != null && !TextUtils.isEmpty(item.id)) {
                    item.checked = item.id.equals(selectedItem.id);
                }
                this.addExpressItem(item);
            }
        }

        newNumScanButton.setOnClickListener(this::onScanClick);
    }

    private void bindOldExpress() {
        if (info.oldInfo == null) return;

        oldTitleText.setText(info.oldInfo.title);
        oldCompanyText.setText(info.oldInfo.expressInfo.title);
        oldNumText.setText(info.oldInfo.expressInfo.expressNo);
    }

    private void bindOrderNo() {
        if (!TextUtils.isEmpty(info.orderNoText)) {
            orderIdText.setText(info.orderNoText);
        }
    }

    private void bindGoods() {
        if (info.goodInfo == null) {
            productLayout.setVisibility(View.GONE);
            return;
        }

        productLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(info.goodInfo.cover)) {
            productImage.setUri(Uri.parse(info.goodInfo.cover));
        }
        productName.setText(info.goodInfo.name);
        sizeText.setText(info.goodInfo.size);
        priceText.setText(info.price);

        productLayout.setOnClickListener(v -> onProductClick(info.goodInfo, v));
    }

    /**
     * The server's skuUrl wins. Otherwise a positive goods id opens the detail page, so id 123
     * becomes the string "123" for sneakerDetailByIdUri. With neither, the tap does nothing.
     */
    private void onProductClick(GoodInfo goodInfo, View v) {
        if (!TextUtils.isEmpty(info.skuUrl)) {
            Router.handleUrlWithContext(Uri.parse(info.skuUrl), this);
        } else if (goodInfo.id > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(goodInfo.id);
            Router.handleUrlWithContext(Router.sneakerDetailByIdUri(sb.toString()), this);
        }
    }

    private void onSubmitClick(View v) {
        this.submit();
    }

    private void onScanClick(View v) {
        SkuScanActivity.startScan(this);
    }

    /**
     * Delivered on the main thread, so the EditText can be written directly; a null holder only
     * shows a retry toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResult(TitleHolder titleHolder) {
        if (titleHolder == null) {
            ToastUtils.show("扫描失败,请重试");
            return;
        }
        newNumEdit.setText(titleHolder.title);
    }

    private void onLoadError(Throwable throwable) {
        dismissProgressDialogOnUi();
    }

    /**
     * The activity finishes after the toast whether or not a linkUrl was routed.
     */
    private void onSubmitSuccess(Integer ret) {
        ToastUtils.show("修改成功");
        String linkUrl = this.info.linkUrl;
        if (!TextUtils.isEmpty(linkUrl)) {
            Router.handleUrlWithContext(Uri.parse(linkUrl), this);
        }

        this.finish();
    }

    /**
     * On the first bind selectedItem is null, so the first item the server marks checked becomes
     * the selection and later checked items do not replace it. For example, with A and B both
     * checked, A is selected even though both icons start selected. Tapping B then rebinds with B
     * selected and A unchecked.
     */
    private void addExpressItem(ModifyExpressInfo.ExpressNewInfo.ExpressItem item) {
        if (item == null) return;

        if (selectedItem == null && item.checked) {
            selectedItem = item;
        }

        final LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each row is a horizontal pair of a 16dp round checkbox and a 14sp label 8dp to its
        // right, inset 32dp from the left, with the icon's selected state mirroring item.checked.
        params.leftMargin = ScreenUtils.dp2px(32.0f);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView imageView = new ImageView(this);
        int size = ScreenUtils.dp2px(16f);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        imageView.setImageResource(R.drawable.common_checkbox_round);
        imageView.setSelected(item.checked);
        layout.addView(imageView);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = ScreenUtils.dp2px(8.0f);
        textView.setLayoutParams(textParams);
        textView.setText(item.title);
        textView.setTextSize(14.0f);
        textView.setTextColor(getResources().getColor(R.color.main_color));
        layout.addView(textView);

        // The item rides on the row as its tag, so the shared click handler can recover which
        // carrier was tapped without an index.
        layout.setTag(item);
        layout.setOnClickListener(ModifyExpressActivity.this::onExpressItemClick);

        companyLayout.addView(layout);
    }

    private void onExpressItemClick(View v) {
        // Ignores any view whose tag is not a carrier item, so only rows built by addExpressItem
        // change the selection.
        if (!(v.getTag() instanceof ModifyExpressInfo.ExpressNewInfo.ExpressItem)) return;

        selectedItem = (ModifyExpressInfo.ExpressNewInfo.ExpressItem) v.getTag();
        this.bindNewExpress();
    }

    private void submit() {
        // Emptiness is tested after trimming, so whitespace-only input is rejected like an empty
        // number.
        if (newNumEdit == null || newNumEdit.getText() == null || TextUtils.isEmpty(newNumEdit.getText().toString().trim())) {
            ToastUtils.show("请填写快递单号");
            return;
        }
        // The number is checked before the carrier, so when both are missing only the number
        // prompt is shown.
        String expressNo = newNumEdit.getText().toString().trim();

        if (selectedItem == null) {
            ToastUtils.show("请选择物流公司");
            return;
        }
        String companyId = selectedItem.id;

        showLoading();
        // Failures reuse the load error handler, which only closes the progress dialog, so the
        // user stays on the screen to retry.
        addDisposable(CustomerServiceRequests.saveChangeExpress(info.id, companyId, expressNo, type, source).subscribe(
                this::onSubmitSuccess,
                this::onLoadError
        ));
    }
}
