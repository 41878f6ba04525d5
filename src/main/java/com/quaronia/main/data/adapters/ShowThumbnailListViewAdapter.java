/*
 * Lays out a flat list of shows as rows of up to three thumbnails: getCount and getItem treat each
 * adapter position as a row index and slice three shows from items, and getView binds that slice
 * to a recycled or new ShowThumbnailView. getView also logs an analytics event for each show in a
 * row when the row's content differs from what the view held, with the event chosen by mode. The
 * inner itemListener turns a tap inside a row back into an index in the flat items list before
 * calling the listener from setListener, so setListener must be called before thumbnails can be
 * tapped.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.adapters.ListenableAdapter;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.utils.LogPhotoConsumeUtil;
import com.quaronia.main.views.ShowThumbnailView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * shows的视图
 */
public class ShowThumbnailListViewAdapter extends ListenableAdapter implements ShowAdapter {
    private static final String TAG = "ShowThumbnailListViewAdapter";
    /**
     * 浏览Show的模式
     */
    public static final int MODE_BROWSE = 1;
    /**
     * 贴纸的提议Show
     */
    public static final int MODE_PASTER = 2;

    private WeakReference<Context> contextRef;

    private List<Show> items;
    private int mode;
    /**
     * Stays -1 unless the goodsId constructor is used, and is sent as the string "-1" in
     * logGoodsDetailTap.
     */
    private long goodsId = -1;


    private CommentActionListenerAdapter listener;

    public ShowThumbnailListViewAdapter(Context context, int mode) {
        this(context, mode, new ArrayList<Show>());
    }

    public ShowThumbnailListViewAdapter(Context context, int mode, long goodsId) {
        this(context, mode, new ArrayList<Show>());
        this.goodsId = goodsId;
    }

    public ShowThumbnailListViewAdapter(Context context, int mode, List<Show> items) {
        this.contextRef = new WeakReference<>(context);
        this.mode = mode;
        this.items = items;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last row still counts: 7 shows give ceil(2.33) = 3 rows, and 0
        // shows give 0.
        return (int) Math.ceil(items.size() / 3.0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty no matter how many shows items holds.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<Show> shows = getItem(position);
        View view = convertView;
        if (view == null) {
            view = new ShowThumbnailView(contextRef.get(), null);
            ((ShowThumbnailView) view).setListener(this.itemListener);
        }

        // Logging is gated on isDifferent so rebinding a recycled view that already shows the same
        // row, such as after notifyDataSetChanged, does not log the same shows again.
        if (this.mode == MODE_BROWSE && isDifferent(((ShowThumbnailView) view).getData(), shows)) {
            try {
                for (Show show : shows) {
                    this.logGoodsDetailTap(show.id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.mode == MODE_PASTER && isDifferent(((ShowThumbnailView) view).getData(), shows)) {
            try {
                for (Show show : shows) {
                    LogPhotoConsumeUtil.logShow("paster_detail", show, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((ShowThumbnailView) view).setData(shows);
        return view;

    }

    /**
     * 检查两个集合中的show是否有不同
     *
     * @return true, 有不同。false，完全相同
     */
    private boolean isDifferent(List<Show> old, List<Show> now) {
        // A missing list on either side counts as different, so the caller logs and rebinds.
        if (old == null || now == null) {
            return true;
        }

        int size = old.size();

        if (size != now.size()) {
            return true;
        }

        for (int i=0;i<size;i++) {
            // Compares only ids, position by position, so the same shows in another order count as
            // different.
            if (old.get(i).id != now.get(i).id) {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<Show> getItems() {
        return items;
    }

    @Override
    public void appendItems(List<Show> items) {
        // An empty batch returns early and skips notifyDataSetChanged.
        if (items.size() == 0) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items.size() == 0) {
            return;
        }

        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<Show> items) {
        // Keeps the caller's list itself, so later appends and removals change that list.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getPosition(Show show) {
        // Scans from the end and returns the last index whose id matches; when nothing matches the
        // loop leaves i at -1, e.g. size 2 checks 1, then 0, then the 0 > 0 test fails and
        // decrements i to -1.
        int i = -1;
        try {
            List<Show> shows = this.getItems();
            i = shows.size();

            while (i-- > 0) {
                if (shows.get(i).id == show.id) {
                    return i;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;

    }

    @Override
    public void updateItem(int position, Show show) {
        try {
            // A position of -1 replaces nothing but still triggers notifyDataSetChanged.
            if (position != -1) {
                this.getItems().set(position, show);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeItem(Show show) {
        try {
            int position = this.getPosition(show);
            if (position != -1) {
                this.getItems().remove(position);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<Show> getItem(int position) {
        ArrayList<Show> shows = new ArrayList<>();
        // Turns the row index into the index of its first show; with 7 shows, row 2 starts at 6
        // and min(3, 7 - 6) = 1 gives a one-show slice.
        position = position * 3;
        for (int i = position; i < Math.min(3, (items.size() - position)) + position; i++) {
            shows.add(items.get(i));
        }
        return shows;
    }

    /**
     * Builds the goods_detail_tapped event with the show id and this adapter's goodsId and hands
     * it to NiceLogAgent's worker-based delayed logger.
     */
    public void logGoodsDetailTap(long sid) {
        Map<String, String> maps = new HashMap<>();
        try {
            maps.put("function_tapped", "browse_photo_display");
            maps.put("type", "detail");
            maps.put("sid", String.valueOf(sid));
            maps.put("goods_id", String.valueOf(this.goodsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.contextRef.get(), "goods_detail_tapped", maps);
    }

    private CommentActionListenerAdapter itemListener = new CommentActionListenerAdapter() {
        @Override
        public void onImagesClick(List<Image> images, int pos) {
            listener.onImagesClick(images, pos);
        }

        @Override
        public void onShowsClick(List<Show> shows, int pos) {
            // 因为数据源为列表，因此需要这里找到真正的position
            Show show = shows.get(pos);
            // A match needs both id and imageIndex; if no show in items matches, the click is not
            // forwarded.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == show.id && items.get(i).imageIndex == show.imageIndex) {
                    listener.onShowsClick(items, i);
                    break;
                }
            }
        }
    };
}
