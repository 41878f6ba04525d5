/*
 * Turns a list of SearchItem objects into four kinds of list rows: title, suggestion, brand and
 * user. getItemViewType maps each item's numeric type to a row kind, and getView sends the row to
 * the matching binder. Each binder reuses the recycled view when its tag holds the right holder,
 * and otherwise inflates a new one. Binders cast item.data to the class their kind expects, so the
 * list given to setItems must pair each type with that class. Row clicks go to the optional
 * SearchListener, and user and brand clicks also open a page through Router and may post a
 * SearchEvent.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.events.SearchEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import search.model.SearchItem;

public class NewSearchAdapter extends BaseAdapter {
    private static final String LOG_TAG = NewSearchAdapter.class.getSimpleName();
    /**
     * Row kinds returned by getItemViewType; they must stay within 0 to 3 because getViewTypeCount
     * reports 4 kinds.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SUGGEST = 1;
    private static final int TYPE_TAG = 2;
    private static final int TYPE_USER = 3;
    /**
     * Set only through setItems and read directly by every binder; it stays null until setItems is
     * called, and getCount then reports 0.
     */
    private List<SearchItem> items;
    private Context context;
    /**
     * Optional; every use checks it for null before calling it.
     */
    private SearchListener listener;

    public NewSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holder classes cache a row's child views in the row's tag, so rebinding a recycled row skips
     * findViewById.
     */
    private static class UserViewHolder {
        LinearLayout container;// 容器
        Avatar40View avatarView;// 头像
        NiceEmojiTextView nameView;// 名称
        TextView photoNumView;// 照片数量
        TextView fansNumView;// 粉丝数量

    }

    private static class TagViewHolder {
        LinearLayout container;// 容器
        Avatar40View avatarView;// 头像
        NiceEmojiTextView nameView;// 名称
        TextView showNumView;// 照片数量
    }

    private static class SuggestViewHolder {
        LinearLayout container;// 容器
        NiceEmojiTextView textView;// 名称
    }

    private static class TitleViewHolder {
        TextView titleView;// 标题
    }

    private View getUserView(final int position, View view) {
        UserViewHolder holder = null;
        // The instanceof check reuses a recycled view only when it was inflated for this same row
        // kind; a null view or a view of another kind leads to a fresh inflation.
        if (view != null && view.getTag() != null && view.getTag() instanceof UserViewHolder) {
            holder = (UserViewHolder) view.getTag();
        } else {
            // With a null parent, LayoutInflater does not apply the layout root's own layout_*
            // attributes.
            view = LayoutInflater.from(context).inflate(R.layout.new_search_item_user, null);
            holder = new UserViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.search_user);
            holder.avatarView = (Avatar40View) view.findViewById(R.id.avatar);
            holder.nameView = (NiceEmojiTextView) view.findViewById(R.id.userName);
            holder.photoNumView = (TextView) view.findViewById(R.id.photo_num);
            holder.fansNumView = (TextView) view.findViewById(R.id.fans_num);
            view.setTag(holder);
        }
        final SearchItem item = this.items.get(position);
        // Every item that getItemViewType maps to TYPE_USER must carry a User in data, or this
        // cast throws ClassCastException.
        final User user = (User) item.data;
        holder.avatarView.setData(user);
        holder.nameView.setText(user.getName());
        holder.photoNumView
                .setText(String.format(context.getString(R.string.search_photo), String.valueOf(user.showsNum)));
        holder.fansNumView
                .setText(String.format(context.getString(R.string.search_fans), String.valueOf(user.followersNum)));
        holder.fansNumView.setVisibility(View.VISIBLE);
        holder.photoNumView.setVisibility(View.VISIBLE);

        // The click listener is replaced on every bind, so a recycled row reports the position and
        // user it shows now rather than those of an earlier binding.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on click: the listener first, then navigation to the user's page, then the
                // search event.
                if (listener != null) {
                    listener.onItemSelected(user.name, position, item.type);
                }
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(context));
                // type 7 items post no search event
                if (item != null && item.type != 7) {
                    // The first SearchEvent argument is 0 for users, while brand rows post 1.
                    EventBus.getDefault().post(new SearchEvent(0, user.name));
                }
            }
        });

        return view;
    }

    /**
     * Binds a Brand row. The name and picture are cleared when absent.
     */
    private View getTagView(final int position, View view) {
        TagViewHolder holder = null;
        if (view != null && view.getTag() != null && view.getTag() instanceof TagViewHolder) {
            holder = (TagViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.new_search_item_tag, null);
            holder = new TagViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.search_tag);
            holder.avatarView = (Avatar40View) view.findViewById(R.id.avatar_view);
            holder.nameView = (NiceEmojiTextView) view.findViewById(R.id.tag_name);
            holder.showNumView = (TextView) view.findViewById(R.id.tag_show_num);
            view.setTag(holder);
        }
        final SearchItem item = this.items.get(position);
        // May be null; the else branch below then blanks the row.
        final Brand brand = (Brand) item.data;
        if (brand != null) {
            if (!TextUtils.isEmpty(brand.pic)) {
                holder.avatarView.setVisibility(View.VISIBLE);
                // An image failure is printed and the rest of the row is still bound.
                try {
                    holder.avatarView.setImgAvatar(brand.pic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // INVISIBLE rather than GONE keeps the avatar's space in the row layout.
                holder.avatarView.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(brand.name)) {
                holder.nameView.setText(brand.name);
            } else {
                holder.nameView.setText("");
            }
            holder.showNumView.setText(
                    String.format(context.getString(R.string.has_photo_num), String.valueOf(brand.picNum)));

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike user rows, navigation and the event come before the listener call
                    // here.
                    Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(context));
                    // type 6 items post no search event
                    if (item != null && item.type != 6) {
                        EventBus.getDefault().post(new SearchEvent(1, brand.name));
                    }
                    if (listener != null) {
                        listener.onItemSelected(brand.name, position, item.type);
                    }
                }
            });
        } else {
            holder.avatarView.setVisibility(View.INVISIBLE);
            holder.nameView.setText("");
            holder.showNumView.setText("");
            // Dropping the listener keeps a recycled row from still opening the brand it showed
            // before.
            holder.container.setOnClickListener(null);
        }
        return view;
    }

    private View getSuggestView(final int position, View view) {
        SuggestViewHolder holder = null;
        if (view != null && view.getTag() != null && view.getTag() instanceof SuggestViewHolder) {
            holder = (SuggestViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.new_search_item_suggest, null);
            holder = new SuggestViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.suggest);
            holder.textView = (NiceEmojiTextView) view.findViewById(R.id.search_txt);
            view.setTag(holder);
        }
        final SearchItem item = this.items.get(position);
        // Suggestion items carry the text itself as a String in data.
        final String text = (String) item.data;
        holder.textView.setText(text);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClicked runs before onItemSelected, and both are skipped when no listener
                // is set.
                if (listener != null) {
                    listener.onItemClicked(text);
                    listener.onItemSelected(text, position, item.type);
                }
            }
        });

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // only type 5 items react to a long press
                if (item.type == 5 && listener != null) {
                    listener.onItemLongPressed(text);
                }
                // Returning true marks the long press as handled for every suggestion, so no click
                // follows a long press even when the item type is not 5.
                return true;
            }
        });

        return view;
    }

    private View getTitleView(final int position, View view) {
        TitleViewHolder holder = null;
        if (view != null && view.getTag() != null && view.getTag() instanceof TitleViewHolder) {
            holder = (TitleViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.new_search_item_title, null);
            holder = new TitleViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.search_title);
            view.setTag(holder);
        }
        // Title items carry the header text as a String in data.
        final String title = (String) items.get(position).data;
        // Top padding is 16dp for a title at position 0 and 24dp anywhere else, while left padding
        // is always 16dp; a title at position 3, for example, gets 24dp above it.
        int newTop = ScreenUtils.dp2px(16);
        if (position != 0) {
            newTop = ScreenUtils.dp2px(24);
        }
        holder.titleView.setPadding(ScreenUtils.dp2px(16), newTop, 0, 0);
        holder.titleView.setText(title);
        return view;
    }

    @Override
    public int getCount() {
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // item type 4: title; 3 and 5: suggestions; 0 and 6: tags; everything else: users
        final SearchItem item = this.items.get(position);
        if (item.type == 4) {
            return TYPE_TITLE;
        }
        if (item.type == 5 || item.type == 3) {
            return TYPE_SUGGEST;
        }
        if (item.type == 0 || item.type == 6) {
            return TYPE_TAG;
        }
        // Any type not listed above, 7 included, falls through to a user row and so must hold a
        // User.
        return TYPE_USER;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case TYPE_TITLE:
                return this.getTitleView(position, view);
            case TYPE_SUGGEST:
                return this.getSuggestView(position, view);
            case TYPE_TAG:
                return this.getTagView(position, view);
            case TYPE_USER:
                return this.getUserView(position, view);
            default:
                // Never reached, since getItemViewType returns only the four constants.
                return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public SearchItem getItem(int position) {
        // Throws when setItems has not been called, as items is then null.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<SearchItem> getItems() {
        // Returns the live list, so changes made through it appear once the adapter is notified.
        return this.items;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object and does not call notifyDataSetChanged; the caller must
     * notify for the rows to redraw.
     */
    public void setItems(List<SearchItem> items) {
        this.items = items;
    }

    /**
     * Callbacks from row clicks: suggestions call onItemClicked then onItemSelected, users and
     * brands call only onItemSelected, and long presses reach onItemLongPressed only for type 5
     * suggestions.
     */
    public interface SearchListener {
        /**
         * 当条目被点击时
         * 
         * @param text 搜索字符串
         */
        void onItemClicked(String text);

        /**
         * 当条目被点击时
         * 
         * @param text  搜索字符串。
         * @param index 搜索结果条目所在位置
         * @param type  条目类型
         */
        void onItemSelected(String text, int index, int type);

        /**
         * 当条目被长按时
         * 
         * @param text 搜索字符串
         */
        void onItemLongPressed(String text);
    }
}
