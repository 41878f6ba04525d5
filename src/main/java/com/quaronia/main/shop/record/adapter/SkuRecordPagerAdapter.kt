/*
 * Builds one record fragment per channel when the adapter is constructed, and serves those
 * fragments to a ViewPager that resumes only the current page. Each fragment gets the goods id,
 * its channel and a starting size and type filter built from the constructor's texts.
 * instantiateItem replaces list entries with the fragment the FragmentManager actually returns.
 * That way setFilter and setSkuKeyword reach the instances that are live.
 */
package com.quaronia.main.shop.record.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quaronia.main.shop.enumerable.DetailSize
import com.quaronia.main.shop.enumerable.RecordType
import com.quaronia.main.shop.enumerable.SkuRecordConfig
import com.quaronia.main.shop.enumerable.TypeSizeRecord
import com.quaronia.main.shop.record.SkuRecordItemFragmentV2

class SkuRecordPagerAdapter(
    fm: FragmentManager, private val channelList: List<SkuRecordConfig.Channel>,
    private val goodsId: String,
    private val sizeText: String?,
    private val typeText: String?,
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Index i holds the fragment for channelList[i], and that order is kept for the adapter's
     * whole life.
     */
    private val fragments: MutableList<SkuRecordItemFragmentV2> = arrayListOf()

    init {
        channelList.forEachIndexed { index, _ ->
            fragments.add(createFragment(index))
        }
    }

    private fun createFragment(position: Int): SkuRecordItemFragmentV2 {
        // Null or empty text gives a null size, which means no size filter. The type filter at the
        // next step follows the same rule.
        val size = if (this.sizeText.isNullOrEmpty()) null else DetailSize().apply {
            this.sizeId = sizeText
        }
        return SkuRecordItemFragmentV2.newInstance(
            goodsId,
            channelList[position],
            null
        ).apply {
            val type = if (typeText.isNullOrEmpty()) null else RecordType().apply {
                this.stockId = typeText
            }
            this.setFilterInfo(TypeSizeRecord().apply {
                this.recordType = type
                this.detailSize = size
            })
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int = fragments.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return an existing fragment found by tag, for example one restored
        // after recreation, instead of calling getItem. Storing it here keeps later calls aimed at
        // the fragment on screen.
        val item = super.instantiateItem(container, position)
        if (item is SkuRecordItemFragmentV2) {
            fragments[position] = item
        }
        return item
    }

    fun setFilter(it: TypeSizeRecord?) {
        // A null filter leaves every fragment unchanged. An exception from one fragment is printed
        // and skips the fragments after it.
        try {
            if (it != null && fragments.isNotEmpty()) {
                fragments.forEach { f ->
                    f.applyFilterAndReload(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no argument the keyword is an empty string, while an explicit null is passed on
     * unchanged.
     */
    fun setSkuKeyword(keyword: String? = "") {
        if (fragments.isEmpty()) return
        fragments.forEach {
            it.setSearchKeyword(keyword)
        }
    }
}
