/*
 * Binds a list of strings to rows of the item_nice_bottom_dialog layout, writing each string into
 * that row's tv_language text view.
 */
package com.quaronia.main.views.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R

class ListBottomAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nice_bottom_dialog) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvLanguage = holder.getView<TextView>(R.id.tv_language)
        tvLanguage.text = item
    }
}
