package com.quaronia.main.shop.detail.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quaronia.main.databinding.DetailLatestDealBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.feed.util.TypefaceHelper
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.shop.enumerable.SkuDetail

/**
 * 最新成交信息展示模块
 *
 */
class DetailLatestDealView : BaseItemView {

    private var binding: DetailLatestDealBinding

    /**
     * 定义模块内容
     */
    var dealInfo: SkuDetail.DealInfoV2? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(
        context,
        attributeSet
    ) {
        binding = DetailLatestDealBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 绑定内容,模块化展示
     */
    private fun bindDealInfo() {
        // Texts are set before colours so that a bad colour cannot block them. The first failing
        // parse skips the colour lines after it, and earlier ones stay applied.
        try {
            val da = dealInfo
            binding.prizeAudienceView.text = da?.titleItem?.desc ?: ""
            // Unlike the fields cleared to "", a null text leaves the previous spanned content in
            // place.
            da?.titleItem?.text?.let { TypefaceHelper.setSpannedText(it, binding.starPiecesText) }
            da?.titleItem?.subText?.let { TypefaceHelper.setSpannedText(it, binding.actionListView) }
            binding.maskTipStub.text = da?.tipItem?.desc ?: ""
            binding.zanNumText.text = da?.firstItem?.text ?: ""
            binding.userNumText.text = da?.firstItem?.subText ?: ""
            binding.hostAvatarView.text = da?.firstItem?.desc ?: ""
            binding.maskTipContainer.text = da?.secondItem?.text ?: ""
            binding.maskSureButton.text = da?.secondItem?.subText ?: ""
            binding.maskTitleText.text = da?.secondItem?.desc ?: ""
            binding.maskDescText.text = da?.thirdItem?.text ?: ""
            binding.maskIconView.text = da?.thirdItem?.subText ?: ""
            binding.prizeAudienceStub.text = da?.thirdItem?.desc ?: ""
            // "FF0000" becomes "#FF0000". A null colour gives "#null", which parseColor rejects,
            // so the catch is reached.
            binding.starPiecesText.setTextColor(Color.parseColor("#" + da?.titleItem?.color))
            binding.actionListView.setTextColor(Color.parseColor("#" + da?.titleItem?.color))
            binding.zanNumText.setTextColor(Color.parseColor("#" + da?.firstItem?.color))
            binding.userNumText.setTextColor(Color.parseColor("#" + da?.firstItem?.color))
            binding.maskTipContainer.setTextColor(Color.parseColor("#" + da?.secondItem?.color))
            binding.maskSureButton.setTextColor(Color.parseColor("#" + da?.secondItem?.color))
            binding.maskDescText.setTextColor(Color.parseColor("#" + da?.thirdItem?.color))
            binding.maskIconView.setTextColor(Color.parseColor("#" + da?.thirdItem?.color))
        } catch (e: Exception) {
            // 数据或颜色格式异常时忽略
        }

    }

    /**
     * 显示说明弹窗
     */
    private fun showExplanation(view: View) {
        AlertDialogHelper.builder(context)
            .setTitle("说明")
            .setContentStyle(dealInfo?.description)
            .setCancelable(false)
            .show3()
    }

    override fun bindData3() {
        val data = data
        // With no data or item, the view keeps whatever it showed before.
        if (data == null || data.getItem() == null || context == null) {
            return
        }
        // The item must be a DealInfoV2; this cast is outside the try and throws for any other
        // type.
        dealInfo = data.getItem() as SkuDetail.DealInfoV2
        bindDealInfo()
        // Hidden first so a reused view does not keep an earlier state; shown only for non-empty
        // description text.
        binding.explainView.visibility = GONE
        if (dealInfo != null && dealInfo!!.description != null && !TextUtils.isEmpty(dealInfo!!.description.text)) {
            binding.explainView.visibility = VISIBLE
            binding.explainView.setOnClickListener { v -> showExplanation(v) }
        }
    }
}
