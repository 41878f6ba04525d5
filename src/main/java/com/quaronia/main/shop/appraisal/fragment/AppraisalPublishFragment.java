/*
 * Loads a publish configuration for the given goods, sku, seller and appraisal type, fills a form
 * with it, and submits an appraisal order. The form holds a product header, required and optional
 * photo grids, a batch number, a remark, channel info and an agreement checkbox. On submit,
 * onSubmitClick checks the agreement and required photos and may first ask for a pay method;
 * uploadPics then uploads local photos, the upload callback writes the returned URLs into the
 * photo beans, and requestPublish sends the form. The config, the two parallel selection lists,
 * payMethod and publishBean are shared by these steps. After payment, success is reached through a
 * ProductInfo event on EventBus rather than a direct callback.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ProductInfo;
import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.data.enumerable.AppraisalPublishBean;
import com.quaronia.main.data.enumerable.AppraisalPublishConfigBean;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.appraisal.AppraisalPublishActivity;
import com.quaronia.main.shop.appraisal.adapter.AppraisalPublishDetailPicAdapter;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandAndSeriesTitleView;
import com.quaronia.main.shop.appraisal.views.AppraisalChannelDialog;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.main.shop.provider.ImageUploader;
import com.quaronia.main.shop.sell.SellCameraActivity;
import com.quaronia.main.shop.sell.SellCameraActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import phone.SimpleTextWatcher;
import events.AppraisalPublishedEvent;
import payment.PaymentVerifier;

@EFragment(R.layout.fragment_appraisal_publish)
public class AppraisalPublishFragment extends TitledFragment {
    public static final String TAG = "AppraisalPublishFragment";
    /**
     * Column count used by both photo grids.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * The four fragment arguments identify what is appraised; they go to both the config request
     * and the publish request, but appraisalType is the first argument of the publish call and the
     * last of the config call.
     */
    @FragmentArg
    public String goodsId;
    @FragmentArg
    public String skuId;
    @FragmentArg
    public String sellerId;
    @FragmentArg
    public String appraisalType;
    @ViewById(R.id.iv_product_img)
    SquareDraweeView productImg;
    @ViewById(R.id.iv_product_small_img)
    SquareDraweeView productSmallImg;
    @ViewById(R.id.iv_category_logo)
    RemoteDraweeView categoryLogo;
    @ViewById(R.id.tv_brand_and_series)
    AppraisalBrandAndSeriesTitleView brandAndSeriesTitle;
    @ViewById(R.id.tv_product_category)
    TextView productCategory;
    @ViewById(R.id.rl_product)
    RelativeLayout productLayout;
    @ViewById(R.id.tv_detail_title)
    TextView detailTitle;
    @ViewById(R.id.tv_title_tips)
    TextView titleTips;
    @ViewById(R.id.tv_newbie_tips)
    TextView newbieTips;
    @ViewById(R.id.tv_detail_tips)
    TextView detailTips;
    @ViewById(R.id.rl_detail_title)
    RelativeLayout detailTitleLayout;
    @ViewById(R.id.rv_detail_img)
    RecyclerView detailImgList;
    //鉴别须知
    @ViewById(R.id.tv_note_title)
    TextView noteTitle;
    @ViewById(R.id.tv_agree_info)
    protected TextView agreeInfo;
    @ViewById(R.id.tv_note_tips)
    TextView noteTips;
    @ViewById(R.id.tv_agree)
    TextView agreeText;
    @ViewById(R.id.rl_note)
    RelativeLayout noteLayout;
    @ViewById(R.id.iv_agree_arrow)
    NiceTintImageView agreeArrow;
    /**
     * Created in initRecyclerViews, so it must exist before bindListeners or any config binding
     * touches it.
     */
    private AppraisalPublishDetailPicAdapter picAdapter;
    @ViewById(R.id.et_desc)
    EditText descEdit;
    @ViewById(R.id.tv_note_word_length)
    TextView noteWordLength;
    @ViewById(R.id.nest_scroll)
    NestedScrollView nestScrollView;
    //数据
    private AppraisalPublishConfigBean config;
    //发布成功保存数据
    private AppraisalPublishBean publishBean;
    // 选中的支付方式
    private PayActor.PayType payMethod;
    @ViewById(R.id.rl_channel)
    RelativeLayout channelLayout;
    @ViewById(R.id.tv_option_detail_title)
    TextView optionDetailTitle;
    @ViewById(R.id.tv_option_title_tips)
    TextView optionTitleTips;
    @ViewById(R.id.rl_option_detail_title)
    RelativeLayout optionDetailTitleLayout;
    @ViewById(R.id.rv_option_detail_img)
    RecyclerView optionDetailImgList;
    @ViewById(R.id.tv_batch_num_title)
    TextView batchNumTitle;
    @ViewById(R.id.tv_batch_num_title_tips)
    TextView batchNumTitleTips;
    @ViewById(R.id.tv_batch_num_guide)
    TextView batchNumGuide;
    @ViewById(R.id.et_batch_num)
    EditText batchNumEdit;
    @ViewById(R.id.rl_batch_num_title)
    RelativeLayout batchNumTitleLayout;
    /**
     * Second adapter for the optional photos, set up the same way as picAdapter.
     */
    private AppraisalPublishDetailPicAdapter optionalPicAdapter;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;
    @ViewById(R.id.tv_channel_num)
    TextView channelNumText;
    @ViewById(R.id.tv_channel_title)
    TextView channelTitleText;
    @ViewById(R.id.tv_channel_tips)
    TextView channelTipsText;
    /**
     * Both codes are constant values, which lets onActivityResult use them as switch case labels
     * to route a camera result to the right grid.
     */
    private final int picsRequestCode = 1001;
    private final int optionalPicsRequestCode = 1002;
    /**
     * Parallel to selectedUris: index i of each list refers to the same photo, and the upload
     * callback relies on that to pair returned URLs with beans.
     */
    private final ArrayList<SkuSecSellInfo.PicsBean> selectedPics = new ArrayList<>();
    private final ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Receives the upload outcome for selectedUris; a successful upload is the only path from
     * uploadPics to requestPublish when there are new photos.
     */
    private final ImageUploader.UploadCallback uploadCallback = new ImageUploader.UploadCallback() {
        @Override
        public void onStart() {
            showProgress(getResources().getString(R.string.uploading));
        }

        @Override
        public void onSuccess(List<String> mPicList) {
            // URLs are matched to beans by position, so the counts must agree; for example, 3
            // selected with 3 returned gives each bean its URL, but 3 selected with 2 returned
            // assigns nothing and shows the failure toast.
            if (selectedPics.size() == mPicList.size()) {
                int size = selectedPics.size();
                for (int i = 0; i < size; i++) {
                    SkuSecSellInfo.PicsBean bean = selectedPics.get(i);
                    // The beans are the same objects held in the config lists, since the list copy
                    // in uploadPics copies references only; after this, a later uploadPics skips
                    // them because userPic is no longer empty.
                    bean.userPic = mPicList.get(i);
                }
                // Publishing starts only after every selected photo has a URL.
                requestPublish();
            } else {
                ToastUtils.show(getString(R.string.submit_fail));
            }
        }

        @Override
        public void onError() {
            ToastUtils.show(getString(R.string.submit_fail));
        }

        @Override
        public void onFinish() {
            dismissProgress();
        }
    };

    /**
     * Returns without showing anything when the config is not loaded, there are no channels, or
     * the fragment is detached.
     */
    private void showChannelDialog() {
        if (config == null) {
            return;
        }
        List<AppraisalOrganizationBean.ChannelListBean> channels = config.channelList;
        if (channels == null || channels.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        AppraisalChannelDialog.show(
                getActivity(),
                config.channelList,
                config.channelTitle,
                config.channelDesc
        );
    }

    /**
     * position is the tapped grid index, passed to the camera so it can open on that slot.
     */
    private void openPicsCamera(int position) {
        if (config == null) {
            return;
        }
        ArrayList<SkuSecSellInfo.PicsBean> pics = config.pics;
        if (pics == null) {
            return;
        }
        startCamera(
                position,
                pics,
                config.picsMaxNum,
                picsRequestCode
        );
    }

    private void openOptionalPicsCamera(int position) {
        if (config == null) {
            return;
        }
        ArrayList<SkuSecSellInfo.PicsBean> pics = config.optionalPics;
        if (pics == null) {
            return;
        }
        startCamera(
                position,
                pics,
                config.optionalPicsMaxNum,
                optionalPicsRequestCode
        );
    }

    /**
     * Packs the photo list, its limit and the extend images into a SkuSecSellInfo for the camera
     * screen; requestCode decides which grid the result updates. It reads config directly, so
     * callers check it for null first.
     */
    private void startCamera(int position, ArrayList<SkuSecSellInfo.PicsBean> pics, int maxNum, int requestCode) {
        SkuSecSellInfo info = new SkuSecSellInfo();
        info.pics = pics;
        info.picsMaxNum = maxNum;
        info.extendCameraPic = config.extendCameraPic;
        info.extendPic = config.extendPic;
        SellCameraActivity_.intentBuilder(this).setIndex(position).setInfo(info).startForResult(requestCode);
        if (getActivity() != null) {
            // Replaces the default transition so the camera slides up from the bottom.
            getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
        }
    }

    /**
     * Needs publishBean from onPublishResult because the server's payStr is what gets paid; the
     * amount comes from config. Success is not reported here: onPublishSuccess runs later from
     * onEvent.
     */
    private void submitPay() {
        if (publishBean == null) {
            ToastUtils.show("生成鉴别单失败");
            return;
        }
        // The actor is picked by the pay type chosen in the pay dialog.
        PayActor.PayType.createActor(payMethod)
                .pay(
                        publishBean.payStr,
                        config.payMoney,
                        new PayActor.CallbackDispatcher("AppraisalPublishFragment"),
                        getActivity()
                );
    }

    /**
     * Shared error path for the publish request; it only logs and toasts, so the user can submit
     * again.
     */
    private void showPublishError(Throwable throwable) {
        Log.e(TAG, "生成鉴定单失败");
        throwable.printStackTrace();
        ToastUtils.show(getString(R.string.submit_fail));
    }

    /**
     * Final step for both flows: called directly when no payment is needed, or from onEvent after
     * a verified payment. It opens the server-given successUrl and then broadcasts
     * AppraisalPublishedEvent.
     */
    private void onPublishSuccess() {
        if (publishBean == null) {
            return;
        }
        Router.handleUrlWithContext(
                Uri.parse(publishBean.successUrl),
                getContext()
        );
        EventBus.getDefault().post(new AppraisalPublishedEvent());
    }

    /**
     * Builds the list of photos still to upload from both grids, stops on a missing required
     * photo, and either uploads or publishes at once.
     */
    private void uploadPics() {
        if (config == null) {
            ToastUtils.show(getString(R.string.network_error));
            return;
        }
        // A copy is taken so that adding the optional photos below leaves config.pics unchanged.
        ArrayList<SkuSecSellInfo.PicsBean> pics = config.pics == null ? new ArrayList<>() : new ArrayList<>(config.pics);
        ArrayList<SkuSecSellInfo.PicsBean> optionalPics = config.optionalPics;
        // Optional pictures join a copy of the required list so both sets are checked and collected
        // in one pass.
        if (optionalPics != null) {
            pics.addAll(optionalPics);
        }
        // Both lists are rebuilt on every attempt so entries from an earlier failed try cannot
        // shift the index pairing with the next upload result.
        selectedPics.clear();
        selectedUris.clear();
        // An empty combined list means the config carried no photo slots, which is reported like a
        // load failure.
        if (pics.size() <= 0) {
            ToastUtils.show(getString(R.string.network_error));
            return;
        }
        for (int i = 0; i < pics.size(); i++) {
            SkuSecSellInfo.PicsBean bean = pics.get(i);
            // A slot marked "yes" with no local image aborts the whole submit; for example, slot 2
            // required and empty stops here even if every other slot is filled.
            if ("yes".equals(bean.require) && (bean.picUri == null || TextUtils.isEmpty(bean.picUri.getPath()))) {
                ToastUtils.show("请先添加完毕细节图再提交");
                return;
            }
            // Only photos that have a local image but no uploaded URL are collected, so a retry
            // after a failed publish does not upload the same photos again.
            if (bean.picUri != null && !TextUtils.isEmpty(bean.picUri.getPath()) && TextUtils.isEmpty(bean.userPic)) {
                selectedPics.add(bean);
                selectedUris.add(bean.picUri);
            }
        }
        // When every chosen photo already has a URL, the upload is skipped and the form is sent
        // straight away.
        if (selectedUris.size() > 0) {
            ImageUploader imageUploader = new ImageUploader(uploadCallback, selectedUris.size());
            imageUploader.uploadImages(selectedUris);
        } else {
            requestPublish();
        }
    }

    /**
     * Each text overrides the layout default only when the server sent a non-empty value; a URL
     * makes both the title and its arrow open the same page.
     */
    private void bindTips() {
        if (config == null) {
            return;
        }
        String agreeInfoDesc = config.tipsDesc;
        String agreeInfoTitle = config.tipsTitle;
        String agreeInfoUrl = config.tipsUrl;
        if (!TextUtils.isEmpty(agreeInfoDesc)) {
            agreeText.setText(agreeInfoDesc);
        }
        if (!TextUtils.isEmpty(agreeInfoTitle)) {
            agreeInfo.setText(agreeInfoTitle);
        }
        if (!TextUtils.isEmpty(agreeInfoUrl)) {
            agreeInfo.setOnClickListener(v -> Router.openUrl(agreeInfoUrl, getContext()));
            agreeArrow.setOnClickListener(v -> Router.openUrl(agreeInfoUrl, getContext()));
        }
    }

    /**
     * Hides the whole batch-number section when the config has no batchInfo, otherwise shows it
     * with server texts.
     */
    private void bindBatchInfo() {
        if (config == null || config.batchInfo == null) {
            batchNumTitleLayout.setVisibility(View.GONE);
            return;
        }
        batchNumTitleLayout.setVisibility(View.VISIBLE);
        AppraisalPublishConfigBean.BatchInfo batchInfo = config.batchInfo;
        // Blank server fields fall back to fixed Chinese defaults for the title, the
        // optional-field label and the hint.
        String title = !TextUtils.isEmpty(batchInfo.title) ? batchInfo.title : "产品批次号";
        String titleDesc = !TextUtils.isEmpty(batchInfo.titleDesc) ? batchInfo.titleDesc : "选填";
        String hint = !TextUtils.isEmpty(batchInfo.hint) ? batchInfo.hint : "请输入产品批次号";
        String helpUrl = batchInfo.helpUrl;
        batchNumTitle.setText(title);
        batchNumTitleTips.setText(titleDesc);
        batchNumEdit.setHint(hint);
        if (TextUtils.isEmpty(helpUrl)) {
            batchNumGuide.setVisibility(View.GONE);
        } else {
            batchNumGuide.setVisibility(View.VISIBLE);
            batchNumGuide.setOnClickListener(v -> Router.handleUrlWithContext(Uri.parse(helpUrl), getContext()));
        }
    }

    /**
     * Hands the config to the host so it can set up its own button; nothing happens when hosted by
     * another activity.
     */
    private void passConfigToActivity() {
        if (getActivity() instanceof AppraisalPublishActivity) {
            ((AppraisalPublishActivity) getActivity()).bindButtonInfo(config);
        }
    }

    /**
     * With no channels the texts keep their layout defaults; whether the count is shown is decided
     * separately in bindChannelVisibility.
     */
    private void bindChannel() {
        if (config == null) {
            return;
        }
        List<AppraisalOrganizationBean.ChannelListBean> channels = config.channelList;
        if (channels == null || channels.isEmpty()) {
            return;
        }
        channelTitleText.setText(config.channelTitle);
        channelTipsText.setText(config.channelDesc);
        channelNumText.setText(config.channelCountDesc);
    }

    /**
     * A null result only shows a toast and leaves any previous config and views as they were. The
     * field is stored before binding because every bind method reads it rather than taking a
     * parameter.
     */
    private void onConfigLoaded(AppraisalPublishConfigBean configBean) {
        if (configBean == null) {
            ToastUtils.showRes(R.string.network_error);
            return;
        }
        this.config = configBean;
        bindChannelVisibility();
        bindChannel();
        bindGoodsInfo();
        bindPics();
        bindOptionalPics();
        bindBatchInfo();
        bindRemark();
        bindTips();
        passConfigToActivity();
    }

    /**
     * Nothing is bound when the config has no required-photo list, leaving the grid empty.
     */
    private void bindPics() {
        if (config == null) {
            return;
        }
        ArrayList<SkuSecSellInfo.PicsBean> pics = config.pics;
        if (pics != null) {
            setupPicList(pics, config.picsMaxNum, picAdapter);
        }
    }

    /**
     * Replaces the remark hint only when the server sent one.
     */
    private void bindRemark() {
        if (config == null) {
            return;
        }
        if (descEdit != null && !TextUtils.isEmpty(config.remarkDesc)) {
            descEdit.setHint(config.remarkDesc);
        }
    }

    /**
     * The visible flag makes every path that does not bind photos hide both the title row and the
     * grid.
     */
    private void bindOptionalPics() {
        boolean visible = false;
        if (config != null) {
            ArrayList<SkuSecSellInfo.PicsBean> optionPics = config.optionalPics;
            if (optionPics != null && !optionPics.isEmpty()) {
                visible = true;
                optionDetailTitleLayout.setVisibility(View.VISIBLE);
                optionDetailImgList.setVisibility(View.VISIBLE);
                setupPicList(
                        config.optionalPics,
                        config.optionalPicsMaxNum,
                        optionalPicAdapter
                );
            }
        }
        if (!visible) {
            optionDetailTitleLayout.setVisibility(View.GONE);
            optionDetailImgList.setVisibility(View.GONE);
        }
    }

    /**
     * Mutates the given config list in place: it turns userDisplayPic into picUri, gives keyless
     * slots keys "extend_0", "extend_1" and so on, and appends one optional extend slot while
     * below maxSize. For example, 3 slots with one keyless and maxSize 5 gives that slot
     * "extend_0", adds an "extend_1" placeholder, and shows 4 items.
     */
    private void setupPicList(ArrayList<SkuSecSellInfo.PicsBean> pics, int maxSize, AppraisalPublishDetailPicAdapter adapter) {
        int position = 0;
        for (int i = 0; i < pics.size(); i++) {
            if (!TextUtils.isEmpty(pics.get(i).userDisplayPic)) {
                pics.get(i).picUri = Uri.parse(pics.get(i).userDisplayPic);
            }
            if (TextUtils.isEmpty(pics.get(i).key)) {
                pics.get(i).key = "extend_" + position;
                position++;
            }
        }
        // At or above the limit no placeholder is added; being in the config list, the placeholder
        // also takes part in validation and upload, but its "no" requirement never blocks a
        // submit.
        if (pics.size() < maxSize) {
            SkuSecSellInfo.PicsBean extendBean = new SkuSecSellInfo.PicsBean();
            extendBean.key = "extend_" + position;
            extendBean.require = "no";
            extendBean.pic = config.extendPic;
            extendBean.cameraPic = config.extendCameraPic;
            extendBean.text = getString(R.string.extend_camera_text);
            extendBean.tips = getString(R.string.extend_camera_tips);
            extendBean.selected = true;
            pics.add(extendBean);
        }
        adapter.update(pics);
    }

    /**
     * Hides the product header when the config has no goods info.
     */
    private void bindGoodsInfo() {
        if (config == null || config.goodsInfo == null) {
            productLayout.setVisibility(View.GONE);
            return;
        }
        productLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(config.goodsInfo.goodsImg)) {
            Uri uri = Uri.parse(config.goodsInfo.goodsImg);
            // A brand picture goes in the small image view; any other picture hides the small view
            // and fills the large one.
            if (config.goodsInfo.isBrandPic()) {
                productSmallImg.setUri(uri);
            } else {
                productSmallImg.setVisibility(View.GONE);
                productImg.setUri(uri);
            }
        }
        brandAndSeriesTitle.bindTitles(
                config.goodsInfo.brandName,
                config.goodsInfo.seriesName
        );
        if (!TextUtils.isEmpty(config.goodsInfo.goodsLogo)) {
            categoryLogo.setUri(Uri.parse(config.goodsInfo.goodsLogo));
        }
        productCategory.setText(config.goodsInfo.categoryName);
    }

    /**
     * Checks only the required-photo list, not the optional one; an empty or missing list passes,
     * and uploadPics repeats the check over both lists.
     */
    private boolean validatePics() {
        if (config == null) {
            ToastUtils.show("操作出错,请稍后重试");
            return false;
        }
        ArrayList<SkuSecSellInfo.PicsBean> pics = config.pics;
        if (pics == null || pics.size() <= 0) {
            return true;
        }
        for (int i = 0; i < pics.size(); i++) {
            SkuSecSellInfo.PicsBean bean = pics.get(i);
            if ("yes".equals(bean.require) && (bean.picUri == null || TextUtils.isEmpty(bean.picUri.getPath()))) {
                ToastUtils.show("请先添加完毕细节图再提交");
                return false;
            }
        }
        return true;
    }

    /**
     * Only the channel count text is toggled here; the channel row itself keeps its layout
     * visibility.
     */
    private void bindChannelVisibility() {
        boolean visible = config != null &&
                config.channelList != null &&
                !config.channelList.isEmpty();
        if (visible) {
            channelNumText.setVisibility(View.VISIBLE);
        } else {
            channelNumText.setVisibility(View.GONE);
        }
    }

    /**
     * payMethod is set only by the pay dialog, so a null value means the config needed no payment
     * and the flow goes straight to the success step.
     */
    private void onPublishResult(AppraisalPublishBean appraisalPublishBean) {
        if (appraisalPublishBean == null) {
            ToastUtils.show("生成鉴别单失败");
            return;
        }
        this.publishBean = appraisalPublishBean;
        if (payMethod != null) {
            submitPay();
        } else {
            onPublishSuccess();
        }
    }

    /**
     * Sends both adapters' items, which by now carry the uploaded URLs, together with the remark,
     * batch number and pay-type key; the network call runs on the io scheduler and the result is
     * handled on the main thread.
     */
    private void requestPublish() {
        addDisposable(AppraisalProvider
                .publishAppraisal(
                        appraisalType,
                        goodsId,
                        skuId,
                        sellerId,
                        getDesc(),
                        PayActor.PayType.toKey(payMethod),
                        getBatchNum(),
                        picAdapter.getItems(),
                        optionalPicAdapter.getItems()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onPublishResult,
                        this::showPublishError
                ));
    }

    /**
     * Returns an empty string rather than null when the view is not bound, so the request always
     * gets a value.
     */
    private String getBatchNum() {
        String value = "";
        if (batchNumEdit != null) {
            value = batchNumEdit.getText().toString();
        }
        return value;
    }

    /**
     * Same empty-string fallback as getBatchNum.
     */
    private String getDesc() {
        String desc = "";
        if (descEdit != null) {
            desc = descEdit.getText().toString();
        }
        return desc;
    }

    /**
     * Loads the form config off the main thread; success and failure both come back on the main
     * thread to touch views.
     */
    private void loadConfig() {
        addDisposable(
                AppraisalProvider.getSubmitIndex(
                        goodsId,
                        skuId,
                        sellerId,
                        appraisalType
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onConfigLoaded, this::onConfigError)
        );
    }

    /**
     * Uses both adapters, so it has to run after initRecyclerViews.
     */
    private void bindListeners() {
        channelLayout.setOnClickListener(v -> showChannelDialog());
        picAdapter.setOnItemClickListener((view, item, position) -> openPicsCamera(position));
        optionalPicAdapter.setOnItemClickListener((view, item, position) -> openOptionalPicsCamera(position));
        descEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter is capped at 200; for example, 230 typed characters show "200/200".
                // Only the label is capped, not the text.
                int count = 0;
                String desc = descEdit.getText().toString();
                if (!TextUtils.isEmpty(desc)) {
                    count = Math.min(desc.length(), 200);
                }
                String descStr = String.format(Locale.CHINA, "%d/200", count);
                noteWordLength.setText(descStr);
            }
        });
        agreeText.setOnClickListener(v -> agreeCheckBox.setChecked(!agreeCheckBox.isChecked()));
        // The saved agreement state is restored before the listener is attached, so restoring it
        // does not trigger a write; later changes are saved on each toggle.
        agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("KEY_PUBLISH_APPRAISAL_AGREE", false));
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> LocalDataPrvdr.set("KEY_PUBLISH_APPRAISAL_AGREE", isChecked));
    }

    /**
     * Both grids share one layout: four columns with the same spacing, each with its own adapter.
     */
    private void initRecyclerViews() {
        detailImgList.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        detailImgList.addItemDecoration(new SpaceItemDecoration(36, 24, 0));
        picAdapter = new AppraisalPublishDetailPicAdapter();
        detailImgList.setAdapter(picAdapter);
        // The config is read at click time, so tapping before it loads does nothing.
        newbieTips.setOnClickListener(view -> {
            if (config != null && !TextUtils.isEmpty(config.newbieGuideUrl)) {
                Router.handleUrlWithContext(Uri.parse(config.newbieGuideUrl), getContext());
            }
        });
        optionDetailImgList.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        optionDetailImgList.addItemDecoration(new SpaceItemDecoration(36, 24, 0));
        optionalPicAdapter = new AppraisalPublishDetailPicAdapter();
        optionDetailImgList.setAdapter(optionalPicAdapter);
    }

    private void onConfigError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, "加载发布页配置失败");
        ToastUtils.showRes(R.string.network_error);
    }

    @AfterViews
    protected void initView() {
        // The guard avoids registering twice when the views are created again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Listeners and the config load come after the grids because they use the adapters.
        initTitleBar();
        setCenterTitle("发布鉴别");
        initRecyclerViews();
        bindListeners();
        loadConfig();
    }

    /**
     * An empty or missing result is ignored and keeps the previous photos. Otherwise the config
     * list is cleared and refilled in place rather than replaced, and the matching adapter is told
     * to redraw.
     */
    private void handleCameraResult(int requestCode, Intent data) {
        if (!data.hasExtra(SellCameraActivity.EXTRA_PICS_DATA)) {
            return;
        }
        ArrayList<SkuSecSellInfo.PicsBean> pics = data.getParcelableArrayListExtra(SellCameraActivity.EXTRA_PICS_DATA);
        if (pics == null || pics.isEmpty() || config == null) {
            return;
        }
        if (requestCode == picsRequestCode) {
            config.pics.clear();
            config.pics.addAll(pics);
            picAdapter.notifyDataSetChanged();
        } else if (requestCode == optionalPicsRequestCode) {
            config.optionalPics.clear();
            config.optionalPics.addAll(pics);
            optionalPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case picsRequestCode:
            case optionalPicsRequestCode:
                handleCameraResult(requestCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductInfo productInfo) {
        if (productInfo != null) {
            boolean success = PaymentVerifier.isSuccess(
                    productInfo.title,
                    productInfo.subtitle
            );
            if (success) {
                onPublishSuccess();
            }
        }
    }

    /**
     * Choosing a pay type stores it and starts the upload-and-publish flow; cancelling leaves
     * payMethod as it was and does nothing else.
     */
    private void showPayDialog() {
        BuyPayDialog.showForType(
                getActivity(),
                BuyPayDialog.DialogType.APPRAISAL_PAY,
                config.payMoney,
                new BuyPayDialog.PayResultListener() {

                    @Override
                    public void onPayTypeSelected(PayActor.PayType payType, String payTypeTips, String serviceName) {
                        payMethod = payType;
                        uploadPics();
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * Checks run in order: agreement, required photos, loaded config; only then does needPay
     * decide between the pay dialog and a direct upload. The agreement toast names the server's
     * tipsTitle, or a default label when it is empty.
     */
    public void onSubmitClick() {
        if (!agreeCheckBox.isChecked()) {
            String agreeTag = "鉴别须知";
            if (config != null && !TextUtils.isEmpty(config.tipsTitle)) {
                agreeTag = config.tipsTitle;
            }
            ToastUtils.show(String.format(Locale.CHINA, "请先同意%s", agreeTag));
            return;
        }
        if (!validatePics()) {
            return;
        }
        if (config == null) {
            return;
        }
        if (config.needPay) {
            showPayDialog();
        } else {
            uploadPics();
        }
    }
}
