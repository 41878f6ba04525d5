/*
 * Shows a CardListFragment in fragment_container, built from the channel and title that the
 * starting intent supplies under "channel" and "card_list_title".
 */
package com.quaronia.main.shop.card.activity

import android.os.Bundle
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityCardChannelListBinding
import com.quaronia.main.shop.card.fragment.CardListFragment
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel

class CardClassifyListActivity : KtBaseVBActivity<ActivityCardChannelListBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns null when the extra is missing, and that null is passed on to newInstance
        // unchanged.
        val channel = intent.getParcelableExtra<SkuDiscoverChannel.Channel>(
            "channel"
        )

        val title = intent.getStringExtra("card_list_title")
        replaceFragment(
            R.id.fragment_container, CardListFragment.newInstance(
                channel, false
            , title)
        )
    }

    override fun createBinding() =
        ActivityCardChannelListBinding.inflate(layoutInflater)
}
