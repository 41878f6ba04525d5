/*
 * Binds one SHSkuDetail into the header of the second-hand detail list. initViews wires up the
 * square picture pager, its indicator and the link row once the injected views exist. bindData
 * then copies the pictures into the list that the inner PictureAdapter reads, and fills the price,
 * size, description rows, link and want views, hiding those with no text. A picture tap builds
 * image and window-rectangle lists and passes them to the HeaderListener. A tap on the link row
 * sends the last bound detail's link to Router.
 */
package com.quaronia.main.shop.secondhandbuy.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.DetailPic;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecyclerViewPagerCircleIndicator;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Header row (view type 0) of the second-hand sku detail list: picture pager, price, size,
 * description rows, the linked sku and the want count of one SHSkuDetail. Clicks on a picture go
 * to the HeaderListener the fragment sets.
 */
@EViewGroup(R.layout.view_sh_detail_header)
public class SHDetailHeaderView extends BaseItemView {

    /**
     * Set by the fragment; onPreviewClick comes first on any picture tap, then onImageClick with
     * the tapped index, the pictures and one "x y w h" window rectangle per picture.
     */
    public interface HeaderListener {
        void onPreviewClick();

        void onImageClick(int clickPosition, ArrayList<Image> images, ArrayList<String> priceList);
    }

    @ViewById(R.id.viewpager_images)
    protected RecyclerViewPager imagePager;

    @ViewById(R.id.indicator)
    protected RecyclerViewPagerCircleIndicator indicator;

    @ViewById(R.id.tv_price)
    protected TextView priceView;

    @ViewById(R.id.tv_price_tip)
    protected TextView priceTipView;

    @ViewById(R.id.tv_size)
    protected TextView sizeView;

    @ViewById(R.id.tv_sku_desc)
    protected NiceEmojiTextView skuDescView;

    @ViewById(R.id.ll_desc)
    protected LinearLayout descLayout;

    @ViewById(R.id.rl_link)
    protected RelativeLayout linkLayout;

    @ViewById(R.id.sdv_link_pic)
    protected SquareDraweeView linkPicView;

    @ViewById(R.id.tv_link_name)
    protected NiceEmojiTextView linkNameView;

    @ViewById(R.id.tv_link_desc)
    protected TextView linkDescView;

    @ViewById(R.id.linear_want)
    protected LinearLayout wantLayout;

    @ViewById(R.id.iv_want)
    protected ImageView wantIcon;

    @ViewById(R.id.tv_want)
    protected TextView wantView;

    @ViewById(R.id.tv_search_want_num)
    protected TextView wantNumView;

    private HeaderListener headerListener;
    private SHSkuDetail detail;
    /**
     * Owned by this view and read directly by PictureAdapter. Every change to its contents must be
     * followed by notifyDataSetChanged.
     */
    private final List<DetailPic> pictures = new ArrayList<>();
    private final PictureAdapter pictureAdapter = new PictureAdapter();

    public SHDetailHeaderView(Context context) {
        super(context);
    }

    public SHDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    @AfterViews
    protected void initViews() {
        // Square pictures, one screen wide, paged one at a time.
        ViewGroup.LayoutParams params = imagePager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.getScreenWidthPx();
        imagePager.setLayoutParams(params);
        imagePager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imagePager.setAdapter(new RecyclerViewPagerAdapter<>(imagePager, pictureAdapter));
        indicator.setViewPager(imagePager);
        // The lambda reads detail at click time, so it follows the latest bind.
        linkLayout.setOnClickListener(v -> openLink());
    }

    @Override
    protected void bindData() {
        // A null item returns early and leaves every view as the previous bind left it. detail
        // becomes null, though, so link taps do nothing afterwards.
        detail = (SHSkuDetail) this.data.getItem();
        if (detail == null) {
            return;
        }
        // The pictures are copied, so later changes to detail.detailPics show only after the next
        // bind.
        pictures.clear();
        if (detail.detailPics != null) {
            pictures.addAll(detail.detailPics);
        }
        pictureAdapter.notifyDataSetChanged();
        // The indicator is shown only when there are two or more pictures.
        indicator.setVisibility(pictures.size() > 1 ? VISIBLE : GONE);

        String prefix = TextUtils.isEmpty(detail.pricePrefix) ? "" : detail.pricePrefix;
        // priceText wins over price, and the prefix is added only when a price exists. Prefix "¥"
        // with an empty priceText and price "399" gives "¥399". Two empty prices give an empty but
        // still visible price view.
        String price = !TextUtils.isEmpty(detail.priceText) ? detail.priceText : detail.price;
        priceView.setText(TextUtils.isEmpty(price) ? "" : prefix + price);
        setTextOrHide(priceTipView, detail.hint);
        setTextOrHide(sizeView, detail.sizeText);
        setTextOrHide(skuDescView, detail.description);
        bindDescList(detail.descList);
        bindLink(detail.link);
        bindWant();
    }

    private void bindDescList(List<SHSkuDetail.DescItem> descList) {
        // Old rows are removed first, so a rebind does not stack rows from a previous detail.
        descLayout.removeAllViews();
        if (descList == null || descList.isEmpty()) {
            descLayout.setVisibility(GONE);
            return;
        }
        for (SHSkuDetail.DescItem item : descList) {
            if (item == null) {
                continue;
            }
            TextView row = new TextView(getContext());
            // The title is followed by two spaces before the desc: title "Size" and desc "42" give
            // "Size  42". A missing title gives just the desc.
            String title = TextUtils.isEmpty(item.title) ? "" : item.title + "  ";
            row.setText(title + (TextUtils.isEmpty(item.desc) ? "" : item.desc));
            row.setTextSize(12);
            row.setPadding(0, ScreenUtils.dp2px(4), 0, ScreenUtils.dp2px(4));
            descLayout.addView(row);
        }
        // If every item was null, no row was added and the layout is hidden.
        descLayout.setVisibility(descLayout.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void bindLink(SHSkuDetail.Link link) {
        if (link == null) {
            linkLayout.setVisibility(GONE);
            return;
        }
        linkLayout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(link.cover)) {
            linkPicView.setUri(Uri.parse(link.cover));
        }
        linkNameView.setText(link.name);
        setTextOrHide(linkDescView, link.title);
    }

    private void bindWant() {
        wantLayout.setVisibility(detail.displayWant ? VISIBLE : GONE);
        wantIcon.setSelected(detail.isWant);
        wantView.setSelected(detail.isWant);
        // Without secCountData the count text is null, and its view is hidden.
        String wantNum = detail.secCountData == null ? null : detail.secCountData.wantCountFormat;
        setTextOrHide(wantNumView, wantNum);
    }

    private void openLink() {
        // Taps can arrive before any bind or after a null one, so detail, its link and the URL are
        // all checked.
        if (detail != null && detail.link != null && !TextUtils.isEmpty(detail.link.linkUrl)) {
            Router.handleUrlWithContext(Uri.parse(detail.link.linkUrl), getContext());
        }
    }

    private void onPictureClick(int position) {
        if (headerListener == null) {
            return;
        }
        headerListener.onPreviewClick();
        ArrayList<Image> images = new ArrayList<>();
        ArrayList<String> positions = new ArrayList<>();
        int[] location = new int[2];
        imagePager.getLocationInWindow(location);
        // Every picture gets the same rectangle, because all of them occupy the one pager frame.
        // The y value is shifted up by the status bar height. With the pager at window position
        // (0, 300), a 75 px status bar and a 1080 x 1080 size, it reads "0 225 1080 1080".
        String rect = location[0] + " " + (location[1] - ScreenUtils.getStatusBarHeight()) + " "
                + imagePager.getWidth() + " " + imagePager.getHeight();
        for (DetailPic pic : pictures) {
            Image image = new Image();
            // A null picture still gets an Image with a null URL, which keeps the list indices
            // aligned with the adapter position passed on.
            image.picUrl = pic == null ? null : pic.imgUrl;
            image.sharpRatio = 1F;
            images.add(image);
            positions.add(rect);
        }
        headerListener.onImageClick(position, images, positions);
    }

    private static void setTextOrHide(TextView view, String text) {
        // The text is set even when the view is hidden, so the view never keeps text from an
        // earlier detail.
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RemoteDraweeView pictureView = new RemoteDraweeView(parent.getContext());
            // Before the parent is measured its width is 0, so the screen width stands in to keep
            // each page one screen wide.
            pictureView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                    : ScreenUtils.getScreenWidthPx(), ViewGroup.LayoutParams.MATCH_PARENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // picture view.
            return new RecyclerView.ViewHolder(pictureView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailPic pic = pictures.get(position);
            if (pic != null && !TextUtils.isEmpty(pic.imgUrl)) {
                holder.itemView.setVisibility(View.VISIBLE);
                ((RemoteDraweeView) holder.itemView).setUri(Uri.parse(pic.imgUrl));
            } else {
                // INVISIBLE rather than GONE keeps the empty page's slot, so paging stays at one
                // page per picture.
                holder.itemView.setVisibility(View.INVISIBLE);
            }
            // getAdapterPosition is read when the tap happens, which gives the item's current
            // position rather than the one it had at bind time.
            holder.itemView.setOnClickListener(v -> onPictureClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
