/*
 * Shows a category cell with an 80dp image over a small title and opens the category's link when
 * tapped. initViews lays out both children in code and attaches the click handler. bindData takes
 * the bound item as a CategoryItem, loads its icon, and shows or hides its title. On a tap,
 * openItemLink first gathers the current SkuCategoryActivity's log parameters and hands them to
 * SceneModuleConfig, then routes the link, so those extras are set before navigation starts.
 */
package com.quaronia.main.shop.category.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.category.SkuCategoryActivity;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class CategoryItemView extends BaseItemView {

    public CategoryItemView(Context context) {
        super(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private SquareDraweeView imageView;

    private NiceEmojiTextView titleView;

    private SkuCategoryEntity.CategoryItem item;

    @AfterViews
    protected void initViews() {
        // Together with the title's 8dp bottom margin, this leaves 16dp below the title text.
        this.setPadding(0, 0, 0, ScreenUtils.dp2px(8));

        imageView = new SquareDraweeView(getContext());
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        // FIT_CENTER scales the whole icon to fit inside the 80dp box without cropping.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(80), ScreenUtils.dp2px(80));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(imageView, params);

        titleView = new NiceEmojiTextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(10);
        titleView.setTextColor(getContext().getResources().getColor(R.color.main_color));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 84dp is the 80dp image height plus a 4dp gap, which places the title just below the
        // image, since both hang from the top of this cell.
        params2.topMargin = ScreenUtils.dp2px(84);
        params2.bottomMargin = ScreenUtils.dp2px(8);
        this.addView(titleView, params2);
        this.setOnClickListener(this::openItemLink);
    }


    /**
     * Returns a new map on each call. It stays empty when no item is bound or the foreground
     * activity is not a SkuCategoryActivity. If reading the log parameters throws, the exception
     * is printed and the map built so far is returned.
     */
    private Map<String, String> getExtrasForEnterSearchResult() {
        Map<String, String> extras = new HashMap<>();
        try {
            if (item == null) {
                return extras;
            }
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity instanceof SkuCategoryActivity) {
                SkuCategoryActivity categoryActivity = (SkuCategoryActivity) activity;
                extras.putAll(categoryActivity.getLogParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }
    private void openItemLink(View v) {
        if (this.item != null && !TextUtils.isEmpty(this.item.link)) {
            Map<String, String> params = getExtrasForEnterSearchResult();

            // Set before routing so that the extras are already in SceneModuleConfig when the link
            // is handled.
            SceneModuleConfig.setEnterExtras(params);
            Router.handleUrlWithContext(Uri.parse(this.item.link), getContext());
        }
    }

    @Override
    protected void bindData() {
        this.item = (SkuCategoryEntity.CategoryItem) this.data.getItem();

        try {
            // With an empty icon the image is cleared, so a reused cell does not keep its earlier
            // image.
            imageView.setUri(this.item.icon);
            titleView.setText(this.item.title);
            // GONE rather than INVISIBLE means an empty title takes no space in the cell's height.
            titleView.setVisibility(TextUtils.isEmpty(this.item.title) ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
