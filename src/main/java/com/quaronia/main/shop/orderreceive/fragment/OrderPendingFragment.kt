/*
 * Shows a pending-orders screen with two tabs: the first lists "toexamine" orders and the second
 * lists "tosend" orders, each page being an OrderTakingListFragment. When a child page reports its
 * count through the shared listener, the matching tab title gets the count added, and the count is
 * passed on to any outer listener set with setOnPendingNumListener. A sticky OrderSubmitEvent
 * switches back to the first tab.
 */
package com.quaronia.main.shop.orderreceive.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.callback3.EventCallback2
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentOrderReceivePendingBinding
import com.quaronia.main.shop.orderreceive.adapter.OrderPendingPagerAdapter
import events.OrderSubmitEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @className: OrderPendingFragment
 * @packageName: com.quaronia.main.shop.orderreceive.fragment
 * @description:待处理Fragment
 */
class OrderPendingFragment :
    KtBaseVBFragment<FragmentOrderReceivePendingBinding>(R.layout.fragment_order_receive_pending) {

    private var pagerAdapter: OrderPendingPagerAdapter? = null

    private val fragments = ArrayList<Fragment>()

    /**
     * Maps a child's type to a tab: "toexamine" goes to tab 0 and any other type to tab 1. For
     * example, ("tosend", 3) sets tab 1 to the stay_deliver_goods label followed by " · 3".
     */
    private val listener = object : EventCallback2 {
        override fun handle(type: String, size: Int) {
            val index = if (type == "toexamine") 0 else 1
            val title: String = if (type == "toexamine") {
                "${getString(R.string.stay_appraisal)} · $size"
            } else {
                "${getString(R.string.stay_deliver_goods)} · $size"
            }
            binding.segmentController.setTabText(index, title)
            // Reads pendingNumListener only when a callback runs, so the outer listener is
            // optional and can be set at any time.
            pendingNumListener?.handle(type, size)
        }
    }

    private var pendingNumListener: EventCallback2? = null

    override fun createBinding(view: View): FragmentOrderReceivePendingBinding {
        return FragmentOrderReceivePendingBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment object can outlive its view, so the list is cleared first; without this, a
        // recreated view would add the two pages again.
        fragments.clear()
        var fragment = OrderTakingListFragment.newInstance("toexamine")
        fragment.setOnPendingNumListener(listener)
        fragments.add(fragment)
        fragment = OrderTakingListFragment.newInstance("tosend")
        fragment.setOnPendingNumListener(listener)
        fragments.add(fragment)
        pagerAdapter = OrderPendingPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter!!
        // The page order here must match the order of the labels passed to setItems and the index
        // mapping in listener.
        pagerAdapter!!.setFragments(fragments)
        // Segment label
        binding.segmentController.setViewPager(binding.viewPager)
        binding.segmentController.setAverageTab(true)
        binding.segmentController.setItems(
            *arrayOf(
                getString(R.string.stay_appraisal),
                getString(R.string.stay_deliver_goods)
            )
        )
        // With only two pages, a limit of 1 keeps the other page alive as well.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.currentItem = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: OrderSubmitEvent) {
        binding.viewPager.currentItem = 0
    }

    fun setOnPendingNumListener(listener: EventCallback2) {
        this.pendingNumListener = listener
    }

    companion object {
        fun newInstance() = OrderPendingFragment()
    }
}
