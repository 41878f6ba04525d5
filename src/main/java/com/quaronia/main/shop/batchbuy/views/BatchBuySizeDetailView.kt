/*
 * Shows a titled size table as a vertical RecyclerView of BatchBuySizeLineItemView rows. bindData
 * flattens the table into a single row list: an optional header row built from tableTitle, then
 * the tableData rows, then an optional bottom row from tableBottom. The list goes to the adapter,
 * so the header and bottom rows use the same row view as the data lines.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.data.enumerable.BatchBuySizeTableInfo
import com.quaronia.main.databinding.ViewBatchBuySizeDetailBinding

class BatchBuySizeDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewBatchBuySizeDetailBinding
    /**
     * Each row view is created with the parent's context.
     */
    private val sizeAdapter =
        object : RecyclerViewAdapterBase<BatchBuySizeTableInfo.TableDataBean, BatchBuySizeLineItemView>() {
            override fun onCreateItemView(parent: ViewGroup, viewType: Int): BatchBuySizeLineItemView {
                return BatchBuySizeLineItemView(parent.context)
            }

        }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewBatchBuySizeDetailBinding.inflate(LayoutInflater.from(context), this, true)
        // 设置 RecyclerView
        binding.rvSize.layoutManager = LinearLayoutManager(context)
        binding.rvSize.adapter = sizeAdapter
    }

    /**
     * A null info leaves the previous title and rows on screen.
     */
    fun bindData(info: BatchBuySizeTableInfo?) {
        info?.let {
            binding.tvTitle.text = it.title
            // Example: a title, three data rows and no bottom give four rows, with the header at
            // index 0.
            val showTableData = mutableListOf<BatchBuySizeTableInfo.TableDataBean>()
            it.tableTitle?.let {
                showTableData.add(BatchBuySizeTableInfo.generaHeaderData(it))
            }
            it.tableData?.let {
                showTableData.addAll(it)
            }
            it.tableBottom?.let {
                showTableData.add(BatchBuySizeTableInfo.generaBottomData(it))
            }
            sizeAdapter.update(showTableData)
        }

    }
}
