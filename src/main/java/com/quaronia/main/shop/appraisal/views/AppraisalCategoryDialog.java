/*
 * Dialog listing appraisal categories in a three-column grid and opening a brand screen for the
 * one tapped. show builds the dialog, stores the source and shows it. After the views are bound,
 * init sets the title, creates the adapter, wires the clicks and loads the list from
 * AppraisalProvider. A tap dismisses the dialog and starts AppraisalBrandV2Activity or
 * AppraisalBrandActivity, depending on the item's toResearchBrand flag. The source survives
 * recreation through the saved instance state.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalCategoryBean;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.appraisal.AppraisalBrandActivity;
import com.quaronia.main.shop.appraisal.AppraisalBrandV2Activity;
import com.quaronia.main.shop.appraisal.adapter.AppraisalCategoryAdapter;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_appraisal_category_dialog)
public class AppraisalCategoryDialog extends AbsBottomDialog {
    public static final String TAG = "AppraisalCategoryDialog";
    private static final float DIM_RATIO_FLOAT = 0.6f;
    public static final float HEIGHT_RATIO = 0.7f;

    private static final int SPAN_COUNT = 3;
    private static final String KEY_SOURCE = "source";

    @ViewById(R.id.ll_root)
    LinearLayout rootLayout;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.iv_close)
    ImageView closeButton;
    @ViewById(R.id.rv_category)
    RecyclerView categoryList;

    private DialogInterface.OnDismissListener dismissListener;
    private AppraisalCategoryAdapter adapter;
    private String source;
    /**
     * Order matters here. setupRecyclerView creates the adapter that bindListeners attaches the
     * item click to, so swapping them would hit a null adapter. Loading comes last, so results
     * arrive at a list that already has its adapter.
     */
    @AfterViews
    void init() {
        setTitle();
        setupRecyclerView();
        bindListeners();
        subscribeData();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        categoryList.setLayoutManager(layoutManager);
        adapter = new AppraisalCategoryAdapter();
        categoryList.setAdapter(adapter);
        categoryList.addItemDecoration(new SpaceItemDecoration(31, 0, 32));
    }

    @Override
    public float getDimAmount() {
        return DIM_RATIO_FLOAT;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    /**
     * The category list is fetched on Schedulers.io() and delivered on the main thread, because
     * updateCategories changes the adapter. The Disposable goes to addDisposable.
     */
    private void subscribeData() {
        addDisposable(AppraisalProvider.getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCategories, this::onLoadError));
    }

    /**
     * A null response or a null list is ignored, and the grid keeps whatever it showed before.
     */
    private void updateCategories(AppraisalCategoryBean responseBean) {
        if (responseBean != null && responseBean.list != null) {
            adapter.update(responseBean.list);
        }
    }

    /**
     * A failed load is only logged; the dialog stays open and the grid is not updated.
     */
    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, "加载品类数据失败");
    }

    private void bindListeners() {
        // 根布局点击：关闭对话框
        rootLayout.setOnClickListener(this::onBackClick);
        // 关闭按钮点击：关闭对话框
        closeButton.setOnClickListener(this::onCloseClick);
        // 列表项点击：处理品类选择
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void setTitle() {
        titleView.setText(getString(R.string.choose_appraisal_category));
    }

    /**
     * Height in pixels is 70 percent of the screen height. For a 2000 px screen that is (int)
     * (2000 * 0.7f) = 1400.
     */
    @Override
    public int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeightPx() * HEIGHT_RATIO);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The caller's listener runs before super.onDismiss. Only one listener is held, and a later
     * setOnDismissListener replaces it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    private void onBackClick(View view) {
        dismissDialog();
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onItemClick(View view, AppraisalCategoryBean.CategoryItemBean data, int position) {
        onCategoryClicked(data);
    }

    /**
     * Both launch calls get the same categoryKey and the source given to show; only the
     * toResearchBrand flag picks the screen.
     */
    private void onCategoryClicked(AppraisalCategoryBean.CategoryItemBean categoryItem) {
        dismissDialog();
        if (categoryItem.toResearchBrand) {
            AppraisalBrandV2Activity.launch(getActivity(), categoryItem.categoryKey, source);
        } else {
            AppraisalBrandActivity.launch(getActivity(), categoryItem.categoryKey, source);
        }
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * The source is set through a field rather than fragment arguments, so onSaveInstanceState and
     * onCreate carry it across recreation instead.
     */
    public static void show(FragmentActivity activity, String source) {
        AppraisalCategoryDialog dialog = AppraisalCategoryDialog_.builder().build();
        dialog.setSource(source);
        dialog.showDialog(activity.getSupportFragmentManager());
    }
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, and then the value from setSource is kept.
        if (savedInstanceState != null) {
            source = savedInstanceState.getString(KEY_SOURCE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SOURCE, source);
    }
}
