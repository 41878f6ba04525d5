/*
 * Binds CommentsData to a vertical card holding up to three comment item views and an overflow
 * count text. After view injection, initItems gathers the three item views into itemViews in slot
 * order. setData depends on that list: it sets the overflow text from commentCount, then walks the
 * three slots, binding and showing each one that has a comment and hiding the rest. The listener
 * and context are held through weak references.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommentsData;
import unnamed.DataBinder;
import unnamed.ItemListener;

@EViewGroup
public class IndexCommentsSocietyView extends LinearLayout implements DataBinder<CommentsData> {

    private static final String TAG = IndexCommentsSocietyView.class.getSimpleName();

    @ViewById
    protected IndexCommentsItemViewNew firstItemView;
    @ViewById
    protected IndexCommentsItemViewNew secondItemView;
    @ViewById
    protected IndexCommentsItemViewNew thirdItemView;
    @ViewById
    protected TextView overflowCountText;


    /**
     * Last value given to setPosition, 0 until then; this class only stores and returns it.
     */
    private int position = 0;

    /**
     * Kept after setData, which also reads author from it when binding each item.
     */
    public CommentsData data;

    /**
     * Held weakly, so this view does not keep the listener reachable on its own.
     */
    public WeakReference<ItemListener> listenerRef;

    private final int COMMENT_OPACITY = Color.parseColor("#252525");
    private final int SOCIETY_LINE_COLOR = Color.parseColor("#245f93");

    /**
     * Filled by initItems in slot order (first, second, third). setData indexes it from 0 to 2, so
     * initItems must run before any setData call.
     */
    private List<IndexCommentsItemViewNew> itemViews;

    public WeakReference<Context> contextRef;

    public IndexCommentsSocietyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Weak reference, so code holding this field does not keep the context alive through the
        // view.
        contextRef = new WeakReference<>(context);
        // Stacks the overflow text and the item slots in one column; the padding and card
        // background set below apply to the whole card.
        this.setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(getResources().getColor(R.color.index_card_bg));
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }


    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int i) {
        position = i;
    }

    @Override
    public void setData(CommentsData data) {
        this.data = data;
        List<Comment> comments = data.comments;
        int count = data.commentCount;
        // The overflow text appears only when the total is more than the three slots can show. For
        // example, commentCount 5 makes it visible with "5" formatted into
        // n_overflow_comment_count, while 3 hides it.
        if (count >3){
            overflowCountText.setVisibility(View.VISIBLE);
            overflowCountText.setText(String.format(getContext().getString(com.quaronia.main.R.string.n_overflow_comment_count), String.valueOf(count)));
        }else{
            overflowCountText.setVisibility(View.GONE);
        }
        // Each of the three slots is bound only if comments has an element at that index, and is
        // shown exactly when such an element exists. With two comments, slots 0 and 1 are visible
        // and slot 2 is GONE. A null comment at an existing index skips binding but leaves the
        // slot visible.
        for(int i = 0 ; i < 3 ; i++){
            if(comments.size() > i ){
                Comment comment = comments.get(i);
                IndexCommentsItemViewNew itemView = itemViews.get(i);
                if( comment != null && itemView != null){
                    itemView.setData(this.data.author, comment,  comment.user);
                }
            }
            itemViews.get(i).setVisibility( (i < comments.size() ? View.VISIBLE : View.GONE) );
        }
    }

    @AfterViews
    public final void initItems() {
        itemViews = new ArrayList<>();
        itemViews.add(firstItemView);
        itemViews.add(secondItemView);
        itemViews.add(thirdItemView);
    }


}
