/*
 * Shows a list of immediate-realization offers, and tapping an offer's done button opens its
 * clickUrl through Router. The owner supplies data through setOffers; since that touches the
 * binding, it must be called after the view exists. An empty offer list shows the empty text, and
 * a non-empty list gets a header layout at the top.
 */
package com.quaronia.main.shop.storage.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentImmediateRealizationBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.StorageOfferConfig
import com.quaronia.main.shop.storage.views.adapter.ImmeOfferAdapter

class ImmediateRealizationFragment : KtBaseVBFragment<FragmentImmediateRealizationBinding>(R.layout.fragment_immediate_realization) {

    private val offerAdapter = ImmeOfferAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.offerRv.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = offerAdapter
        }

        // Only the done button is registered, so other taps inside an item do nothing here.
        offerAdapter.addChildClickViewIds(R.id.tv_done)
        offerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val offer = offerAdapter.getItem(position)
            if(view.id == R.id.tv_done){
                Router.openUrl(offer.clickUrl, context)
            }
        }
    }

    fun setOffers(offers: List<StorageOfferConfig.ImmeOfferItem>?) {
        // Old headers are removed first so that repeated calls never stack more than one header,
        // and no header is added when there are no offers.
        offerAdapter.removeAllHeaderView()
        if (offers.isNullOrEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
            val header = View.inflate(context, R.layout.header_imme_realization, null)
            offerAdapter.addHeaderView(header, 0)
        }
        offerAdapter.setList(offers)
    }

    override fun createBinding(view: View): FragmentImmediateRealizationBinding {
        return FragmentImmediateRealizationBinding.bind(view)
    }

    companion object {
        private const val TAG = "ImmediateRealizationFragment"

        @JvmStatic
        fun newInstance(): ImmediateRealizationFragment {
            return ImmediateRealizationFragment()
        }
    }
}
