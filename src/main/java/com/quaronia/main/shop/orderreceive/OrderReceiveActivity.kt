/*
 * Hosts three order tabs, each backed by a fragment stored in a map under TAG_RECEIVE, TAG_HANDLE
 * or TAG_PROCESSED. switchFragment shows one fragment at a time, hiding the previous one rather
 * than removing it, and keeps the tab selection and the title in step. A pending-order badge is
 * refreshed from OrderReceiveApi2 on every resume and whenever the pending fragment reports
 * through its listener. onCreate always opens the receive tab. A "tag" extra passed by start is
 * acted on only when it arrives through onNewIntent.
 */
package com.quaronia.main.shop.orderreceive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.callback3.EventCallback2
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.data.enumerable.OrderOutPendingCountData
import com.quaronia.main.databinding.ActivityOrderReceiveBinding
import com.quaronia.main.shop.orderreceive.api.OrderReceiveApi2
import com.quaronia.main.shop.orderreceive.fragment.OrderPendingFragment
import com.quaronia.main.shop.orderreceive.fragment.OrderReceiveListFragment
import com.quaronia.main.shop.orderreceive.fragment.OrderTakingListFragment
import com.quaronia.main.views.SingleClickListener

class OrderReceiveActivity : BaseActivity() {

    private lateinit var binding: ActivityOrderReceiveBinding

    companion object {

        const val TAG_RECEIVE = "fragment_tag_receive"

        const val TAG_HANDLE = "fragment_tag_handle"

        const val TAG_PROCESSED = "fragment_tag_processed"

        @JvmOverloads
        fun start(context: Context, tag: String = TAG_RECEIVE) {
            val intent = Intent(context, OrderReceiveActivity::class.java)
            intent.putExtra("tag", tag)
            context.startActivity(intent)
        }
    }

    /**
     * Keyed by the TAG_ constants, which also serve as fragment tags in the transactions.
     */
    private val fragments = HashMap<String, Fragment>()
    /**
     * The fragment now shown. It is null until the first switchFragment call, and that null is
     * what selects replace instead of hide and add.
     */
    private var currentFragment: Fragment? = null


    /**
     * Ignores both callback arguments and fetches the count again from the server.
     */
    private val pendingNumListener = EventCallback2 { _, _ ->
        loadPendingCount()
    }

    private fun initFragments() {
        fragments[TAG_RECEIVE] = OrderReceiveListFragment.newInstance()
        fragments[TAG_HANDLE] = OrderPendingFragment.newInstance().apply {
            setOnPendingNumListener(this@OrderReceiveActivity.pendingNumListener)
        }
        fragments[TAG_PROCESSED] = OrderTakingListFragment.newInstance("finish")
    }

    /**
     * Updates the badge from the fetched count. A num of 3 shows "3"; zero or a negative value
     * clears and hides the badge; null data leaves it as it was. The subscription is tied to this
     * activity through RxHelper.bindLifecycle.
     */
    private fun loadPendingCount() {
        OrderReceiveApi2.getInstance()
            .fetchPendingCount()
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<OrderOutPendingCountData?>() {
                override fun onSuccess(data: OrderOutPendingCountData?) {
                    data?.let {
                        if (it.num > 0) {
                            binding.tvPendingNum.visibility = View.VISIBLE
                            binding.tvPendingNum.text = it.num.toString()
                        } else {
                            binding.tvPendingNum.text = ""
                            binding.tvPendingNum.visibility = View.GONE
                        }
                    }

                }

            })


    }

    private fun initView() {
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.titleBar)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        binding.tvTitle.setText(R.string.order_receive)

        setupClickListeners()
        // The map must be filled before switchFragment runs, because switchFragment returns early
        // for a tag it cannot find.
        initFragments()
        switchFragment(TAG_RECEIVE)
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                this@OrderReceiveActivity.onBackPressed()
            }
        })

        binding.tabReceive.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                switchFragment(TAG_RECEIVE)
            }
        })

        binding.tabHandle.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                switchFragment(TAG_HANDLE)
            }
        })

        binding.tabProcessed.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                switchFragment(TAG_PROCESSED)
            }
        })
    }

    /**
     * Tabs are updated before the lookup, so a known tag selects its tab even when its fragment is
     * already current. An unknown tag matches no branch and then returns.
     */
    private fun switchFragment(targetTag: String) {
        updateTabSelection(targetTag)

        val targetFragment = fragments[targetTag] ?: return
        // Switching to the fragment already shown stops here, so the title is not reset.
        if (targetFragment == currentFragment) return

        // The first switch uses replace. Later switches hide the current fragment, then show the
        // target if it is already added or add it if not. Hidden fragments stay added, so their
        // views and state remain.
        if (currentFragment == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment, targetFragment, targetTag)
                .commitAllowingStateLoss()
        } else {
            if (targetFragment.isAdded) {
                supportFragmentManager.beginTransaction()
                    .hide(currentFragment!!)
                    .show(targetFragment)
                    .commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction()
                    .hide(currentFragment!!)
                    .add(R.id.fl_fragment, targetFragment, targetTag)
                    .commitAllowingStateLoss()
            }
        }

        // Must come after the transaction, so the next switch hides the fragment that is actually
        // shown.
        currentFragment = targetFragment

        binding.tvTitle.setText(getTitleRes(targetTag))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderReceiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest launch.
        setIntent(intent)
        // A missing extra leaves the current tab as it is; switchFragment ignores an unknown tag.
        intent?.getStringExtra("tag")?.let {
            switchFragment(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge each time the activity comes back to the foreground.
        loadPendingCount()

    }

    private fun updateTabSelection(targetTag: String) {
        when (targetTag) {
            TAG_RECEIVE -> {
                binding.tabReceive.isSelected = true
                binding.tabHandle.isSelected = false
                binding.tabProcessed.isSelected = false
            }

            TAG_HANDLE -> {
                binding.tabReceive.isSelected = false
                binding.tabHandle.isSelected = true
                binding.tabProcessed.isSelected = false
            }

            TAG_PROCESSED -> {
                binding.tabReceive.isSelected = false
                binding.tabHandle.isSelected = false
                binding.tabProcessed.isSelected = true
            }

        }
    }

    @StringRes
    private fun getTitleRes(targetTag: String): Int {
        // Unknown tags fall back to the receive title.
        return when (targetTag) {
            TAG_RECEIVE -> R.string.order_receive
            TAG_HANDLE -> R.string.order_pending
            TAG_PROCESSED -> R.string.order_end
            else -> R.string.order_receive
        }
    }

}
