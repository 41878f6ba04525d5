/*
 * Hosts a single product list screen as a child fragment. Once the view exists, it builds a
 * channel description for the list tab request and swaps a SkuDiscoverItemFragment_ built from it
 * into the R.id.fragment container.
 */
package com.quaronia.main.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentTabTrendBinding
import com.quaronia.main.shop.discover.SkuDiscoverItemFragment_
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel

class TrendTabFragment : KtBaseVBFragment<FragmentTabTrendBinding>(R.layout.fragment_tab_trend) {

    override fun createBinding(view: View): FragmentTabTrendBinding {
        return FragmentTabTrendBinding.bind(view)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception is only printed, which leaves the container empty.
        try {
            val channel = SkuDiscoverChannel.Channel().apply {
                api = "/product/listTab"
                type = "fashion"
                text = "潮流玩艺"
                // Assigning a new map replaces any existing one, so the request ends up with
                // exactly three parameters: categoryIds, type and scene.
                params = hashMapOf(
                    "categoryIds" to "33"
                )
                params["type"] = "Fashion"
                params["scene"] = "five_pits"
            }
            val fragment = SkuDiscoverItemFragment_
                .builder()
                .setChannel(channel)
                .build()
            childFragmentManager.beginTransaction().apply {
                replace(R.id.fragment, fragment)
                setTransition(FragmentTransaction.TRANSIT_NONE)
            }.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TrendTabFragment = TrendTabFragment()
    }
}
