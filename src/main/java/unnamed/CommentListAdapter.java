/*
 * Holds its own copy of the goods comments. update replaces the whole list and redraws it, while
 * append adds a page at the end and reports only the inserted range, so rows already on screen
 * stay bound. Each row is a FashionPickCommentView built in code and told its position before it
 * gets its data.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.enumerable.FashionPickCommentList;
import com.quaronia.main.feed.sideslip.nodetail.views.FashionPickCommentView;
import com.quaronia.main.feed.sideslip.nodetail.views.FashionPickCommentView_;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of FashionPickCommentFragment: one FashionPickCommentView per goods comment.
 */
public final class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.Holder> {

    private final List<FashionPickCommentList.Comment> items = new ArrayList<>();

    public void update(List<FashionPickCommentList.Comment> comments) {
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored, so no empty range is reported. Example: a list of 20 rows
     * plus a page of 10 gives notifyItemRangeInserted(20, 10).
     */
    public void append(List<FashionPickCommentList.Comment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(comments);
        notifyItemRangeInserted(start, comments.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FashionPickCommentView_ view = new FashionPickCommentView_(parent.getContext(), null);
        // The view is built in code rather than inflated, so onFinishInflate is called by hand to
        // set up its children before any bind.
        view.onFinishInflate();
        // A view built without a parent has no layout params, so they are set here: full width,
        // height wrapping the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FashionPickCommentView view = (FashionPickCommentView) holder.itemView;
        // Rows are only added at the end or replaced all at once, so the position given at bind
        // time stays correct for a bound row.
        view.setPosition(position);
        view.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(FashionPickCommentView view) {
            super(view);
        }
    }
}
