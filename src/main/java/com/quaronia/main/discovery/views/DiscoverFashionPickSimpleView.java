/*
 * Renders a recommended product card: title, description, score text with a star rating, comment
 * and show counts, and a cover image with tags. bindData unwraps a SimpleProductWrapper and fills
 * the views. The click handlers open either the show page or the comment page for the bound
 * product id. They use the context that the constructor stores weakly in contextRef.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.FashionPickCommentActivity_;
import com.quaronia.main.activities.TrenderShowActivity_;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverRecommendProductSimple;
import com.quaronia.main.feed.tagviews.OneImgTagView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CommentRequestParams;
import unnamed.DiscoverItemCallback;
import unnamed.DiscoverListener;
import unnamed.SimpleProductWrapper;
import unnamed.SimpleTagViewListener;
import com.quaronia.main.views.SingleClickListener;

public class DiscoverFashionPickSimpleView extends SideSlipDiscoverItem {
    private static final String TAG = DiscoverFashionPickSimpleView.class.getSimpleName();

    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView priceView;
    protected TextView likeCountView;
    protected OneImgTagView tagView;
    protected TextView scoreView;
    protected RatingBar ratingBar;

    private DiscoverRecommendProductSimple product;
    /**
     * One listener instance is created per view and reattached on every bind that has a cover
     * image.
     */
    private SingleClickListener tagClickListener = new SimpleTagViewListener(this);


    @Override
    public void bindData(Object o) {
        this.product = ((SimpleProductWrapper) o).product;
        // Nothing is bound when the wrapper holds no product or the context has been collected.
        // The product field is still replaced first.
        if (( this.product==null) || ( contextRef.get() == null )) {
            return;
        }

        titleView.setText( this.product.title);
        subtitleView.setText( this.product.description);
        scoreView.setText(String.valueOf(CommentRequestParams.formatScore(this.product.score)));

        // The score is halved for the rating bar; for example, a score of 8.6 shows 4.3 stars.
        // scoreView shows the formatted full score.
        float score = this.product.score / 2f;
        ratingBar.setRating(score);

        // Labels come from string resources, with the count in full-width parentheses; for
        // example, 12 comments show the label followed by （12）.
        priceView.setText( contextRef.get().getString(R.string.discover_fashion_pick_simple_view_string) + "（" + String.valueOf( this.product.commentNum) + "）");
        likeCountView.setText(contextRef.get().getString(R.string.discover_fashion_pick_simple_view_string_2) + "（" + String.valueOf( this.product.showNum) + "）");


        // Without a picture URL the cover view is left as it was, so a reused view keeps its
        // earlier image.
        if ( this.product != null && !TextUtils.isEmpty( this.product.picUrl)) {
            tagView.setIsNeedShowTag(true);
            // The single Show reads product as the list is built, so it gets this bind's picture
            // URL and tags.
            tagView.setData(new ArrayList<Show>() {{
                Show show = new Show();
                show.imageUrl =  product.picUrl;
                show.tags =  product.tags;
                add(show);
            }});
            tagView.setOnSingleClickListener(tagClickListener);
        }


    }

    public DiscoverFashionPickSimpleView(Context context, DiscoverListener listener , DiscoverItemCallback callback) {
        super(context);
        contextRef = new WeakReference<>(context);
        setListener(listener);
        int px10 = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(px10, 0, px10, 0);
    }


    /**
     * The try swallows the NullPointerException raised when no product has been bound yet.
     */
    public void onItemClick() {
        try {
            openTrenderShow(product.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the comment page with the product id as gid. Nothing opens if the context is gone.
     */
    public void onCommentClick() {
        try {
            long id = product.id;
            if (contextRef.get() != null) {
                contextRef.get().startActivity(FashionPickCommentActivity_.intentBuilder(contextRef.get()).withGid(id).get());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTagClick() {
        try {
            openTrenderShow(product.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the show page with the product id as sid and the product title as brand name, but
     * only while the context is still reachable.
     */
    private void openTrenderShow(long sid) {
        if (contextRef.get() != null) {
            contextRef.get().startActivity(
                    TrenderShowActivity_.
                            intentBuilder(contextRef.get()).
                            setSid(sid).
                            setBrandName(product.title).
                            get());
        }
    }

}
