/*
 * Shows one user's feed in a RecyclerView on the profile screen and pages it through
 * ShowDataProvider with a string cursor. newInstance stores the uid, onCreate builds the adapter,
 * onViewCreated wires the list, loadLazyData and onRefresh fetch the first page, and onLoadMore
 * fetches the next page with the saved cursor. The items list is fed to the
 * SingleListViewItemActiveCalculator on every scroll, after scrolling stops, and after new data
 * arrives. EventBus events remove deleted entries, capture the playing video view, and open a
 * share dialog for the show stored by openShowDetail, which sendShare then sends as a chat
 * message. Lifecycle and visibility calls pause, resume or stop the captured video and image
 * prefetching.
 */
package com.quaronia.main.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent
import com.quaronia.common.data.enumerable.ShowListFragmentType
import com.quaronia.common.data.enumerable.ShowTypes
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.visibility_utils.calculator.DefaultSingleItemCalculatorCallback
import com.quaronia.common.visibility_utils.calculator.SingleListViewItemActiveCalculator
import com.quaronia.common.visibility_utils.scroll_utils.ItemsPositionGetter
import com.quaronia.common.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.activities.ProfileActivityV2
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.chat.prvdr.ChatDataProvider
import com.quaronia.main.data.adapters.UserDynamicAdapter
import com.quaronia.main.data.enumerable.LiveReplay
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.data.enumerable.Show
import com.quaronia.main.data.enumerable.TradeDynamic
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.data.providable.ShowDataProvider
import com.quaronia.main.data.providable.ShowDataProvider.FeedResult
import com.quaronia.main.databinding.FragmentUserDynamicBinding
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.feed.data.FeedType
import com.quaronia.main.feed.util.ShowFeedFragmentHelper
import com.quaronia.main.helpers.events.ChatSentEvent
import com.quaronia.main.helpers.events.DynamicSelectedEvent
import com.quaronia.main.helpers.events.LiveWrapper
import com.quaronia.main.helpers.events.ShowSelectionEvent
import com.quaronia.main.helpers.events.TitleChangeEvent
import com.quaronia.main.helpers.listeners.ShowListenerAdapter
import com.quaronia.main.helpers.managers.ImagePreloadManager
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment_
import com.quaronia.main.router.Router
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.video.events.VideoPlayEvent
import com.quaronia.main.views.ToastUtils as ToastHelper
import com.quaronia.main.views.feedview.MultiViewPoolManager
import com.quaronia.router.api.ContextRouteHandler
import com.quaronia.utils.ScreenUtils
import args.SizeConverter
import io.reactivex.Single
import java.util.ArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import paging.PageLoadCallback
import app.views.ViewHost

@BindEventBus
class UserDynamicFragment :
    KtBaseLazyVBFragment<FragmentUserDynamicBinding>(R.layout.fragment_user_dynamic),
    PageLoadCallback {
    /**
     * Set only by onVisibilityChanged. While true, onPause and onResume leave the video alone and
     * IdleScrollRunnable does nothing.
     */
    private var hidden: Boolean = false
    /**
     * Handles taps inside list rows. Image taps open the host activity's viewer, comment taps log
     * the click and route to the show list, the top action stores the show for sharing, and user
     * taps open that user's page.
     */
    private val showActionListener: ShowListenerAdapter = object : ShowListenerAdapter() {
        override fun onShowImageClick(
            positionStrArrayList: ArrayList<String>, view: View, show: Show, index: Int
        ) {
            // Images can only be shown when the host is a ProfileActivityV2. Any exception from
            // the viewer is printed and swallowed.
            try {
                if (activity is ProfileActivityV2) {
                    (activity as ProfileActivityV2).showImages(
                        positionStrArrayList, show, index
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onShowComment(show: Show, scrollType: CommentMode) {
            logPhotoVideoClick(show)
            routeToShow(show, scrollType)
        }

        override fun onShowTop(show: Show) {
            openShowDetail(show)
        }

        override fun onUserClick(user: User) {
            val uri = Router.userUri(user)
            Router.handleUrlWithContext(uri, activity)
        }
    }
    private var adapter: UserDynamicAdapter? = null
    private var userId: Long = 0
    private var loading: Boolean = false
    /**
     * True when the last response had an empty cursor or no items. hasNoData reports it to the
     * list listener, and the append path uses it to decide whether to keep the old cursor.
     */
    private var emptyResult: Boolean = false//是否拿到空的数据
    /**
     * Cursor for the next page, taken from the response's tip field. An empty or null cursor
     * passed to loadData means a first-page load.
     */
    private var pageCursor: String? = ""

    /**
     * Allows impression logging while scrolling. A fast fling turns it off, and the next idle
     * state turns it back on while the fragment is user-visible.
     */
    private var logEnabled = true // 图片曝光
    private var logAgent: ImagePreloadManager? = null
    private var multiImgFactory: MultiViewPoolManager? = null
    private var videoPlayer: ViewHost? = null

    /**
     * Same list that the calculator works on. updateItems replaces it with a new list, and the
     * append path grows it. Both paths hand it to the calculator again with setListItems.
     */
    private var items: ArrayList<IndexedItem<*>> = ArrayList()
    private val itemCalculator = SingleListViewItemActiveCalculator(
        DefaultSingleItemCalculatorCallback(), items
    )
    private var layoutManager: LinearLayoutManager? = null
    private var listLoadListener: UserProfileFragmentV2.OnListLoadListener? = null

    /**
     * Runs 500 ms after scrolling stops, on the activity's timer. It tells the calculator the
     * first visible position and the span between the first and last visible positions. It does
     * nothing once the fragment is hidden, before the view exists, or without a layout manager.
     */
    private inner class IdleScrollRunnable : Runnable {
        override fun run() {
            if (!isViewCreated || hidden || layoutManager == null) {
                return
            }
            itemCalculator.onScrollStateIdle(
                itemsPositionGetter,
                layoutManager!!.findFirstVisibleItemPosition(),
                layoutManager!!.findLastVisibleItemPosition() - layoutManager!!.findFirstVisibleItemPosition()
            )
        }
    }

    fun setOnListLoadListener(listLoadListener: UserProfileFragmentV2.OnListLoadListener?) {
        this.listLoadListener = listLoadListener
    }

    private var currentShow: Show? = null
    private var scrollState = 0
    private var itemsPositionGetter: ItemsPositionGetter? = null
    private var scheduledTask: Future<*>? = null

    /**
     * Binds the view binding to the view inflated from R.layout.fragment_user_dynamic.
     */
    override fun createBinding(view: View): FragmentUserDynamicBinding {
        return FragmentUserDynamicBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取uid信息
        if (arguments != null) {
            // Bundle.getLong returns 0 when newInstance did not store a uid, so the feed is then
            // requested for user id 0.
            userId = arguments!!.getLong(UID_KEY)
        }

        // The pool is created once per fragment instance and handed to the adapter, which uses it
        // to build its multi-image views.
        if (multiImgFactory == null) {
            multiImgFactory = MultiViewPoolManager(activity, true)
        }

        // The cast accepts only a ProfileActivityV2 host or a null activity. Any other host type
        // throws here.
        adapter = UserDynamicAdapter(activity as ProfileActivityV2?)
        adapter!!.setShowViewListener(showActionListener)
        adapter!!.setMultiImgViewFactory(multiImgFactory)

        logAgent = ImagePreloadManager("UserDynamicFragment")
    }

    /**
     * Stops the captured video, releases the image preload manager and cancels any pending Crouton
     * messages. onCreate must have run first, because logAgent is dereferenced without a null
     * check.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseVideo()
        logAgent!!.release()
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons()
    }

    /**
     * A title change opens the share dialog for currentShow, with the title used as the chat
     * recipient in sendShare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(titleChangeEvent: TitleChangeEvent) {
        showShareDialog(titleChangeEvent.title)
    }

    override fun onPause() {
        super.onPause()
        // A hidden fragment's video was already paused by onVisibilityChanged, so it is paused
        // here only while visible.
        if (!hidden) {
            pauseVideo()
        }
        logAgent!!.stopPrefetch()
    }

    override fun onRefresh() {
        // Clears pending Crouton messages, then reloads from an empty cursor, which takes the
        // first-page path in loadData.
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons()
        loadData("")
    }

    override fun onResume() {
        super.onResume()
        if (!hidden) {
            resumeVideo()
        }
        if (logAgent != null) {
            logAgent!!.startPrefetch()
        }
    }

    /**
     * Builds the list: vertical layout, no item animations, 8-unit dividers, and scroll and fling
     * listeners that drive logging and the active-item calculator. The adapter is attached last,
     * after itemsPositionGetter exists, because the scroll callbacks use that getter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyView.setEmptyTxt("用户暂无动态")
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(object : CustomRecyclerViewItemDecoration(context,
            R.color.nice_color_f7f7f7,
            1,
            0,
            0,
            SizeConverter.toPxWidthI(8)
        ) {
            // Draws a divider below a row only when another row follows and that next row is not
            // view type 3. For example, with 5 rows, row 4 gets no divider because 4 + 1 < 5 is
            // false.
            override fun needDecoration(position: Int): Boolean {
                // 下一项是类型3时不画分割线
                return (position + 1 < adapter!!.itemCount) && (adapter!!.getItemViewType(position + 1) != 3)
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Kept so that onScrolled can pass the current state to the calculator.
                scrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (userVisibleHint) {
                        logEnabled = true
                        adapter!!.logOnStateChanged()
                    }
                }
                // Each idle state cancels the pending idle task before scheduling a new one, so at
                // most one IdleScrollRunnable is waiting. It is scheduled only when the context is
                // a ProfileActivityV2 and the list has items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!items.isEmpty()) {
                        if (scheduledTask != null) {
                            scheduledTask!!.cancel(true)
                            scheduledTask = null
                        }
                        if (context is ProfileActivityV2) {
                            scheduledTask = (context as ProfileActivityV2).timer.schedule(
                                IdleScrollRunnable(),
                                500L,
                                TimeUnit.MILLISECONDS
                            )
                        }
                    }
                }
            }

            // Logs impressions for the scrolled distance while logging is on and the fragment is
            // user-visible. Any logging exception is printed and scrolling carries on. It then
            // feeds the calculator the first visible position, the visible span and the last
            // scroll state.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    if (logEnabled && userVisibleHint && adapter != null) {
                        adapter!!.logOnScrolled(dy)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!items.isEmpty()) {
                    itemCalculator.onScroll(
                        itemsPositionGetter,
                        layoutManager!!.findFirstVisibleItemPosition(),
                        layoutManager!!.findLastVisibleItemPosition() - layoutManager!!.findFirstVisibleItemPosition(),
                        scrollState
                    )
                }
            }
        })
        binding.recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Divides the vertical velocity by the pixel size of 200 dp and truncates the
                // result. Logging stays on only when the result is at most 8. For example, if 200
                // dp is 600 px, a velocity of 5000 gives 8 and keeps logging, while 5400 gives 9
                // and turns it off. Upward flings have negative velocity and always keep logging
                // on.
                logEnabled =
                    ((velocityY * 1.0f) / ScreenUtils.dp2px(200f)).toInt() <= 8
                // Returning false lets RecyclerView carry out its normal fling.
                return false
            }
        }
        itemsPositionGetter = RecyclerViewItemPositionGetter(
            layoutManager,
            binding.recyclerView
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * Scrolls back to the first row 500 ms after a first-page load. The timer is bound to the
     * fragment lifecycle, so the scroll is skipped if the fragment goes away first. Nothing is
     * scheduled when the adapter is empty.
     */
    private fun scheduleScrollToTop() {
        if (adapter == null || adapter!!.itemCount <= 0) {
            return
        }
        Single.timer(500L, TimeUnit.MILLISECONDS)
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { l: Long? ->
                binding.recyclerView.scrollToPosition(0)
            }
    }

    /**
     * Used after data changes, posted to the RecyclerView so that it runs after layout. Unlike
     * IdleScrollRunnable, it passes the last visible position itself as the third argument.
     */
    private fun dispatchIdleVisibility() {
        itemCalculator.onScrollStateIdle(
            itemsPositionGetter,
            layoutManager!!.findFirstVisibleItemPosition(),
            layoutManager!!.findLastVisibleItemPosition()
        )
    }

    /**
     * Opens the show-list route with a one-element list holding only this show, at position 0,
     * with the requested comment mode. It returns without routing when the adapter is missing or
     * empty.
     */
    fun routeToShow(show: Show?, scrollType: CommentMode?) {
        if (show == null || adapter == null || adapter!!.itemCount <= 0) {
            return
        }
        val adapterItems = adapter!!.items
        if (adapterItems != null && adapterItems.size > 0) {
            val list: MutableList<Show> = ArrayList()
            list.add(show)
            Router.handleUrl(
                Router.showListUri(
                    list,
                    "UserDynamicFragment",
                    0,
                    ShowListFragmentType.NONE,
                    scrollType,
                    null,
                    null
                ),
                ContextRouteHandler(context)
            )
        }
    }

    /**
     * Removes every Show row whose id matches the event's show. Any exception raised while
     * removing rows during the loop is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowSelectionEvent?) {
        try {
            if (event == null || event!!.show == null || adapter == null || adapter!!.items == null || adapter!!.items.isEmpty()) {
                return
            }
            for (ui in adapter!!.items) {
                if (ui == null || !(ui.item is Show)) {
                    continue
                }
                val tmp = ui.item as Show?
                if (tmp!!.id == event!!.show!!.id) {
                    adapter!!.remove(adapter!!.items.indexOf(ui))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same removal as the ShowSelectionEvent handler, but for TradeDynamic rows matched by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DynamicSelectedEvent?) {
        try {
            if (event == null || event!!.dynamic == null || adapter == null || adapter!!.items == null || adapter!!.items.isEmpty()) {
                return
            }
            for (ui in adapter!!.items) {
                if (ui == null || !(ui.item is TradeDynamic)) {
                    continue
                }
                val tmp = ui.item as TradeDynamic?
                if (tmp!!.id == event!!.dynamic!!.id) {
                    adapter!!.remove(adapter!!.items.indexOf(ui))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same removal again, for LiveReplay rows matched by their live's liveId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveWrapper?) {
        try {
            if (event == null || event!!.live == null || adapter == null || adapter!!.items == null || adapter!!.items.isEmpty()) {
                return
            }
            for (ui in adapter!!.items) {
                if (ui == null || !(ui.item is LiveReplay)) {
                    continue
                }
                val tmp = ui.item as LiveReplay?
                if (tmp!!.live.liveId == event!!.live!!.liveId) {
                    adapter!!.remove(adapter!!.items.indexOf(ui))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only the latest video view from the PROFILE_DYNAMIC feed. Events from other feeds, and
     * playable types other than VIDEO, leave the current player unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPlayEvent) {
        if (event.feedType !== FeedType.PROFILE_DYNAMIC) {
            return
        }
        if (event.playableType === VideoPlayEvent.PlayableType.VIDEO) {
            videoPlayer = ViewHost(event.view, event.enabled)
        }
    }

    private fun pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer!!.onPause()
        }
    }

    private fun resumeVideo() {
        if (videoPlayer != null) {
            videoPlayer!!.onResume()
        }
    }

    private fun releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer!!.onStop()
        }
    }

    /**
     * Reports emptyResult from the most recent successful response. After a failed load it still
     * reflects the last success.
     */
    fun hasNoData(): Boolean {
        return emptyResult
    }

    override fun onLoadMore() {
        loadData(pageCursor)
    }

    override fun loadLazyData() {
        loadData("")
    }

    private fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    /**
     * The loading flag lets only one request run at a time, and both callbacks clear it. A null or
     * empty cursor replaces the list and reports through onListLoaded. Any other cursor appends
     * and reports through onListLoadFinished. Both report under USER_COLLECT_KEY.
     */
    private fun loadData(cursor: String?) {
        if (loading) {
            return
        }
        loading = true
        ShowDataProvider.getUserCollectFeed(cursor, userId.toString())
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ showListResults ->
                val hasNoItems = showListResults.tip.isNullOrEmpty()
                        || showListResults.items.isNullOrEmpty()
                // Example: a page with items but an empty tip still counts as empty, so the
                // listener is told there is no more data.
                emptyResult = hasNoItems
                // First page: the empty view follows the item count alone, the list and calculator
                // are replaced, and the list later scrolls back to the top.
                if (cursor.isNullOrEmpty()) {
                    pageCursor = showListResults.tip
                    if (showListResults.items.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        hideEmptyView()
                    }
                    updateItems(showListResults)
                    if (listLoadListener != null) {
                        listLoadListener!!.onListLoaded(
                            USER_COLLECT_KEY,
                            true,
                            hasNoData()
                        )
                    }
                    scheduleScrollToTop()
                } else {
                    // Appends to both the adapter and the shared items list, so that the
                    // calculator's positions match the adapter rows.
                    if (!showListResults.items.isNullOrEmpty()) {
                        adapter?.append(showListResults.items)
                        items.addAll(showListResults.items)
                        itemCalculator.setListItems(items)
                        binding.recyclerView.post { dispatchIdleVisibility() }
                    }
                    // When the response counted as empty, the previous cursor is kept, so a later
                    // onLoadMore asks for the same page again.
                    if (!hasNoData()) {
                        pageCursor = showListResults.tip
                    }
                    if (listLoadListener != null) {
                        listLoadListener!!.onListLoadFinished(
                            USER_COLLECT_KEY,
                            true,
                            hasNoData()
                        )
                    }
                }
                loading = false
            }) { throwable: Throwable? ->
                if (cursor.isNullOrEmpty()) {
                    if (listLoadListener != null) {
                        listLoadListener!!.onListLoaded(USER_COLLECT_KEY, false, hasNoData())
                    }
                } else {
                    if (listLoadListener != null) {
                        listLoadListener!!.onListLoadFinished(USER_COLLECT_KEY, false, hasNoData())
                    }
                }
                loading = false
            }
    }

    /**
     * Stores the show that showShareDialog and sendShare read later, then asks a ProfileActivityV2
     * host to share it. forwardShareToFragment is cleared before onShare is called. With any other
     * host nothing happens and currentShow is not changed.
     */
    private fun openShowDetail(show: Show?) {
        if (show == null) {
            return
        }
        if (activity is ProfileActivityV2) {
            currentShow = show
            (activity as ProfileActivityV2?)!!.forwardShareToFragment = false
            (activity as ProfileActivityV2?)!!.onShare(show, null)
        }
    }

    /**
     * Copies the result items into a new list, so that the adapter and the calculator get the same
     * fresh list. The calculator's current item is reset first so it does not point into the old
     * list. The idle pass is posted only when the list is not empty.
     */
    private fun updateItems(showListResults: FeedResult) {
        val list = ArrayList<IndexedItem<*>>(showListResults.items)
        adapter?.update(list)
        items = list
        itemCalculator.resetCurrentItem()
        itemCalculator.setListItems(items)
        if (!items.isEmpty()) {
            binding.recyclerView.post { dispatchIdleVisibility() }
        }
    }

    /**
     * Logs a photo_video_click action for the image at the show's imageIndex. An out-of-range
     * index or a missing field is caught and printed, and then nothing is logged.
     */
    private fun logPhotoVideoClick(mShow: Show?) {
        if (mShow == null) {
            return
        }
        try {
            val mImg = mShow.images[mShow.imageIndex]
            val paramsPair: MutableMap<String, String> = ArrayMap()
            paramsPair["function_tapped"] = "discover"
            paramsPair["from"] = "profile"
            paramsPair["sid"] = mShow.id.toString()
            paramsPair["imgid"] = mImg.id.toString()
            paramsPair["type"] =
                if (mShow.type === ShowTypes.VIDEO) "video" else "photo"
            ImpressLogAgent.onActionEvent(
                NiceApplication.getApplication().currentActivity,
                "photo_video_click",
                paramsPair
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from outside when this page becomes shown or hidden. It records the state in hidden
     * and resumes or pauses the captured video to match.
     */
    fun onVisibilityChanged(visible: Boolean) {
        hidden = !visible
        if (visible) {
            resumeVideo()
        } else {
            pauseVideo()
        }
    }

    /**
     * Needs currentShow with a non-null first image. The dialog takes the first image's URL. The
     * show's content is preferred as rich text, and otherwise the brand names of the first one or
     * two tags become topics. The button listeners are attached after show() is called.
     */
    fun showShareDialog(title: String?) {
        if (currentShow == null || currentShow!!.images == null || currentShow!!.images.isEmpty()
            || currentShow!!.images[0] == null
        ) {
            return
        }
        if (fragmentManager != null) {
            val shareFragment: DialogPhotoShareFragment =
                DialogPhotoShareFragment_.builder().type(currentShow!!.type).build()
            if (!TextUtils.isEmpty(
                    currentShow!!.images[0].picUrl
                )
            ) {
                shareFragment.setPhotoUri(currentShow!!.images[0].picUrl)
            }
            if (!TextUtils.isEmpty(
                    currentShow!!.content
                )
            ) {
                shareFragment.setRichContent(currentShow!!.content)
            } else {
                if (currentShow!!.tags != null && currentShow!!.tags!!.size >= 2) {
                    shareFragment.setFirstTopic(currentShow!!.tags!![0].brand.name)
                    shareFragment.setSecondTopic(currentShow!!.tags!![1].brand.name)
                } else if (currentShow!!.tags != null && currentShow!!.tags!!.size >= 1) {
                    shareFragment.setFirstTopic(currentShow!!.tags!![0].brand.name)
                }
            }

            shareFragment.show(childFragmentManager, "")
            shareFragment.setPositiveOnClickListener(View.OnClickListener { view: View? ->
                sendShare(
                    title,
                    this@UserDynamicFragment,
                    shareFragment,
                    view
                )
            })
            shareFragment.setNegativeOnClickListener(View.OnClickListener { view: View? ->
                dismissShare(
                    shareFragment,
                    view
                )
            })
        }
    }

    /**
     * Treats title as a numeric user id. Parsing a non-numeric title throws. The method returns
     * when the id equals the current user's uid.
     */
    private fun sendShare(title: String?, fragment: Fragment, shareFragment: DialogPhotoShareFragment, view: View?) {
        // 不发给自己
        if (title != null && title.toLong() == Me.getCurrentUser().uid) {
            return
        }
        // The card JSON has sub_type, display_type "display1" and a display1 object. Errors while
        // building it are printed, and whatever was added so far is still sent.
        val message = JSONObject()
        try {
            var description = ""
            if (currentShow!!.type == ShowTypes.VIDEO) {
                message.put("sub_type", "video")
            } else {
                message.put("sub_type", "show")
            }
            message.put("display_type", "display1")
            val display = JSONObject()
            display.put("pic_url", currentShow!!.images[0].picUrl)
            if (!TextUtils.isEmpty(currentShow!!.content)) {
                description = currentShow!!.content
                if (currentShow!!.type == ShowTypes.VIDEO) {
                    display.put("list_info", "[视频]$description")
                } else {
                    display.put("list_info", "[照片]$description")
                }
            } else {
                // Example: with no content and tags branded "A" and "B", description becomes
                // "A#B", list_info becomes "[照片]#A#B", and the stored description becomes "#A#B".
                // With content "hi", list_info is "[照片]hi" and description is "#hi".
                if (currentShow!!.tags != null && currentShow!!.tags.size >= 2) {
                    if (!TextUtils.isEmpty(currentShow!!.tags[0].brand.name)) {
                        description = currentShow!!.tags[0].brand.name
                    }
                    if (!TextUtils.isEmpty(currentShow!!.tags[1].brand.name)) {
                        description = description + "#" + currentShow!!.tags[1].brand.name
                    }
                } else if (currentShow!!.tags != null && currentShow!!.tags.size == 1) {
                    description = currentShow!!.tags[0].brand.name
                }
                if (currentShow!!.type == ShowTypes.VIDEO) {
                    display.put("list_info", "[视频]#$description")
                } else {
                    display.put("list_info", "[照片]#$description")
                }
            }
            if (!TextUtils.isEmpty(description)) {
                description = "#$description"
            }
            if (currentShow!!.type == ShowTypes.VIDEO) {
                // The type field is 1 for video and 0 for any other show type, matching sub_type
                // above.
                display.put("type", 1)
            } else {
                display.put("type", 0)
            }
            display.put("description", description)
            display.put("sharp_ratio", currentShow!!.images[0].imageRatio)
            display.put("link", Router.showUri(currentShow, 0L, CommentMode.NORMAL))
            message.put("display1", display)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The request is started and the dialog is dismissed at once, without waiting for the
        // result. On failure, a toast appears only while the fragment still has an activity. Code
        // 200200 shows the not-allowed-to-talk message, and any other code shows a generic
        // failure. On success, the share is logged, a ChatSentEvent is posted and a toast is
        // shown.
        ChatDataProvider.sendShareWithoutSource(
            title,
            "0",
            message.toString(),
            shareFragment.contentText,
            object : ChatDataProvider.SendCallback {
                override fun onSendFailure(code: Int, data: JSONObject) {
                    if (fragment.activity != null) {
                        if (code == 200200) {
                            ToastHelper.show(R.string.not_allow_talk)
                        } else {
                            ToastHelper.show(R.string.send_fail)
                        }
                    }
                }

                override fun onSendSuccess(id: Long, time: Long, code: Int, data: JSONObject) {
                    ShowFeedFragmentHelper.logChatShare(fragment.activity, "photo", title)
                    EventBus.getDefault().post(ChatSentEvent())
                    ToastHelper.show(R.string.send_suc)
                }
            }
        )
        shareFragment.dismiss()
    }

    /**
     * The cancel button only closes the dialog. Nothing is sent.
     */
    private fun dismissShare(shareFragment: DialogPhotoShareFragment, view: View?) {
        shareFragment.dismiss()
    }

    companion object {
        /**
         * The uid is stored under UID_KEY, and onCreate reads it back.
         */
        @JvmStatic
        fun newInstance(uid: Long): UserDynamicFragment {
            val args = Bundle()
            args.putLong(UID_KEY, uid)
            val fragment = UserDynamicFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Key that identifies this list in every OnListLoadListener callback.
         */
        private const val USER_COLLECT_KEY = "userCollect"
        private const val UID_KEY = "uid"
    }
}
