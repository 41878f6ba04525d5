/*
 * Tracks whether the user has agreed to a general privacy prompt and to three feature prompts
 * (chat, shop, publishing), storing each answer as a boolean in LocalDataPrvdr. The general flag
 * is set once all three feature flags are set, and while it is set every feature dialog is
 * suppressed. The show...IfNeeded methods read these flags and, when consent is missing, open the
 * matching dialog fragment on the current top activity. getDeviceId picks a real device ID or a
 * random one depending on the general flag, and caches the result in memory and in storage. The
 * build...Text methods build each consent text as a spannable whose policy titles are clickable
 * spans made by createLinkSpan.
 */
package com.quaronia.main.privacy.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.activities.WebViewActivityV2
import com.quaronia.main.helpers.popups.dialogfragments.PrivacyAgreeDialog
import com.quaronia.main.privacy.dialog.ChatPrivacyDialog
import com.quaronia.main.privacy.dialog.PublishInfoDialog
import com.quaronia.main.privacy.dialog.ShopPrivacyDialog
import com.quaronia.main.utils.AppInitializer
import com.quaronia.main.utils.LinkSpanHelper
import com.quaronia.utils.Log
import com.quaronia.utils.MD5Utils
import com.quaronia.utils.nice.DeviceIdManager
import com.quaronia.utils.storage.LocalDataPrvdr
import java.util.UUID

/**
 * 隐私政策相关工具类
 */
object PrivacyUtils {

    /**
     * 隐私弹框是否已同意
     */
    @JvmStatic
    fun isPrivacyDialogAgreed(): Boolean =
        LocalDataPrvdr.getBoolean("KEY_PRIVACY_DIALOG_AGREED", false)

    /**
     * 私聊隐私弹框是否已同意
     */
    @JvmStatic
    fun isChatPrivacyAgreed(): Boolean =
        LocalDataPrvdr.getBoolean("key_privacy_chat_info_agree", false)

    /**
     * 欢迎弹框是否已显示
     */
    @JvmStatic
    fun isWelcomeDialogShown(): Boolean =
        LocalDataPrvdr.getBoolean("key_show_welcome_dialog", false)

    /**
     * 同意私聊隐私
     */
    @JvmStatic
    fun agreeChatPrivacy() {
        // Each feature agree method writes its own flag first and then checks the other two, so
        // whichever feature is agreed last also sets the general flag. For example, if publish and
        // shop are already true, agreeing to chat here calls agreePrivacyDialog.
        LocalDataPrvdr.set("key_privacy_chat_info_agree", true)
        if (isPublishInfoAgreed() && isShopPrivacyAgreed()) {
            agreePrivacyDialog()
        }
    }

    /**
     * 显示私聊隐私弹框, 如果需要的话
     * @return 私聊隐私未同意并尝试弹框则返回true，否则返回false
     */
    @JvmStatic
    fun showChatPrivacyDialogIfNeeded(): Boolean {
        // The general flag short-circuits the check: once it is set, the chat dialog never shows,
        // even if the chat flag itself is still false.
        if (isPrivacyDialogAgreed()) {
            return false
        }
        if (!isChatPrivacyAgreed()) {
            showChatPrivacyDialog()
            // True means the dialog was requested, not that it appeared. showChatPrivacyDialog
            // does nothing when the top activity is not a FragmentActivity, and true is still
            // returned.
            return true
        }
        return false
    }

    /**
     * 信息发布隐私弹框是否已同意
     */
    @JvmStatic
    fun isPublishInfoAgreed(): Boolean =
        LocalDataPrvdr.getBoolean("key_privacy_publish_info_agree", false)

    /**
     * 同意信息发布隐私
     */
    @JvmStatic
    fun agreePublishInfo() {
        // Same pattern as agreeChatPrivacy: store this flag, then promote to the general flag only
        // if shop and chat are also agreed.
        LocalDataPrvdr.set("key_privacy_publish_info_agree", true)
        if (isShopPrivacyAgreed() && isChatPrivacyAgreed()) {
            agreePrivacyDialog()
        }
    }

    /**
     * 显示信息发布隐私弹框, 如果需要的话
     * @return 信息发布隐私未同意并尝试弹框则返回true，否则返回false
     */
    @JvmStatic
    fun showPublishInfoDialogIfNeeded(): Boolean {
        // Folds the general-flag and own-flag checks into one condition. The result matches the
        // chat and shop variants.
        if (isPrivacyDialogAgreed() || isPublishInfoAgreed()) {
            return false
        }
        showPublishInfoDialog()
        return true
    }

    /**
     * 商城隐私弹框是否已同意
     */
    @JvmStatic
    fun isShopPrivacyAgreed(): Boolean =
        LocalDataPrvdr.getBoolean("key_privacy_shop_agree", false)

    /**
     * 同意商城隐私
     */
    @JvmStatic
    fun agreeShopPrivacy() {
        // Same pattern as the other agree methods. Here the two flags checked are publish and
        // chat.
        LocalDataPrvdr.set("key_privacy_shop_agree", true)
        if (isPublishInfoAgreed() && isChatPrivacyAgreed()) {
            agreePrivacyDialog()
        }
    }

    /**
     * 显示商城隐私弹框, 如果需要的话
     * @return 商城隐私未同意并尝试弹框则返回true，否则返回false
     */
    @JvmStatic
    fun showShopPrivacyDialogIfNeeded(): Boolean {
        // Returns false early when general consent exists. Otherwise it returns true only if the
        // shop dialog was requested.
        if (isPrivacyDialogAgreed()) {
            return false
        }
        if (!isShopPrivacyAgreed()) {
            showShopPrivacyDialog()
            return true
        }
        return false
    }

    /**
     * In-memory device ID cache shared by storeDeviceId and getDeviceId. It is null until one of
     * them runs in this process, and resetPrivacyAgreements does not clear it.
     */
    private var deviceId: String? = null

    /**
     * 生成并保存设备 ID
     */
    @JvmStatic
    fun storeDeviceId() {
        // Overwrites both the cache and the stored value with the real device ID. This replaces
        // any random ID that getDeviceId stored before consent. It is called from the agree
        // dialog's onConfirm.
        deviceId = DeviceIdManager.get(NiceApplication.getAppContext())
        LocalDataPrvdr.set("key_device_id", deviceId)
    }

    /**
     * 获取设备 ID：优先使用内存缓存，其次本地存储；
     * 都没有时，已同意隐私则取真实设备 ID，否则生成随机 ID
     */
    @JvmStatic
    fun getDeviceId(): String {
        // Lookup order is memory cache, then stored value, then a newly made ID. An empty cached
        // string is treated the same as null.
        if (deviceId.isNullOrEmpty()) {
            var id = LocalDataPrvdr.get("key_device_id")
            // A new ID is made only when nothing is stored. Once stored, the value is reused on
            // later launches, so a random pre-consent ID stays until storeDeviceId replaces it.
            if (id.isEmpty()) {
                // The real device ID is read only after general consent is recorded. Before that,
                // a random value is used instead.
                if (isPrivacyDialogAgreed()) {
                    id = DeviceIdManager.get(NiceApplication.getAppContext())!!
                } else {
                    Log.i("PrivacyUtils", "生成随机 did")
                    // Before consent the ID is MD5Utils.calc over a random UUID string. It is
                    // therefore different on each fresh install or after the stored key is
                    // cleared.
                    id = MD5Utils.calc(UUID.randomUUID().toString())!!
                }
                // Storing the new ID makes later calls and later launches return the same value
                // instead of creating another.
                LocalDataPrvdr.set("key_device_id", id)
            }
            deviceId = id
            Log.i("PrivacyUtils", "did ：$id")
            return id
        }
        // Fast path: a non-empty cached value is returned without touching storage.
        return deviceId!!
    }

    /**
     * 创建点击事件
     * @param context 上下文
     * @param title 标题
     * @param link 链接
     * @param textColor 文字颜色
     */
    @JvmStatic
    fun createLinkSpan(context: Context, title: String, link: String, @ColorInt textColor: Int): ClickableSpan {
        // Returns a span that opens WebViewActivityV2 with the given title and link, with sharing
        // disabled. The link text is drawn in textColor with no underline.
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // A highlight color of 0 stops the TextView from tinting the tapped span's
                    // background after a click.
                    widget.setHighlightColor(0)
                }
                // The activity is started from the context captured when the span was created, not
                // from the clicked widget's context.
                val intent = Intent(context, WebViewActivityV2::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", link)
                intent.putExtra("share", false)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link color and underline; the next two lines override
                // both.
                super.updateDrawState(ds)
                ds.color = textColor
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * 显示同意隐私协议的弹框
     * @param fragmentManager  FragmentManager实例
     */
    @JvmStatic
    fun showPrivacyAgreeDialog(fragmentManager: FragmentManager) {
        // Delegates with both callbacks left as the default no-op lambdas.
        showPrivacyAgreeDialogWithCallbacks(fragmentManager)
    }

    /**
     * 显示隐私同意弹框
     * @param fragmentManager FragmentManager实例
     * @param agreeCallback  同意回调
     */
    @JvmStatic
    fun showPrivacyAgreeDialogWithAgree(fragmentManager: FragmentManager, agreeCallback: () -> Unit) {
        // Only the agree callback is supplied; refusing runs the default no-op.
        showPrivacyAgreeDialogWithCallbacks(fragmentManager, agreeCallback)
    }

    /**
     * 显示隐私政策同意对话框
     * @param fragmentManager FragmentManager实例
     * @param agreeCallback  同意回调（可选）
     * @param refuseCallback  不同意回调（可选）
     */
    @JvmStatic
    fun showPrivacyAgreeDialogWithCallbacks(
        fragmentManager: FragmentManager,
        agreeCallback: () -> Unit = {},
        refuseCallback: () -> Unit = {}
    ) {
        // 创建隐私弹窗实例
        val privacyAgreeDialog = PrivacyAgreeDialog.newInstance()
        // 设置点击事件监听器
        privacyAgreeDialog.clickListener = object : PrivacyAgreeDialog.OnAgreeClickListener {
            // Order on confirm: store the real device ID, initialize third-party SDKs, then run
            // the caller's callback. Because the cache is filled first, anything calling
            // getDeviceId during SDK setup gets the real ID rather than a random one.
            override fun onConfirm() {
                // 用户同意时，生成并保存设备ID
                storeDeviceId()
                val appContext = NiceApplication.getAppContext()
                AppInitializer.initThirdSdk(appContext)
                // 执行同意回调
                agreeCallback.invoke()
            }

            // Refusing changes no stored flag; only the caller's refuse callback runs.
            override fun onCancel() {
                // 执行不同意回调
                refuseCallback.invoke()
            }
        }
        // 显示隐私协议对话框
        privacyAgreeDialog.show(fragmentManager, "PrivacyAgreeDialog")
        // 标记欢迎弹窗已显示
        LocalDataPrvdr.set("key_show_welcome_dialog", true)
    }

    /** 记录隐私弹框同意状态 */
    @JvmStatic
    fun agreePrivacyDialog() {
        // Sets the general flag directly; the three feature agree methods also call this once all
        // three are agreed. After this, every show...IfNeeded method returns false.
        LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", true)
    }

    /**
     * The three span getters differ only in policy title and link. They all use the same color
     * resource, and each call returns a new span object.
     */
    @JvmStatic
    fun getChatPrivacySpan(context: Context): ClickableSpan {
        val link = "https://invoicing.example/welcome/policy?id=31693"
        val title = "隐私政策-私聊功能"
        return createLinkSpan(context, title, link, ContextCompat.getColor(context, R.color.nice_color_0078E8))
    }

    @JvmStatic
    fun getShopPrivacySpan(context: Context): ClickableSpan {
        val link = "https://invoicing.example/welcome/policy?id=31696"
        val title = "隐私政策-电商功能"
        return createLinkSpan(context, title, link, ContextCompat.getColor(context, R.color.nice_color_0078E8))
    }

    @JvmStatic
    fun getPublishInfoSpan(context: Context): ClickableSpan {
        val link = "https://invoicing.example/welcome/policy?id=31698"
        val title = "隐私政策-信息发布功能"
        return createLinkSpan(context, title, link, ContextCompat.getColor(context, R.color.nice_color_0078E8))
    }

    /**
     * Builds the chat consent text as a SpannableString. It styles the opening paragraph and the
     * closing sentence through LinkSpanHelper, and makes both occurrences of the chat policy title
     * clickable.
     */
    @JvmStatic
    fun buildChatPrivacyText(context: Context): CharSequence {
        // trimIndent strips the shared leading indentation, so the paragraphs begin at column 0.
        // The ${'1'}-style templates insert the plain digits that start the numbered items.
        val chatText = """
            根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。

            请充分阅读并理解我们的《隐私政策-私聊功能》，这将帮助你了解我们如何收集、处理你的个人信息：

            ${'1'}.当你与你的关注好友进行私聊时，为保持服务的稳定性，我们会收集你的互动信息，包括你的聊天列表。你知悉并同意，我们在运营中可能会通过你在使用产品的过程中注册的账号，通过私聊功能向你发送信息，例如安全验证、活动公告、违规提示、用户体验调研等

            ${'2'}.当您使用私信功能与好友沟通并需要发送设备内已有的照片时，需要调用您设备的存储权限（Android系统）/相册权限（iOS系统）。若您拒绝相关系统权限，您可能无法正常发送照片。当您使用私信功能与好友沟通，需要直接拍摄并发送照片时，需要调用您设备的相机权限。若您拒绝相关系统权限，您将无法正常拍摄并发送照片。

            ${'3'}.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。

            阅读完整版《隐私政策-私聊功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。
        """.trimIndent()

        val spannableString = SpannableString(chatText)
        // The third argument is exactly the first paragraph, so this pass styles the opening
        // statement about necessary personal information.
        LinkSpanHelper.setSpanStyle(
            spannableString,
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。\n" +
                "\n" +
                "请充分阅读并理解我们的《隐私政策-私聊功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n" +
                "\n" +
                "1.当你与你的关注好友进行私聊时，为保持服务的稳定性，我们会收集你的互动信息，包括你的聊天列表。你知悉并同意，我们在运营中可能会通过你在使用产品的过程中注册的账号，通过私聊功能向你发送信息，例如安全验证、活动公告、违规提示、用户体验调研等\n" +
                "\n" +
                "2.当您使用私信功能与好友沟通并需要发送设备内已有的照片时，需要调用您设备的存储权限（Android系统）/相册权限（iOS系统）。若您拒绝相关系统权限，您可能无法正常发送照片。当您使用私信功能与好友沟通，需要直接拍摄并发送照片时，需要调用您设备的相机权限。若您拒绝相关系统权限，您将无法正常拍摄并发送照片。\n" +
                "\n" +
                "3.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n" +
                "\n" +
                "阅读完整版《隐私政策-私聊功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。",
            1
        )

        // The first search from 0 finds the title in the second paragraph. The second search
        // starts just past that match and so finds the copy in the last paragraph. The title is 11
        // characters long, so a match at i gives the span [i, i+11), and the next search starts at
        // i+11.
        var index = spannableString.indexOf("《隐私政策-私聊功能》", 0, false)
        // getChatPrivacySpan is called once per occurrence. Setting the same span object twice on
        // a Spannable would move it rather than add a second link.
        spannableString.setSpan(getChatPrivacySpan(context), index, index + "《隐私政策-私聊功能》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        index = spannableString.indexOf("《隐私政策-私聊功能》", index + "《隐私政策-私聊功能》".length, false)
        spannableString.setSpan(getChatPrivacySpan(context), index, index + "《隐私政策-私聊功能》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The second styling pass targets the sentence that starts after the last policy title in
        // the final paragraph.
        LinkSpanHelper.setSpanStyle(
            spannableString,
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。\n" +
                "\n" +
                "请充分阅读并理解我们的《隐私政策-私聊功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n" +
                "\n" +
                "1.当你与你的关注好友进行私聊时，为保持服务的稳定性，我们会收集你的互动信息，包括你的聊天列表。你知悉并同意，我们在运营中可能会通过你在使用产品的过程中注册的账号，通过私聊功能向你发送信息，例如安全验证、活动公告、违规提示、用户体验调研等\n" +
                "\n" +
                "2.当您使用私信功能与好友沟通并需要发送设备内已有的照片时，需要调用您设备的存储权限（Android系统）/相册权限（iOS系统）。若您拒绝相关系统权限，您可能无法正常发送照片。当您使用私信功能与好友沟通，需要直接拍摄并发送照片时，需要调用您设备的相机权限。若您拒绝相关系统权限，您将无法正常拍摄并发送照片。\n" +
                "\n" +
                "3.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n" +
                "\n" +
                "阅读完整版《隐私政策-私聊功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            "请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            1
        )

        return spannableString
    }

    /**
     * Same structure as buildChatPrivacyText, with the shop text, the shop policy title and
     * getShopPrivacySpan.
     */
    @JvmStatic
    fun buildEcommerceText(context: Context): CharSequence {
        val shopText = """
            根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。

            请充分阅读并理解我们的《隐私政策-电商功能》，这将帮助你了解我们如何收集、处理你的个人信息：

            1.下单及订单管理
            当您准备对您购买的项目进行结算时，Quaronia系统会为您生成您购买项目的订单。该订单中载明订单号、您所购买的项目服务信息、下单时间、您应支付的款项金额以及支付方式。

            2.支付功能
            当您使用在线支付功能购买平台各类商品或服务时，我们会上传您的支付信息（支付金额、支付时间、购买明细、订单号信息）、设备类型、设备型号、操作系统，并共享给第三方支付 SDK；
            此类信息属于该功能的必需信息，若您不同意采集并共享这类信息，您可能无法正常使用在线支付功能。

            3.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；

            4.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。

            阅读完整版《隐私政策-电商功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。
        """.trimIndent()

        val spannableString = SpannableString(shopText)
        LinkSpanHelper.setSpanStyle(
            spannableString,
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。\n" +
                "\n" +
                "请充分阅读并理解我们的《隐私政策-电商功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n" +
                "\n" +
                "1.下单及订单管理\n" +
                "当您准备对您购买的项目进行结算时，Quaronia系统会为您生成您购买项目的订单。该订单中载明订单号、您所购买的项目服务信息、下单时间、您应支付的款项金额以及支付方式。\n" +
                "\n" +
                "2.支付功能\n" +
                "当您使用在线支付功能购买平台各类商品或服务时，我们会上传您的支付信息（支付金额、支付时间、购买明细、订单号信息）、设备类型、设备型号、操作系统，并共享给第三方支付 SDK；\n" +
                "此类信息属于该功能的必需信息，若您不同意采集并共享这类信息，您可能无法正常使用在线支付功能。\n" +
                "\n" +
                "3.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                "\n" +
                "4.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n" +
                "\n" +
                "阅读完整版《隐私政策-电商功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。",
            1
        )

        // The shop title is also 11 characters, so the second search begins 11 characters after
        // the first match and finds the copy in the final paragraph.
        var index = spannableString.indexOf("《隐私政策-电商功能》", 0, false)
        spannableString.setSpan(getShopPrivacySpan(context), index, index + "《隐私政策-电商功能》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        index = spannableString.indexOf("《隐私政策-电商功能》", index + "《隐私政策-电商功能》".length, false)
        spannableString.setSpan(getShopPrivacySpan(context), index, index + "《隐私政策-电商功能》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Styles the closing sentence of the final paragraph, the same as in the chat text.
        LinkSpanHelper.setSpanStyle(
            spannableString,
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。\n" +
                "\n" +
                "请充分阅读并理解我们的《隐私政策-电商功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n" +
                "\n" +
                "1.下单及订单管理\n" +
                "当您准备对您购买的项目进行结算时，Quaronia系统会为您生成您购买项目的订单。该订单中载明订单号、您所购买的项目服务信息、下单时间、您应支付的款项金额以及支付方式。\n" +
                "\n" +
                "2.支付功能\n" +
                "当您使用在线支付功能购买平台各类商品或服务时，我们会上传您的支付信息（支付金额、支付时间、购买明细、订单号信息）、设备类型、设备型号、操作系统，并共享给第三方支付 SDK；\n" +
                "此类信息属于该功能的必需信息，若您不同意采集并共享这类信息，您可能无法正常使用在线支付功能。\n" +
                "\n" +
                "3.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                "\n" +
                "4.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n" +
                "\n" +
                "阅读完整版《隐私政策-电商功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            "请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            1
        )

        return spannableString
    }

    /**
     * Same structure as the other two builders, with the publishing text and getPublishInfoSpan.
     */
    @JvmStatic
    fun buildPublishInfoText(context: Context): CharSequence {
        val publishText = """
            根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。

            请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：

            1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。

            2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用Quaronia的其他功能。

            3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。

            4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。

            5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。

            阅读完整版《隐私政策-信息发布功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。
        """.trimIndent()

        val spannableString = SpannableString(publishText)
        LinkSpanHelper.setSpanStyle(
            spannableString,
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。\n" +
                "\n" +
                "请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n" +
                "\n" +
                "1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n" +
                "\n" +
                "2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用Quaronia的其他功能。\n" +
                "\n" +
                "3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n" +
                "\n" +
                "4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n" +
                "\n" +
                "5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n" +
                "\n" +
                "阅读完整版《隐私政策-信息发布功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。",
            1
        )

        // This title is 13 characters long. A first match at i gives the span [i, i+13), and the
        // second search starts at i+13.
        var index = spannableString.indexOf("《隐私政策-信息发布功能》", 0, false)
        spannableString.setSpan(getPublishInfoSpan(context), index, index + "《隐私政策-信息发布功能》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        index = spannableString.indexOf("《隐私政策-信息发布功能》", index + "《隐私政策-信息发布功能》".length, false)
        spannableString.setSpan(getPublishInfoSpan(context), index, index + "《隐私政策-信息发布功能》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The second styling pass covers the closing sentence of the final paragraph.
        LinkSpanHelper.setSpanStyle(
            spannableString,
            "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于网上购物类，基本功能服务为“购买商品”，必要个人信息包括：1.注册用户移动电话号码；2.收货人姓名（名称）、地址、联系电话；3.支付时间、支付金额、支付渠道等支付信息。\n" +
                "\n" +
                "请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n" +
                "\n" +
                "1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n" +
                "\n" +
                "2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用Quaronia的其他功能。\n" +
                "\n" +
                "3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n" +
                "\n" +
                "4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n" +
                "\n" +
                "5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n" +
                "\n" +
                "阅读完整版《隐私政策-信息发布功能》，请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            "请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。",
            1
        )

        return spannableString
    }

    /** 显示私聊隐私弹框 */
    @JvmStatic
    fun showChatPrivacyDialog() {
        // getTopActivity may return null or an activity without a fragment manager. The is-check
        // fails in both cases, and nothing is shown.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is FragmentActivity) {
            val chatPrivacyDialog = ChatPrivacyDialog.newInstance()
            chatPrivacyDialog.show(
                topActivity.supportFragmentManager,
                "ChatPrivacyDialog"
            )
        }
    }

    /** 显示信息发布隐私弹框 */
    @JvmStatic
    fun showPublishInfoDialog() {
        // Same top-activity check as the chat dialog; no dialog appears without a FragmentActivity
        // on top.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is FragmentActivity) {
            val publishInfoDialog = PublishInfoDialog.newInstance()
            publishInfoDialog.show(
                topActivity.supportFragmentManager,
                "PublishInfoDialog"
            )
        }
    }

    /** 显示商城隐私弹框 */
    @JvmStatic
    fun showShopPrivacyDialog() {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is FragmentActivity) {
            val shopPrivacyDialog = ShopPrivacyDialog.newInstance()
            // The shop dialog is added under the tag LivePrivacyDialog, so any lookup of this
            // fragment by tag must use that string.
            shopPrivacyDialog.show(
                topActivity.supportFragmentManager,
                "LivePrivacyDialog"
            )
        }
    }

    //重置协议状态
    @JvmStatic
    fun resetPrivacyAgreements() {
        // Clears the welcome flag, the general flag and all three feature flags, so each prompt
        // can appear again. It also turns off the personalized push, data statistics and push
        // master switches. The cached and stored device ID are left as they are.
        LocalDataPrvdr.set("key_show_welcome_dialog", false)

        // 重置所有隐私协议同意状态
        LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", false)
        LocalDataPrvdr.set("key_privacy_publish_info_agree", false)
        LocalDataPrvdr.set("key_privacy_shop_agree", false)
        LocalDataPrvdr.set("key_privacy_chat_info_agree", false)

        // 关闭个性化推送开关
        LocalDataPrvdr.set("key_general_privacy_switch_personalized_push", false)

        // 关闭数据统计开关
        LocalDataPrvdr.set("key_general_privacy_switch_data_statistics", false)

        // 关闭推送主开关
        LocalDataPrvdr.set("key_push_app_open_switch", false)
    }
}
