/*
 * Shows settings cards, each with an optional coloured title, an optional subtitle and a nested
 * list of setting rows. Every holder makes its own PrivacyItemAdapter once. Convert only swaps
 * that adapter's list, so inner rows are rebound inside the reused nested list.
 */
package com.quaronia.main.settings.adapter

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.SkuSetting
import com.quaronia.main.databinding.ViewSkuSettingSecondCardBinding

class PrivacyCardAdapter : BaseQuickAdapter<SkuSetting.SettingSecondCard, PrivacyCardAdapter.ViewHolder>(
    R.layout.view_sku_setting_second_card
) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        private var binding = ViewSkuSettingSecondCardBinding.bind(view)
        val itemAdapter = PrivacyItemAdapter()

        init {
            // No item animator, so swapping the list on rebind takes effect at once without change
            // animations.
            binding.rvItem.itemAnimator = null
            binding.rvItem.layoutManager = LinearLayoutManager(view.context)
            binding.rvItem.adapter = itemAdapter
        }
    }

    override fun convert(holder: ViewHolder, item: SkuSetting.SettingSecondCard) {
        val binding = ViewSkuSettingSecondCardBinding.bind(holder.itemView)
        binding.tvTitle.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.text = item.title
        if (item.color.isNullOrEmpty()) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.main_color))
        } else {
            // Color.parseColor throws on a string it cannot read; the error is printed and the
            // title keeps its prior text colour.
            try {
                binding.tvTitle.setTextColor(Color.parseColor(item.color))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.tvSubTitle.visibility = if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSubTitle.text = item.subTitle

        holder.itemAdapter.run {
            setList(item.itemList)
        }
    }
}
