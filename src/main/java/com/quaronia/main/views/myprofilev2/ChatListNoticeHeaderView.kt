/*
 * Header view with three rows that open community messages, order messages and event
 * notifications, each with its own count badge. The layout is inflated and the row clicks are set
 * in the constructor. Badge counts are read from the application's noticeNum only when
 * refreshNoticeCounts runs, so the owner calls it whenever the counts may have changed.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import args.setSingleClick
import com.quaronia.main.NiceApplication
import com.quaronia.main.activities.MyMessageActivity_
import com.quaronia.main.databinding.ViewProfileV2ChatListHeaderBinding
import com.quaronia.main.notice.event.EventNotificationActivity
import com.quaronia.main.notice.ordermessage.OrderMessageActivity_
import push.NotificationHelper
import kotlin.math.max

class ChatListNoticeHeaderView : LinearLayout {

    private lateinit var binding: ViewProfileV2ChatListHeaderBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain into this one, so initViews runs once per instance and the
     * binding exists before any other method is called.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * The count is capped for display: 150 shows "99+", 7 shows "7", and 0 or a negative count
     * hides the badge. A null textView with a positive count changes nothing.
     */
    private fun setNoticeCount(count: Int, textView: TextView?) {
        if (count > 0) {
            if (textView != null) {
                textView.text = if (count > 99) "99+" else "$count"
                textView.visibility = View.VISIBLE
            }
        } else {
            textView?.visibility = View.GONE
        }
    }

    fun initViews(context: Context) {
        binding = ViewProfileV2ChatListHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        binding.rlCommunityNotice.setSingleClick {
            MyMessageActivity_.intentBuilder(context).start()
            // The activity has already been started when this runs, and any exception from
            // clearing notifications is only logged, so the click itself still completes.
            try {
                NotificationHelper.clearNotifications()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.rlOrderNotice.setSingleClick {
            OrderMessageActivity_.intent(context).start()
        }

        binding.rlEventNotification.setSingleClick {
            val intent = Intent(context, EventNotificationActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun refreshNoticeCounts() {
        val notices = NiceApplication.getApplication().noticeNum
        // The community badge sums zanNum and noticeNum, and max clamps a negative total to 0. For
        // example, -3 + 1 gives 0, which hides the badge.
        var notice = max(0, notices.zanNum + notices.noticeNum)
        setNoticeCount(notice, binding.tvCommunityNum)
        notice = max(0, notices.orderNum)
        setNoticeCount(notice, binding.tvOrderNum)
        notice = max(0, notices.artNoticeNum)
        setNoticeCount(notice, binding.tvEventNotificationNum)
    }
}
