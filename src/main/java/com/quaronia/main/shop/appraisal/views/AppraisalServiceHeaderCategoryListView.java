/*
 * Lays out the supported categories of an appraisal organization as rows of equal-height tiles.
 * bindData reads supportCategoryList from the bound item, clears root and chooses a builder by
 * list size: one to three items make a single row, four makes two rows of two, five makes a wide
 * row of two over a row of three, and six makes two rows of three. Each builder returns null when
 * handed a list of the wrong size, and every tile comes from createCategoryItem, which binds the
 * category and wires its click to the router.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 鉴别服务页面的品类列表
 */
@EViewGroup(R.layout.view_appraisal_service_header_category_list)
public class AppraisalServiceHeaderCategoryListView extends BaseItemView {
    /**
     * Emptied and refilled each time bindData runs with an AppraisalOrganizationBean item.
     */
    @ViewById(R.id.ll_root)
    LinearLayout root;

    public AppraisalServiceHeaderCategoryListView(Context context) {
        super(context);
    }

    public AppraisalServiceHeaderCategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalServiceHeaderCategoryListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The size guard lets these wrappers reject mismatched input; otherwise they share buildRow's
     * layout.
     */
    private View buildSingle(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.size() != 1) {
            return null;
        }

        return buildRow(data);
    }

    private View buildTwo(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.size() != 2) {
            return null;
        }

        return buildRow(data);
    }

    private View buildThree(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.size() != 3) {
            return null;
        }

        return buildRow(data);
    }

    /**
     * Four items: stacked rows made by buildTwo on the first and last pairs.
     */
    private View buildFour(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.size() != 4) {
            return null;
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Separate params objects because only the first row gets the 12dp bottom margin that
        // spaces the rows.
        LinearLayout.LayoutParams innerParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams innerParams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        View buildView1 = buildTwo(data.subList(0, 2));
        View buildView2 = buildTwo(data.subList(2, 4));
        if (buildView1 != null) {
            innerParams2.bottomMargin = ScreenUtils.dp2px(12f);
            layout.addView(buildView1, innerParams2);
        }
        if (buildView2 != null) {
            layout.addView(buildView2, innerParams3);
        }

        return layout;
    }

    /**
     * Five items: buildTwoWide on items 0 and 1 above buildThree on items 2 to 4, with the top
     * row's tiles sized to match the columns below.
     */
    private View buildFive(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.size() != 5) {
            return null;
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams innerParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams innerParams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        View buildView1 = buildTwoWide(data.subList(0, 2));
        View buildView2 = buildThree(data.subList(2, 5));
        if (buildView1 != null) {
            innerParams2.bottomMargin = ScreenUtils.dp2px(12f);
            layout.addView(buildView1, innerParams2);
        }
        if (buildView2 != null) {
            layout.addView(buildView2, innerParams3);
        }

        return layout;
    }

    /**
     * Unlike buildRow, widths here are fixed pixels rather than weights: the first tile spans two
     * columns plus one gap of a three-column row and the second spans one column.
     */
    private View buildTwoWide(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.size() != 2) {
            return null;
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The formula subtracts 16dp per side and two 12dp gaps, then splits the rest into three
        // columns. Example: with a 1080px screen and dp2px giving 48 for 16dp and 36 for 12dp,
        // (1080 - 96 - 72) / 3 = 304, so the tiles get 644 and 304 px with a 36px spacer, 984px in
        // all. Integer division drops any remainder, up to 2px.
        int iconWidth = (ScreenUtils.getScreenWidthPx() -
                ScreenUtils.dp2px(16f) * 2 -
                ScreenUtils.dp2px(12f) * 2) / 3;
        LinearLayout.LayoutParams iconParams1 = new LinearLayout.LayoutParams(
                iconWidth * 2 + ScreenUtils.dp2px(12f),
                ScreenUtils.dp2px(64f)
        );
        // Blank spacer with zero height; only its 12dp width matters, as the gap between tiles.
        LinearLayout.LayoutParams iconParams2 = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(12f),
                0
        );
        LinearLayout.LayoutParams iconParams3 = new LinearLayout.LayoutParams(
                iconWidth,
                ScreenUtils.dp2px(64f)
        );
        layout.addView(createCategoryItem(data.get(0)), iconParams1);
        layout.addView(new View(getContext()), iconParams2);
        layout.addView(createCategoryItem(data.get(1)), iconParams3);

        return layout;
    }

    /**
     * Six items: two rows built by buildThree from the first and last three.
     */
    private View buildSix(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.size() != 6) {
            return null;
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams innerParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams innerParams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        View buildView1 = buildThree(data.subList(0, 3));
        View buildView2 = buildThree(data.subList(3, 6));
        if (buildView1 != null) {
            innerParams2.bottomMargin = ScreenUtils.dp2px(12f);
            layout.addView(buildView1, innerParams2);
        }
        if (buildView2 != null) {
            layout.addView(buildView2, innerParams3);
        }

        return layout;
    }

    /**
     * Adds a fixed 12dp spacer between neighbouring tiles, so the weighted tiles share only the
     * width left after the gaps. Example: three items add five children, tile, gap, tile, gap,
     * tile. An empty or null list returns null.
     */
    private View buildRow(List<AppraisalOrganizationBean.SupportCategoryListBean> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // 相同高度，相同weight，实现等比例等宽展示
        int size = data.size();
        for (int i = 0; i < size; i++) {
            AppraisalOrganizationBean.SupportCategoryListBean item = data.get(i);
            View view = createCategoryItem(item);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0,
                    ScreenUtils.dp2px(64f)
            );
            iconParams.weight = 1f;
            layout.addView(view, iconParams);

            // No spacer after the last tile, so gaps number one fewer than tiles.
            if (i < size - 1) {
                LinearLayout.LayoutParams passParams = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(12f),
                        0
                );
                layout.addView(new View(getContext()), passParams);
            }
        }

        return layout;
    }

    private View createCategoryItem(AppraisalOrganizationBean.SupportCategoryListBean item) {
        // build inflates the item layout before returning, so setData can reach its child views
        // straight away.
        AppraisalServiceHeaderCategoryItemView view = AppraisalServiceHeaderCategoryItemView_.build(getContext());
        view.setData(item);
        // 配置跳转链接
        view.setOnClickListener(v -> {
            // The lambda captures item, so each tile opens its own category's link.
            openJumpUrl(item, v);
        });

        return view;
    }

    private void openJumpUrl(AppraisalOrganizationBean.SupportCategoryListBean item, View view) {
        // A missing or empty jumpUrl makes the click do nothing.
        if (!TextUtils.isEmpty(item.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(item.jumpUrl), getContext());
        }
    }

    @Override
    protected void bindData() {
        // Any other item type, including null, leaves root as it was.
        if (!(data.getItem() instanceof AppraisalOrganizationBean)) {
            return;
        }

        List<AppraisalOrganizationBean.SupportCategoryListBean> categoryList = ((AppraisalOrganizationBean) data.getItem()).supportCategoryList;
        // A null or empty list clears root before returning, so rows from an earlier bind do not
        // remain visible.
        if (categoryList == null || categoryList.isEmpty()) {
            root.removeAllViews();
            return;
        }

        // 根据item数量，布局展示不一样
        int size = categoryList.size();
        // 清空子视图
        root.removeAllViews();

        View childView = null;
        // Full width and content height for the single child added to root.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Each case passes the whole list to the builder matching its size, so no builder guard
        // fails here.
        switch (size) {
            case 1:
                childView = buildSingle(categoryList);
                break;
            case 2:
                childView = buildTwo(categoryList);
                break;
            case 3:
                childView = buildThree(categoryList);
                break;
            case 4:
                childView = buildFour(categoryList);
                break;
            case 5:
                childView = buildFive(categoryList);
                break;
            case 6:
                childView = buildSix(categoryList);
                break;
            // More than six categories fall through with childView null, so root ends up empty
            // after the clear above.
            default:

        }

        if (childView != null) {
            root.addView(childView, layoutParams);
        }
    }

}
