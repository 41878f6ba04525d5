/*
 * Bottom dialog for choosing an order, with one tab per list configuration sent by the server. A
 * static show method creates the dialog, sets its type, keyword and extra, and shows it; these
 * fields are also saved to and restored from instance state. Once the views are bound, initViews
 * subscribes to the event bus and loadData picks the request by type. onConfigLoaded sets the
 * title, and setupTabs builds one list fragment per tab in a view pager linked to the segment
 * control. A DismissEvent, the close icon or a tap on the spare view closes the dialog.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderHeadConfig;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.customerservice.CustomerServiceRequests;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.SegmentController;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import com.quaronia.main.helpers.events.DismissEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_customer_service_select_order_dialog)
public class SelectOrderDialogFragment extends AbsBottomDialog {

    public static final String TAG = "SelectOrderDialogFragment";

    /**
     * Returned by getDimAmount as the background dim level.
     */
    private static final float DEFAULT_RATIO = 0.9f;

    /**
     * Share of the screen height used for the dialog height.
     */
    public static final float MAX_RATIO = 0.8f;
    public static final int TYPE_ORDER = 10;
    /**
     * Equals 11; when isAltOrderType matches it, loadData uses the express head config request.
     */
    public static final int TYPE_ALT_ORDER = TYPE_ORDER + 1;
    @ViewById(R.id.view_temp)
    View tempView;

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.iv_close)
    ImageView closeIcon;

    @ViewById(R.id.rl_title_bar)
    RelativeLayout titleBar;

    @ViewById(R.id.tab_layout)
    SegmentController tabLayout;

    @ViewById(R.id.vp_container)
    ViewPager viewPager;

    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;

    /**
     * Picks the request in loadData and is passed to every tab's list fragment; defaults to
     * TYPE_ORDER.
     */
    private int type = TYPE_ORDER;
    private String keyword = "";
    private String extra = "";

    private static final String STATE_TYPE = "state_type";
    private static final String STATE_KEYWORD = "state_keyword";
    private static final String STATE_EXTRA = "state_extra";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields set by showInternal are not stored in the arguments, so after recreation they
        // come back only from this bundle, read before super.onCreate.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(STATE_TYPE, type);
            keyword = savedInstanceState.getString(STATE_KEYWORD, keyword);
            extra = savedInstanceState.getString(STATE_EXTRA, extra);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TYPE, type);
        outState.putString(STATE_KEYWORD, keyword);
        outState.putString(STATE_EXTRA, extra);
    }


    @AfterViews
    void initViews() {
        // EventBus rejects a second registration of the same subscriber, so the check covers views
        // being bound again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListeners();
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void loadData() {
        // Any type other than the two known ones loads nothing.
        if (isOrderType(type)) {
            addDisposable(CustomerServiceRequests.loadAddressOrderHeadConfig(keyword, extra)
                    .subscribe(config -> onConfigLoaded(config), e -> onLoadError(e)));
        } else if (isAltOrderType(type)) {
            addDisposable(CustomerServiceRequests.loadExpressOrderHeadConfig(keyword)
                    .subscribe(config -> onConfigLoaded(config), e -> onLoadError(e)));
        }
    }

    private void onLoadError(Throwable e) {
        Log.e(TAG, "loadDataError:" + e.toString());
        DebugUtils.log(TAG + "," + "loadDataError:" + e.toString());
    }

    private void onConfigLoaded(CustomerServiceSelectOrderHeadConfig config) {
        if (config == null) {
            // Without a config the tabs are hidden and the title keeps its layout text.
            tabLayout.setVisibility(View.GONE);
            return;
        }
        titleView.setText(config.title);
        setupTabs(config);
    }

    private void setupTabs(CustomerServiceSelectOrderHeadConfig config) {
        if (config == null) {
            return;
        }
        List<CustomerServiceSelectOrderHeadConfig.TabBean> list = config.list;
        if (list == null || list.isEmpty()) {
            return;
        }

        List<CustomerServiceSelectOrderHeadConfig.TabBean> tmp = config.list;
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        NormalFragmentVPAdapter adapter = new NormalFragmentVPAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        for (CustomerServiceSelectOrderHeadConfig.TabBean item : tmp) {
            if (null == item) {
                continue;
            }
            titles.add(item.title);
            // Sub-tab filter for this tab, separate from the int this.type that names the dialog's
            // kind; it stays empty unless set below.
            String type = "";
            // Only the order type preselects the tab's default filter
            if (isOrderType(this.type)) {
                int index = item.defaultFilterIndex;
                List<CustomerServiceSelectOrderHeadConfig.SubTabBean> subList = item.filterList;
                // Only an in-range index is used. For example, defaultFilterIndex 1 with three
                // filters picks the second, while -1 or 3 leaves type empty and marks nothing.
                if (null != subList && index >= 0 && index < subList.size()) {
                    if (subList.get(index) != null) {
                        CustomerServiceSelectOrderHeadConfig.SubTabBean subItem = subList.get(index);
                        type = subItem.type;
                        // Marks the default filter inside the tab bean that is handed to the tab's
                        // fragment.
                        subItem.isSelect = true;
                    }
                }
            }
            fragments.add(SelectOrderListFragment_
                    .builder()
                    .type(this.type)
                    .tabBean(item)
                    .setSubTabType(type)
                    .build());
        }
        // Tabs become visible only if at least one non-null tab exists.
        if (!titles.isEmpty()) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        tabLayout.setAverageTab(true);
        tabLayout.setItems(titles);
        tabLayout.setViewPager(viewPager);
        // Fragments and titles are added in the same order, one per non-null tab, so each title
        // matches its page.
        adapter.setFragments(fragments);
        int index = config.index;
        // An out-of-range start index leaves the pager on its first page.
        if (0 <= index && index < adapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    private void initListeners() {
        // A tap on the spare view closes the dialog, just as the close icon does.
        tempView.setOnClickListener(v -> onOutsideClick(v));
        closeIcon.setOnClickListener(v -> onCloseClick(v));
    }

    private static void showInternal(FragmentActivity activity, int type, String keyWord, String extra) {
        // The values are set after build and before showDialog, so they are in place when
        // initViews calls loadData.
        SelectOrderDialogFragment dialog = SelectOrderDialogFragment_.builder().build();
        dialog.setType(type);
        dialog.setKeyword(keyWord);
        dialog.setExtra(extra);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    private void dismissDialog() {
        dismiss();
    }

    public void setType(int type) {
        this.type = type;
    }

    public static boolean isOrderType(int type) {
        return TYPE_ORDER == type;
    }

    public static boolean isAltOrderType(int type) {
        return TYPE_ALT_ORDER == type;
    }

    private void onOutsideClick(View v) {
        dismissDialog();
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    public static void showOrder(FragmentActivity activity, String keyWord, String extra) {
        showInternal(activity, TYPE_ORDER, keyWord, extra);
    }

    public static void showAltOrder(FragmentActivity activity, String keyWord) {
        showInternal(activity, TYPE_ALT_ORDER, keyWord, "");
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissEvent e) {
        dismissDialog();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public float getDimAmount() {
        return DEFAULT_RATIO;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public int getDialogHeight() {
        // For example, a 2000 px tall screen gives a 1600 px dialog; the cast drops any fraction.
        return (int) (ScreenUtils.getScreenHeightPx() * MAX_RATIO);
    }
}
