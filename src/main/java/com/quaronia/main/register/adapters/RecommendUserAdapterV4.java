/*
 * Feeds a list view with a mixed list of rows: header objects, plain title strings, recommended
 * friends that carry a checked flag, and empty placeholders. getView picks a row kind from the
 * item's class and hands off to one bind helper per kind. Each helper reuses a recycled view only
 * when its tag holds the matching holder class. The checked flags on friend rows are the shared
 * state. The header's select-all mark is recomputed from them on every bind, and static helpers
 * set them all at once or post the current all-selected state on the event bus.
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
import com.quaronia.main.register.views.RecommendUserV4ItemView;
import com.quaronia.main.register.views.RecommendUserV4ItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AdapterCallback;
import unnamed.CheckedChangeListener;
import unnamed.EmptyItem;
import unnamed.HeaderClickListener;
import unnamed.RecommendHeader;
import org.greenrobot.eventbus.EventBus;

public class RecommendUserAdapterV4 extends BaseAdapter {
    /**
     * Holder classes are stored as view tags, and the tag's class is what marks a recycled view as
     * usable for a given row kind.
     */
    public static final class TextHolder {
        public TextView text;
    }
    public static final class HeaderHolder {
        public RecommendForRegisterHeaderView header;
    }
    public static final class FriendHolder {
        public RecommendUserV4ItemView friendView;
    }
    public static final class EmptyHolder {
    }

    /**
     * Held weakly, so every inflate and build call reads it through get() at bind time.
     */
    private WeakReference<Context> contextRef;


    /**
     * Holds mixed row objects and is set from outside; it stays null until then, which getCount
     * reports as zero rows.
     */
    public List<Object> data;

    public List<Object> getData() {
        return data;
    }

    /**
     * Static accessor returning the same list as getData, typed as a raw List.
     */
    public static List getDataOf(RecommendUserAdapterV4 adapter) {
        return adapter.data;
    }

    /**
     * Counts as all selected unless some friend row is unchecked, so a list with no friend rows
     * returns true. Example: friends checked, unchecked, checked stops at the second and returns
     * false.
     */
    private boolean isAllSelected() {
        boolean selectall = true;
        for (Object o : getData()) {
            if (o instanceof RecommendFriend) {
                if (!((RecommendFriend)o).checked) {
                    selectall = false;
                    break;
                }
            }
        }
        return selectall;
    }

    public RecommendUserAdapterV4(Context context) {
        new AdapterCallback(this);
        this.contextRef = new WeakReference<Context>(context);
    }

    //type=0 为headerview, type=1 为标题, type=2 为朋友view, type=3 为空view
    @Override
    public int getItemViewType(int position) {
        // The tests run in order: friend gives 2, header 0, empty 3. Anything else falls to 1,
        // which getView then casts to String, so items of any other class must be title strings.
        Object item = data.get(position);
        return item instanceof RecommendFriend ? 2 : item instanceof RecommendHeader ? 0 : item instanceof EmptyItem ? 3 : 1;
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
        View resultView;
        // getViewTypeCount is not overridden, so BaseAdapter reports one type and the list may
        // hand back a view built for a different row kind. Each branch therefore checks the tag's
        // holder class before reusing a view.
        switch (getItemViewType(position)) {
            case 0: {
                resultView = getHeaderView(position, convertView);
                break;
            }
            case 3: {
                resultView = getEmptyView(convertView);
                break;
            }
            case 2: {
                resultView = getFriendView(position, convertView);
                break;
            }
            case 1: {
                TextHolder holder = null;
                // Rebuild when there is no view, no tag, or a tag from another row kind.
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof TextHolder)) {
                    convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_recommend_for_register_title, null);
                    holder = new TextHolder();
                    holder.text = ((TextView) convertView.findViewById(R.id.title_view));
                    convertView.setTag(holder);
                } else {
                    holder = (TextHolder) convertView.getTag();
                }
                holder.text.setText((String) data.get(position));
                resultView = convertView;
                break;
            }
            default: {
                resultView = null;
            }
        }
        return resultView;
    }

    /**
     * 加载空的推荐
     */
    private View getEmptyView(View convertView) {
        try {
            EmptyHolder holder = null;
            // The empty holder carries no fields; it only marks the view so later calls can reuse
            // it unchanged.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof EmptyHolder)) {
                convertView = RecommendForRegisterEmptyView_.build(contextRef.get(), null);
                holder = new RecommendUserAdapterV4.EmptyHolder();
                convertView.setTag(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure this returns whatever convertView holds at that point, which may be the
        // recycled view passed in.
        return convertView;
    }

    /**
     * 加载推荐头部
     */
    private View getHeaderView(int position, View convertView) {
        try {
            HeaderHolder holder = null;
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof RecommendUserAdapterV4.HeaderHolder)) {
                convertView = RecommendForRegisterHeaderView_.build(contextRef.get(), null);
                holder = new RecommendUserAdapterV4.HeaderHolder();
                holder.header = ((RecommendForRegisterHeaderView) convertView);
                convertView.setTag(holder);
            } else {
                holder = (RecommendUserAdapterV4.HeaderHolder) convertView.getTag();
            }
            // This local shadows the data field and holds just this row's header object.
            RecommendHeader data = (RecommendHeader) getItem(position);
            holder.header.setData(data);
            holder.header.setListener(headerListener);
            // Recomputed on every bind, so after setAllSelected calls notifyDataSetChanged the
            // header's select-all state follows the rows.
            holder.header.setIsSelectedAll(isAllSelected());
            holder.header.setBackgroundColor(contextRef.get().getResources().getColor(R.color.common_bg_color));
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            return convertView;
        }
    }

    private View getFriendView(int position, View convertView) {
        RecommendFriend friend = (RecommendFriend) getItem(position);
        try {
            FriendHolder holder = null;
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof FriendHolder)) {
                holder = new FriendHolder();
                convertView = RecommendUserV4ItemView_.build(contextRef.get(),null);
                holder.friendView = (((RecommendUserV4ItemView) convertView));
                convertView.setTag(holder);
            } else {
                holder = (FriendHolder) convertView.getTag();
            }
            // A new listener carrying the current position is attached on each bind because a
            // recycled item view may now show a different row.
            holder.friendView.setOnCheckedChangedListener(new CheckedChangeListener(this,position));
            holder.friendView.setData(friend);
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            return convertView;
        }
    }

    /**
     * Sets the flag on friend rows only, then notifyDataSetChanged redraws both the rows and the
     * header's select-all state.
     */
    public static void setAllSelected(RecommendUserAdapterV4 adapter, boolean flag) {
        for (Object friend : adapter.getData()) {
            if (friend instanceof RecommendFriend) {
                ((RecommendFriend)friend).checked = flag;
            }
        }

        adapter.notifyDataSetChanged();
    }

    public static void postItemClickEvent(RecommendUserAdapterV4 adapter, boolean isSelectedAll) {
        // The value posted is recomputed from the rows by isAllSelected.
        EventBus.getDefault().post(new RecommendForRegisterItemClickEvent(adapter.isAllSelected()));
    }

    /**
     * One listener instance, built during field initialization, is given to every header bind.
     */
    private RecommendForRegisterHeaderView.Listener headerListener = new HeaderClickListener(this);


}
