/*
 * Shows privacy data-collection entries in two layouts chosen by itemType. Type 0 is an intro row
 * showing only the title, and type 1 is a detailed row built from the entry's group name and
 * collectItem fields. The init block registers both layouts, and convert dispatches on the same
 * numbers. Any other type leaves the view untouched, and any exception while binding is printed
 * and swallowed.
 */
package com.quaronia.main.privacy.adapter

import android.view.View
import androidx.core.content.ContextCompat
import collect.CollectListEntry
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemPrivacyCollectionIntroBinding
import com.quaronia.main.databinding.ItemPrivacyCollectionNormalBinding

class PrivacyCollectionAdapter

    : BaseMultiItemQuickAdapter<CollectListEntry, BaseViewHolder>(null) {

    private fun bindIntroItem(helper: BaseViewHolder, item: CollectListEntry) {
        // The view binding is rebuilt from itemView on every bind instead of being stored on the
        // holder.
        val binding = ItemPrivacyCollectionIntroBinding.bind(helper.itemView)
        binding.introText.text = item.title
    }

    private fun bindNormalItem(helper: BaseViewHolder, item: CollectListEntry) {
        val binding = ItemPrivacyCollectionNormalBinding.bind(helper.itemView)

        // Each optional field hides its row when null or empty and shows it otherwise. Both
        // branches set visibility because recycled holders keep the state left by the previous
        // entry.
        if (item.groupName.isNullOrEmpty()) {
            binding.tvCategoryTitle.visibility = View.GONE
        } else {
            binding.tvCategoryTitle.visibility = View.VISIBLE
            binding.tvCategoryTitle.text = item.groupName
        }

        if (item.collectItem.range.isNullOrEmpty()) {
            binding.llCollectionRange.visibility = View.GONE
        } else {
            binding.llCollectionRange.visibility = View.VISIBLE
            binding.tvCollectionRange.text = item.collectItem.range
        }

        if (item.collectItem.purpose.isNullOrEmpty()) {
            binding.llObjective.visibility = View.GONE
        } else {
            binding.llObjective.visibility = View.VISIBLE
            binding.tvObjective.text = item.collectItem.purpose
        }

        if (item.collectItem.scene.isNullOrEmpty()) {
            binding.llScene.visibility = View.GONE
        } else {
            binding.llScene.visibility = View.VISIBLE
            binding.tvScene.text = item.collectItem.scene
        }

        if (item.collectItem.collect.isNullOrEmpty()) {
            binding.llSituation.visibility = View.GONE
        } else {
            binding.llSituation.visibility = View.VISIBLE
            binding.tvSituation.text = item.collectItem.collect
        }

        if (item.collectItem.content.isNullOrEmpty()) {
            binding.llDetails.visibility = View.GONE
        } else {
            binding.llDetails.visibility = View.VISIBLE
            binding.tvDetails.text = item.collectItem.content

            // The colour is set only when details are shown: main_color without a link and
            // nice_color_0078E8 with one. No click handling is attached here.
            if (item.collectItem.link.isNullOrEmpty()) {
                binding.tvDetails.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            } else {
                binding.tvDetails.setTextColor(ContextCompat.getColor(context, R.color.nice_color_0078E8))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CollectListEntry) {
        try {
            when (item.itemType) {
                // Type 0 fills only the intro text and ignores every collectItem field.
                0 -> this.bindIntroItem(helper, item)
                1 -> this.bindNormalItem(helper, item)
                else -> {
                    // do nothing
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    init {
        // These type numbers must match the cases in convert, or entries of that type get a layout
        // that is never filled.
        addItemType(0, R.layout.item_privacy_collection_intro)
        addItemType(1, R.layout.item_privacy_collection_normal)
    }

}
