/*
 * Shows the current offers for one item in a list and lets the user ask to cancel one. newInstance
 * packs the goods, size, channel and message ids into the arguments, and onCreate reads them back.
 * The host then pushes data in through setOffers. Cancelling goes through a confirmation dialog
 * whose OK button posts an OfferItemHolder on the default EventBus, so the actual cancellation is
 * left to whoever subscribes to that event.
 */
package com.quaronia.main.shop.storage.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentOnSaleBinding
import com.quaronia.main.shop.enumerable.StorageOfferConfig
import com.quaronia.main.shop.storage.views.adapter.CurrentOfferAdapter
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import app.events.OfferItemHolder
import org.greenrobot.eventbus.EventBus

class OnSaleFragment : KtBaseVBFragment<FragmentOnSaleBinding>(R.layout.fragment_on_sale) {

    /**
     * These fields are filled from the arguments in onCreate; the empty-string initial values stay
     * when the fragment has no arguments.
     */
    private var goodsId: String? = ""
    private var sizeId: String? = ""
    private var channel: String? = ""
    private var messageId: String? = ""

    private val adapter = CurrentOfferAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns "" both when a key is absent and when it maps to null,
        // so a null messageId passed to newInstance arrives here as an empty string.
        arguments?.run {
            goodsId = getString("goods_id", "")
            sizeId = getString("size_id", "")
            channel = getString("channel", "")
            messageId = getString("messageId", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            offerRecyclerView.setHasFixedSize(true)
            // With no item animator, replacing the whole list in setOffers redraws rows without
            // change animations.
            offerRecyclerView.itemAnimator = null
            offerRecyclerView.layoutManager = LinearLayoutManager(offerRecyclerView.context)
            offerRecyclerView.adapter = adapter
            // The cancel button has to be registered as a child click view before the child click
            // listener below is called for it.
            adapter.addChildClickViewIds(R.id.tv_cancel_bid)
            adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
                val item = adapter.getItem(position)
                // The item is looked up at tap time and captured by the dialog's listener, so the
                // event carries the row that was tapped.
                if (view.id == R.id.tv_cancel_bid) {
                    NiceAlertDialog.Builder()
                            .setTitle("确定取消当前出价？")
                            .setOkText(getString(R.string.ok))
                            .setCancelText(getString(R.string.cancel))
                            .setOkVisible(true)
                            .setCancelVisible(true)
                            .setOkClickListener(object : SingleClickListener() {
                                override fun onSingleClick(v: View) {
                                    // Posting is the only effect here; the fragment neither
                                    // removes the row nor reloads the list itself.
                                    EventBus.getDefault().post(OfferItemHolder(item))
                                }
                            })
                            .show(childFragmentManager, "cancel_bid")
                }
            }
        }
    }

    fun setOffers(list: List<StorageOfferConfig.OfferListItem>?) {
        // Headers are cleared first so repeated calls never stack headers; an empty or null list
        // gets no header and shows the empty text instead.
        adapter.removeAllHeaderView()
        if (list.isNullOrEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.emptyText.visibility = View.GONE
            val headerView = View.inflate(context, R.layout.header_on_sale, null)
            adapter.addHeaderView(headerView, 0)
        }
        adapter.setList(list)
    }

    override fun createBinding(view: View): FragmentOnSaleBinding {
        return FragmentOnSaleBinding.bind(view)
    }

    companion object {

        private const val TAG = "OnSaleFragment"

        @JvmStatic
        fun newInstance(goodsId: String, sizeId: String, channel: String, messageId: String?): OnSaleFragment {
            val fragment = OnSaleFragment()
            val bundle = Bundle().apply {
                putString("goods_id", goodsId)
                putString("size_id", sizeId)
                putString("channel", channel)
                putString("messageId", messageId)
            }
            fragment.arguments = bundle
            return fragment
        }

    }
}
