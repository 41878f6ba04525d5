/*
 * Binds a mixed list of personal-center medal entries, where item type 1 shows a medal count and
 * type 2 shows one medal's image and name. The init block registers a layout for each type.
 * convert then dispatches each item by its itemType to the matching bind method, which wraps the
 * recycled item view in a view binding.
 */
package com.quaronia.main.community.adapter

import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ArtMedalItem
import com.quaronia.main.databinding.ItemPersonalMedalBinding
import com.quaronia.main.databinding.ItemPersonalMedalCountBinding
import medal.PersonalMedalItem

/**
 * 个人中心勋章adapter
 */
class PersonalMedalAdapter : BaseMultiItemQuickAdapter<PersonalMedalItem, BaseViewHolder>(null) {

    init {
        // These type keys must match the values of PersonalMedalItem.itemType; convert handles
        // only 1 and 2.
        addItemType(1, R.layout.item_personal_medal_count)
        addItemType(2, R.layout.item_personal_medal)
    }

    private fun bindCount(holder: BaseViewHolder, count: Int) {
        val binding = ItemPersonalMedalCountBinding.bind(holder.itemView)
        // If the font lookup fails, the error is printed and skipped, so the count still shows in
        // the default typeface.
        try {
            val typeFace = ResourcesCompat.getFont(binding.root.context, R.font.helveticacondensedbold)
            binding.medalCountText.typeface = typeFace
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.medalCountText.text = count.toString()
    }

    private fun bindMedal(holder: BaseViewHolder, medal: ArtMedalItem?) {
        val binding = ItemPersonalMedalBinding.bind(holder.itemView)
        // A null medal passes null to both setters rather than skipping the bind.
        binding.medalIcon.setImageURI(medal?.bigImage)
        binding.medalNameText.text = medal?.medalTitle
    }

    override fun convert(holder: BaseViewHolder, item: PersonalMedalItem) {
        when (item.itemType) {
            1 -> bindCount(holder, item.count)
            2 -> bindMedal(holder, item.medal)
        }
    }
}
