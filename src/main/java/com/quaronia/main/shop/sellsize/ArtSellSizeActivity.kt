/*
 * Shows the sellable sizes of one goods item as a paged four-column grid and passes the chosen
 * size on to the sell flow. onCreate wires pull-to-refresh and load-more to requestSizeList, which
 * lets one request run at a time and hands the result to SellSizeObserver. The observer fills or
 * extends the adapter and switches between the list and empty views. It also copies the first
 * tab's type into saleType and its nextKey into lastCursor, then clears isLoading. A size click
 * either shows a storage popup with a link or resets SellSubmitHelper's params with that size and
 * opens SellDetailActivity_.
 */
package com.quaronia.main.shop.sellsize

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.setSingleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityArtSellSizeBinding
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.SkuSellSize
import com.quaronia.main.shop.helper.HonestAccountHelper
import com.quaronia.main.shop.helper.SellSubmitHelper
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.sell.SellDetailActivity_
import com.quaronia.main.shop.sellsize.adapter.ArtSellSizeAdapter
import text.TwoLineTextHelper

class ArtSellSizeActivity : KtBaseVBActivity<ActivityArtSellSizeBinding>() {

    /**
     * Set in requestSizeList and cleared only in SellSizeObserver.onAfter, so a refresh pulled
     * while a load-more is running returns without sending a request.
     */
    private var isLoading = false
    /**
     * Cursor for the next page, taken from the first tab's nextKey after each response that has
     * tabs; an empty value means the first page.
     */
    private var lastCursor: String? = ""

    /**
     * Read from the "goods_id" intent extra; a missing extra is sent to the repository as an empty
     * string.
     */
    private var goodsId: String? = ""

    //默认值，请求成功后取 growTabs[0].type
    private var saleType: String? = "storage_sale"

    override fun createBinding(): ActivityArtSellSizeBinding =
            ActivityArtSellSizeBinding.inflate(layoutInflater)

    private val adapter = ArtSellSizeAdapter()

    /**
     * String concatenation turns a null argument into the text "null", so a null category is sent
     * as "null" and not dropped. sale_type is read from the field when this runs, so it reflects
     * the most recent response.
     */
    private fun buildSceneParams(size: String?, goodsId: String?, category: String?):
            MutableMap<String, String> {
        val map = HashMap<String, String>()
        try {
            map["goods_id"] = "" + goodsId
            map["category_id"] = "" + category
            map["goods_size"] = "" + size
            map["sale_type"] = "" + saleType
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsId = intent.getStringExtra("goods_id")
        binding.tvLeftTitle.setSingleClick {
            HonestAccountHelper.openHonestAccount(this)
        }
        binding.tvSellCancel.setSingleClick {
            finish()
        }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // Load-more runs only when the user pulls up at the end of the list, never automatically.
        binding.refreshLayout.setEnableAutoLoadMore(false)

        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        // Continues from the cursor that the previous successful page stored.
        binding.refreshLayout.setOnLoadMoreListener { requestSizeList(lastCursor) }

        adapter.setOnItemClickListener { _, _, position ->
            handleSizeClick(adapter.getItem(position))
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each cell gets the same converted 4-unit inset on every side, so neighbouring
                // cells end up twice that distance apart.
                outRect.left = SizeConverter.toPxWidthI(4)
                outRect.top = SizeConverter.toPxWidthI(4)
                outRect.right = SizeConverter.toPxWidthI(4)
                outRect.bottom = SizeConverter.toPxWidthI(4)
            }
        })

        binding.recyclerView.adapter = adapter
        requestSizeList()
    }

    private fun handleSizeClick(price: SkuSellSize.SizePrice) {
        // The popup replaces the sell flow only for storage_sale sizes that have no storage stock
        // and come with dialog text, a button label and a URL. If any of these is missing, an
        // out-of-stock size still goes through to the detail screen.
        if ("storage_sale" == saleType
                && !price.storageAvailableStock
                && !TextUtils.isEmpty(price.dialogContent)
                && !TextUtils.isEmpty(price.dialogButtonText)
                && !TextUtils.isEmpty(price.jumpUrl)) {
            showStoragePopup(price.dialogContent, price.dialogButtonText, price.jumpUrl)
            return
        }
        // skuDetail is taken before reset() and assigned back afterwards, so the goods detail, now
        // carrying this size's images, survives while the other params are cleared.
        val skuDetail = SellSubmitHelper.getInstance().getParams().skuDetail
        skuDetail.sizeImgUrl = price.sizeImgUrl
        skuDetail.sizeImgUrl320 = price.sizeImgUrl320
        SellSubmitHelper.getInstance().reset().params.skuDetail = skuDetail
        SellSubmitHelper.getInstance().params.setSizePrice(price)
        // The size id is derived from the saleType of the last response, not from the clicked
        // item.
        SellSubmitHelper.getInstance().params.setSizeId(SkuSellSize.saleTypeToSizeId(saleType))
        // storageId is set only when the size has one; otherwise it stays at whatever reset()
        // left.
        if (!TextUtils.isEmpty(price.storageId)) {
            SellSubmitHelper.getInstance().params.setStorageId(price.storageId)
        }
        SceneModuleConfig.setEnterExtras(buildSceneParams(price.size, skuDetail.id.toString(), skuDetail.category))
        startActivity(SellDetailActivity_.intentBuilder(this@ArtSellSizeActivity)
                .defaultSelectTabType(price.defaultSelectTabType).get())
    }

    /**
     * Reloads the first page, which replaces the list.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        requestSizeList("")
    }

    /**
     * The default empty cursor requests the first page, the same call that onRefresh makes
     * explicitly.
     */
    private fun requestSizeList(cursor: String? = "") {
        if (isLoading) {
            return
        }
        isLoading = true
        ShopRepository.getInstance().getSkuSellSizes(goodsId ?: "", cursor)
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(SellSizeObserver(cursor, this))
    }

    /**
     * The cursor captured at request time tells the callbacks whether they answer a refresh (empty
     * cursor) or a load-more.
     */
    internal class SellSizeObserver(private val cursor: String?, private val activity: ArtSellSizeActivity) : DataObserver<SkuSellSize.Pojo>() {

        override fun onSuccess(data: SkuSellSize.Pojo) {
            val goodsInfo = data.goodsInfo
            if (goodsInfo != null) {
                TwoLineTextHelper.setAdaptiveText(goodsInfo.name, activity.binding.tvSellTitle)
            }
            val growTabs = data.tabs
            // With no tabs, only the gesture matching the cursor is finished as failed, and
            // lastCursor and the list stay unchanged.
            if (growTabs == null || growTabs.isEmpty()) {
                if (TextUtils.isEmpty(cursor)) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.binding.refreshLayout.finishLoadMore(false)
                }
                return
            }
            // Only the first tab is used, and its type overwrites saleType and the adapter's type
            // on every page.
            val sellSizes: SkuSellSize.TabBean = growTabs[0]
            val sizeText = sellSizes.sizes
            activity.saleType = sellSizes.type
            activity.adapter.setType(activity.saleType)
            if (TextUtils.isEmpty(cursor)) {
                // An empty first page hides the list and description, shows the empty view and
                // blocks further load-more.
                if (sizeText == null || sizeText.isEmpty()) {
                    activity.binding.tvDesc.text = ""
                    activity.binding.tvEmpty.visibility = View.VISIBLE
                    activity.adapter.setList(emptyList())
                    activity.binding.refreshLayout.visibility = View.GONE
                    activity.binding.tvDesc.visibility = View.GONE
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.binding.tvDesc.text =sellSizes.description
                    activity.binding.refreshLayout.visibility = View.VISIBLE
                    activity.binding.tvDesc.visibility = View.VISIBLE
                    activity.binding.tvEmpty.visibility = View.GONE
                    // setNewInstance replaces the data, so a refresh drops every page loaded
                    // before it.
                    activity.adapter.setNewInstance(sizeText)
                    activity.binding.refreshLayout.finishRefresh()
                    if (TextUtils.isEmpty(sellSizes.nextKey)) {
                        activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else { // 加载完成
                        activity.binding.refreshLayout.finishLoadMore()
                    }
                }
            } else {
                activity.binding.tvDesc.text = sellSizes.description
                activity.binding.refreshLayout.visibility = View.VISIBLE
                activity.binding.tvDesc.visibility = View.VISIBLE
                activity.binding.tvEmpty.visibility = View.GONE
                // A later page is appended to the rows already shown.
                if (!sizeText.isNullOrEmpty()) {
                    activity.adapter.addData(sizeText)
                }
                // Paging also stops on an empty page that still has a nextKey. For example, a page
                // with zero sizes and nextKey "x" ends load-more instead of requesting page "x".
                if (TextUtils.isEmpty(sellSizes.nextKey) || sizeText.isNullOrEmpty()) {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else { // 加载完成
                    activity.binding.refreshLayout.finishLoadMore()
                }
            }
            // Stored even when null or empty. A later load-more then passes that value, which
            // requestSizeList treats like a first-page request.
            activity.lastCursor = sellSizes.nextKey
        }

        override fun onFailed(e: ApiException) {
            // The cursor is not checked here, so both the refresh and the load-more indicator are
            // closed as failed.
            activity.binding.refreshLayout.finishRefresh(false)
            activity.binding.refreshLayout.finishLoadMore(false)
        }

        override fun onAfter() {
            // Releases the guard set in requestSizeList so the next refresh or load-more can send
            // a request.
            activity.isLoading = false
        }
    }

    /**
     * The negative button and a touch outside the dialog only close it; the positive button routes
     * to the given URL.
     */
    private fun showStoragePopup(content: String, buttonText: String, url: String) {
        AlertDialogHelper.builder(this)
                .setTitle("温馨提示")
                .setContent(content)
                .setPositiveText(buttonText)
                .setNegativeText("取消")
                .setCancelOnTouchOutside(true)
                .setNegativeListener(AlertDialogHelper.EmptyClickListener())
                .setPositiveListener { view -> openUrl(url, view) }
                .show()
    }

    /**
     * Parses the URL into a Uri and hands it to Router with this activity as the context.
     */
    private fun openUrl(url: String, view: View) {
        Router.handleUrlWithContext(Uri.parse(url), this)
    }
}
