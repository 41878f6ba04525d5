/*
 * Hosts a card section whose view pager holds either one page (a purchase list) or two pages (the
 * purchase list and a card-book list with a visible tab strip), depending on a stored flag.
 * onCreate reads the stored flag and the default tab to choose the starting index. onViewCreated
 * pads the layout for the status bar and subscribes to the channel observable, and each emission
 * builds the pages. A sticky KeyEvent2 sets the starting index if it arrives before the pages
 * exist and switches pages if it arrives after. isBusy and reload pass the call on to the page
 * currently shown.
 */
package com.quaronia.main.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentCardTabBinding
import com.quaronia.main.fragments.FragmentStateListener
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.helpers.events.KeyEvent2
import com.quaronia.main.shop.card.fragment.CardBookListFragment
import com.quaronia.main.shop.card.fragment.CardListFragment
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel
import com.quaronia.main.shop.sale.TabViewPagerAdapter
import com.quaronia.main.utils.StatusBarUtil
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.utils.storage.LocalDataPrvdr
import app.card.CardChannelLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

@BindEventBus
class CardTabFragment :
    KtBaseVBFragment<FragmentCardTabBinding>(R.layout.fragment_card_tab),
    FragmentStateListener,
    Reloadable {

    /**
     * Pages in pager order: index 0 is the buy list and index 1, only when showBookTab is true, is
     * the book list. An empty list means setupTabs has not run yet, and onEvent relies on that.
     */
    private val fragments: ArrayList<Fragment> = ArrayList(2)

    private var showBookTab = true
    private var defaultTab = "buy"

    // Index of the tab selected once the pager has been set up
    private var initialTab = 0

    override fun createBinding(view: View): FragmentCardTabBinding {
        return FragmentCardTabBinding.bind(view)
    }

    private fun loadChannels() {
        CardChannelLoader.channelObservable
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { channel -> setupTabs(channel) }
    }

    /**
     * Clears and rebuilds every page from the emitted channel. For example, with showBookTab false
     * there is one page and the tab strip is hidden, so the two tab names are only read when both
     * pages exist.
     */
    private fun setupTabs(it: SkuDiscoverChannel.Channel) {
        fragments.clear()

        val tabNames = arrayOf("购买", "卡册")

        val fragOfBuy = CardListFragment.newInstance(it, true, null)
        val fragOfBook = CardBookListFragment.newInstance()

        fragments.add(fragOfBuy)
        if (showBookTab) fragments.add(fragOfBook)

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = TabViewPagerAdapter(childFragmentManager, fragments)

        if (showBookTab) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // setupWithViewPager creates one tab per adapter page, so this index stays within the
            // two-entry tabNames array.
            for (i in 0 until binding.tabLayout.tabCount) {
                binding.tabLayout.getTabAt(i)?.customView = createTabView(tabNames[i])
            }
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        // Set after the adapter so that the index chosen in onCreate or by an earlier event takes
        // effect.
        binding.viewPager.currentItem = initialTab
    }

    private fun createTabView(txt: String): View {
        val tabView = View.inflate(requireContext(), R.layout.view_card_tab, null)
        val tabTxt: TextView = tabView.findViewById<TextView>(R.id.tv_tab_txt)!!
        tabTxt.text = txt
        tabTxt.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
        tabView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
        return tabView
    }


    override fun onDataReady() {}

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun isBusy(): Boolean {
        val cur = binding.viewPager.currentItem
        // Returns false when no page exists at the current index, for example before the channel
        // emits, or when that page does not implement FragmentStateListener.
        return if (fragments.getOrNull(cur) is FragmentStateListener) {
            (fragments[cur] as FragmentStateListener).isBusy()
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showBookTab = LocalDataPrvdr.getBoolean(
            "key_card_book_show",
            true
        );

        defaultTab = LocalDataPrvdr.get(
            "key_default_card_tab",
            "buy"
        )

        // Starts on the book tab only when the stored default is "show" and the book tab is
        // enabled. With "buy", or with the book tab disabled, initialTab stays 0.
        if (android.text.TextUtils.equals(
                defaultTab,
                "show"
            ) && showBookTab
        ) {
            initialTab = 1
        }
    }


    // Switches to the requested tab, or remembers it if the tabs are not built yet
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: KeyEvent2) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.key.isEmpty()) {
            return
        }

        // Before the pages exist the key is only remembered: "show" gives 1 and any other
        // non-empty key gives 0, which setupTabs applies later.
        if (fragments.isEmpty()) {
            initialTab = if (android.text.TextUtils.equals(event.key, "show")) {
                1
            } else {
                0
            }
        } else {
            // Once the pages exist, only "buy" and "show" move the pager, and other keys are
            // ignored.
            when (event.key) {
                "buy" -> {
                    binding.viewPager.currentItem = 0
                }
                "show" -> {
                    binding.viewPager.currentItem = 1
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(
                activity,
                ContextCompat.getColor(
                    activity,
                    R.color.white
                )
            )
        }
        // Top padding equal to the status bar height keeps the content from sitting under it.
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        // The pages are built only when the channel observable emits, not here directly.
        loadChannels()
    }

    override fun reload() {
        val cur = binding.viewPager.currentItem
        // Like isBusy, this acts only on the current page and does nothing if that page is missing
        // or not Reloadable.
        if (fragments.getOrNull(cur) is Reloadable) {
            (fragments[cur] as Reloadable).reload()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): CardTabFragment {
            // The arguments bundle is empty and nothing in this class reads it.
            val bundle = Bundle()
            val fragment = CardTabFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
