/*
 * Shows a full-screen bottom dialog that turns an owned SKU into a picture and shares it to Weibo,
 * WeChat Moments or WeChat contacts, or saves it to the album. configure() supplies the SKU, then
 * onViewCreated wires the buttons and fetchShareInfo loads SkuShareInfo, which bindShareInfo
 * stores and pushes into both containers. Each share path renders outsideContainer into an image
 * with ShareImageHelper.prepareOwnSharePic, builds a ShareRequest from that channel's template in
 * skuShareInfo, and passes it to ShareRouter together with shareCallback. sharePlatform remembers
 * the tapped button so that the callback counts a success only when the reported channel matches
 * it.
 */
package com.quaronia.main.shop.views.ownshare

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams
import app.error.ApiErrorToaster
import args.setSingleClick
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
import com.quaronia.main.databinding.DialogSkuOwnShareBinding
import com.quaronia.main.helpers.utils.PermissionUtils
import com.quaronia.main.helpers.utils.ShareImageHelper
import com.quaronia.main.helpers.utils.StatHelper
import com.quaronia.main.settings.activities.BindWeiboAccountActivity
import com.quaronia.main.share.ShareRouter
import com.quaronia.main.share.utils.WXShareHelper
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.MediaPermissionUtils
import com.quaronia.main.views.dialog.PermissionRationaleDialog
import com.quaronia.utils.storage.LocalDataPrvdr
import java.util.HashMap

/**
 * The dialog is created through newInstance() and filled through configure(), and it keeps all of
 * its state in fields.
 */
class SkuOwnShareDialog :
    KtBaseVBDialogFragment<DialogSkuOwnShareBinding>(R.layout.dialog_sku_own_share) {

    /**
     * This starts as the value given to configure(). After the fetch succeeds it is replaced by
     * the server's copy, and the configured extra is carried over. It supplies goods_id for both
     * analytics events.
     */
    private var skuDetail: SkuDetail? = null
    /**
     * This stays null until fetchShareInfo succeeds. While it is null, every share method returns
     * at once, so only the tap is logged.
     */
    private var skuShareInfo: SkuShareInfo? = null
    /**
     * It is passed unchanged as the third argument of getSkuShareInfo.
     */
    private var shareSource: String? = null
    /**
     * It is read only once, in onViewCreated, so configure() must run before the view is created
     * to have any effect on the title.
     */
    private var titleVisible: Boolean = true

    // 0 分享微博 1 分享朋友圈 2 分享微信
    private val platformCodes = intArrayOf(
        0,
        1,
        2
    )

    /**
     * It holds one of platformCodes, or -1 when no share is pending. A tap sets it, onSuccess
     * compares it, and logShareSuccess and onSuccess reset it. Example: tapping Moments sets it to
     * 1, so a WECHAT_MOMENT success logs "wechat_moment" and clears it to -1, and a second success
     * then logs nothing.
     */
    @Volatile
    private var sharePlatform: Int = -1

    /**
     * It is nullable so that onDismiss can drop it. ShareRouter receives whatever value the field
     * holds when share() is called.
     */
    private var shareCallback: ShareActor.ShareActorCallback? = object :
        ShareActor.ShareActorCallback {
        override fun onStart(shareChannelType: ShareChannelType, shareRequest: ShareRequest) {
            Toaster.show(R.string.sharing)
        }

        // A success is logged only when both the stored button code and the reported channel
        // agree. Because sharePlatform holds a single value, at most one branch can match.
        override fun onSuccess(shareChannelType: ShareChannelType, shareRequest: ShareRequest) {
            if (sharePlatform == platformCodes[0] && shareChannelType == ShareChannelType.WEIBO) {
                logShareSuccess("weibo")
            }
            if (sharePlatform == platformCodes[1] && shareChannelType == ShareChannelType.WECHAT_MOMENT) {
                logShareSuccess("wechat_moment")
            }

            if (sharePlatform == platformCodes[2] && shareChannelType == ShareChannelType.WECHAT_CONTACTS) {
                logShareSuccess("wechat")
            }
            Toaster.show(R.string.share_sucs)
            // The result comes while the share app covers the page (its state saved), where dismiss() throws.
            dismissAllowingStateLoss()
            // This also clears the code when no branch matched, for example when the channel
            // differs from the tapped button.
            sharePlatform = -1
        }

        override fun onCanceled(
            shareChannelType: ShareChannelType,
            shareRequest: ShareRequest,
            throwable: Throwable
        ) {
            Toaster.show(R.string.share_cancel)
        }

        override fun onError(
            shareChannelType: ShareChannelType,
            shareRequest: ShareRequest,
            throwable: Throwable
        ) {
            Toaster.show(R.string.share_error)
        }

        override fun getContext(): Context {
            // requireActivity() throws if the fragment is no longer attached when the router asks
            // for a context.
            return requireActivity()
        }

    }

    /**
     * Call this before the dialog is shown. newInstance() leaves the arguments empty, so these
     * fields are the only input.
     */
    fun configure(
        skuDetail: SkuDetail,
        showTitle: Boolean,
        shareSource: String?
    ) {
        this.skuDetail = skuDetail
        this.titleVisible = showTitle
        this.shareSource = shareSource
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These settings apply the bottom-bar animation style, fill the whole screen and set a 0.9
        // dim behind the dialog.
        config.setStyle(R.style.anim_menu_bottombar)
        config.setWidth(LayoutParams.MATCH_PARENT)
        config.setHeight(LayoutParams.MATCH_PARENT)
        config.setDimAmount(0.9f)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Once this is cleared, any later share call hands ShareRouter a null callback.
        shareCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setSingleClick {
            dismissAllowingStateLoss()
        }

        // The root view fills the screen, so a tap on it outside the inner views closes the
        // dialog.
        binding.rlSkuShareDialogRoot.setSingleClick {
            dismissAllowingStateLoss()
        }

        // 点击分享微博
        binding.tvWeibo.setSingleClick {
            sharePlatform = platformCodes[0]
            // The channel is set on the container before the share call because that same
            // container is rendered into the shared picture.
            binding.outsideContainer.setSharePlatform(ShareChannelType.WEIBO)
            shareWeibo()
            logShareTapped("weibo")
        }

        // 点击分享朋友圈
        binding.tvWechatMoment.setSingleClick {
            sharePlatform = platformCodes[1]
            binding.outsideContainer.setSharePlatform(ShareChannelType.WECHAT_MOMENT)
            shareWechatMoment()
            logShareTapped("wechat_moment")
        }

        // 点击分享微信
        binding.tvWechat.setSingleClick {
            sharePlatform = platformCodes[2]
            binding.outsideContainer.setSharePlatform(ShareChannelType.WECHAT_CONTACTS)
            shareWechat()
            logShareTapped("wechat")
        }

        // 点击保存本地
        binding.tvSaveLocal.setSingleClick {
            // Saving sets no sharePlatform, because its success is logged directly inside
            // saveToAlbum.
            binding.outsideContainer.setSharePlatform(ShareChannelType.DOWNLOAD)
            checkPermissionAndSave()
            logShareTapped("local")
        }

        binding.tvTitle.visibility = if (titleVisible) View.VISIBLE else View.GONE

        // This runs after the listeners are attached, so taps made before the response arrives
        // reach share methods that find skuShareInfo still null.
        fetchShareInfo()
    }

    override fun createBinding(contentView: View): DialogSkuOwnShareBinding {
        return DialogSkuOwnShareBinding.bind(contentView)
    }

    private fun fetchShareInfo() {
        // If configure() was never called, nothing loads and all share buttons stay inert.
        val skuDetail = skuDetail ?: return
        // The "owned" argument is fixed here, and the subscription is bound to this fragment's
        // lifecycle through RxHelper.
        ShopRepository.getInstance().getSkuShareInfo(skuDetail.id.toString(), "owned", shareSource)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<SkuShareInfo>() {
                override fun onSuccess(data: SkuShareInfo) {
                    bindShareInfo(data)
                }

                override fun onFailed(e: ApiException) {
                    // On failure skuShareInfo stays null, so the share buttons do nothing apart
                    // from logging the tap.
                    ApiErrorToaster.showNetworkError(e)
                }
            })
    }

    private fun saveToAlbum() {
        // This passes true, while every share path passes false, for the same outsideContainer.
        ShareImageHelper.prepareOwnSharePic(
            true,
            binding.outsideContainer,
            object : ShareImageHelper.SaveCallback {
                override fun onSuccess(image: Uri) {
                    logShareSuccess("local")
                    Toaster.show(R.string.save_success)
                    dismissAllowingStateLoss()
                }

                override fun onError() {
                    Toaster.show(R.string.save_error)
                }
            })
    }

    private fun showAppNotInstalledToast(shareName: String) {
        val tips = getString(R.string.app_not_installed)
        // app_not_installed is a format string, and its placeholder is filled with shareName.
        Toaster.show(String.format(tips, shareName))
    }

    private fun shareWechat() {
        if (skuShareInfo == null) return
        try {
            // When this check returns false, the else branch shows the app-not-installed toast
            // with the WeChat name.
            if (WXShareHelper.isWxInstalledWithToast(activity)) {
                val infoCopy = skuShareInfo!!
                val shareRequest =
                    infoCopy.shareRequests[ShareChannelType.WECHAT_CONTACTS]
                // The ShareContent is attached to the request as a string through extra(). Its
                // title is "weixin_friend" here and "weixin" for Moments.
                val shareContent = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin_friend")
                    .setDescription(StatHelper.getSharePageName(skuShareInfo))
                    .build()
                ShareImageHelper.prepareOwnSharePic(
                    false,
                    binding.outsideContainer,
                    object : ShareImageHelper.SaveCallback {
                        override fun onSuccess(image: Uri) {
                            // For a MINI_PROG request, the title comes from text and the image
                            // from the server's imageUri, so the rendered picture goes unused. For
                            // any other type, qrTitle and the rendered image are used instead.
                            val shareRequest = ShareRequest.builder(shareRequest)
                                .title(
                                    if (shareRequest!!.type == ShareRequest.Type.MINI_PROG) {
                                        shareRequest.text
                                    } else {
                                        shareRequest.qrTitle
                                    }
                                )
                                .image(
                                    if (shareRequest.type == ShareRequest.Type.MINI_PROG) {
                                        Uri.parse(shareRequest.imageUri)
                                    } else image
                                )
                                .extra(shareContent.toString())
                                .get()
                            // The channel, action and photo type are attached after build(),
                            // because the builder takes no config.
                            shareRequest.shareConfig = ShareConfig.getInstance(
                                ShareChannelType.WECHAT_CONTACTS.raw,
                                ShareAction.SYNC_PHOTO.toString(),
                                ShareType.PHOTO.raw
                            )
                            ShareRouter.getInstance().share(
                                ShareChannelType.WECHAT_CONTACTS,
                                shareRequest,
                                shareCallback
                            )
                        }

                        override fun onError() {
                            Toaster.show(R.string.share_error)
                        }
                    })
            } else
                showAppNotInstalledToast(getString(R.string.wechat))
        } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show(R.string.share_error)
        }
    }

    private fun shareWechatMoment() {
        if (skuShareInfo == null) return
        try {
            if (WXShareHelper.isWxInstalledWithToast(activity)) {
                val infoCopy = skuShareInfo!!
                val shareRequest =
                    infoCopy.shareRequests[ShareChannelType.WECHAT_MOMENT]
                val shareContent = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin")
                    .setDescription(StatHelper.getSharePageName(skuShareInfo))
                    .build()

                ShareImageHelper.prepareOwnSharePic(
                    false,
                    binding.outsideContainer,
                    object : ShareImageHelper.SaveCallback {
                        override fun onSuccess(image: Uri) {
                            // Moments keeps the template's own title and replaces only the image
                            // and extra.
                            val shareRequest = ShareRequest.builder(shareRequest)
                                .image(image)
                                .extra(shareContent.toString())
                                .get()
                            shareRequest.shareConfig = ShareConfig.getInstance(
                                ShareChannelType.WECHAT_MOMENT.raw,
                                ShareAction.SYNC_PHOTO.toString(),
                                ShareType.PHOTO.raw
                            )
                            ShareRouter.getInstance().share(
                                ShareChannelType.WECHAT_MOMENT,
                                shareRequest,
                                shareCallback
                            )
                        }

                        override fun onError() {
                            Toaster.show(R.string.share_error)
                        }
                    })
            } else
                showAppNotInstalledToast(getString(R.string.wechat))
        } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show(R.string.share_error)
        }
    }

    private fun shareWeibo() {
        if (skuShareInfo == null) return
        try {
            // An empty stored weibo_token opens the binding screen and returns without sharing, so
            // the user has to tap Weibo again after binding.
            if (TextUtils.isEmpty(LocalDataPrvdr.get("weibo_token"))) {
                startActivity(Intent(activity, BindWeiboAccountActivity::class.java))
                return
            }
            val infoCopy = skuShareInfo!!
            val shareRequest = infoCopy.shareRequests[ShareChannelType.WEIBO]

            ShareImageHelper.prepareOwnSharePic(
                false,
                binding.outsideContainer,
                object : ShareImageHelper.SaveCallback {
                    override fun onSuccess(image: Uri) {
                        // Unlike the WeChat paths, no extra is attached for Weibo.
                        val shareRequestCopy = ShareRequest.builder(shareRequest)
                            .image(image)
                            .get()
                        shareRequestCopy.shareConfig = ShareConfig.getInstance(
                            ShareChannelType.WEIBO.raw,
                            ShareAction.SYNC_PHOTO.toString(),
                            ShareType.PHOTO.raw
                        )
                        ShareRouter.getInstance()
                            .share(ShareChannelType.WEIBO, shareRequestCopy, shareCallback)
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

    private fun bindShareInfo(shareInfo: SkuShareInfo) {
        this.skuShareInfo = shareInfo
        // The configured detail is kept so that its extra survives the replacement below.
        val configuredDetail = skuDetail
        skuDetail = shareInfo.skuDetail
        // If the response has no skuDetail, the field becomes null and later events log an empty
        // goods_id.
        if (skuDetail != null && configuredDetail != null) {
            skuDetail!!.extra = configuredDetail.extra
        }
        // Both containers receive the same data, and outsideContainer is the one rendered into
        // images.
        binding.insideContainer.setData(shareInfo)
        binding.outsideContainer.setData(shareInfo)

    }

    private fun checkPermissionAndSave() {
        // Without an activity, neither the permission check nor the dialogs can run.
        if (activity == null) return
        // If the permission is already held, the picture is saved directly and no dialog is shown.
        if (MediaPermissionUtils.hasWriteStoragePermission(activity)) {
            saveToAlbum()
            return
        }

        // A rationale dialog appears first, and the system request is made only after the user
        // confirms it.
        PermissionUtils.showPermissionRationale(
            requireActivity(),
            arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ),
            object :
                PermissionRationaleDialog.OnPermissionDialogListener {
                override fun onConfirm() {
                    MediaPermissionUtils.requestStoragePermission(requireActivity(),
                        object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                all: Boolean
                            ) {
                                // The save runs from onGranted whatever the value of `all`.
                                saveToAlbum()
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                PermissionUtils.showPermissionDeniedDialog(
                                    requireActivity(),
                                    arrayOf(
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    )
                                )
                            }
                        })

                }

            })
    }

    /**
     * Empty names are skipped. Every event carries from = "i_have" and an empty goods_id when
     * skuDetail is null.
     */
    private fun logShareTapped(shareName: String?) {
        if (TextUtils.isEmpty(shareName)) return
        val map = HashMap<String, String>()
        map["function_tapped"] = shareName.toString()
        map["from"] = "i_have"
        map["goods_id"] = skuDetail?.id?.toString() ?: ""
        NiceLogAgent.onActionEventByWorker(context, "goods_share", map)
    }

    private fun logShareSuccess(shareName: String?) {
        // The code is reset before the empty-name check, so even a skipped log still clears the
        // pending platform.
        sharePlatform = -1
        if (TextUtils.isEmpty(shareName)) return
        val map = HashMap<String, String>()
        map["function_tapped"] = shareName.toString()
        map["from"] = "i_have"
        map["goods_id"] = skuDetail?.id?.toString() ?: ""
        NiceLogAgent.onActionEventByWorker(context, "goods_share_success", map)
    }

    companion object {

        @JvmStatic
        fun newInstance(): SkuOwnShareDialog {
            val args = Bundle()
            val fragment = SkuOwnShareDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
