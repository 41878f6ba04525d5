/*
 * Hosts `BatchBuyOrderDetailFragment` for one apply id. The companion writes the id into the
 * Intent under `APPLY_ID_KEY`. The property delegate reads it back under that key, and `onCreate`
 * inflates the title-less container and swaps the fragment in.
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
import com.quaronia.main.shop.batchbuy.fragment.BatchBuyOrderDetailFragment

class BatchBuyOrderDetailActivity : BaseActivity() {

    companion object {

        /**
         * This key is public, unlike the private keys in the offer screen, so other code can refer
         * to it directly.
         */
        const val APPLY_ID_KEY = "applyId"

        fun createIntent(context: Context, applyId: String?): Intent {
            return Intent(context, BatchBuyOrderDetailActivity::class.java).apply {
                // The id is put exactly as given, with no empty-string fallback for null.
                putExtra(APPLY_ID_KEY, applyId)
            }
        }

        fun start(context: Context, applyId: String?) {
            val intent = createIntent(context, applyId)
            context.startActivity(intent)
        }
    }

    val applyId: String by ArgDelegateFactory.create<String>(APPLY_ID_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFragmentContainerNoTitleBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        applyWhiteStatusBar(this)
        // `applyId` is first read here, inside `onCreate`, after the launching Intent is
        // available.
        replaceFragment(
            R.id.fragment, BatchBuyOrderDetailFragment.newFragment(applyId)
        )
    }
}
