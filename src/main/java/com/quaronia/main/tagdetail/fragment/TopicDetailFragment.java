/*
 * Topic detail screen with a header, an optional banner and two tabbed pages (hot and newest) in a
 * pager, under pull-to-refresh. initViews wires the app bar, refresh, pager and tabs in that
 * order, then loads the detail from TagDataProvider, and bindDetail fills the header and banner.
 * Pulling to refresh reloads the detail and also the current page when it is a
 * TopicDynamicFragment. When hosted by TopicDetailActivity, the fragment passes it the topic title
 * and a visibility flag derived from the app bar's scroll offset.
 */
package com.quaronia.main.tagdetail.fragment;

import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.DiscoverData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverCardView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.UserDynamicFragment;
import com.quaronia.main.tagdetail.activity.TopicDetailActivity;
import com.quaronia.main.tagdetail.adapter.TopicPageAdapter;
import com.quaronia.main.tagdetail.bean.TopicDetail;
import com.quaronia.main.tagdetail.view.TopicHeadInfoView;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

@EFragment(R.layout.fragment_topic_detail)
public class TopicDetailFragment extends BaseFragment {

    @FragmentArg
    protected String topicId;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.appbar)
    AppBarLayout appBar;
    @ViewById(R.id.view_info)
    TopicHeadInfoView headInfoView;
    @ViewById(R.id.view_banner)
    DiscoverCardView bannerView;
    @ViewById(R.id.view_tab)
    ScrollableTabLayout tabLayout;
    @ViewById(R.id.view_pager)
    ScrollableViewPager viewPager;

    private TopicPageAdapter pageAdapter;
    private TopicDetail topicDetail;

    /**
     * Parallel to tabTitles by index. createTabView reads tabTitles at each tab position, so the
     * two arrays must stay the same length as the pager's tabs.
     */
    private final TopicPageAdapter.TabType[] tabTypes = new TopicPageAdapter.TabType[]{
            TopicPageAdapter.TabType.HOT, TopicPageAdapter.TabType.NEW,
    };
    private final String[] tabTitles = new String[]{"热门", "最新"};

    private void stopRefresh() {
        // Called on both success and failure, so the spinner always stops. refreshLayout is
        // null-checked in case the view is gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void loadDetail() {
        // The subscription goes through RxHelper.bindLifecycle with this fragment.
        TagDataProvider.getTopicDetail(topicId)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new DisposableSingleObserver<TopicDetail>() {
                    @Override
                    public void onSuccess(TopicDetail detail) {
                        // A null detail keeps the previous topicDetail and leaves the views
                        // untouched.
                        if (detail != null) {
                            topicDetail = detail;
                            bindDetail();
                        }
                        stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stopRefresh();
                    }
                });
    }

    private View createTabView(int position) {
        // Custom tab label: 17sp, fake-bold, single line, centred, without extra font padding.
        TextView tabView = new TextView(getContext());
        tabView.setTextColor(getResources().getColor(R.color.main_color));
        tabView.setTextSize(17);
        TextPaint textPaint = tabView.getPaint();
        textPaint.setFakeBoldText(true);
        tabView.setText(tabTitles[position]);
        tabView.setMaxLines(1);
        tabView.setGravity(Gravity.CENTER);
        tabView.setIncludeFontPadding(false);
        return tabView;
    }

    private void setupAppBar() {
        // Registered only for TopicDetailActivity, because onAppBarOffset casts the activity to
        // that type.
        if (this.getActivity() instanceof TopicDetailActivity) {
            appBar.addOnOffsetChangedListener(this::onAppBarOffset);
        }
    }

    private void setupRefresh() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));
        // The pull header draws over the content instead of pushing it down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    Fragment page = pageAdapter.getFragment(tab.getPosition());
                    if (page instanceof UserDynamicFragment) {
                        ((UserDynamicFragment) page).onVisibilityChanged(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    Fragment page = pageAdapter.getFragment(tab.getPosition());
                    if (page instanceof UserDynamicFragment) {
                        ((UserDynamicFragment) page).onVisibilityChanged(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager builds the tabs from the pager's adapter. That is why setupPager must
        // run first and why the custom views are applied only after this call.
        tabLayout.setScrollable(false);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = createTabView(i);
                tab.setCustomView(customView);
            }
        }
    }

    private void setupPager() {
        // An offscreen limit of 2 keeps both pages alive. Swiping is disabled, so pages change
        // only through the tabs.
        pageAdapter = new TopicPageAdapter(getChildFragmentManager(), topicId);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScrollable(false);
        pageAdapter.setTabs(Arrays.asList(tabTypes));
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // The detail is reloaded on every refresh; only a current page of type
        // TopicDynamicFragment is also reloaded.
        loadDetail();
        if (viewPager != null && pageAdapter != null) {
            int curPos = viewPager.getCurrentItem();
            Fragment fragment = pageAdapter.getFragment(curPos);
            if (fragment instanceof TopicDynamicFragment) {
                TopicDynamicFragment topicDynamicFragment = (TopicDynamicFragment) fragment;
                topicDynamicFragment.reload();
            }
        }
    }

    private void bindDetail() {
        if (topicDetail == null) {
            return;
        }

        // The host title and header are set only when headInfo is present.
        if (headInfoView != null && topicDetail.headInfo != null) {
            if (getActivity() instanceof TopicDetailActivity) {
                ((TopicDetailActivity)getActivity()).showTopicTitle(topicDetail.headInfo.name);
            }
            headInfoView.setData(new IndexedItem(0, topicDetail.headInfo));
        }

        if (bannerView == null) {
            return;
        }

        List<DiscoverData.DiscoverCard> cards = topicDetail.bannerList;

        // The banner is shown only when the list has cards; a null or empty list hides it.
        if (cards != null && !cards.isEmpty()) {
            bannerView.disablePadding();
            bannerView.setData(new IndexedItem(0, topicDetail.bannerList));
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @AfterViews
    protected void initViews() {
        // Order matters: setupTabs needs the adapter that setupPager installs.
        setupAppBar();
        setupRefresh();
        setupPager();
        setupTabs();
        loadDetail();
    }

    @Click(R.id.view_back)
    protected void onBackClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 切换到最新tab
     */
    public void showTopicTab() {
        // Index 1 is the NEW tab in tabTypes. pageAdapter must already exist, so call this only
        // after initViews.
        if (viewPager != null && pageAdapter.getCount() > 1) {
            viewPager.setCurrentItem(1);
        }
    }


    /**
     * The offset is 0 when the app bar is fully expanded and grows more negative as it collapses.
     * At -150 the activity is told true; at -100 it is told false.
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        ((TopicDetailActivity) getActivity()).setViewVisible(verticalOffset < -120);
    }

}
