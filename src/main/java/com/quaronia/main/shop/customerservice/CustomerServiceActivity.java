/*
 * Customer service home screen. Once its views are bound, it wires the back and search buttons and
 * requests a head configuration for the defaultTab extra. From that config it fills the title, a
 * grid of self-service shortcuts and a tabbed pager of question-list fragments. The loaded config
 * is kept in headConfig, which bindTitle, bindServiceInfo and bindCategories all read, so they
 * must run after it is stored. A failed load only hides the loading indicator and logs the error,
 * leaving the layout as inflated.
 */
package com.quaronia.main.shop.customerservice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.CustomerServiceHeadConfig;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.customerservice.fragment.CustomerServiceQuestionListFragment_;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.SegmentController;
import com.quaronia.main.views.pop.AnalysisOpenPop;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_customer_service)
public class CustomerServiceActivity extends BaseActivity {

    public static final String TAG = "CustomerServiceActivity";

    /**
     * Tab key passed to the config request; it stays empty unless the launching intent supplies
     * one.
     */
    @Extra
    public String defaultTab = "";

    @ViewById(R.id.iv_back)
    ImageView backButton;

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.iv_search)
    ImageView searchButton;

    @ViewById(R.id.rl_title_bar)
    RelativeLayout titleBar;

    @ViewById(R.id.tv_self_service_title)
    TextView selfServiceTitle;

    @ViewById(R.id.ll_self_service_list)
    LinearLayout serviceListLayout;

    @ViewById(R.id.ll_self_service)
    LinearLayout selfServiceLayout;

    @ViewById(R.id.seg_tab)
    SegmentController segmentTab;

    @ViewById(R.id.vp_content)
    ViewPager viewPager;

    @ViewById(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private NormalFragmentVPAdapter pagerAdapter;

    private CustomerServiceHeadConfig headConfig;

    /**
     * Hides the loading indicator before anything else, so it also closes when the config is null.
     * A null config returns without changing the screen or the previously stored headConfig.
     */
    private void applyHeadConfig(CustomerServiceHeadConfig headConfig) {
        this.dismissProgressDialogOnUi();

        if (headConfig == null) {
            return;
        }

        this.headConfig = headConfig;

        bindTitle();
        bindServiceInfo();
        bindCategories();
    }

    private void bindServiceInfo() {
        // The whole shortcut section is hidden when there is no list or the list is empty.
        if (headConfig == null || headConfig.serviceInfo == null || headConfig.serviceInfo.list == null ||
                headConfig.serviceInfo.list.isEmpty()) {
            this.selfServiceLayout.setVisibility(View.GONE);
            return;
        }

        CustomerServiceHeadConfig.ServiceInfoBean serviceInfo = headConfig.serviceInfo;
        this.selfServiceLayout.setVisibility(View.VISIBLE);
        this.selfServiceTitle.setText(serviceInfo.title);

        List<CustomerServiceHeadConfig.ServiceInfoListBean> dataList = serviceInfo.list;
        // Old rows are removed first so that a repeated bind does not append duplicates.
        this.serviceListLayout.removeAllViews();

        // draw service info data by four elements in a row.
        int size = dataList.size();
        for (int i = 0; i < size; i += 4) {
            // Each row holds up to four items: with 10 items the ranges are 0–4, 4–8 and 8–10, so
            // the last row has two.
            int endIndex = Math.min(i + 4, size);
            View rowItem = createServiceRow(dataList, i, endIndex);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = ScreenUtils.dp2px(10.0f);

            this.serviceListLayout.addView(rowItem, layoutParams);
        }
    }

    /**
     * Builds one question-list fragment and one tab title for each non-null category, links the
     * segment control to the pager and selects the configured starting tab. With no categories,
     * the pager and tab bar are left untouched.
     */
    private void bindCategories() {
        if (headConfig == null || headConfig.category == null || headConfig.category.isEmpty()) {
            return;
        }

        pagerAdapter = new NormalFragmentVPAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);

        List<CustomerServiceHeadConfig.CategoryBean> configCategory = headConfig.category;

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        for (CustomerServiceHeadConfig.CategoryBean category : configCategory) {
            if (category == null) {
                // Null entries are skipped, so the tab count can be smaller than the category list
                // and later positions shift down.
                continue;
            }
            fragments.add(CustomerServiceQuestionListFragment_.builder().setCategoryInfo(category).build());
            titles.add(category.title);
        }

        this.segmentTab.setVisibility(View.VISIBLE);
        this.segmentTab.setAverageTab(true);
        this.segmentTab.setItems(titles);
        this.pagerAdapter.setFragments(fragments);
        this.segmentTab.setViewPager(viewPager);

        int index = headConfig.categoryIndex;
        // The start index is checked against the adapter's page count; an out-of-range value
        // leaves the pager on its default page.
        if (index >= 0 && index < pagerAdapter.getCount()) {
            this.viewPager.setCurrentItem(index);
        }
    }

    private View createServiceRow(List<CustomerServiceHeadConfig.ServiceInfoListBean> dataList, int startIndex, int endIndex) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Items for which createServiceItem returns null are skipped. The rest get width 0 and
        // weight 1, so they share the row equally; a last row of two items gives each half the
        // width rather than a quarter.
        for (int i = startIndex; i < endIndex; i++) {
            final CustomerServiceHeadConfig.ServiceInfoListBean data = dataList.get(i);
            View imageWithTextView = createServiceItem(data);
            if (imageWithTextView != null) {
                // The click handler captures this item's data, so each tap opens that item's own
                // link.
                imageWithTextView.setOnClickListener((v) -> onServiceItemClicked(data, this, v));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                linearLayout.addView(imageWithTextView, layoutParams);
            }
        }

        return linearLayout;
    }

    /**
     * Builds a vertical column with a 44dp remote image above a one-line, 12sp, centred title; a
     * null entry returns null.
     */
    private View createServiceItem(CustomerServiceHeadConfig.ServiceInfoListBean data) {
        if (data == null) {
            return null;
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        RemoteDraweeView drawee = new RemoteDraweeView(this);

        // An empty or null cover leaves the image without a URI instead of parsing an empty
        // string.
        if (!TextUtils.isEmpty(data.cover)) {
            drawee.setUri(Uri.parse(data.cover));
        }

        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(44.0f), ScreenUtils.dp2px(44.0f));
        imageLayoutParams.bottomMargin = ScreenUtils.dp2px(7.5f);
        linearLayout.addView(drawee, imageLayoutParams);

        TextView textView = new TextView(this);
        textView.setTextSize(12);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
        textView.setText(data.title);

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView, textLayoutParams);

        return linearLayout;
    }

    /**
     * Shows the loading indicator, then subscribes to the config request: success goes to
     * applyHeadConfig, failure goes to onLoadError, and the subscription is handed to
     * addDisposable.
     */
    private void loadConfig() {
        this.showLoading();

        this.addDisposable(CustomerServiceRequests.loadHeadTabConfig(this.defaultTab).subscribe(
                this::applyHeadConfig,
                this::onLoadError));
    }

    private void bindTitle() {
        if (headConfig == null) {
            return;
        }

        this.titleView.setText(headConfig.title);
    }

    private void onLoadError(Throwable e) {
        this.dismissProgressDialogOnUi();
        Log.e(TAG, e.toString());
    }

    private void initListener() {
        this.backButton.setOnClickListener(this::onBackClicked);
        this.searchButton.setOnClickListener(this::onSearchClicked);
    }

    @AfterViews
    void onViewsReady() {
        this.initListener();
        this.loadConfig();
        AnalysisOpenPop.show(this);
    }

    /**
     * Opens the item's link through the router, using the activity as context.
     */
    private static void onServiceItemClicked(CustomerServiceHeadConfig.ServiceInfoListBean data, final Context context, final View v) {
        Router.openUrl(data.link, context);
    }

    private void onBackClicked(final View view) {
        this.finish();
    }

    private void onSearchClicked(final View view) {
        this.openSearch();
    }

    private void openSearch() {
        CustomerServiceSearchActivity_.intent(this).start();
    }
}
