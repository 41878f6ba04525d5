/*
 * Keeps its own copy of the comments given to setItems and shows each as a CommentItemView,
 * reusing a recycled row when it is one. getView binds the comment at that position and sets new
 * click and long-click handlers on the row. The handlers read the listener field only when the
 * event fires, so a listener set after binding still gets the taps. A tap calls onCommentReply
 * with the comment, its position and the tapped view, and a long press calls onCommentLongClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.views.CommentItemView;
import com.quaronia.main.views.CommentItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows under a post (CommentItemView). A tap on a row asks the listener to reply to
 * that comment, a long press offers it for deletion; both go to the listener when one is set.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;

    /**
     * The list is public and mutable, so a change made to it directly only shows after
     * notifyDataSetChanged.
     */
    public final List<Comment> items = new ArrayList<>();

    public ItemListener listener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * The given list is copied, so later changes to the caller's list do not reach the adapter;
     * null leaves the adapter empty.
     */
    public void setItems(List<Comment> comments) {
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public Comment getComment(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Comment getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the comment's own id, not its position.
        return items.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentItemView view;
        // Only a CommentItemView can be reused; any other recycled view is dropped and a new row
        // is built.
        if (convertView instanceof CommentItemView) {
            view = (CommentItemView) convertView;
        } else {
            CommentItemView_ created = new CommentItemView_(context, null);
            // The generated view is built in code rather than inflated from a layout, so
            // onFinishInflate is called by hand to set up its children before setData.
            created.onFinishInflate();
            view = created;
        }
        final Comment comment = items.get(position);
        view.setData(comment);
        // Handlers are set on every bind because a reused row's old lambdas still hold the
        // previous comment and position.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentReply(comment, position, v);
            }
        });
        // Returning false when there is no listener leaves the long press unconsumed.
        view.setOnLongClickListener(v -> {
            if (listener == null) {
                return false;
            }
            listener.onCommentLongClick(comment);
            return true;
        });
        return view;
    }
}
