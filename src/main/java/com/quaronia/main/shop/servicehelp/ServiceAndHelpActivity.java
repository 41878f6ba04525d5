/*
 * Shows the service-and-help category list for the category given by params, plus two optional
 * shortcut entries whose text and target link come from the same response. Once the views are
 * bound, initView sets up the list and starts loadServiceHelp. The result fills the adapter and
 * toggles the shortcut views, and tapping one hands its link to Router. A search entry opens
 * ServiceSearchActivity_.
 */
package com.quaronia.main.shop.servicehelp;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.servicehelp.adapter.ServiceHelpAdapter;
import com.quaronia.main.shop.servicehelp.data.ServiceHelpData;

import io.reactivex.Observable;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_service_help)
public class ServiceAndHelpActivity extends TitledActivity {
    /**
     * 跳转的标题
     */
    @Extra
    String title;
    /**
     * 跳转到对应分类所需要的参数
     */
    @Extra
    String params;
    /**
     * These four views are assigned by the subclass before initView runs, and they stay null until
     * then.
     */
    @ViewById(R.id.rv)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_fast_way)
    TextView fastWayView;
    @ViewById(R.id.tv_online_service)
    TextView onlineServiceView;
    @ViewById(R.id.linear_service)
    LinearLayout serviceLayout;

    private ServiceHelpAdapter adapter;

    @AfterViews
    protected void initView() {
        try {
            // The first child of the platform content frame is the inflated layout root, which
            // setupWhiteStatusBar receives; any failure is only logged, so the rest of the setup
            // still runs.
            ViewGroup container = findViewById(android.R.id.content);
            View contentView = container.getChildAt(0);
            setupWhiteStatusBar(contentView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // An empty or missing title extra falls back to the service_and_help string.
        this.setCenterTitle(TextUtils.isEmpty(title) ? getString(R.string.service_and_help) : title);
        adapter = new ServiceHelpAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The request starts only after the adapter is attached, so the response handler has an
        // adapter to update.
        loadServiceHelp();
    }

    @Click(R.id.txtSearch)
    public void onSearchClick() {
        ServiceSearchActivity_.intentBuilder(this).start();
    }

    private void loadServiceHelp() {
        this.addDisposable(ServiceHelpApi.getServiceHelp(params)
            .subscribe(serviceHelpData -> {
                onServiceHelpLoaded(serviceHelpData);
            }, throwable -> {
                onLoadError(throwable);
            }));
    }

    private void onServiceHelpLoaded(ServiceHelpData serviceHelpData) throws Exception {
        // Wraps each entry in an IndexedItem with index 0; blockingGet returns at once because the
        // source is an in-memory list.
        List<IndexedItem<ServiceHelpData.ListBean>> items = Observable.fromIterable(serviceHelpData.getList())
                .map(ServiceAndHelpActivity::wrapService)
                .toList()
                .blockingGet();

        // An empty list leaves whatever the adapter already shows.
        if (items != null && items.size() > 0) {
            adapter.update((List) items);
        }
        // 服务信息状态,yes显示，no不显示
        serviceLayout.setVisibility(View.VISIBLE);
        // Only the exact string yes shows an entry; any other value, including null, hides it with
        // GONE so it takes no space.
        if ("yes".equals(serviceHelpData.greenChannel.show)) {
            fastWayView.setVisibility(View.VISIBLE);
            fastWayView.setText(serviceHelpData.greenChannel.text);
            // The listener captures this response, so a tap follows the link from the latest load.
            fastWayView.setOnClickListener(view -> {
                onFastWayClick(serviceHelpData, view);
            });
        } else {
            fastWayView.setVisibility(View.GONE);
        }

        if ("yes".equals(serviceHelpData.onlineService.show)) {
            onlineServiceView.setVisibility(View.VISIBLE);
            onlineServiceView.setText(serviceHelpData.onlineService.text);
            onlineServiceView.setOnClickListener(view -> {
               onOnlineServiceClick(serviceHelpData, view);
            });
        } else {
            onlineServiceView.setVisibility(View.GONE);
        }
    }

    private static IndexedItem<ServiceHelpData.ListBean> wrapService(ServiceHelpData.ListBean service) throws Exception {
        return new IndexedItem<>(0, service);
    }

    private void onFastWayClick(ServiceHelpData serviceHelpData, View view) {
        // The link is parsed as a Uri and dispatched by Router with this activity as context.
        Router.handleUrlWithContext(Uri.parse(serviceHelpData.greenChannel.link), this);
    }

    private void onOnlineServiceClick(ServiceHelpData serviceHelpData, View view) {
        Router.handleUrlWithContext(Uri.parse(serviceHelpData.onlineService.link), this);
    }

    /**
     * Failures only show a network_error toast; the list and the shortcut views keep their current
     * state.
     */
    private static void onLoadError(Throwable e) throws Exception {
        Toaster.show(R.string.network_error);
    }

}
