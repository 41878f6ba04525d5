/*
 * Shows an ArtSizeData block as a four-column grid of at most eight items, with a title and an
 * optional "all" link. bindData fills the adapter and rebuilds three parallel lists (image URLs,
 * labels, size ids) from the shown items. Tapping a grid cell starts a Mojito image preview at
 * that position using those lists. Tapping the link passes the whole ArtSizeData to the listener.
 */
package com.quaronia.main.shop.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewDetailSpecificationsBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.shop.detail.ShopSkuDetailListener
import com.quaronia.main.shop.detail.SpecificationIndicator
import com.quaronia.main.shop.detail.adapter.SpecificationsAdapter
import com.quaronia.main.shop.enumerable.ArtSizeData
import args.setSingleClick
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.MojitoBuilder

class DetailSpecificationsView : BaseItemView {
    /**
     * Function object passed to Mojito.start. It reads the view's lists when invoked, so the
     * preview reflects the most recent bind.
     */
    private class PreviewStarter(private val view: DetailSpecificationsView, private val index: Int) : ((MojitoBuilder) -> Unit) {
        fun configurePreview(builder: MojitoBuilder) {
            builder.urls(view.imageUrls, view.labels)
            builder.position(index)
            // The preview is linked to grid cells through the imgView child in each recyclerView
            // item.
            builder.views(view.binding.recyclerView, R.id.imgView)
            builder.setIndicator(SpecificationIndicator(view.sizeIds))
        }
        override fun invoke(builder: MojitoBuilder) {
            configurePreview(builder)
        }
    }

    private val adapter = SpecificationsAdapter()
    /**
     * These lists share indices with the adapter positions, one entry per shown item.
     */
    private val imageUrls = ArrayList<String>()
    private val labels = ArrayList<String>()
    private val sizeIds = ArrayList<String>()
    private var listener: ShopSkuDetailListener? = null

    private var artSizeData: ArtSizeData? = null
    private lateinit var binding: ViewDetailSpecificationsBinding

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        binding = ViewDetailSpecificationsBinding.inflate(LayoutInflater.from(context), this, true)
        // Four columns, so eight items fill two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(SpecificationsAdapter.ItemDecoration())
        binding.recyclerView.adapter = adapter
        // Sends the full data, including items beyond the first eight. Before a successful bind,
        // artSizeData is null and the click does nothing.
        setSingleClick(binding.tvAll) {
            artSizeData?.also { data ->
                listener?.onArtSizeClicked(data)
            }
        }
        // The adapter position becomes the preview's starting page.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            Mojito.start(context, PreviewStarter(this, position))
        }
    }

    override fun bindData() {
        val itemData = data?.item
        if (itemData == null || context == null) {
            return
        }

        // Any item that is not ArtSizeData becomes null here and takes the hide branch below.
        val artSize = itemData as? ArtSizeData
        if (artSize?.items.isNullOrEmpty()) {
            binding.root.visibility = GONE
            return
        }
        artSizeData = artSize
        imageUrls.clear()
        labels.clear()
        sizeIds.clear()
        binding.root.visibility = VISIBLE
        binding.tvTitle.text = artSize?.title
        // At most eight items are shown, the rest behind "tvAll"
        if (artSize?.items!!.size > 8) {
            // Example: with 11 items, the first eight are shown and the line and link become
            // visible. The preview then covers only those eight.
            adapter.setList(artSize.items!!.subList(0, 8))
            binding.lineView.visibility = VISIBLE
            binding.tvAll.visibility = VISIBLE
        } else {
            adapter.setList(artSize.items)
            binding.lineView.visibility = GONE
            binding.tvAll.visibility = GONE
        }
        // The lists are built from adapter.data rather than artSize.items, so each entry matches
        // the grid position given to PreviewStarter.
        adapter.data.forEach {
            imageUrls.add(it.imageUrl)
            labels.add(it.label)
            sizeIds.add(it.sizeId)
        }
    }

    fun setListener(listener: ShopSkuDetailListener?) {
        this.listener = listener
    }
}
