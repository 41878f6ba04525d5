/*
 * Builds a tabbed resale screen: a segment tab bar over a ViewPager of resale fragments, filled
 * from one request. init runs once views are injected. It applies the title and type defaults,
 * shows the refresh spinner, binds the adapter and tabs, and sends the request through
 * ResaleController with this activity as the result view. resaleSuccess turns each filter entry
 * that has a type into one page and one tab title, then opens the entry marked "yes". showError
 * only hides the spinner.
 */
package com.quaronia.main.shop.myniceresale;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.base.RequestError;
import com.quaronia.main.shop.base.base2.SubscribeResponse;
import com.quaronia.main.shop.myniceresale.adapter.ResaleVpAdapter;
import com.quaronia.main.shop.myniceresale.bean.ResaleRequest;
import com.quaronia.main.shop.myniceresale.bean.ResaleResponse;
import com.quaronia.main.shop.myniceresale.controller.ResaleController;
import com.quaronia.main.shop.myniceresale.fragment.ResaleFragment_;
import com.quaronia.main.shop.myniceresale.views.SegmentController2;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiSubscriber;
import app.request.ResultView;
import io.reactivex.disposables.Disposable;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mynice_resale)
public class MyNiceResaleActivity extends TitledActivity implements ResultView {

    private static final String TAG = "MyNiceResaleActivity";

    @Extra
    public String type;

    @Extra
    public String title;

    @ViewById(R.id.resale_segment_controller)
    SegmentController2 segmentController;

    @ViewById(R.id.resale_vp)
    ViewPager viewPager;

    @ViewById(R.id.resale_sw)
    NiceSwipeRefreshLayout swipeRefresh;

    private ApiSubscriber controller;

    private ResaleVpAdapter adapter;


    @AfterViews
    public void init() {
        // Without a title extra the fixed Chinese title is shown.
        setCenterTitle(TextUtils.isEmpty(title) ? "我的nice转售" : title);

        final ResaleRequest request = new ResaleRequest();
        // The default is written back into the field itself, so later reads of type also see
        // "in_resale".
        if (TextUtils.isEmpty(type)) {
            type = "in_resale";
        }
        request.setType(type);
        request.setNextkey("");

        // Swiping is switched off, so the layout acts only as a loading indicator until
        // resaleSuccess or showError stops it.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(true);
        adapter = new ResaleVpAdapter(getSupportFragmentManager());
        swipeRefresh.setColorSchemeResources(R.color.pull_to_refresh_color);
        viewPager.setAdapter(adapter);
        // Up to two pages on each side of the current one stay alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);

        segmentController.setAverageTab(true);
        segmentController.setViewPager(viewPager);

        // The activity itself is the callback target; the field keeps the controller only as an
        // ApiSubscriber.
        ResaleController resaleController = new ResaleController(this);
        controller = resaleController;
        // subscribeJson may return null; only a real Disposable is passed to addDisposable.
        Disposable disposable = controller.subscribeJson(request);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * 订阅消息
     */
    @SubscribeResponse()
    public void resaleSuccess(ResaleResponse response) {
        // If no entry is marked selected, the first page is opened.
        int position = 0;
        List<ResaleResponse.FilterListBean> data = response.getFilterList();
        if (data != null && data.size() > 0) {
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ResaleResponse.FilterListBean bean = data.get(i);
                if (bean == null) {
                    continue;
                }
                String tips = bean.getTips();
                String select = bean.getSelect();
                // fragments.size() is read before this entry's fragment is added, so it equals the
                // index that fragment will get. For example, entries [A typed, B untyped, C typed
                // with select "yes"] give position 1. If several entries say "yes", the last one
                // wins. If the selected entry has no type, position points at the next typed
                // entry's page, or one past the end.
                if (!TextUtils.isEmpty(select) && "yes".equalsIgnoreCase(select)) {
                    position = fragments.size();
                }
                String type = bean.getType();
                String title = bean.getTitle();
                // An entry without a type adds neither a page nor a tab, which keeps titles and
                // fragments the same length.
                if (!TextUtils.isEmpty(type)) {
                    Fragment fragment =
                            ResaleFragment_.builder()
                                    .tips(tips)
                                    .type(type)
                                    .build();
                    fragments.add(fragment);
                    if (!TextUtils.isEmpty(title)) {
                        titles.add(title);
                    } else {
                        // A tab with no title shows the raw loop index, which also counts skipped
                        // entries; for example, "2" for the third entry.
                        titles.add(i + "");
                    }
                }
            }
            // When the filter list is null or empty, this block is skipped and the adapter and
            // tabs keep what they had.
            adapter.setFragments(fragments);
            segmentController.setItems(titles);
        }
        // With no pages, or a position past the end, the pager goes to page 0.
        viewPager.setCurrentItem(position >= adapter.getCount() ? 0 : position);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * On failure only the spinner stops; tabs and pages stay as they were, which is empty on first
     * load.
     */
    @Override
    public void showError(RequestError error) {
        swipeRefresh.setRefreshing(false);
    }
}
