/*
 * Renders one after-sale reminder card with the goods cover, title, description, a fixed "去处理"
 * button and an optional countdown, and opens the notice link on tap. bind is the entry point: it
 * fills the views through setData, sizes the card through applyWidth, then starts or stops the
 * countdown. The countdown is a chain of NOTICE_WHAT messages on the view's Handler that re-posts
 * itself: each tick shows remainingMillis, lowers it by tickMillis and waits one second. When it
 * reaches zero, it posts a refresh through SellNoticeBroadcaster.
 */
package com.quaronia.main.shop.aftersell;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.AfterSellNoticeBean;
import com.quaronia.main.socket.data.SellNoticeBroadcaster;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 售后状态提醒子view
 */
@EViewGroup(R.layout.view_after_notice_item_view)
public class AfterSellNoticeItemView extends RelativeLayout {

    @ViewById(R.id.iv_after_sell_notice_goods)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_after_sell_notice_btn)
    TextView actionButton;

    @ViewById(R.id.tv_after_sell_notice_title)
    NiceEmojiTextView titleText;

    @ViewById(R.id.tv_after_sell_notice_desc)
    NiceEmojiTextView descText;

    @ViewById(R.id.tv_count_down_time)
    NiceEmojiTextView countDownText;

    @ViewById(R.id.ll_desc)
    LinearLayout descLayout;

    /**
     * What code of every countdown message, so removeMessages(NOTICE_WHAT) cancels a pending tick
     * wherever the chain stands.
     */
    public static final int NOTICE_WHAT = 1001;

    /**
     * Milliseconds still to show; set from the notice's seconds and lowered by tickMillis after
     * each displayed tick.
     */
    private long remainingMillis = 0;

    private long tickMillis = 1000;

    Handler handler;

    private boolean counting = false;

    public AfterSellNoticeItemView(Context context) {
        super(context);
        // Handler(Callback) binds to the looper of the constructing thread, so ticks and view
        // updates run there; each constructor repeats this so every creation path has a handler.
        handler = new Handler(msg -> AfterSellNoticeItemView.this.handleMessage(msg));
    }

    public AfterSellNoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(msg -> AfterSellNoticeItemView.this.handleMessage(msg));
    }

    public AfterSellNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(msg -> AfterSellNoticeItemView.this.handleMessage(msg));
    }

    @AfterViews
    void init() {
    }

    private boolean handleMessage(Message msg) {
        updateCountDown(msg);
        // Returning true marks the message as consumed by this callback.
        return true;
    }

    /**
     * 实例化时调用会从外部设定本view在多个状态提醒view 所占最大宽度比例（总宽度）
     *
     * @param size 所占总宽度多宽度
     */
    public void bind(AfterSellNoticeBean.ListBean item, int size) {
        // The view fields must already be bound, as build in the _ subclass does, or these calls
        // hit null fields.
        setData(item);
        applyWidth(size);
        if (item.showCountdown) {
            startCountDownFrom(item);
        } else {
            // Cancels any tick left from an earlier binding when the view is reused for a notice
            // without a countdown.
            stopCountDown();
            countDownText.setVisibility(View.GONE);
        }
    }

    /**
     * 设定所占宽度
     *
     * @param witdh 所占宽度
     */
    private void applyWidth(int witdh) {
        LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        // Default width is the screen minus 16dp on each side, e.g. a 1080px screen at 3x density
        // gives 1080 - 96 = 984px.
        int fullWidth = ScreenUtils.getScreenWidthPx() - 2 * ScreenUtils.dp2px(16);
        if (layoutParams == null) {
            layoutParams = new LayoutParams(fullWidth, ScreenUtils.dp2px(56));
        }

        // A positive width replaces the default and adds a 12dp right gap between cards; the
        // banner passes 280dp when it holds several cards. Zero keeps the existing or default
        // width.
        if (witdh > 0) {
            layoutParams.width = witdh;
            layoutParams.rightMargin = ScreenUtils.dp2px(12);
        }
        this.setLayoutParams(layoutParams);
    }

    /**
     * 是否显示读秒
     */
    private void startCountDownFrom(AfterSellNoticeBean.ListBean item) {
        // Clears any running chain first so rebinding never leaves two chains decrementing the
        // same counter.
        stopCountDown();
        // countDown is in seconds, e.g. 90 becomes 90000 ms.
        remainingMillis = item.countDown * 1000L;
        if (remainingMillis >= 0) {
            startCountDown();
        }
    }

    /**
     * 格式化时间
     */
    private String formatDuration(long millis) {
        StringBuilder timeText = new StringBuilder();
        // Above two days this shows days and hours, above one hour hours and minutes, otherwise
        // minutes and seconds. E.g. 90061000 ms (25h 1m 1s) is under two days and gives 25时1分,
        // 3725000 ms gives 1时2分, and 59000 ms gives 0分59秒.
        if (millis > 1000 * 60 * 60 * 24 * 2) {
            int days = (int) (millis / (1000 * 60 * 60 * 24));
            int hours = (int) ((millis - (days * (1000L * 60 * 60 * 24))) / (1000 * 60 * 60));
            timeText.append(days).append("天").append(hours).append("时");

        } else if (millis > 1000 * 60 * 60) {
            int hours = (int) (millis / (1000 * 60 * 60));
            int min = (int) ((millis - (hours * (1000 * 60 * 60))) / (1000 * 60));

            timeText.append(hours).append("时").append(min).append("分");
        } else {
            int min = (int) (millis / (1000 * 60));
            int second = (int) ((millis - (min * (1000 * 60))) / 1000);

            timeText.append(min).append("分").append(second).append("秒");
        }
        return timeText.toString();

    }

    /**
     * 设定数据
     *
     * @param item 数据参数
     */
    public void setData(AfterSellNoticeBean.ListBean item) {
        if (item.goodsInfo != null) {
            goodsImage.setUri(Uri.parse(item.goodsInfo.cover));
        }
        titleText.setText(item.title);
        descText.setText(item.desc);
        ButtonInfo infoBtn = new ButtonInfo();
        infoBtn.textColor = "333333";
        infoBtn.text = "去处理";
        // The button and the whole card both target item.link; the button's label and colors are
        // fixed, not taken from the notice.
        infoBtn.jumpUrl = item.link;
        infoBtn.bgColor = "FAE100";
        infoBtn.setInfo(actionButton);
        // Replaces any earlier listener, so a reused view opens only the latest item's link.
        setOnClickListener(view -> onItemClick(item, view));
    }

    /**
     * 对item根据jiunrl url跳转
     */
    private void onItemClick(AfterSellNoticeBean.ListBean item, View v) {
        // A null or empty link makes the tap do nothing.
        if (!TextUtils.isEmpty(item.link)) {
            Router.handleUrlWithContext(Uri.parse(item.link), getContext());
        }
    }

    /**
     * 停止读秒
     */
    public void stopCountDown() {
        if (handler != null) {
            handler.removeMessages(NOTICE_WHAT);
            remainingMillis = 0;
        }
    }

    /**
     * 开始读秒
     */
    private void startCountDown() {
        if (handler != null) {
            countDownText.setVisibility(View.VISIBLE);
            // Sent without delay so the starting value shows at once; later ticks are posted by
            // updateCountDown.
            handler.sendEmptyMessage(NOTICE_WHAT);
        }
    }

    /**
     * 读秒处理
     */
    private void updateCountDown(Message msg) {
        // If the view fields were never bound, the chain is cancelled instead of touching a null
        // view.
        if (countDownText == null) {
            handler.removeMessages(NOTICE_WHAT);
            return;
        }
        if (msg.what == NOTICE_WHAT) {
            // Text is set before the zero check, so 0分0秒 shows on the last tick. E.g. countDown 2
            // shows 0分2秒, 0分1秒, 0分0秒, then posts the update and stops.
            countDownText.setText(formatDuration(remainingMillis));
            if (remainingMillis <= 0) {
                SellNoticeBroadcaster.postAfterSellUpdate();
                handler.removeMessages(NOTICE_WHAT);
                return;
            }
            remainingMillis -= tickMillis;
            // Re-posting from inside the handler keeps a single pending tick per chain.
            handler.sendEmptyMessageDelayed(NOTICE_WHAT, tickMillis);
        }
    }
}
