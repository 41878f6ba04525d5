/*
 * A horizontal sticker strip that starts fetching its sticker list as soon as it is constructed.
 * It keeps the sticker pack, favorites and library entries from the response, and when the
 * response has a signature entry it also fetches a default signature to place first. The finished
 * list then goes to both the adapter and the listener. selectedIndex mirrors the selected flag of
 * one adapter item, and clicks, setSelectIndex, clearSelection and setRecommendPaster keep the two
 * aligned. Requests are collected in a CompositeDisposable that onDestroy disposes, which only
 * happens once observeLifecycle has registered the view.
 */
package com.quaronia.main.videoeditor.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.common.util.UriUtil
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewPasterChooerBinding
import com.quaronia.main.videoeditor.api.VideoEditApi
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.PasterListData.PasterItem
import com.quaronia.main.videoeditor.bean.PasterListData.PasterItemData
import com.quaronia.main.videoeditor.bean.PasterListData.Pasters
import com.quaronia.main.videoeditor.bean.SignatureData
import com.quaronia.main.videoeditor.bean.SignatureData.SignatureBean
import com.quaronia.main.videoeditor.bean.StickerPackType
import com.quaronia.main.videoeditor.views.adapter.PasterAdapter
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.NetworkUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PasterChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {

    // ==================== 回调接口 ====================
    interface PasterChooseListener {
        /**
         * 返回事件回调
         */
        fun onBackClick()

        /**
         * 加载数据回调
         * @param items 加载到的贴纸列表
         * @param data 签名数据
         */
        fun onItemsLoaded(items: ArrayList<PasterItem>, data: SignatureData)

        /**
         * 贴纸取消选中回调
         */
        fun onPasterDeselected()

        /**
         * 选中签名回调
         */
        fun onSignatureSelected(index: Int, signatureBean: SignatureBean) {}

        /**
         * 选中贴纸回调
         */
        fun onPasterSelected(index: Int, item: PasterItem)
    }

    // ==================== UI 组件 ====================
    private lateinit var binding: ViewPasterChooerBinding
    /**
     * Created by setupAdapter during init, so it is non-null for the rest of the view's life.
     */
    private var adapter: PasterAdapter? = null

    // ==================== 数据状态 ====================
    private var listener: PasterChooseListener? = null

    /**
     * Position in the adapter list of the highlighted item, or -1 when nothing is highlighted.
     */
    private var selectedIndex: Int = -1
    private var isLoading: Boolean = false
    /**
     * Set when any response entry has the SIGNATURE type, and never cleared here. It decides
     * whether applyPasterList publishes the list at once or waits for the signature request.
     */
    private var needsSignature: Boolean = false
    /**
     * Rebuilt from each successful list response and handed to the adapter and the listener.
     */
    private val items: ArrayList<PasterItem> = ArrayList()
    private var signatureBean: SignatureBean? = null

    // ==================== 网络请求管理 ====================
    private var signatureDisposable: Disposable? = null
    /**
     * Recreated on demand by addDisposable, because a disposed CompositeDisposable immediately
     * disposes anything added to it later.
     */
    private var disposables: CompositeDisposable? = null

    private fun addDisposable(disposable: Disposable) {
        if (disposables == null || disposables!!.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable)
    }

    /**
     * Views and the adapter are built before the request starts, so a response always finds the
     * adapter ready.
     */
    init {
        initView(context)
        loadPasters()
    }

    private fun initView(context: Context) {
        binding = ViewPasterChooerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.backButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onBackClick()
            }
        })

        // Must run before the recycler setup below, because the recycler takes its adapter from
        // the field this fills.
        setupAdapter()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // With no animator, the frequent notifyItemChanged calls for selection changes redraw
            // in place without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@PasterChooserView.adapter
        }
    }

    /**
     * 设置贴纸选择监听
     */
    fun setOnPasterChooseListener(listener: PasterChooseListener) {
        this.listener = listener
    }

    /**
     * 设置推荐贴纸
     */
    fun setRecommendPaster(pasterItemData: PasterItemData) {
        // The recommended item only carries data, and its showType keeps the PasterItem default.
        val item = PasterItem().apply {
            this.data = pasterItemData
        }
        adapter?.apply {
            // On an empty list nothing is inserted. If the signature holds slot 0, the
            // recommendation goes to slot 1 so the signature stays first.
            if (itemCount > 0) {
                val firstItem = getItem(0)
                if (firstItem.showType == StickerPackType.SIGNATURE) {
                    // 第一项是签名，插入到第二项
                    addData(1, item)
                    // Shifts the stored index so it still points at the same item. For example,
                    // with the signature at 0 and index 2 selected, inserting at 1 makes it 3,
                    // while index 0 (the signature) is left alone.
                    if (this@PasterChooserView.selectedIndex >= 1) this@PasterChooserView.selectedIndex++
                } else {
                    // 插入到第一项
                    addData(0, item)
                    if (this@PasterChooserView.selectedIndex >= 0) this@PasterChooserView.selectedIndex++
                }
            }
        }
    }

    /**
     * 设置选中索引
     */
    fun setSelectIndex(index: Int) {
        // Reselecting the current index is a no-op, so it never toggles the way a click does.
        if (selectedIndex == index) return

        adapter?.let { adapter ->
            // 取消之前的选中状态
            if (selectedIndex >= 0) {
                // Both the old and the new index must be valid adapter positions, because getItem
                // is called on each.
                adapter.getItem(selectedIndex).selected = false
                adapter.notifyItemChanged(selectedIndex)
            }
            // 设置新的选中状态
            selectedIndex = index
            adapter.getItem(selectedIndex).selected = true
            adapter.notifyItemChanged(selectedIndex)
        }
    }

    /**
     * 清除选中状态
     */
    fun clearSelection() {
        // The flag is cleared in the adapter first, and the index is then reset even when the
        // adapter is null.
        if (selectedIndex >= 0) {
            adapter?.let { adapter ->
                adapter.getItem(selectedIndex).selected = false
                adapter.notifyItemChanged(selectedIndex)
            }
        }
        selectedIndex = -1
    }

    /**
     * 显示组件
     */
    fun show() {
        // Retries the fetch when the list is still empty, for example after a first attempt
        // skipped for lack of network. A null adapter compares unequal to 0, so it never triggers
        // a load.
        if (adapter?.itemCount == 0) {
            loadPasters()
        }
        visibility = VISIBLE
    }

    /**
     * 隐藏组件
     */
    fun hide() {
        // Hiding drops the highlight but does not call onPasterDeselected.
        clearSelection()
        visibility = GONE
    }

    /**
     * 生命周期监听
     */
    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Disposes every request added through addDisposable, covering both the list and the signature
     * request.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposeAll()
    }

    /**
     * 初始化适配器
     */
    private fun setupAdapter() {
        adapter = PasterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                handleItemClick(position)
            }
        }
    }

    /**
     * 处理贴纸列表项点击
     */
    private fun handleItemClick(position: Int) {
        val adapter = adapter ?: return
        val item = adapter.getItem(position)

        // A tap on the item at selectedIndex toggles its flag but keeps selectedIndex, so a second
        // tap selects it again. A tap elsewhere clears the old item and selects the new one.
        if (position == selectedIndex) {
            if (item.selected) {
                item.selected = false
                listener?.onPasterDeselected()
            } else {
                item.selected = true
                listener?.onPasterSelected(position, this.adapter!!.getItem(position))
            }
            this.adapter!!.notifyItemChanged(position)
        } else {
            if (selectedIndex >= 0) {
                this.adapter!!.getItem(selectedIndex).selected = false
                this.adapter!!.notifyItemChanged(selectedIndex)
            }
            selectedIndex = position
            item.selected = true
            this.adapter!!.notifyItemChanged(position)
            listener?.onPasterSelected(position, this.adapter!!.getItem(position))
        }
    }

    /**
     * 加载贴纸列表
     */
    private fun loadPasters() {
        // Skipped when offline or while a list request is running. show() can try again later.
        if (!NetworkUtils.isNetworkAvailable(context) || isLoading) return

        // Held until the request ends, so no second list request can overlap this one.
        isLoading = true
        VideoEditApi.instance.fetchPasterList()
            .compose(RxHelper.observableTransformer())
            .doFinally { isLoading = false }
            .subscribe(object : BaseObserver<PasterListData>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Added to the composite so onDestroy cancels it.
                    addDisposable(d)
                }

                override fun onSuccess(data: PasterListData?) {
                    // A null or empty response leaves the current list and adapter unchanged.
                    if (data?.items.isNullOrEmpty()) return
                    applyPasterList(data!!.items)
                }
            })
    }

    /**
     * 处理贴纸列表响应
     */
    private fun applyPasterList(responseItems: List<PasterItem>) {
        items.clear()
        for (item in responseItems) {
            when (item.showType) {
                // The server's signature entry is not kept. A locally built signature item is
                // added later by addSignatureItem.
                StickerPackType.SIGNATURE -> {
                    needsSignature = true
                }

                StickerPackType.STICKER_SMART, StickerPackType.STICKER_PACK -> {
                    // Packs with no sub-pasters are dropped from the strip.
                    if (hasPasters(item)) {
                        items.add(item)
                    }
                }

                // The favorites entry keeps its type, but its data is replaced with a local title
                // and a bundled icon.
                StickerPackType.FAVORITES -> {
                    val favoritesData = PasterItemData().apply {
                        pasters = Pasters().apply {
                            nameCn = context.getString(R.string.sticker_me)
                            smallPic = UriUtil.getUriForResourceId(R.drawable.sticker_collect_new).toString()
                        }
                    }
                    item.data = favoritesData
                    items.add(item)
                }

                StickerPackType.LIBRARY -> {
                    val libraryData = PasterItemData().apply {
                        pasters = Pasters().apply {
                            nameCn = context.getString(R.string.sticker_title)
                            smallPic = UriUtil.getUriForResourceId(R.drawable.sticker_library_new).toString()
                        }
                    }
                    item.data = libraryData
                    items.add(item)
                }
            }
        }

        // With a signature pending, the adapter and the listener are only updated once that
        // request finishes, whether it succeeds or fails.
        if (needsSignature) {
            loadSignature()
        } else {
            adapter?.setList(items)
            listener?.onItemsLoaded(items, SignatureData())
        }
    }

    /**
     * 检查贴纸项是否有有效数据
     */
    private fun hasPasters(item: PasterItem): Boolean {
        // True only when data, pasters and subPasters are all non-null and subPasters has at least
        // one element.
        return item.data?.pasters?.subPasters.isNullOrEmpty().not()
    }

    /**
     * 加载默认签名
     */
    private fun loadSignature() {
        if (!needsSignature) return

        // Cancels any earlier signature request so that only the newest one can publish the list.
        signatureDisposable?.dispose()
        VideoEditApi.instance.fetchDefaultSignature()
            .compose(RxHelper.observableTransformer())
            .subscribe(object : BaseObserver<SignatureData>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    signatureDisposable = d
                    addDisposable(d)
                }

                override fun onSuccess(signatureData: SignatureData?) {
                    // With no signature body, the list is published without a signature item and
                    // with an empty SignatureData.
                    if (signatureData?.data == null) {
                        adapter?.setList(items)
                        listener?.onItemsLoaded(items, SignatureData())
                    } else {
                        signatureBean = signatureData!!.data
                        addSignatureItem(signatureData)
                    }
                }

                // On a failed request the strip still shows the stickers, just without the
                // signature.
                override fun onFailed(e: ApiException) {
                    adapter?.setList(items)
                    listener?.onItemsLoaded(items, SignatureData())
                }
            })
    }

    /**
     * 添加签名项到列表
     */
    private fun addSignatureItem(signatureData: SignatureData) {
        val svg = signatureData.data
        val item = PasterItem().apply {
            val pasterData = PasterItemData().apply {
                this.pasters = Pasters()
            }
            this.data = pasterData
            this.showType = StickerPackType.SIGNATURE
            this.data!!.pasters!!.nameCn = context.getString(R.string.sticker_signature)
            this.data!!.pasters!!.let { pasters ->
                pasters.smallPic = svg?.coverPic
                pasters.status = signatureData.status
            }
        }
        // The signature is placed at position 0, which setRecommendPaster checks for when choosing
        // where to insert.
        items.add(0, item)

        listener?.onItemsLoaded(items, signatureData)
        adapter?.setList(items)
    }

    private fun disposeAll() {
        // Disposing the composite also disposes any request added to it after this point, until
        // addDisposable replaces it.
        disposables?.dispose()
    }
}
