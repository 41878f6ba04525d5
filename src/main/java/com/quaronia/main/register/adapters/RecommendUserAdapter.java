/*
 * Binds the shared data list of mixed rows (String titles, header items, RecommendFriend entries
 * and lists of ContactInvitation) to recycled row views, with getItemViewType choosing which
 * builder getView calls. Selection state lives on the data objects themselves, in
 * RecommendFriend.checked and ContactInvitation.selected. The static setAllChecked writes that
 * state across the rows and triggers a rebind. Each header bind re-derives its select-all flag by
 * scanning the whole list through isAllSelected, and postItemClickEvent publishes that same
 * derived flag on the default EventBus, so flags should be updated before posting.
 */
package com.quaronia.main.register.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.ContactInvitation;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.helpers.events.RecommendForRegisterItemClickEvent;
import com.quaronia.main.register.views.RecommendContactTextItemView;
import com.quaronia.main.register.views.RecommendContactTextView;
import com.quaronia.main.register.views.RecommendContactTextView_;
import com.quaronia.main.register.views.RecommendForRegisterHeaderView;
import com.quaronia.main.register.views.RecommendForRegisterHeaderView_;
import com.quaronia.main.register.views.RecommendNormalView;
import com.quaronia.main.register.views.RecommendNormalView_;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import unnamed.RecommendHeaderListener;
import unnamed.ContactItemCheckedListener;
import unnamed.NormalItemCheckedListener;
import org.greenrobot.eventbus.EventBus;

/**
 * Rows are mixed types: String titles, RecommendForRegisterHeaderItem headers, RecommendFriend entries and
 * Lists of ContactInvitation. getItemViewType maps each to the case used in getView.
 */
public class RecommendUserAdapter extends BaseAdapter {

    /**
     * Assigned directly by callers. getCount treats null as no rows, but getItem, getItemViewType,
     * isAllSelected and setAllChecked read it unchecked, so it must be set before those run.
     */
    public List<Object> data;
    /**
     * Held weakly so the adapter does not keep the context reachable; get() returns null once it
     * is collected, and the view builders pass that value on.
     */
    private WeakReference<Context> contextRef;
    // 标记是否全选
    public boolean selectAll;

    public RecommendUserAdapter(Context c) {
        contextRef = new WeakReference<>(c);
    }

    /**
     * Field initializers run before the constructor body, so this listener already holds the
     * adapter; the same instance is attached to every header view.
     */
    private RecommendForRegisterHeaderView.HeaderListener headerListener = new RecommendHeaderListener(this);

    private RecommendContactTextItemView.ItemCheckedListener itemCheckedListener = new ContactItemCheckedListener(this);

    // 供外部监听器访问列表数据
    public static List getDataOf(RecommendUserAdapter adapter) {
        // Returns the live list, so changes made through it appear on the next
        // notifyDataSetChanged.
        return adapter.data;
    }

    public final void setSelectAll(boolean b) {
        // Read only by getContactView; setAllChecked does not change it.
        this.selectAll = b;
    }

    public List<Object> getData() {
        return data;
    }

    /**
     * True only if every RecommendFriend is checked and every ContactInvitation in every list row
     * is selected; titles and headers are ignored, and an empty list yields true. Example:
     * [header, friend(checked), [inv(selected), inv(unselected)]] gives false.
     */
    private boolean isAllSelected() {
        boolean flag = true;
        for (Object obj : getData()) {
            if (obj instanceof RecommendFriend) {
                if (!((RecommendFriend) obj).checked) {
                    flag = false;
                    // Leaves the outer loop, since one unchecked friend settles the answer.
                    break;
                }
            } else if (obj instanceof List) {
                try {
                    // Elements are cast one at a time; a non-ContactInvitation element throws, is
                    // logged, and ends the scan of that list without changing flag.
                    for (Iterator iterator = ((List) obj)
                            .iterator(); iterator.hasNext();) {
                        if (!((ContactInvitation) iterator.next()).selected) {
                            flag = false;
                            // Leaves only the inner iterator loop; the outer loop goes on, but
                            // flag stays false.
                            break;
                        }
                    }

                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
        }
        return flag;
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
        // Codes from getItemViewType: 0 title, 1 contact list, 2 friend, 3 header. Each case
        // reuses convertView only when its tag is that case's holder class, otherwise it builds a
        // new view.
        switch (getItemViewType(position)) {
            case 1:
                view = getContactView(position, convertView);
                break;

            case 2:
                view = getNormalView(position, convertView);
                break;

            case 3:
                view = getHeaderView(position, convertView);
                break;

            case 0: {
                TextHolder textHolder = null;
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof TextHolder) {
                    textHolder = (TextHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_text, null);
                    textHolder = new TextHolder();
                    textHolder.text = (TextView) convertView.findViewById(R.id.text);
                    convertView.setTag(textHolder);
                }
                // A type-0 row must be a String; this cast sits outside any try.
                textHolder.text.setText((String) data.get(position));
                view = convertView;
                break;
            }
        }
        return view;
    }

    private View getContactView(int position, View convertView) {
        try {
            // Unchecked cast: only the List itself is checked at runtime, not its element type.
            List<ContactInvitation> list = (List<ContactInvitation>) data.get(position);
            ContactTextHolder holder;
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof ContactTextHolder) {
                holder = (ContactTextHolder) convertView.getTag();
            } else {
                convertView = RecommendContactTextView_.build(contextRef.get(), null);
                holder = new ContactTextHolder();
                holder.contactView = (RecommendContactTextView) convertView;
                convertView.setTag(holder);
            }
            // 如果全选，
            if (selectAll) {
                // The listener is attached only while selectAll is true, and nothing here detaches
                // it from a recycled view that received it earlier.
                holder.contactView.setItemCheckedListener(itemCheckedListener);
            }
            holder.contactView.setData(list);
        } catch (Exception ex) {
            // On failure the row falls back to whatever convertView holds at that point: the
            // passed-in view if building failed, else the new one.
            ex.printStackTrace();
        }
        return convertView;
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
            // Computed on every header bind, so after notifyDataSetChanged the header reflects the
            // current flags.
            RecommendForRegisterHeaderItem headerData = (RecommendForRegisterHeaderItem) getItem(position);
            holder.header.setData(headerData);
            holder.header.setListener(headerListener);

            boolean isAllSelected = isAllSelected();
            holder.header.setIsSelectedAll(isAllSelected);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    private View getNormalView(int position, View convertView) {
        // Cast outside the try, so a wrong row type throws instead of being logged.
        RecommendFriend rf = (RecommendFriend) getItem(position);
        try {
            NormalHolder holder;
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof NormalHolder) {
                holder = (NormalHolder) convertView.getTag();
            } else {
                convertView = RecommendNormalView_.build(contextRef.get(), null);
                holder = new NormalHolder();
                holder.view = (RecommendNormalView) convertView;
                convertView.setTag(holder);

            }

            // A new listener per bind, so a recycled view reports the position it now shows rather
            // than the one it was built for.
            holder.view.setOnCheckedChangedListener(new NormalItemCheckedListener(this, position));
            holder.view.setData(rf);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * 处理推荐列表全选或者全取消
     */
    public static void setAllChecked(RecommendUserAdapter adapter, boolean bln) {
        // Sets checked on friends and selected on each invitation inside list rows, leaving titles
        // and headers alone. Example: bln=false on [header, friend, [inv, inv]] clears three
        // flags.
        for (Object obj : adapter.getData()) {
            if (obj instanceof RecommendFriend) {
                ((RecommendFriend) obj).checked = bln;
                continue;
            }
            if (obj instanceof List) {
                try {
                    for (Iterator iterator = ((List<ContactInvitation>) obj)
                            .iterator(); iterator.hasNext(); ) {
                        ContactInvitation ci = (ContactInvitation) iterator
                                .next();

                        ci.selected = bln;
                    }

                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Rebinds visible rows, so friends, contacts and headers (through isAllSelected) show the
        // new state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理推荐列表的点击事件
     */
    public static void postItemClickEvent(RecommendUserAdapter adapter, boolean bln) {
        // The event's flag is computed from the data at call time.
        EventBus.getDefault().post(new RecommendForRegisterItemClickEvent(adapter.isAllSelected()));
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a friend, header or String maps to 1, whose builder casts it to a
        // List.
        Object obj = data.get(position);
        if (obj instanceof RecommendFriend) {
            return 2;
        } else if (obj instanceof RecommendForRegisterHeaderItem) {
            return 3;
        } else if (obj instanceof String) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holders are stored as view tags; their class tells which row kind a recycled view was built
     * for.
     */
    public final class TextHolder {

        public TextView text;

    }

    public final class NormalHolder {

        public RecommendNormalView view;

    }

    public final class HeaderHolder {

        public RecommendForRegisterHeaderView header;
    }

    public final class ContactTextHolder {

        public RecommendContactTextView contactView;
    }

}
