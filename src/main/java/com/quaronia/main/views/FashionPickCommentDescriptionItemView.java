/*
 * Item view for one goods entry of a fashion-pick comment list. It shows a title, a description, a
 * formatted score, a star rating and a comment count. bindData, the adapter entry point, forwards
 * to setData, which ignores anything that is not a FashionPickCommentList.Goods. The text, rating
 * and action fields stay null until FashionPickCommentDescriptionItemView_ assigns them after
 * inflating its layout, so binding must come after that.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FashionPickCommentList;

import java.lang.ref.WeakReference;

import unnamed.BaseItemAdapter;
import unnamed.CommentRequestParams;

public class FashionPickCommentDescriptionItemView extends RelativeLayout implements BaseItemAdapter
        .ItemView<Object> {

    private static final String TAG = FashionPickCommentDescriptionItemView.class.getSimpleName();

    public WeakReference<Context> contextRef;
    protected TextView titleView;
    protected TextView contentView;
    protected TextView priceView;
    protected RatingBar ratingBar;
    protected TextView actionView;
    protected TextView countView;
    private FashionPickCommentList.Goods goods;

    public FashionPickCommentDescriptionItemView(Context context) {
        super(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    public void setData(Object data) {
        // Null fails the instanceof test as well, so any non-Goods input leaves the previously
        // shown values unchanged.
        if (data == null || !(data instanceof FashionPickCommentList.Goods)) {
            return;
        }


        this.goods = (FashionPickCommentList.Goods) data;

        if (this.goods != null) {
            titleView.setText(this.goods.title);
            contentView.setText(this.goods.description);
            // priceView shows the score as formatted by CommentRequestParams.formatScore, not a
            // price field.
            priceView.setText(String.valueOf(CommentRequestParams.formatScore(this.goods.score)));
            // The score is halved for the bar: a score of 8 gives a rating of 4.0.
            ratingBar.setRating(this.goods.score / 2.0f);
            // The count is followed by the fashion_pick_comment_people string, e.g. 12 plus that
            // suffix.
            countView.setText(this.goods.commentNum + getResources().getString
                    (R.string.fashion_pick_comment_people));
        }
    }

    @Override
    public final void bindData(Object data) {
        setData(data);
    }
}
