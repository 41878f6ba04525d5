/*
 * Horizontal strip of have/want entries built in code. populate hides the view for a null or empty
 * list. Otherwise it clears the container and adds one equally weighted row per item, with a thin
 * divider between neighbours. Rows come from a ViewRecycler subclass: createRowLayout builds a
 * name, an optional count and an arrow, and bindWantItem fills them and sets a click that reports
 * the item to onItemClickListener. The binding is inflated in the constructor, before populate can
 * run.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ProfileV2Info.HaveWantBean
import com.quaronia.main.databinding.ViewMyProfileHaveWantInfoBinding

class MyProfileHaveWantInfoView : LinearLayout {

    private lateinit var binding: ViewMyProfileHaveWantInfoBinding

    /**
     * The listener is read when a row is clicked, so it may be set before or after populate.
     */
    var onItemClickListener: OnHaveWantClickListener? = null
    private val adapter = HaveWantItemAdapter()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    interface OnHaveWantClickListener {
        fun onClick(bean: HaveWantBean)
    }

    private fun clearContainer() {
        // Rows are LinearLayouts and dividers are plain Views, so this predicate lets the recycler
        // tell rows apart from dividers.
        adapter.recycleAllViews(binding.llContainer) { view -> view is LinearLayout }
    }

    fun populate(items: List<HaveWantBean>?) {
        // An empty or null list only hides the view and leaves any earlier children in the
        // container.
        if (items.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        clearContainer()
        // With width WRAP_CONTENT and weight 1, the rows share the leftover width equally. For
        // example, three items give three rows and two dividers.
        for ((itemIndex, itemData) in items.withIndex()) {
            val itemView = buildItemView(itemData)
            val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            params.weight = 1f
            binding.llContainer.addView(itemView, params)
            // The divider is skipped after the last item, so n items get n - 1 dividers.
            if (itemIndex < items.size - 1) {
                val divider = View(context)
                val dividerParams =
                    LinearLayout.LayoutParams(SizeConverter.toPxWidthF(0.5f), LayoutParams.MATCH_PARENT)
                context?.let { divider.setBackgroundColor(ContextCompat.getColor(it, R.color.eee)) }
                binding.llContainer.addView(divider, dividerParams)
            }
        }
    }

    /**
     * The two text views get fixed ids so bindWantItem can find them with findViewById on any row,
     * new or reused.
     */
    private fun createRowLayout(): LinearLayout {
        val container = LinearLayout(context)
        container.setPadding(
            SizeConverter.toPxWidthI(16),
            0,
            SizeConverter.toPxWidthI(16),
            0
        )

        val leftName = TextView(context).apply {
            textSize = 14.0f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(context, R.color.black_text_color))
            typeface = Typeface.DEFAULT_BOLD
            id = R.id.tv_my_profile_have_want_name
        }
        // Weight 1 on the name pushes the count and the arrow to the end of the row.
        val leftNameParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        leftNameParams.weight = 1f
        container.addView(leftName, leftNameParams)

        val rightNum = TextView(context).apply {
            textSize = 14.0f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(context, R.color.black_text_color))
            typeface = Typeface.DEFAULT_BOLD
            id = R.id.tv_my_profile_have_want_num
        }
        val numParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        numParams.setMarginStart(SizeConverter.toPxWidthI(8))
        numParams.setMarginEnd(SizeConverter.toPxWidthI(8))
        container.addView(rightNum, numParams)

        val arrow = ImageView(context).apply {
            setImageResource(R.drawable.arrow_live_right)
        }
        // The arrow's height is fixed at 10 converted units and it is centred vertically in the
        // row.
        val arrowParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, SizeConverter.toPxWidthI(10))
        arrowParams.gravity = Gravity.CENTER_VERTICAL
        container.addView(arrow, arrowParams)

        return container
    }

    /**
     * For a null item the texts stay as they were and the click does nothing. An empty num hides
     * the count.
     */
    private fun bindWantItem(row: View, item: HaveWantBean?) {
        val name = row.findViewById<TextView>(R.id.tv_my_profile_have_want_name)
        val num = row.findViewById<TextView>(R.id.tv_my_profile_have_want_num)

        if (item != null) {
            name?.text = item.title
            if (!TextUtils.isEmpty(item.num)) {
                num?.text = item.num
                num?.visibility = View.VISIBLE
            } else {
                num?.visibility = View.GONE
            }
        }
        // The click listener is replaced on every bind, so a reused row reports the item it shows
        // now.
        row.setOnClickListener { if (item != null) onItemClickListener?.onClick(item) }
    }

    private fun buildItemView(itemData: HaveWantBean): View {
        return adapter.obtainView(itemData)
    }

    fun initBinding() {
        binding = ViewMyProfileHaveWantInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * An inner class, so it can call the outer view's createRowLayout and bindWantItem.
     */
    private inner class HaveWantItemAdapter : ViewRecycler<HaveWantBean>() {
        override fun createView(): View = createRowLayout()
        override fun bindView(itemView: View, itemData: HaveWantBean) {
            bindWantItem(itemView, itemData)
        }
    }
}
