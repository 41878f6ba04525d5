/*
 * Loads the direct-sale picture config for goodsId, sizeId and the stock id held by
 * SellSubmitHelper, then shows a goods summary and a three-column grid of picture slots, and posts
 * the slots back with submitAfterDirect. Tapping a slot records it in the selected fields and
 * opens the media picker. onActivityResult puts the picked image into that recorded slot and
 * starts its upload. The submit button turns yellow once every required slot has a local image or
 * a server picture, and submit also refuses while any slot is still uploading.
 */
package com.quaronia.main.shop.sellsize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.AfterSaleConfig;
import com.quaronia.main.data.enumerable.PicItem;
import com.quaronia.main.data.enumerable.SellPreUploadConfig;
import com.quaronia.main.databinding.ActivitySellpreUploadBinding;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.shop.sale.DefectPicAdapter;
import com.quaronia.main.shop.sale.views.PicItemView;
import com.quaronia.main.shop.sale.views.SaleMultiImgDetailView;
import com.quaronia.main.shop.sale.views.SaleMultiImgDetailView_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONObject;

/**
 * Picture upload that a size needing pictures asks for before it can be sold directly: it loads the direct-sale
 * config for the goods and size, lets the seller fill the picture slots, and submits them to the sale.
 */
@EActivity
public class SellPreUploadActivity extends TitledActivity implements DefectPicAdapter.OnPicActionListener {

    /**
     * Request code for the media picker; onActivityResult ignores results carrying any other code.
     */
    public static final int REQUEST_IMAGE = 1000;

    /**
     * Filled from the intent extras by the subclass before onCreate; used both for loading the
     * config and for submitting.
     */
    @Extra
    protected String goodsId;

    @Extra
    protected String sizeId;

    private ActivitySellpreUploadBinding binding;
    private SaleMultiImgDetailView detailView;

    /**
     * Stays null until a non-null config loads; until then submit returns at once and the button
     * stays grey.
     */
    private SellPreUploadConfig config;
    /**
     * The last tapped slot; a picked image is put there.
     */
    private DefectPicAdapter picAdapter;
    /**
     * Index, item and view of the most recently tapped slot, all set together in onPicClick.
     */
    private int selectedIndex;
    private PicItem selectedPicItem;
    private PicItemView selectedPicView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySellpreUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener exists before the config arrives; taps before then do nothing, because
        // submit checks config first.
        binding.btnSubmit.setOnClickListener(v -> submit());
        loadConfig();
    }

    private void loadConfig() {
        showLoading();
        // The request is registered through addDisposable; success and failure both close the
        // loading dialog first.
        addDisposable(SneakerOrderApi.getDirectSaleConfig(goodsId, sizeId, getStockId(), "")
                .subscribe(this::onConfigLoaded, this::onLoadError));
    }

    private String getStockId() {
        // Read from the shared SellSubmitHelper params on each call, so load and submit each use
        // the value current at that moment.
        return SellSubmitHelper.getInstance().getParams().getStockId();
    }

    private void onConfigLoaded(SellPreUploadConfig config) throws Exception {
        dismissProgressDialogOnUi();
        // A null config shows a network error and leaves this.config null, so submit stays
        // blocked.
        if (config == null) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        this.config = config;
        renderConfig();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        // Throwables that isUserFacingException accepts get no toast here.
        if (!AppUtils.isUserFacingException(throwable)) {
            ToastUtils.showToast(R.string.network_error);
        }
    }

    private void renderConfig() {
        AfterSaleConfig.GoodsInfo goodsInfo = config.goodsInfo;
        // Without goods info the product block is hidden; the picture section is still rendered.
        if (goodsInfo == null) {
            binding.rlProduct.setVisibility(View.GONE);
        } else {
            binding.rlProduct.setVisibility(View.VISIBLE);
            // An empty cover URL leaves the image view as it is.
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                binding.img.setUri(Uri.parse(goodsInfo.cover));
            }
            TypefaceHelper.setRobotoSpannedText(goodsInfo.name, binding.tvProductName);
            binding.tvSize.setText(goodsInfo.size);
        }

        AfterSaleConfig.GoodsPicsInfo picsInfo = config.goodsPicsInfo;
        // A config with no slots hides the picture section.
        if (picsInfo == null || picsInfo.pics == null || picsInfo.pics.isEmpty()) {
            binding.llPic.setVisibility(View.GONE);
        } else {
            binding.llPic.setVisibility(View.VISIBLE);
            binding.tvPicTitle.setText(picsInfo.title);
            binding.tvPicSubtitle.setText(picsInfo.secondTitle);
            binding.tvPicDesc.setText(picsInfo.desc);
            if (picsInfo.guidePics == null || picsInfo.guidePics.isEmpty()) {
                binding.ivPicExample.setVisibility(View.GONE);
            } else {
                binding.ivPicExample.setVisibility(View.VISIBLE);
                // The guide overlay shows the guidePics of this picsInfo.
                binding.ivPicExample.setOnClickListener(v -> showGuideImages(picsInfo));
            }
            bindPicList(picsInfo);
        }
        // Recomputed on each render so the button colour matches the freshly loaded slots.
        updateSubmitButton();
    }

    /**
     * A slot that already has a picture on the server starts as uploaded, every other one as empty.
     */
    private void bindPicList(AfterSaleConfig.GoodsPicsInfo picsInfo) {
        // Every slot is treated as an image; one with a userDisplayPic starts as SUCCESS, any
        // other as IDLE.
        for (PicItem picItem : picsInfo.pics) {
            picItem.isVideo = false;
            picItem.uploadStatus = !TextUtils.isEmpty(picItem.userDisplayPic) ? PicItem.UploadStatus.SUCCESS
                    : PicItem.UploadStatus.IDLE;
        }
        // The grid, decoration and adapter are set up only once; a later render just hands the new
        // picsInfo to the existing adapter. The slot limit is the number of slots in the first
        // config.
        if (picAdapter == null) {
            picAdapter = new DefectPicAdapter(false);
            picAdapter.setPicsInfo(picsInfo);
            picAdapter.setListener(this);
            picAdapter.setMaxNum(picsInfo.pics.size());
            binding.rvPics.setLayoutManager(new GridLayoutManager(this, 3));
            binding.rvPics.addItemDecoration(new SpaceItemDecoration(30, 12, 12));
            binding.rvPics.setAdapter(picAdapter);
            binding.rvPics.setNestedScrollingEnabled(false);
            // Without an item animator, updating one slot redraws it without a change animation.
            binding.rvPics.setItemAnimator(null);
        } else {
            picAdapter.setPicsInfo(picsInfo);
        }
        picAdapter.update(picsInfo.pics);
    }

    /**
     * A required slot counts as filled only by a localUri or a non-empty userPic; userDisplayPic
     * is not checked here. Null slots and optional slots are skipped.
     */
    private boolean hasMissingRequiredPics() {
        AfterSaleConfig.GoodsPicsInfo picsInfo = config == null ? null : config.goodsPicsInfo;
        if (picsInfo == null || picsInfo.pics == null) {
            // A missing config or slot list counts as missing, so the button is grey and submit is
            // refused; an empty slot list counts as complete.
            return true;
        }
        for (PicItem picItem : picsInfo.pics) {
            if (picItem != null && picItem.require && picItem.localUri == null && TextUtils.isEmpty(picItem.userPic)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasUploadingPics() {
        // Reads config.goodsPicsInfo.pics without null checks; submit calls this only after
        // hasMissingRequiredPics has returned false, which guarantees both are present.
        for (PicItem picItem : config.goodsPicsInfo.pics) {
            if (picItem != null && picItem.uploadStatus == PicItem.UploadStatus.ING) {
                // The toast shows for the first uploading slot found, and the scan stops there.
                ToastUtils.showToast("文件处理中，请稍后");
                return true;
            }
        }
        return false;
    }

    private void updateSubmitButton() {
        // Only the colour changes; submit repeats the check itself.
        binding.btnSubmit.setBackgroundResource(hasMissingRequiredPics()
                ? R.drawable.bg_grey_round_4dp : R.drawable.bg_yellow_round_4dp);
    }

    private void submit() {
        if (config == null) {
            return;
        }
        // Order matters: the missing check runs first, so hasUploadingPics never sees a null slot
        // list.
        if (hasMissingRequiredPics()) {
            ToastUtils.showToast("请完善信息后提交");
            return;
        }
        if (hasUploadingPics()) {
            return;
        }
        showLoading();
        // The numeric config id is sent as a string, together with the whole picture info,
        // including each slot's state.
        addDisposable(SneakerOrderApi.submitAfterDirect(String.valueOf(config.id), goodsId, sizeId, getStockId(),
                config.goodsPicsInfo).subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    private void onSubmitSuccess(JSONObject jsonObject) throws Exception {
        dismissProgressDialogOnUi();
        ToastUtils.showToast("提交成功");
        // Finishing is posted to the main thread 500 ms after the toast.
        Worker.postMain(this::finish, 500);
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        if (!AppUtils.isUserFacingException(throwable)) {
            // Submit failures use the unknown-error string, unlike load failures.
            ToastUtils.showToast(R.string.unknow_error);
        }
    }

    private void showGuideImages(AfterSaleConfig.GoodsPicsInfo picsInfo) {
        // The overlay is created once, filling rootContainer; later calls reuse it and only show
        // it again.
        if (detailView == null) {
            detailView = SaleMultiImgDetailView_.build(this);
            detailView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            binding.rootContainer.addView(detailView);
        }
        detailView.setVisibility(View.VISIBLE);
        detailView.setIndicatorVisibility(false);
        detailView.setTxtIndicatorVisibility(true);
        // Data is set on every open, so the overlay always shows the guide pictures of the config
        // rendered last.
        detailView.setData(picsInfo.guidePics);
    }

    private boolean isDetailVisible() {
        return detailView != null && detailView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPicClick(DefectPicAdapter adapter, int index, PicItem picItem, PicItemView picView) {
        // The selection is recorded before the ableEdit check, so even a tap on a non-editable
        // slot replaces the previous selection.
        picAdapter = adapter;
        selectedPicItem = picItem;
        selectedIndex = index;
        selectedPicView = picView;
        if (!picItem.ableEdit) {
            return;
        }
        // An uploading slot only shows a toast, a failed slot retries its upload through its view,
        // and an idle or uploaded slot opens the picker for a single image with camera and no
        // pre-crop.
        if (picItem.uploadStatus == PicItem.UploadStatus.ING) {
            ToastUtils.showToast("处理中，请稍后");
        } else if (picItem.uploadStatus == PicItem.UploadStatus.FAILED) {
            picView.upload();
        } else {
            Intent mediaIntent = CommonMediaSelectActivity_.createIntentBuilder(this)
                    .onlyImage(true).setPreCrop(false).needCamera(true).get();
            startActivityForResult(mediaIntent, REQUEST_IMAGE);
        }
    }

    @Override
    public void onDeleteClick(DefectPicAdapter adapter, int index, boolean needDelete, boolean isEnableEdit, PicItemView picView) {
        // The slot is removed only when the adapter asks for it; the button colour is recomputed
        // either way.
        if (needDelete) {
            adapter.remove(index);
        }
        updateSubmitButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK answer to REQUEST_IMAGE that carries an intent is handled.
        if (resultCode != RESULT_OK || requestCode != REQUEST_IMAGE || intent == null) {
            return;
        }
        Uri selectedUri = intent.getParcelableExtra("select_image_uri");
        // A URI with an empty path is ignored like a missing one.
        if (selectedUri == null || TextUtils.isEmpty(selectedUri.getPath())) {
            return;
        }
        // Without a recorded slot, such as when no slot was tapped in this instance, the picked
        // image is dropped.
        if (selectedPicItem == null || picAdapter == null || selectedPicView == null) {
            return;
        }
        // Clearing userPic makes the slot count as filled by its local image rather than a server
        // picture.
        selectedPicItem.localUri = selectedUri;
        selectedPicItem.userPic = "";
        picAdapter.update(selectedIndex, selectedPicItem);
        // The upload starts through the slot's view after the adapter has redrawn the slot.
        selectedPicView.upload();
        updateSubmitButton();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the guide overlay and leaves the activity open.
        if (isDetailVisible()) {
            detailView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}
