/*
 * Renders ranking rows. Their fields depend on pageType: sale rankings show the sku, a sale line
 * and a button name with an arrow, while price-difference rankings show the size, the price and
 * the difference. The arrow drawable and the index font are loaded when the adapter attaches to a
 * RecyclerView and are used in convert. A coloured tip badge overlaps the start of the name. The
 * name is padded with spaces once the badge width is known after layout, and the view tag makes
 * sure a recycled row is never padded for the wrong item.
 */
package com.quaronia.main.shop.goat.rank.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.GoatRankItemData
import com.quaronia.utils.ScreenUtils

class RankListAdapter : BaseQuickAdapter<GoatRankItemData, BaseViewHolder>(R.layout.view_goat_rank_list_item, null) {

    companion object {
        private const val SALE_RANK = "sale_rank"
        private const val PRICE_DIFF_RANK = "price_diff_rank"

        @JvmStatic
        fun isSaleRank(type : String?) = SALE_RANK==type

        // Every page type is treated as a price difference rank
        @JvmStatic
        fun isDiffPriceRank(type : String) = true
    }

    /**
     * Selects the branch in convert and applies to every row, so it should be set before the rows
     * are bound.
     */
    var pageType: String = ""

    /**
     * Both values stay null until onAttachedToRecyclerView runs. A null drawable shows no arrow,
     * and a null typeface uses the default font.
     */
    var drawableRight: Drawable? = null
    var typeface: Typeface? = null
    private val separator: String = " "

    /**
     * Joins the title and the count with a space and styles only the count. For example, "Sold"
     * and "120" give "Sold 120", and start = 4 + 1 = 5, so "120" is bold at 12dp. A null title
     * makes start 1.
     */
    private fun formatSaleText(saleTitle: String?, saleNumDesc: String?) : CharSequence {
        val sb = StringBuilder()
        sb.append(saleTitle?:"")
        sb.append(separator)
        sb.append(saleNumDesc?:"")
        val result = sb.toString()
        val ss = SpannableString(result)
        val start = (saleTitle?:"").length+separator.length
        // SPAN_EXCLUSIVE_INCLUSIVE means any text appended after the count would pick up the same
        // style.
        ss.setSpan(StyleSpan(Typeface.BOLD), start, result.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(12, true), start, result.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return ss
    }

    private fun bindTip(holder: BaseViewHolder, data: GoatRankItemData){
        val tvIcon = holder.getView<TextView>(R.id.tv_icon)
        // The tag records which item this view is showing, so the posted callback can tell whether
        // the row has since been rebound.
        tvIcon.tag = data
        val tipBean = data.tipBean
        if(tipBean!=null && !TextUtils.isEmpty(tipBean.text)){
            tvIcon.visibility= View.VISIBLE
            val background = GradientDrawable()
            background.cornerRadius = ScreenUtils.dp2px(2f).toFloat()
            try {
                // If the badge colour fails to parse, a fixed fallback colour is used. A bad text
                // colour leaves the existing one in place.
                background.setColor(Color.parseColor("#"+tipBean.bgColor))
            } catch (e: Exception){
                e.printStackTrace()
                background.setColor(Color.parseColor("#F34015"))
            }
            try {
                tvIcon.setTextColor(Color.parseColor("#"+tipBean.textColor))
            } catch (e: Exception){
                e.printStackTrace()
            }
            tvIcon.background = background
            tvIcon.text = tipBean.text

            // The tip width is only known after layout
            tvIcon.post {
                // If the row has been rebound to another item before the callback runs, the tag
                // differs and the outdated name is skipped.
                if (tvIcon.tag === data) {
                    bindName(holder, data)
                }
            }
        } else {
            tvIcon.visibility = View.GONE
            bindName(holder, data);
        }
    }

    private  fun bindName(holder: BaseViewHolder, data: GoatRankItemData){
        val tipView = holder.getView<TextView>(R.id.tv_icon)
        val nameView = holder.getView<TextView>(R.id.tv_name)
        // With no badge the name is set directly. Otherwise it starts with enough spaces to clear
        // the badge.
        if(tipView.visibility == View.GONE) {
            nameView.text = data.name;
        } else {
            nameView.text = ""
            // Pad the name with spaces so it starts after the tip view
            val count = (tipView.width/ScreenUtils.getTextDisplayWidth(separator, ScreenUtils.sp2px(12f)))+2
            var index = 0
            while (index < count) {
                if(index==0){
                    nameView.text = separator
                } else {
                    nameView.append(separator)
                }
                index++
            }
            nameView.append(data.name)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GoatRankItemData) {
        val ivIcon =holder.getView<RemoteDraweeView>(R.id.iv_rank_icon)
        val tvRankIndex = holder.getView<TextView>(R.id.tv_rank_index)
        // With no icon URL, a positive rankIndex is drawn as a number on the default badge image,
        // and a zero or negative rankIndex hides both. With an icon URL, the remote image is shown
        // and the number is hidden.
        if(TextUtils.isEmpty(item.rankIconImg)) {
            if(item.rankIndex>0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setActualImageResource(R.drawable.best_selling_icon_bg)
                tvRankIndex.visibility = View.VISIBLE
                tvRankIndex.text = item.rankIndex.toString()
                tvRankIndex.typeface = this.typeface
            } else {
                ivIcon.visibility = View.GONE
                tvRankIndex.visibility = View.GONE
            }
        } else {
            ivIcon.visibility = View.VISIBLE
            tvRankIndex.visibility = View.GONE
            ivIcon.clearOldUri();
            ivIcon.setUri(if(item.rankIconImg!=null) Uri.parse(item.rankIconImg) else null)
        }

        val ivGoods = holder.getView<RemoteDraweeView>(R.id.iv_goods)
        ivGoods.setUri(if(item.cover!=null) Uri.parse(item.cover) else null)

        bindTip(holder, item)

        val tvSKU = holder.getView<TextView>(R.id.tv_sku)
        val tvSaleTips= holder.getView<TextView>(R.id.tv_sale_tips)
        val tvPriceDesc= holder.getView<TextView>(R.id.tv_price_desc)
        val tvDiffPrice= holder.getView<TextView>(R.id.tv_diff_price)

        // Sale rows show the sku, the styled sale line and the button name with the arrow on the
        // right, and hide the difference price.
        if(isSaleRank(pageType)){
            tvSKU.text = item.sku
            tvSaleTips.visibility = View.VISIBLE
            tvSaleTips.text = formatSaleText(item.saleTitle, item.saleNumDesc)

            tvPriceDesc.text = item.buttonName
            tvPriceDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)

            tvDiffPrice.visibility=View.GONE
        } else if(isDiffPriceRank(pageType)){
            tvSKU.text = item.size
            tvSaleTips.visibility = View.GONE
            tvPriceDesc.text = item.goatPrice
            tvPriceDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvDiffPrice.text = item.diffPrice
            tvDiffPrice.visibility=View.VISIBLE
        } else {
            tvSKU.visibility=View.GONE
            tvSaleTips.visibility = View.GONE
            tvPriceDesc.visibility=View.GONE
            tvDiffPrice.visibility=View.GONE
        }
    }

    /**
     * The arrow and the condensed bold font are loaded from the RecyclerView's context when the
     * adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        drawableRight = ContextCompat.getDrawable(recyclerView.context, R.drawable.common_arrow_black)
        typeface= ResourcesCompat.getFont(recyclerView.context, R.font.helveticacondensedbold)
    }
}
