/*
 * Shows a SKU's related notices as a list with a title and a "look all" link. initView inflates
 * the binding and routes both "look all" and item clicks through Router.openUrl. bindData takes
 * the RelateNotice from the SkuDetail and keeps it for the "look all" handler. It then fills the
 * adapter, shows the link only when linkUrl is non-empty, and sets the title.
 */
package com.quaronia.main.shop.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import args.setSingleClick
import com.quaronia.main.databinding.ViewDetailRelateNoticeBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.router.Router
import com.quaronia.main.shop.detail.adapter.DetailRelateNoticeAdapter
import com.quaronia.main.shop.enumerable.RelateNotice
import com.quaronia.main.shop.enumerable.SkuDetail

class DetailRelateNoticeView : BaseItemView {

    private lateinit var binding : ViewDetailRelateNoticeBinding

    /**
     * Until bindData sets this, "look all" clicks do nothing.
     */
    private var relateNotice : RelateNotice? = null

    private var noticeAdapter : DetailRelateNoticeAdapter = DetailRelateNoticeAdapter()


    private fun initView(context: Context){
        binding = ViewDetailRelateNoticeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvLookAll.setSingleClick {
            relateNotice?.run {
                Router.openUrl(this.linkUrl, context)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, list updates are not animated.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = noticeAdapter
        noticeAdapter.apply {
            // Each item is cast to RelateNotice.NoticeItem, and its own url is opened.
            setOnItemClickListener { _, _, position ->
                Router.openUrl((noticeAdapter.getItem(position) as RelateNotice.NoticeItem).url, context)
            }
        }
    }


    override fun bindData() {
        if (data == null || data.item == null) return
        val skuDetail = data.item as SkuDetail
        relateNotice = skuDetail.relateNotice
        // A SkuDetail with no relateNotice returns here and leaves the list, link and title as
        // they were.
        if (relateNotice == null) return

        noticeAdapter.setList(relateNotice!!.noticeItems)
        binding.tvLookAll.visibility = if (relateNotice!!.linkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.text = relateNotice!!.extraText
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

}
