/*
 * Binds a list of mixed rows (String titles, header items, RecommendEmptyData placeholders and
 * RecommendFriend entries) to recycled views, dispatching on the codes from getItemViewType.
 * Selection lives only in RecommendFriend.checked. setAllChecked writes it on every friend and
 * rebinds, each header bind recomputes its select-all flag from those fields via isAllSelected,
 * and postItemClickEvent posts the same flag on the default EventBus. Placeholder rows get a view
 * with no data bound to it.
 */
package com.quaronia.main.register.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.helpers.events.RecommendForRegisterItemClickEvent;
import com.quaronia.main.register.views.RecommendForRegisterEmptyView_;
import com.quaronia.main.register.views.RecommendForRegisterHeaderView;
import com.quaronia.main.register.views.RecommendForRegisterHeaderView_;
import com.quaronia.main.register.views.RecommendSimpleView;
import com.quaronia.main.register.views.RecommendSimpleView_;

import java.lang.ref.WeakReference;
import java.util.List;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import unnamed.RecommendEmptyData;
import unnamed.RecommendHeaderListenerV3;
import unnamed.RecommendAdapterObserver;
import unnamed.SimpleItemCheckedListener;
import org.greenrobot.eventbus.EventBus;

/**
 * Rows are String titles, RecommendForRegisterHeaderItem headers, RecommendEmptyData placeholders and
 * RecommendFriend entries. No contact lists are used here.
 */
public class RecommendUserAdapterV3 extends BaseAdapter {

    /**
     * Assigned by callers; only getCount tolerates null, the other readers need it set.
     */
    public List<Object> data;
    private WeakReference<Context> contextRef;

    public RecommendUserAdapterV3(Context c) {
        // The observer receives this adapter after field initializers such as headerListener have
        // run but before contextRef is assigned; no field keeps a reference to it.
        new RecommendAdapterObserver(this);
        contextRef = new WeakReference<>(c);
    }

    private RecommendForRegisterHeaderView.HeaderListener headerListener = new RecommendHeaderListenerV3(this);

    // 供外部监听器访问列表数据
    public static List getDataOf(RecommendUserAdapterV3 adapter) {
        return adapter.data;
    }

    public List<Object> getData() {
        return data;
    }

    // 判断是否全选
    private boolean isAllSelected() {
        // Only friend rows count: returns false at the first unchecked one, and true when none are
        // unchecked or there are no friends at all, e.g. [header, placeholder] gives true.
        for (Object obj : getData()) {
            if (obj instanceof RecommendFriend) {
                if (!((RecommendFriend) obj).checked) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Codes differ from RecommendUserAdapter: 0 header, 1 title, 2 friend, 3 placeholder.
        switch (getItemViewType(position)) {
            case 0:
                view = getHeaderView(position, convertView); // 头部
                break;

            case 3:
                view = getEmptyView(convertView); // 空视图
                break;

            case 2:
                view = getSimpleView(position, convertView); // item
                break;

            case 1: {
                TextHolder textHolder = null;
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof TextHolder) {
                    textHolder = (TextHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_text, null);
                    textHolder = new TextHolder();
                    textHolder.text = (TextView) convertView.findViewById(R.id.text);
                    convertView.setTag(textHolder);
                }
                // Type 1 is the catch-all, so any row that is not a friend, header or placeholder
                // reaches this String cast, which sits outside any try.
                textHolder.text.setText((String) data.get(position)); // title
                view = convertView;
                break;
            }
        }
        return view;
    }

    private View getHeaderView(int position, View convertView) {
        try {
            HeaderHolder holder;
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof HeaderHolder) {
                holder = (HeaderHolder) convertView.getTag();
            } else {
                convertView = RecommendForRegisterHeaderView_.build(contextRef.get(), null);
                holder = new HeaderHolder();
                holder.header = (RecommendForRegisterHeaderView) convertView;
                convertView.setTag(holder);
            }
            RecommendForRegisterHeaderItem headerData = (RecommendForRegisterHeaderItem) getItem(position);
            holder.header.setData(headerData);
            holder.header.setListener(headerListener);

            // Recomputed on every header bind so the header follows setAllChecked and item clicks
            // after a rebind.
            boolean isAllSelected = isAllSelected();
            holder.header.setIsSelectedAll(isAllSelected);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    private View getEmptyView(View convertView) {
        try {
            // A placeholder has nothing to bind, so a recycled view already tagged with
            // EmptyHolder is returned as is.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof EmptyHolder)) {
                convertView = RecommendForRegisterEmptyView_.build(contextRef.get(), null);
                EmptyHolder holder = new EmptyHolder();
                convertView.setTag(holder);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    private View getSimpleView(int position, View convertView) {
        // Cast outside the try, so a wrong row type throws rather than being logged.
        RecommendFriend rf = (RecommendFriend) getItem(position);
        try {
            SimpleHolder holder;
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof SimpleHolder) {
                holder = (SimpleHolder) convertView.getTag();
            } else {
                convertView = RecommendSimpleView_.build(contextRef.get(), null);
                holder = new SimpleHolder();
                holder.view = (RecommendSimpleView) convertView;
                convertView.setTag(holder);

            }

            // A new listener per bind carries the position this recycled view currently shows.
            holder.view.setOnCheckedChangedListener(new SimpleItemCheckedListener(this, position));
            holder.view.setData(rf);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [header, "Title", friend, placeholder] maps to 0, 1, 2, 3.
        Object obj = data.get(position);
        if (obj instanceof RecommendFriend) {
            return 2;
        } else if (obj instanceof RecommendForRegisterHeaderItem) {
            return 0;
        } else if (obj instanceof RecommendEmptyData) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * 推荐列表全选或者全取消
     */
    public static void setAllChecked(RecommendUserAdapterV3 adapter, boolean bln) {
        // Only friend rows carry a flag here; titles, headers and placeholders are skipped.
        for (Object obj : adapter.getData()) {
            if (obj instanceof RecommendFriend) {
                ((RecommendFriend) obj).checked = bln;
                continue;
            }
        }
        // Rebinding also refreshes headers, whose select-all flag is re-derived.
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理推荐列表的点击事件
     */
    public static void postItemClickEvent(RecommendUserAdapterV3 adapter, boolean bln) {
        // The event's flag is computed from the friends' checked fields at call time.
        EventBus.getDefault().post(new RecommendForRegisterItemClickEvent(adapter.isAllSelected()));
    }

    /**
     * Holders are stored as view tags so recycled views are matched to their row kind.
     */
    public final class SimpleHolder {

        public RecommendSimpleView view;

    }

    public final class TextHolder {

        public TextView text;

    }

    public final class HeaderHolder {

        public RecommendForRegisterHeaderView header;
    }

    /**
     * Has no fields; its class only marks a view as a placeholder for reuse.
     */
    public final class EmptyHolder {
    }

}
