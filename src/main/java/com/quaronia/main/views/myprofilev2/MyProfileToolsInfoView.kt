/*
 * Shows a titled four-column grid of tool entries and passes taps on them to a listener.
 * Construction inflates the layout and wires the adapter and grid manager once. bindInfo then
 * pushes a title and a tool list into them, and the adapter's click callback relays the position
 * and item to onItemClickListener.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.quaronia.main.data.enumerable.ProfileV2Info
import com.quaronia.main.databinding.ViewMyProfileToolsInfoBinding
import com.quaronia.main.views.myprofilev2.adapter.MyProfileToolsAdapter

/**
 * @Description: 以网格形式显示工具列表
 */
class MyProfileToolsInfoView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ToolItemClickListener {
        fun onItemClick(position: Int, data: ProfileV2Info.ToolMenuItemData)
    }

    var onItemClickListener: ToolItemClickListener? = null

    /**
     * Fixed column count for the grid: with four columns, the fifth tool starts the second row.
     */
    private val spanCount = 4
    private var adapter: MyProfileToolsAdapter? = null
    private lateinit var binding: ViewMyProfileToolsInfoBinding

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewMyProfileToolsInfoBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = MyProfileToolsAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.adapter = adapter
        // The listener is read when the click happens, so it can be set or replaced after
        // construction; while it is null, clicks are dropped.
        adapter?.setOnItemClickListener { view, data, position ->
            onItemClickListener?.onItemClick(position, data!!)
        }
    }

    fun bindInfo(info: ProfileV2Info.ToolInfo?) {
        // A null info leaves the title and items from the previous call on screen.
        if (info != null) {
            binding.titleView.setTitle(info.title)
            adapter?.update(info.toolMenuList)
        }
    }
}
