/*
 * Shows a like/unlike control for one trend goods item: two buttons whose backgrounds follow the
 * current status, plus either a count text or a like-percentage text. The ZanInfo given to setData
 * is the shared state. changeZanStatus edits its counts and status in place, redraws through
 * updateViews and tells the registered ZanStatusChangeListener. It then sends the like or unlike
 * request with a callback that holds the view, the direction and the previous status. The static
 * accessors and revertZanCounts take the view as an argument, so code outside the class can read
 * that state or roll back the counts. The buttons and texts must be assigned before setData,
 * bindClickListeners or any redraw runs.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.quaronia.common.network.ApiTaskFactory;
import unnamed.LikeClickListener;
import unnamed.FontManager;
import unnamed.UnlikeClickListener;
import unnamed.ZanResponseCallback;

public class TrendGoodsDiscoverZanView extends RelativeLayout {

    protected TextView likeButton;

    protected TextView unlikeButton;

    protected TextView percentText;

    protected TextView countText;

    /**
     * Held weakly, so the context can be collected while the view lives; setText and
     * setLikeBtnBackground check get() for null before using it.
     */
    private WeakReference<Context> contextRef;
    /**
     * Null until setData; while it is null, changeZanStatus and updateViews do nothing.
     */
    private ZanInfo data;

    private ZanStatusChangeListener zanStatusListener;

    public interface ZanStatusChangeListener {

        /**
         * 点赞状态改变
         *
         * @param newLikeCount     刷新后的赞数
         * @param newUnlikeCount   刷新后的踩数
         * @param lastZanState     刷新前的点赞状态
         * @param currentZanStatus 刷新后的点赞状态
         */
        void onZanStatusChanged(
                int newLikeCount,
                int newUnlikeCount,
                DiscoverTrendGoods.LikeStatus lastZanState,
                DiscoverTrendGoods.LikeStatus currentZanStatus);
    }

    public static final class ZanInfo {
        /**
         * 赞数
         */
        public int likeCount;

        /**
         * 踩数
         */
        public int unlikeCount;

        /**
         * 当前用户对该图的点赞状态
         */
        public DiscoverTrendGoods.LikeStatus zanStatus;

        /**
         * 潮流单品id
         */
        public long goodsId;
    }

    public static ZanInfo getZanInfo(TrendGoodsDiscoverZanView view) {
        return view.data;
    }

    /**
     * 更新点赞状态与赞踩数，并向服务器提交
     */
    public static void changeZanStatus(TrendGoodsDiscoverZanView view, boolean like) {
        // Counts follow the move between statuses: NORMAL to LIKE adds one like, LIKE to UNLIKE
        // takes one like and adds one unlike, and UNLIKE to LIKE does the reverse. Asking for the
        // status already held changes nothing and sends no request. If the stored status is null,
        // only the status changes and no count is touched.
        if (view.data != null) {
            DiscoverTrendGoods.LikeStatus lastStatus = view.data.zanStatus;
            DiscoverTrendGoods.LikeStatus newStatus;
            if (like) {
                newStatus = DiscoverTrendGoods.LikeStatus.LIKE;
            } else {
                newStatus = DiscoverTrendGoods.LikeStatus.UNLIKE;
            }
            if (view.data.zanStatus != newStatus) {
                if (lastStatus == DiscoverTrendGoods.LikeStatus.NORMAL) {
                    if (like) {
                        view.data.likeCount++;
                    } else {
                        view.data.unlikeCount++;
                    }
                } else if (lastStatus == DiscoverTrendGoods.LikeStatus.LIKE) {
                    if (!like) {
                        view.data.likeCount--;
                        view.data.unlikeCount++;
                    }
                } else if (lastStatus == DiscoverTrendGoods.LikeStatus.UNLIKE && like) {
                    view.data.unlikeCount--;
                    view.data.likeCount++;
                }
                // Local state and display change before the request is sent, so the listener sees
                // the new counts at once; revertZanCounts, given the same like flag and
                // lastStatus, undoes exactly these count changes.
                view.data.zanStatus = newStatus;
                view.updateViews();
                if (view.zanStatusListener != null) {
                    view.zanStatusListener.onZanStatusChanged(view.data.likeCount, view.data.unlikeCount, lastStatus, view.data.zanStatus);
                }
                long goodsId = view.data.goodsId;
                // The callback is built with the view, the requested direction and the status from
                // before the change.
                ZanResponseCallback callback = new ZanResponseCallback(view, like, lastStatus);
                Map<String, String> params = new ArrayMap<>();
                try {
                    params.put("id", String.valueOf(goodsId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Goes to "goods/like" or "goods/unlike", with the goods id as the "id" parameter.
                ApiTaskFactory.get(like ? "goods/like" : "goods/unlike", params, callback).load();
            }
        }
    }

    /**
     * 撤销赞踩数的本地修改
     */
    public static void revertZanCounts(TrendGoodsDiscoverZanView view, boolean like, DiscoverTrendGoods.LikeStatus lastStatus) {
        // Mirrors the arithmetic in changeZanStatus for the same arguments; for example, with
        // lastStatus LIKE and like false, likeCount goes back up by one and unlikeCount down by
        // one. It neither resets zanStatus nor redraws, and data must be non-null.
        if (lastStatus == DiscoverTrendGoods.LikeStatus.NORMAL) {
            if (like) {
                view.data.likeCount--;
            } else {
                view.data.unlikeCount--;
            }
        } else if (lastStatus == DiscoverTrendGoods.LikeStatus.LIKE) {
            if (!like) {
                view.data.likeCount++;
                view.data.unlikeCount--;
            }
        } else if (lastStatus == DiscoverTrendGoods.LikeStatus.UNLIKE && like) {
            view.data.unlikeCount++;
            view.data.likeCount--;
        }
    }

    public static ZanStatusChangeListener getZanStatusListener(TrendGoodsDiscoverZanView view) {
        return view.zanStatusListener;
    }

    public static void refreshViews(TrendGoodsDiscoverZanView view) {
        view.updateViews();
    }

    public static ZanInfo getData(TrendGoodsDiscoverZanView view) {
        return view.data;
    }

    public static WeakReference getContextRef(TrendGoodsDiscoverZanView view) {
        return view.contextRef;
    }

    public TrendGoodsDiscoverZanView(Context context) {
        this(context, null);
    }

    public TrendGoodsDiscoverZanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendGoodsDiscoverZanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        contextRef = new WeakReference<>(context);
    }

    public void setZanStatusChangeListener(ZanStatusChangeListener listener) {
        zanStatusListener = listener;
    }

    public void setData(ZanInfo data) {
        // Redraws at once, so the four text views must already be found.
        this.data = data;
        updateViews();
    }

    public final void bindClickListeners() {
        // Both buttons must already be assigned; each listener keeps a reference to this view.
        likeButton.setOnClickListener(new LikeClickListener(this));
        unlikeButton.setOnClickListener(new UnlikeClickListener(this));
    }

    private void updateViews() {
        if (data != null) {
            setLikeBtnBackground();

            // Before the user has voted the count text shows; after a like or unlike, the
            // percentage text replaces it.
            if (data.zanStatus == DiscoverTrendGoods.LikeStatus.NORMAL) {
                percentText.setVisibility(View.GONE);
                countText.setVisibility(View.VISIBLE);
            } else {
                percentText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.GONE);
            }
            // Likes as a share of all votes, truncated by integer division: 3 likes and 1 unlike
            // give 300 / 4 = 75, shown as "75%" followed by the string resource, and 2 and 1 give
            // 66. With no votes the division is skipped and percentText keeps its previous text.
            int totalCnt = data.likeCount + data.unlikeCount;
            if (totalCnt > 0) {
                int percent = (data.likeCount * 100) / totalCnt;

                setText(percentText, percent + "%"
                        + contextRef.get().getResources().getString(R.string.trend_goods_discover_zan_view_string));
            }
        }
    }

    public void setText(TextView view, String text) {
        // Does nothing for null or empty text, a null view or a collected context; otherwise it
        // applies the font loaded from the DIN asset path before setting the text.
        if (!TextUtils.isEmpty(text) && view != null && contextRef.get() != null) {
            Typeface font = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
            view.setTypeface(font);
            view.setText(text);
        }
    }

    public void setLikeBtnBackground() {
        // Picks one drawable pair per status; a null status or a collected context leaves the
        // backgrounds as they are, and NORMAL shares the default pair with any other value.
        if (contextRef.get() != null && data != null && data.zanStatus != null) {

            switch (data.zanStatus) {
                case LIKE:
                    likeButton.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_discover_zan_view_drawable_2));
                    unlikeButton.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_discover_zan_view_drawable_3));
                    break;
                case UNLIKE:
                    likeButton.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_discover_zan_view_drawable));
                    unlikeButton.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_discover_zan_view_drawable_4));
                    break;
                case NORMAL:
                default:
                    likeButton.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_discover_zan_view_drawable));
                    unlikeButton.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_discover_zan_view_drawable_3));
                    break;
            }
        }
    }
}
