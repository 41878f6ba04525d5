/*
 * Shows the latest-deal block of a detail page from a SkuDetail.DealInfoV2 item. bindData is the
 * entry point: it casts the item and stores it in dealInfo. It then has bindDealInfo fill the
 * texts and colors of the left, left-bottom, middle, official-price and right groups. Finally it
 * shows the explain view only when the alert has text, and tapping that view opens a dialog built
 * from dealInfo.alert.
 */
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
        // Any failure in here is swallowed, so texts already set stay and the lines after the
        // failing one are skipped.
        try {
            val da = dealInfo
            // A missing text falls back to an empty string, which clears what an earlier bind
            // showed.
            binding.prizeAudienceView.text = da?.left?.text ?: ""
            // The left label and number are set through TypefaceHelper only when present; when
            // null, these views keep their earlier text.
            da?.left?.label?.let { TypefaceHelper.setSpannedText(it, binding.starPiecesText) }
            da?.left?.num?.let { TypefaceHelper.setSpannedText(it, binding.actionListView) }
            binding.maskTipStub.text = da?.leftBottom?.text ?: ""
            binding.zanNumText.text = da?.middle?.label ?: ""
            binding.userNumText.text = da?.middle?.num ?: ""
            binding.hostAvatarView.text = da?.middle?.text ?: ""
            binding.maskTipContainer.text = da?.officialPrice?.label ?: ""
            binding.maskSureButton.text = da?.officialPrice?.num ?: ""
            binding.maskTitleText.text = da?.officialPrice?.text ?: ""
            binding.maskDescText.text = da?.right?.label ?: ""
            binding.maskIconView.text = da?.right?.num ?: ""
            binding.prizeAudienceStub.text = da?.right?.text ?: ""
            // Colors arrive without the hash, so FF0000 becomes #FF0000. A null color gives
            // "#null", which parseColor rejects, and the remaining color lines are skipped.
            binding.starPiecesText.setTextColor(Color.parseColor("#" + da?.left?.color))
            binding.actionListView.setTextColor(Color.parseColor("#" + da?.left?.color))
            binding.zanNumText.setTextColor(Color.parseColor("#" + da?.middle?.color))
            binding.userNumText.setTextColor(Color.parseColor("#" + da?.middle?.color))
            binding.maskTipContainer.setTextColor(Color.parseColor("#" + da?.officialPrice?.color))
            binding.maskSureButton.setTextColor(Color.parseColor("#" + da?.officialPrice?.color))
            binding.maskDescText.setTextColor(Color.parseColor("#" + da?.right?.color))
            binding.maskIconView.setTextColor(Color.parseColor("#" + da?.right?.color))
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
            .setContentStyle(dealInfo?.alert)
            .setCancelable(false)
            .show()
    }

    override fun bindData() {
        val data = data
        // With no data, item or context, the view keeps whatever it showed before.
        if (data == null || data.getItem() == null || context == null) {
            return
        }
        // The cast sits outside any try, so the item must be a DealInfoV2.
        dealInfo = data.getItem() as SkuDetail.DealInfoV2
        bindDealInfo()
        // The view is hidden first so that a reused view does not keep the button from an earlier
        // bind that had an alert.
        binding.explainView.visibility = GONE
        if (dealInfo != null && dealInfo!!.alert != null && !TextUtils.isEmpty(dealInfo!!.alert.text)) {
            binding.explainView.visibility = VISIBLE
            binding.explainView.setOnClickListener { v -> showExplanation(v) }
        }
    }
}
