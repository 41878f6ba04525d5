/*
 * Binds each GoodInfo of the presale home list to one item_ensure_presale_list row. convert fills
 * the price, size text, name and cover, then rebuilds two tag rows by adding TextViews in code:
 * tipList tags under the title through addTipItems and addTipView, and the underList left and
 * right tips beside the price through addPriceTips and addSecondaryTip. Both row builders start
 * with removeAllViews, because a recycled holder still holds the views added for its previous
 * item. Tip colours arrive as hex without a leading '#', which is added before parsing.
 */
package com.quaronia.main.shop.guapresale

import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.common.image.SquareDraweeView
import com.quaronia.main.R
import com.quaronia.main.shop.enumerable.GoodInfo
import com.quaronia.main.shop.enumerable.SHSkuDetail
import com.quaronia.utils.ScreenUtils

/**
 * 预售首页列表的Adapter
 */
class EnsurePreSellHomeListAdapter : BaseQuickAdapter<GoodInfo, BaseViewHolder>(
    R.layout.item_ensure_presale_list, null) {
    /**
     * Pixel sizes are converted from dp once per adapter. 3dp is the horizontal padding of plain
     * tags, the all-side padding of price tips and the gap after each tag but the last; 1dp is the
     * vertical padding of plain tags.
     */
    private val tagPaddingH = ScreenUtils.dp2px(3f)
    private val tagPaddingV = ScreenUtils.dp2px(1f)
    /**
     * 5dp all-side padding, used for tags when GoodInfo.tipStyle is set.
     */
    private val pricePadding = ScreenUtils.dp2px(5f)
    private val tipMarginSmall = ScreenUtils.dp2px(2f)

    /**
     * Appends the underList right tip to the price-tip row, or does nothing when that tip is null
     * or its desc is empty. It reads info.underList directly; its only caller reaches it after
     * checking that underList is not null.
     */
    private fun addSecondaryTip(lsyView: LinearLayout, info: GoodInfo) {
        var tip: SHSkuDetail.TipItem? = info.underList.rightTip
        if (tip == null || TextUtils.isEmpty(tip.desc)) {
            return
        }

        val tv = TextView(context)
        tv.setSingleLine()
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.textSize = 11f
        tv.includeFontPadding = false
        tv.setPadding(tagPaddingH, tagPaddingH, tagPaddingH, tagPaddingH)
        tv.text = info.underList.rightTip!!.desc
        lsyView.addView(tv)
        tv.background = info.underList.rightTipDrawable
        if (!TextUtils.isEmpty(info.underList.rightTip!!.fontColor)) {
            // If parseColor rejects the colour string, the exception is caught and the tip keeps
            // the TextView's default text colour.
            try {
                tv.setTextColor(Color.parseColor("#" + info.underList.rightTip!!.fontColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun addTipView(
        layout: LinearLayout,
        goodInfo: GoodInfo,
        index: Int,
        size: Int,
        item: SHSkuDetail.TipItem,
    ) {
        val itemView = TextView(context)
        //标签背景
        itemView.background = item.createBackground()
        //不换行
        itemView.setSingleLine()
        //超出部分省略
        itemView.ellipsize = TextUtils.TruncateAt.END

        //字体颜色
        if (!TextUtils.isEmpty(item.fontColor)) {
            try {
                itemView.setTextColor(Color.parseColor("#" + item.fontColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // An empty tipStyle gives compact 8sp tags with 3dp by 1dp padding. Any other tipStyle
        // value gives 11sp tags with 5dp on every side.
        if (TextUtils.isEmpty(goodInfo.tipStyle)) {
            itemView.textSize = 8f
            itemView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV)
        } else {
            itemView.textSize = 11f
            itemView.setPadding(pricePadding, pricePadding, pricePadding, pricePadding)
        }
        itemView.text = item.desc

        //LayoutParams布局
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // Spacing goes only between tags. With size 3, indices 0 and 1 get a right margin and
        // index 2, the last, gets none.
        if (index < size - 1) {
            lp.rightMargin = tagPaddingH
        }

        layout.addView(itemView, lp)
    }

    /**
     * Prefixes the price with a yen sign, sized at 12sp, and sizes the digits at 20sp. For "199"
     * the text becomes "¥199", with span 0..1 small and span 1..4 large. sp2px returns pixels,
     * which is the unit AbsoluteSizeSpan's one-argument constructor expects.
     */
    private fun formatPrice(price: String): SpannableString {
        val spanPrice = SpannableString("¥$price")
        spanPrice.setSpan(AbsoluteSizeSpan(ScreenUtils.sp2px(12f)),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanPrice.setSpan(AbsoluteSizeSpan(ScreenUtils.sp2px(20f)),
            1,
            spanPrice.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanPrice
    }

    /**
     * 标题下边的标签
     */
    private fun addTipItems(lsyView: LinearLayout, goodInfo: GoodInfo) {
        lsyView.removeAllViews()
        if (goodInfo.tipList == null || goodInfo.tipList.isEmpty()) {
            return
        }
        val size = goodInfo.tipList.size
        for (i in 0 until size) {
            // Each tipList element is cast to TipItem. An element of another type throws
            // ClassCastException, which reaches convert's catch and skips the rest of that row's
            // binding.
            addTipView(lsyView, goodInfo, i, goodInfo.tipList.size, goodInfo.tipList[i] as SHSkuDetail.TipItem)
        }
    }

    /**
     * 预售价格粗体两边的标签
     */
    private fun addPriceTips(
        layout: LinearLayout,
        goodInfo: GoodInfo,
    ) {
        layout.removeAllViews()
        // With no underList, the row stays empty after removeAllViews.
        val preSale = goodInfo.underList ?: return
        val tip: SHSkuDetail.TipItem? = preSale.leftTip
        // Without a usable left tip, only the right tip is shown, if there is one.
        if (tip == null || TextUtils.isEmpty(tip.desc)) {
            addSecondaryTip(layout, goodInfo)
            return
        }

        val tv = TextView(context)
        tv.setSingleLine()
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.textSize = 11f
        tv.includeFontPadding = false
        tv.setPadding(tagPaddingH, tagPaddingH, tagPaddingH, tagPaddingH)
        tv.text = goodInfo.underList.leftTip.desc
        // The left tip is added before the right tip, so it comes first in the row. Its background
        // and colour are set after the right tip is appended, which does not change the order.
        layout.addView(tv)

        if (goodInfo.underList.rightTip != null && !TextUtils.isEmpty(goodInfo.underList.rightTip.desc)) {
            addSecondaryTip(layout, goodInfo)
        }


        tv.background = goodInfo.underList.leftTipDrawable
        if (!TextUtils.isEmpty(goodInfo.underList.leftTip.fontColor)) {
            try {
                tv.setTextColor(Color.parseColor("#" + goodInfo.underList.leftTip.fontColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: GoodInfo) {
        try {
            // An empty price clears and hides tv_price, so a recycled row never shows the previous
            // item's price.
            if (TextUtils.isEmpty(item.price)) {
                //红色价格
                holder.setText(R.id.tv_price, "")
                holder.setGone(R.id.tv_price, true)
            } else {
                //红色价格
                holder.setText(R.id.tv_price, formatPrice(item.price))
                holder.setVisible(R.id.tv_price, true)
            }
            //尺码
            holder.setText(R.id.tv_sku, if (!TextUtils.isEmpty(item.skuText)) item.skuText else "")
            //标题
            holder.setText(R.id.tv_product_name, item.name)

            //封面
            val imgView = holder.getView<SquareDraweeView>(R.id.img)
            imgView!!.setUri(Uri.parse(item.cover))

            //标题下边的标签
            var llTip = holder.getView<LinearLayout>(R.id.ll_tip)
            addTipItems(llTip, item)

            //粗体价格左右两边的注释
            llTip = holder.getView(R.id.ll_tip_price)
            // Both tag rows are rebuilt on every bind. An exception in any step is caught below,
            // and the views after that step keep whatever the recycled holder last showed.
            addPriceTips(llTip, item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
