/*
 * Shows a user's published shows and lives as a three-column thumbnail grid on a profile page,
 * loading pages from a ShowDataProvider. loadData requests a page by nextKey and maps the results
 * to ShowThumbnailData on an io thread. Back on the main thread, a first-page result (empty key)
 * replaces the list and a later page is appended, while the loading flag rejects overlapping
 * requests. Scroll and fling listeners switch logEnabled to limit display logging. A tap builds a
 * JSON param and hands the list to the host's ShowCommentListener, and a first-page result or any
 * provider error posts an empty-tip update 500 ms later.
 */
package com.quaronia.main.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.callback.FeedCallback
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent
import com.quaronia.common.data.enumerable.ShowListFragmentType
import com.quaronia.common.data.enumerable.ShowTypes
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2
import com.quaronia.main.data.enumerable.Show
import com.quaronia.main.data.enumerable.ShowThumbnailData
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.data.providable.ShowDataProvider
import com.quaronia.main.databinding.FragmentUserProfilePhotoBinding
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter
import com.quaronia.main.helpers.listeners.ShowCommentListener
import com.quaronia.main.helpers.managers.ImagePreloadManager
import com.quaronia.main.live.data.Live
import com.quaronia.main.views.decoration.PhotoGridDecoration
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.Worker
import com.quaronia.utils.YearClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONObject
import paging.PageLoadCallback

/**
 * 用户个人主页图片列表
 */
class UserPhotoFragment : KtBaseLazyVBFragment<FragmentUserProfilePhotoBinding>(R.layout.fragment_user_profile_photo),
    PageLoadCallback {
    /**
     * Read from the "user" argument in onCreate; while null, onViewCreated installs nothing and
     * loadData returns at once.
     */
    private var user: User? = null
    /**
     * Gets onListLoaded for first-page results and onListLoadFinished for later pages, both tagged
     * PUB_LIST_TYPE.
     */
    private var listener: UserProfileFragmentV2.OnListLoadListener? = null

    /**
     * Set at the start of loadData and cleared when the result or error is handled, so calls made
     * in between are dropped.
     */
    private var loading: Boolean = false
    /**
     * Becomes true when a page comes back with an empty next key or no items; it is exposed by
     * hasNoMoreData and passed to the listener.
     */
    private var noMoreData: Boolean = false
    private var adapter: ShowThumbnailListViewAdapterV2? = null
    /**
     * Replaced by updateItems on a first page and grown by appendItems, which needs a first page
     * to have set it.
     */
    private var items: MutableList<ShowThumbnailData>? = null
    private var listenerRef: WeakReference<ShowCommentListener>? = null
    private var helper: ImagePreloadManager? = null
    /**
     * Cached device tier: 0 means not yet computed, 1 means high-end and -1 means otherwise.
     */
    private var deviceLevel = 0
    /**
     * Key of the next page; loadData treats null and "" alike as a request for the first page.
     */
    private var nextKey: String? = ""
    /**
     * 是否需要记录Log
     */
    private var logEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The cast fails when the host activity doesn't implement ShowCommentListener.
            // listenerRef then stays null, and clicks fail inside the try around onShowListLoaded.
            this.listenerRef = WeakReference(activity as ShowCommentListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The preloader lives as long as the fragment and is released in onDestroy.
        this.helper = ImagePreloadManager("UserPhotoFragment")
        this.helper?.startPrefetch()

        if (arguments != null) user = requireArguments().getParcelable("user")
    }


    override fun onDestroy() {
        super.onDestroy()
        this.helper?.release()
    }

    override fun onResume() {
        super.onResume()
        this.adapter?.logOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no user, the listeners and adapter below are never set, so the adapter!! in the
        // scroll callback is never reached.
        if (user == null) {
            return
        }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // An idle state turns logging back on after a fast fling switched it off.
                    logEnabled = true
                    adapter!!.logOnStateChanged()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (logEnabled && adapter != null) {
                    adapter!!.logOnScrolled(dy)
                }
            }
        })

        binding.listView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Velocity is measured in units of 281.5dp, and a ratio above 8 turns logging off;
                // at 3x density that unit is 844.5 px, so 8000 gives 9 (off) and 6000 gives 7
                // (on). Returning false keeps the normal fling.
                logEnabled = ((velocityY * 1.0f / ScreenUtils.dp2px(281.5f)).toInt() <= 8)
                return false
            }
        })

        // The same listener serves as both the comment listener and the show-view listener.
        this.adapter = ShowThumbnailListViewAdapterV2(this.user, this.showListener, null, null)
        this.adapter?.setShowViewListener(this.showListener)
        // The adapter reports each displayed item through logDisplayEvent.
        this.adapter?.setLogListener { type, data -> logDisplayEvent(type, data) }
        binding.listView.layoutManager = createLayoutManager()
        binding.listView.itemAnimator = createItemAnimator()
        // Three columns with 1.5dp gaps, matching the span count of 3 in createLayoutManager.
        val itemDecoration = PhotoGridDecoration(3, ScreenUtils.dp2px(1.5f), false)
        binding.listView.addItemDecoration(itemDecoration)
        binding.listView.adapter = this.adapter
    }

    override fun loadLazyData() {
        loadData()
    }

    override fun createBinding(view: View): FragmentUserProfilePhotoBinding {
        return FragmentUserProfilePhotoBinding.bind(view)
    }

    private fun isPrivateProfile(): Boolean {
        // A profile counts as private only when it is not the viewer's own, is not followed and is
        // a private account; a null user gives false.
        return user?.let { !it.isMe && !it.follow && it.privateAccount } ?: false
    }

    private val showListener: CommentActionListenerAdapter = object : CommentActionListenerAdapter() {
        override fun onShowsClick(showList: List<Show>, position: Int) {
            val param = JSONObject()
            try {
                // A null user throws here and is caught, so uid and every later key are left out
                // of param.
                param.put("uid", this@UserPhotoFragment.user!!.uid)
                param.put("nextkey", this@UserPhotoFragment.nextKey)
                param.put("module_id", showList[position].moduleId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The host gets the whole list, the tapped position, the USER type, and param with
                // uid and nextkey so it can keep paging.
                this@UserPhotoFragment.listenerRef!!.get()!!.onShowListLoaded(
                    showList, position, ShowListFragmentType.USER, param
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Logged even when the handoff above failed.
            logPhotoVideoClick(showList[position])
        }
    }

    private fun logPhotoVideoClick(show: Show) {
        try {
            // Uses the image currently shown by the show; a bad index throws and the event is
            // skipped.
            val image = show.images[show.imageIndex]

            val args: MutableMap<String, String> = ArrayMap()
            args["function_tapped"] = "profile"
            args["sid"] = show.id.toString()
            args["imgid"] = image.id.toString()
            args["type"] = if (show.type == ShowTypes.VIDEO) "video" else "photo"
            ImpressLogAgent.onActionEvent(
                NiceApplication.getApplication().currentActivity, "photo_video_click", args
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clears the previous list before swapping in the new one and refreshing the adapter.
     */
    private fun updateItems(items: MutableList<ShowThumbnailData>?) {
        if (this.items != null) {
            if (this.items!!.isNotEmpty()) {
                this.items!!.clear()
            }
        }
        this.items = items
        this.adapter!!.update(this.items, false)
    }

    private fun appendItems(items: List<ShowThumbnailData>?) {
        // Throws when no first page has set items yet.
        this.items!!.addAll(items!!)
        this.adapter!!.add(items)
        try {
            // The avatar URL and device tier go to the preloader, and a failure there does not
            // undo the append.
            val avatarUrl = if (user!!.is_thumb) user!!.avatar120 else user!!.originAvatar
            this.helper!!.preloadShows(avatarUrl, items, this.isHighEndDevice(this.context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logDisplayEvent(type: Int, data: ShowThumbnailData): Boolean {
        // Only photo (2) and video (6) rows, as typed by toThumbnailData, are logged; for those it
        // returns true even if logging threw.
        if (type != 2 && type != 6) {
            return false
        }
        try {
            val app = NiceApplication.getApplication()
            val activity: Activity? = app.currentActivity
            if (activity != null) {
                val args: MutableMap<String, String> = HashMap()
                args["function_tapped"] = "profile"
                args["sid"] = data.show.id.toString()
                // Uses the first image, while a click logs the image at imageIndex.
                args["imgid"] = data.show.images[0].id.toString()
                args["type"] = if (data.show.type == ShowTypes.VIDEO) "video" else "photo"
                ImpressLogAgent.onActionEvent(activity, "photo_video_display", args)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }


    private fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var viewType = 0
                try {
                    // If the adapter is null or the lookup fails, the cell takes a single span.
                    viewType = adapter!!.getItemViewType(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return 1
                }

                // these view types fill the whole row
                when (viewType) {
                    // For example, the type-10 tip row spans 3, while thumbnails of types 2, 3 and
                    // 6 take one cell each, three to a row.
                    0, 1, 4, 5, 9, 10, 11 -> return 3
                    else -> return 1
                }
            }
        }
        return layoutManager
    }

    private fun createItemAnimator(): RecyclerView.ItemAnimator {
        return DefaultItemAnimator()
    }

    private fun isHighEndDevice(context: Context?): Boolean {
        if (this.deviceLevel == 0) {
            // Devices with a year class of 2013 or later count as high-end; the result is computed
            // only once.
            this.deviceLevel = (if (YearClass.get(context) >= 2013) 1 else -1)
        }
        return this.deviceLevel == 1
    }

    fun hasNoMoreData(): Boolean {
        return this.noMoreData
    }

    override fun onLoadMore() {
        // If the stored key is null or empty, this reloads the first page.
        this.loadData(this.nextKey)
    }

    override fun onRefresh() {
        this.loadData()
    }

    private fun loadData(nextKey: String? = "") {
        if (this.loading || this.user == null) {
            return
        }

        this.loading = true

        val provider = ShowDataProvider()
        provider.setListener(object : FeedCallback() {
            override fun onError(e: Throwable) {
                scheduleEmptyTipUpdate()

                // The argument tells which kind of load failed: empty means the first page, so the
                // listener gets onListLoaded, and otherwise onListLoadFinished, each with success
                // false.
                if (nextKey.isNullOrEmpty()) {
                    listener?.onListLoaded(PUB_LIST_TYPE, false, noMoreData)
                } else {
                    listener?.onListLoadFinished(PUB_LIST_TYPE, false, noMoreData)
                }

                loading = false
            }

            override fun onListLoaded(
                topTip: String, items: MutableList<out Any>, newNextKey: String?, extraInfo: String?
            ) {
                // Mapping runs on io and the result is handled on the main thread; the disposable
                // is registered via addDisposable.
                val disposable = Observable.fromIterable(items)
                    .subscribeOn(Schedulers.io())
                    .map { o: Any? -> toThumbnailData(o) }
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ value: MutableList<ShowThumbnailData> ->
                        noMoreData = TextUtils.isEmpty(newNextKey) || value.isNullOrEmpty()

                        if (nextKey.isNullOrEmpty()) {
                            this@UserPhotoFragment.nextKey = newNextKey
                            // The first page replaces all rows.
                            this@UserPhotoFragment.updateItems(value)

                            // 接口调用成功
                            scheduleEmptyTipUpdate()

                            listener?.onListLoaded(PUB_LIST_TYPE, true, noMoreData)
                        } else {
                            this@UserPhotoFragment.appendItems(value)
                            // On the final page nextKey keeps the key of the last page that still
                            // pointed further.
                            if (!noMoreData) {
                                // 判断为最后一条数据时，nextkey不被覆盖
                                this@UserPhotoFragment.nextKey = newNextKey
                            }

                            listener?.onListLoadFinished(PUB_LIST_TYPE, true, noMoreData)
                        }
                        this@UserPhotoFragment.loading = false
                    }, { _: Throwable -> this@UserPhotoFragment.loading = false })

                addDisposable(disposable)
            }

            private fun toThumbnailData(o: Any?): ShowThumbnailData {
                val data = ShowThumbnailData()
                if (o is Show) {
                    data.show = (o)
                    // Shows become type 6 for video and 2 otherwise; any other object keeps the
                    // default type.
                    data.type = (if (o.type == ShowTypes.VIDEO) 6 else 2)
                }
                // Lives become type 3.
                if (o is Live) {
                    data.type = (3)
                    data.live = (o)
                }
                return data
            }
        })

        // Starts the request; the callbacks above run when it completes.
        provider.getProfileList(user, nextKey)
    }

    private fun scheduleEmptyTipUpdate() {
        // Runs updateEmptyTip on the main thread after 500 ms.
        Worker.postMain({ updateEmptyTip() }, 500)
    }

    private fun updateEmptyTip() {
        user?.let {
            if (context != null) {
                var emptyTip = ""
                // A blocked or private profile gets the access notice even when rows exist.
                if (it.blockMe || isPrivateProfile()) {
                    // 已经被拉黑和私密账户
                    emptyTip = getString(R.string.private_access_notice)
                } else if (adapter!!.itemCount <= 0) {
                    emptyTip = if (user!!.isMe) {
                        getString(R.string.publist_first_picture)
                    } else {
                        getString(R.string.others_photo_page_empty_tip)
                    }
                }
                // On a public profile with rows, emptyTip stays empty and the adapter is left
                // alone.
                if (!emptyTip.isNullOrEmpty()) {
                    if (adapter != null) {
                        // Removes any type-10 rows already in the adapter before the new tip item
                        // is appended.
                        adapter!!.items
                            .filter { it != null && it.type == 10 }
                            .forEach { adapter!!.removedData(it) }

                        adapter!!.append(adapter!!.getTipItem(emptyTip))
                    }
                }
            }
        }
    }

    fun setOnListLoadListener(listener: UserProfileFragmentV2.OnListLoadListener?) {
        this.listener = listener
    }

    companion object {
        private const val TAG = "UserPhotoFragment"

        private const val PUB_LIST_TYPE = "pubList"

        /**
         * Stores the user under "user", the key onCreate reads.
         */
        fun newInstance(user: User): UserPhotoFragment {
            val args = Bundle()
            args.putParcelable("user", user)
            val fragment = UserPhotoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
