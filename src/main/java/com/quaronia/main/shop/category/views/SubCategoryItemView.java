/*
 * Shows one subcategory as a header, either a logo image or a text title, above a three-column
 * grid of category cells. initViews sets up the grid and an adapter whose cells are
 * CategoryItemView instances. bindData takes the bound item as a SubCategory, chooses the header,
 * and replaces the grid contents with its items. Each item is wrapped in an IndexedItem before it
 * reaches the adapter, and the cells' bindData expects a CategoryItem as the wrapped item.
 */
package com.quaronia.main.shop.category.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;

import io.reactivex.Flowable;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sub_category_item)
public class SubCategoryItemView extends BaseItemView {

    public SubCategoryItemView(Context context) {
        super(context);
    }

    public SubCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubCategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @ViewById(R.id.rdv_logo)
    protected RemoteDraweeView logoView;

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.rv_category_item)
    protected RecyclerView categoryList;

    private RecyclerViewAdapterBase adapter;

    private SkuCategoryEntity.SubCategory subCategory;

    @AfterViews
    protected void initViews() {
        categoryList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Every view type gets the same CategoryItemView, built through its factory so that the
        // cell's image and title exist before binding.
        adapter = new RecyclerViewAdapterBase<IndexedItem, BaseItemView>() {
            @Override
            protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
                return CategoryItemView_.build(parent.getContext());
            }
        };
        categoryList.setAdapter(adapter);

    }

    @Override
    protected void bindData() {
        this.subCategory = (SkuCategoryEntity.SubCategory) this.data.getItem();

        try {
            // A logo wins over a title. With both set, only the logo shows and the title is
            // cleared; with only a title, the logo is hidden; with neither, both are blank.
            if (!TextUtils.isEmpty(subCategory.logo)) {
                titleView.setText("");
                this.logoView.setUri(Uri.parse(subCategory.logo));
                this.logoView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(subCategory.title)) {
                titleView.setText(subCategory.title);
                this.logoView.setVisibility(View.GONE);
            } else {
                titleView.setText("");
                this.logoView.setVisibility(View.GONE);
            }

            List<SkuCategoryEntity.CategoryItem> items = subCategory.items;
            if (items != null) {
                // The conversion runs synchronously on the calling thread through blockingGet and
                // yields a list in the same order as items.
                List<IndexedItem> newItems = Flowable.fromIterable(items).map(item -> wrapItem(item)).toList().blockingGet();
                adapter.update(newItems);
            } else {
                // A null items list empties the grid instead of leaving a previous subcategory's
                // cells.
                adapter.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static IndexedItem wrapItem(SkuCategoryEntity.CategoryItem item) throws Exception {
        // Every item is given index 0, whatever its position in the list.
        return new IndexedItem<>(0, item);
    }

}
