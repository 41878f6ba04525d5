/*
 * Screen where a user finishes a video post: it shows a cover and a playable preview, edits a
 * caption whose length is measured by StringUtils.getDoubleByteLength, picks a topic and share
 * targets, then hands a publish job off through the EventBus and closes. onCreate inflates the
 * binding and reads the VideoPublishInputParam extra into inputParams. initViews then wires every
 * control from those params, and later handlers read the same inputParams, topic and share-icon
 * selected states. Topic and @-mention choices arrive as EventBus events handled on the main
 * thread, while a new cover arrives through onActivityResult and is shown on the next onResume.
 * Share-toggle choices are saved in LocalDataPrvdr so the next visit restores them.
 */
package com.quaronia.main.videoeditor.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.Brand
import com.quaronia.common.events.NotificationCenter
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.activities.CommentConnectUserActivity_
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.databinding.ActivityPublishVideoBinding
import com.quaronia.main.editor.activity.TagListActivity_
import com.quaronia.main.helpers.events.ExposeEvent
import com.quaronia.main.live.helper.DialogInputNumOverLimit
import com.quaronia.main.photoeditor.views.PublishHashTagView
import com.quaronia.main.router.Router
import com.quaronia.main.settings.activities.BindWeiboAccountActivity
import com.quaronia.main.videoeditor.bean.CoverInputParams
import com.quaronia.main.videoeditor.bean.VideoPublishInputParam
import com.quaronia.main.videoeditor.utils.VideoPublishHelper
import com.quaronia.main.videoeditor.utils.VideoPublishUtils
import com.quaronia.main.videoeditor.views.pop.TopicGuidePop
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.NetworkUtils
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.StringUtils
import com.quaronia.utils.SysUtilsNew
import com.quaronia.utils.storage.LocalDataPrvdr
import events.HashtagSelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import model.PublishHelperHolder
import java.io.File

/**
 * 发布作品页
 *
 */
class VideoPublishActivity : BaseActivity() {
    companion object {

        const val TOPIC_FORMAT = "#%s#"

        /**
         * Compared against textLength, which comes from StringUtils.getDoubleByteLength rather
         * than a plain character count.
         */
        const val MAX_TEXT_LENGTH = 1000

        /**
         * Stores params under the "params" key, which readIntentParams reads back with
         * getParcelableExtra, so the params type must be Parcelable.
         */
        fun start(context: Context, params: VideoPublishInputParam) {
            val intent = Intent(context, VideoPublishActivity::class.java)
            intent.putExtra("params", params)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPublishVideoBinding

    private var topicGuidePop: TopicGuidePop? = null

    /**
     * Empty or null means no topic is chosen, and updateTopicView then shows the placeholder; it
     * starts as "" so TextUtils.isEmpty treats it as unset.
     */
    private var topic: String? = ""

    /**
     * 编辑器输入参数
     */
    private var inputParams: VideoPublishInputParam? = null

    /**
     * The single place the topic changes, keeping the stored value and the title view in step;
     * both hashtag chip taps and HashtagSelectedEvent go through here.
     */
    private fun setTopic(topic: String?) {
        this.topic = topic
        updateTopicView()
    }

    /**
     * Gate for publishing: over the limit it shows the dialog with the limit and the excess and
     * returns false. For example, a textLength of 1030 shows 1000 and 30, and the post button then
     * does nothing else.
     */
    private fun checkTextLength(): Boolean {
        val inputTextLen = textLength
        if (inputTextLen > MAX_TEXT_LENGTH) {
            val inputDialog = DialogInputNumOverLimit(this, R.style.MyDialogTransparent)
            inputDialog.show()
            inputDialog.showOverLimit(MAX_TEXT_LENGTH, inputTextLen - MAX_TEXT_LENGTH)
            return false
        } else return true
    }

    private fun showTopicGuide() {
        // The flag defaults to true, so the guide appears on first use; it is cleared before the
        // popup is shown, so it never appears again even if dismissed at once. The popup sits
        // above tvTopicTitle, shifted 8dp left, and is dismissed in onPause.
        if (LocalDataPrvdr.getBoolean("KEY_HASH_TAG_GUIDE", true)) {
            // only show once
            LocalDataPrvdr.set("KEY_HASH_TAG_GUIDE", false)
            topicGuidePop = TopicGuidePop(this@VideoPublishActivity).apply {
                setPopupGravity(Gravity.TOP)
                    .setBackgroundColor(ContextCompat.getColor(this@VideoPublishActivity, R.color.transparent))
                    .setOffsetX(-ScreenUtils.dp2px(8f))
                    .showPopupWindow(binding.tvTopicTitle)
            }
        }
    }

    /**
     * 显示/隐藏topic相应的view
     */
    private fun updateTopicView() {
        // TextUtils.isEmpty covers both null and "", so either one shows the placeholder, plus the
        // stored default topic text as a subtitle when one exists.
        if (TextUtils.isEmpty(topic)) {
            binding.tvTopicTitle.bind("选择话题", false)
            if (!TextUtils.isEmpty(LocalDataPrvdr.get("default_topic_text"))) {
                binding.tvSubTitle.visibility = View.VISIBLE
                binding.tvSubTitle.text = LocalDataPrvdr.get("default_topic_text")
            } else binding.tvSubTitle.visibility = View.GONE
        } else {
            binding.tvTopicTitle.bind(topic, true)
            binding.tvSubTitle.visibility = View.GONE
        }
    }

    /**
     * Recomputed from the current EditText content on every read, so callers always see the live
     * text; nothing is cached.
     */
    private val textLength: Int
        get() = StringUtils.getDoubleByteLength(binding.publishContentText.text.toString())

    /**
     * 收集目标分享列表
     */
    private fun collectShareTargets(): ArrayList<String> {
        // Besides building the list, this writes each toggle's "yes" or "no" into LocalDataPrvdr,
        // so calling it from publish saves the final state. The order is fixed as weibo, wechat
        // timeline, qzone; with only moment and qzone selected the result is
        // [sharetarget_wechat_timeline, sharetarget_qzone].
        val list = ArrayList<String>()
        val isShareMomentSelected = binding.ivShareMoment.isSelected
        val isShareWeiboSelected = binding.ivShareWeibo.isSelected
        val isShareQzoneSelected = binding.ivShareQzone.isSelected

        if (isShareWeiboSelected) {
            list.add("sharetarget_weibo")
            LocalDataPrvdr.set("pub_video_share_weibo_status", "yes")
        } else LocalDataPrvdr.set("pub_video_share_weibo_status", "no")

        if (isShareMomentSelected) {
            list.add("sharetarget_wechat_timeline")
            LocalDataPrvdr.set("pub_video_share_wechat_status", "yes")
        } else LocalDataPrvdr.set("pub_video_share_wechat_status", "no")

        if (isShareQzoneSelected) {
            list.add("sharetarget_qzone")
            LocalDataPrvdr.set("pub_video_share_qzone_status", "yes")
        } else LocalDataPrvdr.set("pub_video_share_qzone_status", "no")

        return list
    }

    private fun initViews() {
        // 将状态栏设置成透明
        val immersionBar = ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
        // titleBarMarginTop pushes the title bar below the transparent status bar so it is not
        // drawn underneath it; init applies the whole configuration.
        immersionBar.titleBarMarginTop(binding.titlebar).init()

        binding.titlebarNext.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                KeyboardUtils.hideSoftInput(this@VideoPublishActivity)
                // publish and its tap log run only when checkTextLength passes; over the limit,
                // only the dialog appears.
                if (checkTextLength()) {
                    VideoPublishUtils.logVideoPostTapped(this@VideoPublishActivity, "post")
                    publish()
                }
            }
        })

        binding.tvReturn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })

        //点击右箭头,预览
        binding.ivArrow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The preview only has data when setPreviewData ran in initViews, which requires a
                // non-null inputParams.
                if (inputParams == null) return
                binding.previewView.showPreview()
            }
        })

        binding.llEditCover.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Does nothing without inputParams. The 1f factor makes width / height a float
                // division, so 720 by 1280 gives 0.5625 rather than 0.
                inputParams?.run {
                    VideoCoverActivity.start(
                        this@VideoPublishActivity,
                        CoverInputParams().apply {
                            file = videoFile
                            timestamp = fileSize
                            ratio = 1f * width / height
                        }
                    )
                }
            }
        })

        //@
        binding.publishContentAt.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                SysUtilsNew.hideSoftInput(this@VideoPublishActivity, binding.publishContentText)
                // Only the NotificationCenter onEvent below adds an @name to the caption.
                val intent = CommentConnectUserActivity_.newBuilder(this@VideoPublishActivity).isAtFriend(true).get()
                startActivity(intent)
            }
        })

        //话题topic
        binding.rlHashtagTitle.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Tapping the topic row removes the "new" badge for good, because the
                // KEY_HASH_TAG_NEW flag checked at setup is stored as false here.
                binding.ivHashTagNew.visibility = View.GONE
                LocalDataPrvdr.set("KEY_HASH_TAG_NEW", false)
                try {
                    // A failure to hide the keyboard is only logged, so it cannot stop the topic
                    // list from opening.
                    SysUtilsNew.hideSoftInput(this@VideoPublishActivity, binding.publishContentText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The current topic is passed along. A HashtagSelectedEvent received afterwards
                // lands in onEvent and calls setTopic.
                TagListActivity_.intentBuilder(this@VideoPublishActivity).withFormat("%s").withCurrentSelectTopic(topic).start()
            }
        })

        //分享朋友圈
        binding.ivShareMoment.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Each share toggle flips its own selected state and saves it at once, so the
                // choice is kept even if the user leaves without publishing.
                val isSelected = !binding.ivShareMoment.isSelected
                binding.ivShareMoment.isSelected = isSelected
                LocalDataPrvdr.set("pub_video_share_wechat_status", if (isSelected) "yes" else "no")
                VideoPublishUtils.logVideoPostTapped(this@VideoPublishActivity, "post_share_moment")
            }
        })

        //分享微博
        binding.ivShareWeibo.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val isSelected = !binding.ivShareWeibo.isSelected
                binding.ivShareWeibo.isSelected = isSelected
                val weiboToken = LocalDataPrvdr.get("weibo_token")
                // Selecting weibo without a stored token opens the binding screen instead of
                // writing share_enabled_weibo. The status is still saved as "yes", but
                // initShareStatus restores it as selected on a later visit only if a token exists
                // by then.
                if (isSelected && TextUtils.isEmpty(weiboToken)) {
                    val intent = Intent(this@VideoPublishActivity, BindWeiboAccountActivity::class.java)
                    startActivity(intent)
                } else LocalDataPrvdr.set("share_enabled_weibo", if (isSelected) "true" else "false")
                LocalDataPrvdr.set("pub_video_share_weibo_status", if (isSelected) "yes" else "no")
                VideoPublishUtils.logVideoPostTapped(this@VideoPublishActivity, "post_share_sina")
            }
        })

        //分享空间
        binding.ivShareQzone.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val isSelected = !binding.ivShareQzone.isSelected
                binding.ivShareQzone.isSelected = isSelected
                LocalDataPrvdr.set("pub_video_share_qzone_status", if (isSelected) "yes" else "no")
                VideoPublishUtils.logVideoPostTapped(this@VideoPublishActivity, "post_share_qzone")
            }
        })

        // When inputParams is null this whole block is skipped, leaving the cover, caption, chips
        // and preview empty.
        inputParams?.run {
            //发布头图的预览
            binding.imgPreview.setUri(Uri.fromFile(videoFile))

            // 预填文案
            if (!TextUtils.isEmpty(caption)) {
                binding.publishContentText.setText(caption)
            }

            // 预填话题
            setTags(brands)

            // Uses the same float ratio as the cover editor; tags and skuList are passed straight
            // through to the preview.
            binding.previewView.setPreviewData(
                videoFile.absolutePath,
                1f * width / height,
                tags,
                skuList
            )
        }

        // The badge shows until the topic row is first tapped, because that handler stores the
        // flag as false.
        binding.ivHashTagNew.visibility = if (LocalDataPrvdr.getBoolean("KEY_HASH_TAG_NEW", true)) View.VISIBLE else View.GONE

        binding.publishContentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the setText in the @-mention handler. The
                // caption prefill above happens before this listener is added, so it does not
                // trigger this.
                updateTextCounter()
            }
        })
        // Share state, the topic placeholder and the one-time guide are applied last, after the
        // binding is fully populated.
        initShareStatus()
        updateTopicView()
        showTopicGuide()
    }

    private fun onHashTagSelected(hashTag: Brand) {
        // The "%s" format leaves the name unchanged; the # wrapping in TOPIC_FORMAT is not applied
        // here.
        val topicText = String.format("%s", hashTag.name)
        setTopic(topicText)
    }

    private fun publish() {
        //网络是否连接
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.no_network_tip_msg)
            return
        }
        val params = inputParams ?: return
        //收集分享目标
        val fileList = collectShareTargets()
        //发布参数构造
        val captionText = if (binding.publishContentText.editableText == null) "" else binding.publishContentText.editableText.toString()
        // The caption falls back to "" when the editable is null; topic may be null or "" when
        // none is chosen.
        val base64Params = VideoPublishUtils.buildPublishParams(captionText, topic, params)

        // 封面文件不存在时使用默认封面
        val coverFile = params.coverFile?.run { if (exists()) this else params.defaultCoverFile } ?: params.defaultCoverFile
        // coverFile is used only when it is set and still exists on disk, otherwise
        // defaultCoverFile is used. For example, a cover picked earlier but since deleted falls
        // back to the default.
        val videoPublishHelper = VideoPublishHelper(
            params.videoFile,
            coverFile!!,
            base64Params
        )
        videoPublishHelper.fileList = fileList

        // The helper is handed off through these EventBus posts and not kept; after routing
        // elsewhere, this screen finishes.
        EventBus.getDefault().post(ExposeEvent())
        EventBus.getDefault().post(PublishHelperHolder(videoPublishHelper))

        Router.handleUrlWithContext(Uri.parse("http://www.app.example/discover"), this)
        finish()
    }

    /**
     * 设置分享按钮的显示状态
     */
    private fun initShareStatus() {
        // The qzone icon is hidden when the app flag is on or when the checked package is not
        // installed; the second check can only hide it, never show it.
        if (NiceApplication.isFlagEnabled()) {
            binding.ivShareQzone.visibility = View.GONE
        } else binding.ivShareQzone.visibility = View.VISIBLE
        if (!SysUtilsNew.isAppInstalled(this, "com.tencent.mobileqq")) {
            binding.ivShareQzone.visibility = View.GONE
        }
        val weiboToken = LocalDataPrvdr.get("weibo_token")

        //微博分享 token 存在 并且 上次是选中状态 本地才能显示选中
        val isWeiboSelected =
            "yes" == LocalDataPrvdr.get("pub_video_share_weibo_status") && !TextUtils.isEmpty(weiboToken)
        // The stored weibo status is reset to "no" whenever the token is missing, so a "yes" left
        // over from an abandoned binding does not come back selected.
        if (!isWeiboSelected) {
            LocalDataPrvdr.set("pub_video_share_weibo_status", "no")
        }
        binding.ivShareWeibo.isSelected = isWeiboSelected
        binding.ivShareMoment.isSelected = "yes" == LocalDataPrvdr.get("pub_video_share_wechat_status")
        // The qzone selection is restored only when the flag is off.
        if (!NiceApplication.isFlagEnabled()) {
            binding.ivShareQzone.isSelected = "yes" == LocalDataPrvdr.get("pub_video_share_qzone_status")
        }
    }

    private fun refreshCover() {
        // Called from onResume, so a cover set in onActivityResult appears when the screen comes
        // back; a missing file leaves the current image in place.
        inputParams?.run {
            coverFile?.let {
                if (it.exists()) {
                    binding.imgPreview.setUri(Uri.fromFile(it))
                }
            }
        }
    }

    private fun updateTextCounter() {
        val textLength = textLength
        if (textLength > MAX_TEXT_LENGTH) {
            // Shows the overage as a negative number, for example 1012 gives "-12"; within the
            // limit the counter is hidden.
            val over = MAX_TEXT_LENGTH - this.textLength
            binding.tvCount.text = over.toString()
            binding.tvCount.visibility = View.VISIBLE
        } else binding.tvCount.visibility = View.GONE
    }

    fun setTags(list: List<Brand>?) {
        try {
            // The listener is set before the data, so chip taps go straight to onHashTagSelected.
            // A null or empty list hides the view, and any exception is only logged.
            val operationListener = PublishHashTagView.BrandSelectListener { brand ->
                onHashTagSelected(brand)
            }
            binding.viewHashtag.setOperationListener(operationListener)
            if (list == null || list.isEmpty()) {
                binding.viewHashtag.visibility = View.GONE
            } else {
                binding.viewHashtag.setData(list)
                binding.viewHashtag.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request code 2222 is handled; all other results are ignored.
        if (resultCode != RESULT_OK || requestCode != 2222) return
        val file = data?.getSerializableExtra("firstFramePic") as File?
        inputParams?.run {
            // coverFile is replaced only with a file that exists. The view updates in refreshCover
            // during onResume, which Android calls after onActivityResult.
            if (file != null && file.exists()) coverFile = file
        }
    }

    override fun onBackPressed() {
        // While the full preview is visible, back closes it instead of leaving the screen.
        if (binding.previewView.visibility == View.VISIBLE) {
            binding.previewView.hidePreview()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the other setup steps, and readIntentParams must run
        // before initViews because the setup reads inputParams.
        binding = ActivityPublishVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        readIntentParams()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the preview player; unregistering stops events from reaching a destroyed
        // screen.
        binding.previewView.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HashtagSelectedEvent) {
        // A topic from the tag list replaces the current topic, including one picked from a chip.
        setTopic(event.text)
    }

    /**
     * 编辑器 进入后台，暂停后，隐藏话题选择提示框
     */
    override fun onPause() {
        super.onPause()
        // Playback stops while the screen is in the background, and resumePreview in onResume
        // restarts it.
        binding.previewView.stopPlayback()
        if (topicGuidePop != null) topicGuidePop!!.dismiss()
    }

    override fun onResume() {
        super.onResume()
        refreshCover()
        binding.previewView.resumePreview()
    }


    /**
     * 事件回调@选择
     *
     * @param event 通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotificationCenter) {
        if (event.eventType == "TYPE_AT_FRIEND_EVENT") {
            // The cast assumes eventObj is a User for this event type. The mention is appended at
            // the end of the text, not at the cursor: "hi" with user ann becomes "hi@ann " and the
            // cursor moves to position 7.
            val user = event.eventObj as User
            val currentText = binding.publishContentText.text.toString()
            binding.publishContentText.setText("$currentText@${user.name} ")
            binding.publishContentText.setSelection(binding.publishContentText.text.toString().length)
        }
    }

    /**
     * 读取intent传过来的参数
     */
    private fun readIntentParams() {
        // Null when the extra is missing, which makes the setup blocks and click handlers that
        // need inputParams do nothing.
        inputParams = intent.getParcelableExtra("params")
    }
}
