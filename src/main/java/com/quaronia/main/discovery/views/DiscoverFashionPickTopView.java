/*
 * Renders a ranked product card. It has the same title, score, rating and count rows as the simple
 * card, plus up to three rank rows and a tagged cover image. bindData unwraps a TopProductWrapper,
 * fills the text rows and then calls bindTopList, which sets rank visibility, numbers and data,
 * then the cover. The click handlers open the show page or the comment page for the bound product
 * id through the weakly held context.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.FashionPickCommentActivity_;
import com.quaronia.main.activities.TrenderShowActivity_;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverRecommendProductTop;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.feed.vertical.views.RecommandProductRankView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CommentRequestParams;
import unnamed.DiscoverItemCallback;
import unnamed.DiscoverListener;
import com.quaronia.main.views.SingleClickListener;
import unnamed.TopProductWrapper;
import unnamed.TopTagClickListener;

public class DiscoverFashionPickTopView extends SideSlipDiscoverItem {
    private static final String TAG = DiscoverFashionPickTopView.class.getSimpleName();

    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView priceView;
    protected TextView likeCountView;
    protected OneImgTagView tagView;
    protected RecommandProductRankView firstRankView;
    protected RecommandProductRankView secondRankView;
    protected RecommandProductRankView thirdRankView;
    protected TextView scoreView;
    protected RatingBar ratingBar;

    private DiscoverRecommendProductTop product;
    /**
     * Shared by every bind, and attached to the cover view whenever a cover URL is present.
     */
    private SingleClickListener tagClickListener = new TopTagClickListener(this);

    @Override
    public void bindData(Object o) {
        this.product = ((TopProductWrapper) o).product;
        // A null product returns before any view is touched, leaving earlier content in place.
        if (this.product == null) {
            return;
        }
        titleView.setText(this.product.title);
        subtitleView.setText(this.product.description);
        scoreView.setText(String.valueOf(CommentRequestParams.formatScore(product.score)));
        // Halved for the rating bar; for example, a score of 7 shows 3.5 stars.
        float score = this.product.score / 2f;
        ratingBar.setRating(score);

        // contextRef.get() is dereferenced without a check, so the context must still be reachable
        // during binding.
        priceView.setText(contextRef.get().getString(R.string.discover_fashion_pick_simple_view_string) + "（" + String.valueOf(this.product.commentNum) + "）");
        likeCountView.setText(contextRef.get().getString(R.string.discover_fashion_pick_simple_view_string_2) + "（" + String.valueOf(this.product.showNum) + "）");
        // Rank rows and the cover are bound after the text rows.
        bindTopList();

    }

    public DiscoverFashionPickTopView(Context context, DiscoverListener listener, DiscoverItemCallback callback) {
        super(context);
        contextRef = new WeakReference<>(context);
        setListener(listener);
        int px10 = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(px10, 0, px10, 0);
    }

    private void bindTopList() {


        // Rank views without an entry are hidden, so a null or empty list hides all three.
        int rankCount = product.topLists == null ? 0 : product.topLists.size();
        // Example: a list with two entries shows the first and second rows and hides the third.
        firstRankView.setVisibility(rankCount > 0 ? View.VISIBLE : View.GONE);
        secondRankView.setVisibility(rankCount > 1 ? View.VISIBLE : View.GONE);
        thirdRankView.setVisibility(rankCount > 2 ? View.VISIBLE : View.GONE);
        if (product.topLists != null && product.topLists.size() > 0) {
            for (int i = 0; i < product.topLists.size(); i++) {
                DiscoverRecommendProductTop.TopList topList = product.topLists.get(i);
                // Ranks are written into the list entries themselves, numbered from 1 by position,
                // before each entry goes to its row.
                topList.rank = i + 1;
                // Entries past the third get a rank but no row, since the switch has no other
                // case.
                switch (i) {
                    case 0:
                        firstRankView.setData(topList);
                        break;
                    case 1:
                        secondRankView.setData(topList);
                        break;

                    case 2:
                        thirdRankView.setData(topList);
                        break;
                }
            }
        }

        // 标签区域
        if (this.product != null && !TextUtils.isEmpty(this.product.coverUrl)) {
            tagView.setIsNeedShowTag(true);
            tagView.setData(new ArrayList<Show>() {{
                Show show = new Show();
                show.imageUrl = product.coverUrl;
                show.tags = product.tags;
                add(show);
            }});

            tagView.setOnSingleClickListener(tagClickListener);
        }

    }

    public void onItemClick() {
        try {
            openTrenderShow(product.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rank clicks and item clicks both open the show page for the product itself, not for an
     * individual rank entry.
     */
    public void onRankClick() {
        try {
            openTrenderShow(product.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the comment page with the product id as gid. Exceptions, including one from an unbound
     * product, are only printed.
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


    /**
     * Passes the product id as sid and the title as brand name. It does nothing once the context
     * has been collected.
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
