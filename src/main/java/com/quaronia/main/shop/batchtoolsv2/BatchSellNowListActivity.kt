/*
 * Hosts a list fragment and a search fragment in one container and switches between them by
 * showing and hiding them, not by replacing one with the other. currentTag records which one was
 * shown last. Back presses use currentTag to return from search to the list instead of leaving the
 * screen. bindTitle and setSubtitle let callers set the header's action button and subtitle text.
 */
package com.quaronia.main.shop.batchtoolsv2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.databinding.ActivityBatchSellNowListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.batchtoolsv2.fragment.BatchSellNowListFragment
import com.quaronia.main.shop.batchtoolsv2.fragment.BatchSellNowSearchFragment

class BatchSellNowListActivity : BaseActivity() {

    private lateinit var binding: ActivityBatchSellNowListBinding
    
    private val listFragment by lazy {
        BatchSellNowListFragment.newInstance()
    }
    
    private val searchFragment by lazy {
        BatchSellNowSearchFragment.newInstance()
    }
    
    /**
     * Updated only by showListFragment and showSearchFragment; onBackPressed relies on it to know
     * which fragment is visible.
     */
    var currentTag = LIST_FRAGMENT_TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchSellNowListBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        applyWhiteStatusBar(this)
        initListener()
        showListFragment()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally skips super so the fragment state is not saved
    }

    fun initListener() {
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    fun bindTitle(title: String?, actionUrl: String?) {
        binding.actionButton.text = title ?: ""
        // Each call replaces the click listener, so the most recent actionUrl is the one that gets
        // opened.
        binding.actionButton.setOnClickListener {
            Router.openUrl(actionUrl, this)
        }
    }
    
    fun setSubtitle(subtitle: String?) {
        binding.subtitleText.text = subtitle ?: ""
    }
    
    fun showListFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val listExits = listFragment.isAdded
        // The first call adds the list to flContainer with a back-stack entry; later calls only
        // show the fragment that is already added.
        if (listExits) transaction.show(listFragment) else transaction.add(R.id.flContainer, listFragment, LIST_FRAGMENT_TAG).addToBackStack(LIST_FRAGMENT_TAG)
        val searchExits = searchFragment.isAdded
        // The search fragment is hidden rather than removed, so its views and state stay in place
        // for the next showSearchFragment.
        if (searchExits) transaction.hide(searchFragment)
        // Allowing state loss lets the switch go through even if it is committed after the
        // activity's state has been saved.
        transaction.commitAllowingStateLoss()
        currentTag = LIST_FRAGMENT_TAG
    }

    fun showSearchFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val searchExits = searchFragment.isAdded
        // Mirrors showListFragment: add on first use, show afterwards, and hide the other fragment
        // if it has been added.
        if (searchExits) transaction.show(searchFragment) else transaction.add(R.id.flContainer, searchFragment, SEARCH_FRAGMENT_TAG).addToBackStack(SEARCH_FRAGMENT_TAG)
        val listExits = listFragment.isAdded
        if (listExits) transaction.hide(listFragment)
        transaction.commitAllowingStateLoss()
        currentTag = SEARCH_FRAGMENT_TAG
    }

    override fun onBackPressed() {
        // While search is showing, back hides the keyboard and switches to the list without
        // leaving the screen.
        if (SEARCH_FRAGMENT_TAG == currentTag) {
            KeyboardUtils.hideSoftInput(this)
            showListFragment()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        const val LIST_FRAGMENT_TAG = "listFragment"
        const val SEARCH_FRAGMENT_TAG = "searchFragment"

        fun createIntent(context: Context): Intent =
            Intent(context, BatchSellNowListActivity::class.java)

        fun start(context: Context?) {
            context?.startActivity(createIntent(context))
        }
    }
}
