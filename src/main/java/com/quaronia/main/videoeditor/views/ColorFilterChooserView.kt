/*
 * Shows a horizontal strip of color filters for the video editor and tracks which one is selected.
 * The strip always starts with an "original" entry and ends with a manager entry. Both are rebuilt
 * on every setListData call, which also restores the previous choice. Taps, selectNext and
 * selectPrevious move the selection by clearing `editable` on the old item and setting it on the
 * new one, then reporting through OnFilterListener. selectedPosition is -1 until setListData has
 * run.
 */
package com.quaronia.main.videoeditor.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewVideoEditorEffectChooerBinding
import com.quaronia.main.videoeditor.bean.FilterInfo
import com.quaronia.main.videoeditor.views.adapter.FilterAdapter
import com.quaronia.main.views.SingleClickListener

class ColorFilterChooserView : LinearLayout {

    private lateinit var binding: ViewVideoEditorEffectChooerBinding

    /**
     * Adapter index of the current filter; setListData turns -1 into 0, and every selection change
     * first clears the item at this index.
     */
    private var selectedPosition: Int = -1
    /**
     * Kept so setListData can find the same filter again by name after the list is replaced.
     */
    private var selectedFilter: FilterInfo? = null
    private var adapter: FilterAdapter? = null
    private var listener: OnFilterListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewVideoEditorEffectChooerBinding.inflate(LayoutInflater.from(context), this, true)

        binding.btnBack.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onClose()
            }
        })

        adapter = FilterAdapter().apply {
            setOnItemClickListener { adapter, view, position ->

                if (position == selectedPosition) {
                    return@setOnItemClickListener
                }

                // Entries with `hidden` set, including the trailing manager entry, report
                // onLockedFilterClicked and leave the selection unchanged.
                val info = adapter.getItem(position) as FilterInfo
                if (info.hidden) {
                    listener?.onLockedFilterClicked()
                    return@setOnItemClickListener
                }

                (adapter.getItem(selectedPosition) as FilterInfo).editable = false
                // Both the old and new rows are redrawn so only the new one shows as editable.
                adapter.notifyItemChanged(selectedPosition)

                selectedPosition = position
                selectedFilter = info
                info.editable = true
                adapter.notifyItemChanged(selectedPosition)
                listener?.onFilterChanged(selectedPosition, info)
            }
        }

        binding.recyclerView.apply {
            // With no item animator, the per-selection notifyItemChanged calls redraw rows in
            // place instead of animating them.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@ColorFilterChooserView.adapter
            setHasFixedSize(true)
        }
    }

    /**
     * Steps one filter right and reports it with fromUser = true; for example, with 5 items
     * (original, 3 filters, manager), position 3 is the last it reaches.
     */
    fun selectNext(){
        // The last item is the filter manager entry, so the last filter sits at itemCount - 2
        if (selectedPosition >= adapter!!.itemCount - 2) {
            return
        }
        (adapter!!.getItem(selectedPosition) as FilterInfo).editable = false
        adapter!!.notifyItemChanged(selectedPosition)

        selectedPosition += 1
        val info = adapter!!.getItem(selectedPosition) as FilterInfo
        selectedFilter = info
        info.editable = true
        adapter!!.notifyItemChanged(selectedPosition)

        listener?.onFilterChanged(selectedPosition, info, true)

    }


    /**
     * Steps one filter left and stops at the "original" entry at index 0.
     */
    fun selectPrevious(){
        if (selectedPosition <= 0) {
            return
        }

        (adapter!!.getItem(selectedPosition) as FilterInfo).editable = false
        adapter!!.notifyItemChanged(selectedPosition)

        selectedPosition -= 1
        val info = adapter!!.getItem(selectedPosition) as FilterInfo
        selectedFilter = info
        info.editable = true
        adapter!!.notifyItemChanged(selectedPosition)

        listener?.onFilterChanged(selectedPosition, info, true)

    }


    fun setListData(
        infos: List<FilterInfo>
    ) {
        // Does nothing before initView has created the adapter.
        if (adapter == null) {
            return
        }
        var list = ArrayList<FilterInfo>()
        // Filters with `enabled` false are dropped, so indices count only the enabled ones plus
        // the two built-in entries.
        val enabledList = infos.filter { it.enabled }
        // Leading "original" entry
        val info = FilterInfo()
        info.used = true
        info.name = context.getString(R.string.origin_video_filter)
        info.iconUri = info.defaultIconUri
        list.add(info)

        list.addAll(enabledList)

        // Trailing filter manager entry
        val editorFilter = FilterInfo()
        editorFilter.hidden = true
        editorFilter.name = context.getString(R.string.editor_filter_manager_tv)
        editorFilter.iconUri = editorFilter.manageIconUri
        list.add(editorFilter)

        // With no selection yet, or the original chosen, the new original entry becomes the
        // selection.
        if (selectedPosition == -1 || selectedPosition == 0 || selectedFilter == null) {
            selectedPosition = 0
            list[0].editable = true
            selectedFilter = list[0]
        }

        // Restore the previous selection by name, falling back to the first entry
        if (selectedFilter != null && selectedPosition > 0) {
            var find = false
            for ((index, item) in list.withIndex()) {
                if (TextUtils.equals(item.name, selectedFilter!!.name)) {
                    item.editable = true
                    selectedPosition = index
                    find = true
                    break
                }
            }
            // If the selected filter was disabled or removed, selection falls back to the original
            // and the listener is told, with fromUser left false.
            if (!find) {
                list[0].editable = true
                selectedFilter = list[0]
                selectedPosition = 0
                listener?.onFilterChanged(0, list[0])
            }
        }

        adapter!!.setList(list)
    }

    fun setOnFilterListener(listener: OnFilterListener?) {
        this.listener = listener
    }

    interface OnFilterListener {
        fun onClose()
        fun onLockedFilterClicked()
        /**
         * fromUser defaults to false; only selectNext and selectPrevious pass true.
         */
        fun onFilterChanged(position: Int, info: FilterInfo, fromUser:Boolean = false)
    }
}
