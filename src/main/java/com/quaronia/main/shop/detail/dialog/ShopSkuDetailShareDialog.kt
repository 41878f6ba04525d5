/*
 * Shows a full-screen sheet that shares one product as a rendered image to Weibo, WeChat Moments
 * or WeChat contacts, or saves it to the gallery. The caller creates it with newInstance and must
 * call setShareData before the view is created. onViewCreated then sets the card text and title by
 * intention type, may show an open-push prompt that hides itself after 10 seconds, and fetches
 * SkuShareInfo, which fills shareInfo and replaces skuDetail. A channel tap logs analytics and
 * asks outsideContainer to populate for that channel. Its load listener then calls the matching
 * share or save method, which renders the container to an image and hands a ShareRequest to
 * ShareRouter, with shareCallback reporting the result.
 */
package com.quaronia.main.shop.detail.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.data.enumerable.ShareAction
import com.quaronia.common.data.enumerable.ShareConfig
import com.quaronia.common.data.enumerable.ShareType
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.share.enumerable.ShareChannelType
import com.quaronia.common.share.enumerable.ShareRequest
import com.quaronia.common.share.interfaces.ShareActor
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.enumerable.SkuShareInfo
import com.quaronia.main.data.enumerable.SkuShareInfo.IntentionType
import com.quaronia.main.databinding.DialogShoeWithrawShareBinding
import com.quaronia.main.helpers.utils.PermissionUtils
import com.quaronia.main.helpers.utils.ShareImageHelper
import com.quaronia.main.helpers.utils.StatHelper
import com.quaronia.main.settings.activities.BindWeiboAccountActivity
import com.quaronia.main.settings.activities.SkuSettingActivity_
import com.quaronia.main.share.ShareRouter
import com.quaronia.main.share.utils.WXShareHelper
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.MediaPermissionUtils
import com.quaronia.main.views.SkuShareContainerOutsideView
import com.quaronia.main.views.ToastUtils
import com.quaronia.main.views.dialog.PermissionRationaleDialog
import com.quaronia.main.views.pop.PushOpenPop
import com.quaronia.utils.storage.LocalDataPrvdr
import app.account.AccountRepository
import app.error.ApiErrorToaster
import args.setSingleClick
import push.NotificationHelper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ShopSkuDetailShareDialog :
    KtBaseVBDialogFragment<DialogShoeWithrawShareBinding>(R.layout.dialog_shoe_withraw_share) {

    /**
     * Holds the auto-hide timer's subscription so either push-prompt button can cancel it after
     * hiding the prompt itself.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Stays null until loadShareInfo succeeds. Every channel tap returns after logging while it is
     * null, so nothing is rendered or shared before the request completes.
     */
    private var shareInfo: SkuShareInfo? = null

    /**
     * Set first by setShareData, then overwritten by the skuDetail inside the fetched
     * SkuShareInfo. Its id is sent in the share-info request and as goods_id in analytics.
     */
    private var skuDetail: SkuDetail? = null

    /**
     * Sent to getSkuShareInfo. setShareData maps Owned, Wanted and NONE to "owned", "wanted" and
     * "share"; loadShareInfo sends no request when it is empty.
     */
    private var shareSource: String = "share"

    /**
     * Chooses the card text, the title visibility, the analytics "from" value, and whether the
     * push prompt may appear.
     */
    private var intentionType: IntentionType = IntentionType.NONE

    /**
     * Read only for Owned and Wanted; for NONE the title is always hidden.
     */
    private var showTitle: Boolean = true

    // 当前选择的分享渠道索引
    @Volatile
    private var selectedChannelIndex = -1

    // 渠道索引常量
    private val channelIndices = intArrayOf(0, 1, 2)

    override fun createBinding(view: View): DialogShoeWithrawShareBinding {
        return DialogShoeWithrawShareBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window fills the whole screen, so the root layout is full screen too, and a tap on
        // it dismisses the dialog.
        config.setAnimations(R.style.anim_menu_bottombar)
        config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        config.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        config.setDimAmount(0.9f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss is used so dismissing does not throw when the host's state has
        // already been saved.
        binding.btnCancel.setSingleClick { dismissAllowingStateLoss() }
        binding.rlSkuShareDialogRoot.setSingleClick { dismissAllowingStateLoss() }
        // Opens the settings screen. If system notifications are off, it also enables them and
        // reports the setting "one_click_notice_witch" as "yes"; the result of that request is not
        // handled.
        binding.btnToOpen.setSingleClick {
            startActivity(
                Intent(
                    context,
                    SkuSettingActivity_::class.java
                )
            )

            if (!NotificationHelper.isEnabled(context)) {
                NotificationHelper.enable(context)

                AccountRepository.getInstance().modifySetting(
                    "one_click_notice_witch",
                    "yes"
                ).subscribe()
            }
            // Hiding the prompt and disposing the timer together keeps the timer from acting on a
            // prompt the user already dealt with.
            binding.llOpenPush.visibility = View.GONE
            timerDisposable?.dispose()
        }
        binding.btnIgnore.setSingleClick {
            binding.llOpenPush.visibility = View.GONE
            timerDisposable?.dispose()
        }
        // The channel index is set and the tap is logged before the null check, so analytics
        // record taps made before share info has loaded. populate renders the card for WEIBO, and
        // the result comes back through the LoadListener below.
        binding.tvWeibo.setSingleClick {
            // 设置选择的渠道索引
            selectedChannelIndex = channelIndices[0]
            logShareEvent("weibo")
            if (shareInfo == null) {
                return@setSingleClick
            }

            binding.outsideContainer.populate(
                skuDetail,
                shareInfo,
                intentionType,
                shareInfo!!.ownedCnt,
                shareInfo!!.wantedCnt,
                ShareChannelType.WEIBO
            )
        }
        binding.tvWechatMoment.setSingleClick {
            // 设置选择的渠道索引
            selectedChannelIndex = channelIndices[1]
            logShareEvent("wechat_moment")
            if (shareInfo == null) {
                return@setSingleClick
            }

            binding.outsideContainer.populate(
                skuDetail,
                shareInfo,
                intentionType,
                shareInfo!!.ownedCnt,
                shareInfo!!.wantedCnt,
                ShareChannelType.WECHAT_MOMENT
            )
        }
        binding.tvWechat.setSingleClick {
            // 设置选择的渠道索引
            selectedChannelIndex = channelIndices[2]
            logShareEvent("wechat")
            if (shareInfo == null) {
                return@setSingleClick
            }

            binding.outsideContainer.populate(
                skuDetail,
                shareInfo,
                intentionType,
                shareInfo!!.ownedCnt,
                shareInfo!!.wantedCnt,
                ShareChannelType.WECHAT_CONTACTS
            )
        }
        // Saving leaves selectedChannelIndex unchanged. Its success is logged directly in
        // saveImageToGallery, not through shareCallback.
        binding.tvSaveLocal.setSingleClick {
            logShareEvent("local")
            if (shareInfo == null) {
                return@setSingleClick
            }

            binding.outsideContainer.populate(
                skuDetail,
                shareInfo,
                intentionType,
                shareInfo!!.ownedCnt,
                shareInfo!!.wantedCnt,
                ShareChannelType.DOWNLOAD
            )
        }
        // Once outsideContainer finishes loading for a channel, this routes to the matching share
        // or save method; any other channel type is ignored. A load failure shows save_error for
        // DOWNLOAD and share_error for every other type.
        binding.outsideContainer.setLoadListener(object : SkuShareContainerOutsideView.LoadListener {
            override fun onLoadSuccess(type: ShareChannelType) {
                when (type) {
                    ShareChannelType.WECHAT_CONTACTS -> shareToWechatContacts()
                    ShareChannelType.WECHAT_MOMENT -> shareToWechatMoment()
                    ShareChannelType.WEIBO -> shareToWeibo()
                    ShareChannelType.DOWNLOAD -> requestStoragePermissionAndSave() // 申请存储权限
                    else -> {}
                }
            }

            override fun onLoadFailed(type: ShareChannelType) {
                if (type == ShareChannelType.DOWNLOAD) {
                    Toaster.show(R.string.save_error)
                } else {
                    Toaster.show(R.string.share_error)
                }
            }
        })

        // NONE reuses the owned text and always hides the title. Owned and Wanted hide it only
        // when showTitle is false. For example, Wanted with showTitle true shows the wanted text
        // and a visible title.
        when (intentionType) {
            IntentionType.Owned -> {
                binding.cardShareText.text = getString(R.string.share_owned_good_text)
                binding.tvTitle.visibility = if (showTitle == false) View.GONE else View.VISIBLE
            }
            IntentionType.Wanted -> {
                binding.cardShareText.text = getString(R.string.share_wanted_good_text)
                binding.tvTitle.visibility = if (showTitle == false) View.GONE else View.VISIBLE
            }
            IntentionType.NONE -> {
                binding.cardShareText.text = getString(R.string.share_owned_good_text)
                binding.tvTitle.visibility = View.GONE
            }
        }

        // Both calls read intentionType and skuDetail. If setShareData was not called, the
        // defaults NONE and null mean no prompt is shown and no request is sent.
        startOpenPushTimer()
        loadShareInfo()
    }

    /**
     * Supplies the "from" value for both analytics events, one fixed string per intention type.
     */
    private fun getIntentionSource(): String {
        return when (intentionType) {
            IntentionType.Owned -> "i_have"
            IntentionType.Wanted -> "i_want"
            IntentionType.NONE -> "goods_detail"
        }
    }

    /**
     * Returns without a request when skuDetail is null or shareSource is empty. The call is bound
     * to this fragment's lifecycle through RxHelper.bindLifecycle. On failure a network error is
     * shown and shareInfo stays null, so later channel taps only log analytics.
     */
    private fun loadShareInfo() {
        // 获取分享信息
        if (skuDetail == null || this.shareSource.isEmpty()) {
            return
        }
        ShopRepository.getInstance()
            .getSkuShareInfo(skuDetail!!.id.toString(), this.shareSource, null)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<SkuShareInfo>() {
                override fun onSuccess(data: SkuShareInfo) {
                    applyShareInfo (data)
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }
            })
    }

    /**
     * Sends "goods_share" and skips null or empty names. For example, tapping Weibo in a Wanted
     * dialog for product 42 sends function_tapped=weibo, from=i_want, goods_id=42; goods_id is
     * empty when skuDetail is null.
     */
    private fun logShareEvent(functionTapped: String?) {
        if (functionTapped.isNullOrEmpty()) {
            return
        }

        val params = HashMap<String, String>().apply {
            put("function_tapped", functionTapped)
            put("from", getIntentionSource())
            put("goods_id", skuDetail?.id?.toString() ?: "")
        }

        NiceLogAgent.onActionEventByWorker(context, "goods_share", params)
    }

    /**
     * Resets the index before the empty check, so a later success report without a new tap no
     * longer matches in shareCallback and is not logged twice.
     */
    private fun logShareSuccessEvent(functionTapped: String?) {
        // 重置选择状态后记录分享成功事件
        selectedChannelIndex = -1

        if (functionTapped.isNullOrEmpty()) {
            return
        }

        val params = HashMap<String, String>().apply {
            put("function_tapped", functionTapped)
            put("from", getIntentionSource())
            put("goods_id", skuDetail?.id?.toString() ?: "")
        }

        NiceLogAgent.onActionEventByWorker(context, "goods_share_success", params)
    }

    /**
     * Renders outsideContainer to a picture. On success it logs "local", shows a toast and closes
     * the dialog. On error it only shows a toast, leaving the dialog open for another try.
     */
    private fun saveImageToGallery() {
        ShareImageHelper.generateSharePic(true, binding.outsideContainer, object : ShareImageHelper.SaveCallback {
            override fun onSuccess(uri: Uri) {
                logShareSuccessEvent("local")
                ToastUtils.show(R.string.save_success)
                dismissAllowingStateLoss()
            }

            override fun onError() { Toaster.show(R.string.save_error) }
        })
    }

    private fun showAppNotInstalledToast(channelName: String) {
        // The app_not_installed string must contain one format placeholder, which is filled with
        // the channel name.
        val message = String.format(getString(R.string.app_not_installed), channelName)
        Toaster.show(message)
    }

    // 申请存储权限并保存
    private fun requestStoragePermissionAndSave() {
        // Returns when the fragment is not attached. With write permission it saves at once.
        // Otherwise a rationale dialog comes first, and the system request is made only after the
        // user confirms. A grant then saves; a denial shows the denied-permission dialog.
        val activity = activity ?: return

        if (MediaPermissionUtils.hasWriteStoragePermission(activity)) {
            saveImageToGallery()
        } else {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionUtils.showPermissionRationale(requireActivity(), permissions,
                object : PermissionRationaleDialog.OnPermissionDialogListener {
                    override fun onConfirm() {
                        MediaPermissionUtils.requestStoragePermission(requireActivity(),
                            object : OnPermissionCallback {
                                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                    PermissionUtils.showPermissionDeniedDialog(
                                        requireActivity(),
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    )
                                }
                                override fun onGranted(permissions: List<String>, doNotAskAgain: Boolean) {
                                    saveImageToGallery()
                                }
                            })
                    }
                })
        }
    }

    /**
     * Without a stored, non-empty "weibo_token", it opens the bind-account screen and stops, so
     * the user must tap Weibo again after binding. Otherwise it renders the card to an image,
     * copies the WEIBO request with that image, attaches a photo-sync ShareConfig, and routes it
     * to ShareRouter with shareCallback.
     */
    private fun shareToWeibo() {
        try {
            if (LocalDataPrvdr.get("weibo_token").isNullOrEmpty()) {
                val intent = Intent(activity, BindWeiboAccountActivity::class.java)
                activity?.startActivity(intent)
                return
            }

            val info = shareInfo ?: return

            val request = info.shareRequests[ShareChannelType.WEIBO]
            ShareImageHelper.shareSharePic(
                binding.outsideContainer,
                object : ShareImageHelper.SaveCallback {
                    override fun onSuccess(uri: Uri) {
                        val shareRequest: ShareRequest = ShareRequest.builder(request)
                            .image(uri)
                            .get()
                        val shareChannel: ShareChannelType = ShareChannelType.WEIBO
                        shareRequest.shareConfig = ShareConfig.getInstance(
                            shareChannel.raw,
                            ShareAction.SYNC_PHOTO.toString(),
                            ShareType.PHOTO.raw
                        )
                        ShareRouter.getInstance().share(shareChannel, shareRequest, shareCallback)
                    }

                    override fun onError() {
                        Toaster.show(R.string.share_error)
                    }
                })
        } catch (e: Exception) {
            // An exception thrown while starting the share is reported as share_error instead of
            // closing the dialog.
            e.printStackTrace()
            Toaster.show(R.string.share_error)
        }
    }

    /**
     * Stops with an app-not-installed toast when WeChat is missing. The extra content carries
     * SHARE_PHOTO as its URL, "weixin_friend" as its title and the page name from StatHelper as
     * its description, and is passed as a string through extra.
     */
    private fun shareToWechatContacts() {
        try {
            val info = shareInfo ?: return

            if (!WXShareHelper.isWxInstalledWithToast(activity)) {
                showAppNotInstalledToast(getString(R.string.wechat))
                return
            }

            val request =
                info.shareRequests[ShareChannelType.WECHAT_CONTACTS]

            val shareContent = WXShareHelper.ShareContent.builder()
                .setUrl(ShareAction.SHARE_PHOTO.toString())
                .setTitle("weixin_friend")
                .setDescription(StatHelper.getSharePageName(info))
                .build()

            ShareImageHelper.shareSharePic(
                binding.outsideContainer,
                object : ShareImageHelper.SaveCallback {
                    override fun onSuccess(uri: Uri) {
                        // 发送给微信好友
                        val shareRequest: ShareRequest = ShareRequest.builder(request)
                            .title(if (request!!.type == ShareRequest.Type.MINI_PROG) request.text else request.qrTitle)
                            .image(if (request.type == ShareRequest.Type.MINI_PROG) Uri.parse(request.imageUri) else uri)
                            .extra(shareContent.toString())
                            .get()

                        val shareChannel: ShareChannelType = ShareChannelType.WECHAT_CONTACTS
                        shareRequest.shareConfig = ShareConfig.getInstance(
                            shareChannel.raw,
                            ShareAction.SYNC_PHOTO.toString(),
                            ShareType.PHOTO.raw
                        )
                        ShareRouter.getInstance().share(
                            shareChannel,
                            shareRequest,
                            shareCallback
                        )
                    }

                    override fun onError() {
                        Toaster.show(R.string.share_error)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show(R.string.share_error)
        }
    }

    /**
     * Works like the contacts share but with the title "weixin" and no mini-program branch: the
     * rendered image is always used. The shareInfo check happens before the try block.
     */
    private fun shareToWechatMoment() {
        val info = shareInfo ?: return

        try {
            if (!WXShareHelper.isWxInstalledWithToast(activity)) {
                showAppNotInstalledToast(getString(R.string.wechat))
                return
            }

            val request =
                info.shareRequests[ShareChannelType.WECHAT_MOMENT]

            val shareContent = WXShareHelper.ShareContent.builder()
                .setUrl(ShareAction.SHARE_PHOTO.toString())
                .setTitle("weixin")
                .setDescription(StatHelper.getSharePageName(info))
                .build()

            ShareImageHelper.shareSharePic(
                binding.outsideContainer,
                object : ShareImageHelper.SaveCallback {
                    override fun onSuccess(uri: Uri) {
                        // 调用微信分享朋友圈的方法
                        val shareRequest: ShareRequest = ShareRequest.builder(request)
                            .image(uri)
                            .extra(shareContent.toString())
                            .get()
                        val shareChannel: ShareChannelType = ShareChannelType.WECHAT_MOMENT
                        shareRequest.shareConfig = ShareConfig.getInstance(
                            shareChannel.raw,
                            ShareAction.SYNC_PHOTO.toString(),
                            ShareType.PHOTO.raw
                        )
                        ShareRouter.getInstance().share(shareChannel, shareRequest, shareCallback)
                    }

                    override fun onError() {
                        Toaster.show(R.string.share_error)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show(R.string.share_error)
        }
    }

    /**
     * Shared by all three share methods. On success it logs an event only when the stored index
     * matches the reported channel. For example, a Weibo tap sets index 0; a WEIBO report then
     * logs "weibo" and resets the index to -1. Every success shows a toast and dismisses the
     * dialog. Errors and cancels only show a toast, so the dialog stays open.
     */
    private val shareCallback: ShareActor.ShareActorCallback = object : ShareActor.ShareActorCallback {
        override fun onSuccess(shareChannelType: ShareChannelType, shareRequest: ShareRequest) {
            // 使用预先定义的渠道索引比较
            if (selectedChannelIndex == channelIndices[0] && shareChannelType == ShareChannelType.WEIBO) {
                logShareSuccessEvent("weibo")
            } else if (selectedChannelIndex == channelIndices[1] && shareChannelType == ShareChannelType.WECHAT_MOMENT) {
                logShareSuccessEvent("wechat_moment")
            } else if (selectedChannelIndex == channelIndices[2] && shareChannelType == ShareChannelType.WECHAT_CONTACTS) {
                logShareSuccessEvent("wechat")
            }

            Toaster.show(R.string.share_sucs)
            dismissAllowingStateLoss()
        }

        override fun onError(
            shareChannelType: ShareChannelType,
            shareRequest: ShareRequest,
            e: Throwable
        ) {
            Toaster.show(R.string.share_error)
        }

        override fun onCanceled(
            shareChannelType: ShareChannelType,
            shareRequest: ShareRequest,
            e: Throwable
        ) {
            Toaster.show(R.string.share_cancel)
        }

        override fun onStart(shareChannelType: ShareChannelType, shareRequest: ShareRequest) {
            Toaster.show(R.string.sharing)
        }

        override fun getContext(): Context {
            // requireContext throws if the router asks for a context after this fragment has been
            // detached.
            return requireContext()
        }
    }

    /**
     * Runs only for Wanted, with an attached context, and when PushOpenPop.canShowTransactionPop
     * allows it. The prompt is shown at once and hidden after 10 seconds. The timer is bound to
     * the lifecycle, so it does not fire after the fragment is destroyed.
     */
    private fun startOpenPushTimer() {
        if (intentionType == IntentionType.Wanted && context != null) {
            if (!PushOpenPop.canShowTransactionPop(requireContext())) {
                return
            }
            binding.llOpenPush.visibility = View.VISIBLE
            Single.timer(10, TimeUnit.SECONDS)
                .compose(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe {
                    // 超时后自动隐藏开启推送提示
                    binding.llOpenPush.visibility = View.GONE
                }.also {
                    // Keeps the disposable so btnToOpen and btnIgnore can cancel the pending hide.
                    timerDisposable = it
                }
        }
    }

    /**
     * Stores the fetched info and takes the server's skuDetail in place of the one passed in. It
     * binds only shareContainer; outsideContainer is filled later, per channel, by populate.
     */
    private fun applyShareInfo(data: SkuShareInfo) {
        shareInfo = data
        skuDetail = data.skuDetail
        binding.shareContainer.bindDetail(skuDetail, intentionType)
    }

    /**
     * Must be called after newInstance and before the view is created, because onViewCreated reads
     * these fields. The values live only in fields and are not put into arguments. For example,
     * Wanted sets shareSource to "wanted".
     */
    fun setShareData(skuDetail: SkuDetail, type: IntentionType, showTitle: Boolean) {
        this.skuDetail = skuDetail
        this.intentionType = type
        this.showTitle = showTitle
        this.shareSource = when (type) {
            IntentionType.Owned -> "owned"
            IntentionType.Wanted -> "wanted"
            IntentionType.NONE -> "share"
        }
    }

    /**
     * newInstance attaches an empty arguments bundle; all share data comes only through
     * setShareData.
     */
    companion object Factory {
        private const val TAG = "ShopSkuDetailShareDialog"

        @JvmStatic
        fun newInstance(): ShopSkuDetailShareDialog {
            val args = Bundle()
            val fragment = ShopSkuDetailShareDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
