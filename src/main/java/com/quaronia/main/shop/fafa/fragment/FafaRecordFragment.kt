/*
 * Shows a short list of trade or deal records, plus a view-all link, both supplied from outside
 * through setData. setData can arrive before or after the view exists. It always stores the
 * records, the link and the isDataSet flag, but renders at once only when the view is ready.
 * Otherwise onViewCreated renders what was stored. updateContent switches between the list with
 * its link and the empty placeholder.
 */
package com.quaronia.main.shop.fafa.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentFafaRecordBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.faticket.FaticketHome

/**
 * 交易/成交记录 列表
 */
class FafaRecordFragment : KtBaseVBFragment<FragmentFafaRecordBinding>(R.layout.fragment_fafa_record) {

    companion object {
        private const val TAG = "FafaRecordFragment"
        const val TRANSACTION_TYPE = "transaction"
        const val SELL_TYPE = "sell"

        private const val TYPE_KEY = "type"

        /**
         * The type only decides which empty text onViewCreated shows.
         */
        fun newInstance(type: String): FafaRecordFragment {
            val args = Bundle()
            args.putString(TYPE_KEY, type)
            val fragment = FafaRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var records: ArrayList<FaticketHome.RecordItemData>? = null
    private var jumpUrl: String? = null
    /**
     * Tells onViewCreated whether setData has been called, even with null records, so it can show
     * the empty placeholder instead of hiding it.
     */
    private var isDataSet: Boolean = false

    private var type: String = TRANSACTION_TYPE

    private val adapter: FafaRecordAdapter = FafaRecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            this.type = it.getString(TYPE_KEY, TRANSACTION_TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Other types keep the layout's own empty text.
        if (type == TRANSACTION_TYPE) {
            binding.tvEmpty.text = "- 暂无购买单 -"
        } else if (type == SELL_TYPE) {
            binding.tvEmpty.text = "- 暂无出售单 -"
        }

        // 消除闪烁动画
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.llLookAll.setSingleClick {
            // The link is read when the click happens, so it opens the value from the latest
            // setData.
            Router.openUrl(this.jumpUrl, context)
        }

        // Example: if setData(null, url) runs before the view exists, isDataSet is set, so this
        // passes false and the empty placeholder appears. With no setData yet it passes true, and
        // the list, link and placeholder all stay hidden.
        updateContent(!isDataSet)
    }

    /**
     * 设置数据
     */
    fun setData(records: ArrayList<FaticketHome.RecordItemData>?, jumpUrl: String?) {
        this.records = records
        this.jumpUrl = jumpUrl
        this.isDataSet = true
        // Before the view exists only the fields are stored. onViewCreated renders them.
        if (this.isAdded && this.isViewCreated) {
            updateContent(false)
        }
    }

    /**
     * 刷新界面
     */
    private fun updateContent(isInitial: Boolean) {
        if (records.isNullOrEmpty()) {
            // Before any setData the placeholder stays hidden. A setData with no records
            // shows it.
            binding.emptyLayout.visibility = if (isInitial) View.GONE else View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.llLookAll.visibility = View.GONE
            // Clearing the adapter removes rows left from an earlier setData.
            adapter.setList(emptyList())
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.llLookAll.visibility = View.VISIBLE
            adapter.setList(records)
        }

    }

    override fun createBinding(view: View): FragmentFafaRecordBinding {
        return FragmentFafaRecordBinding.bind(view)
    }
}
