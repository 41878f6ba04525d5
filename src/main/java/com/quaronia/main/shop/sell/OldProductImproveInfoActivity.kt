/*
 * Loads the second-hand selling details for a product, or for an existing sale when a sale id is
 * given. It shows the picture slots in a horizontal list, collects the "new" flag, the description
 * and the photos, then moves on to the next selling screen. The request result is bound into
 * `sellInfo`, whose `pics` list is shared by the adapter, the camera screen and the upload step.
 * Camera results replace that list in place. Submitting uploads only local photos that have no
 * remote URL yet, writes the returned URLs back onto those same objects, and then opens
 * `OldProductSellActivity_`. A `SellFinishEvent` closes this screen.
 */
package com.quaronia.main.shop.sell

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.ApiErrorToaster
import events.SellFinishEvent
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityOldProductImproveInfoBinding
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.enumerable.SkuSecSellInfo
import com.quaronia.main.shop.enumerable.SkuSellSize
import com.quaronia.main.shop.helper.SkuSellLogHelper
import com.quaronia.main.shop.helper.SellSubmitHelper
import com.quaronia.main.shop.provider.ImageUploader
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.sell.adapter.OldProblemPicAdapter
import com.quaronia.main.utils.eventbus.BindEventBus
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

@BindEventBus
class OldProductImproveInfoActivity  : KtBaseVBActivity<ActivityOldProductImproveInfoBinding>(){
    /**
     * Starts from the intent extra and is overwritten by `saleInfo.defects` when editing a sale;
     * it is sent as "defect" in the request and forwarded to the next screen.
     */
    private var defects: ArrayList<String>? = null
    /**
     * Sent as the "defect_diy" JSON object; when editing a sale it is replaced by
     * `saleInfo.defectDiy`.
     */
    private var otherProblems: HashMap<String, String>? = null
    private var isNewOldSell: Boolean = false
    /**
     * A non-empty value means an existing sale is being edited: the request carries only
     * "sale_id", the fields are prefilled and the camera is not opened automatically.
     */
    private var saleId: String? = null
    private var skuDetail: SkuDetail? = null
    private var sizePrice: SkuSellSize.SizePrice? = null
    /**
     * Stays null until the request succeeds, so picture taps are ignored and submitting shows a
     * network error until then.
     */
    private var sellInfo: SkuSecSellInfo? = null

    /**
     * Makes the new-defect dialog appear at most once per activity instance, even if the user
     * deselects and selects again.
     */
    private var newProblemShown = false

    companion object {
        const val EXTRA_DEFECT = "defect"
        const val EXTRA_OTHER_PROBLEM = "other_problem"
        const val EXTRA_IS_NEW_OLD_SELL = "is_new_old_sell"
        const val EXTRA_SALE_ID = "saleId"

        private const val REQUEST_CAMERA = 1000
    }

    private var picAdapter = OldProblemPicAdapter()

    /**
     * `pics` and `picUris` are filled together in `submitPics`, so index i in both refers to the
     * same slot; the upload callback relies on this to map `urls[i]` back to `pics[i]`.
     */
    private val pics = arrayListOf<SkuSecSellInfo.PicsBean>()
    private val picUris = arrayListOf<Uri>()


    override fun createBinding(): ActivityOldProductImproveInfoBinding {
        return ActivityOldProductImproveInfoBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed camera screen leaves the current pictures untouched.
        if (resultCode != BaseActivity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CAMERA) {
            handleCameraResult(data)
        }
    }

    /**
     * Replaces the contents of `sellInfo.pics` rather than the list object, so the adapter and
     * later steps keep the same list; an empty or missing result changes nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleCameraResult(data: Intent?) {
        if (data == null) {
            return
        }
        if (data.hasExtra(SellCameraActivity.EXTRA_PICS_DATA)) {
            val pics = data.getParcelableArrayListExtra<SkuSecSellInfo.PicsBean>(
                SellCameraActivity.EXTRA_PICS_DATA
            )
            if (!pics.isNullOrEmpty()) {
                sellInfo?.let {
                    it.pics.clear()
                    it.pics.addAll(pics)
                    picAdapter.setList(sellInfo?.pics)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defects = intent.getStringArrayListExtra(EXTRA_DEFECT)
        // When the extra is absent the cast yields null and no "defect_diy" is sent.
        otherProblems = intent.getSerializableExtra(EXTRA_OTHER_PROBLEM) as HashMap<String, String>?
        isNewOldSell = intent.getBooleanExtra(EXTRA_IS_NEW_OLD_SELL, false)
        saleId = intent.getStringExtra(EXTRA_SALE_ID)
        // Both values come from the shared submit parameters set before this screen opened;
        // `bindSellInfo` overwrites them when an existing sale is loaded.
        skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail()
        sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice()
        SkuSellLogHelper.logExistTap(this, "improve_goods_info")

        binding.run {
            titlebar.titlebarTitle.text = getString(R.string.improve_product_info)
            titlebar.titlebarReturn.setSingleClick {
                finish()
            }
            // Returning false leaves the editor action to the default handling.
            addDescribeInput.setOnEditorActionListener { _, _, _ -> false }
            // Opens the camera positioned at the tapped slot with the whole sell info; the chosen
            // pictures come back through `handleCameraResult`.
            picAdapter.setOnItemClickListener { _, _, position ->
                if (sellInfo == null) {
                    return@setOnItemClickListener
                }
                SellCameraActivity_.intentBuilder(this@OldProductImproveInfoActivity)
                    .setIndex(position)
                    .setInfo(sellInfo)
                    .startForResult(REQUEST_CAMERA)
                overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no)
            }
            recyclerView.layoutManager =
                LinearLayoutManager(this@OldProductImproveInfoActivity, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds 12 width units, converted to pixels, to the right of every item.
                    outRect.right = SizeConverter.toPxWidthI(12)
                }
            })
            recyclerView.adapter = picAdapter

            // Tapping toggles the flag. The first time it is switched on, and only if the server
            // sent visible new-defect content, a dialog opens instead and the flag is set only
            // when the dialog reports a choice. Example: first tap shows the dialog, a second tap
            // after a choice clears the flag, and a third tap sets it directly.
            linearProblem.setSingleClick {
                if (binding.imgProblem.isSelected) {
                    binding.imgProblem.isSelected = false
                    return@setSingleClick
                }

                if (this@OldProductImproveInfoActivity.newProblemShown) {
                    binding.imgProblem.isSelected = true
                    return@setSingleClick
                }

                val sellInfo = this@OldProductImproveInfoActivity.sellInfo
                val newDefect = sellInfo?.newDefectContent
                if (newDefect == null || !newDefect.show) {
                    binding.imgProblem.isSelected = true
                    return@setSingleClick
                }
                
                // the new-defect dialog is only offered once
                this@OldProductImproveInfoActivity.newProblemShown = true
                val newProblemDialog = NewProblemDialog.create(newDefect)
                newProblemDialog.setOnSelectNewProblemListener(object : NewProblemDialog.OnSelectNewProblemListener {
                    override fun onSelected(show: Boolean) {
                        // Any choice marks the item as new; choosing to show also reports a
                        // "new_defect" stock action.
                        binding.imgProblem.isSelected =  true
                        if (show) {
                            ShopRepository.getInstance().reportStockAction("new_defect", "")
                        }
                    }
                })
                newProblemDialog.show(supportFragmentManager, "newProblemDialog")
            }
            tvNext.setSingleClick {
                this@OldProductImproveInfoActivity.submitPics()
            }
        }

        requestSellInfo()
    }

    private val uploadCallback: ImageUploader.UploadCallback =
        object : ImageUploader.UploadCallback {
            override fun onStart() {
                showProgressDialog(resources.getString(R.string.uploading))
            }

            override fun onFinish() {
                dismissProgressDialogOnUi()
            }

            override fun onSuccess(urls: List<String>) {
                // The upload must return one URL per queued picture; a count mismatch shows a
                // failure and does not navigate.
                if (pics.size == urls.size) {
                    for (i in 0 until pics.size) {
                        // `pics` holds the same objects as `sellInfo.pics`, so the URLs travel
                        // with `setUploadPics`, and a later submit skips these slots because
                        // `userPic` is now set.
                        pics[i].userPic = (urls[i])
                    }
                } else {
                    Toaster.show(R.string.submit_fail)
                    return
                }

                OldProductSellActivity_.intentBuilder(this@OldProductImproveInfoActivity)
                    .setSellInfo(sellInfo)
                    .setNew(binding.imgProblem.isSelected)
                    .setDefect(defects)
                    .setDescribe(binding.addDescribeInput.text.toString())
                    .setPrePrice(if (sellInfo!!.saleInfo == null) "" else sellInfo!!.saleInfo.price)
                    .setUploadPics(sellInfo!!.pics)
                    .setOtherProblem(otherProblems)
                    .setNewOldSell(isNewOldSell)
                    .setSaleId(saleId)
                    .start()
            }

            override fun onError() {
                Toaster.show(R.string.submit_fail)
            }
        }

    private fun submitPics() {
        // A missing sell info or an empty picture list means the load did not succeed.
        if (sellInfo == null || sellInfo!!.pics.isNullOrEmpty()) {
            Toaster.show(R.string.network_error)
            return
        }
        val sellPics = sellInfo!!.pics
        pics.clear()
        picUris.clear()
        for (picBean in sellPics) {
            // A required slot blocks submission when it has no local picture. Example: `require` =
            // "yes" with a null `picUri` shows the prompt and stops before any upload.
            if ("yes" == picBean.require && (picBean.picUri == null || picBean.picUri.path.isNullOrEmpty())) {
                Toaster.show(R.string.please_improve_pic_info)
                return
            }
            // only local pictures that have not been uploaded yet
            if (picBean.picUri != null &&
                !picBean.picUri.path.isNullOrEmpty() && picBean.userPic.isNullOrEmpty()
            ) {
                pics.add(picBean)
                picUris.add(picBean.picUri)
            }
        }
        // Uploads only when some picture still lacks a remote URL; otherwise it goes straight to
        // the next screen with the current data.
        if (picUris.size > 0) {
            ImageUploader(uploadCallback, picUris.size).uploadImages(picUris)
        } else {
            OldProductSellActivity_.intentBuilder(this@OldProductImproveInfoActivity)
                .setSellInfo(sellInfo)
                .setNew(binding.imgProblem.isSelected)
                .setDefect(defects)
                .setDescribe(binding.addDescribeInput.text.toString())
                .setPrePrice(
                    if (sellInfo!!.saleInfo == null) null else sellInfo!!.saleInfo
                        .price
                )
                .setUploadPics(sellInfo!!.pics)
                .setOtherProblem(otherProblems)
                .setNewOldSell(isNewOldSell)
                .setSaleId(saleId).start()
        }
    }


    /**
     * Closes this screen when the selling flow reports it has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SellFinishEvent) {
        finish()
    }

    private fun bindSellInfo(sellInfo: SkuSecSellInfo) {
        this.sellInfo = sellInfo
        // The "new" row appears only when the server enables it.
        binding.linearProblem.visibility = if (sellInfo.enableShowNewDefect) View.VISIBLE else View.GONE
        // When editing a sale, prefills the description, the new flag and the defects. It also
        // writes the sale's size and goods into the shared submit parameters so later screens use
        // them.
        if (!saleId.isNullOrEmpty()) {
            binding.addDescribeInput.setText(sellInfo.saleInfo.content)
            binding.imgProblem.isSelected = ("yes" == sellInfo.saleInfo.isNew)
            defects = sellInfo.saleInfo.defects
            otherProblems = sellInfo.saleInfo.defectDiy

            val sizePrice = SkuSellSize.SizePrice()
            sizePrice.sizeId = sellInfo.saleInfo.sizeId.toLong()
            sizePrice.size = sellInfo.saleInfo.size
            SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice)

            val skuDetail = SkuDetail()
            skuDetail.id = sellInfo.saleInfo.goodsId.toLong()
            skuDetail.name = sellInfo.saleInfo.goodsName
            SellSubmitHelper.getInstance().getParams().setSkuDetail(skuDetail)
        }
        // Gives every unnamed slot a unique key and numbers the add-more slot after them. Example:
        // keys ["a", "", ""] become "a", "extend_0", "extend_1", and the extra slot gets
        // "extend_2".
        var extendCount = 0
        for (pic in sellInfo.pics) {
            if (!pic.userDisplayPic.isNullOrEmpty()) {
                // Turns an already displayed picture into a local URI, so required slots with
                // existing photos pass the check in `submitPics`.
                pic.picUri = Uri.parse(pic.userDisplayPic)
            }
            if (pic.key.isNullOrEmpty()) {
                pic.key = "extend_${extendCount++}"
            }
        }
        // extra slot for adding more pictures while below the maximum
        if (sellInfo.pics.size < sellInfo.picsMaxNum) {
            // This slot is optional and uses the extend images and texts. With 3 pictures and a
            // maximum of 5, one such slot is appended.
            val addMorePic = SkuSecSellInfo.PicsBean()
            addMorePic.key = "extend_${extendCount}"
            addMorePic.require = "no"
            addMorePic.pic = sellInfo.extendPic
            addMorePic.cameraPic = sellInfo.extendCameraPic
            addMorePic.text = getString(R.string.extend_camera_text)
            addMorePic.tips = getString(R.string.extend_camera_tips)
            addMorePic.selected = true
            sellInfo.pics.add(addMorePic)
        }
        picAdapter.setList(sellInfo.pics)

        if (!sellInfo.description.isNullOrEmpty()) {
            binding.addDescribeInput.hint = sellInfo.description
        }

        val attentionContent = sellInfo.attentionContent
        // The tips view is filled only when the attention content has text.
        if (attentionContent != null && !attentionContent.text.isNullOrEmpty()) {
            attentionContent.applyToView(binding.tvTips)
        }
        // For a new sale, the camera opens on the first slot as soon as the data is bound.
        if (saleId.isNullOrEmpty()) {
            SellCameraActivity_.intentBuilder(this)
                .setIndex(0)
                .setInfo(this.sellInfo)
                .startForResult(REQUEST_CAMERA)
            overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no)
        }
    }

    /**
     * Builds the request either from the product, size and defect selections or from the sale id
     * alone, and binds the response on success.
     */
    private fun requestSellInfo() {
        val params = JSONObject()
        try {
            if (saleId.isNullOrEmpty()) {
                // `putOpt` skips null values, but `toString()` on a null id gives the text "null",
                // so "id" is always sent in this branch.
                params.putOpt("id", skuDetail?.id.toString())
                if (sizePrice != null) {
                    params.putOpt("size_id", sizePrice!!.sizeId.toString())
                }
                if (!defects.isNullOrEmpty()) {
                    params.putOpt("defect", JSONArray(defects))
                }
                if (otherProblems != null && otherProblems!!.isNotEmpty()) {
                    val otherValue = JSONObject()
                    for (entry in otherProblems!!.entries) {
                        otherValue.putOpt(entry.key, entry.value)
                    }
                    params.putOpt("defect_diy", otherValue)
                }
            } else {
                params.put("sale_id", saleId)
            }
        } catch (e: Exception) {
            // A JSON error is only logged, and the request is still sent with whatever was added
            // before it.
            e.printStackTrace()
        }
        ShopRepository.getInstance().getSkuSecSellInfo(params)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object :DataObserver<SkuSecSellInfo>() {
                override fun onStart(d: Disposable) {
                    showLoading()
                }

                override fun onAfter() {
                    dismissProgressDialogOnUi()
                }

                override fun onSuccess(data: SkuSecSellInfo) {
                    // A response without pictures is treated as an error with code -4, so nothing
                    // is bound and `sellInfo` stays null.
                    if (data.pics.isNullOrEmpty()) {
                        onFailed(ApiException(-4, Exception("data.pics isNullOrEmpty")))
                    } else {
                        bindSellInfo(data)
                    }
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }

            })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that the description field may have opened when leaving the screen.
        KeyboardUtils.hideSoftInput(this)
    }

}
