/*
 * Shows one trending goods item as a card with a title, a price, a ZanData counter and a single
 * tagged image. bindData unpacks a TrendGoodsItem, fills these views and resets uri, so each
 * binding starts without a stored image URI. Opening comments uses the URI stored through setUri
 * when there is one, otherwise the parsed imageUrl. That URI goes into UriCache, and
 * TrendGoodsCommentActivity_ is started with the goods id. The view fields are assigned by
 * DiscoverTrendGoodsView_.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TrendGoodsCommentActivity_;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TrendGoodsDiscoverZanView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverItemListener;
import unnamed.DiscoverViewProvider;
import unnamed.GoodsPicReadyListener;
import unnamed.GoodsSingleClickListener;
import com.quaronia.main.views.SingleClickListener;
import unnamed.TitleLayoutListener;
import unnamed.TrendGoodsItem;
import unnamed.UriCache;

public class DiscoverTrendGoodsView extends SideSlipDiscoverItem {

    static {
        DiscoverTrendGoodsView.class.getSimpleName();
    }

    public TextView titleView;
    protected TextView priceView;
    protected TrendGoodsDiscoverZanView zanView;
    public TagContainerLayout tagContainer;
    public com.quaronia.main.feed.tagviews.OneImgTagView imageTagView;

    private DiscoverTrendGoods goods;

    /**
     * Image URI for the comments screen; when null, openComments falls back to parsing
     * goods.imageUrl.
     */
    private Uri uri;

    public DiscoverTrendGoodsView(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        super(context);
        this.weakContext = new WeakReference(context);
        this.setListener(listener);
        int padding = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void bindData(Object data) {
        goods = ((TrendGoodsItem)data).data;
        // Returns before touching any view when the item has no goods or the context has been
        // collected. goods has already been replaced at this point, so a later comment click sees
        // the null.
        if (null == goods || null == weakContext.get()) {
            return;
        }
        this.uri = null;
        titleView.setText(goods.title);
        TrendGoodsDiscoverZanView.ZanData zanData;
        if (goods != null) {
            zanData = new TrendGoodsDiscoverZanView.ZanData();
            zanData.goodsId = goods.id;
            zanData.zanNum = goods.zanNum;
            zanData.commentNum = goods.commentNum;
            // A missing zanStatus is shown as NORMAL.
            zanData.status = goods.zanStatus != null ? goods.zanStatus : DiscoverTrendGoods.ZanStatus.NORMAL;
        } else {
            zanData = null;
        }
        zanView.setData(zanData);
        // The price text is the raw price followed by a string resource.
        priceView.setText(goods.price + getContext().getString(R.string.discover_trend_goods_view_string));

        // The image and its listeners are set only when imageUrl is non-empty; otherwise the image
        // view is left unchanged.
        if(goods != null && !TextUtils.isEmpty(goods.imageUrl)){
            List<com.quaronia.main.data.enumerable.Show> showList = new ArrayList<>();
            // The image is wrapped in a one-element Show list that carries the goods' tags, the
            // form OneImgTagView.setData takes.
            com.quaronia.main.data.enumerable.Show t = new com.quaronia.main.data.enumerable.Show();
            t.picUrl = goods.imageUrl;
            t.tags = goods.tags;
            showList.add(t);
            this.imageTagView.setData(showList);
            this.imageTagView.setOnSingleClickListener(clickListener);
            this.imageTagView.setOnPicReadyWithTagsListener(picReadyListener);
        }
    }

    /**
     * Stores the URI on the given view and returns it, so code outside the instance can set it.
     */
    public static Uri setUri(DiscoverTrendGoodsView view, Uri uri) {
        view.uri = uri;
        return uri;
    }

    public static DiscoverTrendGoods getGoods(DiscoverTrendGoodsView view) {
        return view.goods;
    }

    public static void launchComments(DiscoverTrendGoodsView view, long goodsId) {
        view.openComments(goodsId);
    }

    private OneImgTagView.PicReadyWithTagsListener picReadyListener = new GoodsPicReadyListener(this);

    /**
     * Must run after titleView is assigned; it adds a TitleLayoutListener for this view to the
     * title's tree observer.
     */
    public final void addLayoutListener() {
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this));

    }


    /**
     * Errors, such as no goods bound yet, are printed and swallowed.
     */
    public final void onCommentClick() {
        try {
            openComments(goods.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once the context has been collected.
     */
    private void openComments(long goodsId) {
        if (this.weakContext.get() == null) {
            return;
        }
        Uri uri = null;
        if (this.uri == null) {
            uri = Uri.parse(goods.imageUrl);
        } else {
            uri = this.uri;
        }
        // The URI is put into UriCache before the activity starts and is also passed on its
        // intent.
        UriCache.put(uri);
        this.weakContext.get().startActivity(TrendGoodsCommentActivity_.intent(this.weakContext.get()).setGoodsId(goodsId).setImageUri(uri).get());
    }

    private SingleClickListener clickListener = new GoodsSingleClickListener(this);
}
