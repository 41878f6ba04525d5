/*
 * Fills the inflated layout's title, content and time text views from a CardBookDetail. Every
 * constructor calls initViews, so the binding exists before any setData call.
 */
package com.quaronia.main.shop.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quaronia.main.databinding.ItemCbdTitleIntroBinding
import com.quaronia.main.shop.enumerable.CardBookDetail

/**
 * 卡册详情信息 (title，content，time)
 */
class BookDetailTitleIntroView : RelativeLayout, CardBookDetailRenderer {
    private lateinit var binding: ItemCbdTitleIntroBinding

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Copies the three fields as they are, with no formatting and no null handling of its own.
     * Each call overwrites whatever was shown before.
     */
    override fun setData(data: CardBookDetail) {
        binding.tvTitle.text = data.title
        binding.tvContent.text = data.content
        binding.tvTime.text = data.niceTime
    }

    private fun initViews(context: Context) {
        binding = ItemCbdTitleIntroBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
