/*
 * Runs the trend goods discovery page: onCreate caches the screen width, and loadConfig sets up
 * the title bar with a calendar action and requests "goods/goodsConfigV2" through a
 * GoodsConfigCallback. The static helpers let outside callbacks reach instance state. getFragment
 * builds a page fragment whose arguments carry pagePath and the serialized configEntity.
 * addCategoryViews fills categoryContainer from configEntity.floatBar, and showCategoryDialog
 * shows or dismisses a guide tip for a category item. configEntity and categoryContainer are read
 * by these helpers, so both must be assigned before the helpers run.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.TrendGoodsConfigV2;
import com.quaronia.main.fragments.BannerTwoFragment_;
import com.quaronia.main.views.trendgoodsview.TrendGoodsCategoryItemView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsCategoryItemView_;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CategoryClickListener;
import unnamed.CategoryDialogCallback;
import unnamed.CategoryDialogViewCallback;
import unnamed.CommentRequestParams;
import unnamed.DisplayUtils;
import unnamed.GoodsConfigCallback;
import unnamed.GuideTipConfig;
import unnamed.GuideTipManager;
import unnamed.JsonRequestCallback;
import unnamed.TitleRightClickListener;

public class DiscoverTrendGoodsActivity extends TitledActivity {
    private static String TAG = DiscoverTrendGoodsActivity.class
            .getSimpleName();
    /**
     * Static, so every instance shares it; the most recently loaded intent extras overwrite it,
     * and it also feeds the "pagePath" fragment argument.
     */
    public static String pagePath = "";
    public static int pageType;

    /**
     * Holds the category item views, one per floatBar entry, appended by addCategoryViews; it must
     * be bound before that helper runs.
     */
    public LinearLayout categoryContainer;

    /**
     * Current page configuration; while it is null, addCategoryViews does nothing, and
     * createFragment serializes it into the "pageParams" argument.
     */
    public TrendGoodsConfigV2.TrendGoodsConfigEntity configEntity;
    /**
     * Read only by showCategoryDialog to center the tip offset.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = DisplayUtils.getScreenWidth(contextRef.get());
    }

    @Override
    public final String getPageName() {
        return "discover_fashion";
    }

    /**
     * Configures the title bar and starts the config request; each call adds another image action
     * and sends another request.
     */
    public final void loadConfig() {
        initTitleBar();
        setTitle(getString(R.string.str_discover_trend_goods_title));

        // set title right icon
        int headRightIcon = R.drawable.icon_title_calendar;
        addImageAction(headRightIcon, new TitleRightClickListener(this));

        CommentRequestParams params = new CommentRequestParams();
        GoodsConfigCallback callback = new GoodsConfigCallback(this);
        JsonRequestCallback requestCallback = new JsonRequestCallback(
                params, callback);
        AppUtils.request("goods/goodsConfigV2", requestCallback)
                .execute();
    }

    /**
     * Only type 9 produces a fragment (a banner page); any other type returns null, and the
     * argument bundle is built but never attached. If building the arguments throws, the stack
     * trace is printed and whatever fragment exists so far is returned, possibly without
     * arguments.
     */
    private Fragment createFragment(int type) {
        Fragment fragment = null;
        try {
            Bundle args = new Bundle();
            new StringBuilder().append("getFragment ").append(pagePath)
                    .append(" ").append(type);
            switch (type) {
                // banner page
                case 9:
                    fragment = BannerTwoFragment_.builder().build();
                    break;

            }

            args.putInt("pageType", type);
            args.putString("pagePath", pagePath);
            args.putString("pageParams",
                    TrendGoodsConfigV2.toJsonString(this.configEntity));
            // Needed because unsupported types leave fragment null.
            if (fragment != null)
                fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    /**
     * Static entry point so classes outside this one can reach the private createFragment.
     */
    public static Fragment getFragment(DiscoverTrendGoodsActivity activity,
            int type) {
        return activity.createFragment(type);
    }

    /**
     * Appends one clickable item view per floatBar category, in list order, each with a
     * CategoryClickListener bound to that view and category. Views are added after any existing
     * children, so a repeated call adds a second set.
     */
    public static void addCategoryViews(
            DiscoverTrendGoodsActivity discoverTrendGoodsActivity) {

        if (discoverTrendGoodsActivity.configEntity == null) {
            return;
        }
        List<TrendGoodsConfigV2.TrendGoodsCategory> floatBar = discoverTrendGoodsActivity.configEntity.floatBar;
        if (floatBar.size() > 0) {
            for (TrendGoodsConfigV2.TrendGoodsCategory category : floatBar) {
                LinearLayout linearLayout = discoverTrendGoodsActivity.categoryContainer;
                TrendGoodsCategoryItemView tempView = TrendGoodsCategoryItemView_
                        .create(discoverTrendGoodsActivity.contextRef.get(), category);
                tempView.setOnClickListener(new CategoryClickListener(
                        discoverTrendGoodsActivity, tempView, category));

                linearLayout.addView(tempView);
            }
        }
    }

    /**
     * A tip is shown only when the tapped view is selected; for an unselected view, any showing
     * tip is dismissed instead, so tapping a selected item toggles its tip off.
     */
    public static void showCategoryDialog(
            DiscoverTrendGoodsActivity discoverTrendGoodsActivity,
            TrendGoodsCategoryItemView targetView,
            TrendGoodsConfigV2.TrendGoodsCategory trendGoodsCategory) {
        boolean isViewSelected = targetView.selected;

        if (!isViewSelected) {
            GuideTipManager.dismiss();
            return;
        }

        GuideTipConfig config = new GuideTipConfig();
        config.layoutId = R.layout.view_home_tips;
        config.viewCallback = new CategoryDialogViewCallback(
                discoverTrendGoodsActivity, targetView);
        config.dialogCallback = new CategoryDialogCallback(
                discoverTrendGoodsActivity, trendGoodsCategory);
        config.targetViewId = R.id.category_container;
        config.cancelable = true;
        config.arrowResId = R.drawable.discover_trend_goods_activity_arrow;
        config.position = 0;
        config.gravity = 4;
        config.dismissOnTouch = true;
        config.type = 0;
        config.direction = 1;
        config.anchor = -1;
        // Puts the tip half a screen across, less 12 dp; for example, with screenWidth 1080 and
        // dip2px returning 36, the offset is 540 - 36 = 504.
        config.offset = discoverTrendGoodsActivity.screenWidth / 2
                - DisplayUtils.dip2px(discoverTrendGoodsActivity.contextRef.get(),
                        12.0F);
        config.autoShow = false;
        GuideTipManager.show(discoverTrendGoodsActivity.contextRef.get(),
                config);
    }
}
