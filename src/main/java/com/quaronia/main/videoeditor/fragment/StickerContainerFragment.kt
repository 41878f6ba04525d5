/*
 * Hosts a swipeable set of sticker-pack pages above a preview of a frame picture, and keeps a
 * header in sync with the selected pack. The frame file arrives through the arguments set by
 * create. The caller then supplies the packs through setItems, which builds one child fragment per
 * pack and hands them to the pager. Page changes flow through the pager callback, which refreshes
 * the header, tells the container listener and may show the signature guide or the lock dialog.
 * The listeners must be set before setItems, because each child fragment receives the click
 * listener only when it is built.
 */
package com.quaronia.main.videoeditor.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentStickerContainerBinding
import com.quaronia.main.videoeditor.bean.PasterListData.PasterItem
import com.quaronia.main.videoeditor.bean.PasterListData.PasterItemData
import com.quaronia.main.videoeditor.bean.PasterListData.Pasters
import com.quaronia.main.videoeditor.bean.PasterPackageType
import com.quaronia.main.videoeditor.bean.SignatureData
import com.quaronia.main.videoeditor.bean.StickerPackType
import com.quaronia.main.videoeditor.views.adapter.StickerFragmentStateAdapter
import com.quaronia.main.videoeditor.views.pop.SignGuidePop
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr
import java.io.File
import listeners.OnStickerClickListener
import listeners.OnStickerContainerListener

class StickerContainerFragment :
    KtBaseVBFragment<FragmentStickerContainerBinding>(R.layout.fragment_sticker_container) {

    /**
     * Picture shown in picView, read from the arguments in onCreate and displayed only if the file
     * exists on disk.
     */
    private var frameFile: File? = null

    /**
     * Set by selectPage so that the callback it triggers skips the listener notification and the
     * signature handling; the callback resets it.
     */
    private var ignorePageChange = false
    private var currentPosition = 0
    /**
     * Filtered copy of the packs passed to setItems, kept index-aligned with the adapter's
     * fragments, including when addPaster inserts into both.
     */
    private var pasterItems: ArrayList<PasterItem>? = null
    private var adapter: StickerFragmentStateAdapter? = null
    private var stickerClickListener: OnStickerClickListener? = null
    private var containerListener: OnStickerContainerListener? = null
    /**
     * Created lazily by showSignGuide and dismissed in onPause so the popup does not outlive the
     * visible page.
     */
    private var signGuidePop: SignGuidePop? = null

    override fun createBinding(view: View): FragmentStickerContainerBinding {
        return FragmentStickerContainerBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            frameFile = arguments?.getSerializable(EXTRA_KEY_FRAME_PIC) as File?
        }
    }

    override fun onPause() {
        super.onPause()
        signGuidePop?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: a 1080x2340 screen gives 0.4615, which is below 0.5625 (9/16), so the header
        // gets status-bar padding; a 1080x1920 screen gives exactly 0.5625 and gets none.
        val wm =
            ScreenUtils.getScreenWidthPx() * 1.0f / ScreenUtils.getScreenHeightPx()
        // Screens taller than 16:9 get room for the status bar
        if (wm < 0.5625f) {
            this.binding.headViewLayout.setPadding(
                0,
                ScreenUtils.getStatusBarHeight(),
                0,
                0
            )
        }
        view.setOnClickListener { v -> onViewClick(v) }
        if (frameFile != null && frameFile!!.exists()) {
            binding.picView.setUri(Uri.fromFile(frameFile))
        }

        binding.closeButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                containerListener?.onClose()
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position and header are updated before the ignore check, so they stay
                // correct even for programmatic changes that skip the notification.
                currentPosition = position
                pasterItems?.let {
                    bindItemInfo(it[currentPosition])
                }
                if (ignorePageChange) {
                    ignorePageChange = false
                    return
                }
                containerListener?.onPageSelected(position)
                handleSignatureState(position)
            }
        })
        // Tapping the pack name closes any guide popup and forwards the tap only when the current
        // page is a signature pack backed by a StickerSignatureFragment; other pack types ignore
        // it.
        binding.stickerPackageName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                signGuidePop?.dismiss()
                val curPosition = binding.viewPager.currentItem
                val curAdapter = adapter ?: return
                val pasterItemsList = pasterItems ?: return
                val pasterItem = pasterItemsList[curPosition]
                val fragment = curAdapter.getItemFragment(curPosition)
                if (pasterItem.showType == StickerPackType.SIGNATURE && fragment is StickerSignatureFragment) {
                    fragment.handleSignatureAction()
                }

            }
        })
    }

    /**
     * Fills the header from one pack: the ad tip shows only for AD_PASTERS, and the rename hint
     * shows only for a signature pack whose status is "unlock".
     */
    private fun bindItemInfo(mPasterItem: PasterItem) {
        binding.stickerPackageName.text = mPasterItem.data.pasters.nameCn
        if (mPasterItem.data.type == PasterPackageType.AD_PASTERS) {
            binding.stickerAdTip.visibility = View.VISIBLE
        } else {
            binding.stickerAdTip.visibility = View.GONE
        }

        if (mPasterItem.showType === StickerPackType.SIGNATURE && "unlock" == mPasterItem.data.pasters.status) {
            binding.signatureChangeName.visibility = View.VISIBLE
        } else {
            binding.signatureChangeName.visibility = View.GONE
        }

        // Signature, favorites and library pages never show an intro; other packs show it capped
        // at 3 lines, and hide it and clear the text when it is empty.
        if (StickerPackType.SIGNATURE == mPasterItem.showType || StickerPackType.FAVORITES == mPasterItem.showType || StickerPackType.LIBRARY == mPasterItem.showType) {
            binding.stickerPackageIntro.visibility = View.GONE
        } else {
            binding.stickerPackageIntro.maxLines = 3
            if (TextUtils.isEmpty(mPasterItem.data.pasters.introCn)) {
                binding.stickerPackageIntro.visibility = View.GONE
                binding.stickerPackageIntro.text = null
            } else {
                binding.stickerPackageIntro.visibility = View.VISIBLE
                binding.stickerPackageIntro.text = mPasterItem.data.pasters.introCn
            }
        }
    }

    private fun onViewClick(v: View) {
    }

    /**
     * Jumps without animation and marks the change as programmatic, so the container listener is
     * not told about it. The signature handling is then run directly, since the callback skips it.
     * A request for the page already shown does nothing.
     */
    fun selectPage(curPosition: Int) {
        if (binding.viewPager.currentItem == curPosition) {
            return
        }
        currentPosition = curPosition
        ignorePageChange = true
        binding.viewPager.setCurrentItem(curPosition, false)
        handleSignatureState(curPosition)
    }

    fun setItems(pasterItems: ArrayList<PasterItem>, signatureData: SignatureData) {
        // Signature packs are dropped when signatureData has no data, so with 4 packs of which one
        // is a signature and no data, 3 pages remain.
        this.pasterItems = ArrayList(pasterItems.filter {
            it.showType != StickerPackType.SIGNATURE || signatureData.data != null
        })
        val fragments = ArrayList<KtBaseStickerFragment<*>>()
        for (paster in this.pasterItems!!) {
            when (paster.showType) {
                StickerPackType.SIGNATURE -> {
                    val fragment =
                        StickerSignatureFragment.newInstance(paster, signatureData)
                    fragment.setOnStickerClickListener(stickerClickListener)
                    fragments.add(fragment)
                }
                StickerPackType.FAVORITES -> {
                    val fragment =
                        StickerFavoriteFragment.newInstance(paster)
                    fragment.setOnStickerClickListener(stickerClickListener)
                    fragments.add(fragment)
                }
                StickerPackType.LIBRARY -> {
                    // Library packs without data get an empty PasterItemData with empty Pasters,
                    // so bindItemInfo can read data.pasters without a null check.
                    if (paster.data == null) {
                        paster.data =
                            PasterItemData().apply { this.pasters = Pasters() }
                    }
                    val fragment =
                        StickerLibraryFragment.newInstance(paster)
                    fragment.setOnStickerClickListener(stickerClickListener)
                    fragments.add(fragment)
                }
                else -> {
                    val fragment =
                        StickerListFragment.newInstance(paster)
                    fragment.setOnStickerClickListener(stickerClickListener)
                    fragments.add(fragment)
                }
            }
        }
        adapter = StickerFragmentStateAdapter(fragments, this)
        binding.viewPager.adapter = adapter
        // Keeps every page alive. For example, 5 pages give a limit of 4, while 1 page is raised
        // to 1 because the pager does not accept 0.
        binding.viewPager.offscreenPageLimit = (fragments.size - 1).coerceAtLeast(1)
        // Expects at least one pack to remain after filtering, since the header is bound from
        // index 0.
        bindItemInfo(this.pasterItems!![0])
    }

    /**
     * Inserts a new list pack at the front, or just after a leading signature page, and does
     * nothing before setItems has run.
     */
    fun addPaster(data: PasterItemData) {
        val items = this.pasterItems
        val adapter = this.adapter
        if (items.isNullOrEmpty() || adapter == null) {
            return
        }
        val paster = PasterItem()
        paster.data = data
        val fragment = StickerListFragment.newInstance(paster)
        fragment.setOnStickerClickListener(stickerClickListener)
        val curItem = items[currentPosition]
        if (items[0].showType == StickerPackType.SIGNATURE) {
            items.add(1, paster)
            adapter.insert(1, fragment)
        } else {
            items.add(0, paster)
            adapter.insert(0, fragment)
        }
        // Restores the page that was showing by matching its data id. For example, with a
        // signature at 0 and the current page at 2, the insert at 1 shifts that pack to 3, so
        // currentPosition becomes 3.
        for ((index, paster1) in items.withIndex()) {
            if (paster1.data.id == curItem.data.id) {
                currentPosition = index
                break
            }
        }
        binding.viewPager.setCurrentItem(currentPosition, false)
    }

    /**
     * Acts only on signature pages inside the list's bounds: status "unlock" shows the guide,
     * "lock" asks the fragment to show its lock dialog once, and any other status does nothing.
     */
    private fun handleSignatureState(curPosition: Int) {
        val pasterItems = this.pasterItems
        if (pasterItems.isNullOrEmpty()) {
            return
        }
        if (curPosition >= pasterItems.size) {
            return
        }
        val pasterItem = pasterItems[curPosition]
        if (pasterItem.showType != StickerPackType.SIGNATURE) {
            return
        }
        // 加个签提示
        val server = pasterItem.data.pasters.status
        if ("unlock" == server) {
            showSignGuide()
        } else if ("lock" == server) {
            val fragment = adapter!!.getItemFragment(curPosition)
            if (pasterItem.showType === StickerPackType.SIGNATURE && fragment is StickerSignatureFragment) {
                fragment.showLockDialogOnce()
            }
        }
    }


    fun showSignGuide() {
        // The stored "change_signature_name" flag makes the guide appear at most once; it is set
        // only after the popup is actually shown.
        if (LocalDataPrvdr.getBoolean("change_signature_name"))
            return
        if (signGuidePop == null)
            signGuidePop = SignGuidePop(context!!)
        if (signGuidePop!!.isShowing)
            return
        context ?: return
        signGuidePop!!.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        signGuidePop!!.setBackgroundColor(
            ContextCompat.getColor(
                context!!, R.color.transparent
            )
        )
        // Anchored to the pack name, bottom-centered and with a transparent background.
        signGuidePop!!.showPopupWindow(binding.stickerPackageName)
        LocalDataPrvdr.set("change_signature_name", true)
    }

    /**
     * Stored here and handed to each child fragment as setItems or addPaster creates it; changing
     * it later does not reach fragments already created.
     */
    fun setOnStickerClickListener(listener: OnStickerClickListener?) {
        this.stickerClickListener = listener
    }

    fun setOnStickerContainerListener(listener: OnStickerContainerListener) {
        this.containerListener = listener
    }

    companion object FACTORY {
        const val EXTRA_KEY_FRAME_PIC = "extra_key_frame_pic"

        @JvmStatic
        fun create(frameFile: File): StickerContainerFragment {
            return StickerContainerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_KEY_FRAME_PIC, frameFile)
                }
            }
        }
    }
}
