/*
 * Renders a product's parameter and discount details from the SkuDetail found in data.item and
 * keeps it in skuDetail, which the discount row clicks and the feedback click read later. Each
 * parameter Record becomes a DetailParamsItemRow appended to paramsLayout. Discount items feed a
 * RecyclerView whose row clicks open a coupon or installment fragment on the current activity. The
 * first "pcredit" discount's description is also posted on the default EventBus. The feedback, tip
 * and description sections are each shown or hidden by whether their fields are empty.
 */
package com.quaronia.main.shop.detail.views

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import args.setSingleClick
import com.quaronia.main.NiceApplication
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.databinding.ViewDetailParamsBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.buy.SelectDividePayFragment_
import com.quaronia.main.shop.detail.SkuDetailRowsItemView
import com.quaronia.main.shop.detail.SkuDetailRowsItemView_
import com.quaronia.main.shop.detail.adapter.DescImagesAdapter
import com.quaronia.main.shop.detail.fragment.SearchUsefulCouponFragment_
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.views.ViewWrapper
import app.events.DescriptionHolder
import login.LoginChecker
import org.greenrobot.eventbus.EventBus

/**
 * Shows a SKU's parameter rows, discount rows, feedback entry, goods tip and description;
 * bindData fills everything from a SkuDetail.
 */
class DetailParamsView : BaseItemView {


    companion object {
        private const val TAG: String = "DetailParamsView"
    }

    private lateinit var binding: ViewDetailParamsBinding

    /**
     * Set only in bindData; until then, discount row clicks do nothing.
     */
    private var skuDetail: SkuDetail? = null

    private val descImagesAdapter = DescImagesAdapter()

    /**
     * Row clicks pick a fragment by item.type: "coupon" opens SearchUsefulCouponFragment_,
     * "pcredit" opens SelectDividePayFragment_, and other types do nothing. Rows with null or
     * empty couponItems ignore clicks whatever their type.
     */
    private val discountAdapter = object : RecyclerViewAdapterBase<SkuDetail.DiscountData, SkuDetailRowsItemView>() {
        override fun onCreateItemView(parent: ViewGroup, viewType: Int): SkuDetailRowsItemView {
            return SkuDetailRowsItemView_.create(parent.context)
        }

        override fun onBindViewHolder(viewHolder: ViewWrapper<SkuDetail.DiscountData, SkuDetailRowsItemView>, position: Int) {
            super.onBindViewHolder(viewHolder, position)
            val item = getItem(position)
            // Setting the listener on every bind replaces the old one, so a recycled row acts on
            // the item it currently shows.
            viewHolder.view.setOnClickListener {
                try {
                    // The host comes from the application's current activity, not from this view's
                    // context; a failed FragmentActivity cast is caught below and only printed.
                    val activity: Activity? = NiceApplication.getApplication().currentActivity
                    if (activity != null && skuDetail != null) {
                        if (item.couponItems.isNullOrEmpty()) {
                            return@setOnClickListener
                        }
                        if (item.type == "coupon") {
                            SearchUsefulCouponFragment_.builder().setSkuDetail(skuDetail).setCouponItems(item.couponItems).
                            build().show(((activity) as FragmentActivity).supportFragmentManager, javaClass.simpleName)
                        } else if(item.type == "pcredit") {
                            SelectDividePayFragment_.builder().skuDetail(skuDetail).
                                discountData(item).
                                build().show(((activity) as FragmentActivity).supportFragmentManager, javaClass.simpleName)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Called from every constructor; binding is lateinit and must be set before bindData. Both
     * adapters are property initializers, so they already exist here.
     */
    fun initViews(context: Context) {
        // With attachToParent set to true, the inflated layout becomes a child of this view.
        binding = ViewDetailParamsBinding.inflate(LayoutInflater.from(context), this, true)

        binding.rvDiscount.layoutManager = LinearLayoutManager(context)
        binding.rvDiscount.adapter = discountAdapter

        binding.rvDescImages.layoutManager = LinearLayoutManager(context)
        binding.rvDescImages.adapter = descImagesAdapter
    }

    override fun bindData() {
        if (data == null || data.item == null) {
            return
        }
        val item = data.item
        if (item is SkuDetail) {
            skuDetail = item
            // Shown again first because an earlier bind of a reused view may have set it to GONE.
            this@DetailParamsView.visibility = View.VISIBLE
            val records: List<SkuDetail.Record?>?
            try {

                records = item.params

                // Example: empty params with discountInParams true and two discount items keeps
                // the view visible with no parameter rows and two discount rows.
                if (records.isNullOrEmpty()) {
                    // 没有参数也没有优惠或者限时特价信息，就不显示了
                    if (!item.discountInParams || item.discountItems.isNullOrEmpty()) {
                        this@DetailParamsView.visibility = View.GONE
                        // This return also skips the feedback, tip and description updates below.
                        return
                    }
                }
                // Clearing first stops a rebind from adding duplicate rows.
                binding.paramsLayout.removeAllViews()
                records?.forEach({
                    if (it != null) {
                        addRow(it)
                    }
                })

                updateDiscounts()
            } catch (e: Exception) {
                // After a failure the whole view is hidden, but the sections below are still
                // updated.
                this@DetailParamsView.visibility = View.GONE
            }

            val feedbackLinkIsEmpty = item.feedbackLink.isNullOrEmpty()
            if (feedbackLinkIsEmpty) {
                binding.rlFeedback.visibility = View.GONE
            } else {
                if (!item.feedbackTitle.isNullOrEmpty()) {
                    binding.feedbackText.text = item.feedbackTitle
                }
                binding.rlFeedback.visibility = View.VISIBLE
                // The listener is set again on every bind that has a feedback link.
                binding.rlFeedback.setSingleClick {
                    clickFeedback()
                }
            }

            val goodsInfoTipsIsEmpty = item.goodsInfoTips.isNullOrEmpty()
            if (goodsInfoTipsIsEmpty){
                binding.goodsInfoTips.visibility = View.GONE
            }else{
                binding.goodsInfoTips.visibility = View.VISIBLE
                binding.goodsInfoTips.text = item.goodsInfoTips
            }

            if (item.descriptionImages.isNullOrEmpty() && item.description.isNullOrEmpty()){
                binding.flDescription.visibility = View.GONE
            }else{

                // When both images and text exist, only the images are shown.
                if(!item.descriptionImages.isNullOrEmpty()){
                    binding.flDescription.visibility = View.VISIBLE
                    binding.tvDescription.visibility = View.GONE
                    binding.rvDescImages.visibility = View.VISIBLE
                    descImagesAdapter.setList(item.descriptionImages)
                }else{
                    binding.flDescription.visibility = View.VISIBLE
                    binding.tvDescription.visibility = View.VISIBLE
                    binding.rvDescImages.visibility = View.GONE
                    binding.tvDescription.text = item.description
                }

            }
        }
    }

    private fun addRow(record: SkuDetail.Record) {
        val detailParamsItemRow = DetailParamsItemRow_.build(context, null)!!
        // The click listener is attached even when linkUrl is empty; only the arrow shows whether
        // a link exists.
        detailParamsItemRow.setSingleClick {
            Router.openUrl(record.linkUrl, context)
        }
        binding.paramsLayout.addView(detailParamsItemRow)
        if (record.linkUrl.isNullOrEmpty()) {
            detailParamsItemRow.hideArrow()
        } else {
            detailParamsItemRow.showArrow()
        }
        detailParamsItemRow.setData(record)
    }

    private fun updateDiscounts() {
        val discountDatas = skuDetail?.discountItems
        // If discountDatas is non-null, skuDetail was non-null too, so the !! here cannot hit
        // null.
        if (!discountDatas.isNullOrEmpty() && skuDetail!!.discountInParams) {
            binding.rvDiscount.visibility = View.VISIBLE
            discountAdapter.update(discountDatas)
            // Post the description of the first "pcredit" discount
            for (index in discountDatas.indices) {
                if (discountDatas[index].type == "pcredit") {
                    EventBus.getDefault().post(DescriptionHolder(discountDatas[index].description))
                    break
                }
            }
        } else {
            binding.rvDiscount.visibility = View.GONE
        }
    }

    @CheckLogin(desc = "DetailParamsView.clickFeedback")
    private fun clickFeedback(){
        // Returns early when this call shows the privacy dialog, and again when the user is not
        // logged in.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return
        }
        if (!LoginChecker.isLogin()) {
            return
        }
        // The click is only wired in bindData after skuDetail is assigned and feedbackLink is
        // checked non-empty, though a later bind could replace skuDetail.
        val parseUri = Uri.parse(skuDetail!!.feedbackLink)
        Router.handleUrlWithContext(parseUri, context)
    }
}
