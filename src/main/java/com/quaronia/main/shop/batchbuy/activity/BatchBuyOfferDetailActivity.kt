/*
 * Opens the detail screen for one batch-buy offer. The companion puts a sale id and a page type
 * into the Intent: `start` and `createDefaultIntent` use page type 1, while `startWithType` and
 * `createIntent` use page type 2. In `onCreate` the activity reads both values back through
 * delegates that use the same keys. It then passes them to `BatchBuyOfferDetailFragment`, which it
 * places in the title-less container layout.
 */
package com.quaronia.main.shop.batchbuy.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import args.ArgDelegateFactory
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.databinding.ActivityFragmentContainerNoTitleBinding
import com.quaronia.main.shop.batchbuy.fragment.BatchBuyOfferDetailFragment

class BatchBuyOfferDetailActivity : BaseActivity() {

    companion object {

        private const val ID_KEY = "id"
        private const val PAGE_TYPE_KEY = "pageType"

        /**
         * Both public builders go through this method, and each passes a non-null page type. A
         * null sale id is stored as an empty string, so the id extra is always put as a String.
         */
        private fun buildIntent(
            context: Context,
            sale_id: String?,
            pageType: Int?,
        ): Intent {
            return Intent(context, BatchBuyOfferDetailActivity::class.java).apply {
                putExtra(ID_KEY, sale_id ?: "")
                putExtra(PAGE_TYPE_KEY, pageType ?: 1)
            }
        }

        /**
         * The plainly named builder gives page type 2, not the default 1, so callers wanting the
         * default screen must use `createDefaultIntent`.
         */
        fun createIntent(context: Context, sale_id: String?): Intent {
            return buildIntent(context, sale_id, 2)
        }

        fun createDefaultIntent(context: Context, sale_id: String?): Intent {
            return buildIntent(context, sale_id, 1)
        }

        fun start(context: Context, sale_id: String?) {
            val intent = createDefaultIntent(context, sale_id)
            context.startActivity(intent)
        }

        /**
         * Same as `start`, except the screen opens with page type 2.
         */
        fun startWithType(context: Context, sale_id: String?) {
            val intent = createIntent(context, sale_id)
            context.startActivity(intent)
        }
    }

    /**
     * These keys must stay equal to the ones `buildIntent` writes, or the fragment gets the wrong
     * values.
     */
    private val saleId by ArgDelegateFactory.create<String>(ID_KEY)
    private val pageType by ArgDelegateFactory.create<Int>(PAGE_TYPE_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFragmentContainerNoTitleBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        applyWhiteStatusBar(this)
        // `R.id.fragment` is the container in the title-less layout, and the fragment gets both
        // arguments unchanged.
        replaceFragment(
            R.id.fragment, BatchBuyOfferDetailFragment.newInstance(saleId, pageType)
        )
    }
}
