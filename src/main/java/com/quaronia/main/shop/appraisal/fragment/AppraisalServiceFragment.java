/*
 * Landing screen for appraisal: a pull-to-refresh list of appraisal organizations, topped on the
 * first page by slogan, category and process header items, plus a bottom bar whose label and tip
 * come from the first-page response. Paging runs through nextPage: resetAndLoad clears it for a
 * fresh first page, load-more reuses the stored token, and handleOrganizationData uses whether the
 * token is empty to choose between replacing and appending before saving the next one. Checks on
 * the refresh layout's state keep refresh and load-more from overlapping, and each response or
 * error ends both indicators. Scrolling fades in the title, and the bottom bar or the
 * showCategoryAlert argument opens the category dialog.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.appraisal.adapter.AppraisalOrganizationAdapter;
import com.quaronia.main.shop.appraisal.views.AppraisalCategoryDialog;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_appraisal_service)
public class AppraisalServiceFragment extends BaseFragment {
    public static final String TAG = "AppraisalServiceFragment";

    @ViewById(R.id.tv_title)
    NiceEmojiTextView titleView;

    @ViewById(R.id.tv_tips)
    TextView tipsView;

    @ViewById(R.id.iv_back)
    ImageView backIcon;

    @ViewById(R.id.rv_organization)
    RecyclerView organizationList;

    @ViewById(R.id.tv_publish_appraisal)
    TextView publishButton;

    @ViewById(R.id.ll_appraisal_bottom)
    LinearLayout bottomLayout;

    @ViewById(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * When true, initViews opens the category dialog as soon as the screen is set up.
     */
    @FragmentArg
    public boolean showCategoryAlert;
    /**
     * Passed unchanged to the category dialog.
     */
    @FragmentArg
    public String checkNeedPayKey;

    /**
     * 鉴定机构列表的适配器
     */
    private AppraisalOrganizationAdapter adapter;

    /**
     * 滑动的距离 用于渐变顶部标题
     */
    private float scrollOffset = 0;

    /**
     * 下一页数据的 key
     * 用于控制列表是否还可以继续翻页
     */
    private String nextPage = "";

    @AfterViews
    void initViews() {
        titleView.setText("nice鉴别");

        // 初始化 RefreshLayout
        initRefreshLayout();
        // 初始化 RecyclerView
        initList();
        // 绑定事件监听器
        bindListeners();

        // 加载首页数据
        loadFirstPage();

        // The dialog opens after the first request has started, so the list loads behind it.
        showCategoryDialogIfNeeded();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(this::onBackClicked);
        bottomLayout.setOnClickListener(this::onPublishClicked);

        organizationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling back toward the top, so the running offset falls
                // and the title fades out again.
                scrollOffset += dy;
                float alpha;
                // Maps the accumulated offset to opacity: hidden up to 130 px, then rising
                // linearly over the next 10 px, e.g. an offset of 135 gives (135 - 130) / 10 =
                // 0.5, and fully opaque from 140.
                if (scrollOffset <= 130) {
                    alpha = 0;
                } else if (scrollOffset < 140) {
                    alpha = (scrollOffset - 130) * 1f / 10f;
                } else {
                    alpha = 1;
                }
                titleView.setAlpha(alpha);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(
                new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color))
        );
        refreshLayout.setRefreshFooter(
                new ClassicsFooter(getActivity())
        );
        // Lets load-more start on its own when the end is reached, and the next flag allows this
        // even when a short first page does not fill the screen.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // 处理刷新事件
        refreshLayout.setOnRefreshListener(this::onRefreshListener);
        // 处理加载更多事件
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreListener);
    }

    private void initList() {
        organizationList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new AppraisalOrganizationAdapter();
        organizationList.setAdapter(adapter);
    }

    /**
     * 加载首页数据
     */
    private void loadFirstPage() {
        // 清空数据，重新加载
        resetAndLoad();
    }

    /**
     * 加载机构列表
     */
    private void loadOrganizations() {
        // Requests the page named by nextPage on an io thread and handles the result on the main
        // thread; an empty token asks for the first page.
        addDisposable(AppraisalProvider.getPublishIndex(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleOrganizationData, this::handleLoadError));
    }

    /**
     * 处理机构列表数据
     *
     * @param result 返回数据
     */
    private void handleOrganizationData(AppraisalOrganizationBean result) {
        // A missing result or organization list stops the indicators but keeps nextPage, so the
        // next attempt asks for the same page.
        if (result == null || result.channelList == null) {
            finishRefreshing();
            return;
        }

        // nextPage still holds the token this request used, which is what tells the first page
        // from later ones, and it is replaced only after the branch. An empty next in the response
        // both sets the no-more-data state and leaves nextPage empty, so any later response is
        // again handled as a first page.
        List<IndexedItem> listItems = new ArrayList<>();
        // 判断是首页数据还是翻页数据
        if (TextUtils.isEmpty(nextPage)) {
            // 更新底部提示文案
            bindButtonInfo(result.buttonInfo);
            // 首页包含标语、品类、流程、机构列表
            listItems.add(AppraisalOrganizationAdapter.getHeaderSloganItemData(result));
            // Header items are added ahead of the organizations so they sit at the top; only a
            // first-page response adds them.
            listItems.add(AppraisalOrganizationAdapter.getHeaderCategoryListItemData(result));
            listItems.add(AppraisalOrganizationAdapter.getHeaderProcessItemData(result));
            listItems.addAll(AppraisalOrganizationAdapter.getOrganizationItemDataList(result.channelList));
            adapter.update(listItems);
        } else {
            // 翻页只需要展示机构列表
            listItems.addAll(AppraisalOrganizationAdapter.getOrganizationItemDataList(result.channelList));
            // Later pages append organization rows only.
            adapter.append(listItems);
        }
        // 根据是否还有下一页更新加载更多状态
        setNoMoreData(TextUtils.isEmpty(result.next));
        // 保存下一页数据的唯一标识，如果为空，则表示没有下一页数据了
        this.nextPage = result.next;

        finishRefreshing();
    }

    private void showCategoryDialogIfNeeded() {
        if (showCategoryAlert) {
            showCategoryDialog();
        }
    }

    private void bindButtonInfo(AppraisalOrganizationBean.ButtonInfo buttonInfo) {
        // A null buttonInfo leaves the bar as it was; an empty title falls back to the default
        // publish label, and an empty description hides the tip line.
        if (buttonInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(buttonInfo.title)) {
            publishButton.setText(R.string.publish_appraisal);
        } else {
            publishButton.setText(buttonInfo.title);
        }

        if (TextUtils.isEmpty(buttonInfo.desc)) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(buttonInfo.desc);
        }
    }

    /**
     * 处理加载失败事件
     */
    private void handleLoadError(Throwable throwable) {
        // Leaves nextPage unchanged, so a later load-more retries the page that failed.
        Log.e(TAG, "加载数据失败:" + throwable.toString());
        finishRefreshing();
    }

    /**
     * 重置页码，重新加载
     */
    private void resetAndLoad() {
        // Skips while the layout is in its Loading state, so a refresh cannot reset the token
        // under a load-more that is still in flight.
        if (isLoadingMore()) {
            return;
        }

        this.nextPage = "";
        loadOrganizations();
    }

    /**
     * 更新加载更多状态
     *
     * @param noMore true 表示没有下一页数据
     */
    private void setNoMoreData(boolean noMore) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(noMore);
        }
    }

    /**
     * 下拉刷新，重新加载
     */
    private void onRefreshListener(RefreshLayout layout) {
        resetAndLoad();
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMoreListener(RefreshLayout layout) {
        loadNextPage();
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // The reverse guard: no load-more while a refresh is under way, because that response will
        // replace the list.
        if (isRefreshing()) {
            return;
        }

        loadOrganizations();
    }

    private boolean isRefreshing() {
        if (refreshLayout == null) {
            return false;
        }

        // Both state checks return false before the view is bound, while refreshLayout is null.
        return refreshLayout.getState() == RefreshState.Refreshing;
    }

    public boolean isLoadingMore() {
        if (refreshLayout == null) {
            return false;
        }

        return refreshLayout.getState() == RefreshState.Loading;
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            // Both indicators are finished because this is the shared completion path for refresh
            // and load-more, whichever one started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    // 点击返回按钮
    private void onBackClicked(View view) {
        // getActivity is null once the fragment is detached, in which case the click does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // 点击鉴别按钮
    private void onPublishClicked(View view) {
        // The whole bottom bar, not only the label, opens the dialog.
        showCategoryDialog();
    }

    private void showCategoryDialog() {
        AppraisalCategoryDialog.show(getActivity(), checkNeedPayKey);
    }
}
