/*
 * Shows one treasure-hunt entry: a title, a cover image, a draw count, a SeizeProgressView and a
 * four-column prize grid. bindData fills every part from one RaidingItem. The status decides
 * whether the progress row or the end text is shown.
 */
package com.quaronia.main.discovery.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.RaidingList
import com.quaronia.main.databinding.ItemSeizeTreasuresBinding
import com.quaronia.main.discovery.adapter.TreasuresGridAdapter
import com.quaronia.main.views.itemdecoration.GridItemDecoration

/**
 * 寻宝项 view
 */
class SeizeTreasuresItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Cached typeface for the progress text; it stays null if loading fails.
     */
    private var font: Typeface? = null
    private var raidingItem: RaidingList.RaidingItem? = null
    private val prizeAdapter = TreasuresGridAdapter()
    private lateinit var binding: ItemSeizeTreasuresBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ItemSeizeTreasuresBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvProgress.typeface = getFont()
        // With no item animator, replacing the prize list does not play change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                SizeConverter.toPxWidthI(10),
                SizeConverter.toPxWidthI(12)
            )
        )
        binding.recyclerView.adapter = prizeAdapter
    }

    /**
     * Loads the font only while the cache is empty, so a failed load is tried again on the next
     * call, and null is returned until a load succeeds.
     */
    private fun getFont(): Typeface? {
        try {
            if (font == null) {
                val typeface =
                    ResourcesCompat.getFont(context, R.font.helveticacondensedbold)
                font = typeface
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return font
    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: RaidingList.RaidingItem, playAnimation: Boolean) {
        raidingItem = data
        binding.tvTitle.text = data.title
        // With no first prize the image is left unchanged and keeps whatever URI it had before.
        if (data.firstPrize != null) {
            binding.imgProduct.setUri(data.firstPrize.cover)
        }
        // Text reads like "已抽3/10" from the play and total counts.
        binding.tvProgress.text = "已抽${data.playTimes}/${data.totalTimes}"
        binding.progressView.setProgress(data.playTimes, data.totalTimes, playAnimation)
        binding.tvParticipateIn.text = data.buttonText
        // Only the status "ing" shows the active button and the progress row; any other status,
        // null included, shows the end text.
        if (TextUtils.equals("ing", data.status)) {
            binding.tvParticipateIn.setBackgroundResource(R.drawable.bg_participate_in)
            binding.rlProgressbarContainer.visibility = VISIBLE
            binding.tvEnd.visibility = GONE
        } else {
            binding.tvParticipateIn.setBackgroundResource(R.drawable.bg_participate_in_end)
            binding.rlProgressbarContainer.visibility = GONE
            binding.tvEnd.visibility = VISIBLE
            binding.tvEnd.text = data.statusText
        }
        prizeAdapter.setList(data.prizeList)
    }
}
