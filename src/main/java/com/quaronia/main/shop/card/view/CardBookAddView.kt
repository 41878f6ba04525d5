/*
 * Inflates a row into itself that shows how many card books there are, along with an add entry.
 * Clicking the add entry starts CardBookAddActivity with the context the view was built with. A
 * caller then uses updateCount to refresh the count text and to decide whether the add entry
 * appears.
 */
package com.quaronia.main.shop.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import args.setSingleClick
import com.quaronia.main.databinding.ItemUserDetailCardNumAddBinding
import com.quaronia.main.shop.card.activity.CardBookAddActivity

class CardBookAddView : RelativeLayout {
    private lateinit var binding: ItemUserDetailCardNumAddBinding

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = ItemUserDetailCardNumAddBinding.inflate(LayoutInflater.from(context), this, true)
        // setSingleClick is used for the add entry, so the click goes through that helper rather
        // than a plain click listener.
        binding.llAddCardBook.setSingleClick {
            context.startActivity(Intent(context, CardBookAddActivity::class.java))
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCount(count:Int, show:Boolean) {
        binding.tvNum.text = "${count}个卡册"
        binding.llAddCardBook.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
