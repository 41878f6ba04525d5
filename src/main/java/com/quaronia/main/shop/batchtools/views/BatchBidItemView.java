/*
 * Renders one bulk-purchase order as a list row: a cover image, a name, a four-column grid of size
 * entries and a row of action buttons built at bind time. bindData reads the current order from
 * the inherited data holder, stores it in the order field, and shows or hides each part by what
 * the order holds. setupRecyclerView must have run first, because bindData feeds the order's sizes
 * into the adapter it creates. renderButtons reads the shared order field to build one button per
 * entry, and each tap is routed through its own jump URL.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MyBulkPurchaseData;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_batch_bid)
public class BatchBidItemView extends BaseItemView {

    /**
     * Column count of the size grid's GridLayoutManager; with four columns, nine size items fill
     * three rows of 4, 4 and 1.
     */
    private static final int GRID_COLUMNS = 4;

    @ViewById(R.id.img)
    protected SquareDraweeView imageView;

    @ViewById(R.id.tv_product_name)
    protected TextView nameView;

    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @ViewById(R.id.ll_new_dynamic_bottom_btn)
    protected LinearLayout buttonLayout;

    /**
     * Created in setupRecyclerView. bindData calls update on it whenever the order has sizes, so
     * views must be set up before the first bind.
     */
    private RecyclerViewAdapterBase adapter;

    /**
     * Order from the last bindData call, kept so renderButtons can read its button list; it is
     * null when the bound item was null.
     */
    public MyBulkPurchaseData.Order order;

    public BatchBidItemView(Context context) {
        super(context);
    }

    public BatchBidItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchBidItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the button row from order.buttonList, clearing old buttons first so a rebound row
     * never stacks them; an absent or empty list leaves the row empty. Every button except the
     * last gets a right margin, so with three buttons the first two are each followed by a 12dp
     * gap and the last sits flush.
     */
    private void renderButtons() {
        buttonLayout.removeAllViews();
        if (order == null || order.buttonList == null || order.buttonList.isEmpty()) {
            return;
        }
        int size = order.buttonList.size();
        for(int i = 0; i < size; i++) {
            ButtonInfo buttonInfo = order.buttonList.get(i);
            TextView btn = createButton(getContext(), i < size -1);
            buttonInfo.setInfo(btn);
            // The lambda captures this iteration's buttonInfo, so each button routes to its own
            // jump URL.
            btn.setOnClickListener(v -> onButtonClicked(buttonInfo, v));
            buttonLayout.addView(btn);
        }
    }

    /**
     * Builds a fixed 68x28dp single-line bold label with the shared button background;
     * hasRightMargin adds a 12dp gap after it.
     */
    private TextView createButton(Context context, boolean hasRightMargin) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(68), ScreenUtils.dp2px(28));
        if (hasRightMargin) {
            params.rightMargin = ScreenUtils.dp2px(12);
        }
        textView.setLayoutParams(params);
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button));
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(ContextCompat.getColor(context, R.color.black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    /**
     * An empty or missing jumpUrl makes the tap do nothing; otherwise the URL is parsed and handed
     * to the router with this view's context.
     */
    private void onButtonClicked(ButtonInfo buttonInfo, View v) {
        if (!TextUtils.isEmpty(buttonInfo.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(buttonInfo.jumpUrl), getContext());
        }
    }

    /**
     * The cast assumes the bound item is a MyBulkPurchaseData.Order. A null item returns early and
     * leaves the previous contents on screen. Missing parts are hidden with GONE so they take no
     * space.
     */
    @Override
    protected void bindData() {
        order = (MyBulkPurchaseData.Order) this.data.getItem();
        if (order == null) {
            return;
        }
        if (!TextUtils.isEmpty(order.cover)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setUri(Uri.parse(order.cover));
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.name)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(order.name);
        } else {
            nameView.setVisibility(View.GONE);
        }
        // Cleared and hidden up front so a reused view never shows the previous order's buttons.
        // The row reappears only when the first button has text, and that single check decides for
        // the whole list.
        buttonLayout.removeAllViews();
        buttonLayout.setVisibility(View.GONE);
        if (order.buttonList != null && !order.buttonList.isEmpty()) {
            ButtonInfo buttonInfo = order.buttonList.get(0);
            if (!TextUtils.isEmpty(buttonInfo.text)) {
                buttonLayout.setVisibility(View.VISIBLE);
                renderButtons();
            }
        }
        // A null or empty size list hides the grid but does not clear the adapter, so the old
        // sizes stay in it while hidden.
        if (order.sizeItems != null && order.sizeItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.update(order.sizeItems);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once the layout's views are bound. It creates an adapter whose cells are SizeInfoView
     * instances, then attaches the spacing decoration, the adapter and a four-column grid.
     */
    @AfterViews
    protected void setupRecyclerView(){
        adapter = new RecyclerViewAdapterBase<MyBulkPurchaseData.SizeItem, SizeInfoView>() {
            @Override
            protected SizeInfoView onCreateItemView(ViewGroup viewGroup, int viewType) {
                return SizeInfoView_.createView(viewGroup.getContext());
            }
        };
        recyclerView.addItemDecoration(new SpaceItemDecoration(24,0, 8));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), GRID_COLUMNS));
    }
}
