/*
 * Shows a screen where the user picks which sizes of one item they want, then saves that choice to
 * the server. Once views are bound, initViews creates a multi-choice SizeSelectAdapter over
 * sizeList and loads the detail for shopId. The loaded sizes are appended to that same list, which
 * the adapter also holds. Save sends the checked size ids joined by commas and returns the outcome
 * to the caller in the result intent. Cancel closes the screen with RESULT_CANCELED.
 */
package com.quaronia.main.shop.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.detail.adapter.SizeSelectAdapter;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.WantOwnDetailData;
import com.quaronia.main.shop.provider.ShopSkuApi;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import text.TwoLineTextHelper;

@EActivity(R.layout.activity_want)
public class WantActivity extends TitledActivity {

    public static final String EXTRA_SIZE = "extra_size";
    public static final String EXTRA_CANCEL_WANT = "extra_cancel_want";
    public static final String EXTRA_HAVE_ID = "extra_have_id";
    public static final String EXTRA_CHANGE_OWN = "extra_change_own";

    @ViewById(R.id.img_product)
    RemoteDraweeView productImage;

    @ViewById(R.id.tv_product_name)
    TextView productName;

    @ViewById(R.id.tv_tip)
    TextView tipView;

    @ViewById(R.id.gv)
    GridView gridView;

    @ViewById(R.id.tv_save)
    TextView saveView;

    private SizeSelectAdapter sizeAdapter;
    /**
     * Shared by reference with sizeAdapter, so adding to this list is what fills the grid.
     */
    private List<DetailSize> sizeList = new ArrayList<>();

    @Extra
    String shopId;

    /**
     * Comes from the detail response and is sent back with each save.
     */
    private String wantId;

    /**
     * Sizes must be in the list before markInitialSelection runs, because it snapshots whichever
     * sizes are already checked. Save is made visible here, after wantId has been set.
     */
    private void onDetailLoaded(WantOwnDetailData data) throws Exception {
        dismissProgressDialogOnUi();
        saveView.setVisibility(View.VISIBLE);
        wantId = data.wantId;
        productImage.setUri(Uri.parse(data.imageUrl));
        TwoLineTextHelper.setAdaptiveText(data.name, productName);
        tipView.setText(data.tip);
        // Appends rather than replaces, and loadDetail is only called from initViews.
        sizeList.addAll(data.sizes);
        sizeAdapter.notifyDataSetChanged();
        sizeAdapter.markInitialSelection();
    }

    private void onDetailLoadFailed(Throwable e) throws Exception {
        dismissProgressDialogOnUi();
        Toaster.show(R.string.network_error);
    }

    /**
     * EXTRA_SIZE carries the content of the last checked size in list order, not click order, and
     * is left out when nothing is checked. EXTRA_CANCEL_WANT is "yes" exactly when the saved id
     * string was empty.
     */
    private void onWantSaved(String sizeIds, Integer response) throws Exception {
        dismissProgressDialogOnUi();
        Intent intent = new Intent();
        List<DetailSize> selectedSizes = sizeAdapter.getSelectedSizes();
        if (!selectedSizes.isEmpty()) {
            DetailSize size = selectedSizes.get(selectedSizes.size() - 1);
            if (size != null) {
                intent.putExtra(EXTRA_SIZE, size.content);
            }
        }
        intent.putExtra(EXTRA_CANCEL_WANT, TextUtils.isEmpty(sizeIds) ? "yes" : "no");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onWantSaveFailed(Throwable e) throws Exception {
        dismissProgressDialogOnUi();
        Toaster.show(R.string.operate_failed);
    }

    private void loadDetail() {
        showLoading();
        addDisposable(ShopSkuApi.getNewWantDetail(shopId)
                .subscribe(this::onDetailLoaded, this::onDetailLoadFailed));
    }

    /**
     * Does nothing until sizes have loaded. With no size checked the request is sent with state
     * "cancel", otherwise with state "edit".
     */
    private void saveWant() {
        if (sizeList != null && sizeList.size() > 0) {
            showLoading();
            String sizeIds = getSelectedSizeIds();
            String source = "";
            String state = TextUtils.isEmpty(sizeIds) ? "cancel" : "edit";
            addDisposable(ShopSkuApi.addNewWant(shopId, sizeIds, state, wantId, source)
                    .subscribe(response -> onWantSaved(sizeIds, response),
                            this::onWantSaveFailed));
        }
    }

    @Override
    @Click({R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        } else if (id == R.id.tv_save) {
            saveWant();
        }
    }

    /**
     * Joins the ids of checked sizes with commas, then drops the trailing comma. For example,
     * checked ids 3 and 5 give "3,5", and no checked size gives "".
     */
    public String getSelectedSizeIds() {
        if (sizeList == null || sizeList.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sizeList.size(); i++) {
            if (sizeList.get(i).isChecked()) {
                sb.append(sizeList.get(i).getSizeId())
                        .append(",");
            }
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @AfterViews
    protected void initViews() {
        // The false argument puts the adapter in multi-choice mode, which is what lets
        // markInitialSelection record the starting selection.
        sizeAdapter = new SizeSelectAdapter(this, sizeList, false);
        gridView.setAdapter(sizeAdapter);
        loadDetail();
    }

}
