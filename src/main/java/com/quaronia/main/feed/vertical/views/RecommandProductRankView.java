/*
 * Row view that shows a user avatar and a rank badge for an entry in a product top list. setData
 * stores the entry, loads the avatar from its URL and chooses the badge drawable from the rank.
 * The listener is held weakly. rankImage and avatarView are filled in by RecommandProductRankView_
 * after inflation, so setData depends on that having run first.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverRecommendProductTop;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;

import unnamed.ItemListener;

public class RecommandProductRankView extends RelativeLayout {
    protected ImageView rankImage;
    protected SquareDraweeView avatarView;
    public DiscoverRecommendProductTop.TopList data;
    public WeakReference<ItemListener> listenerRef;

    static {
        RecommandProductRankView.class.getSimpleName();
    }

    public RecommandProductRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<Context>(context);
    }

    public void setData(DiscoverRecommendProductTop.TopList data) {
        this.data = data;
        try {
            this.avatarView.setUri(Uri.parse(this.data.userAvatar));
            // Ranks 1 and 2 each pick their own drawable. Rank 3 has an empty case that drops out
            // of the switch to the drawable set below it. Any other rank returns and leaves
            // rankImage as it was. For example, rank 3 skips both returns and reaches the third
            // drawable, while rank 0 changes nothing.
            switch (this.data.rank) {
                default: {
                    return;
                }
                case 1: {
                    this.rankImage.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.recommand_product_rank_view_drawable));
                    return;
                }
                case 2: {
                    this.rankImage.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.recommand_product_rank_view_drawable_2));
                    return;
                }
                case 3: 
            }
            this.rankImage.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.recommand_product_rank_view_drawable_3));
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<ItemListener>(listener);
    }
}
