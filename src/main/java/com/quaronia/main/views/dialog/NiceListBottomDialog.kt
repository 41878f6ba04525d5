/*
 * Shows a cancelable bottom list of strings and reports the tapped entry. newInstance stores the
 * list in the fragment arguments, and onCreate reads it back and sets config. onViewCreated fills
 * the adapter and wires the cancel button and item taps. The listener must be set with
 * setItemClickListener before a tap for the tap to be reported.
 */
package com.quaronia.main.views.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogNiceListBottomBinding
import com.quaronia.main.views.adapter.ListBottomAdapter

/**
 * 列表底部对话框
 *
 */
class NiceListBottomDialog : KtBaseVBDialogFragment<DialogNiceListBottomBinding>(
        R.layout.dialog_nice_list_bottom) {

    private val adapter = ListBottomAdapter()

    private var items: ArrayList<String>? = null

    private var itemClickListener: ItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.setCancelable(true)
        config.setMarginTop(R.style.anim_menu_bottombar)
        // Reading the list from arguments instead of a field lets it come back when the framework
        // recreates the fragment.
        arguments?.let {
            items = it.getStringArrayList("list")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvCancel.setSingleClick {
            dismissAllowingStateLoss()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        // The lambda's first parameter shadows the field, so this.adapter names the field. The
        // listener gets the string at the tapped position, and then the dialog closes.
        adapter.setOnItemClickListener { adapter, itemView, position ->
            itemClickListener?.onItemClick(this.adapter.getItem(position), position)
            dismissAllowingStateLoss()
        }

        adapter.setList(items)
    }

    override fun createBinding(view: View): DialogNiceListBottomBinding {
        return DialogNiceListBottomBinding.bind(view)
    }

    companion object {
        @JvmStatic
        fun newInstance(list: ArrayList<String>): NiceListBottomDialog {
            val args = Bundle()
            args.putStringArrayList("list", list)
            return NiceListBottomDialog().apply {
                arguments = args
            }
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(item: String, position: Int)
    }
}
