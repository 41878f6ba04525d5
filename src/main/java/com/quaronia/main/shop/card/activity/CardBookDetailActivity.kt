/*
 * Shows one card book's detail page: header rows, a paged comment thread and a bottom input bar
 * with an emoji panel. loadDetail fetches the card, fills the adapter with four header rows, then
 * chains into loadComments, which appends comment rows page by page using a server cursor.
 * Pull-to-refresh reloads everything, and load-more continues from nextCursor. Tapping a comment
 * or reply sets selectedComment and selectedReply, which decide whether sendComment posts a
 * top-level comment or a reply. PanelSwitchHelper drives the keyboard and emoji panel, while
 * unfilledHeight and keyboardScrollListener adjust how far the list scrolls when input opens.
 * EventBus carries refresh, mention, edit, delete and update events in and out.
 */
package com.quaronia.main.shop.card.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.ApiErrorToaster
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.facebook.common.util.UriUtil
import com.hjq.toast.Toaster
import com.quaronia.common.events.NotificationCenter
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment
import com.quaronia.emoji.fragments.NiceEmojiconsFragment
import com.quaronia.main.R
import com.quaronia.main.activities.CommentConnectUserActivity_
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.Comment
import com.quaronia.main.data.enumerable.CommentResult
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.data.enumerable.ReplyComment
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.databinding.ActivityCardBookDetailBinding
import com.quaronia.main.helpers.utils.UserLimitHelper
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.adapter.CardBookDetailAdapter
import com.quaronia.main.shop.enumerable.CardBookDetail
import com.quaronia.main.shop.enumerable.CardBookDetailEntity
import com.quaronia.main.shop.enumerable.CommentsData
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.main.views.dialog.NiceListBottomDialog
import com.quaronia.utils.Log
import com.scwang.smart.refresh.layout.api.RefreshLayout
import event.CardBookDeleteEvent
import event.CardBookEditEvent
import event.CardBookRefreshEvent
import event.CardBookUpdateEvent
import args.SizeConverter
import args.setSingleClick
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.math.max
import app.comment.listener.CommentActionListener
import login.LoginChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import phone.SimpleTextWatcher

/**
 * Activity that also receives emoji grid clicks and emoji backspace clicks, both of which are
 * applied to the comment EditText.
 */
@BindEventBus
class CardBookDetailActivity :
    KtBaseVBActivity<ActivityCardBookDetailBinding>(),
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Intent extra keys read in onCreate: the card id and two one-shot flags that choose where to
     * scroll after the first comment page arrives.
     */
    companion object {
        private const val TAG = "CardBookDetailActivity"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_SCROLL_TO_COMMENT = "extra_scroll_to_comment"
        const val EXTRA_SCROLL_TO_ZAN = "extra_scroll_to_zan"
    }

    /**
     * Consumed once by CommentsObserver.onSuccess and then reset, so later pages and refreshes do
     * not scroll again.
     */
    private var scrollToComment = false

    /**
     * Takes precedence over scrollToComment when both are set, and is likewise cleared after the
     * first comments response.
     */
    private var scrollToZan = false

    /**
     * Server key for the next comment page; it is only updated when the latest response reports
     * that more comments exist.
     */
    private var nextCursor: String? = null

    /**
     * Shared guard for loadDetail and loadComments, so only one of the two requests runs at a
     * time.
     */
    private var loading = false

    /**
     * Blocks a second publishComment while one is in flight; CommentResult's onAfter clears it.
     */
    private var commentLoading = false

    /**
     * Stays empty when the EXTRA_ID extra is missing, and that empty id is then passed to the
     * detail and delete requests.
     */
    private var cardId: String = ""

    /**
     * Target of the next send together with selectedReply: a reply wins over a comment, and when
     * both are null the text is posted as a top-level comment.
     */
    private var selectedComment: Comment? = null

    private var selectedReply: ReplyComment? = null

    /**
     * Latest successful detail response; most actions return early while it is null, and its
     * commentNum is kept in step with the adapter's count row.
     */
    private var detail: CardBookDetail? = null

    private val adapter = CardBookDetailAdapter()

    // Blank space between the last visible item and the bottom of the list
    private var unfilledHeight = 0

    /**
     * Window-space bounds of the tapped comment view, captured in showCommentInputFor and
     * showReplyInputFor and read by keyboardScrollListener.
     */
    private val selectedItemRect = Rect()

    /**
     * Reusable buffer for the root layout's visible bounds, filled each time the keyboard opens.
     */
    private val visibleRect = Rect()

    /**
     * Built lazily on the first onStart and used for back handling and for collapsing the keyboard
     * or emoji panel.
     */
    private var inputPanel: PanelSwitchHelper? = null

    /**
     * Written by the panel helper's keyboard callback and polled by keyboardScrollListener on
     * every global layout pass.
     */
    private var keyboardVisible = false

    /**
     * Routes adapter callbacks: a plain click opens the delete/copy action sheet, and a click that
     * carries a view opens the input box aimed at that comment or reply.
     */
    private val replyCommentListener = object : CommentActionListener {
        override fun onReplyClicked(comment: Comment, replyComment: ReplyComment) {
            showReplyActionsFor(comment, replyComment)
        }

        override fun onReplyViewClicked(view: View, comment: Comment, replyComment: ReplyComment) {
            showReplyInputFor(view, comment, replyComment)
        }

        override fun onCommentClicked(comment: Comment) {
            showCommentActionsFor(comment)
        }

        override fun onCommentViewClicked(view: View, comment: Comment) {
            showCommentInputFor(view, comment)
        }
    }

    /**
     * Builds the keyboard and emoji panel helper: it swaps the emoji button icon between the emoji
     * and keyboard drawables, and reports a reduced content scroll distance for the recycler view.
     */
    private fun initKeyboardPanelFor() {
        val builder = PanelSwitchHelper.Builder(this)
            .addKeyboardStateListener(object : OnKeyboardStateListener {
                override fun onKeyboardChange(isKeyBoardVisible: Boolean, height: Int) {
                    // Stored so that the global layout listener can detect when the keyboard goes
                    // from hidden to shown.
                    keyboardVisible = isKeyBoardVisible
                    Log.i(TAG, "系统键盘是否可见 : $isKeyBoardVisible 高度为：$height")
                }
            })
            .addViewClickListener(ViewClickListener())
            .addPanelChangeListener(object : OnPanelChangeListener {
                override fun onKeyboard() {
                    Log.d(TAG, "唤起系统输入法")
                    binding.btnEmoji.setImageResource(R.drawable.icon_emoji)
                }

                override fun onPanel(panel: IPanelView?) {
                    Log.d(TAG, "唤起面板 : $panel")
                    // Only a PanelView, i.e. the emoji panel, switches the button to the keyboard
                    // icon, so tapping it again returns to the keyboard.
                    if (panel is PanelView) {
                        binding.btnEmoji.setImageResource(R.drawable.icon_keyboard)
                    }
                }

                override fun onNone() {
                    Log.d(TAG, "隐藏所有面板")
                }

                override fun onPanelSizeChange(
                    panel: IPanelView?,
                    portrait: Boolean,
                    oldWidth: Int,
                    oldHeight: Int,
                    width: Int,
                    height: Int
                ) {
                }
            })
            .addContentScrollMeasurer(object : ContentScrollMeasurer {
                override fun getScrollDistance(defaultDistance: Int): Int {
                    Log.i(
                        TAG,
                        "defaultDistance : $defaultDistance unfilledHeight ：$unfilledHeight"
                    )
                    // Subtracts the blank space under the last item so that a short list is not
                    // pushed further than needed: a default of 600 with 280 unfilled pixels
                    // scrolls only 320.
                    return defaultDistance - unfilledHeight
                }

                override fun getScrollViewId(): Int {
                    return R.id.recycler_view
                }
            })
            .logTrack(true)
        // Stored in the field so that onStart's null check builds the helper just once.
        inputPanel = builder.build()
    }

    /**
     * A first back press only collapses an open keyboard or panel, when the helper reports it
     * handled the press; otherwise the activity closes normally.
     */
    override fun onBackPressed() {
        val panel = inputPanel
        if (panel != null) {
            val hidden = panel.hookSystemBackByPanelSwitcher()
            if (hidden) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Reads the extras, wires the header, refresh, list and input views, then starts the first
     * detail load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cardId = intent.getStringExtra(EXTRA_ID)
        if (cardId != null) {
            this.cardId = cardId
        }
        this.scrollToComment = intent.getBooleanExtra(EXTRA_SCROLL_TO_COMMENT, false)
        this.scrollToZan = intent.getBooleanExtra(EXTRA_SCROLL_TO_ZAN, false)
        binding.ivBack.setSingleClick { finish() }
        binding.ivMore.setSingleClick { showMoreMenu() }
        binding.llTitleUser.setSingleClick {
            // The header user link needs both a loaded detail and its userInfo; otherwise the tap
            // does nothing.
            val detail = detail ?: return@setSingleClick
            val userInfo = detail.userInfo ?: return@setSingleClick
            val user = User.valueOf(userInfo)
            Router.handleUrlWithContext(Router.userUri(user), this)
        }
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshFooter.setPrimaryColor(ContextCompat.getColor(this, R.color.transparent))
        // Refresh restarts from the detail request, which clears the list; load-more only appends
        // the next comment page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadDetail()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadComments(nextCursor)
            }
        })
        // Load-more stays off until the first comments response shows that another page exists.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag abandons any reply in progress: the target is cleared, the panel
                // is collapsed, the text is wiped and the hint is reset.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    selectedComment = null
                    selectedReply = null
                    inputPanel?.hookSystemBackByPanelSwitcher()
                    binding.btnEmoji.setImageResource(R.drawable.icon_emoji)
                    binding.editText.setText("")
                    binding.editText.hint = getString(R.string.add_comment)
                    binding.editText.clearFocus()
                }
            }

            // Recomputes unfilledHeight on every scroll so the panel's scroll measurer always has
            // a current value.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val lastVisibleItemView = layoutManager.findViewByPosition(lastVisibleItem)
                        ?: return
                    // With a list height of 1000, bottom padding of 20 and the last item ending at
                    // 700, unfilledHeight is 280; it goes negative when the last item is cut off
                    // below the padding.
                    unfilledHeight = binding.recyclerView.height -
                            binding.recyclerView.paddingBottom -
                            lastVisibleItemView.bottom
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, the notifyItemChanged calls made after sending or deleting redraw
        // in place without fade animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnReplyCommentListener(replyCommentListener)
        // Updates the send button and the length counter on every edit. The button depends on raw
        // emptiness, while the counter uses the trimmed length.
        binding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString()
                // An empty field disables sending and hides the counter; text made only of spaces
                // still enables the button.
                if (text.isNullOrEmpty()) {
                    binding.btnPublishComment.isEnabled = false
                    binding.tvCount.visibility = View.GONE
                    binding.tvCount.text = ""
                } else {
                    binding.btnPublishComment.isEnabled = true
                    // The counter stays hidden below 190 trimmed characters. From 190 to 199 it
                    // shows in grey, and at 200 or more in orange; for example, 195 shows as
                    // "195/200".
                    val len = text.trim().length
                    if (len < 190) {
                        binding.tvCount.visibility = View.GONE
                        binding.tvCount.text = ""
                    } else {
                        binding.tvCount.text = Html.fromHtml(
                            "${String.format(
                                "<font color=%s>",
                                if (len < 200) "#d6d6d6" else "#e66b20"
                            )}$len</font>/200"
                        )
                        binding.tvCount.visibility = View.VISIBLE
                    }
                }
            }
        })
        binding.btnPublishComment.setSingleClick { onCommentSendClick() }
        binding.btnAt.setSingleClick { openMentionPicker() }
        // The listener is a property initialised at construction time, so it already exists here;
        // onDestroy removes the same instance.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(keyboardScrollListener)
        loadDetail()
    }

    // Scrolls the selected comment above the keyboard once the keyboard shows up
    private val keyboardScrollListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            // Remembers the last keyboard state seen, so that only transitions trigger a scroll.
            private var wasVisible = false

            override fun onGlobalLayout() {
                Log.i(TAG, "isKeyBoardVisible : $keyboardVisible")
                // Layout passes fire often, so they are ignored unless keyboardVisible has changed
                // since the previous pass.
                if (wasVisible == keyboardVisible) {
                    return
                }
                wasVisible = keyboardVisible

                if (keyboardVisible) {
                    if (selectedComment != null) {
                        binding.rootLayout.getGlobalVisibleRect(visibleRect)
                        // Scroll distance is the tapped item's bottom minus the root's visible
                        // top: an item ending at 900 with the root at 80 scrolls the list by 820.
                        val disY = selectedItemRect.bottom - visibleRect.top
                        Log.i(
                            TAG,
                            "selectedItemRect : $selectedItemRect, dist : $disY"
                        )
                        binding.recyclerView.scrollBy(0, disY)
                    }
                }
            }
        }

    /**
     * Detaches the global layout listener that onCreate added to the root view tree.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(keyboardScrollListener)
    }

    /**
     * onStart can run many times; the null check keeps a single panel helper for the activity's
     * lifetime.
     */
    override fun onStart() {
        super.onStart()
        if (inputPanel == null) {
            initKeyboardPanelFor()
        }
    }

    /**
     * Sticky subscriber for mention picks made in the user picker started by openMentionPicker.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onEvent(notificationCenter: NotificationCenter) {
        if ("TYPE_AT_FRIEND_EVENT" == notificationCenter.eventType) {
            val user = notificationCenter.eventObj as User
            // Appends "@name " with a trailing space to the current text and moves the cursor to
            // the end.
            val newText = "${binding.editText.text?.toString()}@${user.name} "
            binding.editText.setText(newText)
            binding.editText.setSelection(newText.length)
            binding.editText.requestFocus()
        }
        // The sticky event is removed whatever its type, so it is not delivered again when the
        // subscription is renewed.
        EventBus.getDefault().removeStickyEvent(notificationCenter)
    }

    /**
     * Any CardBookRefreshEvent triggers the layout's refresh, which in turn calls loadDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardBookRefreshEvent) {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * When the activity is finishing, it publishes its final detail, which may be null, so that
     * other screens can update their copy.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            EventBus.getDefault().post(CardBookUpdateEvent(detail))
        }
    }

    /**
     * Fetches the card detail and rebuilds the header rows; it then chains into the first comment
     * page. Calls made while a load is running are dropped.
     */
    private fun loadDetail() {
        if (loading) {
            return
        }
        loading = true
        ShopRepository.getInstance().getCardBookDetail(cardId)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CardBookDetail>() {
                override fun onSuccess(detail: CardBookDetail) {
                    // The flag is cleared before loadComments runs, since that method returns at
                    // once while loading is still true.
                    loading = false
                    val userInfo = detail.userInfo
                    if (userInfo != null) {
                        // Builds a User from userInfo so that bindUser and the comment menu can
                        // read the owner through detail.user.
                        detail.user = User.valueOf(userInfo)
                    }
                    this@CardBookDetailActivity.detail = detail
                    binding.refreshLayout.finishRefresh()
                    bindUser(detail)
                    val entities: ArrayList<CardBookDetailEntity> = buildEntities(detail)
                    // setList replaces the whole list, which removes all comment rows loaded
                    // before a refresh.
                    adapter.setList(entities)
                    loadComments()
                }

                override fun onFailed(e: ApiException) {
                    loading = false
                    binding.refreshLayout.finishRefresh(false)
                    when (e.code) {
                        // Error code 203500 shows a dialog that cannot be dismissed and whose only
                        // button closes the activity.
                        203500 -> {
                            NiceAlertDialog.Builder()
                                .setTitle("内容已删除")
                                .setCancelable(false)
                                .setCancelVisible(false)
                                .setOkVisible(true)
                                .setOkText(getString(R.string.i_know))
                                .setOkClickListener { finish() }
                                .show(supportFragmentManager, "203500")
                        }
                        else -> {
                            // Other errors show the generic network toast only when
                            // isNotToastAlertEx allows it.
                            if (e.isNotToastAlertEx()) {
                                Toaster.show(R.string.network_error)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Requests one page of comments. The default cursor "" means the first page, and
     * CommentsObserver uses that to decide between a placeholder and plain appending.
     */
    private fun loadComments(cursor: String? = "") {
        if (detail == null) {
            return
        }
        if (loading) {
            return
        }
        // Only CommentsObserver.onAfter clears this flag.
        loading = true
        CardbookRaidingApi.getInstance()
            .getComments(detail!!.id.toString(), cursor, "cardbook")
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(CommentsObserver(cursor))
    }

    /**
     * Opens the user picker in mention mode; the chosen user comes back through the sticky
     * NotificationCenter event.
     */
    private fun openMentionPicker() {
        val intent = CommentConnectUserActivity_.newBuilder(this)
            .isAtFriend(true)
            .get()
        startActivity(intent)
    }

    /**
     * Runs the checks in order: the privacy dialog, login, network, user limits and length. Any
     * one of them stops the send.
     */
    @CheckLogin(desc = "CardBookDetailActivity.onBtnCommentClick")
    private fun onCommentSendClick() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return
        }
        if (!LoginChecker.isLoggedIn()) {
            return
        }
        if (!NetworkUtils.isConnected()) {
            Toaster.show(R.string.network_error)
            return
        }
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this)
            return
        }
        val content = binding.editText.text?.toString() ?: return
        // The limit applies to the trimmed length, so exactly 200 characters are accepted and 201
        // are rejected.
        if (getInputLength() > 200) {
            Toaster.show(R.string.input_content_too_long)
            return
        }
        sendComment(content)
    }

    /**
     * Posts the text, then updates the list locally without reloading the thread.
     */
    private fun sendComment(nContent: String) {
        val currentDetail = detail ?: return
        if (commentLoading) {
            return
        }
        commentLoading = true
        val currentComment = selectedComment
        val currentReply = selectedReply
        val sid = currentDetail.id
        // A suid of 0 and a null rid mean a top-level comment; a reply carries the target's id as
        // rid and its author's id as suid unless that author is the current user.
        var suid: Long = 0L
        var rid: String? = null
        var isComment = false
        // showReplyInputFor sets both fields, so a reply to a reply has a non-null currentComment
        // and later takes the reply-list branch on success.
        if (currentReply != null) {
            rid = currentReply.id.toString()
            if (currentReply.user != null && !currentReply.user.isMe) {
                suid = currentReply.user.getId()
            }
        } else if (currentComment != null) {
            rid = currentComment.id.toString()
            if (currentComment.user != null && !currentComment.user.isMe) {
                suid = currentComment.user.getId()
            }
        } else {
            isComment = true
        }
        // The same timestamp is sent to the server and stored on the local copy, so the new row
        // shows the time of sending.
        val publishTime = System.currentTimeMillis()
        CardbookRaidingApi.getInstance().publishComment(
            sid.toString(),
            suid.toString(),
            nContent,
            publishTime.toString(),
            rid,
            "cardbook"
        )
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CommentResult>() {
                override fun onSuccess(data: CommentResult) {
                    adapter.removeCommentEmptyView()
                    // Position of the comment-count row; new top-level comments are inserted just
                    // after it and it is scrolled to the top.
                    val commentPosition = adapter.getCommentCountPosition()
                    val user = Me.getCurrentUser()
                    if (isComment) {
                        val comment = Comment()
                        comment.id = data.cid
                        comment.sid = sid
                        comment.content = nContent
                        comment.user = user
                        comment.time = publishTime
                        comment.suid = suid
                        adapter.addData(commentPosition + 1, CardBookDetailEntity(detail!!, comment))
                        val lm = binding.recyclerView.layoutManager
                        if (commentPosition >= 0 && lm is LinearLayoutManager) {
                            Log.i(TAG, "scrollToPositionWithOffset position : $commentPosition")
                            lm.scrollToPositionWithOffset(commentPosition, 0)
                        }
                    } else if (currentComment != null) {
                        // Looked up before the reply is appended, since only that row needs a
                        // redraw.
                        val index = adapter.getCommentPosition(currentComment)
                        if (currentComment.replyList == null) {
                            currentComment.replyList = arrayListOf()
                        }
                        val replyComment = ReplyComment()
                        replyComment.id = data.cid
                        replyComment.sid = sid
                        replyComment.content = nContent
                        replyComment.user = user
                        replyComment.time = publishTime
                        replyComment.suid = suid
                        currentComment.replyList.add(replyComment)
                        adapter.notifyItemChanged(index)
                        // Moves the list by a fixed 67 units converted through SizeConverter,
                        // roughly the height of the added reply line.
                        binding.recyclerView.scrollBy(0, SizeConverter.toPxWidthI(67))
                    }
                    if (commentPosition >= 0) {
                        val item = adapter.getItem(commentPosition)
                        // The prefix increment updates detail in place and yields the new value,
                        // which is then copied onto the count row's detail.
                        val newCommentNum = ++detail!!.commentNum
                        item.detail.commentNum = newCommentNum
                        detail!!.commentNum = newCommentNum
                        adapter.notifyItemChanged(commentPosition)
                    }
                    // A successful send clears the input and collapses the keyboard or panel;
                    // selectedComment and selectedReply are left as they were.
                    binding.editText.setText("")
                    binding.editText.clearFocus()
                    inputPanel?.hookSystemBackByPanelSwitcher()
                }

                override fun onAfter() {
                    commentLoading = false
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }
            })
    }

    /**
     * Deletes a reply when one is given, otherwise the comment, then patches the list and the
     * count row locally.
     */
    private fun deleteCommentFor(comment: Comment, replyComment: ReplyComment?) {
        if (detail == null) {
            return
        }
        var id = comment.id.toString()
        if (replyComment != null) {
            id = replyComment.id.toString()
        }
        CardbookRaidingApi.getInstance()
            .deleteComment(id, "cardbook")
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    // A top-level deletion removes the whole row; a reply deletion edits the
                    // comment's reply lists and redraws that row.
                    val position = adapter.getCommentPosition(comment)
                    if (position >= 0) {
                        if (replyComment == null) {
                            adapter.removeAt(position)
                        } else {
                            removeReply(comment, replyComment)
                            adapter.notifyItemChanged(position)
                        }
                    }
                    val commentCountPosition = adapter.getCommentCountPosition()
                    if (commentCountPosition >= 0) {
                        val item = adapter.getItem(commentCountPosition)
                        // The count drops by one and is clamped at zero: a count of 0 would become
                        // -1 and is stored as 0.
                        val newCommentNum = max(0, --detail!!.commentNum)
                        detail!!.commentNum = newCommentNum
                        item.detail.commentNum = newCommentNum
                        adapter.notifyItemChanged(commentCountPosition)
                    }
                    // Handed to the adapter after every successful delete, with the updated
                    // detail.
                    adapter.addCommentEmptyView(detail!!)
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }
            })
    }

    /**
     * Removes the first reply with the same id from both replyList and oriReplyCommentList, so
     * either list stays consistent after a delete.
     */
    private fun removeReply(comment: Comment, replyComment: ReplyComment) {
        if (!comment.replyList.isNullOrEmpty()) {
            val iterator = comment.replyList.iterator()
            while (iterator.hasNext()) {
                val reply = iterator.next()
                if (replyComment.id == reply.id) {
                    iterator.remove()
                    break
                }
            }
        }
        if (!comment.oriReplyCommentList.isNullOrEmpty()) {
            val iterator = comment.oriReplyCommentList.iterator()
            while (iterator.hasNext()) {
                val reply = iterator.next()
                if (replyComment.id == reply.id) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    /**
     * Puts the given row at the top of the list; a negative position is ignored.
     */
    private fun scrollToPosition(position: Int) {
        if (position < 0) {
            return
        }
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Aims the next send at a reply: it records the target, captures the view bounds for keyboard
     * scrolling and focuses the input.
     */
    private fun showReplyInputFor(view: View, comment: Comment, replyComment: ReplyComment) {
        selectedComment = comment
        selectedReply = replyComment
        view.getGlobalVisibleRect(selectedItemRect)
        // Falls back to the generic hint when the reply's author is unknown.
        var hint = getString(R.string.add_comment)
        if (replyComment.user != null) {
            hint = String.format(getString(R.string.reply_comment), replyComment.user.getName())
        }
        binding.editText.hint = hint
        binding.editText.requestFocus()
    }

    /**
     * Same as showReplyInputFor, but for a top-level comment; it leaves selectedReply untouched.
     */
    private fun showCommentInputFor(view: View, comment: Comment) {
        selectedComment = comment
        view.getGlobalVisibleRect(selectedItemRect)
        var hint = getString(R.string.add_comment)
        if (comment.user != null) {
            hint = String.format(getString(R.string.reply_comment), comment.user.getName())
        }
        binding.editText.hint = hint
        binding.editText.requestFocus()
    }

    private fun showReplyActionsFor(comment: Comment, replyComment: ReplyComment) {
        showCommentActions(comment, replyComment)
    }

    private fun showCommentActionsFor(comment: Comment) {
        showCommentActions(comment)
    }

    /**
     * Builds the long-press sheet. The card owner may delete any comment, and other users only
     * their own comment or reply; copy is always offered, so the sheet is either delete plus copy
     * or copy alone.
     */
    private fun showCommentActions(comment: Comment, replyComment: ReplyComment? = null) {
        val currentDetail = detail ?: return
        val deleteLabel = "删除"
        val copyLabel = "复制"
        val tags = ArrayList<String>()
        var isMeComment = false
        if (currentDetail.user != null && currentDetail.user.isMe) {
            isMeComment = true
            tags.add(deleteLabel)
        }
        // Checks the reply's author when a reply was tapped, otherwise the comment's author.
        if (!isMeComment) {
            if (replyComment != null) {
                if (replyComment.user != null && replyComment.user.isMe) {
                    tags.add(deleteLabel)
                }
            } else {
                if (comment.user != null && comment.user.isMe) {
                    tags.add(deleteLabel)
                }
            }
        }
        tags.add(copyLabel)
        val dialog = NiceListBottomDialog.newInstance(tags)
        // Handlers match on the label text rather than the position, because delete may be missing
        // from the list.
        dialog.setItemClickListener(
            CommentMenuListener(
                deleteLabel,
                this,
                comment,
                replyComment,
                copyLabel
            )
        )
        dialog.show(supportFragmentManager, "onDeleteComment")
    }

    /**
     * Four header rows of types 0 to 3 for the same detail; comment rows are appended after them
     * by CommentsObserver.
     */
    private fun buildEntities(detail: CardBookDetail): ArrayList<CardBookDetailEntity> {
        val entities = ArrayList<CardBookDetailEntity>()
        entities.add(CardBookDetailEntity(detail, 0))
        entities.add(CardBookDetailEntity(detail, 1))
        entities.add(CardBookDetailEntity(detail, 2))
        entities.add(CardBookDetailEntity(detail, 3))
        return entities
    }

    /**
     * Fills the title bar; a blank avatar falls back to a bundled drawable, and the more button
     * appears only on the current user's own card.
     */
    private fun bindUser(detail: CardBookDetail) {
        val user = detail.user ?: return
        var avatar = Uri.EMPTY
        if (TextUtils.isEmpty(user.avatar)) {
            avatar = UriUtil.getUriForResourceId(R.drawable.avatar)
        } else {
            avatar = Uri.parse(user.avatar)
        }
        binding.imgAvatar.setUri(avatar)
        binding.tvUserName.text = user.name
        binding.ivMore.visibility = if (user.isMe) View.VISIBLE else View.GONE
    }

    /**
     * Owner menu with two fixed entries: position 0 edits and position 1 asks for confirmation
     * before deleting.
     */
    private fun showMoreMenu() {
        if (detail == null) {
            return
        }
        val items = ArrayList<String>()
        items.add("编辑")
        items.add("删除")
        val dialog = NiceListBottomDialog.newInstance(items)
        dialog.setItemClickListener(object : NiceListBottomDialog.ItemClickListener {
            override fun onItemClick(item: String, position: Int) {
                when (position) {
                    0 -> {
                        editCard()
                    }
                    1 -> {
                        showDeleteCardDialog()
                    }
                }
            }
        })
        dialog.show(supportFragmentManager, "card_book_more")
    }

    /**
     * Starts the edit screen in non-add mode and hands it the current detail as a sticky event,
     * which remains available to a subscriber that registers later.
     */
    private fun editCard() {
        if (detail == null) {
            return
        }
        val intent = Intent(this, CardBookAddActivity::class.java)
        intent.putExtra("isAdd", false)
        startActivity(intent)
        EventBus.getDefault().postSticky(CardBookEditEvent(detail!!))
    }

    /**
     * Deletes the card by cardId; on success it broadcasts the id and closes, and on failure it
     * shows the API error.
     */
    private fun deleteCard() {
        ShopRepository.getInstance().deleteItem(cardId).`as`(RxHelper.bindLifecycle(this)).subscribe(object : BaseObserver<EmptyData>() {
            override fun onSuccess(data: EmptyData?) {
                EventBus.getDefault().post(CardBookDeleteEvent(cardId))
                finish()
            }

            override fun onFailed(e: ApiException) {
                ApiErrorToaster.showNetworkError(e)
            }
        })
    }

    /**
     * Confirmation dialog; only its OK button calls deleteCard.
     */
    private fun showDeleteCardDialog() {
        NiceAlertDialog.Builder()
            .setTitle("确认删除当前卡册？")
            .setOkText("确认删除")
            .setOkClickListener { deleteCard() }
            .show(supportFragmentManager, "onDeleteClick")
    }

    /**
     * Inserts the tapped emoji into the comment field.
     */
    override fun onEmojiconClicked(emojicon: Emojicon) {
        NiceEmojiconsFragment.input(binding.editText, emojicon)
    }

    override fun onEmojiconBackspaceClicked(view: View) {
        NiceEmojiconsFragment.backspace(binding.editText)
    }

    /**
     * Trimmed length of the input, with 0 for empty text; sending uses it for the 200-character
     * limit.
     */
    private fun getInputLength(): Int {
        val text = binding.editText.text?.toString()
        return if (text.isNullOrEmpty()) {
            0
        } else {
            val build = text.trim().length
            build
        }
    }

    /**
     * Item handler for the comment sheet that keeps the target comment, the optional reply and
     * both labels, so a click can be matched to an action.
     */
    private inner class CommentMenuListener(
        testDelete: String,
        detailActivity: CardBookDetailActivity,
        comment: Comment,
        replyComment: ReplyComment?,
        testCopy: String
    ) : NiceListBottomDialog.ItemClickListener {
        private val deleteLabel: String
        private val activity: CardBookDetailActivity
        private val comment: Comment
        private val replyComment: ReplyComment?
        private val copyLabel: String

        init {
            deleteLabel = testDelete
            activity = detailActivity
            this.comment = comment
            this.replyComment = replyComment
            copyLabel = testCopy
        }

        override fun onItemClick(label: String, position: Int) {
            if (label == deleteLabel) {
                activity.deleteCommentFor(comment, replyComment)
            } else if (label == copyLabel) {
                // Copies the reply's text when a reply was tapped, otherwise the comment's text.
                if (replyComment == null) {
                    ClipboardUtils.copyText(comment.content)
                } else {
                    ClipboardUtils.copyText(replyComment.content)
                }
            }
        }
    }

    /**
     * Supplies the view binding that the base activity exposes as binding.
     */
    override fun createBinding(): ActivityCardBookDetailBinding {
        return ActivityCardBookDetailBinding.inflate(layoutInflater)
    }

    /**
     * Handles one comments response for the cursor it was created with; a null cursor is stored as
     * empty and so counts as a first page.
     */
    private inner class CommentsObserver(cursorTest: String?) :
        DataObserver<CommentsData>() {
        val cursor: String

        init {
            cursor = cursorTest.orEmpty()
        }

        override fun onSuccess(data: CommentsData) {
            // With an empty nextKey there is no next page; otherwise more exist only when this
            // page had comments and hasMore is true. For example, nextKey "k", 10 comments and
            // hasMore give noMore = false.
            var noMore = true
            if (!TextUtils.isEmpty(data.nextKey)) {
                noMore = !(!data.comments.isNullOrEmpty() && data.hasMore)
            }
            val entities = ArrayList<CardBookDetailEntity>()
            // An empty first page adds a single row of type 5; an empty later page adds nothing.
            if (TextUtils.isEmpty(cursor)) {
                if (data.comments.isNullOrEmpty()) {
                    entities.add(CardBookDetailEntity(detail, 5))
                } else {
                    data.comments.forEach { entities.add(CardBookDetailEntity(detail, it)) }
                }
            } else if (!data.comments.isNullOrEmpty()) {
                data.comments.forEach { entities.add(CardBookDetailEntity(detail, it)) }
            }
            // Appends after the header rows and any earlier pages; a refresh has already reset the
            // list through setList.
            adapter.addData(entities)
            binding.refreshLayout.setEnableLoadMore(!noMore)
            binding.refreshLayout.finishLoadMore()
            // nextCursor keeps its previous value when there is nothing more, and load-more is
            // disabled anyway.
            if (!noMore) {
                nextCursor = data.nextKey
            }
            // The one-shot scroll runs after the first comments response and then both flags are
            // cleared.
            if (scrollToZan) {
                scrollToPosition(adapter.getLikeViewPosition())
            } else if (scrollToComment && entities.isNotEmpty()) {
                scrollToPosition(adapter.getCommentCountPosition())
            }
            scrollToComment = false
            scrollToZan = false
        }

        /**
         * Re-enables load-more so the user can retry, and ends whichever indicator the request was
         * started by.
         */
        override fun onFailed(e: ApiException) {
            binding.refreshLayout.setEnableLoadMore(true)
            if (TextUtils.isEmpty(cursor)) {
                binding.refreshLayout.finishRefresh(false)
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
        }

        /**
         * Releases the shared loading flag used by loadDetail and loadComments.
         */
        override fun onAfter() {
            loading = false
        }
    }

    /**
     * Click hook for the panel helper that only logs the clicked view.
     */
    private inner class ViewClickListener : OnViewClickListener {
        override fun onClickBefore(view: View?) {
            when (view?.id) {
                R.id.edit_text -> {
                }
            }
            Log.d(TAG, "点击了View : $view")
        }
    }

}
