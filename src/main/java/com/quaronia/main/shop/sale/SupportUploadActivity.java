/*
 * Loads an after-sale record by its id, renders it, and lets the user fill in and submit defect
 * details: a reason, three media grids (goods pictures, defect pictures, defect videos), a
 * description of up to 100 characters, and contact name, phone and time. The flow is fixed:
 * initViews calls loadConfig, onConfigLoaded stores the result in config, and renderConfig draws
 * every section and calls bindPicList once per grid. A grid click from DefectPicAdapter is saved
 * in the selected* fields, and onActivityResult uses those fields to attach the picked file and
 * start its upload. Submission goes through canSubmit and then submitDefectInfo, which sends the
 * pic lists held in config after they have been changed in place. When config.onlyRead is set, the
 * screen becomes a display-only view with separate "show" widgets for the contact data.
 */
package com.quaronia.main.shop.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.AfterSaleConfig;
import com.quaronia.main.data.enumerable.DefectUserInfo;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.data.enumerable.PicItem;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.helpers.events.SellPicEvent;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.publish.view.MultiImageDetailDialog;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.shop.sale.views.PicItemView;
import com.quaronia.main.shop.sale.views.SaleMultiImgDetailView;
import com.quaronia.main.shop.sale.views.SaleMultiImgDetailView_;
import com.quaronia.main.shop.sale.views.TypeSelectDialog;
import com.quaronia.main.views.ToastUtils;
import app.picker.OptionsPickerBuilder;
import phone.SimpleTextWatcher;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EActivity(R.layout.activity_support_upload)
public class SupportUploadActivity extends TitledActivity implements DefectPicAdapter.OnPicActionListener {

    /**
     * Matches AfterSaleConfig.Item.type and selects the phone row in both the editable and the
     * read-only contact sections.
     */
    public static final String MOBILE_KEY = "mobile";
    /**
     * Matches the item type that drives the contact-person row.
     */
    public static final String USERNAME_KEY = "username";
    /**
     * Matches the item type that drives the contact-time row. The time-layout click handler
     * compares against the literal "time" rather than this constant, so both must stay equal.
     */
    public static final String TIME_KEY = "time";
    /**
     * Request code for the image picker. onActivityResult routes this result to onImageSelected.
     */
    public static final int REQUEST_IMAGE = 1000;
    /**
     * Request code for the video-only picker. onActivityResult routes this result to
     * onVideoSelected.
     */
    public static final int REQUEST_VIDEO = 1001;
    @ViewById(R.id.main_view)
    RelativeLayout mainView;
    @ViewById(R.id.rl_product)
    RelativeLayout productLayout;
    @ViewById(R.id.img)
    SquareDraweeView productImage;
    @ViewById(R.id.tv_product_name)
    TextView productName;
    @ViewById(R.id.tv_size)
    TextView productSize;
    @ViewById(R.id.tv_price)
    TextView productPrice;
    @ViewById(R.id.tv_order_num)
    TextView orderNum;
    @ViewById(R.id.ll_info)
    LinearLayout goodsInfoLayout;
    @ViewById(R.id.tv_info_title)
    TextView goodsInfoTitle;
    @ViewById(R.id.iv_info_example)
    ImageView goodsInfoExample;
    @ViewById(R.id.tv_info_subtitle)
    TextView goodsInfoSubtitle;
    @ViewById(R.id.rv_info)
    RecyclerView goodsInfoRecycler;
    @ViewById(R.id.tv_last_time)
    TextView lastTime;// 上次修改时间
    @ViewById(R.id.ll_pic)
    LinearLayout picLayout;
    @ViewById(R.id.ll_reason)
    LinearLayout reasonLayout;
    @ViewById(R.id.tv_pic_title)
    TextView picTitle;
    @ViewById(R.id.tv_reason)
    TextView reasonText;
    @ViewById(R.id.iv_pic_example)
    ImageView picExample;
    @ViewById(R.id.tv_reason_title)
    TextView reasonTitle;
    @ViewById(R.id.tv_pic_subtitle)
    TextView picSubtitle;
    @ViewById(R.id.status)
    TextView statusText;
    @ViewById(R.id.tv_pic_desc)
    TextView picDesc;
    @ViewById(R.id.sub_status)
    TextView subStatusText;
    @ViewById(R.id.tv_pic_subdesc)
    TextView picSubDesc;
    @ViewById(R.id.rl_contact)
    RelativeLayout contactLayout;
    @ViewById(R.id.rv_pics)
    RecyclerView picRecycler;
    @ViewById(R.id.tv_contact_title)
    TextView contactTitle;
    @ViewById(R.id.ll_video)
    LinearLayout videoLayout;
    @ViewById(R.id.ll_contact_person)
    LinearLayout contactPersonLayout;
    @ViewById(R.id.tv_video_title)
    TextView videoTitle;
    @ViewById(R.id.tv_contact_person)
    TextView contactPersonText;
    @ViewById(R.id.rv_videos)
    RecyclerView videosRecycler;
    @ViewById(R.id.tv_contact_person_name)
    EditText contactPersonInput;
    @ViewById(R.id.ll_desc)
    LinearLayout descLayout;
    @ViewById(R.id.ll_contact_phone)
    LinearLayout contactPhoneLayout;
    @ViewById(R.id.tv_desc_title)
    TextView descTitle;
    @ViewById(R.id.tv_contact_phone_title)
    TextView contactPhoneTitle;
    @ViewById(R.id.tv_desc_subtitle)
    TextView descSubtitle;
    @ViewById(R.id.tv_contact_phone)
    EditText contactPhoneInput;
    @ViewById(R.id.et_desc)
    EditText descInput;
    @ViewById(R.id.ll_contact_time)
    LinearLayout contactTimeLayout;
    @ViewById(R.id.tv_length)
    TextView lengthText;
    @ViewById(R.id.tv_contact_time_title)
    TextView contactTimeTitle;
    @ViewById(R.id.btn_submit)
    Button submitButton;
    @ViewById(R.id.tv_contact_time)
    TextView contactTimeText;
    @ViewById(R.id.tv_contact_des)
    TextView contactDesText;
    @ViewById(R.id.split_line_2)
    View splitLine;
    @ViewById(R.id.rl_show_contact)
    RelativeLayout showContactLayout;// 联系人展示布局
    @ViewById(R.id.ll_show_contact_person)
    LinearLayout showContactPersonLayout;
    @ViewById(R.id.tv_show_contact_person)
    TextView showContactPersonTitle;
    @ViewById(R.id.tv_show_contact_person_name)
    TextView showContactPersonName;
    @ViewById(R.id.ll_show_contact_phone)
    LinearLayout showContactPhoneLayout;// 联系人电话展示布局
    @ViewById(R.id.tv_show_contact_phone_title)
    TextView showContactPhoneTitle;
    @ViewById(R.id.tv_show_contact_phone)
    TextView showContactPhoneText;
    @ViewById(R.id.ll_show_contact_time)
    LinearLayout showContactTimeLayout;// 联系人时间展示布局
    @ViewById(R.id.tv_show_contact_time_title)
    TextView showContactTimeTitle;
    @ViewById(R.id.tv_show_contact_time)
    TextView showContactTimeText;
    @ViewById(R.id.tv_show_contact_title)
    TextView showContactTitle;
    @ViewById(R.id.tv_show_last_time)
    TextView showLastTime;// 上次提交时间
    @ViewById(R.id.tv_show_desc_title)
    TextView showDescTitle;// 需求描述
    @ViewById(R.id.input_question) // 问题区域展示
    RelativeLayout inputQuestionLayout;
    @ViewById(R.id.arrow_view)
    ImageView arrowView;
    @ViewById(R.id.tv_show_rule)
    TextView showRuleText;

    /**
     * Filled from the launching intent by the generated subclass. It is only used to fetch the
     * config; the submit call uses config.id instead.
     */
    @Extra
    public String afterSaleId;
    /**
     * Full-screen guide-image viewer. It is created lazily by initDetailView on the first guide
     * click, so it stays null until then and every user checks for null.
     */
    private SaleMultiImgDetailView detailView;

    /**
     * Set only by onConfigLoaded when the result is non-null. While it is null, isInputComplete
     * and canSubmit return false, so submitting does nothing.
     */
    private AfterSaleConfig config;
    /**
     * Holds the adapter of whichever grid was last clicked, which may be the goods, defect or
     * video grid, not only the defect grid. onImageSelected and onVideoSelected update that
     * adapter.
     */
    private DefectPicAdapter defectPicAdapter;
    /**
     * Adapter position of the last clicked slot. appendOtherItemIfNeeded compares it with the last
     * position to decide whether a new blank slot is needed.
     */
    private int selectedIndex;
    private PicItem selectedPicItem;
    private PicItemView selectedPicView;
    /**
     * Copied from config.onlyRead in renderConfig before any grid is bound. bindPicList and the
     * click handlers read it, so it must be set first.
     */
    private boolean readOnly;
    /**
     * Id of the chosen defect reason, where 0 means no choice. It is seeded from
     * config.defectReason and changed by the reason dialog. isInputComplete refuses a value of 0,
     * and the value is sent as-is on submit.
     */
    private int chooseId;

    @AfterViews
    public void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        submitButton.setOnClickListener(this::onSubmitClick);

        // The only caller of loadConfig, so renderConfig and its listener registration run once
        // per screen.
        loadConfig();
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Decides the submit button colour and guards submission. It requires a loaded config, every
     * required slot filled in all three grids, a non-empty description, a reason id other than 0,
     * and a non-empty name and phone. The contact time is checked separately by isTimeFilled.
     */
    private boolean isInputComplete() {
        if (config == null) {
            return false;
        }
        // A null or empty grid also counts as missing, so a section the server sends with no slots
        // blocks submission.
        if (hasMissingRequiredPics(config.goodsPicsInfo)) {
            return false;
        }
        if (hasMissingRequiredPics(config.defectPicsInfo)) {
            return false;
        }
        if (hasMissingRequiredPics(config.defectVideosInfo)) {
            return false;
        }
        String risk = descInput.getText().toString();
        if (TextUtils.isEmpty(risk)) {
            return false;
        }

        if (chooseId == 0) {
            return false;
        }
        String contactPerson = contactPersonInput.getText().toString();
        if (TextUtils.isEmpty(contactPerson)) {
            return false;
        }
        String phone = contactPhoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when a grid still has an upload running, showing a toast for the first such
     * item it finds. A null or empty grid also returns true, but without a toast.
     */
    private boolean hasUploadingPics(AfterSaleConfig.GoodsPicsInfo picsInfo) {
        if (picsInfo == null || picsInfo.pics == null || picsInfo.pics.isEmpty()) {
            return true;
        }
        for (PicItem picItem : picsInfo.pics) {
            if (picItem == null) {
                continue;
            }
            if (picItem.uploadStatus == PicItem.UploadStatus.ING) {
                ToastUtils.showToast("文件处理中，请稍后");
                return true;
            }
        }
        return false;
    }

    /**
     * A slot is missing when require is set and it has neither a newly picked local file
     * (localUri) nor a previously uploaded file (userPic). Optional "other" slots never count as
     * missing.
     */
    private boolean hasMissingRequiredPics(AfterSaleConfig.GoodsPicsInfo picsInfo) {
        if (picsInfo == null || picsInfo.pics == null || picsInfo.pics.isEmpty()) {
            return true;
        }
        for (PicItem picItem : picsInfo.pics) {
            if (picItem == null) {
                continue;
            }
            // Example: an item with require true, localUri null and userPic empty returns true.
            // The same item after a pick has a non-null localUri and passes, even before its
            // upload finishes; canSubmit checks uploads separately.
            if (picItem.require && picItem.localUri == null && TextUtils.isEmpty(picItem.userPic)) {
                return true;
            }
        }
        return false;
    }

    private void onSubmitSuccess(JSONObject jsonObject) throws Exception {
        ToastUtils.showToast("提交成功");
        // The loading dialog must be dismissed before the delayed finish, so it does not outlive
        // the activity.
        dismissProgressDialogOnUi();
        // Posts finish to the main thread after a delay, so the screen stays up briefly after the
        // success toast.
        Worker.postMain(this::finish, 500);
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        // A generic error toast appears only when AppUtils does not classify the throwable as
        // user-facing.
        if (!AppUtils.isUserFacingException(throwable)) {
            ToastUtils.showToast(R.string.unknow_error);
        }
    }

    private void onConfigLoaded(AfterSaleConfig config) throws Exception {
        dismissProgressDialogOnUi();
        // A null result leaves config null, so nothing is rendered and every later submit attempt
        // returns early in canSubmit without a toast.
        if (config == null) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            this.config = config;
            renderConfig();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
    }

    private void loadConfig() {
        showLoading();
        // addDisposable ties the request to the activity. Both callbacks dismiss the loading
        // dialog that showLoading opened.
        addDisposable(SneakerOrderApi.getAfterSaleConfig(afterSaleId)
                .subscribe(this::onConfigLoaded, this::onLoadError));
    }


    /**
     * Builds a single-column options picker over the server-provided time strings. Only the first
     * option index reaches onTimeSelected.
     */
    private void showTimePicker(List<String> planTime) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onTimeSelected(planTime, options1, options2, options3, v);
        }).setSubmitText("取消")
                .setTitle("确认")
                .setGravity(20)
                .setDividerMargin(16)
                .setDialogMode(true)
                .setLineSpacing(0xFF000000)
                .setDefaultPosition(0xFF000000)
                .setItemTextSize(0xFFFFFFFF)
                .setLineWidth(0xFFFFFFFF)
                .setCyclic(false, false, false)
                .setDividerColor(0xFFCCCCCC)
                .setStartPosition(0, 0, 0)
                .setLineWidth(0xFFFFFFFF)
                .setLoopEnabled(true)
                .setAutoDismiss(false)
                .build();
        pickerView.setPicker(planTime);
        pickerView.show();
    }

    private void onTimeSelected(List<String> planTime, int options1, int options2, int options3, View view) {
        // Empty entries in the time list are ignored, so the text and the button state stay as
        // they were.
        if (!TextUtils.isEmpty(planTime.get(options1))) {
            contactTimeText.setText(planTime.get(options1));
            updateSubmitButton();
        }

    }

    /**
     * Runs in order: config loaded, fields complete, contact time, then no pending uploads in any
     * grid. Each failing step except the first shows its own toast and stops the checks that
     * follow.
     */
    private boolean canSubmit() {
        if (config == null) {
            return false;
        }
        if (!isInputComplete()) {
            ToastUtils.showToast("请完善信息后提交");
            return false;
        }
        // isTimeFilled only demands a value when the time row is visible, so configs without a
        // time item skip this check.
        if (!isTimeFilled()) {
            ToastUtils.showToast("请选择联系时间");
            return false;
        }
        if (hasUploadingPics(config.goodsPicsInfo)) {
            return false;
        }
        if (hasUploadingPics(config.defectPicsInfo)) {
            return false;
        }
        if (hasUploadingPics(config.defectVideosInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Only changes the background to signal readiness; the button is never disabled. Clicks still
     * go through canSubmit, which explains what is missing. The null check covers calls made
     * before view binding.
     */
    private void updateSubmitButton() {
        if (submitButton == null) {
            return;
        }
        if (isInputComplete() && isTimeFilled()) {
            submitButton.setBackgroundResource(R.drawable.bg_yellow_round_4dp);
        } else {
            submitButton.setBackgroundResource(R.drawable.bg_grey_round_4dp);
        }
    }

    /**
     * Draws the whole screen from config in section order, then registers input listeners and
     * finally switches between editable and read-only layouts. The read-only block at the end
     * overrides visibilities set earlier, so it must stay last.
     */
    private void renderConfig() {
        // 商品信息
        AfterSaleConfig.GoodsInfo goodsInfo = config.goodsInfo;
        if (goodsInfo == null) {
            productLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                productImage.setUri(Uri.parse(goodsInfo.cover));
            }
            TypefaceHelper.setRobotoSpannedText(goodsInfo.name, productName);
            productSize.setText(goodsInfo.size);
            productPrice.setText(goodsInfo.price);
        }

        // orderText is set even when goodsInfo is null, because the order number sits outside
        // productLayout.
        orderNum.setText(config.orderText);
        // onlyRead 为 true 时只读
        if (config != null && config.onlyRead) {
            // This must happen before the bindPicList calls below, because they decide from
            // readOnly whether to append a blank "other" slot and how to size each grid.
            readOnly = true;
        } else {
            readOnly = false;
        }
        // 瑕疵类型
        if (config.defectReason != null) {
            reasonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(config.defectReason.text)) {
                reasonTitle.setVisibility(View.VISIBLE);
                reasonTitle.setText(config.defectReason.text);
            } else {
                reasonTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(config.defectReason.desc)) {
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText(config.defectReason.desc);

                // A non-zero chooseId means the server already holds a reason, so the text uses
                // the main colour; otherwise it keeps the secondary colour meant for a prompt.
                if (config.defectReason.chooseId != 0) {
                    reasonText.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    reasonText.setTextColor(getResources().getColor(R.color.secondary_color_01));
                }
            }
            // Seeds the field used by isInputComplete and submit from the server's current choice.
            chooseId = config.defectReason.chooseId;
        } else {
            reasonLayout.setVisibility(View.GONE);
        }

        // 申请状态
        if (config.defectStatus != null) {
            if (!TextUtils.isEmpty(config.defectStatus.desc)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(config.defectStatus.desc);
            } else {
                statusText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(config.defectStatus.tips)) {
                subStatusText.setVisibility(View.VISIBLE);
                subStatusText.setText(config.defectStatus.tips);
            } else {
                subStatusText.setVisibility(View.GONE);
            }
            // An empty title leaves the activity's existing title unchanged.
            if (!TextUtils.isEmpty(config.defectStatus.title)) {
                // 设置标题展示文本
                setCenterTitle(config.defectStatus.title);
            }
        } else {
            statusText.setVisibility(View.GONE);
            subStatusText.setVisibility(View.GONE);
        }

        // Fills the read-only description header. The editable branch at the end hides it again,
        // so it only shows in read-only mode.
        if (config.editInfo != null && !TextUtils.isEmpty(config.editInfo.defectDesc)) {
            showDescTitle.setVisibility(View.VISIBLE);
            showDescTitle.setText(config.editInfo.defectDesc);
        } else {
            showDescTitle.setVisibility(View.GONE);
        }


        // 联系人
        if (config.userItem != null) {
            contactLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(config.userItem.title)) {
                contactTitle.setVisibility(View.VISIBLE);
                contactTitle.setText(config.userItem.title);
            } else {
                contactTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(config.userItem.tips)) {
                contactDesText.setVisibility(View.VISIBLE);
                contactDesText.setText(config.userItem.tips);
            } else {
                contactDesText.setVisibility(View.GONE);
            }

            // Each item type drives its own row, and an item with neither desc nor val hides its
            // row. Rows whose type never appears keep the visibility set in the layout.
            if (config.userItem.item != null && config.userItem.item.size() > 0) {
                int itemSize = config.userItem.item.size();
                boolean hasTimeItem = false;

                for (int i = 0; i < itemSize; i++) {
                    if (config.userItem.item.get(i) == null) {
                        continue;
                    }
                    AfterSaleConfig.Item item = config.userItem.item.get(i);
                    if (!TextUtils.isEmpty(item.type)) {
                        // A server value prefills the input, but an empty val does not clear text
                        // the field already has.
                        if (item.type.equals(USERNAME_KEY)) {
                            contactPersonLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.desc)) {
                                contactPersonText.setVisibility(View.VISIBLE);
                                contactPersonText.setText(item.desc);
                            } else {
                                contactPersonText.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(item.val)) {
                                contactPersonInput.setText(item.val);
                            }
                            if (TextUtils.isEmpty(item.desc) && TextUtils.isEmpty(item.val)) {
                                contactPersonLayout.setVisibility(View.GONE);
                            }
                        }

                        if (item.type.equals(MOBILE_KEY)) {
                            contactPhoneLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.desc)) {
                                contactPhoneTitle.setVisibility(View.VISIBLE);
                                contactPhoneTitle.setText(item.desc);
                            } else {
                                contactPhoneTitle.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(item.val)) {
                                contactPhoneInput.setText(item.val);
                            }
                            if (TextUtils.isEmpty(item.desc) && TextUtils.isEmpty(item.val)) {
                                contactPhoneLayout.setVisibility(View.GONE);
                            }
                        }
                        // The time row and its split line stay visible if any item has the time
                        // type. Any non-time item seen before it hides them, but the time item
                        // shows them again, and hasTimeItem stops later items from hiding them.
                        // Example: types name, time, mobile gives hide, show, then nothing.
                        if (item.type.equals(TIME_KEY)) {
                            hasTimeItem = true;
                            contactTimeLayout.setVisibility(View.VISIBLE);
                            splitLine.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.desc)) {
                                contactTimeTitle.setVisibility(View.VISIBLE);
                                contactTimeTitle.setText(item.desc);
                            }
                            if (!TextUtils.isEmpty(item.val)) {
                                contactTimeText.setText(item.val);
                            }
                        } else if (!hasTimeItem) {
                            contactTimeLayout.setVisibility(View.GONE);
                            splitLine.setVisibility(View.GONE);
                        }

                    }
                }
            }


        } else {
            contactLayout.setVisibility(View.GONE);
        }

        // 商品布图信息
        AfterSaleConfig.GoodsPicsInfo picsInfo = config.goodsPicsInfo;
        // A null pics list hides the whole section. An empty list keeps the section but
        // bindPicList hides its grid.
        if (picsInfo == null || picsInfo.pics == null) {
            goodsInfoLayout.setVisibility(View.GONE);
        } else {
            goodsInfoTitle.setText(picsInfo.title);
            if (picsInfo.guidePics == null || picsInfo.guidePics.isEmpty()) {
                goodsInfoExample.setVisibility(View.GONE);
                goodsInfoSubtitle.setVisibility(View.GONE);
            } else {
                // The subtitle below just forwards to this image's click, so both go through
                // onGuideClick with the same picsInfo.
                goodsInfoExample.setOnClickListener(v -> onGuideImageClick(picsInfo, v));
                goodsInfoSubtitle.setOnClickListener(this::onGuideTextClick);
            }
            bindPicList(goodsInfoRecycler, picsInfo);

        }

        // 瑕疵图布图
        AfterSaleConfig.GoodsPicsInfo defectPicsInfo = config.defectPicsInfo;
        // Same layout as the goods section, plus the desc and secondDesc lines that only the
        // defect grid has.
        if (defectPicsInfo == null || defectPicsInfo.pics == null) {
            picLayout.setVisibility(View.GONE);
        } else {
            picTitle.setText(defectPicsInfo.title);
            picDesc.setText(defectPicsInfo.desc);
            picSubDesc.setText(defectPicsInfo.secondDesc);
            if (defectPicsInfo.guidePics == null || defectPicsInfo.guidePics.isEmpty()) {
                picExample.setVisibility(View.GONE);
                picSubtitle.setVisibility(View.GONE);
            } else {
                picExample.setOnClickListener(v -> onDefectImageClick(defectPicsInfo, v));
                picSubtitle.setOnClickListener(this::onDefectTextClick);
            }
            bindPicList(picRecycler, defectPicsInfo);
        }

        // 瑕疵视频信息
        AfterSaleConfig.GoodsPicsInfo videoPicsInfo = config.defectVideosInfo;
        // The video section has no guide images; onGuideClick ignores sections with enableVideo
        // anyway.
        if (videoPicsInfo == null || videoPicsInfo.pics == null) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoTitle.setText(videoPicsInfo.title);
            bindPicList(videosRecycler, videoPicsInfo);
        }

        // 瑕疵描述
        AfterSaleConfig.DefectDesc defectDesc = config.defectDesc;
        if (defectDesc == null) {
            descLayout.setVisibility(View.GONE);
        } else {
            descTitle.setText(defectDesc.title);
            descSubtitle.setText(defectDesc.secondTitle);
            descInput.setHint(defectDesc.extendTips);
        }

        // Prefills the description with the last saved text, cut to 100 characters to match the
        // watcher's limit. Because this runs before the watcher is added, the counter is set by
        // hand here.
        if (config.editInfo != null) {
            if (!TextUtils.isEmpty(config.editInfo.defectDesc)) {
                String con = config.editInfo.defectDesc;
                if (con.length() > 100) {
                    con = con.substring(0, 100);
                }
                descInput.setText(con);
                lengthText.setText(String.valueOf(con.length()));
            }

            // A last-modify time marks an earlier submission, so the button is relabelled for
            // editing and its colour is refreshed from the prefilled values.
            if (!TextUtils.isEmpty(config.editInfo.lastModifyTime)) {
                lastTime.setText(config.editInfo.lastModifyTime);
                //修改之后修改按钮文案
                submitButton.setText("确认修改");
                updateSubmitButton();
            }
        }

        // These watchers are registered after the prefill above, so prefilling does not trigger
        // them. Each edit refreshes the submit button colour.
        contactPersonInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        });
        contactPhoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        });
        // Enforces the 100-character limit. Example: pasting 120 characters cuts the text to 100
        // and calls setText, which fires this watcher again; that second pass sees 100 characters,
        // does not cut, and sets the counter to 100.
        descInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String con = editable.toString();
                if (con.length() > 100) {
                    con = con.substring(0, 100);
                    descInput.setText(con);
                }
                lengthText.setText(String.valueOf(con.length()));

                updateSubmitButton();
            }
        });
        // The reason picker opens only in edit mode, when the server allows choosing and provides
        // at least one reason.
        reasonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readOnly) {
                    return;
                }

                if (config != null && config.defectReason != null && config.defectReason.ableChoose && config.defectReason.reasonList != null && config.defectReason.reasonList.size() > 0) {
                    showReasonDialog();
                }


            }
        });
        // Opens a picker for each time-type item that has a non-empty times list. It does nothing
        // in read-only mode.
        contactTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readOnly) {
                    return;
                }
                if (config == null || config.userItem == null || config.userItem.item == null || config.userItem.item.isEmpty()) {
                    return;
                }
                ArrayList<AfterSaleConfig.Item> items = config.userItem.item;
                int itemSize = items.size();
                for (int i = 0; i < itemSize; i++) {
                    if (items.get(i) == null) {
                        continue;
                    }
                    AfterSaleConfig.Item item = items.get(i);
                    if (item != null && "time".equals(item.type)) {
                        if (item.times != null && !item.times.isEmpty()) {
                            showTimePicker(item.times);
                        }
                    }
                }

            }
        });

        // Read-only mode swaps the editable inputs for the "show" widgets, hides the guide links,
        // and fills the show widgets from the same userItem data used above.
        if (readOnly) {  // 1 不显示提交按钮 2 上次提交时间模块控制显示  3 问题区域不显示 4 联系人可以填写区域不显示 5 显示联系人展示区域  6 需求描述显示
            submitButton.setVisibility(View.GONE);
            lastTime.setVisibility(View.GONE);
            inputQuestionLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            showContactLayout.setVisibility(View.VISIBLE);
            showDescTitle.setVisibility(View.VISIBLE);
            showRuleText.setVisibility(View.VISIBLE);
            goodsInfoSubtitle.setVisibility(View.GONE);
            picSubtitle.setVisibility(View.GONE);
            picExample.setVisibility(View.GONE);
            goodsInfoExample.setVisibility(View.GONE);
            // config is always non-null here because renderConfig is only called after a non-null
            // load, so this return is never reached in the shown flow.
            if (config == null) {
                return;
            }

            if (config.editInfo != null && !TextUtils.isEmpty(config.editInfo.lastModifyTime)) {
                showLastTime.setText(config.editInfo.lastModifyTime);
            }
            if (config.userItem != null) {
                showContactLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(config.userItem.title)) {
                    showContactTitle.setVisibility(View.VISIBLE);
                    showContactTitle.setText(config.userItem.title);
                } else {
                    showContactTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(config.userItem.tips)) {
                    showRuleText.setVisibility(View.VISIBLE);
                    showRuleText.setText(config.userItem.tips);
                } else {
                    showRuleText.setVisibility(View.GONE);
                }

                if (config.userItem.item != null && config.userItem.item.size() > 0) {
                    int itemSize = config.userItem.item.size();
                    // Mirrors the editable loop, except an empty val hides the value text instead
                    // of leaving an old input value in place.
                    for (int i = 0; i < itemSize; i++) {
                        if (config.userItem.item.get(i) == null) {
                            continue;
                        }
                        AfterSaleConfig.Item item = config.userItem.item.get(i);
                        if (!TextUtils.isEmpty(item.type)) {
                            if (item.type.equals(USERNAME_KEY)) {
                                showContactPersonLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(item.desc)) {
                                    showContactPersonTitle.setVisibility(View.VISIBLE);
                                    showContactPersonTitle.setText(item.desc);
                                } else {
                                    showContactPersonTitle.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(item.val)) {
                                    showContactPersonName.setVisibility(View.VISIBLE);
                                    showContactPersonName.setText(item.val);
                                } else {
                                    showContactPersonName.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty(item.desc) && TextUtils.isEmpty(item.val)) {
                                    showContactPersonLayout.setVisibility(View.GONE);
                                }
                            }

                            if (item.type.equals(MOBILE_KEY)) {
                                showContactPhoneLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(item.desc)) {
                                    showContactPhoneTitle.setVisibility(View.VISIBLE);
                                    showContactPhoneTitle.setText(item.desc);
                                } else {
                                    showContactPhoneTitle.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(item.val)) {
                                    showContactPhoneText.setVisibility(View.VISIBLE);
                                    showContactPhoneText.setText(item.val);
                                } else {
                                    showContactPhoneText.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty(item.desc) && TextUtils.isEmpty(item.val)) {
                                    showContactPhoneLayout.setVisibility(View.GONE);
                                }
                            }
                            if (item.type.equals(TIME_KEY)) {
                                showContactTimeLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(item.desc)) {
                                    showContactTimeTitle.setVisibility(View.VISIBLE);
                                    showContactTimeTitle.setText(item.desc);
                                } else {
                                    showContactTimeTitle.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(item.val)) {
                                    showContactTimeText.setVisibility(View.VISIBLE);
                                    showContactTimeText.setText(item.val);
                                } else {
                                    showContactTimeText.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty(item.desc) && TextUtils.isEmpty(item.val)) {
                                    showContactTimeLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }


            } else {
                showContactLayout.setVisibility(View.GONE);
            }

        } else {
            submitButton.setVisibility(View.VISIBLE);
            lastTime.setVisibility(View.VISIBLE);
            inputQuestionLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.VISIBLE);
            // The arrow that hints the reason is changeable appears only when the server allows
            // choosing.
            if (config == null || config.defectReason == null || !config.defectReason.ableChoose) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
            showContactLayout.setVisibility(View.GONE);
            showDescTitle.setVisibility(View.GONE);
            showRuleText.setVisibility(View.GONE);
            goodsInfoSubtitle.setVisibility(View.VISIBLE);
            picSubtitle.setVisibility(View.VISIBLE);
            picExample.setVisibility(View.VISIBLE);
            goodsInfoExample.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Shows the dialog on the application's current foreground activity rather than this instance,
     * and does nothing if there is none. A pick updates chooseId, the label, its colour and the
     * button state; cancelling changes nothing.
     */
    private void showReasonDialog() {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            TypeSelectDialog.showDialog(activity, config.defectReason.reasonList, chooseId, new TypeSelectDialog.SelectListener() {

                @Override
                public void onReasonSelected(String reason, int typeId) {
                    chooseId = typeId;
                    reasonText.setText(reason);

                    if (chooseId != 0) {
                        reasonText.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        reasonText.setTextColor(getResources().getColor(R.color.secondary_color_01));
                    }
                    updateSubmitButton();
                }

                @Override
                public void onCancel() {
                }
            });

        }


    }


    /**
     * Creates the overlay on first use, then shows the guide images with text indicators only. The
     * overlay covers mainView until back is pressed or a SellPicEvent arrives.
     */
    private void showGuideImages(AfterSaleConfig.GoodsPicsInfo picsInfo) {
        if (detailView == null) {
            initDetailView();
        }
        detailView.setVisibility(View.VISIBLE);
        detailView.setIndicatorVisibility(false);
        detailView.setTxtIndicatorVisibility(true);
        detailView.setData(picsInfo.guidePics);
    }

    private void onGuideClick(AfterSaleConfig.GoodsPicsInfo picsInfo) {
        if (picsInfo == null) {
            return;
        }
        // Video sections have no image guide, so a click on them does nothing.
        if (picsInfo.enableVideo) {
            return;
        }
        showGuideImages(picsInfo);
    }

    private void onDefectImageClick(AfterSaleConfig.GoodsPicsInfo picsInfo, View v) {
        onGuideClick(picsInfo);
    }

    private void onDefectTextClick(View v) {
        // Routes the subtitle tap through the image's listener, so both share the same picsInfo
        // captured in renderConfig.
        picExample.performClick();
    }

    private void onGuideImageClick(AfterSaleConfig.GoodsPicsInfo picsInfo, View v) {
        onGuideClick(picsInfo);
    }

    private void onGuideTextClick(View v) {
        goodsInfoExample.performClick();
    }

    private void submit() {
        if (!canSubmit()) {
            return;
        }
        submitDefectInfo();
    }

    /**
     * Removes the trailing slot only when it is an "other" slot still idle, meaning nothing was
     * picked. onDeleteClick calls this when every slot in the grid is empty.
     */
    private void removeEmptyOtherItem(DefectPicAdapter picAdapter) {
        if (picAdapter == null || picAdapter.getPicsInfo() == null) {
            return;
        }
        int itemCount = picAdapter.getItemCount();
        int index = itemCount - 1;
        PicItem picItem = (PicItem) picAdapter.getItem(index);
        boolean otherItem = !TextUtils.isEmpty(picItem.key) && picItem.key.startsWith("other");
        if (otherItem && picItem.uploadStatus == PicItem.UploadStatus.IDLE) {
            picAdapter.remove(index);
        }
    }

    /**
     * Adds a blank "other" slot at the end unless the grid is already at its maximum or already
     * ends in an idle "other" slot. The new key is one more than the last item's otherKey; for
     * example, a last item "other_2" with otherKey 2 gives "other_3".
     */
    private void appendOtherItem(DefectPicAdapter picAdapter) {
        if (picAdapter == null || picAdapter.getPicsInfo() == null) {
            return;
        }
        if (picAdapter.getItemCount() >= picAdapter.getMaxNum()) {
            return;
        }
        int itemCount = picAdapter.getItemCount();
        PicItem picItem = (PicItem) picAdapter.getItem(itemCount - 1);
        boolean otherItem = !TextUtils.isEmpty(picItem.key) && picItem.key.startsWith("other");
        if (otherItem) {
            if (picItem.uploadStatus == PicItem.UploadStatus.IDLE) {
                return;
            }
        }
        int otherKey = picItem.otherKey;
        int newOtherKey = otherKey + 1;
        PicItem newPicItem = new PicItem();
        newPicItem.otherKey = newOtherKey;
        newPicItem.key = "other_" + newOtherKey;
        newPicItem.require = false;
        newPicItem.text = "其他";
        newPicItem.isExtend = true;
        newPicItem.ableEdit = true;
        newPicItem.uploadStatus = PicItem.UploadStatus.IDLE;
        // The new slot follows the media type of the slot before it, so video grids get video
        // slots.
        newPicItem.isVideo = picItem.isVideo;
        picAdapter.append(newPicItem);
    }

    /**
     * Sends the three pic lists from config, including slots added by bindPicList and
     * appendOtherItem. Empty contact fields are sent as empty strings, not null. The id is sent as
     * a decimal string.
     */
    private void submitDefectInfo() {
        long afterSaleId = config.id;
        String risk = descInput.getText().toString();

        DefectUserInfo info = new DefectUserInfo();

        if (!TextUtils.isEmpty(contactPhoneInput.getText().toString())) {
            info.mobile = contactPhoneInput.getText().toString();
        } else {
            info.mobile = "";
        }
        if (!TextUtils.isEmpty(contactPersonInput.getText().toString())) {
            info.username = contactPersonInput.getText().toString();
        } else {
            info.username = "";
        }
        if (!TextUtils.isEmpty(contactTimeText.getText().toString())) {
            info.time = contactTimeText.getText().toString();
        } else {
            info.time = "";
        }
        config.defectUserInfo = info;
        addDisposable(SneakerOrderApi.submitAfterSale(afterSaleId + "", config.goodsPicsInfo, config.defectPicsInfo, config.defectVideosInfo, risk, chooseId, config.defectUserInfo)
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    /**
     * Adds a new blank slot only when the user just filled the last slot of the grid. Filling an
     * earlier slot leaves the grid size unchanged.
     */
    private void appendOtherItemIfNeeded() {
        if (defectPicAdapter == null) {
            return;
        }
        int otherIndex = defectPicAdapter.getItemCount() - 1;
        if (selectedIndex == otherIndex) {
            appendOtherItem(defectPicAdapter);
        }
    }

    /**
     * Collects preview URLs for the image dialog. Items with no userDisplayPic are left out, and
     * summaries are blank.
     */
    private List<GuidePicInfo> buildGuidePics(DefectPicAdapter defectAdapter) {
        List<GuidePicInfo> picList = new ArrayList<>();
        if (defectAdapter == null) {
            return picList;
        }
        AfterSaleConfig.GoodsPicsInfo picsInfo = defectAdapter.getPicsInfo();
        for (PicItem picItem : picsInfo.pics) {
            GuidePicInfo guidePicInfo = new GuidePicInfo();
            if (!TextUtils.isEmpty(picItem.userDisplayPic)) {
                guidePicInfo.imgUrl = picItem.userDisplayPic;
                guidePicInfo.summary = "";
                picList.add(guidePicInfo);
            }
        }
        return picList;
    }

    private void showImageDetail(DefectPicAdapter defectAdapter, int index) {
        MultiImageDetailDialog.show(getSupportFragmentManager(), index, buildGuidePics(defectAdapter));
    }

    /**
     * The clicked slot's isVideo flag chooses between the video-only picker and the image picker
     * with camera and no pre-crop. The request code tells onActivityResult which handler to run.
     */
    private void selectMedia() {
        if (selectedPicItem.isVideo) {
            Intent videoIntent = CommonMediaSelectActivity_.createIntentBuilder(this).setOnlyVideo(true).get();
            startActivityForResult(videoIntent, REQUEST_VIDEO);
        } else {
            Intent mediaIntent = CommonMediaSelectActivity_.createIntentBuilder(this)
                    .onlyImage(true).setPreCrop(false).needCamera(true).get();
            startActivityForResult(mediaIntent, REQUEST_IMAGE);
        }
    }

    /**
     * Attaches the picked image to the saved slot and clears userPic, so the slot counts as a new
     * local file. It then starts the upload through the slot's view and may add a new "other"
     * slot. Nothing happens if the result has no usable URI or no slot was selected.
     */
    private void onImageSelected(Intent intent) {
        Uri selectedUri = intent.getParcelableExtra("select_image_uri");
        if (selectedUri == null || TextUtils.isEmpty(selectedUri.getPath())) {
            return;
        }
        if (selectedPicItem == null || defectPicAdapter == null || selectedPicView == null) {
            return;
        }
        selectedPicItem.localUri = selectedUri;
        selectedPicItem.userPic = "";
        defectPicAdapter.update(selectedIndex, selectedPicItem);
        selectedPicView.upload();
        appendOtherItemIfNeeded();
    }

    /**
     * Same as onImageSelected but for videos. It does not append an extra slot here; video grids
     * only get their trailing slot from bindPicList.
     */
    private void onVideoSelected(Intent intent) {
        if (!intent.hasExtra("select_video_uri")) {
            return;
        }
        Uri selectedUri = intent.getParcelableExtra("select_video_uri");
        if (selectedUri == null || TextUtils.isEmpty(selectedUri.toString())) {
            return;
        }
        if (selectedPicItem == null || defectPicAdapter == null || selectedPicView == null) {
            return;
        }
        selectedPicItem.localUri = selectedUri;
        selectedPicItem.userPic = "";
        defectPicAdapter.update(selectedIndex, selectedPicItem);
        selectedPicView.upload();
    }

    /**
     * The overlay is added to mainView with MATCH_PARENT and starts hidden; showGuideImages makes
     * it visible.
     */
    private void initDetailView() {
        detailView = SaleMultiImgDetailView_.build(this);
        detailView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        detailView.setVisibility(View.GONE);
        mainView.addView(detailView);
    }

    public boolean isDetailVisible() {
        return detailView != null && detailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Prepares one grid: it sets each item's video flag and upload state from the section, reads
     * the numeric suffix of "other_N" keys into otherKey, counts editable and locked slots, may
     * append a blank trailing slot, and sizes the adapter. An existing adapter is only refreshed.
     */
    private void bindPicList(RecyclerView recyclerView, AfterSaleConfig.GoodsPicsInfo picsInfo) {
        if (picsInfo == null || picsInfo.pics == null || picsInfo.pics.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        int imgAbleEditNum = 0, videoAbleEditNum = 0;
        int imgAbleEditFalseNum = 0, videoAbleEditFalseNum = 0;
        int imgDefaultNum = 0;
        for (int i = 0; i < picsInfo.pics.size(); i++) {
            PicItem picItem = picsInfo.pics.get(i);
            picItem.isVideo = picsInfo.enableVideo;
            // Items with a display URL from the server count as already uploaded; the others start
            // idle.
            picItem.uploadStatus = !TextUtils.isEmpty(picItem.userDisplayPic) ? PicItem.UploadStatus.SUCCESS :
                    PicItem.UploadStatus.IDLE;
            boolean otherItem = !TextUtils.isEmpty(picItem.key) && picItem.key.startsWith("other");
            if (otherItem) {
                int index = picItem.key.indexOf("_");
                if (index > 0) {
                    try {
                        // Example: key "other_3" has "_" at index 5, so the substring "3" parses
                        // to 3. A key without "_" keeps its existing otherKey, and a non-numeric
                        // suffix is ignored.
                        picItem.otherKey = Integer.parseInt(picItem.key.substring(index + 1));
                    } catch (Exception ignored) {
                    }
                }
            }

            if (otherItem) {
                if (picItem.ableEdit) {
                    if (picItem.isVideo) {
                        videoAbleEditNum++;
                    } else {
                        imgAbleEditNum++;
                    }
                } else {
                    if (picItem.isVideo) {
                        videoAbleEditFalseNum++;
                    } else {
                        imgAbleEditFalseNum++;
                    }
                }
            } else {
                // Non-"other" video slots are counted into the video tallies, and every
                // non-"other" slot, image or video, also counts toward imgDefaultNum.
                if (picItem.isVideo) {
                    if (picItem.ableEdit) {
                        videoAbleEditNum++;
                    } else {
                        videoAbleEditFalseNum++;
                    }
                }
                imgDefaultNum++;
            }

            // In editable image grids, if the last item already has a picture and fewer than 8
            // editable extras exist, a blank "other" slot is appended. Since the loop re-reads
            // pics.size(), the new slot is visited next and counted as an editable extra; it has
            // no picture, so nothing more is appended.
            if (!picsInfo.enableVideo && i == picsInfo.pics.size() - 1 && (imgAbleEditNum < 8) && !TextUtils.isEmpty(picItem.userDisplayPic)) {
                if (!readOnly) {
                    int otherKey = picItem.otherKey;
                    int newOtherKey = otherKey + 1;
                    PicItem newPicItem = new PicItem();
                    newPicItem.otherKey = newOtherKey;
                    newPicItem.key = "other_" + newOtherKey;
                    newPicItem.require = false;
                    newPicItem.text = "其他";
                    newPicItem.isExtend = true;
                    newPicItem.ableEdit = true;
                    newPicItem.uploadStatus = PicItem.UploadStatus.IDLE;
                    newPicItem.isVideo = picsInfo.enableVideo;
                    picsInfo.pics.add(newPicItem);
                }
            }
            //视频需要追加一个至尾部
            if (picsInfo.enableVideo && i == picsInfo.pics.size() - 1 && (videoAbleEditNum < 1) && !TextUtils.isEmpty(picItem.userDisplayPic)) {
                if (!readOnly) {
                    int otherKey = picItem.otherKey;
                    int newOtherKey = otherKey + 1;
                    PicItem newPicItem = new PicItem();
                    newPicItem.otherKey = newOtherKey;
                    newPicItem.key = "other_" + newOtherKey;
                    newPicItem.require = false;
                    newPicItem.text = "其他";
                    newPicItem.isExtend = true;
                    newPicItem.ableEdit = true;
                    newPicItem.uploadStatus = PicItem.UploadStatus.IDLE;
                    newPicItem.isVideo = picsInfo.enableVideo;
                    picsInfo.pics.add(newPicItem);
                }
            }
        }

        // The adapter keeps its maxNum from the first bind; later binds only push the refreshed
        // list.
        if (recyclerView.getAdapter() instanceof DefectPicAdapter) {
            DefectPicAdapter adapter = (DefectPicAdapter) recyclerView.getAdapter();
            adapter.update(picsInfo.pics);
            return;
        }
        DefectPicAdapter adapter = new DefectPicAdapter(readOnly);
        adapter.setPicsInfo(picsInfo);
        adapter.setListener(this);
        // Editable image grids allow the fixed slots plus 8 extras plus locked extras. Example: 3
        // fixed and 2 locked "other" images give 3 + 8 + 2 = 13. Editable video grids allow the
        // locked videos plus one. Read-only grids are capped at what they already hold.
        if (!readOnly) {
            if (picsInfo.enableVideo) {
                adapter.setMaxNum(videoAbleEditFalseNum + 1);
            } else {
                adapter.setMaxNum(imgDefaultNum + 8 + imgAbleEditFalseNum);
            }
        } else {
            if (picsInfo.enableVideo) {
                adapter.setMaxNum(videoAbleEditNum + videoAbleEditFalseNum);
            } else {
                adapter.setMaxNum(imgDefaultNum + imgAbleEditNum + imgAbleEditFalseNum);
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(30, 12, 12));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Removing the item animator stops fade effects when slots are updated in place during
        // uploads.
        recyclerView.setItemAnimator(null);
        adapter.update(picsInfo.pics);
    }

    /**
     * With needDelete the slot is removed; otherwise the view is reset in place. count is read
     * before removal, so count == maxNum means the grid was full. A new blank "other" slot is then
     * appended only if no empty "other" slot remains.
     */
    @Override
    public void onDeleteClick(DefectPicAdapter adapter, int index, boolean needDelete, boolean isEnableEdit, PicItemView picView) {
        int count = adapter.getItemCount();
        if (needDelete) {
            adapter.remove(index);
            boolean exist = false;
            for (int i = 0; i < count; i++) {
                PicItem picItem = (PicItem) adapter.getItem(i);
                if (picItem != null && !TextUtils.isEmpty(picItem.key) && picItem.key.startsWith("other")) {
                    if (TextUtils.isEmpty(picItem.userPic) && picItem.localUri == null) {
                        exist = true;
                        break;
                    }
                }
            }
            if (count == adapter.getMaxNum() && !exist) {
                appendOtherItem(adapter);
            }
        } else {
            picView.reset();
        }

        // If every slot has neither a local file nor an uploaded one after the change, the
        // trailing blank "other" slot is dropped.
        boolean allEmpty = true;
        for (int i = 0; i < count; i++) {
            PicItem picItem = (PicItem) adapter.getItem(i);
            if (picItem != null && (!TextUtils.isEmpty(picItem.userPic) || picItem.localUri != null)) {
                allEmpty = false;
                break;
            }
        }
        if (allEmpty) {
            removeEmptyOtherItem(adapter);
        }

        updateSubmitButton();
    }

    @Override
    public void onPicClick(DefectPicAdapter adapter, int index, PicItem picItem, PicItemView picView) {
        // Clearing focus closes the description's editing state before a picker or viewer opens.
        descInput.clearFocus();
        if (config == null) {
            return;
        }

        // Saves the clicked grid, item, position and view for the result handlers, because the
        // picker returns asynchronously through onActivityResult.
        defectPicAdapter = adapter;
        selectedPicItem = picItem;
        selectedIndex = index;
        selectedPicView = picView;
        if (!readOnly) {
            // Slots the user cannot edit only preview their content: videos open in an external
            // player and images open in the detail dialog.
            if (!picItem.ableEdit) {
                if (adapter != null) {
                    if (picItem.isVideo) {
                        playVideo(adapter.getPicsInfo(), index);
                    } else {
                        showImageDetail(adapter, index);
                    }
                }
            } else {
                // An editable slot that is uploading shows a wait toast, a failed one retries its
                // upload, and an idle or finished one opens the picker to pick or replace its
                // file.
                if (picItem.uploadStatus == PicItem.UploadStatus.ING) {
                    ToastUtils.showToast("处理中，请稍后");
                } else if (picItem.uploadStatus == PicItem.UploadStatus.FAILED) {
                    picView.upload();
                } else if (picItem.uploadStatus == PicItem.UploadStatus.SUCCESS || picItem.uploadStatus == PicItem.UploadStatus.IDLE) {
                    selectMedia();
                }
            }
        } else {
            if (adapter != null) {
                if (picItem.isVideo) {
                    playVideo(adapter.getPicsInfo(), index);
                } else {
                    showImageDetail(adapter, index);
                }
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick leaves the slot and the button state untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            onImageSelected(intent);
        } else if (requestCode == REQUEST_VIDEO) {
            onVideoSelected(intent);
        }
        // Refreshes the button colour, since a required slot may have just been filled.
        updateSubmitButton();
    }

    /**
     * Returns true when the time row is hidden, so a time value is required only where the config
     * shows that row.
     */
    private boolean isTimeFilled() {
        return contactTimeLayout.getVisibility() != View.VISIBLE
                || !TextUtils.isEmpty(contactTimeText.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // Back first closes the guide overlay, if it is open, before leaving the screen.
        if (isDetailVisible()) {
            hideDetailView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so the EventBus default instance no longer holds
        // this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it is safe to change view visibility here. Any SellPicEvent
     * closes the guide overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SellPicEvent event) {
        if (isDetailVisible()) {
            detailView.setVisibility(View.GONE);
        }
    }

    public void hideDetailView() {
        if (detailView != null) {
            detailView.hide();
            detailView.setVisibility(View.GONE);
        }

    }

    /**
     * Set by isTouchOutsideEditText to the last focused EditText it checked, so dispatchTouchEvent
     * can clear that field's focus.
     */
    EditText focusedEditText = null;

    // Return whether touched position outside the EditText.
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Compares the touch point with the view's window position and size. Because the bounds
        // are exclusive, a touch exactly on an edge counts as outside. Any view that is not an
        // EditText returns false.
        boolean outside = false;
        if (view != null && view instanceof EditText) {
            focusedEditText = (EditText) view;
            int scrcoords[] = new int[]{0, 0};
            view.getLocationInWindow(scrcoords);
            float x = event.getX();
            float y = event.getY();
            float left = scrcoords[0];
            float top = scrcoords[1];
            float bottom = top + view.getHeight();
            float right = left + view.getWidth();
            outside = !((x > left) && (x < right) && (y > top) && (y < bottom));
        }
        return outside;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // On a press outside the focused EditText, hides the keyboard and clears that field's
        // focus, then dispatches normally. Other actions go straight to the window, falling back
        // to onTouchEvent when it does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The InputMethodManager is only checked for null; SysUtilsNew does the actual
                // hiding.
                if (manager != null) {
                    SysUtilsNew.hideSoftInput(this, v);
                    if (focusedEditText != null) {
                        focusedEditText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Opens the slot's userDisplayVideo in an external app through ACTION_VIEW with a video MIME
     * type. position must be a valid index into pics, and a slot without a video URL does nothing.
     */
    public void playVideo(AfterSaleConfig.GoodsPicsInfo picsInfo, int position) {
        if (picsInfo != null && picsInfo.pics != null && picsInfo.pics.size() >= 1) {
            GuidePicInfo guidePicInfo = new GuidePicInfo();
            String picUrl = "";
            if (!TextUtils.isEmpty(picsInfo.pics.get(position).userDisplayVideo)) {
                picUrl = picsInfo.pics.get(position).userDisplayVideo;
            }
            guidePicInfo.imgUrl = picUrl;
            guidePicInfo.type = "video";
            if (TextUtils.isEmpty(guidePicInfo.imgUrl)) {
                return;
            }
            Uri uri = Uri.parse(guidePicInfo.imgUrl);
            Intent videoIntent = new Intent(Intent.ACTION_VIEW);
            videoIntent.setDataAndType(uri, "video/*");
            startActivity(videoIntent);
        }

    }

}
