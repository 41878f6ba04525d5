/*
 * Lets a user complete an appraisal submission for a received order: it loads a server config
 * keyed by the order id, shows goods info, a bar code field, two photo grids, a remark field and
 * extra info rows, then validates, uploads local photos and submits. Control runs onCreate →
 * initView → loadConfig → bindConfig, which stores the config and fills the views. Grid taps open
 * the camera screen, whose result replaces that section's list; a scan fills the bar code field.
 * Submission runs onSubmitClicked → validatePics → uploadLocalPics → uploadCallback →
 * submitAppraisal, with pendingPics and pendingUris kept in matching order.
 */
package com.quaronia.main.shop.orderreceive

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import args.ArgDelegateFactory
import args.SizeConverter
import com.quaronia.common.helpers.SpaceItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.TitledActivity
import com.quaronia.main.data.enumerable.OrderReceiveAppraisalBarCodeData
import com.quaronia.main.data.enumerable.OrderReceiveAppraisalPublishConfig
import com.quaronia.main.databinding.ActivityOrderReceiveAppraisalPublishBinding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.appraisal.adapter.AppraisalPublishDetailPicAdapter
import com.quaronia.main.shop.enumerable.GoodInfo
import com.quaronia.main.shop.enumerable.SkuSecSellInfo
import com.quaronia.main.shop.orderreceive.api.OrderReceiveApi2
import com.quaronia.main.shop.provider.ImageUploader
import com.quaronia.main.shop.scan.SkuScanActivity
import com.quaronia.main.shop.sell.SellCameraActivity
import com.quaronia.main.shop.sell.SellCameraActivity_
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log
import com.quaronia.utils.SysUtilsNew
import events.OrderSubmitEvent
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Screen state lives in config plus the two grid adapters; most handlers return early or show a
 * toast while config is still null.
 */
class OrderReceiveAppraisalPublishActivity : TitledActivity() {
    companion object {
        private const val TAG = "OrderReceiveAppraisalPublishActivity"

        /**
         * Intent extra key written by createIntent and read back by the orderId delegate, so both
         * must use this same key.
         */
        private const val ARG_ORDER_ID = "arg_order_id"
        /**
         * Column count shared by both photo grids.
         */
        private const val SPAN_COUNT = 4
        /**
         * Request codes routed in onActivityResult; the two photo codes also select which config
         * list handlePicResult replaces.
         */
        private const val REQUEST_DETAIL_PIC = 1001
        private const val REQUEST_EXTRA_PIC = 1002
        private const val REQUEST_BAR_CODE = 1003

        /**
         * A null order id is stored as an empty string, so the non-null orderId delegate always
         * has a value to read.
         */
        fun createIntent(context: Context, orderId: String?): Intent {
            return Intent(context, OrderReceiveAppraisalPublishActivity::class.java).apply {
                putExtra(ARG_ORDER_ID, orderId ?: "")
            }
        }

        fun start(context: Context, orderId: String?) {
            context.startActivity(createIntent(context, orderId))
        }
    }

    /**
     * Sent as the barCode parameter when loading the config and as contractNum on submit.
     */
    private val orderId: String by ArgDelegateFactory.create(ARG_ORDER_ID)

    private lateinit var binding: ActivityOrderReceiveAppraisalPublishBinding

    /**
     * Null until fetchPublishConfig returns a non-null body; onSubmitClicked, validatePics and
     * handlePicResult stop while it is null.
     */
    private var config: OrderReceiveAppraisalPublishConfig? = null

    private lateinit var detailPicAdapter: AppraisalPublishDetailPicAdapter

    private lateinit var supPicAdapter: AppraisalPublishDetailPicAdapter

    /**
     * Pictures still to be uploaded, filled by uploadLocalPics; entry i here belongs with entry i
     * of pendingUris, and uploadCallback writes the i-th returned url into the i-th picture.
     */
    private val pendingPics = mutableListOf<SkuSecSellInfo.PicsBean>()


    /**
     * Local uris handed to ImageUploader, in the same order as pendingPics.
     */
    private val pendingUris = mutableListOf<Uri>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderReceiveAppraisalPublishBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        initView()
    }

    /**
     * Canceled results are ignored, so the grids and the bar code field keep their previous
     * content.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_DETAIL_PIC, REQUEST_EXTRA_PIC -> {
                handlePicResult(requestCode, data)
            }

            REQUEST_BAR_CODE -> {
                handleBarCodeResult(requestCode, data)
            }

            else -> {

            }
        }
    }

    /**
     * Grids and listeners are set up before the request starts, so bindConfig can feed the
     * adapters whenever the response arrives.
     */
    private fun initView() {
        initRecyclerViews()
        initListener()
        loadConfig()
    }

    /**
     * Runs on every scroll view touch; clearing focus from the content layout ends editing of the
     * remark field.
     */
    private fun hideSoftInputAndClearFocus() {
        SysUtilsNew.hideSoftInput(this, binding.etRemark)
        binding.layoutContent.clearFocus()
    }

    private fun initRecyclerViews() {
        // 鉴定细节图
        binding.rvDetailPic.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.rvDetailPic.addItemDecoration(
            SpaceItemDecoration(
                36,
                24,
                0
            )
        )
        detailPicAdapter = AppraisalPublishDetailPicAdapter()
        binding.rvDetailPic.adapter = detailPicAdapter
        // Taps are ignored unless the detail section allows editing; the tapped position becomes
        // the starting index in the camera screen.
        detailPicAdapter.setOnItemClickListener { _, _, position ->
            if (config?.detailInfoConfig?.enableEdit == true) {
                openPicCamera(position, config?.detailInfoConfig, REQUEST_DETAIL_PIC)
            }
        }

        // 补充图
        binding.rvSupPic.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.rvSupPic.addItemDecoration(
            SpaceItemDecoration(
                36,
                24,
                0
            )
        )
        supPicAdapter = AppraisalPublishDetailPicAdapter()
        binding.rvSupPic.adapter = supPicAdapter
        // Same as the detail grid, but gated on the extra section and routed back with
        // REQUEST_EXTRA_PIC.
        supPicAdapter.setOnItemClickListener { _, _, position ->
            if (config?.extraDetailConfig?.enableEdit == true) {
                openPicCamera(position, config?.extraDetailConfig, REQUEST_EXTRA_PIC)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls while the
        // keyboard is dismissed.
        binding.scrollView.setOnTouchListener { _, _ ->
            hideSoftInputAndClearFocus()
            false
        }

        binding.layoutGoods.setOnClickListener {
            // Does nothing until a config with goods info has loaded.
            config?.goodsInfo?.let {
                Router.openUrl(it.link, this)
            }
        }

        binding.tvSubmit.setOnClickListener {
            onSubmitClicked()
        }
    }

    private fun loadConfig() {
        // The order id is sent as the barCode parameter, and the subscription is bound to this
        // activity's lifecycle.
        OrderReceiveApi2.getInstance().fetchPublishConfig(
            barCode = orderId
        ).compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<OrderReceiveAppraisalPublishConfig>() {
                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    e.printStackTrace()
                    // Only failure code 210200 shows a dialog with the server message or a
                    // fallback text; confirming it posts OrderSubmitEvent and closes the screen.
                    // Any other failure is only logged and the page stays unfilled.
                    if (e.code == 210200) {
                        AlertDialogHelper.AlertDialogBuilder(
                            supportFragmentManager
                        ).setContent(e.msg ?: "数据异常")
                            .setPositiveListener {
                                EventBus.getDefault().post(OrderSubmitEvent())
                                this@OrderReceiveAppraisalPublishActivity.finish()
                            }.show()
                    }
                    Log.e(
                        TAG, "loadDataError:$e"
                    )
                }

                // A null body is dropped by bindConfig, leaving config null, so submit then shows
                // an error toast.
                override fun onSuccess(data: OrderReceiveAppraisalPublishConfig?) {
                    bindConfig(data)
                }
            })
    }

    /**
     * Stores the config before binding, so click listeners set up earlier can read it; each bind
     * method handles its own missing section.
     */
    private fun bindConfig(config: OrderReceiveAppraisalPublishConfig?) {
        config ?: return
        this.config = config
        // The title comes from the activity's own title, not from the config.
        setCenterTitle(this.title)
        bindGoodsInfo(config.goodsInfo)
        bindBarCodeInfo(config.barCodeInfo)
        bindDetailInfo(config.detailInfoConfig)
        bindExtraDetail(config.extraDetailConfig)
        bindInputInfo(config.remarkInfo)
        bindExtraInfo(config.extraInfoConfigList)
    }

    private fun bindGoodsInfo(goodsInfo: GoodInfo?) {
        goodsInfo ?: return
        // A null picUrl passes a null uri to the image view.
        binding.ivGoods.setUri(goodsInfo.picUrl?.toUri())
        binding.tvGoodsName.text = goodsInfo.name ?: ""
        binding.tvGoodsSubTitle.text = goodsInfo.subTitle ?: ""
        binding.tvGoodsDesc.text = goodsInfo.desc ?: ""
    }

    /**
     * A section with null or empty pics is skipped entirely: its title, tips and guide link are
     * not bound and the grid stays empty.
     */
    private fun bindDetailInfo(config: OrderReceiveAppraisalPublishConfig.DetailInfoConfig?) {
        config ?: return
        config.pics ?: return
        if (config.pics?.isNotEmpty() != true) {
            return
        }
        binding.tvDetailTitle.text = config.title ?: ""
        binding.tvDetailAttr.text = config.attr ?: ""
        binding.tvDetailTips.text = config.tips ?: ""
        // The guide row is shown only when guideTips has text; tapping it opens guideLink.
        if (!config.guideTips.isNullOrEmpty()) {
            binding.tvGuideTips.visibility = View.VISIBLE
            binding.tvGuideTips.text = config.guideTips
            binding.tvGuideTips.setOnClickListener {
                Router.openUrl(config.guideLink, this)
            }
        }
        setupPicList(config, detailPicAdapter)
    }

    /**
     * Unlike the detail section, the extra section's container and grid are made visible only
     * here, so with no pics they keep whatever visibility the layout gives them.
     */
    private fun bindExtraDetail(config: OrderReceiveAppraisalPublishConfig.DetailInfoConfig?) {
        config ?: return
        config.pics ?: return
        if (config.pics?.isNotEmpty() != true) {
            return
        }
        binding.layoutSupPic.visibility = View.VISIBLE
        binding.rvSupPic.visibility = View.VISIBLE
        binding.tvSupTitle.text = config.title ?: ""
        binding.tvSupAttr.text = config.attr ?: ""
        binding.tvSupTips.text = config.tips ?: ""
        setupPicList(config, supPicAdapter)
    }

    private fun bindInputInfo(config: OrderReceiveAppraisalPublishConfig.InputInfoConfig?) {
        config ?: return
        binding.tvRemarkTitle.text = config.title ?: ""
        binding.tvRemarkAttr.text = config.attr ?: ""
        // desc pre-fills the remark; when enableEdit is false the field is locked, but its text is
        // still sent on submit.
        binding.etRemark.setText(config.desc ?: "")
        binding.etRemark.hint = config.placeHolder ?: ""
        binding.etRemark.isEnabled = config.enableEdit
    }

    /**
     * A null bar code section hides the whole row; otherwise the scan button is shown only when
     * editing is allowed.
     */
    private fun bindBarCodeInfo(config: OrderReceiveAppraisalPublishConfig.InputInfoConfig?) {
        if (config == null) {
            binding.layoutBarCode.visibility = View.GONE
            return
        }
        binding.layoutBarCode.visibility = View.VISIBLE
        binding.tvBarCodeTitle.text = config.title ?: ""
        binding.tvBarCodeAttr.text = config.attr ?: ""
        binding.etBarCode.setText(config.desc ?: "")
        binding.etBarCode.hint = config.placeHolder ?: ""
        binding.etBarCode.isEnabled = config.enableEdit
        binding.btnScan.visibility = if (config.enableEdit) View.VISIBLE else View.GONE
        binding.btnScan.setOnClickListener {
            // Checked again inside the click, although the button is already hidden when editing
            // is off.
            if (config.enableEdit) {
                openBarCodeScanner()
            }
        }
    }

    /**
     * Rebuilds the rows from scratch, so binding again does not duplicate them; each entry becomes
     * one horizontal row showing desc followed by value.
     */
    private fun bindExtraInfo(extraInfoConfigList: List<OrderReceiveAppraisalPublishConfig.ExtraInfoConfig?>?) {
        extraInfoConfigList ?: return
        binding.llExtraInfo.removeAllViews()
        extraInfoConfigList.forEach {
            val container = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            val textView = TextView(this).apply {
                textSize = 12f
                setTextColor(
                    ContextCompat.getColor(this@OrderReceiveAppraisalPublishActivity, R.color.light_text_color)
                )
                text = String.format(Locale.CHINA, "%s%s", it?.desc, it?.value)
            }
            container.addView(
                textView, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // 复制按钮
            if ("copy" == it?.type) {
                // Only entries whose type is "copy" get a small bordered button, which copies that
                // entry's value, or an empty string when it is null, to the clipboard.
                val colorId = ContextCompat.getColor(this, R.color.hint_text_color)
                val copyBg = GradientDrawable().apply {
                    cornerRadius = SizeConverter.toPxWidthI(2).toFloat()
                    setStroke(1, colorId)
                }
                val copyView = TextView(this).apply {
                    textSize = 11f
                    setTextColor(colorId)
                    gravity = Gravity.CENTER
                    background = copyBg
                    setPadding(SizeConverter.toPxWidthI(4), 0, SizeConverter.toPxWidthI(4), 0)
                    text = "复制"
                    setOnClickListener { _ ->
                        AppUtils.copyToClipboard(this@OrderReceiveAppraisalPublishActivity, it.value ?: "")
                        ToastUtils.show("复制成功")
                    }
                }
                container.addView(
                    copyView, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also { param ->
                        param.marginStart = SizeConverter.toPxWidthI(4)
                    }
                )
            }
            // Rows stack in llExtraInfo, each with a bottom margin.
            binding.llExtraInfo.addView(
                container, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { param ->
                    param.bottomMargin = SizeConverter.toPxWidthI(8)
                }
            )
        }
    }

    /**
     * Prepares a section's list in place and hands it to the adapter. Example: keys ["a","",""]
     * with picsMaxNum 5 give the second and third items extend_0 and extend_1, leaving index at 2;
     * since 3 < 5, a placeholder keyed extend_2 is appended, making four items.
     */
    private fun setupPicList(
        config: OrderReceiveAppraisalPublishConfig.DetailInfoConfig, adapter: AppraisalPublishDetailPicAdapter
    ) {
        val picsMaxNum = config.picsMaxNum
        // A null list falls back to a new list that is not stored in the config; both callers have
        // already returned when pics is null.
        val pics = config.pics ?: mutableListOf()
        val extendPic = config.extendPic
        val extendCameraPic = config.extendCameraPic
        var index = 0
        for (i in pics.indices) {
            // A server display url becomes picUri, which is what the required-picture checks and
            // the upload step read.
            if (!TextUtils.isEmpty(pics[i].userDisplayPic)) {
                pics[i].picUri = Uri.parse(pics[i].userDisplayPic)
            }
            if (TextUtils.isEmpty(pics[i].key)) {
                pics[i].key = "extend_" + index
                index += 1
            }
        }
        // At most one placeholder is added, and none once the list is full; it is optional
        // (require "no"), preselected, and carries the extend pictures and texts.
        if (pics.size < picsMaxNum) {
            val picsBean = SkuSecSellInfo.PicsBean()
            picsBean.key = "extend_$index"
            picsBean.require = "no"
            picsBean.pic = extendPic
            picsBean.cameraPic = extendCameraPic
            picsBean.text = getString(R.string.extend_camera_text)
            picsBean.tips = getString(R.string.extend_camera_tips)
            picsBean.selected = true
            pics.add(picsBean)
        }
        adapter.update(pics)
    }

    /**
     * Sends the scanned text to fetchBarCodeInfo and writes the returned barCode into the field;
     * on failure the field is left as is and the error is only logged. Loading is dismissed on
     * both paths.
     */
    private fun handleBarCodeResult(requestCode: Int, data: Intent?) {
        data ?: return
        when (requestCode) {
            REQUEST_BAR_CODE -> {
                // Without a "result" extra, nothing is requested and no loading is shown.
                if (data.hasExtra("result")) {
                    val result = data.getStringExtra("result")
                    showLoading()
                    OrderReceiveApi2.getInstance().fetchBarCodeInfo(
                        result
                    ).compose(RxHelper.observableTransformer())
                        .`as`(RxHelper.bindLifecycle(this))
                        .subscribe(object : BaseObserver<OrderReceiveAppraisalBarCodeData>() {
                            override fun onSuccess(t: OrderReceiveAppraisalBarCodeData?) {
                                dismissProgressDialogOnUi()
                                binding.etBarCode.setText(t?.barCode ?: "")
                            }

                            override fun onFailed(e: ApiException) {
                                super.onFailed(e)
                                dismissProgressDialogOnUi()
                                Log.e(
                                    TAG, "getBarCode Failed:" + e
                                )
                            }
                        })
                }
            }

            else -> {

            }
        }
    }

    /**
     * The camera screen returns the whole list for one section; it replaces the config's list in
     * place, and the matching adapter is told to redraw. A missing or empty list leaves the
     * section unchanged.
     */
    private fun handlePicResult(requestCode: Int, data: Intent?) {
        data ?: return
        if (data.hasExtra(SellCameraActivity.EXTRA_PICS_DATA).not()) {
            return
        }
        val pics = data.getParcelableArrayListExtra<SkuSecSellInfo.PicsBean>(SellCameraActivity.EXTRA_PICS_DATA)
        if (pics.isNullOrEmpty()) {
            return
        }

        // Results that arrive before the config has loaded are dropped.
        val mConfig = this.config ?: return

        when (requestCode) {
            REQUEST_DETAIL_PIC -> {
                mConfig.detailInfoConfig?.pics?.clear()
                mConfig.detailInfoConfig?.pics?.addAll(pics)
                detailPicAdapter.notifyDataSetChanged()
            }

            REQUEST_EXTRA_PIC -> {
                mConfig.extraDetailConfig?.pics?.clear()
                mConfig.extraDetailConfig?.pics?.addAll(pics)
                supPicAdapter.notifyDataSetChanged()
            }

            else -> {

            }
        }
    }

    /**
     * Checks run in order: a loaded config, non-empty bar code text, then the required pictures.
     * Only then does uploading start, and it ends in submitAppraisal.
     */
    private fun onSubmitClicked() {
        if (config == null) {
            ToastUtils.show("数据异常,请退出重试")
            return
        }
        if (getBarCodeText().isEmpty()) {
            ToastUtils.show("请输入掉包扣")
            return
        }
        if (!validatePics()) {
            return
        }
        uploadLocalPics()

    }

    private fun getBarCodeText(): String {
        return binding.etBarCode.text?.toString() ?: ""
    }

    private fun getInputText(): String {
        return this.binding.etRemark.text?.toString() ?: ""
    }

    /**
     * Detail pictures are checked first, so only one toast shows when both sections have gaps. A
     * null list makes the comparison null == false, which is false, so that section passes.
     */
    private fun validatePics(): Boolean {
        val config = config ?: let {
            ToastUtils.show("操作出错,请退出重试")
            return false
        }
        val pics = config.detailInfoConfig?.pics
        val picsExtra = config.extraDetailConfig?.pics
        if (pics?.let { hasEmptyPic(it, "请先添加完毕细节图再提交") } == false) return false
        if (picsExtra?.let { hasEmptyPic(it, "请将补图信息添加完毕再提交") } == false) return false
        return true
    }

    /**
     * Returns true when every required picture is present. On the first picture marked "yes" whose
     * picUri is null or has an empty path, it shows msg and returns false. Pictures not marked
     * "yes" are never checked.
     */
    private fun hasEmptyPic(pics: List<SkuSecSellInfo.PicsBean>, msg: String): Boolean {
        return pics.firstOrNull {
            if ("yes" == it.require) {
                it.picUri == null || it.picUri.path.isNullOrEmpty()
            } else {
                false
            }
        }?.let {
            ToastUtils.show(msg)
            false
        } ?: true
    }

    /**
     * Merges the detail pictures, then the extra ones, and queues each picture that has a local
     * path but no userPic yet. Example: a picture with a path and an empty userPic is queued, one
     * whose userPic is already set is not, and a placeholder without a picUri is skipped. With
     * nothing queued it submits at once; if both lists are missing or empty, nothing happens.
     */
    private fun uploadLocalPics() {
        // Cleared first, so a repeated tap does not upload pictures queued by an earlier attempt.
        pendingPics.clear()
        pendingUris.clear()
        val allPics = mutableListOf<SkuSecSellInfo.PicsBean>()
        config?.detailInfoConfig?.pics?.let { allPics.addAll(it) }
        config?.extraDetailConfig?.pics?.let { allPics.addAll(it) }
        if (allPics.isNotEmpty()) {
            for (pic in allPics) {
                // A required picture without a local path stops the whole submission before any
                // upload starts.
                if ("yes" == pic.require) {
                    if (pic.picUri == null) {
                        ToastUtils.show("请添加完图片后再提交")
                        return
                    } else if (pic.picUri.path.isNullOrEmpty()) {
                        ToastUtils.show("请添加完图片后再提交")
                        return
                    }
                }
                val shouldUpload = pic.picUri?.path.isNullOrEmpty().not() && pic.userPic.isNullOrEmpty()
                if (shouldUpload) {
                    pendingPics.add(pic)
                    pendingUris.add(pic.picUri)
                }
            }

            if (pendingUris.isNotEmpty()) {
                // Uploading continues in uploadCallback, which submits only after the urls come
                // back.
                val imageUploader = ImageUploader(uploadCallback, pendingUris.size)
                imageUploader.uploadImages(pendingUris)
            } else {
                submitAppraisal()
            }
        }
    }

    /**
     * Sends the adapters' items rather than the config lists, so the list holds what the grids
     * hold, including a placeholder if the adapter has one. The bar code and remark are read from
     * the fields at this moment.
     */
    private fun submitAppraisal() {
        val uploadPics = mutableListOf<SkuSecSellInfo.PicsBean>()
        detailPicAdapter.getItems()?.let { uploadPics.addAll(it) }
        supPicAdapter.getItems()?.let { uploadPics.addAll(it) }
        OrderReceiveApi2.getInstance().submitSellInfo(
            contractNum = orderId,
            barCode = getBarCodeText(),
            remark = getInputText(),
            list = uploadPics
        ).compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : StringObserver() {
                // Failure is only logged; the screen stays open, so the user can tap submit again.
                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    Log.e(
                        TAG, "submitAppraisalError:$e"
                    )
                }

                // Success posts OrderSubmitEvent, the same event the 210200 dialog posts, and then
                // closes the screen.
                override fun onSuccess(resultObject: String) {
                    ToastUtils.show("发布成功")
                    EventBus.getDefault().post(OrderSubmitEvent())
                    this@OrderReceiveAppraisalPublishActivity.finish()
                }
            })
    }

    /**
     * Passes the section's own pics list, its limit and its extend pictures to the camera screen,
     * opened at the tapped index; the result comes back under requestCode.
     */
    private fun openPicCamera(
        index: Int, pBean: OrderReceiveAppraisalPublishConfig.DetailInfoConfig?, requestCode: Int
    ) {
        pBean ?: return
        val sellInfoBean = SkuSecSellInfo().apply {
            pics = pBean.pics
            picsMaxNum = pBean.picsMaxNum
            extendCameraPic = pBean.extendCameraPic
            extendPic = pBean.extendPic
        }
        SellCameraActivity_.intentBuilder(this).setIndex(index).setInfo(sellInfoBean).startForResult(requestCode)
        // Replaces the default transition with a slide-in from the bottom.
        overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no)
    }

    private fun openBarCodeScanner() {
        // The result comes back under REQUEST_BAR_CODE, with the scan in the "result" extra.
        SkuScanActivity.startScanForResult(this, getString(R.string.scan_text), false, REQUEST_BAR_CODE)
    }

    /**
     * One upload batch runs in this order: onStart shows progress, onSuccess or onError reports
     * the outcome, and onFinish hides progress.
     */
    private val uploadCallback: ImageUploader.UploadCallback = object : ImageUploader.UploadCallback {
        override fun onStart() {
            showProgressDialog(resources.getString(R.string.uploading))
        }

        override fun onSuccess(uris: MutableList<String>) {
            // Urls are written back by index, so the i-th url goes to the i-th queued picture.
            // Example: 3 pictures queued and 3 urls returned give each picture its userPic, then
            // submitAppraisal runs; with 2 urls returned, only a failure toast shows and nothing
            // is submitted.
            if (pendingPics.size == uris.size) {
                for (i in pendingPics.indices) {
                    pendingPics[i].userPic = uris[i]
                }
                submitAppraisal()
            } else {
                ToastUtils.show(getString(R.string.submit_fail))
            }
        }

        // Only a toast is shown; userPic stays empty, so the next submit queues the same pictures
        // again.
        override fun onError() {
            ToastUtils.show(getString(R.string.submit_fail))
        }

        override fun onFinish() {
            dismissProgressDialogOnUi()
        }
    }
}
