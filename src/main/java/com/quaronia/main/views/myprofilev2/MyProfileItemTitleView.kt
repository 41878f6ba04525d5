/*
 * Title row that inflates its own layout and offers setters for the title text, the right-side
 * tips text and the visibility of the tips and the arrow. The text setters ignore null and keep
 * the previous text; the visibility setters switch between VISIBLE and GONE.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quaronia.main.databinding.ViewMyProfileItemTitleBinding

class MyProfileItemTitleView : LinearLayout {

    private lateinit var binding: ViewMyProfileItemTitleBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding(context)
    }

    /**
     * Sets both texts and the arrow's visibility, but not the tips' visibility; showRightTips
     * controls that separately.
     */
    fun setTitleInfo(title: String, rightTips: String, isShowArrow: Boolean) {
        setTitle(title)
        setRightTips(rightTips)
        setArrowVisible(isShowArrow)
    }

    /**
     * A null title keeps the text already shown instead of clearing it.
     */
    fun setTitle(title: String?) {
        title?.let {
            binding.tvTitle.text = title
        }
    }

    fun setRightTips(tips: String?) {
        tips?.let {
            binding.tvRightTips.text = it
        }
    }

    /**
     * GONE also removes the tips' space from the layout, unlike INVISIBLE.
     */
    fun showRightTips(isShow: Boolean) {
        binding.tvRightTips.visibility = (if (isShow) View.VISIBLE else View.GONE)
    }

    fun setArrowVisible(isShow: Boolean) {
        binding.ivArrow.visibility = (if (isShow) View.VISIBLE else View.GONE)
    }

    fun initBinding(context: Context) {
        binding = ViewMyProfileItemTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
