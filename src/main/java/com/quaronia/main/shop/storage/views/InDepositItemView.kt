/*
 * Renders one stored-goods card from a StorageListBean: cover, name, style code, size, an optional
 * total, an optional bottom note, an optional art hash and a nested offer list. Every constructor
 * funnels into initView, which sets up the binding and click handlers once. bindData can then run
 * repeatedly, storing the bean those handlers read at click time. Copying puts the art hash on the
 * clipboard, while an offer's manage button posts a BidManagerEvent for other code to handle.
 */
package com.quaronia.main.shop.storage.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.events.BidManagerEvent
import args.setSingleClick
import com.blankj.utilcode.util.ClipboardUtils
import com.hjq.toast.Toaster
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemInDepositBinding
import com.quaronia.main.shop.enumerable.StorageListBean
import com.quaronia.main.shop.storage.views.adapter.DepositOfferListAdapter
import org.greenrobot.eventbus.EventBus

class InDepositItemView : LinearLayout {

    private lateinit var binding: ItemInDepositBinding
    private val adapter = DepositOfferListAdapter()
    private var bean: StorageListBean? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so initView runs once per instance whichever
     * constructor inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ItemInDepositBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvCopy.setSingleClick {
            // This reads the bean current at tap time, so a rebound view copies the new bean's
            // hash; nothing happens before bindData or when the value is empty.
            bean?.artHash?.run {
                if (!value.isNullOrEmpty()) {
                    ClipboardUtils.copyText(value)
                    Toaster.show(R.string.copy_suc)
                }
            }
        }

        adapter.addChildClickViewIds(R.id.tv_manager)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.tv_manager) {
                bean?.run {
                    if (goodsInfo != null) {
                        val goodId = goodsInfo.goodsId
                        // Goods and size come from the card's bean and the channel from the tapped
                        // offer row; a null sizeId would become the text "null" here.
                        val sizeIdText = sizeId.toString()
                        val channel = item.channelType
                        EventBus.getDefault().post(BidManagerEvent(goodId, sizeIdText, channel))
                    }

                }
            }
        }


        // getFont throws when the font can't be loaded; catching it keeps the default typeface
        // instead of failing view construction.
        try {
            val typeFace = ResourcesCompat.getFont(context, R.font.roboto_black)
            if (typeFace != null) {
                binding.tvTotalCount.typeface = typeFace
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        with(binding) {
            rvOffers.layoutManager = LinearLayoutManager(context)
            rvOffers.itemAnimator = null
            rvOffers.setHasFixedSize(true)
            rvOffers.adapter = adapter
        }

    }

    @SuppressLint("SetTextI18n")
    fun bindData(bean: StorageListBean) {
        this.bean = bean
        bean.goodsInfo?.run {
            if (!TextUtils.isEmpty(this.cover)) {
                binding.ivCover.setUri(Uri.parse(this.cover))
            }
            binding.tvGoodsName.text = this.goodsName
            binding.tvStyleCode.text = String.format(resources.getString(R.string.sku_detail_style_code), this.sku)
        }

        // Each optional section sets its visibility in both branches, so a view bound again with
        // another bean doesn't keep a section shown for the previous one.
        if (bean.total == null) {
            binding.tvTotalCount.visibility = View.GONE
            binding.tvTotalLabel.visibility = View.GONE
        } else {
            binding.tvTotalCount.visibility = View.VISIBLE
            binding.tvTotalLabel.visibility = View.VISIBLE
            binding.tvTotalCount.text = bean.total.num.toString()
            binding.tvTotalLabel.text = bean.total.text
        }

        bean.bottom?.takeIf {
            !it.text.isNullOrEmpty()
        }?.run {
            binding.bottomContainer.visibility = View.VISIBLE
            binding.tvBottomText.text = this.text
            binding.tvBottomLeft.text = this.leftText
        } ?: run {
            binding.bottomContainer.visibility = View.GONE
        }
        binding.tvSize.text = bean.size
        //OfferItem 数据
        val offerList = bean.offerList
        if (offerList.isNullOrEmpty()) {
            // An empty list rather than null clears rows left over from an earlier bean.
            adapter.setList(emptyList())
            binding.rvOffers.visibility = View.GONE
            binding.offerDivider.visibility = View.GONE
        } else {
            adapter.setList(offerList)
            binding.rvOffers.visibility = View.VISIBLE
            binding.offerDivider.visibility = View.VISIBLE
        }

        //Art Hash
        bean.artHash?.takeIf {
            !it.value.isNullOrEmpty()
        }?.run {
            binding.artHashContainer.visibility = View.VISIBLE
            // The title is used as a prefix, e.g. title "Hash: " and value "a1b2" show as "Hash:
            // a1b2".
            binding.tvArtHash.text = title + value
        } ?: run {
            binding.artHashContainer.visibility = View.GONE
        }
    }
}
