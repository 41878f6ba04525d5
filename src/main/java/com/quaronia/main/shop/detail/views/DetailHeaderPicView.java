/*
 * Shows a list of DetailPic images as a two-column grid of square cells. A tap on a cell is
 * reported to the ShopSkuDetailListener as onTabSelected, with that cell's adapter position.
 * setupRecycler builds the grid, the decoration and PicAdapter once the child views are bound.
 * setData hands a new list to the adapter and setListener passes the listener on to it, so both
 * must be called after setupRecycler. The adapter shows nothing for a null list.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.DetailPic;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_header_pic)
public class DetailHeaderPicView extends RelativeLayout {

    public static final String TAG = "DetailHeaderPicView";

    @ViewById(R.id.rv_pic)
    protected RecyclerView picRecycler;

    /**
     * Kept here and also handed to the adapter, which is where taps are routed.
     */
    private ShopSkuDetailListener listener;

    private PicAdapter picAdapter;

    public DetailHeaderPicView(Context context) {
        super(context);
    }

    public DetailHeaderPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailHeaderPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailHeaderPicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void setupRecycler() {
        picRecycler.addItemDecoration(new ItemDecoration());
        picRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        picAdapter = new PicAdapter();
        picRecycler.setAdapter(picAdapter);
    }


    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
        this.picAdapter.setListener(listener);
    }

    public void setData(List<DetailPic> picList) {
        picAdapter.update(picList);
    }


    private static class PicAdapter extends RecyclerView.Adapter<PicViewHolder> {

        private List<DetailPic> pics;
        private ShopSkuDetailListener listener;

        public void update(List<DetailPic> pics) {
            // The list is held as given and the whole grid is redrawn; passing null empties it.
            this.pics = pics;
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, int position) {
            holder.bind(position, getItem(position), listener);
        }

        @Override
        public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a square image with a stroked background and 1px padding, which leaves
            // the stroke visible around the image.
            SquareDraweeView picView = new SquareDraweeView(parent.getContext());
            picView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_f2f2f2_stroke));
            picView.setPadding(1,1,1,1);
            return new PicViewHolder(picView);
        }

        public DetailPic getItem(int position) {
            // Returns null only when no list is set; an out-of-range position on a set list throws
            // from List.get.
            return pics == null ? null : pics.get(position);
        }

        @Override
        public int getItemCount() {
            return pics == null ? 0 : pics.size();
        }

        public void setListener(ShopSkuDetailListener listener) {
            this.listener = listener;
        }
    }

    private static class PicViewHolder extends RecyclerView.ViewHolder {
        private SquareDraweeView picView;

        public PicViewHolder(SquareDraweeView itemView) {
            super(itemView);
            this.picView = itemView;
        }

        public void bind(int position, DetailPic picInfo, ShopSkuDetailListener listener) {
            // A null item leaves the cell untouched. Any exception while setting the image or the
            // click listener is printed, and the cell is left as it is.
            if (picInfo != null) {
                try {
                    picView.setUri(Uri.parse(picInfo.imgUrl));
                    // The click reports the position captured at bind time as the tab to select.
                    picView.setOnClickListener(view -> onPicClick(listener, position, view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private static void onPicClick(ShopSkuDetailListener listener, int position, View view) {
            if (listener != null) {
                listener.onTabSelected(position);
            }
        }
    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // All four offsets are zero, so cells sit flush against each other and against the
            // grid edges.
            int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
