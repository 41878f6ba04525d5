/*
 * Renders a profile account block as a row of item cells, each showing a bold value above a
 * smaller title. bindAccountInfo hides the whole view when there is nothing to show; otherwise it
 * sets the header title, clears the list container through the ItemDelegate, then obtains one cell
 * per non-null entry and adds it. ItemDelegate hands cell creation and filling back to
 * buildItemView and fillItemView, so both must agree on the two TextView ids.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.ProfileV2Info
import com.quaronia.main.databinding.ViewMyProfileAccountInfoBinding
import ext.DensityUtil

class MyProfileAccountInfoView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    style: Int = 0,
) : LinearLayout(context, attributes, style) {

    /**
     * Receives the exact AccountItemData bound to the tapped cell.
     */
    interface OnItemClickListener {
        fun clickItem(itemData: ProfileV2Info.AccountItemData)
    }

    /**
     * Built before init runs, so it exists by the time binding is inflated; it reaches back into
     * this view for building and filling cells.
     */
    private val renderer = ItemDelegate(this)
    private lateinit var binding: ViewMyProfileAccountInfoBinding
    var onItemClickListener: OnItemClickListener? = null

    init {
        inflateBinding()
    }

    /**
     * Lookups are nullable because a cell passed here may lack either id; missing text fields are
     * skipped, and null data fields show as blank.
     */
    private fun fillItemView(view: View, data: ProfileV2Info.AccountItemData) {

        val textViewValue: TextView? =
            view.findViewById(R.id.tv_my_profile_account_item_value)
        val textViewTitle: TextView? =
            view.findViewById(R.id.tv_my_profile_account_item_title)

        textViewValue?.text = data.value ?: ""
        textViewTitle?.text = data.title ?: ""

        // Replaced on every bind, so a reused cell reports its latest data, not what it first
        // showed.
        view.setOnClickListener {
            onItemClickListener?.clickItem(data)
        }
    }

    /**
     * Value and title get the ids fillItemView searches for; textSize is in sp, so 16 and 11 scale
     * with the user's font setting.
     */
    private fun buildItemView(): View {

        val itemContainer = LinearLayout(
            context
        ).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }

        val textViewValue = TextView(
            context
        ).apply {

            textSize = 16F

            typeface = Typeface.DEFAULT_BOLD

            gravity = Gravity.CENTER_HORIZONTAL
            id = R.id.tv_my_profile_account_item_value
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_text_color
                )
            )
        }

        val paramsValue = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        itemContainer.addView(textViewValue, paramsValue)

        val textViewTitle = TextView(
            context
        ).apply {
            textSize = 11F
            gravity = Gravity.CENTER_HORIZONTAL
            id = R.id.tv_my_profile_account_item_title
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_text_color
                )
            )
        }

        val paramsTitle = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = DensityUtil.dpToPx(4)
        }

        itemContainer.addView(textViewTitle, paramsTitle)

        return itemContainer
    }

    private fun resetContainer() {
        renderer.recycleAllViews(binding.llAccountInfoList)
    }

    fun bindAccountInfo(info: ProfileV2Info.AccountInfo?) {

        val accountList = info?.accountList
        // A null info, a null list or an empty list all end in GONE.
        if (info != null && !accountList.isNullOrEmpty()) {
            visibility = View.VISIBLE
            // A null title leaves the header text from the previous bind in place.
            info.title?.let { binding.viewItemTitle.setTitle(it) }

            resetContainer()

            for (data in accountList) {

                // Null entries are skipped, so a list of five with one null yields four cells.
                data?.let {
                    val itemView = renderer.obtainView(it)
                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
                    ).apply {
                        // Every cell has weight 1, so spare space along the container is split
                        // evenly, each of three cells getting a third.
                        weight = 1F
                    }
                    binding.llAccountInfoList.addView(itemView, layoutParams)
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    fun inflateBinding() {
        // Attaches the inflated layout to this view, and is called once from init so that binding
        // is set before any bind.
        binding =
            ViewMyProfileAccountInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private class ItemDelegate(private val owner: MyProfileAccountInfoView) :
        ViewRecycler<ProfileV2Info.AccountItemData>() {

        override fun createView(): View {
            return owner.buildItemView()
        }

        override fun bindView(itemView: View, itemData: ProfileV2Info.AccountItemData) {
            owner.fillItemView(itemView, itemData)
        }
    }

}
