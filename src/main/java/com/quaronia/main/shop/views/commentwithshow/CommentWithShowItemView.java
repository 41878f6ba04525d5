/*
 * Grid cell that shows one picked picture with a delete icon. All constructors chain to the
 * three-argument one, which stores the context; the picture and delete views are bound by the
 * subclass.
 */
package com.quaronia.main.shop.views.commentwithshow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_comment_with_show_pic_item)
public class CommentWithShowItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CommentWithShowPicItem> {

    private Context context;

    @ViewById(R.id.iv_comment_pic)
    SquareDraweeView picView;
    @ViewById(R.id.iv_delete)
    ImageView deleteView;

    public CommentWithShowItemView(Context context) {
        this(context, null);
    }

    public CommentWithShowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentWithShowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void bind(CommentWithShowPicItem value) {
        // A null item returns early, so a recycled cell keeps the picture and delete icon of
        // whatever it last showed.
        if (value == null) {
            return;
        }

        picView.setUri(value.imageUri);
        // The delete icon is made visible on every bind that has an item.
        deleteView.setVisibility(VISIBLE);
    }
}
