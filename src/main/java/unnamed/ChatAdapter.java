package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.data.ChatMsgHolder;
import com.quaronia.main.chat.view.chatitems.BaseChatMsgItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of a chat's messages for a ListView. Rows are the one-to-one chat's message views, picked by message
 * type and sender, with the time shown where the gap to the previous message is long (as ChatMsgRecyclerViewAdapter
 * does for its RecyclerView). A tap on a row goes to clickListener; listener hears when the newest message changed.
 */
public final class ChatAdapter extends BaseAdapter {

    public interface Listener {
        /** The last message of the list is a new one; count is the number of messages. */
        void onLastMessageChanged(int count);
    }

    /** ChatMsgRecyclerViewAdapter's view types are 0 to 25. */
    private static final int VIEW_TYPE_COUNT = 26;

    public Listener listener;

    public View.OnClickListener clickListener;

    private final Rows rows;

    private List<ChatMsgHolder> holders = new ArrayList<>();

    public ChatAdapter(Context context) {
        this.rows = new Rows(context);
    }

    public void update(List<ChatMsgData.Msg> messages) {
        ChatMsgData.Msg oldLast = holders.isEmpty() ? null : holders.get(holders.size() - 1).msg;
        List<ChatMsgHolder> list = new ArrayList<>(messages.size());
        for (ChatMsgData.Msg msg : messages) {
            list.add(new ChatMsgHolder(msg));
        }
        // Sets each holder's time flag and gives the row factory the same items for the view types.
        rows.update(list);
        holders = list;
        notifyDataSetChanged();
        if (listener != null && !list.isEmpty() && list.get(list.size() - 1).msg != oldLast) {
            listener.onLastMessageChanged(list.size());
        }
    }

    @Override
    public int getCount() {
        return holders.size();
    }

    @Override
    public ChatMsgHolder getItem(int position) {
        return holders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseChatMsgItemView view;
        if (convertView instanceof BaseChatMsgItemView) {
            view = (BaseChatMsgItemView) convertView;
        } else {
            view = rows.createView(parent, getItemViewType(position));
        }
        view.bind(holders.get(position));
        view.setOnClickListener(clickListener);
        return view;
    }

    /** The one-to-one chat's row factory and view types. */
    private static final class Rows extends ChatMsgRecyclerViewAdapter {

        Rows(Context context) {
            super(context);
        }

        BaseChatMsgItemView createView(ViewGroup parent, int viewType) {
            return onCreateItemView(parent, viewType);
        }
    }
}
