package com.quaronia.main.videoeditor.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.toast.Toaster
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.databinding.FragmentStickerSignatureBinding
import com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment_
import com.quaronia.main.videoeditor.api.VideoEditApi
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.SignatureData
import com.quaronia.main.videoeditor.bean.StickerItemWrapper
import com.quaronia.main.videoeditor.utils.StickerDownloader
import com.quaronia.main.videoeditor.views.dialog.SignatureLockDialog
import com.quaronia.utils.NetworkUtils
import com.quaronia.utils.storage.LocalDataPrvdr
import java.util.regex.Pattern

/***
 * 签名fragment
 */
class StickerSignatureFragment : KtBaseStickerFragment<FragmentStickerSignatureBinding>(R.layout.fragment_sticker_signature) {

    /**
     * Both are read from the arguments; signatureData is replaced again by each successful fetch.
     */
    private var paster: PasterListData.PasterItem? = null
    private var signatureData: SignatureData? = null

    private var signatureLockDialog: SignatureLockDialog? = null

    /**
     *  缓存签名贴纸
     */
    private fun cachePasters(data: SignatureData) {
        val signatures = data.data ?: return
        // The `?.isNullOrEmpty() == false` chain is true only for a non-null, non-empty list; a
        // null anywhere in the chain yields null, which is not false.
        if (signatures.newestPasters?.pasters?.subPasters?.isNullOrEmpty() == false) {
            StickerDownloader.instance.downloadStickers(signatures.newestPasters.pasters.subPasters)
        }
        if (signatures.allPasters?.isNullOrEmpty() == false) {
            StickerDownloader.instance.downloadStickers(signatures.allPasters)
        }
        if (signatures.recentlyUsed?.isNullOrEmpty() == false) {
            StickerDownloader.instance.downloadStickers(signatures.recentlyUsed)
        }
    }

    /**
     * 加载获取到的数据
     */
    private fun loadArguments() {
        arguments?.apply {
            paster = getParcelable(pasterExtraKey)
            signatureData = getParcelable(signatureExtraKey)
        }
        // Nothing is cached or shown unless both arguments are present.
        if (paster == null || signatureData == null) {
            return
        }
        // Downloads start before the list is built, so the stickers are fetched as early as
        // possible.
        cachePasters(signatureData!!)
        showSignatureList(signatureData!!)
    }


    /***
     * 展示签名列表
     */
    private fun showSignatureList(data: SignatureData) {
        val result = data.data ?: return
        val manager = layoutManager
        // Each new list starts scrolled to the top.
        manager?.scrollToPositionWithOffset(0, 0)
        //单独的item用来表示签名展示不同的样式
        val items = ArrayList<StickerItemWrapper>()
        //最新签名
        val newestData = result.newestPasters
        // Rows are laid out as itemType 1 for a section header, 0 for a sticker and 2 for
        // watermark text. Order is newest, then recently used, then all. For example, 2 newest
        // with a watermark, 3 recent and 4 in all gives 1+2+1 + 1+3 + 1+4 = 13 rows.
        if (newestData?.pasters?.subPasters?.isNullOrEmpty() == false) {
            StickerItemWrapper().apply {
                state = StickerItemWrapper.StickerItemState().apply { tag = getString(R.string.sg_recent) }
                type = 1
            }.also {
                items.add(it)
            }
            newestData.pasters.subPasters.forEach {
                StickerItemWrapper().apply {
                    item = it
                    type = 0
                }.also {
                    items.add(it)
                }
            }
            if (!TextUtils.isEmpty(newestData.pasters.watermark)) {
                StickerItemWrapper().apply {
                    text = newestData.pasters.watermark
                    type = 2
                }.also {
                    items.add(it)
                }
            }
        }
        //最近使用
        if (result.recentlyUsed?.isNullOrEmpty() == false) {
            StickerItemWrapper().apply {
                state = StickerItemWrapper.StickerItemState().apply { tag = getString(R.string.sg_recent) }
                type = 1
            }.also {
                items.add(it)
            }
            result.recentlyUsed.forEach {
                StickerItemWrapper().apply {
                    item = it
                    type = 0
                }.also {
                    items.add(it)
                }
            }
        }
        // 全部
        if (result.allPasters?.isNullOrEmpty() == false) {
            StickerItemWrapper().apply {
                state = StickerItemWrapper.StickerItemState().apply { tag = getString(R.string.sg_all) }
                type = 1
            }.also {
                items.add(it)
            }
            result.allPasters.forEach {
                StickerItemWrapper().apply {
                    item = it
                    type = 0
                }.also {
                    items.add(it)
                }
            }
        }
        // Replaces the whole list rather than appending to it.
        adapter?.setNewInstance(items)
    }

    /**
     * 请求签名贴纸数据
     */
    fun uploadSignature(name: String, type: String) {
        // The subscription is bound to this fragment's lifecycle. Type "1" comes from the input
        // dialog and "0" from the lock dialog.
        VideoEditApi.instance
                .fetchSignature(name, type)
                .compose(RxHelper.observableTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe(object : BaseObserver<SignatureData>() {
                    override fun onSuccess(data: SignatureData?) {
                        // A null response keeps the current data and list.
                        if (data == null) return
                        signatureData = data
                        cachePasters(data)
                        showSignatureList(data)
                    }
                })
    }

    //展示签名输入框
    fun showSignatureInputDialog() {
        DialogEditTextFragment_.builder().build().apply {
            setTitle(this@StickerSignatureFragment.getString(R.string.set_signature))
            setHint(this@StickerSignatureFragment.getString(R.string.set_signature_hint))
            // The limit of 12 matches the upper bound of the name pattern.
            setMaxLength(12)
            setNullNotValid(true)
            setMaxLines(1)
            setPositiveOnClickListener { _ ->
                if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
                    dismissAllowingStateLoss()
                    return@setPositiveOnClickListener
                }
                // Throws if the dialog has no input text.
                val nameText = inputText!!
                // The name may contain only ASCII letters and dots, 1 to 12 of them; "A.Lee"
                // passes, while "Ann Lee" (space) and "ab1" (digit) fail and show a toast.
                if (nameText.trim().isNotEmpty() && Pattern.compile("^[A-Za-z.]{1,12}$").matcher(nameText).find()) {
                    dismissAllowingStateLoss()
                    uploadSignature(nameText, "1")
                } else {
                    Toaster.show(R.string.open_sg_input_error)
                }
            }
            setNegativeOnClickListener {
                dismissAllowingStateLoss()
            }
        }.also {
            // Throws if the fragment is not attached to a fragment manager.
            it.show(fragmentManager!!, "showChangeDialog")
        }
    }


    /**
     * 确认签名，签名贴纸锁定则弹出锁定弹窗，状态为unlock则弹出输入框
     */
    fun handleSignatureAction() {
        if (signatureData == null || TextUtils.isEmpty(signatureData!!.status)) {
            return
        }
        // Any status other than "lock" or "unlock" does nothing.
        when (signatureData!!.status) {
            "lock" -> {
                //弹出签名锁定弹窗
                if (signatureLockDialog != null && !signatureLockDialog!!.isShowing) {
                    signatureLockDialog!!.showDialog(requireFragmentManager())
                }
            }
            "unlock" -> showSignatureInputDialog()
        }
    }

    /**
     * 显示加锁弹窗
     */
    fun showLockDialogOnce() {
        // The stored flag is set only after the dialog is actually shown, so an attempt while the
        // dialog is missing or already open does not use up the single showing.
        val hasShow = LocalDataPrvdr.getBoolean("show_sg_lock_dialog", false)
        if (hasShow) {
            return
        }
        if (signatureLockDialog != null && !signatureLockDialog!!.isShowing) {
            signatureLockDialog!!.showDialog(requireFragmentManager())
            LocalDataPrvdr.set("show_sg_lock_dialog", true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter?.apply {
            setOnItemClickListener { adapter, view, position ->
                if (this@StickerSignatureFragment.adapter != null && signatureData != null && this.getItem(position).itemType == 0) {
                    //被锁定
                    if ("lock" == signatureData!!.status) {
                        if (signatureLockDialog != null && !signatureLockDialog!!.isShowing) {
                            signatureLockDialog!!.showDialog(requireFragmentManager())
                        }
                    } else {
                        clickPaster(this.getItem(position).item)
                    }
                }
            }
            setOnItemLongClickListener { adapter, view, position ->
                val data = this.getItem(position)
                if (data.itemType == 0) {
                    showStickerMenu(data.item, view)
                }
                true
            }
        }
        binding.recyclerView.apply {
            // No item animator, so list replacements are not animated.
            itemAnimator = null
            addItemDecoration(this@StickerSignatureFragment.adapter!!.getItemDecoration())
            layoutManager = this@StickerSignatureFragment.layoutManager
            adapter = this@StickerSignatureFragment.adapter
        }
        // Created anew with each view. Until then, the lock-dialog paths do nothing because the
        // field is null.
        signatureLockDialog = SignatureLockDialog.newInstance("video").apply {
            setListener(object : SignatureLockDialog.Listener {
                override fun onSignatureConfirmed(name: String) {
                    // When offline, confirming does nothing.
                    if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
                        return
                    }
                    this@StickerSignatureFragment.uploadSignature(name, "0")
                }
            })
        }
        // Runs after the adapter, layout manager and lock dialog are set up.
        loadArguments()
    }

    override fun createBinding(view: View): FragmentStickerSignatureBinding {
        return FragmentStickerSignatureBinding.bind(view)
    }

    //伴生对象
    companion object {
        /**
         * Both keys must match what newInstance writes into the arguments.
         */
        const val pasterExtraKey = "extra_key_paster"
        const val signatureExtraKey = "extra_key_signature"

        /**
         * 工厂方法，用于创建一个签名贴纸列表
         */
        @JvmStatic
        fun newInstance(paster: PasterListData.PasterItem, signatureData: SignatureData): StickerSignatureFragment {
            return StickerSignatureFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(pasterExtraKey, paster)
                    it.putParcelable(signatureExtraKey, signatureData)
                }
            }
        }
    }
}
