/*
 * Grid of the brands the user follows, with pull-to-refresh, paged by a nextKey cursor. loadData
 * posts "act":"have", "type":"brand" and the current nextKey to "social/followingAsset", with a
 * BrandsCallback as the result target. The static helpers setNextKey, showBrands, markNoMoreData
 * and clearLoading are the way to update this fragment's private paging state from outside.
 * BrandAdapter holds the brand list and shows one follow or unfollow button per row; a change is
 * applied to the local Brand first, then sent with a TagRecommendRequest.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BrandsCallback;
import unnamed.FollowingAssetHandler;
import unnamed.ImageClickListener;
import unnamed.LikeRequest;
import unnamed.OwnClickListener;
import unnamed.TagRecommendRequest;
import unnamed.UnownClickListener;

public class TagManageFragment extends PullToRefreshGridFragment {

    /**
     * Set only through markNoMoreData and reset by reloadData; hasMore returns its negation.
     */
    private boolean noMoreData = false;
    /**
     * Keeps loadData to one request at a time; cleared by clearLoading or reloadData.
     */
    private boolean loading = false;
    /**
     * Cursor sent as "nextkey"; empty means the first page, which makes showBrands replace the
     * list instead of appending.
     */
    private String nextKey;
    private TextView emptyText;
    private RelativeLayout emptyView;
    private RelativeLayout contentContainer;

    public TagManageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before any view is built, so showBrands and the grid always find it.
        this.adapter = new BrandAdapter(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.edit_photo_fragment_v3_layout_res, inflater, container, null);
        this.emptyText = (TextView) view.findViewById(R.id.txt_empty);
        this.emptyView = (RelativeLayout) view.findViewById(R.id.rl_empty);
        this.contentContainer = (RelativeLayout) view.findViewById(R.id.content_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        try {
            GridView e = this.getGridView();
            // The grid is registered with the refresh layout only if one exists; any exception
            // here is swallowed and the view still appears.
            if (this.refreshLayout != null) {
                this.refreshLayout.setStartDependView(e);
            }
        } catch (Exception exception) {
            ;
        }

    }

    @Override
    protected final void reloadData() {
        // Resets paging to the first page and stops the refresh indicator; it does not start a
        // request itself.
        this.nextKey = "";
        this.noMoreData = false;
        this.loading = false;
        this.setRefreshing(false);
    }

    @Override
    protected final boolean hasMore() {
        return !this.noMoreData;
    }

    @Override
    protected final void loadData() {
        // Skips the request while one is already in flight.
        if (true != this.loading) {
            LikeRequest likeRequest = new LikeRequest();
            BrandsCallback brandsCallback = new BrandsCallback(this);
            likeRequest.callback = brandsCallback;
            this.loading = true;
            // The cursor is read once here, so the request carries the value from the moment it
            // was built.
            String nextKey2 = this.nextKey;
            FollowingAssetHandler handler = new FollowingAssetHandler(likeRequest);
            JSONObject params = new JSONObject();

            try {
                params.put("act", "have");
                params.put("type", "brand");
                params.put("nextkey", nextKey2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // FollowingAssetHandler wraps likeRequest, whose callback is the BrandsCallback
            // created above.
            AppUtils.request("social/followingAsset", params, handler).execute();
        }
    }

    public static String setNextKey(TagManageFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    public static void showBrands(TagManageFragment fragment, List brands) {
        BrandAdapter adapter1 = (BrandAdapter) fragment.adapter;
        // The list is replaced when paging has not ended and nextKey is empty; otherwise new
        // brands are appended. For example, 10 brands on the first page then 10 more after a
        // cursor is set leaves 20 rows.
        if (!fragment.noMoreData && TextUtils.isEmpty(fragment.nextKey)) {
            adapter1.brands = brands;
            adapter1.notifyDataSetChanged();

        } else {
            adapter1.brands.addAll(brands);
            adapter1.notifyDataSetChanged();
        }

        // The empty state appears only when the first page brings no brands.
        if (TextUtils.isEmpty(fragment.nextKey) && fragment.adapter.getCount() == 0) {
            fragment.emptyText.setText(R.string.tag_manage_fragment_text);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.contentContainer.setVisibility(View.GONE);
        } else if (fragment.adapter.getCount() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.contentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * value is ignored: the flag is always set to true, and true is returned.
     */
    public static boolean markNoMoreData(TagManageFragment fragment, boolean value) {
        fragment.noMoreData = true;
        return true;

    }

    /**
     * value is ignored: loading is always cleared, and false is returned.
     */
    public static boolean clearLoading(TagManageFragment fragment, boolean value) {
        fragment.loading = false;
        return false;
    }


    /**
     * Row data is the brands list, which showBrands replaces or extends and setOwned edits in
     * place.
     */
    public static final class BrandAdapter extends BaseAdapter {

        /**
         * Weak, so the adapter does not keep the activity alive; getView inflates through it.
         */
        private WeakReference<Context> contextRef;
        /**
         * A single listener shared by all rows; each image carries its Brand as a tag, so the
         * listener can tell which brand was clicked.
         */
        private View.OnClickListener imageClickListener = new ImageClickListener(this);
        List<Brand> brands;

        public static WeakReference getContextRef(TagManageFragment.BrandAdapter adapter) {
            return adapter.contextRef;
        }

        /**
         * The local owned flag is updated before the request is sent, so the next getView shows
         * the new button at once.
         */
        public static void setOwned(TagManageFragment.BrandAdapter adapter, int position, boolean owned) {
            Brand brand = adapter.getBrand(position);
            new StringBuilder("setOwn ").append(position).append(" ").append(brand.name).append(" ").append(owned);
            adapter.brands.get(position).owned = owned;
            (new TagRecommendRequest()).setOwned(brand, owned);
        }

        @Override
        public final Object getItem(int position) {
            return this.getBrand(position);
        }

        @Override
        public final long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0L;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            (new StringBuilder("position is: ")).append(position);
            LayoutInflater inflater = (LayoutInflater) this.contextRef.get().getSystemService("layout_inflater");
            if (convertView == null) {
                // Inflated without a parent; reused rows skip inflation but still get fresh
                // listeners and data below.
                convertView = inflater.inflate(R.layout.tag_manage_fragment_convert_view, null);

            }

            SquareDraweeView squareDraweeView = (SquareDraweeView) convertView.findViewById(R.id.img_brand);
            Button followBtn = (Button) convertView.findViewById(R.id.follow_btn);
            Button unfollowBtn = (Button) convertView.findViewById(R.id.unfollow_btn);
            // New listeners are made for each call, because a recycled row may now show a
            // different position.
            followBtn.setOnClickListener(new OwnClickListener(this, position, followBtn, unfollowBtn));
            unfollowBtn.setOnClickListener(new UnownClickListener(this, position, followBtn, unfollowBtn));
            squareDraweeView.setUri(Uri.parse(this.brands.get(position).logo));
            // The tag lets the shared imageClickListener know which Brand its row shows.
            squareDraweeView.setTag(this.getBrand(position));
            squareDraweeView.setOnClickListener(this.imageClickListener);
            // Exactly one of the two buttons is visible.
            if (this.getBrand(position).owned) {
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.VISIBLE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
                unfollowBtn.setVisibility(View.GONE);
            }

            return convertView;
        }

        private Brand getBrand(int position) {
            return brands.get(position);
        }

        @Override
        public final int getCount() {
            // A null list counts as zero rows.
            return this.brands != null ? this.brands.size() : 0;
        }

        public BrandAdapter(Context context) {
            this.contextRef = new WeakReference<>(context);
            // Starts as an empty list, so getCount is 0 before any data and showBrands can append
            // without a null check.
            this.brands = new ArrayList<>();
        }

    }
}
