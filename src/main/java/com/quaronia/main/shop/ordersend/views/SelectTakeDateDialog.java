/*
 * Shows a bottom dialog where the user picks a pickup date and then a time slot for the code set
 * with setSendCode. Once the views are bound, initViews sets up two lists and fetches the dates
 * for sendCode on an IO thread. The result arrives on the main thread, the first date is checked
 * and its slots fill the right list. Clicking another date swaps the right list. Clicking a slot
 * passes selectedDate and that slot to the callback, then dismisses the dialog. sendCode is read
 * once, when loading starts, so it has to be set before the dialog's views are created.
 */
package com.quaronia.main.shop.ordersend.views;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.enumerable.ExpressSendDateBean;
import com.quaronia.main.shop.ordersend.adapter.SelectTakeDateAdapter;
import com.quaronia.main.shop.provider.ExpressApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_select_take_date_dialog)
public class SelectTakeDateDialog extends AbsBottomDialog {
    public static final String TAG = "SelectTakeDateDialog";
    public static final int WIDTH_DP = 292;
    public static final float DIM_AMOUNT = 0.6F;

    @ViewById(R.id.rv_left)
    RecyclerView leftList;
    @ViewById(R.id.rv_right)
    RecyclerView rightList;
    @ViewById(R.id.loading_progressbar)
    View loadingView;

    private OnSubItemSelectListener callback;
    /**
     * Passed to ExpressApi.getSendingTime when the dialog loads; stays an empty string unless
     * setSendCode is called first.
     */
    private String sendCode = "";

    /**
     * The date whose slots the right list shows; it goes to the callback together with the clicked
     * slot and stays null until dates arrive.
     */
    private ExpressSendDateBean.ListBean selectedDate;
    private SelectTakeDateAdapter leftAdapter;
    private SelectTakeDateAdapter rightAdapter;

    public static SelectTakeDateDialog newInstance() {
        return SelectTakeDateDialog_.builder().build();
    }

    @Override
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    /**
     * Height in pixels is WIDTH_DP dp run through ScreenUtils.dp2px, so it scales with screen
     * density.
     */
    @Override
    public int getDialogHeight() {
        return ScreenUtils.dp2px(WIDTH_DP);
    }

    /**
     * Returns this so setup can chain, e.g.
     * newInstance().setSendCode(code).setCallback(listener).showDialog2(fm).
     */
    public SelectTakeDateDialog setSendCode(String sendCode) {
        this.sendCode = sendCode;
        return this;
    }

    public SelectTakeDateDialog setCallback(OnSubItemSelectListener callback) {
        this.callback = callback;
        return this;
    }

    public void showDialog2(FragmentManager fm) {
        showDialog(fm);
    }

    @AfterViews
    void initViews() {
        // Order matters: the adapters must exist before bindListeners attaches click handlers and
        // before the load result calls update on them.
        setupRecyclerViews();
        bindListeners();
        loadDates();
    }

    private void setupRecyclerViews() {
        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        rightList.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new SelectTakeDateAdapter();
        rightAdapter = new SelectTakeDateAdapter();
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        rightList.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.eee, 0, 0));
    }

    private void bindListeners() {
        leftAdapter.setOnItemClickListener(this::onDateClicked);
        rightAdapter.setOnItemClickListener(this::onTimeClicked);
    }

    private void loadDates() {
        showLoading();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because both handlers touch views; the subscription is handed to addDisposable from
        // AbsBottomDialog.
        addDisposable(ExpressApi.getSendingTime(sendCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDatesLoaded, this::onLoadError));
    }

    private void onDatesLoaded(ExpressSendDateBean bean) {
        // The spinner is hidden before the checks so it also goes away on a null or empty
        // response; in those cases both lists stay empty.
        hideLoading();
        if (bean == null) {
            return;
        }
        List<ExpressSendDateBean.ListBean> dates = bean.list;
        if (dates == null || dates.isEmpty()) {
            return;
        }

        // The dates are shown first, then the first one is checked and its slots are loaded, so
        // the right list is not blank when the dialog opens.
        leftAdapter.update(buildDateItems(dates));
        leftAdapter.setItemCheck(0);

        selectedDate = dates.get(0);
        rightAdapter.update(selectedDate.toFeedItems());
    }

    // 101: date row in the left list
    private List<IndexedItem> buildDateItems(List<ExpressSendDateBean.ListBean> dates) {
        // Wraps each date in an IndexedItem with code 101 and keeps the input order, e.g. three
        // dates give three items of code 101 that TakeDateItemView binds as date rows.
        List<IndexedItem> itemList = new ArrayList<>();
        for (ExpressSendDateBean.ListBean bean : dates) {
            itemList.add(new IndexedItem(101, bean));
        }
        return itemList;
    }

    // 102: time row in the right list
    private List<IndexedItem> buildTimeItems(ExpressSendDateBean.ListBean date) {
        List<ExpressSendDateBean.ListBean.ItemListBean> itemListBeans = date.itemList;
        List<IndexedItem> itemList = new ArrayList<>();
        if (itemListBeans != null && itemListBeans.isEmpty()) {
            for (ExpressSendDateBean.ListBean.ItemListBean bean : itemListBeans) {
                itemList.add(new IndexedItem(102, bean));
            }
        }
        return itemList;
    }

    private void onLoadError(Throwable error) throws Exception {
        // On failure the spinner is hidden and a network_error toast is shown; the lists keep
        // whatever they held.
        hideLoading();
        ToastUtils.show(getString(R.string.network_error));
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void onDateClicked(View v, IndexedItem item, int position) {
        // Clicking the date that is already checked does nothing, so the right list is not rebuilt
        // and keeps its scroll.
        if (leftAdapter.isItemChecked(item)) {
            return;
        }
        selectedDate = (ExpressSendDateBean.ListBean) item.getItem();
        rightAdapter.update(selectedDate.toFeedItems());
        // Jumps to the top so a newly picked date's slots start from the first one.
        rightList.scrollToPosition(0);
        leftAdapter.setItemCheck(position);
    }

    private void onTimeClicked(View v, IndexedItem item, int position) {
        // The instanceof check skips rows whose payload is not a slot; the dialog still dismisses,
        // also when no callback was set.
        if (callback != null && item.getItem() instanceof ExpressSendDateBean.ListBean.ItemListBean) {
            callback.onSubItemSelected(selectedDate, (ExpressSendDateBean.ListBean.ItemListBean) item.getItem());
        }
        dismissDialog();
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * Gets the date that was current and the slot the user tapped, at most once per tap, just
     * before the dialog closes.
     */
    public interface OnSubItemSelectListener {
        void onSubItemSelected(ExpressSendDateBean.ListBean date, ExpressSendDateBean.ListBean.ItemListBean time);
    }
}
