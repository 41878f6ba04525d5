/*
 * Shows a title over a single row of account entries, each a value and a title, and reports taps
 * on an entry to a listener that can be set. The private adapter renders the entries. bindInfo
 * sets the grid's column count to the number of entries so that all of them fit in one row, then
 * replaces the adapter's list.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ProfileV2Info
import com.quaronia.main.databinding.ItemViewProfileStyleV1Binding
import com.quaronia.main.databinding.ViewProfileStyleV1Binding

/**
 * @Description: 按列展示账户信息，每列为数值和标题
 */
class ProfileStyleV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)  {

    interface StyleItemClickListener {
        fun clickItem(item: ProfileV2Info.AccountItemData)
    }

    private var itemClickListener: StyleItemClickListener? = null
    private val adapter = StyleV1Adapter()
    private val binding: ViewProfileStyleV1Binding

    init {
        // The click hook is installed once. It looks up the tapped item by position and forwards
        // it; taps are ignored while no listener is set.
        adapter.setOnItemClickListener{ _, _, position ->
            val item = adapter.getItem(position)
            itemClickListener?.clickItem(item)
        }
        binding = ViewProfileStyleV1Binding.inflate(LayoutInflater.from(context), this, true)
        // With no item animator, replacing the list shows no change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    fun bindInfo(info: ProfileV2Info.AccountInfo?) {
        // A null info or an empty list returns early, which also avoids a zero span count, a value
        // GridLayoutManager rejects. For example, three entries give three columns.
        if (info != null && info.accountList.isNotEmpty()) {
            binding.tvTitle.text = info.title
            binding.recyclerView.layoutManager = GridLayoutManager(context, info.accountList.size)
            adapter.setList(info.accountList)
        }
    }

    fun setOnItemClickListener(listener: StyleItemClickListener?) {
        itemClickListener = listener
    }

    private inner class StyleV1Adapter : BaseQuickAdapter<ProfileV2Info.AccountItemData, BaseViewHolder>(R.layout.item_view_profile_style_v1) {
        override fun convert(holder: BaseViewHolder, item: ProfileV2Info.AccountItemData) {
            // Binds to the holder's existing item view instead of inflating a new one, so each
            // call only sets the two texts.
            val binding = ItemViewProfileStyleV1Binding.bind(holder.itemView)
            binding.tvAmount.text = item.value
            binding.tvTitle.text = item.title
        }
    }
}
