/*
 * Renders one tab made of a title and a red dot marker, and every constructor inflates the same
 * layout, so views built in code or from XML get the same children. Callers style the title
 * through getTxtTitle and switch the dot with showRedDot and hideRedDot.
 */
package com.quaronia.main.views.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quaronia.main.databinding.LayoutSegmentcontrollerwithreddotViewBinding

class TabViewWithRedDot : RelativeLayout {
    var index = 0
    private lateinit var binding: LayoutSegmentcontrollerwithreddotViewBinding

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(
            context: Context, attrs: AttributeSet?,
            defStyle: Int
    ) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = LayoutSegmentcontrollerwithreddotViewBinding.inflate(
                LayoutInflater.from(context), this, true
        )
    }

    fun getTxtTitle(): TextView {
        return binding.txtTitle
    }

    fun hideRedDot() {
        // GONE rather than INVISIBLE, so the hidden dot takes no room in the layout.
        binding.imgRedDot.visibility = View.GONE
    }

    fun showRedDot() {
        binding.imgRedDot.visibility = View.VISIBLE
    }
}
